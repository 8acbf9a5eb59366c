/*
 * Converts three gateway data objects to and from dotted attribute names, used when reading from
 * and writing to DAL partial objects, applying client updates, checking query values and reporting
 * differences. Each nested class builds its full member names once, in its constructor, from an
 * optional prefix, and every method matches incoming names against those strings. GatewayInfoUtil
 * owns a GeneralDataUtil whose prefix is its own "generalData" name, and passes it every name that
 * begins with "generalData." plus the nested object for write, validate and diff. Data comes in
 * through read (lenient, update mode off) or update (strict, followed by validate) and goes out
 * through write; diff compares two instances member by member.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.GatewayId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Gateway.GatewayInfo;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Gateway.GatewaySpec;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Gateway.GeneralData;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GatewayConstants.GatewayType;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only the three nested utility classes and declares no methods of its own.
 */
public interface GatewayUtil {
    /**
     * Gateway Spec Utils
     */
    public static class GatewaySpecUtil implements ServerUtil<GatewaySpec> {
        /**
         * Either the empty string or the given prefix plus a dot, so a prefix of "spec" yields
         * "spec." and the member name "spec.gatewayName".
         */
        private final String prefix;
        /**
         * The full dotted name that every method matches against, so callers must pass names that
         * already carry the prefix.
         */
        private final String cNameGatewayName;

        public GatewaySpecUtil() {
            // A null prefix gives undotted top-level names such as "gatewayName".
            this(null);
        }

        public GatewaySpecUtil(String prefix) {
            this.prefix = (prefix == null) ? "" : (prefix + ".");
            cNameGatewayName = this.prefix + "gatewayName";
        }

        public String getPrefix() {
            return this.prefix;
        }

        // Individual setter methods
        public void setGatewayName(GatewaySpec obj, Object value) {
            // A null value is rejected rather than clearing the field, and any non-String value
            // raises an invalid-type fault naming the full member.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameGatewayName, "A null value is invalid.");
            }
            else if (value instanceof String) {
                obj.gatewayName = (String)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameGatewayName, String.class, "Invalid argument type for this member.");
            }
        }

        // Generic Setter
        public void setMember(GatewaySpec obj, String name, Object value, boolean updateMode) {
            // A null name faults in both modes, before any member comparison.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameGatewayName)) {
                setGatewayName(obj, value);
            }
            else if (updateMode) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Entries are applied in the map's iteration order, and validate runs only after all of
         * them succeed; a fault partway through leaves the earlier entries already set on obj.
         */
        public void update(GatewaySpec obj, Map<String, Object> pda) {
            for (Map.Entry<String, Object> entry : pda.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        // ServerUtil SPI methods
        public Class<GatewaySpec> getDataObjectClass() {
            return GatewaySpec.class;
        }

        public GatewaySpec create() {
            return new GatewaySpec();
        }

        /**
         * Every attribute in the partial object goes through setMember with update mode off, so
         * unknown names are skipped but a null gatewayName value still raises a fault.
         */
        public void read(GatewaySpec obj, DALEntityDefinition entityDefn, DALPartialObject pobj) {
            // Assumes that the entityDefn and pobj match each other properly
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(pobj)) {
                setMember(obj, entry.getKey(), entry.getValue(), false /* Not updateMode */);
            }
        }

        public void write(GatewaySpec obj, DALEntityDefinition entityDefn, DALPartialObject pobj) {
            // The value is written only when the entity definition declares the attribute, and it
            // is written as is, even when null.
            if (entityDefn.getAttrDefn(cNameGatewayName) != null) {
                entityDefn.setInPartialObject(pobj, cNameGatewayName, obj.gatewayName);
            }
        }

        /**
         * Returns the value unchanged after a type check; a null value passes because casting null
         * never throws. Unlike read, an unknown name always faults here.
         */
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameGatewayName)) {
                try { return (String) value; } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            }
            else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Takes a member name and returns that member's declared type, so it overloads rather than
         * overrides Object.getClass().
         */
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameGatewayName)) {
                return String.class;
            }
            else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        // Validate the object.
        public void validate(GatewaySpec obj) {
        }

        /**
         * Either argument may be null and is treated as having a null gatewayName. The result has
         * at most one MODIFY entry, with obj's value first; for example "gw1" against "gw2" gives
         * one entry named with the prefixed member name.
         */
        public List<ChangeDescription> diff(GatewaySpec obj, GatewaySpec oobj) {
            List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
            String lName = (obj == null ? null : obj.gatewayName);
            String rName = (oobj == null ? null : oobj.gatewayName);
            if (!DiffUtil.equals(lName, rName)) {
                // Add change description
                diffList.add(new ChangeDescription(cNameGatewayName, ChangeType.MODIFY, DiffUtil.objectToString(lName), DiffUtil.objectToString(rName)));
            }
            return diffList;
        }
    }

    /**
     * General Data Utils
     */
    public static class GeneralDataUtil implements ServerUtil<GeneralData> {
        private final String prefix;
        /**
         * Full dotted names for the five members, built in the constructor; with GatewayInfoUtil
         * as owner they look like "generalData.name" or "generalData.type".
         */
        private final String cNameName;
        private final String cNameAddress;
        private final String cNameGatewayZoneInternal;
        private final String cNameVersion;
        private final String cNameType;

        public GeneralDataUtil() {
            this(null);
        }

        public GeneralDataUtil(String prefix) {
            // GatewayInfoUtil passes its "generalData" name here, so the stored prefix becomes
            // "generalData." and doubles as the test it uses to route names.
            this.prefix = (prefix == null) ? "" : (prefix + ".");
            cNameName = this.prefix + "name";
            cNameAddress = this.prefix + "address";
            cNameGatewayZoneInternal = this.prefix + "gatewayZoneInternal";
            cNameVersion = this.prefix + "version";
            cNameType = this.prefix + "type";
        }

        public String getPrefix() {
            return this.prefix;
        }

        // Individual setter methods
        public void setName(GeneralData obj, Object value) {
            // Like the other four setters, null is rejected and the value must already be the
            // exact expected type; no conversion is attempted.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            }
            else if (value instanceof String) {
                obj.name = (String)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
            }
        }

        public void setAddress(GeneralData obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAddress, "A null value is invalid.");
            }
            else if (value instanceof String) {
                obj.address = (String)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameAddress, String.class, "Invalid argument type for this member.");
            }
        }

        public void setGatewayZoneInternal(GeneralData obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameGatewayZoneInternal, "A null value is invalid.");
            }
            else if (value instanceof Boolean) {
                // Only a Boolean is accepted for this flag; a String such as "true" raises an
                // invalid-type fault.
                obj.gatewayZoneInternal = (Boolean)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameGatewayZoneInternal, Boolean.class, "Invalid argument type for this member.");
            }
        }

        public void setVersion(GeneralData obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameVersion, "A null value is invalid.");
            }
            else if (value instanceof String) {
                obj.version = (String)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameVersion, String.class, "Invalid argument type for this member.");
            }
        }

        public void setType(GeneralData obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
            }
            else if (value instanceof String) {
                obj.type = (String)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
            }
        }

        // Generic Setter
        public void setMember(GeneralData obj, String name, Object value, boolean updateMode) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameName)) {
                // All five members are read-only under update, so any non-empty map passed to
                // update faults, and only read can fill them in.
                if (updateMode) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setName(obj, value);
            }
            else if (name.equals(cNameAddress)) {
                if (updateMode) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setAddress(obj, value);
            }
            else if (name.equals(cNameGatewayZoneInternal)) {
                if (updateMode) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setGatewayZoneInternal(obj, value);
            }
            else if (name.equals(cNameVersion)) {
                if (updateMode) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setVersion(obj, value);
            }
            else if (name.equals(cNameType)) {
                if (updateMode) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setType(obj, value);
            }
            else if (updateMode) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Because setMember refuses every member in update mode, this succeeds only for an empty
         * map, in which case it just runs validate on the existing type.
         */
        public void update(GeneralData obj, Map<String, Object> pda) {
            for (Map.Entry<String, Object> entry : pda.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        // ServerUtil SPI methods
        public Class<GeneralData> getDataObjectClass() {
            return GeneralData.class;
        }

        public GeneralData create() {
            return new GeneralData();
        }

        /**
         * Each attribute is set on its own, so a partial object that lacks some members leaves
         * those fields at whatever obj already held.
         */
        public void read(GeneralData obj, DALEntityDefinition entityDefn, DALPartialObject pobj) {
            // Assumes that the entityDefn and pobj match each other properly
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(pobj)) {
                setMember(obj, entry.getKey(), entry.getValue(), false /* Not updateMode */);
            }
        }

        /**
         * Each of the five members is written only if the entity definition declares its
         * attribute, so one definition can store a subset of them.
         */
        public void write(GeneralData obj, DALEntityDefinition entityDefn, DALPartialObject pobj) {
            if (entityDefn.getAttrDefn(cNameName) != null) {
                entityDefn.setInPartialObject(pobj, cNameName, obj.name);
            }
            if (entityDefn.getAttrDefn(cNameAddress) != null) {
                entityDefn.setInPartialObject(pobj, cNameAddress, obj.address);
            }
            if (entityDefn.getAttrDefn(cNameGatewayZoneInternal) != null) {
                entityDefn.setInPartialObject(pobj, cNameGatewayZoneInternal, obj.gatewayZoneInternal);
            }
            if (entityDefn.getAttrDefn(cNameVersion) != null) {
                entityDefn.setInPartialObject(pobj, cNameVersion, obj.version);
            }
            if (entityDefn.getAttrDefn(cNameType) != null) {
                entityDefn.setInPartialObject(pobj, cNameType, obj.type);
            }
        }

        /**
         * Returns the checked value for use in a query; a value of the wrong type for the named
         * member raises an invalid-type fault.
         */
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameName)) {
                try { return (String) value; } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            }
            else if (name.equals(cNameAddress)) {
                try { return (String) value; } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            }
            else if (name.equals(cNameGatewayZoneInternal)) {
                // The cast goes through Boolean and unboxes, and the return boxes the result
                // again, so the caller receives a Boolean.
                try { return (boolean) value; } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
                }
            }
            else if (name.equals(cNameVersion)) {
                try { return (String) value; } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            }
            else if (name.equals(cNameType)) {
                try { return (String) value; } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            }
            else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameName)) {
                return String.class;
            }
            else if (name.equals(cNameAddress)) {
                return String.class;
            }
            else if (name.equals(cNameGatewayZoneInternal)) {
                // The flag reports Boolean.class, matching the type that setGatewayZoneInternal
                // accepts.
                return Boolean.class;
            }
            else if (name.equals(cNameVersion)) {
                return String.class;
            }
            else if (name.equals(cNameType)) {
                return String.class;
            }
            else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        // Validate the object.
        public void validate(GeneralData obj) {
            // Only type is checked, and its value must satisfy GatewayType.contains. Read does not
            // call this, so it runs only through update and GatewayInfoUtil.validate.
            if (!GatewayType.contains(obj.type)) {
                throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
            }
        }

        /**
         * Compares the members in a fixed order (name, address, gatewayZoneInternal, version,
         * type) and adds one MODIFY entry per difference, so the list holds zero to five entries.
         * For example, instances that differ only in version give a single entry named with the
         * prefixed version name.
         */
        public List<ChangeDescription> diff(GeneralData obj, GeneralData oobj) {
            List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
            String lName = (obj == null ? null : obj.name);
            String rName = (oobj == null ? null : oobj.name);
            if (!DiffUtil.equals(lName, rName)) {
                // Add change description
                diffList.add(new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(lName), DiffUtil.objectToString(rName)));
            }
            String lAddress = (obj == null ? null : obj.address);
            String rAddress = (oobj == null ? null : oobj.address);
            if (!DiffUtil.equals(lAddress, rAddress)) {
                // Add change description
                diffList.add(new ChangeDescription(cNameAddress, ChangeType.MODIFY, DiffUtil.objectToString(lAddress), DiffUtil.objectToString(rAddress)));
            }
            // The flag is boxed so that a null object on one side compares as null. Against a
            // non-null object the flag therefore always counts as changed, even when the other
            // four members are also null.
            Boolean lGatewayZoneInternal = (obj == null ? null : Boolean.valueOf(obj.gatewayZoneInternal));
            Boolean rGatewayZoneInternal = (oobj == null ? null : Boolean.valueOf(oobj.gatewayZoneInternal));
            if (!DiffUtil.equals(lGatewayZoneInternal, rGatewayZoneInternal)) {
                // Add change description
                diffList.add(new ChangeDescription(cNameGatewayZoneInternal, ChangeType.MODIFY, DiffUtil.objectToString(lGatewayZoneInternal), DiffUtil.objectToString(rGatewayZoneInternal)));
            }
            String lVersion = (obj == null ? null : obj.version);
            String rVersion = (oobj == null ? null : oobj.version);
            if (!DiffUtil.equals(lVersion, rVersion)) {
                // Add change description
                diffList.add(new ChangeDescription(cNameVersion, ChangeType.MODIFY, DiffUtil.objectToString(lVersion), DiffUtil.objectToString(rVersion)));
            }
            String lType = (obj == null ? null : obj.type);
            String rType = (oobj == null ? null : oobj.type);
            if (!DiffUtil.equals(lType, rType)) {
                // Add change description
                diffList.add(new ChangeDescription(cNameType, ChangeType.MODIFY, DiffUtil.objectToString(lType), DiffUtil.objectToString(rType)));
            }
            return diffList;
        }
    }

    /**
     * Gateway Info Utils
     */
    public static class GatewayInfoUtil implements ServerUtil<GatewayInfo> {
        private final String prefix;
        private final String cNameId;
        private final String cNameGeneralData;
        private final String cNameRefId;
        /**
         * Handles every name under "<prefix>generalData." and receives the nested GeneralData
         * object for write, validate and diff.
         */
        private final GeneralDataUtil generalDataUtil;

        public GatewayInfoUtil() {
            this(null);
        }

        public GatewayInfoUtil(String prefix) {
            this.prefix = (prefix == null) ? "" : (prefix + ".");
            cNameId = this.prefix + "id";
            cNameGeneralData = this.prefix + "generalData";
            // This must follow the cNameGeneralData assignment, because that string becomes the
            // nested util's prefix.
            generalDataUtil = new GeneralDataUtil(cNameGeneralData);
            cNameRefId = this.prefix + "refId";
        }

        public String getPrefix() {
            return this.prefix;
        }

        // Individual setter methods
        public void setId(GatewayInfo obj, Object value) {
            // The id cannot be cleared, since null is rejected like the other mandatory members.
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            else if (value instanceof GatewayId) {
                obj.id = (GatewayId)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameId, GatewayId.class, "Invalid argument type for this member.");
            }
        }

        public void setGeneralData(GatewayInfo obj, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameGeneralData, "A null value is invalid.");
            }
            else if (value instanceof GeneralData) {
                obj.generalData = (GeneralData)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameGeneralData, GeneralData.class, "Invalid argument type for this member.");
            }
        }

        public void setRefId(GatewayInfo obj, Object value) {
	    // Unlike every other setter here, null is accepted and clears refId, so a stored entity
	    // without a reference still reads.
	    if(value == null) {
		obj.refId = null;
	    }
	    else if (value instanceof String) {
                obj.refId = (String)value;
            }
            else {
                throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
        }

        // Generic Setter
        public void setMember(GatewayInfo obj, String name, Object value, boolean updateMode) {
            // An exact "generalData" name replaces the whole nested object, while dotted sub-names
            // go member by member to generalDataUtil; because the nested prefix ends in a dot, the
            // two cases never overlap.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameId)) {
                // The id is the only member with no update-mode check, so it is the only name
                // update can change.
                setId(obj, value);
            }
            else if (name.equals(cNameGeneralData)) {
                // Replacing the whole nested object is refused in update mode, because all of its
                // fields are read-only.
                if (updateMode) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setGeneralData(obj, value);
            }
            else if (name.startsWith(generalDataUtil.getPrefix())) {
                // Created on demand so that read can populate the nested object one attribute at a
                // time, in any order.
                if (obj.generalData == null) {
                    obj.generalData = new GeneralData();
                }
                generalDataUtil.setMember(obj.generalData, name, value, updateMode);
            }
            else if (name.equals(cNameRefId)) {
                if (updateMode) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setRefId(obj, value);
            }
            else if (updateMode) {
                // Outside update mode, unmatched names are dropped so that read tolerates extra
                // attributes.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * The only entry that can succeed is the prefixed id. Afterwards validate checks the
         * nested type if generalData is present.
         */
        public void update(GatewayInfo obj, Map<String, Object> pda) {
            for (Map.Entry<String, Object> entry : pda.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        // ServerUtil SPI methods
        public Class<GatewayInfo> getDataObjectClass() {
            return GatewayInfo.class;
        }

        public GatewayInfo create() {
            return new GatewayInfo();
        }

        /**
         * Attributes named "generalData.x" fill the nested object through the lazy creation in
         * setMember, and refId may arrive as null.
         */
        public void read(GatewayInfo obj, DALEntityDefinition entityDefn, DALPartialObject pobj) {
            // Assumes that the entityDefn and pobj match each other properly
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(pobj)) {
                setMember(obj, entry.getKey(), entry.getValue(), false /* Not updateMode */);
            }
        }

        public void write(GatewayInfo obj, DALEntityDefinition entityDefn, DALPartialObject pobj) {
            // The id is not written here
            if (obj.generalData != null) {
                generalDataUtil.write(obj.generalData, entityDefn, pobj);
            }
            if (entityDefn.getAttrDefn(cNameRefId) != null) {
                // refId is written whenever the definition declares it, including a null value
                // that setRefId allows.
                entityDefn.setInPartialObject(pobj, cNameRefId, obj.refId);
            }
        }

        /**
         * Only leaf members can be queried. The whole generalData object always faults, while
         * nested names return the value checked by GeneralDataUtil.
         */
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameId)) {
                try { return (GatewayId) value; } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, GatewayId.class, "Invalid argument type for this member.");
                }
            }
            else if (name.equals(cNameGeneralData)) {
                throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
            }
            else if (name.startsWith(generalDataUtil.getPrefix())) {
                return generalDataUtil.checkForQuery(name, value);
            }
            else if (name.equals(cNameRefId)) {
                try { return (String) value; } catch (ClassCastException cce) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            }
            else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (name.equals(cNameId)) {
                return GatewayId.class;
            }
            else if (name.equals(cNameGeneralData)) {
                return GeneralData.class;
            }
            else if (name.startsWith(generalDataUtil.getPrefix())) {
                // Nested names report their leaf type, such as Boolean.class for
                // "generalData.gatewayZoneInternal".
                return generalDataUtil.getClass(name);
            }
            else if (name.equals(cNameRefId)) {
                return String.class;
            }
            else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        // Validate the object.
        public void validate(GatewayInfo obj) {
            // An object without general data passes, so validation never builds or requires a
            // GeneralData.
            if (obj.generalData != null) {
                generalDataUtil.validate(obj.generalData);
            }
        }

        /**
         * Entries come in the order id, then the nested general-data entries (carrying their
         * "generalData." names), then refId. For example, two instances that differ only in the
         * nested type and in refId give two entries, type first.
         */
        public List<ChangeDescription> diff(GatewayInfo obj, GatewayInfo oobj) {
            List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
            GatewayId lId = (obj == null ? null : obj.id);
            GatewayId rId = (oobj == null ? null : oobj.id);
            if (!DiffUtil.equals(lId, rId)) {
                // Add change description
                diffList.add(new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(lId), DiffUtil.objectToString(rId)));
            }
            GeneralData lGeneralData = (obj == null ? null : obj.generalData);
            GeneralData rGeneralData = (oobj == null ? null : oobj.generalData);
            // The nested diff also handles a null GeneralData on either side. When both are null
            // it adds nothing, and when only one side is null it adds at least the
            // gatewayZoneInternal entry.
            diffList.addAll(generalDataUtil.diff(lGeneralData, rGeneralData));
            String lRefId = (obj == null ? null : obj.refId);
            String rRefId = (oobj == null ? null : oobj.refId);
            if (!DiffUtil.equals(lRefId, rRefId)) {
                // Add change description
                diffList.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(lRefId), DiffUtil.objectToString(rRefId)));
            }
            return diffList;
        }
    }
}
