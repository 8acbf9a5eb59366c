package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RDSServerId;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public interface RDSServerUtil {

   public static class RegisterSpecUtil
   implements ServerUtil<RDSServer.RegisterSpec> {

      private final String cNameDnsName;
      private final String cNameOperatingSystem;
      private final String cNameFarm;
      private final String cNameSource;
      private final String prefix;

      public RegisterSpecUtil() {
         this(null);
      }

      public RegisterSpecUtil(final String prefix) {
         // The prefix gains a trailing dot so members nest under a parent path. With prefix
         // "spec", the name is "spec.dnsName"; with null, it is just "dnsName".
         this.prefix = (prefix == null) ? "" : prefix + ".";
         this.cNameDnsName = this.prefix + "dnsName";
         this.cNameOperatingSystem = this.prefix + "operatingSystem";
         this.cNameFarm = this.prefix + "farm";
         this.cNameSource = this.prefix + "source";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * dnsName is mandatory: null is refused here instead of being stored.
       */
      public void setDnsName(final RDSServer.RegisterSpec registerSpec, final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(this.cNameDnsName, "A null value is invalid.");
         }
         if (obj instanceof String) {
            registerSpec.dnsName = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(this.cNameDnsName, String.class, "Invalid argument type for this member.");
         }
      }

      public void setOperatingSystem(final RDSServer.RegisterSpec registerSpec, final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(this.cNameOperatingSystem, "A null value is invalid.");
         }
         if (obj instanceof String) {
            registerSpec.operatingSystem = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(this.cNameOperatingSystem, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * farm and source accept null, which clears the member, unlike dnsName and operatingSystem.
       */
      public void setFarm(final RDSServer.RegisterSpec registerSpec, final Object obj) {
         if (obj == null) {
            registerSpec.farm = null;
         } else {
            if (obj instanceof FarmId) {
               registerSpec.farm = (FarmId)obj;
            } else {
               throw FaultUtil.createInvalidType(this.cNameFarm, FarmId.class, "Invalid argument type for this member.");
            }
         }
      }

      public void setSource(final RDSServer.RegisterSpec registerSpec, final Object obj) {
         if (obj == null) {
            registerSpec.source = null;
         } else {
            if (obj instanceof String) {
               registerSpec.source = (String)obj;
            } else {
               throw FaultUtil.createInvalidType(this.cNameSource, String.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Matching is exact and includes the prefix, so "dnsName" does not match an instance built
       * with a prefix.
       */
      public void setMember(final RDSServer.RegisterSpec registerSpec, final String name, final Object obj, final boolean throwOnInvalidMember) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameDnsName)) {
            setDnsName(registerSpec, obj);
         } else if (name.equals(this.cNameOperatingSystem)) {
            setOperatingSystem(registerSpec, obj);
         } else if (name.equals(this.cNameFarm)) {
            setFarm(registerSpec, obj);
         } else if (name.equals(this.cNameSource)) {
            setSource(registerSpec, obj);
         } else if (throwOnInvalidMember) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final RDSServer.RegisterSpec registerSpec, final Map<String, Object> members) {
         for (final Map.Entry<String, Object> entry : members.entrySet()) {
            // Client updates pass true, so an unknown member name fails the whole update. Members
            // set before the failing entry stay applied on registerSpec, because there is no
            // rollback.
            this.setMember(registerSpec, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs after all members are applied, so rules that span fields see the final
         // state. A failure leaves registerSpec partly modified.
         validate(registerSpec);
      }

      public Class<RDSServer.RegisterSpec> getDataObjectClass() {
         return RDSServer.RegisterSpec.class;
      }

      public RDSServer.RegisterSpec create() {
         return new RDSServer.RegisterSpec();
      }

      public void read(
         final RDSServer.RegisterSpec src,
         final DALEntityDefinition defn,
         final DALObjectStore.DALPartialObject dstObj) {
         // The raw Set cast is needed because entrySet's declared type does not match; each
         // entry's value must still suit its member or setMember throws.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(dstObj)) {
            // Reading from storage passes false, so attributes this class does not know are
            // skipped rather than failing the load. A stored null dnsName or operatingSystem still
            // throws here.
            setMember(src, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(
         final RDSServer.RegisterSpec src,
         final DALEntityDefinition defn,
         final DALObjectStore.DALPartialObject dstObj) {
         // Each member is written only when the entity definition declares that attribute, so a
         // definition with fewer attributes silently drops the rest. Nulls are written as given.
         if (defn.getAttrDefn(this.cNameDnsName) != null) {
            defn.setInPartialObject(dstObj, this.cNameDnsName, src.dnsName);
         }
         if (defn.getAttrDefn(this.cNameOperatingSystem) != null) {
            defn.setInPartialObject(dstObj, this.cNameOperatingSystem, src.operatingSystem);
         }
         if (defn.getAttrDefn(this.cNameFarm) != null) {
            defn.setInPartialObject(dstObj, this.cNameFarm, src.farm);
         }
         if (defn.getAttrDefn(this.cNameSource) != null) {
            defn.setInPartialObject(dstObj, this.cNameSource, src.source);
         }
      }

      /**
       * A cast of null succeeds, so a null value passes for any known member and is returned as
       * null. Only a value of the wrong type raises InvalidType.
       */
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameDnsName)) {
            try {
               return (String)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameOperatingSystem)) {
            try {
               return (String)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameFarm)) {
            try {
               return (FarmId)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, FarmId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNameSource)) {
            try {
               return (String)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         // Names that match none of the members, including names without this instance's prefix,
         // are rejected.
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameDnsName)) {
            return String.class;
         }
         if (name.equals(this.cNameOperatingSystem)) {
            return String.class;
         }
         if (name.equals(this.cNameFarm)) {
            return FarmId.class;
         }
         if (name.equals(this.cNameSource)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public void validate(final RDSServer.RegisterSpec registerSpec) {
         // dnsName must be 1 to 255 characters, and "." does not match line terminators, so a name
         // containing a newline is rejected. Pattern.matches throws NullPointerException on a null
         // dnsName, so validate assumes the field was set, as update's setter demands when the key
         // is present.
         if (!Pattern.matches(".{1,255}", registerSpec.dnsName)) {
            throw FaultUtil.createInvalidArgument(this.cNameDnsName, "Invalid value for member");
         }
         // operatingSystem must equal one of these labels exactly, case and spacing included; null
         // or any other string, such as "Windows Server 2019", raises InvalidArgument. Adding a
         // supported system means adding its label here.
         if (!("Windows Server 2003".equals(registerSpec.operatingSystem) || "Windows Server 2008".equals(registerSpec.operatingSystem)
               || "Windows Server 2008R2".equals(registerSpec.operatingSystem) || "Windows Server 2012".equals(registerSpec.operatingSystem)
               || "Windows Server 2012R2".equals(registerSpec.operatingSystem) || "Windows Server 10".equals(registerSpec.operatingSystem)
               || "Windows Server 2016".equals(registerSpec.operatingSystem) ||"Linux Server (other)".equals(registerSpec.operatingSystem))) {
            throw FaultUtil.createInvalidArgument(this.cNameOperatingSystem, "Invalid value for member");
         }
         // source is optional: null and "" both pass. Otherwise every character must be a visible
         // ASCII character, a space or a tab. "web farm 1" passes, while a newline or any
         // non-ASCII letter fails.
         if (((registerSpec.source != null) && !"".equals(registerSpec.source))
               && !Pattern.matches("[\\p{Graph}\\p{Blank}]+", registerSpec.source)) {
            throw FaultUtil.createInvalidArgument(this.cNameSource, "Invalid value for member");
         }
      }

      /**
       * Either side may be null, in which case every non-null member of the other side is reported
       * as MODIFY. Each member is compared independently and listed in declaration order.
       */
      public List<ChangeDescription> diff(
         final RDSServer.RegisterSpec a,
         final RDSServer.RegisterSpec b) {
         final List<ChangeDescription> changeDescriptions = new ArrayList<ChangeDescription>();

         final String valueA_dnsName = (a == null) ? null : a.dnsName;
         final String valueB_dnsName = (b == null) ? null : b.dnsName;
         if (!DiffUtil.equals(valueA_dnsName, valueB_dnsName)) {
            changeDescriptions.add(new ChangeDescription(this.cNameDnsName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_dnsName), DiffUtil.objectToString(valueB_dnsName)));
         }
         final String valueA_operatingSystem = (a == null) ? null : a.operatingSystem;
         final String valueB_operatingSystem = (b == null) ? null : b.operatingSystem;
         if (!DiffUtil.equals(valueA_operatingSystem, valueB_operatingSystem)) {
            changeDescriptions.add(new ChangeDescription(this.cNameOperatingSystem, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_operatingSystem), DiffUtil.objectToString(valueB_operatingSystem)));
         }
         final FarmId valueA_farm = (a == null) ? null : a.farm;
         final FarmId valueB_farm = (b == null) ? null : b.farm;
         if (!DiffUtil.equals(valueA_farm, valueB_farm)) {
            changeDescriptions.add(new ChangeDescription(this.cNameFarm, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_farm), DiffUtil.objectToString(valueB_farm)));
         }
         final String valueA_source = (a == null) ? null : a.source;
         final String valueB_source = (b == null) ? null : b.source;
         if (!DiffUtil.equals(valueA_source, valueB_source)) {
            changeDescriptions.add(new ChangeDescription(this.cNameSource, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_source), DiffUtil.objectToString(valueB_source)));
         }
         return changeDescriptions;
      }
   }


   public static class RegisterResultUtil
   implements ServerUtil<RDSServer.RegisterResult> {

      private final String cNameId;
      private final String cNamePairingToken;
      private final String prefix;

      public RegisterResultUtil() {
         this(null);
      }

      public RegisterResultUtil(final String prefix) {
         this.prefix = (prefix == null) ? "" : prefix + ".";
         this.cNameId = this.prefix + "id";
         this.cNamePairingToken = this.prefix + "pairingToken";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * id and pairingToken are both mandatory, and null is refused just as for dnsName.
       */
      public void setId(final RDSServer.RegisterResult registerResult, final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(this.cNameId, "A null value is invalid.");
         }
         if (obj instanceof RDSServerId) {
            registerResult.id = (RDSServerId)obj;
         } else {
            throw FaultUtil.createInvalidType(this.cNameId, RDSServerId.class, "Invalid argument type for this member.");
         }
      }

      public void setPairingToken(final RDSServer.RegisterResult registerResult, final Object obj) {
         if (obj == null) {
            throw FaultUtil.createInvalidArgument(this.cNamePairingToken, "A null value is invalid.");
         }
         if (obj instanceof String) {
            registerResult.pairingToken = (String)obj;
         } else {
            throw FaultUtil.createInvalidType(this.cNamePairingToken, String.class, "Invalid argument type for this member.");
         }
      }

      public void setMember(final RDSServer.RegisterResult registerResult, final String name, final Object obj, final boolean throwOnInvalidMember) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameId)) {
            setId(registerResult, obj);
         } else if (name.equals(this.cNamePairingToken)) {
            setPairingToken(registerResult, obj);
         } else if (throwOnInvalidMember) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      public void update(final RDSServer.RegisterResult registerResult, final Map<String, Object> members) {
         for (final Map.Entry<String, Object> entry : members.entrySet()) {
            this.setMember(registerResult, entry.getKey(), entry.getValue(), true);
         }
         validate(registerResult);
      }

      public Class<RDSServer.RegisterResult> getDataObjectClass() {
         return RDSServer.RegisterResult.class;
      }

      public RDSServer.RegisterResult create() {
         return new RDSServer.RegisterResult();
      }

      public void read(
         final RDSServer.RegisterResult src,
         final DALEntityDefinition defn,
         final DALObjectStore.DALPartialObject dstObj) {
         // Unknown stored attributes are ignored; a stored null id or pairingToken throws through
         // setId or setPairingToken.
         for (final Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) defn.entrySet(dstObj)) {
            setMember(src, entry.getKey(), entry.getValue(), false);
         }
      }

      public void write(
         final RDSServer.RegisterResult src,
         final DALEntityDefinition defn,
         final DALObjectStore.DALPartialObject dstObj) {
         if (defn.getAttrDefn(this.cNameId) != null) {
            defn.setInPartialObject(dstObj, this.cNameId, src.id);
         }
         if (defn.getAttrDefn(this.cNamePairingToken) != null) {
            defn.setInPartialObject(dstObj, this.cNamePairingToken, src.pairingToken);
         }
      }

      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameId)) {
            try {
               return (RDSServerId)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, RDSServerId.class, "Invalid argument type for this member.");
            }
         }
         if (name.equals(this.cNamePairingToken)) {
            try {
               return (String)value;
            } catch (final ClassCastException cce) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(this.cNameId)) {
            return RDSServerId.class;
         }
         if (name.equals(this.cNamePairingToken)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
      }

      /**
       * RegisterResult has no cross-field or format rules, so update only checks types and nulls.
       */
      public void validate(final RDSServer.RegisterResult registerResult) {
      }

      /**
       * Same null handling as RegisterSpecUtil.diff: a null result compares as all members null.
       */
      public List<ChangeDescription> diff(
         final RDSServer.RegisterResult a,
         final RDSServer.RegisterResult b) {
         final List<ChangeDescription> changeDescriptions = new ArrayList<ChangeDescription>();

         final RDSServerId valueA_id = (a == null) ? null : a.id;
         final RDSServerId valueB_id = (b == null) ? null : b.id;
         if (!DiffUtil.equals(valueA_id, valueB_id)) {
            changeDescriptions.add(new ChangeDescription(this.cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_id), DiffUtil.objectToString(valueB_id)));
         }
         final String valueA_pairingToken = (a == null) ? null : a.pairingToken;
         final String valueB_pairingToken = (b == null) ? null : b.pairingToken;
         if (!DiffUtil.equals(valueA_pairingToken, valueB_pairingToken)) {
            changeDescriptions.add(new ChangeDescription(this.cNamePairingToken, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(valueA_pairingToken), DiffUtil.objectToString(valueB_pairingToken)));
         }
         return changeDescriptions;
      }
   }
}
