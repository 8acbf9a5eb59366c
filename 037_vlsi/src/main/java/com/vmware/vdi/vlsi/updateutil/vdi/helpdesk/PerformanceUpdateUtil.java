package com.vmware.vdi.vlsi.updateutil.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Update helper classes for fields inside Performance.
 */
public class PerformanceUpdateUtil {
   /**
    * Update helper class for PerformanceData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class PerformanceDataUpdateUtil {

      private String prefix;
      /**
       * This helper has no setters, so it never writes to the map.
       */
      private Map<String, Object> updates;

      public PerformanceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         // The prefix defaults to "" and the map defaults to a private HashMap, which the caller
         // cannot reach when it passes null.
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for ProcessFilter class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class ProcessFilterUpdateUtil {

      private String prefix;
      /**
       * There are no setters here. The constructor only stores the prefix and the map.
       */
      private Map<String, Object> updates;

      public ProcessFilterUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for ProcessPerformanceData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class ProcessPerformanceDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public ProcessPerformanceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for RemoteApplicationStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class RemoteApplicationStatisticsUpdateUtil {

      private String prefix;
      /**
       * There are no setters here. The constructor only stores the prefix and the map.
       */
      private Map<String, Object> updates;

      public RemoteApplicationStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for PerformanceInfo class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class PerformanceInfoUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public PerformanceInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for HistoricalPerformanceData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class HistoricalPerformanceDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public HistoricalPerformanceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for DisplayProtocolPerformanceData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class DisplayProtocolPerformanceDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public DisplayProtocolPerformanceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for BlastPerformanceData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class BlastPerformanceDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public BlastPerformanceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for BlastSessionStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class BlastSessionStatisticsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public BlastSessionStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for BlastImagingStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class BlastImagingStatisticsUpdateUtil {

      private String prefix;
      /**
       * This map is shared with the caller. Keys are this helper's prefix followed by a field
       * name.
       */
      private Map<String, Object> updates;

      public BlastImagingStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets encoderType.
       *
       * @param encoderType the encoderType to set.
       */
      public void setEncoderType(String encoderType) {
         // A null encoderType is stored as a null entry, not skipped.
         updates.put(prefix + "encoderType", encoderType);
      }
   }

   /**
    * Update helper class for BlastAudioStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class BlastAudioStatisticsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public BlastAudioStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for BlastCDRStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class BlastCDRStatisticsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public BlastCDRStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for PcoipPerformanceData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class PcoipPerformanceDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public PcoipPerformanceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for PcoipGeneralStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class PcoipGeneralStatisticsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public PcoipGeneralStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for PcoipAudioStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class PcoipAudioStatisticsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public PcoipAudioStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for PcoipUSBStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class PcoipUSBStatisticsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public PcoipUSBStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for PcoipImagingStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class PcoipImagingStatisticsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public PcoipImagingStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for PcoipNetworkStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class PcoipNetworkStatisticsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public PcoipNetworkStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }
   }

   /**
    * Update helper class for SessionRemoteApplicationStatistics class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class SessionRemoteApplicationStatisticsUpdateUtil {

      private String prefix;
      /**
       * This map is shared with the caller, and keys are this helper's prefix followed by a field
       * name.
       */
      private Map<String, Object> updates;

      public SessionRemoteApplicationStatisticsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets sessionId.
       *
       * @param sessionId the sessionId to set.
       */
      public void setSessionId(SessionId sessionId) {
         updates.put(prefix + "sessionId", sessionId);
      }

      /** Sets applicationStatistics.
       *
       * @param applicationStatistics the applicationStatistics to set.
       */
      public void setApplicationStatistics(List<Performance.RemoteApplicationStatistics> applicationStatistics) {
         // A null or empty list stores null, not a zero-length array.
         Performance.RemoteApplicationStatistics[] data = null;
         if (applicationStatistics != null && applicationStatistics.size() != 0) {
            // The array is sized from size() and then filled in the list's iteration order.
            data = new Performance.RemoteApplicationStatistics[applicationStatistics.size()];
            int j = 0;
            for (Performance.RemoteApplicationStatistics element : applicationStatistics) {
               data[j] = element;
               j++;
            }
         }
         updates.put(prefix + "applicationStatistics", data);
      }

      /** Sets applicationStatistics.
       *
       * @param applicationStatistics the applicationStatistics to set.
       */
      public void setApplicationStatistics(Performance.RemoteApplicationStatistics[] applicationStatistics) {
         // The array is stored as given, with no copy. An empty array stays empty rather than
         // becoming null.
         updates.put(prefix + "applicationStatistics", applicationStatistics);
      }

      /** Sets errorMsg.
       *
       * @param errorMsg the errorMsg to set.
       */
      public void setErrorMsg(String errorMsg) {
         updates.put(prefix + "errorMsg", errorMsg);
      }
   }

   /**
    * Update helper class for SessionHistoricalPerformanceData class.
    * The updates are kept track of by being put inside of a Map given upon construction.
    */
   public static class SessionHistoricalPerformanceDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public SessionHistoricalPerformanceDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null) ? "" : prefix;

         // Create our own hash map if we have none given.
         this.updates = (updates == null) ? new HashMap<>() : updates;
      }

      /** Sets sessionId.
       *
       * @param sessionId the sessionId to set.
       */
      public void setSessionId(SessionId sessionId) {
         updates.put(prefix + "sessionId", sessionId);
      }

      /** Sets historicalPerformanceData.
       *
       * @param historicalPerformanceData the historicalPerformanceData to set.
       */
      public void setHistoricalPerformanceData(List<Performance.HistoricalPerformanceData> historicalPerformanceData) {
         // A null or empty list stores null; otherwise the elements are copied in list order into
         // a new array.
         Performance.HistoricalPerformanceData[] data = null;
         if (historicalPerformanceData != null && historicalPerformanceData.size() != 0) {
            data = new Performance.HistoricalPerformanceData[historicalPerformanceData.size()];
            int j = 0;
            for (Performance.HistoricalPerformanceData element : historicalPerformanceData) {
               data[j] = element;
               j++;
            }
         }
         updates.put(prefix + "historicalPerformanceData", data);
      }

      /** Sets historicalPerformanceData.
       *
       * @param historicalPerformanceData the historicalPerformanceData to set.
       */
      public void setHistoricalPerformanceData(Performance.HistoricalPerformanceData[] historicalPerformanceData) {
         // The array is stored as given, with no copy and no conversion of empty to null.
         updates.put(prefix + "historicalPerformanceData", historicalPerformanceData);
      }

      /** Sets errorMsg.
       *
       * @param errorMsg the errorMsg to set.
       */
      public void setErrorMsg(String errorMsg) {
         // A null errorMsg is stored as an explicit null entry.
         updates.put(prefix + "errorMsg", errorMsg);
      }
   }
}
