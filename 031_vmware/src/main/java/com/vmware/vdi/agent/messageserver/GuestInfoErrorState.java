package com.vmware.vdi.agent.messageserver;

import net.calvero.workspace.windowsagent.orchestrator.MessageHandler;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

/**
 * Class to represent the error state of the Windows Agent, expressed as a the
 * status and the "connected broker" value published to the guestinfo.vmware.view.vdmagent.
 */
public class GuestInfoErrorState {

    /* Error state keys published into guestinfo. */

    private static final String guestInfoSetErrorCodeKey = "guestinfo.vmware.view.vdmagent.errorcode";

    private static final String guestInfoSetErrorTextKey = "guestinfo.vmware.view.vdmagent.errortext";

    private static final String guestInfoSetActiveBrokerKey = "guestinfo.vmware.view.vdmagent.activebroker";

    /* Agent state keys. */

    /** The agent is in a well-known state. */
    public static final int AGENT_NO_ERROR = 0;
    /** The agent is not connected to the JMS service. */
    public static final int AGENT_ERROR_NOT_CONNECTED = -1;
    /** The agent looks to be running, but JMS has stopped working. */
    public static final int AGENT_ERROR_JMS_STOPPED = 1;


    /**
     * Static and shared by every instance; publish does nothing while this is false.
     */
    private static boolean enabled = true;

    private String errorText = null;
    private int errorCode = -1;
    private String activeBroker = null;
    private String brokerAddress = null;

    /** Constructor for the Agent Error State
     *
     * @param errorText the descriptive string to set in guestinfo
     * @param errorCode an integer value to represent the error state to
     *        calling applications
     * @param activeBroker the JMS broker that the Guest is connected to
     * @param brokerAddress the resolved address of the broker
     */
    GuestInfoErrorState(String errorText, int errorCode, String activeBroker, String brokerAddress){
        this.errorText = errorText;
        this.errorCode = errorCode;
        this.activeBroker = activeBroker;
        this.brokerAddress = brokerAddress;
    }


    /**
     * Publish this agent error state to the guest info.
     */
    public void publish() {
        if (isEnabled()) {
            PropertyBag props = new PropertyBag();

            // The code goes out as hex, so AGENT_ERROR_NOT_CONNECTED (-1) is written as
            // "ffffffff".
            props.add(guestInfoSetErrorCodeKey, Integer.toHexString(errorCode));
            props.add(guestInfoSetErrorTextKey, errorText);
            // Null values are joined as the text "null", for example "null null" when neither is
            // known.
            props.add(guestInfoSetActiveBrokerKey, activeBroker + " " + brokerAddress);

            MessageHandler.PostMsg("VMX", "InfoSet", props);
        }
    }



    /**
     * Set the agent error state to a given code using the details in Status
     *
     * @param details  The status information to publish externally
     * @param status A status code that indicates the state of an agent
     * @param activeBroker The JMS broker that the Guest is connected to
     * @param brokerAddress The resolved address of the broker
     */
    public static void setErrorState(String details, int status, String activeBroker, String brokerAddress) {
        // Builds the state and publishes it at once; the effect depends on isEnabled at call time.
        new GuestInfoErrorState(details, status, activeBroker, brokerAddress).publish();
    }

    public static synchronized void setEnabled(boolean enabled) {
        GuestInfoErrorState.enabled = enabled;
    }

    public static synchronized boolean isEnabled() {
        return GuestInfoErrorState.enabled;
    }

}
