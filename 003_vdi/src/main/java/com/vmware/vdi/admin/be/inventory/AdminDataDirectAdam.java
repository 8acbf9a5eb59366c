/*
 * Serves admin inventory lookups straight from the ADAM directory managers, with no caching of its
 * own. Each method takes a start time, forwards the caller's context and key to the matching pool,
 * VM or PM manager, and returns what the manager gives back. When debug logging is on, it then
 * logs the class and method name with the elapsed time. A single shared instance is built when the
 * class loads and handed out by getInstance. The three manager references are also taken once at
 * class load and shared by every call, so null or empty results follow the managers' behaviour.
 */
package com.vmware.vdi.admin.be.inventory;

import com.vmware.vdi.adamwrapper.adam.AdamPMManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.adam.IAdminData;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.commonutils.TimeUtil;

import java.util.List;

import org.apache.log4j.Logger;

/**
 *
 * @remarks
 * This class provide ADAM data when admin data cache is disabled.
 *
 *
 */

public class AdminDataDirectAdam implements IAdminData {

   private static final Logger logger = Logger.getLogger(AdminDataDirectAdam.class);

   /**
    * Built eagerly during static initialization, which the JVM runs once per class loader, so
    * getInstance needs no locking.
    */
   private static AdminDataDirectAdam instance = new AdminDataDirectAdam();

   /**
    * Manager singletons are looked up once at class initialization; every method below reads these
    * shared references rather than fetching them per call.
    */
   private static AdamPoolManager poolManager = AdamPoolManager.getInstance();
   private static AdamVMManager vmManager = AdamVMManager.getInstance();
   private static AdamPMManager pmManager = AdamPMManager.getInstance();

   public static AdminDataDirectAdam getInstance() {
      return instance;
   }

   @Override
   public List getAllVms(VDIContext context) {
      // The start time is taken just before the manager call, so the logged duration covers only
      // the directory read.
      long startTime = TimeUtil.getElapsedTimeMillis();
      List vms = vmManager.getAll(context);
      // The duration string is only formatted when debug is enabled, so the non-debug path does no
      // extra string work.
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getAllVms " + elapsedTime);
      }
      return vms;
   }

   @Override
   public List getVmsByPoolId(VDIContext context, String id) {
      long startTime = TimeUtil.getElapsedTimeMillis();
      // Returns the VMs whose pool matches the given id, as the VM manager resolves it.
      List vms = vmManager.getByPoolId(context, id);
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getVmsByPoolId " + elapsedTime);
      }
      return vms;
   }

   @Override
   public VM getVMById(VDIContext context, String id) {
      long startTime = TimeUtil.getElapsedTimeMillis();
      VM vm = vmManager.getById(context, id);
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getVMById " + elapsedTime);
      }
      return vm;
   }

   @Override
   public List getAllPms(VDIContext context) {
      long startTime = TimeUtil.getElapsedTimeMillis();
      List pms = pmManager.getAll(context);
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getAllPms " + elapsedTime);
      }
      return pms;
   }

   @Override
   public List getPmsByPoolId(VDIContext context, String id) {
      long startTime = TimeUtil.getElapsedTimeMillis();
      // Same pattern as the VM pool lookup, but against the PM manager.
      List pms = pmManager.getByPoolId(context, id);
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getPmsByPoolId " + elapsedTime + " ms");
      }
      return pms;
   }

   @Override
   public PM getPMById(VDIContext context, String id) {
      long startTime = TimeUtil.getElapsedTimeMillis();
      PM pm = pmManager.getById(context, id);
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getPMById " + elapsedTime);
      }
      return pm;
   }

   @Override
   public DesktopPool getPoolById(VDIContext context, String id) {
      long startTime = TimeUtil.getElapsedTimeMillis();
      // Pools can be fetched either by id here or by distinguished name in getPoolByDN; both go to
      // the same pool manager.
      DesktopPool pool = poolManager.getById(context, id);
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getPoolById " + elapsedTime);
      }
      return pool;
   }

   @Override
   public DesktopPool getPoolByDN(VDIContext context, String dn) {
      long startTime = TimeUtil.getElapsedTimeMillis();
      DesktopPool pool = poolManager.getByDN(context, dn);
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getPoolByDN " + elapsedTime);
      }
      return pool;
   }

   @Override
   public List getAllPools(VDIContext context) {
      long startTime = TimeUtil.getElapsedTimeMillis();
      List pools = poolManager.getAll(context);
      if (logger.isDebugEnabled()) {
         String elapsedTime = TimeUtil.getPrecisionDurationAsString(startTime, TimeUtil.Units.MILLISECONDS);
         logger.debug(getClass().getName() + ".getAllPools " + elapsedTime);
      }
      return pools;
   }

}
