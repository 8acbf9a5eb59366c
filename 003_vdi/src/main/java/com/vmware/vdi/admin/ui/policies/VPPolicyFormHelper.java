/*
 * Supplies the option lists for policy form drop-downs and picks a pool or global variant from the
 * flag given at construction. All eight lists are built once in the constructor, so their labels
 * are resolved from Util.getString at that point. Each global variant has one extra entry with a
 * null value labelled PolicyUnsetValue, which the pool variants leave out. Only global forms can
 * therefore offer an unset choice.
 */
package com.vmware.vdi.admin.ui.policies;

import com.vmware.vdi.admin.ui.common.SelectItem;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.Arrays;
import java.util.List;

/**
 * Helper for view persona management selection list
 */
public class VPPolicyFormHelper {
   private List globalRepositoryLocationList;
   private List globalBooleanList;
   private List globalLiveSyncList;
   private List poolRepositoryLocationList;
   private List poolBooleanList;
   private List poolLiveSyncList;
   private List globalAllowDenyList;
   private List poolAllowDenyList;
   
   /**
    * Fixed at construction because there is no setter. It decides which list each getter returns.
    */
   private boolean pool;
   
   public VPPolicyFormHelper(boolean pool) {
      // Arrays.asList returns fixed-size lists, so calling add or remove on any returned list
      // throws UnsupportedOperationException.
      this.globalRepositoryLocationList = Arrays.asList(new SelectItem[] {
            new SelectItem(null, Util.getString("PolicyUnsetValue")),
            new SelectItem(PersonaRepositoryLocation.SpecifyUNCPath.toString(), Util.getString("SpecifyUNCPath")),
            new SelectItem(PersonaRepositoryLocation.UseADUserProfilePath.toString(), Util.getString("UseADPath"))
      });
      
      this.globalBooleanList = Arrays.asList(new SelectItem[] {
            new SelectItem(null, Util.getString("PolicyUnsetValue")),
            new SelectItem(BooleanAttribute.TRUE.toString(), Util.getString("Yes")),
            new SelectItem(BooleanAttribute.FALSE.toString(), Util.getString("No"))
      });
      
      this.globalLiveSyncList = Arrays.asList(new SelectItem[] {
            new SelectItem(null, Util.getString("PolicyUnsetValue")),
            new SelectItem(BooleanAttribute.TRUE.toString(), Util.getString("Enabled")),
            new SelectItem(BooleanAttribute.FALSE.toString(), Util.getString("Disabled"))
      });
      
      this.poolRepositoryLocationList = Arrays.asList(new SelectItem[] {
            new SelectItem(PersonaRepositoryLocation.SpecifyUNCPath.toString(), Util.getString("SpecifyUNCPath")),
            new SelectItem(PersonaRepositoryLocation.UseADUserProfilePath.toString(), Util.getString("UseADPath"))
      });
      
      this.poolBooleanList = Arrays.asList(new SelectItem[] {            
            new SelectItem(BooleanAttribute.TRUE.toString(), Util.getString("Yes")),
            new SelectItem(BooleanAttribute.FALSE.toString(), Util.getString("No"))
      });
      
      this.poolLiveSyncList = Arrays.asList(new SelectItem[] {
            new SelectItem(BooleanAttribute.TRUE.toString(), Util.getString("Enabled")),
            new SelectItem(BooleanAttribute.FALSE.toString(), Util.getString("Disabled"))
      });
      
      // Here the unset entry comes last. The values are the BooleanAttribute TRUE and FALSE
      // strings, not the allow and deny keys the server form beans store.
      this.globalAllowDenyList = Arrays.asList(new SelectItem[] {
            new SelectItem(BooleanAttribute.TRUE.toString(), Util.getString("PolicyAllowValue")),
            new SelectItem(BooleanAttribute.FALSE.toString(), Util.getString("PolicyDenyValue")),
            new SelectItem(null, Util.getString("PolicyUnsetValue"))
      });
      
      this.poolAllowDenyList = Arrays.asList(new SelectItem[] {
            new SelectItem(BooleanAttribute.TRUE.toString(), Util.getString("PolicyAllowValue")),
            new SelectItem(BooleanAttribute.FALSE.toString(), Util.getString("PolicyDenyValue"))            
      });
      
      this.pool = pool;
   }
   
   public List getRepositoryLocationList() {
      // Each getter chooses between the same pair of pool and global lists using the flag.
      return pool ? poolRepositoryLocationList : globalRepositoryLocationList;
   }
   /**
    * The setters do nothing, because the lists are fixed in the constructor.
    */
   public void setRepositoryLocationList(List list) {}
   
   public List getLiveSyncList() {
      return pool ? poolLiveSyncList : globalLiveSyncList;
   }
   public void setLiveSyncList(List list) {}
   
   public List getBooleanList() {
      return pool ? poolBooleanList : globalBooleanList;
   }
   public void setBooleanList(List list) {}
   
   public List getAllowDenyList(){
      return pool ? poolAllowDenyList : globalAllowDenyList;
   }
   public void setAllowDenyList(List allowDenyList){}
}
