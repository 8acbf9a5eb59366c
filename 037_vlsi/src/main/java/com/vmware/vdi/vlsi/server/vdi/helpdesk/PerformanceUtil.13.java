package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipImagingStatistics;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Groups the member helpers for the performance data objects. Each nested helper maps one data
 * object's fields to member names used by the DAL and by queries.
 */
public interface PerformanceUtil {
   // Helper for the PCoIP imaging statistics object: sets, validates, reads, writes and diffs its members.
   public static class PcoipImagingStatisticsUtil implements ServerUtil<PcoipImagingStatistics> {
      private final String prefix;
      private final String cNameBytesReceived;
      private final String cNameBytesSent;
      private final String cNameRxBandwidth;
      private final String cNameTxBandwidth;
      private final String cNameEncodedFrames;
      private final String cNameActiveMinimumQuality;
      private final String cNameDecoderCapability;
      private final String cNameMegapixel;
      private final String cNameSvgaDevTapFrames;
      private final String cNameNegativeAcknowledgements;
      private final String cNameApex2800Offload;

      public PcoipImagingStatisticsUtil() {
         // With no parent, member names carry no prefix at all.
         this(null);
      }

      /**
       * A null parent prefix gives top-level names such as "bytesReceived". A parent of "perf"
       * gives "perf.bytesReceived", with the dot added here. Callers must pass the parent name
       * without a trailing dot, or the names would contain "..".
       */
      public PcoipImagingStatisticsUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameBytesReceived = this.prefix + "bytesReceived";
         this.cNameBytesSent = this.prefix + "bytesSent";
         this.cNameRxBandwidth = this.prefix + "rxBandwidth";
         this.cNameTxBandwidth = this.prefix + "txBandwidth";
         this.cNameEncodedFrames = this.prefix + "encodedFrames";
         this.cNameActiveMinimumQuality = this.prefix + "activeMinimumQuality";
         this.cNameDecoderCapability = this.prefix + "decoderCapability";
         this.cNameMegapixel = this.prefix + "megapixel";
         this.cNameSvgaDevTapFrames = this.prefix + "svgaDevTapFrames";
         this.cNameNegativeAcknowledgements = this.prefix + "negativeAcknowledgements";
         this.cNameApex2800Offload = this.prefix + "apex2800Offload";
      }

      /**
       * Returns the prefix with its trailing dot already attached, or "" when there is no parent.
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null clears the member. Any non-null value must be exactly a Long, or an invalid-type
       * fault naming the prefixed member is thrown and the field is left unchanged. Integer and
       * other Number types are rejected rather than widened. The other setters below follow the
       * same rule for their own fields.
       */
      public void setBytesReceived(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.bytesReceived = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameBytesReceived, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.bytesReceived = (Long)value;
         }

      }

      public void setBytesSent(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.bytesSent = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameBytesSent, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.bytesSent = (Long)value;
         }

      }

      public void setRxBandwidth(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.rxBandwidth = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameRxBandwidth, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.rxBandwidth = (Long)value;
         }

      }

      public void setTxBandwidth(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.txBandwidth = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameTxBandwidth, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.txBandwidth = (Long)value;
         }

      }

      public void setEncodedFrames(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.encodedFrames = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameEncodedFrames, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.encodedFrames = (Long)value;
         }

      }

      public void setActiveMinimumQuality(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.activeMinimumQuality = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameActiveMinimumQuality, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.activeMinimumQuality = (Long)value;
         }

      }

      public void setDecoderCapability(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.decoderCapability = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameDecoderCapability, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.decoderCapability = (Long)value;
         }

      }

      public void setMegapixel(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.megapixel = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameMegapixel, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.megapixel = (Long)value;
         }

      }

      public void setSvgaDevTapFrames(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.svgaDevTapFrames = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameSvgaDevTapFrames, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.svgaDevTapFrames = (Long)value;
         }

      }

      public void setNegativeAcknowledgements(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.negativeAcknowledgements = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameNegativeAcknowledgements, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.negativeAcknowledgements = (Long)value;
         }

      }

      public void setApex2800Offload(PcoipImagingStatistics statistics, Object value) {
         if (value == null) {
            statistics.apex2800Offload = null;
         } else {
            if (!(value instanceof Long)) {
               throw FaultUtil.createInvalidType(this.cNameApex2800Offload, Long.class, "Invalid argument type for this member.", new Object[0]);
            }

            statistics.apex2800Offload = (Long)value;
         }

      }

      // With checkReadOnly set, every known member is rejected as read-only and unknown names fail;
      // otherwise unknown names are ignored.
      public void setMember(PcoipImagingStatistics statistics, String memberName, Object value, boolean checkReadOnly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            if (memberName.equals(this.cNameBytesReceived)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setBytesReceived(statistics, value);
            } else if (memberName.equals(this.cNameBytesSent)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setBytesSent(statistics, value);
            } else if (memberName.equals(this.cNameRxBandwidth)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setRxBandwidth(statistics, value);
            } else if (memberName.equals(this.cNameTxBandwidth)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setTxBandwidth(statistics, value);
            } else if (memberName.equals(this.cNameEncodedFrames)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setEncodedFrames(statistics, value);
            } else if (memberName.equals(this.cNameActiveMinimumQuality)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setActiveMinimumQuality(statistics, value);
            } else if (memberName.equals(this.cNameDecoderCapability)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setDecoderCapability(statistics, value);
            } else if (memberName.equals(this.cNameMegapixel)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setMegapixel(statistics, value);
            } else if (memberName.equals(this.cNameSvgaDevTapFrames)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setSvgaDevTapFrames(statistics, value);
            } else if (memberName.equals(this.cNameNegativeAcknowledgements)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setNegativeAcknowledgements(statistics, value);
            } else if (memberName.equals(this.cNameApex2800Offload)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
               }

               this.setApex2800Offload(statistics, value);
            } else {
               // When reading from the store, attributes that belong to other objects or prefixes
               // pass through here. They are skipped silently so one entity definition can be
               // shared by several helpers.
               if (!checkReadOnly) {
                  return;
               }

               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
         }
      }

      /**
       * Every entry is checked with checkReadOnly set. Any known member therefore faults as
       * read-only, and any other name faults as invalid, so a non-empty map always throws on its
       * first entry. Because each check throws before its setter, no field is changed by a failing
       * call. An empty map changes nothing and only runs validation.
       */
      public void update(PcoipImagingStatistics statistics, Map<String,Object> values) {
         Iterator iterator = values.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            this.setMember(statistics, (String)entry.getKey(), entry.getValue(), true);
         }

         // Validation runs only after all entries have been applied, so it sees the final combined
         // state.
         this.validate(statistics);
      }

      @Override
      public Class<PcoipImagingStatistics> getDataObjectClass() {
         return PcoipImagingStatistics.class;
      }

      @Override
      public PcoipImagingStatistics create() {
         return new PcoipImagingStatistics();
      }

      @Override
      public void read(PcoipImagingStatistics statistics, DALEntityDefinition definition, DALPartialObject object) {
         // Copies every attribute present in the partial object into the data object. The flag is
         // false here because read-only members must still be filled from storage and unrelated
         // attributes must be ignored. A stored value that is not a Long still raises an
         // invalid-type fault from the setter, and fields set before that fault keep their new
         // values.
         Iterator iterator = definition.entrySet(object).iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            this.setMember(statistics, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      @Override
      public void write(PcoipImagingStatistics statistics, DALEntityDefinition definition, DALPartialObject object) {
         if (definition.getAttrDefn(this.cNameBytesReceived) != null) {
            definition.setInPartialObject(object, this.cNameBytesReceived, statistics.bytesReceived);
         }

         if (definition.getAttrDefn(this.cNameBytesSent) != null) {
            definition.setInPartialObject(object, this.cNameBytesSent, statistics.bytesSent);
         }

         if (definition.getAttrDefn(this.cNameRxBandwidth) != null) {
            definition.setInPartialObject(object, this.cNameRxBandwidth, statistics.rxBandwidth);
         }

         if (definition.getAttrDefn(this.cNameTxBandwidth) != null) {
            definition.setInPartialObject(object, this.cNameTxBandwidth, statistics.txBandwidth);
         }

         if (definition.getAttrDefn(this.cNameEncodedFrames) != null) {
            definition.setInPartialObject(object, this.cNameEncodedFrames, statistics.encodedFrames);
         }

         if (definition.getAttrDefn(this.cNameActiveMinimumQuality) != null) {
            definition.setInPartialObject(object, this.cNameActiveMinimumQuality, statistics.activeMinimumQuality);
         }

         if (definition.getAttrDefn(this.cNameDecoderCapability) != null) {
            definition.setInPartialObject(object, this.cNameDecoderCapability, statistics.decoderCapability);
         }

         if (definition.getAttrDefn(this.cNameMegapixel) != null) {
            definition.setInPartialObject(object, this.cNameMegapixel, statistics.megapixel);
         }

         if (definition.getAttrDefn(this.cNameSvgaDevTapFrames) != null) {
            definition.setInPartialObject(object, this.cNameSvgaDevTapFrames, statistics.svgaDevTapFrames);
         }

         if (definition.getAttrDefn(this.cNameNegativeAcknowledgements) != null) {
            definition.setInPartialObject(object, this.cNameNegativeAcknowledgements, statistics.negativeAcknowledgements);
         }

         if (definition.getAttrDefn(this.cNameApex2800Offload) != null) {
            definition.setInPartialObject(object, this.cNameApex2800Offload, statistics.apex2800Offload);
         }

      }

      @Override
      public Object checkForQuery(String memberName, Object value) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else {
            if (memberName.equals(this.cNameBytesReceived)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameBytesSent)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameRxBandwidth)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameTxBandwidth)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameEncodedFrames)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameActiveMinimumQuality)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameDecoderCapability)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameMegapixel)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameSvgaDevTapFrames)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameNegativeAcknowledgements)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else if (memberName.equals(this.cNameApex2800Offload)) {
               try {
                  return (Long)value;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, Long.class, "Invalid argument type for this member.", new Object[0]);
               }
            } else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
            }
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         } else if (memberName.equals(this.cNameBytesReceived)) {
            return Long.class;
         } else if (memberName.equals(this.cNameBytesSent)) {
            return Long.class;
         } else if (memberName.equals(this.cNameRxBandwidth)) {
            return Long.class;
         } else if (memberName.equals(this.cNameTxBandwidth)) {
            return Long.class;
         } else if (memberName.equals(this.cNameEncodedFrames)) {
            return Long.class;
         } else if (memberName.equals(this.cNameActiveMinimumQuality)) {
            return Long.class;
         } else if (memberName.equals(this.cNameDecoderCapability)) {
            return Long.class;
         } else if (memberName.equals(this.cNameMegapixel)) {
            return Long.class;
         } else if (memberName.equals(this.cNameSvgaDevTapFrames)) {
            return Long.class;
         } else if (memberName.equals(this.cNameNegativeAcknowledgements)) {
            return Long.class;
         } else if (memberName.equals(this.cNameApex2800Offload)) {
            return Long.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Called at the end of update with the object after all changes. This object has no
       * cross-member rules.
       */
      public void validate(PcoipImagingStatistics statistics) {
      }

      @Override
      public List<ChangeDescription> diff(PcoipImagingStatistics oldStatistics, PcoipImagingStatistics newStatistics) {
         ArrayList changes = new ArrayList();
         Long oldValue = oldStatistics == null ? null : oldStatistics.bytesReceived;
         Long newValue = newStatistics == null ? null : newStatistics.bytesReceived;
         if (!DiffUtil.equals(oldValue, newValue)) {
            // The old and new values are stored as strings, so a null member is rendered by
            // DiffUtil.objectToString rather than kept as null.
            changes.add(new ChangeDescription(this.cNameBytesReceived, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         // The single pair of locals is reused for each member. Each pair must be reassigned
         // before its comparison, or the previous member's value would leak into the next entry.
         oldValue = oldStatistics == null ? null : oldStatistics.bytesSent;
         newValue = newStatistics == null ? null : newStatistics.bytesSent;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameBytesSent, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.rxBandwidth;
         newValue = newStatistics == null ? null : newStatistics.rxBandwidth;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameRxBandwidth, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         // A member added to this class needs matching entries in the constructor, setMember,
         // write, checkForQuery, getClass and here. Leaving one out makes that member silently
         // skipped or rejected on that path.
         oldValue = oldStatistics == null ? null : oldStatistics.txBandwidth;
         newValue = newStatistics == null ? null : newStatistics.txBandwidth;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameTxBandwidth, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.encodedFrames;
         newValue = newStatistics == null ? null : newStatistics.encodedFrames;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameEncodedFrames, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.activeMinimumQuality;
         newValue = newStatistics == null ? null : newStatistics.activeMinimumQuality;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameActiveMinimumQuality, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.decoderCapability;
         newValue = newStatistics == null ? null : newStatistics.decoderCapability;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameDecoderCapability, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.megapixel;
         newValue = newStatistics == null ? null : newStatistics.megapixel;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameMegapixel, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.svgaDevTapFrames;
         newValue = newStatistics == null ? null : newStatistics.svgaDevTapFrames;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameSvgaDevTapFrames, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.negativeAcknowledgements;
         newValue = newStatistics == null ? null : newStatistics.negativeAcknowledgements;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameNegativeAcknowledgements, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         oldValue = oldStatistics == null ? null : oldStatistics.apex2800Offload;
         newValue = newStatistics == null ? null : newStatistics.apex2800Offload;
         if (!DiffUtil.equals(oldValue, newValue)) {
            changes.add(new ChangeDescription(this.cNameApex2800Offload, ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
         }

         return changes;
      }
   }
}
