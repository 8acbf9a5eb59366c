package com.vmware.vdi.admin.ui.common;

import java.io.Serializable;

/**
 * A key and its value as the console shows them (a map entry, or a page element and its message).
 */
public class UIPair implements Serializable {

   private static final long serialVersionUID = 1L;

   private Object key;
   private Object value;

   /**
    * Key and value are fixed here; there are no setters. Either may be null.
    */
   public UIPair(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   public Object getKey() {
      return key;
   }

   public Object getValue() {
      return value;
   }
}
