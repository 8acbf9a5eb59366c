package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualDiskId;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.AttachSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.DeleteSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.DetachSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.PersistentDiskGeneralData;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.PersistentDiskIncompatibleReasons;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.PersistentDiskInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.PersistentDiskRecreateMachineInfo;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.PersistentDiskSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.PersistentDiskStorageData;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.RecreateMachineSpec;
import com.vmware.vdi.vlsi.binding.vdi.resources.PersistentDisk.ReplaceSpec;
import com.vmware.vdi.vlsi.constants.vdi.resources.PersistentDiskConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

@Deprecated
public interface PersistentDiskUtil {

   @Deprecated
	public static class PersistentDiskSpecUtil implements ServerUtil<PersistentDiskSpec> {


		private final String cNameVirtualDisk;
		private final String cNameAccessGroup;
		private final String cNameDesktop;
		private final String cNameUser;
		private final String prefix;


		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public PersistentDiskSpecUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public PersistentDiskSpecUtil(final String namePrefix) {
			// A null prefix gives bare names such as "virtualDisk". A prefix "a" gives
			// "a.virtualDisk". An empty string gives ".virtualDisk", because only null is treated
			// as the root.
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}
			this.cNameVirtualDisk = this.prefix + "virtualDisk";
			this.cNameAccessGroup = this.prefix + "accessGroup";
			this.cNameDesktop = this.prefix + "desktop";
			this.cNameUser = this.prefix + "user";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		public void setVirtualDisk(final PersistentDiskSpec spec,
										final Object virtualDisk) {
			// The virtual disk is required, so null is rejected. The optional desktop and user
			// members below accept null and clear the field.
			if (null == virtualDisk) {
				throw FaultUtil.createInvalidArgument(this.cNameVirtualDisk,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				// The cast checks the runtime type, and a mismatch is reported as an InvalidType
				// fault naming this member instead of escaping as ClassCastException.
				spec.virtualDisk = (VirtualDiskId)virtualDisk;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameVirtualDisk,
						VirtualDiskId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setAccessGroup(final PersistentDiskSpec spec,
						final Object accessGroup) {
			if (null == accessGroup) {
				throw FaultUtil.createInvalidArgument(this.cNameAccessGroup,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				spec.accessGroup = (AccessGroupId)accessGroup;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameAccessGroup,
						AccessGroupId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setDesktop(final PersistentDiskSpec spec,
										final Object desktop) {
			if (null == desktop) {
				// A null desktop clears the field, unlike virtualDisk and accessGroup, which
				// reject null.
				spec.desktop = null;
			} else {
				try {
					spec.desktop = (DesktopId)desktop;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameDesktop,
							DesktopId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}


		public void setUser(final PersistentDiskSpec spec,
										final Object user) {
			if (null == user) {
				spec.user = null;
			} else {
				try {
					spec.user = (UserOrGroupId)user;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameUser,
							UserOrGroupId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}


		/**
		 * Sets the value of a named data member on a PersistentDiskSpec data object.
		 *
		 * @param persistentDiskSpec The PersistentDiskSpec object to update.
		 * @param memberName The name of the member to set.
		 * @param value      The new value of the field to update.
		 * @param strict     If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                         correctly formatted.
		 * @throws InvalidType     If the type of any member of the
		 *                         dataMap is different from what is needed.
		 */
		public void setMember(final PersistentDiskSpec persistentDiskSpec,
									final String memberName,
									final Object value,
									final boolean strict) {
			// A null name cannot be matched, so it is rejected in every mode. The fault names the
			// member "null".
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameVirtualDisk)) {
				setVirtualDisk(persistentDiskSpec,value);
			} else if (memberName.equals(this.cNameAccessGroup)) {
				setAccessGroup(persistentDiskSpec,value);
			} else if (memberName.equals(this.cNameDesktop)) {
				setDesktop(persistentDiskSpec,value);
			} else if (memberName.equals(this.cNameUser)) {
				setUser(persistentDiskSpec,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[] {});
			}
		}


		/**
		 * Updates fields of a PersistentDiskSpec data object from the dataMap input parameter.
		 *
		 * @param spec          The PersistentDiskSpec data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                         correctly formatted.
		 * @throws InvalidType     if the type of any member of the
		 *                         dataMap is different from what is needed.
		 */
		public void update(final PersistentDiskSpec spec,
										final Map<String, Object> dataMap) {
			// Every key must be one of this object's full prefixed names. Strict mode rejects
			// unknown keys, so a map key of "virtualDisk" fails when the prefix is "a" (the
			// expected key is "a.virtualDisk").
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(spec, entry.getKey(), entry.getValue(), true);
			}
			// Validation runs only after every entry has been applied. If a later entry throws,
			// the earlier entries are already written to the spec, so the object can be left
			// partly updated.
			validate(spec);
		}


		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the PersistentDiskSpec class.
		 */
		@Override
		public Class<PersistentDiskSpec> getDataObjectClass() {
			return PersistentDiskSpec.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		@Override
		public PersistentDiskSpec create() {
			return new PersistentDiskSpec();
		}

		/**
		 * Reads a DAL data object into a PersistentDiskSpec Data Object.
		 *
		 * @param spec      A PersistentDiskSpec data object to fill.
		 * @param entityDef The PersistentDiskSpec entity definition that corresponds to the partialObj type.
		 * @param partialObj      The PersistentDiskSpec DAL object to map to a data object.
		 */
		@Override
		public void read(final PersistentDiskSpec spec,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				// Strict is off while reading, so attributes the entity stores that this object
				// does not know are ignored. Members that update() treats as read-only can still
				// be filled.
				setMember(spec, entry.getKey(),entry.getValue(),false);
			}
		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param spec      A PersistentDiskSpec object to be persisted.
		 * @param entityDef The PersistentDiskSpec entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj      The PersistentDiskSpec DAL object to map data objects to.
		 */
		@Override
		public void write(final PersistentDiskSpec spec,
			 							final DALEntityDefinition entityDef,
			 							final DALPartialObject partialObj) {
			// Only attributes that the entity definition declares are written, so one helper can
			// serve entity shapes that hold just some of these fields. A null field is still
			// written as null when its attribute exists.
			if (entityDef.getAttrDefn(this.cNameVirtualDisk) != null) {
				entityDef.setInPartialObject(partialObj, this.cNameVirtualDisk, spec.virtualDisk);
			}
			if (entityDef.getAttrDefn(this.cNameAccessGroup) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameAccessGroup, spec.accessGroup);
			}
			if (entityDef.getAttrDefn(this.cNameDesktop) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameDesktop, spec.desktop);
			}

			if (entityDef.getAttrDefn(this.cNameUser) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameUser, spec.user);
			}
		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		@Override
		public Object checkForQuery(final String memberName, final Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// Each known name returns the value cast to its member type. A null value passes the
			// cast and is returned as null.
			if (memberName.equals(this.cNameVirtualDisk)) {
				try {
					return (VirtualDiskId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							VirtualDiskId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameAccessGroup)) {
				try {
					return (AccessGroupId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							AccessGroupId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameDesktop)) {
				try {
					return (DesktopId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							DesktopId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameUser)) {
				try {
					return (UserOrGroupId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							UserOrGroupId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			// Reached for any name not listed above, in every mode, because queries have no
			// lenient mode.
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                         "memberName" that is "prefix."-prepended or that
		 *                         is not an allowed property.
		 */
		@Override
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameVirtualDisk)) {
				return VirtualDiskId.class;
			} else if (memberName.equals(this.cNameAccessGroup)) {
				return AccessGroupId.class;
			} else if (memberName.equals(this.cNameDesktop)) {
				return DesktopId.class;
			} else if (memberName.equals(this.cNameUser)) {
				return UserOrGroupId.class;
			}
			throw FaultUtil.createInvalidArgument(memberName,
					"Invalid member name.",
					new Object[] {});
		}


		/**
		 * Validates a PersistentDiskSpec data object.
		 *
		 * @param spec The PersistentDiskSpec data object to validate.
		 */
		public void validate(final PersistentDiskSpec spec) {

		}


		/**
		 * Every differing member is reported as MODIFY, even when one side is null. Either
		 * argument may be null and is then treated as having all members null.
		 */
		public List<ChangeDescription> diff(final PersistentDiskSpec sourcePersistentDiskSpec,
			 																final PersistentDiskSpec otherPersistentDiskSpec) {

			// Entries are added in a fixed member order: virtualDisk, accessGroup, desktop, user.
			final List<ChangeDescription> changeList = new ArrayList<>();
			final VirtualDiskId virtualDisk = (sourcePersistentDiskSpec == null ) ? null : sourcePersistentDiskSpec.virtualDisk;
			final VirtualDiskId otherVirtualDisk = (otherPersistentDiskSpec == null ) ? null : otherPersistentDiskSpec.virtualDisk;
			if (!DiffUtil.equals(virtualDisk, otherVirtualDisk)) {
				changeList.add(new ChangeDescription(this.cNameVirtualDisk,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(virtualDisk), DiffUtil.objectToString(otherVirtualDisk)));
			}
			final AccessGroupId accessGroup = (sourcePersistentDiskSpec == null ) ? null : sourcePersistentDiskSpec.accessGroup;
			final AccessGroupId otherAccessGroup = (otherPersistentDiskSpec == null ) ? null : otherPersistentDiskSpec.accessGroup;
			if (!DiffUtil.equals(accessGroup, otherAccessGroup)) {
				changeList.add(new ChangeDescription(this.cNameAccessGroup,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(accessGroup), DiffUtil.objectToString(otherAccessGroup)));
			}
			final DesktopId desktop = (sourcePersistentDiskSpec == null ) ? null : sourcePersistentDiskSpec.desktop;
			final DesktopId otherDesktop = (otherPersistentDiskSpec == null ) ? null : otherPersistentDiskSpec.desktop;
			if (!DiffUtil.equals(desktop, otherDesktop)) {
				changeList.add(new ChangeDescription(this.cNameDesktop,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(desktop), DiffUtil.objectToString(otherDesktop)));
			}
			final UserOrGroupId user = (sourcePersistentDiskSpec == null ) ? null : sourcePersistentDiskSpec.user;
			final UserOrGroupId otherUser = (otherPersistentDiskSpec == null ) ? null : otherPersistentDiskSpec.user;
			if (!DiffUtil.equals(user, otherUser)) {
				changeList.add(new ChangeDescription(this.cNameUser,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(user), DiffUtil.objectToString(otherUser)));
			}
			return changeList;
		}
	}



	/**
	 * This class sets all the persistent disk general data members with validation.
	 */
	@Deprecated
	public static class PersistentDiskGeneralDataUtil implements ServerUtil<PersistentDiskGeneralData> {

		private final String cNameDesktopName;
		private final String cNameStatus;
		private final String cNameName;
		private final String cNameDesktop;
		private final String cNameUser;
		private final String cNameMachine;
		private final String cNameMachineName;
		private final String cNameAccessGroup;
		private final String cNameUsage;
		private final String cNameLastAttachedTime;
		private final String prefix;


		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public PersistentDiskGeneralDataUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public PersistentDiskGeneralDataUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}
			this.cNameName = this.prefix + "name";
			this.cNameDesktop = this.prefix + "desktop";
			this.cNameDesktopName = this.prefix + "desktopName";
			this.cNameUser = this.prefix + "user";
			this.cNameMachine = this.prefix + "machine";
			this.cNameMachineName = this.prefix + "machineName";
			this.cNameAccessGroup = this.prefix + "accessGroup";
			this.cNameUsage = this.prefix + "usage";
			this.cNameStatus = this.prefix + "status";
			this.cNameLastAttachedTime = this.prefix + "lastAttachedTime";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}

		public void setName(final PersistentDiskGeneralData generalData,
										final Object name) {
			// The name may never be null, even during read(). A stored null name makes read()
			// throw.
			if (null == name) {
				throw FaultUtil.createInvalidArgument(this.cNameName,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				generalData.name = (String)name;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameName,
						String.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setDesktop(final PersistentDiskGeneralData generalData,
										final Object desktop) {
			if (null == desktop) {
				generalData.desktop = null;
			} else {
				try {
					generalData.desktop = (DesktopId)desktop;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameDesktop,
							DesktopId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}

		public void setDesktopName(final PersistentDiskGeneralData generalData,
								final Object desktopName) {
			if (null == desktopName) {
				generalData.desktopName = null;
			} else {
				try {
					generalData.desktopName = (String)desktopName;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameDesktopName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}

		public void setUser(final PersistentDiskGeneralData generalData,
									final Object user) {
			if (null == user) {
				generalData.user = null;
			} else {
				try {
					generalData.user = (UserOrGroupId)user;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameUser,
							UserOrGroupId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}


		public void setMachine(final PersistentDiskGeneralData generalData,
									final Object machine) {
			if (null == machine) {
				generalData.machine = null;
			} else {
				try {
					generalData.machine = (MachineId)machine;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameMachine,
							MachineId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}

		public void setMachineName(final PersistentDiskGeneralData generalData,
								 final Object machineName) {
			if (null == machineName) {
				generalData.machineName = null;
			} else {
				try {
					generalData.machineName = (String)machineName;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameMachineName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}


		public void setAccessGroup(final PersistentDiskGeneralData generalData,
			 										final Object accessGroup) {
			// The access group is required in every mode, including read().
			if (null == accessGroup) {
				throw FaultUtil.createInvalidArgument(this.cNameAccessGroup,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				generalData.accessGroup = (AccessGroupId)accessGroup;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameAccessGroup,
						AccessGroupId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}

		public void setUsage(final PersistentDiskGeneralData generalData,
										final Object usage) {
			// Usage must be non-null here. Whether its value is allowed is checked separately in
			// validate().
			if (null == usage) {
				throw FaultUtil.createInvalidArgument(this.cNameUsage,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				generalData.usage = (String)usage;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameUsage,
						String.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setStatus(final PersistentDiskGeneralData generalData,
			 										final Object status) {
			if (null == status) {
				throw FaultUtil.createInvalidArgument(this.cNameStatus,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				generalData.status = (String)status;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameStatus,
						String.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		/**
		 * A null last-attached time is allowed and clears the field.
		 */
		public void setLastAttachedTime(final PersistentDiskGeneralData generalData,
										final Object lastAttachedTime) {
			if (null == lastAttachedTime) {
				generalData.lastAttachedTime = null;
			} else {
				try {
					generalData.lastAttachedTime = (Calendar) lastAttachedTime;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameLastAttachedTime,
							Calendar.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}

		/**
		 * Sets the value of a named data member on a PersistentDiskGeneralData data object.
		 *
		 * @param generalData The PersistentDiskGeneralData object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final PersistentDiskGeneralData generalData,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// In strict mode name, machine, usage, status and lastAttachedTime are read-only, so
			// update() rejects them. read() uses non-strict mode to fill them from the store.
			if (memberName.equals(this.cNameName)) {
				// The read-only check comes before the setter, so a strict request fails even when
				// the value is valid.
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});
				}
				setName(generalData,value);
			} else if (memberName.equals(this.cNameDesktop)) {
				setDesktop(generalData,value);
			}else if (memberName.equals(this.cNameDesktopName)) {
				setDesktopName(generalData,value);
			}else if (memberName.equals(this.cNameUser)) {
				setUser(generalData,value);
			} else if (memberName.equals(this.cNameMachine)) {
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});
				}
				setMachine(generalData,value);
			} else if (memberName.equals(this.cNameMachineName)) {
				setMachineName(generalData,value);
			}else if (memberName.equals(this.cNameAccessGroup)) {
				setAccessGroup(generalData,value);
			}
			else if (memberName.equals(this.cNameUsage)) {
				if (strict){
					throw  FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});

				}
				setUsage(generalData,value);
			}
			else if (memberName.equals(this.cNameStatus)) {
				if (strict){
					throw  FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});

				}
				setStatus(generalData,value);
			}
			else if (memberName.equals(this.cNameLastAttachedTime)) {
				if (strict){
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});
				}
				setLastAttachedTime(generalData,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[] {});
			}
		}

		/**
		 * Updates fields of a PersistentDiskGeneralData data object from the dataMap input parameter.
		 *
		 * @param data The PersistentDiskGeneralData data object to update.
		 * @param dataMap The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final PersistentDiskGeneralData data,
								final Map<String, Object> dataMap) {
			// Keys must carry this helper's full prefix. Inside PersistentDiskInfo that prefix is
			// "general.", for example "general.user".
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(data, entry.getKey(), entry.getValue(), true);
			}
			validate(data);
		}

		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the PersistentDiskGeneralData class.
		 */
		public Class<PersistentDiskGeneralData> getDataObjectClass() {
			return PersistentDiskGeneralData.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public PersistentDiskGeneralData create() {
			return new PersistentDiskGeneralData();
		}

		/**
		 * Reads a DAL data object into a PersistentDiskGeneralData Data Object.
		 *
		 * @param generalData The PersistentDiskGeneralData data object to fill.
		 * @param entityDef The PersistentDiskGeneralData entity definition that corresponds to the partialObj type.
		 * @param partialObj The PersistentDiskGeneralData DAL object to map to a data object.
		 */
		public void read(final PersistentDiskGeneralData generalData,
							final DALEntityDefinition entityDef,
							final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(generalData, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param generalData The PersistentDiskGeneralData object to be persisted.
		 * @param entityDef The PersistentDiskGeneralData entity definition
		 *                        used to map an object of this class for storage.
		 * @param partialObj The PersistentDiskGeneralData DAL object to map data objects to.
		 */
		public void write(final PersistentDiskGeneralData generalData,
							final DALEntityDefinition entityDef,
							final DALPartialObject partialObj) {
			// Each attribute is written only when the entity definition declares it under the
			// prefixed name, for example "general.name" when this helper is nested.
			if (entityDef.getAttrDefn(this.cNameName) != null) {
				entityDef.setInPartialObject(partialObj, this.cNameName, generalData.name);
			}
			if (entityDef.getAttrDefn(this.cNameDesktop) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameDesktop, generalData.desktop);
			}
			if (entityDef.getAttrDefn(this.cNameDesktopName) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameDesktopName, generalData.desktopName);
			}
			if (entityDef.getAttrDefn(this.cNameUser) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameUser, generalData.user);
			}
			if (entityDef.getAttrDefn(this.cNameMachine) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameMachine, generalData.machine);
			}
			if (entityDef.getAttrDefn(this.cNameMachineName) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameMachineName, generalData.machineName);
			}
			if (entityDef.getAttrDefn(this.cNameAccessGroup) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameAccessGroup, generalData.accessGroup);
			}
			if (entityDef.getAttrDefn(this.cNameUsage) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameUsage, generalData.usage);
			}
			if (entityDef.getAttrDefn(this.cNameStatus) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameStatus, generalData.status);
			}
			if (entityDef.getAttrDefn(this.cNameLastAttachedTime) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameLastAttachedTime, generalData.lastAttachedTime);
			}
		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, final Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// Only leaf members can be queried here. Each branch checks the value against the
			// member's type.
			if (memberName.equals(this.cNameName)) {
				try {
					return (String)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameDesktop)) {
				try {
					return (DesktopId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							DesktopId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}else if (memberName.equals(this.cNameDesktopName)) {
				try {
					return (String)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			else if (memberName.equals(this.cNameUser)) {
				try {
					return (UserOrGroupId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							UserOrGroupId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameMachine)) {
				try {
					return (MachineId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							MachineId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			else if (memberName.equals(this.cNameMachineName)) {
				try {
					return (String)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			else if (memberName.equals(this.cNameAccessGroup)) {
				try {
					return (AccessGroupId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							AccessGroupId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameUsage)) {
				try {
					return (String)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameStatus)) {
				try {
					return (String)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameLastAttachedTime)){
				try {
					return (Calendar)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							Calendar.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameName)) {
				return String.class;
			} else if (memberName.equals(this.cNameDesktop)) {
				return DesktopId.class;
			}else if (memberName.equals(this.cNameDesktopName)) {
				return String.class;
			}else if (memberName.equals(this.cNameUser)) {
				return UserOrGroupId.class;
			} else if (memberName.equals(this.cNameMachine))
				return MachineId.class;
		  else if (memberName.equals(this.cNameMachineName))
				return String.class;
			else if (memberName.equals(this.cNameAccessGroup)) {
				return AccessGroupId.class;
			}else if (memberName.equals(this.cNameUsage)){
				return String.class;
			}else if (memberName.equals(this.cNameStatus)){
				return String.class;
			}else if (memberName.equals(this.cNameLastAttachedTime)){
				return Calendar.class;
			}
			throw FaultUtil.createInvalidArgument(memberName,"Invalid member name.",new Object[] {});
		}


		/**
		 * Validates a PersistentDiskGeneralData data object.
		 *
		 * @param generalData The PersistentDiskGeneralData data object to validate.
		 */
		public void validate(final PersistentDiskGeneralData generalData) {
			// Usage and status must be among the values that PersistentDiskConstants lists. This
			// check runs after all members have been set, both from update() and from the parent
			// info validation.
			if(!PersistentDiskConstants.PersistentDiskUsage.contains(generalData.usage)) {
				throw FaultUtil.createInvalidArgument(this.cNameUsage, "Invalid value for member", new Object[] {});
			}
			if(!PersistentDiskConstants.PersistentDiskStatus.contains(generalData.status)){
				throw FaultUtil.createInvalidArgument(this.cNameStatus, "Invalid value for member", new Object[] {});
			}
		}


		/**
		 * The fields are compared in declaration order, and each difference is reported as MODIFY
		 * with both values converted to strings.
		 */
		public List<ChangeDescription> diff(final PersistentDiskGeneralData sourcePersistentDiskGeneralData,
			 																final PersistentDiskGeneralData otherPersistentDiskGeneralData) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			final String name = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.name;
			final String otherName = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.name;
			if (!DiffUtil.equals(name, otherName)) {
				changeList.add(new ChangeDescription(this.cNameName,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(name), DiffUtil.objectToString(otherName)));
			}
			final DesktopId desktop = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.desktop;
			final DesktopId otherDesktop = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.desktop;
			if (!DiffUtil.equals(desktop, otherDesktop)) {
				changeList.add(new ChangeDescription(this.cNameDesktop,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(desktop), DiffUtil.objectToString(otherDesktop)));
			}
			final String desktopName = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.desktopName;
			final String otherDesktopName = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.desktopName;
			if (!DiffUtil.equals(desktopName, otherDesktopName)) {
				changeList.add(new ChangeDescription(this.cNameDesktopName,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(desktopName), DiffUtil.objectToString(otherDesktopName)));
			}
			final UserOrGroupId user = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.user;
			final UserOrGroupId otherUser = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.user;
			if (!DiffUtil.equals(user, otherUser)) {
				changeList.add(new ChangeDescription(this.cNameUser,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(user), DiffUtil.objectToString(otherUser)));
			}
			final MachineId machine = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.machine;
			final MachineId otherMachine = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.machine;
			if (!DiffUtil.equals(machine, otherMachine)) {
				changeList.add(new ChangeDescription(this.cNameMachine,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(machine), DiffUtil.objectToString(otherMachine)));
			}
			final String machineName = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.machineName;
			final String otherMachineName = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.machineName;
			if (!DiffUtil.equals(machineName, otherMachineName)) {
				changeList.add(new ChangeDescription(this.cNameMachineName,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(machineName), DiffUtil.objectToString(otherMachineName)));
			}
			final AccessGroupId accessGroup = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.accessGroup;
			final AccessGroupId otherAccessGroup = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.accessGroup;
			if (!DiffUtil.equals(accessGroup, otherAccessGroup)) {
				changeList.add(new ChangeDescription(this.cNameAccessGroup,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(accessGroup), DiffUtil.objectToString(otherAccessGroup)));
			}
			final String usage = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.usage;
			final String otherUsage = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.usage;
			if (!DiffUtil.equals(usage, otherUsage)) {
				changeList.add(new ChangeDescription(this.cNameUsage,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(usage), DiffUtil.objectToString(otherUsage)));
			}
			final String status = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.status;
			final String otherStatus = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.status;
			if (!DiffUtil.equals(status, otherStatus)) {
				changeList.add(new ChangeDescription(this.cNameStatus,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(status), DiffUtil.objectToString(otherStatus)));
			}
			final Calendar lastAttachedTime = (sourcePersistentDiskGeneralData == null ) ? null : sourcePersistentDiskGeneralData.lastAttachedTime;
			final Calendar otherLastAttachedTime = (otherPersistentDiskGeneralData == null ) ? null : otherPersistentDiskGeneralData.lastAttachedTime;
			if (!DiffUtil.equals(lastAttachedTime, otherLastAttachedTime)) {
				changeList.add(new ChangeDescription(this.cNameLastAttachedTime,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lastAttachedTime), DiffUtil.objectToString(otherLastAttachedTime)));
			}
			return changeList;
		}


	}


	/**
	 * This class sets all the persistent disk storage data members with validation.
	 */
   @Deprecated
	public static class PersistentDiskStorageDataUtil implements ServerUtil<PersistentDiskStorageData> {

		private final String cNameVirtualCenter;
		private final String cNameDatastoreName;
		private final String cNameCapacityMB;
		private final String prefix;


		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public PersistentDiskStorageDataUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public PersistentDiskStorageDataUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}

			this.cNameVirtualCenter = this.prefix + "virtualCenter";
			this.cNameDatastoreName = this.prefix + "datastoreName";
			this.cNameCapacityMB = this.prefix + "capacityMB";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		public void setVirtualCenter(final PersistentDiskStorageData storageData,
											final Object virtualCenter) {
			// The virtual center and datastore name are required even when read() fills them from
			// the store. The capacity is optional.
			if (null == virtualCenter) {
				throw FaultUtil.createInvalidArgument(this.cNameVirtualCenter,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				storageData.virtualCenter = (VirtualCenterId)virtualCenter;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameVirtualCenter,
						VirtualCenterId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setDatastoreName(final PersistentDiskStorageData storageData,
										final Object datastoreName) {
			if (null == datastoreName) {
				throw FaultUtil.createInvalidArgument(this.cNameDatastoreName,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				storageData.datastoreName = (String)datastoreName;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameDatastoreName,
						String.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setCapacityMB(final PersistentDiskStorageData storageData,
											final Object capacityMB) {
			if (null == capacityMB) {
				storageData.capacityMB = null;
			} else {
				try {
					// The capacity must already be a Long. An Integer value is reported as the
					// wrong type; it is not widened.
					storageData.capacityMB = (Long)capacityMB;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameCapacityMB,
							Long.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}


		/**
		 * Sets the value of a named data member on a PersistentDiskStorageData data object.
		 *
		 * @param storageData The PersistentDiskStorageData object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final PersistentDiskStorageData storageData,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// All storage members are read-only in strict mode, so update() can set none of them.
			// Only read() can fill them.
			if (memberName.equals(this.cNameVirtualCenter)) {
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});
				}
				setVirtualCenter(storageData,value);
			} else if (memberName.equals(this.cNameDatastoreName)) {
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});
				}
				setDatastoreName(storageData,value);
			} else if (memberName.equals(this.cNameCapacityMB)) {
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});
				}
				setCapacityMB(storageData,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[] {});
			}
		}

		/**
		 * Updates fields of a PersistentDiskStorageData data object from the dataMap input parameter.
		 *
		 * @param data The PersistentDiskStorageData data object to update.
		 * @param dataMap The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final PersistentDiskStorageData data,
								final Map<String, Object> dataMap) {
			// Under strict mode every storage member throws, so any non-empty map is rejected. An
			// empty map only runs validation.
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(data, entry.getKey(), entry.getValue(), true);
			}
			validate(data);
		}

		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the PersistentDiskStorageData class.
		 */
		public Class<PersistentDiskStorageData> getDataObjectClass() {
			return PersistentDiskStorageData.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public PersistentDiskStorageData create() {
			return new PersistentDiskStorageData();
		}

		/**
		 * Reads a DAL data object into a PersistentDiskStorageData Data Object.
		 *
		 * @param storageDataObj The PersistentDiskStorageData data object to fill.
		 * @param entityDef The PersistentDiskStorageData entity definition that corresponds to the partialObj type.
		 * @param partialObj The PersistentDiskStorageData DAL object to map to a data object.
		 */
		public void read(final PersistentDiskStorageData storageDataObj,
							final DALEntityDefinition entityDef,
							final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(storageDataObj, entry.getKey(),entry.getValue(),false);
			}
		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param storageDataObj The PersistentDiskStorageData object to be persisted.
		 * @param entityDef The persistentDiskStorageDataType entity definition
		 *                        used to map an object of this class for storage.
		 * @param partialObj The persistentDiskStorageDataType DAL object to map data objects to.
		 */
		public void write(final PersistentDiskStorageData storageDataObj,
										final DALEntityDefinition entityDef,
										final DALPartialObject partialObj) {
			if (entityDef.getAttrDefn(this.cNameVirtualCenter) != null) {
				entityDef.setInPartialObject(partialObj, this.cNameVirtualCenter, storageDataObj.virtualCenter);
			}
			if (entityDef.getAttrDefn(this.cNameDatastoreName) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameDatastoreName, storageDataObj.datastoreName);
			}
			if (entityDef.getAttrDefn(this.cNameCapacityMB) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameCapacityMB, storageDataObj.capacityMB);
			}

		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameVirtualCenter)) {
				try {
					return (VirtualCenterId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							VirtualCenterId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameDatastoreName)) {
				try {
					return (String)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameCapacityMB)){
				try {
					return (Long)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							Long.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameVirtualCenter)) {
				return VirtualCenterId.class;
			} else if (memberName.equals(this.cNameDatastoreName)) {
				return String.class;
			}else if (memberName.equals(this.cNameCapacityMB)) {
				return Long.class;
			}
			throw FaultUtil.createInvalidArgument(memberName,"Invalid member name.",new Object[] {});
		}


		/**
		 * Validates a PersistentDiskStorageData data object.
		 *
		 * @param data The PersistentDiskStorageData data object to validate.
		 */
		public void validate(final PersistentDiskStorageData data) {

		}


		public List<ChangeDescription> diff(final PersistentDiskStorageData sourcePersistentDiskStorageData,
			 												final PersistentDiskStorageData otherPersistentDiskStorageData) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			final VirtualCenterId virtualCenter = (sourcePersistentDiskStorageData == null ) ? null : sourcePersistentDiskStorageData.virtualCenter;
			final VirtualCenterId otherVirtualCenter = (otherPersistentDiskStorageData == null ) ? null : otherPersistentDiskStorageData.virtualCenter;
			if (!DiffUtil.equals(virtualCenter, otherVirtualCenter)) {
				changeList.add(new ChangeDescription(this.cNameVirtualCenter,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(virtualCenter), DiffUtil.objectToString(otherVirtualCenter)));
			}
			final String datastoreName = (sourcePersistentDiskStorageData == null ) ? null : sourcePersistentDiskStorageData.datastoreName;
			final String otherDatastoreName = (otherPersistentDiskStorageData == null ) ? null : otherPersistentDiskStorageData.datastoreName;
			if (!DiffUtil.equals(datastoreName, otherDatastoreName)) {
				changeList.add(new ChangeDescription(this.cNameDatastoreName,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(datastoreName), DiffUtil.objectToString(otherDatastoreName)));
			}
			final Long capacityMB = (sourcePersistentDiskStorageData == null ) ? null : sourcePersistentDiskStorageData.capacityMB;
			final Long otherCapacityMB = (otherPersistentDiskStorageData == null ) ? null : otherPersistentDiskStorageData.capacityMB;
			if (!DiffUtil.equals(capacityMB, otherCapacityMB)) {
				changeList.add(new ChangeDescription(this.cNameCapacityMB,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(capacityMB), DiffUtil.objectToString(otherCapacityMB)));
			}
			return changeList;
		}


	}

	/**
	 * This class sets all the persistent disk delete command members with validation.
	 */
	@Deprecated
	public static class DeleteSpecUtil implements ServerUtil<DeleteSpec> {

		private final String cNameDeleteFromDisk;
		private final String prefix;


		/**
		 * Public default constants for optional fields.
		 */
		public static final boolean DEFAULT_DELETE_FROM_DISK = true;

		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public DeleteSpecUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public DeleteSpecUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}
			this.cNameDeleteFromDisk = this.prefix + "deleteFromDisk";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		public void setDeleteFromDisk(final DeleteSpec deleteSpec,
		 									final Object deleteFromDisk) {
			// Null is accepted and stored as is. Any default has to be applied by the caller, for
			// example from DEFAULT_DELETE_FROM_DISK.
			if (null == deleteFromDisk) {
				deleteSpec.deleteFromDisk = null;
			} else {
				try {
					deleteSpec.deleteFromDisk = (Boolean)deleteFromDisk;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameDeleteFromDisk,
							Boolean.class,
							"Invalid argument type for this member.",
							new Object[]{});
				}
			}
		}


		/**
		 * Sets the value of a named data member on a DeleteSpec data object.
		 *
		 * @param deleteSpec The DeleteSpec object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final DeleteSpec deleteSpec,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// The only member is deleteFromDisk. Any other name is rejected in strict mode and
			// ignored otherwise.
			if (memberName.equals(this.cNameDeleteFromDisk)) {
				setDeleteFromDisk(deleteSpec,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[]{});
			}
		}

		/**
		 * Updates fields of a DeleteSpec data object from the dataMap input parameter.
		 *
		 * @param deleteSpec      The DeleteSpec data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final DeleteSpec deleteSpec,
										final Map<String, Object> dataMap) {
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(deleteSpec, entry.getKey(), entry.getValue(), true);
			}
			validate(deleteSpec);
		}

		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the DeleteSpec class.
		 */
		public Class<DeleteSpec> getDataObjectClass() {
			return DeleteSpec.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public DeleteSpec create() {
			return new DeleteSpec();
		}

		/**
		 * Reads a DAL data object into a DeleteSpec Data Object.
		 *
		 * @param deleteSpec      A DeleteSpec data object to fill.
		 * @param entityDef The DeleteCommand entity definition that corresponds to the partialObj type.
		 * @param partialObj      The DeleteCommand DAL object to map to a data object.
		 */
		public void read(final DeleteSpec deleteSpec,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(deleteSpec, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param deleteSpec      A DeleteSpec object to be persisted.
		 * @param entityDef The deleteCommandType entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj      The deleteCommandType DAL object to map data objects to.
		 */
		public void write(final DeleteSpec deleteSpec,
										final DALEntityDefinition entityDef,
										final DALPartialObject partialObj) {
			if (entityDef.getAttrDefn(this.cNameDeleteFromDisk) != null) {
				entityDef.setInPartialObject(partialObj, this.cNameDeleteFromDisk, deleteSpec.deleteFromDisk);
			}
		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, final Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameDeleteFromDisk)) {
				try {
					return (Boolean)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							Boolean.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameDeleteFromDisk)) {
				return Boolean.class;
			}
			throw FaultUtil.createInvalidArgument(memberName,
					"Invalid member name.",
					new Object[] {});
		}


		public void validate(final DeleteSpec deleteSpec) {

		}


		public List<ChangeDescription> diff(final DeleteSpec sourceDeleteSpec,
										 				final DeleteSpec otherDeleteSpec) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			final Boolean deleteFromDisk = (sourceDeleteSpec == null ) ? null : sourceDeleteSpec.deleteFromDisk;
			final Boolean otherDeleteFromDisk = (otherDeleteSpec == null ) ? null : otherDeleteSpec.deleteFromDisk;
			if (!DiffUtil.equals(deleteFromDisk, otherDeleteFromDisk)) {
				changeList.add(new ChangeDescription(this.cNameDeleteFromDisk, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(deleteFromDisk), DiffUtil.objectToString(otherDeleteFromDisk)));
			}
			return changeList;
		}


	}


	/**
	 * This class sets all the persistent disk recreate machine command spec members with validation.
	 */
	@Deprecated
	public static class RecreateMachineSpecUtil implements ServerUtil<RecreateMachineSpec> {

		private final String cNameId;
		private final String cNameMachineName;
		private final String prefix;


		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public RecreateMachineSpecUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public RecreateMachineSpecUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}
			this.cNameId = this.prefix + "id";
			this.cNameMachineName = this.prefix + "machineName";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		/**
		 * The id and machine name are both optional, so null clears them. Any required-field rule
		 * is left to the caller.
		 */
		public void setId(final RecreateMachineSpec recreateMachineSpec,
									final Object id) {
			if (null == id) {
				recreateMachineSpec.id = null;
			} else {
				try {
					recreateMachineSpec.id = (PersistentDiskId)id;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameId,
							PersistentDiskId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}


		public void setMachineName(final RecreateMachineSpec recreateMachineSpec,
											final Object machineName) {
			if (null == machineName) {
				recreateMachineSpec.machineName = null;
			} else {
				try {
					recreateMachineSpec.machineName = (String)machineName;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameMachineName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
		}


		/**
		 * Sets the value of a named data member on a RecreateMachineSpec data object.
		 *
		 * @param spec The RecreateMachineSpec object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final RecreateMachineSpec spec,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// Both members are writable in strict mode.
			if (memberName.equals(this.cNameId)) {
				setId(spec,value);
			} else if (memberName.equals(this.cNameMachineName)) {
				setMachineName(spec,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[]{});
			}
		}

		/**
		 * Updates fields of a RecreateMachineSpec data object from the dataMap input parameter.
		 *
		 * @param spec      The RecreateMachineSpec data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final RecreateMachineSpec spec, final Map<String, Object> dataMap) {
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(spec, entry.getKey(), entry.getValue(), true);
			}
			// The machine name pattern is checked here, after the map has been applied, so an
			// invalid name is stored before the fault is raised.
			validate(spec);
		}

		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the RecreateMachineSpec class.
		 */
		public Class<RecreateMachineSpec> getDataObjectClass() {
			return RecreateMachineSpec.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public RecreateMachineSpec create() {
			return new RecreateMachineSpec();
		}

		/**
		 * Reads a DAL data object into a RecreateMachineSpec Data Object.
		 *
		 * @param spec      A RecreateMachineSpec data object to fill.
		 * @param entityDef The RecreateMachineSpec entity definition that corresponds to the partialObj type.
		 * @param partialObj  The RecreateMachineSpec DAL object to map to a data object.
		 */
		public void read(final RecreateMachineSpec spec,
							final DALEntityDefinition entityDef,
							final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(spec, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param spec      A RecreateMachineSpec object to be persisted.
		 * @param entityDef The recreateMachineSpecType entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj   The recreateMachineSpecType DAL object to map data objects to.
		 */
		public void write(final RecreateMachineSpec spec,
							final DALEntityDefinition entityDef,
							final DALPartialObject partialObj) {
			if (entityDef.getAttrDefn(this.cNameId) != null) {
				entityDef.setInPartialObject(partialObj, this.cNameId, spec.id);
			}
			if (entityDef.getAttrDefn(this.cNameMachineName) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameMachineName, spec.machineName);
			}
		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, final Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				try {
					return (PersistentDiskId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							PersistentDiskId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameMachineName)) {
				try {
					return (String)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							String.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				return PersistentDiskId.class;
			} else if (memberName.equals(this.cNameMachineName)) {
				return String.class;
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Validates a RecreateMachineSpec data object.
		 *
		 * @param spec The RecreateMachineSpec data object to validate.
		 */
		public void validate(final RecreateMachineSpec spec) {
			// Null and "" both skip the pattern check, so an empty machine name is accepted. A
			// non-empty name must match the pattern.
			if( spec.machineName != null && !"".equals(spec.machineName)) {
				// 1 to 15 characters of letters, digits, '_' or '-', with at least one letter
				if(Pattern.matches("(?=.{1,15}$)(^[a-zA-Z0-9_-]*[a-zA-Z]+[a-zA-Z0-9_-]*$)", spec.machineName) == false) {
					throw FaultUtil.createInvalidArgument(this.cNameMachineName, "Invalid value for member", new Object[] {});
				}
			}
		}


		public List<ChangeDescription> diff(final RecreateMachineSpec sourceRecreateMachineSpec,
										final RecreateMachineSpec otherRecreateMachineSpec) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			final PersistentDiskId id = (sourceRecreateMachineSpec == null ) ? null : sourceRecreateMachineSpec.id;
			final PersistentDiskId otherId = (otherRecreateMachineSpec == null ) ? null : otherRecreateMachineSpec.id;
			if (!DiffUtil.equals(id, otherId)) {
				changeList.add(new ChangeDescription(this.cNameId,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id), DiffUtil.objectToString(otherId)));
			}
			final String machineName = (sourceRecreateMachineSpec == null ) ? null : sourceRecreateMachineSpec.machineName;
			final String otherMachineName = (otherRecreateMachineSpec == null ) ? null : otherRecreateMachineSpec.machineName;
			if (!DiffUtil.equals(machineName, otherMachineName)) {
				changeList.add(new ChangeDescription(this.cNameMachineName,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(machineName), DiffUtil.objectToString(otherMachineName)));
			}
			return changeList;
		}
	}



	/**
	 * This class sets all the persistent disk recreate machine info members with validation.
	 */
   @Deprecated
	public static class PersistentDiskRecreateMachineInfoUtil implements ServerUtil<PersistentDiskRecreateMachineInfo> {

		private final String cNameId;
		private final String cNameMachine;
		private final String prefix;

		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public PersistentDiskRecreateMachineInfoUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public PersistentDiskRecreateMachineInfoUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}
			this.cNameId = this.prefix + "id";
			this.cNameMachine = this.prefix + "machine";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		public void setId(final PersistentDiskRecreateMachineInfo persistentDiskRecreateMachineInfo,
										final Object id) {
			// The id and machine are required, so null is rejected, including during read().
			if (null == id) {
				throw FaultUtil.createInvalidArgument(this.cNameId,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				persistentDiskRecreateMachineInfo.id = (PersistentDiskId)id;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameId,
						PersistentDiskId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setMachine(final PersistentDiskRecreateMachineInfo persistentDiskRecreateMachineInfo,
			 									final Object machine) {
			if (null == machine) {
				throw FaultUtil.createInvalidArgument(this.cNameMachine,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				persistentDiskRecreateMachineInfo.machine = (MachineId)machine;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameMachine,
						MachineId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		/**
		 * Sets the value of a named data member on a PersistentDiskRecreateMachineInfo data object.
		 *
		 * @param persistentDiskRecreateMachineInfo The PersistentDiskRecreateMachineInfo object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final PersistentDiskRecreateMachineInfo persistentDiskRecreateMachineInfo,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// Both members stay writable in strict mode.
			if (memberName.equals(this.cNameId)) {
				setId(persistentDiskRecreateMachineInfo,value);
			} else if (memberName.equals(this.cNameMachine)) {
				setMachine(persistentDiskRecreateMachineInfo,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[]{});
			}
		}

		/**
		 * Updates fields of a PersistentDiskRecreateMachineInfo data object from the dataMap input parameter.
		 *
		 * @param persistentDiskRecreateMachineInfo      The PersistentDiskRecreateMachineInfo data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final PersistentDiskRecreateMachineInfo persistentDiskRecreateMachineInfo,final Map<String, Object> dataMap) {
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(persistentDiskRecreateMachineInfo, entry.getKey(), entry.getValue(), true);
			}
			validate(persistentDiskRecreateMachineInfo);
		}

		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the PersistentDiskRecreateMachineInfo class.
		 */
		public Class<PersistentDiskRecreateMachineInfo> getDataObjectClass() {
			return PersistentDiskRecreateMachineInfo.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public PersistentDiskRecreateMachineInfo create() {
			return new PersistentDiskRecreateMachineInfo();
		}

		/**
		 * Reads a DAL data object into a PersistentDiskRecreateMachineInfo Data Object.
		 *
		 * @param persistentDiskRecreateMachineInfo      A PersistentDiskRecreateMachineInfo data object to fill.
		 * @param entityDef The PersistentDiskRecreateMachineInfo entity definition that corresponds to the partialObj type.
		 * @param partialObj      The PersistentDiskRecreateMachineInfo DAL object to map to a data object.
		 */
		public void read(final PersistentDiskRecreateMachineInfo persistentDiskRecreateMachineInfo,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(persistentDiskRecreateMachineInfo, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param persistentDiskRecreateMachineInfo      A PersistentDiskRecreateMachineInfo object to be persisted.
		 * @param entityDef The persistentDiskRecreateMachineInfoType entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj      The persistentDiskRecreateMachineInfoType DAL object to map data objects to.
		 */
		public void write(final PersistentDiskRecreateMachineInfo persistentDiskRecreateMachineInfo,
										final DALEntityDefinition entityDef,
										final DALPartialObject partialObj) {
			if (entityDef.getAttrDefn(this.cNameId) != null) {
				entityDef.setInPartialObject(partialObj, this.cNameId, persistentDiskRecreateMachineInfo.id);
			}
			if (entityDef.getAttrDefn(this.cNameMachine) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameMachine, persistentDiskRecreateMachineInfo.machine);
			}

		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, final Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				try {
					return (PersistentDiskId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							PersistentDiskId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameMachine)) {
				try {
					return (MachineId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							MachineId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				return PersistentDiskId.class;
			} else if (memberName.equals(this.cNameMachine)) {
				return MachineId.class;
			}
			throw FaultUtil.createInvalidArgument(memberName,"Invalid member name.",new Object[] {});
		}


		/**
		 * Validates a PersistentDiskRecreateMachineInfo data object.
		 *
		 * @param data The PersistentDiskRecreateMachineInfo data object to validate.
		 */
		public void validate(final PersistentDiskRecreateMachineInfo data) {

		}


		public List<ChangeDescription> diff(final PersistentDiskRecreateMachineInfo sourcePersistentDiskRecreateMachineInfo,
			 														final PersistentDiskRecreateMachineInfo otherPersistentDiskRecreateMachineInfo) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			final PersistentDiskId id = (sourcePersistentDiskRecreateMachineInfo == null ) ? null : sourcePersistentDiskRecreateMachineInfo.id;
			final PersistentDiskId otherId = (otherPersistentDiskRecreateMachineInfo == null ) ? null : otherPersistentDiskRecreateMachineInfo.id;
			if (!DiffUtil.equals(id, otherId)) {
				changeList.add(new ChangeDescription(this.cNameId,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id), DiffUtil.objectToString(otherId)));
			}
			final MachineId machine = (sourcePersistentDiskRecreateMachineInfo == null ) ? null : sourcePersistentDiskRecreateMachineInfo.machine;
			final MachineId otherMachine = (otherPersistentDiskRecreateMachineInfo == null ) ? null : otherPersistentDiskRecreateMachineInfo.machine;
			if (!DiffUtil.equals(machine, otherMachine)) {
				changeList.add(new ChangeDescription(this.cNameMachine,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(machine), DiffUtil.objectToString(otherMachine)));
			}
			return changeList;
		}
	}


	/**
	 * This class sets all the persistent disk attach command spec members with validation.
	 */
	@Deprecated
	public static class AttachSpecUtil implements ServerUtil<AttachSpec> {

		private final String cNameMachine;
		private final String prefix;


		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public AttachSpecUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public AttachSpecUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}
			this.cNameMachine = this.prefix + "machine";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		public void setMachine(final AttachSpec attachSpec,
										final Object machine) {
			// The machine is the only member and is required, so an update map that sets it to
			// null fails.
			if (null == machine) {
				throw FaultUtil.createInvalidArgument(this.cNameMachine,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				attachSpec.machine = (MachineId)machine;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameMachine,
						MachineId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		/**
		 * Sets the value of a named data member on a PersistentDiskAttachSpec data object.
		 *
		 * @param attachSpec The PersistentDiskAttachSpec object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final AttachSpec attachSpec,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// Unknown names are ignored only when strict is false.
			if (memberName.equals(this.cNameMachine)) {
				setMachine(attachSpec,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[]{});
			}
		}

		/**
		 * Updates fields of a PersistentDiskAttachSpec data object from the dataMap input parameter.
		 *
		 * @param attachSpec      The PersistentDiskAttachSpec data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final AttachSpec attachSpec,
										final Map<String, Object> dataMap) {
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(attachSpec, entry.getKey(), entry.getValue(), true);
			}
			validate(attachSpec);
		}

		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the PersistentDiskAttachSpec class.
		 */
		public Class<AttachSpec> getDataObjectClass() {
			return AttachSpec.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public AttachSpec create() {
			return new AttachSpec();
		}

		/**
		 * Reads a DAL data object into a PersistentDiskAttachSpec Data Object.
		 *
		 * @param attachSpec      A PersistentDiskAttachSpec data object to fill.
		 * @param entityDef The AttachCommand entity definition that corresponds to the partialObj type.
		 * @param partialObj      The AttachCommand DAL object to map to a data object.
		 */
		public void read(final AttachSpec attachSpec,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(attachSpec, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param attachSpec      A PersistentDiskAttachSpec object to be persisted.
		 * @param entityDef The attachCommandType entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj      The attachCommandType DAL object to map data objects to.
		 */
		public void write(final AttachSpec attachSpec,
										final DALEntityDefinition entityDef,
										final DALPartialObject partialObj) {
			if (entityDef.getAttrDefn(this.cNameMachine) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameMachine, attachSpec.machine);
			}

		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, final Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameMachine)) {
				try {
					return (MachineId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							MachineId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameMachine)) {
				return MachineId.class;
			}
			throw FaultUtil.createInvalidArgument(memberName,"Invalid member name.",new Object[] {});
		}


		/**
		 * Validates a PersistentDiskAttachSpec data object.
		 *
		 * @param spec The PersistentDiskAttachSpec data object to validate.
		 */
		public void validate(final AttachSpec spec) {
			// There is no separate persistent disk attach spec validation logic.
		}


		public List<ChangeDescription> diff(final AttachSpec sourceAttachSpec,
										 									final AttachSpec otherAttachSpec) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			final MachineId machine = (sourceAttachSpec == null ) ? null : sourceAttachSpec.machine;
			final MachineId otherMachine = (otherAttachSpec == null ) ? null : otherAttachSpec.machine;
			if (!DiffUtil.equals(machine, otherMachine)) {
				changeList.add(new ChangeDescription(this.cNameMachine,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(machine), DiffUtil.objectToString(otherMachine)));
			}
			return changeList;
		}
	}


	/**
	 * This class sets all the persistent disk detach command spec members with validation.
	 */
	@Deprecated
	public static class DetachSpecUtil implements ServerUtil<DetachSpec> {

		private final String cNameArchiveDatastorePath;
		private final String prefix;


		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public DetachSpecUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public DetachSpecUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}
			this.cNameArchiveDatastorePath = this.prefix + "archiveDatastorePath";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		public void setArchiveDatastorePath(final DetachSpec spec,
													final Object archiveDatastorePath) {
			// A null archive path is allowed for detach and clears the field. For replace, the
			// same member rejects null.
			if (null == archiveDatastorePath) {
				spec.archiveDatastorePath = null;
			} else {
				try {
					spec.archiveDatastorePath = (DatastorePathId)archiveDatastorePath;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(this.cNameArchiveDatastorePath,
							DatastorePathId.class,
							"Invalid argument type for this member.",
							new Object[]{});
				}
			}
		}


		/**
		 * Sets the value of a named data member on a DetachSpec data object.
		 *
		 * @param spec The DetachSpec object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final DetachSpec spec,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameArchiveDatastorePath)) {
				setArchiveDatastorePath(spec,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[]{});
			}
		}

		/**
		 * Updates fields of a DetachSpec data object from the dataMap input parameter.
		 *
		 * @param spec      The DetachSpec data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final DetachSpec spec,
										final Map<String, Object> dataMap) {
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(spec, entry.getKey(), entry.getValue(), true);
			}
			validate(spec);
		}

		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the DetachSpec class.
		 */
		public Class<DetachSpec> getDataObjectClass() {
			return DetachSpec.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public DetachSpec create() {
			return new DetachSpec();
		}

		/**
		 * Reads a DAL data object into a DetachSpec Data Object.
		 *
		 * @param spec      A DetachSpec data object to fill.
		 * @param entityDef The DetachCommand entity definition that corresponds to the partialObj type.
		 * @param partialObj      The DetachCommand DAL object to map to a data object.
		 */
		public void read(final DetachSpec spec,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(spec, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param spec      A DetachSpec object to be persisted.
		 * @param entityDef The detachCommandType entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj      The detachCommandType DAL object to map data objects to.
		 */
		public void write(final DetachSpec spec,
										final DALEntityDefinition entityDef,
										final DALPartialObject partialObj) {
			if (entityDef.getAttrDefn(this.cNameArchiveDatastorePath) != null) {
				entityDef.setInPartialObject(partialObj, this.cNameArchiveDatastorePath, spec.archiveDatastorePath);
			}
		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, final Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameArchiveDatastorePath)) {
				try {
					return (DatastorePathId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							DatastorePathId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameArchiveDatastorePath)) {
				return DatastorePathId.class;
			}
			throw FaultUtil.createInvalidArgument(memberName,
					"Invalid member name.",
					new Object[] {});
		}


		public void validate(final DetachSpec spec) {

		}


		public List<ChangeDescription> diff(final DetachSpec sourceDetachSpec,
										 				final DetachSpec otherDetachSpec) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			final DatastorePathId archiveDatastorePath = (sourceDetachSpec == null ) ? null : sourceDetachSpec.archiveDatastorePath;
			final DatastorePathId otherArchiveDatastorePath = (otherDetachSpec == null ) ? null : otherDetachSpec.archiveDatastorePath;
			if (!DiffUtil.equals(archiveDatastorePath, otherArchiveDatastorePath)) {
				changeList.add(new ChangeDescription(this.cNameArchiveDatastorePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(archiveDatastorePath), DiffUtil.objectToString(otherArchiveDatastorePath)));
			}
			return changeList;
		}


	}


	/**
	 * This class sets all the persistent disk replace command spec members with validation.
	 */
	@Deprecated
	public static class ReplaceSpecUtil implements ServerUtil<ReplaceSpec> {

		private final String cNameMachine;
		private final String cNameArchiveDatastorePath;
		private final String prefix;


		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public ReplaceSpecUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public ReplaceSpecUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}
			this.cNameMachine = this.prefix + "machine";
			this.cNameArchiveDatastorePath = this.prefix + "archiveDatastorePath";
		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		public void setMachine(final ReplaceSpec replaceSpec,
										final Object machine) {
			if (null == machine) {
				throw FaultUtil.createInvalidArgument(this.cNameMachine,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				replaceSpec.machine = (MachineId)machine;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameMachine,
						MachineId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setArchiveDatastorePath(final ReplaceSpec replaceSpec,
																final Object archiveDatastorePath) {
			// For replace, the archive path is required and null is rejected. The detach spec, by
			// contrast, accepts null for the same member name.
			if (null == archiveDatastorePath) {
				throw FaultUtil.createInvalidArgument(this.cNameArchiveDatastorePath,
						"A null value is invalid.",
						new Object[] {});
			}

			try {
				replaceSpec.archiveDatastorePath = (DatastorePathId)archiveDatastorePath;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameArchiveDatastorePath,
						DatastorePathId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		/**
		 * Sets the value of a named data member on a PersistentDiskReplaceSpec data object.
		 *
		 * @param spec The PersistentDiskReplaceSpec object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final ReplaceSpec spec,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// Both the machine and the archive path are writable in strict mode, and each rejects
			// null.
			if (memberName.equals(this.cNameMachine)) {
				setMachine(spec,value);
			} else if (memberName.equals(this.cNameArchiveDatastorePath)) {
				setArchiveDatastorePath(spec,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[]{});
			}
		}

		/**
		 * Updates fields of a PersistentDiskReplaceSpec data object from the dataMap input parameter.
		 *
		 * @param spec      The PersistentDiskReplaceSpec data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final ReplaceSpec spec,
										final Map<String, Object> dataMap) {
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(spec, entry.getKey(), entry.getValue(), true);
			}
			validate(spec);
		}

		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the PersistentDiskReplaceSpec class.
		 */
		public Class<ReplaceSpec> getDataObjectClass() {
			return ReplaceSpec.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public ReplaceSpec create() {
			return new ReplaceSpec();
		}

		/**
		 * Reads a DAL data object into a PersistentDiskReplaceSpec Data Object.
		 *
		 * @param replaceSpec      A PersistentDiskReplaceSpec data object to fill.
		 * @param entityDef The ReplaceSpec entity definition that corresponds to the partialObj type.
		 * @param partialObj      The ReplaceSpec DAL object to map to a data object.
		 */
		public void read(final ReplaceSpec replaceSpec,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(replaceSpec, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param replaceSpec      A PersistentDiskReplaceSpec object to be persisted.
		 * @param entityDef The ReplaceSpec entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj      The ReplaceSpec DAL object to map data objects to.
		 */
		public void write(final ReplaceSpec replaceSpec,
										final DALEntityDefinition entityDef,
										final DALPartialObject partialObj) {
			if (entityDef.getAttrDefn(this.cNameMachine) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameMachine, replaceSpec.machine);
			}
			if (entityDef.getAttrDefn(this.cNameArchiveDatastorePath) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameArchiveDatastorePath, replaceSpec.archiveDatastorePath);
			}
		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, final Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameMachine)) {
				try {
					return (MachineId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							MachineId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameArchiveDatastorePath)) {
				try {
					return (DatastorePathId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							DatastorePathId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameMachine)) {
				return MachineId.class;
			} else if (memberName.equals(this.cNameArchiveDatastorePath)) {
				return DatastorePathId.class;
			}
			throw FaultUtil.createInvalidArgument(memberName,
					"Invalid member name.",
					new Object[] {});
		}


		/**
		 * Validates a PersistentDiskReplaceSpec data object.
		 *
		 * @param spec The PersistentDiskReplaceSpec data object to validate.
		 */
		public void validate(final ReplaceSpec spec) {
			// There is no separate persistent disk replace spec validation logic.
		}


		public List<ChangeDescription> diff(final ReplaceSpec sourceReplaceSpec,
										 				final ReplaceSpec otherReplaceSpec) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			final MachineId machine = (sourceReplaceSpec == null ) ? null : sourceReplaceSpec.machine;
			final MachineId otherMachine = (otherReplaceSpec == null ) ? null : otherReplaceSpec.machine;
			if (!DiffUtil.equals(machine, otherMachine)) {
				changeList.add(new ChangeDescription(this.cNameMachine,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(machine), DiffUtil.objectToString(otherMachine)));
			}
			final DatastorePathId archiveDatastorePath = (sourceReplaceSpec == null ) ? null : sourceReplaceSpec.archiveDatastorePath;
			final DatastorePathId otherArchiveDatastorePath = (otherReplaceSpec == null ) ? null : otherReplaceSpec.archiveDatastorePath;
			if (!DiffUtil.equals(archiveDatastorePath, otherArchiveDatastorePath)) {
				changeList.add(new ChangeDescription(this.cNameArchiveDatastorePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(archiveDatastorePath), DiffUtil.objectToString(otherArchiveDatastorePath)));
			}
			return changeList;
		}
	}


	/**
	 * This class sets all the persistent disk info data members, including incomplete sub-type data with validation.
	 */
	@Deprecated
	public static class PersistentDiskInfoUtil implements ServerUtil<PersistentDiskInfo> {

		private final String cNameId;
		private final String cNameGeneral;
		private final String cNameStorage;
		/**
		 * The general and storage helpers are built once in the constructor with nested prefixes,
		 * and every dotted member is routed to them.
		 */
		private final PersistentDiskGeneralDataUtil generalUtil;
		private final PersistentDiskStorageDataUtil storageUtil;
		private final String prefix;

		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public PersistentDiskInfoUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public PersistentDiskInfoUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}

			this.cNameId = this.prefix + "id";

			this.cNameGeneral = this.prefix + "general";
			// The child helper gets "general" (or "prefix.general") as its own prefix. Its member
			// names therefore become, for example, "general.name", and this object can pass dotted
			// names through to it unchanged.
			this.generalUtil = new PersistentDiskGeneralDataUtil(this.cNameGeneral);

			this.cNameStorage = this.prefix + "storage";
			// As with the general helper, storage members become, for example,
			// "storage.datastoreName" or, under prefix "a", "a.storage.datastoreName".
			this.storageUtil = new PersistentDiskStorageDataUtil(this.cNameStorage);

		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		public void setId(final PersistentDiskInfo persistentDiskInfo,
									final Object id) {
			// The id is required, so null is rejected in every mode.
			if (null == id) {
				throw FaultUtil.createInvalidArgument(this.cNameId,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				persistentDiskInfo.id = (PersistentDiskId)id;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameId,
						PersistentDiskId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setGeneral(final PersistentDiskInfo persistentDiskInfo,
										final Object value) {
			// A whole general object is taken by reference with no per-field checks. Its fields
			// are checked only later, by validate().
			if (null == value) {
				throw FaultUtil.createInvalidArgument(this.cNameGeneral,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				persistentDiskInfo.general = (PersistentDiskGeneralData)value;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameGeneral,
						PersistentDiskGeneralData.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setStorage(final PersistentDiskInfo persistentDiskInfo,
										final Object value) {
			if (null == value) {
				throw FaultUtil.createInvalidArgument(this.cNameStorage,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				persistentDiskInfo.storage = (PersistentDiskStorageData)value;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameStorage,
						PersistentDiskStorageData.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		/**
		 * Sets the value of a named data member on a info data object, including complex data, which may be partial or complete.
		 *
		 * @param persistentDiskInfo The PersistentDiskInfo object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final PersistentDiskInfo persistentDiskInfo,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				setId(persistentDiskInfo,value);
			} else if (memberName.equals(this.cNameGeneral)) {
				// With strict on, the whole "general" object cannot be replaced, because it holds
				// read-only fields. Callers must set its writable children by dotted name instead.
				// With strict off, which is how read() calls it, the whole object is accepted.
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update member with read-only fields.",
							new Object[] {});
				}
				setGeneral(persistentDiskInfo,value);
			} else if (memberName.startsWith(this.generalUtil.getPrefix())) {
				// A missing general object is created on demand, so one member such as
				// "general.user" can be set without supplying the whole structure. If the child
				// setter then throws, the freshly created object stays in place.
				if (null == persistentDiskInfo.general) {
					persistentDiskInfo.general = new PersistentDiskGeneralData();
				}
				this.generalUtil.setMember(persistentDiskInfo.general,memberName,value,strict);
			}
			else if (memberName.equals(this.cNameStorage)) {
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update member with read-only fields.",
							new Object[] {});
				}
				setStorage(persistentDiskInfo,value);
			} else if (memberName.startsWith(this.storageUtil.getPrefix())) {
				if (null == persistentDiskInfo.storage) {
					persistentDiskInfo.storage = new PersistentDiskStorageData();
				}
				this.storageUtil.setMember(persistentDiskInfo.storage,memberName,value,strict);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[] {});
			}
		}

		/**
		 * Updates fields of a PersistentDiskInfo data object from the dataMap input parameter.
		 *
		 * @param persistentDiskInfo      The PersistentDiskInfo data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final PersistentDiskInfo persistentDiskInfo,
										final Map<String, Object> dataMap) {
			// Keys may be top-level ("id") or dotted into a child ("general.user"), and setMember
			// routes each one.
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				this.setMember(persistentDiskInfo, entry.getKey(), entry.getValue(), true);
			}
			validate(persistentDiskInfo);
		}


		/**
		 * Gets the associated factory data object class.
		 *
		 * @return Returns a Class object of the PersistentDiskInfo class.
		 */
		public Class<PersistentDiskInfo> getDataObjectClass() {
			return PersistentDiskInfo.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public PersistentDiskInfo create() {
			return new PersistentDiskInfo();
		}

		/**
		 * Reads a DAL data object into a PersistentDiskInfo Data Object.
		 *
		 * @param persistentDiskInfo      A PersistentDiskInfo data object to fill.
		 * @param entityDef The persistentDiskEntity entity definition that corresponds to the partialObj type.
		 * @param partialObj  The PersistentDiskEntity DAL object to map to a data object.
		 */
		public void read(final PersistentDiskInfo persistentDiskInfo,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				// Non-strict reading lets whole general or storage objects, and their read-only
				// leaves, be filled from stored attributes.
				setMember(persistentDiskInfo, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param data      A PersistentDiskInfo object to be persisted.
		 * @param entityDef The persistentDiskEntity entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj  The PersistentDiskEntity DAL object to map data objects to.
		 */
		public void write(final PersistentDiskInfo data,
								final DALEntityDefinition entityDef,
								final DALPartialObject partialObj) {
			// No id is written here; only the general and storage sub-objects are mapped. Each
			// sub-helper writes only the attributes that the entity definition declares, using the
			// full dotted names. A null sub-object is skipped rather than written as empty values.
			if (null != data.general) {
				this.generalUtil.write(data.general, entityDef, partialObj);
			}
			if (null != data.storage) {
				this.storageUtil.write(data.storage, entityDef, partialObj);
			}
		}


		/**
		 * Checks the specific property data type for queries on complex types,
		 * ex. "general.name".
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, Object value) {

			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				try {
					return (PersistentDiskId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							PersistentDiskId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			else if (memberName.equals(this.cNameGeneral)) {
				// A whole complex member cannot be a query term. Queries must name a leaf such as
				// "general.status".
				throw FaultUtil.createInvalidArgument(memberName,"Cannot query on complex member.",new Object[] {});
			}
			else if (memberName.startsWith(this.generalUtil.getPrefix())) {
				// The child checks both the leaf name and the value type. An unknown leaf such as
				// "general.foo" fails there with "Invalid member name.".
				return this.generalUtil.checkForQuery(memberName, value);
			}
			else if (memberName.equals(this.cNameStorage)) {

				throw FaultUtil.createInvalidArgument(memberName,"Cannot query on complex member.",new Object[] {});
			}
			else if (memberName.startsWith(this.storageUtil.getPrefix())) {
				return this.storageUtil.checkForQuery(memberName, value);
			}

			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if not allowed.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			// Dotted names are passed to the child helper, which rejects unknown leaves.
			if (memberName.equals(this.cNameId)) {
				return PersistentDiskId.class;
			} else if (memberName.equals(this.cNameGeneral)) {
				return PersistentDiskGeneralData.class;
			} else if (memberName.startsWith(this.generalUtil.getPrefix())) {
				return this.generalUtil.getClass(memberName);
			} else if (memberName.equals(this.cNameStorage)) {
				return PersistentDiskStorageData.class;
			} else if (memberName.startsWith(this.storageUtil.getPrefix())) {
				return this.storageUtil.getClass(memberName);
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Validates a PersistentDiskInfo data object.
		 *
		 * @param data The PersistentDiskInfo data object to validate.
		 */
		public void validate(final PersistentDiskInfo data) {
			// Nested data is validated only when it is present. This means a PersistentDiskInfo
			// with no general object skips the usage and status checks.
			if (null != data.general) {
				this.generalUtil.validate(data.general);
			}
			if (null != data.storage) {
				this.storageUtil.validate(data.storage);
			}
		}


		public List<ChangeDescription> diff(final PersistentDiskInfo sourcePersistentDiskInfo,
					final PersistentDiskInfo otherPersistentDiskInfo) {

			final List<ChangeDescription> changeList = new ArrayList<>();
			// A null info on either side is treated as all members null, so comparing against null
			// lists every non-null member as modified.
			final PersistentDiskId id = (null == sourcePersistentDiskInfo ) ? null : sourcePersistentDiskInfo.id;
			final PersistentDiskId otherId = (null == otherPersistentDiskInfo ) ? null : otherPersistentDiskInfo.id;
			if (!DiffUtil.equals(id, otherId)) {
				changeList.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id), DiffUtil.objectToString(otherId)));
			}
			final PersistentDiskGeneralData general = (null == sourcePersistentDiskInfo ) ? null : sourcePersistentDiskInfo.general;
			final PersistentDiskGeneralData otherGeneral = (null == otherPersistentDiskInfo ) ? null : otherPersistentDiskInfo.general;
			// The general and storage diffs are merged in, so the list can hold leaf-level entries
			// such as "general.status". A missing side is passed as null, and every field present
			// on the other side is then reported.
			changeList.addAll(this.generalUtil.diff(general,otherGeneral));

			final PersistentDiskStorageData storage = (null == sourcePersistentDiskInfo) ? null : sourcePersistentDiskInfo.storage;
			final PersistentDiskStorageData otherStorage = (null == otherPersistentDiskInfo) ? null : otherPersistentDiskInfo.storage;
			changeList.addAll(this.storageUtil.diff(storage,otherStorage));

			return changeList;
		}

	}

	/**
	 * This class sets all the persistent disk incompatible reasons data members with validation.
	 */
   @Deprecated
	public static class PersistentDiskIncompatibleReasonsUtil implements ServerUtil<PersistentDiskIncompatibleReasons> {

		private final String cNameId;
		private final String cNameCompatible;
		private final String cNameIncompatibleReasons;
		private final String prefix;


		/**
		 * Creates an object of this class. This is a convenience method that
		 * uses the root dot-delimited complex member prefix.
		 */
		public PersistentDiskIncompatibleReasonsUtil() {
			this(null);
		}


		/**
		 * Creates an object of this class and sets the dot-delimited complex
		 * member prefix to be prepended to member names in error messages.
		 *
		 * @param namePrefix The dot-delimited prefix to use for complex
		 *           members. For root complex members (i.e., passed-in
		 *           entities), use null or an empty string. For example, if
		 *           "a" string is passed in, then error messages for this
		 *           member such as "sessionId" will be returned as
		 *           "a.sessionId".
		 */
		public PersistentDiskIncompatibleReasonsUtil(final String namePrefix) {
			if (null == namePrefix) {
				this.prefix = "";
			} else {
				this.prefix = namePrefix + ".";
			}

			this.cNameId = this.prefix + "id";
			this.cNameCompatible = this.prefix + "compatible";
			this.cNameIncompatibleReasons = this.prefix + "incompatibleReasons";

		}


		/**
		 * Gets the dot-delimited complex member prefix used in error messages.
		 *
		 * @return This returns the string that will be prepended to member
		 *         names in error messages.
		 */
		public String getPrefix() {
			return this.prefix;
		}


		/**
		 * The stored array is copied into a new list in the same order. A null array gives an
		 * empty list, never null.
		 */
		public List<String> getIncompatibleReasons(final PersistentDiskIncompatibleReasons persistentDiskIncompatibleReasons) {
			List<String> list = new ArrayList<>();
			if (null != persistentDiskIncompatibleReasons.incompatibleReasons) {
				for (final String disk : persistentDiskIncompatibleReasons.incompatibleReasons) {
					list.add(disk);
				}
			}
			return list;
		}


		public void setId(final PersistentDiskIncompatibleReasons info,
									final Object id) {
			if (null == id) {
				throw FaultUtil.createInvalidArgument(this.cNameId,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				info.id = (PersistentDiskId)id;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameId,
						PersistentDiskId.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setCompatible(final PersistentDiskIncompatibleReasons info,
											final Object compatible) {
			if (null == compatible) {
				throw FaultUtil.createInvalidArgument(this.cNameCompatible,
						"A null value is invalid.",
						new Object[] {});
			}
			try {
				info.compatible = (Boolean)compatible;
			} catch (final ClassCastException exCast) {
				throw FaultUtil.createInvalidType(this.cNameCompatible,
						Boolean.class,
						"Invalid argument type for this member.",
						new Object[] {});
			}
		}


		public void setIncompatibleReasons(final PersistentDiskIncompatibleReasons info,
														final Object value) {
			// Three forms are accepted: null clears the field, a List is copied into an array, and
			// a String[] is stored directly. Any other type is rejected.
			if (null == value) {
				info.incompatibleReasons = null;
			} else if (value instanceof List) {
				// The list form goes through the overload below, which turns an empty list into
				// null.
				setIncompatibleReasons(info, (List<String>)value);
			} else if (value instanceof String[]) {
				// The array is kept by reference, and an empty array stays empty rather than
				// becoming null.
				info.incompatibleReasons = (String[])value;
			} else {
				throw FaultUtil.createInvalidType(this.cNameIncompatibleReasons,
						String[].class,
						"Invalid argument type for this member.",
						new Object[]{});
			}
		}

		public void setIncompatibleReasons(
										final PersistentDiskIncompatibleReasons info,
										final List<String> values) {
			// A null or empty list clears the field. For example, a list of two reasons becomes a
			// two-element array in the same order.
			if ( (values == null) || (values.isEmpty())) {
				info.incompatibleReasons = null;
			} else {
				// The array is sized from the list beforehand and filled in iteration order.
				info.incompatibleReasons = new String[values.size()];
				int i = 0;
				for (final String val : values) {
					info.incompatibleReasons[i] = val;
					++i;
				}
			}
		}

		/**
		 * Sets the value of a named data member on a persistent disk incompatible reasons data object.
		 *
		 * @param reasons The PersistentDiskIncompatibleReasons object to update.
		 * @param memberName The name of the member to set.
		 * @param value The new value of the field to update.
		 * @param strict If true, require exact syntax that can be updated.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void setMember(final PersistentDiskIncompatibleReasons reasons,
									final String memberName,
									final Object value,
									final boolean strict) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				setId(reasons,value);
			} else if (memberName.equals(this.cNameCompatible)) {
				// The compatible flag and the reasons list are read-only in strict mode. Only the
				// id can be set through update().
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});
				}
				setCompatible(reasons,value);
			} else if (memberName.equals(this.cNameIncompatibleReasons)) {
				if (strict) {
					throw FaultUtil.createInvalidArgument(memberName,
							"Cannot update read-only member.",
							new Object[] {});
				}
				setIncompatibleReasons(reasons,value);
			} else if (strict) {
				throw FaultUtil.createInvalidArgument(memberName,
						"Invalid member name.",
						new Object[] {});
			}
		}

		/**
		 * Updates fields of a PersistentDiskIncompatibleReasons data object from the dataMap input parameter.
		 *
		 * @param reasons      The PersistentDiskIncompatibleReasons data object to update.
		 * @param dataMap       The mapping for the fields to update.
		 * @throws InvalidArgument if any of the members are not
		 *                                        correctly formatted.
		 * @throws InvalidType If the type of any member of the
		 *                                     dataMap is different from what is needed.
		 */
		public void update(final PersistentDiskIncompatibleReasons reasons,
										final Map<String, Object> dataMap) {
			for (final Entry<String,Object> entry : dataMap.entrySet()) {
				setMember(reasons, entry.getKey(), entry.getValue(), true);
			}
			validate(reasons);
		}

		/**
		 * Gets the associated PersistentDiskIncompatibleReasons data object class.
		 *
		 * @return Returns a Class object of the PersistentDiskIncompatibleReasons class.
		 */
		public Class<PersistentDiskIncompatibleReasons> getDataObjectClass() {
			return PersistentDiskIncompatibleReasons.class;
		}

		/**
		 * Creates an object of the managed class.
		 *
		 * @return Return a newly allocated instance of the managed object class.
		 */
		public PersistentDiskIncompatibleReasons create() {
			return new PersistentDiskIncompatibleReasons();
		}

		/**
		 * Reads a DAL data object into a PersistentDiskIncompatibleReasons Data Object.
		 *
		 * @param reasons      A PersistentDiskIncompatibleReasons data object to fill.
		 * @param entityDef The PersistentDiskIncompatibleReasons entity definition that corresponds to the partialObj type.
		 * @param partialObj      The PersistentDiskIncompatibleReasons DAL object to map to a data object.
		 */
		public void read(final PersistentDiskIncompatibleReasons reasons,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			// Get a collection of fields actually stored in the DAL
			final Set<Entry<String,Object>> set = (Set) entityDef.entrySet(partialObj);

			// implement the mapping from the DAL to the data objects
			for (final Entry<String, Object> entry : set) {
				setMember(reasons, entry.getKey(),entry.getValue(),false);
			}

		}

		/**
		 * Maps the data object to the corresponding DAL entity object.
		 *
		 * @param reasons      A PersistentDiskIncompatibleReasons object to be persisted.
		 * @param entityDef The persistentDiskIncompatibleReasonsType entity definition
		 *                     used to map an object of this class for storage.
		 * @param partialObj      The persistentDiskIncompatibleReasonsType DAL object to map data objects to.
		 */
		public void write(final PersistentDiskIncompatibleReasons reasons,
									final DALEntityDefinition entityDef,
									final DALPartialObject partialObj) {
			if (entityDef.getAttrDefn(this.cNameId) != null) {
				entityDef.setInPartialObject(partialObj, this.cNameId, reasons.id);
			}
			if (entityDef.getAttrDefn(this.cNameCompatible) != null) {
				entityDef.setInPartialObject(partialObj,this.cNameCompatible, reasons.compatible);
			}
			if (entityDef.getAttrDefn(this.cNameIncompatibleReasons) != null) {
				// The reasons are written as a list, never as the raw array. A null array becomes
				// an empty list.
				entityDef.setInPartialObject(partialObj,this.cNameIncompatibleReasons, getIncompatibleReasons(reasons));
			}
		}


		/**
		 * Checks the specific property data type for queries.
		 *
		 * @param memberName - The specific property member for checking.
		 * @param value - The value to cast to the correct type.
		 * @return Any type which must be cast, where its type is checked.
		 * @throws InvalidArgument if an ObjectQuery does not have a
		 *                                        "memberName" that is "prefix."-prepended or that
		 *                                        is not an allowed property.
		 */
		public Object checkForQuery(final String memberName, final Object value) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				try {
					return (PersistentDiskId)value;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							PersistentDiskId.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameCompatible)){
				try {
					// The flag is unboxed and then boxed again on return, so callers still receive
					// a Boolean.
					return ((Boolean)value).booleanValue();
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							Boolean.class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			} else if (memberName.equals(this.cNameIncompatibleReasons)){
				// A null value queries as an empty list. A String[] is copied into a list, and any
				// other type is reported as the wrong type.
				List<String> value_list = new ArrayList<>();
				if (null == value)
					return value_list;
				try {
					for (final String val : (String[])value) {
						value_list.add(val);
					}
					return value_list;
				} catch (final ClassCastException exCast) {
					throw FaultUtil.createInvalidType(memberName,
							String[].class,
							"Invalid argument type for this member.",
							new Object[] {});
				}
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Gets the class of the requested expected property.
		 *
		 * @param memberName The name of the property to get the class of.
		 * @return Returns the class of the requested property.
		 * @throws InvalidArgument if not allowed.
		 */
		public Class<?> getClass(final String memberName) {
			if (null == memberName) {
				throw FaultUtil.createInvalidArgument("null",
						"Invalid member name.",
						new Object[] {});
			}
			if (memberName.equals(this.cNameId)) {
				return PersistentDiskId.class;
			} else if (memberName.equals(this.cNameCompatible)) {
				return Boolean.class;
			} else if (memberName.equals(this.cNameIncompatibleReasons)) {
				return String[].class;
			}
			throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[] {});
		}


		/**
		 * Validates a PersistentDiskIncompatibleReasons data object.
		 *
		 * @param reasons The PersistentDiskIncompatibleReasons data object to validate.
		 */
		public void validate(final PersistentDiskIncompatibleReasons reasons) {
			// check if the incompatible reasons are valid
			if (null != reasons.incompatibleReasons ) {
				// Every entry must be a known incompatible reason. The fault names the first bad
				// index, for example "incompatibleReasons[2]".
				for (int i = 0; i < reasons.incompatibleReasons.length; ++i) {
					if (PersistentDiskConstants.IncompatibleReasonsForRecreateMachine.contains(reasons.incompatibleReasons[i])
							== false) {
						throw FaultUtil.createInvalidArgument(this.cNameIncompatibleReasons + "[" + i + "]", "Invalid value for member", new Object[] {});
					}
				}
			}
		}


		public List<ChangeDescription> diff(final PersistentDiskIncompatibleReasons sourcePersistentDiskIncompatibleReasons,
																final PersistentDiskIncompatibleReasons otherPersistentDiskIncompatibleReasons) {

			// Only the id and compatible flag are compared here; the reasons array is not part of
			// the result.
			final List<ChangeDescription> changeList = new ArrayList<>();
			final PersistentDiskId id = (null == sourcePersistentDiskIncompatibleReasons ) ? null : sourcePersistentDiskIncompatibleReasons.id;
			final PersistentDiskId otherId = (null == otherPersistentDiskIncompatibleReasons ) ? null : otherPersistentDiskIncompatibleReasons.id;
			if (!DiffUtil.equals(id, otherId)) {
				changeList.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id), DiffUtil.objectToString(otherId)));
			}
			final Boolean compatible = (null == sourcePersistentDiskIncompatibleReasons) ? null : sourcePersistentDiskIncompatibleReasons.compatible;
			final Boolean otherCompatible = (null == otherPersistentDiskIncompatibleReasons) ? null : otherPersistentDiskIncompatibleReasons.compatible;
			if (!DiffUtil.equals(compatible, otherCompatible)) {
				changeList.add(new ChangeDescription(this.cNameCompatible,ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(compatible), DiffUtil.objectToString(otherCompatible)));
			}
			return changeList;
		}

	}


}
