/*
 * Converts three nested health data objects between untyped name/value input, DAL partial objects
 * and change lists, checking each value's type and whether null is allowed on the way in. Each
 * util class builds dotted member names from an optional parent prefix. Its setMember sends each
 * name to one typed setter, and write, checkForQuery, getClass and diff use the same names. update
 * applies API changes with read-only checks and then validates; read loads stored entries without
 * those checks. ADDomainHealthInfoUtil validates its two arrays by creating a ServiceAccountUtil
 * or ConnectionServerConnectionDataUtil for each element, with an indexed prefix.
 */
package com.vmware.vdi.vlsi.server.vdi.health;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ConnectionServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.health.ADDomainHealth;
import com.vmware.vdi.vlsi.binding.vdi.health.ADDomainHealth.ADDomainHealthInfo;
import com.vmware.vdi.vlsi.binding.vdi.health.ADDomainHealth.ConnectionServerConnectionData;
import com.vmware.vdi.vlsi.binding.vdi.health.ADDomainHealth.ServiceAccount;
import com.vmware.vdi.vlsi.constants.vdi.health.ADDomainHealthConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Classes nested in an interface are implicitly public and static, so callers create them
 * directly, as new ADDomainHealthUtil.ServiceAccountUtil(), without an outer instance.
 */
public interface ADDomainHealthUtil {

    /**
     * Handles the three ServiceAccount members: ownerId is optional, while username and status
     * reject null. No member here is read-only, so update may set any of the three.
     */
    public class ServiceAccountUtil implements ServerUtil<ADDomainHealth.ServiceAccount> {
        /**
         * Either empty or the parent name followed by a dot. Every member name below starts with
         * it, and fault messages report the prefixed name.
         */
        private final String prefix;

        /**
         * Full member names, matched with equals, so callers must pass the exact prefixed string.
         * With parent "p" this is "p.ownerId"; with no parent it is just "ownerId".
         */
        private final String cNameOwnerId;
        private final String cNameUsername;
        private final String cNameStatus;

        /**
         * A null parent gives an empty prefix, so member names are bare, as in "status".
         */
        public ServiceAccountUtil() {
            this(null);
        }

        /**
         * The prefix is fixed at construction because the fields are final, so one instance serves
         * one position in a nested structure; ADDomainHealthInfoUtil.validate creates a new
         * instance for each array element for this reason.
         */
        public ServiceAccountUtil(String parentName) {
            if (parentName == null) {
                prefix = "";
            } else {
                prefix = parentName + ".";
            }

            this.cNameOwnerId = prefix + "ownerId";
            this.cNameUsername = prefix + "username";
            this.cNameStatus = prefix + "status";
        }

        public String getPrefix() {
            return this.prefix;
        }

        /**
         * A null value clears ownerId. Any other value is cast to UserOrGroupId, and a
         * ClassCastException is turned into an invalid-type fault that names cNameOwnerId and the
         * expected class.
         */
        public void setOwnerId(ADDomainHealth.ServiceAccount dataObject, Object data) {
            // Null is allowed since this is an OPTIONAL field.
            if (data == null) {
                dataObject.ownerId = null;
            } else {
                try {
                    // The cast runs before the assignment, so when it fails the previous ownerId
                    // is left in place.
                    dataObject.ownerId = (UserOrGroupId) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameOwnerId, UserOrGroupId.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Null is rejected with an invalid-argument fault, and a non-String with an invalid-type
         * fault. In both cases the field keeps its old value. Any non-null String is stored; the
         * allowed values are checked only by validate.
         */
        public void setUsername(ADDomainHealth.ServiceAccount dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameUsername,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.username = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameUsername, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Stores any non-null String without checking it against ServiceAccountStatus. That check
         * happens in validate, which update calls and read does not, so read can load a status
         * that update would reject.
         */
        public void setStatus(ADDomainHealth.ServiceAccount dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameStatus,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.status = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameStatus, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Dispatches on the exact prefixed name. A null name throws a fault named "null". An
         * unknown name throws only when externalUpdate is true; otherwise it is ignored, so read
         * can pass over entity entries that belong to none of these members.
         */
        public void setMember(ADDomainHealth.ServiceAccount dataObject, String memberName, Object value, boolean externalUpdate) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameOwnerId)) {
                setOwnerId(dataObject, value);
            } else if (memberName.equals(this.cNameUsername)) {
                setUsername(dataObject, value);
            } else if (memberName.equals(this.cNameStatus)) {
                setStatus(dataObject, value);
            } else if (externalUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Applies the entries in the map's iteration order and then validates once. If a setter
         * throws partway through, the entries already handled stay assigned on dataObject and
         * validate does not run.
         */
        public void update(ADDomainHealth.ServiceAccount dataObject, Map<String, Object> updates) {
            for (Map.Entry<String, Object> update : updates.entrySet()) {
                // true means external update from API, so read only members will be checked.
                setMember(dataObject, update.getKey(), update.getValue(), true);
            }
            // Runs after every entry is applied, so a status set in the same map is checked. With
            // updates {status: "x"} where "x" is not accepted, setStatus assigns it first and
            // validate then throws a fault naming cNameStatus.
            validate(dataObject);
        }
        @Override
        public Class<ADDomainHealth.ServiceAccount> getDataObjectClass() {
            return ADDomainHealth.ServiceAccount.class;
        }

        @Override
        public ADDomainHealth.ServiceAccount create() {
            return new ADDomainHealth.ServiceAccount();
        }

        /**
         * Loads every stored entry through setMember with externalUpdate false. Names that match
         * none of the three members are skipped, but a stored null username or status still throws
         * from its setter. validate is not called here.
         */
        @Override
        public void read(ADDomainHealth.ServiceAccount dataObject, DALEntityDefinition entityDefinition, DALPartialObject entity) {
            // The raw Set cast lets the entries be treated as String-keyed pairs whatever type
            // entrySet declares; each key is used as a member name.
            Set<Entry<String, Object>> partialObject = (Set) entityDefinition.entrySet(entity);
            for (Entry<String, Object> partialPair : partialObject) {
                // false means internal update, so read only members are allowed to be updated.
                setMember(dataObject, partialPair.getKey(), partialPair.getValue(), false);
            }
        }

        /**
         * Writes each member only when entityDefinition has an attribute definition under its
         * prefixed name; members without a definition are left out of the entity. Values are
         * written as they are, including a null ownerId, and nothing is validated here.
         */
        @Override
        public void write(ADDomainHealth.ServiceAccount dataObject, DALEntityDefinition entityDefinition, DALPartialObject entity) {
            if (entityDefinition.getAttrDefn(this.cNameOwnerId) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameOwnerId, dataObject.ownerId);
            }
            if (entityDefinition.getAttrDefn(this.cNameUsername) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameUsername, dataObject.username);
            }
            if (entityDefinition.getAttrDefn(this.cNameStatus) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameStatus, dataObject.status);
            }
        }

        /**
         * Checks a query value against the member's type and returns it cast to that type. A null
         * value passes unchanged, since casting null never fails. A wrong type throws an
         * invalid-type fault. Unlike setMember, an unknown name always throws.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameOwnerId)) {
                try {
                    return (UserOrGroupId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, UserOrGroupId.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameUsername)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
            // Reached only when no name matched, because each matched branch either returns or
            // throws.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Overloads Object.getClass() by taking a member name. It reports the same class that the
         * matching setter casts to, and throws for null or unknown names.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameOwnerId)) {
                return UserOrGroupId.class;
            } else if (memberName.equals(this.cNameUsername)) {
                return String.class;
            } else if (memberName.equals(this.cNameStatus)) {
                return String.class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Checks only status. username and ownerId are not checked here, so their requirements are
         * enforced only by the setters.
         */
        public void validate(ADDomainHealth.ServiceAccount dataObject) {
            if (!ADDomainHealthConstants.ServiceAccountStatus.contains(dataObject.status)) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
        }

        /**
         * Populate a list of ChangeDescriptions that contain the differences between "current" and "other".
         * "current" is taken as the old value and "other" as the new value.
         * @param current
         * @param other
         * @return a (potentially empty) list of ChangeDescriptions.
         */
        @Override
        public List<ChangeDescription> diff(ServiceAccount current, ServiceAccount other) {
            // Each member is compared on its own, in declaration order, and adds at most one
            // entry. A null current or other contributes null for all of its members, and every
            // entry uses ChangeType.MODIFY even when one side is null.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            UserOrGroupId ownerIdOldValue = current == null ? null : current.ownerId;
            UserOrGroupId ownerIdNewValue = other == null ? null : other.ownerId;
            // For example, if the owner ids differ under DiffUtil.equals, one entry is added with
            // name cNameOwnerId, the old id's string form and the new id's string form.
            if (!DiffUtil.equals(ownerIdOldValue, ownerIdNewValue)) {
                changes.add(new ChangeDescription(this.cNameOwnerId, ChangeType.MODIFY,
                                          DiffUtil.objectToString(ownerIdOldValue), DiffUtil.objectToString(ownerIdNewValue)));
            }

            String usernameOldValue = current == null ? null : current.username;
            String usernameNewValue = other == null ? null : other.username;
            if (!DiffUtil.equals(usernameOldValue, usernameNewValue)) {
                changes.add(new ChangeDescription(this.cNameUsername, ChangeType.MODIFY,
                                          DiffUtil.objectToString(usernameOldValue), DiffUtil.objectToString(usernameNewValue)));
            }

            String statusOldValue = current == null ? null : current.status;
            String statusNewValue = other == null ? null : other.status;
            if (!DiffUtil.equals(statusOldValue, statusNewValue)) {
                changes.add(new ChangeDescription(this.cNameStatus, ChangeType.MODIFY,
                                          DiffUtil.objectToString(statusOldValue), DiffUtil.objectToString(statusNewValue)));
            }
            return changes;
        }
    }

    /**
     * Handles the six ADDomainHealthInfo members. domainType and serviceAccounts are read-only for
     * update. The two collection members are held as arrays on the data object but written to the
     * store, and returned from checkForQuery, as lists.
     */
    public class ADDomainHealthInfoUtil implements ServerUtil<ADDomainHealth.ADDomainHealthInfo> {
        private final String prefix;

        /**
         * Prefixed member names built once in the constructor, in the same way as in
         * ServiceAccountUtil.
         */
        private final String cNameNetBiosName;
        private final String cNameDnsName;
        private final String cNameNt4Domain;
        private final String cNameDomainType;
        private final String cNameServiceAccounts;
        private final String cNameConnectionServerState;

        public static final String DEFAULT_DOMAIN_TYPE = "CONNECTION_SERVER_DOMAIN";

        public ADDomainHealthInfoUtil() {
            this(null);
        }

        /**
         * With parent "h", for example, the names become "h.netBiosName" through
         * "h.connectionServerState".
         */
        public ADDomainHealthInfoUtil(String parentName) {
            if (parentName == null) {
                prefix = "";
            } else {
                prefix = parentName + ".";
            }

            this.cNameNetBiosName = prefix + "netBiosName";
            this.cNameDnsName = prefix + "dnsName";
            this.cNameNt4Domain = prefix + "nt4Domain";
            this.cNameDomainType = prefix + "domainType";
            this.cNameServiceAccounts = prefix + "serviceAccounts";
            this.cNameConnectionServerState = prefix + "connectionServerState";
        }

        public String getPrefix() {
            return this.prefix;
        }

        /**
         * Builds a new ArrayList on each call, so adding to or removing from the result never
         * changes the array. The elements are the same object references, though. A null array
         * gives an empty list; write relies on this.
         */
        public List<ServiceAccount> getServiceAccounts(ADDomainHealthInfo dataObject) {
            List<ServiceAccount> serviceAccounts = new ArrayList<ServiceAccount>();

            if (dataObject.serviceAccounts == null) {
                return serviceAccounts;
            }

            for (ServiceAccount sa : dataObject.serviceAccounts) {
                serviceAccounts.add(sa);
            }
            return serviceAccounts;
        }

        /**
         * Same conversion for connectionServerState: a new list holding the array's element
         * references, or an empty list when the array is null.
         */
        public List<ConnectionServerConnectionData> getConnectionServerState(ADDomainHealthInfo dataObject) {
            List<ConnectionServerConnectionData> connectionServerState = new ArrayList<ConnectionServerConnectionData>();

            if (dataObject.connectionServerState == null) {
                return connectionServerState;
            }

            for (ConnectionServerConnectionData css : dataObject.connectionServerState) {
                connectionServerState.add(css);
            }
            return connectionServerState;
        }

        /**
         * Required String: null throws an invalid-argument fault and a non-String throws an
         * invalid-type fault, with netBiosName unchanged in either case.
         */
        public void setNetBiosName(ADDomainHealth.ADDomainHealthInfo dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameNetBiosName,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.netBiosName = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameNetBiosName, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Required String handled the same way as netBiosName. The value's content is not checked.
         */
        public void setDnsName(ADDomainHealth.ADDomainHealthInfo dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameDnsName,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.dnsName = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameDnsName, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Accepts only a Boolean object. A String such as "true" fails the cast and becomes an
         * invalid-type fault; no text is parsed.
         */
        public void setNt4Domain(ADDomainHealth.ADDomainHealthInfo dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameNt4Domain,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.nt4Domain = (Boolean) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameNt4Domain, Boolean.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Stores any non-null String. Membership in ADDomainHealthConstants.DomainType is checked
         * only in validate, which update calls after all entries are applied.
         */
        public void setDomainType(ADDomainHealth.ADDomainHealthInfo dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameDomainType,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.domainType = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameDomainType, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Accepts three shapes. Null clears the field, a List is copied into a new array by the
         * List overload, and anything else must already be a ServiceAccount array.
         */
        public void setServiceAccounts(ADDomainHealth.ADDomainHealthInfo dataObject, Object data) {
            // Null is allowed since this is an OPTIONAL field.
            if (data == null) {
                // The field is optional, so null is stored as null here, which also matches how
                // the List overload stores an empty list.
                dataObject.serviceAccounts = null;
            } else if (data instanceof List<?>) {
                // A list is copied into an array; an array is assigned directly in the else part.
                setServiceAccounts(dataObject, (List<ServiceAccount>) data);
            } else {
                try {
                    // An array value is assigned directly, not copied, so an empty ServiceAccount
                    // array stays empty rather than becoming null. A single ServiceAccount fails
                    // the cast and is reported against ServiceAccount[].class.
                    dataObject.serviceAccounts = (ServiceAccount[]) data;
                } catch (ClassCastException e) {
                    // Not a supported type.
                    throw FaultUtil.createInvalidType(this.cNameServiceAccounts, ServiceAccount[].class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Null is rejected here. An empty List is still accepted, though: it goes to the List
         * overload, which stores null. So an empty list and null end differently on this path.
         */
        public void setConnectionServerState(ADDomainHealth.ADDomainHealthInfo dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                // The fault names cNameConnectionServerState; the field keeps its previous array.
                throw FaultUtil.createInvalidArgument(this.cNameConnectionServerState,
                                                       "A null value is invalid.");
            } else if (data instanceof List<?>) {
                // A list is copied into an array; an array is assigned directly in the else part.
                setConnectionServerState(dataObject, (List<ConnectionServerConnectionData>) data);
            } else {
                try {
                    // Assigned directly without copying, so the caller's array and the data object
                    // share it after this call.
                    dataObject.connectionServerState = (ConnectionServerConnectionData[]) data;
                } catch (ClassCastException e) {
                    // Not a supported type.
                    throw FaultUtil.createInvalidType(this.cNameConnectionServerState,
                                                       ConnectionServerConnectionData[].class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * The compile-time List type of the argument selects this overload rather than the Object
         * one, which is why the Object version casts before calling. The List is copied into a new
         * array of exact size, in iteration order; for example, a list [a, b] becomes an array of
         * length 2 holding a then b.
         */
        public void setServiceAccounts(ADDomainHealth.ADDomainHealthInfo dataObject, List<ServiceAccount> data) {
            // The isEmpty check means this path never stores a zero-length array: a null or empty
            // list becomes null instead.
            if (data != null && !data.isEmpty()) {
                dataObject.serviceAccounts = new ServiceAccount[data.size()];
                int index = 0;
                for (ServiceAccount element : data) {
                    dataObject.serviceAccounts[index] = element;
                    ++index;
                }
            } else {
                // null or empty list.
                dataObject.serviceAccounts = null;
            }
        }

        /**
         * Same copy for connection-server data: a non-empty list becomes a new array with the same
         * element references, while a null or empty list leaves the field null.
         */
        public void setConnectionServerState(ADDomainHealth.ADDomainHealthInfo dataObject, List<ConnectionServerConnectionData> data) {
            if (data != null && !data.isEmpty()) {
                dataObject.connectionServerState = new ConnectionServerConnectionData[data.size()];
                int index = 0;
                for (ConnectionServerConnectionData element : data) {
                    dataObject.connectionServerState[index] = element;
                    ++index;
                }
            } else {
                // null or empty list.
                dataObject.connectionServerState = null;
            }
        }

        /**
         * For domainType and serviceAccounts the read-only check runs before the setter, so an
         * external update to them throws "Cannot update read-only member." even for a valid value,
         * and nothing is assigned. read passes false and may set them.
         */
        public void setMember(ADDomainHealth.ADDomainHealthInfo dataObject, String memberName, Object value, boolean externalUpdate) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameNetBiosName)) {
                setNetBiosName(dataObject, value);
            } else if (memberName.equals(this.cNameDnsName)) {
                setDnsName(dataObject, value);
            } else if (memberName.equals(this.cNameNt4Domain)) {
                setNt4Domain(dataObject, value);
            } else if (memberName.equals(this.cNameDomainType)) {
                if (externalUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setDomainType(dataObject, value);
            } else if (memberName.equals(this.cNameServiceAccounts)) {
                if (externalUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setServiceAccounts(dataObject, value);
            } else if (memberName.equals(this.cNameConnectionServerState)) {
                // connectionServerState is not read-only, so update can replace it. It then goes
                // through the null rejection and the List or array handling of the Object setter.
                setConnectionServerState(dataObject, value);
            } else if (externalUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Applies entries in map iteration order and then validates. The validation also reaches
         * every service account and connection-server element, so a bad value inside an array
         * element fails the whole update after the other entries were already assigned.
         */
        public void update(ADDomainHealth.ADDomainHealthInfo dataObject, Map<String, Object> updates) {
            for (Map.Entry<String, Object> update : updates.entrySet()) {
                // true means external update from API, so read only members will be checked.
                setMember(dataObject, update.getKey(), update.getValue(), true);
            }
            validate(dataObject);
        }

        @Override
        public Class<ADDomainHealth.ADDomainHealthInfo> getDataObjectClass() {
            return ADDomainHealth.ADDomainHealthInfo.class;
        }

        @Override
        public ADDomainHealth.ADDomainHealthInfo create() {
            return new ADDomainHealth.ADDomainHealthInfo();
        }

        /**
         * Loads stored entries with externalUpdate false, so read-only members are filled and
         * unknown names are skipped. A stored List for either collection member is turned into an
         * array by the List overloads.
         */
        @Override
        public void read(ADDomainHealth.ADDomainHealthInfo dataObject, DALEntityDefinition entityDefinition, DALPartialObject entity) {
            Set<Entry<String, Object>> partialObject = (Set) entityDefinition.entrySet(entity);
            for (Entry<String, Object> partialPair : partialObject) {
                // false means internal update, so read only members are allowed to be updated.
                setMember(dataObject, partialPair.getKey(), partialPair.getValue(), false);
            }
        }

        /**
         * Each member is written only if its prefixed name has an attribute definition. The two
         * arrays are written as lists through the getters, so a null array is written as an empty
         * list. If that list is read back, the List overload turns it into null again.
         */
        @Override
        public void write(ADDomainHealth.ADDomainHealthInfo dataObject, DALEntityDefinition entityDefinition, DALPartialObject entity) {
            if (entityDefinition.getAttrDefn(this.cNameNetBiosName) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameNetBiosName, dataObject.netBiosName);
            }
            if (entityDefinition.getAttrDefn(this.cNameDnsName) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameDnsName, dataObject.dnsName);
            }
            if (entityDefinition.getAttrDefn(this.cNameNt4Domain) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameNt4Domain, dataObject.nt4Domain);
            }
            if (entityDefinition.getAttrDefn(this.cNameDomainType) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameDomainType, dataObject.domainType);
            }
            if (entityDefinition.getAttrDefn(this.cNameServiceAccounts) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameServiceAccounts, getServiceAccounts(dataObject));
            }
            if (entityDefinition.getAttrDefn(this.cNameConnectionServerState) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameConnectionServerState, getConnectionServerState(dataObject));
            }
        }

        /**
         * Returns the value converted to the form used for queries. Strings pass through,
         * nt4Domain is unboxed, and the two array members become new lists; a null array value
         * gives an empty list.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameNetBiosName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameDnsName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameNt4Domain)) {
                try {
                    // booleanValue yields a primitive that is boxed again because the method
                    // returns Object, so the caller gets a Boolean equal to the input.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameDomainType)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameServiceAccounts)) {
                // Unlike setServiceAccounts, this branch accepts only an array: a List value fails
                // the array cast and becomes an invalid-type fault. An array of three accounts
                // becomes a three-element list in the same order.
                List<ServiceAccount> serviceAccounts = new ArrayList<ServiceAccount>();

                if (value == null) {
                    return serviceAccounts;
                }

                try {
                    ServiceAccount[] sas = (ServiceAccount[]) value;
                    for (ServiceAccount sa : sas) {
                        serviceAccounts.add(sa);
                    }
                    return serviceAccounts;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, ServiceAccount[].class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameConnectionServerState)) {
                // Same conversion for connection-server data: null gives an empty list, an array
                // gives a list of its elements, and any other type throws.
                List<ConnectionServerConnectionData> connectionServerState = new ArrayList<ConnectionServerConnectionData>();

                if (value == null) {
                    return connectionServerState;
                }

                try {
                    ConnectionServerConnectionData[] css = (ConnectionServerConnectionData[]) value;
                    for (ConnectionServerConnectionData cs : css) {
                        connectionServerState.add(cs);
                    }
                    return connectionServerState;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, ConnectionServerConnectionData[].class,
                                                       "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * The collection members report array classes, matching the data object fields, even
         * though write stores them as lists.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameNetBiosName)) {
                return String.class;
            } else if (memberName.equals(this.cNameDnsName)) {
                return String.class;
            } else if (memberName.equals(this.cNameNt4Domain)) {
                return Boolean.class;
            } else if (memberName.equals(this.cNameDomainType)) {
                return String.class;
            } else if (memberName.equals(this.cNameServiceAccounts)) {
                return ServiceAccount[].class;
            } else if (memberName.equals(this.cNameConnectionServerState)) {
                return ConnectionServerConnectionData[].class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Checks domainType first, then each element of both arrays with a per-element util whose
         * prefix carries the index, so a fault points at the failing element. With no parent, an
         * invalid status in the third account reports "serviceAccounts[2].status".
         */
        public void validate(ADDomainHealth.ADDomainHealthInfo dataObject) {
            if (!ADDomainHealthConstants.DomainType.contains(dataObject.domainType)) {
                throw FaultUtil.createInvalidArgument(cNameDomainType, "Invalid value for member");
            }

            // A null array is skipped, so an absent collection passes validation; elements are
            // checked in index order and the first failure stops the loop.
            if (dataObject.serviceAccounts != null) {
                for (int i = 0; i < dataObject.serviceAccounts.length; ++i) {
                    new ServiceAccountUtil(cNameServiceAccounts + "[" + i + "]").validate(dataObject.serviceAccounts[i]);
                }
            }

            if (dataObject.connectionServerState != null) {
                for (int i = 0; i < dataObject.connectionServerState.length; ++i) {
                    // With no parent, a bad trustRelationship in the first element is reported as
                    // "connectionServerState[0].trustRelationship".
                    new ConnectionServerConnectionDataUtil(cNameConnectionServerState + "[" + i + "]").validate(dataObject.connectionServerState[i]);
                }
            }
        }

        /**
         * Populate a list of ChangeDescriptions that contain the differences between "current" and "other".
         * "current" is taken as the old value and "other" as the new value.
         * Only netBiosName, dnsName, nt4Domain and domainType are compared.
         * @param current
         * @param other
         * @return a (potentially empty) list of ChangeDescriptions.
         */
        @Override
        public List<ChangeDescription> diff(ADDomainHealthInfo current, ADDomainHealthInfo other) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            String netBiosNameOldValue = current == null ? null : current.netBiosName;
            String netBiosNameNewValue = other == null ? null : other.netBiosName;

            // If the old and new names differ under DiffUtil.equals, one MODIFY entry with their
            // string forms is added under cNameNetBiosName.
            if (!DiffUtil.equals(netBiosNameOldValue, netBiosNameNewValue)) {
                changes.add(new ChangeDescription(this.cNameNetBiosName, ChangeType.MODIFY,
                                          DiffUtil.objectToString(netBiosNameOldValue), DiffUtil.objectToString(netBiosNameNewValue)));
            }

            String dnsNameOldValue = current == null ? null : current.dnsName;
            String dnsNameNewValue = other == null ? null : other.dnsName;
            if (!DiffUtil.equals(dnsNameOldValue, dnsNameNewValue)) {
                changes.add(new ChangeDescription(this.cNameDnsName, ChangeType.MODIFY,
                                          DiffUtil.objectToString(dnsNameOldValue), DiffUtil.objectToString(dnsNameNewValue)));
            }

            // nt4Domain is compared as a Boolean, so a null on either side (from a null current or
            // other) is compared as null rather than as false.
            Boolean nt4OldValue = current == null ? null : current.nt4Domain;
            Boolean nt4NewValue = other == null ? null : other.nt4Domain;
            if (!DiffUtil.equals(nt4OldValue, nt4NewValue)) {
                changes.add(new ChangeDescription(this.cNameNt4Domain, ChangeType.MODIFY,
                                          DiffUtil.objectToString(nt4OldValue), DiffUtil.objectToString(nt4NewValue)));
            }
            String domainTypeOldValue = current == null ? null : current.domainType;
            String domainTypeNewValue = other == null ? null : other.domainType;
            if (!DiffUtil.equals(domainTypeOldValue, domainTypeNewValue)) {
                changes.add(new ChangeDescription(this.cNameDomainType, ChangeType.MODIFY,
                                          DiffUtil.objectToString(domainTypeOldValue), DiffUtil.objectToString(domainTypeNewValue)));
            }
            return changes;

        }
    }

    /**
     * Handles the seven ConnectionServerConnectionData members. id, connectionServerName, status,
     * trustRelationship and contactable reject null, refId and lastUpdatedTimestamp accept it, and
     * only lastUpdatedTimestamp is read-only for update.
     */
    public class ConnectionServerConnectionDataUtil implements ServerUtil<ADDomainHealth.ConnectionServerConnectionData> {
        private final String prefix;
        /**
         * Prefixed member names. With parent "connectionServerState[1]", for example, cNameStatus
         * is "connectionServerState[1].status".
         */
        private final String cNameId;
        private final String cNameConnectionServerName;
        private final String cNameStatus;
        private final String cNameTrustRelationship;
        private final String cNameContactable;
        private final String cNameRefId;
        private final String cNameLastUpdatedTimestamp;

        public ConnectionServerConnectionDataUtil() {
            this(null);
        }

        public ConnectionServerConnectionDataUtil(String parentName) {
            if (parentName == null) {
                prefix = "";
            } else {
                prefix = parentName + ".";
            }
            this.cNameId = prefix + "id";
            this.cNameConnectionServerName = prefix + "connectionServerName";
            this.cNameStatus = prefix + "status";
            this.cNameTrustRelationship = prefix + "trustRelationship";
            this.cNameContactable = prefix + "contactable";
            this.cNameRefId = prefix + "refId";
            this.cNameLastUpdatedTimestamp = prefix + "lastUpdatedTimestamp";
        }

        public String getPrefix() {
            return this.prefix;
        }

        /**
         * Checks the type with instanceof instead of catching a ClassCastException. The result is
         * the same as for the other setters: a value that is not a ConnectionServerId throws an
         * invalid-type fault and id is left unchanged.
         */
        public void setId(ADDomainHealth.ConnectionServerConnectionData dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameId,
                                                       "A null value is invalid.");
            } else {
                if (data instanceof ConnectionServerId) {
                    dataObject.id = (ConnectionServerId) data;
                } else {
                    throw FaultUtil.createInvalidType(this.cNameId,
                                                       ConnectionServerId.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Required String; neither the content nor the length is checked.
         */
        public void setConnectionServerName(ADDomainHealth.ConnectionServerConnectionData dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameConnectionServerName,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.connectionServerName = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameConnectionServerName, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Stores any non-null String. Membership in DomainState is checked only in validate, so
         * read accepts values that update would reject.
         */
        public void setStatus(ADDomainHealth.ConnectionServerConnectionData dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameStatus,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.status = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameStatus, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Stores any non-null String; its membership in DomainTrust is checked by validate.
         */
        public void setTrustRelationship(ADDomainHealth.ConnectionServerConnectionData dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameTrustRelationship,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.trustRelationship = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameTrustRelationship, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Stored as a String rather than a Boolean; validate checks it against Contactable.
         */
        public void setContactable(ADDomainHealth.ConnectionServerConnectionData dataObject, Object data) {
            // Null is rejected since this is a REQUIRED field.
            if (data == null) {
                throw FaultUtil.createInvalidArgument(this.cNameContactable,
                                                       "A null value is invalid.");
            } else {
                try {
                    dataObject.contactable = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameContactable, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Optional: null clears refId, and a non-String throws an invalid-type fault.
         */
        public void setRefId(ADDomainHealth.ConnectionServerConnectionData dataObject, Object data) {
            // Null is allowed since this is an OPTIONAL field.
            if (data == null) {
                dataObject.refId = null;
            } else {
                try {
                    dataObject.refId = (String) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameRefId, String.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Accepts only a Long object. An Integer such as 5 fails the cast and becomes an
         * invalid-type fault, because a cast on boxed values never widens.
         */
        public void setLastUpdatedTimestamp(ADDomainHealth.ConnectionServerConnectionData dataObject, Object data) {
            // Null is allowed since this is an OPTIONAL field.
            if (data == null) {
                dataObject.lastUpdatedTimestamp = null;
            } else {
                try {
                    dataObject.lastUpdatedTimestamp = (Long) data;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(this.cNameLastUpdatedTimestamp, Long.class,
                                                       "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Unlike in the other two classes, id is not read-only here, so update can change it.
         * lastUpdatedTimestamp can be set only through read or a direct setter call.
         */
        public void setMember(ADDomainHealth.ConnectionServerConnectionData dataObject, String memberName, Object value, boolean externalUpdate) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameId)) {
                setId(dataObject, value);
            } else if (memberName.equals(this.cNameConnectionServerName)) {
                setConnectionServerName(dataObject, value);
            } else if (memberName.equals(this.cNameStatus)) {
                setStatus(dataObject, value);
            } else if (memberName.equals(this.cNameTrustRelationship)) {
                setTrustRelationship(dataObject, value);
            } else if (memberName.equals(this.cNameContactable)) {
                setContactable(dataObject, value);
            } else if (memberName.equals(this.cNameRefId)) {
                setRefId(dataObject, value);
            } else if (memberName.equals(this.cNameLastUpdatedTimestamp)) {
                // The check comes before the setter, so a rejected external update leaves the
                // timestamp unchanged.
                if (externalUpdate) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setLastUpdatedTimestamp(dataObject, value);
            } else if (externalUpdate) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Applies entries in map iteration order, then runs validate once; a fault partway through
         * leaves the earlier assignments in place.
         */
        public void update(ADDomainHealth.ConnectionServerConnectionData dataObject, Map<String, Object> updates) {
            for (Map.Entry<String, Object> update : updates.entrySet()) {
                // true means external update from API, so read only members will be checked.
                setMember(dataObject, update.getKey(), update.getValue(), true);
            }
            validate(dataObject);
        }

        @Override
        public Class<ADDomainHealth.ConnectionServerConnectionData> getDataObjectClass() {
            return ADDomainHealth.ConnectionServerConnectionData.class;
        }

        @Override
        public ADDomainHealth.ConnectionServerConnectionData create() {
            return new ADDomainHealth.ConnectionServerConnectionData();
        }

        /**
         * Loads stored entries with externalUpdate false, which allows lastUpdatedTimestamp and
         * skips unknown names.
         */
        @Override
        public void read(ADDomainHealth.ConnectionServerConnectionData dataObject, DALEntityDefinition entityDefinition, DALPartialObject entity) {
            Set<Entry<String, Object>> partialObject = (Set) entityDefinition.entrySet(entity);
            for (Entry<String, Object> partialPair : partialObject) {
                // false means internal update, so read only members are allowed to be updated.
                setMember(dataObject, partialPair.getKey(), partialPair.getValue(), false);
            }
        }

        /**
         * Only members whose prefixed names have attribute definitions are written. Null optional
         * values are written as null.
         */
        @Override
        public void write(ADDomainHealth.ConnectionServerConnectionData dataObject, DALEntityDefinition entityDefinition, DALPartialObject entity) {
            // The id is not written.
            if (entityDefinition.getAttrDefn(this.cNameConnectionServerName) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameConnectionServerName, dataObject.connectionServerName);
            }
            if (entityDefinition.getAttrDefn(this.cNameStatus) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameStatus, dataObject.status);
            }
            if (entityDefinition.getAttrDefn(this.cNameTrustRelationship) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameTrustRelationship, dataObject.trustRelationship);
            }
            if (entityDefinition.getAttrDefn(this.cNameContactable) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameContactable, dataObject.contactable);
            }
            if (entityDefinition.getAttrDefn(this.cNameRefId) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameRefId, dataObject.refId);
            }
            // lastUpdatedTimestamp is read-only only for update, so write still stores it.
            if (entityDefinition.getAttrDefn(this.cNameLastUpdatedTimestamp) != null) {
                entityDefinition.setInPartialObject(entity, this.cNameLastUpdatedTimestamp, dataObject.lastUpdatedTimestamp);
            }
        }

        /**
         * Same checks as the setters, including a ConnectionServerId type check for id, except
         * that null passes through unchanged and unknown names always throw.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameId)) {
                try {
                    return (ConnectionServerId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, ConnectionServerId.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameConnectionServerName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameStatus)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameTrustRelationship)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameContactable)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameRefId)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                                                       "Invalid argument type for this member.");
                }
            } else if (memberName.equals(this.cNameLastUpdatedTimestamp)) {
                // Only a Long passes; an Integer query value throws an invalid-type fault rather
                // than being widened.
                try {
                    return (Long) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Long.class,
                                                       "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Reports the class for each member name, matching the setters' casts; null and unknown
         * names throw.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (memberName.equals(this.cNameId)) {
                return ConnectionServerId.class;
            } else if (memberName.equals(this.cNameConnectionServerName)) {
                return String.class;
            } else if (memberName.equals(this.cNameStatus)) {
                return String.class;
            } else if (memberName.equals(this.cNameTrustRelationship)) {
                return String.class;
            } else if (memberName.equals(this.cNameContactable)) {
                return String.class;
            } else if (memberName.equals(this.cNameRefId)) {
                return String.class;
            } else if (memberName.equals(this.cNameLastUpdatedTimestamp)) {
                return Long.class;
            }

            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Checks status, trustRelationship and contactable in that order, and the first failure
         * throws. If both status and contactable are invalid, only cNameStatus is reported.
         */
        public void validate(ADDomainHealth.ConnectionServerConnectionData dataObject) {
            if (!ADDomainHealthConstants.DomainState.contains(dataObject.status)) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
            if (!ADDomainHealthConstants.DomainTrust.contains(dataObject.trustRelationship)) {
                throw FaultUtil.createInvalidArgument(cNameTrustRelationship, "Invalid value for member");
            }
            if (!ADDomainHealthConstants.Contactable.contains(dataObject.contactable)) {
                throw FaultUtil.createInvalidArgument(cNameContactable, "Invalid value for member");
            }
        }

        /**
         * Populate a list of ChangeDescriptions that contain the differences between "current" and "other".
         * "current" is taken as the old value and "other" as the new value.
         * @param current
         * @param other
         * @return a (potentially empty) list of ChangeDescriptions.
         */
        @Override
        public List<ChangeDescription> diff(ConnectionServerConnectionData current, ConnectionServerConnectionData other) {
            // Unlike ADDomainHealthInfoUtil.diff, this compares every member, including id and
            // lastUpdatedTimestamp, and adds at most one MODIFY entry per member in declaration
            // order.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            ConnectionServerId idOldValue = current == null ? null : current.id;
            ConnectionServerId idNewValue = other == null ? null : other.id;
            // A null current or other gives null ids on that side, so the entry records null as
            // its old or new value.
            if (!DiffUtil.equals(idOldValue, idNewValue)) {
                 changes.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY,
                                           DiffUtil.objectToString(idOldValue), DiffUtil.objectToString(idNewValue)));
            }

            String connectionServerNameOldValue = current == null ? null : current.connectionServerName;
            String connectionServerNameNewValue = other == null ? null : other.connectionServerName;
            if (!DiffUtil.equals(connectionServerNameOldValue, connectionServerNameNewValue)) {
              changes.add(new ChangeDescription(this.cNameConnectionServerName, ChangeType.MODIFY,
                                          DiffUtil.objectToString(connectionServerNameOldValue), DiffUtil.objectToString(connectionServerNameNewValue)));
            }

            String statusOldValue = current == null ? null : current.status;
            String statusNewValue = other == null ? null : other.status;
            if (!DiffUtil.equals(statusOldValue, statusNewValue)) {
                changes.add(new ChangeDescription(this.cNameStatus, ChangeType.MODIFY,
                                          DiffUtil.objectToString(statusOldValue), DiffUtil.objectToString(statusNewValue)));
            }

            String trustRelationshipOldValue = current == null ? null : current.trustRelationship;
            String trustRelationshipNewValue = other == null ? null : other.trustRelationship;
            if (!DiffUtil.equals(trustRelationshipOldValue, trustRelationshipNewValue)) {
                changes.add(new ChangeDescription(this.cNameTrustRelationship, ChangeType.MODIFY,
                                          DiffUtil.objectToString(trustRelationshipOldValue), DiffUtil.objectToString(trustRelationshipNewValue)));
            }

            String contactableOldValue = current == null ? null : current.contactable;
            String contactableNewValue = other == null ? null : other.contactable;
            if (!DiffUtil.equals(contactableOldValue, contactableNewValue)) {
                 changes.add(new ChangeDescription(this.cNameContactable, ChangeType.MODIFY,
                                           DiffUtil.objectToString(contactableOldValue), DiffUtil.objectToString(contactableNewValue)));
            }

            String refIdOldValue = current == null ? null : current.refId;
            String refIdNewValue = other == null ? null : other.refId;
            if (!DiffUtil.equals(refIdOldValue, refIdNewValue)) {
                changes.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY,
                                          DiffUtil.objectToString(refIdOldValue), DiffUtil.objectToString(refIdNewValue)));
            }

            // Timestamps are compared as Long objects; a change in lastUpdatedTimestamp alone,
            // such as 100 to 200, still produces one entry under cNameLastUpdatedTimestamp.
            Long lastUpdatedTimestampOldValue = current == null ? null : current.lastUpdatedTimestamp;
            Long lastUpdatedTimestampNewValue = other == null ? null : other.lastUpdatedTimestamp;
            if (!DiffUtil.equals(lastUpdatedTimestampOldValue, lastUpdatedTimestampNewValue)) {
                changes.add(new ChangeDescription(this.cNameLastUpdatedTimestamp, ChangeType.MODIFY,
                                          DiffUtil.objectToString(lastUpdatedTimestampOldValue), DiffUtil.objectToString(lastUpdatedTimestampNewValue)));
            }
            // The list is empty when all seven members compare equal.
            return changes;

        }
    }
}
