/*
 * Parses, normalizes and compares identities written as "type/name", where type is one of four
 * enum constants and name is trimmed and lower-cased. Every constructor runs through
 * IdentityType.fromString and normalizeName, so identities built from "Agent/ ABC " or from
 * (AGENT, "abc") are equal, hash alike and both print as "agent/abc". The static helpers and
 * stringEquals reuse the same parsing, turning malformed input into an exception or into false.
 * readResolve sends deserialized objects back through that same path.
 */
package com.vmware.vdi.messagesecurity;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Locale;

public final class Identity
    implements Serializable
{
    private static final long serialVersionUID = 2;

    private static final String SEPARATOR = "/";
    /**
     * A character class that matches the single separator, so split treats it literally; a string
     * with more than one separator gives over two parts and is rejected.
     */
    private static final String SPLIT_REGEX = "[" + SEPARATOR + "]";
    
    public static enum IdentityType
    {
        BROKER,
        AGENT,
        ENDPOINT,
        TUNNEL;
        public String toString()
        {
            // toString of an Identity emits this lower-case form, and fromString accepts it back
            // because it upper-cases before the lookup.
            return name().toLowerCase(Locale.ENGLISH);
        }
        public static IdentityType fromString(String typeString)
            throws MessageSecurityException
        {
            IdentityType type = null;
            try {
                // A null string (NullPointerException) and an empty or unknown constant
                // (IllegalArgumentException from valueOf) both land in the catch and surface as
                // MessageSecurityException.
                type = valueOf(typeString.trim().toUpperCase(Locale.ENGLISH));
            } catch (Exception e) {
                throw new MessageSecurityException
                    ("Identity type exception: " + e.getMessage());
            }
            return type;
        }
    }

    private final IdentityType type;
    /**
     * Null when the given name was null or empty, which is why equals and hashCode test for null.
     */
    private final String name;
    
    public Identity(String identityString)
        throws MessageSecurityException
    {
        String[] components = splitIdentity(identityString);
        type = IdentityType.fromString(components[0]);
        name = normalizeName(components[1]);
    }
    
    public Identity(String typeString, String nameString)
        throws MessageSecurityException
    {
        type = IdentityType.fromString(typeString);
        name = normalizeName(nameString);
    }
    
    public Identity(IdentityType type, String nameString)
        throws MessageSecurityException
    {
        // A null type fails on name() with NullPointerException before fromString is reached.
        this.type = IdentityType.fromString(type.name());
        name = normalizeName(nameString);
    }
    
    public String toString()
    {
        return type.toString() + SEPARATOR + name;
    }
    
    public String getName()
    {
        return name;
    }
    
    public IdentityType getType()
    {
        return type;
    }
    
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same two fields as equals, so equal identities hash alike and can serve as
        // HashMap keys in MessageSecurityKeyStore.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Identity)) {
            return false;
        }
        Identity other = (Identity) obj;
        if (name == null && other.name != null) {
            return false;
        }
        if (name != null && !name.equals(other.name)) {
            return false;
        }
        if (type == null && other.type != null) {
            return false;
        }
        if (type != null && !type.equals(other.type)) {
            return false;
        }
        return true;
    }
    
    // Compare an Identity represented by a string with this Identity
    public final boolean stringEquals(String identityString)
    {
        try {
            // "Broker/Broker" matches an identity built as (BROKER, "broker"), because both
            // normalize to the same fields.
            Identity id = new Identity(identityString);
            return id.equals(this);
        } catch (MessageSecurityException e) {
            return false;
        }
    }

    // Is an identity string correctly formatted
    public static boolean stringHasIdentityFormat(String identityString)
    {
        try {
            new Identity(identityString);
            return true;
        } catch (MessageSecurityException e) {
            return false;
        }
    }
    
    public static IdentityType typeFromString(String typeString)
        throws MessageSecurityException
    {
        return IdentityType.fromString(typeString);
    }
    
    public static IdentityType typeFromIdentityString(String identityString)
        throws MessageSecurityException
    {
        String[] components = splitIdentity(identityString);
        return IdentityType.fromString(components[0]);
    }
    
    public static String nameFromIdentityString(String identityString)
        throws MessageSecurityException
    {
        String[] components = splitIdentity(identityString);
        return normalizeName(components[1]);
    }
    
    // Re-creates deserialized Identity objects through the normalizing constructor
    private Object readResolve()
        throws ObjectStreamException
    {
        Identity identity = null;
        try {
            // Rebuilding through the constructor re-applies trimming and lower-casing to the
            // fields read from the stream, so the same normal form holds for deserialized objects.
            identity = new Identity(type, name);
        } catch (MessageSecurityException e) {
            throw new InvalidObjectException(e.getMessage());
        }
        return identity;
    }
    
    private static String[] splitIdentity(String identityString)
        throws MessageSecurityException
    {
        String[] components = null;
        // String.split drops trailing empty strings, so "agent/" gives one part and fails below,
        // while "/x" gives two parts and fails later in fromString.
        if (identityString != null)
            components = identityString.split(SPLIT_REGEX);
        if (components == null || components.length != 2)
            throw new MessageSecurityException("Bad identity format");
        return components;
    }
    
    private static String normalizeName(String nameString)
    {
        // The length is tested before trimming, so a name made only of spaces becomes "" rather
        // than null.
        if (nameString != null && nameString.length() > 0) {
            nameString = nameString.trim().toLowerCase(Locale.ENGLISH);
        } else {
            nameString = null;
        }
        return nameString;
    }
}
