/*
 * Gives each thread its own Stack, created on first get() with one Boolean.FALSE already pushed as
 * its bottom value.
 */
package com.vmware.vdi.admin.be.admindatacache;

import java.util.Stack;

final class ThreadLocalBooleanStack extends ThreadLocal {
   protected final Object initialValue() {
      final Stack stack = createStack();
      return stack;
   }

   private synchronized Stack createStack() {
      final Stack stack = new Stack();

      stack.push(Boolean.FALSE);
      return stack;
   }
}
