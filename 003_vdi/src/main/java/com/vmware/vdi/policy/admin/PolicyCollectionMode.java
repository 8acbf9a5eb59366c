package com.vmware.vdi.policy.admin;

/**
 * Constant names are in mixed case, so anything that stores or parses them through name() or
 * valueOf() depends on this exact spelling.
 */
public enum PolicyCollectionMode {

   /**
    * No collection mode set
    */
   Undefined,
   
   /**
    * Collect nothing
    */
   CollectNone,
   
   /**
    * Collect everything
    */
   CollectAll,

   /**
    * Collect only the specified categories
    */
   SpecifyCategory,

}
