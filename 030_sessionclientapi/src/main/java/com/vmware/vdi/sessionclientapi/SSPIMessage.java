package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.common.winauth.SASLAuthContext;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.PropertyBag;

import java.rmi.server.UID;
import java.util.HashMap;
import java.util.Vector;

/*
 * Class represeing the handshake of a JMS message. Handshake for sending a request
 * in case of encrypted message (SSPI)
 *
 */
public class SSPIMessage {
   /**
    * Logger for the SSPI handshake; failures are logged here instead of being thrown to the
    * caller.
    */
   private static final Logger log =
      Logger.getLogger(SSPIMessage.class);

   public static final String ENCRYPT_MARK = "__JMS_ENCRYPTED__";

   /**
    * Runs one complete handshake and request on a new instance, so every call gets its own
    * encryptId and SASL context. Returns null on any failure.
    */
   public static HashMap sendMessage(String _command, HashMap _parameters, SDMessageManager _theManager) {
      SSPIMessage me = new SSPIMessage(_command, _parameters, _theManager);
      return me.sendMessage();
   }

   private String command;
   private HashMap parameters;
   private SDMessageManager theManager;
   private UID encryptId;
   private HashMap connectionMap;
   private SASLAuthContext saslCtx = null;

   /**
    * A new UID is drawn for each instance; every token and data frame of one exchange carries it,
    * which lets the receiver tie the frames together.
    */
   protected SSPIMessage(String _command, HashMap _parameters, SDMessageManager _theManager) {
      command = _command;
      parameters = _parameters;
      theManager = _theManager;
      encryptId = new UID();
   }

   /**
    * Order matters: the SASL token exchange has to finish before consumeData wraps the request.
    * The SASL context and user context are released on every path, whether it succeeds or not.
    */
   protected HashMap sendMessage() {
      UserContext user = UserContextFactory.currentContext();
      boolean success = false;
      try {
         PropertyBag params = new PropertyBag();
         params.add("target", WinAuthUtils.getLocalSPN(null));
         params.addBool("traceattributes", true);
         // connection is done by NEGOTIATE case
         saslCtx = user.initiateSASLAuthentication(params);
         // The first frame is sent with state "begin" and every later one with "continue". The
         // loop ends once consumeToken returns null.
         byte[] token = saslCtx.getInitialToken();
         String state = "begin";
         while (token != null) {
            token = consumeToken(state, token);
            state = "continue";
         }
         consumeData();

         success = true;
         if (log.isTraceEnabled()) {
            log.trace("sendMessage SSPI successfull");
         }
      } catch (WinAuthException e) {
         log.error("sendMessage SSPI failed, winauth exception: " + e);
      } catch (NoSuchSessionException e) {
         log.error("sendMessage SSPI failed, no valid response");
      } catch (Exception e) {
         log.debug("Exception in SSPIMessage.sendMessage: " +  e, e);
         log.error("sendMessage SSPI failed");
      }
      if (!success) {
         // Clean the queue if there was a failure before query send
         // If query was sent, clearing the queue is not necessary
         // The response will be deleted from queue
         theManager.resetAnswer();
         // Drops any map set by processMessage, so callers only ever see a non-null result after a
         // full success.
         connectionMap = null;
      }
      if (saslCtx != null) {
         saslCtx.release();
      }
      user.release();
      return connectionMap;
   }

   /*
    * For each needed token in the SSPI handshake, generate a token
    * and send it to server, until last is needed
    */
   private byte[] consumeToken(String state, byte[] token) throws Exception {
      byte[] nextToken = send(state, token);
      if (nextToken.length == 0) {
         // null means finished and no more token are needed
         return null;
      }
      return saslCtx.consumeToken(nextToken, 0, nextToken.length);
   }

   /**
    * Builds the real command, wraps it with the negotiated context and sends it with state "data".
    * The reply is unwrapped and read as UTF-8 XML before it is passed to processMessage.
    */
   private void consumeData() throws Exception {
      SDMessage theMessage = new SDMessage();
      theMessage.buildCommand(command, parameters);
      byte[] data = theMessage.getBufferForSend();
      byte[] wrappedData = saslCtx.wrap(data, 0, data.length);
      byte[] response = send("data", wrappedData);
      byte[] unwrappedResponse = saslCtx.unwrap(response, 0, response.length);
      String xml = new String(unwrappedResponse,"UTF-8");
      connectionMap = theManager.processMessage(command, xml);
   }

   /**
    * Each frame is a map holding the Base64 payload under ENCRYPT_MARK plus encryptId and
    * encryptState. It goes out under the original command name.
    */
   private byte[] send(String state, byte[] bytes) throws Exception {
      HashMap<String, String> msgMap = new HashMap<String, String>();
      msgMap.put(ENCRYPT_MARK, Base64.encodeToString(bytes));
      msgMap.put("encryptId", encryptId.toString());
      msgMap.put("encryptState", state);

      // Clear the queue. A previous message can have delayed the answer
      theManager.resetAnswer();
      // A null or empty reply throws NoSuchSessionException, which sendMessage logs as "no valid
      // response".
      HashMap response = theManager.sendMessage(command, msgMap);
      if ((response == null) || response.isEmpty()) {
         log.error("sendMessage return NO DATA");
         // Mark it so we dont try to clear the msg queue
         throw new NoSuchSessionException();
      }

      // we expect only one
      HashMap answerMap = (HashMap) new Vector(response.values()).firstElement();
      String data = (String) answerMap.get(ENCRYPT_MARK);
      return Base64.decodeFromString(data);
   }
}
