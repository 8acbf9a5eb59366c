package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * A generic object specifier used by various Key Vault methods. Combines the namespace, object
 * name and an optional generation number.
 * <p>
 *
 * The object names may be prefixed by a namespace and followed by an optional generation number. The format for the
 * name field is
 * <p>
 *
 * <pre>
 *
 *   [&lt;namespace-name&gt;##]&lt;object-name&gt;[#&lt;generation-number&gt;]
 * </pre>
 * <p>
 * The namespace names are those of KeyVault.NameSpace.
 */
public class KeyName
{
   /**
    * Namespace separator is two hash signs, so it is split first; splitting on a single hash first
    * would break it apart.
    */
   private static final String NAMESPACE_SEPARATOR = "##";
   private static final String GENERATION_SEPARATOR = "#";

   private final KeyVault.NameSpace namespace;
   private final String name;
   /**
    * Zero means no generation; toString omits the generation part unless it is positive.
    */
   private int generation = 0;

   /**
    * Constructor
    *
    * @param name
    */
   public KeyName( String name )
   {
      this(null, name);
   }

   /**
    *
    * Constructor
    *
    * @param namespace
    * @param name
    */
   public KeyName( KeyVault.NameSpace namespace, String name )
   {
      this.namespace = namespace;
      this.name = name;
   }

   /**
    * Constructor
    *
    * @param local
    */
   public KeyName( KeyName local )
   {
      // Copies the generation too, even when local is a Constant; the copy is a plain, mutable
      // KeyName.
      this.namespace = local.getNamespace();
      this.name = local.getName();
      this.generation = local.getGen();
   }

   /**
    * Parses a string containing the combined certificate and key descriptor. If the string is obviously ill-formed it
    * throws an IllegalArgumentException
    *
    * @param s
    * @return
    * @throws IllegalArgumentException
    */
   public static KeyName fromString( String s ) throws IllegalArgumentException
   {
      String serr = null;
      String rem = null;
      int gen = 0;
      if( s == null || s.isEmpty() )
      {
         throw new IllegalArgumentException("Missing object specifier string");
      }
      // Split namespace name
      String[] split = s.split(NAMESPACE_SEPARATOR);
      if( split.length == 1 )
      {
         rem = s;
      }
      else if( split.length == 2 )
      {
         serr = split[0];
         rem = split[1];
      }
      else
      {
         throw new IllegalArgumentException("Too many namespace separators");
      }
      // Split generation number
      split = rem.split(GENERATION_SEPARATOR);
      if( split.length == 1 )
      {
         s = rem;
      }
      else if( split.length == 2 )
      {
         s = split[0];
         try
         {
            // Negative or zero numbers parse but are ignored below, leaving generation 0.
            gen = Integer.parseInt(split[1]);
         }
         catch( NumberFormatException e )
         {
            throw new IllegalArgumentException("Invalid generation field");
         }
      }
      else
      {
         throw new IllegalArgumentException("Too many generation separators");
      }
      KeyName cred;
      if( serr != null )
      {
         // An unknown namespace name makes valueOf throw IllegalArgumentException, consistent with
         // the other parse errors.
         cred = new KeyName(KeyVault.NameSpace.valueOf(serr), s);
      }
      else
      {
         cred = new KeyName(s);
      }
      // Only positive values are applied, so fromString can also build a Constant-safe value path
      // without calling setGen for zero.
      if( gen > 0 )
      {
         cred.setGen(gen);
      }
      return cred;
   }

   /**
    * Returns true if the object is a constant specifier and cannot allocate new instances.
    *
    * @return
    */
   public boolean isConstant()
   {
      // Plain names are mutable; Constant overrides this and the generation setters.
      return false;
   }

   /**
    * Increments the generation number and return its new value. Throws an exception if the object is constant.
    *
    * @return
    */
   public int incGen()
   {
      return ++this.generation;
   }

   /**
    * Sets the generation number. Throws an exception if the object is constant.
    *
    * @param gen
    */
   public void setGen( int gen )
   {
      this.generation = gen;
   }

   /**
    * Returns the generation number.
    *
    * @return
    */
   public int getGen()
   {
      return this.generation;
   }

   /**
    * Returns the object name.
    *
    * @return
    */
   public String getName()
   {
      return this.name;
   }
   
   /**
    * Returns the object namespace.
    *
    * @return
    */
   public  KeyVault.NameSpace getNamespace()
   {
      return this.namespace;
   }
 
   /**
    * Returns a string containing the fully qualified name (in namespace format without generation)
    *
    * @return full name
    */
   public String getFullName()
   {     
      if (null != this.namespace)
      {
         // Works on a copy so this object's generation is untouched; the copy is mutable even if
         // this is a Constant.
         KeyName kn = new KeyName(this);
         kn.setGen(0);
         return kn.toString();
      }
      // Without a namespace the bare name is returned, null included.
      return this.name;
   }
   
   /**
    * Converts to string the fully qualified specifier and adds it to given property bag with given key
    * @param bag property bag
    * @param key name to use
    * @return true if the specifier string is not null and was set in the bag
    */
   public boolean addToBag( PropertyBag bag, String key )
   {
      String str = this.toString();
      // toString returns null when both namespace and name are null, and nothing is put in the
      // bag.
      if (null != str)
      {
         bag.set(key, str);
         return true;
      }
      return false;
   }

   /**
    * Returns the fully qualified specifier string.
    */
   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      if( this.namespace != null )
      {
         sb.append(this.namespace).append(NAMESPACE_SEPARATOR);
      }
      if( this.name != null )
      {
         sb.append(this.name);
         // The generation is written only together with a name.
         if( generation > 0 )
         {
            sb.append(GENERATION_SEPARATOR).append(generation);
         }
      }
      if( sb.length() > 0 )
      {
         return sb.toString();
      }
      else
      {
         // Returns null rather than an empty string so addToBag can tell that nothing is set.
         return null;
      }
   }

   /**
    * An inherited specifier with constant generation number.
    *
    */
   public static class Constant extends KeyName
   {
      /**
       *
       * Constructor
       *
       * @param name
       */
      public Constant( String name )
      {
         super(null, name);
      }

      /**
       *
       * Constructor
       *
       * @param namespace
       * @param name
       */
      public Constant( KeyVault.NameSpace namespace, String name )
      {
         super(namespace, name);
      }

      @Override
      public boolean isConstant()
      {
         return true;
      }

      @Override
      public int incGen() throws UnsupportedOperationException
      {
         // Both generation setters throw, so a Constant's generation stays 0 and it always names
         // the unnumbered object.
         throw new UnsupportedOperationException("Specifier is constant");
      }

      @Override
      public void setGen( int gen ) throws UnsupportedOperationException
      {
         throw new UnsupportedOperationException("Specifier is constant");
      }
   }
}
