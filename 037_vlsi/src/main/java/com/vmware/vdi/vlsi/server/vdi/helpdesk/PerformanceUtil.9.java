package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PerformanceUtil {
    /**
     * Maps the two Long members of BlastAudioStatistics to prefixed attribute names for reading,
     * writing, querying and diffing.
     */
    public class BlastAudioStatisticsUtil implements ServerUtil<Performance.BlastAudioStatistics>  {
        private final String prefix;

        // Attribute names
        private final String cNameBytesReceived;
        private final String cNameBytesTransmitted;


        public BlastAudioStatisticsUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare attribute names; otherwise a dot is appended, so "stats" yields
         * "stats.bytesReceived" and "stats.bytesTransmitted".
         */
        public BlastAudioStatisticsUtil(String inPrefix) {
            if (inPrefix == null)
            {
                prefix = "";
            }
            else
            {
                prefix = inPrefix + '.';
            }

            cNameBytesReceived = prefix + "bytesReceived";
            cNameBytesTransmitted = prefix + "bytesTransmitted";
        }

        public String getPrefix() {
            return prefix;
        }

        // Methods to set properties
        public void setBytesReceived(Performance.BlastAudioStatistics obj, Object value)
        {
            // A null value clears the member rather than being rejected.
            if(value == null)
                obj.bytesReceived = null;
            else {
                // Any non-null value that is not exactly a Long is rejected, including Integer, so
                // callers must box counts as Long.
                if (!(value instanceof Long))
                    throw FaultUtil.createInvalidType(cNameBytesReceived, Long.class,
                                                      "Invalid argument type for this member.");

                obj.bytesReceived = (Long) value;
            }
        }

        public void setBytesTransmitted(Performance.BlastAudioStatistics obj, Object value)
        {
            if(value == null)
                obj.bytesTransmitted = null;
            else {
                if (!(value instanceof Long))
                    throw FaultUtil.createInvalidType(cNameBytesTransmitted, Long.class,
                                                      "Invalid argument type for this member.");

                obj.bytesTransmitted = (Long) value;
            }
        }

        public void setMember(Performance.BlastAudioStatistics obj, String name, Object value, boolean checkReadOnly)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            // Names are matched against the prefixed forms, so with prefix "audio" only
            // "audio.bytesReceived" matches, never the bare "bytesReceived".
            if(name.equals(cNameBytesReceived)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBytesReceived(obj, value);
            }
            else if(name.equals(cNameBytesTransmitted)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBytesTransmitted(obj, value);
            }

            else if(checkReadOnly)
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Both members are treated as read-only here, so any non-empty map makes the first entry
         * throw; entries applied before the throw stay set on obj, and validate never runs.
         */
        public void update(Performance.BlastAudioStatistics obj, Map<String, Object> updates)
        {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        @Override
        public Class<Performance.BlastAudioStatistics> getDataObjectClass()
        {
            return Performance.BlastAudioStatistics.class;
        }

        @Override
        public Performance.BlastAudioStatistics create()
        {
            return new Performance.BlastAudioStatistics();
        }

        @Override
        public void read(Performance.BlastAudioStatistics obj,
                         DALEntityDefinition entityDefn,
                         DALObjectStore.DALPartialObject partialObj)
        {
            // The raw Set cast is needed because entrySet's declared element type is not
            // Map.Entry<String, Object>; reading passes checkReadOnly=false so stored values
            // bypass the read-only rule.
            Set<Map.Entry<String, Object>> entries = (Set) entityDefn.entrySet(partialObj);
            for (Map.Entry<String, Object> entry : entries) {
                // With checkReadOnly=false, unknown attribute names from the store are silently
                // ignored rather than rejected, so extra stored columns do not break loading.
                setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Performance.BlastAudioStatistics obj,
                          DALEntityDefinition entityDefn,
                          DALObjectStore.DALPartialObject partialObj)
        {
            // Each attribute is written only if the entity definition declares it, so a definition
            // lacking a member leaves that attribute out of partialObj instead of failing.
            if(entityDefn.getAttrDefn(cNameBytesReceived) != null) {
                entityDefn.setInPartialObject(partialObj, cNameBytesReceived, obj.bytesReceived);
            }
            if(entityDefn.getAttrDefn(cNameBytesTransmitted) != null) {
                entityDefn.setInPartialObject(partialObj, cNameBytesTransmitted, obj.bytesTransmitted);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived)) {
                // A null value casts without error and is returned as null; only a non-Long,
                // non-null value reaches the catch.
                try {
                    return (Long)value;
                }
                catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Long.class,
                                                      "Invalid argument type for this member.");
                }
            }

            if(name.equals(cNameBytesTransmitted)) {
                try {
                    return (Long)value;
                }
                catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Long.class,
                                                      "Invalid argument type for this member.");
                }
            }


            // Any name other than the two prefixed member names is rejected, so queries cannot
            // reference unknown attributes.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String name)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived))
                return Long.class;

            if(name.equals(cNameBytesTransmitted))
                return Long.class;

            // Unlike setMember, an unknown name here always throws, regardless of any read-only
            // flag.
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        public void validate(Performance.BlastAudioStatistics obj)
        {
            // No validation.
        }

        @Override
        public List<ChangeDescription> diff(Performance.BlastAudioStatistics origObj,
                                            Performance.BlastAudioStatistics newObj)
        {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // A field-by-field comparison

            // BlastAudioStatistics.bytesReceived: Long
            Long origLong = origObj == null ? null : origObj.bytesReceived;
            Long newLong  = newObj == null ? null : newObj.bytesReceived;

            // Only members whose values differ produce an entry, so identical objects yield an
            // empty list; every entry is MODIFY, even when one side is null.
            if (!DiffUtil.equals(origLong, newLong))
            {
                changes.add(new ChangeDescription(
                        cNameBytesReceived,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(origLong),
                        DiffUtil.objectToString(newLong)));
            }

            // BlastAudioStatistics.bytesTransmitted: Long
            Long origLong1 = origObj == null ? null : origObj.bytesTransmitted;
            Long newLong1  = newObj == null ? null : newObj.bytesTransmitted;

            if (!DiffUtil.equals(origLong1, newLong1))
            {
                changes.add(new ChangeDescription(
                        cNameBytesTransmitted,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(origLong1),
                        DiffUtil.objectToString(newLong1)));
            }

            return changes;
        }
    }

    /**
     * Maps the two Long members of BlastCDRStatistics to prefixed attribute names; behaves
     * identically to the audio variant.
     */
    public class BlastCDRStatisticsUtil implements ServerUtil<Performance.BlastCDRStatistics>  {
        private final String prefix;

        // Attribute names
        private final String cNameBytesReceived;
        private final String cNameBytesTransmitted;


        public BlastCDRStatisticsUtil() {
            this(null);
        }

        public BlastCDRStatisticsUtil(String inPrefix) {
            if (inPrefix == null)
            {
                prefix = "";
            }
            else
            {
                prefix = inPrefix + '.';
            }

            cNameBytesReceived = prefix + "bytesReceived";
            cNameBytesTransmitted = prefix + "bytesTransmitted";
        }

        public String getPrefix() {
            return prefix;
        }

        // Methods to set properties
        public void setBytesReceived(Performance.BlastCDRStatistics obj, Object value)
        {
            if(value == null)
                obj.bytesReceived = null;
            else {
                // Any non-null value that is not exactly a Long is rejected, including Integer.
                if (!(value instanceof Long))
                    throw FaultUtil.createInvalidType(cNameBytesReceived, Long.class,
                                                      "Invalid argument type for this member.");

                obj.bytesReceived = (Long) value;
            }
        }

        public void setBytesTransmitted(Performance.BlastCDRStatistics obj, Object value)
        {
            if(value == null)
                obj.bytesTransmitted = null;
            else {
                if (!(value instanceof Long))
                    throw FaultUtil.createInvalidType(cNameBytesTransmitted, Long.class,
                                                      "Invalid argument type for this member.");

                obj.bytesTransmitted = (Long) value;
            }
        }

        public void setMember(Performance.BlastCDRStatistics obj, String name, Object value, boolean checkReadOnly)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBytesReceived(obj, value);
            }
            else if(name.equals(cNameBytesTransmitted)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBytesTransmitted(obj, value);
            }

            else if(checkReadOnly)
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        /**
         * Both members are treated as read-only here, so any non-empty map makes the first entry
         * throw; entries applied before the throw stay set on obj, and validate never runs.
         */
        public void update(Performance.BlastCDRStatistics obj, Map<String, Object> updates)
        {
            for (Map.Entry<String, Object> entry : updates.entrySet()) {
                setMember(obj, entry.getKey(), entry.getValue(), true);
            }
            validate(obj);
        }

        @Override
        public Class<Performance.BlastCDRStatistics> getDataObjectClass()
        {
            return Performance.BlastCDRStatistics.class;
        }

        @Override
        public Performance.BlastCDRStatistics create()
        {
            return new Performance.BlastCDRStatistics();
        }

        @Override
        public void read(Performance.BlastCDRStatistics obj,
                         DALEntityDefinition entityDefn,
                         DALObjectStore.DALPartialObject partialObj)
        {
            // The raw Set cast is needed because entrySet's declared element type is not
            // Map.Entry<String, Object>; reading passes checkReadOnly=false so stored values
            // bypass the read-only rule.
            Set<Map.Entry<String, Object>> entries = (Set) entityDefn.entrySet(partialObj);
            for (Map.Entry<String, Object> entry : entries) {
                setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Performance.BlastCDRStatistics obj,
                          DALEntityDefinition entityDefn,
                          DALObjectStore.DALPartialObject partialObj)
        {
            // Each attribute is written only if the entity definition declares it, so a missing
            // definition skips that attribute instead of failing.
            if(entityDefn.getAttrDefn(cNameBytesReceived) != null) {
                entityDefn.setInPartialObject(partialObj, cNameBytesReceived, obj.bytesReceived);
            }
            if(entityDefn.getAttrDefn(cNameBytesTransmitted) != null) {
                entityDefn.setInPartialObject(partialObj, cNameBytesTransmitted, obj.bytesTransmitted);
            }
        }

        @Override
        public Object checkForQuery(String name, Object value)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived)) {
                // A null value casts without error and is returned as null; only a non-Long,
                // non-null value reaches the catch.
                try {
                    return (Long)value;
                }
                catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Long.class,
                                                      "Invalid argument type for this member.");
                }
            }

            if(name.equals(cNameBytesTransmitted)) {
                try {
                    return (Long)value;
                }
                catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(name, Long.class,
                                                      "Invalid argument type for this member.");
                }
            }


            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        @Override
        public Class<?> getClass(String name)
        {
            if(name == null)
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");

            if(name.equals(cNameBytesReceived))
                return Long.class;

            if(name.equals(cNameBytesTransmitted))
                return Long.class;

            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
        }

        public void validate(Performance.BlastCDRStatistics obj)
        {
            // No validation.
        }

        @Override
        public List<ChangeDescription> diff(Performance.BlastCDRStatistics origObj,
                                            Performance.BlastCDRStatistics newObj)
        {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // A field-by-field comparison

            // BlastCDRStatistics.bytesReceived: Long
            Long origLong = origObj == null ? null : origObj.bytesReceived;
            Long newLong  = newObj == null ? null : newObj.bytesReceived;

            // Only differing members produce an entry; identical objects yield an empty list.
            if (!DiffUtil.equals(origLong, newLong))
            {
                changes.add(new ChangeDescription(
                        cNameBytesReceived,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(origLong),
                        DiffUtil.objectToString(newLong)));
            }

            // BlastCDRStatistics.bytesTransmitted: Long
            Long origLong1 = origObj == null ? null : origObj.bytesTransmitted;
            Long newLong1  = newObj == null ? null : newObj.bytesTransmitted;

            if (!DiffUtil.equals(origLong1, newLong1))
            {
                changes.add(new ChangeDescription(
                        cNameBytesTransmitted,
                        ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(origLong1),
                        DiffUtil.objectToString(newLong1)));
            }

            return changes;
        }
    }
}
