package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Nested utility classes that set, validate, compare and read the fields
// of the machine-related data objects.
public interface MachineUtil
{

/**
 * Maps the id and pairingToken members of Machine.RegisterResult by their dotted member names, for
 * updates, store reads and writes, queries and diffs.
 */
class RegisterResultUtil implements com.vmware.vdi.vlsi.server.ServerUtil<Machine.RegisterResult>
{

    private final String prefix;

    private final String cNameId;

    private final String cNamePairingToken;

    public RegisterResultUtil()
    {
        this(null);
    }

    /**
     * A null prefix gives bare member names. Otherwise the prefix and a dot go in front, so the
     * prefix "result" makes the id member "result.id". Every lookup compares against these full
     * names, so a map or store entry must use the same prefix or it will not match.
     */
    public RegisterResultUtil(String aPrefix)
    {
        if (aPrefix == null) {
            prefix = "";
        } else {
            prefix = aPrefix + ".";
        }

        cNameId = prefix + "id";
        cNamePairingToken = prefix + "pairingToken";
    }


    public String getPrefix()
    {
        return prefix;
    }


    public void setId(Machine.RegisterResult aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
        } else if (aValue instanceof MachineId) {
            aDataObject.id = (MachineId) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameId, MachineId.class, "Invalid argument type for this member.");
        }
    }


    public void setPairingToken(Machine.RegisterResult aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNamePairingToken, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.pairingToken = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNamePairingToken, String.class, "Invalid argument type for this member.");
        }
    }


    /**
     * When aExternal is true, a caller-supplied map is being applied, and an unknown name is
     * rejected. When it is false, the entries come from the store, and unknown names are skipped
     * quietly so that extra attributes on the entity do not break reads.
     */
    public void setMember(Machine.RegisterResult aDataObject, String aFieldName, Object aValue, boolean aExternal)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            setId(aDataObject, aValue);
        } else if (aFieldName.equals(cNamePairingToken)) {
            setPairingToken(aDataObject, aValue);
        } else if (aExternal) {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }


    /**
     * Every entry is applied before validate runs, so a fault from a later entry leaves the
     * earlier members already changed on aDataObject.
     */
    public void update(Machine.RegisterResult aDataObject, Map<String, Object> aDataObjectAsMap)
    {
        for (Map.Entry<String, Object> entry : aDataObjectAsMap.entrySet()) {
            setMember(aDataObject, entry.getKey(), entry.getValue(), true);
        }
        validate(aDataObject);
    }


    public Class<Machine.RegisterResult> getDataObjectClass()
    {
        return Machine.RegisterResult.class;
    }


    public Machine.RegisterResult create()
    {
        return new Machine.RegisterResult();
    }


    /**
     * The entity definition's entry set is untyped, so it is cast through the raw Set. Keys are
     * expected to be Strings, and any other key type fails with a ClassCastException.
     */
    public void read(Machine.RegisterResult aDataObject, DALEntityDefinition aEntityDefinition, DALObjectStore.DALPartialObject aPartialObject)
    {
        for (Map.Entry entry : (Set<Map.Entry>) (Set) aEntityDefinition.entrySet(aPartialObject)) {
            setMember(aDataObject, (String) entry.getKey(), entry.getValue(), false);
        }
    }


    /**
     * Only members that the entity definition declares are written, so a definition lacking an
     * attribute leaves that slot of the partial object untouched instead of failing.
     */
    public void write(Machine.RegisterResult aDataObject, DALEntityDefinition aEntityDefinition, DALObjectStore.DALPartialObject aPartialObject)
    {
        if (aEntityDefinition.getAttrDefn(cNameId) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameId, aDataObject.id);
        }
        if (aEntityDefinition.getAttrDefn(cNamePairingToken) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNamePairingToken, aDataObject.pairingToken);
        }
    }

    /**
     * Checks a query value against the member's type and returns it unchanged. Casting null always
     * succeeds in Java, so a null value passes here even for members whose setters reject null.
     */
    public Object checkForQuery(String aFieldName, Object aValue)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            try { return (MachineId) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, MachineId.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNamePairingToken)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }


    public Class<?> getClass(String aFieldName)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            return MachineId.class;
        } else if (aFieldName.equals(cNamePairingToken)) {
            return String.class;
        } else {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }

    /**
     * RegisterResult has no cross-member rules, so update only applies the type and null checks
     * done by the setters.
     */
    public void validate(Machine.RegisterResult aDataObject)
    {
    }


    /**
     * A null data object is treated as having every member null, so diffing against null lists
     * each non-null member as a change. Every entry is reported as MODIFY, with both values turned
     * into strings.
     */
    public List<ChangeDescription> diff(Machine.RegisterResult aDataObject1, Machine.RegisterResult aDataObject2)
    {
        List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

        MachineId id1 = (aDataObject1 == null ? null : aDataObject1.id);
        MachineId id2 = (aDataObject2 == null ? null : aDataObject2.id);
        if (!DiffUtil.equals(id1, id2)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
        }

        String pairingToken1 = (aDataObject1 == null ? null : aDataObject1.pairingToken);
        String pairingToken2 = (aDataObject2 == null ? null : aDataObject2.pairingToken);
        if (!DiffUtil.equals(pairingToken1, pairingToken2)) {
            changes.add(new ChangeDescription(cNamePairingToken, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(pairingToken1), DiffUtil.objectToString(pairingToken2)));
        }

        return changes;
    }


}


/**
 * Maps the members of Machine.MachineDesktopData. Every known member is read-only from outside, so
 * these members can be filled only from the store.
 */
class MachineDesktopDataUtil implements com.vmware.vdi.vlsi.server.ServerUtil<Machine.MachineDesktopData>
{

    private final String prefix;

    private final String cNameId;

    private final String cNameName;

    private final String cNameType;

    private final String cNameSource;

    private final String cNameUserAssignment;

    public MachineDesktopDataUtil()
    {
        this(null);
    }

    /**
     * Uses the same prefix rule as the other utils. For example, the prefix "desktop" makes the
     * type member "desktop.type".
     */
    public MachineDesktopDataUtil(String aPrefix)
    {
        if (aPrefix == null) {
            prefix = "";
        } else {
            prefix = aPrefix + ".";
        }

        cNameId = prefix + "id";
        cNameName = prefix + "name";
        cNameType = prefix + "type";
        cNameSource = prefix + "source";
        cNameUserAssignment = prefix + "userAssignment";
    }


    public String getPrefix()
    {
        return prefix;
    }


    public void setId(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
        } else if (aValue instanceof DesktopId) {
            aDataObject.id = (DesktopId) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameId, DesktopId.class, "Invalid argument type for this member.");
        }
    }


    /**
     * Name is the only member here that may be null. The other setters reject null.
     */
    public void setName(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.name = null;
        } else if (aValue instanceof String) {
            aDataObject.name = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
        }
    }


    public void setType(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.type = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
        }
    }


    public void setSource(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameSource, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.source = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameSource, String.class, "Invalid argument type for this member.");
        }
    }


    public void setUserAssignment(Machine.MachineDesktopData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameUserAssignment, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.userAssignment = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameUserAssignment, String.class, "Invalid argument type for this member.");
        }
    }


    /**
     * When aExternal is true, a known member always raises a read-only fault and an unknown one
     * raises an invalid-name fault. This means update with any non-empty map always throws, while
     * an empty map goes straight to validate.
     */
    public void setMember(Machine.MachineDesktopData aDataObject, String aFieldName, Object aValue, boolean aExternal)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setId(aDataObject, aValue);
            }
        } else if (aFieldName.equals(cNameName)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setName(aDataObject, aValue);
            }
        } else if (aFieldName.equals(cNameType)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setType(aDataObject, aValue);
            }
        } else if (aFieldName.equals(cNameSource)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setSource(aDataObject, aValue);
            }
        } else if (aFieldName.equals(cNameUserAssignment)) {
            if (aExternal) {
                throw FaultUtil.createInvalidArgument(aFieldName,  "Cannot update read-only member.");
            } else {
                setUserAssignment(aDataObject, aValue);
            }
        } else if (aExternal) {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }


    /**
     * Entries are applied first and validated afterwards. Because every known member is read-only,
     * this is reached with changes only through an empty map.
     */
    public void update(Machine.MachineDesktopData aDataObject, Map<String, Object> aDataObjectAsMap)
    {
        for (Map.Entry<String, Object> entry : aDataObjectAsMap.entrySet()) {
            setMember(aDataObject, entry.getKey(), entry.getValue(), true);
        }
        validate(aDataObject);
    }


    public Class<Machine.MachineDesktopData> getDataObjectClass()
    {
        return Machine.MachineDesktopData.class;
    }


    public Machine.MachineDesktopData create()
    {
        return new Machine.MachineDesktopData();
    }


    /**
     * Store reads pass aExternal as false, which is the only route by which these read-only
     * members get set.
     */
    public void read(Machine.MachineDesktopData aDataObject, DALEntityDefinition aEntityDefinition, DALObjectStore.DALPartialObject aPartialObject)
    {
        for (Map.Entry entry : (Set<Map.Entry>) (Set) aEntityDefinition.entrySet(aPartialObject)) {
            setMember(aDataObject, (String) entry.getKey(), entry.getValue(), false);
        }
    }


    /**
     * Skips each member that the entity definition does not declare.
     */
    public void write(Machine.MachineDesktopData aDataObject, DALEntityDefinition aEntityDefinition, DALObjectStore.DALPartialObject aPartialObject)
    {
        if (aEntityDefinition.getAttrDefn(cNameId) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameId, aDataObject.id);
        }
        if (aEntityDefinition.getAttrDefn(cNameName) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameName, aDataObject.name);
        }
        if (aEntityDefinition.getAttrDefn(cNameType) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameType, aDataObject.type);
        }
        if (aEntityDefinition.getAttrDefn(cNameSource) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameSource, aDataObject.source);
        }
        if (aEntityDefinition.getAttrDefn(cNameUserAssignment) != null) {
            aEntityDefinition.setInPartialObject(aPartialObject, cNameUserAssignment, aDataObject.userAssignment);
        }
    }

    /**
     * Returns the value unchanged once its type matches. A null value passes the cast.
     */
    public Object checkForQuery(String aFieldName, Object aValue)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            try { return (DesktopId) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, DesktopId.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNameName)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNameType)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNameSource)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else if (aFieldName.equals(cNameUserAssignment)) {
            try { return (String) aValue; } catch (ClassCastException e) { throw FaultUtil.createInvalidType(aFieldName, String.class, "Invalid argument type for this member."); }
        } else {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }


    public Class<?> getClass(String aFieldName)
    {
        if (aFieldName == null) {
            throw FaultUtil.createInvalidArgument("null",  "Invalid member name.");
        } else if (aFieldName.equals(cNameId)) {
            return DesktopId.class;
        } else if (aFieldName.equals(cNameName)) {
            return String.class;
        } else if (aFieldName.equals(cNameType)) {
            return String.class;
        } else if (aFieldName.equals(cNameSource)) {
            return String.class;
        } else if (aFieldName.equals(cNameUserAssignment)) {
            return String.class;
        } else {
            throw FaultUtil.createInvalidArgument(aFieldName,  "Invalid member name.");
        }
    }

    /**
     * The checks run in the order type, source, userAssignment. Only the first failing member is
     * reported.
     */
    public void validate(Machine.MachineDesktopData aDataObject)
    {
        if (!DesktopConstants.Type.contains(aDataObject.type)) {
            throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
        }

        if (!DesktopConstants.Source.contains(aDataObject.source)) {
            throw FaultUtil.createInvalidArgument(cNameSource, "Invalid value for member");
        }

        if (!DesktopConstants.UserAssignment.contains(aDataObject.userAssignment)) {
            throw FaultUtil.createInvalidArgument(cNameUserAssignment, "Invalid value for member");
        }

    }


    /**
     * A null data object counts as all members null. Each differing member adds one MODIFY entry,
     * in declaration order.
     */
    public List<ChangeDescription> diff(Machine.MachineDesktopData aDataObject1, Machine.MachineDesktopData aDataObject2)
    {
        List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

        DesktopId id1 = (aDataObject1 == null ? null : aDataObject1.id);
        DesktopId id2 = (aDataObject2 == null ? null : aDataObject2.id);
        if (!DiffUtil.equals(id1, id2)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
        }

        String name1 = (aDataObject1 == null ? null : aDataObject1.name);
        String name2 = (aDataObject2 == null ? null : aDataObject2.name);
        if (!DiffUtil.equals(name1, name2)) {
            changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(name1), DiffUtil.objectToString(name2)));
        }

        String type1 = (aDataObject1 == null ? null : aDataObject1.type);
        String type2 = (aDataObject2 == null ? null : aDataObject2.type);
        if (!DiffUtil.equals(type1, type2)) {
            changes.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(type1), DiffUtil.objectToString(type2)));
        }

        String source1 = (aDataObject1 == null ? null : aDataObject1.source);
        String source2 = (aDataObject2 == null ? null : aDataObject2.source);
        if (!DiffUtil.equals(source1, source2)) {
            changes.add(new ChangeDescription(cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(source1), DiffUtil.objectToString(source2)));
        }

        String userAssignment1 = (aDataObject1 == null ? null : aDataObject1.userAssignment);
        String userAssignment2 = (aDataObject2 == null ? null : aDataObject2.userAssignment);
        if (!DiffUtil.equals(userAssignment1, userAssignment2)) {
            changes.add(new ChangeDescription(cNameUserAssignment, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(userAssignment1), DiffUtil.objectToString(userAssignment2)));
        }

        return changes;
    }


}


/**
 * Maps the members of Machine.MachineData. The agentUpgradeInfo member is handled by a nested util
 * whose names sit under this util's agentUpgradeInfo name.
 */
class MachineDataUtil implements com.vmware.vdi.vlsi.server.ServerUtil<Machine.MachineData>
{

    private final String prefix;

    private final String cNameName;

    private final String cNameDnsName;

    private final String cNameType;

    private final String cNameAgentVersion;

    private final String cNameAccessGroup;

    private final String cNameBasicState;

    private final String cNameAssignedUser;
    private final String cNameAssignedUserName;

    private final String cNameAssignedUsers;
    private final String cNameAssignedUserNames;

    private final String cNameAliases;

    private final String cNameAgentBuildNumber;

    private final String cNameHeld;

    private final String cNameAgentUpgradeInfo;

    private final MachineAgentUpgradeInfoUtil agentUpgradeInfoUtil;

    public MachineDataUtil()
    {
        this(null);
    }

    /**
     * The nested util gets the full agentUpgradeInfo name as its prefix. For example, the prefix
     * "machine" makes its members start with "machine.agentUpgradeInfo.", so names nest one dot
     * per level.
     */
    public MachineDataUtil(String aPrefix)
    {
        if (aPrefix == null) {
            prefix = "";
        } else {
            prefix = aPrefix + ".";
        }

        cNameName = prefix + "name";
        cNameDnsName = prefix + "dnsName";
        cNameType = prefix + "type";
        cNameAgentVersion = prefix + "agentVersion";
        cNameAccessGroup = prefix + "accessGroup";
        cNameBasicState = prefix + "basicState";
        cNameAssignedUser = prefix + "assignedUser";
        cNameAssignedUserName = prefix + "assignedUserName";
        cNameAssignedUsers = prefix + "assignedUsers";
        cNameAssignedUserNames = prefix + "assignedUserNames";
        cNameAliases = prefix + "aliases";
        cNameAgentBuildNumber = prefix + "agentBuildNumber";
        cNameHeld = prefix + "held";
        cNameAgentUpgradeInfo = prefix + "agentUpgradeInfo";

        agentUpgradeInfoUtil = new MachineAgentUpgradeInfoUtil(cNameAgentUpgradeInfo);
    }


    public String getPrefix()
    {
        return prefix;
    }

    /**
     * Returns a new list that holds the same elements. A null array gives an empty list, never
     * null, and changing the list does not change the array on the data object.
     */
    public List<UserOrGroupId> getAssignedUsers(Machine.MachineData aDataObject)
    {
        List<UserOrGroupId> results = new ArrayList<UserOrGroupId>();
        if (aDataObject.assignedUsers == null) {
            return results;
        }
        for (UserOrGroupId result: aDataObject.assignedUsers) {
            results.add(result);
        }
        return results;
    }


    /**
     * Behaves like getAssignedUsers: a null array gives an empty list, and the result is a
     * separate list.
     */
    public List<String> getAssignedUserNames(Machine.MachineData aDataObject)
    {
        List<String> results = new ArrayList<String>();
        if (aDataObject.assignedUserNames == null) {
            return results;
        }
        for (String result: aDataObject.assignedUserNames) {
            results.add(result);
        }
        return results;
    }

    /**
     * Behaves like getAssignedUsers: a null array gives an empty list, and the result is a
     * separate list.
     */
    public List<Machine.MachineAlias> getAliases(Machine.MachineData aDataObject)
    {
        List<Machine.MachineAlias> results = new ArrayList<Machine.MachineAlias>();
        if (aDataObject.aliases == null) {
            return results;
        }
        for (Machine.MachineAlias result: aDataObject.aliases) {
            results.add(result);
        }
        return results;
    }

    /**
     * Name must not be null here, unlike dnsName and agentVersion, which accept null.
     */
    public void setName(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.name = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
        }
    }


    /**
     * A null value clears the member instead of raising a fault.
     */
    public void setDnsName(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.dnsName = null;
        } else if (aValue instanceof String) {
            aDataObject.dnsName = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameDnsName, String.class, "Invalid argument type for this member.");
        }
    }


    public void setType(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.type = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
        }
    }


    public void setAgentVersion(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.agentVersion = null;
        } else if (aValue instanceof String) {
            aDataObject.agentVersion = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAgentVersion, String.class, "Invalid argument type for this member.");
        }
    }


    /**
     * The access group must be non-null and an AccessGroupId.
     */
    public void setAccessGroup(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
        } else if (aValue instanceof AccessGroupId) {
            aDataObject.accessGroup = (AccessGroupId) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class, "Invalid argument type for this member.");
        }
    }


    public void setBasicState(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBasicState, "A null value is invalid.");
        } else if (aValue instanceof String) {
            aDataObject.basicState = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameBasicState, String.class, "Invalid argument type for this member.");
        }
    }

    /**
     * This single-user member sits alongside assignedUsers. Null clears it.
     */
    @Deprecated
    public void setAssignedUser(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.assignedUser = null;
        } else if (aValue instanceof UserOrGroupId) {
            aDataObject.assignedUser = (UserOrGroupId) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAssignedUser, UserOrGroupId.class, "Invalid argument type for this member.");
        }
    }


    /**
     * This single-name member sits alongside assignedUserNames. Null clears it.
     */
    @Deprecated
    public void setAssignedUserName(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.assignedUserName = null;
        } else if (aValue instanceof String) {
            aDataObject.assignedUserName = (String) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAssignedUserName, String.class, "Invalid argument type for this member.");
        }
    }

    /**
     * Accepts null, which clears the member, a List, which is handed to the List overload, or a
     * UserOrGroupId array. The array is stored by reference, so later changes to the caller's
     * array show through on the data object. Any other type raises a type fault naming the array
     * class.
     */
    public void setAssignedUsers(Machine.MachineData aDataObject, Object aValue)
    {
        if (aValue == null) {
            aDataObject.assignedUsers = null;
        } else if (aValue instanceof List) {
            setAssignedUsers(aDataObject, (List) aValue);
        } else if (aValue instanceof UserOrGroupId[]) {
            aDataObject.assignedUsers = (UserOrGroupId[]) aValue;
        } else {
            throw FaultUtil.createInvalidType(cNameAssignedUsers, UserOrGroupId[].class, "Invalid argument type for this member.");
        }
    }
    

}

}
