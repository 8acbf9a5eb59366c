package com.vmware.vdi.commonutils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text in the URL- and file-safe Base64 alphabet (RFC 4648 section 5) without padding, as the
 * last part of an entity id ("UserOrGroup/&lt;encoded SID&gt;").
 */
public final class Base64URL {
   private Base64URL() {
   }

   /** The UTF-8 bytes of the text, encoded. */
   public static String encode(String text) {
      // Uses '-' and '_' in place of '+' and '/', and drops '='. For example, "a" encodes to "YQ".
      return Base64.getUrlEncoder().withoutPadding()
            .encodeToString(text.getBytes(StandardCharsets.UTF_8));
   }

   /** The text whose UTF-8 bytes the value encodes; padding is optional. */
   public static String decode(String encoded) {
      // Characters outside the URL alphabet, such as '+' or '/', make the decoder throw
      // IllegalArgumentException.
      return new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8);
   }
}
