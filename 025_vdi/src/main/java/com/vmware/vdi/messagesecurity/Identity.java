/*
 * Parses and holds a typed peer name of the form "type/name", such as "agent/host1", for use as a
 * value object and map key. Each constructor checks the type through IdentityType.fromString and
 * trims and lowercases the name through normalize, so input case does not affect equality or
 * hashing. The static helpers use the same split and normalize steps, so they accept exactly the
 * strings the string constructor accepts. Deserialized objects go back through a constructor in
 * readResolve and get the same checks.
 */
package com.vmware.vdi.messagesecurity;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Locale;

public final class Identity implements Serializable
{
  // DO NOT change!
  private static final long serialVersionUID = 3L;

  private static final String SEPARATOR = "/";
  /**
   * A character class, so split treats "/" literally: "agent/host1" gives two parts, while
   * "agent/a/b" gives three and is rejected.
   */
  private static final String IDENTITY_SPLIT_REGEX = "[" + SEPARATOR + "]";

  public enum IdentityType {
      BROKER,
      AGENT,
      ENDPOINT,
      TUNNEL,
      ROUTER,
      CSMS;

      @Override
      public String toString()
      {
        return name().toLowerCase(Locale.ENGLISH);
      }

      /**
       * Case and surrounding whitespace are ignored, so " Agent " maps to AGENT. Null input or an
       * unknown name fails inside the try, and the catch reports it as MessageSecurityException.
       */
      public static IdentityType fromString(String type) throws MessageSecurityException
      {
          IdentityType typeEnum = null;

          try
          {
            typeEnum = IdentityType.valueOf(type.trim().toUpperCase(Locale.ENGLISH));
          }
          catch(Exception ex)
          {
            throw new MessageSecurityException("Identity type exception: " + ex.getMessage());
          }

          return typeEnum;
      }
  }

  private final IdentityType type;
  private final String name;

  /**
   * Trace: "AGENT/ Host1" splits into "AGENT" and " Host1", which gives type AGENT and name
   * "host1", so toString yields "agent/host1".
   */
  public Identity(String identity) throws MessageSecurityException
  {
      String[] parts = splitIdentityString(identity);

      type = IdentityType.fromString(parts[0]);
      name = normalize(parts[1]);
  }

  public Identity(String type, String name) throws MessageSecurityException
  {
      this.type = IdentityType.fromString(type);
      this.name = normalize(name);
  }

  public Identity(IdentityType type, String name) throws MessageSecurityException
  {
      this.type = IdentityType.fromString(type.name());
      this.name = normalize(name);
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

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
    result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
    return result;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }

    if (!(obj instanceof Identity))
    {
      return false;
    }

    Identity compared = (Identity) obj;

    // Plain String.equals is enough here because construction has already lowercased both names.
    if ((name == null) && (compared.name != null))
    {
      return false;
    }
    else if ((name != null) && !name.equals(compared.name))
    {
      return false;
    }

    if ((type == null) && (compared.type != null))
    {
      return false;
    }
    else if ((type != null) && !type.equals(compared.type))
    {
      return false;
    }

    return true;
  }

  /**
   * Any string that does not parse yields false instead of an exception.
   */
  public final boolean stringEquals(String str)
  {
    try
    {
      return new Identity(str).equals(this);
    }
    catch(MessageSecurityException e)
    {
      return false;
    }
  }

  public static boolean stringHasIdentityFormat(String str)
  {
      try
      {
        new Identity(str);

        return true;
      }
      catch(MessageSecurityException e)
      {
        return false;
      }
  }

  public static IdentityType typeFromString(String str) throws MessageSecurityException
  {
    return IdentityType.fromString(str);
  }

  public static IdentityType typeFromIdentityString(String str) throws MessageSecurityException
  {
    return IdentityType.fromString(splitIdentityString(str)[0]);
  }

  public static String nameFromIdentityString(String str) throws MessageSecurityException
  {
    return normalize(splitIdentityString(str)[1]);
  }

  /**
   * The argument is normalized first, so "HOST1 " matches the name "host1". Null or empty input
   * normalizes to null and never matches.
   */
  public final boolean nameEquals(String str)
  {
    str = normalize(str);

    if ((str == null) || !str.equals(name))
    {
      return false;
    }

    return true;
  }

  /**
   * Rebuilds the instance through the constructor so a deserialized object has a checked type and
   * a normalized name. A MessageSecurityException becomes InvalidObjectException, which fails
   * deserialization.
   */
  private Object readResolve() throws ObjectStreamException
  {
    try
    {
      return new Identity(this.type, this.name);
    }
    catch(MessageSecurityException e)
    {
      throw new InvalidObjectException(e.getMessage());
    }
  }

  private static String[] splitIdentityString(String identity) throws MessageSecurityException
  {
      String[] parts = null;

      if (identity != null)
      {
        parts = identity.split(IDENTITY_SPLIT_REGEX);
      }

      // String.split drops trailing empty strings, so "agent/" yields one part and fails here.
      // "/host1" yields two parts but then fails in fromString on the empty type.
      if ((parts == null) || (parts.length != 2))
      {
        throw new MessageSecurityException("Bad identity format");
      }

      return parts;
  }

  private static String normalize(String str)
  {
    // Empty input maps to null. Whitespace-only input passes this check and becomes the empty
    // string after trim.
    if ((str == null) ||
        (str.length() <= 0))
    {
      return null;
    }

    return str.trim().toLowerCase(Locale.ENGLISH);
  }
}
