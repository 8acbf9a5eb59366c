/*
 * Defines the data records that describe events, event listings and the settings of an event
 * database, each as a serializable bean nested in one managed-object interface. The six nested
 * classes all extend DynamicDataImpl and expose public fields plus getter and setter pairs. Every
 * one of them builds the same indented text form in toString. Two classes act as containers for
 * others: EventDatabaseInfo holds an EventDatabaseSettings and an EventSettings, and
 * EventSummaryView holds an EventData and an EventNamesData. Printing a container therefore calls
 * the nested toString of each non-null member.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

/**
 * Declares no operations of its own, so the interface acts as the type tied to the wire name
 * "EventDatabase" and as the enclosing scope for the data classes below. Each annotation carries
 * the vmodl name or version for binding code to read.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.EventDatabase")
@managed
@wsdlName("EventDatabase")
public interface EventDatabase extends ManagedObject {

    /**
     * One event record: text fields for its kind, severity, source module and message, its time,
     * and typed ids for the objects it concerns. The propertyOrder list matches the order of the
     * field declarations, the constructor parameters and the toString lines. A new property needs
     * an entry here, a field, an accessor pair and a toString line in the same position.
     */
    @versionClass(version1.class)
    @wsdlName("EventData")
    @data
    @propertyOrder({
        "eventType",
        "severity",
        "time",
        "module",
        "message",
        "node",
        "userId",
        "desktopId",
        "applicationId",
        "machineId",
        "rdsServerId",
        "farmId",
        "sessionId",
        "logonTiming",
        "persistentDiskId"
    })
    public static class EventData extends DynamicDataImpl {

        // Declared again in each class, which hides a field of the same name inherited from a
        // supertype; the annotation silences that warning. Changing the value would break
        // deserialization of data serialized under the old value.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Public like every field here, so callers may bypass the accessors; both routes read and
        // write the same field, and neither validates or normalizes the value.
        public String eventType;
        public String severity;
        // A Calendar is mutable, and the reference is stored without a copy, so changes made later
        // by the caller through the same object show up in this record.
        public Calendar time;
        public String module;
        public String message;
        public String node;
        // The id fields from here through persistentDiskId are object references that stay null
        // unless set, and toString prints them through their own toString.
        public UserOrGroupId userId;
        public DesktopId desktopId;
        public ApplicationId applicationId;
        public MachineId machineId;
        public RDSServerId rdsServerId;
        public FarmId farmId;
        public SessionId sessionId;
        // Plain text like the other String fields, not a typed id, so toString appends it directly
        // without a null check.
        public String logonTiming;
        public PersistentDiskId persistentDiskId;

        // Leaves every field null, for code that creates an empty bean and then fills it through
        // setters or direct field access.
        public EventData() {
        }

        // Assigns each argument to its field as given, with no null checks or copies; the
        // parameter order follows the propertyOrder list, so swapping two String arguments such as
        // module and message compiles and silently stores them in the wrong fields.
        public EventData(String eventType, String severity, Calendar time, String module, String message, String node, UserOrGroupId userId, DesktopId desktopId, ApplicationId applicationId, MachineId machineId, RDSServerId rdsServerId, FarmId farmId, SessionId sessionId, String logonTiming, PersistentDiskId persistentDiskId) {
            super();
            this.eventType = eventType;
            this.severity = severity;
            this.time = time;
            this.module = module;
            this.message = message;
            this.node = node;
            this.userId = userId;
            this.desktopId = desktopId;
            this.applicationId = applicationId;
            this.machineId = machineId;
            this.rdsServerId = rdsServerId;
            this.farmId = farmId;
            this.sessionId = sessionId;
            this.logonTiming = logonTiming;
            this.persistentDiskId = persistentDiskId;
        }

        // Every property of EventData is annotated optional, and every field of this class is a
        // reference type that can be null.
        @versionClass(version1.class)
        @optional
        public String getEventType() {
            return eventType;
        }

        @versionClass(version1.class)
        @optional
        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        @versionClass(version1.class)
        @optional
        public String getSeverity() {
            return severity;
        }

        @versionClass(version1.class)
        @optional
        public void setSeverity(String severity) {
            this.severity = severity;
        }

        // Returns the stored Calendar itself, not a copy, so changing it through this getter also
        // changes the record.
        @versionClass(version1.class)
        @optional
        public Calendar getTime() {
            return time;
        }

        @versionClass(version1.class)
        @optional
        public void setTime(Calendar time) {
            this.time = time;
        }

        @versionClass(version1.class)
        @optional
        public String getModule() {
            return module;
        }

        @versionClass(version1.class)
        @optional
        public void setModule(String module) {
            this.module = module;
        }

        @versionClass(version1.class)
        @optional
        public String getMessage() {
            return message;
        }

        @versionClass(version1.class)
        @optional
        public void setMessage(String message) {
            this.message = message;
        }

        @versionClass(version1.class)
        @optional
        public String getNode() {
            return node;
        }

        @versionClass(version1.class)
        @optional
        public void setNode(String node) {
            this.node = node;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getUserId() {
            return userId;
        }

        @versionClass(version1.class)
        @optional
        public void setUserId(UserOrGroupId userId) {
            this.userId = userId;
        }

        @versionClass(version1.class)
        @optional
        public DesktopId getDesktopId() {
            return desktopId;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopId(DesktopId desktopId) {
            this.desktopId = desktopId;
        }

        @versionClass(version1.class)
        @optional
        public ApplicationId getApplicationId() {
            return applicationId;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationId(ApplicationId applicationId) {
            this.applicationId = applicationId;
        }

        @versionClass(version1.class)
        @optional
        public MachineId getMachineId() {
            return machineId;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineId(MachineId machineId) {
            this.machineId = machineId;
        }

        @versionClass(version1.class)
        @optional
        public RDSServerId getRdsServerId() {
            return rdsServerId;
        }

        @versionClass(version1.class)
        @optional
        public void setRdsServerId(RDSServerId rdsServerId) {
            this.rdsServerId = rdsServerId;
        }

        @versionClass(version1.class)
        @optional
        public FarmId getFarmId() {
            return farmId;
        }

        @versionClass(version1.class)
        @optional
        public void setFarmId(FarmId farmId) {
            this.farmId = farmId;
        }

        @versionClass(version1.class)
        @optional
        public SessionId getSessionId() {
            return sessionId;
        }

        @versionClass(version1.class)
        @optional
        public void setSessionId(SessionId sessionId) {
            this.sessionId = sessionId;
        }

        @versionClass(version1.class)
        @optional
        public String getLogonTiming() {
            return logonTiming;
        }

        @versionClass(version1.class)
        @optional
        public void setLogonTiming(String logonTiming) {
            this.logonTiming = logonTiming;
        }

        @versionClass(version1.class)
        @optional
        public PersistentDiskId getPersistentDiskId() {
            return persistentDiskId;
        }

        @versionClass(version1.class)
        @optional
        public void setPersistentDiskId(PersistentDiskId persistentDiskId) {
            this.persistentDiskId = persistentDiskId;
        }

        // Builds a multi-line text form: a header with the vmodl type name, the inherited
        // dynamicType and dynamicProperty, and then one "name = value" line for each field in
        // propertyOrder order. Lines end with a comma except the last one before the closing
        // brace.
        @Override
        public String toString() {
            // 720 is only the starting capacity; StringBuilder grows past it when the text is
            // longer, so the number affects only how often the buffer is resized.
            StringBuilder buf = new StringBuilder(720);

            buf.append("(vdi.infrastructure.EventData) {\n");

            // Both dynamicType and dynamicProperty come from DynamicDataImpl, so they are printed
            // before this class's own fields.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as the word null, while an empty array falls to the else branch
            // and prints an opening and closing bracket with no elements.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // The array is fetched again through getDynamicProperty on each loop test and each
                // element access, not held in a local.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Only elements before the last get a trailing comma; with a length of 2,
                    // index 0 gets one and index 1, which equals length - 1, does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // StringBuilder.append on a null String writes the four characters null, so the plain
            // text fields need no explicit null check.
            buf.append("   ").append("eventType = ").append(this.eventType);
            buf.append(",\n");

            buf.append("   ").append("severity = ").append(this.severity);
            buf.append(",\n");

            buf.append("   ").append("time = ");
            // A null object prints as null directly; otherwise the object's own toString output is
            // passed through StringUtil.indent with the flag false.
            if (this.time == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.time, false));
            }
            buf.append(",\n");

            buf.append("   ").append("module = ").append(this.module);
            buf.append(",\n");

            buf.append("   ").append("message = ").append(this.message);
            buf.append(",\n");

            buf.append("   ").append("node = ").append(this.node);
            buf.append(",\n");

            buf.append("   ").append("userId = ");
            if (this.userId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopId = ");
            if (this.desktopId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("applicationId = ");
            if (this.applicationId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.applicationId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machineId = ");
            if (this.machineId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machineId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("rdsServerId = ");
            if (this.rdsServerId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsServerId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("farmId = ");
            if (this.farmId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.farmId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("sessionId = ");
            if (this.sessionId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("logonTiming = ").append(this.logonTiming);
            buf.append(",\n");

            // persistentDiskId is the last property, so its line is the only field line without a
            // trailing comma.
            buf.append("   ").append("persistentDiskId = ");
            if (this.persistentDiskId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.persistentDiskId, false));
            }
            // The closing brace follows directly on the next line, which is why this line ends
            // with a newline alone.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Container for the event database configuration: a flag and two nested settings objects,
     * printed through their own toString inside this one.
     */
    @versionClass(version1.class)
    @wsdlName("EventDatabaseInfo")
    @data
    @propertyOrder({
        "eventDatabaseSet",
        "database",
        "settings"
    })
    public static class EventDatabaseInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A primitive boolean, so it defaults to false after the no-arg constructor and can never
        // be null, unlike the two nested objects.
        public boolean eventDatabaseSet;
        // Holds connection settings, not a live connection; it stays null until set through the
        // constructor or setter.
        public EventDatabaseSettings database;
        public EventSettings settings;

        // Leaves eventDatabaseSet false and both nested objects null.
        public EventDatabaseInfo() {
        }

        // Stores both nested references as given, so this object and the caller share the same
        // settings instances.
        public EventDatabaseInfo(boolean eventDatabaseSet, EventDatabaseSettings database, EventSettings settings) {
            super();
            this.eventDatabaseSet = eventDatabaseSet;
            this.database = database;
            this.settings = settings;
        }

        // Unlike the other accessors in this class, this pair has no optional annotation, matching
        // a primitive field that always has a value.
        @versionClass(version1.class)
        public boolean isEventDatabaseSet() {
            return eventDatabaseSet;
        }

        @versionClass(version1.class)
        public void setEventDatabaseSet(boolean eventDatabaseSet) {
            this.eventDatabaseSet = eventDatabaseSet;
        }

        @versionClass(version1.class)
        @optional
        public EventDatabaseSettings getDatabase() {
            return database;
        }

        @versionClass(version1.class)
        @optional
        public void setDatabase(EventDatabaseSettings database) {
            this.database = database;
        }

        @versionClass(version1.class)
        @optional
        public EventSettings getSettings() {
            return settings;
        }

        @versionClass(version1.class)
        @optional
        public void setSettings(EventSettings settings) {
            this.settings = settings;
        }

        @Override
        public String toString() {
            // A starting capacity only; nested toString output can exceed it, and the buffer then
            // grows.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.EventDatabaseInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // A boolean appends as true or false, so this line never prints null.
            buf.append("   ").append("eventDatabaseSet = ").append(this.eventDatabaseSet);
            buf.append(",\n");

            buf.append("   ").append("database = ");
            if (this.database == null)
                buf.append("null");
            else {
                // The nested EventDatabaseSettings prints its own header and field lines, which
                // then go through StringUtil.indent with the flag false.
                buf.append(StringUtil.indent("" + this.database, false));
            }
            buf.append(",\n");

            buf.append("   ").append("settings = ");
            if (this.settings == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.settings, false));
            }
            // settings is the last property, so no comma follows it.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Describes how to reach the event database: server, database type, port, database name,
     * account, password, table prefix and an optional query timeout. The fields follow the
     * propertyOrder list.
     */
    @versionClass(version1.class)
    @wsdlName("EventDatabaseSettings")
    @data
    @propertyOrder({
        "server",
        "type",
        "port",
        "name",
        "userName",
        "password",
        "tablePrefix",
        "queryTimeout"
    })
    public static class EventDatabaseSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String server;
        public String type;
        // A primitive int, so it reads 0 after the no-arg constructor and cannot record an absent
        // value; its accessors carry no optional annotation.
        public int port;
        public String name;
        public String userName;
        // Typed as SecureString rather than String, and printed by toString through that type's
        // own toString with the same null check as other nested objects.
        public SecureString password;
        public String tablePrefix;
        // Boxed Integer, so null means no timeout was given, distinct from an explicit 0.
        public Integer queryTimeout;

        // Leaves all reference fields null and port at 0.
        public EventDatabaseSettings() {
        }

        // Stores each argument as given; the Integer queryTimeout may be null, while passing null
        // for an Integer into the int port parameter would fail with a NullPointerException during
        // unboxing at the call site.
        public EventDatabaseSettings(String server, String type, int port, String name, String userName, SecureString password, String tablePrefix, Integer queryTimeout) {
            super();
            this.server = server;
            this.type = type;
            this.port = port;
            this.name = name;
            this.userName = userName;
            this.password = password;
            this.tablePrefix = tablePrefix;
            this.queryTimeout = queryTimeout;
        }

        @versionClass(version1.class)
        @optional
        public String getServer() {
            return server;
        }

        @versionClass(version1.class)
        @optional
        public void setServer(String server) {
            this.server = server;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        // The only accessor pair in this class without the optional annotation, in line with the
        // primitive port field.
        @versionClass(version1.class)
        public int getPort() {
            return port;
        }

        @versionClass(version1.class)
        public void setPort(int port) {
            this.port = port;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getUserName() {
            return userName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserName(String userName) {
            this.userName = userName;
        }

        // Returns the stored SecureString reference, not a copy.
        @versionClass(version1.class)
        @optional
        public SecureString getPassword() {
            return password;
        }

        @versionClass(version1.class)
        @optional
        public void setPassword(SecureString password) {
            this.password = password;
        }

        @versionClass(version1.class)
        @optional
        public String getTablePrefix() {
            return tablePrefix;
        }

        @versionClass(version1.class)
        @optional
        public void setTablePrefix(String tablePrefix) {
            this.tablePrefix = tablePrefix;
        }

        @versionClass(version1.class)
        @optional
        public Integer getQueryTimeout() {
            return queryTimeout;
        }

        @versionClass(version1.class)
        @optional
        public void setQueryTimeout(Integer queryTimeout) {
            this.queryTimeout = queryTimeout;
        }

        // Same layout as the other toString methods: header, dynamicType, dynamicProperty, then
        // one line for each property with the last line lacking a comma.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.infrastructure.EventDatabaseSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("server = ").append(this.server);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            // An int appends as its decimal digits, so a port of 0 from the no-arg constructor
            // prints as 0, not null.
            buf.append("   ").append("port = ").append(this.port);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("userName = ").append(this.userName);
            buf.append(",\n");

            buf.append("   ").append("password = ");
            // A null password prints as null; otherwise the SecureString's own string form is
            // passed through StringUtil.indent with the flag false.
            if (this.password == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.password, false));
            }
            buf.append(",\n");

            buf.append("   ").append("tablePrefix = ").append(this.tablePrefix);
            buf.append(",\n");

            // A null Integer appends as null through StringBuilder.append(Object); queryTimeout is
            // last, so only a newline follows.
            buf.append("   ").append("queryTimeout = ").append(this.queryTimeout);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Text fields for an event: sid, names and display names for the related user, desktop,
     * application, machine, farm and persistent disk, plus process and remote-application details.
     * Unlike EventData, every field here is a String or an Integer and nothing nests, so its
     * toString needs no null checks beyond what StringBuilder already does.
     */
    @versionClass(version1.class)
    @wsdlName("EventNamesData")
    @data
    @propertyOrder({
        "userSid",
        "userDisplayName",
        "desktopName",
        "desktopDisplayName",
        "applicationName",
        "applicationDisplayName",
        "machineName",
        "machineGuid",
        "farmName",
        "farmDisplayName",
        "endUserDisplayName",
        "thinappDisplayName",
        "processId",
        "processName",
        "remoteApplicationDescription",
        "remoteApplicationId",
        "persistentDiskName"
    })
    public static class EventNamesData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String userSid;
        public String userDisplayName;
        public String desktopName;
        public String desktopDisplayName;
        public String applicationName;
        public String applicationDisplayName;
        public String machineName;
        public String machineGuid;
        public String farmName;
        public String farmDisplayName;
        public String endUserDisplayName;
        public String thinappDisplayName;
        // The only non-String field in this class; boxed, so null stands for no process id.
        public Integer processId;
        public String processName;
        public String remoteApplicationDescription;
        public String remoteApplicationId;
        public String persistentDiskName;

        // Leaves all 17 fields null.
        public EventNamesData() {
        }

        // Takes 17 arguments in propertyOrder order, 16 of them Strings, so the compiler cannot
        // catch two swapped String arguments; each is stored as given.
        public EventNamesData(String userSid, String userDisplayName, String desktopName, String desktopDisplayName, String applicationName, String applicationDisplayName, String machineName, String machineGuid, String farmName, String farmDisplayName, String endUserDisplayName, String thinappDisplayName, Integer processId, String processName, String remoteApplicationDescription, String remoteApplicationId, String persistentDiskName) {
            super();
            this.userSid = userSid;
            this.userDisplayName = userDisplayName;
            this.desktopName = desktopName;
            this.desktopDisplayName = desktopDisplayName;
            this.applicationName = applicationName;
            this.applicationDisplayName = applicationDisplayName;
            this.machineName = machineName;
            this.machineGuid = machineGuid;
            this.farmName = farmName;
            this.farmDisplayName = farmDisplayName;
            this.endUserDisplayName = endUserDisplayName;
            this.thinappDisplayName = thinappDisplayName;
            this.processId = processId;
            this.processName = processName;
            this.remoteApplicationDescription = remoteApplicationDescription;
            this.remoteApplicationId = remoteApplicationId;
            this.persistentDiskName = persistentDiskName;
        }

        // Every accessor pair in this class is annotated optional, matching fields that can all be
        // null.
        @versionClass(version1.class)
        @optional
        public String getUserSid() {
            return userSid;
        }

        @versionClass(version1.class)
        @optional
        public void setUserSid(String userSid) {
            this.userSid = userSid;
        }

        @versionClass(version1.class)
        @optional
        public String getUserDisplayName() {
            return userDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setUserDisplayName(String userDisplayName) {
            this.userDisplayName = userDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopName() {
            return desktopName;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopName(String desktopName) {
            this.desktopName = desktopName;
        }

        @versionClass(version1.class)
        @optional
        public String getDesktopDisplayName() {
            return desktopDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setDesktopDisplayName(String desktopDisplayName) {
            this.desktopDisplayName = desktopDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public String getApplicationName() {
            return applicationName;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        @versionClass(version1.class)
        @optional
        public String getApplicationDisplayName() {
            return applicationDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationDisplayName(String applicationDisplayName) {
            this.applicationDisplayName = applicationDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public String getMachineName() {
            return machineName;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        @versionClass(version1.class)
        @optional
        public String getMachineGuid() {
            return machineGuid;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineGuid(String machineGuid) {
            this.machineGuid = machineGuid;
        }

        @versionClass(version1.class)
        @optional
        public String getFarmName() {
            return farmName;
        }

        @versionClass(version1.class)
        @optional
        public void setFarmName(String farmName) {
            this.farmName = farmName;
        }

        @versionClass(version1.class)
        @optional
        public String getFarmDisplayName() {
            return farmDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setFarmDisplayName(String farmDisplayName) {
            this.farmDisplayName = farmDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public String getEndUserDisplayName() {
            return endUserDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setEndUserDisplayName(String endUserDisplayName) {
            this.endUserDisplayName = endUserDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public String getThinappDisplayName() {
            return thinappDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setThinappDisplayName(String thinappDisplayName) {
            this.thinappDisplayName = thinappDisplayName;
        }

        // Returns the boxed value, so a caller that unboxes it into an int gets a
        // NullPointerException when it is null.
        @versionClass(version1.class)
        @optional
        public Integer getProcessId() {
            return processId;
        }

        @versionClass(version1.class)
        @optional
        public void setProcessId(Integer processId) {
            this.processId = processId;
        }

        @versionClass(version1.class)
        @optional
        public String getProcessName() {
            return processName;
        }

        @versionClass(version1.class)
        @optional
        public void setProcessName(String processName) {
            this.processName = processName;
        }

        @versionClass(version1.class)
        @optional
        public String getRemoteApplicationDescription() {
            return remoteApplicationDescription;
        }

        @versionClass(version1.class)
        @optional
        public void setRemoteApplicationDescription(String remoteApplicationDescription) {
            this.remoteApplicationDescription = remoteApplicationDescription;
        }

        @versionClass(version1.class)
        @optional
        public String getRemoteApplicationId() {
            return remoteApplicationId;
        }

        @versionClass(version1.class)
        @optional
        public void setRemoteApplicationId(String remoteApplicationId) {
            this.remoteApplicationId = remoteApplicationId;
        }

        @versionClass(version1.class)
        @optional
        public String getPersistentDiskName() {
            return persistentDiskName;
        }

        @versionClass(version1.class)
        @optional
        public void setPersistentDiskName(String persistentDiskName) {
            this.persistentDiskName = persistentDiskName;
        }

        // Writes every field directly; a null String or Integer prints as null without passing
        // through StringUtil.indent.
        @Override
        public String toString() {
            // Starting capacity of 800 for up to 17 field lines; longer output simply grows the
            // buffer.
            StringBuilder buf = new StringBuilder(800);

            buf.append("(vdi.infrastructure.EventNamesData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("userSid = ").append(this.userSid);
            buf.append(",\n");

            buf.append("   ").append("userDisplayName = ").append(this.userDisplayName);
            buf.append(",\n");

            buf.append("   ").append("desktopName = ").append(this.desktopName);
            buf.append(",\n");

            buf.append("   ").append("desktopDisplayName = ").append(this.desktopDisplayName);
            buf.append(",\n");

            buf.append("   ").append("applicationName = ").append(this.applicationName);
            buf.append(",\n");

            buf.append("   ").append("applicationDisplayName = ").append(this.applicationDisplayName);
            buf.append(",\n");

            buf.append("   ").append("machineName = ").append(this.machineName);
            buf.append(",\n");

            buf.append("   ").append("machineGuid = ").append(this.machineGuid);
            buf.append(",\n");

            buf.append("   ").append("farmName = ").append(this.farmName);
            buf.append(",\n");

            buf.append("   ").append("farmDisplayName = ").append(this.farmDisplayName);
            buf.append(",\n");

            buf.append("   ").append("endUserDisplayName = ").append(this.endUserDisplayName);
            buf.append(",\n");

            buf.append("   ").append("thinappDisplayName = ").append(this.thinappDisplayName);
            buf.append(",\n");

            // A boxed Integer appends as its digits, or as null when absent.
            buf.append("   ").append("processId = ").append(this.processId);
            buf.append(",\n");

            buf.append("   ").append("processName = ").append(this.processName);
            buf.append(",\n");

            buf.append("   ").append("remoteApplicationDescription = ").append(this.remoteApplicationDescription);
            buf.append(",\n");

            buf.append("   ").append("remoteApplicationId = ").append(this.remoteApplicationId);
            buf.append(",\n");

            // persistentDiskName is the last property, so this line ends without a comma.
            buf.append("   ").append("persistentDiskName = ").append(this.persistentDiskName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Settings that govern how events are shown and kept: a display time span as text, a day count
     * for classing events as new, an admin event count and a longevity value for timing profiler
     * data.
     */
    @versionClass(version1.class)
    @wsdlName("EventSettings")
    @data
    @propertyOrder({
        "showEventsForTime",
        "classifyEventsAsNewForDays",
        "adminEventsCount",
        "timingProfilerDataLongevity"
    })
    public static class EventSettings extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Held as free text rather than a number or duration; nothing here parses or checks its
        // format.
        public String showEventsForTime;
        // A primitive int, so it reads 0 after the no-arg constructor and its accessors have no
        // optional annotation; the two Integer fields that follow may instead be null.
        public int classifyEventsAsNewForDays;
        public Integer adminEventsCount;
        public Integer timingProfilerDataLongevity;

        // Leaves showEventsForTime and both Integer fields null and classifyEventsAsNewForDays at
        // 0.
        public EventSettings() {
        }

        // Passing null for the int parameter fails during unboxing at the call site; the two
        // Integer parameters accept null.
        public EventSettings(String showEventsForTime, int classifyEventsAsNewForDays, Integer adminEventsCount, Integer timingProfilerDataLongevity) {
            super();
            this.showEventsForTime = showEventsForTime;
            this.classifyEventsAsNewForDays = classifyEventsAsNewForDays;
            this.adminEventsCount = adminEventsCount;
            this.timingProfilerDataLongevity = timingProfilerDataLongevity;
        }

        @versionClass(version1.class)
        @optional
        public String getShowEventsForTime() {
            return showEventsForTime;
        }

        @versionClass(version1.class)
        @optional
        public void setShowEventsForTime(String showEventsForTime) {
            this.showEventsForTime = showEventsForTime;
        }

        // Always returns a number, 0 if never set, because the field is primitive.
        @versionClass(version1.class)
        public int getClassifyEventsAsNewForDays() {
            return classifyEventsAsNewForDays;
        }

        @versionClass(version1.class)
        public void setClassifyEventsAsNewForDays(int classifyEventsAsNewForDays) {
            this.classifyEventsAsNewForDays = classifyEventsAsNewForDays;
        }

        @versionClass(version1.class)
        @optional
        public Integer getAdminEventsCount() {
            return adminEventsCount;
        }

        @versionClass(version1.class)
        @optional
        public void setAdminEventsCount(Integer adminEventsCount) {
            this.adminEventsCount = adminEventsCount;
        }

        @versionClass(version1.class)
        @optional
        public Integer getTimingProfilerDataLongevity() {
            return timingProfilerDataLongevity;
        }

        @versionClass(version1.class)
        @optional
        public void setTimingProfilerDataLongevity(Integer timingProfilerDataLongevity) {
            this.timingProfilerDataLongevity = timingProfilerDataLongevity;
        }

        // Uses the same layout as the sibling classes; all four fields are appended directly, with
        // int and Integer values printed as digits or as null.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.infrastructure.EventSettings) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("showEventsForTime = ").append(this.showEventsForTime);
            buf.append(",\n");

            // A primitive int appends as digits, so this line never shows null.
            buf.append("   ").append("classifyEventsAsNewForDays = ").append(this.classifyEventsAsNewForDays);
            buf.append(",\n");

            buf.append("   ").append("adminEventsCount = ").append(this.adminEventsCount);
            buf.append(",\n");

            buf.append("   ").append("timingProfilerDataLongevity = ").append(this.timingProfilerDataLongevity);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One row of an event listing: an int event id with the event's EventData and EventNamesData
     * attached. It ties the id-based and text-based records together, and its toString prints both
     * nested records inside its own.
     */
    @versionClass(version1.class)
    @wsdlName("EventSummaryView")
    @data
    @propertyOrder({
        "eventId",
        "data",
        "namesData"
    })
    public static class EventSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A primitive int, so it is 0 after the no-arg constructor and the accessors carry no
        // optional annotation, unlike the two nested records.
        public int eventId;
        public EventData data;
        public EventNamesData namesData;

        // Leaves eventId at 0 and both nested records null.
        public EventSummaryView() {
        }

        // Stores both nested records by reference, so later changes to them through the caller's
        // references show in this view.
        public EventSummaryView(int eventId, EventData data, EventNamesData namesData) {
            super();
            this.eventId = eventId;
            this.data = data;
            this.namesData = namesData;
        }

        @versionClass(version1.class)
        public int getEventId() {
            return eventId;
        }

        @versionClass(version1.class)
        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        // Returns the shared EventData instance, not a copy.
        @versionClass(version1.class)
        @optional
        public EventData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(EventData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public EventNamesData getNamesData() {
            return namesData;
        }

        @versionClass(version1.class)
        @optional
        public void setNamesData(EventNamesData namesData) {
            this.namesData = namesData;
        }

        // The nested records are printed in full through their own toString, so the output
        // contains three headers and two levels of braces when both are set.
        @Override
        public String toString() {
            // 240 is only the starting capacity; the nested EventData and EventNamesData text
            // alone can be much longer, and the buffer grows to fit.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.infrastructure.EventSummaryView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("eventId = ").append(this.eventId);
            buf.append(",\n");

            buf.append("   ").append("data = ");
            // A null EventData prints as null; otherwise its whole multi-line text passes through
            // StringUtil.indent with the flag false.
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("namesData = ");
            // Same handling as data: null prints directly, otherwise the EventNamesData text goes
            // through StringUtil.indent.
            if (this.namesData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.namesData, false));
            }
            // namesData is the last property, so only a newline precedes the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
