package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.adam.AdamEntityManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdminUiPref;
import com.vmware.vdi.common.winauth.WinAuthException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * The logged-in administrator's admin UI preferences (the console's column customization), kept
 * in the directory in one entry per administrator, named by the administrator's SID.
 */
public class AdminUiPrefManager {

   /** The name under which the console's preference data is kept in the entry. */
   private static final String PREFERENCE = "columnCustomization";

   private static final AdminUiPrefManager instance = new AdminUiPrefManager();

   private final Store store = new Store();

   public static AdminUiPrefManager getInstance() {
      return instance;
   }

   private AdminUiPrefManager() {
   }

   /** Stores the data as the administrator's preferences, replacing earlier ones. */
   public void updatePreference(VDIContext ctx, String data) throws WinAuthException, ADAMServerException {
      // The SID is both the entity id and the source of the entry's DN.
      String sid = ctx.getUserContext().getUserSID();
      AdminUiPref pref = store.getById(ctx, sid);
      // With no entry yet, a new one is built with its DN from the store and an empty map.
      boolean create = pref == null;
      if (create) {
         pref = new AdminUiPref(store.getDN(ctx, sid), null);
         pref.setNameValuePairs(new HashMap<String, String>());
      }
      // Set on every call because getEntityId reads it and deserialize does not fill it in.
      pref.setUserSid(sid);
      // Only this name's value is replaced. Other pairs in the entry are kept and written back.
      pref.getNameValuePairs().put(PREFERENCE, data);
      if (create) {
         store.create(ctx, pref);
      } else {
         store.update(ctx, pref);
      }
   }

   /** @return the administrator's stored preferences, or null when none are stored */
   public String getPreference(VDIContext ctx) throws WinAuthException, ADAMServerException {
      AdminUiPref pref = store.getById(ctx, ctx.getUserContext().getUserSID());
      // Null also when the entry exists but has no pair under this name.
      return pref == null ? null : pref.getNameValuePairs().get(PREFERENCE);
   }

   /** The preference entries under the directory's properties. */
   private static final class Store extends AdamEntityManager<AdminUiPref> {

      @Override
      protected String getRootDir(VDIContext ctx) {
         return ctx.getAdminUiPrefBaseDN();
      }

      @Override
      protected List<String> getObjectClass() {
         return Arrays.asList("pae-Prop", "pae-NameValuePairs");
      }

      @Override
      protected String getEntityId(AdminUiPref pref) {
         return pref.getUserSid();
      }

      @Override
      protected Attributes serialize(AdminUiPref pref) {
         // true makes attribute IDs case-insensitive.
         BasicAttributes attributes = new BasicAttributes(true);
         addAttribute(attributes, "pae-NameValuePair", pref.getNameValuePairs());
         return attributes;
      }

      @Override
      protected AdminUiPref deserialize(Attributes attributes) throws ADAMServerException {
         // Built from the DN alone, so the user SID stays unset until updatePreference sets it.
         AdminUiPref pref = new AdminUiPref(getAttribute(attributes, ATTR_DN), null);
         Map<String, String> pairs = getNamePairAttr(attributes, "pae-NameValuePair");
         pref.setNameValuePairs(pairs);
         return pref;
      }
   }
}
