/*
 * Sends a syslog string as one UDP datagram to each configured server address. A new socket is
 * opened for each call and closed by try-with-resources. Addresses are read from configuration on
 * every call, so changes take effect at once. Any failure is wrapped in ForwardingException and
 * stops the sends to the remaining addresses.
 */
package com.vmware.vdi.events.server.forwarders.syslog;

import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.events.server.exception.ForwardingException;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URI;

import org.apache.log4j.Logger;

/**
 * Events logging to syslog server for Horizon events.
 */
public class SyslogUdpLogger {
    private static final Logger logger = Logger.getLogger(SyslogUdpLogger.class);

    /*
     * Datagrams are truncated to this many bytes.
     */
    final int maxPacketSize = 1200;

    /**
     * Supplies the server address list, which is read again on every logEvent call.
     */
    private final SyslogConfiguration configuration = SyslogConfiguration.getInstance();

    public SyslogUdpLogger() {

    }

    public void logEvent(String syslogString) throws ForwardingException {
        // Send the event to all syslog servers
        try {
            String[] netAddrStrings = configuration.getNetworkAddresses();
            // A null address list means nothing is sent and no error is raised.
            if (netAddrStrings == null) {
                return;
            }
            try (DatagramSocket udpSocket = new DatagramSocket()) {
            
                byte[] encodedData = syslogString.getBytes("UTF-8");
            
                for (String networkAddress : netAddrStrings) {
                    // Each address is parsed as a URI so the host and an optional port can be
                    // read; getPort returns -1 when no port is given.
                    URI uri = NetworkAddressUtil.getURIWithOptionalScheme(networkAddress, "dummy");
                    String address = NetworkAddressUtil.getHostStringFromURI(uri);
                    int port = uri.getPort();
                    if (port == -1) {
                        // 514 is the standard syslog UDP port.
                        port = 514;
                    }
                    InetSocketAddress netAddr = new InetSocketAddress(address, port);
                    // Only the first 1200 encoded bytes are sent; a 1500-byte string loses its
                    // last 300 bytes, which can cut a multi-byte UTF-8 character.
                    DatagramPacket udpPacket = new DatagramPacket(encodedData, Math.min(encodedData.length, maxPacketSize), netAddr);
                    udpSocket.send(udpPacket);
                }
            }
            return;

        } catch (Exception e) {
            // Could not send event.
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to send event, String(Not Data) length = " + Integer.toString(syslogString.length())
                        + " Exception: ", e);
            }
            throw new ForwardingException(e);
        }
    }
}
