/*
 * Runs one FSP update for a user identified by SID, as a Runnable that can be queued. Failures
 * from AdminUtils.updateSingleUserFSP are logged rather than thrown.
 */
package com.vmware.vdi.common.fsp;

import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUtils;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Processes a request to update the FSP of a given user.
 */
public class UpdateUserFSPRequest implements Runnable {
  private static final Logger logger = Logger.getLogger(UpdateUserFSPRequest.class);
  private String userName;
  private String domainName;
  private String sid;
  private Set<String> groups;

  public UpdateUserFSPRequest(String userName, String domainName, String sid, Set<String> groups) {
    this.userName = userName;
    this.domainName = domainName;
    this.sid = sid;
    this.groups = groups;
  }

  @Override
  public void run() {
    // The update is skipped unless both names are set. The names are used only for logging, since
    // the call below passes just the SID.
    if (domainName != null && userName != null) {
      logger.debug("Received FSP update request for: " + domainName + "\\" + userName);
      try {
        AdminUtils.updateSingleUserFSP(null, sid, false, null, null, false);
      } catch (AdminException e) {
        String errorMsg = "Error updating FSP for SID " + sid;
        logger.error(errorMsg + ":" + e);
        if (logger.isDebugEnabled()) {
          logger.debug(errorMsg + ":" + e, e);
        }
      }
    }
  }
}
