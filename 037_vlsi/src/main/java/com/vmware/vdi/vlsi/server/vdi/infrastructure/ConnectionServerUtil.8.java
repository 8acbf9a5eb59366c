package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.MessageSecurityData;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public interface ConnectionServerUtil {
   public static class MessageSecurityDataUtil implements ServerUtil<MessageSecurityData> {

      private final String cNameRouterSslThumbprints;
      private final String cNameMessageSecurityEnhancedModeSupported;
      private final String cNameMsgSecurityPublicKey;

      @Override
      public Class<MessageSecurityData> getDataObjectClass() {
         return MessageSecurityData.class;
      }

      public MessageSecurityDataUtil() {
         this(null);
      }


      /**
       * A null prefix leaves member names unqualified; otherwise a dot is added, so the prefix
       * "cs" gives names like "cs.routerSslThumbprints".
       */
      public MessageSecurityDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         // These names depend on this.prefix, so they must be built after the prefix branch above
         // has assigned it.
         this.cNameMessageSecurityEnhancedModeSupported = this.prefix + "messageSecurityEnhancedModeSupported";
         this.cNameRouterSslThumbprints = this.prefix + "routerSslThumbprints";
         this.cNameMsgSecurityPublicKey = this.prefix + "msgSecurityPublicKey";
      }

      private final String prefix;

      public String getPrefix() {
         return prefix;
      }

      public Set<String> getRouterSslThumbprints(MessageSecurityData data) {
         Set<String> ret = new HashSet<String>();
         // A null array comes back as a new, empty, modifiable set, so callers never see null
         // here.
         if (null == data.routerSslThumbprints) {
            return ret;
         }
         for (String s : data.routerSslThumbprints) {
            ret.add(s);
         }
         return ret;
      }


      public void setMessageSecurityEnhancedModeSupported(MessageSecurityData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameMessageSecurityEnhancedModeSupported, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            data.messageSecurityEnhancedModeSupported = ((Boolean)value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameMessageSecurityEnhancedModeSupported, Boolean.class, "Invalid argument type for this member.");
         }
      }



      public void setRouterSslThumbprints(MessageSecurityData data, Object value) {
         if (value == null) {
            data.routerSslThumbprints = null;
         } else if (value instanceof Set<?>) {
            // The element type is not checked, so a set holding non-String values is only caught
            // when an element is assigned into the String array.
            setRouterSslThumbprints(data, (Set<String>)value);
         } else if (!(value instanceof String[])) {
            throw FaultUtil.createInvalidType(cNameRouterSslThumbprints, String[].class, "Invalid argument type for this member.");
         } else {
            // The caller's array is stored as it is, so later changes to it are seen through data.
            data.routerSslThumbprints = (String[])value;
         }
      }
      public void setMsgSecurityPublicKey(MessageSecurityData data, Object value) {
         if (value == null) {
            data.msgSecurityPublicKey = null;
         } else if (!(value instanceof String)) {
            throw FaultUtil.createInvalidType(cNameMsgSecurityPublicKey, String.class, "Invalid argument type for this member.");
         } else {
            data.msgSecurityPublicKey = (String)value;
         }
      }

      /**
       * An empty or null set is stored as null, so an empty set written in comes back out as an
       * empty set. Repeated thumbprints are already collapsed by the set, and the array order
       * follows the set's iteration order.
       */
      public void setRouterSslThumbprints(MessageSecurityData data, Set<String> thumprints) {
         if ((thumprints == null) || (thumprints.isEmpty())) {
            data.routerSslThumbprints = null;
         } else {
            data.routerSslThumbprints = new String[thumprints.size()];
            int i = 0;
            for (String t : thumprints) {
               data.routerSslThumbprints[i++] = t;
            }
         }
      }

      /**
       * With bCheckReadOnly true, every known member is rejected as read-only and unknown names
       * are rejected as invalid. With it false, known members are set and unknown names are
       * silently ignored.
       */
      public void setMember(MessageSecurityData data, String memberName, Object memberValue, boolean bCheckReadOnly) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (memberName.equals(cNameMessageSecurityEnhancedModeSupported)) {
            if (bCheckReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setMessageSecurityEnhancedModeSupported(data, memberValue);
         } else if (memberName.equals(cNameRouterSslThumbprints)) {
            if (bCheckReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setRouterSslThumbprints(data, memberValue);
         } else if (memberName.equals(cNameMsgSecurityPublicKey)) {
            if (bCheckReadOnly) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
            }
            setMsgSecurityPublicKey(data, memberValue);
         } else if (bCheckReadOnly) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Because setMember is called with the read-only check, any non-empty map throws on its
       * first entry before anything is set. Only an empty map reaches validate.
       */
      public void update(MessageSecurityData data, Map<String,Object> values) {
         for (Entry<String,Object> e : values.entrySet()) {
            setMember(data, e.getKey(), e.getValue(), true);
         }
         validate(data);
      }

      public MessageSecurityData create() {
         return new MessageSecurityData();
      }

      /**
       * The read-only check is off here, so stored attributes that this type does not know are
       * skipped rather than failing the load.
       */
      public void read(MessageSecurityData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject stored) {
         for (Entry<String,Object> e : (Set<Entry<String,Object>>) (Set) entityDefn.entrySet(stored)) {
            setMember(data, e.getKey(), e.getValue(), false);
         }
      }


      /**
       * Each member is written only if the entity definition declares it. Thumbprints are written
       * as a set, which is empty when the array is null.
       */
      public void write(MessageSecurityData data, DALEntityDefinition entityDefn, DALObjectStore.DALPartialObject obj) {
         if (entityDefn.getAttrDefn(cNameMessageSecurityEnhancedModeSupported) != null) {
            entityDefn.setInPartialObject(obj, cNameMessageSecurityEnhancedModeSupported, data.messageSecurityEnhancedModeSupported);
         }
         if (entityDefn.getAttrDefn(cNameRouterSslThumbprints) != null) {
            entityDefn.setInPartialObject(obj, cNameRouterSslThumbprints, getRouterSslThumbprints(data));
         }
         if (entityDefn.getAttrDefn(cNameMsgSecurityPublicKey) != null) {
            entityDefn.setInPartialObject(obj, cNameMsgSecurityPublicKey, data.msgSecurityPublicKey);
         }
      }

      public Object checkForQuery(String name, Object value) {
         Object ret = null;
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         // The flag is converted to a new Boolean, and a value that is not a Boolean is reported
         // as a type fault.
         if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
             try {
                 ret = Boolean.valueOf(((Boolean)value).booleanValue());
             } catch( ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
             }
         } else if (name.equals(cNameRouterSslThumbprints)) {
             Set<String> routerSslThumbprints = new HashSet<String>();
             // A null query value gives an empty set, matching how a null array is read by
             // getRouterSslThumbprints.
             if (value == null) {
                 return routerSslThumbprints;
             }
             try {
                 for (String s : (String[])value) {
                    routerSslThumbprints.add(s);
                 }
             } catch( ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, String[].class, "Invalid argument type for this member.");
             }
             ret = routerSslThumbprints;
         } else if (name.equals(cNameMsgSecurityPublicKey)) {
             try {
                 // A null key passes the cast and is returned as null.
                 ret = (String)value;
             } catch( ClassCastException e) {
                 throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
             }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
         return ret;
      }

      /**
       * The types returned here are the ones the matching setters accept for each member name.
       */
      public Class<?> getClass(String name) {
         Class<?> cls = null;
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameMessageSecurityEnhancedModeSupported)) {
            cls = Boolean.class;
         } else if (name.equals(cNameRouterSslThumbprints)) {
            cls = String[].class;
         } else if (name.equals(cNameMsgSecurityPublicKey)) {
            cls = String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
         return cls;
      }

      public void validate(MessageSecurityData data) {
      }

      /**
       * Only the enhanced-mode flag and the public key are compared; thumbprint changes produce no
       * entry. A null data object compares as null, so null against false still counts as a
       * change.
       */
      public List<ChangeDescription> diff(MessageSecurityData data1,
            MessageSecurityData data2) {

         List<ChangeDescription> ret = new ArrayList<ChangeDescription>();

         // Boxing lets a missing data object be told apart from a false flag.
         Boolean d1b = data1 == null ? null : data1.messageSecurityEnhancedModeSupported;
         Boolean d2b = data2 == null ? null : data2.messageSecurityEnhancedModeSupported;
         if ( !DiffUtil.equals(d1b, d2b) ) {
            ChangeDescription cd = new ChangeDescription(cNameMessageSecurityEnhancedModeSupported,ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(d1b), DiffUtil.objectToString(d2b));
            ret.add(cd);
         }

         String d1s = data1 == null ? null : data1.msgSecurityPublicKey;
         String d2s = data2 == null ? null : data2.msgSecurityPublicKey;
         if ( !DiffUtil.equals(d1s, d2s) ) {
            ChangeDescription cd = new ChangeDescription(cNameMsgSecurityPublicKey,ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(d1s), DiffUtil.objectToString(d2s));
            ret.add(cd);
         }

         return ret;
      }
   }
}
