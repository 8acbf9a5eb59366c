/*
 * Maps a task's info object and its nested result object to and from dotted member names, which an
 * entity definition, queries and change lists use. Each util builds its member names by putting an
 * optional parent name in front of them. TaskInfoUtil owns a TaskResultUtil built with its
 * "result" name, and it routes any name that starts with that prefix to it. read copies attributes
 * from a partial DB object into members with read-only checks off. update applies a name-to-value
 * map with those checks on and then validates, and write copies members back out only for
 * attributes the definition declares. checkForQuery and getClass resolve a name to a checked value
 * or a type, and diff lists per-member changes between two objects.
 */
package com.vmware.vdi.vlsi.server.vdi.task;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.TaskId;
import com.vmware.vdi.vlsi.binding.vdi.task.Task.TaskInfo;
import com.vmware.vdi.vlsi.binding.vdi.task.Task.TaskResult;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.constants.vdi.task.TaskConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utilities for task data objects.
 */
public interface TaskUtil {

   /**
    * Utilities for {@link TaskInfo} data objects.
    */
   public static class TaskInfoUtil implements ServerUtil<TaskInfo> {
      /**
       * Either empty or the parent name followed by a dot. It goes in front of every member name
       * below, so the same util can serve a top-level object or one nested under a parent.
       */
      private final String prefix;

      /**
       * Full dotted member names, fixed at construction. All name matching in setMember,
       * checkForQuery, getClass and write compares against these exact strings, so a name that
       * lacks the prefix matches nothing.
       */
      private final String cNameId;
      private final String cNameTaskCategory;
      private final String cNameTaskType;
      private final String cNameCancellable;
      private final String cNameState;
      private final String cNamePercentageComplete;
      private final String cNameResult;

      /**
       * Handles the nested result object. Because it is built with cNameResult as its parent name,
       * its names begin with cNameResult plus a dot, e.g. "result.resultCode" when this util has
       * no prefix.
       */
      private final TaskResultUtil resultUtil;


      /**
       * Top-level use: member names carry no prefix, e.g. "id", "state" and "result.message".
       */
      public TaskInfoUtil() {
         this(null);
      }

      /**
       * Example: parentName "task" gives prefix "task.", cNameId "task.id" and nested names such
       * as "task.result.messageId".
       */
      public TaskInfoUtil(final String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameTaskCategory = this.prefix + "taskCategory";
         this.cNameTaskType = this.prefix + "taskType";
         this.cNameCancellable = this.prefix + "cancellable";
         this.cNameState = this.prefix + "state";
         this.cNamePercentageComplete = this.prefix + "percentageComplete";
         this.cNameResult = this.prefix + "result";

         // Must follow the assignment of cNameResult, since the nested util derives its whole
         // prefix from that value.
         this.resultUtil = new TaskResultUtil(this.cNameResult);
      }

      /**
       * An enclosing util uses this in a startsWith test to route names here; it is empty when no
       * parent name was given.
       */
      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Rejects null and any value that is not a TaskId with a fault naming the full member path.
       * The required setters below follow the same pattern for their own types.
       */
      public void setId(final TaskInfo dataObj, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId,
                  "A null value is invalid.");
         }
         if (val instanceof TaskId) {
            dataObj.id = (TaskId)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, TaskId.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setTaskCategory(final TaskInfo dataObj, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameTaskCategory,
                  "A null value is invalid.");
         }
         if (val instanceof String) {
            dataObj.taskCategory = (String)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameTaskCategory, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setTaskType(final TaskInfo dataObj, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameTaskType,
                  "A null value is invalid.");
         }
         if (val instanceof String) {
            dataObj.taskType = (String)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameTaskType, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setCancellable(final TaskInfo dataObj, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameCancellable,
                  "A null value is invalid.");
         }
         if (val instanceof Boolean) {
            dataObj.cancellable = (Boolean)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameCancellable, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Only the type is checked here; whether the string is an allowed state is left to validate.
       */
      public void setState(final TaskInfo dataObj, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameState,
                  "A null value is invalid.");
         }
         if (val instanceof String) {
            dataObj.state = (String)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameState, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike the required members, null is accepted and clears the percentage. No range check is
       * made, so any Integer is stored, negative or above 100.
       */
      public void setPercentageComplete(final TaskInfo dataObj, final Object val) {
         if (val == null) {
            dataObj.percentageComplete = null;
         } else if (val instanceof Integer) {
            dataObj.percentageComplete = (Integer)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePercentageComplete, Integer.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the nested result. A TaskResult is stored by reference, so later changes to
       * the caller's object show through here.
       */
      public void setResult(final TaskInfo dataObj, final Object val) {
         if (val == null) {
            dataObj.result = null;
         } else if (val instanceof TaskResult) {
            dataObj.result = (TaskResult)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameResult, TaskResult.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches a full dotted name to its setter. In strict mode (failIfReadOnly true), every
       * recognized name counts as read-only and every other name as invalid, so each call ends in
       * a fault. In lenient mode, values are assigned and unknown names are skipped, which lets
       * read pass every attribute of a definition through here.
       */
      public void setMember(final TaskInfo dataObj, final String name, final Object val, final boolean failIfReadOnly) {
         if (name == null) {
            // A null name is reported with the literal text "null" as the member name.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setId(dataObj, val);
         } else if (name.equals(this.cNameTaskCategory)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTaskCategory(dataObj, val);
         } else if (name.equals(this.cNameTaskType)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setTaskType(dataObj, val);
         } else if (name.equals(this.cNameCancellable)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setCancellable(dataObj, val);
         } else if (name.equals(this.cNameState)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setState(dataObj, val);
         } else if (name.equals(this.cNamePercentageComplete)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setPercentageComplete(dataObj, val);
         } else if (name.equals(this.cNameResult)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setResult(dataObj, val);
         } else if (name.startsWith(this.resultUtil.getPrefix())) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            // Creates an empty TaskResult on the first nested name, so that later nested names
            // fill the same object. This happens even when the inner util then ignores the name.
            if (dataObj.result == null) {
               dataObj.result = new TaskResult();
            }
            this.resultUtil.setMember(dataObj.result, name, val, failIfReadOnly);
         } else if (failIfReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each entry in strict mode, then validates the whole object. Strict setMember
       * faults on every name, so a non-empty map stops at its first entry, whichever one the map's
       * iteration order yields. Validate is reached only when the map is empty.
       */
      public void update(final TaskInfo dataObj, final Map<String,Object> updateMap) {
         for (final Map.Entry<String,Object> e : updateMap.entrySet()) {
            setMember(dataObj, e.getKey(), e.getValue(), true);
         }
         validate(dataObj);
      }

      @Override
      public Class<TaskInfo> getDataObjectClass() {
         return TaskInfo.class;
      }

      @Override
      public TaskInfo create() {
         return new TaskInfo();
      }

      @Override
      public void read(final TaskInfo dataObj, final DALEntityDefinition entityDefinition, final DALPartialObject partialDBVal) {
         // Assigns in lenient mode, so attributes for other members are skipped and values are not
         // checked against the allowed sets. Order matters: a bare "result" entry that arrives
         // after nested "result." entries replaces the object those entries filled.
         for (final Map.Entry<String,Object> en : entityDefinition.entrySet(partialDBVal)) {
            setMember(dataObj, en.getKey(), en.getValue(), false);
         }
      }

      /**
       * Copies each scalar member only when the entity definition declares an attribute with its
       * full name. A definition that lacks a member leaves that member out of the partial object.
       */
      @Override
      public void write(final TaskInfo dataObj, final DALEntityDefinition entityDefinition, final DALPartialObject partialDBVal) {
         if (entityDefinition.getAttrDefn(this.cNameId) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameId, dataObj.id);
         }
         if (entityDefinition.getAttrDefn(this.cNameTaskCategory) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameTaskCategory, dataObj.taskCategory);
         }
         if (entityDefinition.getAttrDefn(this.cNameTaskType) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameTaskType, dataObj.taskType);
         }
         if (entityDefinition.getAttrDefn(this.cNameCancellable) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameCancellable, dataObj.cancellable);
         }
         if (entityDefinition.getAttrDefn(this.cNameState) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameState, dataObj.state);
         }
         if (entityDefinition.getAttrDefn(this.cNamePercentageComplete) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNamePercentageComplete, dataObj.percentageComplete);
         }
         // Nested members are written only when a result exists. When it is null, no result
         // attribute is set at all, not even to null.
         if (dataObj.result != null) {
            this.resultUtil.write(dataObj.result, entityDefinition, partialDBVal);
         }
      }

      /**
       * Checks that a query value fits the named member and returns it in that member's type. A
       * ClassCastException from a wrong type becomes an invalid-type fault that names the member.
       * In Java a cast of null succeeds, so null passes through the String, TaskId and Integer
       * branches unchanged.
       */
      @Override
      public Object checkForQuery(final String name, final Object val) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            try {
               return (TaskId)val;
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, TaskId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameTaskCategory)) {
            try {
               return (String)val;
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameTaskType)) {
            try {
               return (String)val;
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameCancellable)) {
            try {
               // The primitive is boxed again on return, so callers still get a Boolean.
               return ((Boolean)val).booleanValue();
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameState)) {
            try {
               return (String)val;
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNamePercentageComplete)) {
            try {
               return (Integer)val;
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameResult)) {
            // The whole nested object cannot be queried; only its individual dotted members can,
            // through the prefix branch below.
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.resultUtil.getPrefix())) {
            return this.resultUtil.checkForQuery(name, val);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Gives the Java type stored for a full member name. Nested names resolve through the result
       * util, e.g. "result.messageValues" yields MapEntry[].class.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            return TaskId.class;
         } else if (name.equals(this.cNameTaskCategory)) {
            return String.class;
         } else if (name.equals(this.cNameTaskType)) {
            return String.class;
         } else if (name.equals(this.cNameCancellable)) {
            return Boolean.class;
         } else if (name.equals(this.cNameState)) {
            return String.class;
         } else if (name.equals(this.cNamePercentageComplete)) {
            return Integer.class;
         } else if (name.equals(this.cNameResult)) {
            return TaskResult.class;
         } else if (name.startsWith(this.resultUtil.getPrefix())) {
            return this.resultUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Checks the three enumerated string members against their TaskConstants sets in a fixed
       * order: category, then type, then state. Only the first failing member is reported. id,
       * cancellable and percentageComplete are not checked, and the result is checked only when
       * present.
       */
      public void validate(final TaskInfo dataObj) {
         if (! TaskConstants.TaskCategory.contains(dataObj.taskCategory)) {
            throw FaultUtil.createInvalidArgument(this.cNameTaskCategory, "Invalid value for member");
         }

         if (! TaskConstants.TaskType.contains(dataObj.taskType)) {
            throw FaultUtil.createInvalidArgument(this.cNameTaskType, "Invalid value for member");
         }

         if (! TaskConstants.TaskState.contains(dataObj.state)) {
            throw FaultUtil.createInvalidArgument(this.cNameState, "Invalid value for member");
         }

         if (dataObj.result != null) {
            this.resultUtil.validate(dataObj.result);
         }
      }

      /**
       * Returns one MODIFY entry for each member whose two values DiffUtil.equals finds different,
       * carrying the full name and both values as strings. A null side counts as all members null.
       * Example: percentageComplete 40 on the left and 60 on the right gives one entry under
       * cNamePercentageComplete, holding objectToString of 40 and of 60.
       */
      @Override
      public List<ChangeDescription> diff(final TaskInfo left, final TaskInfo right) {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription> ();

         final TaskId id1 = left == null ? null : left.id;
         final TaskId id2 = right == null ? null : right.id;
         if (!DiffUtil.equals(id1, id2)) {
            changes.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(id1), DiffUtil.objectToString(id2)));
         }
         final String taskCategory1 = left == null ? null : left.taskCategory;
         final String taskCategory2 = right == null ? null : right.taskCategory;
         if (!DiffUtil.equals(taskCategory1, taskCategory2)) {
            changes.add(new ChangeDescription(this.cNameTaskCategory, ChangeType.MODIFY, DiffUtil.objectToString(taskCategory1), DiffUtil.objectToString(taskCategory2)));
         }
         final String taskType1 = left == null ? null : left.taskType;
         final String taskType2 = right == null ? null : right.taskType;
         if (!DiffUtil.equals(taskType1, taskType2)) {
            changes.add(new ChangeDescription(this.cNameTaskType, ChangeType.MODIFY, DiffUtil.objectToString(taskType1), DiffUtil.objectToString(taskType2)));
         }
         final Boolean cancellable1 = left == null ? null : left.cancellable;
         final Boolean cancellable2 = right == null ? null : right.cancellable;
         if (!DiffUtil.equals(cancellable1, cancellable2)) {
            changes.add(new ChangeDescription(this.cNameCancellable, ChangeType.MODIFY, DiffUtil.objectToString(cancellable1), DiffUtil.objectToString(cancellable2)));
         }
         final String state1 = left == null ? null : left.state;
         final String state2 = right == null ? null : right.state;
         if (!DiffUtil.equals(state1, state2)) {
            changes.add(new ChangeDescription(this.cNameState, ChangeType.MODIFY, DiffUtil.objectToString(state1), DiffUtil.objectToString(state2)));
         }
         final Integer percentageComplete1 = left == null ? null : left.percentageComplete;
         final Integer percentageComplete2 = right == null ? null : right.percentageComplete;
         if (!DiffUtil.equals(percentageComplete1, percentageComplete2)) {
            changes.add(new ChangeDescription(this.cNamePercentageComplete, ChangeType.MODIFY, DiffUtil.objectToString(percentageComplete1), DiffUtil.objectToString(percentageComplete2)));
         }
         final TaskResult result1 = left == null ? null : left.result;
         final TaskResult result2 = right == null ? null : right.result;
         // The nested diff always runs, even when both results are null, and its entries carry the
         // nested names such as "result.message".
         changes.addAll(this.resultUtil.diff(result1, result2));

         return changes;
      }
   }

   /**
    * Utilities for {@link TaskResult} data objects.
    */
   public static class TaskResultUtil implements ServerUtil<TaskResult> {
      /**
       * Empty or the parent name plus a dot. TaskInfoUtil passes its result name, which gives this
       * util's members their nested names.
       */
      private final String prefix;

      private final String cNameResultCode;
      private final String cNameMessage;
      private final String cNameMessageId;
      private final String cNameMessageValues;


      public TaskResultUtil() {
         this(null);
      }

      /**
       * Example: parentName "result" gives "result.resultCode", "result.message",
       * "result.messageId" and "result.messageValues".
       */
      public TaskResultUtil(final String parentName) {
         if (parentName == null) {
            this.prefix = "";
         } else {
            this.prefix = parentName + ".";
         }

         this.cNameResultCode = this.prefix + "resultCode";
         this.cNameMessage = this.prefix + "message";
         this.cNameMessageId = this.prefix + "messageId";
         this.cNameMessageValues = this.prefix + "messageValues";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list holding the array's entries in order, or an empty list when the array
       * is null, so callers never receive null. Adding to or removing from the list does not
       * change the stored array.
       */
      public List<MapEntry> getMessageValues(final TaskResult dataObj) {
         final List<MapEntry> array = new ArrayList<MapEntry> ();
         if (dataObj.messageValues == null) {
            return array;
         }

         for (final MapEntry val : dataObj.messageValues) {
            array.add(val);
         }
         return array;
      }

      public void setResultCode(final TaskResult dataObj, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameResultCode,
                  "A null value is invalid.");
         }
         if (val instanceof String) {
            dataObj.resultCode = (String)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameResultCode, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMessage(final TaskResult dataObj, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessage,
                  "A null value is invalid.");
         }
         if (val instanceof String) {
            dataObj.message = (String)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMessage, String.class,
                  "Invalid argument type for this member.");
         }
      }

      public void setMessageId(final TaskResult dataObj, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessageId,
                  "A null value is invalid.");
         }
         if (val instanceof String) {
            dataObj.messageId = (String)val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMessageId, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts either a List or a MapEntry[]. The cast to List<MapEntry> makes overload
       * resolution pick the List overload instead of calling this method again; the cast does not
       * check the elements. A MapEntry[] is stored as the same array, not copied.
       */
      @SuppressWarnings("unchecked")
      public void setMessageValues(final TaskResult dataObj, final Object array) {
         if (array == null) {
            dataObj.messageValues = null;
         } else if (array instanceof List) {
            setMessageValues(dataObj, (List<MapEntry>) array);
         } else if (array instanceof MapEntry[]) {
            dataObj.messageValues = (MapEntry[])array;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMessageValues, MapEntry[].class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Copies the list into a new array of the same size; e.g. a list of three entries gives a
       * three-element array in list order. Null and empty lists both store null, and
       * getMessageValues turns that null back into an empty list.
       */
      public void setMessageValues(final TaskResult dataObj, final List<MapEntry> array) {
         if (array == null || array.isEmpty()) {
            dataObj.messageValues = null;
            return;
         }

         dataObj.messageValues = new MapEntry[array.size()];
         int i = 0;
         for (final MapEntry val : array) {
            dataObj.messageValues[i] = val;
            i++;
         }
      }

      /**
       * Uses the same two modes as TaskInfoUtil.setMember. In strict mode each known name faults
       * as read-only and each unknown one as invalid. In lenient mode unknown names are skipped,
       * so nested names that match no member here leave the object unchanged.
       */
      public void setMember(final TaskResult dataObj, final String name, final Object val, final boolean failIfReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameResultCode)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setResultCode(dataObj, val);
         } else if (name.equals(this.cNameMessage)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMessage(dataObj, val);
         } else if (name.equals(this.cNameMessageId)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMessageId(dataObj, val);
         } else if (name.equals(this.cNameMessageValues)) {
            if (failIfReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            setMessageValues(dataObj, val);
         } else if (failIfReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * As in TaskInfoUtil.update, any entry makes setMember fault, so validate is reached only
       * for an empty map.
       */
      public void update(final TaskResult dataObj, final Map<String,Object> updateMap) {
         for (final Map.Entry<String,Object> e : updateMap.entrySet()) {
            setMember(dataObj, e.getKey(), e.getValue(), true);
         }
         validate(dataObj);
      }

      @Override
      public Class<TaskResult> getDataObjectClass() {
         return TaskResult.class;
      }

      @Override
      public TaskResult create() {
         return new TaskResult();
      }

      @Override
      public void read(final TaskResult dataObj, final DALEntityDefinition entityDefinition, final DALPartialObject partialDBVal) {
         // Lenient read of every attribute the definition yields for the partial object; values
         // are assigned without the resultCode check that validate makes.
         for (final Map.Entry<String,Object> en : entityDefinition.entrySet(partialDBVal)) {
            setMember(dataObj, en.getKey(), en.getValue(), false);
         }
      }

      @Override
      public void write(final TaskResult dataObj, final DALEntityDefinition entityDefinition, final DALPartialObject partialDBVal) {
         // Each member is written only when the definition has an attribute with its full name.
         // messageValues goes out as a fresh List from getMessageValues, empty when the array is
         // null, rather than as the array itself.
         if (entityDefinition.getAttrDefn(this.cNameResultCode) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameResultCode, dataObj.resultCode);
         }
         if (entityDefinition.getAttrDefn(this.cNameMessage) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameMessage, dataObj.message);
         }
         if (entityDefinition.getAttrDefn(this.cNameMessageId) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameMessageId, dataObj.messageId);
         }
         if (entityDefinition.getAttrDefn(this.cNameMessageValues) != null) {
            entityDefinition.setInPartialObject(partialDBVal, this.cNameMessageValues, getMessageValues(dataObj));
         }
      }

      /**
       * Uses the same cast-and-fault scheme as TaskInfoUtil.checkForQuery, except that
       * messageValues is converted rather than passed through.
       */
      @Override
      public Object checkForQuery(final String name, final Object val) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameResultCode)) {
            try {
               return (String)val;
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMessage)) {
            try {
               return (String)val;
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMessageId)) {
            try {
               return (String)val;
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMessageValues)) {
            // A null value becomes an empty list, and a MapEntry[] is copied into a new list. Any
            // other value, a List included, raises an invalid-type fault, even though
            // setMessageValues accepts a List.
            final List<MapEntry> array = new ArrayList<MapEntry> ();
            if (val == null) {
               return array;
            }

            try {
               final MapEntry[] arr = (MapEntry[]) val;
               for (final MapEntry v : arr) {
                  array.add(v);
               }
            } catch (final ClassCastException ex) {
               throw FaultUtil.createInvalidType(name, MapEntry[].class, "Invalid argument type for this member.");
            }
            return array;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Returns MapEntry[].class for messageValues to match the array field, although write and
       * checkForQuery hand that member out as a List.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameResultCode)) {
            return String.class;
         } else if (name.equals(this.cNameMessage)) {
            return String.class;
         } else if (name.equals(this.cNameMessageId)) {
            return String.class;
         } else if (name.equals(this.cNameMessageValues)) {
            return MapEntry[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Only resultCode is checked against its TaskConstants set; message, messageId and
       * messageValues go unchecked.
       */
      public void validate(final TaskResult dataObj) {
         if (! TaskConstants.TaskResultCode.contains(dataObj.resultCode)) {
            throw FaultUtil.createInvalidArgument(this.cNameResultCode, "Invalid value for member");
         }
      }

      /**
       * Reports MODIFY entries for resultCode, message and messageId only, and a null side counts
       * as all members null. messageValues takes no part, so two results that differ only there
       * give an empty list.
       */
      @Override
      public List<ChangeDescription> diff(final TaskResult left, final TaskResult right) {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription> ();

         final String resultCode1 = left == null ? null : left.resultCode;
         final String resultCode2 = right == null ? null : right.resultCode;
         if (!DiffUtil.equals(resultCode1, resultCode2)) {
            changes.add(new ChangeDescription(this.cNameResultCode, ChangeType.MODIFY, DiffUtil.objectToString(resultCode1), DiffUtil.objectToString(resultCode2)));
         }
         final String message1 = left == null ? null : left.message;
         final String message2 = right == null ? null : right.message;
         if (!DiffUtil.equals(message1, message2)) {
            changes.add(new ChangeDescription(this.cNameMessage, ChangeType.MODIFY, DiffUtil.objectToString(message1), DiffUtil.objectToString(message2)));
         }
         final String messageId1 = left == null ? null : left.messageId;
         final String messageId2 = right == null ? null : right.messageId;
         if (!DiffUtil.equals(messageId1, messageId2)) {
            changes.add(new ChangeDescription(this.cNameMessageId, ChangeType.MODIFY, DiffUtil.objectToString(messageId1), DiffUtil.objectToString(messageId2)));
         }

         return changes;
      }
   }
}
