package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopDeleteSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopSummaryData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil
{
   /**
    * Converts DesktopDeleteSpec members between named values, DAL partial objects and change
    * lists. Every member name carries the prefix given at construction.
    */
   public static class DesktopDeleteSpecUtil implements ServerUtil<DesktopDeleteSpec>
   {
      private final String prefix;

      private final String cNameDeleteFromDisk;
      private final String cNameArchivePersistentDisk;
      private final String cNameArchiveDatastorePath;

      public DesktopDeleteSpecUtil()
      {
         this(null);
      }

      public DesktopDeleteSpecUtil( String prefix )
      {
         // A null prefix gives bare member names. Any other prefix, including an empty one, gets a
         // "." appended, so "spec" turns "deleteFromDisk" into "spec.deleteFromDisk".
         if ( prefix == null )
         {
            this.prefix = "";
         }
         else
         {
            this.prefix = prefix + ".";
         }

         // Names are built once here and used both for matching incoming names and for DAL
         // attribute lookup, so callers must use the same prefix in both places.
         this.cNameDeleteFromDisk = this.prefix + "deleteFromDisk";
         this.cNameArchivePersistentDisk = this.prefix + "archivePersistentDisk";
         this.cNameArchiveDatastorePath = this.prefix + "archiveDatastorePath";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      public void setDeleteFromDisk( DesktopDeleteSpec data, Object value )
      {
         // All three spec members are optional, so null clears the member instead of being
         // rejected.
         if ( value == null )
         {
            data.deleteFromDisk = null;
         }
         else if ( value instanceof Boolean )
         {
            data.deleteFromDisk = (Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameDeleteFromDisk, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setArchivePersistentDisk( DesktopDeleteSpec data, Object value )
      {
         if ( value == null )
         {
            data.archivePersistentDisk = null;
         }
         else if ( value instanceof Boolean )
         {
            data.archivePersistentDisk = (Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameArchivePersistentDisk, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setArchiveDatastorePath( DesktopDeleteSpec data, Object value )
      {
         if ( value == null )
         {
            data.archiveDatastorePath = null;
         }
         else if ( value instanceof DatastorePathId )
         {
            data.archiveDatastorePath = (DatastorePathId) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameArchiveDatastorePath, DatastorePathId.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setMember( DesktopDeleteSpec data, String name, Object value, boolean strict )
      {
         // A null name faults with the literal text "null" as the member name, before any
         // comparison is tried.
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( name.equals(this.cNameDeleteFromDisk) )
         {
            setDeleteFromDisk(data, value);
         }
         else if ( name.equals(this.cNameArchivePersistentDisk) )
         {
            setArchivePersistentDisk(data, value);
         }
         else if ( name.equals(this.cNameArchiveDatastorePath) )
         {
            setArchiveDatastorePath(data, value);
         }
         else
         {
            // In non-strict mode an unknown name is ignored and data is left as it was.
            if ( strict )
            {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      public void update( DesktopDeleteSpec data, Map<String, Object> updatemap )
      {
         // Updates are strict: any unknown name aborts with a fault. Entries applied before the
         // failing one stay on data, because nothing is rolled back.
         for ( Map.Entry<String, Object> e : updatemap.entrySet() )
         {
            setMember(data, e.getKey(), e.getValue(), true);
         }
         // Validation runs only after every entry has been applied, so it sees the combined result
         // of the whole map.
         validate(data);
      }

      public Class<DesktopDeleteSpec> getDataObjectClass()
      {
         return DesktopDeleteSpec.class;
      }

      public DesktopDeleteSpec create()
      {
         return new DesktopDeleteSpec();
      }

      public void read( DesktopDeleteSpec data, DALEntityDefinition dalEntityDefn, DALPartialObject obj )
      {
         // Reading uses non-strict mode, so stored attributes that this spec does not know are
         // skipped silently instead of failing the read.
         for ( Map.Entry<String, Object> e : dalEntityDefn.entrySet(obj) )
         {
            // Each stored value still goes through the typed setter, so a stored value of the
            // wrong type throws an invalid-type fault.
            setMember(data, e.getKey(), e.getValue(), false);
         }
      }

      public void write( DesktopDeleteSpec data, DALEntityDefinition dalEntityDefn, DALPartialObject obj )
      {
         // Only members that the entity definition declares are written. A member the definition
         // lacks is left out of the partial object, not written as null.
         if ( dalEntityDefn.getAttrDefn(this.cNameDeleteFromDisk) != null )
         {
            // A null member is passed through as null, which is distinct from skipping the
            // attribute above.
            dalEntityDefn.setInPartialObject(obj, this.cNameDeleteFromDisk, data.deleteFromDisk);
         }
         if ( dalEntityDefn.getAttrDefn(this.cNameArchivePersistentDisk) != null )
         {
            dalEntityDefn.setInPartialObject(obj, this.cNameArchivePersistentDisk, data.archivePersistentDisk);
         }
         if ( dalEntityDefn.getAttrDefn(this.cNameArchiveDatastorePath) != null )
         {
            dalEntityDefn.setInPartialObject(obj, this.cNameArchiveDatastorePath, data.archiveDatastorePath);
         }
      }

      public Object checkForQuery( String name, Object value )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( name.equals(this.cNameDeleteFromDisk) )
         {
            // Casting null succeeds, so a null query value is returned as null and not rejected.
            try
            {
               return (Boolean) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals(this.cNameArchivePersistentDisk) )
         {
            try
            {
               return (Boolean) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals(this.cNameArchiveDatastorePath) )
         {
            try
            {
               return (DatastorePathId) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType(name, DatastorePathId.class,
                                                 "Invalid argument type for this member.");
            }
         }
         else
         {
            // Unlike setMember, query checks have no non-strict mode: an unknown name always
            // faults.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the declared type of a prefixed member name. An unknown or null name faults.
       */
      public Class<?> getClass( String name )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if ( name.equals(this.cNameDeleteFromDisk) )
         {
            return Boolean.class;
         }
         else if ( name.equals(this.cNameArchivePersistentDisk) )
         {
            return Boolean.class;
         }
         else if ( name.equals(this.cNameArchiveDatastorePath) )
         {
            return DatastorePathId.class;
         }
         else
         {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * No cross-member rules are checked, so update accepts any well-typed combination.
       */
      public void validate( DesktopDeleteSpec obj )
      {
      }

      public List<ChangeDescription> diff( DesktopDeleteSpec obj1, DesktopDeleteSpec obj2 )
      {
         List<ChangeDescription> toret = new ArrayList<ChangeDescription>();
         // Either side may be null. A null object has every member read as null, so diff(null,
         // spec) reports each non-null member of spec as a MODIFY change from null.
         Boolean mem1 = obj1 == null ? null : obj1.deleteFromDisk;
         Boolean mem2 = obj2 == null ? null : obj2.deleteFromDisk;
         // DiffUtil.equals is used instead of calling equals on a value, because either member may
         // be null here.
         if ( !DiffUtil.equals(mem1, mem2) )
         {
            toret.add(new ChangeDescription(this.cNameDeleteFromDisk, ChangeType.MODIFY, DiffUtil.objectToString(mem1),
                                            DiffUtil.objectToString(mem2)));
         }
         mem1 = obj1 == null ? null : obj1.archivePersistentDisk;
         mem2 = obj2 == null ? null : obj2.archivePersistentDisk;
         if ( !DiffUtil.equals(mem1, mem2) )
         {
            toret.add(new ChangeDescription(this.cNameArchivePersistentDisk, ChangeType.MODIFY,
                                            DiffUtil.objectToString(mem1), DiffUtil.objectToString(mem2)));
         }
         // Separate locals are needed because the path member is a DatastorePathId and cannot
         // reuse the Boolean variables above.
         DatastorePathId mem3 = obj1 == null ? null : obj1.archiveDatastorePath;
         DatastorePathId mem4 = obj2 == null ? null : obj2.archiveDatastorePath;
         if ( !DiffUtil.equals(mem3, mem4) )
         {
            toret.add(new ChangeDescription(this.cNameArchiveDatastorePath, ChangeType.MODIFY,
                                            DiffUtil.objectToString(mem3), DiffUtil.objectToString(mem4)));
         }
         // Changes are listed in a fixed member order: deleteFromDisk, then archivePersistentDisk,
         // then archiveDatastorePath. The list is empty when nothing differs.
         return toret;
      }

   }

   /**
    * Typed member access for DesktopSummaryData. Members whose setters reject null are required,
    * and the rest may be cleared with null.
    */
   public static class DesktopSummaryDataUtil implements ServerUtil<DesktopSummaryData>
   {
      private final String prefix;

      private final String cNameName;
      private final String cNameDisplayName;
      private final String cNameEnabled;
      private final String cNameDeleting;
      private final String cNameType;
      private final String cNameSource;
      private final String cNameImageSource;
      private final String cNameUserAssignment;
      private final String cNameAllowMultipleAssignments;
      private final String cNameAccessGroup;
      private final String cNameGlobalEntitlement;
      private final String cNameGlobalEntitlementName;
      private final String cNameVirtualCenter;
      private final String cNameProvisioningEnabled;
      private final String cNameNumMachines;
      private final String cNameNumSessions;
      private final String cNameUserGroupCount;
      private final String cNameFarm;
      private final String cNameSupportedDomains;
      private final String cNameLastProvisioningError;
      private final String cNameCategoryFolderName;
      private final String cNameEnableAppRemoting;
      private final String cNameApplicationCount;
      private final String cNameSupportedSessionType;
      private final String cNameNumApplicationSessions;
      private final String cNameCloudManaged;
      private final String cNameCloudAssigned;
      private final String cNameCloudBrokered;

      /**
       * These defaults are only declared here. No setter shown applies them, so a null optional
       * member stays null.
       */
      public static final boolean DEFAULT_ALLOW_MULTIPLE_ASSIGNMENTS = false;
      public static final boolean DEFAULT_ENABLE_APP_REMOTING = false;
      public static final String DEFAULT_SUPPORTED_SESSION_TYPE = "DESKTOP";

      public static final boolean DEFAULT_CLOUD_MANAGED = false;
      public static final boolean DEFAULT_CLOUD_ASSIGNED = false;

      public DesktopSummaryDataUtil()
      {
         this(null);
      }

      public DesktopSummaryDataUtil( String prefix )
      {
         // Same prefix rule as the delete spec: null gives bare names, and anything else is joined
         // with a ".".
         if ( prefix == null )
         {
            this.prefix = "";
         }
         else
         {
            this.prefix = prefix + ".";
         }

         this.cNameName = this.prefix + "name";
         this.cNameDisplayName = this.prefix + "displayName";
         this.cNameEnabled = this.prefix + "enabled";
         this.cNameDeleting = this.prefix + "deleting";
         this.cNameType = this.prefix + "type";
         this.cNameSource = this.prefix + "source";
         this.cNameImageSource = this.prefix + "imageSource";
         this.cNameUserAssignment = this.prefix + "userAssignment";
         this.cNameAllowMultipleAssignments = this.prefix + "allowMultipleAssignments";
         this.cNameAccessGroup = this.prefix + "accessGroup";
         this.cNameGlobalEntitlement = this.prefix + "globalEntitlement";
         this.cNameGlobalEntitlementName = this.prefix + "globalEntitlementName";
         this.cNameVirtualCenter = this.prefix + "virtualCenter";
         this.cNameProvisioningEnabled = this.prefix + "provisioningEnabled";
         this.cNameNumMachines = this.prefix + "numMachines";
         this.cNameNumSessions = this.prefix + "numSessions";
         this.cNameUserGroupCount = this.prefix + "userGroupCount";
         this.cNameFarm = this.prefix + "farm";
         this.cNameSupportedDomains = this.prefix + "supportedDomains";
         this.cNameLastProvisioningError = this.prefix + "lastProvisioningError";
         this.cNameCategoryFolderName = this.prefix + "categoryFolderName";
         this.cNameEnableAppRemoting = this.prefix + "enableAppRemoting";
         this.cNameApplicationCount = this.prefix + "applicationCount";
         this.cNameSupportedSessionType = this.prefix + "supportedSessionType";
         this.cNameNumApplicationSessions = this.prefix + "numApplicationSessions";
         this.cNameCloudManaged = this.prefix + "cloudManaged";
         this.cNameCloudAssigned = this.prefix + "cloudAssigned";
         this.cNameCloudBrokered = this.prefix + "cloudBrokered";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      public Set<String> getSupportedDomains( DesktopSummaryData data )
      {
         // This always returns a new mutable HashSet, so callers may change it without touching
         // the stored array. A null array gives an empty set. Duplicate entries collapse, so an
         // array of "a", "a", "b" yields a set of two.
         Set<String> toret = new HashSet<String>();
         if ( data.supportedDomains == null )
         {
            return toret;
         }

         for ( String domain : data.supportedDomains )
         {
            toret.add(domain);
         }
         return toret;
      }

      public void setName( DesktopSummaryData data, Object value )
      {
         // A name is required: null is rejected and never stored.
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument(this.cNameName, "A null value is invalid.");
         }
         else if ( value instanceof String )
         {
            data.name = (String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setDisplayName( DesktopSummaryData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument(this.cNameDisplayName, "A null value is invalid.");
         }
         else if ( value instanceof String )
         {
            data.displayName = (String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameDisplayName, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      /**
       * Enabled is required, so a Boolean must be given. Null faults here instead of clearing the
       * member.
       */
      public void setEnabled( DesktopSummaryData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.");
         }
         else if ( value instanceof Boolean )
         {
            data.enabled = (Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setDeleting( DesktopSummaryData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument(this.cNameDeleting, "A null value is invalid.");
         }
         else if ( value instanceof Boolean )
         {
            data.deleting = (Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameDeleting, Boolean.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setType( DesktopSummaryData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument(this.cNameType, "A null value is invalid.");
         }
         else if ( value instanceof String )
         {
            data.type = (String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameType, String.class, "Invalid argument type for this member.");
         }
      }

      public void setSource( DesktopSummaryData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument(this.cNameSource, "A null value is invalid.");
         }
         else if ( value instanceof String )
         {
            data.source = (String) value;
         }
         else
{
   throw FaultUtil.createInvalidType(this.cNameSource, String.class, "Invalid argument type for this member.");
}
      }

      public void setImageSource( DesktopSummaryData data, Object value )
{
   // The image source is optional, so null clears it, unlike the required source above.
   if ( value == null )
   {
       data.imageSource = null;
   }
   else if ( value instanceof String )
   {
       data.imageSource = (String) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameImageSource, String.class, "Invalid argument type for this member.");
   }
}

      public void setUserAssignment( DesktopSummaryData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument(this.cNameUserAssignment, "A null value is invalid.");
         }
         else if ( value instanceof String )
         {
            data.userAssignment = (String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameUserAssignment, String.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setAllowMultipleAssignments( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       // Null leaves the member unset instead of falling back to
       // DEFAULT_ALLOW_MULTIPLE_ASSIGNMENTS.
       data.allowMultipleAssignments = null;
   }
   else if ( value instanceof Boolean )
   {
       data.allowMultipleAssignments = (Boolean) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameAllowMultipleAssignments, Boolean.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setAccessGroup( DesktopSummaryData data, Object value )
      {
         // An access group is required, while the global entitlement, virtual center and farm
         // below may all be null.
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument(this.cNameAccessGroup, "A null value is invalid.");
         }
         else if ( value instanceof AccessGroupId )
         {
            data.accessGroup = (AccessGroupId) value;
         }
         else
         {
            throw FaultUtil.createInvalidType(this.cNameAccessGroup, AccessGroupId.class,
                                              "Invalid argument type for this member.");
         }
      }

      public void setGlobalEntitlement( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       data.globalEntitlement = null;
   }
   else if ( value instanceof GlobalEntitlementId )
   {
       data.globalEntitlement = (GlobalEntitlementId) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameGlobalEntitlement, GlobalEntitlementId.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setGlobalEntitlementName( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       data.globalEntitlementName = null;
   }
   else if ( value instanceof String )
   {
       data.globalEntitlementName = (String) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameGlobalEntitlementName, String.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setVirtualCenter( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       data.virtualCenter = null;
   }
   else if ( value instanceof VirtualCenterId )
   {
       data.virtualCenter = (VirtualCenterId) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameVirtualCenter, VirtualCenterId.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setProvisioningEnabled( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       data.provisioningEnabled = null;
   }
   else if ( value instanceof Boolean )
   {
       data.provisioningEnabled = (Boolean) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameProvisioningEnabled, Boolean.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setNumMachines( DesktopSummaryData data, Object value )
{
   // Machine, session and user-group counts are required Integers. Other numeric types such as
   // Long are rejected, and there is no range check, so negative values are stored.
   if ( value == null )
   {
       throw FaultUtil.createInvalidArgument(this.cNameNumMachines, "A null value is invalid.");
   }
   else if ( value instanceof Integer )
   {
       data.numMachines = (Integer) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameNumMachines, Integer.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setNumSessions( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       throw FaultUtil.createInvalidArgument(this.cNameNumSessions, "A null value is invalid.");
   }
   else if ( value instanceof Integer )
   {
       data.numSessions = (Integer) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameNumSessions, Integer.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setUserGroupCount( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       throw FaultUtil.createInvalidArgument(this.cNameUserGroupCount, "A null value is invalid.");
   }
   else if ( value instanceof Integer )
   {
       data.userGroupCount = (Integer) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameUserGroupCount, Integer.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setFarm( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       data.farm = null;
   }
   else if ( value instanceof FarmId )
   {
       data.farm = (FarmId) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameFarm, FarmId.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setSupportedDomains( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       data.supportedDomains = null;
   }
   else if ( value instanceof Set )
   {
       // A Set is handed to the setSupportedDomains overload that takes a Set, so callers may pass
       // either a Set or a String[]; any other type is rejected below.
       setSupportedDomains( data, (Set<String>) value );
   }
   else if ( value instanceof String[] )
   {
       // A String[] is stored as given, with no copy, so later changes to the caller's array show
       // up in the data object.
       data.supportedDomains = (String[]) value;
   }
   else
   {
       // The fault names String[] as the expected type even though a Set is also accepted above.
       throw FaultUtil.createInvalidType(this.cNameSupportedDomains, String[].class,
                                 "Invalid argument type for this member.");
   }
}

      public void setLastProvisioningError( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       data.lastProvisioningError = null;
   }
   else if ( value instanceof String )
   {
       data.lastProvisioningError = (String) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameLastProvisioningError, String.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setCategoryFolderName( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       data.categoryFolderName = null;
   }
   else if ( value instanceof String )
   {
       data.categoryFolderName = (String) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameCategoryFolderName, String.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setEnableAppRemoting( DesktopSummaryData data, Object value )
{
   if ( value == null )
   {
       // Null leaves the member unset instead of falling back to DEFAULT_ENABLE_APP_REMOTING.
       data.enableAppRemoting = null;
   }
   else if ( value instanceof Boolean )
   {
       data.enableAppRemoting = (Boolean) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameEnableAppRemoting, Boolean.class,
                                 "Invalid argument type for this member.");
   }
}

      public void setApplicationCount( DesktopSummaryData data, Object value )
{
   // The application count is the one optional count, so null clears it.
   if ( value == null )
   {
       data.applicationCount = null;
   }
   else if ( value instanceof Integer )
   {
       data.applicationCount = (Integer) value;
   }
   else
   {
       throw FaultUtil.createInvalidType(this.cNameApplicationCount, Integer.class,
                                 "Invalid argument type for this member.");
   }
}

   }

}
