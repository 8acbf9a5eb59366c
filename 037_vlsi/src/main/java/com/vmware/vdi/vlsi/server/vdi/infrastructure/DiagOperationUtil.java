/*
 * Converts diagnostic operation requests and responses between name/value maps, DAL partial
 * objects and typed data objects, through two ServerUtil helpers. Each helper fixes its prefixed
 * member names in the constructor and matches every other call on those strings. The request's
 * message can be changed through update and is never validated. Every response member is refused
 * by update as read-only, so response fields can only be set through read, which passes
 * checkReadOnly false, or through the setters directly. Only the response validates a value: its
 * status, against DiagOperationConstants.DiagOpStatus.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.DiagOperation.DiagOpRequest;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.DiagOperation.DiagOpResponse;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.DiagOperationConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares no methods of its own and only groups the two nested helper classes.
 */
public interface DiagOperationUtil {

   /**
    * Handles DiagOpRequest, whose only member, message, is a required string with no constraint on
    * its value.
    */
   static public class DiagOpRequestUtil implements ServerUtil<DiagOpRequest>
   {
      private final String prefix;
      private final String cNameMessage;

      public DiagOpRequestUtil()
      {
         this(null);
      }

      /**
       * Example: parentPrefix "op" gives cNameMessage "op.message", and null gives the bare
       * "message".
       */
      public DiagOpRequestUtil(String parentPrefix)
      {
         if (parentPrefix == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentPrefix + '.';
         }
         this.cNameMessage = this.prefix + "message";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Null raises an invalid-argument fault. Any string, including an empty one, is stored
       * unchanged.
       */
      public void setMessage(DiagOpRequest dataObject, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameMessage, "A null value is invalid.");
         }
         else if (value instanceof String) {
            dataObject.message = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(this.cNameMessage, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * When checkReadOnly is true, an unknown name faults; when it is false, as read passes it,
       * unknown names are ignored. message is never treated as read-only.
       */
      public void setMember(DiagOpRequest dataObject, String memberName, Object value, boolean checkReadOnly)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameMessage)) {
            this.setMessage(dataObject, value);
         }
         else if (checkReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * If a later entry faults, entries applied before it stay set. validate then accepts any
       * result.
       */
      public void update(DiagOpRequest dataObject, Map<String,Object> attrs)
      {
         for (Map.Entry<String,Object> entry : attrs.entrySet())
         {
            this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         this.validate(dataObject);
      }

      public Class<DiagOpRequest> getDataObjectClass()
      {
         return DiagOpRequest.class;
      }

      public DiagOpRequest create()
      {
         return new DiagOpRequest();
      }

      /**
       * Stored attributes other than message are skipped.
       */
      public void read(DiagOpRequest dataObject, DALEntityDefinition entityDefn, DALPartialObject partialObj)
      {
         for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(partialObj)) {
            this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Writes message only if the entity definition declares that prefixed attribute.
       */
      public void write(DiagOpRequest dataObject, DALEntityDefinition entityDefn, DALPartialObject partialObj)
      {
         if (entityDefn.getAttrDefn(this.cNameMessage) != null) {
            entityDefn.setInPartialObject(partialObj, this.cNameMessage, dataObject.message);
         }
      }

      /**
       * A non-string value raises ClassCastException, which becomes an invalid-type fault. A null
       * value passes through as null, and unknown names always fault.
       */
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameMessage)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameMessage)) {
            return String.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      public void validate(DiagOpRequest dataObject) {
         //no validation needed
      }

      /**
       * Returns one MODIFY entry when the messages differ and an empty list otherwise. A null
       * operand counts as a null message.
       */
      @Override
      public List<ChangeDescription> diff(DiagOpRequest op1, DiagOpRequest op2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         String msgv1 = op1 == null ? null : op1.message;
         String msgv2 = op2 == null ? null : op2.message;
         if (!DiffUtil.equals(msgv1, msgv2)) {
            changes.add(new ChangeDescription(this.cNameMessage, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(msgv1), DiffUtil.objectToString(msgv2)));
         }

         return changes;
      }
   }

   /**
    * Handles DiagOpResponse, which has a required status string checked against DiagOpStatus and
    * an optional message string.
    */
   static public class DiagOpResponseUtil implements ServerUtil<DiagOpResponse>
   {
      private final String prefix;
      private final String cNameStatus;
      private final String cNameMessage;

      public static final String DEFAULT_STATUS = "SUCCESS";

      public DiagOpResponseUtil()
      {
         this(null);
      }

      /**
       * Both names share the prefix, so "op" gives "op.status" and "op.message".
       */
      public DiagOpResponseUtil(String parentPrefix)
      {
         if (parentPrefix == null) {
            this.prefix = "";
         }
         else {
            this.prefix = parentPrefix + '.';
         }
         this.cNameStatus = this.prefix + "status";
         this.cNameMessage = this.prefix + "message";
      }

      public String getPrefix()
      {
         return this.prefix;
      }

      /**
       * Null raises an invalid-argument fault. The string is checked against the allowed statuses
       * only when validate runs, not here.
       */
      public void setStatus(DiagOpResponse dataObject, Object value)
      {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameStatus, "A null value is invalid.");
         }
         else if (value instanceof String) {
            dataObject.status = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(this.cNameStatus, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike setStatus, a null value clears the message instead of faulting.
       */
      public void setMessage(DiagOpResponse dataObject, Object value)
      {
         if (value == null) {
            dataObject.message = null;
         }
         else if (value instanceof String) {
            dataObject.message = (String)value;
         }
         else {
            throw FaultUtil.createInvalidType(this.cNameMessage, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * When checkReadOnly is true, both known members are refused as read-only and unknown names
       * are refused as invalid, so no name gets through. Only callers passing false, such as read,
       * can set status or message. The read-only check comes before the setter call, so a refused
       * entry never changes dataObject.
       */
      public void setMember(DiagOpResponse dataObject, String memberName, Object value, boolean checkReadOnly)
      {
               if (memberName == null) {
                  throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
               }
               else if (memberName.equals(this.cNameStatus)) {
                  if (checkReadOnly) {
                     throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                  }
                  this.setStatus(dataObject, value);
               }
               else if (memberName.equals(this.cNameMessage)) {
                  if (checkReadOnly) {
                     throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                  }
                  this.setMessage(dataObject, value);
               }
               else if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
               }
      }

      /**
       * Because setMember refuses every name when checkReadOnly is true, the first entry of a
       * non-empty map always faults. An empty map goes straight to validate, which still faults if
       * the current status is not an allowed value.
       */
      public void update(DiagOpResponse dataObject, Map<String,Object> attrs)
      {
         for (Map.Entry<String,Object> entry : attrs.entrySet())
         {
            this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }
         this.validate(dataObject);
      }

      public Class<DiagOpResponse> getDataObjectClass()
      {
         return DiagOpResponse.class;
      }

      public DiagOpResponse create()
      {
         return new DiagOpResponse();
      }

      /**
       * Fills status and message from storage, since checkReadOnly is false here. The loaded
       * status is not validated.
       */
      public void read(DiagOpResponse dataObject, DALEntityDefinition entityDefn, DALPartialObject partialObj)
      {
         for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(partialObj)) {
            this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Copies each member only if the entity definition declares it, and a null message is passed
       * through unchanged.
       */
      public void write(DiagOpResponse dataObject, DALEntityDefinition entityDefn, DALPartialObject partialObj)
      {
         if (entityDefn.getAttrDefn(this.cNameStatus) != null) {
            entityDefn.setInPartialObject(partialObj, this.cNameStatus, dataObject.status);
         }

         if (entityDefn.getAttrDefn(this.cNameMessage) != null) {
            entityDefn.setInPartialObject(partialObj, this.cNameMessage, dataObject.message);
         }
      }

      /**
       * Both members are queried as strings. A ClassCastException from a non-string value becomes
       * an invalid-type fault, and null or unknown names fault.
       */
      public Object checkForQuery(String memberName, Object value)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameStatus)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         else if (memberName.equals(this.cNameMessage)) {
            try {
               return (String)value;
            }
            catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Both members map to String, and any other name faults.
       */
      public Class<?> getClass(String memberName)
      {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         else if (memberName.equals(this.cNameStatus)) {
            return String.class;
         }
         else if (memberName.equals(this.cNameMessage)) {
            return String.class;
         }
         else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Only status is checked. message may hold any value, including null.
       */
      public void validate(DiagOpResponse dataObject) {
         if ( DiagOperationConstants.DiagOpStatus.contains(dataObject.status) == false)
            throw FaultUtil.createInvalidArgument(this.cNameStatus, "Invalid value for member", new Object[0]);
      }

      /**
       * Compares status and then message, and each difference adds a MODIFY entry, so the list
       * holds zero, one or two entries. A null operand counts as having both members null.
       */
      @Override
      public List<ChangeDescription> diff(DiagOpResponse op1, DiagOpResponse op2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         String statusv1 = op1 == null ? null : op1.status;
         String statusv2 = op2 == null ? null : op2.status;
         if (!DiffUtil.equals(statusv1, statusv2)) {
            changes.add(new ChangeDescription(this.cNameStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(statusv1), DiffUtil.objectToString(statusv2)));
         }

         String msgv1 = op1 == null ? null : op1.message;
         String msgv2 = op2 == null ? null : op2.message;
         if (!DiffUtil.equals(msgv1, msgv2)) {
            changes.add(new ChangeDescription(this.cNameMessage, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(msgv1), DiffUtil.objectToString(msgv2)));
         }

         return changes;
      }
   }
}
