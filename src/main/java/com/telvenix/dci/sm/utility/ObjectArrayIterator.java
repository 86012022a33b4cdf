package com.telvenix.dci.sm.utility;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class implements Iterator/Enumeration using an internal Object Array.  The
 * remove operation is NOT supported.
 */
public class ObjectArrayIterator implements Enumeration, Iterator
{
   /**
    * Simple IllegalOperation Exception...
    */
   private static final UnsupportedOperationException EXCEPTION = new UnsupportedOperationException();

   /**
    * Our internal data store.
    */
   private Object[] dataStore = null;

   /**
    * Index for next element.
    */
   private int currentIndex = 0;

   /**
    * Creates an Iterator/Enumeration using the objects in the input array.
    *
    * @param objArray The array of objects to use while iterating.
    */
   public ObjectArrayIterator(Object[] objArray)
   {
      // Copying the array means later changes to the caller's array are not seen. The copy is
      // shallow, and a null array throws.
      dataStore = new Object[objArray.length];

      System.arraycopy(objArray, 0, dataStore, 0, objArray.length);
   }

   /**
    * hasNext works with both Enumeration and Iterator.
    * 
    * @see java.util.Enumeration#hasMoreElements()
    * @see java.util.Iterator#hasNext()
    */
   public boolean hasNext()
   {
      if (currentIndex < dataStore.length)
      {
         return true;
      }
      
      return false;
   }

   /**
    * next works with both Enumeration and Iterator.
    * 
    * @see java.util.Enumeration#nextElement()
    * @see java.util.Iterator#next()
    */
   public Object next()
   {
      // Past the end this throws ArrayIndexOutOfBoundsException rather than
      // NoSuchElementException, so check hasNext() first.
      return dataStore[currentIndex++];
   }

   /**
    * There is no remove operation on this Iterator.
    */
   public void remove() throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }

   /**
    * @see java.util.Enumeration#hasMoreElements()
    */
   public boolean hasMoreElements()
   {
      return hasNext();
   }

   /**
    * @see java.util.Enumeration#nextElement()
    */
   public Object nextElement()
   {
      return next();
   }
   
   /**
    * The same object serves as either an Iterator or an Enumeration.
    */
   public static Iterator iteratorFromArray(Object[] array)
   {
      return new ObjectArrayIterator(array);
   }
   
   public static Enumeration enumerationFromArray(Object[] array)
   {
      return new ObjectArrayIterator(array);
   }
   
   public static Object[] arrayFromIterator(Iterator iter)
   {
      // A LinkedList collects an unknown number of elements. The iterator is consumed and cannot
      // be reused.
      List tempList = new LinkedList();
      
      while (iter.hasNext())
      {
         tempList.add(iter.next());
      }
      
      return tempList.toArray();
   }

   public static Object[] arrayFromEnumeration(Enumeration enum1)
   {
      List tempList = new LinkedList();
      
      while (enum1.hasMoreElements())
      {
         tempList.add(enum1.nextElement());
      }
      
      return tempList.toArray();
   }
}
