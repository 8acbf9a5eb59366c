package com.vmware.vdi.policy.admin;

/**
 * This enum records the kind of policy change being made
 */
enum PolicyUpdateType {
   
   /**
    * Create new policies and links
    */
   CREATE_POLICIES_AND_LINKS,
   
   /**
    * Only update the global policy
    */
   UPDATE_GLOBAL_POLICY,
   
   /**
    * Update the desktop or override policies
    */
   UPDATE_DESKTOP_OR_OVERRIDE_POLICIES,
   
   /**
    * Migrate an existing policy
    */
   MIGRATE_EXISTING_POLICY
   
}
