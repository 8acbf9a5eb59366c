/*
 * Collects edits to an application pool as dotted-path entries and sends them in one update call
 * addressed by the pool's id. ApplicationInfoClient owns one update map and shares it with two
 * child wrappers: getData gives an ApplicationDataClient with prefix "data.", and getExecutionData
 * gives an ApplicationExecutionDataClient with prefix "executionData.". For example,
 * getData().setDisplayName("Calc") and getExecutionData().setArgs("-x") leave the map
 * {"data.displayName": "Calc", "executionData.args": "-x"}. The static update then converts that
 * map with ClientUtils.getUpdates and passes both entries, with the id, to Application.update.
 */
package com.vmware.vdi.vlsi.client.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.client.utils.ClientUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrappers that edit application pools field by field; update sends only what was set.
 */
public class ApplicationClient
{
   /**
    * Sends the edits recorded by the wrapper, addressed by the id of the wrapped record; a
    * wrapper with no recorded edit sends nothing.
    */
   public static void update(final Application vlsi, final ApplicationInfoClient client) {
      // No recorded edit means no remote call. The map is not cleared after sending, so a repeat
      // call sends the same entries again.
      if (!client.updates.isEmpty()) {
         final MapEntry[] vlsiUpdates = ClientUtils.getUpdates(client.updates);
         // The id selects the target and is never in the map, so it is not sent as a change.
         vlsi.update(client.vlsi.id, vlsiUpdates);
      }
   }

   /**
    * Wraps an application record; edits go under "data." and "executionData.".
    */
   public static class ApplicationInfoClient
   {
      private Application.ApplicationInfo vlsi;
      private String prefix;
      /**
       * Both child wrappers share this map by reference, so edits from either one land here. Each
       * key holds the last value set.
       */
      private Map<String,Object> updates;

      /**
       * Both cached children are built on first request and never reset. Each keeps editing the
       * object present at that time, even if the record's field is later replaced through getVlsi.
       */
      private ApplicationDataClient
            wrappedData = null;

      private ApplicationExecutionDataClient
            wrappedExecutionData = null;

      public ApplicationInfoClient() {
         this(create(), null, null);
      }

      public ApplicationInfoClient(final Application.ApplicationInfo vlsi) {
         this(vlsi, null, null);
      }

      public ApplicationInfoClient(final Application.ApplicationInfo vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         // Null inputs become an empty prefix and a new map, so top-level keys carry only the
         // child prefixes.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Application.ApplicationInfo create() {
         return new Application.ApplicationInfo();
      }

      public void setUpdates(final Map<String,Object> updates) {
         // Both children must be handed the new map. A child left on the old map would record
         // edits that update never sends.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
         if (this.wrappedData != null) {
            this.wrappedData.setUpdates(this.updates);
         }
         if (this.wrappedExecutionData != null) {
            this.wrappedExecutionData.setUpdates(this.updates);
         }
      }

      public Application.ApplicationInfo getVlsi() {
         return this.vlsi;
      }

      public void update(final Application vlsi) {
         ApplicationClient.update(vlsi, this);
      }

      public ApplicationId getId() {
         return this.vlsi.id;
      }

      /**
       * Null while data is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "data.".
       */
      public ApplicationDataClient getData() {
         // Null is returned instead of creating data, so a record without data stays without it
         // and callers must check before using setters.
         if (this.vlsi.data == null) {
            return null;
         }
         if (this.wrappedData == null) {
            this.wrappedData =
                  new ApplicationDataClient(this.vlsi.data, prefix+"data.", updates);
         }
         return this.wrappedData;
      }

      /**
       * Null while executionData is unset; otherwise one cached wrapper whose edits go into this
       * object's update map under "executionData.".
       */
      public ApplicationExecutionDataClient getExecutionData() {
         if (this.vlsi.executionData == null) {
            // Same rule as getData: nothing is created here. The two children are independent, so
            // one may be null while the other is not.
            return null;
         }
         if (this.wrappedExecutionData == null) {
            this.wrappedExecutionData =
                  new ApplicationExecutionDataClient(this.vlsi.executionData, prefix+"executionData.", updates);
         }
         return this.wrappedExecutionData;
      }
   }

   /**
    * Wraps the names and description of an application.
    */
   public static class ApplicationDataClient
   {
      private Application.ApplicationData vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public ApplicationDataClient() {
         this(create(), null, null);
      }

      public ApplicationDataClient(final Application.ApplicationData vlsi) {
         this(vlsi, null, null);
      }

      public ApplicationDataClient(final Application.ApplicationData vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         // A standalone data wrapper gets its own map. Only a map passed in by the parent or
         // through setUpdates connects its edits to an update call.
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Application.ApplicationData create() {
         return new Application.ApplicationData();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Application.ApplicationData getVlsi() {
         return this.vlsi;
      }

      public String getDisplayName() {
         return this.vlsi.displayName;
      }

      public void setDisplayName(final String displayName) {
         this.vlsi.displayName = displayName;
         // The record is changed before the entry is added, and the entry takes the stored value,
         // so the record and the map agree.
         this.updates.put(prefix+"displayName", this.vlsi.displayName);
      }

      public String getDescription() {
         return this.vlsi.description;
      }

      public void setDescription(final String description) {
         this.vlsi.description = description;
         this.updates.put(prefix+"description", this.vlsi.description);
      }
   }

   /**
    * Wraps how an application is started on its hosts.
    */
   public static class ApplicationExecutionDataClient
   {
      private Application.ApplicationExecutionData vlsi;
      private String prefix;
      private Map<String,Object> updates;

      public ApplicationExecutionDataClient() {
         this(create(), null, null);
      }

      public ApplicationExecutionDataClient(final Application.ApplicationExecutionData vlsi) {
         this(vlsi, null, null);
      }

      public ApplicationExecutionDataClient(final Application.ApplicationExecutionData vlsi,
            final String prefix, final Map<String,Object> updates) {
         this.vlsi = vlsi;
         this.prefix = (prefix == null ? "" : prefix);
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public static Application.ApplicationExecutionData create() {
         return new Application.ApplicationExecutionData();
      }

      public void setUpdates(final Map<String,Object> updates) {
         this.updates = (updates == null ? new HashMap<String,Object>() : updates);
      }

      public Application.ApplicationExecutionData getVlsi() {
         return this.vlsi;
      }

      public String getExecutablePath() {
         return this.vlsi.executablePath;
      }

      public void setExecutablePath(final String executablePath) {
         this.vlsi.executablePath = executablePath;
         // Paths are recorded as given; nothing here checks or changes the string.
         this.updates.put(prefix+"executablePath", this.vlsi.executablePath);
      }

      public String getVersion() {
         return this.vlsi.version;
      }

      public void setVersion(final String version) {
         this.vlsi.version = version;
         this.updates.put(prefix+"version", this.vlsi.version);
      }

      public String getPublisher() {
         return this.vlsi.publisher;
      }

      public void setPublisher(final String publisher) {
         this.vlsi.publisher = publisher;
         this.updates.put(prefix+"publisher", this.vlsi.publisher);
      }

      public String getStartFolder() {
         return this.vlsi.startFolder;
      }

      public void setStartFolder(final String startFolder) {
         this.vlsi.startFolder = startFolder;
         this.updates.put(prefix+"startFolder", this.vlsi.startFolder);
      }

      public String getArgs() {
         return this.vlsi.args;
      }

      public void setArgs(final String args) {
         this.vlsi.args = args;
         // Calling setArgs(null) still adds an entry, mapping "executionData.args" to null.
         this.updates.put(prefix+"args", this.vlsi.args);
      }
   }
}
