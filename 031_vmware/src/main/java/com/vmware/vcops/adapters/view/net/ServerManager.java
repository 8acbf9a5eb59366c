/*
 * Starts the RMI side of the adapter: it loads the shared MessageServerProperties singleton from
 * the two paths, applies its RMI timeouts as system properties, creates a registry on the
 * configured port, and binds three server objects in it under fixed names. The desktop and broker
 * servers wrap the callbacks passed to start, while the certificate server takes no arguments. The
 * other two methods only pass through to the same singleton that start loads.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public class ServerManager {
	private Registry registry;
	
	private DesktopMessageServerImpl desktopServerImpl;
	private BrokerMessageServerImpl brokerServerImpl;
	private CertificateServerImpl certServerImpl;

	public boolean isAuthenticationDisabled() {
		MessageServerProperties props = MessageServerProperties.getInstance();
		return props.isAuthenticationDisabled();
	}
	
	public void putServerKey(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageServerProperties props = MessageServerProperties.getInstance();
		props.putServerKey(key);
	}
	
	public void start(String confPath, String templatePath, BrokerMessageServer broker, DesktopMessageServer desktop) throws IOException,
        InvalidKeyException, UnrecoverableKeyException, NoSuchAlgorithmException, CertificateException,
        NoSuchProviderException, SignatureException, KeyStoreException {
        MessageServerProperties props = MessageServerProperties.getInstance();
        props.load(confPath, templatePath);

        // These are JDK-wide RMI transport settings. They are set before the registry is created
        // because the RMI runtime reads them when its transport classes first load.
        System.setProperty("sun.rmi.transport.tcp.threadKeepAliveTime", String.valueOf(props.getThreadKeepAliveTime()));
        System.setProperty("sun.rmi.transport.connectionTimeout", String.valueOf(props.getConnectionTimeout()));
        // Creating a second registry on the same port in one VM throws, so start is meant to run
        // once. The rebind calls below replace any earlier binding of the same name.
        registry = LocateRegistry.createRegistry(props.getRegistryPort());

        desktopServerImpl = new DesktopMessageServerImpl(desktop);
        registry.rebind("V4V-DesktopMessageServer", desktopServerImpl);

        brokerServerImpl = new BrokerMessageServerImpl(broker);
        registry.rebind("V4V-BrokerMessageServer", brokerServerImpl);

        certServerImpl = new CertificateServerImpl();
        registry.rebind("V4V-CertificateServer", certServerImpl);
    }
}
