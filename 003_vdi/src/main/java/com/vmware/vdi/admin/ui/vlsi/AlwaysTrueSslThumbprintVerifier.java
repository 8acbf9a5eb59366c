/*
 * Implements the VMOMI client thumbprint verifier so that every server thumbprint is reported as a
 * match without comparison; the thumbprint argument is never read.
 */
package com.vmware.vdi.admin.ui.vlsi;

import com.vmware.vim.vmomi.client.http.ThumbprintVerifier;
import com.vmware.vim.vmomi.client.http.ThumbprintVerifier.Result;

import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;

/**
 * Summary: Always trust the SSL certificate sent from the server.
 */
public class AlwaysTrueSslThumbprintVerifier implements ThumbprintVerifier
{
   private static final Logger logger = Logger.getLogger(AlwaysTrueSslThumbprintVerifier.class);

   @Override
   public Result verify(String thumbprint) {
      // The guard skips building the message when trace logging is off.
      if (logger.isTraceEnabled()) {
         logger.trace("SSL certificate matched by the " + this.getClass().getSimpleName());
      }
      return Result.MATCH;
   }

   /**
    * Nothing is done after a successful check; certificates and OCSP results are ignored.
    */
   @Override
   public void onSuccess(X509Certificate[] certs, String thumbprint, Result result, boolean ocspValidated, boolean ocspGood) {
   }
}
