package com.telvenix.dci.sm.utility;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Implements the List interface using an array with a fixed size.  It
 * will overwrite the oldest entry added if an add is attempted while at capacity.
 */
public class FixedSizeList implements Collection, List
{
   /**
    * Simple IllegalOperation Exception...
    */
   private static final UnsupportedOperationException EXCEPTION = new UnsupportedOperationException();

   /**
    * The default size of the list.
    */
   private static final int DEFAULT_SIZE = 10;

   /**
    * Our internal data store.
    */
   private Object[] dataStore = null;

   /**
    * The current size of the table.
    */
   private int currentSize = 0;

   /**
    * Index of the oldest entry.  Maintained to know which item is the oldest item added to the
    * list.
    */
   private int oldestIndex = 0;

   /**
    * Creates a new list with the default size.
    */
   public FixedSizeList()
   {
      this(DEFAULT_SIZE);
   }

   /**
    * Creates a new list holding the elements of the collection, sized to it.
    *
    * @param c The collection for this list.
    */
   public FixedSizeList(Collection c)
   {
      // The array sized here is replaced by the collection's own toArray(), so capacity equals the
      // collection's size and the list starts full.
      this(c.size());

      dataStore = c.toArray();
      currentSize = dataStore.length;
   }

   /**
    * Creates a new list with the capacity specified.
    *
    * @param capacity The capacity for the list.
    */
   public FixedSizeList(int capacity)
   {
      dataStore = new Object[capacity];
   }

   /* (non-Javadoc)
    * @see java.util.List#add(int, java.lang.Object)
    */
   public void add(int index, Object element) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#add(java.lang.Object)
    */
   public boolean add(Object o)
   {
      // Below capacity, entries append in order. Once full, each add overwrites the oldest slot.
      // With capacity 3 holding A,B,C, adding D gives D,B,C with oldestIndex 1.
      if (currentSize < dataStore.length)
      {
         dataStore[currentSize++] = o;
      }
      else
      {
         dataStore[oldestIndex] = o;

         // oldestIndex moves only after the list is full and wraps round the array. It stays 0
         // while filling.
         oldestIndex = (oldestIndex + 1) % dataStore.length;
      }

      // Returns true even when an older entry was overwritten.
      return true;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#addAll(java.util.Collection)
    */
   public boolean addAll(Collection c) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.List#addAll(int, java.util.Collection)
    */
   public boolean addAll(int index, Collection c) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#clear()
    */
   public void clear()
   {
      // Nulling the slots releases the old entries and keeps indexOf from finding them.
      Arrays.fill(dataStore, null);
      currentSize = 0;
      oldestIndex = 0;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#contains(java.lang.Object)
    */
   public boolean contains(Object o)
   {
      // Inherits the equals() comparison from indexOf.
      if (indexOf(o) != -1)
      {
         return true;
      }

      return false;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#containsAll(java.util.Collection)
    */
   public boolean containsAll(Collection c)
   {
      Object[] temp = c.toArray();
      boolean result = true;

      for (int i = temp.length - 1; i > -1; i--)
      {
         if (!contains(temp[i]))
         {
            result = false;
            break;
         }
      }

      return result;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#equals(java.lang.Object)
    */
   public boolean equals(Object o)
   {
      boolean result = false;

      if (o != null && o instanceof List)
      {
         List list = (List) o;
         Object[] data = list.toArray();

         if (currentSize == data.length)
         {
            result = Arrays.equals(data, toArray());
         }
      }

      return result;
   }

   /* (non-Javadoc)
    * @see java.util.List#get(int)
    */
   public Object get(int index)
   {
      // The index is a raw array slot, not insertion order. After wrapping, slot 0 may hold the
      // newest entry.
      return dataStore[index];
   }

   /* (non-Javadoc)
    * @see java.util.List#hashCode()
    */
   public int hashCode()
   {
      int result = 1;
      Object o = null;

      for (int i = dataStore.length - 1; i > -1; i--)
      {
         o = dataStore[i];

         // Uses the same 31-multiplier scheme as List.hashCode, but over every slot from last to
         // first, with empty slots counting as 0.
         result = 31 * result + (o == null ? 0 : o.hashCode());
      }

      return result;
   }

   /* (non-Javadoc)
    * @see java.util.List#indexOf(java.lang.Object)
    */
   public int indexOf(Object o)
   {
      int result = -1;

      // The scan covers every slot, used or not.
      for (int i = 0; i < dataStore.length; i++)
      {
         // Compares with equals(), or by == when o is null.
         if (o == null ? dataStore[i] == null : o.equals(dataStore[i]))
         {
            result = i;
            break;
         }
      }

      return result;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#isEmpty()
    */
   public boolean isEmpty()
   {
      if (currentSize == 0)
      {
         return true;
      }

      return false;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#iterator()
    */
   public Iterator iterator()
   {
      return listIterator(0);
   }

   /* (non-Javadoc)
    * @see java.util.List#lastIndexOf(java.lang.Object)
    */
   public int lastIndexOf(Object o)
   {
      int result = -1;

      for (int i = dataStore.length - 1; i > -1; i--)
      {
         if (o == null ? dataStore[i] == null : o.equals(dataStore[i]))
         {
            result = i;
            break;
         }
      }

      return result;
   }

   /* (non-Javadoc)
    * @see java.util.List#listIterator()
    */
   public ListIterator listIterator()
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.List#listIterator(int)
    */
   public ListIterator listIterator(int index)
   {
      // Iterators run over an ArrayList copy. Changes made to this list later are not seen, and
      // changes made through the iterator do not reach this list.
      return new ArrayList(this).listIterator(index);
   }

   /* (non-Javadoc)
    * @see java.util.List#remove(int)
    */
   public Object remove(int index) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#remove(java.lang.Object)
    */
   public boolean remove(Object o) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#removeAll(java.util.Collection)
    */
   public boolean removeAll(Collection c) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#retainAll(java.util.Collection)
    */
   public boolean retainAll(Collection c) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.List#set(int, java.lang.Object)
    */
   public Object set(int index, Object element) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#size()
    */
   public int size()
   {
      return currentSize;
   }

   /* (non-Javadoc)
    * @see java.util.List#subList(int, int)
    */
   public List subList(int fromIndex, int toIndex)
   {
      // The sublist is backed by a copy, not by this list.
      return new ArrayList(this).subList(fromIndex, toIndex);
   }

   /* (non-Javadoc)
    * @see java.util.Collection#toArray()
    */
   public Object[] toArray()
   {
      Object[] result = new Object[currentSize];

      // Copies slots 0..size-1 in array order, which is not insertion order once the list has
      // wrapped.
      System.arraycopy(dataStore, 0, result, 0, currentSize);

      return result;
   }

   /* (non-Javadoc)
    * @see java.util.Collection#toArray(java.lang.Object[])
    */
   public Object[] toArray(Object[] array)
   {
       if (array.length < currentSize)
       {
           // A too-small array is replaced by a new one of the same component type, as
           // Collection.toArray(Object[]) describes.
           array = (Object[]) Array.newInstance(array.getClass().getComponentType(), currentSize);
       }

       for (int i = currentSize - 1; i > -1; i--)
       {
           array[i] = dataStore[i];
       }

       if (array.length > currentSize)
       {
           // A single null marks the end when the supplied array is longer than the list.
           array[currentSize] = null;
       }

       return array;
   }
}
