package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.GeneralData;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the per-type server helpers that map named members onto their data objects.
 */
public interface ConnectionServerUtil {
   /*
    * Various (non-default) flavors of update methods
    *
    * 1. Bundled
    * 2. Individual
    * 2.1 with Object value (to be casted/validated)
    * 2.2 with collection value (for set/list)
    * 3. read-only member override
    *
    * (Plus) Various flavors of get methods (for set/list)
    *
    */

   class GeneralDataUtil implements ServerUtil<GeneralData> {

      private final String prefix;

      private final String cNameName;

      private final String cNameServerAddress;

      private final String cNameEnabled;

      private final String cNameTags;

      private final String cNameExternalURL;

      private final String cNameExternalPCoIPURL;

      private final String cNameHasPCoIPGatewaySupport;

      private final String cNameHasBlastGatewaySupport;

      private final String cNameAuxillaryExternalPCoIPIPv4Address;

      private final String cNameExternalAppblastURL;

      private final String cNameLocalConnectionServer;

      private final String cNameBypassTunnel;

      private final String cNameBypassPCoIPGateway;

      private final String cNameBypassAppBlastGateway;

      private final String cNameDirectHTMLABSG;

      private final String cNameVersion;

      private final String cNameIpMode;

      private final String cNameFipsModeEnabled;

      private final String cNameFqhn;

      private final String cNameClusterName;

      private final String cNameDiscloseServicePrincipalName;

      private final String cNameHostRedirection;

      private final String cNameBalancedHosts;

      /**
       * No prefix: member keys are the bare names such as "name".
       */
      public GeneralDataUtil() {
         this(null);
      }

      /**
       * Every member key is built from the prefix, so a util made with prefix "general" matches
       * "general.name", not "name". A null prefix gives bare names, while an empty string gives a
       * leading dot: "" yields ".name".
       */
      public GeneralDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }
         cNameName = this.prefix + "name";
         cNameServerAddress = this.prefix + "serverAddress";
         cNameEnabled = this.prefix + "enabled";
         cNameTags = this.prefix + "tags";
         cNameExternalURL = this.prefix + "externalURL";
         cNameExternalPCoIPURL = this.prefix + "externalPCoIPURL";
         cNameHasPCoIPGatewaySupport = this.prefix + "hasPCoIPGatewaySupport";
         cNameHasBlastGatewaySupport = this.prefix + "hasBlastGatewaySupport";
         cNameAuxillaryExternalPCoIPIPv4Address = this.prefix + "auxillaryExternalPCoIPIPv4Address";
         cNameExternalAppblastURL = this.prefix + "externalAppblastURL";
         cNameLocalConnectionServer = this.prefix + "localConnectionServer";
         cNameBypassTunnel = this.prefix + "bypassTunnel";
         cNameBypassPCoIPGateway = this.prefix + "bypassPCoIPGateway";
         cNameBypassAppBlastGateway = this.prefix + "bypassAppBlastGateway";
         cNameDirectHTMLABSG = this.prefix + "directHTMLABSG";
         cNameVersion = this.prefix + "version";
         cNameIpMode = this.prefix + "ipMode";
         cNameFipsModeEnabled = this.prefix + "fipsModeEnabled";
         cNameFqhn = this.prefix + "fqhn";
         cNameClusterName = this.prefix + "clusterName";
         cNameDiscloseServicePrincipalName = this.prefix
               + "discloseServicePrincipalName";
         cNameHostRedirection = this.prefix + "hostRedirection";
         cNameBalancedHosts = this.prefix + "balancedHosts";
      }

      /**
       * Returns the normalized prefix, which is empty or ends with a dot, not the value passed in.
       */
      public String getPrefix() {
         return prefix;
      }

      /**
       * Returns a new set that the caller may change without affecting dataObject. Duplicate tags
       * in the array collapse to one, and a null array gives an empty set.
       */
      public Set<String> getTags(GeneralData dataObject) {
         Set<String> result = new HashSet<String>();
         if (dataObject.tags == null) {
            return result;
         }
         for (String v : dataObject.tags) {
            result.add(v);
         }
         return result;
      }

      /**
       * Returns a new list in array order, duplicates kept, empty when the array is null. Changing
       * the list does not change dataObject.
       */
      public List<String> getBalancedHosts(GeneralData dataObject) {
         List<String> result = new ArrayList<String>();
         if (dataObject.balancedHosts == null) {
            return result;
         }
         for (String v : dataObject.balancedHosts) {
            result.add(v);
         }
         return result;
      }

      /**
       * Required member: null is refused with an invalid-argument fault instead of being stored.
       * Any non-String value gets an invalid-type fault. The fault names the prefixed key so the
       * caller can see which member failed.
       */
      public void setName(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameName,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.name = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setServerAddress(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameServerAddress,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.serverAddress = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameServerAddress, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required boolean: null faults instead of clearing it. The Boolean is unboxed or stored as
       * given depending on the field type of GeneralData.
       */
      public void setEnabled(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameEnabled, "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.enabled = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameEnabled, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Null clears the member rather than faulting. A Set goes through the typed overload, so an
       * empty set also becomes null. A String[] is stored as given, and here a zero-length array
       * stays zero-length. The element type of a Set is not checked, so the cast is unchecked.
       */
      public void setTags(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.tags = null;
            return;
         }
         if (memberValue instanceof Set) {
            setTags(dataObject, (Set<String>) memberValue);
            return;
         }
         if (memberValue instanceof String[]) {
            dataObject.tags = (String[]) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameTags, String[].class,
                  "Invalid argument type for this member.", new Object[0]);
      }

      /**
       * Optional member: null clears it, in contrast to the required members that fault on null.
       */
      public void setExternalURL(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.externalURL = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.externalURL = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameExternalURL, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setExternalPCoIPURL(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.externalPCoIPURL = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.externalPCoIPURL = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameExternalPCoIPURL, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required and read-only on update, so only read fills it, and a stored null faults.
       */
      public void setHasPCoIPGatewaySupport(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameHasPCoIPGatewaySupport,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.hasPCoIPGatewaySupport = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameHasPCoIPGatewaySupport, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same rules as setHasPCoIPGatewaySupport.
       */
      public void setHasBlastGatewaySupport(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameHasBlastGatewaySupport,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.hasBlastGatewaySupport = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameHasBlastGatewaySupport, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setAuxillaryExternalPCoIPIPv4Address(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.auxillaryExternalPCoIPIPv4Address = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.auxillaryExternalPCoIPIPv4Address = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameAuxillaryExternalPCoIPIPv4Address, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setExternalAppblastURL(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.externalAppblastURL = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.externalAppblastURL = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameExternalAppblastURL, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional Boolean: null is stored as null, which is distinct from false.
       */
      public void setLocalConnectionServer(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.localConnectionServer = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.localConnectionServer = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameLocalConnectionServer, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required boolean that clients may update. Null faults rather than clearing it.
       */
      public void setBypassTunnel(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBypassTunnel,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.bypassTunnel = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassTunnel, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setBypassPCoIPGateway(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBypassPCoIPGateway,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.bypassPCoIPGateway = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassPCoIPGateway, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setBypassAppBlastGateway(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameBypassAppBlastGateway,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof Boolean) {
            dataObject.bypassAppBlastGateway = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameBypassAppBlastGateway, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Value to use when directHTMLABSG is null, since its setter allows clearing the member.
       */
      public static final boolean DEFAULT_DIRECT_HTMLABSG = false;

      public void setDirectHTMLABSG(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.directHTMLABSG = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.directHTMLABSG = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDirectHTMLABSG, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required and read-only on update. A null version in stored data faults the read.
       */
      public void setVersion(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameVersion,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.version = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameVersion, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Optional, but setMember marks it read-only on update, so a client cannot set it. Only
       * stored data reaches this setter through read.
       */
      public void setIpMode(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.ipMode = null;
            return;
         }
         if (memberValue instanceof String) {
            dataObject.ipMode = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameIpMode, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Value to use when fipsModeEnabled is null, since its setter allows clearing it.
       */
      public static final boolean DEFAULT_FIPS_MODE_ENABLED = false;

      public void setFipsModeEnabled(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.fipsModeEnabled = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.fipsModeEnabled = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameFipsModeEnabled, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required and read-only on update, so only read sets it, and a stored null here faults the
       * whole read.
       */
      public void setFqhn(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameFqhn,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.fqhn = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameFqhn, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Required and read-only on update, so a stored null faults the read just as with fqhn.
       */
      public void setClusterName(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            throw FaultUtil.createInvalidArgument(cNameClusterName,
                  "A null value is invalid.", new Object[0]);
         }
         if (memberValue instanceof String) {
            dataObject.clusterName = (String) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameClusterName, String.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Value to use when discloseServicePrincipalName is null, since its setter allows clearing
       * it.
       */
      public static final boolean DEFAULT_DISCLOSE_SERVICE_PRINCIPAL_NAME = false;

      public void setDiscloseServicePrincipalName(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.discloseServicePrincipalName = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.discloseServicePrincipalName = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDiscloseServicePrincipalName, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      public void setHostRedirection(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.hostRedirection = null;
            return;
         }
         if (memberValue instanceof Boolean) {
            dataObject.hostRedirection = (Boolean) memberValue;
         } else {
            throw FaultUtil.createInvalidType(cNameHostRedirection, Boolean.class,
                  "Invalid argument type for this member.", new Object[0]);
         }
      }

      /**
       * Same rules as setTags, but accepts a List. A String[] is stored as given, without the
       * empty-to-null step the List path applies.
       */
      public void setBalancedHosts(GeneralData dataObject, Object memberValue) {
         if (memberValue == null) {
            dataObject.balancedHosts = null;
            return;
         }
         if (memberValue instanceof List) {
            setBalancedHosts(dataObject, (List<String>) memberValue);
            return;
         }
         if (memberValue instanceof String[]) {
            dataObject.balancedHosts = (String[]) memberValue;
            return;
         }
         throw FaultUtil.createInvalidType(cNameBalancedHosts, String[].class,
                  "Invalid argument type for this member.", new Object[0]);
      }

      /**
       * An empty set is stored as null, not as a zero-length array, so getTags returns an empty
       * set for both cases. Element order in the array follows the set's iteration order, which a
       * HashSet does not fix.
       */
      public void setTags(GeneralData dataObject, Set<String> memberValue) {
         if (memberValue == null || memberValue.isEmpty()) {
            dataObject.tags = null;
            return;
         }
         dataObject.tags = new String[memberValue.size()];
         int i = 0;
         for (String element : memberValue) {
            dataObject.tags[i] = element;
            i++;
         }
      }

      /**
       * As with tags, an empty list is stored as null. Unlike tags, order is kept from the list,
       * and duplicates are kept too.
       */
      public void setBalancedHosts(GeneralData dataObject, List<String> memberValue) {
         if (memberValue == null || memberValue.isEmpty()) {
            dataObject.balancedHosts = null;
            return;
         }
         dataObject.balancedHosts = new String[memberValue.size()];
         int i = 0;
         for (String element : memberValue) {
            dataObject.balancedHosts[i] = element;
            i++;
         }
      }

      /**
       * Applies one named member. isReadOnlyVisible true (from update) rejects members marked
       * read-only and unknown names. false (from read) lets read-only members be filled and
       * silently skips unknown names, so stored columns with no matching member are ignored.
       */
      public void setMember(GeneralData dataObject, String memberName,
            Object memberValue, boolean isReadOnlyVisible) {
         // The fault is raised with the literal text "null" as member name, because there is no
         // real name to report.
         if (memberName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.", new Object[0]);
         }
         // Read-only members are checked before the setter runs, so a rejected update never
         // changes dataObject for that member.
         if (memberName.equals(cNameName)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setName(dataObject, memberValue);
         } else if (memberName.equals(cNameServerAddress)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setServerAddress(dataObject, memberValue);
         } else if (memberName.equals(cNameEnabled)) {
            setEnabled(dataObject, memberValue);
         } else if (memberName.equals(cNameTags)) {
            setTags(dataObject, memberValue);
         } else if (memberName.equals(cNameExternalURL)) {
            setExternalURL(dataObject, memberValue);
         } else if (memberName.equals(cNameExternalPCoIPURL)) {
            setExternalPCoIPURL(dataObject, memberValue);
         } else if (memberName.equals(cNameHasPCoIPGatewaySupport)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setHasPCoIPGatewaySupport(dataObject, memberValue);
         } else if (memberName.equals(cNameHasBlastGatewaySupport)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setHasBlastGatewaySupport(dataObject, memberValue);
         } else if (memberName.equals(cNameAuxillaryExternalPCoIPIPv4Address)) {
            setAuxillaryExternalPCoIPIPv4Address(dataObject, memberValue);
         } else if (memberName.equals(cNameExternalAppblastURL)) {
            setExternalAppblastURL(dataObject, memberValue);
         } else if (memberName.equals(cNameLocalConnectionServer)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setLocalConnectionServer(dataObject, memberValue);
         } else if (memberName.equals(cNameBypassTunnel)) {
            setBypassTunnel(dataObject, memberValue);
         } else if (memberName.equals(cNameBypassPCoIPGateway)) {
            setBypassPCoIPGateway(dataObject, memberValue);
         } else if (memberName.equals(cNameBypassAppBlastGateway)) {
            setBypassAppBlastGateway(dataObject, memberValue);
         } else if (memberName.equals(cNameDirectHTMLABSG)) {
            setDirectHTMLABSG(dataObject, memberValue);
         } else if (memberName.equals(cNameVersion)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setVersion(dataObject, memberValue);
         } else if (memberName.equals(cNameIpMode)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setIpMode(dataObject, memberValue);
         } else if (memberName.equals(cNameFipsModeEnabled)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setFipsModeEnabled(dataObject, memberValue);
         } else if (memberName.equals(cNameFqhn)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setFqhn(dataObject, memberValue);
         } else if (memberName.equals(cNameClusterName)) {
            if (isReadOnlyVisible) {
               throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.", new Object[0]);
            }
            setClusterName(dataObject, memberValue);
         } else if (memberName.equals(cNameDiscloseServicePrincipalName)) {
            setDiscloseServicePrincipalName(dataObject, memberValue);
         } else if (memberName.equals(cNameHostRedirection)) {
            setHostRedirection(dataObject, memberValue);
         } else if (memberName.equals(cNameBalancedHosts)) {
            setBalancedHosts(dataObject, memberValue);
         } else if (isReadOnlyVisible) {
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.", new Object[0]);
         }
      }

      /**
       * Applies each map entry as a client update, so any read-only or unknown key throws before
       * validate runs. Entries already applied before a fault stay set on dataObject, so a failed
       * update can leave it partly changed.
       */
      public void update(GeneralData dataObject, Map<String, Object> memberValues) {
         for (Map.Entry<String, Object> e : ((Map<String, Object>) memberValues).entrySet()) {
            setMember(dataObject, e.getKey(), e.getValue(), true);
         }
         // Validation runs once after all members are set, so checks between members see the final
         // combined state, not each intermediate step.
         validate(dataObject);
      }

      /**
       * Tells callers which data object type this util handles.
       */
      @Override
      public Class<GeneralData> getDataObjectClass() {
         return GeneralData.class;
      }

      /**
       * Makes an empty GeneralData with all members unset, to be filled by read or update.
       */
      @Override
      public GeneralData create() {
         return new GeneralData();
      }

      /**
       * Fills dataObject from a stored partial entity. Read-only members are allowed here, since
       * the stored state is what sets them. Only members present in the partial object are
       * touched; the others keep their prior values.
       */
      @Override
      public void read(GeneralData dataObject, DALEntityDefinition entityDef,
            DALObjectStore.DALPartialObject partialObj) {
         for (Map.Entry<String, Object> e : entityDef.entrySet(partialObj)) {
            setMember(dataObject, e.getKey(), e.getValue(), false);
         }
      }
   }
}
