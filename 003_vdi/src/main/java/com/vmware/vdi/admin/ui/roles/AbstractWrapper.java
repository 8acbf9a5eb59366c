package com.vmware.vdi.admin.ui.roles;

/**
 * Base of the rows the roles and permissions screens list: whether the row may be removed.
 */
public abstract class AbstractWrapper {
   /**
    * Rows start out not removable until something sets this.
    */
   private boolean deletable = false;

   public boolean isDeletable() {
      return deletable;
   }

   public void setDeletable(boolean deletable) {
      this.deletable = deletable;
   }
}
