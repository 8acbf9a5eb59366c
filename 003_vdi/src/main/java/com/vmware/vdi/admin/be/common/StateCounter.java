package com.vmware.vdi.admin.be.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the dashboard's machine-state tree: a (localized) state name, the number of machines
 * in it, and the states it breaks down into.
 */
public class StateCounter implements Serializable {

   private static final long serialVersionUID = 1L;

   private final String name;
   private int count;
   private final List<StateCounter> children = new ArrayList<StateCounter>();

   public StateCounter(String name) {
      this(name, 0);
   }

   public StateCounter(String name, int count) {
      this.name = name;
      this.count = count;
   }

   public String getName() {
      return name;
   }

   public int getCount() {
      return count;
   }

   public void setCount(int count) {
      this.count = count;
   }

   /**
    * The child states in order, or null when there are none.
    */
   public StateCounter[] getChildren() {
      // Null rather than an empty array marks a leaf. Each call builds a new array, so changing it
      // leaves the children as they are.
      if (children.isEmpty()) {
         return null;
      }
      return children.toArray(new StateCounter[children.size()]);
   }

   /**
    * Puts child at index, moving later children one down; an index past the end appends.
    */
   public void addChild(int index, StateCounter child) {
      // A negative index also appends instead of throwing.
      if (index < 0 || index > children.size()) {
         children.add(child);
      } else {
         children.add(index, child);
      }
   }

   @Override
   public String toString() {
      // For example, "Ready" with count 3 and one child "On" with count 2 prints Ready=3[On=2].
      return name + "=" + count + (children.isEmpty() ? "" : children.toString());
   }
}
