/*
 * Maps certificate SSO connector data objects, and the spec and info objects that wrap them, onto
 * dotted member names such as "data.displayName". Generic server code can then use those names to
 * set members from an update map or a DAL partial object, write them back, check query values,
 * look up member types, validate and diff. The data helper owns the eight leaf members. The spec
 * and info helpers each build a data helper whose prefix is their own prefix plus "data", and
 * forward any name starting with that prefix to it. Loading from storage calls setMember with
 * checkReadOnly false, while update calls it with true and validates only after every entry is
 * applied.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOConnectorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.CertificateSSOEnrollmentServerId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOConnector.CertificateSSOConnectorData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOConnector.CertificateSSOConnectorInfo;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CertificateSSOConnector.CertificateSSOConnectorSpec;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Groups the three ServerUtil implementations as nested static classes; the interface declares
 * nothing else.
 */
public interface CertificateSSOConnectorUtil {
   /**
    * Handles the leaf members of CertificateSSOConnectorData; the spec and info helpers delegate
    * every name under their "data." prefix to an instance of this class.
    */
   public static class CertificateSSOConnectorDataUtil
      implements ServerUtil<CertificateSSOConnectorData> {

      /**
       * Either empty or the parent prefix plus a dot, and prepended to every member name below, so
       * a parent prefix of "data" turns "enabled" into "data.enabled".
       */
      private final String prefix;
      private final String cNameDisplayName;
      private final String cNameDescription;
      private final String cNameEnabled;
      private final String cNamePrimaryEnrollmentServer;
      private final String cNameSecondaryEnrollmentServer;
      private final String cNameDomain;
      private final String cNameTemplateName;
      /**
       * Name for the server-name array, which this helper turns into a Set when writing, querying
       * and diffing.
       */
      private final String cNameCertificateServerNames;
      public static final boolean DEFAULT_ENABLED = true;

      public CertificateSSOConnectorDataUtil() {
         // A null parent prefix gives an empty prefix, so member names are bare, for example
         // "displayName".
         this((String) null);
      }

      /**
       * Precomputes every qualified member name once, so setMember, checkForQuery, getClass, write
       * and diff all compare against the same strings.
       */
      public CertificateSSOConnectorDataUtil(String parentPrefix) {
         // Keeping the dot out of the null case avoids top-level names such as ".displayName".
         if (parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         cNameDisplayName = prefix + "displayName";
         cNameDescription = prefix + "description";
         cNameEnabled = prefix + "enabled";
         cNamePrimaryEnrollmentServer = prefix + "primaryEnrollmentServer";
         cNameSecondaryEnrollmentServer = prefix + "secondaryEnrollmentServer";
         cNameDomain = prefix + "domain";
         cNameTemplateName = prefix + "templateName";
         cNameCertificateServerNames = prefix + "certificateServerNames";
      }

      /**
       * The spec and info helpers test incoming names against this prefix with startsWith to
       * decide whether to forward them here.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Copies the array into a new HashSet, which collapses duplicates and drops order, so
       * {"a","b","a"} becomes a two-element set. A null array yields an empty set. Each call
       * returns a fresh set, so changing it does not touch data.
       */
      public Set<String> getCertificateServerNames(CertificateSSOConnectorData data) {
         Set<String> result = new HashSet<String>();
         if (data.certificateServerNames == null) {
            return result;
         }
         for (String s : data.certificateServerNames) {
            result.add(s);
         }
         return result;
      }

      /**
       * Required member: null is rejected with an invalid-argument fault named by the qualified
       * member, and a non-String value with an invalid-type fault. Length rules are left to
       * validate.
       */
      public void setDisplayName(CertificateSSOConnectorData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDisplayName, "A null value is invalid.");
         }
         if (value instanceof String) {
            data.displayName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameDisplayName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional member: unlike the display name, null clears the field, and only a non-String
       * value is rejected.
       */
      public void setDescription(CertificateSSOConnectorData data, Object value) {
         if (value == null) {
            data.description = null;
         } else if (value instanceof String) {
            data.description = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameDescription, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Unboxes a Boolean into the primitive field; null is rejected because the primitive cannot
       * hold it.
       */
      public void setEnabled(CertificateSSOConnectorData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.");
         }
         if (value instanceof Boolean) {
            data.enabled = ((Boolean)value).booleanValue();
         } else {
            throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required enrollment server reference, whereas the secondary one below accepts null and
       * clears the field.
       */
      public void setPrimaryEnrollmentServer(CertificateSSOConnectorData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNamePrimaryEnrollmentServer, "A null value is invalid.");
         }
         if (value instanceof CertificateSSOEnrollmentServerId) {
            data.primaryEnrollmentServer = (CertificateSSOEnrollmentServerId)value;
         } else {
            throw FaultUtil.createInvalidType(cNamePrimaryEnrollmentServer, CertificateSSOEnrollmentServerId.class, "Invalid argument type for this member.");
         }
      }

      public void setSecondaryEnrollmentServer(CertificateSSOConnectorData data, Object value) {
         if (value == null) {
            data.secondaryEnrollmentServer = null;
         } else if (value instanceof CertificateSSOEnrollmentServerId) {
            data.secondaryEnrollmentServer = (CertificateSSOEnrollmentServerId)value;
         } else {
            throw FaultUtil.createInvalidType(cNameSecondaryEnrollmentServer, CertificateSSOEnrollmentServerId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * setMember lets this setter run only when checkReadOnly is false, that is, while loading
       * through read.
       */
      public void setDomain(CertificateSSOConnectorData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDomain, "A null value is invalid.");
         }
         if (value instanceof ADDomainId) {
            data.domain = (ADDomainId)value;
         } else {
            throw FaultUtil.createInvalidType(cNameDomain, ADDomainId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Required non-null String; no length or format rule is applied to the template name here or
       * in validate.
       */
      public void setTemplateName(CertificateSSOConnectorData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameTemplateName, "A null value is invalid.");
         }
         if (value instanceof String) {
            data.templateName = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameTemplateName, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts either a Set, which is converted through the Set overload, or a String[], which is
       * stored as the same array object. Other types fault with String[] as the expected type. An
       * empty Set clears the field to null, while an empty array is stored as it is.
       */
      public void setCertificateServerNames(CertificateSSOConnectorData data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameCertificateServerNames, "A null value is invalid.");
         }
         if (value instanceof Set) {
            // The cast is unchecked, so element types are only checked when the overload's String
            // loop reads them.
            setCertificateServerNames(data, (Set<String>)value);
         } else if (value instanceof String[]) {
            data.certificateServerNames = (String[])value;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateServerNames, String[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Copies the set into a new array in the set's iteration order, so {"x"} becomes ["x"]. Null
       * or empty input stores null instead of an empty array, and getCertificateServerNames maps
       * that null back to an empty set.
       */
      public void setCertificateServerNames(CertificateSSOConnectorData data, Set<String> values) {
         if (values != null && !(values.isEmpty())) {
            data.certificateServerNames = new String[values.size()];
            int index = 0;
            for(java.lang.String s : values) {
               data.certificateServerNames[index++] = s;
            }
         } else {
            data.certificateServerNames = null;
         }
      }

      /**
       * Dispatches a qualified member name to its setter. With checkReadOnly true, as update
       * passes, the domain member and unknown names fault. With false, as read passes, the domain
       * can be set and unknown names are silently ignored, so a partial object may carry
       * attributes this helper does not own.
       */
      public void setMember(CertificateSSOConnectorData data, String name, Object value, boolean checkReadOnly) {
         if (name == null) {
            // The literal "null" stands in for the member name in the fault, since there is no
            // name to report.
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameDisplayName)) {
            setDisplayName(data, value);
         } else {
            if (name.equals(cNameDescription)) {
               setDescription(data, value);
            } else {
               if (name.equals(cNameEnabled)) {
                  setEnabled(data, value);
               } else {
                  if (name.equals(cNamePrimaryEnrollmentServer)) {
                     setPrimaryEnrollmentServer(data, value);
                  } else {
                     if (name.equals(cNameSecondaryEnrollmentServer)) {
                        setSecondaryEnrollmentServer(data, value);
                     } else {
                        if (name.equals(cNameDomain)) {
                           // Domain is read-only for callers of update; only loading from a
                           // partial object may set it.
                           if (checkReadOnly) {
                              throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                           } else {
                              setDomain(data, value);
                           }
                        } else {
                           if (name.equals(cNameTemplateName)) {
                              setTemplateName(data, value);
                           } else {
                              if (name.equals(cNameCertificateServerNames)) {
                                 setCertificateServerNames(data, value);
                              } else {
                                 // Unknown names fault only for update-style calls; read skips
                                 // them without error.
                                 if (checkReadOnly) {
                                    throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      /**
       * Changes data in place, applying each entry with read-only checks and running validate once
       * after all entries. If an entry faults, the entries applied before it stay set and validate
       * is not run. Map iteration order decides which bad entry is reported first.
       */
      public void update(CertificateSSOConnectorData data, Map<String, Object> values) {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<CertificateSSOConnectorData> getDataObjectClass() {
         return CertificateSSOConnectorData.class;
      }

      @Override
      public CertificateSSOConnectorData create() {
         return new CertificateSSOConnectorData();
      }

      @Override
      public void read(CertificateSSOConnectorData data, DALEntityDefinition defn, DALPartialObject partialObj) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(partialObj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(CertificateSSOConnectorData data, DALEntityDefinition defn, DALPartialObject partialObj) {
         if (defn.getAttrDefn(cNameDisplayName) != null) {
            defn.setInPartialObject(partialObj, cNameDisplayName, data.displayName);
         }
         if (defn.getAttrDefn(cNameDescription) != null) {
            defn.setInPartialObject(partialObj, cNameDescription, data.description);
         }
         if (defn.getAttrDefn(cNameEnabled) != null) {
            defn.setInPartialObject(partialObj, cNameEnabled, data.enabled);
         }
         if (defn.getAttrDefn(cNamePrimaryEnrollmentServer) != null) {
            defn.setInPartialObject(partialObj, cNamePrimaryEnrollmentServer, data.primaryEnrollmentServer);
         }
         if (defn.getAttrDefn(cNameSecondaryEnrollmentServer) != null) {
            defn.setInPartialObject(partialObj, cNameSecondaryEnrollmentServer, data.secondaryEnrollmentServer);
         }
         if (defn.getAttrDefn(cNameDomain) != null) {
            defn.setInPartialObject(partialObj, cNameDomain, data.domain);
         }
         if (defn.getAttrDefn(cNameTemplateName) != null) {
            defn.setInPartialObject(partialObj, cNameTemplateName, data.templateName);
         }
         if (defn.getAttrDefn(cNameCertificateServerNames) != null) {
            // Server names are written as a set, so a null array is written as an empty set and
            // duplicate names are written once.
            defn.setInPartialObject(partialObj, cNameCertificateServerNames, getCertificateServerNames(data));
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameDisplayName)) {
            try {
               return (String)(value);
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameDescription)) {
            try {
               return (String)(value);
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameEnabled)) {
            try {
               // Returns the unboxed boolean, which the Object return type boxes again.
               return ((Boolean)value).booleanValue();
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNamePrimaryEnrollmentServer)) {
            try {
               return (CertificateSSOEnrollmentServerId)(value);
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, CertificateSSOEnrollmentServerId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameSecondaryEnrollmentServer)) {
            try {
               return (CertificateSSOEnrollmentServerId)(value);
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, CertificateSSOEnrollmentServerId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameDomain)) {
            try {
               return (ADDomainId)(value);
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, ADDomainId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameTemplateName)) {
            try {
               return (String)(value);
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameCertificateServerNames)) {
            // Server names are queried as a set: a null value gives an empty set, and an array is
            // copied into a set, so ["a","a"] becomes {"a"}.
            Set<String> result = new HashSet<String>();
            if (value == null) {
               return result;
            }
            try {
               for (java.lang.String obj : (String[])(value)) {
                  result.add(obj);
               }
               return result;
            } catch (ClassCastException cce) {
                 throw FaultUtil.createInvalidType(name, String[].class, "Invalid argument type for this member.");
            }
         }
         // Reached only when no member name matched.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameDisplayName)) {
            return (Class<?>)(String.class);
         }
         if (name.equals(cNameDescription)) {
            return (Class<?>)(String.class);
         }
         if (name.equals(cNameEnabled)) {
            return (Class<?>)(Boolean.class);
         }
         if (name.equals(cNamePrimaryEnrollmentServer)) {
            return (Class<?>)(CertificateSSOEnrollmentServerId.class);
         }
         if (name.equals(cNameSecondaryEnrollmentServer)) {
            return (Class<?>)(CertificateSSOEnrollmentServerId.class);
         }
         if (name.equals(cNameDomain)) {
            return (Class<?>)(ADDomainId.class);
         }
         if (name.equals(cNameTemplateName)) {
            return (Class<?>)(String.class);
         }
         if (name.equals(cNameCertificateServerNames)) {
            return (Class<?>)(String[].class);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * Called by update after all entries are applied, and by the spec and info helpers for their
       * nested data object.
       */
      public void validate(CertificateSSOConnectorData data) {
         // check common constraints
         if (!Pattern.matches(".{1,64}", data.displayName)) {
            throw FaultUtil.createInvalidArgument(this.cNameDisplayName, "Invalid value for member");
         }
         // Null and empty descriptions skip the check, so "" is accepted even though the pattern
         // needs at least one character.
         if (data.description != null && !"".equals(data.description)) {
            // (?s) lets the dot match line breaks, so a multi-line description of 1024 characters
            // passes and one of 1025 fails.
            if (!Pattern.matches("(?s).{1,1024}", data.description)) {
               throw FaultUtil.createInvalidArgument(this.cNameDescription, "Invalid value for member");
            }
         }
      }

      @Override
      public List<ChangeDescription> diff(CertificateSSOConnectorData first, CertificateSSOConnectorData second) {
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         String firstDisplayName = (first == null) ? null : first.displayName;
         String secondDisplayName = (second == null) ? null : second.displayName;
         if (!DiffUtil.equals(firstDisplayName, secondDisplayName)) {
            result.add(new ChangeDescription(cNameDisplayName, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstDisplayName),
                  DiffUtil.objectToString(secondDisplayName)));
         }
         String firstDescription = (first == null) ? null : first.description;
         String secondDescription = (second == null) ? null : second.description;
         if (!DiffUtil.equals(firstDescription, secondDescription)) {
            result.add(new ChangeDescription(cNameDescription, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstDescription),
                  DiffUtil.objectToString(secondDescription)));
         }
         // Boxing lets a null side stand for a missing object instead of defaulting to false.
         Boolean firstEnabled = (first == null) ? null : first.enabled;
         Boolean secondEnabled = (second == null) ? null : second.enabled;
         if (!DiffUtil.equals(firstEnabled, secondEnabled)) {
            result.add(new ChangeDescription(cNameEnabled, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstEnabled),
                  DiffUtil.objectToString(secondEnabled)));
         }
         CertificateSSOEnrollmentServerId firstPrimaryEnrollmentServer = (first == null) ? null : first.primaryEnrollmentServer;
         CertificateSSOEnrollmentServerId secondPrimaryEnrollmentServer = (second == null) ? null : second.primaryEnrollmentServer;
         if (!DiffUtil.equals(firstPrimaryEnrollmentServer, secondPrimaryEnrollmentServer)) {
            result.add(new ChangeDescription(cNamePrimaryEnrollmentServer, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstPrimaryEnrollmentServer),
                  DiffUtil.objectToString(secondPrimaryEnrollmentServer)));
         }
         CertificateSSOEnrollmentServerId firstSecondaryEnrollmentServer = (first == null) ? null : first.secondaryEnrollmentServer;
         CertificateSSOEnrollmentServerId secondSecondaryEnrollmentServer = (second == null) ? null : second.secondaryEnrollmentServer;
         if (!DiffUtil.equals(firstSecondaryEnrollmentServer, secondSecondaryEnrollmentServer)) {
            result.add(new ChangeDescription(cNameSecondaryEnrollmentServer, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstSecondaryEnrollmentServer),
                  DiffUtil.objectToString(secondSecondaryEnrollmentServer)));
         }
         ADDomainId firstDomain = (first == null) ? null : first.domain;
         ADDomainId secondDomain = (second == null) ? null : second.domain;
         if (!DiffUtil.equals(firstDomain, secondDomain)) {
            result.add(new ChangeDescription(cNameDomain, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstDomain),
                  DiffUtil.objectToString(secondDomain)));
         }
         String firstTemplateName = (first == null) ? null : first.templateName;
         String secondTemplateName = (second == null) ? null : second.templateName;
         if (!DiffUtil.equals(firstTemplateName, secondTemplateName)) {
            result.add(new ChangeDescription(cNameTemplateName, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstTemplateName),
                  DiffUtil.objectToString(secondTemplateName)));
         }
         // Comparing sets ignores order and duplicates in the arrays, and a null array and an
         // empty array both become an empty set.
         Set<String> firstCertificateServerNames = (first == null) ? null : getCertificateServerNames(first);
         Set<String> secondCertificateServerNames = (second == null) ? null : getCertificateServerNames(second);
         if (!DiffUtil.equals(firstCertificateServerNames, secondCertificateServerNames)) {
            result.add(new ChangeDescription(cNameCertificateServerNames, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstCertificateServerNames),
                  DiffUtil.objectToString(secondCertificateServerNames)));
         }
         // Changes are listed in member order: display name, description, enabled, primary,
         // secondary, domain, template name, certificate server names.
         return result;
      }
   }

   /**
    * Handles CertificateSSOConnectorSpec, whose only member is the nested data object. Names under
    * the nested prefix are forwarded to a data helper built with that prefix.
    */
   public static class CertificateSSOConnectorSpecUtil
      implements ServerUtil<CertificateSSOConnectorSpec> {

      private final String prefix;
      private final String cNameData;
      private final CertificateSSOConnectorDataUtil dataUtil;

      public CertificateSSOConnectorSpecUtil() {
         this((String) null);
      }

      /**
       * With no parent prefix, cNameData is "data" and the nested helper's prefix is "data.", so
       * "data.templateName" reaches it. With parent "spec", these become "spec.data" and
       * "spec.data.".
       */
      public CertificateSSOConnectorSpecUtil(String parentPrefix) {
         if (parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         cNameData = prefix + "data";
         dataUtil = new CertificateSSOConnectorDataUtil(cNameData);
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Replaces the whole nested data object; null and other types fault.
       */
      public void setData(CertificateSSOConnectorSpec data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         }
         if (value instanceof CertificateSSOConnectorData) {
            data.data = (CertificateSSOConnectorData)value;
         } else {
            throw FaultUtil.createInvalidType(cNameData, CertificateSSOConnectorData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * The whole data member can be replaced only while loading. Update callers must set
       * individual prefixed members instead, and those pass through the data helper's own
       * read-only rules, so "data.domain" is rejected there.
       */
      public void setMember(CertificateSSOConnectorSpec data, String name, Object value, boolean checkReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameData)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            } else {
               setData(data, value);
            }
         } else {
            if (name.startsWith(dataUtil.getPrefix())) {
               // Creates the nested object lazily, so the first prefixed member set on an empty
               // spec has an object to land in.
               if (data.data == null) {
                  data.data = new CertificateSSOConnectorData();
               }
               dataUtil.setMember(data.data, name, value, checkReadOnly);
            } else {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
               }
            }
         }
      }

      /**
       * Like the data helper's update, this changes the spec in place and validates only after all
       * entries are applied.
       */
      public void update(CertificateSSOConnectorSpec data, Map<String, Object> values) {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<CertificateSSOConnectorSpec> getDataObjectClass() {
         return CertificateSSOConnectorSpec.class;
      }

      @Override
      public CertificateSSOConnectorSpec create() {
         return new CertificateSSOConnectorSpec();
      }

      @Override
      public void read(CertificateSSOConnectorSpec data, DALEntityDefinition defn, DALPartialObject partialObj) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(partialObj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(CertificateSSOConnectorSpec data, DALEntityDefinition defn, DALPartialObject partialObj) {
         if (data.data != null) {
            dataUtil.write(data.data, defn, partialObj);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(name, value);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameData)) {
            return (Class<?>)(CertificateSSOConnectorData.class);
         }
         // Any name under the nested prefix goes to the data helper, which faults on names it does
         // not know.
         if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(name);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * A spec without data has nothing to validate.
       */
      public void validate(CertificateSSOConnectorSpec data) {
         if (data.data != null) {
            dataUtil.validate(data.data);
         }
      }

      @Override
      public List<ChangeDescription> diff(CertificateSSOConnectorSpec first, CertificateSSOConnectorSpec second) {
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         CertificateSSOConnectorData firstData = (first == null) ? null : first.data;
         CertificateSSOConnectorData secondData = (second == null) ? null : second.data;
         result.addAll(dataUtil.diff(firstData, secondData));
         return result;
      }
   }

   /**
    * Handles CertificateSSOConnectorInfo, covering its id, its nested data and refId. Data members
    * are forwarded in the same way as in the spec helper.
    */
   public static class CertificateSSOConnectorInfoUtil
      implements ServerUtil<CertificateSSOConnectorInfo> {

      private final String prefix;
      private final String cNameId;
      private final String cNameData;
      private final String cNameRefId;
      private final CertificateSSOConnectorDataUtil dataUtil;

      public CertificateSSOConnectorInfoUtil() {
         this((String) null);
      }

      /**
       * Uses the same naming as the spec helper: cNameData is the prefix plus "data", and the
       * nested helper uses that name plus a dot.
       */
      public CertificateSSOConnectorInfoUtil(String parentPrefix) {
         if (parentPrefix == null) {
            prefix = "";
         } else {
            prefix = parentPrefix + ".";
         }
         cNameId = prefix + "id";
         cNameData = prefix + "data";
         dataUtil = new CertificateSSOConnectorDataUtil(cNameData);
         cNameRefId = prefix + "refId";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Required identifier; null and other types fault.
       */
      public void setId(CertificateSSOConnectorInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         }
         if (value instanceof CertificateSSOConnectorId) {
            data.id = (CertificateSSOConnectorId)value;
         } else {
            throw FaultUtil.createInvalidType(cNameId, CertificateSSOConnectorId.class, "Invalid argument type for this member.");
         }
      }

      public void setData(CertificateSSOConnectorInfo data, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
         }
         if (value instanceof CertificateSSOConnectorData) {
            data.data = (CertificateSSOConnectorData)value;
         } else {
            throw FaultUtil.createInvalidType(cNameData, CertificateSSOConnectorData.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Optional reference string; null clears it.
       */
      public void setRefId(CertificateSSOConnectorInfo data, Object value) {
         if (value == null) {
            data.refId = null;
         } else if (value instanceof String) {
            data.refId = (String)value;
         } else {
            throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Under update, id, refId and the whole data object are read-only and unknown names fault.
       * Data members are forwarded with the same flag, so "data.domain" is rejected as well.
       * During read every member can be set and unknown names are ignored.
       */
      public void setMember(CertificateSSOConnectorInfo data, String name, Object value, boolean checkReadOnly) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            if (checkReadOnly) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            } else {
               setId(data, value);
            }
         } else {
            if (name.equals(cNameData)) {
               if (checkReadOnly) {
                  throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
               } else {
                  setData(data, value);
               }
            } else {
               // This prefix test runs before the refId test, but "refId" never starts with the
               // "data." prefix, so the order does not change which branch these names take.
               if (name.startsWith(dataUtil.getPrefix())) {
                  if (data.data == null) {
                     data.data = new CertificateSSOConnectorData();
                  }
                  dataUtil.setMember(data.data, name, value, checkReadOnly);
               } else {
                  if (name.equals(cNameRefId)) {
                     if (checkReadOnly) {
                        throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                     } else {
                        setRefId(data, value);
                     }
                  } else {
                     if (checkReadOnly) {
                        throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
                     }
                  }
               }
            }
         }
      }

      /**
       * Changes the info object in place; entries applied before a fault stay applied, and
       * validation runs only on full success.
       */
      public void update(CertificateSSOConnectorInfo data, Map<String, Object> values) {
         for (Map.Entry<String, Object> entry : values.entrySet()) {
            setMember(data, entry.getKey(), entry.getValue(), true);
         }
         validate(data);
      }

      @Override
      public Class<CertificateSSOConnectorInfo> getDataObjectClass() {
         return CertificateSSOConnectorInfo.class;
      }

      @Override
      public CertificateSSOConnectorInfo create() {
         return new CertificateSSOConnectorInfo();
      }

      @Override
      public void read(CertificateSSOConnectorInfo data, DALEntityDefinition defn, DALPartialObject partialObj) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(partialObj)) {
            setMember(data, entry.getKey(), entry.getValue(), false);
         }
      }

      @Override
      public void write(CertificateSSOConnectorInfo data, DALEntityDefinition defn, DALPartialObject partialObj) {
         if (data.data != null) {
            dataUtil.write(data.data, defn, partialObj);
         }
         if (defn.getAttrDefn(cNameRefId) != null) {
            defn.setInPartialObject(partialObj, cNameRefId, data.refId);
         }
      }

      @Override
      public Object checkForQuery(String name, Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            try {
               return (CertificateSSOConnectorId)(value);
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, CertificateSSOConnectorId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(cNameData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         }
         if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.checkForQuery(name, value);
         }
         if (name.equals(cNameRefId)) {
            try {
               return (String)(value);
            } catch (ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      @Override
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameId)) {
            return (Class<?>)(CertificateSSOConnectorId.class);
         }
         if (name.equals(cNameData)) {
            return (Class<?>)(CertificateSSOConnectorData.class);
         }
         if (name.startsWith(dataUtil.getPrefix())) {
            return dataUtil.getClass(name);
         }
         if (name.equals(cNameRefId)) {
            return (Class<?>)(String.class);
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(CertificateSSOConnectorInfo data) {
         if (data.data != null) {
            dataUtil.validate(data.data);
         }
      }

      @Override
      public List<ChangeDescription> diff(CertificateSSOConnectorInfo first, CertificateSSOConnectorInfo second) {
         final List<ChangeDescription> result = new ArrayList<ChangeDescription>();
         CertificateSSOConnectorId firstId = (first == null) ? null : first.id;
         CertificateSSOConnectorId secondId = (second == null) ? null : second.id;
         if (!DiffUtil.equals(firstId, secondId)) {
            result.add(new ChangeDescription(cNameId, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstId),
                  DiffUtil.objectToString(secondId)));
         }
         CertificateSSOConnectorData firstData = (first == null) ? null : first.data;
         CertificateSSOConnectorData secondData = (second == null) ? null : second.data;
         result.addAll(dataUtil.diff(firstData, secondData));
         String firstRefId = (first == null) ? null : first.refId;
         String secondRefId = (second == null) ? null : second.refId;
         if (!DiffUtil.equals(firstRefId, secondRefId)) {
            result.add(new ChangeDescription(cNameRefId, 
                  ChangeType.MODIFY,
                  DiffUtil.objectToString(firstRefId),
                  DiffUtil.objectToString(secondRefId)));
         }
         return result;
      }
   }

}
