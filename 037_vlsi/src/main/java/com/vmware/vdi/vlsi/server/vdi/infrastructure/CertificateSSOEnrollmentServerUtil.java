/*
 * Converts between server-side enrollment server data objects and flat maps of dotted member
 * names, with one util per nesting level: info holds data, data holds domains, and each domain
 * holds certificate servers and templates. Each util prefixes its member names with its parent's
 * name and a dot, so the info util's data util answers for names such as data.status. Loading from
 * the store and client updates both go through setMember, where the update flag rejects read-only
 * and unknown names; update then runs validate, which checks status strings against constant sets
 * and descends into the nested arrays. write, checkForQuery, getClass and diff walk the same
 * member names.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.CertificateSSOEnrollmentServerConstants;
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

/**
 * Acts only as a namespace for the static nested utils. Each can be built on its own with an
 * optional prefix, and an instance holds nothing but final name strings (plus, for the info util,
 * a final data util), so one instance can serve any number of objects.
 */
public interface CertificateSSOEnrollmentServerUtil {


    // Server util for com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer
    // Embedded type of com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo
    public static class CertificateSSOEnrollmentServerInfoUtil
        implements ServerUtil<CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo> {

        /**
         * Either empty or the caller's prefix followed by a dot. Every member name below starts
         * with it, so a util built with prefix server answers for server.id, server.data and
         * server.refId rather than id, data and refId.
         */
        private final String prefix;

        /**
         * Full dotted member names, fixed at construction. They are used both to dispatch in
         * setMember, checkForQuery and getClass and as the member named in every fault this util
         * raises.
         */
        private final String cNameId;
        private final String cNameData;
        private final String cNameRefId;

        /**
         * Handles every name that starts with the data name plus a dot. Its prefix is derived from
         * cNameData, so the two stay in step whatever prefix this util is given.
         */
        private final CertificateSSOEnrollmentServerDataUtil dataUtil;

        /**
         * No prefix: the member names are the bare id, data and refId, and the data util's names
         * start with data.
         */
        public CertificateSSOEnrollmentServerInfoUtil() {
            this(null);
        }

        /**
         * Computes all member names once, so the dispatch methods only compare strings and never
         * rebuild them.
         */
        public CertificateSSOEnrollmentServerInfoUtil(String prefix) {
            super();
            // A null prefix means top level. Any other string, including an empty one, gets a dot
            // appended, so an empty prefix yields names like .id rather than id.
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameId = this.prefix + "id";
            // cNameData must be assigned before the data util is built, because that util's prefix
            // is cNameData plus a dot. With prefix server this gives server.data, a data util
            // prefix of server.data. and names such as server.data.status and server.data.domains.
            cNameData = this.prefix + "data";
            dataUtil = new CertificateSSOEnrollmentServerDataUtil(cNameData);
            cNameRefId = this.prefix + "refId";
        }

        /**
         * Returns the prefix with its trailing dot, or empty. An enclosing util compares member
         * names against this with startsWith to decide whether to delegate to this util.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Required member: null is a fault, and a value of any class other than the enrollment
         * server id is an invalid-type fault. No conversion is attempted, so a value read from the
         * store must already be the right class.
         */
        public void setId(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo obj, Object id) {
            if (id == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }

            if (id instanceof CertificateSSOEnrollmentServerId) {
                obj.id = (CertificateSSOEnrollmentServerId) id;
            } else {
                throw FaultUtil.createInvalidType(cNameId, CertificateSSOEnrollmentServerId.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Replaces the whole data object at once, under the same null and type rules as setId.
         * Individual data fields arrive instead under the data prefix and go through the data
         * util.
         */
        public void setData(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo obj, Object data) {
            if (data == null) {
                throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
            }

            if (data instanceof CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData) {
                obj.data = (CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData) data;
            } else {
                throw FaultUtil.createInvalidType(cNameData, CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional member: null clears it, a String is stored, and any other class is an
         * invalid-type fault naming refId.
         */
        public void setRefId(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo obj, Object refId) {
            if (refId == null) {
                obj.refId = null;
            } else if (refId instanceof String) {
                obj.refId = (String) refId;
            } else {
                throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Routes one member to a setter, either by exact name or, for data fields, by the data
         * prefix. With update set, id, data and refId are read-only and unknown names are faults.
         * Without it, as when loading from the store, unknown names are skipped, so extra
         * attributes in an entity definition cause no fault.
         */
        public void setMember(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo obj, String memberName, Object memberValue, boolean update) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameId)) {
                // The read-only test comes before the setter, so on update the read-only fault is
                // raised even when the value is also null or of the wrong type.
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setId(obj, memberValue);

            } else if (memberName.equals(cNameData)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update member with read-only fields.");
                }
                setData(obj, memberValue);

            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                // Reached for names such as data.status; the exact name data was already taken by
                // the branch above. The data object is created on first use, so store attributes
                // can deliver data fields one at a time and in any order.
                if (obj.data == null) {
                    obj.data = new  CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData();
                }
                // The update flag is passed on. The data util treats each of its named members as
                // read-only and rejects unknown names on update, so in update mode every name
                // under the data prefix ends in a fault.
                dataUtil.setMember(obj.data, memberName, memberValue, update);

            } else if (memberName.equals(cNameRefId)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setRefId(obj, memberValue);

            } else {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
                // Ignore invalid members when not updating.
            }
        }

        /**
         * Applies the entries in the map's iteration order and validates once at the end. A fault
         * from any entry stops the loop with earlier entries already applied to obj, and validate
         * is then not reached. An empty map just runs validate.
         */
        public void update(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo obj, Map<String, Object> values) {

            for (Map.Entry<String, Object> value : values.entrySet()) {
                setMember(obj, value.getKey(), value.getValue(), true);
            }

            // Ensure data is valid after update.
            validate(obj);
        }

        @Override
        public Class<CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo> getDataObjectClass() {
            return CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo.class;
        }

        /**
         * Returns a fresh info object for read to fill; no member is set here.
         */
        @Override
        public CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo create() {
            return new CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo();
        }

        /**
         * Feeds every attribute the entity definition yields for this partial object into
         * setMember in read mode. Unknown attributes are skipped, but a null or wrongly typed id
         * or data value still raises a fault, since the setters enforce those rules in both modes.
         */
        @Override
        public void read(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            for (Map.Entry<String, Object> member : entityDef.entrySet(partial)) {
                setMember(obj, member.getKey(), member.getValue(), false);
            }
        }

        /**
         * Only data members and refId are written; the id is not set here. When data is null, no
         * data attribute is written at all, not even as null.
         */
        @Override
        public void write(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            if (obj.data != null) {
                dataUtil.write(obj.data, entityDef, partial);
            }
            // Attributes the entity definition lacks are skipped, so the definition, not this
            // util, decides which members are stored. A null refId is passed to the partial object
            // as it is.
            if (entityDef.getAttrDefn(cNameRefId) != null) {
                entityDef.setInPartialObject(partial, cNameRefId, obj.refId);
            }
        }

        /**
         * Checks a query value against the member's type and returns it unchanged. A null value
         * passes every cast and comes back as null. The data object as a whole cannot be queried;
         * only its fields can, through the data prefix.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameId)) {
                try {
                    // The cast is the type check. A value of another class throws
                    // ClassCastException, which becomes an invalid-type fault naming this member.
                    return (CertificateSSOEnrollmentServerId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, CertificateSSOEnrollmentServerId.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameData)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");

            } else if (memberName.startsWith(dataUtil.getPrefix())) {
                return dataUtil.checkForQuery(memberName, value);

            } else if (memberName.equals(cNameRefId)) {
                try {
                    // Same cast-as-check rule as for id; for example, a refId query value of
                    // Integer 7 fails the cast and faults.
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }


        /**
         * Reports the declared type of a member. The whole data member maps to the data class,
         * while its fields are resolved by the data util; names outside this util, or a null name,
         * are faults.
         */
        @Override
        public Class<?> getClass(String member) {

            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (member.equals(cNameId)) {
                return CertificateSSOEnrollmentServerId.class;
            } else if (member.equals(cNameData)) {
                return CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData.class;
            } else if (member.startsWith(dataUtil.getPrefix())) {
                return dataUtil.getClass(member);
            } else if (member.equals(cNameRefId)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Only the data object carries constraints at this level. With no data there is nothing to
         * check and the call passes.
         */
        public void validate(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo obj) {
            if (obj.data != null) {
                dataUtil.validate(obj.data);
            }
        }

        /**
         * Adds a MODIFY entry for id and for refId when they differ, with the data util's changes
         * between them, so the list runs id, data fields, refId. A null ori or dest is compared as
         * if every one of its members were null.
         */
        @Override
        public List<ChangeDescription> diff(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo ori,
            CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerInfo dest) {

            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            CertificateSSOEnrollmentServerId oriId;
            CertificateSSOEnrollmentServerId destId;
            oriId = (ori == null) ? null : ori.id;
            destId = (dest == null) ? null : dest.id;
            if (!DiffUtil.equals(oriId, destId)) {
                changes.add(new ChangeDescription(cNameId, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriId), DiffUtil.objectToString(destId)));
            }

            CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData oriData;
            CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData destData;
            oriData = (ori == null) ? null : ori.data;
            destData = (dest == null) ? null : dest.data;
            // Possibly null data objects can be passed straight through, since the data util's
            // diff applies the same null-as-empty rule.
            changes.addAll(dataUtil.diff(oriData, destData));

            String oriRefId;
            String destRefId;
            oriRefId = (ori == null) ? null : ori.refId;
            destRefId = (dest == null) ? null : dest.refId;
            if (!DiffUtil.equals(oriRefId, destRefId)) {
                changes.add(new ChangeDescription(cNameRefId, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriRefId), DiffUtil.objectToString(destRefId)));
            }

            return changes;

        }
    }

    // Embedded type of com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData
    public static class CertificateSSOEnrollmentServerDataUtil
        implements ServerUtil<CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData> {

        /**
         * Empty, or the enclosing name plus a dot. The info util builds this util from its data
         * name, giving data. at top level.
         */
        private final String prefix;

        /**
         * Names for the four string members and the two array members. Only the string members
         * take part in diff.
         */
        private final String cNameName;
        private final String cNameNetworkAddress;
        private final String cNameVersion;
        private final String cNameStatus;
        private final String cNameConnectors;
        private final String cNameDomains;


        public CertificateSSOEnrollmentServerDataUtil() {
            this(null);
        }

        /**
         * Builds all six names from the prefix in one pass; with prefix data they become
         * data.name, data.networkAddress, data.version, data.status, data.connectors and
         * data.domains.
         */
        public CertificateSSOEnrollmentServerDataUtil(String prefix) {
            super();
            // Same prefix rule as the info util: null means no prefix, and any other string gains
            // a trailing dot.
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameName = this.prefix + "name";
            cNameNetworkAddress = this.prefix + "networkAddress";
            cNameVersion = this.prefix + "version";
            cNameStatus = this.prefix + "status";
            cNameConnectors = this.prefix + "connectors";
            cNameDomains = this.prefix + "domains";

        }

        public String getPrefix() {
            return prefix;
        }


        /**
         * Copies the array into a new list in array order, keeping duplicates and null entries. A
         * null array gives an empty list, so write always hands the store a list, never null.
         */
        public List<CertificateSSOConnectorId> getConnectors(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj) {
            List<CertificateSSOConnectorId> connectors = new ArrayList<CertificateSSOConnectorId>();

            if (obj.connectors == null) {
                return connectors;
            }

            for (CertificateSSOConnectorId connector: obj.connectors) {
                connectors.add(connector);
            }

            return connectors;
        }


        /**
         * Same copy as getConnectors: array order kept, null array gives an empty list, and later
         * changes to the returned list do not touch obj.
         */
        public List<CertificateSSOEnrollmentServer.DomainData> getDomains(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj) {
            List<CertificateSSOEnrollmentServer.DomainData> domains = new ArrayList<CertificateSSOEnrollmentServer.DomainData>();

            if (obj.domains == null) {
                return domains;
            }

            for (CertificateSSOEnrollmentServer.DomainData domain: obj.domains) {
                domains.add(domain);
            }

            return domains;
        }



        /**
         * Optional string: null clears the member, a String is stored, and any other class is an
         * invalid-type fault naming this member.
         */
        public void setName(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, Object name) {
            if (name == null) {
                obj.name = null;
            } else if (name instanceof String) {
                obj.name = (String) name;
            } else {
                throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Same optional-string rule as setName; for example, an Integer value faults rather than
         * being turned into text.
         */
        public void setNetworkAddress(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, Object networkAddress) {
            if (networkAddress == null) {
                obj.networkAddress = null;
            } else if (networkAddress instanceof String) {
                obj.networkAddress = (String) networkAddress;
            } else {
                throw FaultUtil.createInvalidType(cNameNetworkAddress, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional string, handled like setName and setNetworkAddress.
         */
        public void setVersion(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, Object version) {
            if (version == null) {
                obj.version = null;
            } else if (version instanceof String) {
                obj.version = (String) version;
            } else {
                throw FaultUtil.createInvalidType(cNameVersion, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Status is required, so a null is rejected here, before validate ever sees it. Whether
         * the string is one of the allowed values is left to validate.
         */
        public void setStatus(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, Object status) {
            if (status == null) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
            }

            if (status instanceof String) {
                obj.status = (String) status;
            } else {
                throw FaultUtil.createInvalidType(cNameStatus, String.class, "Invalid argument type for this member.");
            }
        }


        /**
         * Accepts three shapes. Null clears the member, a List is converted by the List overload,
         * and an array is stored by reference, so later changes to that array show through obj.
         * Any other class is an invalid-type fault naming the array class.
         */
        public void setConnectors(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, Object connectors) {
            if (connectors == null) {
                obj.connectors = null;
            } else if (connectors instanceof List<?>) {
                setConnectors(obj, (List<CertificateSSOConnectorId>) connectors);
            } else if (connectors instanceof CertificateSSOConnectorId[]) {
                obj.connectors = (CertificateSSOConnectorId[]) connectors;
            } else {
                throw FaultUtil.createInvalidType(cNameConnectors, CertificateSSOConnectorId[].class, "Invalid argument type for this member.");
            }
        }

        /**
         * Same three shapes as setConnectors: null clears, a List is converted, an array is stored
         * by reference, and anything else is an invalid-type fault.
         */
        public void setDomains(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, Object domains) {
            if (domains == null) {
                obj.domains = null;
            } else if (domains instanceof List<?>) {
                setDomains(obj, (List<CertificateSSOEnrollmentServer.DomainData>) domains);
            } else if (domains instanceof CertificateSSOEnrollmentServer.DomainData[]) {
                obj.domains = (CertificateSSOEnrollmentServer.DomainData[]) domains;
            } else {
                throw FaultUtil.createInvalidType(cNameDomains, CertificateSSOEnrollmentServer.DomainData[].class, "Invalid argument type for this member.");
            }
        }



        /**
         * An empty list is stored as null rather than a zero-length array, so after a round trip
         * getConnectors returns an empty list either way. Otherwise the array is sized to the list
         * and filled in iteration order; a list [a, b] becomes a two-slot array {a, b}.
         */
        public void setConnectors(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj,
            List<CertificateSSOConnectorId> connectors) {

            if ((connectors == null) || connectors.isEmpty()) {
                obj.connectors = null;
                return;
            }
            obj.connectors = new CertificateSSOConnectorId[connectors.size()];

            int i = 0;
            for (CertificateSSOConnectorId connector: connectors) {
                obj.connectors[i++] = connector;
            }
        }

        /**
         * Same conversion as the connectors overload: an empty or null list leaves the field null,
         * and any other list fills a new array in list order.
         */
        public void setDomains(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj,
            List<CertificateSSOEnrollmentServer.DomainData> domains) {

            if ((domains == null) || domains.isEmpty()) {
                obj.domains = null;
                return;
            }
            obj.domains = new CertificateSSOEnrollmentServer.DomainData[domains.size()];

            int i = 0;
            for (CertificateSSOEnrollmentServer.DomainData domain: domains) {
                obj.domains[i++] = domain;
            }
        }


        /**
         * Every named member of the data object is read-only on update, so this util only accepts
         * values in read mode. In update mode each call ends in a fault, either read-only for a
         * known name or invalid name for any other.
         */
        public void setMember(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, String memberName, Object memberValue, boolean update) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameName)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setName(obj, memberValue);

            } else if (memberName.equals(cNameNetworkAddress)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setNetworkAddress(obj, memberValue);

            } else if (memberName.equals(cNameVersion)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setVersion(obj, memberValue);

            } else if (memberName.equals(cNameStatus)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setStatus(obj, memberValue);

            } else if (memberName.equals(cNameConnectors)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setConnectors(obj, memberValue);

            } else if (memberName.equals(cNameDomains)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setDomains(obj, memberValue);

            } else {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
                // Ignore invalid members when not updating.
            }
        }

        /**
         * Because setMember faults on every name in update mode, a non-empty map faults on its
         * first entry. Only an empty map reaches validate.
         */
        public void update(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, Map<String, Object> values) {

            for (Map.Entry<String, Object> value : values.entrySet()) {
                setMember(obj, value.getKey(), value.getValue(), true);
            }

            // Ensure data is valid after update.
            validate(obj);
        }

        @Override
        public Class<CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData> getDataObjectClass() {
            return CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData.class;
        }

        /**
         * Returns a fresh data object for read to fill; no member is set here.
         */
        @Override
        public CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData create() {
            return new CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData();
        }

        /**
         * Names in the entity definition that match none of this util's members are skipped. A
         * null status, or a value of the wrong class for any member, still faults through the
         * setters.
         */
        @Override
        public void read(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            for (Map.Entry<String, Object> member : entityDef.entrySet(partial)) {
                setMember(obj, member.getKey(), member.getValue(), false);
            }
        }

        /**
         * Writes each member the entity definition declares. The array members go through
         * getConnectors and getDomains, so the store receives lists, empty rather than null when
         * the array is missing.
         */
        @Override
        public void write(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            if (entityDef.getAttrDefn(cNameName) != null) {
                entityDef.setInPartialObject(partial, cNameName, obj.name);
            }
            if (entityDef.getAttrDefn(cNameNetworkAddress) != null) {
                entityDef.setInPartialObject(partial, cNameNetworkAddress, obj.networkAddress);
            }
            if (entityDef.getAttrDefn(cNameVersion) != null) {
                entityDef.setInPartialObject(partial, cNameVersion, obj.version);
            }
            if (entityDef.getAttrDefn(cNameStatus) != null) {
                entityDef.setInPartialObject(partial, cNameStatus, obj.status);
            }
            if (entityDef.getAttrDefn(cNameConnectors) != null) {
                entityDef.setInPartialObject(partial, cNameConnectors, getConnectors(obj));
            }
            if (entityDef.getAttrDefn(cNameDomains) != null) {
                entityDef.setInPartialObject(partial, cNameDomains, getDomains(obj));
            }
        }

        /**
         * Scalar members are cast-checked and returned as they are; the two array members are
         * converted to lists, the same form write stores.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameNetworkAddress)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameVersion)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameConnectors)) {
                // A null query value yields an empty list rather than null, matching what write
                // stores for a missing array.
                List<CertificateSSOConnectorId> connectors = new ArrayList<CertificateSSOConnectorId>();

                if (value == null) {
                    return connectors;
                }

                // Only an array form passes the cast. A List passed in here fails, as does an
                // array whose element type is not the connector id, and either way the result is
                // an invalid-type fault naming the array class.
                try {
                    CertificateSSOConnectorId[] connectorsAr = (CertificateSSOConnectorId[]) value;
                    for (CertificateSSOConnectorId memberValue : connectorsAr) {
                        connectors.add(memberValue);
                    }
                    return connectors;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, CertificateSSOConnectorId[].class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameDomains)) {
                // Same conversion as connectors: null gives an empty list, an array becomes a list
                // in array order, and anything else is an invalid-type fault.
                List<CertificateSSOEnrollmentServer.DomainData> domains = new ArrayList<CertificateSSOEnrollmentServer.DomainData>();

                if (value == null) {
                    return domains;
                }

                try {
                    CertificateSSOEnrollmentServer.DomainData[] domainsAr = (CertificateSSOEnrollmentServer.DomainData[]) value;
                    for (CertificateSSOEnrollmentServer.DomainData memberValue : domainsAr) {
                        domains.add(memberValue);
                    }
                    return domains;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, CertificateSSOEnrollmentServer.DomainData[].class, "Invalid argument type for this member.");
                }

            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }


        /**
         * Array members report their array class, the form setMember stores, not the list form
         * produced by write and checkForQuery.
         */
        @Override
        public Class<?> getClass(String member) {

            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (member.equals(cNameName)) {
                return String.class;
            } else if (member.equals(cNameNetworkAddress)) {
                return String.class;
            } else if (member.equals(cNameVersion)) {
                return String.class;
            } else if (member.equals(cNameStatus)) {
                return String.class;
            } else if (member.equals(cNameConnectors)) {
                return CertificateSSOConnectorId[].class;
            } else if (member.equals(cNameDomains)) {
                return CertificateSSOEnrollmentServer.DomainData[].class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * The status must be in the enrollment server status constants, and that check runs before
         * any domain is examined. Each domain is then validated by a new domain util whose prefix
         * carries the index; under a top-level info util, a bad status in the third domain is
         * reported as data.domains[2].domainStatus.
         */
        public void validate(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData obj) {
            if (!CertificateSSOEnrollmentServerConstants.CertificateSSOEnrollmentServerStatus.contains(obj.status)) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
            if (obj.domains != null) {
                for (int i = 0; i < obj.domains.length; i++) {
                    // A new util is built per element because the index is part of its prefix and
                    // its names are final. Connectors get no per-element check.
                    new DomainDataUtil(cNameDomains + "[" + i + "]").validate(obj.domains[i]);
                }
            }
        }

        /**
         * Compares only name, networkAddress, version and status. connectors and domains are not
         * compared, so a change to either produces no entry.
         */
        @Override
        public List<ChangeDescription> diff(CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData ori,
            CertificateSSOEnrollmentServer.CertificateSSOEnrollmentServerData dest) {

            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            String oriName;
            String destName;
            oriName = (ori == null) ? null : ori.name;
            destName = (dest == null) ? null : dest.name;
            if (!DiffUtil.equals(oriName, destName)) {
                changes.add(new ChangeDescription(cNameName, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriName), DiffUtil.objectToString(destName)));
            }

            String oriNetworkAddress;
            String destNetworkAddress;
            oriNetworkAddress = (ori == null) ? null : ori.networkAddress;
            destNetworkAddress = (dest == null) ? null : dest.networkAddress;
            if (!DiffUtil.equals(oriNetworkAddress, destNetworkAddress)) {
                changes.add(new ChangeDescription(cNameNetworkAddress, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriNetworkAddress), DiffUtil.objectToString(destNetworkAddress)));
            }

            String oriVersion;
            String destVersion;
            oriVersion = (ori == null) ? null : ori.version;
            destVersion = (dest == null) ? null : dest.version;
            if (!DiffUtil.equals(oriVersion, destVersion)) {
                changes.add(new ChangeDescription(cNameVersion, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriVersion), DiffUtil.objectToString(destVersion)));
            }

            String oriStatus;
            String destStatus;
            oriStatus = (ori == null) ? null : ori.status;
            destStatus = (dest == null) ? null : dest.status;
            if (!DiffUtil.equals(oriStatus, destStatus)) {
                changes.add(new ChangeDescription(cNameStatus, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriStatus), DiffUtil.objectToString(destStatus)));
            }

            return changes;

        }
    }

    // Embedded type of com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer.DomainData
    public static class DomainDataUtil
        implements ServerUtil<CertificateSSOEnrollmentServer.DomainData> {

        /**
         * Empty, or the given prefix plus a dot. The data util's validate passes an indexed prefix
         * such as data.domains[0], giving names like data.domains[0].dnsName.
         */
        private final String prefix;

        /**
         * Eight scalar member names followed by the two array members, certificateServers and
         * templates, which are the only read-only ones.
         */
        private final String cNameDomain;
        private final String cNameDnsName;
        private final String cNameForestDnsName;
        private final String cNameDomainStatus;
        private final String cNameDomainStatusReason;
        private final String cNameReplicationStatus;
        private final String cNameReplicationStatusReason;
        private final String cNameEnrollmentCertificateStatus;
        private final String cNameCertificateServers;
        private final String cNameTemplates;



        public DomainDataUtil() {
            this(null);
        }

        /**
         * Builds all ten names from the prefix. Each call from the data util's validate pays this
         * cost once per domain.
         */
        public DomainDataUtil(String prefix) {
            super();
            // Same prefix rule as the other utils: null means no prefix, and any other string
            // gains a trailing dot.
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameDomain = this.prefix + "domain";
            cNameDnsName = this.prefix + "dnsName";
            cNameForestDnsName = this.prefix + "forestDnsName";
            cNameDomainStatus = this.prefix + "domainStatus";
            cNameDomainStatusReason = this.prefix + "domainStatusReason";
            cNameReplicationStatus = this.prefix + "replicationStatus";
            cNameReplicationStatusReason = this.prefix + "replicationStatusReason";
            cNameEnrollmentCertificateStatus = this.prefix + "enrollmentCertificateStatus";
            cNameCertificateServers = this.prefix + "certificateServers";
            cNameTemplates = this.prefix + "templates";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Copies the array into a HashSet, so entries equal by equals collapse and array order is
         * lost; an array {x, x, y} becomes a two-element set. A null array yields an empty set.
         */
        public Set<CertificateSSOEnrollmentServer.CertificateServerData> getCertificateServers(CertificateSSOEnrollmentServer.DomainData obj) {
            Set<CertificateSSOEnrollmentServer.CertificateServerData> certificateServers = new HashSet<CertificateSSOEnrollmentServer.CertificateServerData>();

            if (obj.certificateServers == null) {
                return certificateServers;
            }

            for (CertificateSSOEnrollmentServer.CertificateServerData certificateServer: obj.certificateServers) {
                certificateServers.add(certificateServer);
            }

            return certificateServers;
        }

        /**
         * Same set copy as getCertificateServers: duplicates collapse, order is lost, and a null
         * array gives an empty set.
         */
        public Set<CertificateSSOEnrollmentServer.TemplateData> getTemplates(CertificateSSOEnrollmentServer.DomainData obj) {
            Set<CertificateSSOEnrollmentServer.TemplateData> templates = new HashSet<CertificateSSOEnrollmentServer.TemplateData>();

            if (obj.templates == null) {
                return templates;
            }

            for (CertificateSSOEnrollmentServer.TemplateData template: obj.templates) {
                templates.add(template);
            }

            return templates;
        }


        /**
         * Required, and the value must already be an AD domain id; a null value or another class
         * is a fault naming this member.
         */
        public void setDomain(CertificateSSOEnrollmentServer.DomainData obj, Object domain) {
            if (domain == null) {
                throw FaultUtil.createInvalidArgument(cNameDomain, "A null value is invalid.");
            }

            if (domain instanceof ADDomainId) {
                obj.domain = (ADDomainId) domain;
            } else {
                throw FaultUtil.createInvalidType(cNameDomain, ADDomainId.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Required string: unlike forestDnsName, a null DNS name is a fault rather than a way to
         * clear the member.
         */
        public void setDnsName(CertificateSSOEnrollmentServer.DomainData obj, Object dnsName) {
            if (dnsName == null) {
                throw FaultUtil.createInvalidArgument(cNameDnsName, "A null value is invalid.");
            }

            if (dnsName instanceof String) {
                obj.dnsName = (String) dnsName;
            } else {
                throw FaultUtil.createInvalidType(cNameDnsName, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional string: null clears it, a String is stored, and any other class is an
         * invalid-type fault.
         */
        public void setForestDnsName(CertificateSSOEnrollmentServer.DomainData obj, Object forestDnsName) {
            if (forestDnsName == null) {
                obj.forestDnsName = null;
            } else if (forestDnsName instanceof String) {
                obj.forestDnsName = (String) forestDnsName;
            } else {
                throw FaultUtil.createInvalidType(cNameForestDnsName, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Required string. Only presence and type are checked here; membership in the domain
         * status constants is checked in validate.
         */
        public void setDomainStatus(CertificateSSOEnrollmentServer.DomainData obj, Object domainStatus) {
            if (domainStatus == null) {
                throw FaultUtil.createInvalidArgument(cNameDomainStatus, "A null value is invalid.");
            }

            if (domainStatus instanceof String) {
                obj.domainStatus = (String) domainStatus;
            } else {
                throw FaultUtil.createInvalidType(cNameDomainStatus, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional companion to domainStatus; validate places no constraint on its text.
         */
        public void setDomainStatusReason(CertificateSSOEnrollmentServer.DomainData obj, Object domainStatusReason) {
            if (domainStatusReason == null) {
                obj.domainStatusReason = null;
            } else if (domainStatusReason instanceof String) {
                obj.domainStatusReason = (String) domainStatusReason;
            } else {
                throw FaultUtil.createInvalidType(cNameDomainStatusReason, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Required string whose allowed values are checked in validate against the replication
         * status constants.
         */
        public void setReplicationStatus(CertificateSSOEnrollmentServer.DomainData obj, Object replicationStatus) {
            if (replicationStatus == null) {
                throw FaultUtil.createInvalidArgument(cNameReplicationStatus, "A null value is invalid.");
            }

            if (replicationStatus instanceof String) {
                obj.replicationStatus = (String) replicationStatus;
            } else {
                throw FaultUtil.createInvalidType(cNameReplicationStatus, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional string; null clears it, and validate does not look at it.
         */
        public void setReplicationStatusReason(CertificateSSOEnrollmentServer.DomainData obj, Object replicationStatusReason) {
            if (replicationStatusReason == null) {
                obj.replicationStatusReason = null;
            } else if (replicationStatusReason instanceof String) {
                obj.replicationStatusReason = (String) replicationStatusReason;
            } else {
                throw FaultUtil.createInvalidType(cNameReplicationStatusReason, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Required string whose allowed values are checked in validate against the enrollment
         * certificate status constants.
         */
        public void setEnrollmentCertificateStatus(CertificateSSOEnrollmentServer.DomainData obj, Object enrollmentCertificateStatus) {
            if (enrollmentCertificateStatus == null) {
                throw FaultUtil.createInvalidArgument(cNameEnrollmentCertificateStatus, "A null value is invalid.");
            }

            if (enrollmentCertificateStatus instanceof String) {
                obj.enrollmentCertificateStatus = (String) enrollmentCertificateStatus;
            } else {
                throw FaultUtil.createInvalidType(cNameEnrollmentCertificateStatus, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Unlike the data util's array members, this one takes a Set. A Set goes to the Set
         * overload, an array is stored by reference, and null clears the member; a List matches
         * neither branch and is an invalid-type fault.
         */
        public void setCertificateServers(CertificateSSOEnrollmentServer.DomainData obj, Object certificateServers) {
            if (certificateServers == null) {
                obj.certificateServers = null;
            } else if (certificateServers instanceof Set<?>) {
                setCertificateServers(obj, (Set<CertificateSSOEnrollmentServer.CertificateServerData>) certificateServers);
            } else if (certificateServers instanceof CertificateSSOEnrollmentServer.CertificateServerData[]) {
                obj.certificateServers = (CertificateSSOEnrollmentServer.CertificateServerData[]) certificateServers;
            } else {
                throw FaultUtil.createInvalidType(cNameCertificateServers, CertificateSSOEnrollmentServer.CertificateServerData[].class, "Invalid argument type for this member.");
            }
        }

        /**
         * Same three shapes as setCertificateServers: null, a Set, or an array stored by
         * reference; a List or any other class faults.
         */
        public void setTemplates(CertificateSSOEnrollmentServer.DomainData obj, Object templates) {
            if (templates == null) {
                obj.templates = null;
            } else if (templates instanceof Set<?>) {
                setTemplates(obj, (Set<CertificateSSOEnrollmentServer.TemplateData>) templates);
            } else if (templates instanceof CertificateSSOEnrollmentServer.TemplateData[]) {
                obj.templates = (CertificateSSOEnrollmentServer.TemplateData[]) templates;
            } else {
                throw FaultUtil.createInvalidType(cNameTemplates, CertificateSSOEnrollmentServer.TemplateData[].class, "Invalid argument type for this member.");
            }
        }


        /**
         * An empty set is stored as null. Otherwise the array is sized to the set and filled in
         * whatever order the set iterates, which for a hash-based set need not match the order
         * elements were added.
         */
        public void setCertificateServers(CertificateSSOEnrollmentServer.DomainData obj,
            Set<CertificateSSOEnrollmentServer.CertificateServerData> certificateServers) {

            if ((certificateServers == null) || certificateServers.isEmpty()) {
                obj.certificateServers = null;
                return;
            }
            obj.certificateServers = new CertificateSSOEnrollmentServer.CertificateServerData[certificateServers.size()];

            int i = 0;
            for (CertificateSSOEnrollmentServer.CertificateServerData certificateServer: certificateServers) {
                obj.certificateServers[i++] = certificateServer;
            }
        }

        /**
         * Same conversion as the certificate server overload: an empty or null set leaves the
         * field null, and any other set fills a new array in iteration order.
         */
        public void setTemplates(CertificateSSOEnrollmentServer.DomainData obj,
            Set<CertificateSSOEnrollmentServer.TemplateData> templates) {

            if ((templates == null) || templates.isEmpty()) {
                obj.templates = null;
                return;
            }
            obj.templates = new CertificateSSOEnrollmentServer.TemplateData[templates.size()];

            int i = 0;
            for (CertificateSSOEnrollmentServer.TemplateData template: templates) {
                obj.templates[i++] = template;
            }
        }


        /**
         * The eight scalar members can be set in either mode; only the two array members are
         * read-only on update. Unknown names fault only in update mode.
         */
        public void setMember(CertificateSSOEnrollmentServer.DomainData obj, String memberName, Object memberValue, boolean update) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameDomain)) {
                setDomain(obj, memberValue);

            } else if (memberName.equals(cNameDnsName)) {
                setDnsName(obj, memberValue);

            } else if (memberName.equals(cNameForestDnsName)) {
                setForestDnsName(obj, memberValue);

            } else if (memberName.equals(cNameDomainStatus)) {
                setDomainStatus(obj, memberValue);

            } else if (memberName.equals(cNameDomainStatusReason)) {
                setDomainStatusReason(obj, memberValue);

            } else if (memberName.equals(cNameReplicationStatus)) {
                setReplicationStatus(obj, memberValue);

            } else if (memberName.equals(cNameReplicationStatusReason)) {
                setReplicationStatusReason(obj, memberValue);

            } else if (memberName.equals(cNameEnrollmentCertificateStatus)) {
                setEnrollmentCertificateStatus(obj, memberValue);

            } else if (memberName.equals(cNameCertificateServers)) {
                // The read-only test runs before the setter, so an update can never replace the
                // nested array, whatever value is given.
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setCertificateServers(obj, memberValue);

            } else if (memberName.equals(cNameTemplates)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setTemplates(obj, memberValue);

            } else {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
                // Ignore invalid members when not updating.
            }
        }

        /**
         * Entries are applied in map order and validate runs once after all of them, so a status
         * can change together with other fields and is checked only at the end. A fault part way
         * leaves earlier entries applied.
         */
        public void update(CertificateSSOEnrollmentServer.DomainData obj, Map<String, Object> values) {

            for (Map.Entry<String, Object> value : values.entrySet()) {
                setMember(obj, value.getKey(), value.getValue(), true);
            }

            // Ensure data is valid after update.
            validate(obj);
        }

        @Override
        public Class<CertificateSSOEnrollmentServer.DomainData> getDataObjectClass() {
            return CertificateSSOEnrollmentServer.DomainData.class;
        }

        @Override
        public CertificateSSOEnrollmentServer.DomainData create() {
            return new CertificateSSOEnrollmentServer.DomainData();
        }

        /**
         * Read mode: unknown attribute names are skipped, but the required members still fault on
         * a stored null, since their setters reject null in both modes.
         */
        @Override
        public void read(CertificateSSOEnrollmentServer.DomainData obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            for (Map.Entry<String, Object> member : entityDef.entrySet(partial)) {
                setMember(obj, member.getKey(), member.getValue(), false);
            }
        }

        /**
         * Writes each declared attribute. The arrays go out as sets from getCertificateServers and
         * getTemplates, so duplicate entries are not kept; scalar members are passed as they are,
         * null included.
         */
        @Override
        public void write(CertificateSSOEnrollmentServer.DomainData obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            if (entityDef.getAttrDefn(cNameDomain) != null) {
                entityDef.setInPartialObject(partial, cNameDomain, obj.domain);
            }
            if (entityDef.getAttrDefn(cNameDnsName) != null) {
                entityDef.setInPartialObject(partial, cNameDnsName, obj.dnsName);
            }
            if (entityDef.getAttrDefn(cNameForestDnsName) != null) {
                entityDef.setInPartialObject(partial, cNameForestDnsName, obj.forestDnsName);
            }
            if (entityDef.getAttrDefn(cNameDomainStatus) != null) {
                entityDef.setInPartialObject(partial, cNameDomainStatus, obj.domainStatus);
            }
            if (entityDef.getAttrDefn(cNameDomainStatusReason) != null) {
                entityDef.setInPartialObject(partial, cNameDomainStatusReason, obj.domainStatusReason);
            }
            if (entityDef.getAttrDefn(cNameReplicationStatus) != null) {
                entityDef.setInPartialObject(partial, cNameReplicationStatus, obj.replicationStatus);
            }
            if (entityDef.getAttrDefn(cNameReplicationStatusReason) != null) {
                entityDef.setInPartialObject(partial, cNameReplicationStatusReason, obj.replicationStatusReason);
            }
            if (entityDef.getAttrDefn(cNameEnrollmentCertificateStatus) != null) {
                entityDef.setInPartialObject(partial, cNameEnrollmentCertificateStatus, obj.enrollmentCertificateStatus);
            }
            if (entityDef.getAttrDefn(cNameCertificateServers) != null) {
                entityDef.setInPartialObject(partial, cNameCertificateServers, getCertificateServers(obj));
            }
            if (entityDef.getAttrDefn(cNameTemplates) != null) {
                entityDef.setInPartialObject(partial, cNameTemplates, getTemplates(obj));
            }
        }

        /**
         * Scalar members are cast-checked and returned unchanged; the two array members come back
         * as sets built from the array, matching what write stores.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameDomain)) {
                try {
                    return (ADDomainId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, ADDomainId.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameDnsName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameForestDnsName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameDomainStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameDomainStatusReason)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameReplicationStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameReplicationStatusReason)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameEnrollmentCertificateStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameCertificateServers)) {
                // A null value yields an empty set, the same form write produces for a missing
                // array.
                Set<CertificateSSOEnrollmentServer.CertificateServerData> certificateServers = new HashSet<CertificateSSOEnrollmentServer.CertificateServerData>();

                if (value == null) {
                    return certificateServers;
                }

                try {
                    // Only an array passes the cast; a Set or List given here throws and becomes
                    // an invalid-type fault naming the array class.
                    CertificateSSOEnrollmentServer.CertificateServerData[] certificateServersAr = (CertificateSSOEnrollmentServer.CertificateServerData[]) value;
                    for (CertificateSSOEnrollmentServer.CertificateServerData memberValue : certificateServersAr) {
                        certificateServers.add(memberValue);
                    }
                    return certificateServers;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, CertificateSSOEnrollmentServer.CertificateServerData[].class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameTemplates)) {
                Set<CertificateSSOEnrollmentServer.TemplateData> templates = new HashSet<CertificateSSOEnrollmentServer.TemplateData>();

                // Same conversion as certificate servers: null gives an empty set, an array
                // becomes a set, and anything else faults.
                if (value == null) {
                    return templates;
                }

                try {
                    CertificateSSOEnrollmentServer.TemplateData[] templatesAr = (CertificateSSOEnrollmentServer.TemplateData[]) value;
                    for (CertificateSSOEnrollmentServer.TemplateData memberValue : templatesAr) {
                        templates.add(memberValue);
                    }
                    return templates;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, CertificateSSOEnrollmentServer.TemplateData[].class, "Invalid argument type for this member.");
                }

            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }


        /**
         * Reports ADDomainId for domain, String for the other scalars and array classes for the
         * two nested members, the forms setMember stores.
         */
        @Override
        public Class<?> getClass(String member) {

            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (member.equals(cNameDomain)) {
                return ADDomainId.class;
            } else if (member.equals(cNameDnsName)) {
                return String.class;
            } else if (member.equals(cNameForestDnsName)) {
                return String.class;
            } else if (member.equals(cNameDomainStatus)) {
                return String.class;
            } else if (member.equals(cNameDomainStatusReason)) {
                return String.class;
            } else if (member.equals(cNameReplicationStatus)) {
                return String.class;
            } else if (member.equals(cNameReplicationStatusReason)) {
                return String.class;
            } else if (member.equals(cNameEnrollmentCertificateStatus)) {
                return String.class;
            } else if (member.equals(cNameCertificateServers)) {
                return CertificateSSOEnrollmentServer.CertificateServerData[].class;
            } else if (member.equals(cNameTemplates)) {
                return CertificateSSOEnrollmentServer.TemplateData[].class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Checks the three status members against their constant sets in order, domain,
         * replication, then enrollment certificate, and faults on the first that fails. It then
         * validates every certificate server and template with an indexed prefix, so under a
         * top-level info util a bad second template in the first domain reports
         * data.domains[0].templates[1].status.
         */
        public void validate(CertificateSSOEnrollmentServer.DomainData obj) {
            if (!CertificateSSOEnrollmentServerConstants.CertificateSSODomainDomainStatus.contains(obj.domainStatus)) {
                throw FaultUtil.createInvalidArgument(cNameDomainStatus, "Invalid value for member");
            }
            if (!CertificateSSOEnrollmentServerConstants.CertificateSSODomainReplicationStatus.contains(obj.replicationStatus)) {
                throw FaultUtil.createInvalidArgument(cNameReplicationStatus, "Invalid value for member");
            }
            if (!CertificateSSOEnrollmentServerConstants.CertificateSSODomainEnrollmentCertificateStatus.contains(obj.enrollmentCertificateStatus)) {
                throw FaultUtil.createInvalidArgument(cNameEnrollmentCertificateStatus, "Invalid value for member");
            }
            if (obj.certificateServers != null) {
                for (int i = 0; i < obj.certificateServers.length; i++) {
                    // A new util per element carries the index in its prefix; the certificate
                    // server util checks connectionStatus and certificateStatus.
                    new CertificateServerDataUtil(cNameCertificateServers + "[" + i + "]").validate(obj.certificateServers[i]);
                }
            }
            if (obj.templates != null) {
                for (int i = 0; i < obj.templates.length; i++) {
                    // Templates get the same per-index treatment, but the template util checks
                    // only status.
                    new TemplateDataUtil(cNameTemplates + "[" + i + "]").validate(obj.templates[i]);
                }
            }
        }

        /**
         * Compares the eight scalar members in declaration order. certificateServers and templates
         * are not compared, so changes inside them produce no entry.
         */
        @Override
        public List<ChangeDescription> diff(CertificateSSOEnrollmentServer.DomainData ori,
            CertificateSSOEnrollmentServer.DomainData dest) {

            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            ADDomainId oriDomain;
            ADDomainId destDomain;
            oriDomain = (ori == null) ? null : ori.domain;
            destDomain = (dest == null) ? null : dest.domain;
            if (!DiffUtil.equals(oriDomain, destDomain)) {
                changes.add(new ChangeDescription(cNameDomain, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriDomain), DiffUtil.objectToString(destDomain)));
            }

            String oriDnsName;
            String destDnsName;
            oriDnsName = (ori == null) ? null : ori.dnsName;
            destDnsName = (dest == null) ? null : dest.dnsName;
            if (!DiffUtil.equals(oriDnsName, destDnsName)) {
                changes.add(new ChangeDescription(cNameDnsName, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriDnsName), DiffUtil.objectToString(destDnsName)));
            }

            String oriForestDnsName;
            String destForestDnsName;
            oriForestDnsName = (ori == null) ? null : ori.forestDnsName;
            destForestDnsName = (dest == null) ? null : dest.forestDnsName;
            if (!DiffUtil.equals(oriForestDnsName, destForestDnsName)) {
                changes.add(new ChangeDescription(cNameForestDnsName, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriForestDnsName), DiffUtil.objectToString(destForestDnsName)));
            }

            String oriDomainStatus;
            String destDomainStatus;
            oriDomainStatus = (ori == null) ? null : ori.domainStatus;
            destDomainStatus = (dest == null) ? null : dest.domainStatus;
            if (!DiffUtil.equals(oriDomainStatus, destDomainStatus)) {
                changes.add(new ChangeDescription(cNameDomainStatus, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriDomainStatus), DiffUtil.objectToString(destDomainStatus)));
            }

            String oriDomainStatusReason;
            String destDomainStatusReason;
            oriDomainStatusReason = (ori == null) ? null : ori.domainStatusReason;
            destDomainStatusReason = (dest == null) ? null : dest.domainStatusReason;
            if (!DiffUtil.equals(oriDomainStatusReason, destDomainStatusReason)) {
                changes.add(new ChangeDescription(cNameDomainStatusReason, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriDomainStatusReason), DiffUtil.objectToString(destDomainStatusReason)));
            }

            String oriReplicationStatus;
            String destReplicationStatus;
            oriReplicationStatus = (ori == null) ? null : ori.replicationStatus;
            destReplicationStatus = (dest == null) ? null : dest.replicationStatus;
            if (!DiffUtil.equals(oriReplicationStatus, destReplicationStatus)) {
                changes.add(new ChangeDescription(cNameReplicationStatus, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriReplicationStatus), DiffUtil.objectToString(destReplicationStatus)));
            }

            String oriReplicationStatusReason;
            String destReplicationStatusReason;
            oriReplicationStatusReason = (ori == null) ? null : ori.replicationStatusReason;
            destReplicationStatusReason = (dest == null) ? null : dest.replicationStatusReason;
            if (!DiffUtil.equals(oriReplicationStatusReason, destReplicationStatusReason)) {
                changes.add(new ChangeDescription(cNameReplicationStatusReason, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriReplicationStatusReason), DiffUtil.objectToString(destReplicationStatusReason)));
            }

            String oriEnrollmentCertificateStatus;
            String destEnrollmentCertificateStatus;
            oriEnrollmentCertificateStatus = (ori == null) ? null : ori.enrollmentCertificateStatus;
            destEnrollmentCertificateStatus = (dest == null) ? null : dest.enrollmentCertificateStatus;
            if (!DiffUtil.equals(oriEnrollmentCertificateStatus, destEnrollmentCertificateStatus)) {
                changes.add(new ChangeDescription(cNameEnrollmentCertificateStatus, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriEnrollmentCertificateStatus), DiffUtil.objectToString(destEnrollmentCertificateStatus)));
            }

            return changes;

        }
    }

    // Embedded type of com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer.CertificateServerData
    public static class CertificateServerDataUtil
        implements ServerUtil<CertificateSSOEnrollmentServer.CertificateServerData> {

        /**
         * Empty, or the given prefix plus a dot. The domain util's validate passes an indexed
         * prefix such as data.domains[0].certificateServers[3].
         */
        private final String prefix;

        /**
         * Names for five string members and one string-array member, templateNames, which is the
         * only read-only member.
         */
        private final String cNameName;
        private final String cNameNetworkAddress;
        private final String cNameConnectionStatus;
        private final String cNameConnectionStatusReason;
        private final String cNameCertificateStatus;
        private final String cNameTemplateNames;



        public CertificateServerDataUtil() {
            this(null);
        }

        /**
         * Builds all six names once from the prefix, using the same null-or-dot rule as the other
         * utils.
         */
        public CertificateServerDataUtil(String prefix) {
            super();
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameName = this.prefix + "name";
            cNameNetworkAddress = this.prefix + "networkAddress";
            cNameConnectionStatus = this.prefix + "connectionStatus";
            cNameConnectionStatusReason = this.prefix + "connectionStatusReason";
            cNameCertificateStatus = this.prefix + "certificateStatus";
            cNameTemplateNames = this.prefix + "templateNames";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Copies the names into a HashSet, so duplicates collapse and order is lost; {a, a, b}
         * becomes a two-element set. A null array gives an empty set.
         */
        public Set<String> getTemplateNames(CertificateSSOEnrollmentServer.CertificateServerData obj) {
            Set<String> templateNames = new HashSet<String>();

            if (obj.templateNames == null) {
                return templateNames;
            }

            for (String templateName: obj.templateNames) {
                templateNames.add(templateName);
            }

            return templateNames;
        }


        /**
         * Required here, unlike the data util's name, which is optional; a null value is a fault.
         */
        public void setName(CertificateSSOEnrollmentServer.CertificateServerData obj, Object name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            }

            if (name instanceof String) {
                obj.name = (String) name;
            } else {
                throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional string: null clears it, a String is stored, and any other class faults.
         */
        public void setNetworkAddress(CertificateSSOEnrollmentServer.CertificateServerData obj, Object networkAddress) {
            if (networkAddress == null) {
                obj.networkAddress = null;
            } else if (networkAddress instanceof String) {
                obj.networkAddress = (String) networkAddress;
            } else {
                throw FaultUtil.createInvalidType(cNameNetworkAddress, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Required string; validate then checks it against the connection status constants.
         */
        public void setConnectionStatus(CertificateSSOEnrollmentServer.CertificateServerData obj, Object connectionStatus) {
            if (connectionStatus == null) {
                throw FaultUtil.createInvalidArgument(cNameConnectionStatus, "A null value is invalid.");
            }

            if (connectionStatus instanceof String) {
                obj.connectionStatus = (String) connectionStatus;
            } else {
                throw FaultUtil.createInvalidType(cNameConnectionStatus, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional string that validate does not check.
         */
        public void setConnectionStatusReason(CertificateSSOEnrollmentServer.CertificateServerData obj, Object connectionStatusReason) {
            if (connectionStatusReason == null) {
                obj.connectionStatusReason = null;
            } else if (connectionStatusReason instanceof String) {
                obj.connectionStatusReason = (String) connectionStatusReason;
            } else {
                throw FaultUtil.createInvalidType(cNameConnectionStatusReason, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Required string; validate then checks it against the certificate status constants.
         */
        public void setCertificateStatus(CertificateSSOEnrollmentServer.CertificateServerData obj, Object certificateStatus) {
            if (certificateStatus == null) {
                throw FaultUtil.createInvalidArgument(cNameCertificateStatus, "A null value is invalid.");
            }

            if (certificateStatus instanceof String) {
                obj.certificateStatus = (String) certificateStatus;
            } else {
                throw FaultUtil.createInvalidType(cNameCertificateStatus, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Accepts null, a Set of names or a String array. The array is stored by reference, and a
         * List matches neither branch and is an invalid-type fault.
         */
        public void setTemplateNames(CertificateSSOEnrollmentServer.CertificateServerData obj, Object templateNames) {
            if (templateNames == null) {
                obj.templateNames = null;
            } else if (templateNames instanceof Set<?>) {
                setTemplateNames(obj, (Set<String>) templateNames);
            } else if (templateNames instanceof String[]) {
                obj.templateNames = (String[]) templateNames;
            } else {
                throw FaultUtil.createInvalidType(cNameTemplateNames, String[].class, "Invalid argument type for this member.");
            }
        }


        /**
         * An empty set is stored as null; otherwise the names are copied into a new array in the
         * set's iteration order.
         */
        public void setTemplateNames(CertificateSSOEnrollmentServer.CertificateServerData obj,
            Set<String> templateNames) {

            if ((templateNames == null) || templateNames.isEmpty()) {
                obj.templateNames = null;
                return;
            }
            obj.templateNames = new String[templateNames.size()];

            int i = 0;
            for (String templateName: templateNames) {
                obj.templateNames[i++] = templateName;
            }
        }


        /**
         * Only templateNames is read-only on update. The five scalar members can be set in either
         * mode, and unknown names fault only on update.
         */
        public void setMember(CertificateSSOEnrollmentServer.CertificateServerData obj, String memberName, Object memberValue, boolean update) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameName)) {
                setName(obj, memberValue);

            } else if (memberName.equals(cNameNetworkAddress)) {
                setNetworkAddress(obj, memberValue);

            } else if (memberName.equals(cNameConnectionStatus)) {
                setConnectionStatus(obj, memberValue);

            } else if (memberName.equals(cNameConnectionStatusReason)) {
                setConnectionStatusReason(obj, memberValue);

            } else if (memberName.equals(cNameCertificateStatus)) {
                setCertificateStatus(obj, memberValue);

            } else if (memberName.equals(cNameTemplateNames)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setTemplateNames(obj, memberValue);

            } else {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
                // Ignore invalid members when not updating.
            }
        }

        /**
         * Applies entries in map order, then validates both status members once. A fault part way
         * leaves earlier entries applied.
         */
        public void update(CertificateSSOEnrollmentServer.CertificateServerData obj, Map<String, Object> values) {

            for (Map.Entry<String, Object> value : values.entrySet()) {
                setMember(obj, value.getKey(), value.getValue(), true);
            }

            // Ensure data is valid after update.
            validate(obj);
        }

        @Override
        public Class<CertificateSSOEnrollmentServer.CertificateServerData> getDataObjectClass() {
            return CertificateSSOEnrollmentServer.CertificateServerData.class;
        }

        @Override
        public CertificateSSOEnrollmentServer.CertificateServerData create() {
            return new CertificateSSOEnrollmentServer.CertificateServerData();
        }

        /**
         * Read mode: unknown names are skipped, while a stored null for name, connectionStatus or
         * certificateStatus faults in its setter.
         */
        @Override
        public void read(CertificateSSOEnrollmentServer.CertificateServerData obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            for (Map.Entry<String, Object> member : entityDef.entrySet(partial)) {
                setMember(obj, member.getKey(), member.getValue(), false);
            }
        }

        /**
         * Each declared attribute is written; templateNames goes out as a set from
         * getTemplateNames, so duplicate names are not kept.
         */
        @Override
        public void write(CertificateSSOEnrollmentServer.CertificateServerData obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            if (entityDef.getAttrDefn(cNameName) != null) {
                entityDef.setInPartialObject(partial, cNameName, obj.name);
            }
            if (entityDef.getAttrDefn(cNameNetworkAddress) != null) {
                entityDef.setInPartialObject(partial, cNameNetworkAddress, obj.networkAddress);
            }
            if (entityDef.getAttrDefn(cNameConnectionStatus) != null) {
                entityDef.setInPartialObject(partial, cNameConnectionStatus, obj.connectionStatus);
            }
            if (entityDef.getAttrDefn(cNameConnectionStatusReason) != null) {
                entityDef.setInPartialObject(partial, cNameConnectionStatusReason, obj.connectionStatusReason);
            }
            if (entityDef.getAttrDefn(cNameCertificateStatus) != null) {
                entityDef.setInPartialObject(partial, cNameCertificateStatus, obj.certificateStatus);
            }
            if (entityDef.getAttrDefn(cNameTemplateNames) != null) {
                entityDef.setInPartialObject(partial, cNameTemplateNames, getTemplateNames(obj));
            }
        }

        /**
         * Scalar members are cast-checked and returned unchanged; templateNames comes back as a
         * set built from the array.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameNetworkAddress)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameConnectionStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameConnectionStatusReason)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameCertificateStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameTemplateNames)) {
                // Null gives an empty set, a String array becomes a set with duplicates collapsed,
                // and any other class, including a Set, fails the cast and faults.
                Set<String> templateNames = new HashSet<String>();

                if (value == null) {
                    return templateNames;
                }

                try {
                    String[] templateNamesAr = (String[]) value;
                    for (String memberValue : templateNamesAr) {
                        templateNames.add(memberValue);
                    }
                    return templateNames;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
                }

            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }


        /**
         * Reports String for the five scalars and String[] for templateNames, the form setMember
         * stores.
         */
        @Override
        public Class<?> getClass(String member) {

            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (member.equals(cNameName)) {
                return String.class;
            } else if (member.equals(cNameNetworkAddress)) {
                return String.class;
            } else if (member.equals(cNameConnectionStatus)) {
                return String.class;
            } else if (member.equals(cNameConnectionStatusReason)) {
                return String.class;
            } else if (member.equals(cNameCertificateStatus)) {
                return String.class;
            } else if (member.equals(cNameTemplateNames)) {
                return String[].class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * connectionStatus is checked first, so when both status members are invalid the fault
         * names connectionStatus. templateNames entries are plain strings and are not checked.
         */
        public void validate(CertificateSSOEnrollmentServer.CertificateServerData obj) {
            if (!CertificateSSOEnrollmentServerConstants.CertificateSSOCertificateServerConnectionStatus.contains(obj.connectionStatus)) {
                throw FaultUtil.createInvalidArgument(cNameConnectionStatus, "Invalid value for member");
            }
            if (!CertificateSSOEnrollmentServerConstants.CertificateSSOCertificateServerCertificateStatus.contains(obj.certificateStatus)) {
                throw FaultUtil.createInvalidArgument(cNameCertificateStatus, "Invalid value for member");
            }
        }

        /**
         * Compares the five string members; templateNames is not compared, so a change to it
         * produces no entry.
         */
        @Override
        public List<ChangeDescription> diff(CertificateSSOEnrollmentServer.CertificateServerData ori,
            CertificateSSOEnrollmentServer.CertificateServerData dest) {

            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            String oriName;
            String destName;
            oriName = (ori == null) ? null : ori.name;
            destName = (dest == null) ? null : dest.name;
            if (!DiffUtil.equals(oriName, destName)) {
                changes.add(new ChangeDescription(cNameName, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriName), DiffUtil.objectToString(destName)));
            }

            String oriNetworkAddress;
            String destNetworkAddress;
            oriNetworkAddress = (ori == null) ? null : ori.networkAddress;
            destNetworkAddress = (dest == null) ? null : dest.networkAddress;
            if (!DiffUtil.equals(oriNetworkAddress, destNetworkAddress)) {
                changes.add(new ChangeDescription(cNameNetworkAddress, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriNetworkAddress), DiffUtil.objectToString(destNetworkAddress)));
            }

            String oriConnectionStatus;
            String destConnectionStatus;
            oriConnectionStatus = (ori == null) ? null : ori.connectionStatus;
            destConnectionStatus = (dest == null) ? null : dest.connectionStatus;
            if (!DiffUtil.equals(oriConnectionStatus, destConnectionStatus)) {
                changes.add(new ChangeDescription(cNameConnectionStatus, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriConnectionStatus), DiffUtil.objectToString(destConnectionStatus)));
            }

            String oriConnectionStatusReason;
            String destConnectionStatusReason;
            oriConnectionStatusReason = (ori == null) ? null : ori.connectionStatusReason;
            destConnectionStatusReason = (dest == null) ? null : dest.connectionStatusReason;
            if (!DiffUtil.equals(oriConnectionStatusReason, destConnectionStatusReason)) {
                changes.add(new ChangeDescription(cNameConnectionStatusReason, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriConnectionStatusReason), DiffUtil.objectToString(destConnectionStatusReason)));
            }

            String oriCertificateStatus;
            String destCertificateStatus;
            oriCertificateStatus = (ori == null) ? null : ori.certificateStatus;
            destCertificateStatus = (dest == null) ? null : dest.certificateStatus;
            if (!DiffUtil.equals(oriCertificateStatus, destCertificateStatus)) {
                changes.add(new ChangeDescription(cNameCertificateStatus, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriCertificateStatus), DiffUtil.objectToString(destCertificateStatus)));
            }

            return changes;

        }
    }

    // Embedded type of com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOEnrollmentServer.TemplateData
    public static class TemplateDataUtil
        implements ServerUtil<CertificateSSOEnrollmentServer.TemplateData> {

        /**
         * Empty, or the given prefix plus a dot; the domain util's validate passes an indexed
         * prefix such as data.domains[0].templates[1].
         */
        private final String prefix;

        /**
         * Names for four string members and two numeric ones; minimumKeyLength is an Integer and
         * validitySeconds a Long.
         */
        private final String cNameName;
        private final String cNameMinimumKeyLength;
        private final String cNameHashAlgorithm;
        private final String cNameValiditySeconds;
        private final String cNameStatus;
        private final String cNameStatusReason;




        public TemplateDataUtil() {
            this(null);
        }

        /**
         * Builds all six names once from the prefix, using the same null-or-dot rule as the other
         * utils.
         */
        public TemplateDataUtil(String prefix) {
            super();
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameName = this.prefix + "name";
            cNameMinimumKeyLength = this.prefix + "minimumKeyLength";
            cNameHashAlgorithm = this.prefix + "hashAlgorithm";
            cNameValiditySeconds = this.prefix + "validitySeconds";
            cNameStatus = this.prefix + "status";
            cNameStatusReason = this.prefix + "statusReason";
        }

        public String getPrefix() {
            return prefix;
        }


        /**
         * Required string; a null name is a fault in both modes.
         */
        public void setName(CertificateSSOEnrollmentServer.TemplateData obj, Object name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            }

            if (name instanceof String) {
                obj.name = (String) name;
            } else {
                throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Accepts only a boxed Integer. A Long, Short or numeric string is an invalid-type fault
         * even when its value would fit, so callers must supply the exact wrapper type.
         */
        public void setMinimumKeyLength(CertificateSSOEnrollmentServer.TemplateData obj, Object minimumKeyLength) {
            if (minimumKeyLength == null) {
                obj.minimumKeyLength = null;
            } else if (minimumKeyLength instanceof Integer) {
                obj.minimumKeyLength = (Integer) minimumKeyLength;
            } else {
                throw FaultUtil.createInvalidType(cNameMinimumKeyLength, Integer.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional string; validate places no constraint on it.
         */
        public void setHashAlgorithm(CertificateSSOEnrollmentServer.TemplateData obj, Object hashAlgorithm) {
            if (hashAlgorithm == null) {
                obj.hashAlgorithm = null;
            } else if (hashAlgorithm instanceof String) {
                obj.hashAlgorithm = (String) hashAlgorithm;
            } else {
                throw FaultUtil.createInvalidType(cNameHashAlgorithm, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Only a Long is accepted: an Integer such as 3600 fails with an invalid-type fault, so
         * the value has to arrive as 3600L.
         */
        public void setValiditySeconds(CertificateSSOEnrollmentServer.TemplateData obj, Object validitySeconds) {
            if (validitySeconds == null) {
                obj.validitySeconds = null;
            } else if (validitySeconds instanceof Long) {
                obj.validitySeconds = (Long) validitySeconds;
            } else {
                throw FaultUtil.createInvalidType(cNameValiditySeconds, Long.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Required string; validate checks it against the template status constants.
         */
        public void setStatus(CertificateSSOEnrollmentServer.TemplateData obj, Object status) {
            if (status == null) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "A null value is invalid.");
            }

            if (status instanceof String) {
                obj.status = (String) status;
            } else {
                throw FaultUtil.createInvalidType(cNameStatus, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Optional string that validate does not check.
         */
        public void setStatusReason(CertificateSSOEnrollmentServer.TemplateData obj, Object statusReason) {
            if (statusReason == null) {
                obj.statusReason = null;
            } else if (statusReason instanceof String) {
                obj.statusReason = (String) statusReason;
            } else {
                throw FaultUtil.createInvalidType(cNameStatusReason, String.class, "Invalid argument type for this member.");
            }
        }


        /**
         * No member is read-only here; each named member is set in both modes. The only difference
         * between modes is that unknown names fault on update.
         */
        public void setMember(CertificateSSOEnrollmentServer.TemplateData obj, String memberName, Object memberValue, boolean update) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameName)) {
                setName(obj, memberValue);

            } else if (memberName.equals(cNameMinimumKeyLength)) {
                setMinimumKeyLength(obj, memberValue);

            } else if (memberName.equals(cNameHashAlgorithm)) {
                setHashAlgorithm(obj, memberValue);

            } else if (memberName.equals(cNameValiditySeconds)) {
                setValiditySeconds(obj, memberValue);

            } else if (memberName.equals(cNameStatus)) {
                setStatus(obj, memberValue);

            } else if (memberName.equals(cNameStatusReason)) {
                setStatusReason(obj, memberValue);

            } else {
                if (update) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
                // Ignore invalid members when not updating.
            }
        }

        /**
         * Since every member is writable, update can change any of them; validate then checks only
         * status, once, after all entries.
         */
        public void update(CertificateSSOEnrollmentServer.TemplateData obj, Map<String, Object> values) {

            for (Map.Entry<String, Object> value : values.entrySet()) {
                setMember(obj, value.getKey(), value.getValue(), true);
            }

            // Ensure data is valid after update.
            validate(obj);
        }

        @Override
        public Class<CertificateSSOEnrollmentServer.TemplateData> getDataObjectClass() {
            return CertificateSSOEnrollmentServer.TemplateData.class;
        }

        @Override
        public CertificateSSOEnrollmentServer.TemplateData create() {
            return new CertificateSSOEnrollmentServer.TemplateData();
        }

        /**
         * Read mode: unknown names are skipped, while a stored null name or status, or a number of
         * the wrong wrapper type, faults.
         */
        @Override
        public void read(CertificateSSOEnrollmentServer.TemplateData obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            for (Map.Entry<String, Object> member : entityDef.entrySet(partial)) {
                setMember(obj, member.getKey(), member.getValue(), false);
            }
        }

        /**
         * Every member is a scalar, so each declared attribute is written as stored, the numeric
         * ones as boxed values.
         */
        @Override
        public void write(CertificateSSOEnrollmentServer.TemplateData obj, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partial) {

            if (entityDef.getAttrDefn(cNameName) != null) {
                entityDef.setInPartialObject(partial, cNameName, obj.name);
            }
            if (entityDef.getAttrDefn(cNameMinimumKeyLength) != null) {
                entityDef.setInPartialObject(partial, cNameMinimumKeyLength, obj.minimumKeyLength);
            }
            if (entityDef.getAttrDefn(cNameHashAlgorithm) != null) {
                entityDef.setInPartialObject(partial, cNameHashAlgorithm, obj.hashAlgorithm);
            }
            if (entityDef.getAttrDefn(cNameValiditySeconds) != null) {
                entityDef.setInPartialObject(partial, cNameValiditySeconds, obj.validitySeconds);
            }
            if (entityDef.getAttrDefn(cNameStatus) != null) {
                entityDef.setInPartialObject(partial, cNameStatus, obj.status);
            }
            if (entityDef.getAttrDefn(cNameStatusReason) != null) {
                entityDef.setInPartialObject(partial, cNameStatusReason, obj.statusReason);
            }
        }

        /**
         * Numeric members demand the exact wrapper: an Integer query value for validitySeconds
         * fails the Long cast and faults, and a null value passes any cast.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameMinimumKeyLength)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Integer.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameHashAlgorithm)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameValiditySeconds)) {
                try {
                    return (Long) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else if (memberName.equals(cNameStatusReason)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }

            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }


        /**
         * Reports Integer and Long for the numeric members, matching the exact types the setters
         * and checkForQuery accept.
         */
        @Override
        public Class<?> getClass(String member) {

            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (member.equals(cNameName)) {
                return String.class;
            } else if (member.equals(cNameMinimumKeyLength)) {
                return Integer.class;
            } else if (member.equals(cNameHashAlgorithm)) {
                return String.class;
            } else if (member.equals(cNameValiditySeconds)) {
                return Long.class;
            } else if (member.equals(cNameStatus)) {
                return String.class;
            } else if (member.equals(cNameStatusReason)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Only status is constrained, against the template status constants; the numeric members
         * have no range check here.
         */
        public void validate(CertificateSSOEnrollmentServer.TemplateData obj) {
            if (!CertificateSSOEnrollmentServerConstants.CertificateSSOTemplateStatus.contains(obj.status)) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
        }

        /**
         * Compares all six members in declaration order, since templates hold no array members. A
         * null ori or dest is compared as if every member were null.
         */
        @Override
        public List<ChangeDescription> diff(CertificateSSOEnrollmentServer.TemplateData ori,
            CertificateSSOEnrollmentServer.TemplateData dest) {

            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            String oriName;
            String destName;
            oriName = (ori == null) ? null : ori.name;
            destName = (dest == null) ? null : dest.name;
            if (!DiffUtil.equals(oriName, destName)) {
                changes.add(new ChangeDescription(cNameName, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriName), DiffUtil.objectToString(destName)));
            }

            Integer oriMinimumKeyLength;
            Integer destMinimumKeyLength;
            oriMinimumKeyLength = (ori == null) ? null : ori.minimumKeyLength;
            destMinimumKeyLength = (dest == null) ? null : dest.minimumKeyLength;
            if (!DiffUtil.equals(oriMinimumKeyLength, destMinimumKeyLength)) {
                changes.add(new ChangeDescription(cNameMinimumKeyLength, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriMinimumKeyLength), DiffUtil.objectToString(destMinimumKeyLength)));
            }

            String oriHashAlgorithm;
            String destHashAlgorithm;
            oriHashAlgorithm = (ori == null) ? null : ori.hashAlgorithm;
            destHashAlgorithm = (dest == null) ? null : dest.hashAlgorithm;
            if (!DiffUtil.equals(oriHashAlgorithm, destHashAlgorithm)) {
                changes.add(new ChangeDescription(cNameHashAlgorithm, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriHashAlgorithm), DiffUtil.objectToString(destHashAlgorithm)));
            }

            Long oriValiditySeconds;
            Long destValiditySeconds;
            oriValiditySeconds = (ori == null) ? null : ori.validitySeconds;
            destValiditySeconds = (dest == null) ? null : dest.validitySeconds;
            if (!DiffUtil.equals(oriValiditySeconds, destValiditySeconds)) {
                changes.add(new ChangeDescription(cNameValiditySeconds, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriValiditySeconds), DiffUtil.objectToString(destValiditySeconds)));
            }

            String oriStatus;
            String destStatus;
            oriStatus = (ori == null) ? null : ori.status;
            destStatus = (dest == null) ? null : dest.status;
            if (!DiffUtil.equals(oriStatus, destStatus)) {
                changes.add(new ChangeDescription(cNameStatus, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriStatus), DiffUtil.objectToString(destStatus)));
            }

            String oriStatusReason;
            String destStatusReason;
            oriStatusReason = (ori == null) ? null : ori.statusReason;
            destStatusReason = (dest == null) ? null : dest.statusReason;
            if (!DiffUtil.equals(oriStatusReason, destStatusReason)) {
                changes.add(new ChangeDescription(cNameStatusReason, ChangeType.MODIFY,
                    DiffUtil.objectToString(oriStatusReason), DiffUtil.objectToString(destStatusReason)));
            }

            return changes;

        }
    }

}
