package com.vmware.vdi.mfwj;

import com.vmware.vdi.logger.Logger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class Channel implements AutoCloseable {
    private static Logger logger = Logger.getLogger(Channel.class);

    private final long channelId;
    private final String name;
    private final String host;

    private ChannelAbortHandler abortHandler = null;
    private AtomicBoolean closed = new AtomicBoolean(false);

    // map of all currently open channels
    private static final HashMap<Long, Channel> channels = new HashMap<>();

    /**
     * Called from ChannelAborted.ChannelAbort when the native side reports the channel gone. The
     * closed flag is the single arbiter between this and close(): whichever wins compareAndSet
     * does the work, so the handler fires at most once and never after a close.
     */
    static void abortChannel(long channelId) {
        // we have to be careful with concurrent channel close vs abort
        Channel channel = null;
        ChannelAbortHandler abortHandler = null;

        synchronized (channels) {
            // if the channel exists, remove it
            channel = channels.remove(channelId);
            if (channel != null) {
                // beware of possible concurrent close; in such case, we should not call the
                // abort handler if the channel was already closed
                if (!channel.closed.compareAndSet(false, true)) {
                    channel = null; // this will cause the abort handler to NOT be invoked below
                } else {
                    // Read the handler under the lock so it pairs with setAbortHandler, which also
                    // writes it under the same lock.
                    abortHandler = channel.abortHandler;
                }
            }
        }

        // The handler runs outside the lock so it can call back into Channel (close,
        // setAbortHandler) without deadlocking on the channels map.
        if (channel != null) {
            if (logger.isTraceEnabled())
                logger.trace("Aborted: " + channel);
            if (abortHandler != null) {
                // call the handler without synchronization
                abortHandler.onChannelAbort(channel);
            }
        }
    }

    /**
     * Returns null when the native connect yields channel id 0; callers must check.
     */
    public static Channel connect(String hostName, String name, PropertyBag config) {
        final long channelId = MessageHandler.nativeLoaded
                ? MessageHandler.connectChannel(hostName, name, config)
                : MfwRouter.connectChannel(hostName, name, config);
        if (channelId == 0)
            return null;

        Channel channel = new Channel(channelId, hostName, name);

        // put the channel to the dictionary
        synchronized (channels) {
            channels.put(channelId, channel);
        }

        return channel;
    }

    // thou must not call this directly!
    // thou must call .connect method!
    private Channel(long channelId, String id, String name) {
        this.channelId = channelId;
        this.host = id;
        this.name = name;

        if (logger.isTraceEnabled())
            logger.trace("Opened: " + id);
    }

    public boolean isClosed() {
        return closed.get();
    }

    @Override
    public void close() {
        // The first caller to flip the flag wins; a repeated close, or a close after abort, does
        // nothing.
        if (!closed.compareAndSet(false, true))
            return; // someone else closed it

        // remove the channel from the global channels list
        synchronized (channels) {
            channels.remove(channelId);
        }

        // close the channel native-side
        if (MessageHandler.nativeLoaded)
            MessageHandler.closeChannel(channelId);
        else
            MfwRouter.closeChannel(channelId);

        if (logger.isTraceEnabled())
            logger.trace("Closed: " + host);
    }

    final long getChannelId() {
        return channelId;
    }

    // sets or unsets the channel abort handler
    // no matter what you do, expect the channel to abort concurrently
    public void setAbortHandler(ChannelAbortHandler abortHandler) {
        boolean fixInstantly = false;
        synchronized (channels) {
            this.abortHandler = abortHandler;
            fixInstantly = closed.get();
        }

        if (fixInstantly && (abortHandler != null))
            abortHandler.onChannelAbort(this);
    }

    @Override
    public String toString() {
        return "Channel#" + channelId + "(" + host + "::" + name + ")";
    }

    /**
     * Returns false without calling native code once closed, and false for any result other than
     * MsgOk.
     */
    public boolean SendMsg(String Service,
                    String ModuleName,
                    PropertyBag Request,
                    PropertyBag Response)
    {
        if (!this.isClosed())
        {
            int msgResult = MessageHandler.SendChannelMsg(channelId, Service, ModuleName, Request, Response);

            if (msgResult != MessageHandler.MsgOk) {
                return false;
            }
            return true;
        }
        return false;
    }

}
