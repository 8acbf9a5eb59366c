/*
 * Maps VC configuration entries in the directory to VC objects and back, and runs VC-specific
 * searches and partial updates. The single shared instance overrides AdamEntityManager's hooks for
 * the object class, the base DN and the entity id. deserialize turns a read entry's attributes
 * into a VC, and serialize builds the attribute set to store. The two server-name lookups build an
 * LDAP filter from the caller's host name, escaped first, and pass it to searchAdam under the VC
 * base DN. Each update method sends a small attribute set to replace for one entry id.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * This class helps perform basic operation related to VC entity in Adam server
 *
 */
public class AdamVCManager extends AdamEntityManager<VC> {

   /**
    * Created eagerly when the class loads; the private constructor leaves getInstance as the only
    * way to reach it.
    */
   private static AdamVCManager INSTANCE = new AdamVCManager();

   private AdamVCManager() {
   }

   static public AdamVCManager getInstance() {
      return INSTANCE;
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-VirtualCenter");
   }

   @Override
   protected String getRootDir(VDIContext vdiContext) {
      return vdiContext.getVCBaseDN();
   }

   @Override
   protected String getEntityId(VC vc) {
      return vc.getId();
   }

   @Override
   protected VC deserialize(Attributes attrs) throws ADAMServerException {
      // The id is read back from CN, and getEntityId returns the same id from the VC.
      String configId = getAttribute(attrs, "CN");
      String description = getAttribute(attrs, "Description");
      String displayName = getAttribute(attrs, "pae-DisplayName");
      boolean disabled = getBoolAttr(attrs, "pae-Disabled");
      String vcUrl = getAttribute(attrs, "pae-VCURL");
      String vcUserName = getAttribute(attrs, "pae-VCUserName");
      // Passwords are stored encrypted: the VC password is decrypted here, and serialize encrypts
      // it again with Utility.encrypt before writing.
      String vcUserPwd = com.vmware.vdi.adamwrapper.utilities.Utility.decrypt(getAttribute(attrs, "pae-VCUserPassword"));
      int createDampFactor = getIntAttr(attrs, "pae-VCCreateRampFactor");
      int deleteRecoveryFactor = getIntAttr(attrs, "pae-VCDeleteDampFactor");
      
      // These two factors pass 12 as a third argument to getIntAttr, which the create and delete
      // factors above do not.
      int sviCreateDampFactor = getIntAttr(attrs, "pae-SVICreationRampFactor", 12);  
      int allRefitDampFactor = getIntAttr(attrs, "pae-VCAllRefitRampFactor", 12);
      // UNIQUEID is stored inside the name-value pair attribute rather than as its own attribute,
      // and serialize writes it back the same way.
      Map<String, String> nvPairs = getNamePairAttr(attrs, "pae-NameValuePair");
      
      String sviUrl = getAttribute(attrs, "pae-SVIURL");      
      String uniqueId = getNameValue(nvPairs, "UNIQUEID", "");
      String sviVcConfigId = getAttribute(attrs, "pae-SVIVCId");
      String sviUserName = getAttribute(attrs, "pae-SVIUserName");
      String sviUserPwd = getAttribute(attrs, "pae-SVIUserPassword");
      if (sviUserPwd != null) {
         sviUserPwd = com.vmware.vdi.adamwrapper.utilities.Utility.decrypt(sviUserPwd);
      }
      // The stored integer indexes SviType's declaration order, matching the ordinal that
      // serialize writes. Reordering or inserting enum constants therefore changes how existing
      // entries are read, and a number outside the range throws ArrayIndexOutOfBoundsException.
      VC.SviType sviType = VC.SviType.values()[getIntAttr(attrs, "pae-SVIType")];
      if (sviType == VC.SviType.DISABLED && sviUrl != null) {
         // A disabled SVI that still has a URL is treated as local SVI
         sviType = VC.SviType.LOCAL_TO_VC;
      }
      // The cache size is written only while CBRC is enabled, so it can be absent here, and 0 is
      // passed as the third argument.
      boolean isCBRCEnable = getBoolAttr(attrs, "pae-CBRCEnable", false);
      int cbrcReqCacheSize = getIntAttr(attrs, "pae-CBRCRequiredCacheSize", 0);
      
      boolean isSeSparseReclamationEnable = getBoolAttr(attrs, "pae-SeSparseReclamationEnable", false);

      String vcSslCertThumbprint = getAttribute(attrs,  "pae-VCSslCertThumbprint");
      String vcSslCertThumbprintAlgorithm = getAttribute(attrs,  "pae-VCSslCertThumbprintAlgorithm");
      // A thumbprint counts as accepted only when both the thumbprint and its algorithm are
      // present. serialize writes the pair only for accepted thumbprints, so the flag survives a
      // write and read.
      boolean vcSslCertThumbprintAccepted = (null != vcSslCertThumbprint && null != vcSslCertThumbprintAlgorithm) ? true : false;
      
      String sviSslCertThumbprint = getAttribute(attrs,  "pae-SVISslCertThumbprint");
      String sviSslCertThumbprintAlgorithm = getAttribute(attrs,  "pae-SVISslCertThumbprintAlgorithm");
      boolean sviSslCertThumbprintAccepted = (null != sviSslCertThumbprint && null != sviSslCertThumbprintAlgorithm) ? true : false;
      
      VC ret = new VC(configId, description, displayName,disabled,vcUrl,vcUserName,vcUserPwd,
                  createDampFactor, deleteRecoveryFactor, sviCreateDampFactor,  allRefitDampFactor,
                  uniqueId, sviType, sviUrl, sviUserName, sviUserPwd, sviVcConfigId, isCBRCEnable, cbrcReqCacheSize,
                  vcSslCertThumbprintAccepted, vcSslCertThumbprint, vcSslCertThumbprintAlgorithm,
                  sviSslCertThumbprintAccepted, sviSslCertThumbprint, sviSslCertThumbprintAlgorithm,
                  isSeSparseReclamationEnable);
      return ret;
   }

   @Override
   protected Attributes serialize(VC obj) {
      // The true argument makes attribute ids case-insensitive in JNDI, so CN and cn name the same
      // attribute. No CN is written here, although deserialize reads the id from it.
      Attributes attrs = new BasicAttributes(true);
      Map<String, String> nvPairs = new HashMap<String, String>();

      nvPairs.put("UNIQUEID", obj.getUniqueId());

      addAttribute(attrs, "Description", obj.getDescription());
      addAttribute(attrs, "pae-DisplayName", obj.getDisplayName());
      addAttribute(attrs, "pae-Disabled",  obj.isDisabled());
      addAttribute(attrs, "pae-VCURL", obj.getUrl());
      addAttribute(attrs, "pae-VCUserName", obj.getUserName());
      addAttribute(attrs, "pae-VCUserPassword",  Utility.encrypt(obj.getPassword()));
      addAttribute(attrs, "pae-VCCreateRampFactor", obj.getCreateDampFactor());
      addAttribute(attrs, "pae-VCDeleteDampFactor",  obj.getDeleteDampFactor());

      addAttribute(attrs, "pae-SVICreationRampFactor", obj.getSviCreateDampFactor());
      addAttribute(attrs, "pae-VCAllRefitRampFactor", obj.getAllRefitDampFactor());

      addAttribute(attrs, "pae-NameValuePair", nvPairs);
      
      // Written as the enum ordinal, which deserialize uses as an index into SviType.values().
      addAttribute(attrs, "pae-SVIType", obj.getSviType().ordinal());
      addAttribute(attrs, "pae-SVIURL", obj.getSviURL());
      addAttribute(attrs, "pae-SVIUserName", obj.getSviUsername());
      addAttribute(attrs, "pae-SVIUserPassword",  Utility.encrypt(obj.getSviPassword()));
      addAttribute(attrs, "pae-SVIVCId", obj.getSviVcConfigId());

      addAttribute(attrs, "pae-CBRCEnable",
            obj.isCBRCEnable());
      if (obj.isCBRCEnable()) {
         addAttribute(attrs,
               "pae-CBRCRequiredCacheSize",
               obj.getCBRCRequiredCacheSize());
      }
      
      if (obj.isVcSslCertThumbprintAccepted()) {
         addAttribute(attrs, "pae-VCSslCertThumbprint", obj.getVcSslCertThumbprint());
         addAttribute(attrs, "pae-VCSslCertThumbprintAlgorithm", obj.getVcSslCertThumbprintAlgorithm());
      }
      
      if (obj.isSviSslCertThumbprintAccepted()) {
         addAttribute(attrs, "pae-SVISslCertThumbprint", obj.getSviSslCertThumbprint());
         addAttribute(attrs, "pae-SVISslCertThumbprintAlgorithm", obj.getSviSslCertThumbprintAlgorithm());
      }

      addAttribute(attrs,  "pae-SeSparseReclamationEnable", obj.isSeSparseReclamationEnable());
            
      return attrs;
   }


   /**
    * Gets VC entities matching by server domain name and port
    * @param vdiContext The context used for the search
    * @param serverName The name of the server to look for
    * @param port The port number to look for
    * @return the matching VC entities
    * @throws ADAMServerException
    */
   public List<VC> getByServerNameAndPort(VDIContext vdiContext,String serverName, int port) throws ADAMServerException {
      StringBuilder filterBuilder = new StringBuilder("(&(|");
      // The host is escaped so that a name containing * or parentheses matches literally instead
      // of acting as a wildcard or breaking the filter. The port is an int and needs no escaping.
      filterBuilder.append("(").append("pae-VCURL").append("=*/").append(escapeFilterValue(serverName)).append(":").append(port).append("/*)");
      filterBuilder.append(")");
      filterBuilder.append(makeObjectClassFilter());
      filterBuilder.append(")");

      return searchAdam(vdiContext , getRootDir(vdiContext) , filterBuilder.toString(), null, null);
   }

   /**
    * Gets VC entities matching by server name
    * @param vdiContext The context used for the search
    * @param serverName The name of the server to look for
    * @return the matching VC entities
    * @throws ADAMServerException
    */
   public List<VC> getByServerName(VDIContext vdiContext,String serverName) throws ADAMServerException   {
      StringBuilder filterBuilder = new StringBuilder("(&(|");
      // Matches any URL in which a slash directly precedes the host and a colon follows it, such
      // as /vc01: with any port. URLs without an explicit port do not match, and a host such as
      // xvc01 does not match vc01.
      filterBuilder.append("(").append("pae-VCURL").append("=*/").append(escapeFilterValue(serverName)).append(":*)");
      filterBuilder.append(")");
      filterBuilder.append(makeObjectClassFilter());
      filterBuilder.append(")");

      return searchAdam(vdiContext, getRootDir(vdiContext), filterBuilder.toString(), null, null);
   }

   /**
    * Escapes characters that have a special meaning in an LDAP search filter.
    */
   private static String escapeFilterValue(String value) {
      if (value == null) {
         return null;
      }
      StringBuilder escaped = new StringBuilder(value.length());
      for (char c : value.toCharArray()) {
         // Each filter metacharacter becomes a backslash plus its two-digit hex code, so a*b
         // becomes a\2ab. The backslash is escaped too, so a backslash in the input cannot start
         // an escape sequence.
         switch (c) {
            case '\\':
               escaped.append("\\5c");
               break;
            case '*':
               escaped.append("\\2a");
               break;
            case '(':
               escaped.append("\\28");
               break;
            case ')':
               escaped.append("\\29");
               break;
            case '\0':
               escaped.append("\\00");
               break;
            default:
               escaped.append(c);
         }
      }
      return escaped.toString();
   }

   /**
    * Only the two thumbprint attributes are sent. Writing both together keeps the entry readable
    * as accepted, since deserialize needs both to be present.
    */
   public void updateVCSSLCertThumbprint(VDIContext vdiContext, String id, String thumbprint, String thumbprintAlgo) throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "pae-VCSslCertThumbprint", thumbprint);
      addAttribute(attrs, "pae-VCSslCertThumbprintAlgorithm", thumbprintAlgo);
      replace(vdiContext, id, attrs);
   }

   /**
    * Same as the VC variant but for the SVI pair, which sets sviSslCertThumbprintAccepted on the
    * next read.
    */
   public void updateSVISSLCertThumbprint(VDIContext vdiContext, String id, String thumbprint, String thumbprintAlgo) throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "pae-SVISslCertThumbprint", thumbprint);
      addAttribute(attrs, "pae-SVISslCertThumbprintAlgorithm", thumbprintAlgo);
      replace(vdiContext, id, attrs);
   }

   /**
    * Sends only pae-Disabled, the attribute that deserialize reads with getBoolAttr into the
    * disabled flag.
    */
   public void updateVCDisabled(VDIContext vdiContext, String id, boolean disabled) throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "pae-Disabled", disabled);
      replace(vdiContext, id, attrs);
   }
}
