/*
 * Holds the connection and provisioning settings for one server entry, all supplied through the
 * constructor. Nearly every setter ignores its argument, so only the password and the SVI password
 * can change after construction. The server name, port and SSL flag are not stored; they are
 * derived from the url string on every call through the static URL helpers, and
 * getURLFromComponents builds a url from those same three parts. When the SVI credentials are
 * unset they fall back to the main ones, and NAME_COMPARATOR orders instances by server name, then
 * user name.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.commonutils.NetworkAddressUtil;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Comparator;

import org.apache.log4j.Logger;

public class VC implements Serializable {
   private static final Logger logger = Logger.getLogger(VC.class);

   /**
    * A fixed serialVersionUID lets instances serialized earlier still deserialize; changing it
    * makes those instances unreadable.
    */
   private static final long serialVersionUID = 7764255828233629458L;

   /**
    * DISABLED makes the constructor discard the SVI url and makes isUseSVI return false; the other
    * two values keep the url.
    */
   public enum SviType {
      DISABLED,
      LOCAL_TO_VC,
      STANDALONE,
   }

   private String cn = null;
   private String description = null;
   private String displayName = null;
   private boolean disabled = false;

   private String url = null;
   private String userName = null;
   private String password = null;
   /**
    * The damp factors are stored exactly as passed, with no range check, and they cannot change
    * afterwards because their setters do nothing.
    */
   private int createDampFactor = 0;
   private int deleteDampFactor = 0;
   private int sviCreateDampFactor = 0;
   private int allRefitDampFactor = 0;

   private int instantCreateDampFactor = 0;

   private String uniqueId = null;

   private String sviURL = null;
   private String sviVcConfigId = null;
   private String sviUsername = null;
   private String sviPassword = null;
   /**
    * sviType is the only final field, so only the constructors ever set it.
    */
   private final SviType sviType;
   private boolean cbrcEnable = false;
   /**
    * Stays 0 unless cbrcEnable was true at construction.
    */
   private int cbrcRequiredCacheSizeInMb = 0;

   /**
    * The thumbprint fields below stay null unless their matching accepted flag was true at
    * construction.
    */
   private boolean vcSslCertThumbprintAccepted = false;
   private String vcSslCertThumbprint;
   private String vcSslCertThumbprintAlgorithm;
   private boolean sviSslCertThumbprintAccepted = false;
   private String sviSslCertThumbprint;
   private String sviSslCertThumbprintAlgorithm;
   private boolean seSparseReclamationEnable = false;

   /**
    * The form without the instant-create damp factor, which is then 0.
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
      this(cn, description, displayName, disabled, url, userName, password, createDampFactor,
            deleteDampFactor, sviCreateDampFactor, allRefitDampFactor, 0, uniqueId, sviType, sviURL,
            sviUsername, sviPassword, sviVcConfigId, cbrcEnable, cbrcRequiredCacheSizeInMb,
            vcSslCertThumbprintAccepted, vcSslCertThumbprint, vcSslCertThumbprintAlgorithm,
            sviSslCertThumbprintAccepted, sviSslCertThumbprint, sviSslCertThumbprintAlgorithm,
            seSparseReclamationEnable);
   }

   /**
    * No argument is validated; null strings are stored as given, except where the SVI, CBRC and
    * thumbprint flags below cause a value to be dropped.
    */
   public VC(String cn, String description, String displayName, boolean disabled, String url, String userName,
         String password, int createDampFactor, int deleteDampFactor, int sviCreateDampFactor, int allRefitDampFactor,
         int instantCreateDampFactor, String uniqueId, SviType sviType, String sviURL, String sviUsername, String sviPassword,
         String sviVcConfigId, boolean cbrcEnable, int cbrcRequiredCacheSizeInMb, boolean vcSslCertThumbprintAccepted,
         String vcSslCertThumbprint, String vcSslCertThumbprintAlgorithm, boolean sviSslCertThumbprintAccepted,
         String sviSslCertThumbprint, String sviSslCertThumbprintAlgorithm, boolean seSparseReclamationEnable) {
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
      this.instantCreateDampFactor = instantCreateDampFactor;
      this.uniqueId = uniqueId;
      this.sviType = sviType;
      this.sviUsername = sviUsername;
      this.sviPassword = sviPassword;
      this.sviVcConfigId = sviVcConfigId;
      this.seSparseReclamationEnable = seSparseReclamationEnable;
      // With DISABLED the url is dropped, so getSviURL returns null, getSviPort returns 0 and
      // getUseSviSSL returns false.
      if (sviType == SviType.DISABLED) {
         this.sviURL = null;
      } else {
         this.sviURL = sviURL;
      }
      this.cbrcEnable = cbrcEnable;
      // The size is kept only when CBRC is enabled; for example cbrcEnable false with 2048 stores
      // 0.
      if (cbrcEnable) {
         this.cbrcRequiredCacheSizeInMb = cbrcRequiredCacheSizeInMb;
      }
      this.vcSslCertThumbprintAccepted = vcSslCertThumbprintAccepted;
      // A thumbprint and its algorithm are kept only as a pair, and only when accepted.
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

   /**
    * The cn value serves as the identifier.
    */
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

   public int getInstantCreateDampFactor() {
      return instantCreateDampFactor;
   }

   public String getDescription() {
      // A null description comes back as an empty string, whereas getDisplayName returns null as
      // is.
      return (description == null) ? "" : description;
   }

   public String getPassword() {
      return password;
   }

   public String getUrl() {
      return url;
   }

   public String getServerName() {
      // Parsed again from url on each call; if parsing fails the raw url string is returned.
      return getServerNameFromURL(this.url);
   }

   // The object is effectively read-only; most setters are intentional no-ops.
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

   /**
    * Only this setter and setSviPassword store a value. While sviPassword is null, a change here
    * also changes what getSviPassword returns.
    */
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

   public void setInstantCreateDampFactor(int instantCreateDampFactor) {
   }

   public int getPort() {
      // Gives 0 when the url has no port or cannot be parsed.
      return getPortFromURL(url);
   }

   public boolean getUseSSL() {
      return getUseSSLFromURL(url);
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

   private static class NameComparator implements Comparator<VC> {
      @Override
      public int compare(VC v1, VC v2) {
         // Server names decide the order first, and user names only break ties.
         int retValue = Utility.compare(v1.getServerName(), v2.getServerName(), true);
         if (retValue != 0) {
            return retValue;
         }
         return Utility.compare(v1.getUserName(), v2.getUserName(), true);
      }
   }

   /***
    * Comparator compares the following field in order
    * 1. serverName
    * 2. userName
    */
   public static NameComparator NAME_COMPARATOR = new NameComparator();

   public String getUniqueId() {
      return uniqueId;
   }

   public static String getURLFromComponents(String serverName, int port, boolean useSSL) {
      // 0 stands for no port, matching what getPortFromURL reports, and is passed on as -1, the
      // value java.net.URI uses for an undefined port.
      if (port == 0) {
         port = -1;
      }

      String scheme;
      if (useSSL) {
         scheme = "https";
      } else {
         scheme = "http";
      }

      // For example ("vc", 443, true) builds from scheme https, host vc, port 443 and path /sdk.
      return NetworkAddressUtil.buildURIString(scheme, serverName, port, "/sdk");
   }

   /**
    * Returns the host part of the given URL, or the URL itself if it cannot be parsed.
    */
   public static String getServerNameFromURL(String url) {
      String serverName = url;
      try {
         // On a URISyntaxException the warning is logged and serverName keeps the raw url, so the
         // input itself is returned.
         URI uriWithSchemaInfo = NetworkAddressUtil.getURIWithOptionalScheme(url, "dummy");
         serverName = NetworkAddressUtil.getHostStringFromURI(uriWithSchemaInfo);
      } catch (URISyntaxException e) {
         logger.warn("Could not parse url " + url + ", error: " + e.getMessage());
      }
      return serverName;
   }

   public static int getPortFromURL(String url) {
      try {
         URI uriWithSchemaInfo = NetworkAddressUtil.getURIWithOptionalScheme(url, "dummy");
         // A missing port (-1) is reported as 0.
         return uriWithSchemaInfo.getPort() == -1 ? 0 : uriWithSchemaInfo.getPort();
      } catch (URISyntaxException e) {
         logger.warn("Could not parse url " + url + ", error: " + e.getMessage());
      }
      // Reached only after a parse failure.
      return 0;
   }

   public static boolean getUseSSLFromURL(String url) {
      // The null check must come before toLowerCase, which would otherwise throw.
      if (url == null) {
         return false;
      }
      return url.toLowerCase().startsWith("https://");
   }

   public String getSviServerName() {
      return getServerNameFromURL(sviURL);
   }

   public String getSviURL() {
      return sviURL;
   }

   public String getSviUsername() {
      // Falls back to the main user name only when sviUsername is null; an empty string is
      // returned as is.
      return (sviUsername != null) ? sviUsername : userName;
   }

   public String getSviPassword() {
      // Same fallback for the password; because setPassword can change password, the result
      // follows it while sviPassword is null.
      return (sviPassword != null) ? sviPassword : password;
   }

   public int getSviPort() throws MalformedURLException {
      if (sviURL == null) {
         return 0;
      } else {
         return new URL(sviURL).getPort();
      }
   }

   /**
    * False when sviURL is null, which includes every DISABLED instance.
    */
   public boolean getUseSviSSL() {
      return getUseSSLFromURL(this.sviURL);
   }

   public void setUseSviSSL(boolean useSviSSL) {
   }

   /**
    * The second of the two setters that store a value; it replaces the fallback to the main
    * password once it is non-null.
    */
   public void setSviPassword(String sviPassword) {
      this.sviPassword = sviPassword;
   }

   public void setSviServerName(String sviServerName) {
   }

   public String getSviVcConfigId() {
      return sviVcConfigId;
   }

   public boolean isUseSVI() {
      // Derived only from the constructor's sviType; setUseSVI cannot change it.
      return sviType != SviType.DISABLED;
   }

   public void setUseSVI(boolean useSVI) {
   }

   public SviType getSviType() {
      return sviType;
   }

   public void setSviType(SviType type) {
   }

   public boolean isCBRCEnable() {
      return cbrcEnable;
   }

   public void setCBRCEnable(boolean cbrcEnable) {
   }

   /**
    * Returns 0 whenever CBRC was disabled at construction, whatever size was passed in.
    */
   public int getCBRCRequiredCacheSize() {
      return cbrcRequiredCacheSizeInMb;
   }

   public void setCBRCRequiredCacheSize(int cbrcRequiredCacheSize) {
   }

   public boolean isSeSparseReclamationEnable() {
      return seSparseReclamationEnable;
   }

   public void setSeSparseReclamationEnable(boolean seSparseReclamationEnable) {
   }

   /**
    * Returns the same field as isDisabled.
    */
   public boolean getDisabled() {
      return disabled;
   }

   public void setDisabled(boolean disabled) {
   }

   public boolean isVcSslCertThumbprintAccepted() {
      return vcSslCertThumbprintAccepted;
   }

   public void setVcSslCertThumbprintAccepted(boolean vcSslCertThumbprintAccepted) {
   }

   public String getVcSslCertThumbprint() {
      // Null unless vcSslCertThumbprintAccepted was true at construction.
      return vcSslCertThumbprint;
   }

   public void setVcSslCertThumbprint(String vcSslCertThumbprint) {
   }

   public String getVcSslCertThumbprintAlgorithm() {
      return vcSslCertThumbprintAlgorithm;
   }

   public void setVcSslCertThumbprintAlgorithm(String vcSslCertThumbprintAlgorithm) {
   }

   public boolean isSviSslCertThumbprintAccepted() {
      return sviSslCertThumbprintAccepted;
   }

   public void setSviSslCertThumbprintAccepted(boolean sviSslCertThumbprintAccepted) {
   }

   public String getSviSslCertThumbprint() {
      // Null unless sviSslCertThumbprintAccepted was true at construction.
      return sviSslCertThumbprint;
   }

   public void setSviSslCertThumbprint(String sviSslCertThumbprint) {
   }

   public String getSviSslCertThumbprintAlgorithm() {
      return sviSslCertThumbprintAlgorithm;
   }

   public void setSviSslCertThumbprintAlgorithm(String sviSslCertThumbprintAlgorithm) {
   }
}
