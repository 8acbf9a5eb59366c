package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

// Nested helper classes that convert, validate, read, write, compare and describe the delete
// and register specifications used for machines.
public
interface MachineUtil {
   /**
    * Converts, validates, persists and compares Machine.DeleteSpec members by qualified name.
    * Every member here may be null, and validate adds no rule, so any combination of values is
    * accepted.
    */
   static public class DeleteSpecUtil implements ServerUtil<Machine.DeleteSpec> {
         final private String prefix;

         final private String cNameDeleteFromDisk;
         final private String cNameArchivePersistentDisk;
         final private String cNameArchiveDatastorePath;
         final private String cNameAllowDeleteFromMultiDesktops;
         final private String cNameForceLogoffSession;

         static final public boolean DEFAULT_ALLOW_DELETE_FROM_MULTI_DESKTOPS = false;
         static final public boolean DEFAULT_FORCE_LOGOFF_SESSION = false;

         public DeleteSpecUtil() {
            this(null);
         }

         /**
          * A null prefix leaves the member names bare, as in "deleteFromDisk"; a prefix "spec"
          * makes them "spec.deleteFromDisk". Every lookup in this class compares against these
          * qualified names, so callers must use the same prefix.
          */
         public DeleteSpecUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }

            cNameDeleteFromDisk = this.prefix + "deleteFromDisk";
            cNameArchivePersistentDisk = this.prefix + "archivePersistentDisk";
            cNameArchiveDatastorePath = this.prefix + "archiveDatastorePath";
            cNameAllowDeleteFromMultiDesktops = this.prefix + "allowDeleteFromMultiDesktops";
            cNameForceLogoffSession = this.prefix + "forceLogoffSession";
         }

         public String getPrefix() { return this.prefix; }

         public void setDeleteFromDisk(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.deleteFromDisk = null;
            } else {
               if (!(value instanceof Boolean)) {
                  throw FaultUtil.createInvalidType(cNameDeleteFromDisk,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
               o.deleteFromDisk = (Boolean) value;
            }
         }

         public void setArchivePersistentDisk(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.archivePersistentDisk = null;
            } else {
               if (!(value instanceof Boolean)) {
                  throw FaultUtil.createInvalidType(cNameArchivePersistentDisk,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
               o.archivePersistentDisk = (Boolean) value;
            }
         }

         public void setArchiveDatastorePath(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.archiveDatastorePath = null;
            } else {
               if (!(value instanceof DatastorePathId)) {
                  throw FaultUtil.createInvalidType(cNameArchiveDatastorePath,
                                                    DatastorePathId.class,
                                                    "Invalid argument type for this member.");
               }
               o.archiveDatastorePath = (DatastorePathId) value;
            }
         }

         public void setAllowDeleteFromMultiDesktops(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.allowDeleteFromMultiDesktops = null;
            } else {
               if (!(value instanceof Boolean)) {
                  throw FaultUtil.createInvalidType(cNameAllowDeleteFromMultiDesktops,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
               o.allowDeleteFromMultiDesktops = (Boolean) value;
            }
         }

         public void setForceLogoffSession(final Machine.DeleteSpec o, final Object value) {
            if (value == null) {
               o.forceLogoffSession = null;
            } else {
               if (!(value instanceof Boolean)) {
                  throw FaultUtil.createInvalidType(cNameForceLogoffSession,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
               o.forceLogoffSession = (Boolean) value;
            }
         }

         /**
          * Routes a qualified member name to its setter. With strict false an unknown name is
          * ignored, which lets read() skip store attributes that belong to no member; with strict
          * true it raises a fault.
          */
         public void setMember(final Machine.DeleteSpec o,
                               final String m,
                               final Object value,
                               final boolean strict) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDeleteFromDisk)) {
               setDeleteFromDisk(o, value);
            } else if (m.equals(cNameArchivePersistentDisk)) {
               setArchivePersistentDisk(o, value);
            } else if (m.equals(cNameArchiveDatastorePath)) {
               setArchiveDatastorePath(o, value);
            } else if (m.equals(cNameAllowDeleteFromMultiDesktops)) {
               setAllowDeleteFromMultiDesktops(o, value);
            } else if (m.equals(cNameForceLogoffSession)) {
               setForceLogoffSession(o, value);
            } else if (strict) {
               throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         /**
          * Applies every change with strict naming and then validates. A fault thrown partway
          * leaves the members already set in place, so o can be partly updated.
          */
         public void update(final Machine.DeleteSpec o, final Map<String, Object> changes) {
            for (final Map.Entry<String, Object> entry : changes.entrySet()) {
               setMember(o, entry.getKey(), entry.getValue(), true);
            }
            validate(o);
         }

         public Class<Machine.DeleteSpec> getDataObjectClass() { return Machine.DeleteSpec.class; }
         public Machine.DeleteSpec create() { return new Machine.DeleteSpec(); }
         /**
          * Reads without strict naming, so extra attributes in the entity are dropped rather than
          * faulting. The raw cast assumes entrySet yields String keys.
          */
         @SuppressWarnings({"unchecked", "rawtypes"})
         public void read (
                  final Machine.DeleteSpec o,
                  final DALEntityDefinition entityDefn,
                  final DALObjectStore.DALPartialObject object) {
            for (final Map.Entry<String, Object> entry :
                 (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(object)) {
               setMember(o, entry.getKey(), entry.getValue(), false);
            }
         }

         /**
          * Writes only the members the entity definition declares, so a member with no attribute
          * definition is never stored. A null member is passed through as null.
          */
         public void write(
                  final Machine.DeleteSpec o,
                  final DALEntityDefinition entityDefn,
                  final DALObjectStore.DALPartialObject object) {
            if (entityDefn.getAttrDefn(cNameDeleteFromDisk) != null) {
               entityDefn.setInPartialObject(object, cNameDeleteFromDisk, o.deleteFromDisk);
            }
            if (entityDefn.getAttrDefn(cNameArchivePersistentDisk) != null) {
               entityDefn.setInPartialObject(object, cNameArchivePersistentDisk, o.archivePersistentDisk);
            }
            if (entityDefn.getAttrDefn(cNameArchiveDatastorePath) != null) {
               entityDefn.setInPartialObject(object, cNameArchiveDatastorePath, o.archiveDatastorePath);
            }
            if (entityDefn.getAttrDefn(cNameAllowDeleteFromMultiDesktops) != null) {
               entityDefn.setInPartialObject(object, cNameAllowDeleteFromMultiDesktops, o.allowDeleteFromMultiDesktops);
            }
            if (entityDefn.getAttrDefn(cNameForceLogoffSession) != null) {
               entityDefn.setInPartialObject(object, cNameForceLogoffSession, o.forceLogoffSession);
            }
         }

         /**
          * Checks that a query value has the member's type and returns it unchanged. A null value
          * casts without error and is returned as null; an unknown or null name is always a fault.
          */
         public Object checkForQuery(final String m, final Object object) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDeleteFromDisk)) {
               try {
                  return ((Boolean) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameArchivePersistentDisk)) {
               try {
                  return ((Boolean) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameArchiveDatastorePath)) {
               try {
                  return ((DatastorePathId) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    DatastorePathId.class,
                                                    "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameAllowDeleteFromMultiDesktops)) {
               try {
                  return ((Boolean) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameForceLogoffSession)) {
               try {
                  return ((Boolean) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                    Boolean.class,
                                                    "Invalid argument type for this member.");
               }
            } else {
              throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         /**
          * Reports the Java type of a member, the same type its setter and checkForQuery accept.
          */
         public Class<?> getClass(final String m) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDeleteFromDisk)) {
               return Boolean.class;
            } else if (m.equals(cNameArchivePersistentDisk)) {
               return Boolean.class;
            } else if (m.equals(cNameArchiveDatastorePath)) {
               return DatastorePathId.class;
            } else if (m.equals(cNameAllowDeleteFromMultiDesktops)) {
               return Boolean.class;
            } else if (m.equals(cNameForceLogoffSession)) {
               return Boolean.class;
            } else {
              throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         public void validate(final Machine.DeleteSpec o) {
         }



	 /**
	  * Compares member by member, treating a null spec as one whose members are all null. Each
	  * difference is reported as a MODIFY with both values as strings, so a list with no entries
	  * means the specs match.
	  */
	 public List<ChangeDescription> diff (
	                                      final Machine.DeleteSpec left,
	                                      final Machine.DeleteSpec right) {
			final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

			final Boolean leftFieldDeleteFromDisk = (left == null) ? null : left.deleteFromDisk;
			final Boolean rightFieldDeleteFromDisk = (right == null) ? null : right.deleteFromDisk;
			if (!DiffUtil.equals(leftFieldDeleteFromDisk, rightFieldDeleteFromDisk)) {
				changes.add(new ChangeDescription(cNameDeleteFromDisk, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldDeleteFromDisk), DiffUtil.objectToString(rightFieldDeleteFromDisk)));
			}

			final Boolean leftFieldArchivePersistentDisk = (left == null) ? null : left.archivePersistentDisk;
			final Boolean rightFieldArchivePersistentDisk = (right == null) ? null : right.archivePersistentDisk;
			if (!DiffUtil.equals(leftFieldArchivePersistentDisk, rightFieldArchivePersistentDisk)) {
				changes.add(new ChangeDescription(cNameArchivePersistentDisk, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldArchivePersistentDisk), DiffUtil.objectToString(rightFieldArchivePersistentDisk)));
			}

			final DatastorePathId leftFieldArchiveDatastorePath = (left == null) ? null : left.archiveDatastorePath;
			final DatastorePathId rightFieldArchiveDatastorePath = (right == null) ? null : right.archiveDatastorePath;
			if (!DiffUtil.equals(leftFieldArchiveDatastorePath, rightFieldArchiveDatastorePath)) {
				changes.add(new ChangeDescription(cNameArchiveDatastorePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldArchiveDatastorePath), DiffUtil.objectToString(rightFieldArchiveDatastorePath)));
			}

			final Boolean leftFieldAllowDeleteFromMultiDesktops = (left == null) ? null : left.allowDeleteFromMultiDesktops;
			final Boolean rightFieldAllowDeleteFromMultiDesktops = (right == null) ? null : right.allowDeleteFromMultiDesktops;
			if (!DiffUtil.equals(leftFieldAllowDeleteFromMultiDesktops, rightFieldAllowDeleteFromMultiDesktops)) {
				changes.add(new ChangeDescription(cNameAllowDeleteFromMultiDesktops, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldAllowDeleteFromMultiDesktops), DiffUtil.objectToString(rightFieldAllowDeleteFromMultiDesktops)));
			}

			final Boolean leftFieldForceLogoffSession = (left == null) ? null : left.forceLogoffSession;
			final Boolean rightFieldForceLogoffSession = (right == null) ? null : right.forceLogoffSession;
			if (!DiffUtil.equals(leftFieldForceLogoffSession, rightFieldForceLogoffSession)) {
				changes.add(new ChangeDescription(cNameForceLogoffSession, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldForceLogoffSession), DiffUtil.objectToString(rightFieldForceLogoffSession)));
			}

			return changes;
	 }





	 }

   /**
    * Converts, validates, persists and compares Machine.RegisterSpec members by qualified name.
    * dnsName, operatingSystem and desktop reject null; only source may be null.
    */
   static public class RegisterSpecUtil implements ServerUtil<Machine.RegisterSpec> {
         final private String prefix;

         final private String cNameDnsName;
         final private String cNameOperatingSystem;
         final private String cNameDesktop;
         final private String cNameSource;

         public RegisterSpecUtil() {
            this(null);
         }

         /**
          * A null prefix leaves the names bare, as in "dnsName"; a prefix "spec" gives
          * "spec.dnsName".
          */
         public RegisterSpecUtil(String prefix) {
            if (prefix == null) {
               this.prefix = "";
            } else {
               this.prefix = prefix + ".";
            }

            cNameDnsName = this.prefix + "dnsName";
            cNameOperatingSystem = this.prefix + "operatingSystem";
            cNameDesktop = this.prefix + "desktop";
            cNameSource = this.prefix + "source";
         }

         public String getPrefix() { return this.prefix; }

         /**
          * Null is a fault here, unlike the optional source member, so a stored null dnsName also
          * faults during read().
          */
         public void setDnsName(final Machine.RegisterSpec o, final Object value) {
            if (value == null) {
               throw FaultUtil.createInvalidArgument(cNameDnsName, "A null value is invalid.");
            } else if (!(value instanceof String)) {
               throw FaultUtil.createInvalidType(cNameDnsName,
                                                     String.class,
                                                     "Invalid argument type for this member.");
            }
            o.dnsName = (String) value;
         }

         public void setOperatingSystem(final Machine.RegisterSpec o, final Object value) {
            if (value == null) {
               throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "A null value is invalid.");
            } else if (!(value instanceof String)) {
               throw FaultUtil.createInvalidType(cNameOperatingSystem,
                                                     String.class,
                                                     "Invalid argument type for this member.");
            }
            o.operatingSystem = (String) value;
         }

         /**
          * desktop is required: null and any type other than DesktopId both raise a fault.
          */
         public void setDesktop(final Machine.RegisterSpec o, final Object value) {
            if (value == null) {
               throw FaultUtil.createInvalidArgument(cNameDesktop, "A null value is invalid.");
            } else if (!(value instanceof DesktopId)) {
               throw FaultUtil.createInvalidType(cNameDesktop,
                                                     DesktopId.class,
                                                     "Invalid argument type for this member.");
            }
            o.desktop = (DesktopId) value;
         }

         public void setSource(final Machine.RegisterSpec o, final Object value) {
            if (value == null) {
               o.source = null;
            } else {
               if (!(value instanceof String)) {
                  throw FaultUtil.createInvalidType(cNameSource,
                                                    String.class,
                                                    "Invalid argument type for this member.");
               }
               o.source = (String) value;
            }
         }

         /**
          * With strict false an unknown name is ignored, as read() relies on.
          */
         public void setMember(final Machine.RegisterSpec o,
                               final String m,
                               final Object value,
                               final boolean strict) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDnsName)) {
               setDnsName(o, value);
            } else if (m.equals(cNameOperatingSystem)) {
               setOperatingSystem(o, value);
            } else if (m.equals(cNameDesktop)) {
               setDesktop(o, value);
            } else if (m.equals(cNameSource)) {
               setSource(o, value);
            } else if (strict) {
               throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         /**
          * Validation runs only after all changes are applied, so the members are checked together
          * rather than one at a time. A fault leaves earlier changes applied.
          */
         public void update(final Machine.RegisterSpec o, final Map<String, Object> changes) {
            for (final Map.Entry<String, Object> entry : changes.entrySet()) {
               setMember(o, entry.getKey(), entry.getValue(), true);
            }
            validate(o);
         }

         public Class<Machine.RegisterSpec> getDataObjectClass() { return Machine.RegisterSpec.class; }
         public Machine.RegisterSpec create() { return new Machine.RegisterSpec(); }
         /**
          * Reads without strict naming but still through the setters, so a stored null in a
          * required member raises a fault.
          */
         @SuppressWarnings({"unchecked", "rawtypes"})
         public void read (
                  final Machine.RegisterSpec o,
                  final DALEntityDefinition entityDefn,
                  final DALObjectStore.DALPartialObject object) {
            for (final Map.Entry<String, Object> entry :
                 (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(object)) {
               setMember(o, entry.getKey(), entry.getValue(), false);
            }
         }

         /**
          * Only members that have an attribute definition are written.
          */
         public void write(
                  final Machine.RegisterSpec o,
                  final DALEntityDefinition entityDefn,
                  final DALObjectStore.DALPartialObject object) {
            if (entityDefn.getAttrDefn(cNameDnsName) != null) {
               entityDefn.setInPartialObject(object, cNameDnsName, o.dnsName);
            }
            if (entityDefn.getAttrDefn(cNameOperatingSystem) != null) {
               entityDefn.setInPartialObject(object, cNameOperatingSystem, o.operatingSystem);
            }
            if (entityDefn.getAttrDefn(cNameDesktop) != null) {
               entityDefn.setInPartialObject(object, cNameDesktop, o.desktop);
            }
            if (entityDefn.getAttrDefn(cNameSource) != null) {
               entityDefn.setInPartialObject(object, cNameSource, o.source);
            }
         }

         /**
          * A null value passes the cast and is returned as null even for the required members;
          * null is rejected only by the setters.
          */
         public Object checkForQuery(final String m, final Object object) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDnsName)) {
               try {
                  return ((String) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                        String.class,
                                                        "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameOperatingSystem)) {
               try {
                  return ((String) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                        String.class,
                                                        "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameDesktop)) {
               try {
                  return ((DesktopId) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                        DesktopId.class,
                                                        "Invalid argument type for this member.");
               }
            } else if (m.equals(cNameSource)) {
               try {
                  return ((String) object);
               } catch(final ClassCastException ex) {
                  throw FaultUtil.createInvalidType(m,
                                                        String.class,
                                                        "Invalid argument type for this member.");
               }
            } else {
              throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         public Class<?> getClass(final String m) {
            if (m == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (m.equals(cNameDnsName)) {
               return String.class;
            } else if (m.equals(cNameOperatingSystem)) {
               return String.class;
            } else if (m.equals(cNameDesktop)) {
               return DesktopId.class;
            } else if (m.equals(cNameSource)) {
               return String.class;
            } else {
              throw FaultUtil.createInvalidArgument(m, "Invalid member name.");
            }
         }

         /**
          * Assumes dnsName and operatingSystem are set; after create() alone they are null.
          */
         public void validate(final Machine.RegisterSpec o) {
	    // dnsName must hold 1 to 255 characters; "." does not match line terminators, so a name
	    // with a newline fails. A null dnsName makes Pattern.matches throw rather than produce a
	    // fault, so validate assumes setDnsName has already run on this object.
	    if (!Pattern.matches(".{1,255}", o.dnsName)) {
		throw FaultUtil.createInvalidArgument(cNameDnsName, "Invalid value for member");
	   }
	    // operatingSystem must equal one of these exact, case-sensitive labels; a null value fails
	    // every equals check and is rejected here. Adding a supported system means adding its
	    // exact label to this chain.
	    if (!"Linux (other)".equals(o.operatingSystem) &&
		!"Linux Server (other)".equals(o.operatingSystem) &&
		!"Linux (Red Hat Enterprise Linux)".equals(o.operatingSystem) &&
		!"Linux (SUSE Linux Enterprise Server)".equals(o.operatingSystem) &&
		!"Linux (Ubuntu)".equals(o.operatingSystem) &&
		!"Linux (CentOS)".equals(o.operatingSystem) &&
		!"Windows XP".equals(o.operatingSystem) &&
		!"Windows Vista".equals(o.operatingSystem) &&
		!"Windows 7".equals(o.operatingSystem) &&
		!"Windows 8".equals(o.operatingSystem) &&
		!"Windows 10".equals(o.operatingSystem) &&
		!"Windows 11".equals(o.operatingSystem) &&
		!"Windows Server 2008R2".equals(o.operatingSystem) &&
		!"Windows Server 2012".equals(o.operatingSystem) &&
		!"Windows Server 2012R2".equals(o.operatingSystem) &&
		!"Windows Server 10".equals(o.operatingSystem) &&
		!"Windows Server 2016".equals(o.operatingSystem)) {
		throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member");
	}

	    // source is optional: null and "" both pass. Otherwise every character must be a visible
	    // ASCII character or a space or tab, so "vm 01" passes while a newline or any non-ASCII
	    // letter fails.
	    if (o.source != null &&
		!"".equals(o.source) &&
		!Pattern.matches("[\\p{Graph}\\p{Blank}]+", o.source)) {
		throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
	}
         }



	 /**
	  * A null spec counts as all members null, so diffing against null lists every member that is
	  * set.
	  */
	 public List<ChangeDescription> diff (
	                                      final Machine.RegisterSpec left,
	                                      final Machine.RegisterSpec right) {
			final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

			final String leftFieldDnsName = (left == null) ? null : left.dnsName;
			final String rightFieldDnsName = (right == null) ? null : right.dnsName;
			if (!DiffUtil.equals(leftFieldDnsName, rightFieldDnsName)) {
				changes.add(new ChangeDescription(cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldDnsName), DiffUtil.objectToString(rightFieldDnsName)));
			}

			final String leftFieldOperatingSystem = (left == null) ? null : left.operatingSystem;
			final String rightFieldOperatingSystem = (right == null) ? null : right.operatingSystem;
			if (!DiffUtil.equals(leftFieldOperatingSystem, rightFieldOperatingSystem)) {
				changes.add(new ChangeDescription(cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldOperatingSystem), DiffUtil.objectToString(rightFieldOperatingSystem)));
			}

			final DesktopId leftFieldDesktop = (left == null) ? null : left.desktop;
			final DesktopId rightFieldDesktop = (right == null) ? null : right.desktop;
			if (!DiffUtil.equals(leftFieldDesktop, rightFieldDesktop)) {
				changes.add(new ChangeDescription(cNameDesktop, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldDesktop), DiffUtil.objectToString(rightFieldDesktop)));
			}

			final String leftFieldSource = (left == null) ? null : left.source;
			final String rightFieldSource = (right == null) ? null : right.source;
			if (!DiffUtil.equals(leftFieldSource, rightFieldSource)) {
				changes.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(leftFieldSource), DiffUtil.objectToString(rightFieldSource)));
			}

			return changes;
	 }





	 }


}
