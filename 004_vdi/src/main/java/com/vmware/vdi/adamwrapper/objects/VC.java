package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Comparator;

public class VC implements Serializable {
   private static final long serialVersionUID = 7764255828233629458L;
   
   public enum SviType {
      DISABLED, LOCAL_TO_VC, STANDALONE;
   }

   private String cn = null;
   private String description = null;
   private String displayName = null;
   private boolean disabled = false;
   private String url = null;
   private String userName = null;
   private String password = null;
   private int createDampFactor = 0;
   private int deleteDampFactor = 0;
   private int sviCreateDampFactor = 0;
   private int allRefitDampFactor = 0;

   private String uniqueId = null;

   private String sviURL = null;
   private String sviVcConfigId = null;
   private String sviUsername = null;
   private String sviPassword = null;
   private final SviType sviType;

   private boolean cbrcEnable = false;
   private int cbrcRequiredCacheSizeInMb = 0;

   private boolean vcSslCertThumbprintAccepted = false;
   private String vcSslCertThumbprint;
   private String vcSslCertThumbprintAlgorithm;

   private boolean sviSslCertThumbprintAccepted = false;
   private String sviSslCertThumbprint;
   private String sviSslCertThumbprintAlgorithm;
   
   private boolean seSparseReclamationEnable = false;

   /**
    * Fields that depend on a flag are stored only when that flag is set; otherwise they keep their
    * defaults (null or zero) whatever was passed.
    */
   public VC(String cn, String description, String displayName,
         boolean disabled, String url, String userName, String password,
         int createDampFactor, int deleteDampFactor, int sviCreateDampFactor,
         int allRefitDampFactor, String uniqueId, SviType sviType, String sviURL,
         String sviUsername, String sviPassword, String sviVcConfigId,
         boolean cbrcEnable, int cbrcRequiredCacheSizeInMb,
         boolean vcSslCertThumbprintAccepted, String vcSslCertThumbprint,
         String vcSslCertThumbprintAlgorithm,
         boolean sviSslCertThumbprintAccepted, String sviSslCertThumbprint,
         String sviSslCertThumbprintAlgorithm, boolean seSparseReclamationEnable) {
      this.cn = cn;
      this.description = description;
      this.displayName = displayName;
      this.disabled = disabled;
      this.url = url;
      this.userName = userName;
      this.password = password;
      this.createDampFactor = createDampFactor;
      this.deleteDampFactor = deleteDampFactor;
      this.sviCreateDampFactor = sviCreateDampFactor;
      this.allRefitDampFactor = allRefitDampFactor;
      this.uniqueId = uniqueId;
      this.sviType = sviType;
      this.sviUsername = sviUsername;
      this.sviPassword = sviPassword;
      this.sviVcConfigId = sviVcConfigId;
      this.seSparseReclamationEnable = seSparseReclamationEnable;
      // A disabled SVI type always drops the SVI URL, so getSviServerName would fail and
      // getSviPort returns 0 for such a record.
      if (sviType == SviType.DISABLED) {
         this.sviURL = null;
      } else {
         this.sviURL =  sviURL;
      }
      this.cbrcEnable = cbrcEnable;
      // The cache size is kept only with CBRC enabled; a disabled record reports 0.
      if (cbrcEnable) {
         this.cbrcRequiredCacheSizeInMb = cbrcRequiredCacheSizeInMb;
      }
      this.vcSslCertThumbprintAccepted = vcSslCertThumbprintAccepted;
      // Thumbprint and algorithm are stored only once accepted, so unaccepted records return null
      // for both.
      if (vcSslCertThumbprintAccepted) {
         this.vcSslCertThumbprint = vcSslCertThumbprint;
         this.vcSslCertThumbprintAlgorithm = vcSslCertThumbprintAlgorithm;
      }
      this.sviSslCertThumbprintAccepted = sviSslCertThumbprintAccepted;
      if (sviSslCertThumbprintAccepted) {
         this.sviSslCertThumbprint = sviSslCertThumbprint;
         this.sviSslCertThumbprintAlgorithm = sviSslCertThumbprintAlgorithm;
      }
   }
   
   public String getId() {
      return cn;
   }

   public int getCreateDampFactor() {
      return createDampFactor;
   }

   public int getDeleteDampFactor() {
      return deleteDampFactor;
   }

   public int getSviCreateDampFactor() {
      return sviCreateDampFactor;
   }

   public int getAllRefitDampFactor() {
      return allRefitDampFactor;
   }

   /**
    * Never returns null; a missing description reads as an empty string.
    */
   public String getDescription() {
      return description == null ? "" : description;
   }

   public String getPassword() {
      return password;
   }

   public String getUrl() {
      return url;
   }

   public String getServerName() {
      return getServerNameFromURL(url);
   }

   /**
    * Most setters below are empty, so the values fixed in the constructor stand; only the two
    * password setters change state.
    */
   public void setServerName(String serverName) {

   }

   public void setDescription(String description) {

   }

   public void setUrl(String url) {
   }

   public void setUserName(String userName) {
   }
   
   public void setSviURL(String sviURL) {
   }
   
   public void setSviUsername(String sviUsername) {
   }

   public void setUseSSL(boolean useSSL) {
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public void setPort(int port) {

   }

   public void setSviPort(int sviPort) {

   }

   public void setCreateDampFactor(int createDampFactor) {

   }

   public void setDeleteDampFactor(int deleteDampFactor) {

   }

   public void setSviCreateDampFactor(int sviCreateDampFactor) {

   }

   public void setAllRefitDampFactor(int allRefitDampFactor) {

   }

   public int getPort() {
      return getPortFromURL(url);
   }

   public boolean getUseSSL() {
      return isSslUrl(url);
   }

   public String getUserName() {
      return userName;
   }

   public String getDisplayName() {
      return displayName;
   }
   
   public boolean isDisabled() {
      return disabled;
   }

   /**
    * Orders by server name, then by user name when server names tie, both through Utility.compare
    * with the flag set.
    */
   private static class NameComparator implements Comparator<VC> {
      @Override
      public int compare(VC vc1, VC vc2) {
         int cmp = Utility.compare(vc1.getServerName(), vc2.getServerName(), true);
         if (cmp != 0) {
            return cmp;
         }
         return Utility.compare(vc1.getUserName(), vc2.getUserName(), true);
      }
   }

   public static NameComparator NAME_COMPARATOR = new NameComparator();
   
   public String getUniqueId() {
      return uniqueId;
   }

   public static String getURL(String host, int port, boolean ssl) {
      StringBuilder sb = new StringBuilder();
      sb.append((ssl ? "https://" : "http://") + host);
      if (port > 0) {
         sb.append(":" + port);
      }
      sb.append("/sdk");
      return sb.toString();
   }

   public static String getServerNameFromURL(String url) {
      int beginIndex = url.indexOf("://");
      beginIndex = (beginIndex < 0) ? 0 : beginIndex + 3;
      int endIndex = url.indexOf(":", beginIndex);
      if (endIndex < 0) {
         endIndex = url.indexOf("/sdk", beginIndex);
      }
      endIndex = (endIndex < 0) ? url.length() : endIndex;
      return url.substring(beginIndex, endIndex);
   }

   private static int getPortFromURL(String url) {
      int beginIndex = url.indexOf("://");
      if (beginIndex < 0) {
         return 0;
      }
      beginIndex += 3;
      beginIndex = url.indexOf(":", beginIndex);
      if (beginIndex < 0) {
         return 0;
      }
      beginIndex += 1;
      int endIndex = url.indexOf("/sdk", beginIndex);
      if (endIndex < 0) {
         return 0;
      }
      return Integer.parseInt(url.substring(beginIndex, endIndex));
   }

   private static boolean isSslUrl(String url) {
      boolean ssl = false;
      if (url != null) {
         ssl = url.startsWith("https://");
      }
      return ssl;
   }
   
   public String getSviServerName() {
      return getServerNameFromURL(sviURL);
   }
   
   public String getSviURL() {
      return sviURL;
   }
   
   /**
    * A missing SVI user name falls back to the VC user name.
    */
   public String getSviUsername() {
      return sviUsername != null ? sviUsername : userName;
   }

   /**
    * A missing SVI password falls back to the VC password.
    */
   public String getSviPassword() {
      return sviPassword != null ? sviPassword : password;
   }
   
   /**
    * Unlike getPort, this parses with java.net.URL, so a URL without an explicit port gives -1
    * instead of 0.
    */
   public int getSviPort() throws MalformedURLException {
      if (sviURL == null) {
         return 0;
      } else {
         URL url = new URL(sviURL);
         return url.getPort();
      }
   }
   
   public boolean getUseSviSSL() {
      return isSslUrl(sviURL);
   }

   public void setUseSviSSL(boolean useSviSSL) {
   }

   public void setSviPassword(String sviPassword) {
      this.sviPassword = sviPassword;
   }

   public void setSviServerName(String sviServerName) {
   }

   public String getSviVcConfigId() {
      return sviVcConfigId;
   }

   public boolean isUseSVI() {
      return sviType != SviType.DISABLED;
   }

   public void setUseSVI(boolean b) {
   }

   public SviType getSviType() {
      return sviType;
   }

   public void setSviType(SviType sviType) {
   }

   public boolean isCBRCEnable() {
      return cbrcEnable;
   }

   public void setCBRCEnable(boolean cbrcEnable) {
   }

   public int getCBRCRequiredCacheSize() {
      return cbrcRequiredCacheSizeInMb;
   }

   public void setCBRCRequiredCacheSize(int requiredCacheSizeInMb) {
   }
   public boolean isSeSparseReclamationEnable() {
      return seSparseReclamationEnable;
   }

   public void setSeSparseReclamationEnable(boolean seSparseReclamationEnable) {
   }

   public boolean getDisabled() {
      return disabled;
   }

   public void setDisabled(boolean disabled) {
   }

   public boolean isVcSslCertThumbprintAccepted() {
      return vcSslCertThumbprintAccepted;
   }

   public void setVcSslCertThumbprintAccepted(boolean accepted) {
   }
   
   public String getVcSslCertThumbprint() {
      return vcSslCertThumbprint;
   }

   public void setVcSslCertThumbprint(String sslCertThumbprint) {
   }

   public String getVcSslCertThumbprintAlgorithm() {
      return vcSslCertThumbprintAlgorithm;
   }

   public void setVcSslCertThumbprintAlgorithm(
         String sslCertThumbprintAlgorithm) {
   }

   public boolean isSviSslCertThumbprintAccepted() {
      return sviSslCertThumbprintAccepted;
   }

   public void setSviSslCertThumbprintAccepted(boolean accepted) {
   }
   
   public String getSviSslCertThumbprint() {
      return sviSslCertThumbprint;
   }

   public void setSviSslCertThumbprint(String sslCertThumbprint) {
   }

   public String getSviSslCertThumbprintAlgorithm() {
      return sviSslCertThumbprintAlgorithm;
   }

   public void setSviSslCertThumbprintAlgorithm(
         String sslCertThumbprintAlgorithm) {
   }
}
