/*
 * Reports the agent's error code, error text and active broker to the host by posting a property
 * bag of guestinfo keys to the VMX "InfoSet" handler. setErrorState builds a one-off instance and
 * publishes it immediately. A static, synchronized enabled flag, true by default, gates every
 * publish.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Publishes the Agent error state to ESX via the GuestInfo mechanism
 */
public class GuestInfoErrorState {

   private static final String AGENT_ERRORCODE =
      "guestinfo.vmware.view.vdmagent.errorcode";
   private static final String AGENT_ERRORTEXT =
         "guestinfo.vmware.view.vdmagent.errortext";
   private static final String AGENT_ACTIVEBROKER =
         "guestinfo.vmware.view.vdmagent.activebroker";

   public static final int AGENT_ERROR_NOT_CONNECTED = -1;
   public static final int AGENT_NO_ERROR = 0;
   public static final int AGENT_ERROR_JMS_STOPPED = 1;

   private final static boolean DEFAULT_ENABLED = true;

   /**
    * Shared by all instances; after setEnabled(false), no later publish posts anything.
    */
   private static boolean enabled = DEFAULT_ENABLED;

   private String error; //Human-readable error meaning
   private int code; //Error number
   private String activeConnectionBroker; //The host name of the connection broker we use.
   private String resolvedAddress;   // The resolved address of the connection broker.

   GuestInfoErrorState(String _error, int _code, String _activeConnectionBroker, String _resolvedAddress) {
      error = _error;
      code = _code;
      activeConnectionBroker = _activeConnectionBroker;
      resolvedAddress = _resolvedAddress;
   }

   /**
    * The code is written as hex of its two's-complement bits, so AGENT_ERROR_NOT_CONNECTED (-1) is
    * posted as "ffffffff" and AGENT_ERROR_JMS_STOPPED as "1".
    */
   public void publish() {
      if (isEnabled()) {
         PropertyBag bag = new PropertyBag();
         //MFWJ interfaces don't seem to do unsigned...
         bag.add(AGENT_ERRORCODE, Integer.toHexString(code));
         bag.add(AGENT_ERRORTEXT, error);
         // Broker and resolved address are joined by one space; a null for either is written as
         // the text "null".
         bag.add(AGENT_ACTIVEBROKER, activeConnectionBroker + " " + resolvedAddress);
         MessageHandler.PostMsg("VMX", "InfoSet", bag);
      }
   }

   public static void setErrorState(String error, int code, String activeConnectionBroker, String resolvedAddress) {
      GuestInfoErrorState gies = new GuestInfoErrorState(error, code, activeConnectionBroker, resolvedAddress);
      gies.publish();
   }

   public static synchronized void setEnabled(boolean _enabled) {
      enabled = _enabled;
   }

   public static synchronized boolean isEnabled() {
      return enabled;
   }
}
