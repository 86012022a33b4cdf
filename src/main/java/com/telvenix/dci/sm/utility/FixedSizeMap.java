package com.telvenix.dci.sm.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements a map with a fixed size.  This utilizes the
 * Map interface with the HashMap data structure.  If a put is
 * attempted when the map is at capacity the oldest entry will be
 * removed.
 */
public class FixedSizeMap extends HashMap implements Map
{
   /**
    * Simple IllegalOperation Exception...
    */
   private static final UnsupportedOperationException EXCEPTION = new UnsupportedOperationException();

   /**
    * The default size of the map.
    */
   private static final int DEFAULT_SIZE = 10;

   /**
    * The current oldest entry.
    */
   private int oldestEntry = 0;

   /**
    * The capacity of this map.
    */
   private int capacity = DEFAULT_SIZE;

   /**
    * Creates a new map with the default size.
    */
   public FixedSizeMap()
   {
      this(DEFAULT_SIZE);
   }

   /**
    * Creates a new map with the capacity specified.
    *
    * @param capacity The capacity for the map.
    */
   public FixedSizeMap(int capacity)
   {
      // The backing table is sized at 1.5 times the capacity. A capacity of 10 gives an initial
      // size of 15, which holds 10 entries under the default 0.75 load factor without resizing.
      super(capacity + (capacity / 2));

      this.capacity = capacity;
   }

   /* (non-Javadoc)
    * @see java.util.Map#clear()
    */
   public void clear()
   {
      // Resetting the rotation together with the entries makes eviction start again at position 0.
      oldestEntry = 0;
      super.clear();
   }

   /* (non-Javadoc)
    * @see java.util.Map#put(java.lang.Object, java.lang.Object)
    */
   public Object put(Object key, Object value)
   {
      Object result = null;
      // Determine the oldest entry to remove if we need to...
      int currentSize = super.size();

      if (currentSize >= this.capacity && !super.containsKey(key))
      {
         // The evicted key is chosen by its position in keySet() order, which follows hashing, not
         // insertion. oldestEntry cycles 0..capacity-1 over that order.
         Object[] keys = super.keySet().toArray();
         super.remove(keys[ oldestEntry ]);

         oldestEntry = ((oldestEntry+1) % capacity);
      }

      result = super.put(key, value);

      return result;
   }

   /* (non-Javadoc)
    * @see java.util.Map#putAll(java.util.Map)
    */
   public void putAll(Map m) throws UnsupportedOperationException
   {
      throw EXCEPTION;
   }
}
