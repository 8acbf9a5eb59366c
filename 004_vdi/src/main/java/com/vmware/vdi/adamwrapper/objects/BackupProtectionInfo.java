/*
 * Holds a public key, a private key, a salt and a reminder string. These are obtained either from
 * AdminUtils, using a 32-byte password hash, or by parsing a pipe-delimited string. toEncoded
 * writes the same pipe layout back with the reminder Base64-encoded, so its output can feed the
 * string constructor.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.commonutils.Base64;

import java.io.UnsupportedEncodingException;

import com.vmware.vdi.mfwj.PropertyBag;

public class BackupProtectionInfo {

   private final String publicKey;
   private final String privateKey;
   private final String salt;
   private String reminder;

   public BackupProtectionInfo(final byte[] passwordHash, final String reminderTemp) throws ADAMServerException {
      PropertyBag protectionInfoBag = null;

      // Only exactly 32 bytes are accepted, and the check runs before anything is encoded.
      if (passwordHash == null || passwordHash.length != 32) {
         throw new IllegalArgumentException("Invalid pwHash, null or invalid length, 32 expected");
      }

      // The reminder may be empty but not null, and its String.length may be at most 128.
      if (reminderTemp == null || reminderTemp.length() > 128) {
         throw new IllegalArgumentException("Invalid reminder, null or length > max 128");
      }

      String encodedID;
      try {
         encodedID = Base64.encodeToString(passwordHash);
         protectionInfoBag = AdminUtils.getEncodedBackupProtectionInfo(encodedID);
      } catch (AdminException e) {
         // AdminUtils failures map to code 3000. A missing bag, or any missing value below, maps
         // to 3001.
         throw new ADAMServerException(3000, e.getMessage());
      }

      if (protectionInfoBag == null) {
         throw new ADAMServerException(3001, "Null response");
      }

      this.publicKey = protectionInfoBag.get("keyK1PubBase64", null);
      this.privateKey = protectionInfoBag.get("keyK1PriBase64", null);
      this.salt = protectionInfoBag.get("saltBase64", null);

      // All three values must be present, so a single null fails construction instead of leaving a
      // partial object.
      if (this.publicKey == null || this.privateKey == null || this.salt == null) {
         throw new ADAMServerException(3001, "Null response");
      }

      this.reminder = reminderTemp;
   }

   public BackupProtectionInfo(final String encodedProtectionInfoTemp) throws ADAMServerException {
      // The pattern [|] matches a literal pipe. String.split drops trailing empty fields, so
      // "a|b|c|" yields three values and an empty reminder.
      String[] values = encodedProtectionInfoTemp.split("[|]");

      if (values.length < 3 || values.length > 4) {
         throw new IllegalArgumentException("BackupRecoveryInfo: Invalid encoding format");
      }

      this.publicKey = values[0];
      this.privateKey = values[1];
      this.salt = values[2];

      try {
      // A fourth field is Base64-decoded as UTF-8. With only three fields, or if UTF-8 is reported
      // as unsupported, the reminder is empty.
      this.reminder = values.length == 4 ? Base64.decode(values[3], "UTF-8")  : new String();
      }
      catch (UnsupportedEncodingException e) {
         this.reminder = new String();
      }
   }

   public String getReminder() {
      return this.reminder;
   }

   public String toEncoded() {
      StringBuffer encoded = new StringBuffer();

      encoded.append(this.publicKey);
      encoded.append("|");

      encoded.append(this.privateKey);
      encoded.append("|");

      encoded.append(this.salt);
      encoded.append("|");

      // If encoding throws, the reminder is left out but the trailing pipe stays.
      try {
         encoded.append(Base64.encode(this.reminder, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
      }

      return encoded.toString();
   }
}
