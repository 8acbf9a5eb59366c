package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastoreId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups server-side helpers for desktop resources; each nested util maps a data object to and
 * from dotted member names.
 */
public interface DesktopUtil {

	/**
	 * Maps view composer storage settings to and from their member names,
	 * checks values, and compares two settings objects.
	 */
	class ViewComposerStorageSettingsUtil implements ServerUtil<Desktop.ViewComposerStorageSettings> {

		/**
		 * Default values for the two flags; nothing in this class reads them, so callers apply
		 * them themselves.
		 */
		static public final boolean DEFAULT_USE_SEPARATE_DATASTORES_REPLICA_AND_OS_DISKS = false;
		static public final boolean DEFAULT_USE_NATIVE_SNAPSHOTS = false;
		
		/**
		 * Either empty or the root name followed by a dot, so every member name below is fully
		 * qualified from the root.
		 */
		private final String prefix;
		private final String cNameUseSeparateDatastoresReplicaAndOSDisks;
		private final String cNameReplicaDiskDatastore;
		private final String cNameUseNativeSnapshots;
		private final String cNameSpaceReclamationSettings;
		private final String cNamePersistentDiskSettings;
		private final String cNameNonPersistentDiskSettings;
		private final SpaceReclamationSettingsUtil spaceReclamationSettingsUtil;
		private final PersistentDiskSettingsUtil persistentDiskSettingsUtil;
		private final NonPersistentDiskSettingsUtil nonPersistentDiskSettingsUtil;
		
		/**
		 * Construct my util.
		 */
		public ViewComposerStorageSettingsUtil() {
			// A null root gives unprefixed member names such as "useNativeSnapshots".
			this(null);
		}
		
		/**
		 * Construct my util.
		 * @param rootName
		 * 		name of the root
		 */
		public ViewComposerStorageSettingsUtil(
				String rootName) {
			// prefix and member names
			if (rootName == null) {
				// With no root, names stay bare and no leading dot is added.
				prefix = "";
			} else {
				// For root "storage" this gives "storage." and a member name such as
				// "storage.useNativeSnapshots".
				prefix = rootName + ".";
			}
			cNameUseSeparateDatastoresReplicaAndOSDisks = prefix + "useSeparateDatastoresReplicaAndOSDisks";
			cNameReplicaDiskDatastore = prefix + "replicaDiskDatastore";
			cNameUseNativeSnapshots = prefix + "useNativeSnapshots";
			cNameSpaceReclamationSettings = prefix + "spaceReclamationSettings";
			// Each nested util is built from this level's full member name, so its own names sit
			// one level deeper under this prefix.
			spaceReclamationSettingsUtil = new SpaceReclamationSettingsUtil(cNameSpaceReclamationSettings);
			cNamePersistentDiskSettings = prefix + "persistentDiskSettings";
			persistentDiskSettingsUtil = new PersistentDiskSettingsUtil(cNamePersistentDiskSettings);
			cNameNonPersistentDiskSettings = prefix + "nonPersistentDiskSettings";
			nonPersistentDiskSettingsUtil = new NonPersistentDiskSettingsUtil(cNameNonPersistentDiskSettings);
		}
		
		/**
		 * The setMember, checkForQuery and getClass methods of the enclosing util route a name
		 * here when it starts with this value.
		 */
		public String getPrefix() {
			return prefix;
		}
		
		/**
		 * Set the use separate datastores replica and os disks.
		 * @param obj
		 * 		object
		 * @param arg
		 * 		flag
		 */
		public void setUseSeparateDatastoresReplicaAndOSDisks(
				Desktop.ViewComposerStorageSettings obj,
				Object arg) {
			// set value
			if (arg == null) {
				// The flag is a primitive boolean, so null cannot be stored and is rejected rather
				// than turned into false.
				throw FaultUtil.createInvalidArgument(cNameUseSeparateDatastoresReplicaAndOSDisks, "A null value is invalid.");
			} else {
				if (arg instanceof Boolean) {
					// Only a Boolean is accepted; strings such as "true" are not parsed and fall
					// through to the type fault.
					obj.useSeparateDatastoresReplicaAndOSDisks = ((Boolean) arg).booleanValue();
				} else {
					throw FaultUtil.createInvalidType(cNameUseSeparateDatastoresReplicaAndOSDisks, Boolean.class, "Invalid argument type for this member.");
				}
			}
		}
		
		/**
		 * Set the replica disk datastore id.
		 * @param obj
		 * 		object
		 * @param arg
		 * 		id
		 */
		public void setReplicaDiskDatastore(
				Desktop.ViewComposerStorageSettings obj,
				Object arg) {
			// set value
			if (arg == null) {
				// Unlike the flags, the datastore may be cleared. The rule that it must be set
				// when separate datastores are used is checked later in validate, not here.
				obj.replicaDiskDatastore = null;
			} else {
				if (arg instanceof DatastoreId) {
					obj.replicaDiskDatastore = (DatastoreId) arg;
				} else {
					throw FaultUtil.createInvalidType(cNameReplicaDiskDatastore, DatastoreId.class, "Invalid argument type for this member.");
				}
			}
		}
		
		/**
		 * Set the use native snapshots.
		 * 
		 * @param obj
		 * 		object
		 * @param arg
		 * 		flag
		 */
		public void setUseNativeSnapshots(
				Desktop.ViewComposerStorageSettings obj,
				Object arg) {
			// set value
			if (arg == null) {
				// Same rule as the other flag: a primitive boolean cannot hold null.
				throw FaultUtil.createInvalidArgument(cNameUseNativeSnapshots, "A null value is invalid.");
			} else {
				if (arg instanceof Boolean) {
					obj.useNativeSnapshots = ((Boolean) arg).booleanValue();
				} else {
					throw FaultUtil.createInvalidType(cNameUseNativeSnapshots, Boolean.class, "Invalid argument type for this member.");
				}
			}
		}
		
		/**
		 * Set the space reclamation settings.
		 * @param obj
		 * 		object
		 * @param arg
		 * 		settings
		 */
		public void setSpaceReclamationSettings(
				Desktop.ViewComposerStorageSettings obj,
				Object arg) {
			// set value
			if (arg == null) {
				// The whole settings object cannot be removed by assigning null; individual
				// members are changed through their dotted names instead.
				throw FaultUtil.createInvalidArgument(cNameSpaceReclamationSettings, "A null value is invalid.");
			} else {
				if (arg instanceof Desktop.SpaceReclamationSettings) {
					obj.spaceReclamationSettings = (Desktop.SpaceReclamationSettings) arg;
				} else {
					throw FaultUtil.createInvalidType(cNameSpaceReclamationSettings, Desktop.SpaceReclamationSettings.class, "Invalid argument type for this member.");
				}
			}
		}
		
		/**
		 * Set the persistent disk settings.
		 * @param obj
		 * 		object
		 * @param arg
		 * 		settings
		 */
		public void setPersistentDiskSettings(
				Desktop.ViewComposerStorageSettings obj,
				Object arg) {
			// set value
			if (arg == null) {
				throw FaultUtil.createInvalidArgument(cNamePersistentDiskSettings, "A null value is invalid.");
			} else {
				if (arg instanceof Desktop.PersistentDiskSettings) {
					obj.persistentDiskSettings = (Desktop.PersistentDiskSettings) arg;
				} else {
					throw FaultUtil.createInvalidType(cNamePersistentDiskSettings, Desktop.PersistentDiskSettings.class, "Invalid argument type for this member.");
				}
			}
		}
		
		/**
		 * Set the non-persistent disk settings.
		 * @param obj
		 * 		object
		 * @param arg
		 * 		settings
		 */
		@Deprecated
		public void setNonPersistentDiskSettings(
				Desktop.ViewComposerStorageSettings obj,
				Object arg) {
			// set value
			if (arg == null) {
				// Null is rejected here too, even though write and diff both accept a missing
				// non-persistent settings object.
				throw FaultUtil.createInvalidArgument(cNameNonPersistentDiskSettings, "A null value is invalid.");
			} else {
				if (arg instanceof Desktop.NonPersistentDiskSettings) {
					obj.nonPersistentDiskSettings = (Desktop.NonPersistentDiskSettings) arg;
				} else {
					throw FaultUtil.createInvalidType(cNameNonPersistentDiskSettings, Desktop.NonPersistentDiskSettings.class, "Invalid argument type for this member.");
				}
			}
		}
		
		/**
		 * Routes one member by name. Each exact name is tested before the prefix test for the same
		 * member, so a whole-object assignment is never handed to the nested util. When
		 * enforceReadOnly is false, unknown names are ignored without error.
		 */
		public void setMember(
				Desktop.ViewComposerStorageSettings obj,
				String name,
				Object arg,
				boolean enforceReadOnly) {
			// error if name is null
			if (name == null) {
				// Checked first because every branch below calls equals on the name.
				throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
			}
			// use separate datastore and os disks?
			if (name.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
				// set the use separate datastores flag
				setUseSeparateDatastoresReplicaAndOSDisks(obj, arg);
			} else
			// replica disk datastore?
			if (name.equals(cNameReplicaDiskDatastore)) {
				// set the replica disk datastore id
				setReplicaDiskDatastore(obj, arg);
			} else
			// use native snapshots?
			if (name.equals(cNameUseNativeSnapshots)) {
				// set the use native snapshots flag
				setUseNativeSnapshots(obj, arg);
			} else
			// space reclamation settings?
			if (name.equals(cNameSpaceReclamationSettings)) {
				// set the space reclamation settings
				setSpaceReclamationSettings(obj, arg);
			} else
			// space reclamation settings member?
			if (name.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
				// create the settings if necessary
				if (obj.spaceReclamationSettings == null) {
					// A nested member can arrive before, or without, its parent object, so an
					// empty parent is created for it to be set on.
					obj.spaceReclamationSettings = new Desktop.SpaceReclamationSettings();
				}
				// set the member
				spaceReclamationSettingsUtil.setMember(obj.spaceReclamationSettings, name, arg, enforceReadOnly);
			} else
			// persistent disk settings?
			if (name.equals(cNamePersistentDiskSettings)) {
				// enforcing read only?
				if (enforceReadOnly) {
					// error
					throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
				}
				// set the persistent disk settings
				setPersistentDiskSettings(obj, arg);
			} else
			// persistent disk settings member?
			if (name.startsWith(persistentDiskSettingsUtil.getPrefix())) {
				// auto-create the settings if necessary
				if (obj.persistentDiskSettings == null) {
					obj.persistentDiskSettings = new Desktop.PersistentDiskSettings();
				}
				// set the member
				persistentDiskSettingsUtil.setMember(obj.persistentDiskSettings, name, arg, enforceReadOnly);
			} else
			// non-persistent disk settings?
			if (name.equals(cNameNonPersistentDiskSettings)) {
				// enforcing read only?
				if (enforceReadOnly) {
					// error
					throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
				}
				// set the non-persistent disk settings
				setNonPersistentDiskSettings(obj, arg);
			} else
			// non-persistent disk settings member?
			if (name.startsWith(nonPersistentDiskSettingsUtil.getPrefix())) {
				// auto-create the settings if necessary
				if (obj.nonPersistentDiskSettings == null) {
					obj.nonPersistentDiskSettings = new Desktop.NonPersistentDiskSettings();
				}
				// set the member
				nonPersistentDiskSettingsUtil.setMember(obj.nonPersistentDiskSettings, name, arg, enforceReadOnly);
			} else 
			// enforcing read only?
			if (enforceReadOnly) {
				// error
				throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
			}
		}
		
		/**
		 * Applies a client update. Every entry is set with read-only enforcement, and validation
		 * runs once at the end so that cross-member rules see the final combination. If a setter
		 * or validate throws, the members already set stay changed on obj.
		 */
		public void update(
				Desktop.ViewComposerStorageSettings obj,
				Map<String, Object> updateObj) {
			// update members
			for (Map.Entry<String, Object> entry : updateObj.entrySet()) {
				// Passing true rejects unknown names and whole-object replacement of the
				// persistent and non-persistent settings.
				setMember(obj, entry.getKey(), entry.getValue(), true);
			}
			// now validate
			validate(obj);
		}
		
		@Override
		public Class<Desktop.ViewComposerStorageSettings> getDataObjectClass() {
			return Desktop.ViewComposerStorageSettings.class;
		}
		
		@Override
		public Desktop.ViewComposerStorageSettings create() {
			return new Desktop.ViewComposerStorageSettings();
		}
		
		/**
		 * Fills obj from stored attributes. Read-only enforcement is off here, so attributes this
		 * class does not know are ignored rather than failing the load.
		 */
		@Override
		public void read(
				Desktop.ViewComposerStorageSettings obj,
				DALEntityDefinition entityDefn,
				DALObjectStore.DALPartialObject partialObj) {
			// update members from the stored values
			for (Map.Entry<String, Object> nv : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(partialObj)) {
				// The raw-Set cast is unchecked; each key is expected to be a String member name.
				setMember(obj, nv.getKey(), nv.getValue(), false);
			}
		}
		
		/**
		 * Writes only the attributes that the entity definition declares, so a definition without
		 * a member leaves it out instead of failing.
		 */
		@Override
		public void write(
				Desktop.ViewComposerStorageSettings obj,
				DALEntityDefinition entityDefn,
				DALObjectStore.DALPartialObject partialObj) {
			// write out use separate replica and OS disks flag
			if (entityDefn.getAttrDefn(cNameUseSeparateDatastoresReplicaAndOSDisks) != null) {
				// The primitive flag is always written when declared, so false is stored
				// explicitly rather than omitted.
				entityDefn.setInPartialObject(partialObj, cNameUseSeparateDatastoresReplicaAndOSDisks, obj.useSeparateDatastoresReplicaAndOSDisks);
			}
			// write out replica disk datastore
			if (entityDefn.getAttrDefn(cNameReplicaDiskDatastore) != null) {
				// A null datastore is written as null, which clears any stored value.
				entityDefn.setInPartialObject(partialObj, cNameReplicaDiskDatastore, obj.replicaDiskDatastore);
			}
			// write out use native snapshots
			if (entityDefn.getAttrDefn(cNameUseNativeSnapshots) != null) {
				entityDefn.setInPartialObject(partialObj, cNameUseNativeSnapshots, obj.useNativeSnapshots);
			}
			// write out space reclamation settings
			if (obj.spaceReclamationSettings != null) {
				// A missing nested object writes nothing, so its stored attributes are left as
				// they were.
				spaceReclamationSettingsUtil.write(obj.spaceReclamationSettings, entityDefn, partialObj);
			}
			// write out persistent disk settings
			if (obj.persistentDiskSettings != null) {
				persistentDiskSettingsUtil.write(obj.persistentDiskSettings, entityDefn, partialObj);
			}
			// write out non-persistent disk settings
			if (obj.nonPersistentDiskSettings != null) {
				nonPersistentDiskSettingsUtil.write(obj.nonPersistentDiskSettings, entityDefn, partialObj);
			}
		}
		
		/**
		 * Converts a query value for the named member. Complex members cannot be queried directly;
		 * only their leaf members can.
		 */
		@Override
		public Object checkForQuery(
				String name,
				Object obj) {
			// error if name is null
			if (name == null) {
				throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
			}
			// use separate persistent and replica disks?
			if (name.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
				// validate argument
				try {
					// A value of the wrong type is turned into an invalid-type fault instead of
					// escaping as a ClassCastException.
					return ((Boolean) obj).booleanValue();
				}
				catch (ClassCastException e) {
					throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
				}
			}
			// replica disk datastore?
			if (name.equals(cNameReplicaDiskDatastore)) {
				// validate argument; datastore id could be null
				try {
					// Casting null succeeds, so a null datastore id passes through as a query
					// value.
					return (DatastoreId) obj;
				}
				catch (ClassCastException e) {
					throw FaultUtil.createInvalidType(name, DatastoreId.class, "Invalid argument type for this member.");
				}
			}
			// use native snapshots?
			if (name.equals(cNameUseNativeSnapshots)) {
				// validate argument
				try {
					return ((Boolean) obj).booleanValue();
				}
				catch (ClassCastException e) {
					throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
				}
			}
			// space reclamation settings?
			if (name.equals(cNameSpaceReclamationSettings)) {
				// error
				throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
			}
			// space reclamation settings member?
			if (name.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
				// check the member
				return spaceReclamationSettingsUtil.checkForQuery(name, obj);
			}
			// persistent disk settings?
			if (name.equals(cNamePersistentDiskSettings)) {
				// error
				throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
			}
			// persistent disk settings member?
			if (name.startsWith(persistentDiskSettingsUtil.getPrefix())) {
				// check the member
				return persistentDiskSettingsUtil.checkForQuery(name, obj);
			}
			// non-persistent disk settings?
			if (name.equals(cNameNonPersistentDiskSettings)) {
				// error
				throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
			}
			// non-persistent disk settings member?
			if (name.startsWith(nonPersistentDiskSettingsUtil.getPrefix())) {
				// check the member
				return nonPersistentDiskSettingsUtil.checkForQuery(name, obj);
			} else 
			// default
			{
				// error if we can't find it
				throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
			}
		}
		
		/**
		 * Returns the declared type for a member name, recursing into the nested utils for dotted
		 * names, and fails on unknown names.
		 */
		@Override
		public Class<?> getClass(
				String name) {
			// name is null?
			if (name == null) {
				// error
				throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
			}
			// use separate persistent and replica disks?
			if (name.equals(cNameUseSeparateDatastoresReplicaAndOSDisks)) {
				// return the type
				return Boolean.class;
			}
			// replica disk datastore?
			if (name.equals(cNameReplicaDiskDatastore)) {
				// return the type; datastore id could be null
				return DatastoreId.class;
			}
			// use native snapshots?
			if (name.equals(cNameUseNativeSnapshots)) {
				// return the type
				return Boolean.class;
			}
			// space reclamation settings?
			if (name.equals(cNameSpaceReclamationSettings)) {
				// return the type
				return Desktop.SpaceReclamationSettings.class;
			}
			// space reclamation settings member?
			if (name.startsWith(spaceReclamationSettingsUtil.getPrefix())) {
				// return the type
				return spaceReclamationSettingsUtil.getClass(name);
			}
			// persistent disk settings?
			if (name.equals(cNamePersistentDiskSettings)) {
				// return the type
				return Desktop.PersistentDiskSettings.class;
			}
			// persistent disk settings member?
			if (name.startsWith(persistentDiskSettingsUtil.getPrefix())) {
				// return the type
				return persistentDiskSettingsUtil.getClass(name);
			}
			// non-persistent disk settings?
			if (name.equals(cNameNonPersistentDiskSettings)) {
				// return the type
				return Desktop.NonPersistentDiskSettings.class;
			}
			// non-persistent disk settings member?
			if (name.startsWith(nonPersistentDiskSettingsUtil.getPrefix())) {
				// return the type
				return nonPersistentDiskSettingsUtil.getClass(name);
			}
			// default
			{
				// error if we can't find it
				throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
			}
		}
		
		/**
		 * Enforces the cross-member rule and then delegates to each nested util that is present.
		 * Missing nested objects are not an error here.
		 */
		public void validate(
				Desktop.ViewComposerStorageSettings obj) {
			// make sure replica datastore argument exists if using separate replica and OS disks
			if (obj.replicaDiskDatastore == null && obj.useSeparateDatastoresReplicaAndOSDisks) {
				// A replica datastore is required only when separate datastores are requested;
				// with the flag false a null datastore is allowed.
				throw FaultUtil.createInvalidArgument(cNameReplicaDiskDatastore, "A null value is invalid.");
			}
			// space reclamation settings
			if (obj.spaceReclamationSettings != null) {
				spaceReclamationSettingsUtil.validate(obj.spaceReclamationSettings);
			}
			// persistent disk settings
			if (obj.persistentDiskSettings != null) {
				persistentDiskSettingsUtil.validate(obj.persistentDiskSettings);
			}
			// non-persistent disk settings
			if (obj.nonPersistentDiskSettings != null) {
				nonPersistentDiskSettingsUtil.validate(obj.nonPersistentDiskSettings);
			}
		}
		
		/**
		 * Either side may be null, meaning the object is absent. Each primitive member of an
		 * absent side becomes null, so diffing null against a present object reports every flag as
		 * modified, while two nulls report nothing.
		 */
		@Override
		public List<ChangeDescription> diff(
				Desktop.ViewComposerStorageSettings obj1,
				Desktop.ViewComposerStorageSettings obj2) {
			// begin list of differences
			List<ChangeDescription> ccs = new ArrayList<ChangeDescription>();
			// calculate use separate persistent and replica disk deltas
			Boolean useSeparate1 = (obj1 == null) ? null : Boolean.valueOf(obj1.useSeparateDatastoresReplicaAndOSDisks);
			// Boxed so that an absent object (null) can be told apart from an explicit false.
			Boolean useSeparate2 = (obj2 == null) ? null : Boolean.valueOf(obj2.useSeparateDatastoresReplicaAndOSDisks);
			if (!DiffUtil.equals(useSeparate1, useSeparate2)) {
				// Values are recorded as strings, old value first and new value second.
				ccs.add(new ChangeDescription(cNameUseSeparateDatastoresReplicaAndOSDisks, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(useSeparate1), DiffUtil.objectToString(useSeparate2)));
			}
			// calculate replica disk datastore deltas
			DatastoreId replicaDiskDatastore1 = (obj1 == null) ? null : obj1.replicaDiskDatastore;
			DatastoreId replicaDiskDatastore2 = (obj2 == null) ? null : obj2.replicaDiskDatastore;
			if (!DiffUtil.equals(replicaDiskDatastore1, replicaDiskDatastore2)) {
				ccs.add(new ChangeDescription(cNameReplicaDiskDatastore, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(replicaDiskDatastore1), DiffUtil.objectToString(replicaDiskDatastore2)));
			}
			// calculate use native snapshots deltas
			Boolean useNativeSnapshots1 = (obj1 == null) ? null : Boolean.valueOf(obj1.useNativeSnapshots);
			Boolean useNativeSnapshots2 = (obj2 == null) ? null : Boolean.valueOf(obj2.useNativeSnapshots);
			if (!DiffUtil.equals(useNativeSnapshots1, useNativeSnapshots2)) {
				ccs.add(new ChangeDescription(cNameUseNativeSnapshots, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(useNativeSnapshots1), DiffUtil.objectToString(useNativeSnapshots2)));
			}
			// calculate space reclamation settings deltas
			Desktop.SpaceReclamationSettings spaceReclamationSettings1 = (obj1 == null) ? null : obj1.spaceReclamationSettings;
			Desktop.SpaceReclamationSettings spaceReclamationSettings2 = (obj2 == null) ? null : obj2.spaceReclamationSettings;
			// Nested diffs receive nulls when the parent or the nested object is missing, and are
			// expected to handle them.
			ccs.addAll(spaceReclamationSettingsUtil.diff(spaceReclamationSettings1, spaceReclamationSettings2));
			// calculate persistent disk settings deltas
			Desktop.PersistentDiskSettings persistentDiskSettings1 = (obj1 == null) ? null : obj1.persistentDiskSettings;
			Desktop.PersistentDiskSettings persistentDiskSettings2 = (obj2 == null) ? null : obj2.persistentDiskSettings;
			ccs.addAll(persistentDiskSettingsUtil.diff(persistentDiskSettings1, persistentDiskSettings2));
			// calculate non-persistent disk settings deltas
			Desktop.NonPersistentDiskSettings nonPersistentDiskSettings1 = (obj1 == null) ? null : obj1.nonPersistentDiskSettings;
			Desktop.NonPersistentDiskSettings nonPersistentDiskSettings2 = (obj2 == null) ? null : obj2.nonPersistentDiskSettings;
			ccs.addAll(nonPersistentDiskSettingsUtil.diff(nonPersistentDiskSettings1, nonPersistentDiskSettings2));
			// return the list
			return ccs;
		}
	}
}
