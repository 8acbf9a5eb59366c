package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine.ViewComposerData;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface MachineUtil {
   @SuppressWarnings("unchecked")
   public static class ViewComposerDataUtil implements ServerUtil<ViewComposerData> {
      /**
       * The member names used for dispatch, for store attributes and for fault messages.
       * setMember, write and checkForQuery match against these same names, so they must agree with
       * the entity definition's attribute names.
       */
      final private String cNameBaseImagePath;
      final private String cNameBaseImageSnapshotPath;
      final private String cNamePendingBaseImagePath;
      final private String cNamePendingBaseImageSnapshotPath;
      final private String cNameImageManagementStreamName;
      final private String cNameImageManagementTagName;
      final private String cNamePendingImageManagementStreamName;
      final private String cNamePendingImageManagementTagName;
      final private String cNameLastMaintenanceTime;
      final private String cNameOperation;
      final private String cNameAutoRefreshLogOffSetting;
      final private String cNameOperationState;
      final private String cNameDatastorePaths;
      final private String cNamePersistentDisks;
      final private String cNamePersistentDiskRefIds;

      
      @Deprecated
      public Set<PersistentDiskId> getPersistentDisks(ViewComposerData pObject) {
         final Set<PersistentDiskId> lTmp = new HashSet<PersistentDiskId>();
         if (pObject.persistentDisks == null) {
            return lTmp;
         }
         for (PersistentDiskId lVal: pObject.persistentDisks) {
            lTmp.add(lVal);
         }
         return lTmp;
      }
      
      /**
       * Returns a new ArrayList copy in array order, with duplicates kept. A null array gives an
       * empty list.
       */
      public List<String> getPersistentDiskRefIds(ViewComposerData pObject) {
         final List<String> lTmp = new ArrayList<String>();
         if (pObject.persistentDiskRefIds == null) {
            return lTmp;
         }
         for (String lVal: pObject.persistentDiskRefIds) {
            lTmp.add(lVal);
         }
         return lTmp;
      }
      

      /**
       * Each scalar setter accepts only null or the exact member type. Null clears the field, and
       * any other type raises an invalid-type fault that names the member.
       */
      public void setBaseImagePath(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.baseImagePath = null;
         } else if (pValue instanceof String) {
            pObject.baseImagePath = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBaseImagePath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setBaseImageSnapshotPath(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.baseImageSnapshotPath = null;
         } else if (pValue instanceof String) {
            pObject.baseImageSnapshotPath = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBaseImageSnapshotPath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPendingBaseImagePath(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.pendingBaseImagePath = null;
         } else if (pValue instanceof String) {
            pObject.pendingBaseImagePath = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingBaseImagePath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPendingBaseImageSnapshotPath(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.pendingBaseImageSnapshotPath = null;
         } else if (pValue instanceof String) {
            pObject.pendingBaseImageSnapshotPath = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingBaseImageSnapshotPath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setImageManagementStreamName(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.imageManagementStreamName = null;
         } else if (pValue instanceof String) {
            pObject.imageManagementStreamName = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementStreamName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setImageManagementTagName(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.imageManagementTagName = null;
         } else if (pValue instanceof String) {
            pObject.imageManagementTagName = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameImageManagementTagName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPendingImageManagementStreamName(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.pendingImageManagementStreamName = null;
         } else if (pValue instanceof String) {
            pObject.pendingImageManagementStreamName = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageManagementStreamName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setPendingImageManagementTagName(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.pendingImageManagementTagName = null;
         } else if (pValue instanceof String) {
            pObject.pendingImageManagementTagName = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingImageManagementTagName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * The Calendar is stored by reference, so later changes to the caller's Calendar show
       * through here.
       */
      public void setLastMaintenanceTime(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.lastMaintenanceTime = null;
         } else if (pValue instanceof Calendar) {
            pObject.lastMaintenanceTime = (Calendar)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameLastMaintenanceTime, Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setOperation(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.operation = null;
         } else if (pValue instanceof String) {
            pObject.operation = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameOperation, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setAutoRefreshLogOffSetting(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.autoRefreshLogOffSetting = null;
         } else if (pValue instanceof String) {
            pObject.autoRefreshLogOffSetting = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameAutoRefreshLogOffSetting, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setOperationState(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.operationState = null;
         } else if (pValue instanceof String) {
            pObject.operationState = (String)pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameOperationState, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Takes a null, a Set, or a String[]. A Set is copied into a new array, and an empty Set
       * stores null rather than an empty array. A String[] is stored as given, with no copy.
       */
      public void setDatastorePaths(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.datastorePaths = null;
         } else if (pValue instanceof Set) {
            // The cast to raw Set makes this call the Set overload, not this method again.
            setDatastorePaths(pObject, (Set)pValue);
         } else if (pValue instanceof String[]) {
            pObject.datastorePaths = (String[])pValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastorePaths, String[].class,
                  "Invalid argument type for this member.");
         }
      }
      
      /**
       * Same shape as setDatastorePaths: null, a Set copied to an array, or a PersistentDiskId[]
       * stored as given.
       */
      @Deprecated
      public void setPersistentDisks(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.persistentDisks = null;
         }
         else if (pValue instanceof Set) {
            setPersistentDisks(pObject, (Set<PersistentDiskId> )pValue);
         }
         else if (pValue instanceof PersistentDiskId[]) {
            pObject.persistentDisks = (PersistentDiskId[])pValue;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePersistentDisks, PersistentDiskId[].class,
                  "Invalid argument type for this member.");
         }
      }
      
      /**
       * Takes a List, copied in list order, or a String[] stored as given. An empty list becomes
       * null.
       */
      public void setPersistentDiskRefIds(ViewComposerData pObject, Object pValue) {
         if (pValue == null) {
            pObject.persistentDiskRefIds = null;
         }
         else if (pValue instanceof List) {
            setPersistentDiskRefIds(pObject, (List<String> )pValue);
         }
         else if (pValue instanceof String[]) {
            pObject.persistentDiskRefIds = (String[])pValue;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePersistentDiskRefIds, String[].class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * An empty or null set clears the member to null, so an empty set and no value read back the
       * same way. The array order follows the set's iteration order.
       */
      public void setDatastorePaths(ViewComposerData pObject, Set<String> pValue) {
         int lIndex = 0;
         if (pValue == null || pValue.isEmpty()) {
            pObject.datastorePaths = null;
         } else {
            pObject.datastorePaths = new String[pValue.size()];
            for (String lVal: pValue ) {
               pObject.datastorePaths[lIndex++] = lVal;
            }
         }
      }

      @Deprecated
      public void setPersistentDisks(ViewComposerData pObject, Set<PersistentDiskId> pValue) {
         int lIndex = 0;
         if (pValue == null || pValue.isEmpty()) {
            pObject.persistentDisks = null;
         }
         else {
            pObject.persistentDisks = new PersistentDiskId[pValue.size()];
            for (PersistentDiskId lVal : pValue) {
               pObject.persistentDisks[lIndex++] = lVal;
            }
         }
      }
      
      /**
       * List order is kept in the array, so ref ids keep their sequence from one round trip to the
       * next.
       */
      public void setPersistentDiskRefIds(ViewComposerData pObject, List<String> pValue) {
         int lIndex = 0;
         if (pValue == null || pValue.isEmpty()) {
            pObject.persistentDiskRefIds = null;
         }
         else {
            pObject.persistentDiskRefIds = new String[pValue.size()];
            for (String lVal : pValue) {
               pObject.persistentDiskRefIds[lIndex++] = lVal;
            }
         }
      }
      

      /**
       * Routes one named member to its typed setter. When pFolding is true, every known member is
       * refused as read-only and an unknown name is refused as invalid. When pFolding is false,
       * every known member is set and an unknown name is silently ignored; read depends on that to
       * skip store attributes this class does not map. A null member name always throws, whatever
       * pFolding is.
       */
      public void setMember(ViewComposerData pObject, String pMember, Object pValue,
            boolean pFolding) {
         if (pMember == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (pMember.equals(cNameBaseImagePath)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setBaseImagePath(pObject, pValue);
         } else if (pMember.equals(cNameBaseImageSnapshotPath)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setBaseImageSnapshotPath(pObject, pValue);
         } else if (pMember.equals(cNamePendingBaseImagePath)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPendingBaseImagePath(pObject, pValue);
         } else if (pMember.equals(cNamePendingBaseImageSnapshotPath)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPendingBaseImageSnapshotPath(pObject, pValue);
         } else if (pMember.equals(cNameImageManagementStreamName)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setImageManagementStreamName(pObject, pValue);
         } else if (pMember.equals(cNameImageManagementTagName)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setImageManagementTagName(pObject, pValue);
         } else if (pMember.equals(cNamePendingImageManagementStreamName)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPendingImageManagementStreamName(pObject, pValue);
         } else if (pMember.equals(cNamePendingImageManagementTagName)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPendingImageManagementTagName(pObject, pValue);
         } else if (pMember.equals(cNameLastMaintenanceTime)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setLastMaintenanceTime(pObject, pValue);
         } else if (pMember.equals(cNameOperation)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setOperation(pObject, pValue);
         } else if (pMember.equals(cNameAutoRefreshLogOffSetting)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setAutoRefreshLogOffSetting(pObject, pValue);
         } else if (pMember.equals(cNameOperationState)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setOperationState(pObject, pValue);
         } else if (pMember.equals(cNameDatastorePaths)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setDatastorePaths(pObject, pValue);
         } else if (pMember.equals(cNamePersistentDisks)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPersistentDisks(pObject, pValue);
         } else if (pMember.equals(cNamePersistentDiskRefIds)) {
            if (pFolding) {
               throw FaultUtil.createInvalidArgument(pMember,
                     "Cannot update read-only member.");
            }
            setPersistentDiskRefIds(pObject, pValue);
         } else if (pFolding) {
            throw FaultUtil.createInvalidArgument(pMember,
                  "Invalid member name.");
         } 
      }
      
      /**
       * Applies each entry with pFolding set, so any read-only or unknown member in pMembers
       * throws. The members set before the failing entry stay applied to pObject, because there is
       * no rollback. validate runs only after every entry is set, so it sees the combined result.
       */
      public void update(ViewComposerData pObject,
            Map<String, Object> pMembers) {
            for (Entry<String, Object> lEntry : pMembers.entrySet()) {
               setMember(pObject, lEntry.getKey(), lEntry.getValue(), true);
            }
            validate(pObject);
      }
      
      @Override
      public Class<ViewComposerData> getDataObjectClass() {
         return ViewComposerData.class;
      }

      @Override
      public ViewComposerData create() {
         return new ViewComposerData();
      }

      /**
       * Copies every attribute of the stored entity into pObject with folding off. Read-only
       * members can be loaded this way, and attributes with no matching member are skipped.
       */
      @Override
      public void read(ViewComposerData pObject,
            DALEntityDefinition pEntityNode, DALPartialObject pBase) {
         // The double cast through raw Set is needed because entrySet is not typed as
         // Set<Entry<String, Object>>. A value of the wrong type still fails inside the setter
         // with an invalid-type fault.
         for (Entry<String, Object> lEntry: (Set<Entry<String, Object>>) (Set) pEntityNode.entrySet(pBase)) {
            setMember(pObject, lEntry.getKey(), lEntry.getValue(), false);
         }            
      }

      /**
       * Each attribute is written only when the entity definition declares it, so one util can
       * serve definitions that carry only some of these members. Collection members are written as
       * fresh Set or List copies, not as the arrays themselves.
       */
      @Override
      public void write(ViewComposerData pObject,
            DALEntityDefinition pEntityNode, DALPartialObject pBase) {
         if (pEntityNode.getAttrDefn(cNameBaseImagePath) != null) {
            pEntityNode.setInPartialObject(pBase, cNameBaseImagePath, pObject.baseImagePath);
         }         
         if (pEntityNode.getAttrDefn(cNameBaseImageSnapshotPath) != null) {
            pEntityNode.setInPartialObject(pBase, cNameBaseImageSnapshotPath, pObject.baseImageSnapshotPath);
         }         
         if (pEntityNode.getAttrDefn(cNamePendingBaseImagePath) != null) {
            pEntityNode.setInPartialObject(pBase, cNamePendingBaseImagePath, pObject.pendingBaseImagePath);
         }         
         if (pEntityNode.getAttrDefn(cNamePendingBaseImageSnapshotPath) != null) {
            pEntityNode.setInPartialObject(pBase, cNamePendingBaseImageSnapshotPath, pObject.pendingBaseImageSnapshotPath);
         }         
         if (pEntityNode.getAttrDefn(cNameImageManagementStreamName) != null) {
            pEntityNode.setInPartialObject(pBase,
                  cNameImageManagementStreamName,
                  pObject.imageManagementStreamName);
         }
         if (pEntityNode.getAttrDefn(cNameImageManagementTagName) != null) {
            pEntityNode.setInPartialObject(pBase,
                  cNameImageManagementTagName,
                  pObject.imageManagementTagName);
         }
         if (pEntityNode
               .getAttrDefn(cNamePendingImageManagementStreamName) != null) {
            pEntityNode.setInPartialObject(pBase,
                  cNamePendingImageManagementStreamName,
                  pObject.pendingImageManagementStreamName);
         }
         if (pEntityNode.getAttrDefn(cNamePendingImageManagementTagName) != null) {
            pEntityNode.setInPartialObject(pBase,
                  cNamePendingImageManagementTagName,
                  pObject.pendingImageManagementTagName);
         }
         if (pEntityNode.getAttrDefn(cNameLastMaintenanceTime) != null) {
            pEntityNode.setInPartialObject(pBase, cNameLastMaintenanceTime, pObject.lastMaintenanceTime);
         }         
         if (pEntityNode.getAttrDefn(cNameOperation) != null) {
            pEntityNode.setInPartialObject(pBase, cNameOperation, pObject.operation);
         }         
         if (pEntityNode.getAttrDefn(cNameAutoRefreshLogOffSetting) != null) {
            pEntityNode.setInPartialObject(pBase, cNameAutoRefreshLogOffSetting, pObject.autoRefreshLogOffSetting);
         }         
         if (pEntityNode.getAttrDefn(cNameOperationState) != null) {
            pEntityNode.setInPartialObject(pBase, cNameOperationState, pObject.operationState);
         }         
         // getDatastorePaths turns a null array into an empty collection. An unset member is
         // therefore written as empty rather than null, and the same holds for the two members
         // below.
         if (pEntityNode.getAttrDefn(cNameDatastorePaths) != null) {
            pEntityNode.setInPartialObject(pBase, cNameDatastorePaths, getDatastorePaths(pObject));
         }         
         if (pEntityNode.getAttrDefn(cNamePersistentDisks) != null) {
            pEntityNode.setInPartialObject(pBase, cNamePersistentDisks, getPersistentDisks(pObject));
         }         
         if (pEntityNode.getAttrDefn(cNamePersistentDiskRefIds) != null) {
            pEntityNode.setInPartialObject(pBase, cNamePersistentDiskRefIds, getPersistentDiskRefIds(pObject));
         }   
      }

      /**
       * Checks that a query value has the member's type and converts array members to the
       * collection form used by write. A null scalar passes through as null. A null array member
       * becomes an empty Set or List, so a query for "unset" matches the empty collection that
       * write stores. An unknown member name always throws here, unlike setMember without folding.
       */
      @Override
      public Object checkForQuery(String pMember, Object pValue) {
         if (pMember == null) {
            throw FaultUtil.createInvalidArgument("null",
                  "Invalid member name.");
         }
         if (pMember.equals(cNameBaseImagePath)) {
            // The cast only checks the type; on a mismatch the ClassCastException becomes an
            // invalid-type fault naming the member. The same pattern repeats for each scalar
            // member below.
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameBaseImageSnapshotPath)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNamePendingBaseImagePath)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNamePendingBaseImageSnapshotPath)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameImageManagementStreamName)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameImageManagementTagName)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNamePendingImageManagementStreamName)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNamePendingImageManagementTagName)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameLastMaintenanceTime)) {
            try {
               return (Calendar)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, Calendar.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameOperation)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameAutoRefreshLogOffSetting)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameOperationState)) {
            try {
               return (String)pValue;
            }
            catch (ClassCastException lEx) {
            throw FaultUtil.createInvalidType(pMember, String.class,
                  "Invalid argument type for this member.");
            }         
         } else if (pMember.equals(cNameDatastorePaths)) { 
               final Set<String> lTmp = new HashSet<String>();
               if (pValue == null) return lTmp;
               try {
               for(String lVal: (String[])pValue) {
                  lTmp.add(lVal);
               }
               }
               catch (ClassCastException lEx) {
               throw FaultUtil.createInvalidType(pMember, String[].class,
                     "Invalid argument type for this member.");
               }
               return lTmp; 
         } else if (pMember.equals(cNamePersistentDisks)) {
            final Set<PersistentDiskId> lTmp = new HashSet<PersistentDiskId>();
            if (pValue == null)
               return lTmp;
            try {
               for (PersistentDiskId lVal : (PersistentDiskId[])pValue) {
                  lTmp.add(lVal);
               }
            }
            catch (ClassCastException lEx) {
               throw FaultUtil.createInvalidType(pMember,
                     PersistentDiskId[].class, "Invalid argument type for this member.");
            }
            return lTmp; 
         } else if (pMember.equals(cNamePersistentDiskRefIds)) {
            final List<String> lTmp = new ArrayList<String>();
            if (pValue == null)
               return lTmp;
            try {
               for (String lVal : (String[])pValue) {
                  lTmp.add(lVal);
               }
            }
            catch (ClassCastException lEx) {
               throw FaultUtil.createInvalidType(pMember,
                     String[].class, "Invalid argument type for this member.");
            }
            return lTmp; 
         } else {
            throw FaultUtil.createInvalidArgument(pMember,
                  "Invalid member name.");
         }    
      }      
   }   
}
