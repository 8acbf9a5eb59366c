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
import java.util.Map.Entry;
import java.util.Set;

// Nested helper classes that read, write, validate and compare the blast session and
// blast imaging statistics.
public interface PerformanceUtil {

    /**
     * Maps the four Long members of a BlastSessionStatistics to attribute names, optionally nested
     * under a parent path. It converts the members from and to DAL partial objects, checks query
     * values and lists per-member changes between two instances.
     */
    public class BlastSessionStatisticsUtil implements ServerUtil<Performance.BlastSessionStatistics> {
        private final String prefix;

        private final String cNameRoundTripTime;
        private final String cNameBandwidthUplink;
        private final String cNamePacketLossUplink;
        private final String cNameBytesTransmitted;

        public BlastSessionStatisticsUtil() {
            this(null);
        }

        /**
         * A null parent gives bare names such as "roundTripTime". A parent of "stats" gives
         * "stats.roundTripTime", so one instance only matches attributes under that one path.
         */
        public BlastSessionStatisticsUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent+".";
            }

            cNameRoundTripTime = prefix+"roundTripTime";
            cNameBandwidthUplink = prefix+"bandwidthUplink";
            cNamePacketLossUplink = prefix+"packetLossUplink";
            cNameBytesTransmitted = prefix+"bytesTransmitted";
        }

        public String getPrefix() {
            return prefix;
        }

        // property roundTripTime readOnly=true optional=true

        public void setRoundTripTime(Performance.BlastSessionStatistics obj, Object value) {
            if (value == null) {
                obj.roundTripTime = null;
            } else {
                try {
                    // The cast is strict: an Integer or a String holding digits is rejected with
                    // an invalid-type fault, never widened or parsed.
                    obj.roundTripTime = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameRoundTripTime, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property bandwidthUplink readOnly=true optional=true

        public void setBandwidthUplink(Performance.BlastSessionStatistics obj, Object value) {
            if (value == null) {
                obj.bandwidthUplink = null;
            } else {
                try {
                    obj.bandwidthUplink = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameBandwidthUplink, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property packetLossUplink readOnly=true optional=true

        public void setPacketLossUplink(Performance.BlastSessionStatistics obj, Object value) {
            if (value == null) {
                obj.packetLossUplink = null;
            } else {
                try {
                    obj.packetLossUplink = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNamePacketLossUplink, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property bytesTransmitted readOnly=true optional=true

        public void setBytesTransmitted(Performance.BlastSessionStatistics obj, Object value) {
            if (value == null) {
                obj.bytesTransmitted = null;
            } else {
                try {
                    obj.bytesTransmitted = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameBytesTransmitted, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // On update, read-only and unknown members are rejected; otherwise unknown members are ignored.
        public void setMember(Performance.BlastSessionStatistics obj, String attr, Object value, boolean update) {
            // A null name is reported under the literal name "null" rather than failing with a
            // NullPointerException on equals.
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameRoundTripTime)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setRoundTripTime(obj, value);
            } else if (attr.equals(this.cNameBandwidthUplink)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setBandwidthUplink(obj, value);
            } else if (attr.equals(this.cNamePacketLossUplink)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setPacketLossUplink(obj, value);
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setBytesTransmitted(obj, value);
            } else {
                // Unknown names are ignored only outside update. This keeps reads tolerant of
                // extra attributes in the store.
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
                }
            }
        }

        /**
         * Changes are applied one at a time, so a fault part way through leaves obj holding the
         * earlier changes. Every member of this class is read-only, so any non-empty map faults on
         * its first entry. An empty map changes nothing and only runs validate.
         */
        public void update(Performance.BlastSessionStatistics obj, Map<String, Object> changes) {
            for (Entry<String, Object> entry : changes.entrySet()) {
                this.setMember(obj, entry.getKey(), entry.getValue(), true);
            }

            validate(obj);
        }

        /**
         * No cross-member rules exist, so every combination of nulls and values is accepted.
         */
        public void validate(Performance.BlastSessionStatistics obj) {
        }

        // ServerUtil

        @Override
        public Class<Performance.BlastSessionStatistics> getDataObjectClass() {
            return Performance.BlastSessionStatistics.class;
        }

        @Override
        public Performance.BlastSessionStatistics create() {
            return new Performance.BlastSessionStatistics();
        }

        @Override
        public void read(Performance.BlastSessionStatistics obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject po) {
            // The raw cast is needed because entrySet returns a type not declared with these
            // generics. Entries are assumed to carry String keys.
            @SuppressWarnings({"rawtypes","unchecked"})
            Set<? extends Entry<String, Object>> entries = (Set)ed.entrySet(po);
    
            for (Entry<String, Object> entry : entries) {
                this.setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Performance.BlastSessionStatistics obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject po) {
            // Members are written only when the entity definition declares that attribute name.
            // With a prefix, the prefixed name must be the one declared there. A null member is
            // still written when declared, so it can clear a stored value.
            if (ed.getAttrDefn(this.cNameRoundTripTime) != null) {
                ed.setInPartialObject(po, this.cNameRoundTripTime, obj.roundTripTime);
            }
            if (ed.getAttrDefn(this.cNameBandwidthUplink) != null) {
                ed.setInPartialObject(po, this.cNameBandwidthUplink, obj.bandwidthUplink);
            }
            if (ed.getAttrDefn(this.cNamePacketLossUplink) != null) {
                ed.setInPartialObject(po, this.cNamePacketLossUplink, obj.packetLossUplink);
            }
            if (ed.getAttrDefn(this.cNameBytesTransmitted) != null) {
                ed.setInPartialObject(po, this.cNameBytesTransmitted, obj.bytesTransmitted);
            }
        }

        /**
         * Unlike setMember, an unknown name always faults here, so queries cannot name attributes
         * this class does not map. A null value passes the cast and is returned as null.
         */
        @Override
        public Object checkForQuery(String attr, Object value) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameRoundTripTime)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameBandwidthUplink)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNamePacketLossUplink)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
            }
        }

        /**
         * Same name rules as checkForQuery. The returned class matches the cast each setter
         * applies.
         */
        @Override
        public Class<?> getClass(String attr) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameRoundTripTime)) {
                return Long.class;
            } else if (attr.equals(this.cNameBandwidthUplink)) {
                return Long.class;
            } else if (attr.equals(this.cNamePacketLossUplink)) {
                return Long.class;
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                return Long.class;
            } else {
                throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
            }
        }

        /**
         * A null lhs or rhs counts as all members null. Diffing null against a filled object
         * therefore reports every non-null member. Only MODIFY entries are produced, in member
         * order, and two equal objects give an empty list.
         */
        @Override
        public List<ChangeDescription> diff(Performance.BlastSessionStatistics lhs, Performance.BlastSessionStatistics rhs) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
    
            Long l0 = lhs == null ? null : lhs.roundTripTime;
            Long r0 = rhs == null ? null : rhs.roundTripTime;
            if (!DiffUtil.equals(l0, r0)) {
                result.add(new ChangeDescription(this.cNameRoundTripTime, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l0), DiffUtil.objectToString(r0)));
            }
    
            Long l1 = lhs == null ? null : lhs.bandwidthUplink;
            Long r1 = rhs == null ? null : rhs.bandwidthUplink;
            if (!DiffUtil.equals(l1, r1)) {
                result.add(new ChangeDescription(this.cNameBandwidthUplink, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l1), DiffUtil.objectToString(r1)));
            }
    
            Long l2 = lhs == null ? null : lhs.packetLossUplink;
            Long r2 = rhs == null ? null : rhs.packetLossUplink;
            if (!DiffUtil.equals(l2, r2)) {
                result.add(new ChangeDescription(this.cNamePacketLossUplink, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l2), DiffUtil.objectToString(r2)));
            }
    
            Long l3 = lhs == null ? null : lhs.bytesTransmitted;
            Long r3 = rhs == null ? null : rhs.bytesTransmitted;
            if (!DiffUtil.equals(l3, r3)) {
                result.add(new ChangeDescription(this.cNameBytesTransmitted, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l3), DiffUtil.objectToString(r3)));
            }
    
            return result;
        }
    }

    /**
     * Same scheme as BlastSessionStatisticsUtil for BlastImagingStatistics: three read-only Long
     * members and one writable String, encoderType.
     */
    public class BlastImagingStatisticsUtil implements ServerUtil<Performance.BlastImagingStatistics> {
        private final String prefix;

        private final String cNameFramesPerSecond;
        private final String cNameBytesReceived;
        private final String cNameBytesTransmitted;
        private final String cNameEncoderType;

        public BlastImagingStatisticsUtil() {
            this(null);
        }

        /**
         * With parent "img", names become "img.framesPerSecond" and so on; a null parent leaves
         * them unprefixed.
         */
        public BlastImagingStatisticsUtil(String parent) {
            if (parent == null) {
                prefix = "";
            } else {
                prefix = parent+".";
            }

            cNameFramesPerSecond = prefix+"framesPerSecond";
            cNameBytesReceived = prefix+"bytesReceived";
            // This name is the same as the one in BlastSessionStatisticsUtil. With the same
            // parent, both utils would claim the same attribute, so the parents must differ when
            // they share an entity.
            cNameBytesTransmitted = prefix+"bytesTransmitted";
            cNameEncoderType = prefix+"encoderType";
        }

        public String getPrefix() {
            return prefix;
        }

        // property framesPerSecond readOnly=true optional=true

        public void setFramesPerSecond(Performance.BlastImagingStatistics obj, Object value) {
            if (value == null) {
                obj.framesPerSecond = null;
            } else {
                try {
                    obj.framesPerSecond = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameFramesPerSecond, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property bytesReceived readOnly=true optional=true

        public void setBytesReceived(Performance.BlastImagingStatistics obj, Object value) {
            if (value == null) {
                obj.bytesReceived = null;
            } else {
                try {
                    obj.bytesReceived = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameBytesReceived, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property bytesTransmitted readOnly=true optional=true

        public void setBytesTransmitted(Performance.BlastImagingStatistics obj, Object value) {
            if (value == null) {
                obj.bytesTransmitted = null;
            } else {
                try {
                    obj.bytesTransmitted = (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameBytesTransmitted, Long.class, "Invalid argument type for this member.");
                }
            }
        }

        // property encoderType readOnly=false optional=true

        public void setEncoderType(Performance.BlastImagingStatistics obj, Object value) {
            if (value == null) {
                obj.encoderType = null;
            } else {
                try {
                    // Only a String is accepted; there is no conversion from other types, such as
                    // an enum or a number.
                    obj.encoderType = (String)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(this.cNameEncoderType, String.class, "Invalid argument type for this member.");
                }
            }
        }

        // On update, read-only and unknown members are rejected; otherwise unknown members are ignored.
        public void setMember(Performance.BlastImagingStatistics obj, String attr, Object value, boolean update) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameFramesPerSecond)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setFramesPerSecond(obj, value);
            } else if (attr.equals(this.cNameBytesReceived)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setBytesReceived(obj, value);
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Cannot update read-only member.");
                }
                setBytesTransmitted(obj, value);
            } else if (attr.equals(this.cNameEncoderType)) {
                setEncoderType(obj, value);
            } else {
                if (update) {
                    throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
                }
            }
        }

        /**
         * An update holding encoderType plus any read-only member may set encoderType before
         * faulting, depending on the map's iteration order.
         */
        public void update(Performance.BlastImagingStatistics obj, Map<String, Object> changes) {
            for (Entry<String, Object> entry : changes.entrySet()) {
                this.setMember(obj, entry.getKey(), entry.getValue(), true);
            }

            validate(obj);
        }

        /**
         * No rules on encoderType: null, empty or any other string is kept as given.
         */
        public void validate(Performance.BlastImagingStatistics obj) {
        }

        // ServerUtil

        @Override
        public Class<Performance.BlastImagingStatistics> getDataObjectClass() {
            return Performance.BlastImagingStatistics.class;
        }

        @Override
        public Performance.BlastImagingStatistics create() {
            return new Performance.BlastImagingStatistics();
        }

        @Override
        public void read(Performance.BlastImagingStatistics obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject po) {
            @SuppressWarnings({"rawtypes","unchecked"})
            Set<? extends Entry<String, Object>> entries = (Set)ed.entrySet(po);
    
            for (Entry<String, Object> entry : entries) {
                this.setMember(obj, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Performance.BlastImagingStatistics obj, DALEntityDefinition ed, DALObjectStore.DALPartialObject po) {
            if (ed.getAttrDefn(this.cNameFramesPerSecond) != null) {
                ed.setInPartialObject(po, this.cNameFramesPerSecond, obj.framesPerSecond);
            }
            if (ed.getAttrDefn(this.cNameBytesReceived) != null) {
                ed.setInPartialObject(po, this.cNameBytesReceived, obj.bytesReceived);
            }
            if (ed.getAttrDefn(this.cNameBytesTransmitted) != null) {
                ed.setInPartialObject(po, this.cNameBytesTransmitted, obj.bytesTransmitted);
            }
            if (ed.getAttrDefn(this.cNameEncoderType) != null) {
                ed.setInPartialObject(po, this.cNameEncoderType, obj.encoderType);
            }
        }

        @Override
        public Object checkForQuery(String attr, Object value) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameFramesPerSecond)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameBytesReceived)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                try {
                    return (Long)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, Long.class, "Invalid argument type for this member.");
                }
            } else if (attr.equals(this.cNameEncoderType)) {
                // A null value is returned as null, the same as for the Long members.
                try {
                    return (String)value;
                } catch (ClassCastException cause) {
                    throw FaultUtil.createInvalidType(attr, String.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String attr) {
            if (attr == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (attr.equals(this.cNameFramesPerSecond)) {
                return Long.class;
            } else if (attr.equals(this.cNameBytesReceived)) {
                return Long.class;
            } else if (attr.equals(this.cNameBytesTransmitted)) {
                return Long.class;
            } else if (attr.equals(this.cNameEncoderType)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(attr, "Invalid member name.");
            }
        }

        /**
         * encoderType is compared as a string through DiffUtil.equals, so a null value and a set
         * value count as a change. Members are reported in declaration order.
         */
        @Override
        public List<ChangeDescription> diff(Performance.BlastImagingStatistics lhs, Performance.BlastImagingStatistics rhs) {
            List<ChangeDescription> result = new ArrayList<ChangeDescription>();
    
            Long l0 = lhs == null ? null : lhs.framesPerSecond;
            Long r0 = rhs == null ? null : rhs.framesPerSecond;
            if (!DiffUtil.equals(l0, r0)) {
                result.add(new ChangeDescription(this.cNameFramesPerSecond, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l0), DiffUtil.objectToString(r0)));
            }
    
            Long l1 = lhs == null ? null : lhs.bytesReceived;
            Long r1 = rhs == null ? null : rhs.bytesReceived;
            if (!DiffUtil.equals(l1, r1)) {
                result.add(new ChangeDescription(this.cNameBytesReceived, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l1), DiffUtil.objectToString(r1)));
            }
    
            Long l2 = lhs == null ? null : lhs.bytesTransmitted;
            Long r2 = rhs == null ? null : rhs.bytesTransmitted;
            if (!DiffUtil.equals(l2, r2)) {
                result.add(new ChangeDescription(this.cNameBytesTransmitted, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l2), DiffUtil.objectToString(r2)));
            }
    
            String l3 = lhs == null ? null : lhs.encoderType;
            String r3 = rhs == null ? null : rhs.encoderType;
            if (!DiffUtil.equals(l3, r3)) {
                result.add(new ChangeDescription(this.cNameEncoderType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(l3), DiffUtil.objectToString(r3)));
            }
    
            return result;
        }
    }

}
