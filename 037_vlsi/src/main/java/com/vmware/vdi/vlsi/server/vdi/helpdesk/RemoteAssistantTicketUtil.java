/*
 * Converts between a RemoteAssistantTicketInfo and name-keyed values for its one string member,
 * ticket, keyed by the member name behind an optional dotted prefix. read fills the member from a
 * data-access entity's attribute entries. write copies it back when the entity definition declares
 * it. checkForQuery, getClass and diff check query values, report the member's type and list
 * changes. The member is treated as read-only: setMember refuses it whenever checkReadOnly is
 * true, so it is set only through read or by a direct call to setTicket.
 */
package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.RemoteAssistantTicket.RemoteAssistantTicketInfo;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The outer interface only groups the nested class, which is implicitly public and static as an
 * interface member.
 */
public 
interface RemoteAssistantTicketUtil {

   public 
   class RemoteAssistantTicketInfoUtil
   implements ServerUtil<RemoteAssistantTicketInfo> {

      private final String prefix;
      private final String cNameTicket;

      public RemoteAssistantTicketInfoUtil() {
         this(null);
      }

      /**
       * With prefix "info" the key becomes "info.ticket"; with null it stays "ticket", and
       * setMember, write, checkForQuery, getClass and diff all compare against this one string.
       */
      public RemoteAssistantTicketInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + '.';
         }
         this.cNameTicket = this.prefix + "ticket";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public void setTicket(
         final RemoteAssistantTicketInfo target, final Object value) {
         // Both null and non-String values are refused, each with a fault naming the prefixed key.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameTicket, "A null value is invalid.");
         }
         if (value instanceof String) {
            target.ticket = (String) value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameTicket, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(
         final RemoteAssistantTicketInfo target, final String name, final Object value, final boolean checkReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // With checkReadOnly true both branches throw, the matched key as read-only and any other
         // key as an invalid name, so no key reaches setTicket on that path. With it false the
         // ticket is set and unknown keys are ignored.
         if (name.equals(this.cNameTicket)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            }
            this.setTicket(target, value);
         } else if (checkReadOnly) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final RemoteAssistantTicketInfo target, final Map<String, Object> change) {
         // Because setMember is called with checkReadOnly true, any non-empty map faults on its
         // first entry before anything is set. Only an empty map reaches validate, which does
         // nothing.
         for (Entry<String, Object> setChange : change.entrySet()) {
            this.setMember(target, setChange.getKey(), setChange.getValue(), true);
         }
         this.validate(target);
      }

      public Class<RemoteAssistantTicketInfo> getDataObjectClass() {
         return RemoteAssistantTicketInfo.class;
      }

      public RemoteAssistantTicketInfo create() {
         return new RemoteAssistantTicketInfo();
      }

      public void read(
         final RemoteAssistantTicketInfo target, final DALEntityDefinition definition, final DALObjectStore.DALPartialObject object) {
         Set<Entry<String, Object>> entries = definition.entrySet(object);
         // Passing false is what lets the stored ticket bypass the read-only check and lets extra
         // attributes in the entity be skipped.
         for (Entry<String, Object> entry : entries) {
            this.setMember(target, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(
         final RemoteAssistantTicketInfo target, final DALEntityDefinition definition, final DALObjectStore.DALPartialObject object) {
         // The ticket is copied only when the definition declares the prefixed attribute, so an
         // entity without it leaves the partial object untouched.
         if (definition.getAttrDefn(this.cNameTicket) != null) {
            definition.setInPartialObject(object, this.cNameTicket, target.ticket);
         }
      }

      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameTicket)) {
            // A non-String value raises ClassCastException, which is turned into an invalid-type
            // fault; a null value passes the cast and is returned as null.
            try {
               return (String) value;
            } catch (ClassCastException classCastException) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameTicket)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(final RemoteAssistantTicketInfo target) {
      }

      public List<ChangeDescription> diff(
         final RemoteAssistantTicketInfo source, final RemoteAssistantTicketInfo target) {
         final List<ChangeDescription> $diff = new ArrayList<>();
         // A null record counts as a null ticket, so the list holds either no change or one MODIFY
         // change carrying the string forms of the old and new values.
         String value0 = source == null ? null : source.ticket;
         String value1 = target == null ? null : target.ticket;
         if (!DiffUtil.equals(value0, value1)) {
            $diff.add(new ChangeDescription(this.cNameTicket, ChangeType.MODIFY, DiffUtil.objectToString(value0), DiffUtil.objectToString(value1)));
         }
         return $diff;
      }
   }
}
