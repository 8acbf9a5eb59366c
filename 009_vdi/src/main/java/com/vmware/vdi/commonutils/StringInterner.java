package com.vmware.vdi.commonutils;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A strings weakly referenced intern table that may be shared between threads.
 */
public class StringInterner{

   private final ReadWriteLock lock;
   /**
    * The value must be a WeakReference. A strong value would keep its own key reachable, and the
    * entry would never be removed.
    */
   private final WeakHashMap<String, WeakReference<String>> strings;

   public StringInterner() {
      lock = new ReentrantReadWriteLock();
      strings = new WeakHashMap<>();
   }

   /**
    * If a string matching the specified String is present in the intern table,
    * return the string.  If the String is not present in the intern table, add it.
    * Always returns either the existing string that matches or newString, if
    * no String matching newString already existed in the table.
    *
    * @param newString String to return or place into the intern table.
    * @return existing String in the intern table if one exists, or newString if not.
    */
   public String get(String newString) {
      if (newString == null) {
         return null;
      }

      // Double-checked locking: a first check, then a second check under the write lock. This
      // stops two threads from both inserting and getting back different instances. The first check
      // takes the write lock too, since WeakHashMap purges entries during get.
      String existing = null;
      lock.writeLock().lock();
      try {
         existing = getExisting(newString);
      } finally {
         lock.writeLock().unlock();
      }

      if (existing == null) {
         lock.writeLock().lock();
         try {
            existing = getExisting(newString);
            if (existing == null) {
               replace(newString);
            }
         } finally {
            lock.writeLock().unlock();
         }
      }

      return existing != null ? existing : newString;
   }

   /**
    * If a string matching the specified String is present in the intern table,
    * return the string.
    *
    * @param newString String to look up in the intern table.
    * @return existing String in the intern table if one exists, or null if not.
    */
   private String getExisting(String newString) {
      final WeakReference<String> ref = strings.get(newString);
      return ref == null ? null : ref.get();
   }

   /**
    * Always replaces any existing entry. Returns the previous instance if it is still live,
    * otherwise null.
    */
   public String put(String newString) {
      if (newString == null) {
         return null;
      }
      lock.writeLock().lock();
      try {
         return replace(newString);
      } finally {
         lock.writeLock().unlock();
      }
   }

   private String replace(String newString) {
      final WeakReference<String> existing = strings.put(newString, new WeakReference<>(newString));
      return existing != null ? existing.get() : null;
   }
   
   /**
    * The count can include entries whose strings have been collected but not yet purged.
    */
   public int size() {
      lock.writeLock().lock();
      try {
         return strings.size();
      } finally {
         lock.writeLock().unlock();
      }
   }
}
