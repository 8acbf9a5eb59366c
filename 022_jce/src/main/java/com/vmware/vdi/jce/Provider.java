package com.vmware.vdi.jce;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JCE security provider is a collection of security-related algorithm/class
 * implementations.  It defines an API, or a Service Provider Interface (SPI),
 * and provides one or more implementations of this SPI for one or more
 * "algorithms."
 * <p>
 * Each {@link java.security.Provider.Service Service} corresponds to an
 * implementation class.
 * <p>
 * The VDM JCE provider registers an RSA Cipher for premaster secret
 * unwrapping, the TLS 1.2 PRF and session key generators, an HMAC-SHA1 Mac and
 * a placeholder EC AlgorithmParameters implementation.
 */
public class Provider extends java.security.Provider {
    private static final long serialVersionUID = 1L;

    private static final String name = "VDM";
    private static final double version = 1.8;

    private static final List<String> NO_ALIASES = Collections.emptyList();
    private static final Map<String, String> NO_ATTRIBUTES =
            Collections.emptyMap();

    /**
     * Constructs a new VMware JCE provider.
     */
    public Provider() {
        super(name, version, "VMware VDM wraparound security provider");
        // Registration writes entries into this provider's own property map; running it under
        // doPrivileged lets the constructor succeed even when the caller's code lacks the
        // permissions those writes may need under a security manager.
        AccessController.doPrivileged(new PrivilegedAction<Void>() {
            @Override
            public Void run() {
                register();

                return null;
            }
        });
    }

    /**
     * This method actually performs the registration of the provider's
     * services.  JCE registration is done as follows:
     *
     * <ul>
     *   <li>Store the existence of a service by creating a
     *       {@link java.security.Provider.Service Provider.Service} instance;
     *   <li>Store the class implementing that service by inserting a value for
     *       the key "{@code service.algorithm}" where {@code service} and
     *       {@code algorithm} are the constructor arguments;
     *   <li>Optionally insert one or more aliases for the algorithm;
     *   <li>Finally, if there are any attributes for the service, insert these
     *       under the key "{@code service.algorithm attribute}".
     * </ul>
     *
     * @throws ProviderException
     *     Thrown if anything goes wrong.  This is called from the constructor,
     *     so anything thrown here makes constructing the provider fail.
     */
    private void register() throws ProviderException {
        // Any failure while registering is rethrown as a ProviderException, so a half-registered
        // provider is never handed back to the caller.
        try {
            /*
             * A dummy EC AlgorithmParameters implementation without any
             * parameters.
             */
            addService("AlgorithmParameters", "EC",
                    "com.vmware.vdi.jce.EmptyECAlgorithmParameters",
                    Arrays.asList("EllipticCurve"));

            /*
             * Our RSA implementation can be used to unwrap a TLS premaster key.  That, in
             * turn, can be used to derive the session keys for TLS protected message
             * integrity and confidentiality.
             */
            Map<String, String> attributes = new LinkedHashMap<String, String>(2);
            // These go in as attributes under "Cipher.RSA SupportedModes" and so on, which the
            // framework reads when picking a provider for a given mode, padding or key class.
            attributes.put("SupportedModes", "ECB");
            attributes.put("SupportedPaddings", "PKCS1PADDING");
            // Only RSA private keys are advertised, matching the unwrap-only use described above.
            attributes.put("SupportedKeyClasses", "java.security.interfaces.RSAPrivateKey");

            // The alias "RSA//PKCS1Padding" has an empty mode field, so a lookup written that way
            // still resolves to this cipher.
            addService("Cipher", "RSA",
                    "com.vmware.vdi.jce.PremasterSecretUnwrapCipher",
                    Arrays.asList("RSA//PKCS1Padding"),
                    attributes);

            /*
             * The following services implement PRF and session key calculations for the
             * "SunTls12<something>" algorithms.
             */
            addService("KeyGenerator", "SunTls12Prf",
                    "com.vmware.vdi.jce.PRFKeyGenerator");
            // The algorithm names must match exactly the names that TLS code asks for, or these
            // generators are never found.
            addService("KeyGenerator", "SunTls12KeyMaterial",
                    "com.vmware.vdi.jce.SessionKeyGenerator");
            addService("KeyGenerator", "SunTls12MasterSecret",
                    "com.vmware.vdi.jce.MasterSecretKeyGenerator");
            addService("KeyGenerator", "SunTls12RsaPremasterSecret",
                    "com.vmware.vdi.jce.PremasterSecretKeyGenerator");

            /*
             * HMAC-SHA1 Mac, backed by the Bouncy Castle implementation.
             */
            addService("Mac", "HMACSHA1",
                    "org.bouncycastle.jcajce.provider.digest.SHA1$HashMac",
                    Arrays.asList("HMAC-SHA1", "HMAC/SHA1", "1.2.840.113549.2.7"));
        } catch (Exception e) {
            throw new ProviderException(e);
        }
    }

    /**
     * Register a implementation class for the specified algorithm and
     * service without any alias or attributes.
     *
     * @param service
     *     The service name the algorithm will provide.
     * @param algorithm
     *     The algorithm name.
     * @param className
     *     The name of the implementation class.
     */
    void addService(String service, String algorithm, String className) {
        // Empty shared collections are passed instead of null; the full overload accepts either
        // and treats both the same.
        addService(service, algorithm, className, NO_ALIASES, NO_ATTRIBUTES);
    }

    /**
     * Register a implementation class for the specified algorithm, service and
     * list of aliases without any additional attributes.
     *
     * @param service
     *     The service name the algorithm will provide.
     * @param algorithm
     *     The algorithm name.
     * @param className
     *     The name of the implementation class.
     * @param aliases
     *     A list of alias names for the algorithm.
     */
    void addService(String service, String algorithm, String className,
            List<String> aliases) {
        addService(service, algorithm, className, aliases, NO_ATTRIBUTES);
    }

    /**
     * Registers all of the pieces of information for a particular service
     * encapsulated in the parameter list.
     *
     * <ul>
     * <li>Creates a {@link java.security.Provider.Service Provider.Service}
     * instance with the supplied information;
     * <li>Insert the implementation class for {@code service.algorithm};
     * <li>Inserts any aliases for that service;
     * <li>Inserts any attributes that might exist for the service.
     * </ul>
     *
     * Note that if any of the inserted values currently exist, they will be
     * overwritten with no sanity checking.
     *
     * @param service
     *     The name of the Service being described.
     * @param algorithm
     *     The name of the implementing algorithm.
     * @param className
     *     The qualified name of the implementing class.
     * @param aliases
     *     A list of any aliases for the algorithm (may be null).
     * @param attributes
     *     A map of any attributes associated with the service (may be null).
     */
    void addService(String service, String algorithm, String className,
            List<String> aliases,
            Map<String, String> attributes) {
        // Store the service information in a Provider.Service instance
        new Service(this, service, algorithm, className, aliases, attributes);

        // Now add the information about the service provider to our set
        String serviceKey = service + "." + algorithm;
        // The map entry is what makes the class reachable by the "service.algorithm" key; a later
        // call with the same key replaces the earlier class name.
        put(serviceKey, className);

        // A null or empty alias list adds nothing.
        if (null != aliases && !aliases.isEmpty()) {
            String aliasPrefix = "Alg.Alias." + service + ".";
            for (String alias : aliases) {
                // Each alias maps to the primary algorithm name, not to the class. For example,
                // "Alg.Alias.Mac.HMAC-SHA1" maps to "HMACSHA1".
                put(aliasPrefix + alias, algorithm);
            }
        }

        if (null != attributes && !attributes.isEmpty()) {
            // A single space separates the key from the attribute name, giving keys such as
            // "Cipher.RSA SupportedPaddings".
            String attribPrefix = serviceKey + " ";
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                put(attribPrefix + e.getKey(), e.getValue());
            }
        }
    }
}
