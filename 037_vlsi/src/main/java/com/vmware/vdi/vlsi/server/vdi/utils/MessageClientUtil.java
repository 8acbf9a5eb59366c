/*
 * Maps the three members of a MessageClientInfo (id, clientType, pemCertificates) to attribute
 * names built from an optional dotted prefix. It uses those names to copy values between the
 * object and a DAL partial object, to convert query values and to report changes. read sends every
 * entry of the partial object through setMember in lenient mode, so unknown names are skipped.
 * update sends a map through strict mode, where every known member is treated as read-only and
 * every unknown name faults, and then runs validate. write stores only the members the entity
 * definition declares, and diff compares id and clientType but not the certificates.
 */
package com.vmware.vdi.vlsi.server.vdi.utils;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.MessageClientId;
import com.vmware.vdi.vlsi.binding.vdi.utils.MessageClient.MessageClientInfo;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.MessageClientConstants.MessageClientType;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains a set of unified util classes for all constructs in MessageClient.
 */
public interface MessageClientUtil {
   public class MessageClientInfoUtil implements ServerUtil<MessageClientInfo> {
      /**
       * Empty when built without a prefix, otherwise the prefix plus a dot, so the member names
       * below nest: prefix "client" gives "client.id".
       */
      private final String prefix;
      private final String cNameId;
      private final String cNameClientType;
      private final String cNamePemCertificates;

      public MessageClientInfoUtil() {
         this(null);
      }

      /**
       * A null prefix gives bare names such as "clientType". An enclosing utility can pass its own
       * full member name here so that this object's names become dotted paths under it.
       */
      public MessageClientInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         this.cNameId = this.prefix + "id";
         this.cNameClientType = this.prefix + "clientType";
         this.cNamePemCertificates = this.prefix + "pemCertificates";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Copies into a new list so callers get a list rather than the array. A null array yields an
       * empty list, never null, which is the form write stores.
       */
      public List<String> getPemCertificates(final MessageClientInfo info) {
         final List<String> ret = new ArrayList<String>();
         if (info.pemCertificates == null) {
            return ret;
         }

         for (final String elem : info.pemCertificates) {
            ret.add(elem);
         }

         return ret;
      }

      /**
       * Null and any value that is not a MessageClientId are rejected with a fault naming the
       * prefixed member.
       */
      public void setId(final MessageClientInfo info, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         }

         if (val instanceof MessageClientId) {
            info.id = (MessageClientId) val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, MessageClientId.class, "Invalid argument type for this member.");
         }
      }

      public void setClientType(final MessageClientInfo info, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNameClientType, "A null value is invalid.");
         }

         if (val instanceof String) {
            info.clientType = (String) val;
         } else {
            throw FaultUtil.createInvalidType(this.cNameClientType, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts a list, which is the form write stores in the partial object, or a raw array. A
       * list is copied into a new array by the overload below, while an array reference is
       * assigned directly.
       */
      public void setPemCertificates(final MessageClientInfo info, final Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePemCertificates, "A null value is invalid.");
         }

         if (val instanceof List<?>) {
            setPemCertificates(info, (List<String>) val);
         } else if (val instanceof String[]) {
            info.pemCertificates = (String[]) val;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePemCertificates, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * A null or empty list clears the field to null, so getPemCertificates later returns an
       * empty list in both cases. A list ["a", "b"] becomes a two-element array in the same order.
       */
      public void setPemCertificates(final MessageClientInfo info, final List<String> val) {
         if (val == null || val.isEmpty()) {
            info.pemCertificates = null;
            return;
         }

         info.pemCertificates = new String[val.size()];
         int i = 0;
         for (final String elem : val) {
            info.pemCertificates[i] = elem;
            ++i;
         }
      }

      /**
       * With throwOnFinal true, every known member faults as read-only and an unknown name faults
       * as invalid. With it false, known members are set and unknown names are silently skipped,
       * which lets read pass over entries belonging to other members.
       */
      public void setMember(final MessageClientInfo info, final String key, final Object val, final boolean throwOnFinal) {
         if (key == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (key.equals(this.cNameId)) {
            if (throwOnFinal) {
               throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
            }
            setId(info, val);
            return;
         }
         if (key.equals(this.cNameClientType)) {
            if (throwOnFinal) {
               throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
            }
            setClientType(info, val);
            return;
         }
         if (key.equals(this.cNamePemCertificates)) {
            if (throwOnFinal) {
               throw FaultUtil.createInvalidArgument(key, "Cannot update read-only member.");
            }
            setPemCertificates(info, val);
            return;
         }
         if (throwOnFinal) {
            throw FaultUtil.createInvalidArgument(key, "Invalid member name.");
         }
      }

      /**
       * Every entry goes through strict setMember, so any key in the map raises a fault before
       * validate is reached. An empty map only runs validate on the current object.
       */
      public void update(final MessageClientInfo info, final Map<String, Object> data) {
         for (final Map.Entry<String, Object> entry : data.entrySet()) {
            setMember(info, entry.getKey(), entry.getValue(), true);
         }
         validate(info);
      }

      @Override
      public Class<MessageClientInfo> getDataObjectClass() {
         return MessageClientInfo.class;
      }

      @Override
      public MessageClientInfo create() {
         return new MessageClientInfo();
      }

      @Override
      public void read(final MessageClientInfo info, final DALEntityDefinition entityDefn,
            final DALPartialObject obj) {
         // The double cast through the raw Set views the entries as String keys with Object values
         // without checking them.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) entityDefn.entrySet(obj)) {
            setMember(info, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(final MessageClientInfo info, final DALEntityDefinition entityDefn,
            final DALPartialObject obj) {
         // Each member is written only when the entity definition declares an attribute of that
         // prefixed name, so a definition lacking one is skipped rather than faulted.
         if (entityDefn.getAttrDefn(this.cNameId) != null) {
            entityDefn.setInPartialObject(obj, this.cNameId, info.id);
         }
         if (entityDefn.getAttrDefn(this.cNameClientType) != null) {
            entityDefn.setInPartialObject(obj, this.cNameClientType, info.clientType);
         }
         if (entityDefn.getAttrDefn(this.cNamePemCertificates) != null) {
            // Stored as a list, and as an empty list when the array is null.
            entityDefn.setInPartialObject(obj, this.cNamePemCertificates, getPemCertificates(info));
         }
      }

      @SuppressWarnings("unchecked")
      @Override
      public Object checkForQuery(final String name, final Object val) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(this.cNameId)) {
            try {
               return (MessageClientId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, MessageClientId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameClientType)) {
            try {
               return (String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNamePemCertificates)) {
            // Certificates are queried as a list to match what write stores. A null value becomes
            // an empty list.
            final List<String> ret = new ArrayList<String>();
            if (val == null) {
               return ret;
            }

            try {
               for (final String elem : (String[]) val) {
                  ret.add(elem);
               }
               return ret;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String[].class, "Invalid argument type for this member.");
            }
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (name.equals(this.cNameId)) {
            return MessageClientId.class;
         } else if (name.equals(this.cNameClientType)) {
            return String.class;
         } else if (name.equals(this.cNamePemCertificates)) {
            return String[].class;
         }

         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * clientType must be one of the MessageClientType values. update calls this after applying
       * its entries.
       */
      public void validate(final MessageClientInfo val) {
         if (!MessageClientType.contains(val.clientType)) {
            throw FaultUtil.createInvalidArgument(this.cNameClientType, "Invalid value for member");
         }
      }

      @Override
      public List<ChangeDescription> diff(final MessageClientInfo val1, final MessageClientInfo val2) {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         final MessageClientId id1 = (val1 == null) ? null : val1.id;
         final MessageClientId id2 = (val2 == null) ? null : val2.id;
         if (!DiffUtil.equals(id1, id2)) {
            changes.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(id1),
                  DiffUtil.objectToString(id2)));
         }

         final String clientType1 = (val1 == null) ? null : val1.clientType;
         final String clientType2 = (val2 == null) ? null : val2.clientType;
         if (!DiffUtil.equals(clientType1, clientType2)) {
            changes.add(new ChangeDescription(this.cNameClientType, ChangeType.MODIFY, DiffUtil.objectToString(clientType1),
                  DiffUtil.objectToString(clientType2)));
         }

         return changes;
      }
   }
}
