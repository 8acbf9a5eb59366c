package com.vmware.vcops.adapters.view.net;

import java.rmi.Remote;

/**
 * Interface used by the broker agent to manage certificates.
 */
public interface CertificateServer extends Remote {

  /**
   * Pair the broker and adapter. Each certificate is exchanged in encrypted
   * form, using a temporary key derived from the displayed password. At the end
   * of this process, the broker and adapter will have exchanged certificates
   * which will allow the two modules to mutually trust each other.
   *
   * @param name the name assigned to the broker.
   * @param certData the encrypted broker certificate.
   * @param iv the initialization vector used to encrypt the broker certificate.
   * @return the encrypted adapter certificate, which the broker must decrypt
   *         with the temporary key.
   * @throws Exception
   */
  byte[] pair(String name, byte[] certData, byte[] iv) throws Exception;

}
