package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.DesktopDetailData;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.Rendering3DType;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants.Type;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.MachineOperatingSystem;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants.MachineOperatingSystemArchitecture;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface DesktopUtil {
    public static class DesktopDetailDataUtil implements
            ServerUtil<DesktopDetailData> {
        private final String prefix;
        private final String              cNameName;
        private final String              cNameDisplayName;
        private final String              cNameType;
        private final String              cNameEnabled;
        private final String              cNameRenderer3D;
        private final String              cNameOperatingSystem;
        private final String              cNameOperatingSystemArchitecture;
        private final String              cNameAvmEndpoints;
        private final String              cNameSupportedDomains;
        private final String              cNameUemAgentVersion;
        private final String              cNameVcenterUrl;
        private final String              cNameCreationTime;
        private final String              cNameLastModifiedTime;
        private final String              cNameNumOfEntitledUsers;
        private final String              cNameNumMachines;

        /**
         * A null prefix leaves member names bare. Otherwise a dot is added, so the prefix
         * "desktop" gives names like "desktop.name". Every lookup in setMember, write,
         * checkForQuery and getClass compares against these prefixed names, so callers must pass
         * the same prefixed form.
         */
        public DesktopDetailDataUtil(final String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameName = this.prefix + "name";
            this.cNameDisplayName = this.prefix + "displayName";
            this.cNameType = this.prefix + "type";
            this.cNameEnabled = this.prefix + "enabled";
            this.cNameRenderer3D = this.prefix + "renderer3D";
            this.cNameOperatingSystem = this.prefix + "operatingSystem";
            this.cNameOperatingSystemArchitecture = this.prefix
                    + "operatingSystemArchitecture";
            this.cNameAvmEndpoints = this.prefix + "avmEndpoints";
            this.cNameSupportedDomains = this.prefix + "supportedDomains";
            this.cNameUemAgentVersion = this.prefix + "uemAgentVersion";
            this.cNameVcenterUrl = this.prefix + "vcenterUrl";
            this.cNameCreationTime = this.prefix + "creationTime";
            this.cNameLastModifiedTime = this.prefix + "lastModifiedTime";
            this.cNameNumOfEntitledUsers = this.prefix + "numOfEntitledUsers";
            this.cNameNumMachines = this.prefix + "numMachines";
        }

        /**
         * Returns the stored form of the prefix, meaning the empty string or the prefix with its
         * trailing dot, not the constructor argument.
         */
        public String getPrefix() {
            return this.prefix;
        }

        /**
         * Never returns null: a null array gives an empty set, so write always stores a set.
         * Duplicate entries in the array collapse into one, so an array of three strings with one
         * repeat comes back as a set of two.
         */
        public Set<String> getAvmEndpoints(DesktopDetailData dataObject) {
            Set<String> set = new HashSet<String>();
            if (dataObject.avmEndpoints == null) {
                return set;
            }
            for (String item : dataObject.avmEndpoints) {
                set.add(item);
            }
            return set;
        }

        /**
         * Never returns null, and duplicates collapse, exactly as getAvmEndpoints does.
         */
        public Set<String> getSupportedDomains(DesktopDetailData dataObject) {
            Set<String> set = new HashSet<String>();
            if (dataObject.supportedDomains == null) {
                return set;
            }
            for (String item : dataObject.supportedDomains) {
                set.add(item);
            }
            return set;
        }

        /**
         * Name is required: null faults instead of clearing, as with displayName, type, enabled,
         * renderer3D and numMachines. The optional members further down accept null and store it.
         */
        public void setName(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(this.cNameName,
                        "A null value is invalid.");
            }
            if (member instanceof String) {
                dataObject.name = (String) member;
                return;
            }
            throw FaultUtil
                    .createInvalidType(
                            this.cNameName,
                            String.class,
                            "Invalid argument type for this member.");
        }

        public void setDisplayName(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(this.cNameDisplayName,
                        "A null value is invalid.");
            }
            if (member instanceof String) {
                dataObject.displayName = (String) member;
                return;
            }
            throw FaultUtil.createInvalidType(this.cNameDisplayName,
                    String.class, "Invalid argument type for this member.");
        }

        public void setType(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(this.cNameType,
                        "A null value is invalid.");
            }
            if (member instanceof String) {
                dataObject.type = (String) member;
                return;
            }
            throw FaultUtil.createInvalidType(this.cNameType, String.class,
                    "Invalid argument type for this member.");
        }

        public void setEnabled(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(this.cNameEnabled,
                        "A null value is invalid.");
            }
            if (member instanceof Boolean) {
                dataObject.enabled = (Boolean) member;
                return;
            }
            throw FaultUtil.createInvalidType(this.cNameEnabled,
                    Boolean.class, "Invalid argument type for this member.");
        }

        public void setRenderer3D(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(this.cNameRenderer3D,
                        "A null value is invalid.");
            }
            if (member instanceof String) {
                dataObject.renderer3D = (String) member;
                return;
            }
            throw FaultUtil.createInvalidType(this.cNameRenderer3D,
                    String.class, "Invalid argument type for this member.");
        }

        /**
         * Optional member: null clears the field instead of faulting.
         */
        public void setOperatingSystem(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.operatingSystem = null;
            } else if (member instanceof String) {
                dataObject.operatingSystem = (String) member;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNameOperatingSystem, String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setOperatingSystemArchitecture(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.operatingSystemArchitecture = null;
            } else if (member instanceof String) {
                dataObject.operatingSystemArchitecture = (String) member;
            } else {
                throw FaultUtil
                        .createInvalidType(
                                this.cNameOperatingSystemArchitecture,
                                String.class,
                                "Invalid argument type for this member.");
            }
        }

        /**
         * A Set is converted through the Set overload, which turns an empty set into null. A
         * String[] is stored as given, so an empty array stays empty. The DAL read path hands in
         * sets, so after a round trip both null and empty come back as null.
         */
        public void setAvmEndpoints(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.avmEndpoints = null;
            } else if (member instanceof Set<?>) {
                setAvmEndpoints(dataObject, (Set<String>) member);
            } else if (member instanceof String[]) {
                dataObject.avmEndpoints = (String[]) member;
            } else {
                throw FaultUtil.createInvalidType(this.cNameAvmEndpoints,
                        String[].class,
                        "Invalid argument type for this member.");
            }
        }

        public void setSupportedDomains(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.supportedDomains = null;
            } else if (member instanceof Set<?>) {
                setSupportedDomains(dataObject, (Set<String>) member);
            } else if (member instanceof String[]) {
                dataObject.supportedDomains = (String[]) member;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNameSupportedDomains,
                        String[].class,
                        "Invalid argument type for this member.");
            }
        }

        public void setUemAgentVersion(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.uemAgentVersion = null;
            } else if (member instanceof String) {
                dataObject.uemAgentVersion = (String) member;
            } else {
                throw FaultUtil.createInvalidType(this.cNameUemAgentVersion,
                        String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setVcenterUrl(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.vcenterUrl = null;
            } else if (member instanceof String) {
                dataObject.vcenterUrl = (String) member;
            } else {
                throw FaultUtil
                        .createInvalidType(this.cNameVcenterUrl,
                                String.class,
                                "Invalid argument type for this member.");
            }
        }

        public void setCreationTime(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.creationTime = null;
            } else if (member instanceof Calendar) {
                dataObject.creationTime = (Calendar) member;
            } else {
                throw FaultUtil.createInvalidType(this.cNameCreationTime,
                        Calendar.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setLastModifiedTime(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.lastModifiedTime = null;
            } else if (member instanceof Calendar) {
                dataObject.lastModifiedTime = (Calendar) member;
            } else {
                throw FaultUtil.createInvalidType(
                        this.cNameLastModifiedTime, Calendar.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setNumOfEntitledUsers(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                dataObject.numOfEntitledUsers = null;
            } else if (member instanceof Integer) {
                dataObject.numOfEntitledUsers = (Integer) member;
            } else {
                throw FaultUtil
                        .createInvalidType(this.cNameNumOfEntitledUsers,
                                Integer.class,
                                "Invalid argument type for this member.");
            }
        }

        public void setNumMachines(DesktopDetailData dataObject, Object member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument(this.cNameNumMachines,
                        "A null value is invalid.");
            }
            if (member instanceof Integer) {
                dataObject.numMachines = (Integer) member;
                return;
            }
            throw FaultUtil.createInvalidType(this.cNameNumMachines,
                    Integer.class, "Invalid argument type for this member.");
        }

        /**
         * An empty or null set is stored as null, never as a zero-length array. Element order
         * follows the set's iteration order, which a HashSet does not fix. For example, a set of
         * two endpoints yields a two-element array in whatever order the set returns them.
         */
        public void setAvmEndpoints(DesktopDetailData dataObject, Set<String> members) {
            if (members == null || members.isEmpty()) {
                dataObject.avmEndpoints = null;
                return;
            }
            dataObject.avmEndpoints = new String[members.size()];
            int index = 0;
            for (String member : members) {
                dataObject.avmEndpoints[index] = member;
                index++;
            }
        }

        /**
         * Same contract as the avmEndpoints overload: an empty or null set is stored as null, and
         * array order follows the set's iteration order.
         */
        public void setSupportedDomains(DesktopDetailData dataObject, Set<String> members) {
            if (members == null || members.isEmpty()) {
                dataObject.supportedDomains = null;
                return;
            }
            dataObject.supportedDomains = new String[members.size()];
            int index = 0;
            for (String member : members) {
                dataObject.supportedDomains[index] = member;
                index++;
            }
        }

        /**
         * Dispatches on the exact prefixed name; matching is case-sensitive. A null name always
         * faults. An unmatched name faults only when failMissing is true and is otherwise ignored.
         */
        public void setMember(DesktopDetailData dataObject, String name, Object member,
                boolean failMissing) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            }
            if (name.equals(this.cNameName)) {
                setName(dataObject, member);
            } else if (name.equals(this.cNameDisplayName)) {
                setDisplayName(dataObject, member);
            } else if (name.equals(this.cNameType)) {
                setType(dataObject, member);
            } else if (name.equals(this.cNameEnabled)) {
                setEnabled(dataObject, member);
            } else if (name.equals(this.cNameRenderer3D)) {
                setRenderer3D(dataObject, member);
            } else if (name.equals(this.cNameOperatingSystem)) {
                setOperatingSystem(dataObject, member);
            } else if (name.equals(this.cNameOperatingSystemArchitecture)) {
                setOperatingSystemArchitecture(dataObject, member);
            } else if (name.equals(this.cNameAvmEndpoints)) {
                setAvmEndpoints(dataObject, member);
            } else if (name.equals(this.cNameSupportedDomains)) {
                setSupportedDomains(dataObject, member);
            } else if (name.equals(this.cNameUemAgentVersion)) {
                setUemAgentVersion(dataObject, member);
            } else if (name.equals(this.cNameVcenterUrl)) {
                setVcenterUrl(dataObject, member);
            } else if (name.equals(this.cNameCreationTime)) {
                setCreationTime(dataObject, member);
            } else if (name.equals(this.cNameLastModifiedTime)) {
                setLastModifiedTime(dataObject, member);
            } else if (name.equals(this.cNameNumOfEntitledUsers)) {
                setNumOfEntitledUsers(dataObject, member);
            } else if (name.equals(this.cNameNumMachines)) {
                setNumMachines(dataObject, member);
            } else if (failMissing) {
                throw FaultUtil.createInvalidArgument(name,
                        "Invalid member name.");
            }
        }

        /**
         * Applies every entry with failMissing set, so an unknown key is a fault here, unlike in
         * read. Validation runs only after all entries are set. A fault from a later entry, or
         * from validate, leaves the earlier entries already written into dataObject, so callers
         * should not reuse the object after a fault.
         */
        public void update(DesktopDetailData dataObject, Map<String, Object> members) {
            for (Entry<String, Object> entry : members.entrySet()) {
                setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }
            validate(dataObject);
        }

        /**
         * Tells the shared server code which data object class this utility handles.
         */
        @Override
        public Class<DesktopDetailData> getDataObjectClass() {
            return DesktopDetailData.class;
        }

        /**
         * Returns a fresh object with every field at its default. It is not validated, so type and
         * renderer3D still need values before validate can pass.
         */
        @Override
        public DesktopDetailData create() {
            return new DesktopDetailData();
        }

        /**
         * Loads whatever attributes the entity definition reports for this partial object.
         * failMissing is false, so attributes this class has no member for are skipped quietly
         * rather than faulting. A stored null for a null-rejecting member such as name or
         * numMachines still faults, because setMember does not filter nulls.
         */
        @Override
        public void read(DesktopDetailData dataObject, DALEntityDefinition entityDefn,
                DALPartialObject dalObject) {
            Set<Entry<String, Object>> dalMembers = entityDefn
                    .entrySet(dalObject);
            for (Entry<String, Object> entry : dalMembers) {
                setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes only the attributes the entity definition declares under the prefixed name.
         * Members it does not know are left out instead of faulting, so one data object can be
         * written against narrower definitions.
         */
        @Override
        public void write(DesktopDetailData dataObject, DALEntityDefinition entityDefn,
                DALPartialObject dalObject) {
            if (entityDefn.getAttrDefn(this.cNameName) != null) {
                entityDefn.setInPartialObject(dalObject, this.cNameName,
                        dataObject.name);
            }
            if (entityDefn.getAttrDefn(this.cNameDisplayName) != null) {
                entityDefn.setInPartialObject(dalObject,
                        this.cNameDisplayName, dataObject.displayName);
            }
            if (entityDefn.getAttrDefn(this.cNameType) != null) {
                entityDefn.setInPartialObject(dalObject, this.cNameType,
                        dataObject.type);
            }
            if (entityDefn.getAttrDefn(this.cNameEnabled) != null) {
                entityDefn.setInPartialObject(dalObject, this.cNameEnabled,
                        dataObject.enabled);
            }
            if (entityDefn.getAttrDefn(this.cNameRenderer3D) != null) {
                entityDefn.setInPartialObject(dalObject, this.cNameRenderer3D,
                        dataObject.renderer3D);
            }
            if (entityDefn.getAttrDefn(this.cNameOperatingSystem) != null) {
                entityDefn.setInPartialObject(dalObject,
                        this.cNameOperatingSystem, dataObject.operatingSystem);
            }
            if (entityDefn.getAttrDefn(this.cNameOperatingSystemArchitecture) != null) {
                entityDefn.setInPartialObject(dalObject,
                        this.cNameOperatingSystemArchitecture,
                        dataObject.operatingSystemArchitecture);
            }
            // The array is stored as a set built from it, never null. A data object with no
            // endpoints therefore writes an empty set rather than clearing the attribute.
            if (entityDefn.getAttrDefn(this.cNameAvmEndpoints) != null) {
                Set<String> avmEndpoints = getAvmEndpoints(dataObject);
                entityDefn.setInPartialObject(dalObject,
                        this.cNameAvmEndpoints, avmEndpoints);
            }
            if (entityDefn.getAttrDefn(this.cNameSupportedDomains) != null) {
                Set<String> supportedDomains = getSupportedDomains(dataObject);
                entityDefn.setInPartialObject(dalObject,
                        this.cNameSupportedDomains, supportedDomains);
            }
            if (entityDefn.getAttrDefn(this.cNameUemAgentVersion) != null) {
                entityDefn.setInPartialObject(dalObject,
                        this.cNameUemAgentVersion, dataObject.uemAgentVersion);
            }
            if (entityDefn.getAttrDefn(this.cNameVcenterUrl) != null) {
                entityDefn.setInPartialObject(dalObject, this.cNameVcenterUrl,
                        dataObject.vcenterUrl);
            }
            if (entityDefn.getAttrDefn(this.cNameCreationTime) != null) {
                entityDefn.setInPartialObject(dalObject,
                        this.cNameCreationTime, dataObject.creationTime);
            }
            if (entityDefn.getAttrDefn(this.cNameLastModifiedTime) != null) {
                entityDefn.setInPartialObject(dalObject,
                        this.cNameLastModifiedTime,
                        dataObject.lastModifiedTime);
            }
            if (entityDefn.getAttrDefn(this.cNameNumOfEntitledUsers) != null) {
                entityDefn.setInPartialObject(dalObject,
                        this.cNameNumOfEntitledUsers,
                        dataObject.numOfEntitledUsers);
            }
            if (entityDefn.getAttrDefn(this.cNameNumMachines) != null) {
                entityDefn.setInPartialObject(dalObject,
                        this.cNameNumMachines, dataObject.numMachines);
            }
        }

        /**
         * Casts the query value to the member's declared type and maps a failed cast to an
         * invalid-type fault. A null value passes through for plain reference members. For enabled
         * and numMachines it is unboxed, so null raises a NullPointerException that is not caught
         * here. Unknown names always fault.
         */
        @Override
        public Object checkForQuery(String member, Object value) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            }
            if (member.equals(this.cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameDisplayName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameType)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameEnabled)) {
                try {
                    // Unboxing and then returning as Object reboxes the value, so the caller
                    // receives a Boolean. A null value fails at the unboxing step rather than the
                    // cast.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameRenderer3D)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameOperatingSystem)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameOperatingSystemArchitecture)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            }
            // A null query value becomes an empty set, not null. Any array that is not a String[],
            // including an Object[] that holds only strings, fails the cast and faults.
            if (member.equals(this.cNameAvmEndpoints)) {
                Set<String> avmEndpoints = new HashSet<String>();
                if (value == null) {
                    return avmEndpoints;
                }
                try {
                    String[] avmEndpointsArr = (String[]) value;
                    for (String str : avmEndpointsArr) {
                        avmEndpoints.add(str);
                    }
                    return avmEndpoints;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String[].class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameSupportedDomains)) {
                Set<String> supportedDomains = new HashSet<String>();
                if (value == null) {
                    return supportedDomains;
                }
                try {
                    String[] supportedDomainsArr = (String[]) value;
                    for (String str : supportedDomainsArr) {
                        supportedDomains.add(str);
                    }
                    return supportedDomains;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String[].class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameUemAgentVersion)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameVcenterUrl)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameCreationTime)) {
                try {
                    return (Calendar) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Calendar.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameLastModifiedTime)) {
                try {
                    return (Calendar) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Calendar.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameNumOfEntitledUsers)) {
                try {
                    return (Integer) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
            if (member.equals(this.cNameNumMachines)) {
                try {
                    // Unboxed and reboxed like enabled, so a null value fails here, while
                    // numOfEntitledUsers just above lets null through.
                    return ((Integer) value).intValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Integer.class,
                            "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(member,
                    "Invalid member name.");
        }

        /**
         * Must list the same members and types as setMember and checkForQuery. A member added to
         * one of them but not here faults with an invalid member name.
         */
        @Override
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null",
                        "Invalid member name.");
            }
            if (member.equals(this.cNameName)) {
                return String.class;
            }
            if (member.equals(this.cNameDisplayName)) {
                return String.class;
            }
            if (member.equals(this.cNameType)) {
                return String.class;
            }
            if (member.equals(this.cNameEnabled)) {
                return Boolean.class;
            }
            if (member.equals(this.cNameRenderer3D)) {
                return String.class;
            }
            if (member.equals(this.cNameOperatingSystem)) {
                return String.class;
            }
            if (member.equals(this.cNameOperatingSystemArchitecture)) {
                return String.class;
            }
            if (member.equals(this.cNameAvmEndpoints)) {
                // Declared as an array even though write stores a set in the DAL object.
                return String[].class;
            }
            if (member.equals(this.cNameSupportedDomains)) {
                return String[].class;
            }
            if (member.equals(this.cNameUemAgentVersion)) {
                return String.class;
            }
            if (member.equals(this.cNameVcenterUrl)) {
                return String.class;
            }
            if (member.equals(this.cNameCreationTime)) {
                return Calendar.class;
            }
            if (member.equals(this.cNameLastModifiedTime)) {
                return Calendar.class;
            }
            if (member.equals(this.cNameNumOfEntitledUsers)) {
                return Integer.class;
            }
            if (member.equals(this.cNameNumMachines)) {
                return Integer.class;
            }
            throw FaultUtil.createInvalidArgument(member,
                    "Invalid member name.");
        }

        /**
         * Type and renderer3D must each be a value listed in their constant sets. Whether null
         * counts as listed is decided by those contains methods. Operating system and architecture
         * may be null or the empty string and are checked only when they hold text.
         */
        public void validate(DesktopDetailData dataObject) {
            if (!Type.contains(dataObject.type)) {
                throw FaultUtil
                        .createInvalidArgument(this.cNameType,
                                "Invalid value for member");
            }
            if (!Rendering3DType.contains(dataObject.renderer3D)) {
                throw FaultUtil.createInvalidArgument(
                        this.cNameRenderer3D, "Invalid value for member");
            }
            // The empty-string exception lets a cleared operating system pass, even though
            // setOperatingSystem stores an empty string as given rather than turning it into null.
            if (dataObject.operatingSystem != null
                    && !"".equals(dataObject.operatingSystem)
                    && !MachineOperatingSystem.contains(dataObject.operatingSystem)) {
                throw FaultUtil.createInvalidArgument(
                        this.cNameOperatingSystem, "Invalid value for member");
            }
            if (dataObject.operatingSystemArchitecture != null
                    && !"".equals(dataObject.operatingSystemArchitecture)
                    && !MachineOperatingSystemArchitecture.contains(dataObject.operatingSystemArchitecture)) {
                throw FaultUtil.createInvalidArgument(
                        this.cNameOperatingSystemArchitecture,
                        "Invalid value for member");
            }
        }
    }
}
