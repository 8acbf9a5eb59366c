/*
 * Maps a farm health record, its per-RDS-server entries and its missing-application entries
 * between plain data objects and the data access layer's entity attributes, one member at a time.
 * Each helper builds its fully qualified member names once, in its constructor, from a dotted
 * prefix, and then uses those exact strings to route setMember, checkForQuery, getClass, write and
 * diff. Reading from the store calls setMember in lenient mode, while update calls it in strict
 * mode, which refuses read-only members, and then validates the whole object. Validation, and the
 * RDS-server helper's embedded session-settings helper, create nested helpers with indexed or
 * dotted prefixes, so each fault names a full path such as rdsServerHealth[1].status.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.health.FarmHealth;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.RDSServerConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import com.vmware.vdi.vlsi.server.vdi.resources.RDSServerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The interface declares nothing itself and only groups the three helpers. Classes nested in an
 * interface are implicitly public and static, so each helper is created directly as new
 * FarmHealthUtil.SomeHelper(prefix) and needs no enclosing instance.
 */
public interface FarmHealthUtil {

    /**
     * Helper for the top-level farm health record. It holds no record of its own, only immutable
     * member names, so one instance can read, write, check and compare any number of records that
     * share the same prefix.
     */
    public class FarmHealthInfoUtil implements ServerUtil<FarmHealth.FarmHealthInfo> {

        /**
         * Either the empty string or the caller's prefix followed by a dot. Every member name
         * below starts with it, so the same helper can address a record at the top level or nested
         * under a parent member.
         */
        private final String prefix;
        /**
         * Fully qualified member names, built once per instance. setMember, checkForQuery,
         * getClass, write, validate and diff compare incoming names against these exact strings,
         * so a name that differs in case or lacks the prefix is treated as unknown.
         */
        private final String cNameId;
        private final String cNameName;
        private final String cNameType;
        private final String cNameHealth;
        private final String cNameSource;
        private final String cNameAccessGroup;
        private final String cNameRdsServerHealth;
        private final String cNameNumApplications;
        private final String cNameRefId;
        private final String cNameMissingAVApplications;
        private final String cNameAvmAccessible;

        /**
         * Builds a helper for a top-level record, whose member names carry no prefix, for example
         * plain id and health.
         */
        public FarmHealthInfoUtil() {
            this(null);
        }

        /**
         * A non-null prefix gains a trailing dot: with prefix farm the names become farm.id,
         * farm.rdsServerHealth and so on, while a null prefix yields the bare names. An
         * empty-string prefix is not treated like null and yields names that begin with a dot,
         * such as .id.
         */
        public FarmHealthInfoUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameId = this.prefix + "id";
            this.cNameName = this.prefix + "name";
            this.cNameType = this.prefix + "type";
            this.cNameHealth = this.prefix + "health";
            this.cNameSource = this.prefix + "source";
            this.cNameAccessGroup = this.prefix + "accessGroup";
            this.cNameRdsServerHealth = this.prefix + "rdsServerHealth";
            this.cNameNumApplications = this.prefix + "numApplications";
            this.cNameRefId = this.prefix + "refId";
            this.cNameMissingAVApplications = this.prefix + "missingAVApplications";
            this.cNameAvmAccessible = this.prefix + "avmAccessible";
        }

        /**
         * Returns the prefix including its trailing dot, or the empty string when the helper was
         * built without one.
         */
        public String getPrefix() {
            return this.prefix;
        }

        /**
         * Copies the server-health array into a new list in the same order, which is the form
         * write hands to the store. A null array yields an empty list rather than null. The
         * element objects are shared with the record, not cloned, so changing one through the list
         * changes the record too.
         */
        public List<FarmHealth.RDSServerHealthInfo> getRdsServerHealth(FarmHealth.FarmHealthInfo farmHealthInfo) {
            List<FarmHealth.RDSServerHealthInfo> rdsServerHealth = new ArrayList<FarmHealth.RDSServerHealthInfo>();
            if (farmHealthInfo.rdsServerHealth == null) {
                return rdsServerHealth;
            }
            for (FarmHealth.RDSServerHealthInfo r : farmHealthInfo.rdsServerHealth) {
                rdsServerHealth.add(r);
            }
            return rdsServerHealth;
        }

        /**
         * Same conversion for the missing-application array: order kept, null mapped to an empty
         * list, elements shared with the record.
         */
        public List<FarmHealth.MissingApplicationInfo> getMissingAVApplications(
                FarmHealth.FarmHealthInfo farmHealthInfo) {
            List<FarmHealth.MissingApplicationInfo> missingAVApplications = new ArrayList<FarmHealth.MissingApplicationInfo>();
            if (farmHealthInfo.missingAVApplications == null) {
                return missingAVApplications;
            }
            for (FarmHealth.MissingApplicationInfo m : farmHealthInfo.missingAVApplications) {
                missingAVApplications.add(m);
            }
            return missingAVApplications;
        }

        /**
         * Mandatory member. Null is rejected with an invalid-argument fault and any object that is
         * not a FarmId with an invalid-type fault, both naming the prefixed member, and both
         * checks run before the field is assigned, so a failed call leaves the record as it was.
         */
        public void setId(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            if (!(value instanceof FarmId)) {
                throw FaultUtil.createInvalidType(cNameId, FarmId.class,
                        "Invalid argument type for this member.");
            }
            farmHealthInfo.id = (FarmId) value;
        }

        /**
         * Name follows the same mandatory pattern as id, with String as the required type.
         */
        public void setName(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            }
            if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameName, String.class,
                        "Invalid argument type for this member.");
            }
            farmHealthInfo.name = (String) value;
        }

        /**
         * Only the Java type is checked here; whether the string is an allowed farm type is
         * decided later in validate, which runs after update but not after read.
         */
        public void setType(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
            }
            if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameType, String.class,
                        "Invalid argument type for this member.");
            }
            farmHealthInfo.type = (String) value;
        }

        /**
         * As with type, the allowed health values are enforced only in validate.
         */
        public void setHealth(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameHealth, "A null value is invalid.");
            }
            if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameHealth, String.class,
                        "Invalid argument type for this member.");
            }
            farmHealthInfo.health = (String) value;
        }

        /**
         * Unlike the mandatory members, source accepts null and clears the field. Whether a
         * cleared source is acceptable depends on the farm type and is decided in validate.
         */
        public void setSource(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                farmHealthInfo.source = null;
            } else if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameSource, String.class,
                        "Invalid argument type for this member.");
            } else {
                farmHealthInfo.source = (String) value;
            }
        }

        /**
         * Mandatory AccessGroupId member, checked in the same order as id: null first, then type.
         */
        public void setAccessGroup(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
            }
            if (!(value instanceof AccessGroupId)) {
                throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class,
                        "Invalid argument type for this member.");
            }
            farmHealthInfo.accessGroup = (AccessGroupId) value;
        }

        /**
         * Accepts three shapes: null clears the array, a List is converted by the List overload,
         * and an RDSServerHealthInfo array is stored as it is, sharing the caller's array. The
         * cast to List makes the compiler choose the List overload instead of calling this method
         * again. List elements are checked only when that overload copies them, where an element
         * of another type raises a ClassCastException from the loop.
         */
        public void setRdsServerHealth(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                farmHealthInfo.rdsServerHealth = null;
            } else if (value instanceof List) {
                setRdsServerHealth(farmHealthInfo, (List<FarmHealth.RDSServerHealthInfo>) value);
            } else if (!(value instanceof FarmHealth.RDSServerHealthInfo[])) {
                throw FaultUtil.createInvalidType(cNameRdsServerHealth,
                        FarmHealth.RDSServerHealthInfo[].class,
                        "Invalid argument type for this member.");
            } else {
                farmHealthInfo.rdsServerHealth = (FarmHealth.RDSServerHealthInfo[]) value;
            }
        }

        /**
         * Optional Integer: null clears it and any other type is a fault. Neither this setter nor
         * validate places a range on the count.
         */
        public void setNumApplications(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                farmHealthInfo.numApplications = null;
            } else if (!(value instanceof Integer)) {
                throw FaultUtil.createInvalidType(cNameNumApplications, Integer.class,
                        "Invalid argument type for this member.");
            } else {
                farmHealthInfo.numApplications = (Integer) value;
            }
        }

        /**
         * Optional String, cleared by null. It is the only member of this record that setMember
         * lets update change.
         */
        public void setRefId(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                farmHealthInfo.refId = null;
            } else if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameRefId, String.class,
                        "Invalid argument type for this member.");
            } else {
                farmHealthInfo.refId = (String) value;
            }
        }

        /**
         * Same three shapes as setRdsServerHealth for missing applications: null clears, a List
         * goes through the List overload, an array is stored by reference, and any other type is a
         * fault.
         */
        public void setMissingAVApplications(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                farmHealthInfo.missingAVApplications = null;
            } else if (value instanceof List) {
                setMissingAVApplications(farmHealthInfo, (List<FarmHealth.MissingApplicationInfo>) value);
            } else if (!(value instanceof FarmHealth.MissingApplicationInfo[])) {
                throw FaultUtil.createInvalidType(cNameMissingAVApplications,
                        FarmHealth.MissingApplicationInfo[].class,
                        "Invalid argument type for this member.");
            } else {
                farmHealthInfo.missingAVApplications = (FarmHealth.MissingApplicationInfo[]) value;
            }
        }

        /**
         * Mandatory Boolean member, checked like id: null first, then type.
         */
        public void setAvmAccessible(FarmHealth.FarmHealthInfo farmHealthInfo, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAvmAccessible, "A null value is invalid.");
            }
            if (!(value instanceof Boolean)) {
                throw FaultUtil.createInvalidType(cNameAvmAccessible, Boolean.class,
                        "Invalid argument type for this member.");
            }
            farmHealthInfo.avmAccessible = (Boolean) value;
        }

        /**
         * Helper method to set rdsServerHealth from a List
         */
        public void setRdsServerHealth(FarmHealth.FarmHealthInfo farmHealthInfo,
                                       List<FarmHealth.RDSServerHealthInfo> rdsServerHealth) {
            // Both a null and an empty list store null, never a zero-length array. Combined with
            // getRdsServerHealth this makes the round trip stable: a null array is written as an
            // empty list, and reading that empty list back sets the array to null again.
            if (rdsServerHealth == null || rdsServerHealth.isEmpty()) {
                farmHealthInfo.rdsServerHealth = null;
                return;
            }
            // Allocates exactly size() slots and fills them in iteration order; idx tracks the
            // next slot because the for-each loop has no index. The list must keep its size during
            // the copy, since the array length is fixed before the loop starts.
            farmHealthInfo.rdsServerHealth = new FarmHealth.RDSServerHealthInfo[rdsServerHealth.size()];
            int idx = 0;
            for (FarmHealth.RDSServerHealthInfo r : rdsServerHealth) {
                farmHealthInfo.rdsServerHealth[idx] = r;
                ++idx;
            }
        }

        /**
         * Helper method to set missingAVApplications from a List
         */
        public void setMissingAVApplications(FarmHealth.FarmHealthInfo farmHealthInfo,
                                             List<FarmHealth.MissingApplicationInfo> missingAVApplications) {
            // Same rule as for server health: null or an empty list becomes a null array, so the
            // stored empty list and an absent array read back alike.
            if (missingAVApplications == null || missingAVApplications.isEmpty()) {
                farmHealthInfo.missingAVApplications = null;
                return;
            }
            // Fresh array sized to the list, filled slot by slot in list order; the caller's list
            // is not kept.
            farmHealthInfo.missingAVApplications = new FarmHealth.MissingApplicationInfo[missingAVApplications.size()];
            int idx = 0;
            for (FarmHealth.MissingApplicationInfo m : missingAVApplications) {
                farmHealthInfo.missingAVApplications[idx] = m;
                ++idx;
            }
        }

        /**
         * Central dispatcher shared by read, which passes all as false, and update, which passes
         * true. In strict mode every known member except refId is read-only and raises a fault,
         * and an unknown name is also a fault. In lenient mode each known member goes through its
         * typed setter and unknown names are skipped without a fault, which lets read pass over
         * store attributes this helper does not map.
         */
        public void setMember(FarmHealth.FarmHealthInfo object,
                              String member,
                              Object value,
                              boolean all) {
            // A null name is reported with the literal text null as the member, since there is no
            // name to quote.
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Each branch tests strict mode before calling the setter, so a refused update never
            // reaches the setter and the field keeps its value.
            if (member.equals(this.cNameId)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setId(object, value);
            } else if (member.equals(this.cNameName)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setName(object, value);
            } else if (member.equals(this.cNameType)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setType(object, value);
            } else if (member.equals(this.cNameHealth)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setHealth(object, value);
            } else if (member.equals(this.cNameSource)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setSource(object, value);
            } else if (member.equals(this.cNameAccessGroup)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setAccessGroup(object, value);
            } else if (member.equals(this.cNameRdsServerHealth)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setRdsServerHealth(object, value);
            } else if (member.equals(this.cNameNumApplications)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setNumApplications(object, value);
            } else if (member.equals(this.cNameRefId)) {
                // This is the one branch without the read-only test, so update can change refId
                // while every other known member of the record is refused.
                this.setRefId(object, value);
            } else if (member.equals(this.cNameMissingAVApplications)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setMissingAVApplications(object, value);
            } else if (member.equals(this.cNameAvmAccessible)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                this.setAvmAccessible(object, value);
            } else if (all) {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Applies a map of prefixed member names to values in strict mode, then validates the
         * whole record once. Changes go straight into the given record, so if an entry fails,
         * entries already applied stay applied and validation does not run; the map's iteration
         * order decides which those are. Example: with no prefix, a map holding only refId sets
         * that field and then validate checks type, health and source as they already stand.
         */
        public void update(FarmHealth.FarmHealthInfo farmHealthInfo, Map<String, Object> changeSet) {
            for (Map.Entry<String, Object> entry : changeSet.entrySet()) {
                String memberName = entry.getKey();
                Object value = entry.getValue();
                setMember(farmHealthInfo, memberName, value, true);
            }
            // Validation runs after all entries so that rules linking members, such as source
            // against type, see the final combination and not an intermediate one.
            this.validate(farmHealthInfo);
        }

        @Override
        public Class<FarmHealth.FarmHealthInfo> getDataObjectClass() {
            // Reports the data class this helper handles; create below returns a fresh, unfilled
            // instance of it for read to populate.
            return FarmHealth.FarmHealthInfo.class;
        }

        @Override
        public FarmHealth.FarmHealthInfo create() {
            return new FarmHealth.FarmHealthInfo();
        }

        /**
         * Fills the record from whatever attributes the partial object holds, in lenient mode, so
         * read-only members are accepted and unmapped names are skipped. No validation follows,
         * unlike update. Each value still passes its setter's null and type checks, so a mandatory
         * attribute that comes back null raises a fault here.
         */
        @Override
        public void read(FarmHealth.FarmHealthInfo farmHealthInfo, DALEntityDefinition entity,
                         DALObjectStore.DALPartialObject partialObject) {
            // The double cast only adapts the raw entry set to a typed loop; each key must be a
            // String, or the cast in the call below fails.
            for (Map.Entry e : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
                this.setMember(farmHealthInfo, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Copies each member into the partial object only when the entity defines an attribute
         * with that prefixed name, so one helper can write into entities that carry only some of
         * the members. Array members are handed over as lists from the getters, never as arrays
         * and never as null; all other members are written as they are, null included.
         */
        @Override
        public void write(FarmHealth.FarmHealthInfo farmHealthInfo, DALEntityDefinition entity,
                          DALObjectStore.DALPartialObject partialObject) {
            // A null attribute definition means the entity has no such attribute, and the member
            // is then left out of the partial object entirely rather than written as null.
            if (entity.getAttrDefn(cNameId) != null) {
                entity.setInPartialObject(partialObject, cNameId, farmHealthInfo.id);
            }
            if (entity.getAttrDefn(cNameName) != null) {
                entity.setInPartialObject(partialObject, cNameName, farmHealthInfo.name);
            }
            if (entity.getAttrDefn(cNameType) != null) {
                entity.setInPartialObject(partialObject, cNameType, farmHealthInfo.type);
            }
            if (entity.getAttrDefn(cNameHealth) != null) {
                entity.setInPartialObject(partialObject, cNameHealth, farmHealthInfo.health);
            }
            if (entity.getAttrDefn(cNameSource) != null) {
                entity.setInPartialObject(partialObject, cNameSource, farmHealthInfo.source);
            }
            if (entity.getAttrDefn(cNameAccessGroup) != null) {
                entity.setInPartialObject(partialObject, cNameAccessGroup, farmHealthInfo.accessGroup);
            }
            // The list form written here is the shape that setRdsServerHealth accepts back on read
            // through its List branch.
            if (entity.getAttrDefn(cNameRdsServerHealth) != null) {
                entity.setInPartialObject(partialObject, cNameRdsServerHealth,
                        getRdsServerHealth(farmHealthInfo));
            }
            if (entity.getAttrDefn(cNameNumApplications) != null) {
                entity.setInPartialObject(partialObject, cNameNumApplications, farmHealthInfo.numApplications);
            }
            if (entity.getAttrDefn(cNameRefId) != null) {
                entity.setInPartialObject(partialObject, cNameRefId, farmHealthInfo.refId);
            }
            if (entity.getAttrDefn(cNameMissingAVApplications) != null) {
                entity.setInPartialObject(partialObject, cNameMissingAVApplications,
                        getMissingAVApplications(farmHealthInfo));
            }
            if (entity.getAttrDefn(cNameAvmAccessible) != null) {
                entity.setInPartialObject(partialObject, cNameAvmAccessible, farmHealthInfo.avmAccessible);
            }
        }

        /**
         * Checks a value supplied for a member and returns it in the form write stores. Simple
         * members are only cast, so a matching value or null passes through unchanged and a wrong
         * type turns the ClassCastException into an invalid-type fault naming the member. Array
         * members become lists, with null becoming an empty list. Unlike setMember, an unknown
         * name is always a fault here.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameId)) {
                // A cast returns null unchanged, so for simple members null passes this check even
                // where the setter would refuse it.
                try {
                    return (FarmId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, FarmId.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameType)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameHealth)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameSource)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameAccessGroup)) {
                try {
                    return (AccessGroupId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, AccessGroupId.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameRdsServerHealth)) {
                // Produces the same list shape as getRdsServerHealth, so a checked value matches
                // what write stores: a two-element array yields a two-element list in the same
                // order, and null yields an empty list.
                List<FarmHealth.RDSServerHealthInfo> rdsServerHealth = new ArrayList<FarmHealth.RDSServerHealthInfo>();
                if (value == null) {
                    return rdsServerHealth;
                }
                try {
                    FarmHealth.RDSServerHealthInfo[] v = (FarmHealth.RDSServerHealthInfo[]) value;
                    for (FarmHealth.RDSServerHealthInfo r : v) {
                        rdsServerHealth.add(r);
                    }
                    return rdsServerHealth;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, FarmHealth.RDSServerHealthInfo[].class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameNumApplications)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameRefId)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameMissingAVApplications)) {
                // Same array-to-list conversion for missing applications, matching
                // getMissingAVApplications.
                List<FarmHealth.MissingApplicationInfo> missingAVApplications = new ArrayList<FarmHealth.MissingApplicationInfo>();
                if (value == null) {
                    return missingAVApplications;
                }
                try {
                    FarmHealth.MissingApplicationInfo[] v = (FarmHealth.MissingApplicationInfo[]) value;
                    for (FarmHealth.MissingApplicationInfo m : v) {
                        missingAVApplications.add(m);
                    }
                    return missingAVApplications;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, FarmHealth.MissingApplicationInfo[].class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameAvmAccessible)) {
                // Returns a primitive boolean, which is boxed back to Boolean as the Object
                // result; a value of any other type becomes an invalid-type fault.
                try {
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Maps each prefixed member name to its Java type, reporting array members as array
         * classes although write stores them as lists; unknown or null names are faults. It
         * overloads Object.getClass() with a String parameter and does not replace it.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameId)) {
                return FarmId.class;
            } else if (memberName.equals(this.cNameName)) {
                return String.class;
            } else if (memberName.equals(this.cNameType)) {
                return String.class;
            } else if (memberName.equals(this.cNameHealth)) {
                return String.class;
            } else if (memberName.equals(this.cNameSource)) {
                return String.class;
            } else if (memberName.equals(this.cNameAccessGroup)) {
                return AccessGroupId.class;
            } else if (memberName.equals(this.cNameRdsServerHealth)) {
                return FarmHealth.RDSServerHealthInfo[].class;
            } else if (memberName.equals(this.cNameNumApplications)) {
                return Integer.class;
            } else if (memberName.equals(this.cNameRefId)) {
                return String.class;
            } else if (memberName.equals(this.cNameMissingAVApplications)) {
                return FarmHealth.MissingApplicationInfo[].class;
            } else if (memberName.equals(this.cNameAvmAccessible)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Checks the value rules the setters cannot check alone. Type and health must belong to
         * the farm constant sets; source may be null or empty but otherwise must belong to the
         * source set; and a farm of type AUTOMATED must have a non-null source. Each nested server
         * entry and missing application is then checked by its own helper. The first broken rule
         * throws, so later rules are not reached.
         */
        public void validate(FarmHealth.FarmHealthInfo farmHealthInfo) {

            if (!FarmConstants.Type.contains(farmHealthInfo.type)) {
                throw FaultUtil.createInvalidArgument(this.cNameType, "Invalid value for member");
            }
            if (!FarmConstants.FarmStatusValues.contains(farmHealthInfo.health)) {
                throw FaultUtil.createInvalidArgument(this.cNameHealth, "Invalid value for member");
            }
            // The empty string is treated like an absent source and skips the set check. Example:
            // an empty source on an AUTOMATED farm passes both source rules, while a null source
            // on the same farm fails the next rule.
            if ((farmHealthInfo.source != null) && !(farmHealthInfo.source.equals("")) && !FarmConstants.Source.contains(farmHealthInfo.source)) {
                throw FaultUtil.createInvalidArgument(this.cNameSource, "Invalid value for member");
            }
            // Compares the literal with equals on the literal side, so a null type simply does not
            // match here.
            if ((farmHealthInfo.source == null) && ("AUTOMATED".equals(farmHealthInfo.type))) {
                throw FaultUtil.createInvalidArgument(this.cNameSource, "A null value is invalid.");
            }
            // A fresh helper per element carries an indexed prefix, so a fault names the exact
            // entry: for a top-level record, entry 2 reports names such as
            // rdsServerHealth[2].status. A null array skips the loop.
            if (farmHealthInfo.rdsServerHealth != null) {
                for (int i = 0; i < farmHealthInfo.rdsServerHealth.length; ++i) {
                    new FarmHealthUtil.RDSServerHealthInfoUtil(this.cNameRdsServerHealth + "[" + i + "]").validate(farmHealthInfo.rdsServerHealth[i]);
                }
            }
            // Same per-element check for missing applications, reporting names such as
            // missingAVApplications[0].name.
            if (farmHealthInfo.missingAVApplications != null) {
                for (int i = 0; i < farmHealthInfo.missingAVApplications.length; ++i) {
                    new FarmHealthUtil.MissingApplicationInfoUtil(this.cNameMissingAVApplications + "[" + i + "]").validate(farmHealthInfo.missingAVApplications[i]);
                }
            }
        }

        /**
         * Compares two records member by member and returns one MODIFY entry per differing member,
         * carrying the member's prefixed name and both values as strings from DiffUtil. A null
         * record on either side is read as having every member null.
         */
        @Override
        public List<ChangeDescription> diff(FarmHealth.FarmHealthInfo object1,
                FarmHealth.FarmHealthInfo object2) {
            List<ChangeDescription> changeList = new ArrayList<>();

            // Each pair of locals reads one member from each side with a null-record guard; the
            // order of these checks fixes the order of the returned entries. Example: records that
            // differ only in health and refId yield two entries, health first, then refId.
            FarmId cFarmId1 = object1 == null ? null : object1.id;
            FarmId cFarmId2 = object2 == null ? null : object2.id;
            if (!DiffUtil.equals(cFarmId1, cFarmId2)) {
                changeList.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cFarmId1), DiffUtil.objectToString(cFarmId2)));
            }
            String cString1 = object1 == null ? null : object1.name;
            String cString2 = object2 == null ? null : object2.name;
            if (!DiffUtil.equals(cString1, cString2)) {
                changeList.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cString1), DiffUtil.objectToString(cString2)));
            }
            String cString3 = object1 == null ? null : object1.type;
            String cString4 = object2 == null ? null : object2.type;
            if (!DiffUtil.equals(cString3, cString4)) {
                changeList.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cString3), DiffUtil.objectToString(cString4)));
            }
            String cString5 = object1 == null ? null : object1.health;
            String cString6 = object2 == null ? null : object2.health;
            if (!DiffUtil.equals(cString5, cString6)) {
                changeList.add(new ChangeDescription(cNameHealth, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cString5), DiffUtil.objectToString(cString6)));
            }
            String cString7 = object1 == null ? null : object1.source;
            String cString8 = object2 == null ? null : object2.source;
            if (!DiffUtil.equals(cString7, cString8)) {
                changeList.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cString7), DiffUtil.objectToString(cString8)));
            }
            AccessGroupId cAccessGroupId1 = object1 == null ? null : object1.accessGroup;
            AccessGroupId cAccessGroupId2 = object2 == null ? null : object2.accessGroup;
            if (!DiffUtil.equals(cAccessGroupId1, cAccessGroupId2)) {
                changeList.add(new ChangeDescription(cNameAccessGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cAccessGroupId1), DiffUtil.objectToString(cAccessGroupId2)));
            }
            Integer cInt1 = object1 == null ? null : object1.numApplications;
            Integer cInt2 = object2 == null ? null : object2.numApplications;
            if (!DiffUtil.equals(cInt1, cInt2)) {
                changeList.add(new ChangeDescription(cNameNumApplications, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cInt1), DiffUtil.objectToString(cInt2)));
            }
            String cString9 = object1 == null ? null : object1.refId;
            String cString10 = object2 == null ? null : object2.refId;
            if (!DiffUtil.equals(cString9, cString10)) {
                changeList.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cString9), DiffUtil.objectToString(cString10)));
            }
            Boolean cBoolean1 = object1 == null ? null : object1.avmAccessible;
            Boolean cBoolean2 = object2 == null ? null : object2.avmAccessible;
            if (!DiffUtil.equals(cBoolean1, cBoolean2)) {
                changeList.add(new ChangeDescription(cNameAvmAccessible, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(cBoolean1), DiffUtil.objectToString(cBoolean2)));
            }
            return changeList;
        }
    }

    /**
     * Helper for one per-server entry of a farm health record. Besides its own members it embeds a
     * session-settings helper built from this entry's sessionSettings name, and hands every name
     * under that helper's prefix to it for setting, querying, typing and validation, while write
     * and diff call it for the settings object as a whole.
     */
    public class RDSServerHealthInfoUtil implements
        ServerUtil<FarmHealth.RDSServerHealthInfo> {

        /**
         * Same prefix convention as the farm helper: empty, or the caller's prefix plus a dot.
         */
        private final String prefix;
        private final String cNameId;
        private final String cNameName;
        private final String cNameOperatingSystem;
        private final String cNameAgentVersion;
        private final String cNameAgentBuildNumber;
        private final String cNameStatus;
        private final String cNameHealth;
        private final String cNameAvailable;
        private final String cNameMissingApplications;
        private final String cNameLoadPreference;
        private final String cNameLoadIndex;
        private final String cNameNumSessions;
        private final String cNameSessionSettings;
        /**
         * Built once in the constructor from the already prefixed sessionSettings name, so its
         * member names sit under this entry's path; it is the only helper this class keeps as a
         * field.
         */
        private final RDSServerUtil.RDSServerSessionSettingsUtil sessionSettingsUtil;
        private final String cNameRefId;

        public RDSServerHealthInfoUtil() {
            this(null);
        }

        /**
         * Same prefix rule as the farm helper; the farm helper's validate passes names like
         * rdsServerHealth[0], giving rdsServerHealth[0].status. The session-settings helper must
         * be created after cNameSessionSettings is assigned, because it takes that name as its own
         * prefix.
         */
        public RDSServerHealthInfoUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameId = this.prefix + "id";
            this.cNameName = this.prefix + "name";
            this.cNameOperatingSystem = this.prefix + "operatingSystem";
            this.cNameAgentVersion = this.prefix + "agentVersion";
            this.cNameAgentBuildNumber = this.prefix + "agentBuildNumber";
            this.cNameStatus = this.prefix + "status";
            this.cNameHealth = this.prefix + "health";
            this.cNameAvailable = this.prefix + "available";
            this.cNameMissingApplications = this.prefix + "missingApplications";
            this.cNameLoadPreference = this.prefix + "loadPreference";
            this.cNameLoadIndex = this.prefix + "loadIndex";
            this.cNameNumSessions = this.prefix + "numSessions";
            this.cNameSessionSettings = this.prefix + "sessionSettings";
            this.sessionSettingsUtil = new RDSServerUtil.RDSServerSessionSettingsUtil(this.cNameSessionSettings);
            this.cNameRefId = this.prefix + "refId";
        }

        /**
         * Returns the prefix with its trailing dot, or the empty string.
         */
        public String getPrefix() {
            return this.prefix;
        }

        /**
         * Array-to-list conversion used by write: null becomes an empty list, order is kept,
         * elements are shared with the entry.
         */
        public List<FarmHealth.MissingApplicationInfo> getMissingApplications(
            FarmHealth.RDSServerHealthInfo rdsServerHealthInfo) {
            List<FarmHealth.MissingApplicationInfo> missingApplications = new ArrayList<FarmHealth.MissingApplicationInfo>();
            if (rdsServerHealthInfo.missingApplications == null) {
                return missingApplications;
            }
            for (FarmHealth.MissingApplicationInfo m : rdsServerHealthInfo.missingApplications) {
                missingApplications.add(m);
            }
            return missingApplications;
        }

        /**
         * Mandatory RDSServerId; null and other types are faults raised before the field is
         * assigned.
         */
        public void setId(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
                          Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId,
                        "A null value is invalid.");
            }
            if (!(value instanceof RDSServerId)) {
                throw FaultUtil.createInvalidType(cNameId, RDSServerId.class,
                        "Invalid argument type for this member.");
            }
            rdsServerHealthInfo.id = (RDSServerId) value;
        }

        /**
         * Name is optional: null clears it, a String sets it, any other type is a fault. Operating
         * system, agent version and agent build number below follow the same pattern.
         */
        public void setName(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
                            Object value) {
            if (value == null) {
                rdsServerHealthInfo.name = null;
            } else if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameName, String.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.name = (String) value;
            }
        }

        /**
         * Any string passes here; validate later restricts non-empty values to the machine
         * operating-system set.
         */
        public void setOperatingSystem(
            FarmHealth.RDSServerHealthInfo rdsServerHealthInfo, Object value) {
            if (value == null) {
                rdsServerHealthInfo.operatingSystem = null;
            } else if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameOperatingSystem,
                        String.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.operatingSystem = (String) value;
            }
        }

        public void setAgentVersion(
            FarmHealth.RDSServerHealthInfo rdsServerHealthInfo, Object value) {
            if (value == null) {
                rdsServerHealthInfo.agentVersion = null;
            } else if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameAgentVersion,
                        String.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.agentVersion = (String) value;
            }
        }

        public void setAgentBuildNumber(
            FarmHealth.RDSServerHealthInfo rdsServerHealthInfo, Object value) {
            if (value == null) {
                rdsServerHealthInfo.agentBuildNumber = null;
            } else if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameAgentBuildNumber,
                        String.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.agentBuildNumber = (String) value;
            }
        }

        /**
         * Status is mandatory here, and validate later limits it to a fixed list of literals.
         */
        public void setStatus(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
                              Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameStatus,
                        "A null value is invalid.");
            }
            if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameStatus, String.class,
                        "Invalid argument type for this member.");
            }
            rdsServerHealthInfo.status = (String) value;
        }

        /**
         * Health is mandatory; its allowed values come from the RDS server status constants,
         * checked in validate.
         */
        public void setHealth(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
                              Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameHealth,
                        "A null value is invalid.");
            }
            if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameHealth, String.class,
                        "Invalid argument type for this member.");
            }
            rdsServerHealthInfo.health = (String) value;
        }

        /**
         * Mandatory Boolean; null and other types are faults.
         */
        public void setAvailable(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
                                 Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAvailable,
                        "A null value is invalid.");
            }
            if (!(value instanceof Boolean)) {
                throw FaultUtil.createInvalidType(cNameAvailable, Boolean.class,
                        "Invalid argument type for this member.");
            }
            rdsServerHealthInfo.available = (Boolean) value;
        }

        /**
         * Accepts null, a List or an array, like the farm-level array setters; the cast to List
         * selects the List overload below rather than this method.
         */
        public void setMissingApplications(
            FarmHealth.RDSServerHealthInfo rdsServerHealthInfo, Object value) {
            if (value == null) {
                rdsServerHealthInfo.missingApplications = null;
            } else if (value instanceof List) {
                setMissingApplications(
                    rdsServerHealthInfo,
                    (List<FarmHealth.MissingApplicationInfo>) value);
            } else if (!(value instanceof FarmHealth.MissingApplicationInfo[])) {
                throw FaultUtil.createInvalidType(cNameMissingApplications,
                        FarmHealth.MissingApplicationInfo[].class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.missingApplications =
                    (FarmHealth.MissingApplicationInfo[]) value;
            }
        }

        /**
         * Optional String; non-empty values are checked against the load-preference set in
         * validate.
         */
        public void setLoadPreference(
            FarmHealth.RDSServerHealthInfo rdsServerHealthInfo, Object value) {
            if (value == null) {
                rdsServerHealthInfo.loadPreference = null;
            } else if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameLoadPreference,
                        String.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.loadPreference = (String) value;
            }
        }

        /**
         * Optional Integer; neither this class nor validate places a range on it.
         */
        public void setLoadIndex(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
                                 Object value) {
            if (value == null) {
                rdsServerHealthInfo.loadIndex = null;
            } else if (!(value instanceof Integer)) {
                throw FaultUtil.createInvalidType(cNameLoadIndex, Integer.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.loadIndex = (Integer) value;
            }
        }

        /**
         * Optional Integer; setMember lets update change this member, unlike most others.
         */
        public void setNumSessions(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
                                   Object value) {
            if (value == null) {
                rdsServerHealthInfo.numSessions = null;
            } else if (!(value instanceof Integer)) {
                throw FaultUtil.createInvalidType(cNameNumSessions, Integer.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.numSessions = (Integer) value;
            }
        }

        /**
         * Replaces the whole settings object by reference. Single settings take the other route,
         * through setMember and the embedded helper.
         */
        public void setSessionSettings(
            FarmHealth.RDSServerHealthInfo rdsServerHealthInfo, Object value) {
            if (value == null) {
                rdsServerHealthInfo.sessionSettings = null;
            } else if (!(value instanceof RDSServer.RDSServerSessionSettings)) {
                throw FaultUtil.createInvalidType(cNameSessionSettings,
                        RDSServer.RDSServerSessionSettings.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.sessionSettings = (RDSServer.RDSServerSessionSettings) value;
            }
        }

        /**
         * Optional String, also changeable through update.
         */
        public void setRefId(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
                             Object value) {
            if (value == null) {
                rdsServerHealthInfo.refId = null;
            } else if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameRefId, String.class,
                        "Invalid argument type for this member.");
            } else {
                rdsServerHealthInfo.refId = (String) value;
            }
        }

        /**
         * Helper method to set MissingApplications from a List
         */
        public void setMissingApplications(
            FarmHealth.RDSServerHealthInfo rdsServerHealthInfo,
            List<FarmHealth.MissingApplicationInfo> missingApplications) {
            // Null or an empty list stores null rather than a zero-length array, matching
            // getMissingApplications, which turns null back into an empty list.
            if ((missingApplications == null) || (missingApplications.isEmpty())) {
                rdsServerHealthInfo.missingApplications = null;
                return;
            }
            // Fresh array sized to the list and filled in list order; idx is the next free slot.
            rdsServerHealthInfo.missingApplications =
                new FarmHealth.MissingApplicationInfo[missingApplications.size()];
            int idx = 0;
            for (FarmHealth.MissingApplicationInfo m : missingApplications) {
                rdsServerHealthInfo.missingApplications[idx] = m;
                ++idx;
            }
        }

        /**
         * Strict mode, used by update, refuses every member except numSessions and refId and
         * refuses unknown names. Lenient mode, used by read, sets any known member and skips
         * unknown names. Names nested under session settings are handed to the embedded helper
         * together with the same mode flag.
         */
        public void setMember(FarmHealth.RDSServerHealthInfo object, String member,
                              Object value, boolean all) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            }
            if (member.equals(this.cNameId)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setId(object, value);
            } else if (member.equals(this.cNameName)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setName(object, value);
            } else if (member.equals(this.cNameOperatingSystem)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setOperatingSystem(object, value);
            } else if (member.equals(this.cNameAgentVersion)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setAgentVersion(object, value);
            } else if (member.equals(this.cNameAgentBuildNumber)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setAgentBuildNumber(object, value);
            } else if (member.equals(this.cNameStatus)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setStatus(object, value);
            } else if (member.equals(this.cNameHealth)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setHealth(object, value);
            } else if (member.equals(this.cNameAvailable)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setAvailable(object, value);
            } else if (member.equals(this.cNameMissingApplications)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setMissingApplications(object, value);
            } else if (member.equals(this.cNameLoadPreference)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setLoadPreference(object, value);
            } else if (member.equals(this.cNameLoadIndex)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setLoadIndex(object, value);
            } else if (member.equals(this.cNameNumSessions)) {
                this.setNumSessions(object, value);
            } else if (member.equals(this.cNameSessionSettings)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setSessionSettings(object, value);
            } else if (member.startsWith(this.sessionSettingsUtil.getPrefix())) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                // The settings object is created on first use, so reading single settings from the
                // store can build it up one attribute at a time.
                if (object.sessionSettings == null) {
                    object.sessionSettings = new RDSServer.RDSServerSessionSettings();
                }
                this.sessionSettingsUtil.setMember(object.sessionSettings, member,
                        value, all);
            } else if (member.equals(this.cNameRefId)) {
                this.setRefId(object, value);
            } else if (all) {
                throw FaultUtil.createInvalidArgument(member,
                        "Invalid member name.");
            }
        }

        /**
         * Applies the changes in strict mode and validates once at the end. The entry is changed
         * in place, so entries applied before a failing one remain set and validation is skipped.
         */
        public void update(FarmHealth.RDSServerHealthInfo object,
                           Map<String, Object> changeSet) {
            for (Map.Entry<String, Object> entry : changeSet.entrySet()) {
                String memberName = entry.getKey();
                Object value = entry.getValue();
                setMember(object, memberName, value, true);
            }
            this.validate(object);
        }

        @Override
        public Class<FarmHealth.RDSServerHealthInfo> getDataObjectClass() {
            return FarmHealth.RDSServerHealthInfo.class;
        }

        @Override
        public FarmHealth.RDSServerHealthInfo create() {
            return new FarmHealth.RDSServerHealthInfo();
        }

        /**
         * Lenient read of every stored attribute, including single session settings, which
         * setMember collects into a settings object created on demand; no validation follows.
         */
        @Override
        public void read(FarmHealth.RDSServerHealthInfo object,
                         DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
            for (Map.Entry e : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
                this.setMember(object, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Plain members are written only when the entity defines an attribute for them, nulls
         * included, and missing applications go out as a list. Session settings go through the
         * embedded helper.
         */
        @Override
        public void write(FarmHealth.RDSServerHealthInfo object,
                          DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
            if (entity.getAttrDefn(cNameId) != null) {
                entity.setInPartialObject(partialObject, cNameId, object.id);
            }
            if (entity.getAttrDefn(cNameName) != null) {
                entity.setInPartialObject(partialObject, cNameName, object.name);
            }
            if (entity.getAttrDefn(cNameOperatingSystem) != null) {
                entity.setInPartialObject(partialObject, cNameOperatingSystem,
                        object.operatingSystem);
            }
            if (entity.getAttrDefn(cNameAgentVersion) != null) {
                entity.setInPartialObject(partialObject, cNameAgentVersion,
                        object.agentVersion);
            }
            if (entity.getAttrDefn(cNameAgentBuildNumber) != null) {
                entity.setInPartialObject(partialObject, cNameAgentBuildNumber,
                        object.agentBuildNumber);
            }
            if (entity.getAttrDefn(cNameStatus) != null) {
                entity.setInPartialObject(partialObject, cNameStatus,
                        object.status);
            }
            if (entity.getAttrDefn(cNameHealth) != null) {
                entity.setInPartialObject(partialObject, cNameHealth,
                        object.health);
            }
            if (entity.getAttrDefn(cNameAvailable) != null) {
                entity.setInPartialObject(partialObject, cNameAvailable,
                        object.available);
            }
            if (entity.getAttrDefn(cNameMissingApplications) != null) {
                entity.setInPartialObject(partialObject,
                        cNameMissingApplications,
                        getMissingApplications(object));
            }
            if (entity.getAttrDefn(cNameLoadPreference) != null) {
                entity.setInPartialObject(partialObject, cNameLoadPreference,
                        object.loadPreference);
            }
            if (entity.getAttrDefn(cNameLoadIndex) != null) {
                entity.setInPartialObject(partialObject, cNameLoadIndex,
                        object.loadIndex);
            }
            if (entity.getAttrDefn(cNameNumSessions) != null) {
                entity.setInPartialObject(partialObject, cNameNumSessions,
                        object.numSessions);
            }
            // Unlike the other members, this one is gated on the record holding a settings object
            // rather than on an attribute definition, so an entry without settings writes none of
            // them.
            if (object.sessionSettings != null) {
                this.sessionSettingsUtil.write(object.sessionSettings, entity, partialObject);
            }
            if (entity.getAttrDefn(cNameRefId) != null) {
                entity.setInPartialObject(partialObject, cNameRefId,
                        object.refId);
            }
        }

        /**
         * Same cast-and-convert scheme as the farm helper: simple members are cast, null passes,
         * the array member becomes a list, and unknown names are faults. Single session settings
         * are checked by the embedded helper.
         */
        @Override
        public Object checkForQuery(String member, Object value) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            }
            if (member.equals(this.cNameId)) {
                try {
                    return (RDSServerId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, RDSServerId.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameOperatingSystem)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameAgentVersion)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameAgentBuildNumber)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameHealth)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameAvailable)) {
                try {
                    // Unboxed to a primitive boolean, then boxed again for the Object result.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameMissingApplications)) {
                // Null yields an empty list and an array yields a list in the same order, the
                // shape write stores.
                List<FarmHealth.MissingApplicationInfo> missingApplications =
                    new ArrayList<FarmHealth.MissingApplicationInfo>();
                if (value == null) {
                    return missingApplications;
                }
                try {
                    FarmHealth.MissingApplicationInfo[] v =
                        (FarmHealth.MissingApplicationInfo[]) value;
                    for (FarmHealth.MissingApplicationInfo m : v) {
                        missingApplications.add(m);
                    }
                    return missingApplications;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member,
                            FarmHealth.MissingApplicationInfo[].class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameLoadPreference)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameLoadIndex)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameNumSessions)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Integer.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameSessionSettings)) {
                // Querying the whole settings object is refused with its own message, which
                // differs from the unknown-name fault.
                throw FaultUtil.createInvalidArgument(member,
                        "Cannot query on complex member.");
            } else if (member.startsWith(this.sessionSettingsUtil.getPrefix())) {
                // Delegation keeps the full name, so the embedded helper matches it against its
                // own prefixed names.
                return this.sessionSettingsUtil.checkForQuery(member, value);
            } else if (member.equals(this.cNameRefId)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member,
                        "Invalid member name.");
            }
        }

        /**
         * Type lookup by prefixed name. The settings object itself maps to its class, while single
         * settings are resolved by the embedded helper.
         */
        @Override
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            }
            if (member.equals(this.cNameId)) {
                return RDSServerId.class;
            } else if (member.equals(this.cNameName)) {
                return String.class;
            } else if (member.equals(this.cNameOperatingSystem)) {
                return String.class;
            } else if (member.equals(this.cNameAgentVersion)) {
                return String.class;
            } else if (member.equals(this.cNameAgentBuildNumber)) {
                return String.class;
            } else if (member.equals(this.cNameStatus)) {
                return String.class;
            } else if (member.equals(this.cNameHealth)) {
                return String.class;
            } else if (member.equals(this.cNameAvailable)) {
                return Boolean.class;
            } else if (member.equals(this.cNameMissingApplications)) {
                return FarmHealth.MissingApplicationInfo[].class;
            } else if (member.equals(this.cNameLoadPreference)) {
                return String.class;
            } else if (member.equals(this.cNameLoadIndex)) {
                return Integer.class;
            } else if (member.equals(this.cNameNumSessions)) {
                return Integer.class;
            } else if (member.equals(this.cNameSessionSettings)) {
                return RDSServer.RDSServerSessionSettings.class;
            } else if (member.startsWith(this.sessionSettingsUtil.getPrefix())) {
                return this.sessionSettingsUtil.getClass(member);
            } else if (member.equals(this.cNameRefId)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(member,
                        "Invalid member name.");
            }
        }

        /**
         * Checks value rules for one entry: operating system and load preference may be null or
         * empty but otherwise must belong to their constant sets; status must be one of a fixed
         * list of literals; health must be in the RDS server status set; each missing application
         * is checked with an indexed helper; and session settings, when present, are checked by
         * the embedded helper. The first broken rule throws.
         */
        public void validate(FarmHealth.RDSServerHealthInfo rdsServerHealthInfo) {

            // The empty string counts as not set and skips the set check.
            if (rdsServerHealthInfo.operatingSystem != null
                    && !(rdsServerHealthInfo.operatingSystem.equals(""))
                    && !MachineConstants.MachineOperatingSystem
                        .contains(rdsServerHealthInfo.operatingSystem)) {
                throw FaultUtil.createInvalidArgument(
                    this.cNameOperatingSystem, "Invalid value for member");
            }
            // Status is checked against literals written here rather than a constant set. A null
            // status matches none of them and is refused as well. Example: AVAILABLE passes, while
            // available in lower case fails, because equals is case-sensitive.
            if (!("AGENT_CONFIG_ERROR".equals(rdsServerHealthInfo.status))
                    && !("AGENT_DRAIN_MODE".equals(rdsServerHealthInfo.status))
                    && !("AGENT_DRAIN_UNTIL_RESTART"
                        .equals(rdsServerHealthInfo.status))
                    && !("AGENT_ERR_DISABLED".equals(rdsServerHealthInfo.status))
                    && !("AGENT_ERR_DOMAIN_FAILURE"
                        .equals(rdsServerHealthInfo.status))
                    && !("AGENT_ERR_INVALID_IP"
                        .equals(rdsServerHealthInfo.status))
                    && !("AGENT_ERR_NEED_REBOOT"
                        .equals(rdsServerHealthInfo.status))
                    && !("AGENT_ERR_PROTOCOL_FAILURE"
                        .equals(rdsServerHealthInfo.status))
                    && !("AGENT_ERR_STARTUP_IN_PROGRESS"
                        .equals(rdsServerHealthInfo.status))
                    && !("AGENT_UNREACHABLE".equals(rdsServerHealthInfo.status))
                    && !("AVAILABLE".equals(rdsServerHealthInfo.status))
                    && !("DISABLED".equals(rdsServerHealthInfo.status))
                    && !("DISABLE_IN_PROGRESS"
                        .equals(rdsServerHealthInfo.status))
                    && !("UNKNOWN".equals(rdsServerHealthInfo.status))
                    && !("VALIDATING".equals(rdsServerHealthInfo.status))
                    && !("PROVISIONING".equals(rdsServerHealthInfo.status))
                    && !("CUSTOMIZING".equals(rdsServerHealthInfo.status))
                    && !("WAIT_FOR_AGENT"
                        .equals(rdsServerHealthInfo.status))
                    && !("DELETING".equals(rdsServerHealthInfo.status))
                    && !("MAINTENANCE".equals(rdsServerHealthInfo.status))
                    && !("PROVISIONED".equals(rdsServerHealthInfo.status))
                    && !("ALREADY_USED".equals(rdsServerHealthInfo.status))
                    && !("IN_PROGRESS".equals(rdsServerHealthInfo.status))
                    && !("CONNECTED".equals(rdsServerHealthInfo.status))
                    && !("DISCONNECTED".equals(rdsServerHealthInfo.status))
                    && !("PROVISIONING_ERROR"
                        .equals(rdsServerHealthInfo.status))
                    && !("ERROR".equals(rdsServerHealthInfo.status))) {
                throw FaultUtil.createInvalidArgument(this.cNameStatus,
                        "Invalid value for member");
            }
            // Health has no empty-string exception; it must belong to the status set as it stands.
            if (!RDSServerConstants.RDSServerStatusValues.contains(rdsServerHealthInfo.health)) {
                throw FaultUtil.createInvalidArgument(this.cNameHealth,
                        "Invalid value for member");
            }
            // Indexed prefixes give names such as rdsServerHealth[0].missingApplications[1].name
            // when this helper was itself built by the farm helper.
            if (rdsServerHealthInfo.missingApplications != null) {
                for (int i = 0; i < rdsServerHealthInfo.missingApplications.length; ++i) {
                    new FarmHealthUtil.MissingApplicationInfoUtil(this.cNameMissingApplications
                            + "[" + i + "]").validate(rdsServerHealthInfo.missingApplications[i]);
                }
            }
            // As for operating system, null and the empty string both count as not set.
            if (rdsServerHealthInfo.loadPreference != null
                    && !(rdsServerHealthInfo.loadPreference.equals(""))
                    && !RDSServerConstants.RDSServerLoadPreferenceValues
                        .contains(rdsServerHealthInfo.loadPreference)) {
                throw FaultUtil.createInvalidArgument(this.cNameLoadPreference,
                        "Invalid value for member");
            }
            // Settings are checked only when present; an entry without them passes this step.
            if (rdsServerHealthInfo.sessionSettings != null) {
                this.sessionSettingsUtil.validate(rdsServerHealthInfo.sessionSettings);
            }
        }

        /**
         * Compares two entries member by member in the same way as the farm helper, one MODIFY
         * entry per differing member, with a null entry read as all members null.
         */
        @Override
        public List<ChangeDescription> diff(
            FarmHealth.RDSServerHealthInfo object1,
            FarmHealth.RDSServerHealthInfo object2) {
            List<ChangeDescription> changeList = new ArrayList<>();

            // The order of these checks fixes the order of the returned entries, from id down to
            // refId.
            RDSServerId cRDSServerId1 = object1 == null ? null : object1.id;
            RDSServerId cRDSServerId2 = object2 == null ? null : object2.id;
            if (!DiffUtil.equals(cRDSServerId1, cRDSServerId2)) {
                changeList.add(new ChangeDescription(cNameId,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cRDSServerId1),
                        DiffUtil.objectToString(cRDSServerId2)));
            }
            String cString1 = object1 == null ? null : object1.name;
            String cString2 = object2 == null ? null : object2.name;
            if (!DiffUtil.equals(cString1, cString2)) {
                changeList.add(new ChangeDescription(cNameName,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString1),
                        DiffUtil.objectToString(cString2)));
            }
            String cString3 = object1 == null ? null : object1.operatingSystem;
            String cString4 = object2 == null ? null : object2.operatingSystem;
            if (!DiffUtil.equals(cString3, cString4)) {
                changeList.add(new ChangeDescription(cNameOperatingSystem,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString3),
                        DiffUtil.objectToString(cString4)));
            }
            String cString5 = object1 == null ? null : object1.agentVersion;
            String cString6 = object2 == null ? null : object2.agentVersion;
            if (!DiffUtil.equals(cString5, cString6)) {
                changeList.add(new ChangeDescription(cNameAgentVersion,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString5),
                        DiffUtil.objectToString(cString6)));
            }
            String cString7 = object1 == null ? null : object1.agentBuildNumber;
            String cString8 = object2 == null ? null : object2.agentBuildNumber;
            if (!DiffUtil.equals(cString7, cString8)) {
                changeList.add(new ChangeDescription(cNameAgentBuildNumber,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString7),
                        DiffUtil.objectToString(cString8)));
            }
            String cString9 = object1 == null ? null : object1.status;
            String cString10 = object2 == null ? null : object2.status;
            if (!DiffUtil.equals(cString9, cString10)) {
                changeList.add(new ChangeDescription(cNameStatus,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString9),
                        DiffUtil.objectToString(cString10)));
            }
            String cString11 = object1 == null ? null : object1.health;
            String cString12 = object2 == null ? null : object2.health;
            if (!DiffUtil.equals(cString11, cString12)) {
                changeList.add(new ChangeDescription(cNameHealth,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString11),
                        DiffUtil.objectToString(cString12)));
            }
            Boolean cBoolean1 = object1 == null ? null : object1.available;
            Boolean cBoolean2 = object2 == null ? null : object2.available;
            if (!DiffUtil.equals(cBoolean1, cBoolean2)) {
                changeList.add(new ChangeDescription(cNameAvailable,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cBoolean1),
                        DiffUtil.objectToString(cBoolean2)));
            }
            String cString13 = object1 == null ? null : object1.loadPreference;
            String cString14 = object2 == null ? null : object2.loadPreference;
            if (!DiffUtil.equals(cString13, cString14)) {
                changeList.add(new ChangeDescription(cNameLoadPreference,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString13),
                        DiffUtil.objectToString(cString14)));
            }
            Integer cInt3 = object1 == null ? null : object1.loadIndex;
            Integer cInt4 = object2 == null ? null : object2.loadIndex;
            if (!DiffUtil.equals(cInt3, cInt4)) {
                changeList.add(new ChangeDescription(cNameLoadIndex,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cInt3),
                        DiffUtil.objectToString(cInt4)));
            }
            Integer cInt5 = object1 == null ? null : object1.numSessions;
            Integer cInt6 = object2 == null ? null : object2.numSessions;
            if (!DiffUtil.equals(cInt5, cInt6)) {
                changeList.add(new ChangeDescription(cNameNumSessions,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cInt5),
                        DiffUtil.objectToString(cInt6)));
            }
            // The null-entry guards run here, and both settings objects, either possibly null, go
            // to the embedded helper's diff, whose entries are appended between numSessions and
            // refId.
            RDSServer.RDSServerSessionSettings cRDSServerSessionSettings1 = object1 == null ? null : object1.sessionSettings;
            RDSServer.RDSServerSessionSettings cRDSServerSessionSettings2 = object2 == null ? null : object2.sessionSettings;
            changeList.addAll(this.sessionSettingsUtil.diff(cRDSServerSessionSettings1, cRDSServerSessionSettings2));
            String cString15 = object1 == null ? null : object1.refId;
            String cString16 = object2 == null ? null : object2.refId;
            if (!DiffUtil.equals(cString15, cString16)) {
                changeList.add(new ChangeDescription(cNameRefId,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString15),
                        DiffUtil.objectToString(cString16)));
            }
            return changeList;
        }
    }

    /**
     * Helper for one missing-application entry, with three mandatory members and no nested
     * helpers; the other two helpers build indexed instances of it during validation.
     */
    public class MissingApplicationInfoUtil implements
        ServerUtil<FarmHealth.MissingApplicationInfo> {

        /**
         * Same prefix convention as the other helpers.
         */
        private final String prefix;
        private final String cNameId;
        private final String cNameName;
        private final String cNameExecutablePath;

        public MissingApplicationInfoUtil() {
            this(null);
        }

        /**
         * The other helpers' validate passes indexed prefixes such as missingAVApplications[0],
         * giving names like missingAVApplications[0].id.
         */
        public MissingApplicationInfoUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameId = this.prefix + "id";
            this.cNameName = this.prefix + "name";
            this.cNameExecutablePath = this.prefix + "executablePath";
        }

        public String getPrefix() {
            return this.prefix;
        }

        /**
         * Mandatory ApplicationId; null and other types are faults raised before the field
         * changes.
         */
        public void setId(FarmHealth.MissingApplicationInfo missingApplicationInfo,
                          Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId,
                        "A null value is invalid.");
            }
            if (!(value instanceof ApplicationId)) {
                throw FaultUtil.createInvalidType(cNameId,
                        ApplicationId.class,
                        "Invalid argument type for this member.");
            }
            missingApplicationInfo.id = (ApplicationId) value;
        }

        /**
         * Name is mandatory and must be a String.
         */
        public void setName(FarmHealth.MissingApplicationInfo missingApplicationInfo,
                            Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameName,
                        "A null value is invalid.");
            }
            if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameName, String.class,
                        "Invalid argument type for this member.");
            }
            missingApplicationInfo.name = (String) value;
        }

        /**
         * Executable path is mandatory and must be a String, like name.
         */
        public void setExecutablePath(FarmHealth.MissingApplicationInfo missingApplicationInfo,
                                      Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameExecutablePath,
                        "A null value is invalid.");
            }
            if (!(value instanceof String)) {
                throw FaultUtil.createInvalidType(cNameExecutablePath,
                        String.class,
                        "Invalid argument type for this member.");
            }
            missingApplicationInfo.executablePath = (String) value;
        }

        /**
         * Every member is read-only in strict mode, so update can change no field: any known name
         * is refused as read-only and any other name as unknown. Lenient mode sets known members
         * and skips unknown names.
         */
        public void setMember(FarmHealth.MissingApplicationInfo object, String member,
                              Object value, boolean all) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            }
            if (member.equals(this.cNameId)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setId(object, value);
            } else if (member.equals(this.cNameName)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setName(object, value);
            } else if (member.equals(this.cNameExecutablePath)) {
                if (all) {
                    throw FaultUtil.createInvalidArgument(member,
                            "Cannot update read-only member.");
                }
                this.setExecutablePath(object, value);
            } else if (all) {
                throw FaultUtil.createInvalidArgument(member,
                        "Invalid member name.");
            }
        }

        /**
         * Since every member is read-only, any entry makes setMember throw; only an empty change
         * map gets through to validate.
         */
        public void update(FarmHealth.MissingApplicationInfo object,
                           Map<String, Object> changeSet) {
            for (Map.Entry<String, Object> entry : changeSet.entrySet()) {
                String memberName = entry.getKey();
                Object value = entry.getValue();
                setMember(object, memberName, value, true);
            }
            this.validate(object);
        }

        @Override
        public Class<FarmHealth.MissingApplicationInfo> getDataObjectClass() {
            return FarmHealth.MissingApplicationInfo.class;
        }

        @Override
        public FarmHealth.MissingApplicationInfo create() {
            return new FarmHealth.MissingApplicationInfo();
        }

        /**
         * Lenient read: known members go through the mandatory setters, so a stored null for any
         * of them raises a fault.
         */
        @Override
        public void read(FarmHealth.MissingApplicationInfo object,
                         DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
            for (Map.Entry e : (Set<Map.Entry>) (Set) entity.entrySet(partialObject)) {
                this.setMember(object, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Writes each member whose attribute the entity defines, nulls included.
         */
        @Override
        public void write(FarmHealth.MissingApplicationInfo object,
                          DALEntityDefinition entity, DALObjectStore.DALPartialObject partialObject) {
            if (entity.getAttrDefn(cNameId) != null) {
                entity.setInPartialObject(partialObject, cNameId, object.id);
            }
            if (entity.getAttrDefn(cNameName) != null) {
                entity.setInPartialObject(partialObject, cNameName, object.name);
            }
            if (entity.getAttrDefn(cNameExecutablePath) != null) {
                entity.setInPartialObject(partialObject, cNameExecutablePath,
                        object.executablePath);
            }
        }

        /**
         * Casts the value to the member's type; null passes through, a wrong type becomes an
         * invalid-type fault, and unknown names are faults.
         */
        @Override
        public Object checkForQuery(String member, Object value) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            }
            if (member.equals(this.cNameId)) {
                try {
                    return (ApplicationId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member,
                            ApplicationId.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (member.equals(this.cNameExecutablePath)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member,
                        "Invalid member name.");
            }
        }

        /**
         * Maps the three prefixed names to their types; any other name, or null, is a fault.
         */
        @Override
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(
                        "null",
                        "Invalid member name.");
            }
            if (member.equals(this.cNameId)) {
                return ApplicationId.class;
            } else if (member.equals(this.cNameName)) {
                return String.class;
            } else if (member.equals(this.cNameExecutablePath)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(
                        member,
                        "Invalid member name.");
            }
        }

        /**
         * Places no rules on the entry, so the validation loops in the other helpers accept each
         * entry they reach; null and type checks happen earlier, in the setters.
         */
        public void validate(FarmHealth.MissingApplicationInfo missingApplicationInfo) {
        }

        /**
         * Compares the three members; a null entry on either side is read as all members null, and
         * the entries come back in the order id, name, executable path.
         */
        @Override
        public List<ChangeDescription> diff(
            FarmHealth.MissingApplicationInfo object1,
            FarmHealth.MissingApplicationInfo object2) {
            List<ChangeDescription> changeList = new ArrayList<>();

            ApplicationId cApplicationId1 = object1 == null ? null : object1.id;
            ApplicationId cApplicationId2 = object2 == null ? null : object2.id;
            if (!DiffUtil.equals(cApplicationId1, cApplicationId2)) {
                changeList.add(new ChangeDescription(cNameId,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cApplicationId1),
                        DiffUtil.objectToString(cApplicationId2)));
            }
            String cString1 = object1 == null ? null : object1.name;
            String cString2 = object2 == null ? null : object2.name;
            if (!DiffUtil.equals(cString1, cString2)) {
                changeList.add(new ChangeDescription(cNameName,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString1),
                        DiffUtil.objectToString(cString2)));
            }
            String cString3 = object1 == null ? null : object1.executablePath;
            String cString4 = object2 == null ? null : object2.executablePath;
            if (!DiffUtil.equals(cString3, cString4)) {
                changeList.add(new ChangeDescription(cNameExecutablePath,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(cString3),
                        DiffUtil.objectToString(cString4)));
            }
            return changeList;
        }
    }

}
