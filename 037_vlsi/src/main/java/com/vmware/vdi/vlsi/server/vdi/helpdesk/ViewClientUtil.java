/*
 * Maps the ten string members of a ViewClientInfo helpdesk data object to and from named
 * attributes for the server's generic ServerUtil handling. The constructor builds each member's
 * attribute name once, optionally under a dotted parent prefix, and every other method matches
 * incoming names against those prefixed strings. read copies persisted attributes into the object
 * through setMember on its read path, write pushes the object's fields into a partial persistent
 * object, and update applies a property map through setMember on its write path before validate.
 * checkForQuery and getClass check a member name and value for queries, and diff lists the members
 * that differ between two objects.
 */
package com.vmware.vdi.vlsi.server.vdi.helpdesk;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.helpdesk.ViewClient.ViewClientInfo;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The utility class for helpdesk data object.
 */
public interface ViewClientUtil {

   /**
    * All fields are final and set once in the constructor; the data object is passed into each
    * method, and its public fields are read or written directly.
    */
   public static class ViewClientInfoUtil implements ServerUtil<ViewClientInfo> {

      /**
       * Either empty or the parent name followed by a dot; it is prepended to every member name,
       * so that an embedded ViewClientInfo is addressed by a path such as "client.ipAddress" when
       * parent is "client".
       */
      private final String prefix;
      /**
       * Full attribute names with the prefix included; every lookup in setMember, write,
       * checkForQuery, getClass and diff compares against these, so a name sent without the same
       * prefix is treated as unknown.
       */
      private final String cNameRemoteIpAddress;
      private final String cNameIpAddress;
      private final String cNameLoggedOnDomainName;
      private final String cNameLoggedOnUserName;
      private final String cNameMacAddress;
      private final String cNameDomainName;
      private final String cNameMachineName;
      private final String cNameType;
      private final String cNameBrokerDnsName;
      private final String cNameVersion;

      public ViewClientInfoUtil() {
         // With no parent, the member names carry no prefix, for example plain "version".
         this(null);
      }

      /**
       * parent is joined with a single dot and is not trimmed or checked: given "client", the
       * version member becomes "client.version", and a parent that already ends in a dot yields a
       * doubled dot.
       */
      public ViewClientInfoUtil(String parent) {
         if (parent == null) {
            this.prefix = "";
         } else {
            this.prefix = parent + ".";
         }

         // All lookups share these strings, so renaming a member here changes the name that reads,
         // writes, queries and diffs expect.
         cNameRemoteIpAddress   = prefix + "remoteIpAddress";
         cNameIpAddress         = prefix + "ipAddress";
         cNameLoggedOnDomainName = prefix + "loggedOnDomainName";
         cNameLoggedOnUserName  = prefix + "loggedOnUserName";
         cNameMacAddress        = prefix + "macAddress";
         cNameDomainName        = prefix + "domainName";
         cNameMachineName       = prefix + "machineName";
         cNameType              = prefix + "type";
         cNameBrokerDnsName     = prefix + "brokerDnsName";
         cNameVersion           = prefix + "version";
      }

      /**
       * Returns the prefix with its trailing dot, or an empty string when no parent was given.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Each setter of this form clears its field on null and otherwise requires a String; any
       * other type throws an invalid-type error naming the prefixed member, and the field keeps
       * its old value, so passing Integer 5 changes nothing.
       */
      public void setRemoteIpAddress(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.remoteIpAddress = null;
            return;
         }

         // instanceof is false for null as well, which is why the null case is handled first and
         // returns early instead of reaching this error.
         if (!(memberValue instanceof String)) {
            // The error names the prefixed member, such as "client.remoteIpAddress" under parent
            // "client", together with the expected String type.
            throw FaultUtil.createInvalidType(cNameRemoteIpAddress, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.remoteIpAddress = (String)memberValue;
      }

      public void setIpAddress(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.ipAddress = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameIpAddress, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.ipAddress = (String)memberValue;
      }

      public void setLoggedOnDomainName(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.loggedOnDomainName = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameLoggedOnDomainName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.loggedOnDomainName = (String)memberValue;
      }

      public void setLoggedOnUserName(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.loggedOnUserName = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameLoggedOnUserName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.loggedOnUserName = (String)memberValue;
      }

      public void setMacAddress(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.macAddress = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameMacAddress, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.macAddress = (String)memberValue;
      }

      public void setDomainName(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.domainName = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameDomainName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.domainName = (String)memberValue;
      }

      public void setMachineName(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.machineName = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameMachineName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.machineName = (String)memberValue;
      }

      public void setType(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.type = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameType, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.type = (String)memberValue;
      }

      public void setBrokerDnsName(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.brokerDnsName = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameBrokerDnsName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.brokerDnsName = (String)memberValue;
      }

      public void setVersion(ViewClientInfo dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.version = null;
            return;
         }

         if (!(memberValue instanceof String)) {
            throw FaultUtil.createInvalidType(cNameVersion, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }

         dataObject.version = (String)memberValue;
      }

      // This method does not check for invariants after setting
      // the dataObject members.
      public void setMember(ViewClientInfo dataObject,
                            String memberName, Object memberValue, boolean onWrite) {
         // There is no name to report here, so the literal text "null" is passed as the member
         // name.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         // Every known member is read-only on the write path: with onWrite true, each branch
         // throws before touching the object, and only onWrite false, as read uses, reaches the
         // setter.
         if (memberName.equals(cNameRemoteIpAddress)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setRemoteIpAddress(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameIpAddress)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setIpAddress(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameLoggedOnDomainName)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setLoggedOnDomainName(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameLoggedOnUserName)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setLoggedOnUserName(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameMacAddress)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setMacAddress(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameDomainName)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setDomainName(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameMachineName)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setMachineName(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameType)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setType(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameBrokerDnsName)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setBrokerDnsName(dataObject, memberValue);
            return;
         } else if (memberName.equals(cNameVersion)) {
            if (onWrite) {
               throw FaultUtil.createInvalidArgument(memberName,
                     "Cannot update read-only member.", new Object[0]);
            }

            setVersion(dataObject, memberValue);
            return;
         } else if (onWrite) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      // This method checks for invariants after setting the dataObject members.
      public void update(ViewClientInfo dataObject, Map<String, Object> props) {
         // setMember is called with onWrite true, and every member is read-only, so any entry
         // throws, whether its name is known, unknown or null. The error comes before any field is
         // assigned, so the object is left unchanged, and only an empty map reaches validate. A
         // null map throws NullPointerException at entrySet.
         for (Entry<String, Object> entry : props.entrySet()) {
            setMember(dataObject, entry.getKey(), entry.getValue(), true);
         }

         // validate has an empty body below, so for this type the call checks nothing.
         validate(dataObject);
      }

      public Class<ViewClientInfo> getDataObjectClass() {
         return ViewClientInfo.class;
      }

      public ViewClientInfo create() {
         return new ViewClientInfo();
      }

      public void read(ViewClientInfo dataObject, DALEntityDefinition entity,
                       DALPartialObject persistentObject) {
         // entrySet turns the partial object into name/value pairs. Each pair goes through
         // setMember on the read path, so unknown names are skipped, while a non-String value for
         // a known name still throws.
         Set<Entry<String, Object>> props = entity.entrySet(persistentObject);

         // An error stops the loop midway, and members assigned by earlier entries stay in place,
         // so the object can end up partly filled.
         for (Entry<String, Object> entry : props) {
            setMember(dataObject, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(ViewClientInfo dataObject, DALEntityDefinition entity,
                        DALPartialObject persistentObject) {
         // Each member is written only when the entity defines an attribute under the same
         // prefixed name; members without a definition are skipped rather than raising an error.
         // Null fields are passed on as null, and dataObject is only read here.
         if (entity.getAttrDefn(cNameRemoteIpAddress) != null) {
            entity.setInPartialObject(persistentObject, cNameRemoteIpAddress, dataObject.remoteIpAddress);
         }

         if (entity.getAttrDefn(cNameIpAddress) != null) {
            entity.setInPartialObject(persistentObject, cNameIpAddress, dataObject.ipAddress);
         }

         if (entity.getAttrDefn(cNameLoggedOnDomainName) != null) {
            entity.setInPartialObject(persistentObject, cNameLoggedOnDomainName, dataObject.loggedOnDomainName);
         }

         if (entity.getAttrDefn(cNameLoggedOnUserName) != null) {
            entity.setInPartialObject(persistentObject, cNameLoggedOnUserName, dataObject.loggedOnUserName);
         }

         if (entity.getAttrDefn(cNameMacAddress) != null) {
            entity.setInPartialObject(persistentObject, cNameMacAddress, dataObject.macAddress);
         }

         if (entity.getAttrDefn(cNameDomainName) != null) {
            entity.setInPartialObject(persistentObject, cNameDomainName, dataObject.domainName);
         }

         if (entity.getAttrDefn(cNameMachineName) != null) {
            entity.setInPartialObject(persistentObject, cNameMachineName, dataObject.machineName);
         }

         if (entity.getAttrDefn(cNameType) != null) {
            entity.setInPartialObject(persistentObject, cNameType, dataObject.type);
         }

         if (entity.getAttrDefn(cNameBrokerDnsName) != null) {
            entity.setInPartialObject(persistentObject, cNameBrokerDnsName, dataObject.brokerDnsName);
         }

         if (entity.getAttrDefn(cNameVersion) != null) {
            entity.setInPartialObject(persistentObject, cNameVersion, dataObject.version);
         }
      }

      /**
       * For a known member, the value is returned unchanged once it is shown to be a String. A
       * null value casts successfully and comes back as null, and any other type becomes an
       * invalid-type error. Unlike setMember on the read path, an unknown name always throws here.
       */
      public Object checkForQuery(String memberName, Object memberValue) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (memberName.equals(cNameRemoteIpAddress)) {
            try {
               // The cast is only a type check and converts nothing: Integer 5 throws
               // ClassCastException, which the catch turns into the invalid-type error, rather
               // than becoming "5".
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameIpAddress)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameLoggedOnDomainName)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameLoggedOnUserName)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameMacAddress)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameDomainName)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameMachineName)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameType)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameBrokerDnsName)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else if (memberName.equals(cNameVersion)) {
            try {
               return (String)memberValue;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class,
                     "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            // Queries on names this class does not map are refused, even though read would
            // silently skip them.
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * This overloads Object.getClass() rather than overriding it, because it takes a member
       * name. Every known member maps to String.class, and an unknown or null name throws an
       * invalid-argument error.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }

         if (memberName.equals(cNameRemoteIpAddress)) {
            return String.class;
         } else if (memberName.equals(cNameIpAddress)) {
            return String.class;
         } else if (memberName.equals(cNameLoggedOnDomainName)) {
            return String.class;
         } else if (memberName.equals(cNameLoggedOnUserName)) {
            return String.class;
         } else if (memberName.equals(cNameMacAddress)) {
            return String.class;
         } else if (memberName.equals(cNameDomainName)) {
            return String.class;
         } else if (memberName.equals(cNameMachineName)) {
            return String.class;
         } else if (memberName.equals(cNameType)) {
            return String.class;
         } else if (memberName.equals(cNameBrokerDnsName)) {
            return String.class;
         } else if (memberName.equals(cNameVersion)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * No cross-member rules are checked here, so the call from update returns without effect.
       */
      public void validate(ViewClientInfo dataObject) {
      }

      /**
       * Members are compared in a fixed order, with one entry per differing member added in that
       * order and nothing added for equal ones. A null object counts as having every member null,
       * so diff(null, o2) compares each of o2's members against null.
       */
      public List<ChangeDescription> diff(ViewClientInfo o1, ViewClientInfo o2) {
         List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
         // Reused for every member in turn; both values are reassigned before each comparison, so
         // nothing carries over from the previous member.
         String fieldVal1 = null;
         String fieldVal2 = null;

         fieldVal1 = (o1 == null) ? null : o1.remoteIpAddress;
         fieldVal2 = (o2 == null) ? null : o2.remoteIpAddress;
         // The entry records the prefixed name and both values as text through
         // DiffUtil.objectToString; this method only ever emits MODIFY, even when one side is
         // null.
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameRemoteIpAddress,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.ipAddress;
         fieldVal2 = (o2 == null) ? null : o2.ipAddress;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameIpAddress,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.loggedOnDomainName;
         fieldVal2 = (o2 == null) ? null : o2.loggedOnDomainName;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameLoggedOnDomainName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.loggedOnUserName;
         fieldVal2 = (o2 == null) ? null : o2.loggedOnUserName;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameLoggedOnUserName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.macAddress;
         fieldVal2 = (o2 == null) ? null : o2.macAddress;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameMacAddress,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.domainName;
         fieldVal2 = (o2 == null) ? null : o2.domainName;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameDomainName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.machineName;
         fieldVal2 = (o2 == null) ? null : o2.machineName;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameMachineName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.type;
         fieldVal2 = (o2 == null) ? null : o2.type;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameType,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.brokerDnsName;
         fieldVal2 = (o2 == null) ? null : o2.brokerDnsName;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameBrokerDnsName,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         fieldVal1 = (o1 == null) ? null : o1.version;
         fieldVal2 = (o2 == null) ? null : o2.version;
         if (! DiffUtil.equals(fieldVal1, fieldVal2)) {
            diffList.add(new ChangeDescription(cNameVersion,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(fieldVal1),
                  DiffUtil.objectToString(fieldVal2)));
         }

         // A new list is built on each call, so the caller may keep or change it without affecting
         // later diffs.
         return diffList;
      }
   }

}
