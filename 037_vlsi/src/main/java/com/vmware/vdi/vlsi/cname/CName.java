package com.vmware.vdi.vlsi.cname;

/**
 * Generalization of constant name 
 * 
 * @param <T> entity bean type
 */
public class CName<T> {
   /**
    * Holds the dotted path given at construction. There is no setter, so the path never changes
    * after construction.
    */
   private final String cname;
   
   public CName(final String cname) {
      this.cname = cname;
   }
   
   public String cname() {
      return this.cname;
   }
}
