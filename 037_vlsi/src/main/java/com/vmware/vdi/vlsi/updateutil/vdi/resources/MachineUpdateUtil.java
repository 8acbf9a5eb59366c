/*
 * Records field-level changes to machine-related records as entries in a flat map, keyed by dotted
 * paths such as "base.refId", so a partial update can be built without constructing whole objects.
 * Each nested helper holds a key prefix and a reference to one shared map, and each setter puts
 * the value under prefix plus field name. Composite helpers lazily create child helpers whose
 * prefix is their own prefix plus the field name and a dot, and pass along the same map, so writes
 * through any child land in the parent's map. MachineInfoUpdateUtil is the only helper with a
 * no-argument constructor and a method that reads the map out; it converts the collected map
 * through UpdateUtil.getUpdates. Writing the same key twice keeps only the later value, as
 * HashMap.put replaces it.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.DatastorePathId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static nested helpers and no state of its own; each nested type mirrors one record
 * shape and knows only the key names of its own fields.
 */
public class MachineUpdateUtil {

   /**
    * Writes the three pairing fields, each as a String, under whatever prefix the parent gives it,
    * for example "machineAgentPairingData." when created from MachineInfoUpdateUtil or
    * MachineDetailsViewUpdateUtil.
    */
   public static class MachineAgentPairingDataUpdateUtil {

      /**
       * Prepended to every key written here; it is the empty string at the top level and ends with
       * a dot when set by a parent helper.
       */
      private String prefix;
      /**
       * Shared with the parent helper that created this one, so entries written here appear in the
       * parent's map and in its eventual output.
       */
      private Map<String, Object> updates;

      /**
       * Any helper built directly with a null map writes into a private new map; no helper exposes
       * that map except MachineInfoUpdateUtil through getUpdateMap.
       */
      public MachineAgentPairingDataUpdateUtil(String prefix,
                                               Map<String, Object> updates) {
         // A null prefix becomes "" so that key concatenation yields "pairingState" rather than
         // "nullpairingState".
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Example: new
       * MachineInfoUpdateUtil().getMachineAgentPairingDataUpdateUtil().setPairingState(v) stores v
       * under "machineAgentPairingData.pairingState". A null value is stored too, so the key is
       * still present in the map.
       */
      public void setPairingState(String value) {
         updates.put(prefix + "pairingState", value);
      }

      public void setConfiguredByBroker(String value) {
         updates.put(prefix + "configuredByBroker", value);
      }

      public void setAttemptedTheftByBroker(String value) {
         updates.put(prefix + "attemptedTheftByBroker", value);
      }
   }

   /**
    * Child helper for the "base" field of several views; MachineNamesViewUpdateUtil,
    * MachineInfoUpdateUtil and MachineSummaryViewUpdateUtil all create it with the prefix "base."
    * appended to their own.
    */
   public static class MachineBaseUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MachineBaseUpdateUtil(String prefix,
                                   Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Writes the key "user" under the base prefix; MachineAliasUpdateUtil uses the same field
       * name, but the two never collide because their prefixes differ.
       */
      @Deprecated
      public void setUser(UserOrGroupId value) {
         updates.put(prefix + "user", value);
      }

      /**
       * Under a MachineInfoUpdateUtil with an empty prefix, this writes the key "base.refId".
       */
      public void setRefId(String value) {
         updates.put(prefix + "refId", value);
      }
   }

   /**
    * Writes one alias entry, a user paired with an alias string; it is not created by any other
    * helper in this class, so callers must construct it with their own prefix and map.
    */
   public static class MachineAliasUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MachineAliasUpdateUtil(String prefix,
                                    Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Stores the user identifier as given under prefix plus "user", replacing any value already
       * written under that key.
       */
      public void setUser(UserOrGroupId value) {
         updates.put(prefix + "user", value);
      }

      public void setAlias(String value) {
         updates.put(prefix + "alias", value);
      }
   }

   /**
    * Writes the id of the target machine and the full alias list; the list is always written as a
    * whole, never element by element.
    */
   public static class MachineAliasUpdateSpecUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MachineAliasUpdateSpecUpdateUtil(String prefix,
                                              Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setId(MachineId value) {
         updates.put(prefix + "id", value);
      }

      /**
       * Turns a List into an array before storing it, so the map holds the same kind of value as
       * the array overload below.
       */
      public void setAliases(List<Machine.MachineAlias> value) {
         // Stays null for a null or empty list, so both cases store null under "aliases" instead
         // of a zero-length array; the key is still added.
         Machine.MachineAlias[] valueArray = null;
         // Example: a list of three aliases gives an array of length 3, filled in iteration order
         // at indexes 0, 1 and 2.
         if (value != null && value.size() != 0) {
            valueArray = new Machine.MachineAlias[value.size()];
            int index = 0;
            for (Machine.MachineAlias item : value) {
               valueArray[index] = item;
               ++index;
            }
         }
         // Puts the key even when valueArray is null, replacing any aliases recorded earlier.
         updates.put(prefix + "aliases", valueArray);
      }

      /**
       * Stores the caller's array reference directly, so changes made to that array before the map
       * is read out also show up in the update; an empty array is kept as empty, not turned into
       * null.
       */
      public void setAliases(Machine.MachineAlias[] value) {
         updates.put(prefix + "aliases", value);
      }
   }

   /**
    * Has no setters; it only carries a prefix and map, so the messageSecurityData field can be
    * changed only as a whole through the parent's setMessageSecurityData.
    */
   public static class MessageSecurityDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MessageSecurityDataUpdateUtil(String prefix,
                                           Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Like the other setter-less helpers here, it just holds the prefix and map passed in and
    * writes nothing by itself.
    */
   public static class VirtualDiskDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public VirtualDiskDataUpdateUtil(String prefix,
                                       Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Writes network label fields; no helper in this class creates it, so its prefix comes entirely
    * from the caller.
    */
   public static class NetworkLabelDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public NetworkLabelDataUpdateUtil(String prefix,
                                        Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Key is prefix plus "networkLabelName"; with a null prefix at construction this is just
       * "networkLabelName".
       */
      public void setNetworkLabelName(String value) {
         updates.put(prefix + "networkLabelName", value);
      }

      public void setNicName(String value) {
         updates.put(prefix + "nicName", value);
      }
   }

   /**
    * Holds a prefix and map only, with no setters, so calls through it add no entries.
    */
   public static class VirtualCenterDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public VirtualCenterDataUpdateUtil(String prefix,
                                         Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Holds a prefix and map only; constructing it has no effect on the map.
    */
   public static class ViewComposerDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public ViewComposerDataUpdateUtil(String prefix,
                                        Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Created by MachineInfoUpdateUtil with the prefix "managedMachineData." and writes the
    * maintenance flag beneath it.
    */
   public static class ManagedMachineDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public ManagedMachineDataUpdateUtil(String prefix,
                                          Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Takes a primitive, so the flag is autoboxed to Boolean on put and can never be recorded as
       * null through this method.
       */
      public void setInMaintenanceMode(boolean value) {
         updates.put(prefix + "inMaintenanceMode", value);
      }
   }

   /**
    * Created by MachineNamesViewUpdateUtil under "namesData."; it has no setters of its own.
    */
   public static class NamesDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public NamesDataUpdateUtil(String prefix,
                                 Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Created by MachineNamesViewUpdateUtil under "managedMachineNamesData."; it has no setters of
    * its own.
    */
   public static class ManagedMachineNamesDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public ManagedMachineNamesDataUpdateUtil(String prefix,
                                               Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Writes the virtual center id; no helper in this class creates it, so its prefix comes
    * entirely from the caller.
    */
   public static class SummaryDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public SummaryDataUpdateUtil(String prefix,
                                   Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Example: with prefix "summaryData." this stores the id under "summaryData.virtualCenter".
       */
      public void setVirtualCenter(VirtualCenterId value) {
         updates.put(prefix + "virtualCenter", value);
      }
   }

   /**
    * Aggregates four child helpers plus a whole-value setter for each, all writing into one shared
    * map under this helper's prefix.
    */
   public static class MachineNamesViewUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      /**
       * The child helpers start null and are built on first request, so a view that never touches
       * a section creates no child for it.
       */
      private MachineBaseUpdateUtil baseUpdateUtil = null;
      private NamesDataUpdateUtil namesDataUpdateUtil = null;
      private MessageSecurityDataUpdateUtil messageSecurityDataUpdateUtil = null;
      private ManagedMachineNamesDataUpdateUtil managedMachineNamesDataUpdateUtil = null;

      public MachineNamesViewUpdateUtil(String prefix,
                                        Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Writes the top-level "id" key under this view's prefix, next to any nested keys written
       * through the children.
       */
      public void setId(MachineId value) {
         updates.put(prefix + "id", value);
      }

      /**
       * Returns the same child on every call, so repeated calls do not create new helpers; all of
       * them would share the map anyway.
       */
      public MachineBaseUpdateUtil getBaseUpdateUtil() {
         if (baseUpdateUtil == null) {
            // Passes this helper's own map, not a copy, which is what makes child writes visible
            // here; the dot joins the path, so prefix "" gives "base.refId".
            baseUpdateUtil = new MachineBaseUpdateUtil(prefix + "base.", updates);
         }
         return baseUpdateUtil;
      }

      /**
       * Stores the whole base object under "base"; it does not remove keys like "base.refId"
       * already written through the child helper, so both kinds of key can sit in the map
       * together.
       */
      public void setBase(Machine.MachineBase value) {
         updates.put(prefix + "base", value);
      }

      public NamesDataUpdateUtil getNamesDataUpdateUtil() {
         if (namesDataUpdateUtil == null) {
            namesDataUpdateUtil = new NamesDataUpdateUtil(prefix + "namesData.", updates);
         }
         return namesDataUpdateUtil;
      }

      public void setNamesData(Machine.NamesData value) {
         updates.put(prefix + "namesData", value);
      }

      public MessageSecurityDataUpdateUtil getMessageSecurityDataUpdateUtil() {
         if (messageSecurityDataUpdateUtil == null) {
            messageSecurityDataUpdateUtil = new MessageSecurityDataUpdateUtil(prefix + "messageSecurityData.", updates);
         }
         return messageSecurityDataUpdateUtil;
      }

      public void setMessageSecurityData(Machine.MessageSecurityData value) {
         updates.put(prefix + "messageSecurityData", value);
      }

      /**
       * Caches the child in a field like the other getters; the prefix is fixed at creation, so a
       * later change to this helper's prefix could not reach it, though no code here changes it.
       */
      public ManagedMachineNamesDataUpdateUtil getManagedMachineNamesDataUpdateUtil() {
         if (managedMachineNamesDataUpdateUtil == null) {
            managedMachineNamesDataUpdateUtil = new ManagedMachineNamesDataUpdateUtil(prefix + "managedMachineNamesData.", updates);
         }
         return managedMachineNamesDataUpdateUtil;
      }

      public void setManagedMachineNamesData(Machine.ManagedMachineNamesData value) {
         updates.put(prefix + "managedMachineNamesData", value);
      }
   }

   /**
    * The top-level entry point: build it with no arguments, write through setters and child
    * helpers, then call getUpdateMap to collect every entry written so far.
    */
   public static class MachineInfoUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      /**
       * Lazily filled child helpers for the base, managed machine and agent pairing sections, each
       * sharing this helper's map.
       */
      private MachineBaseUpdateUtil baseUpdateUtil = null;
      private ManagedMachineDataUpdateUtil managedMachineDataUpdateUtil = null;
      private MachineAgentPairingDataUpdateUtil machineAgentPairingDataUpdateUtil = null;

      /**
       * Delegates with nulls, which leaves an empty prefix and a fresh HashMap owned by this
       * instance.
       */
      public MachineInfoUpdateUtil() {
         this(null, null);
      }

      public MachineInfoUpdateUtil(String prefix,
                                   Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Hands the whole shared map, including entries written through any child helper, to
       * UpdateUtil.getUpdates and returns its MapEntry array. It does not clear the map, so a
       * second call includes the same entries again.
       */
      public MapEntry[] getUpdateMap() {
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * First call creates a MachineBaseUpdateUtil with prefix "base." plus this helper's prefix;
       * later calls return that same instance.
       */
      public MachineBaseUpdateUtil getBaseUpdateUtil() {
         if (baseUpdateUtil == null) {
            baseUpdateUtil = new MachineBaseUpdateUtil(prefix + "base.", updates);
         }
         return baseUpdateUtil;
      }

      /**
       * Writes the whole MachineBase under "base", replacing only an earlier whole-value write,
       * not nested "base." keys.
       */
      public void setBase(Machine.MachineBase value) {
         updates.put(prefix + "base", value);
      }

      public ManagedMachineDataUpdateUtil getManagedMachineDataUpdateUtil() {
         if (managedMachineDataUpdateUtil == null) {
            managedMachineDataUpdateUtil = new ManagedMachineDataUpdateUtil(prefix + "managedMachineData.", updates);
         }
         return managedMachineDataUpdateUtil;
      }

      public void setManagedMachineData(Machine.ManagedMachineData value) {
         updates.put(prefix + "managedMachineData", value);
      }

      /**
       * Same lazy caching as the other getters; the agent pairing child created here writes keys
       * like "machineAgentPairingData.configuredByBroker".
       */
      public MachineAgentPairingDataUpdateUtil getMachineAgentPairingDataUpdateUtil() {
         if (machineAgentPairingDataUpdateUtil == null) {
            // With an empty prefix, the child's prefix becomes exactly "machineAgentPairingData.".
            machineAgentPairingDataUpdateUtil = new MachineAgentPairingDataUpdateUtil(prefix + "machineAgentPairingData.", updates);
         }
         return machineAgentPairingDataUpdateUtil;
      }

      public void setMachineAgentPairingData(Machine.MachineAgentPairingData value) {
         updates.put(prefix + "machineAgentPairingData", value);
      }
   }

   /**
    * Offers a child helper and a whole-value setter for the base and message security sections,
    * writing into its shared map.
    */
   public static class MachineSummaryViewUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      private MachineBaseUpdateUtil baseUpdateUtil = null;
      private MessageSecurityDataUpdateUtil messageSecurityDataUpdateUtil = null;

      public MachineSummaryViewUpdateUtil(String prefix,
                                          Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Built once on first call with prefix plus "base.", then reused.
       */
      public MachineBaseUpdateUtil getBaseUpdateUtil() {
         if (baseUpdateUtil == null) {
            baseUpdateUtil = new MachineBaseUpdateUtil(prefix + "base.", updates);
         }
         return baseUpdateUtil;
      }

      public void setBase(Machine.MachineBase value) {
         updates.put(prefix + "base", value);
      }

      public MessageSecurityDataUpdateUtil getMessageSecurityDataUpdateUtil() {
         if (messageSecurityDataUpdateUtil == null) {
            messageSecurityDataUpdateUtil = new MessageSecurityDataUpdateUtil(prefix + "messageSecurityData.", updates);
         }
         return messageSecurityDataUpdateUtil;
      }

      public void setMessageSecurityData(Machine.MessageSecurityData value) {
         updates.put(prefix + "messageSecurityData", value);
      }
   }

   /**
    * Holds a prefix and map only; constructing it adds nothing to the map.
    */
   public static class MachineStateViewUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MachineStateViewUpdateUtil(String prefix,
                                        Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Writes delete options; the flags use Boolean objects, so a null can be recorded explicitly
    * under its key.
    */
   public static class DeleteSpecUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public DeleteSpecUpdateUtil(String prefix,
                                  Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Example: setDeleteFromDisk(Boolean.TRUE) with prefix "" stores TRUE under
       * "deleteFromDisk".
       */
      public void setDeleteFromDisk(Boolean value) {
         updates.put(prefix + "deleteFromDisk", value);
      }

      public void setArchivePersistentDisk(Boolean value) {
         updates.put(prefix + "archivePersistentDisk", value);
      }

      /**
       * Stores the datastore path identifier object as given under prefix plus
       * "archiveDatastorePath".
       */
      public void setArchiveDatastorePath(DatastorePathId value) {
         updates.put(prefix + "archiveDatastorePath", value);
      }

      public void setAllowDeleteFromMultiDesktops(Boolean value) {
         updates.put(prefix + "allowDeleteFromMultiDesktops", value);
      }

      public void setForceLogoffSession(Boolean value) {
         updates.put(prefix + "forceLogoffSession", value);
      }
   }

   /**
    * Writes registration inputs, each as a separate key under the given prefix.
    */
   public static class RegisterSpecUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public RegisterSpecUpdateUtil(String prefix,
                                    Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setDnsName(String value) {
         updates.put(prefix + "dnsName", value);
      }

      public void setOperatingSystem(String value) {
         updates.put(prefix + "operatingSystem", value);
      }

      /**
       * Stores the DesktopId object under "desktop" with the prefix; the other setters in this
       * helper take plain Strings.
       */
      public void setDesktop(DesktopId value) {
         updates.put(prefix + "desktop", value);
      }

      public void setSource(String value) {
         updates.put(prefix + "source", value);
      }
   }

   /**
    * Writes the two result fields, the machine id and a token string, under the given prefix.
    */
   public static class RegisterResultUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public RegisterResultUpdateUtil(String prefix,
                                      Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setId(MachineId value) {
         updates.put(prefix + "id", value);
      }

      /**
       * Stores the token string as is under prefix plus "pairingToken".
       */
      public void setPairingToken(String value) {
         updates.put(prefix + "pairingToken", value);
      }
   }

   /**
    * Created by MachineDetailsViewUpdateUtil under "desktopData."; it has no setters of its own.
    */
   public static class MachineDesktopDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MachineDesktopDataUpdateUtil(String prefix,
                                          Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Created by MachineDetailsViewUpdateUtil under "data." and writes user assignment fields in
    * both single and array form.
    */
   public static class MachineDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MachineDataUpdateUtil(String prefix,
                                   Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Writes the single-user key "assignedUser", which is a different key from "assignedUsers",
       * so both can be present at once.
       */
      @Deprecated
      public void setAssignedUser(UserOrGroupId value) {
         updates.put(prefix + "assignedUser", value);
      }

      @Deprecated
      public void setAssignedUserName(String value) {
         updates.put(prefix + "assignedUserName", value);
      }

      /**
       * Converts the List to an array so the map holds the same value type as the array overload.
       */
      public void setAssignedUsers(List<UserOrGroupId> value) {
         UserOrGroupId[] valueArray = null;
         // A null or empty list leaves valueArray null; example: a list of two ids becomes an
         // array of length 2, while an empty list stores null.
         if (value != null && value.size() != 0) {
            valueArray = new UserOrGroupId[value.size()];
            int index = 0;
            for (UserOrGroupId item : value) {
               valueArray[index] = item;
               ++index;
            }
         }
         // Always puts the key, even with a null array, replacing any earlier "assignedUsers"
         // value.
         updates.put(prefix + "assignedUsers", valueArray);
      }

      /**
       * Stores the array reference directly; an empty array stays empty here, unlike the List
       * overload, which stores null for an empty list.
       */
      public void setAssignedUsers(UserOrGroupId[] value) {
         updates.put(prefix + "assignedUsers", value);
      }

      /**
       * Same List-to-array conversion as setAssignedUsers, but for String names under
       * "assignedUserNames".
       */
      public void setAssignedUserNames(List<String> value) {
         String[] valueArray = null;
         if (value != null && value.size() != 0) {
            valueArray = new String[value.size()];
            int index = 0;
            for (String item : value) {
               valueArray[index] = item;
               ++index;
            }
         }
         updates.put(prefix + "assignedUserNames", valueArray);
      }

      public void setAssignedUserNames(String[] value) {
         updates.put(prefix + "assignedUserNames", value);
      }
   }

   /**
    * Created by MachineDetailsViewUpdateUtil under "sessionData." and writes one session field.
    */
   public static class MachineSessionDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MachineSessionDataUpdateUtil(String prefix,
                                          Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setSessionProtocol(String value) {
         updates.put(prefix + "sessionProtocol", value);
      }
   }

   /**
    * Created by MachineDetailsViewUpdateUtil under "managedMachineDetailsData."; it has no setters
    * of its own.
    */
   public static class ManagedMachineDetailsDataUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public ManagedMachineDetailsDataUpdateUtil(String prefix,
                                                 Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Aggregates five child helpers plus whole-value setters, all writing into one shared map under
    * this helper's prefix.
    */
   public static class MachineDetailsViewUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      private MachineDataUpdateUtil dataUpdateUtil = null;
      private MachineDesktopDataUpdateUtil desktopDataUpdateUtil = null;
      private MachineSessionDataUpdateUtil sessionDataUpdateUtil = null;
      private ManagedMachineDetailsDataUpdateUtil managedMachineDetailsDataUpdateUtil = null;
      private MachineAgentPairingDataUpdateUtil machineAgentPairingDataUpdateUtil = null;

      public MachineDetailsViewUpdateUtil(String prefix,
                                          Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Writes "groupId" directly under this view's prefix, not under any child section.
       */
      public void setGroupId(UserOrGroupId value) {
         updates.put(prefix + "groupId", value);
      }

      /**
       * First call builds a MachineDataUpdateUtil with prefix plus "data."; so with prefix "" its
       * setAssignedUsers writes "data.assignedUsers".
       */
      public MachineDataUpdateUtil getDataUpdateUtil() {
         if (dataUpdateUtil == null) {
            dataUpdateUtil = new MachineDataUpdateUtil(prefix + "data.", updates);
         }
         return dataUpdateUtil;
      }

      /**
       * Replaces an earlier whole-value write to "data" but leaves nested "data." keys from the
       * child helper in place.
       */
      public void setData(Machine.MachineData value) {
         updates.put(prefix + "data", value);
      }

      public MachineDesktopDataUpdateUtil getDesktopDataUpdateUtil() {
         if (desktopDataUpdateUtil == null) {
            desktopDataUpdateUtil = new MachineDesktopDataUpdateUtil(prefix + "desktopData.", updates);
         }
         return desktopDataUpdateUtil;
      }

      public void setDesktopData(Machine.MachineDesktopData value) {
         updates.put(prefix + "desktopData", value);
      }

      public MachineSessionDataUpdateUtil getSessionDataUpdateUtil() {
         if (sessionDataUpdateUtil == null) {
            sessionDataUpdateUtil = new MachineSessionDataUpdateUtil(prefix + "sessionData.", updates);
         }
         return sessionDataUpdateUtil;
      }

      public void setSessionData(Machine.MachineSessionData value) {
         updates.put(prefix + "sessionData", value);
      }

      public ManagedMachineDetailsDataUpdateUtil getManagedMachineDetailsDataUpdateUtil() {
         if (managedMachineDetailsDataUpdateUtil == null) {
            managedMachineDetailsDataUpdateUtil = new ManagedMachineDetailsDataUpdateUtil(prefix + "managedMachineDetailsData.", updates);
         }
         return managedMachineDetailsDataUpdateUtil;
      }

      public void setManagedMachineDetailsData(Machine.ManagedMachineDetailsData value) {
         updates.put(prefix + "managedMachineDetailsData", value);
      }

      /**
       * Uses the same "machineAgentPairingData." segment as MachineInfoUpdateUtil, so both views
       * produce matching keys below their own prefixes.
       */
      public MachineAgentPairingDataUpdateUtil getMachineAgentPairingDataUpdateUtil() {
         if (machineAgentPairingDataUpdateUtil == null) {
            machineAgentPairingDataUpdateUtil = new MachineAgentPairingDataUpdateUtil(prefix + "machineAgentPairingData.", updates);
         }
         return machineAgentPairingDataUpdateUtil;
      }

      public void setMachineAgentPairingData(Machine.MachineAgentPairingData value) {
         updates.put(prefix + "machineAgentPairingData", value);
      }
   }

   /**
    * Holds a prefix and map only, with no setters, so calls through it add no entries.
    */
   public static class ProblemMachineCountUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public ProblemMachineCountUpdateUtil(String prefix,
                                           Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   public static class UnderConstructionMachineCountUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public UnderConstructionMachineCountUpdateUtil(String prefix,
                                                     Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   public static class PreparedMachineCountUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public PreparedMachineCountUpdateUtil(String prefix,
                                            Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Used twice by MachineStateCountsUpdateUtil; the two instances differ only by prefix, which
    * keeps their keys apart.
    */
   public static class StateCountUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public StateCountUpdateUtil(String prefix,
                                  Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Manages two sections of the same StateCount type, each reached through its own cached child
    * helper or whole-value setter.
    */
   public static class MachineStateCountsUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      /**
       * Separate fields are needed because both children share one class; each caches the helper
       * for its own prefix.
       */
      private StateCountUpdateUtil vCenterVmCountsUpdateUtil = null;
      private StateCountUpdateUtil unManagedMachineCountsUpdateUtil = null;

      public MachineStateCountsUpdateUtil(String prefix,
                                          Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Example: with prefix "" the child writes below "vCenterVmCounts.", while the sibling
       * getter uses "unManagedMachineCounts.".
       */
      public StateCountUpdateUtil getVCenterVmCountsUpdateUtil() {
         if (vCenterVmCountsUpdateUtil == null) {
            vCenterVmCountsUpdateUtil = new StateCountUpdateUtil(prefix + "vCenterVmCounts.", updates);
         }
         return vCenterVmCountsUpdateUtil;
      }

      /**
       * Stores the whole StateCount under "vCenterVmCounts", independent of any nested keys
       * written through the child helper.
       */
      public void setVCenterVmCounts(Machine.StateCount value) {
         updates.put(prefix + "vCenterVmCounts", value);
      }

      public StateCountUpdateUtil getUnManagedMachineCountsUpdateUtil() {
         if (unManagedMachineCountsUpdateUtil == null) {
            unManagedMachineCountsUpdateUtil = new StateCountUpdateUtil(prefix + "unManagedMachineCounts.", updates);
         }
         return unManagedMachineCountsUpdateUtil;
      }

      public void setUnManagedMachineCounts(Machine.StateCount value) {
         updates.put(prefix + "unManagedMachineCounts", value);
      }
   }

   /**
    * Holds a prefix and map only; no helper in this class creates it and it writes no entries.
    */
   public static class MachineAgentUpgradeInfoUpdateUtil {

      private String prefix;
      private Map<String, Object> updates;

      public MachineAgentUpgradeInfoUpdateUtil(String prefix,
                                               Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

}
