package com.vmware.vdi.agent.core;

import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.agent.messageserver.events.EventLoggerService;
import com.vmware.vdi.agent.messageserver.timingprofiler.TimingProfilerService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Arrays;

import net.calvero.workspace.windowsagent.properties.WSProperties;

/**
 * STAND-IN for the agent's native host (the desktop's agent service, native code that cannot run
 * here), which runs the agent message server in its JVM: it starts the message server's singleton
 * with the registry's values, the message server's services on the message framework
 * (EventLoggerService, TimingProfilerService), and hands the broker's commands to the agent's
 * session manager, here the agent core stand-in (one session, Blast port 22443, this machine's
 * name and address, the sign-in domains named by the setting agent.domains, comma-separated), which
 * also gives the session reports the message server asks for. main stops the agent when a line is
 * entered on its input.
 */
public class AgentHost {

    /** Starts the agent; returns once it is connected to a broker. */
    public static Main start() throws Exception {
        WSProperties nm = new WSProperties("Node Manager");
        String serverDn = nm.getProperty("Server DN");
        String poolDn = nm.getProperty("Server Pool DN");
        InetAddress host = InetAddress.getLocalHost();
        String domains = System.getProperty("agent.domains");
        Main agent = Main.GetSingletonInstance();
        AgentCoreMessageHandler handler = new AgentCoreMessageHandler(agent, new AgentCore(serverDn, poolDn,
                host.getCanonicalHostName(), host.getHostAddress(), 22443, 1,
                domains == null ? null : Arrays.asList(domains.split(","))));
        agent.setMessageHandler(handler);
        agent.setReportGenerator(handler);
        EventLoggerService.Start();
        TimingProfilerService.Start();
        agent.Start(serverDn, "", poolDn, nm.getProperty("Infrastructure Zone"), nm.getProperty("MS Mode"),
                nm.getProperty("Agent Identity"), null, nm.getProperty("Broker Public Key"),
                nm.getProperty("Managed", true) ? "1" : "0", nm.getProperty("AsyncSessionSeconds"));
        return agent;
    }

    public static void main(String[] args) throws Exception {
        Main agent = start();
        System.out.println("Agent connected; press Enter to stop it");
        new BufferedReader(new InputStreamReader(System.in)).readLine();
        agent.Stop();
    }
}
