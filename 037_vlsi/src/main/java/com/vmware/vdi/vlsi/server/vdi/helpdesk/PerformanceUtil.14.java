package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.Performance.PcoipNetworkStatistics;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PerformanceUtil {

	// Helper for PCoIP network statistics: property setters, member dispatch, DAL read and write,
	// query checks and diffing.
	static class PcoipNetworkStatisticsUtil implements ServerUtil<PcoipNetworkStatistics> {
	
	   private final String cNameRoundTripLatency;
	   private final String cNameRxBandwidth;
	   private final String cNameRxBandwidthPeak;
	   private final String cNameRxPacketLoss;
	   private final String cNameTxBandwidth;
	   private final String cNameTxBandwidthActiveLimit;
	   private final String cNameTxBandwidthLimit;
	   private final String cNameTxPacketLoss;
	   private final String prefix;
	

	   public PcoipNetworkStatisticsUtil() {
	
	      // With no prefix, the member names are the bare field names.
	      this(null);
	   }
	
	   public PcoipNetworkStatisticsUtil(String pPrefix) {
	
	      // A null prefix gives bare member names, while a prefix "perf" gives names like
	      // "perf.rxBandwidth". All lookups, faults and diff entries use these prefixed names, so
	      // callers must pass keys in the same form.
	      if (pPrefix == null) {
	         prefix = "";
	      } else {
	         prefix = pPrefix + ".";
	      }
	      cNameRoundTripLatency = prefix + "roundTripLatency";
	      cNameRxBandwidth = prefix + "rxBandwidth";
	      cNameRxBandwidthPeak = prefix + "rxBandwidthPeak";
	      cNameRxPacketLoss = prefix + "rxPacketLoss";
	      cNameTxBandwidth = prefix + "txBandwidth";
	      cNameTxBandwidthActiveLimit =
	            prefix + "txBandwidthActiveLimit";
	      cNameTxBandwidthLimit = prefix + "txBandwidthLimit";
	      cNameTxPacketLoss = prefix + "txPacketLoss";
	   }
	
	   public String getPrefix() {
	
	      return prefix;
	   }
	
	   /**
	    * A null value clears the field, and a Long is stored as is. Any other type, including
	    * Integer, is rejected with the prefixed member name in the fault.
	    */
	   public void setRoundTripLatency(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.roundTripLatency = null;
	      } else if (pValue instanceof Long) {
	         pData.roundTripLatency = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameRoundTripLatency, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setRxBandwidth(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.rxBandwidth = null;
	      } else if (pValue instanceof Long) {
	         pData.rxBandwidth = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameRxBandwidth, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setRxBandwidthPeak(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.rxBandwidthPeak = null;
	      } else if (pValue instanceof Long) {
	         pData.rxBandwidthPeak = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameRxBandwidthPeak, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setRxPacketLoss(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.rxPacketLoss = null;
	      } else if (pValue instanceof Long) {
	         pData.rxPacketLoss = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameRxPacketLoss, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setTxBandwidth(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.txBandwidth = null;
	      } else if (pValue instanceof Long) {
	         pData.txBandwidth = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameTxBandwidth, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setTxBandwidthActiveLimit(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.txBandwidthActiveLimit = null;
	      } else if (pValue instanceof Long) {
	         pData.txBandwidthActiveLimit = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameTxBandwidthActiveLimit, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setTxBandwidthLimit(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.txBandwidthLimit = null;
	      } else if (pValue instanceof Long) {
	         pData.txBandwidthLimit = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameTxBandwidthLimit, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setTxPacketLoss(PcoipNetworkStatistics pData, Object pValue) {
	
	      if (pValue == null) {
	         pData.txPacketLoss = null;
	      } else if (pValue instanceof Long) {
	         pData.txPacketLoss = (Long) pValue;
	      } else {
	         throw FaultUtil.createInvalidType(cNameTxPacketLoss, Long.class, "Invalid argument type for this member.");
	      }
	   }
	
	   public void setMember(PcoipNetworkStatistics pObject, String pMemberName, Object pValue,
	         boolean pUpdate) {
	
	      // A null member name is reported as the literal "null", since there is no name to put in
	      // the fault.
	      if (pMemberName == null) {
	         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
	      } else if (pMemberName.equals(cNameRoundTripLatency)) {
	         // Every member here is read-only to clients, so an update naming any known member is
	         // rejected, while the DAL read path may still set it.
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setRoundTripLatency(pObject, pValue);
	      } else if (pMemberName.equals(cNameRxBandwidth)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setRxBandwidth(pObject, pValue);
	      } else if (pMemberName.equals(cNameRxBandwidthPeak)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setRxBandwidthPeak(pObject, pValue);
	      } else if (pMemberName.equals(cNameRxPacketLoss)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setRxPacketLoss(pObject, pValue);
	      } else if (pMemberName.equals(cNameTxBandwidth)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setTxBandwidth(pObject, pValue);
	      } else if (pMemberName.equals(cNameTxBandwidthActiveLimit)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setTxBandwidthActiveLimit(pObject, pValue);
	      } else if (pMemberName.equals(cNameTxBandwidthLimit)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setTxBandwidthLimit(pObject, pValue);
	      } else if (pMemberName.equals(cNameTxPacketLoss)) {
	         if (pUpdate) {
	            throw FaultUtil.createInvalidArgument(pMemberName, "Cannot update read-only member.");
	         }
	         setTxPacketLoss(pObject, pValue);
	      } else if (pUpdate) {
	         throw FaultUtil.createInvalidArgument(pMemberName, "Invalid member name.");
	      }
	   }
	
	   /**
	    * Entries are applied in map iteration order, and the first rejected entry throws. Members
	    * set by earlier entries stay changed on pObject, and validate then runs only if every
	    * entry was accepted.
	    */
	   public void update(PcoipNetworkStatistics pObject, Map<String, Object> pUpdate) {
	
	      for (Map.Entry<String, Object> aEntry : pUpdate.entrySet()) {
	         setMember(pObject, aEntry.getKey(), aEntry.getValue(), true);
	      }
	      // This runs after all members are set, so checks here can look at the whole object
	      // rather than one member at a time.
	      validate(pObject);
	   }
	
	   public Class<PcoipNetworkStatistics> getDataObjectClass() {
	
	      return PcoipNetworkStatistics.class;
	   }
	
	   /**
	    * A new object has every member null until set by read or update.
	    */
	   public PcoipNetworkStatistics create() {
	
	      return new PcoipNetworkStatistics();
	   }
	
	   public void read(PcoipNetworkStatistics pData, DALEntityDefinition pDefinition,
	         DALPartialObject pObject) {
	
	      // The entry set is cast through a raw Set; each value is then type-checked by the
	      // matching setter, which faults on anything that is not a Long.
	      for (Map.Entry<String, Object> aAttr : (Set<Map.Entry<String, Object>>) (Set) pDefinition.entrySet(pObject)) {
	         setMember(pData, aAttr.getKey(), aAttr.getValue(), false);
	      }
	   }
	
	   public void write(PcoipNetworkStatistics pData, DALEntityDefinition pDefinition,
	         DALPartialObject pObject) {
	
	      // A member is written only when the entity definition declares that attribute, so a
	      // definition lacking some of them still accepts the rest. A null field is written as
	      // null rather than skipped.
	      if (pDefinition.getAttrDefn(cNameRoundTripLatency) != null) {
	         pDefinition.setInPartialObject(pObject, cNameRoundTripLatency, pData.roundTripLatency);
	      }
	      if (pDefinition.getAttrDefn(cNameRxBandwidth) != null) {
	         pDefinition.setInPartialObject(pObject, cNameRxBandwidth, pData.rxBandwidth);
	      }
	      if (pDefinition.getAttrDefn(cNameRxBandwidthPeak) != null) {
	         pDefinition.setInPartialObject(pObject, cNameRxBandwidthPeak, pData.rxBandwidthPeak);
	      }
	      if (pDefinition.getAttrDefn(cNameRxPacketLoss) != null) {
	         pDefinition.setInPartialObject(pObject, cNameRxPacketLoss, pData.rxPacketLoss);
	      }
	      if (pDefinition.getAttrDefn(cNameTxBandwidth) != null) {
	         pDefinition.setInPartialObject(pObject, cNameTxBandwidth, pData.txBandwidth);
	      }
	      if (pDefinition.getAttrDefn(cNameTxBandwidthActiveLimit) != null) {
	         pDefinition.setInPartialObject(pObject, cNameTxBandwidthActiveLimit, pData.txBandwidthActiveLimit);
	      }
	      if (pDefinition.getAttrDefn(cNameTxBandwidthLimit) != null) {
	         pDefinition.setInPartialObject(pObject, cNameTxBandwidthLimit, pData.txBandwidthLimit);
	      }
	      if (pDefinition.getAttrDefn(cNameTxPacketLoss) != null) {
	         pDefinition.setInPartialObject(pObject, cNameTxPacketLoss, pData.txPacketLoss);
	      }
	   }
	
	   public Object checkForQuery(String pKey, Object pValue) {
	
	      if (pKey == null) {
	         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
	      } else if (pKey.equals(cNameRoundTripLatency)) {
	         try {
	            // Casting null to Long succeeds, so a null query value passes through unchanged;
	            // only a non-null value of another type reaches the catch.
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameRxBandwidth)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameRxBandwidthPeak)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameRxPacketLoss)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameTxBandwidth)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameTxBandwidthActiveLimit)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameTxBandwidthLimit)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else if (pKey.equals(cNameTxPacketLoss)) {
	         try {
	            return (Long) pValue;
	         } catch (ClassCastException e) {
	            throw FaultUtil.createInvalidType(pKey, Long.class, "Invalid argument type for this member.");
	         }
	      } else {
	         // Unlike setMember, a query key that matches no member is always rejected.
	         throw FaultUtil.createInvalidArgument(pKey, "Invalid member name.");
	      }
	   }
	
	   /**
	    * This gives the expected value type per prefixed member name; every member is a Long, and
	    * unknown or null names fault the same way as in checkForQuery.
	    */
	   public Class<?> getClass(String pKey) {
	
	      if (pKey == null) {
	         throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
	      } else if (pKey.equals(cNameRoundTripLatency)) {
	         return Long.class;
	      } else if (pKey.equals(cNameRxBandwidth)) {
	         return Long.class;
	      } else if (pKey.equals(cNameRxBandwidthPeak)) {
	         return Long.class;
	      } else if (pKey.equals(cNameRxPacketLoss)) {
	         return Long.class;
	      } else if (pKey.equals(cNameTxBandwidth)) {
	         return Long.class;
	      } else if (pKey.equals(cNameTxBandwidthActiveLimit)) {
	         return Long.class;
	      } else if (pKey.equals(cNameTxBandwidthLimit)) {
	         return Long.class;
	      } else if (pKey.equals(cNameTxPacketLoss)) {
	         return Long.class;
	      } else {
	         throw FaultUtil.createInvalidArgument(pKey, "Invalid member name.");
	      }
	   }
	
	   public void validate(PcoipNetworkStatistics pObject) {
	
	   }
	
	   /**
	    * A null object on either side counts as having every member null, so diffing against null
	    * lists each member that is non-null on the other side. Every entry is reported as MODIFY,
	    * with both values rendered as strings, and the entries follow the fixed member order
	    * below.
	    */
	   public List<ChangeDescription> diff(PcoipNetworkStatistics pObjOne, PcoipNetworkStatistics pObjTwo) {
	
	      List<ChangeDescription> aChanges = new ArrayList<ChangeDescription>();
	      Long aValueOne, aValueTwo;
	      // Each member repeats the same pattern: read both values, null-guarded, and add an entry
	      // only when they differ.
	      aValueOne = (pObjOne == null ? null : pObjOne.roundTripLatency);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.roundTripLatency);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameRoundTripLatency, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.rxBandwidth);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.rxBandwidth);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameRxBandwidth, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.rxBandwidthPeak);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.rxBandwidthPeak);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameRxBandwidthPeak, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.rxPacketLoss);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.rxPacketLoss);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameRxPacketLoss, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.txBandwidth);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.txBandwidth);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameTxBandwidth, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.txBandwidthActiveLimit);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.txBandwidthActiveLimit);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameTxBandwidthActiveLimit, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.txBandwidthLimit);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.txBandwidthLimit);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameTxBandwidthLimit, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      aValueOne = (pObjOne == null ? null : pObjOne.txPacketLoss);
	      aValueTwo = (pObjTwo == null ? null : pObjTwo.txPacketLoss);
	      if (!DiffUtil.equals(aValueOne, aValueTwo)) {
	      aChanges.add(new ChangeDescription(cNameTxPacketLoss, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(aValueOne), DiffUtil.objectToString(aValueTwo)));
	}
	      
	      return aChanges;
	   }
}
}
