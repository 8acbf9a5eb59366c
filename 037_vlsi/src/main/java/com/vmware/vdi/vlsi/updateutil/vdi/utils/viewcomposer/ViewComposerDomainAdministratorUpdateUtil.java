package com.vmware.vdi.vlsi.updateutil.vdi.utils.viewcomposer;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.utils.viewcomposer.ViewComposerDomainAdministrator;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Not to be used moving forward.
 *
 * @deprecated
 */
@Deprecated
public class ViewComposerDomainAdministratorUpdateUtil {


   /**
    * Not to be used moving forward.
    *
    * @deprecated
    */
   @Deprecated
   public static class DomainAdministratorBaseUpdateUtil {

      private String              prefix  = null;

      private Map<String, Object> updates = null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object
       *           under target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public DomainAdministratorBaseUpdateUtil(String prefix,
            Map<String, Object> updates) {
         // A null prefix becomes "", and any given prefix must end with "." because names are
         // joined to it directly.
         this.prefix = prefix == null ? "" : prefix;
         // The caller's Map is written to directly. A null map gets a private map that nothing
         // outside can read.
         this.updates = updates == null ? new HashMap<String, Object>()
               : updates;
      }

      /**
       * Sets a value (or clears a value) for
       * DomainAdministratorBase.getUserName().
       *
       * @param userName String to be associated.
       */
      public void setUserName(String userName) {
         updates.put(prefix + "userName", userName);
      }

      /**
       * Sets a value (or clears a value) for
       * DomainAdministratorBase.getPassword().
       *
       * @param password SecureString to be associated.
       */
      public void setPassword(SecureString password) {
         // The SecureString is placed in the Map as is, so the password stays in the Map for as
         // long as the Map is kept.
         updates.put(prefix + "password", password);
      }

   }

   /**
    * Not to be used moving forward.
    *
    * @deprecated
    */
   @Deprecated
   public static class ViewComposerDomainAdministratorSpecUpdateUtil {

      private String                          prefix          = null;

      private Map<String, Object>             updates         = null;

      private DomainAdministratorBaseUpdateUtil baseUpdateUtil = null;

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object
       *           under target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public ViewComposerDomainAdministratorSpecUpdateUtil(String prefix,
            Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>()
               : updates;
      }

      /**
       * Returns a nested object UpdateUtil for
       * ViewComposerDomainAdministratorSpec.
       *
       * @return the DomainAdministratorBaseUpdateUtil for object
       *         DomainAdministratorBase.
       */
      public DomainAdministratorBaseUpdateUtil getBaseUpdateUtil() {
         // The base helper is created lazily and cached, and it writes keys such as
         // "base.userName" into this same Map.
         if (baseUpdateUtil == null) {
            baseUpdateUtil = new DomainAdministratorBaseUpdateUtil(prefix
                  + "base.", updates);
         }
         return baseUpdateUtil;
      }

      /**
       * Sets a value (or clears a value) for
       * ViewComposerDomainAdministratorSpec.getBase().
       *
       * @param base DomainAdministratorBase to be associated.
       */
      public void setBase(ViewComposerDomainAdministrator.DomainAdministratorBase base) {
         // This key and the nested "base." keys can coexist in the Map, and the shown code does
         // not reconcile them.
         updates.put(prefix + "base", base);
      }

   }

   /**
    * Not to be used moving forward.
    *
    * @deprecated
    */
   @Deprecated
   public static class ViewComposerDomainAdministratorInfoUpdateUtil {

      private String                          prefix          = null;

      private Map<String, Object>             updates         = null;

      private DomainAdministratorBaseUpdateUtil baseUpdateUtil = null;

      /**
       * Instantiates this UpdateUtil creating an internal update.
       */
      public ViewComposerDomainAdministratorInfoUpdateUtil() {
         // With no arguments the prefix is "" and the Map is private, so the only way to read the
         // updates back is getUpdateMap.
         this(null, null);
      }

      /**
       * Instantiates this UpdateUtil with prefix and update Map.
       *
       * @param prefix the prefix used for path of properties for this object
       *           under target object graph.
       * @param updates the Map backing this UpdateUtil.
       */
      public ViewComposerDomainAdministratorInfoUpdateUtil(String prefix,
            Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>()
               : updates;
      }

      /**
       * Retrieves the update map.
       *
       * @return the update map, MapEntry[].
       */
      public MapEntry[] getUpdateMap() {
         // The shared Map is converted to MapEntry[] through UpdateUtil. Any helper built from
         // this one contributes its keys.
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * Returns a nested object UpdateUtil for
       * ViewComposerDomainAdministratorInfo.
       *
       * @return the DomainAdministratorBaseUpdateUtil for object
       *         DomainAdministratorBase.
       */
      public DomainAdministratorBaseUpdateUtil getBaseUpdateUtil() {
         // The helper is created on first use and then reused, sharing this object's prefix and
         // Map.
         if (baseUpdateUtil == null) {
            baseUpdateUtil = new DomainAdministratorBaseUpdateUtil(prefix
                  + "base.", updates);
         }
         return baseUpdateUtil;
      }

      /**
       * Sets a value (or clears a value) for
       * ViewComposerDomainAdministratorInfo.getBase().
       *
       * @param base DomainAdministratorBase to be associated.
       */
      public void setBase(ViewComposerDomainAdministrator.DomainAdministratorBase base) {
         updates.put(prefix + "base", base);
      }

   }

}
