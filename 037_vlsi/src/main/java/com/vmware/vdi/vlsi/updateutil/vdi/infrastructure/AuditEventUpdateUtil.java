/*
 * Records field changes for four groups of fields as entries in a map keyed by a dotted path. Each
 * nested helper takes a prefix and a map, and each setter writes one entry whose key is the prefix
 * followed by the field name. For example, a helper built with "row." writes "row.eventId". None
 * of these helpers returns its map, so a caller that wants the collected entries passes in its own
 * map and reads it after calling the setters. Setting the same field twice keeps only the last
 * value, because Map.put replaces the earlier one.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

/*
 * The UpdateUtil classes support efficient partial updates of complex objects
 */

public class AuditEventUpdateUtil
{
        /**
         * Only adds entries to the map and never reads or removes them, so entries already there
         * under other keys are left untouched.
         */
        static public class AuditEventSummaryViewUpdateUtil
        {
                /**
                 * Put in front of every field name and never null after construction; an absent
                 * prefix gives bare keys such as "eventId".
                 */
                private java.lang.String prefix;
                /**
                 * Holds the caller's own map when one is passed, so several helpers given the same
                 * map fill one shared set of entries.
                 */
                private java.util.Map<String, Object> updates;

                /**
                 * With a null map the helper writes into a private HashMap that nothing here hands
                 * back, so a caller who needs the results must pass a map.
                 */
                public AuditEventSummaryViewUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public void setEventId(int eventId)
                {
                        // The int is boxed to an Integer before storing; with prefix "summary."
                        // the key becomes "summary.eventId".
                        updates.put(prefix + "eventId", eventId);
                }

                public void setEventType(java.lang.String eventType)
                {
                        // The string is stored as passed, with no check against any list of
                        // allowed types.
                        updates.put(prefix + "eventType", eventType);
                }

                public void setSeverity(java.lang.String severity)
                {
                        updates.put(prefix + "severity", severity);
                }

                public void setModule(java.lang.String module)
                {
                        updates.put(prefix + "module", module);
                }

                public void setTime(java.util.Calendar time)
                {
                        // The Calendar object itself goes into the map, so changing it after this
                        // call also changes the value recorded under "time".
                        updates.put(prefix + "time", time);
                }

                public void setMachineDnsName(java.lang.String machineDnsName)
                {
                        updates.put(prefix + "machineDnsName", machineDnsName);
                }

                public void setUserId(com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId userId)
                {
                        // Identifier objects are stored as given. With the default HashMap a null
                        // argument records an explicit null entry instead of leaving the field
                        // out.
                        updates.put(prefix + "userId", userId);
                }

                public void setDesktopId(com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId desktopId)
                {
                        updates.put(prefix + "desktopId", desktopId);
                }

                public void setApplicationId(com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId applicationId)
                {
                        updates.put(prefix + "applicationId", applicationId);
                }

                public void setMachineId(com.vmware.vdi.vlsi.binding.vdi.entity.MachineId machineId)
                {
                        updates.put(prefix + "machineId", machineId);
                }

                public void setSessionId(com.vmware.vdi.vlsi.binding.vdi.entity.SessionId sessionId)
                {
                        updates.put(prefix + "sessionId", sessionId);
                }

                public void setMessage(java.lang.String message)
                {
                        updates.put(prefix + "message", message);
                }

                public void setUserDisplayName(java.lang.String userDisplayName)
                {
                        updates.put(prefix + "userDisplayName", userDisplayName);
                }

                /**
                 * The annotation only makes the compiler warn callers; the setter still writes its
                 * key like any other.
                 */
                @Deprecated
                public void setPersistentDiskId(com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId persistentDiskId)
                {
                        updates.put(prefix + "persistentDiskId", persistentDiskId);
                }

                public void setPersistentDiskRefId(java.lang.String persistentDiskRefId)
                {
                        // Writes a key separate from "persistentDiskId", so calling both setters
                        // leaves two independent entries.
                        updates.put(prefix + "persistentDiskRefId", persistentDiskRefId);
                }

                public void setUserSid(java.lang.String userSid)
                {
                        updates.put(prefix + "userSid", userSid);
                }
        }

        /**
         * Uses the same prefix-and-map pattern for the detail fields. If it shares a map and
         * prefix with another helper, keys such as "eventId" collide and the later write wins.
         */
        static public class AuditEventDetailsRecordUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public AuditEventDetailsRecordUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public void setEventId(int eventId)
                {
                        // With prefix "detail." this writes "detail.eventId", distinct from the
                        // summary helper's key only because of the prefix.
                        updates.put(prefix + "eventId", eventId);
                }

                public void setDesktopName(java.lang.String desktopName)
                {
                        updates.put(prefix + "desktopName", desktopName);
                }

                public void setDesktopDisplayName(java.lang.String desktopDisplayName)
                {
                        updates.put(prefix + "desktopDisplayName", desktopDisplayName);
                }

                public void setApplicationName(java.lang.String applicationName)
                {
                        updates.put(prefix + "applicationName", applicationName);
                }

                public void setApplicationDisplayName(java.lang.String applicationDisplayName)
                {
                        updates.put(prefix + "applicationDisplayName", applicationDisplayName);
                }

                public void setMachineName(java.lang.String machineName)
                {
                        updates.put(prefix + "machineName", machineName);
                }

                public void setMachineGuid(java.lang.String machineGuid)
                {
                        updates.put(prefix + "machineGuid", machineGuid);
                }

                public void setFarmName(java.lang.String farmName)
                {
                        updates.put(prefix + "farmName", farmName);
                }

                public void setFarmDisplayName(java.lang.String farmDisplayName)
                {
                        updates.put(prefix + "farmDisplayName", farmDisplayName);
                }

                public void setEndUserDisplayName(java.lang.String endUserDisplayName)
                {
                        updates.put(prefix + "endUserDisplayName", endUserDisplayName);
                }

                public void setThinappDisplayName(java.lang.String thinappDisplayName)
                {
                        updates.put(prefix + "thinappDisplayName", thinappDisplayName);
                }

                public void setProcessId(java.lang.Integer processId)
                {
                        // Takes a boxed Integer, unlike the int event id, so null can be passed
                        // and is recorded as a null value.
                        updates.put(prefix + "processId", processId);
                }

                public void setProcessName(java.lang.String processName)
                {
                        updates.put(prefix + "processName", processName);
                }

                public void setRemoteApplicationDescription(java.lang.String remoteApplicationDescription)
                {
                        updates.put(prefix + "remoteApplicationDescription", remoteApplicationDescription);
                }

                public void setRemoteApplicationId(java.lang.String remoteApplicationId)
                {
                        updates.put(prefix + "remoteApplicationId", remoteApplicationId);
                }

                public void setPersistentDiskName(java.lang.String persistentDiskName)
                {
                        updates.put(prefix + "persistentDiskName", persistentDiskName);
                }

                public void setRdsServerId(com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId rdsServerId)
                {
                        updates.put(prefix + "rdsServerId", rdsServerId);
                }
        }

        /**
         * Its field names overlap the summary helper's ("eventId", "time", "message", "userId" and
         * others), so the prefix is all that keeps their keys apart in a shared map.
         */
        static public class HelpdeskActivityViewUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public HelpdeskActivityViewUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public void setEventId(int eventId)
                {
                        updates.put(prefix + "eventId", eventId);
                }

                public void setTime(java.util.Calendar time)
                {
                        // As in the summary helper, the Calendar reference is stored, so later
                        // changes to it show up in the map.
                        updates.put(prefix + "time", time);
                }

                public void setMessage(java.lang.String message)
                {
                        updates.put(prefix + "message", message);
                }

                public void setUserDisplayName(java.lang.String userDisplayName)
                {
                        updates.put(prefix + "userDisplayName", userDisplayName);
                }

                public void setDesktopDisplayName(java.lang.String desktopDisplayName)
                {
                        updates.put(prefix + "desktopDisplayName", desktopDisplayName);
                }

                public void setApplicationDisplayName(java.lang.String applicationDisplayName)
                {
                        updates.put(prefix + "applicationDisplayName", applicationDisplayName);
                }

                public void setMachineName(java.lang.String machineName)
                {
                        updates.put(prefix + "machineName", machineName);
                }

                public void setFarmDisplayName(java.lang.String farmDisplayName)
                {
                        updates.put(prefix + "farmDisplayName", farmDisplayName);
                }

                public void setThinappDisplayName(java.lang.String thinappDisplayName)
                {
                        updates.put(prefix + "thinappDisplayName", thinappDisplayName);
                }

                public void setProcessName(java.lang.String processName)
                {
                        updates.put(prefix + "processName", processName);
                }

                public void setUserId(com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId userId)
                {
                        // Stores the identifier object directly under "userId", not its parts
                        // under dotted keys.
                        updates.put(prefix + "userId", userId);
                }

                public void setEventType(java.lang.String eventType)
                {
                        updates.put(prefix + "eventType", eventType);
                }
        }

        /**
         * Helper for timing fields. Like the others it only writes entries and offers no way to
         * read them back.
         */
        static public class TimingProfilerViewUpdateUtil
        {
                private java.lang.String prefix;
                private java.util.Map<String, Object> updates;

                public TimingProfilerViewUpdateUtil(java.lang.String p, java.util.Map<String, Object> u)
                {
                        this.prefix = p == null ? "" : p;
                        this.updates = u == null ? new java.util.HashMap<String, Object>() : u;
                }

                public void setEventId(int eventId)
                {
                        // Boxed the same way as the other eventId setters, so each writes an
                        // Integer under its own prefixed key.
                        updates.put(prefix + "eventId", eventId);
                }

                public void setTime(java.util.Calendar time)
                {
                        updates.put(prefix + "time", time);
                }

                public void setUserId(com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId userId)
                {
                        updates.put(prefix + "userId", userId);
                }

                public void setEventType(java.lang.String eventType)
                {
                        updates.put(prefix + "eventType", eventType);
                }

                public void setSessionId(com.vmware.vdi.vlsi.binding.vdi.entity.SessionId sessionId)
                {
                        // The session identifier object is stored whole, with no check.
                        updates.put(prefix + "sessionId", sessionId);
                }

                public void setLogonTiming(java.lang.String logonTiming)
                {
                        // Both "logonTiming" and "properties" are taken as plain strings and
                        // stored unparsed.
                        updates.put(prefix + "logonTiming", logonTiming);
                }

                public void setProperties(java.lang.String properties)
                {
                        updates.put(prefix + "properties", properties);
                }
        }
}
