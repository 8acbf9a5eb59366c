package com.vmware.vdi.admin.ui.config;

import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.PoolWithTagInfo;

import java.util.List;

/**
 * Refuses saving a connection server whose removed tags are the last ones pools restrict
 * themselves to; carries those pools for the console to list.
 */
public class NonRemovableTagException extends FlexRemoteException {
   private static final long serialVersionUID = 1L;

   /**
    * The constructor leaves this null. Whoever throws the exception must set it for the console to
    * have pools to list.
    */
   private List<PoolWithTagInfo> poolWithTag;

   public NonRemovableTagException() {
      super("Tags still used by pools cannot be removed", "user");
   }

   public List<PoolWithTagInfo> getPoolWithTag() {
      return poolWithTag;
   }

   public void setPoolWithTag(List<PoolWithTagInfo> poolWithTag) {
      this.poolWithTag = poolWithTag;
   }
}
