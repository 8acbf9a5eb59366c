/*
 * Gives typed access to a virtual profile policy whose values are held as named attributes by the
 * Policy base class. Each getter and setter pair reads or writes one attribute: switches go
 * through getBoolean and setBoolean, and string lists go through getSet and setSet. The attribute
 * name literal is the only link between an accessor and its stored value. defaults() supplies a
 * starting value for each of the seventeen attributes exposed here.
 */
package com.vmware.vdi.policylib.virtualprofile;

import com.vmware.vdi.policylib.Policy;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * User profile policy: roaming and synchronised paths, keys and extensions, local profile clean-up.
 */
public class VirtualProfilePolicy extends Policy {

   /**
    * The five Boolean switches are stored under names equal to their property names, and
    * defaults() uses the same names. Changing a literal here but not there separates the accessor
    * from its default.
    */
   public Boolean getLiveRoamingEnabled() {
      return getBoolean("LiveRoamingEnabled");
   }

   public void setLiveRoamingEnabled(Boolean value) {
      setBoolean("LiveRoamingEnabled", value);
   }

   public Boolean getLiveSyncEnabled() {
      return getBoolean("LiveSyncEnabled");
   }

   public void setLiveSyncEnabled(Boolean value) {
      setBoolean("LiveSyncEnabled", value);
   }

   public Boolean getLocalProfileClearAppData() {
      return getBoolean("LocalProfileClearAppData");
   }

   public void setLocalProfileClearAppData(Boolean value) {
      setBoolean("LocalProfileClearAppData", value);
   }

   public Boolean getLocalProfileClearOnLogoff() {
      return getBoolean("LocalProfileClearOnLogoff");
   }

   public void setLocalProfileClearOnLogoff(Boolean value) {
      setBoolean("LocalProfileClearOnLogoff", value);
   }

   public Boolean getLocalProfileRoamAppData() {
      return getBoolean("LocalProfileRoamAppData");
   }

   public void setLocalProfileRoamAppData(Boolean value) {
      setBoolean("LocalProfileRoamAppData", value);
   }

   /**
    * The twelve set-valued attributes follow: include and exclude lists for live roaming
    * extensions, keys and paths; include and exclude lists for live sync extensions and paths; and
    * preload and roaming profile paths.
    */
   public Set<String> getLiveRoamingExtensionExcludes() {
      return getSet("LiveRoamingExtensionExcludes");
   }

   public void setLiveRoamingExtensionExcludes(Set<String> value) {
      setSet("LiveRoamingExtensionExcludes", value);
   }

   public Set<String> getLiveRoamingExtensions() {
      return getSet("LiveRoamingExtensions");
   }

   public void setLiveRoamingExtensions(Set<String> value) {
      setSet("LiveRoamingExtensions", value);
   }

   public Set<String> getLiveRoamingKeyExcludes() {
      return getSet("LiveRoamingKeyExcludes");
   }

   public void setLiveRoamingKeyExcludes(Set<String> value) {
      setSet("LiveRoamingKeyExcludes", value);
   }

   public Set<String> getLiveRoamingKeys() {
      return getSet("LiveRoamingKeys");
   }

   public void setLiveRoamingKeys(Set<String> value) {
      setSet("LiveRoamingKeys", value);
   }

   public Set<String> getLiveRoamingPathExcludes() {
      return getSet("LiveRoamingPathExcludes");
   }

   public void setLiveRoamingPathExcludes(Set<String> value) {
      setSet("LiveRoamingPathExcludes", value);
   }

   public Set<String> getLiveRoamingPaths() {
      return getSet("LiveRoamingPaths");
   }

   public void setLiveRoamingPaths(Set<String> value) {
      setSet("LiveRoamingPaths", value);
   }

   public Set<String> getLiveSyncExtensionExcludes() {
      return getSet("LiveSyncExtensionExcludes");
   }

   public void setLiveSyncExtensionExcludes(Set<String> value) {
      setSet("LiveSyncExtensionExcludes", value);
   }

   public Set<String> getLiveSyncExtensions() {
      return getSet("LiveSyncExtensions");
   }

   public void setLiveSyncExtensions(Set<String> value) {
      setSet("LiveSyncExtensions", value);
   }

   public Set<String> getLiveSyncPathExcludes() {
      return getSet("LiveSyncPathExcludes");
   }

   public void setLiveSyncPathExcludes(Set<String> value) {
      setSet("LiveSyncPathExcludes", value);
   }

   public Set<String> getLiveSyncPaths() {
      return getSet("LiveSyncPaths");
   }

   public void setLiveSyncPaths(Set<String> value) {
      setSet("LiveSyncPaths", value);
   }

   public Set<String> getProfilePreloadPaths() {
      return getSet("ProfilePreloadPaths");
   }

   public void setProfilePreloadPaths(Set<String> value) {
      setSet("ProfilePreloadPaths", value);
   }

   public Set<String> getRoamingProfilePaths() {
      return getSet("RoamingProfilePaths");
   }

   public void setRoamingProfilePaths(Set<String> value) {
      setSet("RoamingProfilePaths", value);
   }

   /**
    * Builds a new map on each call, so a caller that changes it affects no other caller.
    * LinkedHashMap keeps the entries in the order they are put, switches first and then lists.
    */
   protected Map<String, String> defaults() {
      Map<String, String> d = new LinkedHashMap<String, String>();
      // Defaults are given as text, like the stored values: each switch starts as "false".
      d.put("LiveRoamingEnabled", "false");
      d.put("LiveSyncEnabled", "false");
      d.put("LocalProfileClearAppData", "false");
      d.put("LocalProfileClearOnLogoff", "false");
      d.put("LocalProfileRoamAppData", "false");
      // Each list attribute gets an entry holding the empty string rather than being left out of
      // the map.
      d.put("LiveRoamingExtensionExcludes", "");
      d.put("LiveRoamingExtensions", "");
      d.put("LiveRoamingKeyExcludes", "");
      d.put("LiveRoamingKeys", "");
      d.put("LiveRoamingPathExcludes", "");
      d.put("LiveRoamingPaths", "");
      d.put("LiveSyncExtensionExcludes", "");
      d.put("LiveSyncExtensions", "");
      d.put("LiveSyncPathExcludes", "");
      d.put("LiveSyncPaths", "");
      d.put("ProfilePreloadPaths", "");
      d.put("RoamingProfilePaths", "");
      return d;
   }
}
