package com.vmware.vcops.adapters.view.net;

import java.net.URI;
import java.net.URISyntaxException;
import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.MarshalException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;
import java.rmi.UnknownHostException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The MessageClient class offers methods for use of the RMI framework in a V4V
 * message client.
 * 
 * This class is abstract. The subclass must implement the initialization logic
 * for the client and declare helper methods that facilitate the use of RMI
 * remote calls.
 * 
 * 
 * @param <T>
 *           the type of the remote server stub
 * 
 */
public abstract class MessageClient<T> {
   protected String name;
   protected T stub;
   protected Hashtable<String, String> env;

   /**
    * Creates a message client object.
    * 
    * @param name
    *           the name of the remote object to look up.
    */
   public MessageClient(String name) {
      stub = null;
      env = new Hashtable<String, String>();

      this.name = name;
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
   }

   /**
    * Sets the RMI provider URL.
    * 
    * @param url
    *           the RMI provider URL.
    * @throws URISyntaxException
    *            if the provider URL is invalid.
    */
   public void setProviderUrl(String url) throws URISyntaxException {
      URI uri = new URI(url);
      MessageClientProperties.getInstance().setServerUri(uri);
      env.put(Context.PROVIDER_URL, url);
      // Dropping the cached stub forces the next connect to use the new provider URL.
      stub = null;
   }

   /**
    * Connects to the message server at the previously supplied RMI provider URL.
    * 
    * @return the remote server stub.
    * @throws NamingException
    *            if a connection to the RMI provider fails.
    */
   @SuppressWarnings("unchecked")
   public T connect() throws NamingException {
      // With caching off the field stays null, so every call performs a fresh naming lookup.
      if (stub == null) {
         Context namingContext = new InitialContext(env);
         T stub = (T) namingContext.lookup(name);
         if (MessageClientProperties.getInstance().shouldCacheConnection()) {
            this.stub = stub;
         }
         return stub;
      }
      return stub;
   }

   /**
    * Attempts to reconnect to an RMI server.
    * 
    * @throws NamingException
    *            if the connection attempt is unsuccessful.
    */
   public void reconnect() throws NamingException {
      stub = null;
      connect();
   }

   /**
    * Attempts to reconnect to the RMI server after a remote procedure call
    * (RPC) failure.
    * 
    * @param e
    *           the caught remote exception.
    * @throws NamingException
    *            if a connection problem occurs.
    * @throws RemoteException
    *            if the remote procedure call fails.
    */
   public void reconnect(RemoteException e) throws NamingException, RemoteException {
      // Retrying only makes sense with a cached stub; otherwise each call already looked up fresh.
      if (MessageClientProperties.getInstance().shouldCacheConnection() && isConnectFailure(e)) {
         reconnect();
      } else {
         throw e;
      }
   }

   /**
    * Indicates whether a remote exception was a result of a problem in
    * connecting to the server.
    * 
    * @param e
    *           the remote exception.
    * @return true if the remote procedure call issued a connect failure, false
    *         otherwise.
    */
   protected boolean isConnectFailure(RemoteException e) {
      // Marshal failures count as connect failures here, so they also trigger a reconnect and
      // retry.
      return e instanceof ConnectException || e instanceof ConnectIOException || e instanceof UnknownHostException || e instanceof NoSuchObjectException || e instanceof StubNotFoundException
         || e instanceof MarshalException;
   }
}
