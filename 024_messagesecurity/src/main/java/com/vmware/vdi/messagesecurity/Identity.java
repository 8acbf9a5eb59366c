package com.vmware.vdi.messagesecurity;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Locale;

/**
 * Agent/Broker identity class.  Identities are of the form TYPE/NAME where TYPE denotes
 * the type of participating node (broker, agent, endpoint, tunnel, router) and NAME is
 * a unique name that distinguishes the node.  The ToString method will return 
 * the following format: TYPE/NAME
 */
public final class Identity implements Serializable
{
	private static final long serialVersionUID = 3L;

	/**
	 * Identity types.
	 */
	public enum IdentityType
	{
		/** Broker identity. */
		BROKER,
		/** Agent identity. */
		AGENT,
		/** End point identity. */
		ENDPOINT,
		/** Tunnel identity. */
		TUNNEL,
		/** Router identity. */
		ROUTER;

		/**
	     *  Return the string representation of the given IdentityType
	     *
	     * @return string representation of the IdentityType
	     */
	    public String toString()
	    {
	    	// Locale.ENGLISH keeps the lowercase form fixed whatever the default locale, so
	    	// toString and parsing agree on every host.
	    	return name().toLowerCase(Locale.ENGLISH);
	    }

		/**
		 * Returns an IdentityType given a string.
	     *
	     * @param typestr
	     * 		the identity type as a string.
	     * @return the identity type
	 		* @throws MessageSecurityException
	 		* 		when an invalid identity type is passed in.
	     */
	    public static IdentityType fromString(String typestr) throws MessageSecurityException
	    {
	    	IdentityType type = null;

	    	try
	    	{
		    	// Leading and trailing whitespace and case are ignored, so " Agent " parses as
		    	// AGENT. A null typestr throws here and is reported the same way as an unknown
		    	// name.
		    	type =  IdentityType.valueOf(typestr.trim().toUpperCase(Locale.ENGLISH));
	    	}
	    	catch (Exception e)
	    	{
	    		// Every failure, whether a null, an empty string or an unknown name, comes out as
	    		// a MessageSecurityException. The original exception is not chained as the cause.
	    		throw new MessageSecurityException("Identity type exception: "+e.getMessage());
	    	}

			return type;
	    }
	}

	/** Identity separator. */
	private static final String IdentitySep = "/";
	/** Identity separator regular expression pattern. */
	private static final String IdentitySepPattern = "[" + IdentitySep + "]";

	/** Type of identity. */
	private final IdentityType type;
	/** Identity name. */
	private final String name;

	/**
	 * Constructs an identity object.
	 *
	 * @param identity
	 * 		in the form TYPE/NAME.
	 * @throws MessageSecurityException
	 * 		when an invalid identity is passed in.
	 */
	public Identity(String identity) throws MessageSecurityException
	{
		// The type is parsed before the name, so a string like "foo/x" fails on its type. The name
		// is not checked for being empty.
		String[] elements = elementsFromIdentity(identity);
		this.type = IdentityType.fromString(elements[0]);
		this.name = normalizeName(elements[1]);
	}

	/**
	 * Constructs an identity object given a type and name.
	 *
	 * @param type
	 * 		the IdentityType as a string.
	 * @param name
	 * 		the name.
	 * @throws MessageSecurityException
	 * 		when an invalid identity type is passed in.
	 */
	public Identity(String type, String name) throws MessageSecurityException
	{
		this.type = IdentityType.fromString(type);
		this.name = normalizeName(name);
	}

	/**
	 * Constructs an identity object given a type and name.
	 *
	 * @param type
	 * 		the IdentityType.
	 * @param name
	 * 		the name.
	 * @throws MessageSecurityException
	 * 		when an invalid identity type is passed in.
	 */
	public Identity(IdentityType type, String name) throws MessageSecurityException
	{
		// Passing through fromString throws a MessageSecurityException when type is null, rather
		// than storing a null type. This makes readResolve reject a stream with no type.
		this.type = IdentityType.fromString(type.name());
		this.name = normalizeName(name);
	}

	/**
	 * Returns the identity in the form TYPE/NAME.
	 */
	@Override
	public String toString()
	{
		// The type prints in lowercase and the name is already lowercase. So "AGENT/Foo"
		// round-trips as "agent/foo", and equal identities give equal strings.
		return this.type + IdentitySep + this.name;
	}

	/**
	 * Return the name section of the Identity.
	 *
	 * @return the name section of the Identity.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Return the type section of the Identity.
	 *
	 * @return the type section of the Identity.
	 */
	public IdentityType getType()
	{
		return this.type;
	}

	/**
	 * Returns a hashcode for this object.  This simply combines the type and
	 * name hash codes.
	 *
	 * @return hash code
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The name may be null when it was given as null or "", so the hash tolerates a null name.
		// It agrees with equals, which compares both fields.
		result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
		result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
		return result;
	}

	/**
	 * Two identities are equal when their names and types are equal.
	 */
	@Override
    public final boolean equals(Object o)
    {
		if (o == this)
		{
			return true;
		}

		if (!(o instanceof Identity))
		{
			return false;
		}

		Identity oid = (Identity) o;

		if ((this.name == null) && (oid.name != null))
		{
			return false;
		}

		if ((this.name != null) && (!this.name.equals(oid.name)))
		{
			return false;
		}

		if ((this.type == null) && (oid.type != null))
		{
			return false;
		}

		if ((this.type != null) && (!this.type.equals(oid.type)))
		{
			return false;
		}

		return true;
    }

	/**
	 * Allows the receiver to be compared with a string.
	 */
	public final boolean stringEquals(String s)
	{
		try
		{
			// The string is parsed and normalized first, so " Agent/FOO " equals agent/foo. An
			// unparsable string is treated as not equal instead of throwing.
			return new Identity(s).equals(this);
		}
		catch (MessageSecurityException mse)
		{
			return false;
		}
	}

	/**
	 * Test of a string has the correct format for an Identity to be constructed from.
	 *
	 * @param identity string
	 *
	 * @return true if the string is correctly formatted; false otherwise.
	 */
	public static boolean stringHasIdentityFormat(String identity)
	{
		try
		{
			// ignore return, this is just for the exception
			new Identity(identity);

			return true;
		}
		catch (MessageSecurityException mse)
		{
			return false;
		}
	}

	/**
	 * Given a string, this will return the associated IdentityType.
	 * Note matching is case insensitive.
	 *
	 * @param typeString the identity type as a string
	 *
	 * @return the identity type
	 *
	 * @throws MessageSecurityException
	 *             when no match is found.
	 */
	static public IdentityType typeFromString(String typeString)
		throws MessageSecurityException
	{
		return IdentityType.fromString(typeString);
	}

	/**
	 * Return the identity type of a correctly formatted string.
	 *
	 * @param identity to get identity type from
	 *
	 * @return identity type of string
	 *
	 * @throws MessageSecurityException
	 * 		thrown when invalid identity type is passed in.
	 */
	public static IdentityType typeFromIdentityString(String identity)
		throws MessageSecurityException
	{
		// This goes through the full split check, so a string with more or fewer than one
		// separator throws even when the type part alone would be valid.
		return IdentityType.fromString(elementsFromIdentity(identity)[0]);
	}

	/**
	 * Return the name section of a correctly formatted identity string.
	 *
	 * @param identity
	 * 		to get name from.
	 * @return identity name of string.
	 *
	 * @throws MessageSecurityException
	 * 		thrown when invalid identity name is passed in.
	 */
	public static String nameFromIdentityString(String identity)
		throws MessageSecurityException
	{
		return normalizeName(elementsFromIdentity(identity)[1]);
	}

	/**
	 * Readresolve method to ensure deserialized object passes all of the invariants.
	 * @return Identity.
	 * @throws ObjectStreamException
	 *             If deserialized form is not valid.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		Identity identity;

		try
		{
			// This rebuilds the object through the constructor, so a tampered stream cannot bypass
			// type validation or name normalization.
			identity = new Identity(this.type, this.name);
		}
		catch (MessageSecurityException mse)
		{
			throw new InvalidObjectException(mse.getMessage());
		}
		return identity;
	}

	/**
	 * Return an array of strings representing the pieces of an identity.
	 *
	 * @param identity
	 * 		to get pieces from, in the format TYPESEPNAME.
	 * @return the type and name pieces of the identity.
	 *
	 * @throws MessageSecurityException
	 * 		if an invalid formatted string is passed in.
	 */
	private static String[] elementsFromIdentity(String identity)
		throws MessageSecurityException
	{
		String[] elements = null;

		if (identity != null)
		{
			// String.split drops trailing empty pieces, so "agent/" yields one element and is
			// rejected. "/name" yields two, with an empty type, which fromString then rejects.
			// "a/b/c" yields three and is rejected.
			elements = identity.split(IdentitySepPattern);
		}

		if ((elements != null) && (elements.length == 2))
		{
			return elements;
		}

		throw new MessageSecurityException("Bad identity format");
	}

	/**
	 * Normalize the given name.  The normalized form trims any whitespace and converts to lowercase.
	 *
	 * @param name
	 * 		name to normalize.
	 * @return normalized name or null if name is null or empty string.
	 *
	 * @see String#toLowerCase()
	 */
	private static String normalizeName(String name) {
		// A name that is all whitespace passes the length test and normalizes to "", not null.
		// Only null or a zero-length name becomes null.
		if (name!=null && name.length() > 0)
			return name.trim().toLowerCase(Locale.ENGLISH);
		else
			return null;
	}

}
