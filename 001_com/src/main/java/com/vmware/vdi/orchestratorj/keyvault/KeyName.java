package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.mfwj.PropertyBag;

public class KeyName {
   private final static String namespaceSeparator = "##";
   private final static String generationSeparator = "#";

   public static class Constant extends KeyName {
      public Constant(String specifierName) {
         super(null, specifierName);
      }

      public Constant(KeyVault.NameSpace namespace, String specifierName) {
         super(namespace, specifierName);
      }

      @Override
      public boolean isConstant() {
         return true;
      }

      @Override
      public int incGen() {
         // A constant has no generation, so it always stays at 0 and toString never appends
         // "#gen".
         throw new UnsupportedOperationException("Specifier is constant");
      }

      @Override
      public void setGen(int gen) {
         throw new UnsupportedOperationException("Specifier is constant");
      }
   }

   private final KeyVault.NameSpace namespace;  // Optional namespace.
   private final String name;                   // Key or specifier name.
   private int gen = 0;                         // Key generation.

   public KeyName(String specName) {
      this(null, specName);
   }

   public KeyName(KeyVault.NameSpace namespace, String name) {
      this.namespace = namespace;
      this.name = name;
   }

   /**
    * This copies the namespace, name and generation but always produces a plain KeyName. Copying a
    * Constant loses isConstant.
    */
   public KeyName(KeyName other) {
   	this.namespace = other.getNamespace();
   	this.name = other.getName();
   	this.gen = other.getGen();
   }

   /**
    * Convert from a string that is in the format
    * 
    *    NameSpace##name#generation
    * 
    * or legacy format
    *    
    *    name#generation
    * 
    * to a KeyName with the given namespace, name and generation.
    * The namespace and the generation are optional.
    * 
    * @param spec
    *    The string representation of the object specifier.
    *       
    * @throws IllegalArgumentException
    *    Throws if the string format is invalid.
    */
   public static KeyName fromString(String spec) throws IllegalArgumentException {
      int gen = 0;
      String namespace = null, name = null;

      if (spec == null || spec.isEmpty()) {
         throw new IllegalArgumentException("Missing object specifier string");
      }
      // String.split takes a regex, but "##" and "#" have no special meaning in it. Trailing empty
      // parts are dropped, so "NS##" yields one part and becomes the name "NS##". That name is
      // then split on "#" as well.
      String[] parts = spec.split(namespaceSeparator);
      if (parts.length == 1) {
         name = spec;
      } else if (parts.length == 2) {
         namespace = parts[0];
         name = parts[1];
      } else {
         throw new IllegalArgumentException("Too many namespace separators");
      }

      // For example, "name#3" gives name "name" with generation 3. "name#" splits to one part and
      // keeps "name#" as the name with generation 0. "a#b#c" is rejected.
      parts = name.split(generationSeparator);
      if (parts.length == 1) {
         // No generation field.
      } else if (parts.length == 2) {
         name = parts[0];
         try {
            gen = Integer.parseInt(parts[1]);
         } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("Invalid generation field");
         }
      } else {
         throw new IllegalArgumentException("Too many generation separators");
      }

      KeyName keySpec;
      if (namespace != null) {
         // An unknown namespace makes valueOf throw IllegalArgumentException, which matches the
         // exception this method already documents.
         keySpec = new KeyName(KeyVault.NameSpace.valueOf(namespace), name);
      } else {
         keySpec = new KeyName(name);
      }

      // Only a positive generation is applied.
      if (gen > 0) {
         keySpec.setGen(gen);
      }
      return keySpec;
   }

   public boolean isConstant() {
      return false;
   }

   public int incGen() {
      return ++gen;
   }

   public void setGen(int gen) {
      this.gen = gen;
   }

   public int getGen() {
      return gen;
   }

   public String getName() {
      return name;
   }

   public KeyVault.NameSpace getNamespace() {
   	return namespace;
   }

   /**
    * Return the name without its generation.
    * 
    * @return
    *    If the namespace is not specified, return just key/specifier name,
    *    otherwise, return the namespace-qualified name in the format,
    *    
    *       NameSpace##name
    */
   public String getFullName() {
   	if (null != namespace) {
	      // The copy is used so this object's generation is not reset. For example, NS##key#4
	      // gives "NS##key".
	      KeyName ks = new KeyName(this);
	      ks.setGen(0);   // Just name - not versioned..
	      return ks.toString();
   	} else {
   		// Without a namespace this returns the raw name, which can be null.
   		return this.name;
   	}
   }

   public boolean addToBag(PropertyBag bag, String key) {
   	boolean added = false;

   	String s = this.toString();
   	// toString returns null only when both the namespace and the name are null. In that case the
   	// bag is left unchanged and false is returned.
   	if (null != s) {
   		bag.set(key, s);
   		added = true;
   	}
   	return added;
   }

   /**
    * Return the specifier as a string representation.
    * 
    * @return
    *    The specifier in the format
    *    
    *       NameSpace##name#generation
    *       
    *    where the namespace part is left out if no namespace is set and the
    *    generation part is left out if the generation is not positive.
    *    Returns null if the result would be empty.
    */
   @Override
   public String toString() {
   	StringBuilder sb = new StringBuilder();

      if (namespace != null) {
      	sb.append(namespace).append(namespaceSeparator);
      } 
      if (name != null) {
      	sb.append(name);
	      // The generation is appended only when a name is present. A namespace alone gives
	      // "NS##".
	      if (gen > 0) {
	      	sb.append(generationSeparator).append(gen);
	      }
      } 
   	if (sb.length() > 0) {
   		return sb.toString();
   	}
   	
   	return null;
   }

}
