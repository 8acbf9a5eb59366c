/*
 * Builds trees of names for two records of the persistent disk query service. Each nested class
 * extends CName for its binding type and creates one child CName per record field. A child's name
 * is the parent prefix, a dot, and the field name. Both classes and their prefix constructors
 * carry the deprecated mark, and neither holds any state besides these final children.
 */
package com.vmware.vdi.vlsi.cname.vdi.resources;

@Deprecated
public class PersistentDiskQueryServiceCName {

   @Deprecated
   public static class QuerySpecCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDiskQueryService.QuerySpec>
   {
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId> id;
      public final com.vmware.vdi.vlsi.cname.CName<String> sortBy;
      public final com.vmware.vdi.vlsi.cname.CName<Boolean> sortDescending;
      public final com.vmware.vdi.vlsi.cname.CName<Integer> maxPageSize;
      /**
       * With no prefix the children get bare names, such as "sortBy" or "maxPageSize", and the
       * super call receives an empty string.
       */
      public QuerySpecCName()
      {
         this(null);
      }
      @Deprecated
      public QuerySpecCName(String prefix)
      {
         // A null prefix becomes the empty name here, and pfx below stays empty too. A non-null
         // empty prefix instead makes pfx a lone dot, so the child would be named ".id".
         super(prefix == null? "" : prefix);
         String pfx = prefix == null? "" : prefix + ".";
         id = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId>(pfx + "id");
         sortBy = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "sortBy");
         sortDescending = new com.vmware.vdi.vlsi.cname.CName<Boolean>(pfx + "sortDescending");
         maxPageSize = new com.vmware.vdi.vlsi.cname.CName<Integer>(pfx + "maxPageSize");
      }
   }



   @Deprecated
   public static class PersistentDiskMachineAttachmentDetailsCName
   extends com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDiskQueryService.PersistentDiskMachineAttachmentDetails>
   {
      public final com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.MachineId> machineId;
      public final com.vmware.vdi.vlsi.cname.CName<String> machineName;
      public final com.vmware.vdi.vlsi.cname.CName<String> desktopName;
      public final com.vmware.vdi.vlsi.cname.CName<String> userName;
      public final com.vmware.vdi.vlsi.cname.CName<String> machineBasicState;
      public final com.vmware.vdi.vlsi.cname.CName<Boolean> compatible;
      /**
       * The array type is kept as a single leaf name; no per-element names are built for the
       * reasons.
       */
      public final com.vmware.vdi.vlsi.cname.CName<String[]> incompatibleReasons;
      public PersistentDiskMachineAttachmentDetailsCName()
      {
         this(null);
      }
      @Deprecated
      public PersistentDiskMachineAttachmentDetailsCName(String prefix)
      {
         super(prefix == null? "" : prefix);
         // For prefix "details" this yields children such as "details.machineId" and
         // "details.compatible".
         String pfx = prefix == null? "" : prefix + ".";
         machineId = new com.vmware.vdi.vlsi.cname.CName<com.vmware.vdi.vlsi.binding.vdi.entity.MachineId>(pfx + "machineId");
         machineName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "machineName");
         desktopName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "desktopName");
         userName = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "userName");
         machineBasicState = new com.vmware.vdi.vlsi.cname.CName<String>(pfx + "machineBasicState");
         compatible = new com.vmware.vdi.vlsi.cname.CName<Boolean>(pfx + "compatible");
         incompatibleReasons = new com.vmware.vdi.vlsi.cname.CName<String[]>(pfx + "incompatibleReasons");
      }
   }



}
