/*
 * Wraps binding objects for Active Directory domain settings, service account credentials and
 * auxiliary-account updates in client views whose setters write into the wrapped object and also
 * record each new value in an updates map. Each key is the wrapper's prefix followed by the field
 * name. Nested wrappers for primary accounts, advanced settings and service account credentials
 * are built on first access, cached, and handed the parent's map with a dotted prefix, so one map
 * gathers changes made anywhere in the tree. List fields are read as unmodifiable copies and
 * stored back as arrays, and an empty list is stored as null. Calling setUpdates on a parent
 * passes the new map down to any cached child wrappers.
 */
package com.vmware.vdi.vlsi.client.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.entity.ADDomainId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ServiceAccountCredentialsId;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.ADDomainAdvancedSettings;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.ADDomainAuxiliaryAccountSpec;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.ADDomainAuxiliaryAccountUpdateSpec;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.ADDomainInfo;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.ADDomainSpec;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.AuxiliaryAccountUpdateData;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.ServiceAccountCredentials;
import com.vmware.vdi.vlsi.binding.vdi.utils.ADDomain.ServiceAccountCredentialsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static nested wrapper classes and has no state of its own. Because the wrappers are
 * nested in one outer class, each can assign the private prefix field of another, as the ...Client
 * setters do.
 */
public class ADDomainClient {
   /**
    * Leaf wrapper with no nested wrappers, so its setUpdates only swaps its own map. When it is
    * obtained from a parent's getAdDomainAdvancedSettings, its keys carry the parent's
    * "adDomainAdvancedSettings." prefix.
    */
   public static class ADDomainAdvancedSettingsClient {
      /**
       * create writes this value, so a wrapper built with the no-argument constructor starts with
       * auto discovery on. setAdDomainAdvancedSettings on a parent can replace the object with one
       * that does not carry this default.
       */
      public static final boolean DEFAULT_AD_DOMAIN_AUTO_DISCOVERY = true;
      
      /**
       * The recorded updates can be read only by code that holds the map, and no getter returns
       * it. A caller who needs the changes passes its own map to the three-argument constructor or
       * to setUpdates.
       */
      public ADDomainAdvancedSettingsClient() {
         this(create(), null, null);
      }
   
      public ADDomainAdvancedSettingsClient(ADDomainAdvancedSettings vlsi) {
         this(vlsi, null, null);
      }
   
      /**
       * The object and the map are stored by reference and not copied, so records land in the
       * caller's map. vlsi is not null-checked: a null object fails with a NullPointerException at
       * the first getter or setter, not here.
       */
      public ADDomainAdvancedSettingsClient(ADDomainAdvancedSettings vlsi, String prefix, Map<String, Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      /**
       * Builds a new object with only the auto discovery flag set. The other fields keep whatever
       * the binding class gives them.
       */
      public static ADDomainAdvancedSettings create() {
         ADDomainAdvancedSettings vlsi = new ADDomainAdvancedSettings();
         vlsi.adDomainAutoDiscovery = DEFAULT_AD_DOMAIN_AUTO_DISCOVERY;
         return vlsi;
      }
   
      /**
       * Only later setter calls write to the new map. Entries already recorded stay in the old
       * map, and null gives a fresh empty map.
       */
      public void setUpdates(Map<String, Object> updates) {
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public ADDomainAdvancedSettings getVlsi() {
         return vlsi;
      }
   
      public int getPort() {
         return vlsi.port;
      }
   
      /**
       * The int is autoboxed into the map. For example, with prefix "adDomainAdvancedSettings."
       * and port 1000, the map gains "adDomainAdvancedSettings.port" mapped to 1000.
       */
      public void setPort(int port) {
         vlsi.port = port;
         updates.put(prefix + "port", vlsi.port);
      }
   
      public String getAdDomainContext() {
         return vlsi.adDomainContext;
      }
   
      public void setAdDomainContext(String adDomainContext) {
         vlsi.adDomainContext = adDomainContext;
         updates.put(prefix + "adDomainContext", vlsi.adDomainContext);
      }
   
      public boolean getAdDomainAutoDiscovery() {
         return vlsi.adDomainAutoDiscovery;
      }
   
      public void setAdDomainAutoDiscovery(boolean adDomainAutoDiscovery) {
         vlsi.adDomainAutoDiscovery = adDomainAutoDiscovery;
         updates.put(prefix + "adDomainAutoDiscovery", vlsi.adDomainAutoDiscovery);
      }
   
      /**
       * Returns a new list on each call, so later writes to the array are not reflected in a list
       * taken earlier. Calling add on the result throws UnsupportedOperationException, and a null
       * array reads as an empty list.
       */
      public List<String> getAdDomainControllers() {
         if (vlsi.adDomainControllers == null) {
            return Collections.emptyList();
         }
         List<String> list = new ArrayList<String>();
         for (String x : vlsi.adDomainControllers) {
            list.add(x);
         }
         return Collections.unmodifiableList(list);
      }
   
      /**
       * A null or empty list stores null, and the key is still recorded, with a null value. A
       * two-element list becomes a new array of length 2. Only the array is new: the element
       * references are shared with the list.
       */
      public void setAdDomainControllers(List<String> list) {
         if (list == null || list.size() == 0) {
            vlsi.adDomainControllers = null;
         } else {
            vlsi.adDomainControllers = new String[list.size()];
            int index = 0;
            for (String x : list) {
               vlsi.adDomainControllers[index++] = x;
            }
         }
         updates.put(prefix + "adDomainControllers", vlsi.adDomainControllers);
      }
   
      public String getAdDomainPreferredSite() {
         return vlsi.adDomainPreferredSite;
      }
   
      public void setAdDomainPreferredSite(String adDomainPreferredSite) {
         vlsi.adDomainPreferredSite = adDomainPreferredSite;
         updates.put(prefix + "adDomainPreferredSite", vlsi.adDomainPreferredSite);
      }
   
      /**
       * The live object that every setter writes into. getVlsi returns this same instance, so
       * direct edits to it are not recorded.
       */
      private ADDomainAdvancedSettings vlsi;
      /**
       * Prepended to every key this wrapper records. It is empty unless a parent supplies one or
       * rebinds it.
       */
      private String prefix;
      /**
       * Possibly shared with a parent wrapper, which is how nested edits reach one map.
       */
      private Map<String, Object> updates;
   }
   
   /**
    * Flat wrapper for an id and an array of credentials. create sets no fields, so both start at
    * the binding class's own values.
    */
   public static class ADDomainAuxiliaryAccountSpecClient {
      public ADDomainAuxiliaryAccountSpecClient() {
         this(create(), null, null);
      }
   
      public ADDomainAuxiliaryAccountSpecClient(ADDomainAuxiliaryAccountSpec vlsi) {
         this(vlsi, null, null);
      }
   
      public ADDomainAuxiliaryAccountSpecClient(ADDomainAuxiliaryAccountSpec vlsi, String prefix, Map<String, Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public static ADDomainAuxiliaryAccountSpec create() {
         return new ADDomainAuxiliaryAccountSpec();
      }
   
      public void setUpdates(Map<String, Object> updates) {
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public ADDomainAuxiliaryAccountSpec getVlsi() {
         return vlsi;
      }
   
      public ADDomainId getId() {
         return vlsi.id;
      }
   
      public void setId(ADDomainId id) {
         vlsi.id = id;
         updates.put(prefix + "id", vlsi.id);
      }
   
      /**
       * Copies the array into a read-only list, so writes to the returned list cannot change the
       * wrapped object. A null array reads as empty.
       */
      public List<ServiceAccountCredentials> getAuxiliaryAccounts() {
         if (vlsi.auxiliaryAccounts == null) {
            return Collections.emptyList();
         }
         List<ServiceAccountCredentials> list = new ArrayList<ServiceAccountCredentials>();
         for (ServiceAccountCredentials x : vlsi.auxiliaryAccounts) {
            list.add(x);
         }
         return Collections.unmodifiableList(list);
      }
   
      /**
       * Builds a new array from the list, so removing items from the list later does not change
       * the stored array. The credential objects themselves are shared, not cloned. An empty list
       * is stored and recorded as null.
       */
      public void setAuxiliaryAccounts(List<ServiceAccountCredentials> list) {
         if (list == null || list.size() == 0) {
            vlsi.auxiliaryAccounts = null;
         } else {
            vlsi.auxiliaryAccounts = new ServiceAccountCredentials[list.size()];
            int index = 0;
            for (ServiceAccountCredentials x : list) {
               vlsi.auxiliaryAccounts[index++] = x;
            }
         }
         updates.put(prefix + "auxiliaryAccounts", vlsi.auxiliaryAccounts);
      }
   
      private ADDomainAuxiliaryAccountSpec vlsi;
      private String prefix;
      private Map<String, Object> updates;
   }
   
   /**
    * Flat wrapper for an array of update entries. Its list handling matches the spec wrapper
    * above, with AuxiliaryAccountUpdateData elements.
    */
   public static class ADDomainAuxiliaryAccountUpdateSpecClient {
      public ADDomainAuxiliaryAccountUpdateSpecClient() {
         this(create(), null, null);
      }
   
      public ADDomainAuxiliaryAccountUpdateSpecClient(ADDomainAuxiliaryAccountUpdateSpec vlsi) {
         this(vlsi, null, null);
      }
   
      public ADDomainAuxiliaryAccountUpdateSpecClient(ADDomainAuxiliaryAccountUpdateSpec vlsi, String prefix, Map<String, Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public static ADDomainAuxiliaryAccountUpdateSpec create() {
         return new ADDomainAuxiliaryAccountUpdateSpec();
      }
   
      public void setUpdates(Map<String, Object> updates) {
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public ADDomainAuxiliaryAccountUpdateSpec getVlsi() {
         return vlsi;
      }
   
      public List<AuxiliaryAccountUpdateData> getAuxiliaryAccounts() {
         if (vlsi.auxiliaryAccounts == null) {
            return Collections.emptyList();
         }
         List<AuxiliaryAccountUpdateData> list = new ArrayList<AuxiliaryAccountUpdateData>();
         for (AuxiliaryAccountUpdateData x : vlsi.auxiliaryAccounts) {
            list.add(x);
         }
         return Collections.unmodifiableList(list);
      }
   
      /**
       * An empty list stores null. Otherwise the entries are copied in list order into a new
       * array, and the array is recorded under prefix + "auxiliaryAccounts".
       */
      public void setAuxiliaryAccounts(List<AuxiliaryAccountUpdateData> list) {
         if (list == null || list.size() == 0) {
            vlsi.auxiliaryAccounts = null;
         } else {
            vlsi.auxiliaryAccounts = new AuxiliaryAccountUpdateData[list.size()];
            int index = 0;
            for (AuxiliaryAccountUpdateData x : list) {
               vlsi.auxiliaryAccounts[index++] = x;
            }
         }
         updates.put(prefix + "auxiliaryAccounts", vlsi.auxiliaryAccounts);
      }
   
      private ADDomainAuxiliaryAccountUpdateSpec vlsi;
      private String prefix;
      private Map<String, Object> updates;
   }
   
   /**
    * create fills only primaryAccount, so on a fresh instance getAdDomainAdvancedSettings returns
    * null until one of its setters supplies an object. dnsName, netBiosName, domainType and
    * auxiliaryAccounts have getters only in this wrapper, so nothing here records changes to them.
    */
   public static class ADDomainInfoClient {
      public ADDomainInfoClient() {
         this(create(), null, null);
      }
   
      public ADDomainInfoClient(ADDomainInfo vlsi) {
         this(vlsi, null, null);
      }
   
      public ADDomainInfoClient(ADDomainInfo vlsi, String prefix, Map<String, Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public static ADDomainInfo create() {
         ADDomainInfo vlsi = new ADDomainInfo();
         vlsi.primaryAccount = ServiceAccountCredentialsClient.create();
         return vlsi;
      }
   
      /**
       * Cached child wrappers are moved to the new map and keep their prefixes. Wrappers not built
       * yet take this.updates when they are first created, so both paths end on the same map.
       */
      public void setUpdates(Map<String, Object> updates) {
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
         if (this.wrappedPrimaryAccount != null) {
            this.wrappedPrimaryAccount.setUpdates(this.updates);
         }
         if (this.wrappedAdDomainAdvancedSettings != null) {
            this.wrappedAdDomainAdvancedSettings.setUpdates(this.updates);
         }
      }
   
      public ADDomainInfo getVlsi() {
         return vlsi;
      }
   
      public ADDomainId getId() {
         return vlsi.id;
      }
   
      /**
       * Recorded under prefix + "id". With an empty prefix the key is just "id".
       */
      public void setId(ADDomainId id) {
         vlsi.id = id;
         updates.put(prefix + "id", vlsi.id);
      }
   
      public String getDnsName() {
         return vlsi.dnsName;
      }
   
      public String getNetBiosName() {
         return vlsi.netBiosName;
      }
   
      public String getDomainType() {
         return vlsi.domainType;
      }
   
      public ServiceAccountCredentialsClient getPrimaryAccount() {
         if (vlsi.primaryAccount == null) {
            return null;
         }
         // The wrapper is cached and handed the live prefix and updates map, so edits made through
         // it record keys like "primaryAccount.username" in this object's map. setPrimaryAccount
         // clears the cache, so the next call wraps the new instance.
         if (wrappedPrimaryAccount == null) {
            wrappedPrimaryAccount = new ServiceAccountCredentialsClient(vlsi.primaryAccount, prefix + "primaryAccount.", updates);
         }
         return wrappedPrimaryAccount;
      }
   
      /**
       * Stores the raw object as given and records the whole value under one key. The cached
       * wrapper is dropped, so getPrimaryAccount wraps the new instance.
       */
      public void setPrimaryAccount(ServiceAccountCredentials primaryAccount) {
         vlsi.primaryAccount = primaryAccount;
         wrappedPrimaryAccount = null;
         updates.put(prefix + "primaryAccount", vlsi.primaryAccount);
      }
   
      /**
       * Shares this object's updates map with the given wrapper, so its later edits are recorded
       * here, under the "primaryAccount." prefix.
       */
      public void setPrimaryAccountClient(ServiceAccountCredentialsClient primaryAccount) {
         vlsi.primaryAccount = primaryAccount.getVlsi();
         updates.put(prefix + "primaryAccount", vlsi.primaryAccount);
         wrappedPrimaryAccount = primaryAccount;
         wrappedPrimaryAccount.setUpdates(updates);
         wrappedPrimaryAccount.prefix = prefix + "primaryAccount.";
      }
   
      public List<ServiceAccountCredentialsInfo> getAuxiliaryAccounts() {
         if (vlsi.auxiliaryAccounts == null) {
            return Collections.emptyList();
         }
         List<ServiceAccountCredentialsInfo> list = new ArrayList<ServiceAccountCredentialsInfo>();
         for (ServiceAccountCredentialsInfo x : vlsi.auxiliaryAccounts) {
            list.add(x);
         }
         return Collections.unmodifiableList(list);
      }
   
      /**
       * Cached like the primary account wrapper. With an empty prefix,
       * getAdDomainAdvancedSettings().setPort(1000) records "adDomainAdvancedSettings.port".
       * Returns null while the field is null, so callers must set it before editing through a
       * wrapper.
       */
      public ADDomainAdvancedSettingsClient getAdDomainAdvancedSettings() {
         if (vlsi.adDomainAdvancedSettings == null) {
            return null;
         }
         if (wrappedAdDomainAdvancedSettings == null) {
            wrappedAdDomainAdvancedSettings = new ADDomainAdvancedSettingsClient(vlsi.adDomainAdvancedSettings, prefix + "adDomainAdvancedSettings.", updates);
         }
         return wrappedAdDomainAdvancedSettings;
      }
   
      /**
       * Records the whole object under one key and drops the cached wrapper. Later edits through
       * the next wrapper add dotted keys beside that entry rather than replacing it.
       */
      public void setAdDomainAdvancedSettings(ADDomainAdvancedSettings adDomainAdvancedSettings) {
         vlsi.adDomainAdvancedSettings = adDomainAdvancedSettings;
         wrappedAdDomainAdvancedSettings = null;
         updates.put(prefix + "adDomainAdvancedSettings", vlsi.adDomainAdvancedSettings);
      }
   
      /**
       * The whole object is recorded before the wrapper is rebound. The wrapper's old map stops
       * receiving its edits, and its prefix is overwritten. A null argument throws at getVlsi
       * before any field changes.
       */
      public void setAdDomainAdvancedSettingsClient(ADDomainAdvancedSettingsClient adDomainAdvancedSettings) {
         vlsi.adDomainAdvancedSettings = adDomainAdvancedSettings.getVlsi();
         updates.put(prefix + "adDomainAdvancedSettings", vlsi.adDomainAdvancedSettings);
         wrappedAdDomainAdvancedSettings = adDomainAdvancedSettings;
         wrappedAdDomainAdvancedSettings.setUpdates(updates);
         wrappedAdDomainAdvancedSettings.prefix = prefix + "adDomainAdvancedSettings.";
      }
   
      private ADDomainInfo vlsi;
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Both caches stay null until the first getter call or a ...Client setter. They are cleared
       * only by the raw-object setters, so replacing the field through getVlsi leaves a cached
       * wrapper pointing at the old object.
       */
      private ServiceAccountCredentialsClient wrappedPrimaryAccount = null;
      private ADDomainAdvancedSettingsClient wrappedAdDomainAdvancedSettings = null;
   }
   
   /**
    * create fills both the primary account and the advanced settings, so on a fresh instance both
    * getters return wrappers and not null. Unlike the info wrapper, the DNS and NetBIOS names here
    * have setters.
    */
   public static class ADDomainSpecClient {
      public ADDomainSpecClient() {
         this(create(), null, null);
      }
   
      public ADDomainSpecClient(ADDomainSpec vlsi) {
         this(vlsi, null, null);
      }
   
      public ADDomainSpecClient(ADDomainSpec vlsi, String prefix, Map<String, Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public static ADDomainSpec create() {
         ADDomainSpec vlsi = new ADDomainSpec();
         vlsi.primaryAccount = ServiceAccountCredentialsClient.create();
         vlsi.adDomainAdvancedSettings = ADDomainAdvancedSettingsClient.create();
         return vlsi;
      }
   
      /**
       * Rebinds the map on any cached children, as in the info wrapper, so edits made through them
       * move to the new map together with this wrapper's own.
       */
      public void setUpdates(Map<String, Object> updates) {
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
         if (this.wrappedPrimaryAccount != null) {
            this.wrappedPrimaryAccount.setUpdates(this.updates);
         }
         if (this.wrappedAdDomainAdvancedSettings != null) {
            this.wrappedAdDomainAdvancedSettings.setUpdates(this.updates);
         }
      }
   
      public ADDomainSpec getVlsi() {
         return vlsi;
      }
   
      public String getDnsName() {
         return vlsi.dnsName;
      }
   
      /**
       * With an empty prefix, setDnsName records "dnsName" mapped to the given string. null is
       * stored and recorded as is.
       */
      public void setDnsName(String dnsName) {
         vlsi.dnsName = dnsName;
         updates.put(prefix + "dnsName", vlsi.dnsName);
      }
   
      public String getNetBiosName() {
         return vlsi.netBiosName;
      }
   
      public void setNetBiosName(String netBiosName) {
         vlsi.netBiosName = netBiosName;
         updates.put(prefix + "netBiosName", vlsi.netBiosName);
      }
   
      /**
       * Returns the same cached wrapper on repeated calls, built with prefix + "primaryAccount.".
       * Its setters therefore record "primaryAccount.username" or "primaryAccount.password" when
       * this wrapper's prefix is empty.
       */
      public ServiceAccountCredentialsClient getPrimaryAccount() {
         if (vlsi.primaryAccount == null) {
            return null;
         }
         if (wrappedPrimaryAccount == null) {
            wrappedPrimaryAccount = new ServiceAccountCredentialsClient(vlsi.primaryAccount, prefix + "primaryAccount.", updates);
         }
         return wrappedPrimaryAccount;
      }
   
      /**
       * Records the raw object under "primaryAccount" and clears the cache, so the next
       * getPrimaryAccount wraps the new object.
       */
      public void setPrimaryAccount(ServiceAccountCredentials primaryAccount) {
         vlsi.primaryAccount = primaryAccount;
         wrappedPrimaryAccount = null;
         updates.put(prefix + "primaryAccount", vlsi.primaryAccount);
      }
   
      /**
       * Records the object first, then moves the given wrapper onto this map and prefix. Edits
       * made earlier through that wrapper stay in its former map.
       */
      public void setPrimaryAccountClient(ServiceAccountCredentialsClient primaryAccount) {
         vlsi.primaryAccount = primaryAccount.getVlsi();
         updates.put(prefix + "primaryAccount", vlsi.primaryAccount);
         wrappedPrimaryAccount = primaryAccount;
         wrappedPrimaryAccount.setUpdates(updates);
         wrappedPrimaryAccount.prefix = prefix + "primaryAccount.";
      }
   
      public ADDomainAdvancedSettingsClient getAdDomainAdvancedSettings() {
         if (vlsi.adDomainAdvancedSettings == null) {
            return null;
         }
         if (wrappedAdDomainAdvancedSettings == null) {
            wrappedAdDomainAdvancedSettings = new ADDomainAdvancedSettingsClient(vlsi.adDomainAdvancedSettings, prefix + "adDomainAdvancedSettings.", updates);
         }
         return wrappedAdDomainAdvancedSettings;
      }
   
      public void setAdDomainAdvancedSettings(ADDomainAdvancedSettings adDomainAdvancedSettings) {
         vlsi.adDomainAdvancedSettings = adDomainAdvancedSettings;
         wrappedAdDomainAdvancedSettings = null;
         updates.put(prefix + "adDomainAdvancedSettings", vlsi.adDomainAdvancedSettings);
      }
   
      public void setAdDomainAdvancedSettingsClient(ADDomainAdvancedSettingsClient adDomainAdvancedSettings) {
         vlsi.adDomainAdvancedSettings = adDomainAdvancedSettings.getVlsi();
         updates.put(prefix + "adDomainAdvancedSettings", vlsi.adDomainAdvancedSettings);
         wrappedAdDomainAdvancedSettings = adDomainAdvancedSettings;
         wrappedAdDomainAdvancedSettings.setUpdates(updates);
         wrappedAdDomainAdvancedSettings.prefix = prefix + "adDomainAdvancedSettings.";
      }
   
      private ADDomainSpec vlsi;
      private String prefix;
      private Map<String, Object> updates;
      private ServiceAccountCredentialsClient wrappedPrimaryAccount = null;
      private ADDomainAdvancedSettingsClient wrappedAdDomainAdvancedSettings = null;
   }
   
   /**
    * Flat wrapper holding an id and a password, with no nested wrappers. setUpdates only replaces
    * its own map.
    */
   public static class AuxiliaryAccountUpdateDataClient {
      public AuxiliaryAccountUpdateDataClient() {
         this(create(), null, null);
      }
   
      public AuxiliaryAccountUpdateDataClient(AuxiliaryAccountUpdateData vlsi) {
         this(vlsi, null, null);
      }
   
      public AuxiliaryAccountUpdateDataClient(AuxiliaryAccountUpdateData vlsi, String prefix, Map<String, Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public static AuxiliaryAccountUpdateData create() {
         return new AuxiliaryAccountUpdateData();
      }
   
      public void setUpdates(Map<String, Object> updates) {
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public AuxiliaryAccountUpdateData getVlsi() {
         return vlsi;
      }
   
      public ServiceAccountCredentialsId getId() {
         return vlsi.id;
      }
   
      public void setId(ServiceAccountCredentialsId id) {
         vlsi.id = id;
         updates.put(prefix + "id", vlsi.id);
      }
   
      public SecureString getPassword() {
         return vlsi.password;
      }
   
      /**
       * The SecureString reference is stored in both the object and the map, so the map entry is
       * the same instance the object holds.
       */
      public void setPassword(SecureString password) {
         vlsi.password = password;
         updates.put(prefix + "password", vlsi.password);
      }
   
      private AuxiliaryAccountUpdateData vlsi;
      private String prefix;
      private Map<String, Object> updates;
   }
   
   /**
    * Leaf wrapper that parents create with a dotted prefix. Under a parent with prefix "x.",
    * setUsername records "x.primaryAccount.username".
    */
   public static class ServiceAccountCredentialsClient {
      public ServiceAccountCredentialsClient() {
         this(create(), null, null);
      }
   
      public ServiceAccountCredentialsClient(ServiceAccountCredentials vlsi) {
         this(vlsi, null, null);
      }
   
      /**
       * Stores prefix and map as given, null-defaulted. Parents can later overwrite the prefix
       * directly and swap the map through setUpdates.
       */
      public ServiceAccountCredentialsClient(ServiceAccountCredentials vlsi, String prefix, Map<String, Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public static ServiceAccountCredentials create() {
         return new ServiceAccountCredentials();
      }
   
      public void setUpdates(Map<String, Object> updates) {
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public ServiceAccountCredentials getVlsi() {
         return vlsi;
      }
   
      public String getUsername() {
         return vlsi.username;
      }
   
      /**
       * Writes the field and records it under prefix + "username". A null username is stored and
       * recorded.
       */
      public void setUsername(String username) {
         vlsi.username = username;
         updates.put(prefix + "username", vlsi.username);
      }
   
      public SecureString getPassword() {
         return vlsi.password;
      }
   
      public void setPassword(SecureString password) {
         vlsi.password = password;
         updates.put(prefix + "password", vlsi.password);
      }
   
      private ServiceAccountCredentials vlsi;
      private String prefix;
      private Map<String, Object> updates;
   }
   
   /**
    * create fills serviceAccountCredentials, so on a fresh instance getServiceAccountCredentials
    * returns a wrapper and not null.
    */
   public static class ServiceAccountCredentialsInfoClient {
      public ServiceAccountCredentialsInfoClient() {
         this(create(), null, null);
      }
   
      public ServiceAccountCredentialsInfoClient(ServiceAccountCredentialsInfo vlsi) {
         this(vlsi, null, null);
      }
   
      public ServiceAccountCredentialsInfoClient(ServiceAccountCredentialsInfo vlsi, String prefix, Map<String, Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null) ? "" : prefix;
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
      }
   
      public static ServiceAccountCredentialsInfo create() {
         ServiceAccountCredentialsInfo vlsi = new ServiceAccountCredentialsInfo();
         vlsi.serviceAccountCredentials = ServiceAccountCredentialsClient.create();
         return vlsi;
      }
   
      /**
       * A cached credentials wrapper is moved to the new map and keeps its
       * "serviceAccountCredentials." prefix.
       */
      public void setUpdates(Map<String, Object> updates) {
         this.updates = (updates == null) ? new HashMap<String, Object>() : updates;
         if (this.wrappedServiceAccountCredentials != null) {
            this.wrappedServiceAccountCredentials.setUpdates(this.updates);
         }
      }
   
      public ServiceAccountCredentialsInfo getVlsi() {
         return vlsi;
      }
   
      public ServiceAccountCredentialsId getId() {
         return vlsi.id;
      }
   
      /**
       * Records the id under prefix + "id", separate from any keys the nested credentials wrapper
       * records.
       */
      public void setId(ServiceAccountCredentialsId id) {
         vlsi.id = id;
         updates.put(prefix + "id", vlsi.id);
      }
   
      /**
       * Cached wrapper with keys under "serviceAccountCredentials.". setServiceAccountCredentials
       * clears this cache.
       */
      public ServiceAccountCredentialsClient getServiceAccountCredentials() {
         if (vlsi.serviceAccountCredentials == null) {
            return null;
         }
         if (wrappedServiceAccountCredentials == null) {
            wrappedServiceAccountCredentials = new ServiceAccountCredentialsClient(vlsi.serviceAccountCredentials, prefix + "serviceAccountCredentials.", updates);
         }
         return wrappedServiceAccountCredentials;
      }
   
      /**
       * Records the raw object as a single entry and drops the cached wrapper, so the next getter
       * wraps the new object with the nested prefix.
       */
      public void setServiceAccountCredentials(ServiceAccountCredentials serviceAccountCredentials) {
         vlsi.serviceAccountCredentials = serviceAccountCredentials;
         wrappedServiceAccountCredentials = null;
         updates.put(prefix + "serviceAccountCredentials", vlsi.serviceAccountCredentials);
      }
   
      /**
       * Rebinds the given wrapper to this map and the "serviceAccountCredentials." prefix.
       */
      public void setServiceAccountCredentialsClient(ServiceAccountCredentialsClient serviceAccountCredentials) {
         vlsi.serviceAccountCredentials = serviceAccountCredentials.getVlsi();
         updates.put(prefix + "serviceAccountCredentials", vlsi.serviceAccountCredentials);
         wrappedServiceAccountCredentials = serviceAccountCredentials;
         wrappedServiceAccountCredentials.setUpdates(updates);
         wrappedServiceAccountCredentials.prefix = prefix + "serviceAccountCredentials.";
      }
   
      private ServiceAccountCredentialsInfo vlsi;
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Null until the first getter call or setServiceAccountCredentialsClient. It is reset to
       * null by setServiceAccountCredentials.
       */
      private ServiceAccountCredentialsClient wrappedServiceAccountCredentials = null;
   }
}
