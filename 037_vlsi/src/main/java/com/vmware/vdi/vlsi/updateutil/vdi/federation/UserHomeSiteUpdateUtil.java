/*
 * Records pending field changes for user home site objects as entries in a map whose keys are a
 * prefix plus a field name. Every builder here writes into a map that is either passed in or
 * created when the builder is constructed, so a parent and the child builder it hands out share
 * one map, and the child's keys nest under the parent's, such as "base.". Three of the builders
 * hold only a prefix and a map and record no fields themselves.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.federation.UserHomeSite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHomeSiteUpdateUtil {
   public static class UserHomeSitesSpecUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public UserHomeSitesSpecUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         // A null map is replaced by a new private map. Passing the same map to several builders
         // is what collects their changes in one place.
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Sets the corresponding field in the UserHomeSitesSpec
       *
       * @param allowUpdate the new value for 'allowUpdate'
       *
       * @see UserHomeSitesSpec#getAllowUpdate
       */
      public void setAllowUpdate(Boolean allowUpdate) {
         updates.put(prefix + "allowUpdate", allowUpdate);
      }

      /**
       * Sets the corresponding field in the UserHomeSitesSpec
       *
       * @param bases the new value for 'bases'
       *
       * @see UserHomeSitesSpec#getBases
       */
      public void setBases(List<UserHomeSite.UserHomeSiteBase> bases) {
         // A null list and an empty list both end up as null, so either one records "bases" ->
         // null rather than a zero-length array.
         UserHomeSite.UserHomeSiteBase[] arrBases = bases != null && bases.size() != 0 ? new UserHomeSite.UserHomeSiteBase[bases.size()] : null;
                 
         if (arrBases != null) {
            // Elements are copied in iteration order. The array was sized from size() just before,
            // so each element gets exactly one slot.
            int _i = 0;
            for (UserHomeSite.UserHomeSiteBase _e : bases) {
               arrBases[_i] = _e;
               _i++;
            }
         }

         updates.put(prefix + "bases", arrBases);
      }

      /**
       * Sets the corresponding field in the UserHomeSitesSpec
       *
       * @param bases the new value for 'bases'
       *
       * @see UserHomeSitesSpec#getBases
       */
      public void setBases(UserHomeSite.UserHomeSiteBase[] bases) {
         // The array is stored as given, without the empty-to-null step of the list overload. An
         // empty array therefore stays an empty array.
         updates.put(prefix + "bases", bases);
      }
   }

   public static class UserHomeSiteInfoUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;
      private UserHomeSiteBaseUpdateUtil baseUpdateUtil = null;

      public UserHomeSiteInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * The child is created once, on first call, and then reused. Its prefix extends this one, so
       * with prefix "spec." it writes keys such as "spec.base.<field>" into the shared map.
       */
      public UserHomeSiteBaseUpdateUtil getBaseUpdateUtil() {
         if (baseUpdateUtil == null) {
            baseUpdateUtil = new UserHomeSiteBaseUpdateUtil(prefix + "base.", updates);
         }
         return baseUpdateUtil;
      }

      /**
       * Sets the corresponding field in the UserHomeSiteInfo
       *
       * @param base the new value for 'base'
       *
       * @see UserHomeSiteInfo#getBase
       */
      public void setBase(UserHomeSite.UserHomeSiteBase base) {
         // Setting the whole base puts one value under "base". Fields set through the child
         // builder go under separate "base."-prefixed keys, so both kinds of entry can sit in the
         // map together.
         updates.put(prefix + "base", base);
      }
   }

   public static class UserHomeSiteBaseUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public UserHomeSiteBaseUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   public static class UserHomeSiteResolutionInfoUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public UserHomeSiteResolutionInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   public static class UserHomeSiteResolutionDataUpdateUtil {
      private Map<String, Object> updates;
      private String prefix;

      public UserHomeSiteResolutionDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }
}
