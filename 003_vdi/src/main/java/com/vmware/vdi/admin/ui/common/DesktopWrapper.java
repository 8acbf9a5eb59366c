/*
 * Builds a display row for one desktop by querying the desktop, session, offline-session, pool and
 * VC managers once, in the constructor. It caches the results as strings and flags, and the
 * getters return them without further lookups. Data runs from the desktop to its owning pool, then
 * to the pool's DN, its admin folder, the VM and physical machine lists, and last to the counts
 * and type flags. A failure partway keeps the fields already set and replaces others with "--"
 * placeholders, depending on the exception caught. The static helpers map pool enums to localized
 * labels.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.OfflineSessionManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.ui.SecuritySettingsBean;

import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class DesktopWrapper {
   private Desktop desktop = null;
   private boolean selected = false;
   private boolean entitled = false;
   private int entitledNum = 0;
   /**
    * Defaults to true, so a wrapper built from a null desktop or the no-default marker reports
    * disabled and isEnabled returns false.
    */
   private boolean disabled = true;
   private String name = null;
   /**
    * Counts are kept as strings so a failed lookup can show "--" in place of a number.
    */
   private String sessionCount = null;
   private String offlineSessionCount = null;
   private String type = null;
   private String deliveryModel = null;
   private String source = null;
   private String persistence = null;
   private String vmCount = null;
   private String dataSourceCount = null;
   private String id = null;   
   private String vcDn = null;
   private String vcServerName = null;
   private String vcUserName = null;
   /**
    * Starts empty rather than null and stays empty when the pool has no VC DN.
    */
   private String vcId = "";
   
   private boolean terminalServicesType = false;
   private boolean manualType = false;
   private boolean individualType = false;
   private boolean persistentType = false;
   private boolean provisionedType = false;
   private boolean listType = false;
   private boolean nonPersistentType = false;
   private boolean withError = false;
   
   private String poolName = null;
   private String poolId = null;
   
   private String provisionErrMsg;
   
   /**
    * The singleton managers and the VDI context are fetched by field initializers, which run
    * before the constructor body that uses them.
    */
   private final DesktopManager desktopManager = DesktopManager.getInstance();
   private final SessionManager sessionManager = SessionManager.getInstance();
   private final OfflineSessionManager offlineSessionManager = OfflineSessionManager.getInstance();
   private final VDIContext vdiContext = Util.getVDIContext();

   private static Logger log = Logger.getLogger(SecuritySettingsBean.class);
   
   private String folderId;
   private boolean hasDefaultDesktop = false;
   private boolean noDefault =false;
   
   private boolean checkPrivilege = false;
   
   private boolean provisioningEnabled = false;

   private boolean vcManaged = false;
   private boolean unmanaged = false;
   
   public DesktopWrapper (Desktop desktop) {
      this.desktop = desktop;  
      // A null desktop leaves every field at its initializer: disabled true, flags false, strings
      // null and vcId empty.
      if (this.desktop == null) {
         return;
      } else {
         // A desktop whose id matches the localized NoDefault string, ignoring case, is a
         // placeholder row. Only id and noDefault are set, and no manager is queried.
         if (this.desktop.getId().equalsIgnoreCase(Util.getString("NoDefault"))) {
            this.id = this.desktop.getId();
            this.noDefault =true;
            return;
         }
      }

      try {

         DesktopPool dp = desktopManager.getDesktopPoolByDesktop(vdiContext, this.desktop);

         // entitledNum is the number of user SID DNs and entitled is true only when it is above
         // zero. For example, 3 DNs give 3 and true, and a null list gives 0 and false.
         List u = this.desktop.getUserSidDNs();
         if (u == null) {
            this.entitled = false;
            this.entitledNum = 0;
         } else {
            this.entitledNum = this.desktop.getUserSidDNs().size();
            this.entitled = (this.entitledNum != 0);
         }

         this.name = this.desktop.getDisplayName();
         this.id = this.desktop.getId();
         this.disabled = this.desktop.isDisabled();

         // A null session list is shown as a count of "0".
         List sessions = sessionManager.getActiveSessionsForDesktop(this.desktop.getId(),vdiContext);

         if (sessions != null) {
            this.sessionCount = String.valueOf(sessions.size());
         } else {
            this.sessionCount = "0";
         }

         // With no owning pool, the pool-derived labels become "--" and the offline count becomes
         // "0". poolName, poolId, folderId and the remaining flags keep their defaults.
         if (dp == null) {
            this.type = "--";
            this.vmCount = "--";
            this.dataSourceCount = "--";
            this.deliveryModel = "--";
            this.source = "--";
            this.persistence = "--";
            this.individualType = false;
            this.persistentType = false;
            this.nonPersistentType = false;
            this.offlineSessionCount="0";
            return;
         }
         this.poolName = dp.getDisplayName();
         this.poolId = dp.getId();
         
         AdamPoolManager manager = AdamPoolManager.getInstance();
         // getDN must return a non-null DN here; a null one makes toLowerCase throw, which ends in
         // the Throwable branch below.
         String dn = manager.getDN(vdiContext, poolId);
         dn = dn.toLowerCase();
         
         AdminFolder vf = sessionManager.getAdminFolderByPoolDn(dn);
         // The admin folder found for the pool DN scopes both machine lists, and the VM list also
         // feeds the offline session lookup.
         List vList = desktopManager.getVMsByPool(vdiContext, this.poolId, vf);
         List pList = desktopManager.getPMsByPool(vdiContext, this.poolId, vf);
         this.offlineSessionCount = String.valueOf(offlineSessionManager.getOfflineSessionsByVMData(vdiContext, this.desktop, dp, vList).size());
 
         DesktopPool.Type t = dp.getType();
         DesktopPool.Persistence p = dp.getPersistence();
         this.persistence = getDesktopPersistenceString(p);
         this.type = getDesktopTypeString(t);
         DesktopPool.DeliveryModel del = dp.getDeliveryModel();
         this.deliveryModel = Util.getLocalizedDeliveryModel(del);
         this.source = getDesktopSourceString(dp.getDesktopSource());
         // vmCount counts only VMs, while dataSourceCount adds the physical machines. For example,
         // 3 VMs and 2 physical machines give "3" and "5".
         this.vmCount = String.valueOf(vList.size());
         this.dataSourceCount = String.valueOf(vList.size() + pList.size());
         // Each flag is computed on its own from the pool's type, persistence or delivery model,
         // so more than one can be true at once.
         this.individualType = DesktopPool.Type.IndividualVC.equals(t) || DesktopPool.Type.IndividualUnmanaged.equals(t);
         this.manualType = DesktopPool.DeliveryModel.Manual.equals(del);
         this.persistentType = DesktopPool.Persistence.Persistent.equals(p);
         this.nonPersistentType = DesktopPool.Persistence.NonPersistent.equals(p);
         this.provisionedType = DesktopPool.DeliveryModel.Provisioned.equals(del);
         this.listType = DesktopPool.DeliveryModel.OnRequest.equals(del);
         this.terminalServicesType = DesktopPool.Type.TerminalService.equals(t);
         this.vcDn = dp.getVcDN();
         provisionErrMsg = dp.getLocalizedProvisionErrorWithTime(Util.getThreadLocalLocale());
         // The row counts as having an error exactly when the pool returns a localized
         // provisioning error for the thread's locale.
         this.withError = (provisionErrMsg != null);
         if (vcDn != null) {
            this.vcId = AdamVCManager.getInstance().getCN(vdiContext, vcDn);

            // no CN could be derived from the DN, so look the VC up through the pool
            if (this.vcId.equalsIgnoreCase(vcDn)) {
               this.vcId = desktopManager.getVCByPool(vdiContext, dp.getId()).getId();
            }
         }

         this.folderId = Util.getFolderIdFromDN(this.desktop.getAdminFolderDN());
         this.provisioningEnabled = dp.isProvisionEnabled();
         // VC and SVI sources count as VC-managed, and Unmanaged and TerminalService as unmanaged;
         // any other source sets neither flag.
         this.vcManaged = dp.getDesktopSource().equals(DesktopPool.DesktopSource.VC) || dp.getDesktopSource().equals(DesktopPool.DesktopSource.SVI);
         this.unmanaged = dp.getDesktopSource().equals(DesktopPool.DesktopSource.Unmanaged) || dp.getDesktopSource().equals(DesktopPool.DesktopSource.TerminalService);      
      } catch (ADAMServerException sre) {
         this.entitled = false;
         this.type = "--";
         this.deliveryModel = "--";
         this.source = "--";
         this.individualType = false;
         this.persistentType = false;
         this.nonPersistentType = false;
         this.persistence = "--";
         log.error(Util.getNonLocalizedString("ErrorGettingDesktopInfoFromADAM"), sre);
      } catch (InvalidNameException ine) {
         this.entitled = false;
         this.type = "--";
         this.deliveryModel = "--";
         this.source = "--";
         this.individualType = false;
         this.persistentType = false;
         this.nonPersistentType = false;
         this.persistence = "--";
         log.error("Pool does not have valid folder DN.", ine);
      } catch (NamingException ine) {
         this.entitled = false;
         this.type = "--";
         this.deliveryModel = "--";
         this.source = "--";
         this.individualType = false;
         this.persistentType = false;
         this.nonPersistentType = false;
         this.persistence = "--";
         log.error("Pool does not have valid folder DN.", ine);
      } catch (SessionReportingException sre) {
         sre.printStackTrace();
         this.sessionCount = "--";
         this.offlineSessionCount="--";
         log.error(Util.getNonLocalizedString("ErrorGettingDesktopSessionInformation"), sre);
      } catch (Throwable t) {
         this.entitled = false;
         this.type = "--";
         this.vmCount = "--";
         this.dataSourceCount = "--";
         this.deliveryModel = "--";
         this.source = "--";
         this.persistence = "--";
         this.individualType = false;
         this.persistentType = false;
         this.nonPersistentType = false;
         this.sessionCount = "--";
         this.offlineSessionCount="--";
         this.vcId = "--";
      }
   }

   public boolean getEntitled() {
      return entitled;
   }

   public void setEntitled(boolean entitled) {
      this.entitled = entitled;
   }

   public boolean isDisabled() {
      return disabled;
   }

   public void setDisabled(boolean disabled) {
      this.disabled = disabled;
   }

   /**
    * Always the opposite of disabled, whatever the setter below is given.
    */
   public boolean isEnabled() {
      if (this.disabled == false) {
         return true;
      }
      
      return false;
   }

   public void setEnabled(boolean enabled) {
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getSessionCount() {
      return sessionCount;
   }

   public void setSessionCount(String sessionCount) {
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getVmCount() {
      return vmCount;
   }

   public String getDataSourceCount() {
      return dataSourceCount;
   }

   public void setDataSourceCount(String dataSourceCount) {
   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }
   
   public String getVcId() {
	   return this.vcId;
   }
   
   public void setVcId(String vcId) {
	   this.vcId= vcId;
   }

   /**
    * Persistent and SVI persistent share one label, and so do the two non-persistent types.
    * Individual, unknown or null types give "--".
    */
   public static String getDesktopTypeString(DesktopPool.Type type) {
      if (DesktopPool.Type.Manual.equals(type)) {
         return Util.getString("Manual");
      } else if (DesktopPool.Type.Persistent.equals(type)) {
         return Util.getString("AutoSticky");
      } else if (DesktopPool.Type.SviPersistent.equals(type)) {
         return Util.getString("AutoSticky");
      } else if (DesktopPool.Type.NonPersistent.equals(type)) {
         return Util.getString("AutoNonSticky");
      } else if (DesktopPool.Type.SviNonPersistent.equals(type)) {
         return Util.getString("AutoNonSticky");
      } else if (DesktopPool.Type.TerminalService.equals(type)) {
          return Util.getString("TerminalServices");
      } else {
         return "--";
      }
   }
   
   public static String getDesktopDeliveryModelString(DesktopPool.DeliveryModel dm) {
      return Util.getLocalizedDeliveryModel(dm);
   }
   
   public static String getDesktopSourceString(DesktopPool.DesktopSource ds) {
      // The enum constants are the receivers of equals, so a null source falls through to "--"
      // instead of throwing.
      if (DesktopPool.DesktopSource.SVI.equals(ds)) {
         return Util.getString("SVISource");
      } else if (DesktopPool.DesktopSource.TerminalService.equals(ds)) {
         return Util.getString("TerminalServiceSource");
      } else if (DesktopPool.DesktopSource.Unmanaged.equals(ds)) {
         return Util.getString("UnmanagedSource");
      } else if (DesktopPool.DesktopSource.VC.equals(ds)) {
         return Util.getString("VCSource");
      } else {
         return "--";
      }
   }
   
   /**
    * Unlike the other helpers, an unmatched or null persistence gives an empty string, not "--".
    */
   public static String getDesktopPersistenceString(DesktopPool.Persistence p) {
      if (DesktopPool.Persistence.Persistent.equals(p)) {
         return Util.getString("Persistent");
      } else if (DesktopPool.Persistence.NonPersistent.equals(p)) {
         return Util.getString("NonPersistent");
      } else {
         return "";
      }
   }
   
   public String getLinkUrl() {
      return "#";
   }

   public boolean isSelected() {
      return selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public boolean isIndividualType() {
      return individualType;
   }

   public void setIndividualType(boolean individualType) {
   
   }

   public boolean isPersistentType() {
      return persistentType;
   }

   public void setPersistentType(boolean persistentType) {
      this.persistentType = persistentType;
   }

   public boolean isProvisionedType() {
      return provisionedType;
   }

   public void setProvisionedType(boolean provisionedType) {
   
   }

   public boolean isListType() {
      return listType;
   }

   public void setListType(boolean listType) {
   
   }

   public boolean isManualType() {
      return manualType;
   }

   public void setManualType(boolean manualType) {
   
   }

   public boolean isTerminalServicesType() {
      return this.terminalServicesType;
   }

   public void setTerminalServicesType(boolean terminalServicesType) {
   
   }
   
   public boolean isNonPersistentType() {
       return nonPersistentType;
   }

    public void setNonPersistentType(boolean nonPersistentType) {
    
    }

	public String getVcServerName() {
		return vcServerName;
	}

	public void setVcServerName(String vcServerName) {
		this.vcServerName = vcServerName;
	}

	public String getVcUserName() {
		return vcUserName;
	}

	public void setVcUserName(String vcUserName) {
		this.vcUserName = vcUserName;
	}

	public String getVcDn() {
		return this.vcDn;
	}

	public boolean getWithError() {
		return withError;
	}

	public void setWithError(boolean withError) {
	}

	public String getProvisionErrMsg() {
		return provisionErrMsg;
	}

	public void setProvisionErrMsg(String provisionErrMsg) {
	}

	public String getSource() {
      return source;
   }

   public void setSource(String source) {
      this.source = source;
   }

   public String getDeliveryModel() {
      return deliveryModel;
   }

   public void setDeliveryModel(String deliveryModel) {
      this.deliveryModel = deliveryModel;
   }
   
   public void setIdJS(String idJS) {
   }
   
   /**
    * Returns the same fixed string for every desktop, and the paired setter ignores its argument.
    */
   public String getIdJS() {
      return "gotoSummaryPage";
   }

   /**
    * True when none of the individual, manual, terminal services or provisioned flags is set;
    * listType and the persistence flags are not read. For example, a row whose only set flag is
    * listType returns true.
    */
   public boolean isOtherType() {
      return (!individualType && !manualType && !terminalServicesType && !provisionedType);
   }

   public String getPersistence() {
      return persistence;
   }

   public void setPersistence(String persistence) {
      this.persistence = persistence;
   }

   public String getFolderId() {
      return folderId;
   }

   public void setFolderId(String folderId) {
      this.folderId = folderId;
   }

   public boolean isHasDefaultDesktop() {
      return hasDefaultDesktop;
   }

   public void setHasDefaultDesktop(boolean hasDefaultDesktop) {
      this.hasDefaultDesktop = hasDefaultDesktop;
   }

	public boolean isNoDefault() {
		return noDefault;
	}
	
	public void setNoDefault(boolean noDefault) {
		this.noDefault= noDefault;
	}

	public String getPoolName() {
		return poolName;
	}

	public void setPoolName(String poolName) {
		this.poolName= poolName;
	}

	public String getPoolId() {
		return this.poolId;
	}

	public void setPoolId(String poolId) {
		this.poolId= poolId;
	}

	public boolean isCheckPrivilege() {
		return this.checkPrivilege;
	}

	public void setCheckPrivilege(boolean checkPrivilege) {
		this.checkPrivilege= checkPrivilege;
	}
	
	public boolean isProvisioningEnabled() {
		return provisioningEnabled;
	}

	public void setProvisioningEnabled(boolean provisioningEnabled) {
		this.provisioningEnabled = provisioningEnabled;
	}

    public void setVmCount(String vmCount) {
    }

    public boolean isDeleting() {
        // Reads the wrapped desktop directly, so it needs a non-null desktop. Any non-zero delete
        // mark counts as deleting.
        if (this.desktop.getMarkedForDelete() != 0) {
            return true;
        } 
        
        return false;
        
    }

    public void setDeleting(boolean deleting) {
    }

	public String getOfflineSessionCount() {
		return offlineSessionCount;
	}

	public void setOfflineSessionCount(String offlineSessionCount) {
		this.offlineSessionCount = offlineSessionCount;
	}

	public boolean isVcManaged() {
		return vcManaged;
	}

	public void setVcManaged(boolean vcManaged) {
		this.vcManaged = vcManaged;
	}

	public boolean isUnmanaged() {
		return unmanaged;
	}

	public void setUnmanaged(boolean unmanaged) {
		this.unmanaged = unmanaged;
	}
	
	/**
	 * Set only by the constructor's entitlement count, or by the setter; for a placeholder or null
	 * desktop it stays 0.
	 */
	public int getEntitledNum() {
		return this.entitledNum;
	}

	public void setEntitledNum(int entitledNum) {
		this.entitledNum = entitledNum;
	}

}
