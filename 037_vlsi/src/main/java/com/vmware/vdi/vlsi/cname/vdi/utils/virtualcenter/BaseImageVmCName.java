/*
 * Builds dot-separated property-path names for base-image VM data, with one class for the VM's
 * properties and one for eight Boolean flags grouped as incompatibility reasons. Each constructor
 * turns a null parent into no prefix and any other parent into that parent plus a dot, then names
 * every field from that prefix. The info class nests the reasons class under
 * "incompatibleReasons", so the flag paths sit one level deeper than the VM's own properties.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageVm;
import com.vmware.vdi.vlsi.cname.CName;

public class BaseImageVmCName{
   
   /**
    * Names eight independent Boolean flags. Each path is the parent plus a dot plus the flag
    * literal, or the bare literal for a null parent, as in "noSnapshots".
    */
   public static class BaseImageVmIncompatibleReasonsCName extends CName<BaseImageVm.BaseImageVmIncompatibleReasons>{
      public final CName<Boolean> inUseByDesktop;

      public final CName<Boolean> inUseByLinkedCloneDesktop;

      public final CName<Boolean> viewComposerReplica;

      public final CName<Boolean> unsupportedOSForLinkedCloneFarm;

      public final CName<Boolean> unsupportedOS;

      public final CName<Boolean> noSnapshots;

      public final CName<Boolean> instantInternal;

      public final CName<Boolean> inUseByInstantCloneDesktop;



      public BaseImageVmIncompatibleReasonsCName(){
         this(null);
      }

      @Deprecated()
      public BaseImageVmIncompatibleReasonsCName(String parentName){
         super(null == parentName ? "" : parentName);

         // Only null is special-cased, so an empty-string parent produces paths that start with a
         // dot, such as ".unsupportedOS".
         String prefix = null == parentName ? "" : parentName + ".";
         inUseByDesktop = new CName<Boolean>(prefix+"inUseByDesktop");

         inUseByLinkedCloneDesktop = new CName<Boolean>(prefix+"inUseByLinkedCloneDesktop");

         viewComposerReplica = new CName<Boolean>(prefix+"viewComposerReplica");

         unsupportedOSForLinkedCloneFarm = new CName<Boolean>(prefix+"unsupportedOSForLinkedCloneFarm");

         unsupportedOS = new CName<Boolean>(prefix+"unsupportedOS");

         noSnapshots = new CName<Boolean>(prefix+"noSnapshots");

         instantInternal = new CName<Boolean>(prefix+"instantInternal");

         inUseByInstantCloneDesktop = new CName<Boolean>(prefix+"inUseByInstantCloneDesktop");



      }
   }
   /**
    * Names the VM's properties. It mixes id-typed references (the VM itself, its virtual center
    * and its datacenter) with String and Integer values and one nested reasons node.
    */
   public static class BaseImageVmInfoCName extends CName<BaseImageVm.BaseImageVmInfo>{
      public final CName<BaseImageVmId> id;

      public final CName<String> name;

      public final CName<String> path;

      public final CName<String> operatingSystem;

      public final CName<String> operatingSystemDisplayName;

      public final CName<VirtualCenterId> virtualCenter;

      public final CName<DatacenterId> datacenter;

      public final BaseImageVmIncompatibleReasonsCName incompatibleReasons;

      public final CName<String> networkType;

      public final CName<String> refId;

      public final CName<Integer> numNics;



      public BaseImageVmInfoCName(){
         this(null);
      }

      @Deprecated()
      public BaseImageVmInfoCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         id = new CName<BaseImageVmId>(prefix+"id");

         name = new CName<String>(prefix+"name");

         path = new CName<String>(prefix+"path");

         operatingSystem = new CName<String>(prefix+"operatingSystem");

         operatingSystemDisplayName = new CName<String>(prefix+"operatingSystemDisplayName");

         virtualCenter = new CName<VirtualCenterId>(prefix+"virtualCenter");

         datacenter = new CName<DatacenterId>(prefix+"datacenter");

         // With parent "vm", the nested flags become "vm.incompatibleReasons.inUseByDesktop" and
         // so on, because the prefixed name is passed down.
         incompatibleReasons = new BaseImageVmIncompatibleReasonsCName(prefix+"incompatibleReasons");

         networkType = new CName<String>(prefix+"networkType");

         refId = new CName<String>(prefix+"refId");

         numNics = new CName<Integer>(prefix+"numNics");



      }
   }
}
