/*
 * Builds dot-separated property-path names for base-image snapshot data, with one class for the
 * snapshot's properties and one for two Boolean flags grouped as incompatibility reasons. Each
 * constructor prefixes every field literal with the parent plus a dot, or with nothing when the
 * parent is null. The info class nests the reasons class under "incompatibleReasons". The result
 * is a tree of final CName fields, fixed at construction and typed by the Java type of each named
 * property.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.virtualcenter;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.utils.virtualcenter.BaseImageSnapshot;
import com.vmware.vdi.vlsi.cname.CName;

import java.util.Calendar;

public class BaseImageSnapshotCName{
   
   /**
    * Names two Boolean flags. Under parent "snap.incompatibleReasons" they become
    * "snap.incompatibleReasons.poweredOn" and
    * "snap.incompatibleReasons.incompatibleInstantCloneVmHwVersion".
    */
   public static class BaseImageSnapshotIncompatibleReasonsCName extends CName<BaseImageSnapshot.BaseImageSnapshotIncompatibleReasons>{
      public final CName<Boolean> poweredOn;

      public final CName<Boolean> incompatibleInstantCloneVmHwVersion;



      public BaseImageSnapshotIncompatibleReasonsCName(){
         this(null);
      }

      @Deprecated()
      public BaseImageSnapshotIncompatibleReasonsCName(String parentName){
         super(null == parentName ? "" : parentName);

         String prefix = null == parentName ? "" : parentName + ".";
         poweredOn = new CName<Boolean>(prefix+"poweredOn");

         incompatibleInstantCloneVmHwVersion = new CName<Boolean>(prefix+"incompatibleInstantCloneVmHwVersion");



      }
   }
   /**
    * Names the snapshot's twenty-one leaf properties plus one nested reasons node. The type
    * argument fixes each property's Java type; for example, memoryMB is Integer while
    * memoryReservationMB is Long, and totalVideoMemoryMB is Double.
    */
   public static class BaseImageSnapshotInfoCName extends CName<BaseImageSnapshot.BaseImageSnapshotInfo>{
      public final CName<BaseImageSnapshotId> id;

      public final CName<String> name;

      public final CName<String> path;

      public final CName<VirtualCenterId> virtualCenter;

      public final CName<String> description;

      public final CName<Calendar> createTime;

      public final CName<Integer> hardwareVersion;

      public final CName<String> vGPUType;

      public final CName<Integer> maxNumberOfMonitors;

      public final CName<Double> totalVideoMemoryMB;

      public final CName<String> maxResolutionOfAnyOneMonitor;

      public final CName<Boolean> enable3DSupport;

      public final CName<String> renderer3D;

      public final BaseImageSnapshotIncompatibleReasonsCName incompatibleReasons;

      public final CName<Integer> memoryMB;

      public final CName<Long> diskSizeInBytes;

      public final CName<Long> memoryReservationMB;

      public final CName<String> refId;

      public final CName<Boolean> carbonBlackReadyToClone;

      public final CName<Integer> carbonBlackScanPercentage;

      public final CName<Integer> numCPU;

      public final CName<Integer> numCoresPerSocket;



      public BaseImageSnapshotInfoCName(){
         this(null);
      }

      @Deprecated()
      public BaseImageSnapshotInfoCName(String parentName){
         super(null == parentName ? "" : parentName);

         // Each literal below matches its field name, and that literal, not the Java field, is the
         // text that ends up in the path.
         String prefix = null == parentName ? "" : parentName + ".";
         id = new CName<BaseImageSnapshotId>(prefix+"id");

         name = new CName<String>(prefix+"name");

         path = new CName<String>(prefix+"path");

         virtualCenter = new CName<VirtualCenterId>(prefix+"virtualCenter");

         description = new CName<String>(prefix+"description");

         createTime = new CName<Calendar>(prefix+"createTime");

         hardwareVersion = new CName<Integer>(prefix+"hardwareVersion");

         vGPUType = new CName<String>(prefix+"vGPUType");

         maxNumberOfMonitors = new CName<Integer>(prefix+"maxNumberOfMonitors");

         totalVideoMemoryMB = new CName<Double>(prefix+"totalVideoMemoryMB");

         maxResolutionOfAnyOneMonitor = new CName<String>(prefix+"maxResolutionOfAnyOneMonitor");

         enable3DSupport = new CName<Boolean>(prefix+"enable3DSupport");

         renderer3D = new CName<String>(prefix+"renderer3D");

         // The nested node receives the already-prefixed name, so with a null parent its flags
         // read "incompatibleReasons.poweredOn" and
         // "incompatibleReasons.incompatibleInstantCloneVmHwVersion".
         incompatibleReasons = new BaseImageSnapshotIncompatibleReasonsCName(prefix+"incompatibleReasons");

         memoryMB = new CName<Integer>(prefix+"memoryMB");

         diskSizeInBytes = new CName<Long>(prefix+"diskSizeInBytes");

         memoryReservationMB = new CName<Long>(prefix+"memoryReservationMB");

         refId = new CName<String>(prefix+"refId");

         carbonBlackReadyToClone = new CName<Boolean>(prefix+"carbonBlackReadyToClone");

         carbonBlackScanPercentage = new CName<Integer>(prefix+"carbonBlackScanPercentage");

         numCPU = new CName<Integer>(prefix+"numCPU");

         numCoresPerSocket = new CName<Integer>(prefix+"numCoresPerSocket");



      }
   }
}
