package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipAudioStatistics;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipUSBStatistics;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface PerformanceUtil {

   /**
    * Maps the five Long members of PcoipAudioStatistics to attribute names and back. The names
    * carry an optional prefix so that the same statistics can sit inside a larger entity under a
    * dotted path.
    */
   public static class PcoipAudioStatisticsUtil implements ServerUtil<PcoipAudioStatistics> {

      final private String prefix;

      private final String cNameBytesReceived;
      private final String cNameBytesSent;
      private final String cNameRxBandwidth;
      private final String cNameTxBandwidth;
      private final String cNameTxBandwidthLimit;


      public PcoipAudioStatisticsUtil() {
         this(null);
      }

      /**
       * A null prefixName gives bare member names. Any other value is joined with a dot, so the
       * prefix "audio" yields keys such as "audio.bytesReceived". An empty string still adds the
       * dot, giving ".bytesReceived".
       */
      public PcoipAudioStatisticsUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }

         // These full names are the only keys that setMember, write, checkForQuery, getClass and
         // diff recognise. A key without the same prefix counts as an unknown member.
         cNameBytesReceived = prefix + "bytesReceived";
         cNameBytesSent = prefix + "bytesSent";
         cNameRxBandwidth = prefix + "rxBandwidth";
         cNameTxBandwidth = prefix + "txBandwidth";
         cNameTxBandwidthLimit = prefix + "txBandwidthLimit";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Only an actual Long is accepted. An Integer or a String is not widened or parsed; the cast
       * fails and is reported as an invalid-type fault naming the prefixed member. A null value
       * clears the field.
       */
      public void setBytesReceived(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.bytesReceived = null;
         } else {
            try {
               o.bytesReceived = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameBytesReceived, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setBytesSent(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.bytesSent = null;
         } else {
            try {
               o.bytesSent = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameBytesSent, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setRxBandwidth(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.rxBandwidth = null;
         } else {
            try {
               o.rxBandwidth = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameRxBandwidth, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setTxBandwidth(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.txBandwidth = null;
         } else {
            try {
               o.txBandwidth = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameTxBandwidth, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setTxBandwidthLimit(PcoipAudioStatistics o, Object value) {
         if (value == null) {
            o.txBandwidthLimit = null;
         } else {
            try {
               o.txBandwidthLimit = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameTxBandwidthLimit, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * userInput separates client updates (true) from loading stored data (false). With true,
       * every known member is rejected as read-only and any other name as invalid, so a client can
       * never change these statistics. With false, known members are set and unknown names are
       * ignored, so a stored entity may carry attributes that belong to other members.
       */
      public void setMember(PcoipAudioStatistics o, String name, Object value, boolean userInput) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameBytesReceived)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBytesReceived(o, value);
         } else if (name.equals(cNameBytesSent)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBytesSent(o, value);
         } else if (name.equals(cNameRxBandwidth)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRxBandwidth(o, value);
         } else if (name.equals(cNameTxBandwidth)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTxBandwidth(o, value);
         } else if (name.equals(cNameTxBandwidthLimit)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTxBandwidthLimit(o, value);
         } else {
            // Unknown names are dropped without a fault only when the data comes from storage.
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      /**
       * Every name either is read-only or is unknown, so the first entry of a non-empty map throws
       * and nothing is set. Only an empty map reaches validate. A null map throws a
       * NullPointerException before any check.
       */
      public void update(PcoipAudioStatistics o, Map<String, Object> data) {
         for (Map.Entry<String, Object> entry : data.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
      }

      @Override
      public Class<PcoipAudioStatistics> getDataObjectClass() {
         return PcoipAudioStatistics.class;
      }

      @Override
      public PcoipAudioStatistics create() {
         return new PcoipAudioStatistics();
      }

      @Override
      public void read(PcoipAudioStatistics o, DALEntityDefinition entityDefn, DALPartialObject obj) {
         for (Map.Entry<String, Object> entry : entityDefn.entrySet(obj)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(PcoipAudioStatistics o, DALEntityDefinition entityDefn, DALPartialObject obj) {
         if (entityDefn.getAttrDefn(cNameBytesReceived) != null) {
            entityDefn.setInPartialObject(obj, cNameBytesReceived, ((o.bytesReceived)));
         }
         if (entityDefn.getAttrDefn(cNameBytesSent) != null) {
            entityDefn.setInPartialObject(obj, cNameBytesSent, ((o.bytesSent)));
         }
         if (entityDefn.getAttrDefn(cNameRxBandwidth) != null) {
            entityDefn.setInPartialObject(obj, cNameRxBandwidth, ((o.rxBandwidth)));
         }
         if (entityDefn.getAttrDefn(cNameTxBandwidth) != null) {
            entityDefn.setInPartialObject(obj, cNameTxBandwidth, ((o.txBandwidth)));
         }
         if (entityDefn.getAttrDefn(cNameTxBandwidthLimit) != null) {
            entityDefn.setInPartialObject(obj, cNameTxBandwidthLimit, ((o.txBandwidthLimit)));
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameBytesReceived)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameBytesSent)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameRxBandwidth)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameTxBandwidth)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameTxBandwidthLimit)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }

         // Unlike setMember with userInput false, queries on unknown names always fault.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameBytesReceived)) {
            return Long.class;
         }
         if (name.equals(cNameBytesSent)) {
            return Long.class;
         }
         if (name.equals(cNameRxBandwidth)) {
            return Long.class;
         }
         if (name.equals(cNameTxBandwidth)) {
            return Long.class;
         }
         if (name.equals(cNameTxBandwidthLimit)) {
            return Long.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");

      }

      public void validate(PcoipAudioStatistics o) {

      }

      @Override
      public List<ChangeDescription> diff(PcoipAudioStatistics o1, PcoipAudioStatistics o2) {
         List<ChangeDescription> deltas = new ArrayList<ChangeDescription>();

         Long bytesReceived1 = (o1 == null) ? null : o1.bytesReceived;
         Long bytesReceived2 = (o2 == null) ? null : o2.bytesReceived;
         if (!DiffUtil.equals(bytesReceived1, bytesReceived2)) {
            deltas.add(new ChangeDescription(
                  cNameBytesReceived,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bytesReceived1),
                  DiffUtil.objectToString(bytesReceived2)));
         }
         Long bytesSent1 = (o1 == null) ? null : o1.bytesSent;
         Long bytesSent2 = (o2 == null) ? null : o2.bytesSent;
         if (!DiffUtil.equals(bytesSent1, bytesSent2)) {
            deltas.add(new ChangeDescription(
                  cNameBytesSent,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bytesSent1),
                  DiffUtil.objectToString(bytesSent2)));
         }
         Long rxBandwidth1 = (o1 == null) ? null : o1.rxBandwidth;
         Long rxBandwidth2 = (o2 == null) ? null : o2.rxBandwidth;
         if (!DiffUtil.equals(rxBandwidth1, rxBandwidth2)) {
            deltas.add(new ChangeDescription(
                  cNameRxBandwidth,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(rxBandwidth1),
                  DiffUtil.objectToString(rxBandwidth2)));
         }
         Long txBandwidth1 = (o1 == null) ? null : o1.txBandwidth;
         Long txBandwidth2 = (o2 == null) ? null : o2.txBandwidth;
         if (!DiffUtil.equals(txBandwidth1, txBandwidth2)) {
            deltas.add(new ChangeDescription(
                  cNameTxBandwidth,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(txBandwidth1),
                  DiffUtil.objectToString(txBandwidth2)));
         }
         Long txBandwidthLimit1 = (o1 == null) ? null : o1.txBandwidthLimit;
         Long txBandwidthLimit2 = (o2 == null) ? null : o2.txBandwidthLimit;
         if (!DiffUtil.equals(txBandwidthLimit1, txBandwidthLimit2)) {
            deltas.add(new ChangeDescription(
                  cNameTxBandwidthLimit,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(txBandwidthLimit1),
                  DiffUtil.objectToString(txBandwidthLimit2)));
         }
         return deltas;
      }

   }

   /**
    * Same mapping as PcoipAudioStatisticsUtil but for four members; there is no txBandwidthLimit.
    * A key ending in txBandwidthLimit is therefore an unknown member here.
    */
   public static class PcoipUSBStatisticsUtil implements ServerUtil<PcoipUSBStatistics> {

      final private String prefix;

      private final String cNameBytesReceived;
      private final String cNameBytesSent;
      private final String cNameRxBandwidth;
      private final String cNameTxBandwidth;


      public PcoipUSBStatisticsUtil() {
         this(null);
      }

      /**
       * A null prefixName gives bare names; otherwise the prefix and a dot are joined to each
       * name, for example "usb.bytesSent".
       */
      public PcoipUSBStatisticsUtil(String prefixName) {
         if (prefixName == null) {
            prefix = "";
         } else {
            prefix = prefixName + ".";
         }

         cNameBytesReceived = prefix + "bytesReceived";
         cNameBytesSent = prefix + "bytesSent";
         cNameRxBandwidth = prefix + "rxBandwidth";
         cNameTxBandwidth = prefix + "txBandwidth";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Accepts only Long; other types raise an invalid-type fault naming the prefixed member, and
       * null clears the field.
       */
      public void setBytesReceived(PcoipUSBStatistics o, Object value) {
         if (value == null) {
            o.bytesReceived = null;
         } else {
            try {
               o.bytesReceived = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameBytesReceived, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setBytesSent(PcoipUSBStatistics o, Object value) {
         if (value == null) {
            o.bytesSent = null;
         } else {
            try {
               o.bytesSent = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameBytesSent, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setRxBandwidth(PcoipUSBStatistics o, Object value) {
         if (value == null) {
            o.rxBandwidth = null;
         } else {
            try {
               o.rxBandwidth = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameRxBandwidth, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setTxBandwidth(PcoipUSBStatistics o, Object value) {
         if (value == null) {
            o.txBandwidth = null;
         } else {
            try {
               o.txBandwidth = (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(cNameTxBandwidth, Long.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * With userInput true, all four known members are read-only and other names are invalid.
       * With false, known members are set and unknown names are ignored, which lets read load an
       * entity that also holds other attributes.
       */
      public void setMember(PcoipUSBStatistics o, String name, Object value, boolean userInput) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(cNameBytesReceived)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBytesReceived(o, value);
         } else if (name.equals(cNameBytesSent)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setBytesSent(o, value);
         } else if (name.equals(cNameRxBandwidth)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setRxBandwidth(o, value);
         } else if (name.equals(cNameTxBandwidth)) {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTxBandwidth(o, value);
         } else {
            if (userInput) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }

      /**
       * Any non-empty map throws on its first entry, so a successful call always leaves the object
       * unchanged. A null map throws a NullPointerException.
       */
      public void update(PcoipUSBStatistics o, Map<String, Object> data) {
         for (Map.Entry<String, Object> entry : data.entrySet()) {
            setMember(o, entry.getKey(), entry.getValue(), true);
         }
         validate(o);
      }

      @Override
      public Class<PcoipUSBStatistics> getDataObjectClass() {
         return PcoipUSBStatistics.class;
      }

      @Override
      public PcoipUSBStatistics create() {
         return new PcoipUSBStatistics();
      }

      @Override
      public void read(PcoipUSBStatistics o, DALEntityDefinition entityDefn, DALPartialObject obj) {
         for (Map.Entry<String, Object> entry : entityDefn.entrySet(obj)) {
            setMember(o, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(PcoipUSBStatistics o, DALEntityDefinition entityDefn, DALPartialObject obj) {
         if (entityDefn.getAttrDefn(cNameBytesReceived) != null) {
            entityDefn.setInPartialObject(obj, cNameBytesReceived, ((o.bytesReceived)));
         }
         if (entityDefn.getAttrDefn(cNameBytesSent) != null) {
            entityDefn.setInPartialObject(obj, cNameBytesSent, ((o.bytesSent)));
         }
         if (entityDefn.getAttrDefn(cNameRxBandwidth) != null) {
            entityDefn.setInPartialObject(obj, cNameRxBandwidth, ((o.rxBandwidth)));
         }
         if (entityDefn.getAttrDefn(cNameTxBandwidth) != null) {
            entityDefn.setInPartialObject(obj, cNameTxBandwidth, ((o.txBandwidth)));
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameBytesReceived)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameBytesSent)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameRxBandwidth)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameTxBandwidth)) {
            try {
               return (Long)value;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameBytesReceived)) {
            return Long.class;
         }
         if (name.equals(cNameBytesSent)) {
            return Long.class;
         }
         if (name.equals(cNameRxBandwidth)) {
            return Long.class;
         }
         if (name.equals(cNameTxBandwidth)) {
            return Long.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");

      }

      public void validate(PcoipUSBStatistics o) {

      }

      @Override
      public List<ChangeDescription> diff(PcoipUSBStatistics o1, PcoipUSBStatistics o2) {
         List<ChangeDescription> deltas = new ArrayList<ChangeDescription>();

         Long bytesReceived1 = (o1 == null) ? null : o1.bytesReceived;
         Long bytesReceived2 = (o2 == null) ? null : o2.bytesReceived;
         if (!DiffUtil.equals(bytesReceived1, bytesReceived2)) {
            deltas.add(new ChangeDescription(
                  cNameBytesReceived,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bytesReceived1),
                  DiffUtil.objectToString(bytesReceived2)));
         }
         Long bytesSent1 = (o1 == null) ? null : o1.bytesSent;
         Long bytesSent2 = (o2 == null) ? null : o2.bytesSent;
         if (!DiffUtil.equals(bytesSent1, bytesSent2)) {
            deltas.add(new ChangeDescription(
                  cNameBytesSent,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(bytesSent1),
                  DiffUtil.objectToString(bytesSent2)));
         }
         Long rxBandwidth1 = (o1 == null) ? null : o1.rxBandwidth;
         Long rxBandwidth2 = (o2 == null) ? null : o2.rxBandwidth;
         if (!DiffUtil.equals(rxBandwidth1, rxBandwidth2)) {
            deltas.add(new ChangeDescription(
                  cNameRxBandwidth,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(rxBandwidth1),
                  DiffUtil.objectToString(rxBandwidth2)));
         }
         Long txBandwidth1 = (o1 == null) ? null : o1.txBandwidth;
         Long txBandwidth2 = (o2 == null) ? null : o2.txBandwidth;
         if (!DiffUtil.equals(txBandwidth1, txBandwidth2)) {
            deltas.add(new ChangeDescription(
                  cNameTxBandwidth,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(txBandwidth1),
                  DiffUtil.objectToString(txBandwidth2)));
         }
         return deltas;
      }

   }

}
