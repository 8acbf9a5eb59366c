/*
 * Maps syslog settings to and from flat, dot-separated member names, with one util for
 * file-destination settings, one for UDP-destination settings, and a parent util for the object
 * holding both. Each util builds its full member names from an optional parent prefix, so the
 * parent's nested utils answer to names like "fileData.uncPath", and the parent routes any name
 * with that prefix down to them. Values enter through setMember, either strictly from update
 * (unknown names fault, then validate runs) or leniently from read over a DAL partial object.
 * write pushes each field back only where the entity definition declares that attribute.
 * checkForQuery and getClass type-check query operands per member, and diff reports one MODIFY
 * change per differing member.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Syslog;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SyslogUtil {
   /**
    * Converts between FileData fields and prefixed member names. The names are fixed at
    * construction, so one instance serves one position in the name tree.
    */
   class FileDataUtil implements ServerUtil<Syslog.FileData> {
      /**
       * Either empty or the parent prefix followed by a dot. SyslogInfoUtil matches incoming names
       * against it with startsWith.
       */
      private final String prefix;

      /**
       * Full member names, prefix included. They are used for matching in setMember, checkForQuery
       * and getClass, and as attribute keys in write and as change names in diff.
       */
      private final String cNameEnabled;
      private final String cNameEnabledOnError;
      private final String cNameUncPath;
      private final String cNameUncUserName;
      private final String cNameUncPassword;
      private final String cNameUncDomain;

      public FileDataUtil() {
         this((String)null);
      }

      /**
       * With parentPrefix "fileData" the prefix becomes "fileData." and cNameUncPath becomes
       * "fileData.uncPath". A null parent gives an empty prefix, so the names stay bare, as in
       * "uncPath".
       */
      public FileDataUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }
         this.cNameEnabled = this.prefix + "enabled";
         this.cNameEnabledOnError = this.prefix + "enabledOnError";
         this.cNameUncPath = this.prefix + "uncPath";
         this.cNameUncUserName = this.prefix + "uncUserName";
         this.cNameUncPassword = this.prefix + "uncPassword";
         this.cNameUncDomain = this.prefix + "uncDomain";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * enabled is the only FileData member that rejects null. Any non-Boolean value, such as the
       * string "true", faults under the full member name.
       */
      public void setEnabled(Syslog.FileData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.");
         } else if (value instanceof Boolean) {
            data.enabled = ((Boolean)value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike enabled, a null value clears this member instead of faulting.
       */
      public void setEnabledOnError(Syslog.FileData data, Object value) {
         if (value == null) {
            data.enabledOnError = null;
         } else if (value instanceof Boolean) {
            data.enabledOnError = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnabledOnError, Boolean.class, "Invalid argument type for this member.");
         }
      }

      public void setUncPath(Syslog.FileData data, Object value) {
         if (value == null) {
            data.uncPath = null;
         } else if (value instanceof String) {
            data.uncPath = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUncPath, String.class, "Invalid argument type for this member.");
         }
      }

      public void setUncUserName(Syslog.FileData data, Object value) {
         if (value == null) {
            data.uncUserName = null;
         } else if (value instanceof String) {
            data.uncUserName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUncUserName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Only a SecureString is accepted, so a plain String faults as the wrong type.
       */
      public void setUncPassword(Syslog.FileData data, Object value) {
         if (value == null) {
            data.uncPassword = null;
         } else if (value instanceof SecureString) {
            data.uncPassword = (SecureString)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUncPassword, SecureString.class, "Invalid argument type for this member.");
         }
      }

      public void setUncDomain(Syslog.FileData data, Object value) {
         if (value == null) {
            data.uncDomain = null;
         } else if (value instanceof String) {
            data.uncDomain = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUncDomain, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Dispatches on the full, prefixed name. With strict false an unknown name is silently
       * ignored, which read relies on because the partial object can hold attributes for other
       * members. With strict true an unknown name faults.
       */
      public void setMember(Syslog.FileData data, String memberName, Object value, boolean strict) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameEnabled)) {
            this.setEnabled(data, value);
         } else if (memberName.equals(this.cNameEnabledOnError)) {
            this.setEnabledOnError(data, value);
         } else if (memberName.equals(this.cNameUncPath)) {
            this.setUncPath(data, value);
         } else if (memberName.equals(this.cNameUncUserName)) {
            this.setUncUserName(data, value);
         } else if (memberName.equals(this.cNameUncPassword)) {
            this.setUncPassword(data, value);
         } else if (memberName.equals(this.cNameUncDomain)) {
            this.setUncDomain(data, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Entries are applied one at a time in the map's iteration order, so if a later entry
       * faults, the earlier ones have already changed data. validate runs only after every entry
       * has been set.
       */
      public void update(Syslog.FileData data, Map<String,Object> values) {
         Iterator it = values.entrySet().iterator();


         while(it.hasNext()) {
            Map.Entry<String,Object> entry = (Map.Entry)it.next();
            String memberName = entry.getKey();
            Object value = entry.getValue();
            this.setMember(data, memberName, value, true);
         }

         this.validate(data);
      }

      public Class<Syslog.FileData> getDataObjectClass() {
         return Syslog.FileData.class;
      }

      /**
       * Returns a new, empty FileData. SyslogInfoUtil.setMember uses it to create a missing child
       * before delegating.
       */
      public Syslog.FileData create() {
         return new Syslog.FileData();
      }

      /**
       * Reads every attribute of the partial object leniently, so only names equal to this util's
       * full names are copied and the rest are skipped.
       */
      public void read(Syslog.FileData data, DALEntityDefinition parentDefn, DALObjectStore.DALPartialObject parentObject) {
         Iterator it = parentDefn.entrySet(parentObject).iterator();


         while(it.hasNext()) {
            Map.Entry<String,Object> entry = (Map.Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Each member is written only if the entity definition declares an attribute with that full
       * name. A definition lacking "fileData.uncDomain", for example, leaves that field out of the
       * partial object.
       */
      public void write(Syslog.FileData data, DALEntityDefinition parentDefn, DALObjectStore.DALPartialObject parentObject) {
         if (parentDefn.getAttrDefn(this.cNameEnabled) != null) {
            parentDefn.setInPartialObject(parentObject, this.cNameEnabled, data.enabled);
         }

         if (parentDefn.getAttrDefn(this.cNameEnabledOnError) != null) {
            parentDefn.setInPartialObject(parentObject, this.cNameEnabledOnError, data.enabledOnError);
         }

         if (parentDefn.getAttrDefn(this.cNameUncPath) != null) {
            parentDefn.setInPartialObject(parentObject, this.cNameUncPath, data.uncPath);
         }

         if (parentDefn.getAttrDefn(this.cNameUncUserName) != null) {
            parentDefn.setInPartialObject(parentObject, this.cNameUncUserName, data.uncUserName);
         }

         if (parentDefn.getAttrDefn(this.cNameUncPassword) != null) {
            parentDefn.setInPartialObject(parentObject, this.cNameUncPassword, data.uncPassword);
         }

         if (parentDefn.getAttrDefn(this.cNameUncDomain) != null) {
            parentDefn.setInPartialObject(parentObject, this.cNameUncDomain, data.uncDomain);
         }

      }

      /**
       * Returns the query operand cast to the member's declared type, and turns a failed cast into
       * an invalid-type fault. For the String, Boolean-object and SecureString members, null
       * passes the cast and is returned as null.
       */
      public Object checkForQuery(String memberName, Object rhs) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameEnabled)) {
            try {
               // A wrong operand type, such as a String, raises ClassCastException here, which
               // becomes an invalid-type fault naming Boolean.
               return ((Boolean)rhs).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(this.cNameEnabledOnError)) {
            try {
               return (Boolean)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(this.cNameUncPath)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(this.cNameUncUserName)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(this.cNameUncPassword)) {
            try {
               return (SecureString)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, SecureString.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(this.cNameUncDomain)) {
            try {
               return (String)rhs;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Gives a member's declared type by full name. This overloads Object.getClass() with a
       * parameter rather than overriding it. Unknown and null names fault instead of returning
       * null.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameEnabled)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameEnabledOnError)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameUncPath)) {
            return String.class;
         } else if (memberName.equals(this.cNameUncUserName)) {
            return String.class;
         } else if (memberName.equals(this.cNameUncPassword)) {
            return SecureString.class;
         } else if (memberName.equals(this.cNameUncDomain)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Holds no FileData rules. It is still the last step of update and is called by
       * SyslogInfoUtil.validate when fileData is set.
       */
      public void validate(Syslog.FileData data) {
      }

      /**
       * A null argument is treated as an object whose members are all null, so diff(null, x)
       * compares each of x's values against null. Each differing member yields one MODIFY entry
       * keyed by its full prefixed name, with old and new values in string form from
       * DiffUtil.objectToString.
       */
      public List<ChangeDescription> diff(Syslog.FileData data1, Syslog.FileData data2) {
         List<ChangeDescription> diffs = new ArrayList();

         Boolean val1;
         Boolean val2;
         if (data1 == null) {
            val1 = null;
         } else {
            val1 = data1.enabled;
         }

         if (data2 == null) {
            val2 = null;
         } else {
            val2 = data2.enabled;
         }

         // Example: data1.enabled false and data2.enabled true, when DiffUtil.equals finds them
         // unequal, give an entry named "enabled" ("fileData.enabled" under SyslogInfoUtil)
         // holding the string forms of false and true.
         if (!DiffUtil.equals(val1, val2)) {
            diffs.add(new ChangeDescription(this.cNameEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
         }

         if (data1 == null) {
            val1 = null;
         } else {
            val1 = data1.enabledOnError;
         }

         if (data2 == null) {
            val2 = null;
         } else {
            val2 = data2.enabledOnError;
         }

         if (!DiffUtil.equals(val1, val2)) {
            diffs.add(new ChangeDescription(this.cNameEnabledOnError, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
         }

         // The String members share one pair of locals. Each pair of assignments overwrites the
         // previous member's values before the next comparison.
         String val3;
         String val4;
         if (data1 == null) {
            val3 = null;
         } else {
            val3 = data1.uncPath;
         }

         if (data2 == null) {
            val4 = null;
         } else {
            val4 = data2.uncPath;
         }

         if (!DiffUtil.equals(val3, val4)) {
            diffs.add(new ChangeDescription(this.cNameUncPath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val3), DiffUtil.objectToString(val4)));
         }

         if (data1 == null) {
            val3 = null;
         } else {
            val3 = data1.uncUserName;
         }

         if (data2 == null) {
            val4 = null;
         } else {
            val4 = data2.uncUserName;
         }

         if (!DiffUtil.equals(val3, val4)) {
            diffs.add(new ChangeDescription(this.cNameUncUserName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val3), DiffUtil.objectToString(val4)));
         }

         if (data1 == null) {
            val3 = null;
         } else {
            val3 = data1.uncDomain;
         }

         if (data2 == null) {
            val4 = null;
         } else {
            val4 = data2.uncDomain;
         }

         if (!DiffUtil.equals(val3, val4)) {
            diffs.add(new ChangeDescription(this.cNameUncDomain, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val3), DiffUtil.objectToString(val4)));
         }

         return diffs;
      }
   }

   /**
    * Follows the same scheme as FileDataUtil for the UDP settings. Its list-valued member is held
    * as a String array on the data object but exchanged with the store and with queries as a List.
    */
   class UDPDataUtil implements ServerUtil<Syslog.UDPData> {
      private final String prefix;

      private final String cNameEnabled;
      private final String cNameNetworkAddresses;

      public UDPDataUtil() {
         this((String)null);
      }

      /**
       * With parent "udpData", the names become "udpData.enabled" and "udpData.networkAddresses".
       */
      public UDPDataUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameEnabled = this.prefix + "enabled";
         this.cNameNetworkAddresses = this.prefix + "networkAddresses";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Copies the array into a new ArrayList in order, so {"a","b"} gives ["a","b"]. A null array
       * gives an empty list rather than null, so write always passes a list.
       */
      public List<String> getNetworkAddresses(Syslog.UDPData data) {
         List<String> rv = new ArrayList();
         if (data.networkAddresses == null) {
            return rv;
         } else {
            String[] addresses = data.networkAddresses;
            int count = addresses.length;

            for(int i = 0; i < count; ++i) {
               String address = addresses[i];
               rv.add(address);
            }

            return rv;
         }
      }

      /**
       * As in FileDataUtil, enabled rejects null rather than clearing it.
       */
      public void setEnabled(Syslog.UDPData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.");
         } else if (value instanceof Boolean) {
            data.enabled = ((Boolean)value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts null, a List or a String[]. A List goes to the List overload, which turns an empty
       * list into null. A String[] is stored as that same array reference, even when it is empty.
       */
      public void setNetworkAddresses(Syslog.UDPData data, Object value) {
         if (value == null) {
            data.networkAddresses = null;
         } else if (value instanceof List) {
            // The cast to the raw List type selects the List<String> overload instead of recursing
            // into this one.
            this.setNetworkAddresses(data, (List)value);
         } else if (value instanceof String[]) {
            data.networkAddresses = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameNetworkAddresses, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Example: a list of three strings yields a new array of length 3, filled in iteration
       * order. A null or empty list yields a null array. An element that is not a String raises
       * ClassCastException here, not an invalid-type fault.
       */
      public void setNetworkAddresses(Syslog.UDPData data, List<String> values) {
         if (values != null && !values.isEmpty()) {
            data.networkAddresses = new String[values.size()];
            int i = 0;

            String value;
            // The update clause stores each element after it is fetched, so i advances once per
            // element and ends equal to the list size.
            for(Iterator it = values.iterator(); it.hasNext(); data.networkAddresses[i++] = value) {
               value = (String)it.next();
            }

         } else {
            data.networkAddresses = null;
         }
      }

      public void setMember(Syslog.UDPData data, String memberName, Object value, boolean strict) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameEnabled)) {
            this.setEnabled(data, value);
         } else if (memberName.equals(this.cNameNetworkAddresses)) {
            this.setNetworkAddresses(data, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Applies the same strict, map-ordered update as FileDataUtil.update, so a fault partway
       * through leaves earlier entries applied.
       */
      public void update(Syslog.UDPData data, Map<String,Object> values) {
         Iterator it = values.entrySet().iterator();


         while(it.hasNext()) {
            Map.Entry<String,Object> entry = (Map.Entry)it.next();
            String memberName = entry.getKey();
            Object value = entry.getValue();
            this.setMember(data, memberName, value, true);
         }

         this.validate(data);
      }

      public Class<Syslog.UDPData> getDataObjectClass() {
         return Syslog.UDPData.class;
      }

      /**
       * Returns a new, empty UDPData, which SyslogInfoUtil.setMember creates on demand.
       */
      public Syslog.UDPData create() {
         return new Syslog.UDPData();
      }

      public void read(Syslog.UDPData data, DALEntityDefinition parentDefn, DALObjectStore.DALPartialObject parentObject) {
         Iterator it = parentDefn.entrySet(parentObject).iterator();


         while(it.hasNext()) {
            Map.Entry<String,Object> entry = (Map.Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * networkAddresses is written as a List through getNetworkAddresses, so a null array is
       * stored as an empty list rather than null.
       */
      public void write(Syslog.UDPData data, DALEntityDefinition parentDefn, DALObjectStore.DALPartialObject parentObject) {
         if (parentDefn.getAttrDefn(this.cNameEnabled) != null) {
            parentDefn.setInPartialObject(parentObject, this.cNameEnabled, data.enabled);
         }

         if (parentDefn.getAttrDefn(this.cNameNetworkAddresses) != null) {
            parentDefn.setInPartialObject(parentObject, this.cNameNetworkAddresses, this.getNetworkAddresses(data));
         }

      }

      /**
       * For networkAddresses the operand must be a String[] and comes back as a List, the same
       * form write stores, and null becomes an empty list. A List operand is not accepted here and
       * faults as the wrong type.
       */
      public Object checkForQuery(String memberName, Object rhs) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameEnabled)) {
            try {
               return ((Boolean)rhs).booleanValue();
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (memberName.equals(this.cNameNetworkAddresses)) {
            List<String> rv = new ArrayList();
            if (rhs == null) {
               return rv;
            } else {
               try {
                  String[] rhsArray = (String[])rhs;

                  for(String rhsElt : rhsArray) {
                     rv.add(rhsElt);
                  }

                  return rv;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(memberName, String[].class, "Invalid argument type for this member.");
               }
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * networkAddresses reports String[], the in-memory type, although write and checkForQuery
       * exchange it as a List.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameEnabled)) {
            return Boolean.class;
         } else if (memberName.equals(this.cNameNetworkAddresses)) {
            return String[].class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Holds no UDPData rules. It is called at the end of update and by SyslogInfoUtil.validate.
       */
      public void validate(Syslog.UDPData data) {
      }

      public List<ChangeDescription> diff(Syslog.UDPData data1, Syslog.UDPData data2) {
         List<ChangeDescription> diffs = new ArrayList();

         Boolean val1;
         Boolean val2;
         if (data1 == null) {
            val1 = null;
         } else {
            val1 = data1.enabled;
         }

         if (data2 == null) {
            val2 = null;
         } else {
            val2 = data2.enabled;
         }

         // enabled and networkAddresses are both compared.
         if (!DiffUtil.equals(val1, val2)) {
            diffs.add(new ChangeDescription(this.cNameEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val1), DiffUtil.objectToString(val2)));
         }

         List<String> val3;
         List<String> val4;
         // A null object and a null array both give null, whereas an empty array gives an empty
         // list, so these two states are kept apart in the comparison.
         if (data1 == null || data1.networkAddresses == null) {
            val3 = null;
         } else {
            val3 = Arrays.asList(data1.networkAddresses);
         }

         if (data2 == null || data2.networkAddresses == null) {
            val4 = null;
         } else {
            val4 = Arrays.asList(data2.networkAddresses);
         }

         if (!DiffUtil.equals(val3, val4)) {
            diffs.add(new ChangeDescription(this.cNameNetworkAddresses, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(val3), DiffUtil.objectToString(val4)));
         }

         return diffs;
      }
   }

   /**
    * Handles the parent SyslogInfo object and owns one nested util per child. It routes prefixed
    * names down to those utils and combines their write, validate and diff results.
    */
   class SyslogInfoUtil implements ServerUtil<Syslog.SyslogInfo> {
      private final String prefix;

      private final String cNameFileData;
      private final String cNameUdpData;
      /**
       * These utils are built with this util's own child names as their parent prefixes, so their
       * names nest under "fileData." and "udpData.".
       */
      private final SyslogUtil.FileDataUtil fileDataUtil;
      private final SyslogUtil.UDPDataUtil udpDataUtil;

      public SyslogInfoUtil() {
         this((String)null);
      }

      /**
       * Example: with a null parent, cNameFileData is "fileData" and fileDataUtil's prefix is
       * "fileData.", so "fileData.enabled" reaches FileDataUtil. Each nested util must be created
       * after its cName field is set, because the constructor passes that field in.
       */
      public SyslogInfoUtil(String parentPrefix) {
         if (parentPrefix == null) {
            this.prefix = "";
         } else {
            this.prefix = parentPrefix + ".";
         }

         this.cNameFileData = this.prefix + "fileData";
         this.fileDataUtil = new FileDataUtil(this.cNameFileData);
         this.cNameUdpData = this.prefix + "udpData";
         this.udpDataUtil = new UDPDataUtil(this.cNameUdpData);
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * The whole child object is replaced by reference. Because null is rejected, fileData cannot
       * be cleared through setMember.
       */
      public void setFileData(Syslog.SyslogInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameFileData, "A null value is invalid.");
         } else if (value instanceof Syslog.FileData) {
            data.fileData = (Syslog.FileData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameFileData, Syslog.FileData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Follows the same rules as setFileData, for the UDP child.
       */
      public void setUdpData(Syslog.SyslogInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUdpData, "A null value is invalid.");
         } else if (value instanceof Syslog.UDPData) {
            data.udpData = (Syslog.UDPData)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUdpData, Syslog.UDPData.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(Syslog.SyslogInfo data, String memberName, Object value, boolean strict) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameFileData)) {
            this.setFileData(data, value);
         } else if (memberName.startsWith(this.fileDataUtil.getPrefix())) {
            // The child is created on first use, so even a lenient read of an unknown name under
            // this prefix leaves an empty FileData in place.
            if (data.fileData == null) {
               data.fileData = this.fileDataUtil.create();
            }

            // strict is passed on, so an unknown nested name faults in update but is ignored in
            // read.
            this.fileDataUtil.setMember(data.fileData, memberName, value, strict);
         } else if (memberName.equals(this.cNameUdpData)) {
            this.setUdpData(data, value);
         } else if (memberName.startsWith(this.udpDataUtil.getPrefix())) {
            if (data.udpData == null) {
               data.udpData = this.udpDataUtil.create();
            }

            this.udpDataUtil.setMember(data.udpData, memberName, value, strict);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }

      }

      /**
       * Applied strictly in map order. A value for "fileData" itself replaces the child, and any
       * dotted names later in the iteration then modify that new object, while earlier ones were
       * applied to the replaced object.
       */
      public void update(Syslog.SyslogInfo data, Map<String,Object> values) {
         Iterator it = values.entrySet().iterator();


         while(it.hasNext()) {
            Map.Entry<String,Object> entry = (Map.Entry)it.next();
            String memberName = entry.getKey();
            Object value = entry.getValue();
            this.setMember(data, memberName, value, true);
         }

         this.validate(data);
      }

      public Class<Syslog.SyslogInfo> getDataObjectClass() {
         return Syslog.SyslogInfo.class;
      }

      public Syslog.SyslogInfo create() {
         return new Syslog.SyslogInfo();
      }

      /**
       * Reads every attribute leniently, and nested attributes create their child objects on
       * demand through setMember.
       */
      public void read(Syslog.SyslogInfo data, DALEntityDefinition parentDefn, DALObjectStore.DALPartialObject parentObject) {
         Iterator it = parentDefn.entrySet(parentObject).iterator();


         while(it.hasNext()) {
            Map.Entry<String,Object> entry = (Map.Entry)it.next();
            this.setMember(data, entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Each child writes its own prefixed attributes into the same partial object. A null child
       * writes nothing.
       */
      public void write(Syslog.SyslogInfo data, DALEntityDefinition parentDefn, DALObjectStore.DALPartialObject parentObject) {
         if (data.fileData != null) {
            this.fileDataUtil.write(data.fileData, parentDefn, parentObject);
         }

         if (data.udpData != null) {
            this.udpDataUtil.write(data.udpData, parentDefn, parentObject);
         }

      }

      /**
       * Whole child objects cannot be used as query operands. Only their leaf members can, and the
       * nested utils resolve those.
       */
      public Object checkForQuery(String memberName, Object rhs) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameFileData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(this.fileDataUtil.getPrefix())) {
            return this.fileDataUtil.checkForQuery(memberName, rhs);
         } else if (memberName.equals(this.cNameUdpData)) {
            throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
         } else if (memberName.startsWith(this.udpDataUtil.getPrefix())) {
            return this.udpDataUtil.checkForQuery(memberName, rhs);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Unlike checkForQuery, this answers the bare child names with the child's class.
       */
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (memberName.equals(this.cNameFileData)) {
            return Syslog.FileData.class;
         } else if (memberName.startsWith(this.fileDataUtil.getPrefix())) {
            return this.fileDataUtil.getClass(memberName);
         } else if (memberName.equals(this.cNameUdpData)) {
            return Syslog.UDPData.class;
         } else if (memberName.startsWith(this.udpDataUtil.getPrefix())) {
            return this.udpDataUtil.getClass(memberName);
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
         }
      }

      /**
       * Delegates to each child that is set and skips a null child.
       */
      public void validate(Syslog.SyslogInfo data) {
         if (data.fileData != null) {
            this.fileDataUtil.validate(data.fileData);
         }

         if (data.udpData != null) {
            this.udpDataUtil.validate(data.udpData);
         }

      }

      /**
       * A null parent passes null children down, so each nested diff compares against null. Change
       * names come out prefixed, as in "udpData.enabled".
       */
      public List<ChangeDescription> diff(Syslog.SyslogInfo data1, Syslog.SyslogInfo data2) {
         List<ChangeDescription> diffs = new ArrayList();

         Syslog.FileData val1;
         Syslog.FileData val2;
         if (data1 == null) {
            val1 = null;
         } else {
            val1 = data1.fileData;
         }

         if (data2 == null) {
            val2 = null;
         } else {
            val2 = data2.fileData;
         }

         // File changes come first in the returned list, followed by UDP changes.
         diffs.addAll(this.fileDataUtil.diff(val1, val2));
         Syslog.UDPData val3;
         Syslog.UDPData val4;
         if (data1 == null) {
            val3 = null;
         } else {
            val3 = data1.udpData;
         }

         if (data2 == null) {
            val4 = null;
         } else {
            val4 = data2.udpData;
         }

         diffs.addAll(this.udpDataUtil.diff(val3, val4));
         return diffs;
      }
   }
}
