/*
 * Declares a remote object that issues tokens and publishes public keys, together with the data
 * types those calls carry. A caller may build a JwtTokenGenerationSpec and pass it to generate,
 * then read from the Future a JwtTokenInfo holding the token text and an optional expiry.
 * getPublicKeys fills its Future with an array of JwtPublicKeyInfo, each pairing a connection
 * server name with an array of key strings. The nested data classes are holders with public fields
 * and matching getters and setters. Each has a toString that prints the dynamic type, any dynamic
 * properties and then the declared fields in @propertyOrder sequence.
 */
package com.vmware.vdi.vlsi.binding.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.version.version9;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

/**
 * Tagged version9, the same version as the jwtToken property on Infrastructure that hands out
 * references to this object.
 */
@fullyQualifiedVmodlName("vdi.infrastructure.JwtToken")
@managed
@versionClass(version9.class)
@wsdlName("JwtToken")
public interface JwtToken extends ManagedObject {

   @versionClass(version9.class)
   @wsdlName("JwtToken_Generate")
   void generate(@name("spec") @versionClass(version9.class) @optional JwtToken.JwtTokenGenerationSpec spec, @optional Future<JwtToken.JwtTokenInfo> _returnval);

   @versionClass(version9.class)
   @wsdlName("JwtToken_GetPublicKeys")
   @privilege("System.Anonymous")
   @list
   void getPublicKeys(@optional @list Future<JwtToken.JwtPublicKeyInfo[]> _returnval);

   @versionClass(version9.class)
   @wsdlName("JwtTokenGenerationSpec")
   @data
   @propertyOrder({"validityTime" })
   class JwtTokenGenerationSpec extends DynamicDataImpl {

      // A boxed Integer, so it can be null, which the @optional getter and setter allow. The code
      // gives no unit and checks no range.
      public Integer validityTime;

      public JwtTokenGenerationSpec(Integer validityTime) {
         this.validityTime = validityTime;
      }

      @optional
      @versionClass(version9.class)
      public Integer getValidityTime() {
         return this.validityTime;
      }

      @optional
      @versionClass(version9.class)
      public void setValidityTime(Integer validityTime) {
         this.validityTime = validityTime;
      }

      // The no-argument form leaves validityTime null, which is the empty optional case.
      public JwtTokenGenerationSpec() {
      }

      private static final long serialVersionUID = 1L;

      @Override
      public String toString() {
         // 120 is only a starting capacity, and the builder grows if the dynamic properties make
         // the text longer.
         StringBuilder builder = new StringBuilder(120);
         builder.append("(vdi.infrastructure.JwtTokenGenerationSpec) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         // A null dynamic-property array prints as the word null rather than as an empty bracket
         // list.
         if (getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            // Each element is concatenated with an empty string, so a null element prints as null,
            // and the result is then passed through StringUtil.indent. A comma follows every
            // element but the last, so two properties give one line ending in a comma and one line
            // without.
            for (int i1 = 0; i1 < getDynamicProperty().length; i1++) {
               builder.append("      ").append(StringUtil.indent(getDynamicProperty()[i1] + "", true));
               if (i1 < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ").append("]");
         }
         builder.append(",\n");
         // The last field, so it ends with a newline instead of a comma.
         builder.append("   ").append("validityTime = ").append(getValidityTime()).append("\n");
         builder.append("}");
         return builder.toString();
      }
   }

   /**
    * Holds a single token string with no expiry. Neither method in this interface returns this
    * type directly.
    */
   @versionClass(version9.class)
   @wsdlName("JwtTokenData")
   @data
   @propertyOrder({"token" })
   class JwtTokenData extends DynamicDataImpl {

      // Not marked @optional, unlike validityTime. A null value prints as null in toString.
      public String token;

      public JwtTokenData(String token) {
         this.token = token;
      }

      @versionClass(version9.class)
      public String getToken() {
         return this.token;
      }

      @versionClass(version9.class)
      public void setToken(String token) {
         this.token = token;
      }

      public JwtTokenData() {
      }

      private static final long serialVersionUID = 1L;

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder(120);
         builder.append("(vdi.infrastructure.JwtTokenData) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i1 = 0; i1 < getDynamicProperty().length; i1++) {
               builder.append("      ").append(StringUtil.indent(getDynamicProperty()[i1] + "", true));
               if (i1 < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("token = ").append(getToken()).append("\n");
         builder.append("}");
         return builder.toString();
      }
   }

   @versionClass(version9.class)
   @wsdlName("JwtTokenInfo")
   @data
   @propertyOrder({"token", "expiryTime" })
   class JwtTokenInfo extends DynamicDataImpl {

      public String token;

      // Only expiryTime has @optional accessors in this class, so it may be absent while token is
      // not marked that way.
      public Calendar expiryTime;

      // Stores the Calendar reference as given, so later changes to that Calendar show through
      // this object.
      public JwtTokenInfo(String token, Calendar expiryTime) {
         this.token = token;
         this.expiryTime = expiryTime;
      }

      @versionClass(version9.class)
      public String getToken() {
         return this.token;
      }

      @versionClass(version9.class)
      public void setToken(String token) {
         this.token = token;
      }

      /**
       * The time when this token will expire.
       */
      @optional
      @versionClass(version9.class)
      public Calendar getExpiryTime() {
         return this.expiryTime;
      }

      /**
       * The time when this token will expire.
       */
      @optional
      @versionClass(version9.class)
      public void setExpiryTime(Calendar expiryTime) {
         this.expiryTime = expiryTime;
      }

      public JwtTokenInfo() {
      }

      private static final long serialVersionUID = 1L;

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder(160);
         builder.append("(vdi.infrastructure.JwtTokenInfo) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i1 = 0; i1 < getDynamicProperty().length; i1++) {
               builder.append("      ").append(StringUtil.indent(getDynamicProperty()[i1] + "", true));
               if (i1 < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("token = ").append(getToken()).append(",\n");
         // StringBuilder.append(Object) calls Calendar.toString(), which produces a long dump of
         // fields rather than a formatted date.
         builder.append("   ").append("expiryTime = ").append(getExpiryTime()).append("\n");
         builder.append("}");
         return builder.toString();
      }
   }

   /**
    * One element of the getPublicKeys result, naming a connection server and holding its key
    * strings.
    */
   @versionClass(version9.class)
   @wsdlName("JwtPublicKeyInfo")
   @data
   @propertyOrder({"connectionServerName", "keys" })
   class JwtPublicKeyInfo extends DynamicDataImpl {

      public String connectionServerName;

      // The constructor and setKeys assign this array directly, so the caller's array and this
      // object share the same storage.
      public String[] keys;

      public JwtPublicKeyInfo(String connectionServerName, String[] keys) {
         this.connectionServerName = connectionServerName;
         this.keys = keys;
      }

      @versionClass(version9.class)
      public String getConnectionServerName() {
         return this.connectionServerName;
      }

      @versionClass(version9.class)
      public void setConnectionServerName(String connectionServerName) {
         this.connectionServerName = connectionServerName;
      }

      @map
      @versionClass(version9.class)
      public String[] getKeys() {
         return this.keys;
      }

      @map
      @versionClass(version9.class)
      public void setKeys(String[] keys) {
         this.keys = keys;
      }

      public JwtPublicKeyInfo() {
      }

      private static final long serialVersionUID = 1L;

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder(160);
         builder.append("(vdi.infrastructure.JwtPublicKeyInfo) {\n");
         builder.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         builder.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            builder.append("null");
         } else {
            builder.append("(vmodl.DynamicProperty) [\n");
            for (int i1 = 0; i1 < getDynamicProperty().length; i1++) {
               builder.append("      ").append(StringUtil.indent(getDynamicProperty()[i1] + "", true));
               if (i1 < getDynamicProperty().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ").append("]");
         }
         builder.append(",\n");
         builder.append("   ").append("connectionServerName = ").append(getConnectionServerName()).append(",\n");
         builder.append("   ").append("keys = ");
         // A null key array prints null, while an empty one prints the header and the closing
         // bracket with nothing between them.
         if (getKeys() == null) {
            builder.append("null");
         } else {
            builder.append("(STRING) [\n");
            // Keys are appended raw, without StringUtil.indent, unlike the dynamic properties. For
            // keys {"a","b"} the output is six spaces then a and a comma, followed by six spaces
            // then b.
            for (int i2 = 0; i2 < getKeys().length; i2++) {
               builder.append("      ").append(getKeys()[i2]);
               if (i2 < getKeys().length - 1) {
                  builder.append(",");
               }
               builder.append("\n");
            }
            builder.append("   ").append("]");
         }
         // keys is the last field, so only a newline comes before the closing brace.
         builder.append("\n");
         builder.append("}");
         return builder.toString();
      }
   }
}
