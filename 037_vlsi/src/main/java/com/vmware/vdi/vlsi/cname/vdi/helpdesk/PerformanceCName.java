/*
 * Builds typed path names for the fields of the helpdesk performance binding types, with one CName
 * subclass per bound type. Each subclass's xpath constructor passes its own path to CName and
 * makes every field's path by appending a dot and the field name. Nesting the classes therefore
 * yields dotted paths such as "blastPerformanceData.blastSessionStatistics.roundTripTime". The
 * no-argument constructors pass null, which makes a root whose children carry bare field names.
 * Every path is fixed at construction in a final field, and the nested subclasses build their
 * whole subtree eagerly.
 */
package com.vmware.vdi.vlsi.cname.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Holds no state of its own; it only groups the static nested name classes so that callers reach
 * them as PerformanceCName members.
 */
public class PerformanceCName {

   /**
    * Names the three usage fields of PerformanceData, each a Double leaf; for a root instance the
    * paths are just "cpu", "memory" and "disk".
    */
   public static class PerformanceDataCName extends CName<Performance.PerformanceData> {
      public final CName<java.lang.Double> cpu;
      public final CName<java.lang.Double> memory;
      public final CName<java.lang.Double> disk;

      /**
       * Delegates to the xpath constructor with null, so this object's own path is the empty
       * string and no prefix is added to the children.
       */
      public PerformanceDataCName() {
         this(null);
      }

      /**
       * Maps a null xpath to the empty path and otherwise uses the xpath as given. The suffix adds
       * the dot separator only when a prefix exists, so "perf" gives "perf.cpu" and null gives
       * "cpu". Only null drops the separator: an empty string still yields ".cpu".
       */
      @Deprecated
      public PerformanceDataCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.cpu = new CName<>(suffix + "cpu");
         this.memory = new CName<>(suffix + "memory");
         this.disk = new CName<>(suffix + "disk");
      }
   }

   /**
    * Names the single String field of ProcessFilter under the same prefix rule, so "filter" yields
    * "filter.processSessionFilter".
    */
   public static class ProcessFilterCName extends CName<Performance.ProcessFilter> {
      public final CName<String> processSessionFilter;

      public ProcessFilterCName() {
         this(null);
      }

      @Deprecated
      public ProcessFilterCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.processSessionFilter = new CName<>(suffix + "processSessionFilter");
      }
   }

   /**
    * Names the per-process fields of ProcessPerformanceData: three Double usage figures, two Long
    * identifiers and two Strings. For the same prefix, its cpu, memory and disk paths equal those
    * of PerformanceDataCName, because a path comes only from the prefix and the field name.
    */
   public static class ProcessPerformanceDataCName extends CName<Performance.ProcessPerformanceData> {
      public final CName<java.lang.Double> cpu;
      public final CName<java.lang.Double> memory;
      public final CName<java.lang.Double> disk;
      public final CName<String> name;
      public final CName<java.lang.Long> processId;
      public final CName<java.lang.Long> createTime;
      public final CName<String> userName;

      public ProcessPerformanceDataCName() {
         this(null);
      }

      /**
       * Builds all seven leaf paths from one computed suffix. A new field needs both a final
       * declaration and an assignment here, because Java requires every final field to be set by
       * the constructor.
       */
      @Deprecated
      public ProcessPerformanceDataCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.cpu = new CName<>(suffix + "cpu");
         this.memory = new CName<>(suffix + "memory");
         this.disk = new CName<>(suffix + "disk");
         this.name = new CName<>(suffix + "name");
         this.processId = new CName<>(suffix + "processId");
         this.createTime = new CName<>(suffix + "createTime");
         this.userName = new CName<>(suffix + "userName");
      }
   }

   /**
    * Names the fields of RemoteApplicationStatistics. processId is typed Long and the other four
    * are Strings; the type parameter ties each path to the value type that callers expect.
    */
   public static class RemoteApplicationStatisticsCName extends CName<Performance.RemoteApplicationStatistics> {
      public final CName<String> applicationId;
      public final CName<java.lang.Long> processId;
      public final CName<String> name;
      public final CName<String> status;
      public final CName<String> description;

      public RemoteApplicationStatisticsCName() {
         this(null);
      }

      @Deprecated
      public RemoteApplicationStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.applicationId = new CName<>(suffix + "applicationId");
         this.processId = new CName<>(suffix + "processId");
         this.name = new CName<>(suffix + "name");
         this.status = new CName<>(suffix + "status");
         this.description = new CName<>(suffix + "description");
      }
   }

   /**
    * Names the top-level fields of PerformanceInfo. The three array fields are plain CName leaves,
    * not the element name classes, so a path such as "overallPerformance" is produced but no child
    * paths such as "overallPerformance.cpu" are built from this object.
    */
   public static class PerformanceInfoCName extends CName<Performance.PerformanceInfo> {
      public final CName<java.lang.Long> timestamp;
      public final CName<Performance.PerformanceData[]> overallPerformance;
      public final CName<Performance.ProcessPerformanceData[]> processesPerformance;
      public final CName<Performance.DisplayProtocolPerformanceData[]> displayProtocolPerformance;

      public PerformanceInfoCName() {
         this(null);
      }

      @Deprecated
      public PerformanceInfoCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.timestamp = new CName<>(suffix + "timestamp");
         this.overallPerformance = new CName<>(suffix + "overallPerformance");
         this.processesPerformance = new CName<>(suffix + "processesPerformance");
         this.displayProtocolPerformance = new CName<>(suffix + "displayProtocolPerformance");
      }
   }

   /**
    * Names ten fields of a HistoricalPerformanceData sample, each a flat leaf. With prefix "h" the
    * paths run "h.timestamp", "h.overallCpu" through "h.diskLatency", with no deeper nesting.
    */
   public static class HistoricalPerformanceDataCName extends CName<Performance.HistoricalPerformanceData> {
      public final CName<java.lang.Long> timestamp;
      public final CName<java.lang.Double> overallCpu;
      public final CName<java.lang.Double> overallMemory;
      public final CName<java.lang.Double> cpu;
      public final CName<java.lang.Double> memory;
      public final CName<java.lang.Long> latency;
      public final CName<java.lang.Long> diskIops;
      public final CName<java.lang.Long> diskReadIops;
      public final CName<java.lang.Long> diskWriteIops;
      public final CName<java.lang.Long> diskLatency;

      public HistoricalPerformanceDataCName() {
         this(null);
      }

      @Deprecated
      public HistoricalPerformanceDataCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.timestamp = new CName<>(suffix + "timestamp");
         this.overallCpu = new CName<>(suffix + "overallCpu");
         this.overallMemory = new CName<>(suffix + "overallMemory");
         this.cpu = new CName<>(suffix + "cpu");
         this.memory = new CName<>(suffix + "memory");
         this.latency = new CName<>(suffix + "latency");
         this.diskIops = new CName<>(suffix + "diskIops");
         this.diskReadIops = new CName<>(suffix + "diskReadIops");
         this.diskWriteIops = new CName<>(suffix + "diskWriteIops");
         this.diskLatency = new CName<>(suffix + "diskLatency");
      }
   }

   /**
    * Tops the display-protocol subtree. Unlike the leaf classes, its two fields are themselves
    * name classes, so constructing it also constructs the Blast and PCoIP subtrees and all of
    * their leaves.
    */
   public static class DisplayProtocolPerformanceDataCName extends CName<Performance.DisplayProtocolPerformanceData> {
      public final PerformanceCName.BlastPerformanceDataCName blastPerformanceData;
      public final PerformanceCName.PcoipPerformanceDataCName pcoipPerformanceData;

      public DisplayProtocolPerformanceDataCName() {
         this(null);
      }

      @Deprecated
      public DisplayProtocolPerformanceDataCName(String xpath) {
         super(xpath == null ? "" : xpath);
         // Trace for a root instance: the suffix is "", so the Blast child receives
         // "blastPerformanceData". That child's own suffix becomes "blastPerformanceData.", and
         // its session statistics child gets "blastPerformanceData.blastSessionStatistics". That
         // child's roundTripTime leaf ends as
         // "blastPerformanceData.blastSessionStatistics.roundTripTime".
         String suffix = xpath == null ? "" : (xpath + ".");
         this.blastPerformanceData = new PerformanceCName.BlastPerformanceDataCName(suffix + "blastPerformanceData");
         this.pcoipPerformanceData = new PerformanceCName.PcoipPerformanceDataCName(suffix + "pcoipPerformanceData");
      }
   }

   /**
    * Names BlastPerformanceData: four Long leaves marked deprecated plus four nested statistics
    * name classes. The deprecated leaves are built by the same prefix rule, so their paths exist
    * alongside the nested ones.
    */
   public static class BlastPerformanceDataCName extends CName<Performance.BlastPerformanceData> {
      @Deprecated
      public final CName<java.lang.Long> estimatedThroughput;
      @Deprecated
      public final CName<java.lang.Long> estimatedFPS;
      @Deprecated
      public final CName<java.lang.Long> estimatedRTT;
      @Deprecated
      public final CName<java.lang.Long> estimatedBandwidth;
      public final PerformanceCName.BlastSessionStatisticsCName blastSessionStatistics;
      public final PerformanceCName.BlastImagingStatisticsCName blastImagingStatistics;
      public final PerformanceCName.BlastAudioStatisticsCName blastAudioStatistics;
      public final PerformanceCName.BlastCDRStatisticsCName blastCDRStatistics;

      public BlastPerformanceDataCName() {
         this(null);
      }

      @Deprecated
      public BlastPerformanceDataCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.estimatedThroughput = new CName<>(suffix + "estimatedThroughput");
         this.estimatedFPS = new CName<>(suffix + "estimatedFPS");
         this.estimatedRTT = new CName<>(suffix + "estimatedRTT");
         this.estimatedBandwidth = new CName<>(suffix + "estimatedBandwidth");
         // Each nested child gets the prefixed field name as its xpath and applies the same suffix
         // rule, so each level adds exactly one dot.
         this.blastSessionStatistics = new PerformanceCName.BlastSessionStatisticsCName(suffix + "blastSessionStatistics");
         this.blastImagingStatistics = new PerformanceCName.BlastImagingStatisticsCName(suffix + "blastImagingStatistics");
         this.blastAudioStatistics = new PerformanceCName.BlastAudioStatisticsCName(suffix + "blastAudioStatistics");
         this.blastCDRStatistics = new PerformanceCName.BlastCDRStatisticsCName(suffix + "blastCDRStatistics");
      }
   }

   /**
    * Four Long leaves for BlastSessionStatistics. Its bytesTransmitted path ends like the imaging
    * one and differs only through the segment that the parent prepends.
    */
   public static class BlastSessionStatisticsCName extends CName<Performance.BlastSessionStatistics> {
      public final CName<java.lang.Long> roundTripTime;
      public final CName<java.lang.Long> bandwidthUplink;
      public final CName<java.lang.Long> packetLossUplink;
      public final CName<java.lang.Long> bytesTransmitted;

      public BlastSessionStatisticsCName() {
         this(null);
      }

      @Deprecated
      public BlastSessionStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.roundTripTime = new CName<>(suffix + "roundTripTime");
         this.bandwidthUplink = new CName<>(suffix + "bandwidthUplink");
         this.packetLossUplink = new CName<>(suffix + "packetLossUplink");
         this.bytesTransmitted = new CName<>(suffix + "bytesTransmitted");
      }
   }

   /**
    * Leaf names for BlastImagingStatistics: three Long counters and the String encoderType.
    */
   public static class BlastImagingStatisticsCName extends CName<Performance.BlastImagingStatistics> {
      public final CName<java.lang.Long> framesPerSecond;
      public final CName<java.lang.Long> bytesReceived;
      public final CName<java.lang.Long> bytesTransmitted;
      public final CName<String> encoderType;

      public BlastImagingStatisticsCName() {
         this(null);
      }

      @Deprecated
      public BlastImagingStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.framesPerSecond = new CName<>(suffix + "framesPerSecond");
         this.bytesReceived = new CName<>(suffix + "bytesReceived");
         this.bytesTransmitted = new CName<>(suffix + "bytesTransmitted");
         this.encoderType = new CName<>(suffix + "encoderType");
      }
   }

   /**
    * Leaf names for the two byte counters of BlastAudioStatistics. The same two names appear in
    * BlastCDRStatisticsCName, and only the parent's segment tells them apart:
    * "blastAudioStatistics" versus "blastCDRStatistics".
    */
   public static class BlastAudioStatisticsCName extends CName<Performance.BlastAudioStatistics> {
      public final CName<java.lang.Long> bytesReceived;
      public final CName<java.lang.Long> bytesTransmitted;

      public BlastAudioStatisticsCName() {
         this(null);
      }

      @Deprecated
      public BlastAudioStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.bytesReceived = new CName<>(suffix + "bytesReceived");
         this.bytesTransmitted = new CName<>(suffix + "bytesTransmitted");
      }
   }

   /**
    * Builds the same two byte-counter leaves as the audio class, here bound to BlastCDRStatistics.
    */
   public static class BlastCDRStatisticsCName extends CName<Performance.BlastCDRStatistics> {
      public final CName<java.lang.Long> bytesReceived;
      public final CName<java.lang.Long> bytesTransmitted;

      public BlastCDRStatisticsCName() {
         this(null);
      }

      @Deprecated
      public BlastCDRStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.bytesReceived = new CName<>(suffix + "bytesReceived");
         this.bytesTransmitted = new CName<>(suffix + "bytesTransmitted");
      }
   }

   /**
    * Second branch of the display-protocol subtree; it builds five PCoIP statistics name classes
    * under prefixes taken from the field names.
    */
   public static class PcoipPerformanceDataCName extends CName<Performance.PcoipPerformanceData> {
      public final PerformanceCName.PcoipGeneralStatisticsCName pcoipGeneralStatistics;
      public final PerformanceCName.PcoipNetworkStatisticsCName pcoipNetworkStatistics;
      public final PerformanceCName.PcoipUSBStatisticsCName pcoipUsbStatistics;
      public final PerformanceCName.PcoipAudioStatisticsCName pcoipAudioStatistics;
      public final PerformanceCName.PcoipImagingStatisticsCName pcoipImagingStatistics;

      public PcoipPerformanceDataCName() {
         this(null);
      }

      @Deprecated
      public PcoipPerformanceDataCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.pcoipGeneralStatistics = new PerformanceCName.PcoipGeneralStatisticsCName(suffix + "pcoipGeneralStatistics");
         this.pcoipNetworkStatistics = new PerformanceCName.PcoipNetworkStatisticsCName(suffix + "pcoipNetworkStatistics");
         // The path segment is the literal "pcoipUsbStatistics", not the class name
         // PcoipUSBStatisticsCName. The path comes only from this string, so renaming the class
         // leaves the path unchanged.
         this.pcoipUsbStatistics = new PerformanceCName.PcoipUSBStatisticsCName(suffix + "pcoipUsbStatistics");
         this.pcoipAudioStatistics = new PerformanceCName.PcoipAudioStatisticsCName(suffix + "pcoipAudioStatistics");
         this.pcoipImagingStatistics = new PerformanceCName.PcoipImagingStatisticsCName(suffix + "pcoipImagingStatistics");
      }
   }

   /**
    * Seven Long leaves for PcoipGeneralStatistics; under a root display-protocol object,
    * durationSeconds resolves to "pcoipPerformanceData.pcoipGeneralStatistics.durationSeconds".
    */
   public static class PcoipGeneralStatisticsCName extends CName<Performance.PcoipGeneralStatistics> {
      public final CName<java.lang.Long> durationSeconds;
      public final CName<java.lang.Long> bytesReceived;
      public final CName<java.lang.Long> bytesSent;
      public final CName<java.lang.Long> packetsReceived;
      public final CName<java.lang.Long> packetsSent;
      public final CName<java.lang.Long> rxPacketsLost;
      public final CName<java.lang.Long> txPacketsLost;

      public PcoipGeneralStatisticsCName() {
         this(null);
      }

      @Deprecated
      public PcoipGeneralStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.durationSeconds = new CName<>(suffix + "durationSeconds");
         this.bytesReceived = new CName<>(suffix + "bytesReceived");
         this.bytesSent = new CName<>(suffix + "bytesSent");
         this.packetsReceived = new CName<>(suffix + "packetsReceived");
         this.packetsSent = new CName<>(suffix + "packetsSent");
         this.rxPacketsLost = new CName<>(suffix + "rxPacketsLost");
         this.txPacketsLost = new CName<>(suffix + "txPacketsLost");
      }
   }

   /**
    * Five Long leaves for PcoipAudioStatistics. Its byte and bandwidth names recur in the USB and
    * imaging classes, which differ only in prefix.
    */
   public static class PcoipAudioStatisticsCName extends CName<Performance.PcoipAudioStatistics> {
      public final CName<java.lang.Long> bytesReceived;
      public final CName<java.lang.Long> bytesSent;
      public final CName<java.lang.Long> rxBandwidth;
      public final CName<java.lang.Long> txBandwidth;
      public final CName<java.lang.Long> txBandwidthLimit;

      public PcoipAudioStatisticsCName() {
         this(null);
      }

      @Deprecated
      public PcoipAudioStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.bytesReceived = new CName<>(suffix + "bytesReceived");
         this.bytesSent = new CName<>(suffix + "bytesSent");
         this.rxBandwidth = new CName<>(suffix + "rxBandwidth");
         this.txBandwidth = new CName<>(suffix + "txBandwidth");
         this.txBandwidthLimit = new CName<>(suffix + "txBandwidthLimit");
      }
   }

   /**
    * Four Long leaves for PcoipUSBStatistics, reached from PcoipPerformanceDataCName under the
    * segment "pcoipUsbStatistics".
    */
   public static class PcoipUSBStatisticsCName extends CName<Performance.PcoipUSBStatistics> {
      public final CName<java.lang.Long> bytesReceived;
      public final CName<java.lang.Long> bytesSent;
      public final CName<java.lang.Long> rxBandwidth;
      public final CName<java.lang.Long> txBandwidth;

      public PcoipUSBStatisticsCName() {
         this(null);
      }

      @Deprecated
      public PcoipUSBStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.bytesReceived = new CName<>(suffix + "bytesReceived");
         this.bytesSent = new CName<>(suffix + "bytesSent");
         this.rxBandwidth = new CName<>(suffix + "rxBandwidth");
         this.txBandwidth = new CName<>(suffix + "txBandwidth");
      }
   }

   /**
    * Eleven Long leaves for PcoipImagingStatistics, the largest flat set in this group. Its first
    * four names are shared with the audio and USB classes.
    */
   public static class PcoipImagingStatisticsCName extends CName<Performance.PcoipImagingStatistics> {
      public final CName<java.lang.Long> bytesReceived;
      public final CName<java.lang.Long> bytesSent;
      public final CName<java.lang.Long> rxBandwidth;
      public final CName<java.lang.Long> txBandwidth;
      public final CName<java.lang.Long> encodedFrames;
      public final CName<java.lang.Long> activeMinimumQuality;
      public final CName<java.lang.Long> decoderCapability;
      public final CName<java.lang.Long> megapixel;
      public final CName<java.lang.Long> svgaDevTapFrames;
      public final CName<java.lang.Long> negativeAcknowledgements;
      public final CName<java.lang.Long> apex2800Offload;

      public PcoipImagingStatisticsCName() {
         this(null);
      }

      @Deprecated
      public PcoipImagingStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.bytesReceived = new CName<>(suffix + "bytesReceived");
         this.bytesSent = new CName<>(suffix + "bytesSent");
         this.rxBandwidth = new CName<>(suffix + "rxBandwidth");
         this.txBandwidth = new CName<>(suffix + "txBandwidth");
         this.encodedFrames = new CName<>(suffix + "encodedFrames");
         this.activeMinimumQuality = new CName<>(suffix + "activeMinimumQuality");
         this.decoderCapability = new CName<>(suffix + "decoderCapability");
         this.megapixel = new CName<>(suffix + "megapixel");
         this.svgaDevTapFrames = new CName<>(suffix + "svgaDevTapFrames");
         this.negativeAcknowledgements = new CName<>(suffix + "negativeAcknowledgements");
         this.apex2800Offload = new CName<>(suffix + "apex2800Offload");
      }
   }

   /**
    * Eight Long leaves for PcoipNetworkStatistics. rxBandwidth and txBandwidth repeat names used
    * elsewhere and stay distinct only through the "pcoipNetworkStatistics" prefix.
    */
   public static class PcoipNetworkStatisticsCName extends CName<Performance.PcoipNetworkStatistics> {
      public final CName<java.lang.Long> roundTripLatency;
      public final CName<java.lang.Long> rxBandwidth;
      public final CName<java.lang.Long> rxBandwidthPeak;
      public final CName<java.lang.Long> rxPacketLoss;
      public final CName<java.lang.Long> txBandwidth;
      public final CName<java.lang.Long> txBandwidthActiveLimit;
      public final CName<java.lang.Long> txBandwidthLimit;
      public final CName<java.lang.Long> txPacketLoss;

      public PcoipNetworkStatisticsCName() {
         this(null);
      }

      @Deprecated
      public PcoipNetworkStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.roundTripLatency = new CName<>(suffix + "roundTripLatency");
         this.rxBandwidth = new CName<>(suffix + "rxBandwidth");
         this.rxBandwidthPeak = new CName<>(suffix + "rxBandwidthPeak");
         this.rxPacketLoss = new CName<>(suffix + "rxPacketLoss");
         this.txBandwidth = new CName<>(suffix + "txBandwidth");
         this.txBandwidthActiveLimit = new CName<>(suffix + "txBandwidthActiveLimit");
         this.txBandwidthLimit = new CName<>(suffix + "txBandwidthLimit");
         this.txPacketLoss = new CName<>(suffix + "txPacketLoss");
      }
   }

   /**
    * Names the per-session result of remote application statistics: a SessionId leaf, an array
    * leaf and an errorMsg String. The array is a single leaf, and no
    * RemoteApplicationStatisticsCName children are built under it.
    */
   public static class SessionRemoteApplicationStatisticsCName extends CName<Performance.SessionRemoteApplicationStatistics> {
      public final CName<SessionId> sessionId;
      public final CName<Performance.RemoteApplicationStatistics[]> applicationStatistics;
      public final CName<String> errorMsg;

      public SessionRemoteApplicationStatisticsCName() {
         this(null);
      }

      @Deprecated
      public SessionRemoteApplicationStatisticsCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.sessionId = new CName<>(suffix + "sessionId");
         this.applicationStatistics = new CName<>(suffix + "applicationStatistics");
         this.errorMsg = new CName<>(suffix + "errorMsg");
      }
   }

   /**
    * Has the same shape as the remote application class, but its array leaf holds
    * HistoricalPerformanceData samples. sessionId is a single typed leaf and is not expanded into
    * SessionId's own fields.
    */
   public static class SessionHistoricalPerformanceDataCName extends CName<Performance.SessionHistoricalPerformanceData> {
      public final CName<SessionId> sessionId;
      public final CName<Performance.HistoricalPerformanceData[]> historicalPerformanceData;
      public final CName<String> errorMsg;

      public SessionHistoricalPerformanceDataCName() {
         this(null);
      }

      @Deprecated
      public SessionHistoricalPerformanceDataCName(String xpath) {
         super(xpath == null ? "" : xpath);
         String suffix = xpath == null ? "" : (xpath + ".");
         this.sessionId = new CName<>(suffix + "sessionId");
         this.historicalPerformanceData = new CName<>(suffix + "historicalPerformanceData");
         this.errorMsg = new CName<>(suffix + "errorMsg");
      }
   }
}
