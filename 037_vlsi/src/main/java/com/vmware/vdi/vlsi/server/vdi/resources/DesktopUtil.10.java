package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop.SpecifiedName;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DesktopUtil {
/**
 * Maps prefixed member names of Desktop.SpecificNamingSpec to typed setters, query conversion,
 * store reads and writes, validation and diffs.
 */
public static class SpecificNamingSpecUtil
   implements ServerUtil<Desktop.SpecificNamingSpec> {
   private final String prefix;
   private final String cNameSpecifiedNames;
   private final String cNameStartMachinesInMaintenanceMode;
   private final String cNameNumUnassignedMachinesKeptPoweredOn;
   public static final boolean DEFAULT_START_MACHINES_IN_MAINTENANCE_MODE = false;
   public static final int DEFAULT_NUM_UNASSIGNED_MACHINES_KEPT_POWERED_ON = 1;

   /**
    * With no prefix, member names are used bare, for example "specifiedNames".
    */
   public SpecificNamingSpecUtil() {
      this(null);
   }

   public SpecificNamingSpecUtil(String prefix) {
      // A null prefix gives bare member names. Any other prefix is joined with a dot, so "a" gives
      // "a.specifiedNames" and "" gives ".specifiedNames". Every member lookup compares against
      // these full names, so callers must pass keys with the same prefix.
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + ".";
      }
      cNameSpecifiedNames = this.prefix + "specifiedNames";
      cNameStartMachinesInMaintenanceMode = this.prefix
            + "startMachinesInMaintenanceMode";
      cNameNumUnassignedMachinesKeptPoweredOn = this.prefix
            + "numUnassignedMachinesKeptPoweredOn";
   }

   public String getPrefix() {
      return prefix;
   }

   /**
    * Returns a new list on every call and never null. Changes to the list do not reach the node,
    * but the elements are the node's own objects.
    */
   public List<SpecifiedName> getSpecifiedNames(
         Desktop.SpecificNamingSpec node) {
      List<SpecifiedName> res = new ArrayList<SpecifiedName>();
      if (node.specifiedNames == null) {
         return res;
      }
      for (SpecifiedName val : node.specifiedNames) {
         res.add(val);
      }
      return res;
   }

   public void setSpecifiedNames(Desktop.SpecificNamingSpec node,
         List<SpecifiedName> value) {
      // An empty list is stored as null rather than as a zero-length array. getSpecifiedNames
      // turns null back into an empty list, so the round trip keeps its meaning.
      if (value == null || value.isEmpty()) {
         node.specifiedNames = null;
         return;
      }
      SpecifiedName[] resValue;
      resValue = new SpecifiedName[value.size()];
      int i = 0;
      for (SpecifiedName v : value) {
         resValue[i] = v;
         i++;
      }
      node.specifiedNames = resValue;
   }

   @SuppressWarnings("unchecked")
   public void setSpecifiedNames(Desktop.SpecificNamingSpec node, Object value) {
      // A null is rejected here, while the List overload below treats null as "clear". Callers
      // that mean "no names" must pass an empty list or array instead.
      if (value == null) {
         throw FaultUtil.createInvalidArgument(cNameSpecifiedNames,
               "A null value is invalid.", new Object[0]);
      }
      // The List check comes before the array check because read() may deliver a List, and write()
      // always stores one through getSpecifiedNames.
      if (value instanceof List<?>) {
         setSpecifiedNames(node, (List<SpecifiedName>) value);
         return;
      }
      if (!(value instanceof SpecifiedName[])) {
         throw FaultUtil.createInvalidType(cNameSpecifiedNames,
               SpecifiedName[].class,
               "Invalid argument type for this member.", new Object[0]);
      }
      // The array is stored as given, with no copy and no per-element check. Element checks only
      // run later, in validate().
      node.specifiedNames = (SpecifiedName[]) value;
   }

   public void setStartMachinesInMaintenanceMode(
         Desktop.SpecificNamingSpec node, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(
               cNameStartMachinesInMaintenanceMode,
               "A null value is invalid.", new Object[0]);
      }
      if (!(value instanceof Boolean)) {
         throw FaultUtil.createInvalidType(cNameStartMachinesInMaintenanceMode,
               Boolean.class, "Invalid argument type for this member.",
               new Object[0]);
      }
      node.startMachinesInMaintenanceMode = (java.lang.Boolean) value;
   }

   public void setNumUnassignedMachinesKeptPoweredOn(
         Desktop.SpecificNamingSpec node, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(
               cNameNumUnassignedMachinesKeptPoweredOn,
               "A null value is invalid.", new Object[0]);
      }
      if (!(value instanceof Integer)) {
         throw FaultUtil.createInvalidType(
               cNameNumUnassignedMachinesKeptPoweredOn,
               java.lang.Integer.class,
               "Invalid argument type for this member.", new Object[0]);
      }
      node.numUnassignedMachinesKeptPoweredOn = (java.lang.Integer) value;
   }

   /**
    * Dispatches one prefixed member name to its typed setter. With checkExistence false, unknown
    * names are silently ignored. read() relies on this, so store entries for other members do not
    * fail.
    */
   public void setMember(Desktop.SpecificNamingSpec node, String name,
         Object value, boolean checkExistence) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.", new Object[0]);
      }
      if (name.equals(cNameSpecifiedNames)) {
         setSpecifiedNames(node, value);
         return;
      }
      if (name.equals(cNameStartMachinesInMaintenanceMode)) {
         setStartMachinesInMaintenanceMode(node, value);
         return;
      }
      if (name.equals(cNameNumUnassignedMachinesKeptPoweredOn)) {
         setNumUnassignedMachinesKeptPoweredOn(node, value);
         return;
      }
      if (checkExistence) {
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.",
               new Object[0]);
      }
   }

   /**
    * All members are applied first and validated once at the end. A bad value can therefore leave
    * the node partly updated before the fault is thrown.
    */
   public void update(Desktop.SpecificNamingSpec node,
         Map<String, Object> spec) {
      for (Map.Entry<String, Object> entry : spec.entrySet()) {
         setMember(node, entry.getKey(), entry.getValue(), true);
      }
      validate(node);
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
   public Class<Desktop.SpecificNamingSpec> getDataObjectClass() {
      return (Class) (Desktop.SpecificNamingSpec.class);
   }

   public Desktop.SpecificNamingSpec create() {
      return new Desktop.SpecificNamingSpec();
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
   public void read(Desktop.SpecificNamingSpec node,
         DALEntityDefinition defn, DALObjectStore.DALPartialObject po) {
      // The raw cast is needed because entrySet is not typed as String to Object entries. The keys
      // must already carry this util's prefix, or setMember ignores them.
      Set<Map.Entry<String, Object>> entries = (Set) defn.entrySet(po);
      for (Map.Entry<String, Object> entry : entries) {
         setMember(node, entry.getKey(), entry.getValue(), false);
      }
   }

   /**
    * Only members that the entity definition declares are written. Names are stored as a list,
    * never as an array, and an absent array is written as an empty list.
    */
   public void write(Desktop.SpecificNamingSpec node,
         DALEntityDefinition defn, DALObjectStore.DALPartialObject po) {
      Object attr;
      attr = defn.getAttrDefn(cNameSpecifiedNames);
      if (attr != null) {
         defn.setInPartialObject(po, cNameSpecifiedNames,
               getSpecifiedNames(node));
      }
      attr = defn.getAttrDefn(cNameStartMachinesInMaintenanceMode);
      if (attr != null) {
         defn.setInPartialObject(po, cNameStartMachinesInMaintenanceMode,
               node.startMachinesInMaintenanceMode);
      }
      attr = defn.getAttrDefn(cNameNumUnassignedMachinesKeptPoweredOn);
      if (attr != null) {
         defn.setInPartialObject(po, cNameNumUnassignedMachinesKeptPoweredOn,
               node.numUnassignedMachinesKeptPoweredOn);
      }
   }

   /**
    * Converts a query value to the form write() stores. For example, a SpecifiedName[] becomes an
    * ArrayList and a Boolean becomes a boolean. A null array becomes an empty list, matching what
    * write() stores for an absent array.
    */
   public Object checkForQuery(String memberName, Object value) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.", new Object[0]);
      }
      if (memberName.equals(cNameSpecifiedNames)) {
         List<SpecifiedName> emptyList = new ArrayList<SpecifiedName>();
         if (value == null) {
            return emptyList;
         }
         try {
            SpecifiedName[] list = (SpecifiedName[]) value;
            return new ArrayList<SpecifiedName>(Arrays.asList(list));
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(memberName,
                  SpecifiedName[].class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }
      if (memberName.equals(cNameStartMachinesInMaintenanceMode)) {
         try {
            // A null value makes the unboxing throw NullPointerException, not ClassCastException,
            // so it is not turned into a type fault here.
            return ((java.lang.Boolean) value).booleanValue();
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }
      if (memberName.equals(cNameNumUnassignedMachinesKeptPoweredOn)) {
         try {
            return ((java.lang.Integer) value).intValue();
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(memberName,
                  java.lang.Integer.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }
      throw FaultUtil.createInvalidArgument(memberName,
            "Invalid member name.", new Object[0]);
   }

   /**
    * Reports the member type that setMember accepts for each name. Names are the one exception:
    * setMember also accepts a List for them.
    */
   public Class<?> getClass(String name) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.", new Object[0]);
      }
      if (name.equals(cNameSpecifiedNames)) {
         return SpecifiedName[].class;
      }
      if (name.equals(cNameStartMachinesInMaintenanceMode)) {
         return Boolean.class;
      }
      if (name.equals(cNameNumUnassignedMachinesKeptPoweredOn)) {
         return java.lang.Integer.class;
      }
      throw FaultUtil.createInvalidArgument(name, "Invalid member name.",
            new Object[0]);
   }

   /**
    * Do not modify the input data.
    * 
    * @param node
    */
   public void validate(final Desktop.SpecificNamingSpec node) {
      if (node.specifiedNames != null) {
         // Each element is checked by a SpecifiedNameUtil whose prefix carries the index, so a
         // fault names the exact entry. For example, with prefix "spec" the second element reports
         // as "spec.specifiedNames[1]".
         for (int i = 0; i < node.specifiedNames.length; i++) {
            SpecifiedNameUtil util = new SpecifiedNameUtil(
                  cNameSpecifiedNames + "[" + i + "]");
            util.validate(node.specifiedNames[i]);
         }
      }
           // Values below one are rejected, so at least one unassigned machine is kept powered on.
           // This matches DEFAULT_NUM_UNASSIGNED_MACHINES_KEPT_POWERED_ON, which is 1.
           if( node.numUnassignedMachinesKeptPoweredOn < 1 ) {
        	   throw FaultUtil.createInvalidArgument(cNameNumUnassignedMachinesKeptPoweredOn, "Invalid value for member",new Object[0]);
           }
   }

   /**
    * Lists the members whose values differ between the two specs.
    * @param before
    * @param after
    */
public List<ChangeDescription> diff(Desktop.SpecificNamingSpec before, Desktop.SpecificNamingSpec after) {
    final List<ChangeDescription> res = new ArrayList<ChangeDescription>();
      final Boolean b1 = (before == null) ? null
            : before.startMachinesInMaintenanceMode;
      final Boolean b2 = (after == null) ? null
            : after.startMachinesInMaintenanceMode;
      // DiffUtil.equals decides what counts as a change, so null against null is not reported.
      if (!DiffUtil.equals(b1, b2)) {
         final ChangeDescription entry = new ChangeDescription(
               cNameStartMachinesInMaintenanceMode,
               ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(b1),
               DiffUtil.objectToString(b2));
         res.add(entry);
      }

      final Integer i1 = (before == null) ? null
            : before.numUnassignedMachinesKeptPoweredOn;
      final Integer i2 = (after == null) ? null
            : after.numUnassignedMachinesKeptPoweredOn;
      if (!DiffUtil.equals(i1, i2)) {
         final ChangeDescription entry = new ChangeDescription(
               cNameNumUnassignedMachinesKeptPoweredOn,
               ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(i1),
               DiffUtil.objectToString(i2));
         res.add(entry);
      }
      return res;
   }
}

/**
 * Same member handling as SpecificNamingSpecUtil, with numMachines added. The same prefix rules
 * apply to every member name.
 */
public static class SpecificNamingSettingsUtil
   implements ServerUtil<Desktop.SpecificNamingSettings> {
   private final String prefix;
   private final String cNameStartMachinesInMaintenanceMode;
   private final String cNameNumUnassignedMachinesKeptPoweredOn;
   private final String cNameNumMachines;
   private final String cNameSpecifiedNames;
   public static final boolean DEFAULT_START_MACHINES_IN_MAINTENANCE_MODE = false;
   public static final int DEFAULT_NUM_UNASSIGNED_MACHINES_KEPT_POWERED_ON = 1;
   public static final int DEFAULT_NUM_MACHINES = 0;

   public SpecificNamingSettingsUtil() {
      this(null);
   }

   /**
    * The member names are fixed at construction from the prefix. Changing the prefix needs a new
    * instance.
    */
   public SpecificNamingSettingsUtil(String prefix) {
      if (prefix == null) {
         this.prefix = "";
      } else {
         this.prefix = prefix + ".";
      }
      cNameStartMachinesInMaintenanceMode = this.prefix
            + "startMachinesInMaintenanceMode";
      cNameNumUnassignedMachinesKeptPoweredOn = this.prefix
            + "numUnassignedMachinesKeptPoweredOn";
      cNameNumMachines = this.prefix + "numMachines";
      cNameSpecifiedNames = this.prefix + "specifiedNames";
   }

   public String getPrefix() {
      return prefix;
   }

   public List<SpecifiedName> getSpecifiedNames(
         Desktop.SpecificNamingSettings node) {
      List<SpecifiedName> res = new ArrayList<SpecifiedName>();
      if (node.specifiedNames == null) {
         return res;
      }
      for (SpecifiedName val : node.specifiedNames) {
         res.add(val);
      }
      return res;
   }

   public void setStartMachinesInMaintenanceMode(
         Desktop.SpecificNamingSettings node, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(
               cNameStartMachinesInMaintenanceMode,
               "A null value is invalid.", new Object[0]);
      }
      if (!(value instanceof Boolean)) {
         throw FaultUtil.createInvalidType(cNameStartMachinesInMaintenanceMode,
               Boolean.class, "Invalid argument type for this member.",
               new Object[0]);
      }
      node.startMachinesInMaintenanceMode = (java.lang.Boolean) value;
   }

   public void setNumUnassignedMachinesKeptPoweredOn(
         Desktop.SpecificNamingSettings node, Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(
               cNameNumUnassignedMachinesKeptPoweredOn,
               "A null value is invalid.", new Object[0]);
      }
      if (!(value instanceof Integer)) {
         throw FaultUtil.createInvalidType(
               cNameNumUnassignedMachinesKeptPoweredOn,
               java.lang.Integer.class,
               "Invalid argument type for this member.", new Object[0]);
      }
      node.numUnassignedMachinesKeptPoweredOn = (java.lang.Integer) value;
   }

   public void setNumMachines(Desktop.SpecificNamingSettings node,
         Object value) {
      if (value == null) {
         throw FaultUtil.createInvalidArgument(cNameNumMachines,
               "A null value is invalid.", new Object[0]);
      }
      if (!(value instanceof Integer)) {
         throw FaultUtil.createInvalidType(cNameNumMachines,
               java.lang.Integer.class, "Invalid argument type for this member.",
               new Object[0]);
      }
      node.numMachines = (java.lang.Integer) value;
   }

   @SuppressWarnings("unchecked")
   public void setSpecifiedNames(Desktop.SpecificNamingSettings node,
         Object value) {
      // Unlike SpecificNamingSpecUtil, a null here is not a fault. It clears the array, so a
      // stored null read back through read() leaves the node without names.
      if (value == null) {
         node.specifiedNames = null;
         return;
      }
      if (value instanceof List<?>) {
         setSpecifiedNames(node, (List<SpecifiedName>) value);
         return;
      }
      if (!(value instanceof SpecifiedName[])) {
         throw FaultUtil.createInvalidType(cNameSpecifiedNames,
               SpecifiedName[].class,
               "Invalid argument type for this member.", new Object[0]);
      }
      node.specifiedNames = (SpecifiedName[]) value;
   }

   /**
    * An empty list is stored as null, the same as an explicit null. The elements are copied in the
    * list's iteration order.
    */
   public void setSpecifiedNames(Desktop.SpecificNamingSettings node,
         List<SpecifiedName> value) {
      if (value == null || value.isEmpty()) {
         node.specifiedNames = null;
         return;
      }
      SpecifiedName[] resValue;
      resValue = new SpecifiedName[value.size()];
      int i = 0;
      for (SpecifiedName v : value) {
         resValue[i] = v;
         i++;
      }
      node.specifiedNames = resValue;
   }

   public void setMember(Desktop.SpecificNamingSettings node, String name,
         Object value, boolean checkExistence) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.", new Object[0]);
      }
      if (name.equals(cNameStartMachinesInMaintenanceMode)) {
         setStartMachinesInMaintenanceMode(node, value);
         return;
      }
      if (name.equals(cNameNumUnassignedMachinesKeptPoweredOn)) {
         setNumUnassignedMachinesKeptPoweredOn(node, value);
         return;
      }
      if (name.equals(cNameNumMachines)) {
         setNumMachines(node, value);
         return;
      }
      if (name.equals(cNameSpecifiedNames)) {
         setSpecifiedNames(node, value);
         return;
      }
      if (checkExistence) {
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.",
               new Object[0]);
      }
   }

   public void update(Desktop.SpecificNamingSettings node,
         Map<String, Object> spec) {
      for (Map.Entry<String, Object> entry : spec.entrySet()) {
         setMember(node, entry.getKey(), entry.getValue(), true);
      }
      validate(node);
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
   public Class<Desktop.SpecificNamingSettings> getDataObjectClass() {
      return (Class) (Desktop.SpecificNamingSettings.class);
   }

   public Desktop.SpecificNamingSettings create() {
      return new Desktop.SpecificNamingSettings();
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
   public void read(Desktop.SpecificNamingSettings node,
         DALEntityDefinition defn, DALObjectStore.DALPartialObject po) {
      // Entries whose names do not match this util's prefixed names are skipped, because
      // checkExistence is false.
      Set<Map.Entry<String, Object>> entries = (Set) defn.entrySet(po);
      for (Map.Entry<String, Object> entry : entries) {
         setMember(node, entry.getKey(), entry.getValue(), false);
      }
   }

   /**
    * Members are written only when the definition has an attribute for them. A definition without
    * numMachines leaves that value out of the partial object.
    */
   public void write(Desktop.SpecificNamingSettings node,
         DALEntityDefinition defn, DALObjectStore.DALPartialObject po) {
      Object attr;
      attr = defn.getAttrDefn(cNameStartMachinesInMaintenanceMode);
      if (attr != null) {
         defn.setInPartialObject(po, cNameStartMachinesInMaintenanceMode,
               node.startMachinesInMaintenanceMode);
      }
      attr = defn.getAttrDefn(cNameNumUnassignedMachinesKeptPoweredOn);
      if (attr != null) {
         defn.setInPartialObject(po, cNameNumUnassignedMachinesKeptPoweredOn,
               node.numUnassignedMachinesKeptPoweredOn);
      }
      attr = defn.getAttrDefn(cNameNumMachines);
      if (attr != null) {
         defn.setInPartialObject(po, cNameNumMachines, node.numMachines);
      }
      attr = defn.getAttrDefn(cNameSpecifiedNames);
      if (attr != null) {
         defn.setInPartialObject(po, cNameSpecifiedNames,
               getSpecifiedNames(node));
      }
   }

   /**
    * Each branch unwraps the value into the type the store holds. A wrong type becomes an
    * invalid-type fault for that member.
    */
   public Object checkForQuery(String memberName, Object value) {
      if (memberName == null) {
         throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.", new Object[0]);
      }
      if (memberName.equals(cNameStartMachinesInMaintenanceMode)) {
         try {
            return ((java.lang.Boolean) value).booleanValue();
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(memberName, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }
      if (memberName.equals(cNameNumUnassignedMachinesKeptPoweredOn)) {
         try {
            return ((java.lang.Integer) value).intValue();
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(memberName,
                  java.lang.Integer.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }
      if (memberName.equals(cNameNumMachines)) {
         try {
            return ((java.lang.Integer) value).intValue();
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(memberName,
                  java.lang.Integer.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }
      if (memberName.equals(cNameSpecifiedNames)) {
         List<SpecifiedName> emptyList = new ArrayList<SpecifiedName>();
         // A null names value maps to an empty list, matching how write() stores an absent array.
         if (value == null) {
            return emptyList;
         }
         try {
            SpecifiedName[] list = (SpecifiedName[]) value;
            return new ArrayList<SpecifiedName>(Arrays.asList(list));
         } catch (ClassCastException ex) {
            throw FaultUtil.createInvalidType(memberName,
                  SpecifiedName[].class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }
      throw FaultUtil.createInvalidArgument(memberName,
            "Invalid member name.", new Object[0]);
   }

   public Class<?> getClass(String name) {
      if (name == null) {
         throw FaultUtil.createInvalidArgument("null",
               "Invalid member name.", new Object[0]);
      }
      if (name.equals(cNameStartMachinesInMaintenanceMode)) {
         return Boolean.class;
      }
      if (name.equals(cNameNumUnassignedMachinesKeptPoweredOn)) {
         return java.lang.Integer.class;
      }
      if (name.equals(cNameNumMachines)) {
         return java.lang.Integer.class;
      }
      if (name.equals(cNameSpecifiedNames)) {
         return SpecifiedName[].class;
      }
      throw FaultUtil.createInvalidArgument(name, "Invalid member name.",
            new Object[0]);
   }

   /**
    * Do not modify the input data.
    * 
    * @param node
    */
   public void validate(final Desktop.SpecificNamingSettings node) {      
	   // numMachines may be zero, which is also DEFAULT_NUM_MACHINES, but not negative. At least
	   // one unassigned machine must be kept powered on, as in SpecificNamingSpecUtil.
	   if( node.numUnassignedMachinesKeptPoweredOn < 1 ) {
		   throw FaultUtil.createInvalidArgument(cNameNumUnassignedMachinesKeptPoweredOn, "Invalid value for member",new Object[0]);
	   } 
	   if( node.numMachines < 0 ) {
		   throw FaultUtil.createInvalidArgument(cNameNumMachines, "Invalid value for member",new Object[0]);
	   }
	   // Names are validated after the numeric members, so a bad count is reported before a bad
	   // name entry.
	   if (node.specifiedNames != null) {
		   for (int i = 0; i < node.specifiedNames.length; i++) {
			   SpecifiedNameUtil util = new SpecifiedNameUtil(
					   cNameSpecifiedNames + "[" + i + "]");
			   util.validate(node.specifiedNames[i]);
		   }
	   }
   }

   /**
    * Lists the members whose values differ between the two settings.
    * @param before
    * @param after
    */
   public List<ChangeDescription> diff(Desktop.SpecificNamingSettings before,
		   Desktop.SpecificNamingSettings after) {
	   
	   // The before and after values are read with null guards, so a diff against a missing spec
	   // on either side works. Every difference is reported as MODIFY.
	   List<ChangeDescription> res = new ArrayList<ChangeDescription>();
	   final Boolean b1 = (before == null) ? null : before.startMachinesInMaintenanceMode
			   , b2 = (after == null) ? null :after.startMachinesInMaintenanceMode;
	   
	   if( ! DiffUtil.equals(b1, b2)) {	   
		   final ChangeDescription entry = 
				   new ChangeDescription(
						   cNameStartMachinesInMaintenanceMode,
						   ChangeDescription.ChangeType.MODIFY,
						   DiffUtil.objectToString(b1),
						   DiffUtil.objectToString(b2));
		   res.add(entry);
	   }
	   
	   final Integer i1 = (before == null) ? null : before.numUnassignedMachinesKeptPoweredOn
			   , i2 = (after == null) ? null :after.numUnassignedMachinesKeptPoweredOn;
	   
	   if( ! DiffUtil.equals(i1, i2)) {	   
		   final ChangeDescription entry = 
				   new ChangeDescription(
						   cNameNumUnassignedMachinesKeptPoweredOn,
						   ChangeDescription.ChangeType.MODIFY,
						   DiffUtil.objectToString(i1),
						   DiffUtil.objectToString(i2));
		   res.add(entry);
	   }
	   
	   // numMachines is compared the same way as the other counts. The ii names keep it apart from
	   // i1 and i2.
	   final Integer ii1 = (before == null) ? null : before.numMachines
			   , ii2 = (after == null) ? null :after.numMachines;
	   
	   if( ! DiffUtil.equals(ii1, ii2)) {	   
		   final ChangeDescription entry = 
				   new ChangeDescription(
						   cNameNumMachines,
						   ChangeDescription.ChangeType.MODIFY,
						   DiffUtil.objectToString(ii1),
						   DiffUtil.objectToString(ii2));
		   res.add(entry);
	   }
	   
	   return res;
   }
}
}
