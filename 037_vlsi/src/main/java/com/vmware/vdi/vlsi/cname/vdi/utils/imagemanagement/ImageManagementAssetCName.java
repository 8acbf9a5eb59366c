/*
 * Builds trees of CName objects whose strings are dotted property paths for the fields of image
 * management asset info, base and spec records. Each constructor takes an optional parent path and
 * passes it (or an empty string when it is null) to its own CName. It then names each field by
 * appending the field name to that parent and a dot, so with no parent the names are bare, such as
 * "status". The info class nests a base instance under "base", which gives paths like
 * "base.vmMoid". The names are final and are set once, in the constructor.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageSnapshotId;
import com.vmware.vdi.vlsi.binding.vdi.entity.BaseImageVmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatacenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementAssetId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VmTemplateId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset;
import com.vmware.vdi.vlsi.cname.CName;

public class ImageManagementAssetCName {
   
   /**
    * Path names for an asset info record: its id, its reference id and the nested base fields.
    */
   public static class ImageManagementAssetInfoCName
         extends CName<ImageManagementAsset.ImageManagementAssetInfo> {
      /**
       * Built with no parent, so its paths start at the top level: id is "id" and base.status is
       * "base.status".
       */
      public static final ImageManagementAssetInfoCName IMAGE_MANAGEMENT_ASSET_INFO_CNAME = new ImageManagementAssetInfoCName();
      
      public final CName<ImageManagementAssetId> id; 
      public final ImageManagementAssetBaseCName base; 
      public final CName<String> refId; 
      
      /**
       * Passes a null parent, which the other constructor turns into an empty root name and no
       * prefix.
       */
      public ImageManagementAssetInfoCName() { this(null); }

      @Deprecated
      public ImageManagementAssetInfoCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";
         
         id = new CName<>(prefix + "id");
         // Gives the nested base this node's prefix plus "base" as its parent, so each base field
         // gets one more dotted segment.
         base = new ImageManagementAssetBaseCName(prefix + "base");
         refId = new CName<>(prefix + "refId");
      }
   }
   
   /**
    * Path names for the shared asset fields: string names for the Moid fields alongside typed id
    * names for the template, VM, snapshot and datacenter.
    */
   public static class ImageManagementAssetBaseCName
   extends CName<ImageManagementAsset.ImageManagementAssetBase>
   {
      public final CName<String> status, cloneType, imageType, vmTemplateMoid, vmMoid, vmSnapshotMoid;
      
      public final CName<ImageManagementStreamId> imageManagementStream;
      public final CName<ImageManagementVersionId> imageManagementVersion;
      public final CName<VirtualCenterId> virtualCenter;
            
      public final CName<VmTemplateId> vmTemplateId;
      public final CName<BaseImageVmId> vmId;
      public final CName<BaseImageSnapshotId> vmSnapshotId;
      public final CName<DatacenterId> datacenter;
      /**
       * Typed as an array of map entries, so the named field is a set of key-value details.
       */
      public final CName<MapEntry[]> additionalDetails;
   
      public ImageManagementAssetBaseCName() { this(null); }
      
      @Deprecated
      public ImageManagementAssetBaseCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";
         status = new CName<String>(prefix + "status");
         cloneType = new CName<String>(prefix + "cloneType");
         imageType = new CName<String>(prefix + "imageType");
         vmTemplateMoid = new CName<String>(prefix + "vmTemplateMoid");
         vmTemplateId = new CName<>(prefix + "vmTemplateId");
         vmMoid = new CName<String>(prefix + "vmMoid");
         vmId = new CName<>(prefix + "vmId");
         vmSnapshotMoid = new CName<String>(prefix + "vmSnapshotMoid");
         vmSnapshotId = new CName<>(prefix + "vmSnapshotId");
         imageManagementStream = new CName<>(prefix + "imageManagementStream");
         imageManagementVersion = new CName<>(prefix + "imageManagementVersion");
         virtualCenter = new CName<>(prefix + "virtualCenter");
         datacenter = new CName<>(prefix + "datacenter");
         additionalDetails = new CName<>(prefix + "additionalDetails");
      }
   }  
   
   /**
    * Path names for an asset spec: the same string, stream, version, virtual center and detail
    * fields as the base, but without the typed template, VM, snapshot or datacenter ids and
    * without a static instance.
    */
   public static class ImageManagementAssetSpecCName
   extends CName<ImageManagementAsset.ImageManagementAssetSpec>
   {

      public final CName<String> status, cloneType, imageType, vmTemplateMoid, vmMoid, vmSnapshotMoid;
      
      public final CName<MapEntry[]> additionalDetails; 
      
      public final CName<ImageManagementStreamId> imageManagementStream; 
      public final CName<ImageManagementVersionId> imageManagementVersion; 
      public final CName<VirtualCenterId> virtualCenter; 
      
      public ImageManagementAssetSpecCName() { this(null); }
      
      @Deprecated
      public ImageManagementAssetSpecCName(String parent) {
         // A null parent gives an empty node name, so a spec built with no parent names its fields
         // plainly, as in "cloneType".
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";
         
         status = new CName<>(prefix + "status");
         cloneType = new CName<>(prefix + "cloneType");
         imageType = new CName<>(prefix + "imageType");
         vmTemplateMoid = new CName<>(prefix + "vmTemplateMoid");
         vmMoid = new CName<>(prefix + "vmMoid");
         vmSnapshotMoid = new CName<>(prefix + "vmSnapshotMoid");
         imageManagementStream = new CName<>(prefix + "imageManagementStream");
         imageManagementVersion = new CName<>(prefix + "imageManagementVersion");
         virtualCenter = new CName<>(prefix + "virtualCenter"); 
         additionalDetails = new CName<>(prefix + "additionalDetails");
      }
   }
}
