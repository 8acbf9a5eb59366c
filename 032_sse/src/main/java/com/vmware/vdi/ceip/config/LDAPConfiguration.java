package com.vmware.vdi.ceip.config;

import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Configuration values kept in the directory: the "name=value" pairs of the pae-NameValuePair
 * attribute of CN=Common,OU=Global,OU=Properties under the root DN (settings ADAM_URL,
 * ADAM_ROOT_DN). Every read goes to the directory, so a changed value is seen on the next read; a
 * value that cannot be read gives the caller's default.
 */
public class LDAPConfiguration {

   private static final Logger log = Logger.getLogger(LDAPConfiguration.class);

   private static final String CONFIG_ENTRY = "CN=Common,OU=Global,OU=Properties,";
   private static final String CONFIG_ATTRIBUTE = "pae-NameValuePair";

   private final String url;
   private final String entryDn;

   public LDAPConfiguration() {
      // Both settings are read once here, so changing the system properties later does not affect
      // an existing instance.
      this.url = System.getProperty("ADAM_URL", "ldap://localhost:389");
      this.entryDn = CONFIG_ENTRY + System.getProperty("ADAM_ROOT_DN", "DC=vdi,DC=vmware,DC=int");
   }

   /**
    * The first value stored for key, else defaultValue.
    */
   public String get(String key, String defaultValue) {
      List<String> values = read(key);
      // An unreadable directory (null) and a missing key (empty list) both give the default.
      return values == null || values.isEmpty() ? defaultValue : values.get(0);
   }

   /**
    * The first value stored for key as an integer, else defaultValue (also for a value that is not
    * a number).
    */
   public int getInt(String key, int defaultValue) {
      String value = get(key, null);
      if (value == null) {
         return defaultValue;
      }
      try {
         // Spaces around the number are allowed: " 42 " gives 42, while "4.2" gives the default.
         return Integer.parseInt(value.trim());
      } catch (NumberFormatException e) {
         log.warn("Configuration value " + key + " is not a number: " + value);
         return defaultValue;
      }
   }

   /**
    * Every value stored for key, in stored order; null when there is none.
    */
   public String[] getAll(String key) {
      List<String> values = read(key);
      return values == null || values.isEmpty() ? null : values.toArray(new String[values.size()]);
   }

   /**
    * The values of the pairs named key; null when the directory cannot be read.
    */
   private List<String> read(String key) {
      // A new connection is opened and closed on every read; the timeouts are 10 s to connect and
      // 30 s to read, so a dead directory delays the caller instead of hanging it.
      Hashtable<String, Object> env = new Hashtable<String, Object>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      env.put(Context.PROVIDER_URL, url);
      env.put("com.sun.jndi.ldap.connect.timeout", "10000");
      env.put("com.sun.jndi.ldap.read.timeout", "30000");
      DirContext ctx = null;
      try {
         ctx = new InitialDirContext(env);
         Attributes attributes = ctx.getAttributes(entryDn, new String[] { CONFIG_ATTRIBUTE });
         Attribute pairs = attributes.get(CONFIG_ATTRIBUTE);
         List<String> values = new ArrayList<String>();
         if (pairs != null) {
            NamingEnumeration<?> all = pairs.getAll();
            while (all.hasMore()) {
               // The limit of 2 keeps later '=' in the value: "a=b=c" is key "a", value "b=c". An
               // entry without '=' is skipped, and keys match case-sensitively.
               String[] pair = String.valueOf(all.next()).split("=", 2);
               if (pair.length == 2 && pair[0].equals(key)) {
                  values.add(pair[1]);
               }
            }
         }
         return values;
      } catch (NamingException e) {
         log.debug("Cannot read configuration " + key + " from " + entryDn + ": " + e);
         // Null means the directory could not be read, unlike an empty list, which means the key
         // is absent.
         return null;
      } finally {
         if (ctx != null) {
            try {
               ctx.close();
            } catch (NamingException e) {
               log.debug("Close failed: " + e);
            }
         }
      }
   }
}
