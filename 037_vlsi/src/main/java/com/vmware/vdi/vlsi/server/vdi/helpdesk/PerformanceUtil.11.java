package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipGeneralStatistics;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface PerformanceUtil {

   /**
    * Maps PcoipGeneralStatistics members to named, optionally prefixed properties for storage,
    * queries and diffs. All members are Long counters and read-only once created.
    */
   static class PcoipGeneralStatisticsUtil implements
                                              ServerUtil<PcoipGeneralStatistics> {
      // Property prefix and define member names
      private final String prefix;
      private final String cNameDurationSeconds;
      private final String cNameBytesReceived;
      private final String cNameBytesSent;
      private final String cNamePacketsReceived;
      private final String cNamePacketsSent;
      private final String cNameRxPacketsLost;
      private final String cNameTxPacketsLost;

      /**
       * Without a prefix, member names are used as they stand.
       */
      public PcoipGeneralStatisticsUtil() {
         this(null);
      }

      public PcoipGeneralStatisticsUtil(String prefix) {
         // A null prefix means the members are top-level, so names are bare, e.g. "bytesSent"; a
         // prefix "stats" yields "stats.bytesSent". The dot is added here, so callers pass the
         // prefix without one.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // Define member names
         cNameDurationSeconds = this.prefix + "durationSeconds";
         cNameBytesReceived = this.prefix + "bytesReceived";
         cNameBytesSent = this.prefix + "bytesSent";
         cNamePacketsReceived = this.prefix + "packetsReceived";
         cNamePacketsSent = this.prefix + "packetsSent";
         cNameRxPacketsLost = this.prefix + "rxPacketsLost";
         cNameTxPacketsLost = this.prefix + "txPacketsLost";
      }

      public String getPrefix() {
         return prefix;
      }

      public void setDurationSeconds(PcoipGeneralStatistics entity, Object arg) {
         // Null is accepted and clears the member; only a non-null value of another type is
         // rejected. An Integer is rejected too, since the check is for Long only.
         if (null == arg) {
            entity.durationSeconds = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameDurationSeconds,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.durationSeconds = (Long) arg;
         }
      }

      public void setBytesReceived(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.bytesReceived = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameBytesReceived,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.bytesReceived = (Long) arg;
         }
      }

      public void setBytesSent(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.bytesSent = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameBytesSent,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.bytesSent = (Long) arg;
         }
      }

      public void setPacketsReceived(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.packetsReceived = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNamePacketsReceived,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.packetsReceived = (Long) arg;
         }
      }

      public void setPacketsSent(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.packetsSent = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNamePacketsSent,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.packetsSent = (Long) arg;
         }
      }

      public void setRxPacketsLost(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.rxPacketsLost = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameRxPacketsLost,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.rxPacketsLost = (Long) arg;
         }
      }

      public void setTxPacketsLost(PcoipGeneralStatistics entity, Object arg) {
         if (null == arg) {
            entity.txPacketsLost = null;
         } else {
            if (!(arg instanceof Long)) {
               throw FaultUtil.createInvalidType(cNameTxPacketsLost,
                                                 Long.class,
                                                 "Invalid argument type for this member.");
            }
            entity.txPacketsLost = (Long) arg;
         }
      }

      public void setMember(PcoipGeneralStatistics entity,
                            String memberName,
                            Object arg,
                            boolean isUpdate) {
         // A null name is reported with the literal text "null" as the argument name, since there
         // is no name to show.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }
         // Every member is read-only: any update through setMember fails, so update() only
         // succeeds for an empty change set or none at all. Create and read (isUpdate false) may
         // set them.
         if (memberName.equals(cNameDurationSeconds)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setDurationSeconds(entity, arg);
         } else if (memberName.equals(cNameBytesReceived)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setBytesReceived(entity, arg);
         } else if (memberName.equals(cNameBytesSent)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setBytesSent(entity, arg);
         } else if (memberName.equals(cNamePacketsReceived)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setPacketsReceived(entity, arg);
         } else if (memberName.equals(cNamePacketsSent)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setPacketsSent(entity, arg);
         } else if (memberName.equals(cNameRxPacketsLost)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setRxPacketsLost(entity, arg);
         } else if (memberName.equals(cNameTxPacketsLost)) {
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Cannot update read-only member.");
            }
            setTxPacketsLost(entity, arg);
         } else {
            // A name that matches no member is ignored on create and read, so extra columns from
            // the database pass through silently; only an update rejects it.
            if (isUpdate) {
               throw FaultUtil.createInvalidArgument(memberName,
                                                     "Invalid member name.");
            }
         }
      }

      public void update(PcoipGeneralStatistics entity,
                         Map<String, Object> changeSet) {
         // Members are applied one at a time, so a failure part way through leaves the earlier
         // members of the change set already written to the entity; validation only runs after all
         // of them.
         for (Map.Entry<String, Object> change : changeSet.entrySet()) {
            setMember(entity, change.getKey(), change.getValue(), true);
         }
         validate(entity);
      }

      @Override
      public Class<PcoipGeneralStatistics> getDataObjectClass() {
         return PcoipGeneralStatistics.class;
      }

      @Override
      public PcoipGeneralStatistics create() {
         return new PcoipGeneralStatistics();
      }

      @Override
      public void read(PcoipGeneralStatistics entity,
                       DALEntityDefinition entityDef,
                       DALPartialObject objInfo) {
         // Read relies on setMember skipping unknown names, so an entity definition may carry
         // attributes this class does not map without failing the load.
         for (Map.Entry<String, Object> entry : entityDef.entrySet(objInfo)) {
            // Since database read is not updating read-only member variables,
            // it's ok to pass in isUpdate set to false.
            setMember(entity, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(PcoipGeneralStatistics entity,
                        DALEntityDefinition entityDef,
                        DALPartialObject objInfo) {
         // Only attributes the entity definition declares are written, so a definition lacking one
         // of these names leaves that value out of the partial object instead of failing.
         if (null != entityDef.getAttrDefn(cNameDurationSeconds)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameDurationSeconds,
                                         entity.durationSeconds);
         }

         if (null != entityDef.getAttrDefn(cNameBytesReceived)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameBytesReceived,
                                         entity.bytesReceived);
         }

         if (null != entityDef.getAttrDefn(cNameBytesSent)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameBytesSent,
                                         entity.bytesSent);
         }

         if (null != entityDef.getAttrDefn(cNamePacketsReceived)) {
            entityDef.setInPartialObject(objInfo,
                                         cNamePacketsReceived,
                                         entity.packetsReceived);
         }

         if (null != entityDef.getAttrDefn(cNamePacketsSent)) {
            entityDef.setInPartialObject(objInfo,
                                         cNamePacketsSent,
                                         entity.packetsSent);
         }

         if (null != entityDef.getAttrDefn(cNameRxPacketsLost)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameRxPacketsLost,
                                         entity.rxPacketsLost);
         }

         if (null != entityDef.getAttrDefn(cNameTxPacketsLost)) {
            entityDef.setInPartialObject(objInfo,
                                         cNameTxPacketsLost,
                                         entity.txPacketsLost);
         }
      }

      @Override
      public Object checkForQuery(String memberName, Object arg) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }

         if (memberName.equals(cNameDurationSeconds)) {
            // A null argument passes the cast and is returned as null; only a non-Long value
            // raises ClassCastException and becomes an invalid-type fault.
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameBytesReceived)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameBytesSent)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNamePacketsReceived)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNamePacketsSent)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameRxPacketsLost)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         if (memberName.equals(cNameTxPacketsLost)) {
            try {
               return (Long) arg;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, Long.class,
                                                 "Invalid argument type for this member.");
            }
         }

         // Reached only when no member name matched, so unknown names in a query are rejected,
         // unlike in setMember during create or read.
         throw FaultUtil.createInvalidArgument(memberName,
                                               "Invalid member name.");

      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null",
                                                  "Invalid member name.");
         }

         if (memberName.equals(cNameDurationSeconds)) {
            return Long.class;
         }

         if (memberName.equals(cNameBytesReceived)) {
            return Long.class;
         }

         if (memberName.equals(cNameBytesSent)) {
            return Long.class;
         }

         if (memberName.equals(cNamePacketsReceived)) {
            return Long.class;
         }

         if (memberName.equals(cNamePacketsSent)) {
            return Long.class;
         }

         if (memberName.equals(cNameRxPacketsLost)) {
            return Long.class;
         }

         if (memberName.equals(cNameTxPacketsLost)) {
            return Long.class;
         }

         // Unknown member names are rejected rather than mapped to a default class.
         throw FaultUtil.createInvalidArgument(memberName,
                                               "Invalid member name.");

      }

      /**
       * Kept so update() has a hook after applying changes; it accepts any combination of values,
       * including all null.
       */
      public void validate(PcoipGeneralStatistics entity) {
         // No validation rules for these members.
      }

      @Override
      public List<ChangeDescription> diff(PcoipGeneralStatistics left,
                                          PcoipGeneralStatistics right) {
         // The list follows the fixed member order below and is empty when both sides hold equal
         // values.
         List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();

         // A null entity on either side counts as all members null, so diffing against null lists
         // every member that is set on the other side. Each difference is reported as MODIFY even
         // when one side is null.
         Long lDurationSeconds = (left == null) ? null : left.durationSeconds;
         Long rDurationSeconds = (right == null) ? null : right.durationSeconds;
         if (!DiffUtil.equals(lDurationSeconds, rDurationSeconds)) {
            changeList.add(new ChangeDescription(cNameDurationSeconds,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lDurationSeconds),
                                                 DiffUtil.objectToString(rDurationSeconds)));
         }

         Long lBytesReceived = (left == null) ? null : left.bytesReceived;
         Long rBytesReceived = (right == null) ? null : right.bytesReceived;
         if (!DiffUtil.equals(lBytesReceived, rBytesReceived)) {
            changeList.add(new ChangeDescription(cNameBytesReceived,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lBytesReceived),
                                                 DiffUtil.objectToString(rBytesReceived)));
         }

         Long lBytesSent = (left == null) ? null : left.bytesSent;
         Long rBytesSent = (right == null) ? null : right.bytesSent;
         if (!DiffUtil.equals(lBytesSent, rBytesSent)) {
            changeList.add(new ChangeDescription(cNameBytesSent,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lBytesSent),
                                                 DiffUtil.objectToString(rBytesSent)));
         }

         Long lPacketsReceived = (left == null) ? null : left.packetsReceived;
         Long rPacketsReceived = (right == null) ? null : right.packetsReceived;
         if (!DiffUtil.equals(lPacketsReceived, rPacketsReceived)) {
            changeList.add(new ChangeDescription(cNamePacketsReceived,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lPacketsReceived),
                                                 DiffUtil.objectToString(rPacketsReceived)));
         }

         Long lPacketsSent = (left == null) ? null : left.packetsSent;
         Long rPacketsSent = (right == null) ? null : right.packetsSent;
         if (!DiffUtil.equals(lPacketsSent, rPacketsSent)) {
            changeList.add(new ChangeDescription(cNamePacketsSent,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lPacketsSent),
                                                 DiffUtil.objectToString(rPacketsSent)));
         }

         Long lRxPacketsLost = (left == null) ? null : left.rxPacketsLost;
         Long rRxPacketsLost = (right == null) ? null : right.rxPacketsLost;
         if (!DiffUtil.equals(lRxPacketsLost, rRxPacketsLost)) {
            changeList.add(new ChangeDescription(cNameRxPacketsLost,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lRxPacketsLost),
                                                 DiffUtil.objectToString(rRxPacketsLost)));
         }

         Long lTxPacketsLost = (left == null) ? null : left.txPacketsLost;
         Long rTxPacketsLost = (right == null) ? null : right.txPacketsLost;
         if (!DiffUtil.equals(lTxPacketsLost, rTxPacketsLost)) {
            changeList.add(new ChangeDescription(cNameTxPacketsLost,
                                                 ChangeType.MODIFY,
                                                 DiffUtil.objectToString(lTxPacketsLost),
                                                 DiffUtil.objectToString(rTxPacketsLost)));
         }

         return changeList;
      }
   }

}
