/*
 * Maps the two String members of a cluster key-info object, key and keyId, to optionally prefixed
 * names. Generic server code can then set them by name, type-check query values, copy them to and
 * from a stored partial object, and list differences. update applies a field map strictly and then
 * calls validate, which accepts any values. read applies stored attributes leniently, skipping
 * unknown names, and write copies each member only if the entity definition declares it.
 */
package com.vmware.vdi.vlsi.server.vdi.utils;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.utils.Cluster.KeyInfo;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public interface ClusterUtil {
    /**
     * All of its state is the prefix and two derived names, fixed at construction.
     */
    public static class KeyInfoUtil implements ServerUtil<KeyInfo>
      {
         // Prefix that can be used for disambiguating the member names
         // in ChangeDescription and Events.
         private final String prefix;

         // Names of data object members
         private final String cNameKey;
         private final String cNameKeyId;

         //
         // Methods
         //

         // Constructors
         public KeyInfoUtil()
         {
            this(null);
         }

         public KeyInfoUtil(String namePrefix)
         {
            // A null prefix gives the bare names "key" and "keyId". Prefix "k" gives "k.key" and
            // "k.keyId".
            if (namePrefix == null) prefix = "";
            else prefix = namePrefix + '.';
            cNameKey = prefix + "key";
            cNameKeyId = prefix + "keyId";
         }

         public String getPrefix()
         {
            return prefix;
         }

         // Set a member in KeyInfo
         public void setKey(KeyInfo spec, Object value)
         {
            final String memberName = cNameKey;
            // Both setters reject null before the type test, so a null reports an invalid argument
            // rather than an invalid type, even during lenient reads.
            if (value == null) {
               throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
            }
            if (value instanceof String) {
               spec.key = (String) value;
            }
            else {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         }

         public void setKeyId(KeyInfo spec, Object value)
         {
            final String memberName = cNameKeyId;
            if (value == null) {
               throw FaultUtil.createInvalidArgument(memberName, "A null value is invalid.");
            }
            if (value instanceof String) {
               spec.keyId = (String) value;
            }
            else {
               throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
            }
         }

         // Set a member of KeyInfo identified by a given string name.
         @SuppressWarnings("all")
         public void setMember(KeyInfo spec,
               String memberName, Object value, boolean strict)
         {
            if (memberName == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameKey)) {
               setKey(spec, value);
            }
            else if (memberName.equals(cNameKeyId)) {
               setKeyId(spec, value);
            }
            else if (strict) {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }

         // Update the KeyInfo.
         public void update(KeyInfo spec, Map<String, Object> fields)
         {
            // Entries already applied remain in the spec if a later entry faults. validate never
            // throws, so a map that passes the setters always completes.
            for (Entry<String, Object> entry : fields.entrySet()) {
               setMember(spec, entry.getKey(), entry.getValue(), true);
            }
            validate(spec);
         }

         // Method to allow generic construct of KeyInfo without actual references
         @Override
         public Class<KeyInfo> getDataObjectClass() {
            return KeyInfo.class;
         }

         @Override
         public KeyInfo create() {
            return new KeyInfo();
         }

         @Override
         public void read(KeyInfo spec, DALEntityDefinition entityDefn, DALPartialObject objectData) {
            // Stored attributes other than key and keyId are ignored, but a stored null for either
            // of them still faults.
            for (Entry<String, Object> entry : entityDefn.entrySet(objectData)) {
                  setMember(spec, entry.getKey(), entry.getValue(), false);
            }
         }

         @Override
         public void write(KeyInfo spec, DALEntityDefinition entityDefn, DALPartialObject objectData) {
            // A field is written only when the definition has that exact name, so a prefix
            // mismatch silently writes nothing.
            if (entityDefn.getAttrDefn(cNameKey) != null) {
               entityDefn.setInPartialObject(objectData, cNameKey, spec.key);
            }
            if (entityDefn.getAttrDefn(cNameKeyId) != null) {
               entityDefn.setInPartialObject(objectData, cNameKeyId, spec.keyId);
            }
         }

         // Check whether the value is of the required type for the given member.
         // If not, throw an exception. Else return the value as of the correct type.
         @Override
         public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameKey)) {
               try {
                  // Casting null to String succeeds, so a null query value is returned unchanged.
                  // Any non-String value faults as an invalid type.
                  return (String) value;
               }
               catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
               }
            }
            else if (memberName.equals(cNameKeyId)) {
               try {
                  return (String) value;
               }
               catch (ClassCastException cce) {
                  throw FaultUtil.createInvalidType(memberName, String.class,
                  "Invalid argument type for this member.");
               }
            }
            else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }

         // Get the type of a member.
         @Override
         public Class<?> getClass(String memberName) {
            if (memberName == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Both members report String. Any other name, including an unprefixed name on a
            // prefixed helper, faults.
            if (memberName.equals(cNameKey)) {
               return String.class;
            }
            else if (memberName.equals(cNameKeyId)) {
               return String.class;
            }
            else {
               throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
         }

         // KeyInfo has no validation constraints.
         public void validate(KeyInfo spec)
         {
         }

         @Override
         public List<ChangeDescription> diff(KeyInfo thisSpec, KeyInfo thatSpec)
         {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            // A null spec reads as null for both members. Two null specs yield an empty list.
            String thisKey = (thisSpec == null) ? null : thisSpec.key;
            String thatKey = (thatSpec == null) ? null : thatSpec.key;
            if (DiffUtil.equals(thisKey, thatKey) == false) {
               changes.add(new ChangeDescription(cNameKey, ChangeType.MODIFY,
                                                 DiffUtil.objectToString(thisKey),
                                                 DiffUtil.objectToString(thatKey)));
            }
            String thisKeyId = (thisSpec == null) ? null : thisSpec.keyId;
            String thatKeyId = (thatSpec == null) ? null : thatSpec.keyId;
            // The result holds at most two MODIFY entries, one for each member that differs under
            // DiffUtil.equals.
            if (DiffUtil.equals(thisKeyId, thatKeyId) == false) {
               changes.add(new ChangeDescription(cNameKeyId, ChangeType.MODIFY,
                                                 DiffUtil.objectToString(thisKeyId),
                                                 DiffUtil.objectToString(thatKeyId)));
            }
            return changes;
         }
      }
}
