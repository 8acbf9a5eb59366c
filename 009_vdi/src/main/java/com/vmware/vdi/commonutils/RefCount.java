package com.vmware.vdi.commonutils;

/**
 * Calls release() exactly once, when the count first reaches 0. After that, every call throws
 * IllegalStateException.
 */
public class RefCount<T extends Releaseable> {

   private T object = null;
   private int refCount = 1;
   
   
   /** Helper routine: Decrement reference counting and release if necessary, wrapper for decRef(). */
   public static <T extends Releaseable> void decRef(com.vmware.vdi.commonutils.RefCount<T> refCount) {
      if (refCount != null) {
         refCount.decRef();
      }
   }

   private RefCount() {}
   
   /** 
    * Create this reference counter with an initial reference count of 1.
    */
   public RefCount(T object) {
      this.object = object;
      this.refCount = 1;
   }

   public synchronized int incRef() {
      if (refCount == 0) { throw new java.lang.IllegalStateException(); }
      ++ refCount;
      return refCount;
   }
   
   /**
    * Releases the object while holding the lock, so no concurrent get() can see it half-released.
    */
   public synchronized int decRef() {
      if (refCount == 0) { throw new java.lang.IllegalStateException(); } 
      -- refCount;
      if (refCount == 0) {
         object.release();
         object = null;
      }
      return refCount;
   }

   public synchronized T get() {
      if (refCount == 0) { throw new java.lang.IllegalStateException(); }
      return object;
   }
}
