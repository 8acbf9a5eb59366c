/*
 * Gathers the internal version annotation types into constants. Single fields point at the newest,
 * LTS, dotted and oldest types, and a static initializer fills a list with all thirty types in
 * descending number, so index 0 holds the newest and the final index the oldest.
 */
package com.vmware.vdi.vlsi.binding.vdi.version.internal;

import java.util.ArrayList;

/**
 * List of all internal VDI versions, newest first.
 */
public class versions {

   public static final boolean BUILT_ON_MAIN = true;
   
   /**
    * Newest, LTS and dotted all name version30, so adding a higher version means updating each of
    * them together with the head of the list.
    */
   public static final Class<?> VDI_VERSION_NEWEST = version30.class;
   public static final Class<?> VDI_VERSION_LTS = version30.class;
   public static final Class<?> VDI_VERSION_DOTTED = version30.class;
   /**
    * Matches the last element that the static block appends.
    */
   public static final Class<?> VDI_VERSION_OLDEST = version1.class;
   public static final ArrayList<Class<?>> VDI_VERSIONS_LIST = new ArrayList<Class<?>>();
   static {
      // The append order fixes the list's newest-first order: version30 down to version1, one
      // entry per type with no gaps or repeats.
      VDI_VERSIONS_LIST.add(version30.class);
      VDI_VERSIONS_LIST.add(version29.class);
      VDI_VERSIONS_LIST.add(version28.class);
      VDI_VERSIONS_LIST.add(version27.class);
      VDI_VERSIONS_LIST.add(version26.class);
      VDI_VERSIONS_LIST.add(version25.class);
      VDI_VERSIONS_LIST.add(version24.class);
      VDI_VERSIONS_LIST.add(version23.class);
      VDI_VERSIONS_LIST.add(version22.class);
      VDI_VERSIONS_LIST.add(version21.class);
      VDI_VERSIONS_LIST.add(version20.class);
      VDI_VERSIONS_LIST.add(version19.class);
      VDI_VERSIONS_LIST.add(version18.class);
      VDI_VERSIONS_LIST.add(version17.class);
      VDI_VERSIONS_LIST.add(version16.class);
      VDI_VERSIONS_LIST.add(version15.class);
      VDI_VERSIONS_LIST.add(version14.class);
      VDI_VERSIONS_LIST.add(version13.class);
      VDI_VERSIONS_LIST.add(version12.class);
      VDI_VERSIONS_LIST.add(version11.class);
      VDI_VERSIONS_LIST.add(version10.class);
      VDI_VERSIONS_LIST.add(version9.class);
      VDI_VERSIONS_LIST.add(version8.class);
      VDI_VERSIONS_LIST.add(version7.class);
      VDI_VERSIONS_LIST.add(version6.class);
      VDI_VERSIONS_LIST.add(version5.class);
      VDI_VERSIONS_LIST.add(version4.class);
      VDI_VERSIONS_LIST.add(version3.class);
      VDI_VERSIONS_LIST.add(version2.class);
      // The final append is version1, which is the same type as VDI_VERSION_OLDEST.
      VDI_VERSIONS_LIST.add(version1.class);
   }
}
