package com.vmware.vdi.vlsi.binding.vdi.version;

import java.util.ArrayList;

/**
 * Defines available vmomi versions.
 */
public class versions {
  /** Indicates if this version was built on project/main or release branches. */
   public final static boolean  BUILT_ON_MAIN     = true;
  /** The newest available version. */
   public final static Class<?> VDI_VERSION_NEWEST   = version30.class;
  /** The latest version in release branches */
   public final static Class<?> VDI_VERSION_LTS   = version30.class;
  /** The latest version in release branches format as a.b.c */
   public final static Class<?> VDI_VERSION_DOTTED   = version30.class;
  /** The oldest available version. */
   public final static Class<?> VDI_VERSION_OLDEST   = version1.class;
  /** A list of available versions. */
   public final static ArrayList<Class<?>> VDI_VERSIONS_LIST   = new ArrayList<Class<?>>();
   static {
      /* Adding list of versions, newest first */
      VDI_VERSIONS_LIST.add(version30.class);
      // The order matters: index 0 must stay the newest version and the last element the oldest,
      // matching VDI_VERSION_NEWEST and VDI_VERSION_OLDEST. A new version goes at the head of the
      // list, and the NEWEST, LTS and DOTTED constants above must be updated with it so they
      // agree. The list is filled once, in this static initializer, when the class loads. It is a
      // plain ArrayList that is never wrapped as read-only, so any caller could change it
      // afterward. All thirty entries refer to the public version types, not the internal ones.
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
      VDI_VERSIONS_LIST.add(version1.class);
   }
}
