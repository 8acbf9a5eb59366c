/*
 * Keeps issued passwords in a concurrent map inside the single shared instance, keyed by a random
 * UUID domain. create builds a 40-byte random password with a deadline and stores it. check finds
 * it by domain, matches user name and bytes, removes it, then tests the deadline. close removes it
 * too, so try-with-resources discards an unused password.
 */
package com.vmware.vdi.commonutils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates and checks one-time passwords for the view API authentication handler. A password is
 * valid for a single successful check within 10 seconds and is looked up by a generated security
 * domain name.
 *
 */
public class ViewAPIPasswordUtil {

   private static final int PASSWORD_LENGTH = 40;
   private static final long PASSWORD_TIMEOUT_MILLIS = 10000; // 10 seconds

   /**
    * Non-static, so each password uses the outer instance's random source and map.
    */
   public class ViewAPIPassword implements AutoCloseable {

      private final String upn;
      private final byte[] password;
      private final String domain;
      private final long timeout;

      private ViewAPIPassword(String upn) {
         this.domain = UUID.randomUUID().toString();
         this.upn = upn;
         // The deadline uses the monotonic elapsed clock, so wall clock changes do not shift it.
         timeout = TimeUtil.getElapsedTimeMillis() + PASSWORD_TIMEOUT_MILLIS;
         password = new byte[PASSWORD_LENGTH];

         random.nextBytes(password);
      }

      public byte[] getPassword() {
         return password;
      }

      public String getDomain() {
         return domain;
      }

      @Override
      public void close() {
         passwords.remove(domain);
      }
   }

   private final SecureRandom random = JCA.newSecureRandom();
   private final Map<String, ViewAPIPassword> passwords = new ConcurrentHashMap<>();

   public ViewAPIPassword create(String upn) {
      ViewAPIPassword password = new ViewAPIPassword(upn);
      passwords.put(password.domain, password);
      return password;
   }

   public boolean check(String upn, String domain, byte[] password) {
      ViewAPIPassword storedPassword = passwords.get(domain);
      if (storedPassword == null) {
         return false;
      }
      if (!storedPassword.upn.equals(upn)) {
         return false;
      }
      if (!Arrays.equals(password, storedPassword.password)) {
         return false;
      }
      // The entry is removed before the deadline test, so a matching but late attempt also
      // consumes the password, and a retry finds nothing.
      storedPassword.close();

      return TimeUtil.getElapsedTimeMillis() < storedPassword.timeout;
   }

   private static final ViewAPIPasswordUtil INSTANCE = new ViewAPIPasswordUtil();

   public static ViewAPIPasswordUtil getInstance() {
      return INSTANCE;
   }
}
