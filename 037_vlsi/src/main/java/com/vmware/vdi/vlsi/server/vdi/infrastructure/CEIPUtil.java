/*
 * Converts CEIP settings between loose name/value maps, DAL partial objects and typed CEIPInfo and
 * CEIPLoginTypeSpec objects, through two ServerUtil helpers. Each helper builds its member names
 * once from an optional parent prefix, and every other method matches on those exact strings.
 * Client changes go through update, which sets members strictly and then validates them against
 * the CEIPConstants value sets. Stored data comes in through read, which skips unknown names and
 * does not validate, and goes out through write, which copies only the attributes that the entity
 * definition declares. diff and checkForQuery compare objects and type-check query values under
 * the same names.
 */
package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CEIP.CEIPInfo;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.CEIP.CEIPLoginTypeSpec;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.CEIPConstants;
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
public interface CEIPUtil {

   /**
    * Handles the four CEIPInfo members. enabled must be a non-null Boolean; companySize,
    * geolocation and vertical are nullable strings that validate limits to known values or the
    * empty string.
    */
   static public class CEIPInfoUtil implements ServerUtil<CEIPInfo>
   {
        /**
         * Either empty or the parent prefix plus a dot, and prepended to every member name so that
         * the names match attributes of a CEIPInfo stored under that parent.
         */
        private final String prefix;
        /**
         * Full prefixed attribute names, matched by exact, case-sensitive String.equals in
         * setMember, checkForQuery, getClass and write, and used as labels in faults and diff
         * entries.
         */
        private final String cNameEnabled;
        private final String cNameCompanySize;
        private final String cNameGeolocation;
        private final String cNameVertical;

        public CEIPInfoUtil()
        {
            this(null);
        }

        /**
         * Example: parentPrefix "ceip" gives prefix "ceip." and cNameEnabled "ceip.enabled", while
         * a null parent leaves the bare name "enabled". The names are fixed here, so a map key
         * without the same prefix never matches any member.
         */
        public CEIPInfoUtil(String parentPrefix)
        {
            if (parentPrefix == null) {
                this.prefix = "";
            } else {
                this.prefix = parentPrefix + '.';
            }

            this.cNameEnabled = this.prefix + "enabled";
            this.cNameCompanySize = this.prefix + "companySize";
            this.cNameGeolocation = this.prefix + "geolocation";
            this.cNameVertical = this.prefix + "vertical";
        }

        public String getPrefix()
        {
            return this.prefix;
        }

        /**
         * Unlike the three string setters, this raises an invalid-argument fault on null instead
         * of clearing the member; any non-Boolean raises an invalid-type fault naming the prefixed
         * member.
         */
        public void setEnabled(CEIPInfo dataObject, Object value)
        {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.");
           }
           else if (value instanceof Boolean) {
              dataObject.enabled = (Boolean)value;
           } else {
              throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class, "Invalid argument type for this member.");
           }
        }

        /**
         * Null clears the member. No range check happens here, so an unknown string is caught only
         * when validate runs: update calls validate, read does not.
         */
        public void setCompanySize(CEIPInfo dataObject, Object value)
        {
           if (value == null) {
              dataObject.companySize = null;
           }
           else if (value instanceof String) {
              dataObject.companySize = (String)value;
           } else {
              throw FaultUtil.createInvalidType(this.cNameCompanySize, String.class, "Invalid argument type for this member.");
           }
        }

        public void setGeolocation(CEIPInfo dataObject, Object value)
        {
           if (value == null) {
              dataObject.geolocation = null;
           }
           else if (value instanceof String) {
              dataObject.geolocation = (String)value;
           } else {
              throw FaultUtil.createInvalidType(this.cNameGeolocation, String.class, "Invalid argument type for this member.");
           }
        }

        public void setVertical(CEIPInfo dataObject, Object value)
        {
           if (value == null) {
              dataObject.vertical = null;
           }
           else if (value instanceof String) {
              dataObject.vertical = (String)value;
           } else {
              throw FaultUtil.createInvalidType(this.cNameVertical, String.class, "Invalid argument type for this member.");
           }
        }

        /**
         * checkReadOnly decides how unknown names are handled. When true, as update passes it,
         * they raise an invalid-name fault; when false, as read passes it, they are silently
         * ignored. A null name always faults. No CEIPInfo member is treated as read-only, so the
         * flag never blocks a known name.
         */
        public void setMember(CEIPInfo dataObject, String memberName, Object value, boolean checkReadOnly)
        {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }
           else if (memberName.equals(this.cNameEnabled)) {
              this.setEnabled(dataObject, value);
           }
           else if (memberName.equals(this.cNameCompanySize)) {
              this.setCompanySize(dataObject, value);
           }
           else if (memberName.equals(this.cNameGeolocation)) {
              this.setGeolocation(dataObject, value);
           }
           else if (memberName.equals(this.cNameVertical)) {
              this.setVertical(dataObject, value);
           }
           else if (checkReadOnly) {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
           }
        }

        /**
         * Entries are applied one at a time and validate runs once at the end. If a later entry or
         * validate faults, the members set before the failure remain set in dataObject. Example
         * with no prefix: {"companySize": "x"} passes setCompanySize and is then rejected by
         * validate if "x" is not in CEIPCompanySize.
         */
        public void update(CEIPInfo dataObject, Map<String,Object> attrs)
        {
            for (Map.Entry<String,Object> entry : attrs.entrySet()) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
            }

            this.validate(dataObject);
        }

        public Class<CEIPInfo> getDataObjectClass()
        {
            return CEIPInfo.class;
        }

        public CEIPInfo create()
        {
            return new CEIPInfo();
        }

        /**
         * The raw cast treats the definition's entries as name/value pairs. Each pair goes through
         * setMember with checkReadOnly false, so unknown attributes are dropped but wrong types
         * still fault, and the result is not validated.
         */
        public void read(CEIPInfo dataObject, DALEntityDefinition entityDefn, DALPartialObject partialObj)
        {
            for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(partialObj)) {
                this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Each member is copied only when the entity definition declares an attribute with that
         * prefixed name, so a definition lacking some names gets a partial write. Null string
         * members are passed through unchanged.
         */
        public void write(CEIPInfo dataObject, DALEntityDefinition entityDefn, DALPartialObject partialObj)
        {
           if (entityDefn.getAttrDefn(this.cNameEnabled) != null) {
              entityDefn.setInPartialObject(partialObj, this.cNameEnabled, dataObject.enabled);
           }

           if (entityDefn.getAttrDefn(this.cNameCompanySize) != null) {
              entityDefn.setInPartialObject(partialObj, this.cNameCompanySize, dataObject.companySize);
           }

           if (entityDefn.getAttrDefn(this.cNameGeolocation) != null) {
              entityDefn.setInPartialObject(partialObj, this.cNameGeolocation, dataObject.geolocation);
           }

           if (entityDefn.getAttrDefn(this.cNameVertical) != null) {
              entityDefn.setInPartialObject(partialObj, this.cNameVertical, dataObject.vertical);
           }
        }

        /**
         * Unlike setMember, this faults on any unknown name in every case. A value of the wrong
         * class raises ClassCastException, which becomes an invalid-type fault, while a null value
         * casts to null for the string members. The enabled value is unboxed and then reboxed by
         * the Object return.
         */
        public Object checkForQuery(String memberName, Object value)
        {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }
           else if (memberName.equals(this.cNameEnabled)) {
              try {
                 return ((Boolean)value).booleanValue();
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName, Boolean.class, "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(this.cNameCompanySize)) {
              try {
                 return (String)value;
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(this.cNameGeolocation)) {
              try {
                 return (String)value;
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
              }
           }
           else if (memberName.equals(this.cNameVertical)) {
              try {
                 return (String)value;
              }
              catch (ClassCastException e) {
                 throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
              }
           } else {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
           }
        }

        /**
         * Gives the Java type that each prefixed member accepts, matching the setters. It
         * overloads Object.getClass() rather than overriding it, and unknown or null names fault.
         */
        public Class<?> getClass(String memberName)
        {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }
           else if (memberName.equals(this.cNameEnabled)) {
              return Boolean.class;
           }
           else if (memberName.equals(this.cNameCompanySize)) {
              return String.class;
           }
           else if (memberName.equals(this.cNameGeolocation)) {
              return String.class;
           }
           else if (memberName.equals(this.cNameVertical)) {
              return String.class;
           } else {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
           }
        }

        /**
         * Each string member passes when it is null, empty or contained in its CEIPConstants set,
         * and enabled is not checked. The checks run in member order, and the first failure throws
         * a fault naming only that member.
         */
        public void validate(CEIPInfo dataObject) {
            if ((dataObject.companySize != null) && (!"".equals(dataObject.companySize)) && (CEIPConstants.CEIPCompanySize.contains(dataObject.companySize) == false))
                throw FaultUtil.createInvalidArgument(this.cNameCompanySize, "Invalid value for member", new Object[0]);
            if ((dataObject.geolocation != null) && (!"".equals(dataObject.geolocation)) && (CEIPConstants.CEIPGeolocation.contains(dataObject.geolocation) == false))
                throw FaultUtil.createInvalidArgument(this.cNameGeolocation, "Invalid value for member", new Object[0]);
            if ((dataObject.vertical != null) && (!"".equals(dataObject.vertical)) && (CEIPConstants.CEIPVertical.contains(dataObject.vertical) == false))
                throw FaultUtil.createInvalidArgument(this.cNameVertical, "Invalid value for member", new Object[0]);
        }

        /**
         * A null operand counts as having every member null. Members are compared in the fixed
         * order enabled, companySize, geolocation, vertical, and each one that differs adds a
         * MODIFY entry with both values rendered by DiffUtil.objectToString. Example: op1 null and
         * op2 with enabled true and all strings null yields exactly one entry, for the enabled
         * name.
         */
        @Override
        public List<ChangeDescription> diff(CEIPInfo op1, CEIPInfo op2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            Boolean v1 = op1 == null ? null : op1.enabled;
            Boolean v2 = op2 == null ? null : op2.enabled;
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(this.cNameEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1), DiffUtil.objectToString(v2)));
            }

            String sv1 = op1 == null ? null : op1.companySize;
            String sv2 = op2 == null ? null : op2.companySize;
            if (!DiffUtil.equals(sv1, sv2)) {
                changes.add(new ChangeDescription(this.cNameCompanySize, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(sv1), DiffUtil.objectToString(sv2)));
            }

            String gv1 = op1 == null ? null : op1.geolocation;
            String gv2 = op2 == null ? null : op2.geolocation;
            if (!DiffUtil.equals(gv1, gv2)) {
                changes.add(new ChangeDescription(this.cNameGeolocation, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(gv1), DiffUtil.objectToString(gv2)));
            }

            String ver1 = op1 == null ? null : op1.vertical;
            String ver2 = op2 == null ? null : op2.vertical;
            if (!DiffUtil.equals(ver1, ver2)) {
                changes.add(new ChangeDescription(this.cNameVertical, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(ver1), DiffUtil.objectToString(ver2)));
            }
            
            return changes;
        }
    }


    /**
     * Follows the same pattern for CEIPLoginTypeSpec, whose only member, type, is a required
     * string.
     */
    static public class CEIPLoginTypeSpecUtil implements ServerUtil<CEIPLoginTypeSpec>
    {
        private final String prefix;
        private final String cNameType;

        public CEIPLoginTypeSpecUtil()
        {
            this(null);
        }

        public CEIPLoginTypeSpecUtil(String parentPrefix)
        {
            if (parentPrefix == null) {
                this.prefix = "";
            } else {
                this.prefix = parentPrefix + '.';
            }

            this.cNameType = this.prefix + "type";
        }

        public String getPrefix()
        {
            return this.prefix;
        }

        /**
         * Null is rejected, as for enabled above. The string itself is checked only when validate
         * runs.
         */
        public void setType(CEIPLoginTypeSpec dataObject, Object value)
        {
           if (value == null) {
              throw FaultUtil.createInvalidArgument(this.cNameType, "A null value is invalid.");
           }
           else if (value instanceof String) {
              dataObject.type = (String)value;
           } else {
              throw FaultUtil.createInvalidType(this.cNameType, String.class, "Invalid argument type for this member.");
           }
        }

        /**
         * A null or unknown name faults when checkReadOnly is true and is ignored when it is
         * false. type is never treated as read-only.
         */
        public void setMember(CEIPLoginTypeSpec dataObject, String memberName, Object value, boolean checkReadOnly)
        {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }
           else if (memberName.equals(this.cNameType)) {
              this.setType(dataObject, value);
           }
           else if (checkReadOnly) {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
           }
        }

        /**
         * A fault from a later entry or from validate leaves earlier entries already applied.
         */
        public void update(CEIPLoginTypeSpec dataObject, Map<String,Object> attrs)
        {
           for (Map.Entry<String,Object> entry : attrs.entrySet())
           {
              this.setMember(dataObject, entry.getKey(), entry.getValue(), true);
           }
           this.validate(dataObject);
        }

        public Class<CEIPLoginTypeSpec> getDataObjectClass()
        {
            return CEIPLoginTypeSpec.class;
        }

        public CEIPLoginTypeSpec create()
        {
            return new CEIPLoginTypeSpec();
        }

        /**
         * Names other than type are skipped because checkReadOnly is false, and no validation
         * follows.
         */
        public void read(CEIPLoginTypeSpec dataObject, DALEntityDefinition entityDefn, DALPartialObject partialObj)
        {
           for (Map.Entry<String,Object> entry : (Set<Map.Entry<String,Object>>) (Set) entityDefn.entrySet(partialObj)) {
              this.setMember(dataObject, entry.getKey(), entry.getValue(), false);
           }
        }

        public void write(CEIPLoginTypeSpec dataObject, DALEntityDefinition entityDefn, DALPartialObject partialObj)
        {
           if (entityDefn.getAttrDefn(this.cNameType) != null) {
              entityDefn.setInPartialObject(partialObj, this.cNameType, dataObject.type);
           }
        }

        public Object checkForQuery(String memberName, Object value)
        {
           if (memberName == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }
           else if (memberName.equals(this.cNameType)) {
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
           else if (memberName.equals(this.cNameType)) {
              return String.class;
           } else {
             throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
           }
        }

        /**
         * Unlike the CEIPInfo checks, there is no null or empty-string exemption: type passes only
         * if CEIPConstants.CEIPLoginType contains it.
         */
        public void validate(CEIPLoginTypeSpec dataObject) {
            if ( CEIPConstants.CEIPLoginType.contains(dataObject.type) == false)
                throw FaultUtil.createInvalidArgument(this.cNameType, "Invalid value for member", new Object[0]);
        }

        /**
         * Yields at most one MODIFY entry, for type, and a null operand counts as a null type.
         */
        @Override
        public List<ChangeDescription> diff(CEIPLoginTypeSpec op1, CEIPLoginTypeSpec op2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            String tv1 = op1 == null ? null : op1.type;
            String tv2 = op2 == null ? null : op2.type;
            if (!DiffUtil.equals(tv1, tv2)) {
                changes.add(new ChangeDescription(this.cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(tv1), DiffUtil.objectToString(tv2)));
            }

            return changes;
        }
    }
}
