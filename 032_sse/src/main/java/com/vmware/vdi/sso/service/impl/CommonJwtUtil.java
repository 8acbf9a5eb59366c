package com.vmware.vdi.sso.service.impl;

import com.vmware.vdi.logger.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Helpers for the REST authentication JWTs.
 */
public class CommonJwtUtil {

   private static final Logger log = Logger.getLogger(CommonJwtUtil.class);

   private CommonJwtUtil() {
   }

   /**
    * This machine's name: the first label of the host name, lower case ("Broker1.corp.example"
    * gives "broker1"); null when the local host name cannot be resolved.
    */
   public static String getComputerName() {
      try {
         // Only the part before the first dot is kept, so brokers are told apart by short name
         // alone.
         String hostName = InetAddress.getLocalHost().getHostName();
         int dot = hostName.indexOf('.');
         return (dot < 0 ? hostName : hostName.substring(0, dot)).toLowerCase();
      } catch (UnknownHostException e) {
         log.warn("Cannot resolve the local host name: " + e.getMessage());
         return null;
      }
   }
}
