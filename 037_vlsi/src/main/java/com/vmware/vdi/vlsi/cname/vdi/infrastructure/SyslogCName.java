/*
 * Describes syslog configuration binding types as CName paths. SyslogInfoCName builds a
 * FileDataCName under "fileData" and a UDPDataCName under "udpData", so leaves become names such
 * as "fileData.uncPath" or "udpData.networkAddresses". Each holder gives CName its own path first
 * and then prefixes its children with that path and a dot.
 */
package com.vmware.vdi.vlsi.cname.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.Syslog;
import com.vmware.vdi.vlsi.binding.vdi.util.SecureString;
import com.vmware.vdi.vlsi.cname.CName;

public class SyslogCName
{
   public static class SyslogInfoCName extends CName<Syslog.SyslogInfo>
   {
      /**
       * Shared root instance with an empty path, created during class initialization together with
       * both nested holders.
       */
      public static final SyslogInfoCName SYSLOG_INFO_CNAME =
            new SyslogInfoCName();

      public final FileDataCName fileData;
      public final UDPDataCName udpData;

      public SyslogInfoCName()
      {
         this(null);
      }

      @Deprecated
      public SyslogInfoCName(String parent)
      {
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.fileData = new FileDataCName(parent + "fileData");
         this.udpData = new UDPDataCName(parent + "udpData");
      }
   }

   public static class FileDataCName extends CName<Syslog.FileData>
   {
      public final CName<Boolean> enabled;
      public final CName<Boolean> enabledOnError;
      public final CName<String> uncPath;
      public final CName<String> uncUserName;
      public final CName<SecureString> uncPassword;
      public final CName<String> uncDomain;

      public FileDataCName()
      {
         this(null);
      }

      @Deprecated
      public FileDataCName(String parent)
      {
         super(parent != null ? parent : "");

         // With parent "log.fileData" this makes uncPassword "log.fileData.uncPassword"; a null
         // parent leaves it as "uncPassword".
         parent = parent != null ? parent + "." : "";

         this.enabled = new CName<Boolean>(parent + "enabled");
         this.enabledOnError = new CName<Boolean>(parent + "enabledOnError");
         this.uncPath = new CName<String>(parent + "uncPath");
         this.uncUserName = new CName<String>(parent + "uncUserName");
         this.uncPassword = new CName<SecureString>(parent + "uncPassword");
         this.uncDomain = new CName<String>(parent + "uncDomain");

      }
   }

   public static class UDPDataCName extends CName<Syslog.UDPData>
   {
      /**
       * Both nested holders declare an enabled field, but their prefixes keep the names apart:
       * "fileData.enabled" versus "udpData.enabled" under the root instance.
       */
      public final CName<Boolean> enabled;
      public final CName<String[]> networkAddresses;

      public UDPDataCName()
      {
         this(null);
      }

      @Deprecated
      public UDPDataCName(String parent)
      {
         super(parent != null ? parent : "");

         parent = parent != null ? parent + "." : "";

         this.enabled = new CName<Boolean>(parent + "enabled");
         this.networkAddresses = new CName<String[]>(parent + "networkAddresses");
      }
   }
}
