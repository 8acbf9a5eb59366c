/*
 * Declares the managed type vdi.infrastructure.AuditEvent at version1 and four nested data records
 * that carry audit-event fields. AuditEventDetailsRecord holds the full set of properties.
 * AuditEventSummaryView, HelpdeskActivityView and TimingProfilerView each hold a narrower set, and
 * every one of their properties has the same name and Java type as one in the details record. Each
 * record is a mutable bean on DynamicDataImpl with public fields, an empty constructor, an
 * all-fields constructor and get/set pairs that only read or write a field. Each toString prints
 * the inherited dynamic type and dynamic properties, then every field in @propertyOrder sequence,
 * as a brace-wrapped listing with one line per property.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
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
 * These annotations bind the Java interface to the VMODL name vdi.infrastructure.AuditEvent and
 * the WSDL name AuditEvent at version1. Beyond what ManagedObject supplies, the interface declares
 * no methods here; it serves only as the enclosing scope for the four static data classes below.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.infrastructure.AuditEvent")
@managed
@wsdlName("AuditEvent")
public interface AuditEvent extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("AuditEventDetailsRecord")
    @data
    @propertyOrder({
        "eventId",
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
        "persistentDiskName",
        "rdsServerId",
        "applicationId",
        "desktopId",
        "eventType",
        "logonTiming",
        "machineDnsName",
        "machineId",
        "message",
        "module",
        "persistentDiskId",
        "persistentDiskRefId",
        "properties",
        "sessionId",
        "severity",
        "time",
        "userDisplayName",
        "userId",
        "userSid"
    })
    public static class AuditEventDetailsRecord extends DynamicDataImpl {

        // Stays at 1L. Java serialization refuses a stream whose stored UID differs from the
        // class's value, so changing it stops instances serialized under the current value from
        // being read back.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // This is the only primitive property in the record, and its accessors are the only pair
        // without @optional. It can never be null: a record built with the empty constructor
        // reports 0 until a value is set.
        public int eventId;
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
        // This is a boxed Integer, unlike eventId, so null is a legal value and stands for no
        // process id. toString appends it as an object, printing the word null in that case.
        public Integer processId;
        public String processName;
        public String remoteApplicationDescription;
        public String remoteApplicationId;
        public String persistentDiskName;
        // rdsServerId, applicationId, desktopId, machineId, persistentDiskId, sessionId and userId
        // hold id objects from the vdi.entity package rather than strings. toString gives each of
        // them its own null branch and passes non-null ones through StringUtil.indent instead of
        // appending them raw.
        public RDSServerId rdsServerId;
        public ApplicationId applicationId;
        public DesktopId desktopId;
        public String eventType;
        public String logonTiming;
        public String machineDnsName;
        public MachineId machineId;
        public String message;
        public String module;
        public PersistentDiskId persistentDiskId;
        // This is a plain String, while persistentDiskId holds a PersistentDiskId object. They are
        // independent properties, and nothing in this class keeps one consistent with the other.
        public String persistentDiskRefId;
        public String properties;
        public SessionId sessionId;
        public String severity;
        // The record stores the caller's mutable Calendar reference by plain assignment, both here
        // and through setTime. Later changes the caller makes to that Calendar object therefore
        // show through this record's time as well.
        public Calendar time;
        public String userDisplayName;
        public UserOrGroupId userId;
        public String userSid;

        // Leaves every reference field null and eventId at 0, so a record can be created empty and
        // then filled piece by piece through the setters or the public fields.
        public AuditEventDetailsRecord() {
        }

        // Parameters come in the same order as @propertyOrder. Most are Strings, so passing two of
        // them in swapped positions still compiles and silently stores each value under the other
        // property. The constructor does no checking; it assigns each argument as given, nulls
        // included.
        public AuditEventDetailsRecord(int eventId, String desktopName, String desktopDisplayName, String applicationName, String applicationDisplayName, String machineName, String machineGuid, String farmName, String farmDisplayName, String endUserDisplayName, String thinappDisplayName, Integer processId, String processName, String remoteApplicationDescription, String remoteApplicationId, String persistentDiskName, RDSServerId rdsServerId, ApplicationId applicationId, DesktopId desktopId, String eventType, String logonTiming, String machineDnsName, MachineId machineId, String message, String module, PersistentDiskId persistentDiskId, String persistentDiskRefId, String properties, SessionId sessionId, String severity, Calendar time, String userDisplayName, UserOrGroupId userId, String userSid) {
            // Runs DynamicDataImpl's no-argument constructor before the fields are assigned. None
            // of the parameters feeds the inherited dynamic type or dynamic property array.
            super();
            this.eventId = eventId;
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
            this.rdsServerId = rdsServerId;
            this.applicationId = applicationId;
            this.desktopId = desktopId;
            this.eventType = eventType;
            this.logonTiming = logonTiming;
            this.machineDnsName = machineDnsName;
            this.machineId = machineId;
            this.message = message;
            this.module = module;
            this.persistentDiskId = persistentDiskId;
            this.persistentDiskRefId = persistentDiskRefId;
            this.properties = properties;
            this.sessionId = sessionId;
            this.severity = severity;
            this.time = time;
            this.userDisplayName = userDisplayName;
            this.userId = userId;
            this.userSid = userSid;
        }

        // The accessors only read and write the public fields. Direct field assignment and setter
        // calls therefore see the same storage, and no setter validates, trims or rejects null.
        @versionClass(version1.class)
        public int getEventId() {
            return eventId;
        }

        // Because eventId is primitive, the setter always stores a concrete number; there is no
        // way through this pair to mark the id as absent.
        @versionClass(version1.class)
        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        // This and every later accessor pair in the record carry @optional next to @versionClass.
        // The annotation is metadata only: the Java method returns whatever the field holds, null
        // included, regardless of it.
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

        // Returns the boxed field as is. A caller that unboxes the result into an int gets a
        // NullPointerException when no process id was set.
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

        // Returns the stored id object itself. Changes a caller makes to that object show up in
        // this record too, since no copy is taken on either get or set.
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
        public String getEventType() {
            return eventType;
        }

        @versionClass(version1.class)
        @optional
        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        // logonTiming is kept as an opaque String. Any internal structure is neither parsed nor
        // checked here, and toString prints it verbatim.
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
        public String getMachineDnsName() {
            return machineDnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineDnsName(String machineDnsName) {
            this.machineDnsName = machineDnsName;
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
        public PersistentDiskId getPersistentDiskId() {
            return persistentDiskId;
        }

        @versionClass(version1.class)
        @optional
        public void setPersistentDiskId(PersistentDiskId persistentDiskId) {
            this.persistentDiskId = persistentDiskId;
        }

        @versionClass(version1.class)
        @optional
        public String getPersistentDiskRefId() {
            return persistentDiskRefId;
        }

        @versionClass(version1.class)
        @optional
        public void setPersistentDiskRefId(String persistentDiskRefId) {
            this.persistentDiskRefId = persistentDiskRefId;
        }

        // properties is also a single String rather than a collection. Whatever encoding the
        // producer uses is carried through unchanged.
        @versionClass(version1.class)
        @optional
        public String getProperties() {
            return properties;
        }

        @versionClass(version1.class)
        @optional
        public void setProperties(String properties) {
            this.properties = properties;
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
        public String getSeverity() {
            return severity;
        }

        @versionClass(version1.class)
        @optional
        public void setSeverity(String severity) {
            this.severity = severity;
        }

        // Returns the Calendar reference, not a copy, so mutating the returned object changes this
        // record's time.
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
        public String getUserSid() {
            return userSid;
        }

        @versionClass(version1.class)
        @optional
        public void setUserSid(String userSid) {
            this.userSid = userSid;
        }

        // Builds a multi-line dump. It opens with a header naming the VMODL type, then writes
        // dynamicType and dynamicProperty from DynamicDataImpl, then one line of the form "   name
        // = value" for each of the 34 properties in declared order, and closes with "}". Every
        // property line ends in a comma except the last. On a freshly built record the first
        // property line reads "   eventId = 0,".
        @Override
        public String toString() {
            // 1480 is only the StringBuilder's starting capacity. Longer output grows the buffer
            // automatically, so the number caps nothing and needs no change when fields are added.
            StringBuilder buf = new StringBuilder(1480);

            buf.append("(vdi.infrastructure.AuditEventDetailsRecord) {\n");

            // Appended as an object, so a missing dynamic type prints as the word null instead of
            // throwing.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints the single word null. An empty but non-null array instead prints
            // the "(vmodl.DynamicProperty) [" header and the closing bracket with nothing between
            // them, so the two cases can be told apart in the output.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // getDynamicProperty() is called again on every pass instead of being held in a
                // local. Each entry sits on its own line behind six spaces. The index check puts a
                // comma after every entry but the last: with two entries, index 0 gets a comma
                // because 0 < 1, and index 1 does not because 1 < 1 is false.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // Written after both the null and non-null branches, because the eventId line always
            // follows and needs the separator.
            buf.append(",\n");

            // Appended as an int, so this line always shows a number, never null.
            buf.append("   ").append("eventId = ").append(this.eventId);
            buf.append(",\n");

            // String properties go straight to append, which writes the word null for a null
            // reference. An empty string leaves nothing after "= ", so unset and empty values
            // print differently.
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

            // A null Integer prints as null. A set value prints in decimal, so 4321 yields "
            // processId = 4321,".
            buf.append("   ").append("processId = ").append(this.processId);
            buf.append(",\n");

            buf.append("   ").append("processName = ").append(this.processName);
            buf.append(",\n");

            buf.append("   ").append("remoteApplicationDescription = ").append(this.remoteApplicationDescription);
            buf.append(",\n");

            buf.append("   ").append("remoteApplicationId = ").append(this.remoteApplicationId);
            buf.append(",\n");

            buf.append("   ").append("persistentDiskName = ").append(this.persistentDiskName);
            buf.append(",\n");

            // Object properties take an explicit branch. Null prints the word null; otherwise "" +
            // value calls the object's own toString, and that text goes through StringUtil.indent
            // with false before being appended after "= ".
            buf.append("   ").append("rdsServerId = ");
            if (this.rdsServerId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.rdsServerId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("applicationId = ");
            if (this.applicationId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.applicationId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("desktopId = ");
            if (this.desktopId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.desktopId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("eventType = ").append(this.eventType);
            buf.append(",\n");

            buf.append("   ").append("logonTiming = ").append(this.logonTiming);
            buf.append(",\n");

            buf.append("   ").append("machineDnsName = ").append(this.machineDnsName);
            buf.append(",\n");

            buf.append("   ").append("machineId = ");
            if (this.machineId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.machineId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("message = ").append(this.message);
            buf.append(",\n");

            buf.append("   ").append("module = ").append(this.module);
            buf.append(",\n");

            buf.append("   ").append("persistentDiskId = ");
            if (this.persistentDiskId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.persistentDiskId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("persistentDiskRefId = ").append(this.persistentDiskRefId);
            buf.append(",\n");

            buf.append("   ").append("properties = ").append(this.properties);
            buf.append(",\n");

            buf.append("   ").append("sessionId = ");
            if (this.sessionId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("severity = ").append(this.severity);
            buf.append(",\n");

            // time uses the same object branch as the ids. The printed text is therefore whatever
            // Calendar's own toString returns, not a formatted date.
            buf.append("   ").append("time = ");
            if (this.time == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.time, false));
            }
            buf.append(",\n");

            buf.append("   ").append("userDisplayName = ").append(this.userDisplayName);
            buf.append(",\n");

            buf.append("   ").append("userId = ");
            if (this.userId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userId, false));
            }
            buf.append(",\n");

            // userSid is the last property, so its line ends with a bare newline instead of ",\n".
            // A property added after it has to take over that bare newline, and this line then
            // needs the comma.
            buf.append("   ").append("userSid = ").append(this.userSid);
            buf.append("\n");

            // The closing brace has no trailing newline, so callers that print the result decide
            // the line ending themselves.
            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A 16-property summary. Every property shares a name and type with one in
     * AuditEventDetailsRecord, so a value taken from a details record fits the matching field here
     * without conversion. The order differs, however: eventId, eventType, severity, module and
     * time come first.
     */
    @versionClass(version1.class)
    @wsdlName("AuditEventSummaryView")
    @data
    @propertyOrder({
        "eventId",
        "eventType",
        "severity",
        "module",
        "time",
        "machineDnsName",
        "userId",
        "desktopId",
        "applicationId",
        "machineId",
        "sessionId",
        "message",
        "userDisplayName",
        "persistentDiskId",
        "persistentDiskRefId",
        "userSid"
    })
    public static class AuditEventSummaryView extends DynamicDataImpl {

        // Same serialization rule as the details record: keep the value at 1L so instances
        // serialized under that value remain readable.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Primitive and never null; the empty constructor leaves it at 0.
        public int eventId;
        public String eventType;
        public String severity;
        public String module;
        // Holds the caller's Calendar reference as assigned, so outside mutation of that object
        // changes this view's time.
        public Calendar time;
        public String machineDnsName;
        public UserOrGroupId userId;
        public DesktopId desktopId;
        public ApplicationId applicationId;
        public MachineId machineId;
        public SessionId sessionId;
        public String message;
        public String userDisplayName;
        public PersistentDiskId persistentDiskId;
        public String persistentDiskRefId;
        public String userSid;

        // Leaves all 15 reference fields null and eventId at 0.
        public AuditEventSummaryView() {
        }

        // Parameters follow this class's own @propertyOrder, which differs from the details
        // record's. Moving a constructor call between the two classes means reordering arguments,
        // not just dropping the extra ones. Adjacent Strings such as eventType, severity and
        // module can be swapped without any error.
        public AuditEventSummaryView(int eventId, String eventType, String severity, String module, Calendar time, String machineDnsName, UserOrGroupId userId, DesktopId desktopId, ApplicationId applicationId, MachineId machineId, SessionId sessionId, String message, String userDisplayName, PersistentDiskId persistentDiskId, String persistentDiskRefId, String userSid) {
            super();
            this.eventId = eventId;
            this.eventType = eventType;
            this.severity = severity;
            this.module = module;
            this.time = time;
            this.machineDnsName = machineDnsName;
            this.userId = userId;
            this.desktopId = desktopId;
            this.applicationId = applicationId;
            this.machineId = machineId;
            this.sessionId = sessionId;
            this.message = message;
            this.userDisplayName = userDisplayName;
            this.persistentDiskId = persistentDiskId;
            this.persistentDiskRefId = persistentDiskRefId;
            this.userSid = userSid;
        }

        // The accessors only read and write the public fields. The pair for eventId is the only
        // one without @optional, matching its primitive type.
        @versionClass(version1.class)
        public int getEventId() {
            return eventId;
        }

        @versionClass(version1.class)
        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        // Like every later pair in this view, this one is marked @optional. The getter returns
        // null when nothing was set.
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
        public String getMachineDnsName() {
            return machineDnsName;
        }

        @versionClass(version1.class)
        @optional
        public void setMachineDnsName(String machineDnsName) {
            this.machineDnsName = machineDnsName;
        }

        // Returns the UserOrGroupId reference itself; no defensive copy is made.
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
        public PersistentDiskId getPersistentDiskId() {
            return persistentDiskId;
        }

        @versionClass(version1.class)
        @optional
        public void setPersistentDiskId(PersistentDiskId persistentDiskId) {
            this.persistentDiskId = persistentDiskId;
        }

        @versionClass(version1.class)
        @optional
        public String getPersistentDiskRefId() {
            return persistentDiskRefId;
        }

        @versionClass(version1.class)
        @optional
        public void setPersistentDiskRefId(String persistentDiskRefId) {
            this.persistentDiskRefId = persistentDiskRefId;
        }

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

        // Same layout as the details record's dump, but the lines follow this class's own property
        // order, and the header names AuditEventSummaryView. 760 is only the starting buffer
        // capacity.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(760);

            buf.append("(vdi.infrastructure.AuditEventSummaryView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Null prints as null; a non-null empty array prints only the bracketed header and the
            // closing bracket.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Re-reads getDynamicProperty() each time round the loop. With a single entry the
                // comma test 0 < 0 fails, so that lone entry carries no comma.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // Always written, because the eventId line follows unconditionally.
            buf.append(",\n");

            // An int, so always printed as a number; an unset view shows 0.
            buf.append("   ").append("eventId = ").append(this.eventId);
            buf.append(",\n");

            buf.append("   ").append("eventType = ").append(this.eventType);
            buf.append(",\n");

            buf.append("   ").append("severity = ").append(this.severity);
            buf.append(",\n");

            buf.append("   ").append("module = ").append(this.module);
            buf.append(",\n");

            // The null branch prints null; otherwise Calendar's toString text passes through
            // StringUtil.indent with false.
            buf.append("   ").append("time = ");
            if (this.time == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.time, false));
            }
            buf.append(",\n");

            buf.append("   ").append("machineDnsName = ").append(this.machineDnsName);
            buf.append(",\n");

            // This and the following id fields each use the same null check before formatting, so
            // a missing id never triggers a toString call.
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

            buf.append("   ").append("sessionId = ");
            if (this.sessionId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionId, false));
            }
            buf.append(",\n");

            // message goes through append(String), so a null message prints as null and an empty
            // one prints nothing after the equals sign.
            buf.append("   ").append("message = ").append(this.message);
            buf.append(",\n");

            buf.append("   ").append("userDisplayName = ").append(this.userDisplayName);
            buf.append(",\n");

            buf.append("   ").append("persistentDiskId = ");
            if (this.persistentDiskId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.persistentDiskId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("persistentDiskRefId = ").append(this.persistentDiskRefId);
            buf.append(",\n");

            // The last property, so it ends with a bare newline; a property added later must move
            // the comma handling here.
            buf.append("   ").append("userSid = ").append(this.userSid);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A 12-property view that carries display names (desktop, application, farm, thinapp) and
     * machineName. Apart from userId it holds no entity id objects. Every property shares a name
     * and type with the details record, so values transfer without conversion.
     */
    @versionClass(version1.class)
    @wsdlName("HelpdeskActivityView")
    @data
    @propertyOrder({
        "eventId",
        "time",
        "message",
        "userDisplayName",
        "desktopDisplayName",
        "applicationDisplayName",
        "machineName",
        "farmDisplayName",
        "thinappDisplayName",
        "processName",
        "userId",
        "eventType"
    })
    public static class HelpdeskActivityView extends DynamicDataImpl {

        // Keep at 1L so that serialized instances stay readable.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Primitive and never null; it defaults to 0 on an empty view.
        public int eventId;
        public Calendar time;
        public String message;
        public String userDisplayName;
        public String desktopDisplayName;
        public String applicationDisplayName;
        public String machineName;
        public String farmDisplayName;
        public String thinappDisplayName;
        public String processName;
        public UserOrGroupId userId;
        // eventType comes last here, unlike in the summary view where it follows eventId directly,
        // so the printed layout differs between the two views.
        public String eventType;

        // Builds an empty view with all references null and eventId 0.
        public HelpdeskActivityView() {
        }

        // time is the second parameter, and Strings fill most of the remaining positions, so
        // argument order is the only thing keeping values under the right property.
        public HelpdeskActivityView(int eventId, Calendar time, String message, String userDisplayName, String desktopDisplayName, String applicationDisplayName, String machineName, String farmDisplayName, String thinappDisplayName, String processName, UserOrGroupId userId, String eventType) {
            super();
            this.eventId = eventId;
            this.time = time;
            this.message = message;
            this.userDisplayName = userDisplayName;
            this.desktopDisplayName = desktopDisplayName;
            this.applicationDisplayName = applicationDisplayName;
            this.machineName = machineName;
            this.farmDisplayName = farmDisplayName;
            this.thinappDisplayName = thinappDisplayName;
            this.processName = processName;
            this.userId = userId;
            this.eventType = eventType;
        }

        // Plain field read with no @optional, matching the primitive type.
        @versionClass(version1.class)
        public int getEventId() {
            return eventId;
        }

        @versionClass(version1.class)
        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        // This and the later pairs are marked @optional. They return or store whatever value is
        // given, null included, without checks.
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
        public String getThinappDisplayName() {
            return thinappDisplayName;
        }

        @versionClass(version1.class)
        @optional
        public void setThinappDisplayName(String thinappDisplayName) {
            this.thinappDisplayName = thinappDisplayName;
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

        // userId is the only entity id object in this view; the getter hands back the stored
        // reference unchanged.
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
        public String getEventType() {
            return eventType;
        }

        @versionClass(version1.class)
        @optional
        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        // Prints the header HelpdeskActivityView, then dynamicType, dynamicProperty and the 12
        // properties in declared order. 600 is just the starting capacity of the buffer.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(600);

            buf.append("(vdi.infrastructure.HelpdeskActivityView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints null; an empty array prints an empty bracketed block.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Writes one entry per line. The index test leaves the comma off the final entry:
                // for three entries, indices 0 and 1 get commas and index 2 does not.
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

            // Calendar is null-checked before its toString text is formatted through
            // StringUtil.indent.
            buf.append("   ").append("time = ");
            if (this.time == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.time, false));
            }
            buf.append(",\n");

            // Display strings are appended directly, so null shows as the word null.
            buf.append("   ").append("message = ").append(this.message);
            buf.append(",\n");

            buf.append("   ").append("userDisplayName = ").append(this.userDisplayName);
            buf.append(",\n");

            buf.append("   ").append("desktopDisplayName = ").append(this.desktopDisplayName);
            buf.append(",\n");

            buf.append("   ").append("applicationDisplayName = ").append(this.applicationDisplayName);
            buf.append(",\n");

            buf.append("   ").append("machineName = ").append(this.machineName);
            buf.append(",\n");

            buf.append("   ").append("farmDisplayName = ").append(this.farmDisplayName);
            buf.append(",\n");

            buf.append("   ").append("thinappDisplayName = ").append(this.thinappDisplayName);
            buf.append(",\n");

            buf.append("   ").append("processName = ").append(this.processName);
            buf.append(",\n");

            // userId is the only object field here besides time, and it gets the same null branch
            // and indent call.
            buf.append("   ").append("userId = ");
            if (this.userId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userId, false));
            }
            buf.append(",\n");

            // eventType is last, so its line ends with a bare newline rather than a comma.
            buf.append("   ").append("eventType = ").append(this.eventType);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A 7-property view of timing data: eventId, time, userId, eventType, sessionId, logonTiming
     * and properties. logonTiming and properties are plain Strings, and nothing in this class
     * parses or checks what they contain.
     */
    @versionClass(version1.class)
    @wsdlName("TimingProfilerView")
    @data
    @propertyOrder({
        "eventId",
        "time",
        "userId",
        "eventType",
        "sessionId",
        "logonTiming",
        "properties"
    })
    public static class TimingProfilerView extends DynamicDataImpl {

        // Kept at 1L so that previously serialized instances still read back.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Primitive, so it is never null and defaults to 0.
        public int eventId;
        public Calendar time;
        public UserOrGroupId userId;
        public String eventType;
        public SessionId sessionId;
        // The timing data is stored as a single String, exactly as supplied.
        public String logonTiming;
        public String properties;

        // Leaves all six references null and eventId at 0.
        public TimingProfilerView() {
        }

        // Arguments are stored in @propertyOrder order. logonTiming and properties are adjacent
        // Strings, so swapping them compiles and silently misplaces both values.
        public TimingProfilerView(int eventId, Calendar time, UserOrGroupId userId, String eventType, SessionId sessionId, String logonTiming, String properties) {
            super();
            this.eventId = eventId;
            this.time = time;
            this.userId = userId;
            this.eventType = eventType;
            this.sessionId = sessionId;
            this.logonTiming = logonTiming;
            this.properties = properties;
        }

        // The only accessor pair in this view without @optional.
        @versionClass(version1.class)
        public int getEventId() {
            return eventId;
        }

        @versionClass(version1.class)
        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        // From here on every pair is @optional and stores or returns the value unchanged, null
        // included.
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
        public String getEventType() {
            return eventType;
        }

        @versionClass(version1.class)
        @optional
        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        // Returns the stored SessionId reference, not a copy.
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
        public String getProperties() {
            return properties;
        }

        @versionClass(version1.class)
        @optional
        public void setProperties(String properties) {
            this.properties = properties;
        }

        // Same layout as the other dumps, with the header TimingProfilerView and seven property
        // lines. 400 is only the initial buffer size.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.infrastructure.TimingProfilerView) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // Null prints null; an empty array prints just the bracketed block.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // The comma goes after every entry except the last, as decided by the index check
                // against length - 1.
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

            // time, userId and sessionId each take a null branch before their toString text is
            // formatted through StringUtil.indent with false.
            buf.append("   ").append("time = ");
            if (this.time == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.time, false));
            }
            buf.append(",\n");

            buf.append("   ").append("userId = ");
            if (this.userId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.userId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("eventType = ").append(this.eventType);
            buf.append(",\n");

            buf.append("   ").append("sessionId = ");
            if (this.sessionId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionId, false));
            }
            buf.append(",\n");

            // logonTiming is printed verbatim; any line breaks inside the string appear in the
            // output unchanged.
            buf.append("   ").append("logonTiming = ").append(this.logonTiming);
            buf.append(",\n");

            // properties is the last line, so it ends with a bare newline before the closing
            // brace, and the returned string carries no trailing newline.
            buf.append("   ").append("properties = ").append(this.properties);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
