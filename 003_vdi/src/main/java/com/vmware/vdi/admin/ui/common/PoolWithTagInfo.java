package com.vmware.vdi.admin.ui.common;

import java.io.Serializable;

/**
 * Holds a tag together with the ids of the pools it belongs to.
 */

public class PoolWithTagInfo implements Serializable  {

   private String tag = null;
   /**
    * Held as a single string, not a list; any joining format is set by the caller.
    */
   private String poolIds = null;
   
   public PoolWithTagInfo() {
   }
   
   public PoolWithTagInfo(String Tag, String poolIds) {
      this.tag = Tag;
      this.poolIds = poolIds;
   }
   
   public String getTag() {
      return tag;
   }
   
   public String getPoolIds() {
      return poolIds;
   }

   public void setTag(String tag) {
      this.tag = tag;
   }
   
   public void setPoolIds(String ids) {
      poolIds = ids;
   }
}
