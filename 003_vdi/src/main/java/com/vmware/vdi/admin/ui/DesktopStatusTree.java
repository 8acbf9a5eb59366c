package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.be.common.StateCounter;

/**
 * One node of the dashboard's machine status tree: a state, how many machines are in it and the
 * finer states under it.
 */
public class DesktopStatusTree {
   private String name;
   private int count;
   /**
    * The finer states under this one. It stays null until set, so a caller must check for null
    * before walking the children of a leaf.
    */
   private StateCounter[] children;

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public int getCount() {
      return count;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public StateCounter[] getChildren() {
      return children;
   }

   public void setChildren(StateCounter[] children) {
      this.children = children;
   }
}
