package com.vmware.vdi.adamwrapper.paging;

import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Matches desktops on their own fields and on fields taken from their pool, VC and users; every
 * lookup opens its own default context.
 */
public abstract class DesktopCursorResultFilter extends CursorResultFilter<Desktop> {

  public static enum SearchField {id, name, VC, user, DeliveryModel, DesktopSource, Persistence}

  private List<SearchField> filterFields = null;
  private Map<String, DesktopPool> poolCache = null;
  private static Logger log =
          Logger.getLogger(DesktopCursorResultFilter.class);

  public DesktopCursorResultFilter(final List<SearchField> filterList, final String inputStr) {
      super();
      this.filterFields = filterList;
      this.inputString = inputStr;
      poolCache = new HashMap<String, DesktopPool>();
   }

  /* (non-Javadoc)
   * @see com.vmware.vdi.adamwrapper.paging.CursorResultFilter#getPropertyStrings(java.lang.Object)
   */
  @Override
  public List<String> getPropertyStrings(final Desktop desktop) {
    List<String> strList = new ArrayList<String>();
     for (int i = 0; i < filterFields.size(); i++) {
        SearchField nextField = filterFields.get(i);
        switch (nextField) {
            case id:
              strList.add(desktop.getId());
              break;
            case name:
              strList.add(desktop.getDisplayName());
              break;
            case VC:
              // The pool is looked up again here, bypassing poolCache, so the VC field costs extra
              // directory reads for each desktop.
              strList.add(getVcServerNameByDesktopId(desktop.getId()));
              break;
            case user:
              strList.addAll(getUserDisplayNames(desktop));
              break;
            case DeliveryModel:
              strList.add(getDeliveryModelString(desktop));
            break;
            case DesktopSource:
              strList.add(getDesktopSourceString(desktop));
            break;
            case Persistence:
              strList.add(getPersistenceString2(desktop));
            break;
        }
     }

     return strList;
  }

  /**
   * @param desktop the desktop whose entitled users are looked up
   * @return the display names of the desktop's users
   */
  private List<String> getUserDisplayNames(final Desktop desktop) {
     // If no context or principals can be read, an empty list comes back, so the desktop just
     // fails to match on user.
     List<String> userNames = new ArrayList<String>();
     VDIContext context = null;
     // Try to get the default VDI context
     try {
        context = VDIContextFactory.defaultVDIContext();
     } catch (ADAMConnectionFailedException e1) {
        log.debug("Get default VDIContext failed: " + e1);
    }
    
     // If got context
     if (context != null) {
    try {
       List<String> userSidDns = desktop.getUserSidDNs();
       List<SecurityPrincipal> userSpList = null;
       // Lookup Entites
       try {
          userSpList = AdamUserManager.getInstance().getByDnList(context, userSidDns);
          } catch (ADAMServerException e) {
        // Log the fact that search failed
        log.trace("Failed to get list of SP objects");
       }

          // Add all the display names to the list
          if (userSpList != null) {
	         for (SecurityPrincipal userSp : userSpList) {
	            String userName = null;
	            // If userSp is a valid object, get its display name
	            if (userSp != null) {
	               userName = userSp.getDisplayName();
	            }
	            // If display name is valid add it to the list, otherwise
	            // try next object
	            if (userName == null) {
	               continue;
	            }
	            userNames.add(userName);
	         }
	        }
     } finally {
	      // The context is released even when the lookup throws at runtime.
	      VDIContext.release(context);
	      context = null;
     }
    }
    return userNames;
  }

  /**
   * @param desktop the desktop whose pool is looked up
   * @return the delivery model string of the desktop's pool, or null
   */
  private String getDeliveryModelString(final Desktop desktop) {
     DesktopPool pool = getPoolByDesktopId(desktop.getId());

     if (pool == null) {
      return null;
     }

     return getModelString(pool.getDeliveryModel());
  }

  /**
   * @param desktop the desktop whose pool is looked up
   * @return the desktop source string of the desktop's pool, or null
   */
  private String getDesktopSourceString(final Desktop desktop) {
    DesktopPool pool = getPoolByDesktopId(desktop.getId());

    if (pool == null) {
      return null;
    }

    return getSourceString(pool.getDesktopSource());
  }

  /**
   * @param desktop the desktop whose pool is looked up
   * @return the persistence string of the desktop's pool, or null
   */
  private String getPersistenceString2(final Desktop desktop) {
    DesktopPool pool = getPoolByDesktopId(desktop.getId());

    if (pool == null) {
      return null;
    }

    return getPersistenceString(pool.getPersistence());
  }

  public abstract String getModelString(DesktopPool.DeliveryModel model);
  public abstract String getSourceString(DesktopPool.DesktopSource source);
  public abstract String getPersistenceString(DesktopPool.Persistence value);

/**
 * Results are cached per desktop id, including null for failed lookups, so a failure is not
 * retried while this filter lives. Synchronized so concurrent callers do not race on the map.
 */
private synchronized DesktopPool getPoolByDesktopId(final String desktopId) {
    if (poolCache.containsKey(desktopId)) {
        return poolCache.get(desktopId);
    }

     VDIContext context = null;
     try {
        // Try to get the default VDI context
         context = VDIContextFactory.defaultVDIContext();
    } catch (ADAMConnectionFailedException e1) {
        log.debug("Get default VDIContext failed: " + e1);
    }

     // Without a context nothing can be looked up
     if (context == null) {
         return null;
     }

    try {
        DesktopPool pool = null;
        try {
            // Get the pool object
            pool = lookupPool(context, desktopId);
        } catch (ADAMServerException e) {
            log.debug("Get pool by desktop failed: " + e);
            pool = null;
        }

        poolCache.put(desktopId, pool);

        return pool;
    } finally {
        VDIContext.release(context);
        context = null;
    }
  }

  /**
   * @param desktopId the id of the desktop
   * @return the server name of the VC of the desktop's pool, or null
   */
  private String getVcServerNameByDesktopId(final String desktopId) {
      String vcServerName = null;
      VDIContext context = null;
      try {
        // Try to get the default VDI context
         context = VDIContextFactory.defaultVDIContext();
      } catch (ADAMConnectionFailedException e1) {
        log.debug("Get default VDIContext Failed: "
                          + e1);
    }

    // If context is valid
      if (context != null) {
      try {
        DesktopPool pool = null;
        try {
            // Get the pool object
            pool = lookupPool(context, desktopId);
        } catch (ADAMServerException e) {
        log.debug("Get default VDIContext Failed: "
                            + e);
        }

        // If found a valid pool object
        if (pool != null) {
            // Get the VC DN
            VC vc = null;
            try {
                String vcDn = pool.getVcDN();
                if (vcDn != null) {
                    vc = AdamVCManager.getInstance().getByDN(context, vcDn);
                }
            } catch (ADAMServerException e) {
                log.debug("Get VC from ADAM failed: " + e);
                vc = null;
            }

            // if found a VC then get the server name
            if (vc != null) {
                vcServerName = vc.getServerName();
            }
         }
       } finally {
            VDIContext.release(context);
            context = null;
      }
      }

      return vcServerName;
  }

@Override
  public boolean filterEmpty() {
    // With no fields selected, doFilter returns the list unfiltered.
    if (filterFields != null && filterFields.size() != 0) {
        return false;
    } else {
        return true;
    }
  }

  public List<SearchField> getFilterList() {
     return filterFields;
  }

 /**
 * @param context the context used for the lookups
 * @param desktopId the id of the desktop
 * @return the pool the desktop belongs to
 * @throws ADAMServerException if the desktop or its pool cannot be found
 */
private DesktopPool lookupPool(final VDIContext context, final String desktopId) throws ADAMServerException {
   // Throws ADAMObjectNotFoundException, which callers catch as an ADAMServerException, when the
   // desktop or its pool DN is missing. A null pool from getByDN is returned as is.
   Desktop desktop = AdamDesktopManager.getInstance().getById(context, desktopId);
   if (desktop == null) {
      throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
   }

   if (desktop.getPoolDN() == null) {
     throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
   }

   DesktopPool pool = AdamPoolManager.getInstance().getByDN(context,
               desktop.getPoolDN());
   
   return pool;
 }

}
