/*
 * Hands certificate requests to a static thread pool so that callers do not wait for certificate
 * generation. Each queued handler sends the user's PKCS#10 CSR to the generation service through
 * CertSsoEnv, then sends the desktop a StoreSessionCertificate message holding either the
 * certificate or the error text, keyed by the desktop's context id. init must run before
 * processCertRequest, which otherwise returns false. cleanup stops the pool and clears it, so
 * later requests fail until init runs again.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.certssoutil.CertSsoEnv;
import com.vmware.vdi.certssoutil.CertificateGenerationError;
import com.vmware.vdi.certssoutil.ConnectorDataException;
import com.vmware.vdi.commonutils.ThreadUtils;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;

import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

public class CertificateRequestHandler implements Runnable {
   
   private static final Logger log = Logger.getLogger(CertificateRequestHandler.class);


   /**
    * Passed to namedThreadPoolExecutor as the idle-thread timeout, in seconds.
    */
   private static final long IDLE_THREAD_TIMEOUT_SEC = 5;
   /**
    * cleanup waits this many seconds for queued and running requests before forcing shutdownNow.
    */
   private static final long CLEANUP_TIMEOUT_SEC = 5;

   /**
    * Shared by every handler; it is null before init and after cleanup.
    */
   private static ThreadPoolExecutor certSsoThreadPool = null;

   /**
    * Used both as the address for the reply message and as the key for reading the desktop's
    * answer in sendToDesktop.
    */
   private String serverDn;
   private String serverPoolDn;
   private String username;
   private String userdomain;
   /**
    * Sent as CERTIFICATESSOID in both the success reply and the error reply.
    */
   private String agentCssoContextId;
   private String pkcs10Csr;
   private String algorithmId;
   private int keyLength;

   /**
    * Captured when the request is created, not when a pool thread picks it up, so any time spent
    * in the queue falls before this timestamp reaches sendCertgenReq.
    */
   private long startTimestampMs;

   /**
    * Private, so handlers are created only through processCertRequest.
    */
   private CertificateRequestHandler(String serverDn, String serverPoolDn, String username,
         String userdomain, String agentCssoContextId, String pkcs10Csr, String algorithmId, int keyLength) {
      this.serverDn = serverDn;
      this.serverPoolDn = serverPoolDn;
      this.username = username;
      this.userdomain = userdomain;
      this.agentCssoContextId = agentCssoContextId;
      this.pkcs10Csr = pkcs10Csr;
      this.startTimestampMs = TimeUtil.getElapsedTimeMillis();
      this.algorithmId = algorithmId;
      this.keyLength = keyLength;
   }

   /**
    * Returns true only when the handler was accepted by the pool. It returns false when init has
    * not run or cleanup has cleared the pool, and also when the pool rejects the task, which is
    * logged.
    */
   public static boolean processCertRequest(String serverDn, String serverPoolDn, String username, String userdomain, String agentCssoContextId,
         String pkcs10Csr, String algorithmId, int keyLength) {
      CertificateRequestHandler reqHandler = new CertificateRequestHandler(serverDn, serverPoolDn,
            username, userdomain, agentCssoContextId, pkcs10Csr, algorithmId, keyLength);
      if (certSsoThreadPool != null) {
         try {
            certSsoThreadPool.execute(reqHandler);
            return true;
         } catch (RejectedExecutionException e) {
            log.error("CertSso: " + "Queue certificateGenerateRequest" + ", userName: " + username
                  + ", domainName: " + userdomain + ", desktop: " + serverDn
                  + ", desktopCertSsoContextId: " + agentCssoContextId + ", Status: " + "Failed"
                  + ", Reason: " + e.getMessage());
         }
      }

      return false;
   }

   /**
    * Creates the pool only when none exists, so repeated calls keep the first pool; the thread
    * count and queue size come from CertSsoEnv.
    */
   public static void init() {
      if (certSsoThreadPool == null) {
         certSsoThreadPool = ThreadUtils.namedThreadPoolExecutor("certSso",
               IDLE_THREAD_TIMEOUT_SEC, CertSsoEnv.getCertgenServiceThreadCount(),
               CertSsoEnv.getCertgenServiceQueueSize());
      }
   }

   /**
    * shutdown refuses new tasks and awaitTermination waits up to 5 seconds. The finally block
    * calls shutdownNow even after an interrupt, so no tasks remain scheduled before the field is
    * cleared.
    */
   public static void cleanup() {
      if (certSsoThreadPool != null) {
         try {
            certSsoThreadPool.shutdown();
            certSsoThreadPool.awaitTermination(CLEANUP_TIMEOUT_SEC, TimeUnit.SECONDS);
         } catch (InterruptedException e) {
            // Interrupted; do nothing
         } finally {
            certSsoThreadPool.shutdownNow();
         }
         certSsoThreadPool = null;
      }
   }

   /**
    * Runs on a pool thread. Only CertificateGenerationError and ConnectorDataException are turned
    * into an error reply; other exceptions propagate out of run and the desktop gets no reply.
    */
   @Override
   public void run() {

      // Validate and process the certificate Request
      try {
         String certBase64Enc = CertSsoEnv.sendCertgenReq(username, userdomain, pkcs10Csr,
               startTimestampMs, algorithmId, keyLength);

         sendCertificateToDesktop(certBase64Enc);

      } catch (CertificateGenerationError | ConnectorDataException cssoEx) {

         log.error("CertSso: Failed to process certSso request" + ", userName: " + username
               + ", domainName: " + userdomain + ", desktop: " + serverDn
               + ", desktopCertSsoContextId: " + agentCssoContextId + ", Reason: "
               + cssoEx.getMessage());

         // The desktop still gets a StoreSessionCertificate message on failure, with the exception
         // message as the error text.
         sendCertgenErrorToDesktop(cssoEx.getMessage());
      }

   }

   /**
    * Uses the same command as the success path but puts CERTIFICATE_ERROR in place of CERTIFICATE.
    */
   private void sendCertgenErrorToDesktop(String errorText) {
      HashMap<String, Object> msgMap = new HashMap<>();
      msgMap.put("CERTIFICATESSOID", agentCssoContextId);
      msgMap.put("CERTIFICATE_ERROR", errorText);

      String resultStr = sendToDesktop("StoreSessionCertificate", msgMap);

      // Any answer other than "Ok", compared case-insensitively, counts as a failure, including
      // null. A null or empty answer is logged as UnspecifiedAgentError.
      if (!StringUtils.equalsIgnoreCase(resultStr, "Ok")) {
         log.error("CertSso: " + "StoreSessionCertificate, containing error text: " + errorText
               + ", desktop: " + serverDn + ", desktopCertSsoContextId: " + agentCssoContextId
               + ", userName: " + username + ", domainName: " + userdomain + ", Status: "
               + "Failed, Reason: " + (!StringUtils.isEmpty(resultStr) ? resultStr : "UnspecifiedAgentError"));
      } else {
         if (log.isTraceEnabled()) {
            log.trace("CertSso: StoreSessionCertificate, containing error text: " + errorText
                  + ", desktop: " + serverDn + ", userName: " + username + ", domainName: " + userdomain
                  + ", desktopCertSsoContextId: " + agentCssoContextId + ", Status: " + "Success");
         }
      }
   }

   private void sendCertificateToDesktop(String base64EncCertData) {
      HashMap<String, Object> msgMap = new HashMap<>();
      msgMap.put("CERTIFICATESSOID", agentCssoContextId);
      msgMap.put("CERTIFICATE", base64EncCertData);

      String resultStr = sendToDesktop("StoreSessionCertificate", msgMap);

      // Here only a null answer is logged as UnspecifiedAgentError; an empty answer is logged as
      // an empty reason.
      if (!StringUtils.equalsIgnoreCase(resultStr, "Ok")) {
         log.error("CertSso: " + "StoreSessionCertificate, desktop: " + serverDn
               + ", desktopCertSsoContextId: " + agentCssoContextId + ", userName: " + username
               + ", domainName: " + userdomain + ", Status: " + "Failed, Reason: "
               +  (resultStr != null ? resultStr : "UnspecifiedAgentError"));
      } else {
         if (log.isTraceEnabled()) {
            log.trace("CertSso: StoreSessionCertificate, desktop: " + serverDn + ", userName: "
                  + username + ", domainName: " + userdomain + ", desktopCertSsoContextId: "
                  + agentCssoContextId + ", Status: " + "Success");
         }
      }
   }

   private String sendToDesktop(String command, HashMap<String, Object> msgMap) {
      HashMap<String, Object> results = null;
      // A new manager is built for each send, bound to this desktop and pool and using the certgen
      // timeout from CertSsoEnv.
      SDMessageManager manager = new SDMessageManager(serverDn, CertSsoEnv.getCertgenTimeoutMs(), serverPoolDn);
      manager.resetAnswer();
      results = manager.sendMessage(command, msgMap);
      // No answer from the desktop yields null, which callers report as an agent error
      Object result = results == null ? null : results.get(serverDn);
      // For example, the reply {serverDn -> "OK"} returns "OK", which the callers'
      // case-insensitive check accepts as success.
      return result == null ? null : result.toString();
   }
}
