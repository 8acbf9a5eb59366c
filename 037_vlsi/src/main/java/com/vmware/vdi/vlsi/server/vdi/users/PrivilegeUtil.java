/*
 * Moves a privilege record, which holds only a name, between a typed object, a prefixed member
 * name and a store's partial object. setMember routes the single known name to setName. update
 * applies a map strictly and then validates the name against the privilege constants in
 * RoleConstants. read applies stored attributes leniently without validating, and write copies the
 * name only when the entity definition declares it. diff reports a changed name as one MODIFY
 * entry.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.users.Privilege;
import com.vmware.vdi.vlsi.constants.vdi.users.RoleConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PrivilegeUtil {
   public static class PrivilegeInfoUtil implements ServerUtil<Privilege.PrivilegeInfo> {
      // The member name for name.
      private final String cNameName;
      // The prefix for our member variables.
      private final String prefix;

      public PrivilegeInfoUtil() {
         this(null);
      }

      /**
       * A null prefix yields the bare name "name"; a prefix of "p" yields "p.name".
       */
      public PrivilegeInfoUtil(String memberPrefix) {
         // Compute the prefix for our member variables.
         if (memberPrefix == null) {
            prefix = "";
         } else {
            prefix = memberPrefix + ".";
         }
         // Compute the full member names.
         cNameName = prefix + "name";
      }

      public String getPrefix() {
         return prefix;
      }

      /**
       * Rejects null and non-String values. A string that is not a known privilege is accepted
       * here and rejected only later, by validate.
       */
      public void setName(Privilege.PrivilegeInfo info, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.", new Object[0]);
         }
         if (value instanceof String) {
            info.name = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * With throwIfUnknown false, any name other than cNameName is ignored, so read can pass
       * through every stored attribute. A null name always faults.
       */
      public void setMember(Privilege.PrivilegeInfo info, String memberName, Object value, boolean throwIfUnknown) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            setName(info, value);
         } else if (throwIfUnknown) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Strict: an unknown name or a wrong type aborts with a fault before validation, and
       * validation then rejects names outside the privilege constants.
       */
      public void update(Privilege.PrivilegeInfo info, Map<String, Object> updates) {
         for (Map.Entry<String, Object> entry : updates.entrySet()) {
            setMember(info, entry.getKey(), entry.getValue(), true);
         }
         // Now that we've read all the fields, perform any necessary validation.
         validate(info);
      }

      @Override
      public Class<Privilege.PrivilegeInfo> getDataObjectClass() {
         return Privilege.PrivilegeInfo.class;
      }

      @Override
      public Privilege.PrivilegeInfo create() {
         return new Privilege.PrivilegeInfo();
      }

      /**
       * Does not call validate, so a stored name outside the allowed set loads without a fault.
       */
      @Override
      public void read(Privilege.PrivilegeInfo info, DALEntityDefinition edef, DALObjectStore.DALPartialObject po) {
         for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) edef.entrySet(po)) {
            setMember(info, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Copies the name only when the definition declares an attribute under the full prefixed
       * name; otherwise the partial object is left unchanged.
       */
      @Override
      public void write(Privilege.PrivilegeInfo info, DALEntityDefinition edef, DALObjectStore.DALPartialObject po) {
         if (edef.getAttrDefn(cNameName) != null) {
            edef.setInPartialObject(po, cNameName, info.name);
         }
      }

      /**
       * Returns a String value unchanged, turns a ClassCastException into an invalid-type fault,
       * and faults on any other member name.
       */
      @Override
      public Object checkForQuery(String memberName, Object data) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            try {
               return (String) data;
            } catch (ClassCastException ex) {
               throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.", new Object[0]);
            }
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      @Override
      public Class<?> getClass(String memberName) {
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         if (memberName.equals(cNameName)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Rejects any name that RoleConstants.Privilege does not contain, and reports the fault
       * against the full member name.
       */
      public void validate(Privilege.PrivilegeInfo info) {
         if (!RoleConstants.Privilege.contains(info.name)) {
            throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member", new Object[0]);
         }
      }

      /**
       * Produces at most one MODIFY entry. A null info on either side is treated as a null name.
       */
      @Override
      public List<ChangeDescription> diff(Privilege.PrivilegeInfo oldInfo, Privilege.PrivilegeInfo newInfo) {
         List<ChangeDescription> cd = new ArrayList<ChangeDescription>();
         {
            // Diff the member 'name'.
            String oldName = oldInfo == null ? null : oldInfo.name;
            String newName = newInfo == null ? null : newInfo.name;
            if (!DiffUtil.equals(oldName, newName)) {
               cd.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldName), DiffUtil.objectToString(newName)));
            }
         }
         return cd;
      }
   }
}
