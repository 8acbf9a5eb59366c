package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopBase;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopProvisioningView;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.VirtualCenterData;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Groups the per-type helpers that map desktop data objects to dotted member names for setting,
 * querying, persisting, validating and diffing.
 */
public interface DesktopUtil {

	/*
	 * DesktopProvisioningView class
	 */
	class DesktopProvisioningViewUtil implements ServerUtil<DesktopProvisioningView> {
		private final String prefix;
		private final String cNameId;
		private final String cNameProvisioningType;
		private final String cNameOperatingSystem;
		private final String cNameOperatingSystemArchitecture;
		private final String cNameBase;
		private final String cNameVirtualCenterData;
		private final String cNameRefId;
		private final DesktopBaseUtil baseUtil;
		private final VirtualCenterDataUtil virtualCenterDataUtil;

		public DesktopProvisioningViewUtil() {
			this(null);
		}

		/**
		 * A null prefix gives bare names such as "id"; a prefix "desktop" gives "desktop.id", and
		 * the nested helpers then see "desktop.base" and "desktop.virtualCenterData" as their own
		 * prefixes.
		 */
		public DesktopProvisioningViewUtil(String prefix) {
			if (prefix == null) {
				this.prefix = "";
			} else {
				this.prefix = prefix + '.';
			}
			cNameId = this.prefix + "id";
			cNameProvisioningType = this.prefix + "provisioningType";
			cNameOperatingSystem = this.prefix + "operatingSystem";
			cNameOperatingSystemArchitecture = this.prefix + "operatingSystemArchitecture";
			cNameBase = this.prefix + "base";
			// The nested helper is built from the dotted base name, so its getPrefix() returns
			// "base." (or "desktop.base."), which is what the startsWith branches in setMember,
			// checkForQuery and getClass match against.
			baseUtil = new DesktopBaseUtil(cNameBase);
			cNameVirtualCenterData = this.prefix + "virtualCenterData";
			virtualCenterDataUtil = new VirtualCenterDataUtil(cNameVirtualCenterData);
			cNameRefId = this.prefix + "refId";
		}

		public String getPrefix() {
			return prefix;
		}

		/**
		 * Null is rejected here because id is a required member; a value of the wrong type
		 * surfaces as an invalid-type fault naming this member, not as a ClassCastException.
		 */
		public void setId(DesktopProvisioningView entity, Object o) {
			if (o == null) {
				throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.", new Object[0]);
			}
			try {
				entity.id = (DesktopId)o;
				return;
			} catch (ClassCastException e) {
				throw FaultUtil.createInvalidType(cNameId, DesktopId.class, "Invalid argument type for this member.", new Object[0]);
			}
		}

		public void setProvisioningType(DesktopProvisioningView entity, Object o) {
			if (o == null) {
				throw FaultUtil.createInvalidArgument(cNameProvisioningType, "A null value is invalid.", new Object[0]);
			}
			try {
				entity.provisioningType = (String)o;
				return;
			} catch (ClassCastException e) {
				throw FaultUtil.createInvalidType(cNameProvisioningType, String.class, "Invalid argument type for this member.", new Object[0]);
			}
		}

		/**
		 * Unlike id or base, operating system is optional, so null clears the field instead of
		 * raising a fault.
		 */
		public void setOperatingSystem(DesktopProvisioningView entity, Object o) {
			if (o == null) {
				entity.operatingSystem = null;
				return;
			}
			try {
				entity.operatingSystem = (String)o;
			} catch (ClassCastException e) {
				throw FaultUtil.createInvalidType(cNameOperatingSystem, String.class, "Invalid argument type for this member.", new Object[0]);
			}
		}

		public void setOperatingSystemArchitecture(DesktopProvisioningView entity, Object o) {
			if (o == null) {
				entity.operatingSystemArchitecture = null;
				return;
			}
			try {
				entity.operatingSystemArchitecture = (String)o;
			} catch (ClassCastException e) {
				throw FaultUtil.createInvalidType(cNameOperatingSystemArchitecture, String.class, "Invalid argument type for this member.", new Object[0]);
			}
		}

		public void setBase(DesktopProvisioningView entity, Object o) {
			if (o == null) {
				throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.", new Object[0]);
			}
			try {
				entity.base = (DesktopBase)o;
				return;
			} catch (ClassCastException e) {
				throw FaultUtil.createInvalidType(cNameBase, DesktopBase.class, "Invalid argument type for this member.", new Object[0]);
			}
		}

		public void setVirtualCenterData(DesktopProvisioningView entity, Object o) {
			if (o == null) {
				throw FaultUtil.createInvalidArgument(cNameVirtualCenterData, "A null value is invalid.", new Object[0]);
			}
			try {
				entity.virtualCenterData = (VirtualCenterData)o;
				return;
			} catch (ClassCastException e) {
				throw FaultUtil.createInvalidType(cNameVirtualCenterData, VirtualCenterData.class, "Invalid argument type for this member.", new Object[0]);
			}
		}

		public void setRefId(DesktopProvisioningView entity, Object o) {
			if (o == null) {
				entity.refId = null;
				return;
			}
			try {
				entity.refId = (String)o;
			} catch (ClassCastException e) {
				throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.", new Object[0]);
			}
		}

		/**
		 * Dispatches one dotted member name to its setter. With forUpdate true, every member
		 * except operatingSystem is read-only, and unknown names fault. With forUpdate false, as
		 * used by read, unknown names are silently ignored so extra stored attributes do not break
		 * loading.
		 */
		public void setMember(DesktopProvisioningView entity, String memberName, Object o, boolean forUpdate) {
			if (memberName == null) {
				throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
			} else if (memberName.equals(cNameId)) {
				if (forUpdate) {
					throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
				}
				setId(entity, o);
			} else if (memberName.equals(cNameProvisioningType)) {
				if (forUpdate) {
					throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
				}
				setProvisioningType(entity, o);
			} else if (memberName.equals(cNameOperatingSystem)) {
				setOperatingSystem(entity, o);
			} else if (memberName.equals(cNameOperatingSystemArchitecture)) {
				if (forUpdate) {
					throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
				}
				setOperatingSystemArchitecture(entity, o);
			} else if (memberName.equals(cNameBase)) {
				if (forUpdate) {
					throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
				}
				setBase(entity, o);
			} else if (memberName.startsWith(baseUtil.getPrefix())) {
				if (forUpdate) {
					throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
				}
				// A nested member such as "base.x" may arrive before, or without, the whole base
				// object, so an empty DesktopBase is created to receive it.
				if (entity.base == null) {
					entity.base = new DesktopBase();
				}
				baseUtil.setMember(entity.base, memberName, o, forUpdate);
			} else if (memberName.equals(cNameVirtualCenterData)) {
				if (forUpdate) {
					throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
				}
				setVirtualCenterData(entity, o);
			} else if (memberName.startsWith(virtualCenterDataUtil.getPrefix())) {
				if (forUpdate) {
					throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
				}
				if (entity.virtualCenterData == null) {
					entity.virtualCenterData = new VirtualCenterData();
				}
				virtualCenterDataUtil.setMember(entity.virtualCenterData, memberName, o, forUpdate);
			} else if (memberName.equals(cNameRefId)) {
				if (forUpdate) {
					throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
				}
				setRefId(entity, o);
			} else if (forUpdate) {
				throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
			}
		}

		/**
		 * Applies all changes first and validates only afterwards, so a fault from validate leaves
		 * source already modified. Since only operatingSystem is updatable, other keys fault
		 * partway through the loop.
		 */
		public void update(DesktopProvisioningView source, Map<String, Object> values) {
			for (Entry<String, Object> entry : values.entrySet()) {
				setMember(source, entry.getKey(), entry.getValue(), true);
			}
			validate(source);
		}

		@Override
		public Class<DesktopProvisioningView> getDataObjectClass() {
			return DesktopProvisioningView.class;
		}

		@Override
		public DesktopProvisioningView create() {
			return new DesktopProvisioningView();
		}

		@Override
		public void read(DesktopProvisioningView entity, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject dbObject) {
			// The raw Set cast relies on entrySet yielding String-keyed entries; a non-String key
			// would fail only when the entry is used.
			Set<Entry<String, Object>> memberValues = (Set) entityDefn.entrySet(dbObject);
			for (Entry<String, Object> entry : memberValues) {
				setMember(entity, entry.getKey(), entry.getValue(), false);
			}
		}

		@Override
		public void write(DesktopProvisioningView entity, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject dbObject) {
			// Each scalar is written only if the entity definition declares that attribute, so one
			// helper can serve definitions holding a subset of members. Nested objects are
			// delegated only when non-null, so absent sub-objects write nothing.
			if (entityDefn.getAttrDefn(cNameId) != null) {
				entityDefn.setInPartialObject(dbObject, cNameId, entity.id);
			}
			if (entityDefn.getAttrDefn(cNameProvisioningType) != null) {
				entityDefn.setInPartialObject(dbObject, cNameProvisioningType, entity.provisioningType);
			}
			if (entityDefn.getAttrDefn(cNameOperatingSystem) != null) {
				entityDefn.setInPartialObject(dbObject, cNameOperatingSystem, entity.operatingSystem);
			}
			if (entityDefn.getAttrDefn(cNameOperatingSystemArchitecture) != null) {
				entityDefn.setInPartialObject(dbObject, cNameOperatingSystemArchitecture, entity.operatingSystemArchitecture);
			}
			if (entity.base != null) {
				baseUtil.write(entity.base, entityDefn, dbObject);
			}
			if (entity.virtualCenterData != null) {
				virtualCenterDataUtil.write(entity.virtualCenterData, entityDefn, dbObject);
			}
			if (entityDefn.getAttrDefn(cNameRefId) != null) {
				entityDefn.setInPartialObject(dbObject, cNameRefId, entity.refId);
			}
		}

		@Override
		public Object checkForQuery(String memberName, Object o) {
			if (memberName == null) {
				throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
			} else if (memberName.equals(cNameId)) {
				try {
					return (DesktopId)o;
				} catch (ClassCastException e) {
					throw FaultUtil.createInvalidType(memberName, DesktopId.class, "Invalid argument type for this member.", new Object[0]);
				}
			} else if (memberName.equals(cNameProvisioningType)) {
				try {
					return (String)o;
				} catch (ClassCastException e) {
					throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
				}
			} else if (memberName.equals(cNameOperatingSystem)) {
				try {
					return (String)o;
				} catch (ClassCastException e) {
					throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
				}
			} else if (memberName.equals(cNameOperatingSystemArchitecture)) {
				try {
					return (String)o;
				} catch (ClassCastException e) {
					throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
				}
			} else if (memberName.equals(cNameBase)) {
				throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]);
			} else if (memberName.startsWith(baseUtil.getPrefix())) {
				return baseUtil.checkForQuery(memberName, o);
			} else if (memberName.equals(cNameVirtualCenterData)) {
				throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.", new Object[0]);
			} else if (memberName.startsWith(virtualCenterDataUtil.getPrefix())) {
				return virtualCenterDataUtil.checkForQuery(memberName, o);
			} else if (memberName.equals(cNameRefId)) {
				try {
					return (String)o;
				} catch (ClassCastException e) {
					throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
				}
			} else {
				throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
			}
		}

		@Override
		public Class<?> getClass(String memberName) {
			if (memberName == null) {
				throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
			} else if (memberName.equals(cNameId)) {
				return DesktopId.class;
			} else if (memberName.equals(cNameProvisioningType)) {
				return String.class;
			} else if (memberName.equals(cNameOperatingSystem)) {
				return String.class;
			} else if (memberName.equals(cNameOperatingSystemArchitecture)) {
				return String.class;
			} else if (memberName.equals(cNameBase)) {
				return DesktopBase.class;
			} else if (memberName.startsWith(baseUtil.getPrefix())) {
				return baseUtil.getClass(memberName);
			} else if (memberName.equals(cNameVirtualCenterData)) {
				return VirtualCenterData.class;
			} else if (memberName.startsWith(virtualCenterDataUtil.getPrefix())) {
				return virtualCenterDataUtil.getClass(memberName);
			} else if (memberName.equals(cNameRefId)) {
				return String.class;
			} else {
				throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
			}
		}

		/**
		 * provisioningType must be exactly one of the three listed strings, so null or empty
		 * fails. For operatingSystem and its architecture, null and empty are both accepted, and
		 * any other value must appear in the MachineConstants set.
		 */
		public void validate(DesktopProvisioningView view) {
			if (!("VIRTUAL_CENTER".equals(view.provisioningType)
					|| "VIEW_COMPOSER".equals(view.provisioningType)
					|| "INSTANT_CLONE_ENGINE".equals(view.provisioningType)
			)) {
				throw FaultUtil.createInvalidArgument(cNameProvisioningType, "Invalid value for member", new Object[0]);
			}
			if (view.operatingSystem != null
					&& !"".equals(view.operatingSystem)
					&& !MachineConstants.MachineOperatingSystem.contains(view.operatingSystem)) {
				throw FaultUtil.createInvalidArgument(cNameOperatingSystem, "Invalid value for member", new Object[0]);
			}
			if (view.operatingSystemArchitecture != null
					&& !"".equals(view.operatingSystemArchitecture)
					&& !MachineConstants.MachineOperatingSystemArchitecture.contains(view.operatingSystemArchitecture)) {
				throw FaultUtil.createInvalidArgument(cNameOperatingSystemArchitecture, "Invalid value for member", new Object[0]);
			}
			if (view.base != null) {
				baseUtil.validate(view.base);
			}
			if (view.virtualCenterData != null) {
				virtualCenterDataUtil.validate(view.virtualCenterData);
			}
		}

		@Override
		public List<ChangeDescription> diff(DesktopProvisioningView source, DesktopProvisioningView target) {
			List<ChangeDescription> result = new ArrayList<>();
			DesktopId id0 = (source == null) ? null : source.id;
			DesktopId id1 = (target == null) ? null : target.id;
			if (!DiffUtil.equals(id0, id1)) {
				result.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY,
						DiffUtil.objectToString(id0), DiffUtil.objectToString(id1)));
			}
			String provisioningType0 = (source == null) ? null : source.provisioningType;
			String provisioningType1 = (target == null) ? null : target.provisioningType;
			if (!DiffUtil.equals(provisioningType0, provisioningType1)) {
				result.add(new ChangeDescription(cNameProvisioningType, ChangeDescription.ChangeType.MODIFY,
						DiffUtil.objectToString(provisioningType0), DiffUtil.objectToString(provisioningType1)));
			}
			String operatingSystem0 = (source == null) ? null : source.operatingSystem;
			String operatingSystem1 = (target == null) ? null : target.operatingSystem;
			if (!DiffUtil.equals(operatingSystem0, operatingSystem1)) {
				result.add(new ChangeDescription(cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY,
						DiffUtil.objectToString(operatingSystem0), DiffUtil.objectToString(operatingSystem1)));
			}
			String operatingSystemArchitecture0 = (source == null) ? null : source.operatingSystemArchitecture;
			String operatingSystemArchitecture1 = (target == null) ? null : target.operatingSystemArchitecture;
			if (!DiffUtil.equals(operatingSystemArchitecture0, operatingSystemArchitecture1)) {
				result.add(new ChangeDescription(cNameOperatingSystemArchitecture, ChangeDescription.ChangeType.MODIFY,
						DiffUtil.objectToString(operatingSystemArchitecture0), DiffUtil.objectToString(operatingSystemArchitecture1)));
			}
			DesktopBase base0 = (source == null) ? null : source.base;
			DesktopBase base1 = (target == null) ? null : target.base;
			result.addAll(baseUtil.diff(base0, base1));
			VirtualCenterData virtualCenterData0 = (source == null) ? null : source.virtualCenterData;
			VirtualCenterData virtualCenterData1 = (target == null) ? null : target.virtualCenterData;
			result.addAll(virtualCenterDataUtil.diff(virtualCenterData0, virtualCenterData1));
			String refId0 = (source == null) ? null : source.refId;
			String refId1 = (target == null) ? null : target.refId;
			if (!DiffUtil.equals(refId0, refId1)) {
				result.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY,
						DiffUtil.objectToString(refId0), DiffUtil.objectToString(refId1)));
			}
			return result;
		}
	}
}
