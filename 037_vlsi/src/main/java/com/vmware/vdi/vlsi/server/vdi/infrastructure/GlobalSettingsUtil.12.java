package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface GlobalSettingsUtil {

   /**
    * Maps the five members of a GatewayCertificateInfo to attribute names and checks, sets,
    * stores, queries and diffs them by those names. Every name carries the same optional prefix,
    * so one instance handles the object at one nesting path only.
    */
   public static class GatewayCertificateInfoUtil
   implements ServerUtil<GlobalSettings.GatewayCertificateInfo> {

      private final String prefix;

      private final String cNameCertificateName;

      private final String cNameCommonName;

      private final String cNameIssuer;

      private final String cNameExpiryDate;

      private final String cNameSerialNum;

      public GatewayCertificateInfoUtil()
      {
         this(null);
      }


      /**
       * A null prefix gives bare names, and any other prefix is joined with a dot. With prefix
       * "gateway" the names become "gateway.certificateName", "gateway.issuer" and so on. An empty
       * string still adds the dot, giving ".issuer".
       */
      public GatewayCertificateInfoUtil(final String $prefix)
      {
         if ($prefix == null) {
            prefix = "";
         } else {
            // Built once here because every lookup below compares against these exact strings.
            // Names from update, read or a query must carry the same prefix or they will not
            // match.
            prefix = $prefix + ".";
         }
         cNameCertificateName = prefix + "certificateName";
         cNameCommonName = prefix + "commonName";
         cNameIssuer = prefix + "issuer";
         cNameExpiryDate = prefix + "expiryDate";
         cNameSerialNum = prefix + "serialNum";
      }

      public String getPrefix()
      {
         return prefix;
      }

      public void setCertificateName(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameCertificateName,
                     "A null value is invalid.");
         }
         if (argument instanceof String) {
            org.certificateName = (String) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameCertificateName,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }


      public void setCommonName(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameCommonName,
                     "A null value is invalid.");
         }
         if (argument instanceof String) {
            org.commonName = (String) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameCommonName,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }


      public void setIssuer(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameIssuer,
                     "A null value is invalid.");
         }
         if (argument instanceof String) {
            org.issuer = (String) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameIssuer,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }


      public void setExpiryDate(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameExpiryDate,
                     "A null value is invalid.");
         }
         if (argument instanceof Calendar) {
            org.expiryDate = (Calendar) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameExpiryDate,
                     Calendar.class,
                     "Invalid argument type for this member.");
         }
      }


      public void setSerialNum(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameSerialNum,
                     "A null value is invalid.");
         }
         if (argument instanceof String) {
            org.serialNum = (String) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameSerialNum,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }


      /**
       * Dispatches a possibly prefixed name to its setter. When strict is false an unknown name is
       * ignored, which lets read skip stored attributes this class does not handle. When strict is
       * true the unknown name is rejected.
       */
      public void setMember(
               final GlobalSettings.GatewayCertificateInfo org,
               final String name,
               final Object value,
               final boolean strict)
      {
         // The fault reports the member as the literal text "null" because there is no name to
         // report.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameCertificateName)) {
            setCertificateName(org, value);
         } else if (name.equals(cNameCommonName)) {
            setCommonName(org, value);
         } else if (name.equals(cNameIssuer)) {
            setIssuer(org, value);
         } else if (name.equals(cNameExpiryDate)) {
            setExpiryDate(org, value);
         } else if (name.equals(cNameSerialNum)) {
            setSerialNum(org, value);
         } else {
            if (strict) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }


      /**
       * Applies the entries one at a time in the map's iteration order with strict checking. A bad
       * entry throws partway through, so the entries already applied stay set on org. Validation
       * runs only after every entry is applied, and an empty map applies nothing but still
       * validates.
       */
      public void update(
               final GlobalSettings.GatewayCertificateInfo org,
               final Map<String, Object> values)
      {
         final Iterator<Map.Entry<String, Object>> $iterator = values.entrySet().iterator();
         Map.Entry<String, Object> entry;
         while ($iterator.hasNext()) {
            entry = $iterator.next();
            setMember(org, entry.getKey(), entry.getValue(), true);
         }
         validate(org);
      }


      public Class<GlobalSettings.GatewayCertificateInfo> getDataObjectClass()
      {
         return GlobalSettings.GatewayCertificateInfo.class;
      }


      public GlobalSettings.GatewayCertificateInfo create()
      {
         return new GlobalSettings.GatewayCertificateInfo();
      }


      /**
       * The raw Set cast is needed because entrySet does not return a typed set of String keys and
       * Object values here. A non-String key in that set would fail with a ClassCastException when
       * the entry is used.
       */
      @SuppressWarnings("unchecked")
      public void read(
               final GlobalSettings.GatewayCertificateInfo org,
               final DALEntityDefinition ed,
               final DALObjectStore.DALPartialObject partialObject)
      {
         // Non-strict, so extra stored attributes are skipped. A stored null or a value of the
         // wrong type still throws through the setter.
         for (final Map.Entry<String, Object> $next : (Set<Map.Entry<String, Object>>) (Set) ed.entrySet(partialObject)) {
            final Map.Entry<String, Object> entry = $next;
            setMember(org, entry.getKey(), entry.getValue(), false);
         }
      }


      /**
       * Writes only the members that the entity definition declares, so a definition lacking a
       * member leaves it out of the partial object. Null fields are passed through as they are,
       * with no check against null here.
       */
      public void write(
               final GlobalSettings.GatewayCertificateInfo org,
               final DALEntityDefinition ed,
               final DALObjectStore.DALPartialObject partialObject)
      {
         if (ed.getAttrDefn(cNameCertificateName) != null) {
            ed.setInPartialObject(partialObject, cNameCertificateName, org.certificateName);
         }
         if (ed.getAttrDefn(cNameCommonName) != null) {
            ed.setInPartialObject(partialObject, cNameCommonName, org.commonName);
         }
         if (ed.getAttrDefn(cNameIssuer) != null) {
            ed.setInPartialObject(partialObject, cNameIssuer, org.issuer);
         }
         if (ed.getAttrDefn(cNameExpiryDate) != null) {
            ed.setInPartialObject(partialObject, cNameExpiryDate, org.expiryDate);
         }
         if (ed.getAttrDefn(cNameSerialNum) != null) {
            ed.setInPartialObject(partialObject, cNameSerialNum, org.serialNum);
         }
      }


      /**
       * Casts a query value to the member's declared type and returns it. A null value passes
       * through because casting null never throws. Unlike setMember, an unknown name always fails
       * here.
       */
      public Object checkForQuery(final String name, final Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameCertificateName)) {
            try {
               // The cast is the type check, so a ClassCastException is turned into an
               // invalid-type fault.
               return ((String) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCommonName)) {
            try {
               return ((String) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIssuer)) {
            try {
               return ((String) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameExpiryDate)) {
            try {
               return ((Calendar) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        Calendar.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameSerialNum)) {
            try {
               return ((String) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      /**
       * Gives the Java type for each member name: Calendar for expiryDate and String for the rest.
       * Any other name, including one without the prefix, throws.
       */
      public Class<?> getClass(final String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameCertificateName)) {
            return String.class;
         } else if (name.equals(cNameCommonName)) {
            return String.class;
         } else if (name.equals(cNameIssuer)) {
            return String.class;
         } else if (name.equals(cNameExpiryDate)) {
            return Calendar.class;
         } else if (name.equals(cNameSerialNum)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      public void validate(final GlobalSettings.GatewayCertificateInfo obj)
      {
         // no default validation
      }


      /**
       * Either object may be null, and a null object is treated as having all members null.
       * Passing null for both gives an empty list. Every difference is reported as MODIFY, even
       * when one side is null, and the change entries follow a fixed member order.
       */
      public List<ChangeDescription> diff(
               final GlobalSettings.GatewayCertificateInfo newObj,
               final GlobalSettings.GatewayCertificateInfo oldObj)
      {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         final String newCertificateName = newObj == null ? null : newObj.certificateName;
         final String oldCertificateName = oldObj == null ? null : oldObj.certificateName;
         if (!DiffUtil.equals(newCertificateName, oldCertificateName)) {
            changes.add(new ChangeDescription(cNameCertificateName, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newCertificateName), DiffUtil.objectToString(oldCertificateName)));
         }
         final String newCommonName = newObj == null ? null : newObj.commonName;
         final String oldCommonName = oldObj == null ? null : oldObj.commonName;
         if (!DiffUtil.equals(newCommonName, oldCommonName)) {
            changes.add(new ChangeDescription(cNameCommonName, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newCommonName), DiffUtil.objectToString(oldCommonName)));
         }
         final String newIssuer = newObj == null ? null : newObj.issuer;
         final String oldIssuer = oldObj == null ? null : oldObj.issuer;
         if (!DiffUtil.equals(newIssuer, oldIssuer)) {
            changes.add(new ChangeDescription(cNameIssuer, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newIssuer), DiffUtil.objectToString(oldIssuer)));
         }
         final Calendar newExpiryDate = newObj == null ? null : newObj.expiryDate;
         final Calendar oldExpiryDate = oldObj == null ? null : oldObj.expiryDate;
         // Compares the two Calendar objects through DiffUtil.equals rather than by reference, so
         // the result depends on how that helper compares Calendars.
         if (!DiffUtil.equals(newExpiryDate, oldExpiryDate)) {
            changes.add(new ChangeDescription(cNameExpiryDate, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newExpiryDate), DiffUtil.objectToString(oldExpiryDate)));
         }
         final String newSerialNum = newObj == null ? null : newObj.serialNum;
         final String oldSerialNum = oldObj == null ? null : oldObj.serialNum;
         if (!DiffUtil.equals(newSerialNum, oldSerialNum)) {
            changes.add(new ChangeDescription(cNameSerialNum, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newSerialNum), DiffUtil.objectToString(oldSerialNum)));
         }
         return changes;
      }
   }

}
