package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public interface MachineUtil {
   class MachineBaseUtil implements ServerUtil<Machine.MachineBase> {
      private final String cNameName;
      private final String cNameDnsName;
      private final String cNameUser;
      private final String cNameAccessGroup;
      private final String cNameDesktop;
      private final String cNameDesktopName;
      private final String cNameSession;
      private final String cNameBasicState;
      private final String cNameType;
      private final String cNameOperatingSystem;
      private final String cNameOperatingSystemArchitecture;
      private final String cNameAgentVersion;
      private final String cNameAgentBuildNumber;
      private final String cNameRemoteExperienceAgentVersion;
      private final String cNameRemoteExperienceAgentBuildNumber;
      private final String cNameRefId;
      private final String cNameHeld;
      private final MachineAgentUpgradeInfoUtil agentUpgradeInfoUtil;

      /**
       * Compares the two objects member by member and returns one MODIFY entry for each member
       * whose value differs, holding the old and new values as strings. The result is empty when
       * nothing differs.
       */
      public List<ChangeDescription> diff(Machine.MachineBase current, Machine.MachineBase updated) {
         List<ChangeDescription> diff = new ArrayList();
         // A null current or updated object is read as if every member were null. Diffing null
         // against a populated object therefore reports a MODIFY for every non-null member, and
         // null against null reports nothing.
         String cCurrName = current == null ? null : current.name;
         String cUpdatedName = updated == null ? null : updated.name;
         if (!DiffUtil.equals(cCurrName, cUpdatedName)) {
            diff.add(new ChangeDescription(this.cNameName, ChangeType.MODIFY, DiffUtil.objectToString(cCurrName), DiffUtil.objectToString(cUpdatedName)));
         }

         String cCurrDnsName = current == null ? null : current.dnsName;
         String cUpdatedDnsName = updated == null ? null : updated.dnsName;
         if (!DiffUtil.equals(cCurrDnsName, cUpdatedDnsName)) {
            diff.add(new ChangeDescription(this.cNameDnsName, ChangeType.MODIFY, DiffUtil.objectToString(cCurrDnsName), DiffUtil.objectToString(cUpdatedDnsName)));
         }

         UserOrGroupId cCurrUser = current == null ? null : current.user;
         UserOrGroupId cUpdatedUser = updated == null ? null : updated.user;
         if (!DiffUtil.equals(cCurrUser, cUpdatedUser)) {
            diff.add(new ChangeDescription(this.cNameUser, ChangeType.MODIFY, DiffUtil.objectToString(cCurrUser), DiffUtil.objectToString(cUpdatedUser)));
         }

         AccessGroupId cCurrAccessGroup = current == null ? null : current.accessGroup;
         AccessGroupId cUpdatedAccessGroup = updated == null ? null : updated.accessGroup;
         if (!DiffUtil.equals(cCurrAccessGroup, cUpdatedAccessGroup)) {
            diff.add(new ChangeDescription(this.cNameAccessGroup, ChangeType.MODIFY, DiffUtil.objectToString(cCurrAccessGroup), DiffUtil.objectToString(cUpdatedAccessGroup)));
         }

         DesktopId cCurrDesktop = current == null ? null : current.desktop;
         DesktopId cUpdatedDesktop = updated == null ? null : updated.desktop;
         if (!DiffUtil.equals(cCurrDesktop, cUpdatedDesktop)) {
            diff.add(new ChangeDescription(this.cNameDesktop, ChangeType.MODIFY, DiffUtil.objectToString(cCurrDesktop), DiffUtil.objectToString(cUpdatedDesktop)));
         }

         String cCurrDesktopName = current == null ? null : current.desktopName;
         String cUpdatedDesktopName = updated == null ? null : updated.desktopName;
         if (!DiffUtil.equals(cCurrDesktopName, cUpdatedDesktopName)) {
            diff.add(new ChangeDescription(this.cNameDesktopName, ChangeType.MODIFY, DiffUtil.objectToString(cCurrDesktopName), DiffUtil.objectToString(cUpdatedDesktopName)));
         }

         SessionId cCurrSession = current == null ? null : current.session;
         SessionId cUpdatedSession = updated == null ? null : updated.session;
         if (!DiffUtil.equals(cCurrSession, cUpdatedSession)) {
            diff.add(new ChangeDescription(this.cNameSession, ChangeType.MODIFY, DiffUtil.objectToString(cCurrSession), DiffUtil.objectToString(cUpdatedSession)));
         }

         String cCurrBasicState = current == null ? null : current.basicState;
         String cUpdatedBasicState = updated == null ? null : updated.basicState;
         if (!DiffUtil.equals(cCurrBasicState, cUpdatedBasicState)) {
            diff.add(new ChangeDescription(this.cNameBasicState, ChangeType.MODIFY, DiffUtil.objectToString(cCurrBasicState), DiffUtil.objectToString(cUpdatedBasicState)));
         }

         String cCurrType = current == null ? null : current.type;
         String cUpdatedType = updated == null ? null : updated.type;
         if (!DiffUtil.equals(cCurrType, cUpdatedType)) {
            diff.add(new ChangeDescription(this.cNameType, ChangeType.MODIFY, DiffUtil.objectToString(cCurrType), DiffUtil.objectToString(cUpdatedType)));
         }

         String cCurrOperatingSystem = current == null ? null : current.operatingSystem;
         String cUpdatedOperatingSystem = updated == null ? null : updated.operatingSystem;
         if (!DiffUtil.equals(cCurrOperatingSystem, cUpdatedOperatingSystem)) {
            diff.add(new ChangeDescription(this.cNameOperatingSystem, ChangeType.MODIFY, DiffUtil.objectToString(cCurrOperatingSystem), DiffUtil.objectToString(cUpdatedOperatingSystem)));
         }

         String cCurrOperatingSystemArchitecture = current == null ? null : current.operatingSystemArchitecture;
         String cUpdatedOperatingSystemArchitecture = updated == null ? null : updated.operatingSystemArchitecture;
         if (!DiffUtil.equals(cCurrOperatingSystemArchitecture, cUpdatedOperatingSystemArchitecture)) {
            diff.add(new ChangeDescription(this.cNameOperatingSystemArchitecture, ChangeType.MODIFY, DiffUtil.objectToString(cCurrOperatingSystemArchitecture), DiffUtil.objectToString(cUpdatedOperatingSystemArchitecture)));
         }

         String cCurrAgentVersion = current == null ? null : current.agentVersion;
         String cUpdatedAgentVersion = updated == null ? null : updated.agentVersion;
         if (!DiffUtil.equals(cCurrAgentVersion, cUpdatedAgentVersion)) {
            diff.add(new ChangeDescription(this.cNameAgentVersion, ChangeType.MODIFY, DiffUtil.objectToString(cCurrAgentVersion), DiffUtil.objectToString(cUpdatedAgentVersion)));
         }

         String cCurrAgentBuildNumber = current == null ? null : current.agentBuildNumber;
         String cUpdatedAgentBuildNumber = updated == null ? null : updated.agentBuildNumber;
         if (!DiffUtil.equals(cCurrAgentBuildNumber, cUpdatedAgentBuildNumber)) {
            diff.add(new ChangeDescription(this.cNameAgentBuildNumber, ChangeType.MODIFY, DiffUtil.objectToString(cCurrAgentBuildNumber), DiffUtil.objectToString(cUpdatedAgentBuildNumber)));
         }

         String cCurrRemoteExperienceAgentVersion = current == null ? null : current.remoteExperienceAgentVersion;
         String cUpdatedRemoteExperienceAgentVersion = updated == null ? null : updated.remoteExperienceAgentVersion;
         if (!DiffUtil.equals(cCurrRemoteExperienceAgentVersion, cUpdatedRemoteExperienceAgentVersion)) {
            diff.add(new ChangeDescription(this.cNameRemoteExperienceAgentVersion, ChangeType.MODIFY, DiffUtil.objectToString(cCurrRemoteExperienceAgentVersion), DiffUtil.objectToString(cUpdatedRemoteExperienceAgentVersion)));
         }

         String cCurrRemoteExperienceAgentBuildNumber = current == null ? null : current.remoteExperienceAgentBuildNumber;
         String cUpdatedRemoteExperienceAgentBuildNumber = updated == null ? null : updated.remoteExperienceAgentBuildNumber;
         if (!DiffUtil.equals(cCurrRemoteExperienceAgentBuildNumber, cUpdatedRemoteExperienceAgentBuildNumber)) {
            diff.add(new ChangeDescription(this.cNameRemoteExperienceAgentBuildNumber, ChangeType.MODIFY, DiffUtil.objectToString(cCurrRemoteExperienceAgentBuildNumber), DiffUtil.objectToString(cUpdatedRemoteExperienceAgentBuildNumber)));
         }

         String cCurrRefId = current == null ? null : current.refId;
         String cUpdatedRefId = updated == null ? null : updated.refId;
         if (!DiffUtil.equals(cCurrRefId, cUpdatedRefId)) {
            diff.add(new ChangeDescription(this.cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(cCurrRefId), DiffUtil.objectToString(cUpdatedRefId)));
         }

         Boolean cCurrHeld = current == null ? null : current.held;
         Boolean cUpdatedHeld = updated == null ? null : updated.held;
         if (!DiffUtil.equals(cCurrHeld, cUpdatedHeld)) {
            diff.add(new ChangeDescription(this.cNameHeld, ChangeType.MODIFY, DiffUtil.objectToString(cCurrHeld), DiffUtil.objectToString(cUpdatedHeld)));
         }

         // The nested upgrade info is compared by its own util, which receives null for the side
         // that is absent, so its changes are added to this list under that util's own names.
         Machine.MachineAgentUpgradeInfo cCurrAgentUpgradeInfo = current == null ? null : current.agentUpgradeInfo;
         Machine.MachineAgentUpgradeInfo cUpdatedAgentUpgradeInfo = updated == null ? null : updated.agentUpgradeInfo;
         diff.addAll(this.agentUpgradeInfoUtil.diff(cCurrAgentUpgradeInfo, cUpdatedAgentUpgradeInfo));
         return diff;
      }
   }

   class MachineAliasUpdateSpecUtil implements ServerUtil<Machine.MachineAliasUpdateSpec> {
      private final String prefix;
      private final String cNameId;
      private final String cNameAliases;

      public MachineAliasUpdateSpecUtil() {
         this((String)null);
      }

      /**
       * A null prefix gives bare member names. Otherwise a dot is appended, so a prefix of "spec"
       * gives the names "spec.id" and "spec.aliases".
       */
      public MachineAliasUpdateSpecUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameAliases = this.prefix + "aliases";
      }

      public String getPrefix() {
         return this.prefix;
      }

      public List<Machine.MachineAlias> getAliases(Machine.MachineAliasUpdateSpec dobject) {
         List<Machine.MachineAlias> tDataArray = new ArrayList();
         // A null array yields a fresh empty list, never null, so write and callers can iterate
         // without a null check.
         if (dobject.aliases == null) {
            return tDataArray;
         } else {
            Machine.MachineAlias[] aliases = dobject.aliases;
            int length = aliases.length;

            for(int index = 0; index < length; ++index) {
               Machine.MachineAlias elem = aliases[index];
               tDataArray.add(elem);
            }

            return tDataArray;
         }
      }

      /**
       * Id is required: null is rejected, as is any value that is not a MachineId.
       */
      public void setId(Machine.MachineAliasUpdateSpec dobject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         } else if (value instanceof MachineId) {
            dobject.id = (MachineId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, MachineId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Accepts either a List, which is copied into a new array, or an array, which is stored as
       * given. Null is rejected here, even though the List overload itself accepts null.
       */
      public void setAliases(Machine.MachineAliasUpdateSpec dobject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameAliases, "A null value is invalid.");
         } else if (value instanceof List<?>) {
            this.setAliases(dobject, (List<Machine.MachineAlias>)value);
         } else if (value instanceof Machine.MachineAlias[]) {
            dobject.aliases = (Machine.MachineAlias[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameAliases, Machine.MachineAlias[].class, "Invalid argument type for this member.");
         }
      }

      public void setAliases(Machine.MachineAliasUpdateSpec dobject, List<Machine.MachineAlias> tDataArray) {
         // A null or empty list both store null rather than a zero-length array, so getAliases
         // later hands back an empty list for either case.
         if (tDataArray != null && !tDataArray.isEmpty()) {
            dobject.aliases = new Machine.MachineAlias[tDataArray.size()];
            int i = 0;

            for(Iterator iterator = tDataArray.iterator(); iterator.hasNext(); ++i) {
               Machine.MachineAlias currElem = (Machine.MachineAlias)iterator.next();
               dobject.aliases[i] = currElem;
            }

         } else {
            dobject.aliases = null;
         }
      }

      /**
       * Dispatches on the full prefixed name, so a name without the prefix does not match any
       * member. With strict false, an unmatched name is ignored and nothing is set.
       */
      public void setMember(Machine.MachineAliasUpdateSpec dobject, String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            this.setId(dobject, value);
         } else if (name.equals(this.cNameAliases)) {
            this.setAliases(dobject, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(Machine.MachineAliasUpdateSpec dobject, Map<String, Object> updateSpec) {
         Iterator iterator = updateSpec.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> updateEntry = (Entry)iterator.next();
            // Updates are strict: an unknown member name throws rather than being skipped, unlike
            // read.
            this.setMember(dobject, (String)updateEntry.getKey(), updateEntry.getValue(), true);
         }

         // Validation runs only after every entry has been applied, so a later entry in the map
         // can still change what an earlier one set.
         this.validate(dobject);
      }

      public Class<Machine.MachineAliasUpdateSpec> getDataObjectClass() {
         return Machine.MachineAliasUpdateSpec.class;
      }

      public Machine.MachineAliasUpdateSpec create() {
         return new Machine.MachineAliasUpdateSpec();
      }

      public void read(Machine.MachineAliasUpdateSpec dobject, DALEntityDefinition entityDef, DALPartialObject partialObj) {
         Iterator iterator = entityDef.entrySet(partialObj).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            // Reads are lenient (strict is false), so stored attributes that this type does not
            // know are silently ignored. Known members still go through the typed setters, so a
            // null id read from storage throws.
            this.setMember(dobject, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      public void write(Machine.MachineAliasUpdateSpec dobject, DALEntityDefinition entityDef, DALPartialObject partialObj) {
         // Only attributes that the entity definition declares are written. A member with no
         // matching definition is left out of the partial object instead of causing an error.
         if (entityDef.getAttrDefn(this.cNameId) != null) {
            entityDef.setInPartialObject(partialObj, this.cNameId, dobject.id);
         }

         if (entityDef.getAttrDefn(this.cNameAliases) != null) {
            // Aliases are stored as a List, not as the array held on the object, so getAliases
            // converts them and a null array is written as an empty list.
            entityDef.setInPartialObject(partialObj, this.cNameAliases, this.getAliases(dobject));
         }

      }

      /**
       * Converts a query value to the member's stored form and checks its type by casting. A null
       * id passes through as null. A null alias array becomes an empty list, matching the form
       * that write stores.
       */
      public Object checkForQuery(String name, Object obj) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            try {
               return (MachineId)obj;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, MachineId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAliases)) {
            List<Machine.MachineAlias> tDataArray = new ArrayList();
            if (obj == null) {
               return tDataArray;
            } else {
               try {
                  // The cast throws ClassCastException for a wrong type, and that exception is
                  // turned into an invalid-type fault that names the member.
                  Machine.MachineAlias[] aliases = (Machine.MachineAlias[])obj;
                  int length = aliases.length;

                  for(int index = 0; index < length; ++index) {
                     Machine.MachineAlias elem = aliases[index];
                     tDataArray.add(elem);
                  }

                  return tDataArray;
               } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, Machine.MachineAlias[].class, "Invalid argument type for this member.");
               }
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports the declared type of a member by its prefixed name. An unknown or null name throws
       * instead of returning null.
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameId)) {
            return MachineId.class;
         } else if (name.equals(this.cNameAliases)) {
            return Machine.MachineAlias[].class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void validate(Machine.MachineAliasUpdateSpec dobject) {
         int i;
         if (dobject.aliases != null) {
            // Each element is checked by a MachineAliasUtil whose prefix carries the index, so a
            // fault on the third element names members such as "aliases[2].user" and the caller
            // can tell which entry failed.
            for(i = 0; i < dobject.aliases.length; ++i) {
               (new MachineAliasUtil(this.cNameAliases + "[" + i + "]")).validate(dobject.aliases[i]);
            }
         }

      }

      /**
       * Only the id is compared here. The aliases member does not appear in the returned changes.
       */
      public List<ChangeDescription> diff(Machine.MachineAliasUpdateSpec current, Machine.MachineAliasUpdateSpec updated) {
         List<ChangeDescription> diff = new ArrayList();
         MachineId cCurrId = current == null ? null : current.id;
         MachineId cUpdatedId = updated == null ? null : updated.id;
         if (!DiffUtil.equals(cCurrId, cUpdatedId)) {
            diff.add(new ChangeDescription(this.cNameId, ChangeType.MODIFY, DiffUtil.objectToString(cCurrId), DiffUtil.objectToString(cUpdatedId)));
         }

         return diff;
      }
   }

   class MachineAliasUtil implements ServerUtil<Machine.MachineAlias> {
      private final String prefix;
      private final String cNameUser;
      private final String cNameAlias;

      public MachineAliasUtil() {
         this((String)null);
      }

      /**
       * The prefix works as in the update spec util. When built from validate, it is the indexed
       * name, for example "aliases[0]".
       */
      public MachineAliasUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameUser = this.prefix + "user";
         this.cNameAlias = this.prefix + "alias";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * User is required and must be a UserOrGroupId, so null is rejected.
       */
      public void setUser(Machine.MachineAlias dobject, Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameUser, "A null value is invalid.");
         } else if (value instanceof UserOrGroupId) {
            dobject.user = (UserOrGroupId)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUser, UserOrGroupId.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Alias may be cleared: null is stored as null, while a non-String value is rejected.
       */
      public void setAlias(Machine.MachineAlias dobject, Object value) {
         if (value == null) {
            dobject.alias = null;
         } else {
            if (!(value instanceof String)) {
               throw FaultUtil.createInvalidType(this.cNameAlias, String.class, "Invalid argument type for this member.");
            }

            dobject.alias = (String)value;
         }

      }

      public void setMember(Machine.MachineAlias dobject, String name, Object value, boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUser)) {
            this.setUser(dobject, value);
         } else if (name.equals(this.cNameAlias)) {
            this.setAlias(dobject, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each entry with strict naming, then validates the whole object.
       */
      public void update(Machine.MachineAlias dobject, Map<String, Object> updateSpec) {
         Iterator iterator = updateSpec.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> updateEntry = (Entry)iterator.next();
            this.setMember(dobject, (String)updateEntry.getKey(), updateEntry.getValue(), true);
         }

         this.validate(dobject);
      }

      public Class<Machine.MachineAlias> getDataObjectClass() {
         return Machine.MachineAlias.class;
      }

      public Machine.MachineAlias create() {
         return new Machine.MachineAlias();
      }

      /**
       * Unknown stored attributes are skipped. A stored null user still throws through setUser.
       */
      public void read(Machine.MachineAlias dobject, DALEntityDefinition entityDef, DALPartialObject partialObj) {
         Iterator iterator = entityDef.entrySet(partialObj).iterator();

         while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();
            this.setMember(dobject, (String)entry.getKey(), entry.getValue(), false);
         }

      }

      /**
       * Writes only the members that the entity definition declares, and writes a null alias as
       * null.
       */
      public void write(Machine.MachineAlias dobject, DALEntityDefinition entityDef, DALPartialObject partialObj) {
         if (entityDef.getAttrDefn(this.cNameUser) != null) {
            entityDef.setInPartialObject(partialObj, this.cNameUser, dobject.user);
         }

         if (entityDef.getAttrDefn(this.cNameAlias) != null) {
            entityDef.setInPartialObject(partialObj, this.cNameAlias, dobject.alias);
         }

      }

      /**
       * A null user or alias passes through unchanged, because casting null never throws.
       */
      public Object checkForQuery(String name, Object obj) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUser)) {
            try {
               return (UserOrGroupId)obj;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameAlias)) {
            try {
               return (String)obj;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUser)) {
            return UserOrGroupId.class;
         } else if (name.equals(this.cNameAlias)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * No rules are checked, so any combination of user and alias that passed the setters is
       * accepted.
       */
      public void validate(Machine.MachineAlias dobject) {
      }

      /**
       * Follows the same null handling as the other diffs: a missing object counts as all members
       * null.
       */
      public List<ChangeDescription> diff(Machine.MachineAlias current, Machine.MachineAlias updated) {
         List<ChangeDescription> diff = new ArrayList();
         UserOrGroupId cCurrUser = current == null ? null : current.user;
         UserOrGroupId cUpdatedUser = updated == null ? null : updated.user;
         if (!DiffUtil.equals(cCurrUser, cUpdatedUser)) {
            diff.add(new ChangeDescription(this.cNameUser, ChangeType.MODIFY, DiffUtil.objectToString(cCurrUser), DiffUtil.objectToString(cUpdatedUser)));
         }

         String cCurrAlias = current == null ? null : current.alias;
         String cUpdatedAlias = updated == null ? null : updated.alias;
         if (!DiffUtil.equals(cCurrAlias, cUpdatedAlias)) {
            diff.add(new ChangeDescription(this.cNameAlias, ChangeType.MODIFY, DiffUtil.objectToString(cCurrAlias), DiffUtil.objectToString(cUpdatedAlias)));
         }

         return diff;
      }
   }
}
