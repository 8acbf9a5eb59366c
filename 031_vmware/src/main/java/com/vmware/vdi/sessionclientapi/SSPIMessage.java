/*
 * Sends one command over a channel secured with SASL Windows authentication: it exchanges base64
 * tokens through SDMessageManager.sendMessage until the context is established, then wraps the XML
 * request, sends it, unwraps the reply and hands it to manager.processMessage. The static
 * sendMessage creates one instance per command. When any step fails, the command is either resent
 * unencrypted through the manager or answered with null, depending on retryUnencrypted.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.common.winauth.SASLAuthContext;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.commonutils.Base64;

import java.rmi.server.UID;
import java.util.HashMap;
import java.util.Vector;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

import org.apache.log4j.Logger;

public class SSPIMessage {

   /**
    * Returns the manager's result map, the unencrypted retry's result, or null.
    */
   public static HashMap sendMessage(String command, HashMap params,
            SDMessageManager manager,
            boolean retryUnencrypted) {
      SSPIMessage message = new SSPIMessage(command, params, manager,
                                            retryUnencrypted);

      return message.sendMessage();
   }

   protected SSPIMessage(String command, HashMap params, SDMessageManager manager,
                         boolean retryUnencrypted) {
      this.command = command;
      this.params = params;
      this.manager = manager;
      // Generated once and sent as encryptId with every token, so all exchanges for this message
      // share one identifier.
      uid = new UID();
      this.retryUnencrypted = retryUnencrypted;
   }

   private final static Logger logger = Logger.getLogger(SSPIMessage.class);

   private String command;
   private HashMap params;
   private SDMessageManager manager;
   private UID uid;
   private HashMap response;
   private boolean retryUnencrypted;
   private SASLAuthContext saslContext = null;

   /**
    * Key that carries the base64 payload both in outgoing parameters and in the server's response
    * map.
    */
   public final static String ENCRYPT_MARK = "__JMS_ENCRYPTED__";

   /**
    * Success is recorded only after the encrypted data round trip completes; both the SASL context
    * and the user context are released after the fallback handling.
    */
   protected HashMap sendMessage() {
      boolean isSuccess = false;
      UserContext userContext = UserContextFactory.currentContext();
      // keep hold of the original context, so it is still valid
      // when the auth context is released after the round-trip
      try {
         PropertyBag pb = new PropertyBag();
         // default SPN of the local host
         String defaultSpn = WinAuthUtils.getLocalSPN(null);
         pb.add("target", defaultSpn);
         // verbose attribute tracing
         pb.addBool("traceattributes", true);
         saslContext = userContext.initiateSASLAuthentication(pb);
         byte[] bytesInput = saslContext.getInitialTokenArray();
         String state = "begin";
         // The first token goes with state "begin" and later ones with "continue"; the loop ends
         // when exchangeToken returns null.
         while (bytesInput != null) {
            bytesInput = exchangeToken(state, bytesInput);
            state = "continue";
         }
         processEncryptedMessage();
         isSuccess = true;
         if (logger.isTraceEnabled()) {
            logger.trace("sendMessage SSPI successfull");
         }
      } catch (WinAuthException e) {
         logger.error("sendMessage SSPI failed, winauth exception: " + e);
      } catch (NoSuchSessionException e) {
         logger.error("sendMessage SSPI failed, no valid response");
      } catch (Exception e) {
         logger.debug("Exception in SSPIMessage.sendMessage: " + e, e);
         logger.error("sendMessage SSPI failed");
      }

      // Resets the manager's answer before the fallback, so no partial token reply is returned.
      if (!isSuccess) {
         if (retryUnencrypted) {
            logger.debug("Retrying unencrypted");
            manager.resetAnswer();
            response = manager.sendMessage(command, params);
         } else {
            logger.debug("Will not retry unencrypted, blanking result");
            manager.resetAnswer();
            response = null;
         }
      }
      if (saslContext != null) {
         saslContext.release();
      }
      userContext.release(); // release the original context
      return response;
   }

   /**
    * An empty reply means the server needs no more tokens; otherwise the context's answer to the
    * reply becomes the next token, and a null answer also ends the loop.
    */
   private byte[] exchangeToken(String state, byte[] bytesInput) throws Exception {
      byte[] bytesOutput = sendEncryptedToken(state, bytesInput);
      if (bytesOutput.length == 0) {
         // no more tokens needed
         return null;
      }
      return saslContext.consumeToken(bytesOutput, 0, bytesOutput.length);
   }

   /**
    * Builds the same XML an unencrypted SDMessage would send, wraps it with the negotiated
    * context, sends it with state "data", and decodes the unwrapped reply as UTF-8 before
    * processing.
    */
   private void processEncryptedMessage() throws Exception {
      SDMessage msg = new SDMessage();
      msg.buildCommand(command, params);
      byte[] clearBytes = msg.getBufferForSend();
      byte[] encryptedBytes = saslContext.wrap(clearBytes, 0, clearBytes.length);
      byte[] result = sendEncryptedToken("data", encryptedBytes);
      byte[] resultClear = saslContext.unwrap(result, 0, result.length);
      String resultStr = new String(resultClear, "UTF-8");
      response = manager.processMessage(command, resultStr);
   }

   /**
    * Resets the answer before each send; a null or empty reply throws NoSuchSessionException,
    * otherwise the first value in the map's iteration order must be a HashMap holding
    * ENCRYPT_MARK.
    */
   private byte[] sendEncryptedToken(String state, byte[] data) throws Exception {
      HashMap sspiParams = new HashMap();
      sspiParams.put(ENCRYPT_MARK, Base64.encodeToString(data));
      sspiParams.put("encryptId", uid.toString());
      sspiParams.put("encryptState", state);
      manager.resetAnswer();
      HashMap tokenResponse = manager.sendMessage(command, sspiParams);
      if (tokenResponse == null || tokenResponse.isEmpty()) {
         logger.error("sendMessage return NO DATA");
         throw new NoSuchSessionException();
      }
      Vector v = new Vector(tokenResponse.values());
      HashMap serverResponse = (HashMap) v.firstElement();
      String descriptor = (String) serverResponse.get(ENCRYPT_MARK);
      return Base64.decodeFromString(descriptor);
   }
}
