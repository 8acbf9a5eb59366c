package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server-side helpers that map the flat, dot-separated member names used by updates, queries and
 * stored entities onto the Machine count data objects.
 */
public interface MachineUtil {

   public static class PreparedMachineCountUtil implements ServerUtil<Machine.PreparedMachineCount> {
      private final String prefix;
      private final String cNameAvailable;
      private final String cNameProvisioned;
      private final String cNameConnected;
      private final String cNameDisconnected;

      public PreparedMachineCountUtil() {
         this(null);
      }

      /**
       * With prefix "preparedCount" the member names become "preparedCount.available",
       * "preparedCount.provisioned" and so on. With null they are the bare names. The stored
       * prefix keeps its trailing dot so that callers can match names with startsWith.
       */
      public PreparedMachineCountUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         }
         else {
            this.prefix = prefix + ".";
         }
         cNameAvailable = this.prefix + "available";
         cNameProvisioned = this.prefix + "provisioned";
         cNameConnected = this.prefix + "connected";
         cNameDisconnected = this.prefix + "disconnected";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Rejects null and any type other than Integer. Long or Short are not widened.
       */
      public void setAvailable(Machine.PreparedMachineCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameAvailable,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Integer) {
            dobj.available = (Integer) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameAvailable,
               Integer.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setProvisioned(Machine.PreparedMachineCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameProvisioned,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Integer) {
            dobj.provisioned = (Integer) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameProvisioned,
               Integer.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setConnected(Machine.PreparedMachineCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameConnected,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Integer) {
            dobj.connected = (Integer) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameConnected,
               Integer.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setDisconnected(Machine.PreparedMachineCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameDisconnected,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Integer) {
            dobj.disconnected = (Integer) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameDisconnected,
               Integer.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      /**
       * Sets one member by its full, prefixed name. readOnly is true for client updates and false
       * when loading from storage. A null name is always a fault, whatever the mode.
       */
      public void setMember(Machine.PreparedMachineCount dobj, String name, Object vobj, boolean readOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }

         if (name.equals(cNameAvailable)) {
            // Update calls pass readOnly true, so every member is rejected on update; only read
            // from storage can set these counts.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setAvailable(dobj, vobj);
         }
         else if (name.equals(cNameProvisioned)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setProvisioned(dobj, vobj);
         }
         else if (name.equals(cNameConnected)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setConnected(dobj, vobj);
         }
         else if (name.equals(cNameDisconnected)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setDisconnected(dobj, vobj);
         }
         else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
         }
      }

      /**
       * Applies each entry in map order and stops at the first fault, so entries applied before
       * the fault stay applied to dobj. validate runs only after all entries succeed.
       */
      public void update(Machine.PreparedMachineCount dobj, Map<String, Object> updateMap) {
         for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
            setMember(dobj, entry.getKey(), entry.getValue(), true);
         }
         validate(dobj);
      }

      @Override
      public Class<Machine.PreparedMachineCount> getDataObjectClass() {
         return Machine.PreparedMachineCount.class;
      }

      @Override
      public Machine.PreparedMachineCount create() {
         return new Machine.PreparedMachineCount();
      }

      @Override
      public void read(Machine.PreparedMachineCount dobj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(entity)) {
            setMember(dobj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Machine.PreparedMachineCount dobj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         if (entityDefn.getAttrDefn(cNameAvailable) != null) {
            entityDefn.setInPartialObject(entity, cNameAvailable, dobj.available);
         }
         if (entityDefn.getAttrDefn(cNameProvisioned) != null) {
            entityDefn.setInPartialObject(entity, cNameProvisioned, dobj.provisioned);
         }
         if (entityDefn.getAttrDefn(cNameConnected) != null) {
            entityDefn.setInPartialObject(entity, cNameConnected, dobj.connected);
         }
         if (entityDefn.getAttrDefn(cNameDisconnected) != null) {
            entityDefn.setInPartialObject(entity, cNameDisconnected, dobj.disconnected);
         }
      }

      @Override
      public Object checkForQuery(String name, Object vobj) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }
         if (name.equals(cNameAvailable)) {
            try {
               return ((Integer) vobj).intValue();
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[] {});
            }
         }
         if (name.equals(cNameProvisioned)) {
            try {
               return ((Integer) vobj).intValue();
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[] {});
            }
         }
         if (name.equals(cNameConnected)) {
            try {
               return ((Integer) vobj).intValue();
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[] {});
            }
         }
         if (name.equals(cNameDisconnected)) {
            try {
               return ((Integer) vobj).intValue();
            }
            catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.", new Object[] {});
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }
         if (name.equals(cNameAvailable)) {
            return Integer.class;
         }
         if (name.equals(cNameProvisioned)) {
            return Integer.class;
         }
         if (name.equals(cNameConnected)) {
            return Integer.class;
         }
         if (name.equals(cNameDisconnected)) {
            return Integer.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
      }

      /**
       * No cross-field rules are checked; the counts are not required to sum or stay non-negative.
       */
      public void validate(Machine.PreparedMachineCount dobj) {

      }

      @Override
      public List<ChangeDescription> diff(Machine.PreparedMachineCount first, Machine.PreparedMachineCount second) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         Integer f_available = (first == null) ? null : first.available;
         Integer s_available = (second == null) ? null : second.available;
         if (!DiffUtil.equals(f_available, s_available)) {
            result.add(new ChangeDescription(cNameAvailable, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(f_available), DiffUtil.objectToString(s_available)));
         }

         Integer f_provisioned = (first == null) ? null : first.provisioned;
         Integer s_provisioned = (second == null) ? null : second.provisioned;
         if (!DiffUtil.equals(f_provisioned, s_provisioned)) {
            result.add(new ChangeDescription(cNameProvisioned, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(f_provisioned), DiffUtil.objectToString(s_provisioned)));
         }

         Integer f_connected = (first == null) ? null : first.connected;
         Integer s_connected = (second == null) ? null : second.connected;
         if (!DiffUtil.equals(f_connected, s_connected)) {
            result.add(new ChangeDescription(cNameConnected, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(f_connected), DiffUtil.objectToString(s_connected)));
         }

         Integer f_disconnected = (first == null) ? null : first.disconnected;
         Integer s_disconnected = (second == null) ? null : second.disconnected;
         if (!DiffUtil.equals(f_disconnected, s_disconnected)) {
            result.add(new ChangeDescription(cNameDisconnected, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(f_disconnected), DiffUtil.objectToString(s_disconnected)));
         }
         return result;
      }
   }

   public static class StateCountUtil implements ServerUtil<Machine.StateCount> {
      private final String prefix;
      private final String cNameProblemCount;
      private final ProblemMachineCountUtil problemCountUtil;
      private final String cNameUnderConstructionCount;
      private final UnderConstructionMachineCountUtil underConstructionCountUtil;
      private final String cNamePreparedCount;
      private final PreparedMachineCountUtil preparedCountUtil;

      public StateCountUtil() {
         this(null);
      }

      /**
       * Each nested helper gets this helper's full member name as its prefix. With outer prefix
       * "state", a prepared count name becomes "state.preparedCount.connected".
       */
      public StateCountUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         }
         else {
            this.prefix = prefix + ".";
         }
         cNameProblemCount = this.prefix + "problemCount";
         this.problemCountUtil = new ProblemMachineCountUtil(cNameProblemCount);
         cNameUnderConstructionCount = this.prefix + "underConstructionCount";
         this.underConstructionCountUtil = new UnderConstructionMachineCountUtil(cNameUnderConstructionCount);
         cNamePreparedCount = this.prefix + "preparedCount";
         this.preparedCountUtil = new PreparedMachineCountUtil(cNamePreparedCount);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * The nested object is stored by reference, not copied, so later changes made through vobj
       * show up in dobj.
       */
      public void setProblemCount(Machine.StateCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameProblemCount,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Machine.ProblemMachineCount) {
            dobj.problemCount = (Machine.ProblemMachineCount) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameProblemCount,
               Machine.ProblemMachineCount.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setUnderConstructionCount(Machine.StateCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNameUnderConstructionCount,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Machine.UnderConstructionMachineCount) {
            dobj.underConstructionCount = (Machine.UnderConstructionMachineCount) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNameUnderConstructionCount,
               Machine.UnderConstructionMachineCount.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setPreparedCount(Machine.StateCount dobj, Object vobj) {
         if (vobj == null) {
            throw FaultUtil.createInvalidArgument(cNamePreparedCount,
               "A null value is invalid.",
               new Object[] {});
         }

         if (vobj instanceof Machine.PreparedMachineCount) {
            dobj.preparedCount = (Machine.PreparedMachineCount) vobj;
         }
         else {
            throw FaultUtil.createInvalidType(cNamePreparedCount,
               Machine.PreparedMachineCount.class,
               "Invalid argument type for this member.",
               new Object[] {});
         }
      }

      public void setMember(Machine.StateCount dobj, String name, Object vobj, boolean readOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }

         if (name.equals(cNameProblemCount)) {
            // Update calls pass readOnly true, so replacing a whole nested count through an update
            // map is rejected. The nested helper raises the same fault for its own members.
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setProblemCount(dobj, vobj);
         }
         else if (name.startsWith(problemCountUtil.getPrefix())) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            // A nested member can arrive before its parent object exists, for example while
            // reading a partial entity, so the parent is created empty and then filled in place.
            if (dobj.problemCount == null) {
              dobj.problemCount = new Machine.ProblemMachineCount();
            }
            problemCountUtil.setMember(dobj.problemCount, name, vobj, readOnly);
         }
         else if (name.equals(cNameUnderConstructionCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setUnderConstructionCount(dobj, vobj);
         }
         else if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            if (dobj.underConstructionCount == null) {
              dobj.underConstructionCount = new Machine.UnderConstructionMachineCount();
            }
            underConstructionCountUtil.setMember(dobj.underConstructionCount, name, vobj, readOnly);
         }
         else if (name.equals(cNamePreparedCount)) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            setPreparedCount(dobj, vobj);
         }
         else if (name.startsWith(preparedCountUtil.getPrefix())) {
            if (readOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member." , new Object[] {});
            }
            if (dobj.preparedCount == null) {
              dobj.preparedCount = new Machine.PreparedMachineCount();
            }
            preparedCountUtil.setMember(dobj.preparedCount, name, vobj, readOnly);
         }
         else if (readOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
         }
      }

      /**
       * Entries are applied in map order; a fault leaves earlier changes in place on dobj.
       * Validation of the nested counts runs only after every entry succeeds.
       */
      public void update(Machine.StateCount dobj, Map<String, Object> updateMap) {
         for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
            setMember(dobj, entry.getKey(), entry.getValue(), true);
         }
         validate(dobj);
      }

      @Override
      public Class<Machine.StateCount> getDataObjectClass() {
         return Machine.StateCount.class;
      }

      @Override
      public Machine.StateCount create() {
         return new Machine.StateCount();
      }

      @Override
      public void read(Machine.StateCount dobj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         for (Map.Entry entry : (Set<Map.Entry>) (Set) entityDefn.entrySet(entity)) {
            setMember(dobj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(Machine.StateCount dobj, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject entity) {
         if (dobj.problemCount != null) {
            problemCountUtil.write(dobj.problemCount, entityDefn, entity);
         }
         if (dobj.underConstructionCount != null) {
            underConstructionCountUtil.write(dobj.underConstructionCount, entityDefn, entity);
         }
         if (dobj.preparedCount != null) {
            preparedCountUtil.write(dobj.preparedCount, entityDefn, entity);
         }
      }

      @Override
      public Object checkForQuery(String name, Object vobj) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }
         if (name.equals(cNameProblemCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[] {});
         }
         if (name.startsWith(problemCountUtil.getPrefix())) {
            return problemCountUtil.checkForQuery(name, vobj);
         }
         if (name.equals(cNameUnderConstructionCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[] {});
         }
         if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            return underConstructionCountUtil.checkForQuery(name, vobj);
         }
         if (name.equals(cNamePreparedCount)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.", new Object[] {});
         }
         if (name.startsWith(preparedCountUtil.getPrefix())) {
            return preparedCountUtil.checkForQuery(name, vobj);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[] {});
         }
         if (name.equals(cNameProblemCount)) {
            return Machine.ProblemMachineCount.class;
         }
         if (name.startsWith(problemCountUtil.getPrefix())) {
            return problemCountUtil.getClass(name);
         }
         if (name.equals(cNameUnderConstructionCount)) {
            return Machine.UnderConstructionMachineCount.class;
         }
         if (name.startsWith(underConstructionCountUtil.getPrefix())) {
            return underConstructionCountUtil.getClass(name);
         }
         if (name.equals(cNamePreparedCount)) {
            return Machine.PreparedMachineCount.class;
         }
         if (name.startsWith(preparedCountUtil.getPrefix())) {
            return preparedCountUtil.getClass(name);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.", new Object[] {});
      }

      public void validate(Machine.StateCount dobj) {
         if (dobj.problemCount != null) {
            problemCountUtil.validate(dobj.problemCount);
         }

         if (dobj.underConstructionCount != null) {
            underConstructionCountUtil.validate(dobj.underConstructionCount);
         }

         if (dobj.preparedCount != null) {
            preparedCountUtil.validate(dobj.preparedCount);
         }
      }

      @Override
      public List<ChangeDescription> diff(Machine.StateCount first, Machine.StateCount second) {
         List<ChangeDescription> result = new ArrayList<ChangeDescription>();

         {
            Machine.ProblemMachineCount f = (first == null) ? null : first.problemCount;
            Machine.ProblemMachineCount s = (second == null) ? null : second.problemCount;
            result.addAll(problemCountUtil.diff(f, s));
         }

         {
            Machine.UnderConstructionMachineCount f = (first == null) ? null : first.underConstructionCount;
            Machine.UnderConstructionMachineCount s = (second == null) ? null : second.underConstructionCount;
            result.addAll(underConstructionCountUtil.diff(f, s));
         }

         {
            Machine.PreparedMachineCount f = (first == null) ? null : first.preparedCount;
            Machine.PreparedMachineCount s = (second == null) ? null : second.preparedCount;
            result.addAll(preparedCountUtil.diff(f, s));
         }

         return result;
      }
   }
}
