/*
 * Declares the remote authentication interface as a managed object. Annotations give the binding
 * layer each call's wire name, its required privilege and the API version that introduced each
 * call or parameter. Each remote call takes its arguments plus a Future that receives the result
 * or failure asynchronously. The default login and logout overloads at the end pass in a
 * BlockingFuture and wait on it, so callers block until the server answers. Key derivation is a
 * request/response pair: the client fills a ClientKeyDerivationSpec, passes it to
 * generateKeyMaterial, and gets a ServerKeyDerivationInfo back through the future.
 */
package com.vmware.vdi.vlsi.binding.vdi;

import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.JwtToken;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vdi.vlsi.binding.vdi.version.version23;
import com.vmware.vdi.vlsi.binding.vdi.version.version9;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

@fullyQualifiedVmodlName("vdi.AuthenticationManager")
@wsdlName("AuthenticationManager")
@versionClass(version1.class)
@managed
public interface AuthenticationManager extends ManagedObject
{
   /**
    * Every operation in this interface declares the System.Anonymous privilege. The password
    * arrives as a SecureString rather than a plain String. The result type is Void, so fut only
    * signals completion or carries the failure.
    */
   @wsdlName("AuthenticationManager_Login")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   void
      login(
         @versionClass(version1.class) @name("username")
         String username,

         @versionClass(version1.class) @name("password")
         SecureString password,

         @versionClass(version1.class) @name("domain")
         String domain,
         Future<Void> fut
      );

   /**
    * Tied to version9 rather than version1 like login. The whole token payload is the JwtTokenData
    * type nested in JwtToken, not separate credential fields.
    */
   @wsdlName("AuthenticationManager_LoginByToken")
   @privilege("System.Anonymous")
   @versionClass(version9.class)
   void
      loginByToken(
         @versionClass(version9.class) @name("data")
         JwtToken.JwtTokenData data,
         Future<Void> fut
      );

   /**
    * Takes nothing but the future. The blocking logout() overload below builds that future and
    * waits on it.
    */
   @wsdlName("AuthenticationManager_Logout")
   @privilege("System.Anonymous")
   @versionClass(version1.class)
   void
      logout(
         Future<Void> fut
      );

   /**
    * The locale is passed through as a plain String. Nothing in this interface checks its format.
    */
   @wsdlName("AuthenticationManager_SetLocale")
   @privilege("System.Anonymous")
   @versionClass(version9.class)
   void
      setLocale(
         @versionClass(version9.class) @name("locale")
         String locale,
         Future<Void> fut
      );

    /**
     * Sends the client half of a key exchange and delivers the server half through fut as a
     * ServerKeyDerivationInfo. It dates from version23, the newest version this file refers to.
     */
    @wsdlName("AuthenticationManager_GenerateKeyMaterial")
    @privilege("System.Anonymous")
    @versionClass(version23.class)
    void
    generateKeyMaterial(
        @versionClass(version23.class) @name("spec")
        ClientKeyDerivationSpec spec,
        Future<ServerKeyDerivationInfo> fut
    );

   /**
    * Request half of generateKeyMaterial. propertyOrder fixes the order in which the binding
    * handles the four properties, and its names correspond to the fields below. Because the class
    * extends DynamicDataImpl, it also carries a dynamic type and dynamic properties besides these
    * fields.
    */
   @wsdlName("ClientKeyDerivationSpec")
   @versionClass(version23.class)
   @data
   @propertyOrder({ "publicKey", "nonce", "identifier", "algoRequested"})
   public static class ClientKeyDerivationSpec extends DynamicDataImpl
   {
      private static final long serialVersionUID = 1L;

      // The fields are public and also reachable through the getters and setters. No accessor or
      // constructor validates values, so any of them may be null.
      public String publicKey;
      public String nonce;
      public String identifier;
      // A list of algorithm names offered by the client, in contrast to the single algoSelected in
      // the server reply. The setter stores the given array reference itself, so later changes by
      // the caller show through.
      public String[] algoRequested;

      public ClientKeyDerivationSpec()
      {
      }

      // Assigns all four values as given, with no null or content checks. The no-argument
      // constructor leaves every field null.
      public ClientKeyDerivationSpec(String publicKey,
                                           String nonce,
                                           String identifier,
                                           String[] algoRequested)
      {
         this.publicKey = publicKey;
         this.nonce = nonce;
         this.identifier = identifier;
         this.algoRequested = algoRequested;
      }

      @versionClass(version23.class)
      public String getPublicKey()
      {
         return publicKey;
      }

      @versionClass(version23.class)
      public void setPublicKey(String publicKey)
      {
         this.publicKey = publicKey;
      }

      @versionClass(version23.class)
      public String getNonce()
      {
         return nonce;
      }

      @versionClass(version23.class)
      public void setNonce(String nonce)
      {
         this.nonce = nonce;
      }

      @versionClass(version23.class)
      public String getIdentifier()
      {
         return identifier;
      }

      @versionClass(version23.class)
      public void setIdentifier(String identifier)
      {
         this.identifier = identifier;
      }

      // Both accessors of the array property carry @map, unlike the scalar accessors.
      @versionClass(version23.class)
      @map
      public String[] getAlgoRequested()
      {
         return algoRequested;
      }

      @versionClass(version23.class)
      @map
      public void setAlgoRequested(String[] algoRequested)
      {
         this.algoRequested = algoRequested;
      }

      @Override
      public String toString()
      {
         // 240 is only an initial capacity hint; the builder grows as needed for longer values.
         StringBuilder result = new StringBuilder(240);
         result.append("(vdi.ClientKeyDerivationSpec) {\n");
         result.append("   ");
         result.append("dynamicType = ");
         result.append(getDynamicType());
         result.append(",\n");
         result.append("   ");
         result.append("dynamicProperty = ");
         // A null dynamic-property array prints as the word null. A non-null array is wrapped in
         // brackets with one entry per line, even when it is empty.
         if (getDynamicProperty() == null) {
             result.append("null");
         } else {
             result.append("(vmodl.DynamicProperty) [\n");
             for (int i = 0; i < getDynamicProperty().length; i++) {
                 result.append("      ");
                 // Each dynamic property is rendered via string concatenation, so a null element
                 // prints as "null" instead of throwing. StringUtil.indent is applied so nested
                 // multi-line output lines up inside the bracket.
                 result.append(StringUtil.indent(""+getDynamicProperty()[i], true));
                 // A comma goes only between elements. For two entries the first line ends in ","
                 // and the last does not.
                 if (i < getDynamicProperty().length - 1) {
                     result.append(",");
                 }
                 result.append("\n");
             }
             result.append("   ");
             result.append("]");
         }
         result.append(",\n");
         result.append("   ");
         result.append("publicKey = ");
         result.append(getPublicKey());
         result.append(",\n");
         result.append("   ");
         result.append("nonce = ");
         result.append(getNonce());
         result.append(",\n");

         result.append("   ");
         result.append("identifier = ");
         result.append(getIdentifier());
         result.append(",\n");

         result.append("   ");
         result.append("algoRequested = ");
         // Worked case: with algoRequested {"a","b"} this section prints "(STRING) [", then "
         // a,", then "      b", then "   ]". An empty array prints just the brackets.
         if (getAlgoRequested() == null) {
             result.append("null");
         } else {
             result.append("(STRING) [\n");
             for (int i = 0; i < getAlgoRequested().length; i++) {
                 result.append("      ");
                 result.append(getAlgoRequested()[i]);
                 if (i < getAlgoRequested().length -1) {
                     result.append(",");
                 }
                 result.append("\n");
             }
             result.append("   ");
             result.append("]");
         }
         // The last field gets no trailing comma before the closing brace.
         result.append("\n}");
         return result.toString();
      }
   }

    /**
     * Response half of generateKeyMaterial, with the same field layout as the request except proof
     * in place of nonce. It carries a single selected algorithm rather than a list.
     */
    @wsdlName("ServerKeyDerivationInfo")
    @versionClass(version23.class)
    @data
    @propertyOrder({ "publicKey", "proof", "identifier", "algoSelected"})
    public static class ServerKeyDerivationInfo extends DynamicDataImpl
    {
        private static final long serialVersionUID = 1L;

        public String publicKey;
        public String proof;
        public String identifier;
        // One String, so its toString entry is printed directly instead of as a bracketed list.
        public String algoSelected;

        public ServerKeyDerivationInfo()
        {
        }

        public ServerKeyDerivationInfo(String publicKey,
                                       String proof,
                                       String identifier,
                                       String algoSelected)
        {
            // Stores the four values unchecked, exactly as the request-side constructor does.
            this.publicKey = publicKey;
            this.proof = proof;
            this.identifier = identifier;
            this.algoSelected = algoSelected;
        }

        @versionClass(version23.class)
        public String getPublicKey()
        {
            return publicKey;
        }

        @versionClass(version23.class)
        public void setPublicKey(String publicKey)
        {
            this.publicKey = publicKey;
        }

        @versionClass(version23.class)
        public String getProof()
        {
            return proof;
        }

        @versionClass(version23.class)
        public void setProof(String proof)
        {
            this.proof = proof;
        }

        @versionClass(version23.class)
        public String getIdentifier()
        {
            return identifier;
        }

        @versionClass(version23.class)
        public void setIdentifier(String identifier)
        {
            this.identifier = identifier;
        }

        @versionClass(version23.class)
        public String getAlgoSelected()
        {
            return algoSelected;
        }

        @versionClass(version23.class)
        public void setAlgoSelected(String algoSelected)
        {
            this.algoSelected= algoSelected;
        }

        @Override
        public String toString()
        {
            // Follows the same layout as ClientKeyDerivationSpec.toString. The only difference is
            // that algoSelected is appended as a scalar, so a null value prints as "null".
            StringBuilder result = new StringBuilder(240);
            result.append("(vdi.ServerKeyDerivationInfo) {\n");
            result.append("   ");
            result.append("dynamicType = ");
            result.append(getDynamicType());
            result.append(",\n");
            result.append("   ");
            result.append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
                result.append("null");
            } else {
                result.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < getDynamicProperty().length; i++) {
                    result.append("      ");
                    result.append(StringUtil.indent(""+getDynamicProperty()[i], true));
                    if (i < getDynamicProperty().length - 1) {
                        result.append(",");
                    }
                    result.append("\n");
                }
                result.append("   ");
                result.append("]");
            }
            result.append(",\n");
            result.append("   ");
            result.append("publicKey = ");
            result.append(getPublicKey());
            result.append(",\n");
            result.append("   ");
            result.append("proof = ");
            result.append(getProof());
            result.append(",\n");

            result.append("   ");
            result.append("identifier = ");
            result.append(getIdentifier());
            result.append(",\n");

            result.append("   ");
            result.append("algoSelected = ");
            result.append(getAlgoSelected());
            result.append("\n}");
            return result.toString();
        }
    }

    /** Synchronous form: waits for the result of {@link #login}. */
    default void login(String username, SecureString password, String domain) {
        // A fresh future is created for each call, so concurrent callers never share one. get()
        // blocks until the asynchronous login completes, and its Void result is discarded.
        BlockingFuture<Void> f = new BlockingFuture<>();
        login(username, password, domain, f);
        f.get();
    }

    /** Synchronous form: waits for the result of {@link #logout}. */
    default void logout() {
        // Same wait pattern as the blocking login. The call returns only after the server has
        // answered the logout request.
        BlockingFuture<Void> f = new BlockingFuture<>();
        logout(f);
        f.get();
    }
}
