package com.vmware.vdi.agent.messageserver;

/**
 * contains information related to JMS, for reporting
 */
public class JmsMetrics {

    /**
     * Reporting states, starting from JMS_STATE_STARTING. JmsManager sets PAIRING and CONNECTING
     * through Main.setJmsState while it connects.
     */
    public enum JmsState {
        JMS_STATE_STARTING, JMS_STATE_PAIRING, JMS_STATE_CONNECTING, JMS_STATE_CONNECTED, JMS_STATE_NOT_CONNECTED, JMS_STATE_STOPPING,
    };

    /**
     * The fields are not synchronized or volatile, so a reader on another thread may see stale
     * values.
     */
    private int incomingQueueSize;
    private int outgoingQueueSize;
    private JmsState state;

    /**
     * Constructor
     */
    public JmsMetrics() {
        incomingQueueSize = 0;
        outgoingQueueSize = 0;
        state = JmsState.JMS_STATE_STARTING;
    }

    /**
     * @return the state
     */
    public JmsState getState() {
        return state;
    }

    /**
     * @return the state as a string
     */
    public String getStateAsString() {
        return state.toString();
    }

    /**
     * @param state the state to set
     */
    public void setState(JmsState state) {
        this.state = state;
    }

    /**
     * @return the incomingQueueSize
     */
    public int getIncomingQueueSize() {
        return incomingQueueSize;
    }

    /**
     * @param incomingQueueSize the incomingQueueSize to set
     */
    public void setIncomingQueueSize(int incomingQueueSize) {
        this.incomingQueueSize = incomingQueueSize;
    }

    /**
     * @return the outgoingQueueSize
     */
    public int getOutgoingQueueSize() {
        return outgoingQueueSize;
    }

    /**
     * @param outgoingQueueSize the outgoingQueueSize to set
     */
    public void setOutgoingQueueSize(int outgoingQueueSize) {
        this.outgoingQueueSize = outgoingQueueSize;
    }

}
