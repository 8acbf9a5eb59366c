/*
 * Turns the image repository manager's usability status into two yes-or-no answers: whether the
 * repository is configured at all, and whether it also has a good transfer server. Both static
 * methods query the singleton manager and treat any exception as false after logging it at debug
 * level. Each also logs its elapsed milliseconds.
 */
package com.vmware.vdi.admin.ui.images;

import com.vmware.vdi.admin.be.ImageRepositoryManager;
import com.vmware.vdi.admin.be.ImageRepositoryManager.ImageRepositoryUsabilityStatus;

import org.apache.log4j.Logger;

public class ImageRepositoryServerManagerAdapter implements
      IImageRepositoryServerManagerAdapter
{
   static private Logger logger = Logger.getLogger(ImageRepositoryServerManagerAdapter.class);

   /**
    * Check if the image repository is configured, with or without a usable transfer server.
    */
   static public boolean isImageRepositoryConfigured() {
      long isImageRepositoryConfiguredStartTime = System.currentTimeMillis();
      try {
         ImageRepositoryUsabilityStatus status =
               ImageRepositoryManager
                     .getInstance()
                     .isImageRepositoryConfiguredAndUsable();
         
         // Both configured states count as configured here, so a repository with an unusable
         // transfer server still returns true.
         if (status.equals(ImageRepositoryUsabilityStatus.CONFIGURED)) {
            return true;
         } else if (status.equals(ImageRepositoryUsabilityStatus.CONFIGURED_BUT_NO_GOOD_TRANSFER_SERVER)) {
            return true;
         }
      } catch (Exception e) {
         // A null status also lands here, because calling equals on it throws, so it reports
         // false.
         logger.debug(e.getMessage(), e);
         return false;
      } finally {
         // The finally block runs on every exit path, including the early returns and the catch,
         // so timing is always logged.
         logger.debug("Time(ms) in isImageRepositoryConfigured:"
               + (System.currentTimeMillis() - isImageRepositoryConfiguredStartTime));
      }
      // Reached only when the status matches neither configured value.
      return false;
   }
   
   /**
    * Check if the transfer server is configured.
    */
   static public boolean isTransferServerConfigured() {
      long isTransferServerConfiguredStartTime = System.currentTimeMillis();
      try {
         ImageRepositoryUsabilityStatus status =
               ImageRepositoryManager
                     .getInstance()
                     .isImageRepositoryConfiguredAndUsable();

         if (status.equals(ImageRepositoryUsabilityStatus.CONFIGURED)) {
            return true;
         } else if (status.equals(ImageRepositoryUsabilityStatus.CONFIGURED_BUT_NO_GOOD_TRANSFER_SERVER)) {
            return false;
         }
      } catch (Exception e) {
         logger.debug(e.getMessage(), e);
         return false;
      } finally {
         logger.debug("Time(ms) in isTransferServerConfigured:"
               + (System.currentTimeMillis() - isTransferServerConfiguredStartTime));
      }
      return false;
   }

}
