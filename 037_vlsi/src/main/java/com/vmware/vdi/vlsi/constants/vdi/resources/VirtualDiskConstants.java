/*
 * Lists deprecated strings naming why a virtual disk cannot serve as a persistent disk. Its
 * contains check builds a set of the five values on the first call and then answers by exact,
 * case-sensitive match, returning false for null or any unlisted input.
 */
package com.vmware.vdi.vlsi.constants.vdi.resources;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class VirtualDiskConstants {
   @Deprecated
   public static class VirtualDiskIncompatiblitiesForPersistentDisk {
      public static final String REPLICA_DISK = "REPLICA_DISK";
      public static final String INTERNAL_DISK = "INTERNAL_DISK";
      public static final String DISPOSABLE_DISK = "DISPOSABLE_DISK";
      public static final String DISK_ALREADY_IN_USE = "DISK_ALREADY_IN_USE";
      public static final String INSTANT_CLONE_INTERNAL_DISK = "INSTANT_CLONE_INTERNAL_DISK";
      private static Set<String> __values = null;

      public static boolean contains(String value) {
         if (__values == null) {
            __values = new HashSet<>();
            __values.add("REPLICA_DISK");
            __values.add("INTERNAL_DISK");
            __values.add("DISPOSABLE_DISK");
            __values.add("DISK_ALREADY_IN_USE");
            __values.add("INSTANT_CLONE_INTERNAL_DISK");
         }

         return __values.contains(value);
      }
   }
}
