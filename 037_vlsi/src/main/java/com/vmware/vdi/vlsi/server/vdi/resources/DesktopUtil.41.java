package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.List;
import java.util.Map;

public interface DesktopUtil {

    /**
     * Builds the change list for a DesktopDetailData by comparing its fields one by one. Entries
     * appear in the order the blocks below run, so reordering them reorders the reported changes.
     */
    public static class DesktopDetailDataUtil implements ServerUtil<Desktop.DesktopDetailData> {

        private final String cNameName;
        private final String cNameDisplayName;
        private final String cNameType;
        private final String cNameEnabled;
        private final String cNameRenderer3D;
        private final String cNameOperatingSystem;
        private final String cNameOperatingSystemArchitecture;
        private final String cNameUemAgentVersion;
        private final String cNameVcenterUrl;
        private final String cNameCreationTime;
        private final String cNameLastModifiedTime;
        private final String cNameNumOfEntitledUsers;
        private final String cNameNumMachines;

        @Override
        public List<ChangeDescription> diff(Desktop.DesktopDetailData oldObj, Desktop.DesktopDetailData newObj) {
            // A null oldObj or newObj is treated as having every field null, so comparing against
            // null reports each non-null field as changed.
            List<ChangeDescription> result = new java.util.ArrayList<ChangeDescription>();

            {
                String oldVal = oldObj == null ? null : oldObj.name;
                String newVal = newObj == null ? null : newObj.name;
                // DiffUtil.equals decides equality here, and a change is recorded only when it
                // says the values differ.
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    // Every entry uses ChangeType.MODIFY, even when one side is null; no separate
                    // add or remove type is ever produced here.
                    result.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                String oldVal = oldObj == null ? null : oldObj.displayName;
                String newVal = newObj == null ? null : newObj.displayName;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                String oldVal = oldObj == null ? null : oldObj.type;
                String newVal = newObj == null ? null : newObj.type;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                Boolean oldVal = oldObj == null ? null : oldObj.enabled;
                Boolean newVal = newObj == null ? null : newObj.enabled;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameEnabled, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                String oldVal = oldObj == null ? null : oldObj.renderer3D;
                String newVal = newObj == null ? null : newObj.renderer3D;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameRenderer3D, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                String oldVal = oldObj == null ? null : oldObj.operatingSystem;
                String newVal = newObj == null ? null : newObj.operatingSystem;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                String oldVal = oldObj == null ? null : oldObj.operatingSystemArchitecture;
                String newVal = newObj == null ? null : newObj.operatingSystemArchitecture;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameOperatingSystemArchitecture, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                String oldVal = oldObj == null ? null : oldObj.uemAgentVersion;
                String newVal = newObj == null ? null : newObj.uemAgentVersion;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameUemAgentVersion, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                String oldVal = oldObj == null ? null : oldObj.vcenterUrl;
                String newVal = newObj == null ? null : newObj.vcenterUrl;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameVcenterUrl, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                // Calendar values go through the same DiffUtil comparison, so two instants that
                // compare unequal there are reported even if they look alike once converted to
                // text.
                java.util.Calendar oldVal = oldObj == null ? null : oldObj.creationTime;
                java.util.Calendar newVal = newObj == null ? null : newObj.creationTime;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameCreationTime, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                java.util.Calendar oldVal = oldObj == null ? null : oldObj.lastModifiedTime;
                java.util.Calendar newVal = newObj == null ? null : newObj.lastModifiedTime;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameLastModifiedTime, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                Integer oldVal = oldObj == null ? null : oldObj.numOfEntitledUsers;
                Integer newVal = newObj == null ? null : newObj.numOfEntitledUsers;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameNumOfEntitledUsers, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }
            {
                Integer oldVal = oldObj == null ? null : oldObj.numMachines;
                Integer newVal = newObj == null ? null : newObj.numMachines;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameNumMachines, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }

            return result;
        }

    }


    /**
     * Maps dotted member names for a DesktopSummaryView onto its fields and onto the store, and
     * hands names under "desktopSummaryData." to a nested helper. Names are matched exactly, so
     * the prefix given here must match the names the store and callers use.
     */
    public static class DesktopSummaryViewUtil implements ServerUtil<Desktop.DesktopSummaryView> {

        private final String prefix;
        private final String cNameId;
        private final String cNameDesktopSummaryData;
        private final String cNameRefId;

        private final DesktopSummaryDataUtil desktopSummaryDataUtil;

        public DesktopSummaryViewUtil() {
            this(null);
        }

        /**
         * A null parent gives an empty prefix, so member names stay bare, such as "id". A parent
         * "desktops" gives "desktops." and names such as "desktops.id". Each nested helper
         * receives this class's full member name as its parent, so its members look like
         * "desktops.desktopSummaryData.x".
         */
        public DesktopSummaryViewUtil(String parentPrefix) {
            if (parentPrefix == null) {
                prefix = "";
            } else {
                prefix = parentPrefix + ".";
            }
            cNameId = prefix + "id";
            cNameDesktopSummaryData = prefix + "desktopSummaryData";
            // The nested helper must be built after cNameDesktopSummaryData is set, because that
            // name becomes the nested prefix.
            desktopSummaryDataUtil = new DesktopSummaryDataUtil(cNameDesktopSummaryData);
            cNameRefId = prefix + "refId";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * A null id is rejected even when the caller is reading from the store.
         */
        public void setId(
                Desktop.DesktopSummaryView view,
                Object id) {
            if (id == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }

            if (id instanceof DesktopId) {
                view.id = (DesktopId)id;
            } else {
                throw FaultUtil.createInvalidType(cNameId, DesktopId.class, "Invalid argument type for this member.");
            }
        }

        public void setDesktopSummaryData(Desktop.DesktopSummaryView view,
                Object desktopSummaryData) {
            if (desktopSummaryData == null) {
                throw FaultUtil.createInvalidArgument(cNameDesktopSummaryData, "A null value is invalid.");
            }

            if (desktopSummaryData instanceof Desktop.DesktopSummaryData) {
                view.desktopSummaryData = (Desktop.DesktopSummaryData)desktopSummaryData;
            } else {
                throw FaultUtil.createInvalidType(cNameDesktopSummaryData, Desktop.DesktopSummaryData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Unlike id and the data member, refId may be cleared with null.
         */
        public void setRefId(Desktop.DesktopSummaryView view,
                Object refId) {
            if (refId == null) {
                view.refId = null;
            }
            else if (refId instanceof String) {
                view.refId = (String)refId;
            } else {
                throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Exact names are checked before the nested prefix test. The bare name
         * "desktopSummaryData" has no trailing dot, so it never matches the nested prefix, and
         * whole-object replacement stays a separate case. When readOnly is true, id may still be
         * set, but replacing the whole data object or refId is refused.
         */
        public void setMember(Desktop.DesktopSummaryView view,
                String memberName, Object val,
                boolean readOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (memberName.equals(cNameId)) {
                setId(view, val);
            }
            else if (memberName.equals(cNameDesktopSummaryData)) {
                if (readOnly)
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
                setDesktopSummaryData(view, val);
            }
            else if (memberName.startsWith(desktopSummaryDataUtil.getPrefix())) {
                // The nested object is created on first use, so a single nested field can be set
                // on a view that has no data yet.
                if (view.desktopSummaryData == null)
                    view.desktopSummaryData = new Desktop.DesktopSummaryData();
                desktopSummaryDataUtil.setMember(view.desktopSummaryData, memberName, val, readOnly);
            }
            else if (memberName.equals(cNameRefId)) {
                if (readOnly)
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                setRefId(view, val);
            }
            else {
                // Unknown names are skipped when readOnly is false, so reading a stored object
                // that has extra attributes does not fail. They are rejected only on the readOnly
                // path used by update.
                if (readOnly)
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * All entries are applied before validate runs, so a check that depends on several fields
         * sees them together. A fault part way through leaves the earlier entries already applied
         * to the view. Entries are applied in the map's iteration order.
         */
        public void update(Desktop.DesktopSummaryView view, Map<String, Object> items) {
            for (Map.Entry<String, Object> item : items.entrySet()) {
                setMember(view, item.getKey(), item.getValue(), true /*readonly*/);
            }
            validate(view);
        }

        @Override
        public Class<Desktop.DesktopSummaryView> getDataObjectClass() {
            return Desktop.DesktopSummaryView.class;
        }

        @Override
        public Desktop.DesktopSummaryView create() {
            return new Desktop.DesktopSummaryView();
        }

        @Override
        public void read(Desktop.DesktopSummaryView view,
                DALEntityDefinition entityDef, DALObjectStore.DALPartialObject po) {
            // Store values are applied with readOnly false, so whole-object and refId members may
            // be set here, and unknown attributes are ignored.
            for (Map.Entry<String, Object> item : entityDef.entrySet(po)) {
                setMember(view, item.getKey(), item.getValue(), false /*readonly*/);
            }
        }

        @Override
        public void write(Desktop.DesktopSummaryView view,
                DALEntityDefinition entityDef, DALObjectStore.DALPartialObject po) {
            // Only attributes that the entity definition declares are written, so a definition
            // without refId or id leaves those out of the partial object.
            if (entityDef.getAttrDefn(cNameId) != null) {
                entityDef.setInPartialObject(po, cNameId, view.id);
            }
            // A null data object writes none of its nested attributes, rather than writing them as
            // null.
            if (view.desktopSummaryData != null) {
                desktopSummaryDataUtil.write(view.desktopSummaryData, entityDef, po);
            }
            if (entityDef.getAttrDefn(cNameRefId) != null) {
                entityDef.setInPartialObject(po, cNameRefId, view.refId);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object val) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (memberName.equals(cNameId)) {
                try {
                    DesktopId id = (DesktopId)val;
                    return id;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(memberName, DesktopId.class, "Invalid argument type for this member.");
                }
            }
            else if (memberName.equals(cNameDesktopSummaryData)) {
                // Queries must name a leaf field under the nested prefix, not the whole data
                // object.
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            }
            else if (memberName.startsWith(desktopSummaryDataUtil.getPrefix())) {
                return desktopSummaryDataUtil.checkForQuery(memberName, val);
            }
            else if (memberName.equals(cNameRefId)) {
                try {
                    String refId = (String)val;
                    return refId;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (memberName.equals(cNameId)) {
                return DesktopId.class;
            }
            else if (memberName.equals(cNameDesktopSummaryData)) {
                return Desktop.DesktopSummaryData.class;
            }
            else if (memberName.startsWith(desktopSummaryDataUtil.getPrefix())) {
                return desktopSummaryDataUtil.getClass(memberName);
            }
            else if (memberName.equals(cNameRefId)) {
                return String.class;
            }
            else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Only nested data is checked, and only when present; id and refId are not validated here.
         */
        public void validate(Desktop.DesktopSummaryView view) {
            if (view.desktopSummaryData != null) {
                desktopSummaryDataUtil.validate(view.desktopSummaryData);
            }
        }

        @Override
        public List<ChangeDescription> diff(Desktop.DesktopSummaryView oldObj, Desktop.DesktopSummaryView newObj) {
            List<ChangeDescription> result = new java.util.ArrayList<ChangeDescription>();

            {
                DesktopId oldVal = oldObj == null ? null : oldObj.id;
                DesktopId newVal = newObj == null ? null : newObj.id;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }

            {
                // The nested diff is added with no equality check at this level, so its entries
                // carry the nested member names and a null side is handled inside the nested
                // helper.
                Desktop.DesktopSummaryData oldVal = oldObj == null ? null : oldObj.desktopSummaryData;
                Desktop.DesktopSummaryData newVal = newObj == null ? null : newObj.desktopSummaryData;
                result.addAll(desktopSummaryDataUtil.diff(oldVal, newVal));
            }

            {
                String oldVal = oldObj == null ? null : oldObj.refId;
                String newVal = newObj == null ? null : newObj.refId;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }

            return result;
        }

    }


    /**
     * Maps dotted member names for a DesktopAssignmentView. It follows the same rules as
     * DesktopSummaryViewUtil, with "desktopAssignmentData." as the nested prefix.
     */
    public static class DesktopAssignmentViewUtil implements ServerUtil<Desktop.DesktopAssignmentView> {

        private final String prefix;
        private final String cNameId;
        private final String cNameDesktopAssignmentData;
        private final String cNameRefId;

        private final DesktopAssignmentDataUtil desktopAssignmentDataUtil;

        public DesktopAssignmentViewUtil() {
            this(null);
        }

        /**
         * A null parent gives bare names, and a parent "p" gives names such as "p.refId". The
         * nested helper's prefix is this class's full desktopAssignmentData name followed by a
         * dot.
         */
        public DesktopAssignmentViewUtil(String parentPrefix) {
            if (parentPrefix == null) {
                prefix = "";
            } else {
                prefix = parentPrefix + ".";
            }
            cNameId = prefix + "id";
            cNameDesktopAssignmentData = prefix + "desktopAssignmentData";
            // The nested helper depends on cNameDesktopAssignmentData, so it must be created after
            // that name is assigned.
            desktopAssignmentDataUtil = new DesktopAssignmentDataUtil(cNameDesktopAssignmentData);
            cNameRefId = prefix + "refId";
        }

        public String getPrefix() {
            return prefix;
        }

        public void setId(
                Desktop.DesktopAssignmentView view,
                Object id) {
            if (id == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }

            if (id instanceof DesktopId) {
                view.id = (DesktopId)id;
            } else {
                throw FaultUtil.createInvalidType(cNameId, DesktopId.class, "Invalid argument type for this member.");
            }
        }

        public void setDesktopAssignmentData(Desktop.DesktopAssignmentView view,
                Object desktopAssignmentData) {
            if (desktopAssignmentData == null) {
                throw FaultUtil.createInvalidArgument(cNameDesktopAssignmentData, "A null value is invalid.");
            }

            if (desktopAssignmentData instanceof Desktop.DesktopAssignmentData) {
                view.desktopAssignmentData = (Desktop.DesktopAssignmentData)desktopAssignmentData;
            } else {
                throw FaultUtil.createInvalidType(cNameDesktopAssignmentData, Desktop.DesktopAssignmentData.class, "Invalid argument type for this member.");
            }
        }

        public void setRefId(Desktop.DesktopAssignmentView view,
                Object refId) {
            if (refId == null) {
                view.refId = null;
            }
            else if (refId instanceof String) {
                view.refId = (String)refId;
            } else {
                throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * With readOnly true (the update path), id may still be set, while whole-data replacement,
         * refId and unknown names raise faults. With readOnly false (the read path), unknown names
         * are ignored.
         */
        public void setMember(Desktop.DesktopAssignmentView view,
                String memberName, Object val,
                boolean readOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (memberName.equals(cNameId)) {
                setId(view, val);
            }
            else if (memberName.equals(cNameDesktopAssignmentData)) {
                if (readOnly)
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
                setDesktopAssignmentData(view, val);
            }
            else if (memberName.startsWith(desktopAssignmentDataUtil.getPrefix())) {
                // The nested data object is created lazily before delegating, so single-field
                // updates work on an empty view.
                if (view.desktopAssignmentData == null)
                    view.desktopAssignmentData = new Desktop.DesktopAssignmentData();
                desktopAssignmentDataUtil.setMember(view.desktopAssignmentData, memberName, val, readOnly);
            }
            else if (memberName.equals(cNameRefId)) {
                if (readOnly)
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                setRefId(view, val);
            }
            else {
                if (readOnly)
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Validation runs once, after every entry has been applied. A fault on one entry stops the
         * loop with the earlier entries already applied.
         */
        public void update(Desktop.DesktopAssignmentView view, Map<String, Object> items) {
            for (Map.Entry<String, Object> item : items.entrySet()) {
                setMember(view, item.getKey(), item.getValue(), true /*readonly*/);
            }
            validate(view);
        }

        @Override
        public Class<Desktop.DesktopAssignmentView> getDataObjectClass() {
            return Desktop.DesktopAssignmentView.class;
        }

        @Override
        public Desktop.DesktopAssignmentView create() {
            return new Desktop.DesktopAssignmentView();
        }

        @Override
        public void read(Desktop.DesktopAssignmentView view,
                DALEntityDefinition entityDef, DALObjectStore.DALPartialObject po) {
            for (Map.Entry<String, Object> item : entityDef.entrySet(po)) {
                setMember(view, item.getKey(), item.getValue(), false /*readonly*/);
            }
        }

        @Override
        public void write(Desktop.DesktopAssignmentView view,
                DALEntityDefinition entityDef, DALObjectStore.DALPartialObject po) {
            // Attributes the entity definition lacks are skipped rather than written.
            if (entityDef.getAttrDefn(cNameId) != null) {
                entityDef.setInPartialObject(po, cNameId, view.id);
            }
            // A missing data object writes no nested attributes.
            if (view.desktopAssignmentData != null) {
                desktopAssignmentDataUtil.write(view.desktopAssignmentData, entityDef, po);
            }
            if (entityDef.getAttrDefn(cNameRefId) != null) {
                entityDef.setInPartialObject(po, cNameRefId, view.refId);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object val) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (memberName.equals(cNameId)) {
                try {
                    DesktopId id = (DesktopId)val;
                    return id;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(memberName, DesktopId.class, "Invalid argument type for this member.");
                }
            }
            else if (memberName.equals(cNameDesktopAssignmentData)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            }
            else if (memberName.startsWith(desktopAssignmentDataUtil.getPrefix())) {
                return desktopAssignmentDataUtil.checkForQuery(memberName, val);
            }
            else if (memberName.equals(cNameRefId)) {
                try {
                    String refId = (String)val;
                    return refId;
                } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            }
            else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (memberName.equals(cNameId)) {
                return DesktopId.class;
            }
            else if (memberName.equals(cNameDesktopAssignmentData)) {
                return Desktop.DesktopAssignmentData.class;
            }
            else if (memberName.startsWith(desktopAssignmentDataUtil.getPrefix())) {
                return desktopAssignmentDataUtil.getClass(memberName);
            }
            else if (memberName.equals(cNameRefId)) {
                return String.class;
            }
            else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Only present nested data is validated.
         */
        public void validate(Desktop.DesktopAssignmentView view) {
            if (view.desktopAssignmentData != null) {
                desktopAssignmentDataUtil.validate(view.desktopAssignmentData);
            }
        }

        @Override
        public List<ChangeDescription> diff(Desktop.DesktopAssignmentView oldObj, Desktop.DesktopAssignmentView newObj) {
            List<ChangeDescription> result = new java.util.ArrayList<ChangeDescription>();

            {
                DesktopId oldVal = oldObj == null ? null : oldObj.id;
                DesktopId newVal = newObj == null ? null : newObj.id;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }

            {
                // Nested changes come from the nested helper under its prefixed names, with no
                // equality check at this level.
                Desktop.DesktopAssignmentData oldVal = oldObj == null ? null : oldObj.desktopAssignmentData;
                Desktop.DesktopAssignmentData newVal = newObj == null ? null : newObj.desktopAssignmentData;
                result.addAll(desktopAssignmentDataUtil.diff(oldVal, newVal));
            }

            {
                String oldVal = oldObj == null ? null : oldObj.refId;
                String newVal = newObj == null ? null : newObj.refId;
                if (!com.vmware.vdi.vlsi.server.DiffUtil.equals(oldVal, newVal)) {
                    result.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, com.vmware.vdi.vlsi.server.DiffUtil.objectToString(oldVal), com.vmware.vdi.vlsi.server.DiffUtil.objectToString(newVal)));
                }
            }

            return result;
        }

    }

}
