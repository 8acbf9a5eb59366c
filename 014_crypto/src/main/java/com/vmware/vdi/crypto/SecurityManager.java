/*
 * Wraps a local message service, turning encryption, decryption, keyed data storage and key
 * management calls into request and reply property bags sent through MessageHandler.SendMsg. Each
 * operation builds an input bag from optional key name and generation, scheme, nested parameters
 * and a payload. It then throws SecurityManagerException on any nonzero return code, using the
 * reply bag's formatted error. Callers reach it through the shared instance from manager().
 * Plaintext returned by decrypt and getData is encrypted again under the session key before being
 * wrapped, and the helpers zero byte arrays holding secrets once they are handed off.
 */
package com.vmware.vdi.crypto;

import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.orchestratorj.keyvault.KeyName;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Security manager class
 */
public class SecurityManager {

  private static final String TARGET = "[local]SecurityManager";

  private static final String GET_DATA = "GetData";

  private static final String PUT_DATA = "PutData";

  private static final String REMOVE_DATA = "RemoveData";

  private static final String DECRYPT = "Decrypt";

  private static final String ENCRYPT = "Encrypt";

  private static final String CHECK_KEY = "CheckKey";

  private static final String INIT_KEY = "InitKey";

  /**
   * Bag key for payloads in both directions: addBinary writes it into requests, and results are
   * read back from it in replies.
   */
  private static final String BINARY = "Binary";

  private static final String GEN = "Gen";

  private static final String NAME = "Name";

  private static final String PARAMS = "Params";

  /**
   * Bag key for the reference string that putData receives and that getData and removeData send
   * back.
   */
  private static final String REF = "Ref";

  private static final String SCHEME = "Scheme";

  public static final String KEYNAME_SSO = "SSO";

  public static final String KEYNAME_CMS = "CMS";

  public static final String KEYNAME_FMS = "FMS";

  public static final String KEYNAME_SESS = "";

  public static final String KEYNAME_SMSS_MASTER = "NodeMS";

  /**
   * The constant's name, not its ordinal, is what putData, initKey and checkKey send as the Scheme
   * value, so renaming a constant changes the request.
   */
  public enum KeyType {
    AES,
    ASKS,
    LSEK,
    SMSS
  }

  /**
   * Created by manager() under the class lock the first time it is found null.
   */
  private static SecurityManager instance;

  /**
   * Protected so that outside the package and its subclasses the instance comes from manager().
   */
  protected SecurityManager() {
  }

  /**
   * Returns the shared instance, creating it on first use.
   */
  public static SecurityManager manager() {

    // The outer check skips the lock once the instance exists; the inner check stops two threads
    // that both saw null from each creating an instance.
    if (instance == null) {
      synchronized (SecurityManager.class) {
        if (instance == null) {
          instance = new SecurityManager();
        }
      }
    }

    return instance;
  }

  public DestroyableString encrypt(DestroyableString input) throws SecurityManagerException {
    return encrypt(input, null);
  }

  /**
   * Called by toDestroyableString to encrypt decrypted data under the session key. Name and
   * generation are always sent, and addBinary zeroes the caller's array before the request goes
   * out, so the caller cannot reuse it.
   */
  protected byte[] encrypt(byte[] input, KeyName keyName) throws SecurityManagerException {

    if (input == null) {
      throw new SecurityManagerException("encrypt: No source text");
    }

    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();

    // Add property
    input_pb.add(NAME, keyName.getFullName());
    input_pb.addInt(GEN, keyName.getGen());

    addBinary(input_pb, input);
    try {
      int err = MessageHandler.SendMsg(TARGET, ENCRYPT, input_pb, output_pb);
      if (err != 0) {
        throw new SecurityManagerException("encrypt: " + output_pb.formatError(err));
      }
      // Returns the raw ciphertext bytes, unlike the KeySpec overload, which wraps its result.
      return output_pb.getBinaryByteArray(BINARY);
    } finally {
      // Clears the request bag, which holds the plaintext buffer, on both the success and the
      // failure path.
      input_pb.clear();
    }
  }

  /**
   * Encrypt input text
   * 
   * @param input
   * @param keySpec
   * @param parameters
   * @return
   * @throws SecurityManagerException
   */
  protected DestroyableString encrypt(byte[] input, KeySpec keySpec, PropertyBag parameters)
      throws SecurityManagerException {

    if (input == null) {
      throw new SecurityManagerException("encrypt: No source text");
    }

    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();

    // Name with generation, scheme and parameters are each added only when non-null, so any of
    // them can be left out of the request.
    KeyName keyName = keySpec.getName();
    if (null != keyName) {
      input_pb.add(NAME, keyName.getFullName());
      input_pb.addInt(GEN, keyName.getGen());
    }

    String keyType = keySpec.getTypeString();
    if (null != keyType) {
      input_pb.add(SCHEME, keyType);
    }

    if (null != parameters) {
      input_pb.addBag(PARAMS, parameters);
    }

    addBinary(input_pb, input);
    try {
      int err = MessageHandler.SendMsg(TARGET, ENCRYPT, input_pb, output_pb);
      if (err != 0) {
        throw new SecurityManagerException("encrypt: " + output_pb.formatError(err));
      }
      // The reply is already ciphertext, so it is wrapped without session re-encryption, and
      // wipeSource is set to true.
      return toDestroyableString(output_pb, true, false);
    } finally {
      input_pb.clear();
    }

  }

  protected byte[] decrypt(byte[] input) throws SecurityManagerException {

    // Unlike the DestroyableString overload, this returns plaintext bytes directly; addBinary
    // zeroes the caller's array.
    if ((input == null) || (input.length == 0)) {
      throw new SecurityManagerException("decrypt: No cipher text");
    }
    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();

    addBinary(input_pb, input);
    try {
      int err = MessageHandler.SendMsg(TARGET, DECRYPT, input_pb, output_pb);
      if (err != 0) {
        throw new SecurityManagerException("decrypt: " + output_pb.formatError(err));
      }
      return output_pb.getBinaryByteArray(BINARY);
    } finally {
      // The reply bag carries the plaintext and is cleared here after its bytes have been copied
      // out.
      output_pb.clear();
    }
  }

  /**
   * Encrypt the input
   * 
   * @param input
   * @param keyName
   * @return
   * @throws SecurityManagerException
   */
  public DestroyableString encrypt(DestroyableString input, KeyName keyName)
      throws SecurityManagerException {
    return encrypt(input, keyName, null);
  }

  public DestroyableString encrypt(DestroyableString input, KeyName keyName, KeyType keyType)
      throws SecurityManagerException {
    return encrypt(input, keyName, keyType, null);
  }

  /**
   * Encrypt the input text
   * 
   * @param input
   * @param keyName
   * @param keyType
   * @param parameters
   * @return
   * @throws SecurityManagerException
   */
  public DestroyableString encrypt(DestroyableString input, KeyName keyName, KeyType keyType,
      PropertyBag parameters) throws SecurityManagerException {
    return encrypt(input, new KeySpec(keyName, keyType), parameters);
  }

  public DestroyableString encrypt(DestroyableString input, KeySpec keySpec, PropertyBag parameters)
      throws SecurityManagerException {

    // A destroyed source is rejected before copyBytes. The byte overload zeroes only the copy, so
    // the caller's string stays usable.
    if ((input == null) || (input.isDestroyed())) {
      throw new SecurityManagerException("encrypt: No source text");
    }
    return encrypt(input.copyBytes(), keySpec, parameters);
  }

  /**
   * Decrypt the input
   * 
   * @param input
   * @return
   * @throws SecurityManagerException
   */
  public DestroyableString decrypt(DestroyableString input) throws SecurityManagerException {
    return decrypt(input, false);
  }

  public DestroyableString decrypt(DestroyableString input, boolean wipeSource)
      throws SecurityManagerException {

    // wipeSource is passed through to the returned object, which holds the plaintext encrypted
    // again under SecurityManagerUtil.SESS rather than the raw plaintext.
    if ((input == null) || (input.isEmpty())) {
      throw new SecurityManagerException("decrypt: No cipher text");
    }
    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();

    addBinary(input_pb, input);
    try {
      int err = MessageHandler.SendMsg(TARGET, DECRYPT, input_pb, output_pb);
      if (err != 0) {
        throw new SecurityManagerException("decrypt: " + output_pb.formatError(err));
      }
      return toDestroyableString(output_pb, wipeSource, true);
    } finally {
      output_pb.clear();
    }
  }

  public String putData(DestroyableString input, KeyName keyName) throws SecurityManagerException {
    return putData(input, keyName, null);
  }

  public String putData(DestroyableString input, KeyType keyType) throws SecurityManagerException {
    return putData(input, null, keyType);
  }

  public String putData(DestroyableString input, KeyName keyName, KeyType keyType)
      throws SecurityManagerException {
    return putData(input, keyName, keyType, null);
  }

  public String putData(DestroyableString input, KeyName keyName, KeyType keyType,
      PropertyBag parameters) throws SecurityManagerException {

    // Stores the data with the service and returns the Ref string from the reply; getData and
    // removeData take that reference.
    if ((input == null) || (input.isEmpty())) {
      throw new SecurityManagerException("putData: No data");
    }

    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();
    if (null != keyName) {
      input_pb.add(NAME, keyName.getFullName());
      input_pb.addInt(GEN, keyName.getGen());
    }

    if (null != keyType) {
      input_pb.add(SCHEME, keyType.name());
    }

    if (null != parameters) {
      input_pb.addBag(PARAMS, parameters);
    }

    addBinary(input_pb, input);
    try {
      int err = MessageHandler.SendMsg(TARGET, PUT_DATA, input_pb, output_pb);
      if (err != 0) {
        throw new SecurityManagerException("putData: " + output_pb.formatError(err));
      }
      // The null fallback means a reply without Ref yields null rather than an exception.
      return output_pb.get(REF, null);
    } finally {
      input_pb.clear();
    }
  }

  public DestroyableString getData(String input) throws SecurityManagerException {
    return getData(input, false);
  }

  public DestroyableString getData(String input, boolean wipeSource)
      throws SecurityManagerException {

    // Sends only the reference; the returned data is re-encrypted under the session key, as in
    // decrypt.
    if ((input == null) || (input.isEmpty())) {
      throw new SecurityManagerException("getData: No reference text");
    }

    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();
    input_pb.add(REF, input);

    try {
      int err = MessageHandler.SendMsg(TARGET, GET_DATA, input_pb, output_pb);
      if (err != 0) {
        throw new SecurityManagerException("getData: " + output_pb.formatError(err));
      }
      return toDestroyableString(output_pb, wipeSource, true);
    } finally {
      output_pb.clear();
    }
  }

  public void removeData(String input) throws SecurityManagerException {
    removeData(input, false);
  }

  public void removeData(String input, boolean wipeSource) throws SecurityManagerException {

    // No payload is added, so neither bag holds secret bytes to clear.
    if ((input == null) || (input.length() == 0)) {
      throw new SecurityManagerException("removeData: No reference text");
    }

    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();
    input_pb.add(REF, input);

    int err = MessageHandler.SendMsg(TARGET, REMOVE_DATA, input_pb, output_pb);
    if (err != 0) {
      throw new SecurityManagerException("removeData: " + output_pb.formatError(err));
    }
  }

  public void initKey(KeyName keyName) throws SecurityManagerException {
    initKey(keyName, null);
  }

  public void initKey(KeyType keyType) throws SecurityManagerException {
    initKey(null, keyType);
  }

  public void initKey(KeyName keyName, KeyType keyType) throws SecurityManagerException {
    initKey(keyName, keyType, null);
  }

  public void initKey(KeyName keyName, KeyType keyType, PropertyBag parameters)
      throws SecurityManagerException {

    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();

    // Constant key names are rejected before any message is sent. Unlike the other calls, the
    // generation is not sent here.
    if (null != keyName) {
      if (keyName.isConstant()) {
        throw new SecurityManagerException("initKey: keyName cannot be Constant");
      }
      input_pb.add(NAME, keyName.getFullName());
    }

    if (null != keyType) {
      input_pb.add(SCHEME, keyType.name());
    }

    if (null != parameters) {
      input_pb.addBag(PARAMS, parameters);
    }

    int err = MessageHandler.SendMsg(TARGET, INIT_KEY, input_pb, output_pb);
    if (err != 0) {
      throw new SecurityManagerException("initKey: " + output_pb.formatError(err));
    }
    // Writes the service's Gen reply back into the caller's KeyName, with 0 as fallback when
    // absent, so later calls with the same object carry the new generation.
    if (null != keyName) {
      keyName.setGen(output_pb.getInt(GEN, 0));
    }
  }

  public boolean checkKey(KeyName keyName) {
    return checkKey(keyName, null);
  }

  public boolean checkKey(KeyType keyType) {
    return checkKey(null, keyType);
  }

  /**
   * Any nonzero code, whatever its cause, reads as false; neither an exception nor the error text
   * reaches the caller.
   */
  public boolean checkKey(KeyName keyName, KeyType keyType) {

    PropertyBag input_pb = new PropertyBag();
    PropertyBag output_pb = new PropertyBag();

    if (null != keyName) {
      input_pb.add(NAME, keyName.getFullName());
      input_pb.addInt(GEN, keyName.getGen());
    }

    if (null != keyType) {
      input_pb.add(SCHEME, keyType.name());
    }

    int err = MessageHandler.SendMsg(TARGET, CHECK_KEY, input_pb, output_pb);
    return (err == 0);
  }

  // ===============================================
  // == utility functions

  private void addBinary(PropertyBag pb, DestroyableString ds) throws SecurityManagerException {
    // The array overload zeroes this copy, leaving the DestroyableString itself intact.
    byte[] u = ds.copyBytes();
    addBinary(pb, u);
  }

  private void addBinary(PropertyBag pb, byte[] a) {
    try {
      // The direct buffer is sized to the payload. After put, the position equals the length, and
      // flip moves the limit there and the position to 0, so the bag sees the whole payload; for
      // example, 16 bytes give position 0 and limit 16.
      ByteBuffer bb = ByteBuffer.allocateDirect(a.length);
      bb.put(a);
      bb.flip();
      pb.addBinary(BINARY, bb);
    } finally {
      // clear the byte array a, which holds a secret
      Arrays.fill(a, (byte) 0x00);
    }
  }

  /**
   * The encrypt flag chooses whether the reply bytes are first encrypted under
   * SecurityManagerUtil.SESS. A null or empty Binary reply yields
   * DestroyableString.empty(wipeSource) instead.
   */
  private DestroyableString toDestroyableString(PropertyBag pb, boolean wipeSource,
      boolean encrypt) throws SecurityManagerException {

    { // Added braces to generate a block-scoped array value
      byte[] b = pb.getBinaryByteArray(BINARY);

      if ((b != null) && (b.length != 0)) {
        try {
          // Once re-encrypted, the plaintext array is zeroed at once, and b then points at the
          // session ciphertext.
          if (encrypt) {
            byte[] bb = encrypt(b, SecurityManagerUtil.SESS);
            // clear the byte array b, which holds a secret
            Arrays.fill(b, (byte) 0x00);
            b = bb;
          }
          return DestroyableString.create(b, wipeSource, true);
        } finally {
          // Runs after create returns, or if it or the re-encryption throws, and zeroes whichever
          // array b holds at that point.
          Arrays.fill(b, (byte) 0x00);
        }
      }
    }
    return DestroyableString.empty(wipeSource);
  }

}
