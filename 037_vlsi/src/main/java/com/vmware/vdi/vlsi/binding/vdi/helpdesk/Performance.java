/*
 * Declares the helpdesk performance data model as a managed-object interface whose body holds only
 * static data classes. Each class is a bean of nullable fields with public access, getter and
 * setter pairs, and a multi-line toString. The classes nest into a tree. PerformanceInfo carries
 * arrays of overall, per-process and display-protocol samples. DisplayProtocolPerformanceData
 * splits into BlastPerformanceData and PcoipPerformanceData, which hold per-channel statistics,
 * and the two Session classes pair a SessionId with result arrays and an error text. No method
 * computes or validates anything, so any agreement between related fields is up to the caller.
 */
package com.vmware.vdi.vlsi.binding.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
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

/**
 * The interface adds no operations of its own to ManagedObject. Its body only groups the data
 * classes below under the vdi.helpdesk.Performance name given by these annotations, so callers
 * reach each nested type as Performance.X.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.helpdesk.Performance")
@managed
@wsdlName("Performance")
public interface Performance extends ManagedObject {

    /**
     * Holds the byte counters for one audio channel as two nullable Long values. Null stays
     * distinct from zero: nothing here replaces a missing value with 0, and toString prints a
     * missing value as the word null.
     */
    @versionClass(version1.class)
    @wsdlName("BlastAudioStatistics")
    @data
    @propertyOrder({
        "bytesReceived",
        "bytesTransmitted"
    })
    public static class BlastAudioStatistics extends DynamicDataImpl {

        // Fixed stream version for Java serialization. Deserialization compares it and rejects a
        // stream with a different value by throwing InvalidClassException, so changing it breaks
        // reading instances written with 1L. The suppression only mutes a compiler warning and has
        // no runtime effect.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The field is public and mutable, so code may assign it directly and skip the setter.
        // Both routes write the same field, so the setter is not the only path by which the value
        // changes.
        public Long bytesReceived;
        public Long bytesTransmitted;

        // Leaves both counters null. A fresh instance therefore prints "bytesReceived = null" and
        // "bytesTransmitted = null" until a setter or a direct assignment fills them.
        public BlastAudioStatistics() {
        }

        // Both arguments are positional Longs, so swapping them still compiles and silently stores
        // each count in the other's field. bytesReceived comes first, matching the propertyOrder
        // list and the toString order.
        public BlastAudioStatistics(Long bytesReceived, Long bytesTransmitted) {
            super();
            this.bytesReceived = bytesReceived;
            this.bytesTransmitted = bytesTransmitted;
        }

        // Returns the boxed value as stored, which may be null. Unboxing it into a primitive long
        // at the call site throws NullPointerException when the field was never set.
        @versionClass(version1.class)
        @optional
        public Long getBytesReceived() {
            return bytesReceived;
        }

        // Stores the argument without any check, so null, zero and negative numbers are all kept
        // as given. Passing null returns the field to its unset state.
        @versionClass(version1.class)
        @optional
        public void setBytesReceived(Long bytesReceived) {
            this.bytesReceived = bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesTransmitted() {
            return bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesTransmitted(Long bytesTransmitted) {
            this.bytesTransmitted = bytesTransmitted;
        }

        // Builds a bracketed, indented dump in a fixed order: a header with the type name, the
        // inherited dynamicType and dynamicProperty entries, then one line per field in
        // propertyOrder order. Every line except the last ends with a comma. For example, with
        // counters 5 and 7 the tail reads "bytesReceived = 5," then "bytesTransmitted = 7" and
        // then "}".
        @Override
        public String toString() {
            // The initial capacity follows the rule 120 plus 40 per declared property, here 120 +
            // 2 × 40 = 200. It is only a starting size: StringBuilder grows itself when a long
            // dynamic-property list pushes the text past it.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.helpdesk.BlastAudioStatistics) {\n");

            // getDynamicType is inherited from DynamicDataImpl. Its value is appended as is, so a
            // null type prints the word null rather than failing.
            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints the word null. An empty array prints an opening
            // "[" line followed directly by the closing "]", so logs still tell "absent" apart
            // from "present but empty".
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // The inherited getter is called again on each pass and in the comma test, and
                // each element becomes text through string concatenation. Concatenation yields
                // "null" for a null element instead of throwing.
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    // Each element is placed six spaces in, one level deeper than the three-space
                    // field lines. The indent helper is called with true for array elements,
                    // whereas single nested objects elsewhere in this interface pass false.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Puts a comma after every element except the last. With three elements,
                    // indexes 0 and 1 get a comma and index 2 does not, so the list never ends in
                    // a trailing separator.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // StringBuilder.append(Object) writes "null" for a missing Long, so scalar fields need
            // no null check. Only the nested objects and arrays in other classes are checked
            // before they are formatted.
            buf.append("   ").append("bytesReceived = ").append(this.bytesReceived);
            buf.append(",\n");

            buf.append("   ").append("bytesTransmitted = ").append(this.bytesTransmitted);
            // The last field ends with a bare newline instead of ",\n". A property added after it
            // must switch this line to ",\n" so that entries stay separated by exactly one comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Has the same two counters as BlastAudioStatistics but is a separate type. That keeps the
     * audio and CDR slots of BlastPerformanceData from accepting each other's objects, even though
     * the shapes match field for field.
     */
    @versionClass(version1.class)
    @wsdlName("BlastCDRStatistics")
    @data
    @propertyOrder({
        "bytesReceived",
        "bytesTransmitted"
    })
    public static class BlastCDRStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The received-byte count for this channel. No range check exists, so a negative value is
        // stored and printed unchanged.
        public Long bytesReceived;
        public Long bytesTransmitted;

        public BlastCDRStatistics() {
        }

        // Arguments follow propertyOrder order, with received bytes first and transmitted bytes
        // second. Both are Long, so the compiler cannot catch them being passed the wrong way
        // round.
        public BlastCDRStatistics(Long bytesReceived, Long bytesTransmitted) {
            super();
            this.bytesReceived = bytesReceived;
            this.bytesTransmitted = bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesReceived() {
            return bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesReceived(Long bytesReceived) {
            this.bytesReceived = bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesTransmitted() {
            return bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesTransmitted(Long bytesTransmitted) {
            this.bytesTransmitted = bytesTransmitted;
        }

        // Uses the same layout as the audio statistics dump; only the header differs. The header
        // is a fixed literal, so renaming the class would not change what this method prints.
        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.helpdesk.BlastCDRStatistics) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // The inherited dynamic-property block always comes before the class's own fields. Any
            // extra properties attached at run time therefore appear near the top of the dump, not
            // after bytesTransmitted.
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

            buf.append("   ").append("bytesReceived = ").append(this.bytesReceived);
            buf.append(",\n");

            // bytesTransmitted is the final property, so its line closes with "\n" alone and the
            // closing brace follows directly.
            buf.append("   ").append("bytesTransmitted = ").append(this.bytesTransmitted);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Imaging counters: a frame rate and two byte counts as Long, plus the encoder name as free
     * text. Nothing limits encoderType to a known set of values.
     */
    @versionClass(version1.class)
    @wsdlName("BlastImagingStatistics")
    @data
    @propertyOrder({
        "framesPerSecond",
        "bytesReceived",
        "bytesTransmitted",
        "encoderType"
    })
    public static class BlastImagingStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A Long, so it holds only whole frames per second, with no fractional part.
        public Long framesPerSecond;
        public Long bytesReceived;
        public Long bytesTransmitted;
        // Plain text with no validation. An empty string prints as "encoderType = " with nothing
        // after the equals sign, while null prints the word null, so the two can be told apart in
        // the dump.
        public String encoderType;

        public BlastImagingStatistics() {
        }

        // Four positional arguments in propertyOrder order. The first three are all Long, so
        // mixing up the frame rate and the byte counts is not caught by the compiler.
        public BlastImagingStatistics(Long framesPerSecond, Long bytesReceived, Long bytesTransmitted, String encoderType) {
            super();
            this.framesPerSecond = framesPerSecond;
            this.bytesReceived = bytesReceived;
            this.bytesTransmitted = bytesTransmitted;
            this.encoderType = encoderType;
        }

        @versionClass(version1.class)
        @optional
        public Long getFramesPerSecond() {
            return framesPerSecond;
        }

        @versionClass(version1.class)
        @optional
        public void setFramesPerSecond(Long framesPerSecond) {
            this.framesPerSecond = framesPerSecond;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesReceived() {
            return bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesReceived(Long bytesReceived) {
            this.bytesReceived = bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesTransmitted() {
            return bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesTransmitted(Long bytesTransmitted) {
            this.bytesTransmitted = bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public String getEncoderType() {
            return encoderType;
        }

        // Accepts null, which returns the encoder name to its unset state. No trimming or case
        // change is applied.
        @versionClass(version1.class)
        @optional
        public void setEncoderType(String encoderType) {
            this.encoderType = encoderType;
        }

        @Override
        public String toString() {
            // 280 = 120 + 4 × 40 for the four declared properties, under the same sizing rule as
            // the other dumps.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.helpdesk.BlastImagingStatistics) {\n");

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

            // Fields print in the order framesPerSecond, bytesReceived, bytesTransmitted,
            // encoderType, matching the propertyOrder annotation. Reordering one without the other
            // makes the dump disagree with the declared order.
            buf.append("   ").append("framesPerSecond = ").append(this.framesPerSecond);
            buf.append(",\n");

            buf.append("   ").append("bytesReceived = ").append(this.bytesReceived);
            buf.append(",\n");

            buf.append("   ").append("bytesTransmitted = ").append(this.bytesTransmitted);
            buf.append(",\n");

            // encoderType is the last entry, so it has no trailing comma. Strings are appended
            // without quotes, so a value that contains a comma or a newline can blur the layout of
            // the dump.
            buf.append("   ").append("encoderType = ").append(this.encoderType);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A flat record of display-protocol figures tagged with a SessionId. It holds scalar
     * measurements, the four Blast statistics objects, the five Pcoip statistics objects, arrays
     * of application and historical samples, and an error text. Many scalar names repeat fields of
     * the nested statistics classes, but no code here copies values between them, so a flat field
     * and its nested twin can hold different values.
     */
    @versionClass(version1.class)
    @wsdlName("BlastPerformanceData")
    @data
    @propertyOrder({
        "estimatedThroughput",
        "estimatedFPS",
        "estimatedRTT",
        "estimatedBandwidth",
        "activeMinimumQuality",
        "apex2800Offload",
        "applicationStatistics",
        "bandwidthUplink",
        "blastAudioStatistics",
        "blastCDRStatistics",
        "blastImagingStatistics",
        "blastSessionStatistics",
        "bytesReceived",
        "bytesSent",
        "bytesTransmitted",
        "decoderCapability",
        "durationSeconds",
        "encodedFrames",
        "encoderType",
        "errorMsg",
        "framesPerSecond",
        "historicalPerformanceData",
        "megapixel",
        "negativeAcknowledgements",
        "packetLossUplink",
        "packetsReceived",
        "packetsSent",
        "pcoipAudioStatistics",
        "pcoipGeneralStatistics",
        "pcoipImagingStatistics",
        "pcoipNetworkStatistics",
        "pcoipUsbStatistics",
        "roundTripLatency",
        "roundTripTime",
        "rxBandwidth",
        "rxBandwidthPeak",
        "rxPacketLoss",
        "rxPacketsLost",
        "sessionId",
        "svgaDevTapFrames",
        "txBandwidth",
        "txBandwidthActiveLimit",
        "txBandwidthLimit",
        "txPacketLoss",
        "txPacketsLost"
    })
    public static class BlastPerformanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The four estimated values lead the property order. The remaining names run
        // alphabetically from activeMinimumQuality to txPacketsLost, and the full constructor and
        // toString follow this same sequence, which a new field must also keep.
        public Long estimatedThroughput;
        public Long estimatedFPS;
        public Long estimatedRTT;
        public Long estimatedBandwidth;
        public Long activeMinimumQuality;
        public Long apex2800Offload;
        // Stores the caller's array reference, not a copy. Later writes into that array show up in
        // this record and in its toString output.
        public RemoteApplicationStatistics[] applicationStatistics;
        public Long bandwidthUplink;
        // Nested statistics objects are held by reference too. One instance assigned to two
        // records is shared, and a change made through either record is seen by both.
        public BlastAudioStatistics blastAudioStatistics;
        public BlastCDRStatistics blastCDRStatistics;
        public BlastImagingStatistics blastImagingStatistics;
        public BlastSessionStatistics blastSessionStatistics;
        // Sits beside bytesSent and bytesTransmitted. These three are separate fields with no
        // relation enforced between them; for example, bytesSent and bytesTransmitted may hold
        // different numbers.
        public Long bytesReceived;
        public Long bytesSent;
        public Long bytesTransmitted;
        public Long decoderCapability;
        public Long durationSeconds;
        public Long encodedFrames;
        public String encoderType;
        // Free text with no tie to the other fields. A record may carry both an error message and
        // measurements, and setting one never clears the other.
        public String errorMsg;
        public Long framesPerSecond;
        // An array of time-stamped samples, each with its own timestamp. No ordering by timestamp
        // is imposed here; elements are printed in array index order.
        public HistoricalPerformanceData[] historicalPerformanceData;
        public Long megapixel;
        public Long negativeAcknowledgements;
        public Long packetLossUplink;
        public Long packetsReceived;
        public Long packetsSent;
        public PcoipAudioStatistics pcoipAudioStatistics;
        public PcoipGeneralStatistics pcoipGeneralStatistics;
        public PcoipImagingStatistics pcoipImagingStatistics;
        public PcoipNetworkStatistics pcoipNetworkStatistics;
        public PcoipUSBStatistics pcoipUsbStatistics;
        public Long roundTripLatency;
        public Long roundTripTime;
        public Long rxBandwidth;
        public Long rxBandwidthPeak;
        public Long rxPacketLoss;
        public Long rxPacketsLost;
        // The SessionId type comes from the entity package. toString prints it through its own
        // toString, after a null check.
        public SessionId sessionId;
        public Long svgaDevTapFrames;
        public Long txBandwidth;
        public Long txBandwidthActiveLimit;
        public Long txBandwidthLimit;
        public Long txPacketLoss;
        public Long txPacketsLost;

        // Every field starts null, so a bare instance prints null on each line of its dump,
        // including the array and nested-object entries.
        public BlastPerformanceData() {
        }

        // Takes forty-five positional arguments in propertyOrder order, most of them Long, so the
        // compiler cannot detect two Long values passed in swapped positions. Filling only the
        // needed fields through named setters avoids counting argument positions.
        public BlastPerformanceData(Long estimatedThroughput, Long estimatedFPS, Long estimatedRTT, Long estimatedBandwidth, Long activeMinimumQuality, Long apex2800Offload, RemoteApplicationStatistics[] applicationStatistics, Long bandwidthUplink, BlastAudioStatistics blastAudioStatistics, BlastCDRStatistics blastCDRStatistics, BlastImagingStatistics blastImagingStatistics, BlastSessionStatistics blastSessionStatistics, Long bytesReceived, Long bytesSent, Long bytesTransmitted, Long decoderCapability, Long durationSeconds, Long encodedFrames, String encoderType, String errorMsg, Long framesPerSecond, HistoricalPerformanceData[] historicalPerformanceData, Long megapixel, Long negativeAcknowledgements, Long packetLossUplink, Long packetsReceived, Long packetsSent, PcoipAudioStatistics pcoipAudioStatistics, PcoipGeneralStatistics pcoipGeneralStatistics, PcoipImagingStatistics pcoipImagingStatistics, PcoipNetworkStatistics pcoipNetworkStatistics, PcoipUSBStatistics pcoipUsbStatistics, Long roundTripLatency, Long roundTripTime, Long rxBandwidth, Long rxBandwidthPeak, Long rxPacketLoss, Long rxPacketsLost, SessionId sessionId, Long svgaDevTapFrames, Long txBandwidth, Long txBandwidthActiveLimit, Long txBandwidthLimit, Long txPacketLoss, Long txPacketsLost) {
            super();
            this.estimatedThroughput = estimatedThroughput;
            this.estimatedFPS = estimatedFPS;
            this.estimatedRTT = estimatedRTT;
            this.estimatedBandwidth = estimatedBandwidth;
            this.activeMinimumQuality = activeMinimumQuality;
            this.apex2800Offload = apex2800Offload;
            this.applicationStatistics = applicationStatistics;
            this.bandwidthUplink = bandwidthUplink;
            this.blastAudioStatistics = blastAudioStatistics;
            this.blastCDRStatistics = blastCDRStatistics;
            this.blastImagingStatistics = blastImagingStatistics;
            this.blastSessionStatistics = blastSessionStatistics;
            this.bytesReceived = bytesReceived;
            this.bytesSent = bytesSent;
            this.bytesTransmitted = bytesTransmitted;
            this.decoderCapability = decoderCapability;
            this.durationSeconds = durationSeconds;
            this.encodedFrames = encodedFrames;
            this.encoderType = encoderType;
            this.errorMsg = errorMsg;
            this.framesPerSecond = framesPerSecond;
            this.historicalPerformanceData = historicalPerformanceData;
            this.megapixel = megapixel;
            this.negativeAcknowledgements = negativeAcknowledgements;
            this.packetLossUplink = packetLossUplink;
            this.packetsReceived = packetsReceived;
            this.packetsSent = packetsSent;
            this.pcoipAudioStatistics = pcoipAudioStatistics;
            this.pcoipGeneralStatistics = pcoipGeneralStatistics;
            this.pcoipImagingStatistics = pcoipImagingStatistics;
            this.pcoipNetworkStatistics = pcoipNetworkStatistics;
            this.pcoipUsbStatistics = pcoipUsbStatistics;
            this.roundTripLatency = roundTripLatency;
            this.roundTripTime = roundTripTime;
            this.rxBandwidth = rxBandwidth;
            this.rxBandwidthPeak = rxBandwidthPeak;
            this.rxPacketLoss = rxPacketLoss;
            this.rxPacketsLost = rxPacketsLost;
            this.sessionId = sessionId;
            this.svgaDevTapFrames = svgaDevTapFrames;
            this.txBandwidth = txBandwidth;
            this.txBandwidthActiveLimit = txBandwidthActiveLimit;
            this.txBandwidthLimit = txBandwidthLimit;
            this.txPacketLoss = txPacketLoss;
            this.txPacketsLost = txPacketsLost;
        }

        // Getters and setters here only read and write the matching public field. None of them
        // converts, checks or derives a value, so the getter returns exactly what was last
        // assigned, null included.
        @versionClass(version1.class)
        @optional
        public Long getEstimatedThroughput() {
            return estimatedThroughput;
        }

        @versionClass(version1.class)
        @optional
        public void setEstimatedThroughput(Long estimatedThroughput) {
            this.estimatedThroughput = estimatedThroughput;
        }

        @versionClass(version1.class)
        @optional
        public Long getEstimatedFPS() {
            return estimatedFPS;
        }

        @versionClass(version1.class)
        @optional
        public void setEstimatedFPS(Long estimatedFPS) {
            this.estimatedFPS = estimatedFPS;
        }

        @versionClass(version1.class)
        @optional
        public Long getEstimatedRTT() {
            return estimatedRTT;
        }

        @versionClass(version1.class)
        @optional
        public void setEstimatedRTT(Long estimatedRTT) {
            this.estimatedRTT = estimatedRTT;
        }

        @versionClass(version1.class)
        @optional
        public Long getEstimatedBandwidth() {
            return estimatedBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setEstimatedBandwidth(Long estimatedBandwidth) {
            this.estimatedBandwidth = estimatedBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getActiveMinimumQuality() {
            return activeMinimumQuality;
        }

        @versionClass(version1.class)
        @optional
        public void setActiveMinimumQuality(Long activeMinimumQuality) {
            this.activeMinimumQuality = activeMinimumQuality;
        }

        @versionClass(version1.class)
        @optional
        public Long getApex2800Offload() {
            return apex2800Offload;
        }

        @versionClass(version1.class)
        @optional
        public void setApex2800Offload(Long apex2800Offload) {
            this.apex2800Offload = apex2800Offload;
        }

        // The list annotation marks this property as array-valued. The getter hands back the
        // stored array itself, so writing into its elements changes this record.
        @versionClass(version1.class)
        @list
        @optional
        public RemoteApplicationStatistics[] getApplicationStatistics() {
            return applicationStatistics;
        }

        // Stores the array as given. A null argument and an empty array are kept distinct and
        // print differently in toString: the word null versus an empty bracket block.
        @versionClass(version1.class)
        @list
        @optional
        public void setApplicationStatistics(RemoteApplicationStatistics[] applicationStatistics) {
            this.applicationStatistics = applicationStatistics;
        }

        @versionClass(version1.class)
        @optional
        public Long getBandwidthUplink() {
            return bandwidthUplink;
        }

        @versionClass(version1.class)
        @optional
        public void setBandwidthUplink(Long bandwidthUplink) {
            this.bandwidthUplink = bandwidthUplink;
        }

        @versionClass(version1.class)
        @optional
        public BlastAudioStatistics getBlastAudioStatistics() {
            return blastAudioStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setBlastAudioStatistics(BlastAudioStatistics blastAudioStatistics) {
            this.blastAudioStatistics = blastAudioStatistics;
        }

        @versionClass(version1.class)
        @optional
        public BlastCDRStatistics getBlastCDRStatistics() {
            return blastCDRStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setBlastCDRStatistics(BlastCDRStatistics blastCDRStatistics) {
            this.blastCDRStatistics = blastCDRStatistics;
        }

        @versionClass(version1.class)
        @optional
        public BlastImagingStatistics getBlastImagingStatistics() {
            return blastImagingStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setBlastImagingStatistics(BlastImagingStatistics blastImagingStatistics) {
            this.blastImagingStatistics = blastImagingStatistics;
        }

        @versionClass(version1.class)
        @optional
        public BlastSessionStatistics getBlastSessionStatistics() {
            return blastSessionStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setBlastSessionStatistics(BlastSessionStatistics blastSessionStatistics) {
            this.blastSessionStatistics = blastSessionStatistics;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesReceived() {
            return bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesReceived(Long bytesReceived) {
            this.bytesReceived = bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesSent() {
            return bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesSent(Long bytesSent) {
            this.bytesSent = bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesTransmitted() {
            return bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesTransmitted(Long bytesTransmitted) {
            this.bytesTransmitted = bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public Long getDecoderCapability() {
            return decoderCapability;
        }

        @versionClass(version1.class)
        @optional
        public void setDecoderCapability(Long decoderCapability) {
            this.decoderCapability = decoderCapability;
        }

        @versionClass(version1.class)
        @optional
        public Long getDurationSeconds() {
            return durationSeconds;
        }

        @versionClass(version1.class)
        @optional
        public void setDurationSeconds(Long durationSeconds) {
            this.durationSeconds = durationSeconds;
        }

        @versionClass(version1.class)
        @optional
        public Long getEncodedFrames() {
            return encodedFrames;
        }

        @versionClass(version1.class)
        @optional
        public void setEncodedFrames(Long encodedFrames) {
            this.encodedFrames = encodedFrames;
        }

        @versionClass(version1.class)
        @optional
        public String getEncoderType() {
            return encoderType;
        }

        @versionClass(version1.class)
        @optional
        public void setEncoderType(String encoderType) {
            this.encoderType = encoderType;
        }

        @versionClass(version1.class)
        @optional
        public String getErrorMsg() {
            return errorMsg;
        }

        @versionClass(version1.class)
        @optional
        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        @versionClass(version1.class)
        @optional
        public Long getFramesPerSecond() {
            return framesPerSecond;
        }

        @versionClass(version1.class)
        @optional
        public void setFramesPerSecond(Long framesPerSecond) {
            this.framesPerSecond = framesPerSecond;
        }

        // Returns the stored sample array itself. An empty array here means "no samples supplied
        // as a list", while null prints as the word null.
        @versionClass(version1.class)
        @list
        @optional
        public HistoricalPerformanceData[] getHistoricalPerformanceData() {
            return historicalPerformanceData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setHistoricalPerformanceData(HistoricalPerformanceData[] historicalPerformanceData) {
            this.historicalPerformanceData = historicalPerformanceData;
        }

        @versionClass(version1.class)
        @optional
        public Long getMegapixel() {
            return megapixel;
        }

        @versionClass(version1.class)
        @optional
        public void setMegapixel(Long megapixel) {
            this.megapixel = megapixel;
        }

        @versionClass(version1.class)
        @optional
        public Long getNegativeAcknowledgements() {
            return negativeAcknowledgements;
        }

        @versionClass(version1.class)
        @optional
        public void setNegativeAcknowledgements(Long negativeAcknowledgements) {
            this.negativeAcknowledgements = negativeAcknowledgements;
        }

        @versionClass(version1.class)
        @optional
        public Long getPacketLossUplink() {
            return packetLossUplink;
        }

        @versionClass(version1.class)
        @optional
        public void setPacketLossUplink(Long packetLossUplink) {
            this.packetLossUplink = packetLossUplink;
        }

        @versionClass(version1.class)
        @optional
        public Long getPacketsReceived() {
            return packetsReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setPacketsReceived(Long packetsReceived) {
            this.packetsReceived = packetsReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getPacketsSent() {
            return packetsSent;
        }

        @versionClass(version1.class)
        @optional
        public void setPacketsSent(Long packetsSent) {
            this.packetsSent = packetsSent;
        }

        @versionClass(version1.class)
        @optional
        public PcoipAudioStatistics getPcoipAudioStatistics() {
            return pcoipAudioStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipAudioStatistics(PcoipAudioStatistics pcoipAudioStatistics) {
            this.pcoipAudioStatistics = pcoipAudioStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipGeneralStatistics getPcoipGeneralStatistics() {
            return pcoipGeneralStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipGeneralStatistics(PcoipGeneralStatistics pcoipGeneralStatistics) {
            this.pcoipGeneralStatistics = pcoipGeneralStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipImagingStatistics getPcoipImagingStatistics() {
            return pcoipImagingStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipImagingStatistics(PcoipImagingStatistics pcoipImagingStatistics) {
            this.pcoipImagingStatistics = pcoipImagingStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipNetworkStatistics getPcoipNetworkStatistics() {
            return pcoipNetworkStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipNetworkStatistics(PcoipNetworkStatistics pcoipNetworkStatistics) {
            this.pcoipNetworkStatistics = pcoipNetworkStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipUSBStatistics getPcoipUsbStatistics() {
            return pcoipUsbStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipUsbStatistics(PcoipUSBStatistics pcoipUsbStatistics) {
            this.pcoipUsbStatistics = pcoipUsbStatistics;
        }

        @versionClass(version1.class)
        @optional
        public Long getRoundTripLatency() {
            return roundTripLatency;
        }

        @versionClass(version1.class)
        @optional
        public void setRoundTripLatency(Long roundTripLatency) {
            this.roundTripLatency = roundTripLatency;
        }

        @versionClass(version1.class)
        @optional
        public Long getRoundTripTime() {
            return roundTripTime;
        }

        @versionClass(version1.class)
        @optional
        public void setRoundTripTime(Long roundTripTime) {
            this.roundTripTime = roundTripTime;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxBandwidth() {
            return rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setRxBandwidth(Long rxBandwidth) {
            this.rxBandwidth = rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxBandwidthPeak() {
            return rxBandwidthPeak;
        }

        @versionClass(version1.class)
        @optional
        public void setRxBandwidthPeak(Long rxBandwidthPeak) {
            this.rxBandwidthPeak = rxBandwidthPeak;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxPacketLoss() {
            return rxPacketLoss;
        }

        @versionClass(version1.class)
        @optional
        public void setRxPacketLoss(Long rxPacketLoss) {
            this.rxPacketLoss = rxPacketLoss;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxPacketsLost() {
            return rxPacketsLost;
        }

        @versionClass(version1.class)
        @optional
        public void setRxPacketsLost(Long rxPacketsLost) {
            this.rxPacketsLost = rxPacketsLost;
        }

        // Returns the stored SessionId reference, which may be null. No lookup or validation of
        // the session is done here.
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
        public Long getSvgaDevTapFrames() {
            return svgaDevTapFrames;
        }

        @versionClass(version1.class)
        @optional
        public void setSvgaDevTapFrames(Long svgaDevTapFrames) {
            this.svgaDevTapFrames = svgaDevTapFrames;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidth() {
            return txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidth(Long txBandwidth) {
            this.txBandwidth = txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidthActiveLimit() {
            return txBandwidthActiveLimit;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidthActiveLimit(Long txBandwidthActiveLimit) {
            this.txBandwidthActiveLimit = txBandwidthActiveLimit;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidthLimit() {
            return txBandwidthLimit;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidthLimit(Long txBandwidthLimit) {
            this.txBandwidthLimit = txBandwidthLimit;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxPacketLoss() {
            return txPacketLoss;
        }

        @versionClass(version1.class)
        @optional
        public void setTxPacketLoss(Long txPacketLoss) {
            this.txPacketLoss = txPacketLoss;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxPacketsLost() {
            return txPacketsLost;
        }

        @versionClass(version1.class)
        @optional
        public void setTxPacketsLost(Long txPacketsLost) {
            this.txPacketsLost = txPacketsLost;
        }

        // The largest dump in this interface. Scalar fields print directly, and the two other
        // value shapes each get their own pattern. Arrays are wrapped in a labelled bracket block
        // with one indented element per line. Nested objects are null-checked and then embedded
        // through their own toString. The final txPacketsLost line closes without a comma.
        @Override
        public String toString() {
            // 1920 = 120 + 45 × 40 for the forty-five declared properties. Embedded nested dumps
            // can push the text past this, and the builder then grows.
            StringBuilder buf = new StringBuilder(1920);

            buf.append("(vdi.helpdesk.BlastPerformanceData) {\n");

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

            buf.append("   ").append("estimatedThroughput = ").append(this.estimatedThroughput);
            buf.append(",\n");

            buf.append("   ").append("estimatedFPS = ").append(this.estimatedFPS);
            buf.append(",\n");

            buf.append("   ").append("estimatedRTT = ").append(this.estimatedRTT);
            buf.append(",\n");

            buf.append("   ").append("estimatedBandwidth = ").append(this.estimatedBandwidth);
            buf.append(",\n");

            buf.append("   ").append("activeMinimumQuality = ").append(this.activeMinimumQuality);
            buf.append(",\n");

            buf.append("   ").append("apex2800Offload = ").append(this.apex2800Offload);
            buf.append(",\n");

            // The block label uses the bare type name RemoteApplicationStatistics. Each element
            // still prints its own header with the vdi.helpdesk prefix.
            buf.append("   ").append("applicationStatistics = ");
            if (this.applicationStatistics == null)
                buf.append("null");
            else {
                buf.append("(RemoteApplicationStatistics) [\n");
                // The loop reads the field directly, not through the getter. With two elements,
                // index 0 gets a comma and index 1 does not, and each element starts on its own
                // line.
                for (int i = 0; i < this.applicationStatistics.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.applicationStatistics[i], true));
                    if (i < this.applicationStatistics.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("bandwidthUplink = ").append(this.bandwidthUplink);
            buf.append(",\n");

            buf.append("   ").append("blastAudioStatistics = ");
            // Null is checked before the indent helper is called. A missing audio object therefore
            // prints the literal null on the same line as its label.
            if (this.blastAudioStatistics == null)
                buf.append("null");
            else {
                // Called with false, and the nested dump starts right after "blastAudioStatistics
                // = " on the label line. Array elements instead start on a fresh line, six spaces
                // in.
                buf.append(StringUtil.indent("" + this.blastAudioStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("blastCDRStatistics = ");
            if (this.blastCDRStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.blastCDRStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("blastImagingStatistics = ");
            if (this.blastImagingStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.blastImagingStatistics, false));
            }
            buf.append(",\n");

            // blastSessionStatistics is the last of the four Blast objects. Its nested dump is
            // followed by ",\n", so the flat bytesReceived line begins on a new line.
            buf.append("   ").append("blastSessionStatistics = ");
            if (this.blastSessionStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.blastSessionStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("bytesReceived = ").append(this.bytesReceived);
            buf.append(",\n");

            buf.append("   ").append("bytesSent = ").append(this.bytesSent);
            buf.append(",\n");

            buf.append("   ").append("bytesTransmitted = ").append(this.bytesTransmitted);
            buf.append(",\n");

            buf.append("   ").append("decoderCapability = ").append(this.decoderCapability);
            buf.append(",\n");

            buf.append("   ").append("durationSeconds = ").append(this.durationSeconds);
            buf.append(",\n");

            buf.append("   ").append("encodedFrames = ").append(this.encodedFrames);
            buf.append(",\n");

            buf.append("   ").append("encoderType = ").append(this.encoderType);
            buf.append(",\n");

            buf.append("   ").append("errorMsg = ").append(this.errorMsg);
            buf.append(",\n");

            buf.append("   ").append("framesPerSecond = ").append(this.framesPerSecond);
            buf.append(",\n");

            // The historical samples use the same bracket-block pattern as the application
            // statistics, with the label HistoricalPerformanceData. Each sample's multi-line dump
            // is indented as a unit.
            buf.append("   ").append("historicalPerformanceData = ");
            if (this.historicalPerformanceData == null)
                buf.append("null");
            else {
                buf.append("(HistoricalPerformanceData) [\n");
                for (int i = 0; i < this.historicalPerformanceData.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.historicalPerformanceData[i], true));
                    if (i < this.historicalPerformanceData.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("megapixel = ").append(this.megapixel);
            buf.append(",\n");

            buf.append("   ").append("negativeAcknowledgements = ").append(this.negativeAcknowledgements);
            buf.append(",\n");

            buf.append("   ").append("packetLossUplink = ").append(this.packetLossUplink);
            buf.append(",\n");

            buf.append("   ").append("packetsReceived = ").append(this.packetsReceived);
            buf.append(",\n");

            buf.append("   ").append("packetsSent = ").append(this.packetsSent);
            buf.append(",\n");

            // The five Pcoip objects print one after another in alphabetical order, from audio to
            // Usb, each null-checked before the indent helper runs.
            buf.append("   ").append("pcoipAudioStatistics = ");
            if (this.pcoipAudioStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipAudioStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipGeneralStatistics = ");
            if (this.pcoipGeneralStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipGeneralStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipImagingStatistics = ");
            if (this.pcoipImagingStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipImagingStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipNetworkStatistics = ");
            if (this.pcoipNetworkStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipNetworkStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipUsbStatistics = ");
            if (this.pcoipUsbStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipUsbStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("roundTripLatency = ").append(this.roundTripLatency);
            buf.append(",\n");

            buf.append("   ").append("roundTripTime = ").append(this.roundTripTime);
            buf.append(",\n");

            buf.append("   ").append("rxBandwidth = ").append(this.rxBandwidth);
            buf.append(",\n");

            buf.append("   ").append("rxBandwidthPeak = ").append(this.rxBandwidthPeak);
            buf.append(",\n");

            buf.append("   ").append("rxPacketLoss = ").append(this.rxPacketLoss);
            buf.append(",\n");

            buf.append("   ").append("rxPacketsLost = ").append(this.rxPacketsLost);
            buf.append(",\n");

            // sessionId is formatted like the nested statistics objects and not like the scalar
            // fields, so its own multi-line output is embedded after the label.
            buf.append("   ").append("sessionId = ");
            if (this.sessionId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("svgaDevTapFrames = ").append(this.svgaDevTapFrames);
            buf.append(",\n");

            buf.append("   ").append("txBandwidth = ").append(this.txBandwidth);
            buf.append(",\n");

            buf.append("   ").append("txBandwidthActiveLimit = ").append(this.txBandwidthActiveLimit);
            buf.append(",\n");

            buf.append("   ").append("txBandwidthLimit = ").append(this.txBandwidthLimit);
            buf.append(",\n");

            buf.append("   ").append("txPacketLoss = ").append(this.txPacketLoss);
            buf.append(",\n");

            // txPacketsLost is the last property, so its line ends with "\n" and the closing brace
            // follows. A property added after it must change this line to ",\n".
            buf.append("   ").append("txPacketsLost = ").append(this.txPacketsLost);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Per-session Blast figures: round-trip time, uplink bandwidth, uplink packet loss and
     * transmitted bytes, each a nullable Long. No unit is fixed by any code here.
     */
    @versionClass(version1.class)
    @wsdlName("BlastSessionStatistics")
    @data
    @propertyOrder({
        "roundTripTime",
        "bandwidthUplink",
        "packetLossUplink",
        "bytesTransmitted"
    })
    public static class BlastSessionStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Long roundTripTime;
        public Long bandwidthUplink;
        // Stored as a Long, so it holds a whole number. Whether it is a count or a scaled rate is
        // not fixed here, and nothing range-checks it.
        public Long packetLossUplink;
        public Long bytesTransmitted;

        public BlastSessionStatistics() {
        }

        // Four Long arguments in propertyOrder order: roundTripTime, bandwidthUplink,
        // packetLossUplink, bytesTransmitted. All four share a type, so a swapped pair compiles
        // without warning.
        public BlastSessionStatistics(Long roundTripTime, Long bandwidthUplink, Long packetLossUplink, Long bytesTransmitted) {
            super();
            this.roundTripTime = roundTripTime;
            this.bandwidthUplink = bandwidthUplink;
            this.packetLossUplink = packetLossUplink;
            this.bytesTransmitted = bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public Long getRoundTripTime() {
            return roundTripTime;
        }

        @versionClass(version1.class)
        @optional
        public void setRoundTripTime(Long roundTripTime) {
            this.roundTripTime = roundTripTime;
        }

        @versionClass(version1.class)
        @optional
        public Long getBandwidthUplink() {
            return bandwidthUplink;
        }

        @versionClass(version1.class)
        @optional
        public void setBandwidthUplink(Long bandwidthUplink) {
            this.bandwidthUplink = bandwidthUplink;
        }

        @versionClass(version1.class)
        @optional
        public Long getPacketLossUplink() {
            return packetLossUplink;
        }

        @versionClass(version1.class)
        @optional
        public void setPacketLossUplink(Long packetLossUplink) {
            this.packetLossUplink = packetLossUplink;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesTransmitted() {
            return bytesTransmitted;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesTransmitted(Long bytesTransmitted) {
            this.bytesTransmitted = bytesTransmitted;
        }

        @Override
        public String toString() {
            // 280 = 120 + 4 × 40 for the four properties.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.helpdesk.BlastSessionStatistics) {\n");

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

            buf.append("   ").append("roundTripTime = ").append(this.roundTripTime);
            buf.append(",\n");

            buf.append("   ").append("bandwidthUplink = ").append(this.bandwidthUplink);
            buf.append(",\n");

            buf.append("   ").append("packetLossUplink = ").append(this.packetLossUplink);
            buf.append(",\n");

            // bytesTransmitted closes the list without a comma, so the last entry in the dump is
            // "bytesTransmitted = ..." followed by the closing brace.
            buf.append("   ").append("bytesTransmitted = ").append(this.bytesTransmitted);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pairs one Blast record with one Pcoip record. Both are optional and independent: either,
     * both or neither may be set, and nothing here requires that only one protocol be filled in.
     */
    @versionClass(version1.class)
    @wsdlName("DisplayProtocolPerformanceData")
    @data
    @propertyOrder({
        "blastPerformanceData",
        "pcoipPerformanceData"
    })
    public static class DisplayProtocolPerformanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Holds a reference to a BlastPerformanceData object, which may itself hold the full set
        // of flat and nested Blast and Pcoip figures.
        public BlastPerformanceData blastPerformanceData;
        public PcoipPerformanceData pcoipPerformanceData;

        public DisplayProtocolPerformanceData() {
        }

        // Two arguments of different types, so unlike the Long-heavy constructors, the compiler
        // rejects a swapped pair.
        public DisplayProtocolPerformanceData(BlastPerformanceData blastPerformanceData, PcoipPerformanceData pcoipPerformanceData) {
            super();
            this.blastPerformanceData = blastPerformanceData;
            this.pcoipPerformanceData = pcoipPerformanceData;
        }

        @versionClass(version1.class)
        @optional
        public BlastPerformanceData getBlastPerformanceData() {
            return blastPerformanceData;
        }

        @versionClass(version1.class)
        @optional
        public void setBlastPerformanceData(BlastPerformanceData blastPerformanceData) {
            this.blastPerformanceData = blastPerformanceData;
        }

        @versionClass(version1.class)
        @optional
        public PcoipPerformanceData getPcoipPerformanceData() {
            return pcoipPerformanceData;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipPerformanceData(PcoipPerformanceData pcoipPerformanceData) {
            this.pcoipPerformanceData = pcoipPerformanceData;
        }

        // Both children print through their own toString after a null check. Because the child
        // dumps are themselves multi-line, this output nests one level deeper for each child.
        @Override
        public String toString() {
            // 200 = 120 + 2 × 40, although each embedded child can be far longer; a
            // BlastPerformanceData child alone starts at 1920.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.helpdesk.DisplayProtocolPerformanceData) {\n");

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

            buf.append("   ").append("blastPerformanceData = ");
            if (this.blastPerformanceData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.blastPerformanceData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipPerformanceData = ");
            if (this.pcoipPerformanceData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipPerformanceData, false));
            }
            // pcoipPerformanceData is the second and final property, so its entry ends with a bare
            // newline.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * One time-stamped sample: overall and specific CPU and memory as Double, plus latency, disk
     * I/O counts and disk latency as Long. BlastPerformanceData and
     * SessionHistoricalPerformanceData hold arrays of these.
     */
    @versionClass(version1.class)
    @wsdlName("HistoricalPerformanceData")
    @data
    @propertyOrder({
        "timestamp",
        "overallCpu",
        "overallMemory",
        "cpu",
        "memory",
        "latency",
        "diskIops",
        "diskReadIops",
        "diskWriteIops",
        "diskLatency"
    })
    public static class HistoricalPerformanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A Long with no unit or epoch fixed by this code. It is stored and printed as a plain
        // number, without date formatting.
        public Long timestamp;
        // Double allows fractions, and also NaN or infinity. Those print as "NaN" or "Infinity"
        // because nothing range-checks the value.
        public Double overallCpu;
        public Double overallMemory;
        // Kept separate from overallCpu. No code derives one from the other, so the two can hold
        // unrelated values.
        public Double cpu;
        public Double memory;
        public Long latency;
        // diskIops is stored beside diskReadIops and diskWriteIops with no sum rule. For example,
        // read 30 and write 20 may sit next to a total of 45 without any complaint.
        public Long diskIops;
        public Long diskReadIops;
        public Long diskWriteIops;
        public Long diskLatency;

        public HistoricalPerformanceData() {
        }

        // Ten positional arguments: one Long, then four Doubles, then five Longs. Swaps within the
        // Double group or within the Long group compile silently.
        public HistoricalPerformanceData(Long timestamp, Double overallCpu, Double overallMemory, Double cpu, Double memory, Long latency, Long diskIops, Long diskReadIops, Long diskWriteIops, Long diskLatency) {
            super();
            this.timestamp = timestamp;
            this.overallCpu = overallCpu;
            this.overallMemory = overallMemory;
            this.cpu = cpu;
            this.memory = memory;
            this.latency = latency;
            this.diskIops = diskIops;
            this.diskReadIops = diskReadIops;
            this.diskWriteIops = diskWriteIops;
            this.diskLatency = diskLatency;
        }

        @versionClass(version1.class)
        @optional
        public Long getTimestamp() {
            return timestamp;
        }

        @versionClass(version1.class)
        @optional
        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        @versionClass(version1.class)
        @optional
        public Double getOverallCpu() {
            return overallCpu;
        }

        @versionClass(version1.class)
        @optional
        public void setOverallCpu(Double overallCpu) {
            this.overallCpu = overallCpu;
        }

        @versionClass(version1.class)
        @optional
        public Double getOverallMemory() {
            return overallMemory;
        }

        @versionClass(version1.class)
        @optional
        public void setOverallMemory(Double overallMemory) {
            this.overallMemory = overallMemory;
        }

        @versionClass(version1.class)
        @optional
        public Double getCpu() {
            return cpu;
        }

        @versionClass(version1.class)
        @optional
        public void setCpu(Double cpu) {
            this.cpu = cpu;
        }

        @versionClass(version1.class)
        @optional
        public Double getMemory() {
            return memory;
        }

        @versionClass(version1.class)
        @optional
        public void setMemory(Double memory) {
            this.memory = memory;
        }

        @versionClass(version1.class)
        @optional
        public Long getLatency() {
            return latency;
        }

        @versionClass(version1.class)
        @optional
        public void setLatency(Long latency) {
            this.latency = latency;
        }

        @versionClass(version1.class)
        @optional
        public Long getDiskIops() {
            return diskIops;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskIops(Long diskIops) {
            this.diskIops = diskIops;
        }

        @versionClass(version1.class)
        @optional
        public Long getDiskReadIops() {
            return diskReadIops;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskReadIops(Long diskReadIops) {
            this.diskReadIops = diskReadIops;
        }

        @versionClass(version1.class)
        @optional
        public Long getDiskWriteIops() {
            return diskWriteIops;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskWriteIops(Long diskWriteIops) {
            this.diskWriteIops = diskWriteIops;
        }

        @versionClass(version1.class)
        @optional
        public Long getDiskLatency() {
            return diskLatency;
        }

        @versionClass(version1.class)
        @optional
        public void setDiskLatency(Long diskLatency) {
            this.diskLatency = diskLatency;
        }

        @Override
        public String toString() {
            // 520 = 120 + 10 × 40 for the ten properties.
            StringBuilder buf = new StringBuilder(520);

            buf.append("(vdi.helpdesk.HistoricalPerformanceData) {\n");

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

            buf.append("   ").append("timestamp = ").append(this.timestamp);
            buf.append(",\n");

            // Doubles are appended through StringBuilder.append(Object), giving Java's standard
            // Double text. For example, 12.5 prints as "12.5" and 1.0E-4 keeps exponent form.
            buf.append("   ").append("overallCpu = ").append(this.overallCpu);
            buf.append(",\n");

            buf.append("   ").append("overallMemory = ").append(this.overallMemory);
            buf.append(",\n");

            buf.append("   ").append("cpu = ").append(this.cpu);
            buf.append(",\n");

            buf.append("   ").append("memory = ").append(this.memory);
            buf.append(",\n");

            buf.append("   ").append("latency = ").append(this.latency);
            buf.append(",\n");

            buf.append("   ").append("diskIops = ").append(this.diskIops);
            buf.append(",\n");

            buf.append("   ").append("diskReadIops = ").append(this.diskReadIops);
            buf.append(",\n");

            buf.append("   ").append("diskWriteIops = ").append(this.diskWriteIops);
            buf.append(",\n");

            // diskLatency is the last property, so its line ends without a comma.
            buf.append("   ").append("diskLatency = ").append(this.diskLatency);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pcoip audio counters: bytes in each direction, bandwidth in each direction, and a transmit
     * bandwidth limit, all nullable Long.
     */
    @versionClass(version1.class)
    @wsdlName("PcoipAudioStatistics")
    @data
    @propertyOrder({
        "bytesReceived",
        "bytesSent",
        "rxBandwidth",
        "txBandwidth",
        "txBandwidthLimit"
    })
    public static class PcoipAudioStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Long bytesReceived;
        public Long bytesSent;
        public Long rxBandwidth;
        public Long txBandwidth;
        // No code compares txBandwidth with this limit. A current value above the limit is stored
        // and printed as given.
        public Long txBandwidthLimit;

        public PcoipAudioStatistics() {
        }

        // Five Long arguments in propertyOrder order, ending with the limit. Passing the limit in
        // txBandwidth's position compiles silently.
        public PcoipAudioStatistics(Long bytesReceived, Long bytesSent, Long rxBandwidth, Long txBandwidth, Long txBandwidthLimit) {
            super();
            this.bytesReceived = bytesReceived;
            this.bytesSent = bytesSent;
            this.rxBandwidth = rxBandwidth;
            this.txBandwidth = txBandwidth;
            this.txBandwidthLimit = txBandwidthLimit;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesReceived() {
            return bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesReceived(Long bytesReceived) {
            this.bytesReceived = bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesSent() {
            return bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesSent(Long bytesSent) {
            this.bytesSent = bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxBandwidth() {
            return rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setRxBandwidth(Long rxBandwidth) {
            this.rxBandwidth = rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidth() {
            return txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidth(Long txBandwidth) {
            this.txBandwidth = txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidthLimit() {
            return txBandwidthLimit;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidthLimit(Long txBandwidthLimit) {
            this.txBandwidthLimit = txBandwidthLimit;
        }

        @Override
        public String toString() {
            // 320 = 120 + 5 × 40.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.helpdesk.PcoipAudioStatistics) {\n");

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

            buf.append("   ").append("bytesReceived = ").append(this.bytesReceived);
            buf.append(",\n");

            buf.append("   ").append("bytesSent = ").append(this.bytesSent);
            buf.append(",\n");

            buf.append("   ").append("rxBandwidth = ").append(this.rxBandwidth);
            buf.append(",\n");

            buf.append("   ").append("txBandwidth = ").append(this.txBandwidth);
            buf.append(",\n");

            // The limit is the last entry and has no trailing comma.
            buf.append("   ").append("txBandwidthLimit = ").append(this.txBandwidthLimit);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * General Pcoip session counters: duration, byte and packet totals in each direction, and
     * lost-packet counts in each direction.
     */
    @versionClass(version1.class)
    @wsdlName("PcoipGeneralStatistics")
    @data
    @propertyOrder({
        "durationSeconds",
        "bytesReceived",
        "bytesSent",
        "packetsReceived",
        "packetsSent",
        "rxPacketsLost",
        "txPacketsLost"
    })
    public static class PcoipGeneralStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A whole number of seconds, since the field is a Long. Nothing ties it to the byte or
        // packet totals.
        public Long durationSeconds;
        public Long bytesReceived;
        public Long bytesSent;
        public Long packetsReceived;
        public Long packetsSent;
        // Lost counts are kept beside the totals, but no loss rate is computed here. A caller who
        // divides rxPacketsLost 5 by packetsReceived 1000 gets 0.005, and must itself handle a
        // null or zero total.
        public Long rxPacketsLost;
        public Long txPacketsLost;

        public PcoipGeneralStatistics() {
        }

        // Seven Long arguments in propertyOrder order, starting with durationSeconds. Because
        // every argument is a Long, a misplaced value is caught only by reading the dump.
        public PcoipGeneralStatistics(Long durationSeconds, Long bytesReceived, Long bytesSent, Long packetsReceived, Long packetsSent, Long rxPacketsLost, Long txPacketsLost) {
            super();
            this.durationSeconds = durationSeconds;
            this.bytesReceived = bytesReceived;
            this.bytesSent = bytesSent;
            this.packetsReceived = packetsReceived;
            this.packetsSent = packetsSent;
            this.rxPacketsLost = rxPacketsLost;
            this.txPacketsLost = txPacketsLost;
        }

        @versionClass(version1.class)
        @optional
        public Long getDurationSeconds() {
            return durationSeconds;
        }

        @versionClass(version1.class)
        @optional
        public void setDurationSeconds(Long durationSeconds) {
            this.durationSeconds = durationSeconds;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesReceived() {
            return bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesReceived(Long bytesReceived) {
            this.bytesReceived = bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesSent() {
            return bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesSent(Long bytesSent) {
            this.bytesSent = bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public Long getPacketsReceived() {
            return packetsReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setPacketsReceived(Long packetsReceived) {
            this.packetsReceived = packetsReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getPacketsSent() {
            return packetsSent;
        }

        @versionClass(version1.class)
        @optional
        public void setPacketsSent(Long packetsSent) {
            this.packetsSent = packetsSent;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxPacketsLost() {
            return rxPacketsLost;
        }

        @versionClass(version1.class)
        @optional
        public void setRxPacketsLost(Long rxPacketsLost) {
            this.rxPacketsLost = rxPacketsLost;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxPacketsLost() {
            return txPacketsLost;
        }

        @versionClass(version1.class)
        @optional
        public void setTxPacketsLost(Long txPacketsLost) {
            this.txPacketsLost = txPacketsLost;
        }

        @Override
        public String toString() {
            // 400 = 120 + 7 × 40 for the seven properties.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.helpdesk.PcoipGeneralStatistics) {\n");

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

            buf.append("   ").append("durationSeconds = ").append(this.durationSeconds);
            buf.append(",\n");

            buf.append("   ").append("bytesReceived = ").append(this.bytesReceived);
            buf.append(",\n");

            buf.append("   ").append("bytesSent = ").append(this.bytesSent);
            buf.append(",\n");

            buf.append("   ").append("packetsReceived = ").append(this.packetsReceived);
            buf.append(",\n");

            buf.append("   ").append("packetsSent = ").append(this.packetsSent);
            buf.append(",\n");

            buf.append("   ").append("rxPacketsLost = ").append(this.rxPacketsLost);
            buf.append(",\n");

            // txPacketsLost is last and closes without a comma.
            buf.append("   ").append("txPacketsLost = ").append(this.txPacketsLost);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pcoip imaging counters, all Long: bytes and bandwidth each way, encoded frames, quality and
     * decoder values, a megapixel figure, tap frames, negative acknowledgements, and an offload
     * value.
     */
    @versionClass(version1.class)
    @wsdlName("PcoipImagingStatistics")
    @data
    @propertyOrder({
        "bytesReceived",
        "bytesSent",
        "rxBandwidth",
        "txBandwidth",
        "encodedFrames",
        "activeMinimumQuality",
        "decoderCapability",
        "megapixel",
        "svgaDevTapFrames",
        "negativeAcknowledgements",
        "apex2800Offload"
    })
    public static class PcoipImagingStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Long bytesReceived;
        public Long bytesSent;
        public Long rxBandwidth;
        public Long txBandwidth;
        // Counts frames as a Long total. No frame rate is derived from it here, unlike the
        // separate framesPerSecond field of the Blast imaging class.
        public Long encodedFrames;
        public Long activeMinimumQuality;
        public Long decoderCapability;
        // Stored as a Long, so any fractional part is absent.
        public Long megapixel;
        public Long svgaDevTapFrames;
        public Long negativeAcknowledgements;
        public Long apex2800Offload;

        public PcoipImagingStatistics() {
        }

        // Eleven Long arguments in propertyOrder order. Any two can be swapped without a compiler
        // error, so setters that name each field are easier to check.
        public PcoipImagingStatistics(Long bytesReceived, Long bytesSent, Long rxBandwidth, Long txBandwidth, Long encodedFrames, Long activeMinimumQuality, Long decoderCapability, Long megapixel, Long svgaDevTapFrames, Long negativeAcknowledgements, Long apex2800Offload) {
            super();
            this.bytesReceived = bytesReceived;
            this.bytesSent = bytesSent;
            this.rxBandwidth = rxBandwidth;
            this.txBandwidth = txBandwidth;
            this.encodedFrames = encodedFrames;
            this.activeMinimumQuality = activeMinimumQuality;
            this.decoderCapability = decoderCapability;
            this.megapixel = megapixel;
            this.svgaDevTapFrames = svgaDevTapFrames;
            this.negativeAcknowledgements = negativeAcknowledgements;
            this.apex2800Offload = apex2800Offload;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesReceived() {
            return bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesReceived(Long bytesReceived) {
            this.bytesReceived = bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesSent() {
            return bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesSent(Long bytesSent) {
            this.bytesSent = bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxBandwidth() {
            return rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setRxBandwidth(Long rxBandwidth) {
            this.rxBandwidth = rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidth() {
            return txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidth(Long txBandwidth) {
            this.txBandwidth = txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getEncodedFrames() {
            return encodedFrames;
        }

        @versionClass(version1.class)
        @optional
        public void setEncodedFrames(Long encodedFrames) {
            this.encodedFrames = encodedFrames;
        }

        @versionClass(version1.class)
        @optional
        public Long getActiveMinimumQuality() {
            return activeMinimumQuality;
        }

        @versionClass(version1.class)
        @optional
        public void setActiveMinimumQuality(Long activeMinimumQuality) {
            this.activeMinimumQuality = activeMinimumQuality;
        }

        @versionClass(version1.class)
        @optional
        public Long getDecoderCapability() {
            return decoderCapability;
        }

        @versionClass(version1.class)
        @optional
        public void setDecoderCapability(Long decoderCapability) {
            this.decoderCapability = decoderCapability;
        }

        @versionClass(version1.class)
        @optional
        public Long getMegapixel() {
            return megapixel;
        }

        @versionClass(version1.class)
        @optional
        public void setMegapixel(Long megapixel) {
            this.megapixel = megapixel;
        }

        @versionClass(version1.class)
        @optional
        public Long getSvgaDevTapFrames() {
            return svgaDevTapFrames;
        }

        @versionClass(version1.class)
        @optional
        public void setSvgaDevTapFrames(Long svgaDevTapFrames) {
            this.svgaDevTapFrames = svgaDevTapFrames;
        }

        @versionClass(version1.class)
        @optional
        public Long getNegativeAcknowledgements() {
            return negativeAcknowledgements;
        }

        @versionClass(version1.class)
        @optional
        public void setNegativeAcknowledgements(Long negativeAcknowledgements) {
            this.negativeAcknowledgements = negativeAcknowledgements;
        }

        @versionClass(version1.class)
        @optional
        public Long getApex2800Offload() {
            return apex2800Offload;
        }

        @versionClass(version1.class)
        @optional
        public void setApex2800Offload(Long apex2800Offload) {
            this.apex2800Offload = apex2800Offload;
        }

        @Override
        public String toString() {
            // 560 = 120 + 11 × 40 for the eleven properties.
            StringBuilder buf = new StringBuilder(560);

            buf.append("(vdi.helpdesk.PcoipImagingStatistics) {\n");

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

            buf.append("   ").append("bytesReceived = ").append(this.bytesReceived);
            buf.append(",\n");

            buf.append("   ").append("bytesSent = ").append(this.bytesSent);
            buf.append(",\n");

            buf.append("   ").append("rxBandwidth = ").append(this.rxBandwidth);
            buf.append(",\n");

            buf.append("   ").append("txBandwidth = ").append(this.txBandwidth);
            buf.append(",\n");

            buf.append("   ").append("encodedFrames = ").append(this.encodedFrames);
            buf.append(",\n");

            buf.append("   ").append("activeMinimumQuality = ").append(this.activeMinimumQuality);
            buf.append(",\n");

            buf.append("   ").append("decoderCapability = ").append(this.decoderCapability);
            buf.append(",\n");

            buf.append("   ").append("megapixel = ").append(this.megapixel);
            buf.append(",\n");

            buf.append("   ").append("svgaDevTapFrames = ").append(this.svgaDevTapFrames);
            buf.append(",\n");

            buf.append("   ").append("negativeAcknowledgements = ").append(this.negativeAcknowledgements);
            buf.append(",\n");

            // apex2800Offload is the last property, so its line ends with "\n" alone.
            buf.append("   ").append("apex2800Offload = ").append(this.apex2800Offload);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pcoip network figures: round-trip latency, receive bandwidth with its peak and packet loss,
     * and transmit bandwidth with two limits and packet loss.
     */
    @versionClass(version1.class)
    @wsdlName("PcoipNetworkStatistics")
    @data
    @propertyOrder({
        "roundTripLatency",
        "rxBandwidth",
        "rxBandwidthPeak",
        "rxPacketLoss",
        "txBandwidth",
        "txBandwidthActiveLimit",
        "txBandwidthLimit",
        "txPacketLoss"
    })
    public static class PcoipNetworkStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Long roundTripLatency;
        public Long rxBandwidth;
        public Long rxBandwidthPeak;
        public Long rxPacketLoss;
        public Long txBandwidth;
        // Two limits are stored side by side, txBandwidthActiveLimit and txBandwidthLimit. Nothing
        // requires one to be at or below the other, or compares either with txBandwidth.
        public Long txBandwidthActiveLimit;
        public Long txBandwidthLimit;
        public Long txPacketLoss;

        public PcoipNetworkStatistics() {
        }

        // Eight Long arguments in propertyOrder order. The two limits sit next to each other, in
        // sixth and seventh position, which makes that pair easy to swap unnoticed.
        public PcoipNetworkStatistics(Long roundTripLatency, Long rxBandwidth, Long rxBandwidthPeak, Long rxPacketLoss, Long txBandwidth, Long txBandwidthActiveLimit, Long txBandwidthLimit, Long txPacketLoss) {
            super();
            this.roundTripLatency = roundTripLatency;
            this.rxBandwidth = rxBandwidth;
            this.rxBandwidthPeak = rxBandwidthPeak;
            this.rxPacketLoss = rxPacketLoss;
            this.txBandwidth = txBandwidth;
            this.txBandwidthActiveLimit = txBandwidthActiveLimit;
            this.txBandwidthLimit = txBandwidthLimit;
            this.txPacketLoss = txPacketLoss;
        }

        @versionClass(version1.class)
        @optional
        public Long getRoundTripLatency() {
            return roundTripLatency;
        }

        @versionClass(version1.class)
        @optional
        public void setRoundTripLatency(Long roundTripLatency) {
            this.roundTripLatency = roundTripLatency;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxBandwidth() {
            return rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setRxBandwidth(Long rxBandwidth) {
            this.rxBandwidth = rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxBandwidthPeak() {
            return rxBandwidthPeak;
        }

        @versionClass(version1.class)
        @optional
        public void setRxBandwidthPeak(Long rxBandwidthPeak) {
            this.rxBandwidthPeak = rxBandwidthPeak;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxPacketLoss() {
            return rxPacketLoss;
        }

        @versionClass(version1.class)
        @optional
        public void setRxPacketLoss(Long rxPacketLoss) {
            this.rxPacketLoss = rxPacketLoss;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidth() {
            return txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidth(Long txBandwidth) {
            this.txBandwidth = txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidthActiveLimit() {
            return txBandwidthActiveLimit;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidthActiveLimit(Long txBandwidthActiveLimit) {
            this.txBandwidthActiveLimit = txBandwidthActiveLimit;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidthLimit() {
            return txBandwidthLimit;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidthLimit(Long txBandwidthLimit) {
            this.txBandwidthLimit = txBandwidthLimit;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxPacketLoss() {
            return txPacketLoss;
        }

        @versionClass(version1.class)
        @optional
        public void setTxPacketLoss(Long txPacketLoss) {
            this.txPacketLoss = txPacketLoss;
        }

        @Override
        public String toString() {
            // 440 = 120 + 8 × 40.
            StringBuilder buf = new StringBuilder(440);

            buf.append("(vdi.helpdesk.PcoipNetworkStatistics) {\n");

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

            buf.append("   ").append("roundTripLatency = ").append(this.roundTripLatency);
            buf.append(",\n");

            buf.append("   ").append("rxBandwidth = ").append(this.rxBandwidth);
            buf.append(",\n");

            buf.append("   ").append("rxBandwidthPeak = ").append(this.rxBandwidthPeak);
            buf.append(",\n");

            buf.append("   ").append("rxPacketLoss = ").append(this.rxPacketLoss);
            buf.append(",\n");

            buf.append("   ").append("txBandwidth = ").append(this.txBandwidth);
            buf.append(",\n");

            buf.append("   ").append("txBandwidthActiveLimit = ").append(this.txBandwidthActiveLimit);
            buf.append(",\n");

            buf.append("   ").append("txBandwidthLimit = ").append(this.txBandwidthLimit);
            buf.append(",\n");

            // txPacketLoss is the last entry and ends without a comma.
            buf.append("   ").append("txPacketLoss = ").append(this.txPacketLoss);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Groups the five Pcoip statistics objects. BlastPerformanceData has fields of the same five
     * types, so one instance can be referenced from both records at once.
     */
    @versionClass(version1.class)
    @wsdlName("PcoipPerformanceData")
    @data
    @propertyOrder({
        "pcoipAudioStatistics",
        "pcoipGeneralStatistics",
        "pcoipImagingStatistics",
        "pcoipNetworkStatistics",
        "pcoipUsbStatistics"
    })
    public static class PcoipPerformanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public PcoipAudioStatistics pcoipAudioStatistics;
        public PcoipGeneralStatistics pcoipGeneralStatistics;
        public PcoipImagingStatistics pcoipImagingStatistics;
        public PcoipNetworkStatistics pcoipNetworkStatistics;
        public PcoipUSBStatistics pcoipUsbStatistics;

        public PcoipPerformanceData() {
        }

        // Five arguments of five distinct types, so the compiler rejects a misplaced argument.
        public PcoipPerformanceData(PcoipAudioStatistics pcoipAudioStatistics, PcoipGeneralStatistics pcoipGeneralStatistics, PcoipImagingStatistics pcoipImagingStatistics, PcoipNetworkStatistics pcoipNetworkStatistics, PcoipUSBStatistics pcoipUsbStatistics) {
            super();
            this.pcoipAudioStatistics = pcoipAudioStatistics;
            this.pcoipGeneralStatistics = pcoipGeneralStatistics;
            this.pcoipImagingStatistics = pcoipImagingStatistics;
            this.pcoipNetworkStatistics = pcoipNetworkStatistics;
            this.pcoipUsbStatistics = pcoipUsbStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipAudioStatistics getPcoipAudioStatistics() {
            return pcoipAudioStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipAudioStatistics(PcoipAudioStatistics pcoipAudioStatistics) {
            this.pcoipAudioStatistics = pcoipAudioStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipGeneralStatistics getPcoipGeneralStatistics() {
            return pcoipGeneralStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipGeneralStatistics(PcoipGeneralStatistics pcoipGeneralStatistics) {
            this.pcoipGeneralStatistics = pcoipGeneralStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipImagingStatistics getPcoipImagingStatistics() {
            return pcoipImagingStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipImagingStatistics(PcoipImagingStatistics pcoipImagingStatistics) {
            this.pcoipImagingStatistics = pcoipImagingStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipNetworkStatistics getPcoipNetworkStatistics() {
            return pcoipNetworkStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipNetworkStatistics(PcoipNetworkStatistics pcoipNetworkStatistics) {
            this.pcoipNetworkStatistics = pcoipNetworkStatistics;
        }

        @versionClass(version1.class)
        @optional
        public PcoipUSBStatistics getPcoipUsbStatistics() {
            return pcoipUsbStatistics;
        }

        @versionClass(version1.class)
        @optional
        public void setPcoipUsbStatistics(PcoipUSBStatistics pcoipUsbStatistics) {
            this.pcoipUsbStatistics = pcoipUsbStatistics;
        }

        // Each of the five children is null-checked, then embedded after its label through the
        // indent helper with false. Only the last child's entry omits the trailing comma.
        @Override
        public String toString() {
            // 320 = 120 + 5 × 40. The embedded child dumps are usually what makes the builder
            // grow.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.helpdesk.PcoipPerformanceData) {\n");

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

            buf.append("   ").append("pcoipAudioStatistics = ");
            if (this.pcoipAudioStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipAudioStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipGeneralStatistics = ");
            if (this.pcoipGeneralStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipGeneralStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipImagingStatistics = ");
            if (this.pcoipImagingStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipImagingStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipNetworkStatistics = ");
            if (this.pcoipNetworkStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipNetworkStatistics, false));
            }
            buf.append(",\n");

            buf.append("   ").append("pcoipUsbStatistics = ");
            if (this.pcoipUsbStatistics == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.pcoipUsbStatistics, false));
            }
            // pcoipUsbStatistics is the last property, so a bare newline follows its block before
            // the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Pcoip USB counters: bytes and bandwidth in each direction, as four nullable Long values.
     */
    @versionClass(version1.class)
    @wsdlName("PcoipUSBStatistics")
    @data
    @propertyOrder({
        "bytesReceived",
        "bytesSent",
        "rxBandwidth",
        "txBandwidth"
    })
    public static class PcoipUSBStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Long bytesReceived;
        public Long bytesSent;
        public Long rxBandwidth;
        public Long txBandwidth;

        public PcoipUSBStatistics() {
        }

        // Four Long arguments in propertyOrder order. The bandwidth pair comes after the byte
        // pair, and a swap inside either pair compiles.
        public PcoipUSBStatistics(Long bytesReceived, Long bytesSent, Long rxBandwidth, Long txBandwidth) {
            super();
            this.bytesReceived = bytesReceived;
            this.bytesSent = bytesSent;
            this.rxBandwidth = rxBandwidth;
            this.txBandwidth = txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesReceived() {
            return bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesReceived(Long bytesReceived) {
            this.bytesReceived = bytesReceived;
        }

        @versionClass(version1.class)
        @optional
        public Long getBytesSent() {
            return bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public void setBytesSent(Long bytesSent) {
            this.bytesSent = bytesSent;
        }

        @versionClass(version1.class)
        @optional
        public Long getRxBandwidth() {
            return rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setRxBandwidth(Long rxBandwidth) {
            this.rxBandwidth = rxBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public Long getTxBandwidth() {
            return txBandwidth;
        }

        @versionClass(version1.class)
        @optional
        public void setTxBandwidth(Long txBandwidth) {
            this.txBandwidth = txBandwidth;
        }

        @Override
        public String toString() {
            // 280 = 120 + 4 × 40.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.helpdesk.PcoipUSBStatistics) {\n");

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

            buf.append("   ").append("bytesReceived = ").append(this.bytesReceived);
            buf.append(",\n");

            buf.append("   ").append("bytesSent = ").append(this.bytesSent);
            buf.append(",\n");

            buf.append("   ").append("rxBandwidth = ").append(this.rxBandwidth);
            buf.append(",\n");

            // txBandwidth closes the list without a comma.
            buf.append("   ").append("txBandwidth = ").append(this.txBandwidth);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Three Double readings for cpu, memory and disk. PerformanceInfo holds these in its
     * overallPerformance array.
     */
    @versionClass(version1.class)
    @wsdlName("PerformanceData")
    @data
    @propertyOrder({
        "cpu",
        "memory",
        "disk"
    })
    public static class PerformanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Double cpu;
        public Double memory;
        public Double disk;

        public PerformanceData() {
        }

        // Three Double arguments in the order cpu, memory, disk. A swap compiles silently because
        // all share one type.
        public PerformanceData(Double cpu, Double memory, Double disk) {
            super();
            this.cpu = cpu;
            this.memory = memory;
            this.disk = disk;
        }

        @versionClass(version1.class)
        @optional
        public Double getCpu() {
            return cpu;
        }

        @versionClass(version1.class)
        @optional
        public void setCpu(Double cpu) {
            this.cpu = cpu;
        }

        @versionClass(version1.class)
        @optional
        public Double getMemory() {
            return memory;
        }

        @versionClass(version1.class)
        @optional
        public void setMemory(Double memory) {
            this.memory = memory;
        }

        @versionClass(version1.class)
        @optional
        public Double getDisk() {
            return disk;
        }

        @versionClass(version1.class)
        @optional
        public void setDisk(Double disk) {
            this.disk = disk;
        }

        @Override
        public String toString() {
            // 240 = 120 + 3 × 40.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.helpdesk.PerformanceData) {\n");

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

            buf.append("   ").append("cpu = ").append(this.cpu);
            buf.append(",\n");

            buf.append("   ").append("memory = ").append(this.memory);
            buf.append(",\n");

            // disk is the last entry, so its line ends without a comma.
            buf.append("   ").append("disk = ").append(this.disk);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * The root of the tree: a timestamp with three arrays of overall, per-process and
     * display-protocol data. Each array can be null, empty or filled, independently of the others.
     */
    @versionClass(version1.class)
    @wsdlName("PerformanceInfo")
    @data
    @propertyOrder({
        "timestamp",
        "overallPerformance",
        "processesPerformance",
        "displayProtocolPerformance"
    })
    public static class PerformanceInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A plain Long stamp for the whole record. The nested samples may carry their own
        // timestamps, and nothing aligns them with this one.
        public Long timestamp;
        // Stored as an array reference with no copy, like the other two arrays. Element order is
        // kept as given and is the order toString prints.
        public PerformanceData[] overallPerformance;
        public ProcessPerformanceData[] processesPerformance;
        public DisplayProtocolPerformanceData[] displayProtocolPerformance;

        public PerformanceInfo() {
        }

        // One Long followed by three arrays of different element types. Only the array arguments
        // are protected against swapping by their types.
        public PerformanceInfo(Long timestamp, PerformanceData[] overallPerformance, ProcessPerformanceData[] processesPerformance, DisplayProtocolPerformanceData[] displayProtocolPerformance) {
            super();
            this.timestamp = timestamp;
            this.overallPerformance = overallPerformance;
            this.processesPerformance = processesPerformance;
            this.displayProtocolPerformance = displayProtocolPerformance;
        }

        @versionClass(version1.class)
        @optional
        public Long getTimestamp() {
            return timestamp;
        }

        @versionClass(version1.class)
        @optional
        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        @versionClass(version1.class)
        @list
        @optional
        public PerformanceData[] getOverallPerformance() {
            return overallPerformance;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setOverallPerformance(PerformanceData[] overallPerformance) {
            this.overallPerformance = overallPerformance;
        }

        @versionClass(version1.class)
        @list
        @optional
        public ProcessPerformanceData[] getProcessesPerformance() {
            return processesPerformance;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setProcessesPerformance(ProcessPerformanceData[] processesPerformance) {
            this.processesPerformance = processesPerformance;
        }

        @versionClass(version1.class)
        @list
        @optional
        public DisplayProtocolPerformanceData[] getDisplayProtocolPerformance() {
            return displayProtocolPerformance;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setDisplayProtocolPerformance(DisplayProtocolPerformanceData[] displayProtocolPerformance) {
            this.displayProtocolPerformance = displayProtocolPerformance;
        }

        // Prints the timestamp, then the three arrays, each as a labelled bracket block with one
        // indented element per line. The display-protocol block can grow very large, because each
        // element embeds full Blast and Pcoip dumps.
        @Override
        public String toString() {
            // 280 = 120 + 4 × 40.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.helpdesk.PerformanceInfo) {\n");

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

            buf.append("   ").append("timestamp = ").append(this.timestamp);
            buf.append(",\n");

            buf.append("   ").append("overallPerformance = ");
            if (this.overallPerformance == null)
                buf.append("null");
            else {
                // The block label is the bare element type name. Each element's own header carries
                // the vdi.helpdesk prefix.
                buf.append("(PerformanceData) [\n");
                for (int i = 0; i < this.overallPerformance.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.overallPerformance[i], true));
                    if (i < this.overallPerformance.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("processesPerformance = ");
            if (this.processesPerformance == null)
                buf.append("null");
            else {
                buf.append("(ProcessPerformanceData) [\n");
                for (int i = 0; i < this.processesPerformance.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.processesPerformance[i], true));
                    if (i < this.processesPerformance.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("displayProtocolPerformance = ");
            if (this.displayProtocolPerformance == null)
                buf.append("null");
            else {
                buf.append("(DisplayProtocolPerformanceData) [\n");
                for (int i = 0; i < this.displayProtocolPerformance.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.displayProtocolPerformance[i], true));
                    if (i < this.displayProtocolPerformance.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // displayProtocolPerformance is the last property, so after its block only a newline
            // comes before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds a single optional text field. No code here parses or applies it, so its syntax is set
     * by whatever reads it.
     */
    @versionClass(version1.class)
    @wsdlName("ProcessFilter")
    @data
    @propertyOrder({
        "processSessionFilter"
    })
    public static class ProcessFilter extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // May be null, empty or any text. toString prints it unquoted, so an empty value shows
        // nothing after the equals sign.
        public String processSessionFilter;

        public ProcessFilter() {
        }

        public ProcessFilter(String processSessionFilter) {
            super();
            this.processSessionFilter = processSessionFilter;
        }

        @versionClass(version1.class)
        @optional
        public String getProcessSessionFilter() {
            return processSessionFilter;
        }

        @versionClass(version1.class)
        @optional
        public void setProcessSessionFilter(String processSessionFilter) {
            this.processSessionFilter = processSessionFilter;
        }

        @Override
        public String toString() {
            // 160 = 120 + 1 × 40 for the single property.
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.helpdesk.ProcessFilter) {\n");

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

            buf.append("   ").append("processSessionFilter = ").append(this.processSessionFilter);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Figures for one process: cpu, memory and disk as Double, a name, a numeric process id, a
     * creation time and a user name.
     */
    @versionClass(version1.class)
    @wsdlName("ProcessPerformanceData")
    @data
    @propertyOrder({
        "cpu",
        "memory",
        "disk",
        "name",
        "processId",
        "createTime",
        "userName"
    })
    public static class ProcessPerformanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public Double cpu;
        public Double memory;
        public Double disk;
        public String name;
        // A Long process id. No uniqueness is enforced, so an array may hold two entries with the
        // same id.
        public Long processId;
        // A Long with no unit or epoch fixed here, printed as a raw number.
        public Long createTime;
        public String userName;

        public ProcessPerformanceData() {
        }

        // Seven arguments: three Doubles, a String, two Longs, then a String. The Double group and
        // the adjacent processId and createTime pair can each be swapped without a compiler error.
        public ProcessPerformanceData(Double cpu, Double memory, Double disk, String name, Long processId, Long createTime, String userName) {
            super();
            this.cpu = cpu;
            this.memory = memory;
            this.disk = disk;
            this.name = name;
            this.processId = processId;
            this.createTime = createTime;
            this.userName = userName;
        }

        @versionClass(version1.class)
        @optional
        public Double getCpu() {
            return cpu;
        }

        @versionClass(version1.class)
        @optional
        public void setCpu(Double cpu) {
            this.cpu = cpu;
        }

        @versionClass(version1.class)
        @optional
        public Double getMemory() {
            return memory;
        }

        @versionClass(version1.class)
        @optional
        public void setMemory(Double memory) {
            this.memory = memory;
        }

        @versionClass(version1.class)
        @optional
        public Double getDisk() {
            return disk;
        }

        @versionClass(version1.class)
        @optional
        public void setDisk(Double disk) {
            this.disk = disk;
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
        public Long getProcessId() {
            return processId;
        }

        @versionClass(version1.class)
        @optional
        public void setProcessId(Long processId) {
            this.processId = processId;
        }

        @versionClass(version1.class)
        @optional
        public Long getCreateTime() {
            return createTime;
        }

        @versionClass(version1.class)
        @optional
        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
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

        @Override
        public String toString() {
            // 400 = 120 + 7 × 40.
            StringBuilder buf = new StringBuilder(400);

            buf.append("(vdi.helpdesk.ProcessPerformanceData) {\n");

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

            buf.append("   ").append("cpu = ").append(this.cpu);
            buf.append(",\n");

            buf.append("   ").append("memory = ").append(this.memory);
            buf.append(",\n");

            buf.append("   ").append("disk = ").append(this.disk);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("processId = ").append(this.processId);
            buf.append(",\n");

            buf.append("   ").append("createTime = ").append(this.createTime);
            buf.append(",\n");

            // userName is the last entry and closes without a comma. Strings are printed unquoted,
            // so a name containing spaces runs straight into the line.
            buf.append("   ").append("userName = ").append(this.userName);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Describes one remote application: a text id, a numeric process id, a name, a status and a
     * description.
     */
    @versionClass(version1.class)
    @wsdlName("RemoteApplicationStatistics")
    @data
    @propertyOrder({
        "applicationId",
        "processId",
        "name",
        "status",
        "description"
    })
    public static class RemoteApplicationStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The application id is text, while processId is numeric. No code here relates them, or
        // checks that either is present.
        public String applicationId;
        public Long processId;
        public String name;
        // Free text with no fixed set of values. Comparing statuses is left to callers and depends
        // on exact spelling, since nothing normalises the value.
        public String status;
        public String description;

        public RemoteApplicationStatistics() {
        }

        // Five arguments: a String, a Long, then three Strings. Name, status and description can
        // be swapped among themselves without a compiler error.
        public RemoteApplicationStatistics(String applicationId, Long processId, String name, String status, String description) {
            super();
            this.applicationId = applicationId;
            this.processId = processId;
            this.name = name;
            this.status = status;
            this.description = description;
        }

        @versionClass(version1.class)
        @optional
        public String getApplicationId() {
            return applicationId;
        }

        @versionClass(version1.class)
        @optional
        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        @versionClass(version1.class)
        @optional
        public Long getProcessId() {
            return processId;
        }

        @versionClass(version1.class)
        @optional
        public void setProcessId(Long processId) {
            this.processId = processId;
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
        public String getStatus() {
            return status;
        }

        @versionClass(version1.class)
        @optional
        public void setStatus(String status) {
            this.status = status;
        }

        @versionClass(version1.class)
        @optional
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            // 320 = 120 + 5 × 40.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.helpdesk.RemoteApplicationStatistics) {\n");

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

            buf.append("   ").append("applicationId = ").append(this.applicationId);
            buf.append(",\n");

            buf.append("   ").append("processId = ").append(this.processId);
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("status = ").append(this.status);
            buf.append(",\n");

            // description is the last property, so its line ends with "\n" alone.
            buf.append("   ").append("description = ").append(this.description);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Wraps one session's historical samples with its SessionId and an error text. The error and
     * the sample array are independent, so a record can carry both.
     */
    @versionClass(version1.class)
    @wsdlName("SessionHistoricalPerformanceData")
    @data
    @propertyOrder({
        "sessionId",
        "historicalPerformanceData",
        "errorMsg"
    })
    public static class SessionHistoricalPerformanceData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // A null-checked reference, printed through the SessionId type's own toString.
        public SessionId sessionId;
        public HistoricalPerformanceData[] historicalPerformanceData;
        // Independent of the sample array. A non-null message does not clear the samples, and a
        // null message does not guarantee that samples are present.
        public String errorMsg;

        public SessionHistoricalPerformanceData() {
        }

        // Three arguments of distinct types, so the compiler catches a misplaced one.
        public SessionHistoricalPerformanceData(SessionId sessionId, HistoricalPerformanceData[] historicalPerformanceData, String errorMsg) {
            super();
            this.sessionId = sessionId;
            this.historicalPerformanceData = historicalPerformanceData;
            this.errorMsg = errorMsg;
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
        @list
        @optional
        public HistoricalPerformanceData[] getHistoricalPerformanceData() {
            return historicalPerformanceData;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setHistoricalPerformanceData(HistoricalPerformanceData[] historicalPerformanceData) {
            this.historicalPerformanceData = historicalPerformanceData;
        }

        @versionClass(version1.class)
        @optional
        public String getErrorMsg() {
            return errorMsg;
        }

        @versionClass(version1.class)
        @optional
        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            // 240 = 120 + 3 × 40.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.helpdesk.SessionHistoricalPerformanceData) {\n");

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

            // The session id prints before the sample block, so each dump shows which session the
            // following samples belong to.
            buf.append("   ").append("sessionId = ");
            if (this.sessionId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("historicalPerformanceData = ");
            if (this.historicalPerformanceData == null)
                buf.append("null");
            else {
                buf.append("(HistoricalPerformanceData) [\n");
                for (int i = 0; i < this.historicalPerformanceData.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.historicalPerformanceData[i], true));
                    if (i < this.historicalPerformanceData.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("errorMsg = ").append(this.errorMsg);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Wraps one session's remote-application statistics with its SessionId and an error text. It
     * has the same shape as the historical wrapper, with a different array element type.
     */
    @versionClass(version1.class)
    @wsdlName("SessionRemoteApplicationStatistics")
    @data
    @propertyOrder({
        "sessionId",
        "applicationStatistics",
        "errorMsg"
    })
    public static class SessionRemoteApplicationStatistics extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public SessionId sessionId;
        public RemoteApplicationStatistics[] applicationStatistics;
        public String errorMsg;

        public SessionRemoteApplicationStatistics() {
        }

        // Three arguments of distinct types, so a misplaced argument fails to compile.
        public SessionRemoteApplicationStatistics(SessionId sessionId, RemoteApplicationStatistics[] applicationStatistics, String errorMsg) {
            super();
            this.sessionId = sessionId;
            this.applicationStatistics = applicationStatistics;
            this.errorMsg = errorMsg;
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
        @list
        @optional
        public RemoteApplicationStatistics[] getApplicationStatistics() {
            return applicationStatistics;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setApplicationStatistics(RemoteApplicationStatistics[] applicationStatistics) {
            this.applicationStatistics = applicationStatistics;
        }

        @versionClass(version1.class)
        @optional
        public String getErrorMsg() {
            return errorMsg;
        }

        @versionClass(version1.class)
        @optional
        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            // 240 = 120 + 3 × 40.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.helpdesk.SessionRemoteApplicationStatistics) {\n");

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

            buf.append("   ").append("sessionId = ");
            if (this.sessionId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.sessionId, false));
            }
            buf.append(",\n");

            // The application block is printed like the same field in BlastPerformanceData. A null
            // array prints null, and an empty array prints brackets with nothing between them.
            buf.append("   ").append("applicationStatistics = ");
            if (this.applicationStatistics == null)
                buf.append("null");
            else {
                buf.append("(RemoteApplicationStatistics) [\n");
                for (int i = 0; i < this.applicationStatistics.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.applicationStatistics[i], true));
                    if (i < this.applicationStatistics.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // errorMsg is the last property, so its line ends without a comma, and the closing
            // brace follows.
            buf.append("   ").append("errorMsg = ").append(this.errorMsg);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
