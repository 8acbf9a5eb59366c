/*
 * Runs one FSP update for the user behind a reference-counted UserContext. The constructor takes a
 * reference. run looks up the user's SID from the context and passes it, with a copy of the
 * context, to AdminUtils.updateSingleUserFSP, then releases the reference when it ends. Errors
 * from the SID lookup or the update are logged, not thrown.
 */
package com.vmware.vdi.common.fsp;

import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.commonutils.RefCount;

import org.apache.log4j.Logger;

/**
 * Processes a request to update the FSP of the user mapped from the UserContext.
 */
public class UpdateUserCtxFSPRequest implements Runnable {
  private static final Logger logger = Logger.getLogger(UpdateUserCtxFSPRequest.class);
  private RefCount<UserContext> userCtxRef;

  public UpdateUserCtxFSPRequest(RefCount<UserContext> userCtxRef) {
    this.userCtxRef = userCtxRef;
    // This reference is released in run's finally block, so the context stays held while the
    // request waits in a queue.
    this.userCtxRef.incRef();
  }

  @Override
  public void run() {
    try {
      UserContext ctx = userCtxRef.get();
      if (ctx != null) {
        logger.trace("Received FSP update request for: " + ctx.getUserDisplayName());

        String sid = null;
        try {
          sid = ctx.getUserSID();
        } catch (WinAuthException e) {
          String errorMsg = "Error getting SID for FSP update for " + ctx.getUserDisplayName();
          logger.error( errorMsg + ":" + e );
          if (logger.isDebugEnabled()) {
            logger.debug( errorMsg + ":" + e, e);
          }
        }
        // A failed SID lookup leaves sid null, so the update is skipped.
        if (sid != null) {
          try {
            AdminUtils.updateSingleUserFSP(null, sid, false, ctx.getUserCtxCopy(), null, false);
          } catch (AdminException e) {
            String errorMsg = "Error updating FSP for SID " + sid;
            logger.error(errorMsg + ":" + e);
            if (logger.isDebugEnabled()) {
              logger.debug(errorMsg + ":" + e, e);
            }
          }
        }
      }
    } finally {
      RefCount.decRef(userCtxRef);
    }
  }
}
