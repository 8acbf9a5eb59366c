package com.vmware.vdi.ldapcontextpool;

import com.vmware.vdi.commonobjects.DestroyableString;
import com.vmware.vdi.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.Principal;
import java.util.Properties;

import javax.naming.InitialContext;

/**
 * The constants below are combined as directory plus file name, so the directory must end with a
 * path separator.
 */
public class LdapPrincipal implements Serializable, Principal
{
   /**
    * The directory in which the file containing the LDAP principal credentials (named by
    * the LDAP_PRINCIPAL_PROPERTY_FILE constant) is looked for first. If the file cannot be
    * read from there, it is searched for on the classpath.
    */
   public static final String LDAP_PRINCIPAL_PROPERTY_PATH =   "/opt/Calvero/properPortal/conf/";
   /**
    * This is the name of the file that is expected to contain the LDAP principal credentials;
    * it is combined with the LDAP_PRINCIPAL_PROPERTY_PATH constant above to form the absolute
    * file name. Otherwise the file is searched for using the class loader of this class.
    */
   public static final String LDAP_PRINCIPAL_PROPERTY_FILE = "pae_ldap_principal.properties";
   
   /**
    * The name of the principal for which this connection is to be made.
    */
   protected String principal = null;
   
   /**
    * Represents the password to use, if the authentication attribute selects the
    * "simple" authentication mode.
    */
   protected DestroyableString password = null;
   
   /** 
    * The LDAP authentication type to use. The default is "simple".
    */
   protected String authentication = "simple";

   private static final Logger log = Logger.getLogger(LdapPrincipal.class);

   /**
    * A constructor that creates an LdapPrincipal with the provided name and password,
    * although password can be null.
    * @param principal
    * @param password
    */
   protected LdapPrincipal(String principal, DestroyableString password)
   {
      // The password object is stored, not copied, so destroying it elsewhere affects this
      // principal.
      this.principal = principal;
      this.password  = password;
   }
   
   /**
    * Reads the principal and the encrypted password from the provided InitialContext and
    * returns an LdapPrincipal.
    */
   public static LdapPrincipal fromInitialContext(InitialContext ctx) throws Exception
   {
      String principal = (String)ctx.lookup("java:comp/env/DM-dn");
      // The encrypted password is held in a try-with-resources block so that it is closed once it
      // has been decrypted. The decrypted copy is what the principal keeps.
      try (DestroyableString password = DestroyableString.from((String)ctx.lookup("java:comp/env/DM-password")))
      {
         // An empty password is not decrypted; an empty DestroyableString is stored instead.
         if (! password.isEmpty()) {
            return new LdapPrincipal(principal, decrypt(password));
         }
      }
      // This point is reached only for an empty password, because the non-empty branch returns
      // inside the try.
      return new LdapPrincipal(principal, DestroyableString.empty(true));
   }

   /**
    * Loads the properties file and returns an LdapPrincipal from it.
    */
   public static LdapPrincipal fromProperties() throws Exception
   {
      Properties env = loadProperties();
      
      return fromProperties(env);
   }
      
   public static Properties loadProperties() throws IOException
   {
      Properties env = new Properties();
      InputStream in;
      try{
         //first lets try and find the file in the default location specified for this environment
         in = new FileInputStream(new File(LDAP_PRINCIPAL_PROPERTY_PATH + LDAP_PRINCIPAL_PROPERTY_FILE));
         if(log.isTraceEnabled())
            log.trace("Read LDAP properties from " + LDAP_PRINCIPAL_PROPERTY_PATH + LDAP_PRINCIPAL_PROPERTY_FILE);
      }
      catch (FileNotFoundException e){
         if(log.isTraceEnabled())
            log.trace("File not found: " + LDAP_PRINCIPAL_PROPERTY_PATH + LDAP_PRINCIPAL_PROPERTY_FILE +
                  ". Attempting to find " + LDAP_PRINCIPAL_PROPERTY_FILE + " on classpath.");
         in = LdapPrincipal.class.getClassLoader().getResourceAsStream(LDAP_PRINCIPAL_PROPERTY_FILE);
      }
      catch (SecurityException e){
         log.warn("Access denied: " + LDAP_PRINCIPAL_PROPERTY_PATH + LDAP_PRINCIPAL_PROPERTY_FILE
               + ". Attempting to find " + LDAP_PRINCIPAL_PROPERTY_FILE + " on classpath.");
         in = LdapPrincipal.class.getClassLoader().getResourceAsStream(LDAP_PRINCIPAL_PROPERTY_FILE);
         
      }
      // When neither location yields the file, the properties stay empty. The principal is then
      // null and the password empty, with no error.
      if (in != null)
      {
         env.load(in);
         in.close();
      }
      if (log.isDebugEnabled())
      {
         // the password is left out of the log
         Properties loggable = (Properties) env.clone();
         loggable.remove("ldap_password");
         log.debug("Read LDAP properties: " + loggable);
      }
      
      return env;
   }
   
   /**
    * Parses the provided object as a property map and returns an LdapPrincipal.
    */
   public static LdapPrincipal fromProperties(Properties env) throws Exception
   {
      String principal = env.getProperty("ldap_principal");
      LdapPrincipal ldap;
      // Same rule as fromInitialContext: only a non-empty value is decrypted. A missing property
      // is handled the same way as an empty one.
      try (DestroyableString password = DestroyableString.from(env.getProperty("ldap_password")))
      {
         if (! password.isEmpty()) {
            ldap = new LdapPrincipal(principal, decrypt(password));
         }
         else {
            ldap = new LdapPrincipal(principal, DestroyableString.empty(true));
         }
      }
      
      // "simple" is kept unless the properties name another authentication mode.
      String authentication = env.getProperty("ldap_authentication");
      if (authentication != null)
      {
         ldap.authentication = authentication;
      }
      return ldap;
   }

   /**
    * The stored value is the cipher text of the crypto SecurityManager; its plaintext comes back
    * in a crypto DestroyableString and is carried over into the one this principal keeps.
    */
   private static DestroyableString decrypt(DestroyableString password) throws Exception
   {
      try (com.vmware.vdi.crypto.DestroyableString plain = com.vmware.vdi.crypto.SecurityManager.manager()
            .decrypt(com.vmware.vdi.crypto.DestroyableString.fromCipherString(password.getString(), true), true))
      {
         char[] chars = plain.getChars();
         try {
            return DestroyableString.from(chars);
         } finally {
            java.util.Arrays.fill(chars, (char)0);
         }
      }
   }

   public DestroyableString getPassword()
   {
      return password;
   }

   public String getAuthentication()
   {
      return authentication;
   }

   /**
    * Overloaded equals method to determine if the provided object is an {@link LdapPrincipal}
    * and if so, whether it has the same field values as this object, for principal, 
    * authentication mode and password.
    */
   @Override
   public boolean equals(Object o)
   {
      if (null == o || !(o instanceof LdapPrincipal)) 
      {
         return false;
      }
      
      LdapPrincipal p = (LdapPrincipal) o;
      
      // check 1) whether my members are set and 2) if they are, if
      // they match the provided object. This is in order to avoid NPEs.
      
      if ((null == this.principal  && null != p.principal) ||
          (null != this.principal && ! this.principal.equals(p.principal))
         )
      {
         return false;
      }
      
      // The passwords are compared through DestroyableString.equals. Two principals with the same
      // name but different passwords are not equal, yet they share a hash code.
      if ((null == this.password  && null != p.password) ||
            (null != this.password && ! this.password.equals(p.password))
            )
      {
         return false;
      }
      
      if ((null == this.authentication  && null != p.authentication) ||
            (null != this.authentication && ! this.authentication.equals(p.authentication))
            )
      {
         return false;
      }
      
      return true;
   }

   @Override
   public String getName()
   {
      return this.principal;
   }

   @Override
   public int hashCode()
   {
      // Only the principal name is hashed. This matches equals, since equal objects always have
      // equal names.
      return (this.principal == null) ? 0 : this.principal.hashCode();
   }

   @Override
   public String toString()
   {
      return "[ principal=" + this.principal +
            ", password=" + this.password +
            ", authentication=" + this.authentication +
            " ]";
   }
}
