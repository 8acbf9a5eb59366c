/*
 * Coordinates publishing, deleting and cancelling packages in the image repository. Packages and
 * their chains live in the directory and are read or written through a fresh default VDIContext on
 * each call. Running publishes are tracked in memory, in a map reached only through methods
 * synchronized on this instance. The inner handler picks or looks up a transfer server, sends it
 * an ImageRepositoryMessage, and records the reply as the control's result. It then updates the
 * stored package and the publish map. A shared instance is returned by getInstance.
 */
package com.vmware.vdi.transfer.controller;

import com.vmware.vdi.adamwrapper.adam.AdamDiskBasedTransferPackageManager;
import com.vmware.vdi.adamwrapper.adam.AdamNonDiskBasedTransferPackageManager;
import com.vmware.vdi.adamwrapper.adam.AdamTransferPackageChainManager;
import com.vmware.vdi.adamwrapper.adam.AdamTransferServerManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.ImageRepoType;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration.ImageRepositoryInfo;
import com.vmware.vdi.adamwrapper.objects.DiskBasedTransferPackage;
import com.vmware.vdi.adamwrapper.objects.NonDiskBasedTransferPackage;
import com.vmware.vdi.adamwrapper.objects.TransferPackage;
import com.vmware.vdi.adamwrapper.objects.TransferPackage.PackageState;
import com.vmware.vdi.adamwrapper.objects.TransferPackageChain;
import com.vmware.vdi.adamwrapper.objects.TransferPackageChain.PackageChainState;
import com.vmware.vdi.adamwrapper.objects.TransferServer;
import com.vmware.vdi.transfer.message.ImageRepositoryMessage;
import com.vmware.vdi.transfer.message.TransferMessage;
import com.vmware.vdi.transfer.message.TransferMessageHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * The connection server's side of local mode: the packages in the image repository (kept in the
 * directory), the publishes running on the transfer servers, and the handler that asks a
 * transfer server to work on the repository.
 */
public class TransferController {

   private static final Logger logger = Logger.getLogger(TransferController.class);
   /**
    * Created when the class loads and returned by getInstance, so every caller using it shares one
    * publish map and one handler.
    */
   private static final TransferController instance = new TransferController();

   /** How long a transfer server has to answer a repository request. */
   private static final long REPO_REQUEST_TIMEOUT_MS = 30000L;

   /**
    * Running publishes keyed by package GUID, one per package: adding a second tracker for the
    * same GUID replaces the first. Every access goes through a method synchronized on this
    * instance.
    */
   private final Map<String, ActivePublishTracker> publishes =
      new LinkedHashMap<String, ActivePublishTracker>();

   /**
    * It is an inner class, so it reads and changes this controller's publish map.
    */
   private final IImageRepositoryHandler defaultHandler = new TransferServerRepoHandler();

   public static TransferController getInstance() {
      return instance;
   }

   /**
    * Checks an image repository setting: a type and a path are needed, and the path must be a
    * folder this server can write to.
    */
   public TransferServerStatus validateRepositoryInfo(ImageRepositoryInfo info) {
      // A missing info object, a missing type and NOT_SPECIFIED all count as no type.
      if (info == null || info.type == null || info.type == ImageRepoType.NOT_SPECIFIED) {
         return new TransferServerStatus(TransferServerStatus.StatusCode.INVALID_PARAMETER,
            "No image repository type given");
      }
      // A path made only of spaces counts as missing.
      if (info.path == null || info.path.trim().length() == 0) {
         return new TransferServerStatus(TransferServerStatus.StatusCode.INVALID_PARAMETER,
            "No image repository path given");
      }
      // Only the NETWORK type needs a user name; other types pass without one.
      if (info.type == ImageRepoType.NETWORK
         && (info.userName == null || info.userName.length() == 0)) {
         return new TransferServerStatus(TransferServerStatus.StatusCode.INVALID_PARAMETER,
            "A network image repository needs a user name");
      }
      // Checked on this server's own file system, so a path that this server cannot reach fails
      // here with REPOSITORY_UNREACHABLE.
      File dir = new File(info.path);
      if (!dir.isDirectory() || !dir.canWrite()) {
         return new TransferServerStatus(TransferServerStatus.StatusCode.REPOSITORY_UNREACHABLE,
            "Image repository path " + info.path + " is not a writable folder");
      }
      return new TransferServerStatus(TransferServerStatus.StatusCode.SUCCESS, null);
   }

   /** A copy: callers may change it. */
   public synchronized List getAllActivePublishTracker() {
      // The copy is taken under the lock and keeps insertion order, so iterating it cannot clash
      // with adds or removes made at the same time.
      return new ArrayList<ActivePublishTracker>(publishes.values());
   }

   public synchronized ActivePublishTracker getActivePublishTracker(String packageGuid) {
      return publishes.get(packageGuid);
   }

   /**
    * Package-private, so only code in this package adds or removes trackers.
    */
   synchronized void addActivePublishTracker(ActivePublishTracker tracker) {
      publishes.put(tracker.getPackageGuid(), tracker);
   }

   synchronized void removeActivePublishTracker(String packageGuid) {
      publishes.remove(packageGuid);
   }

   /**
    * Chooses the directory manager by kind; publish treats a null result as an unknown package.
    */
   public TransferPackage getTransferPackageByGuid(String guid, boolean diskBased) {
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         if (diskBased) {
            return AdamDiskBasedTransferPackageManager.getInstance().getById(ctx, guid);
         }
         return AdamNonDiskBasedTransferPackageManager.getInstance().getById(ctx, guid);
      }
   }

   /**
    * Stores the package: updates it when the directory has it, else creates it, and a new
    * disk-based package also gets a chain holding it alone.
    */
   public void saveTransferPackage(TransferPackage pkg) {
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         save(ctx, pkg);
      }
   }

   private void save(VDIContext ctx, TransferPackage pkg) {
      boolean diskBased = pkg instanceof DiskBasedTransferPackage;
      if (diskBased) {
         AdamDiskBasedTransferPackageManager mgr = AdamDiskBasedTransferPackageManager.getInstance();
         // An existing package is updated and the method returns early, so no second chain is made
         // for it.
         if (mgr.getById(ctx, pkg.getId()) != null) {
            mgr.update(ctx, (DiskBasedTransferPackage) pkg);
            return;
         }
         mgr.create(ctx, (DiskBasedTransferPackage) pkg);
         List<String> chain = new ArrayList<String>();
         // The chain refers to the package by DN, which is read after create so that the stored
         // entry exists.
         chain.add(mgr.getDN(ctx, pkg.getId()));
         // A random UUID names the chain, which starts NOT_READY and takes the package's display
         // name.
         TransferPackageChain pkgChain =
            new TransferPackageChain(UUID.randomUUID().toString(), chain, PackageChainState.NOT_READY);
         pkgChain.setDisplayName(pkg.getDisplayName());
         AdamTransferPackageChainManager.getInstance().create(ctx, pkgChain);
      } else {
         AdamNonDiskBasedTransferPackageManager mgr = AdamNonDiskBasedTransferPackageManager.getInstance();
         if (mgr.getById(ctx, pkg.getId()) != null) {
            mgr.update(ctx, (NonDiskBasedTransferPackage) pkg);
         } else {
            mgr.create(ctx, (NonDiskBasedTransferPackage) pkg);
         }
      }
   }

   /** The chains that hold the package; empty when the package is unknown. */
   public List getPackageChainsByPackageGuid(String guid, boolean diskBased) {
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         // The package's DN is the key the chain manager searches on.
         String dn = diskBased
            ? AdamDiskBasedTransferPackageManager.getInstance().getDN(ctx, guid)
            : AdamNonDiskBasedTransferPackageManager.getInstance().getDN(ctx, guid);
         if (dn == null) {
            // Shared immutable empty list: callers must not add to it.
            return Collections.EMPTY_LIST;
         }
         return AdamTransferPackageChainManager.getInstance().getByTransferPackageDn(ctx, dn);
      }
   }

   public IImageRepositoryHandler getDefaultImageRepoHandler() {
      return defaultHandler;
   }

   /** A transfer server that can take work now, or null. */
   String pickReadyTransferServer() {
      List<TransferServer> servers;
      try (VDIContext ctx = VDIContext.getDefaultContext()) {
         servers = AdamTransferServerManager.getInstance().getAll(ctx);
      }
      // Returns the first server, in the directory's listing order, whose canAcceptTransfers is
      // true; ready servers are not balanced against each other.
      for (TransferServer ts : servers) {
         if (ts.canAcceptTransfers()) {
            return ts.getId();
         }
      }
      return null;
   }

   /**
    * Sends each repository request to a transfer server and records what it answered on the
    * control and on the package.
    */
   private class TransferServerRepoHandler implements IImageRepositoryHandler {

      /**
       * The steps run in a fixed order: find the package, pick a server, register the tracker,
       * mark the package PUBLISHING on that server and store it, then send. The directory
       * therefore shows the publish before the request goes out.
       */
      public void publish(ImageRepositoryControl control) throws Exception {
         TransferPackage pkg = getTransferPackageByGuid(control.getPackageGuid(), control.isDiskBased());
         // fail always throws, so neither check below falls through with a null package or server.
         if (pkg == null) {
            fail(control, TransferServerStatus.StatusCode.INVALID_PARAMETER,
               "Package " + control.getPackageGuid() + " not found");
         }
         String tsId = pickReadyTransferServer();
         if (tsId == null) {
            fail(control, TransferServerStatus.StatusCode.NO_TRANSFER_SERVER,
               "No transfer server is ready to publish package " + control.getPackageGuid());
         }
         ActivePublishTracker tracker =
            new ActivePublishTracker(control.getPackageGuid(), control.isDiskBased(), tsId);
         // Registered before the send, so cancel can look up which server runs this publish while
         // it is in progress.
         addActivePublishTracker(tracker);
         pkg.setState(PackageState.PUBLISHING);
         pkg.setPublishingNodeId(tsId);
         saveTransferPackage(pkg);
         try {
            // Whatever send returns, including its TIMEOUT status, becomes the control's result
            // before the package is updated.
            TransferServerStatus status = send(control, tsId);
            control.setResult(status);
            if (!status.isSuccess()) {
               // On failure the status message is stored on the package as its publish status, and
               // the exception then reports the whole status.
               pkg.setState(PackageState.ERROR);
               pkg.setPublishStatus(status.getStatusMessage());
               saveTransferPackage(pkg);
               throw new Exception("Publish of package " + control.getPackageGuid() + " failed: " + status);
            }
            // Progress is set to 100 just before the tracker is dropped in finally.
            tracker.setPercentCompleted(100);
            pkg.setState(PackageState.PUBLISHED);
            pkg.setPendingPublish(false);
            saveTransferPackage(pkg);
         } finally {
            // Runs on success and on failure alike, so a finished or failed publish does not stay
            // in the map or in the counts built from it.
            removeActivePublishTracker(control.getPackageGuid());
         }
      }

      public void delete(ImageRepositoryControl control) throws Exception {
         // Any ready server is asked; unlike cancel, no publish tracker is consulted.
         String tsId = pickReadyTransferServer();
         if (tsId == null) {
            fail(control, TransferServerStatus.StatusCode.NO_TRANSFER_SERVER,
               "No transfer server is ready to delete package " + control.getPackageGuid());
         }
         TransferServerStatus status = send(control, tsId);
         control.setResult(status);
         // On failure the directory is left untouched, so the package and its chains stay listed.
         if (!status.isSuccess()) {
            throw new Exception("Delete of package " + control.getPackageGuid() + " failed: " + status);
         }
         // Chains are looked up before the package is deleted, because the lookup needs the
         // package's DN. They are then removed ahead of the package they reference.
         List chains = getPackageChainsByPackageGuid(control.getPackageGuid(), control.isDiskBased());
         try (VDIContext ctx = VDIContext.getDefaultContext()) {
            for (Object chain : chains) {
               AdamTransferPackageChainManager.getInstance().delete(ctx, ((TransferPackageChain) chain).getId());
            }
            if (control.isDiskBased()) {
               AdamDiskBasedTransferPackageManager.getInstance().delete(ctx, control.getPackageGuid());
            } else {
               AdamNonDiskBasedTransferPackageManager.getInstance().delete(ctx, control.getPackageGuid());
            }
         }
      }

      public void cancel(ImageRepositoryControl control) throws Exception {
         // Only a publish held in the map can be cancelled, and the request goes to the same
         // server that runs it.
         ActivePublishTracker tracker = getActivePublishTracker(control.getPackageGuid());
         if (tracker == null) {
            fail(control, TransferServerStatus.StatusCode.INVALID_PARAMETER,
               "No publish of package " + control.getPackageGuid() + " is running");
         }
         TransferServerStatus status = send(control, tracker.getTransferServerId());
         control.setResult(status);
         if (!status.isSuccess()) {
            throw new Exception("Cancel of package " + control.getPackageGuid() + " failed: " + status);
         }
         // The tracker is also removed in publish's finally; removing a key that is already gone
         // does nothing.
         removeActivePublishTracker(control.getPackageGuid());
         TransferPackage pkg = getTransferPackageByGuid(control.getPackageGuid(), control.isDiskBased());
         // A package no longer found is skipped; otherwise it is stored as CANCELLED.
         if (pkg != null) {
            pkg.setState(PackageState.CANCELLED);
            saveTransferPackage(pkg);
         }
      }

      private TransferServerStatus send(ImageRepositoryControl control, String tsId) {
         // Waits up to REPO_REQUEST_TIMEOUT_MS, 30000 ms or 30 seconds, for the named server's
         // reply.
         TransferMessage reply = TransferMessageHandler.getInstance()
            .sendMessage(new ImageRepositoryMessage(control), REPO_REQUEST_TIMEOUT_MS, tsId, false);
         // No reply within the timeout becomes a TIMEOUT status naming the server, rather than an
         // exception.
         if (reply == null) {
            return new TransferServerStatus(TransferServerStatus.StatusCode.TIMEOUT,
               "Transfer server " + tsId + " did not answer");
         }
         return new TransferServerStatus(reply.getStatusCode(), reply.getStatusMessage());
      }

      /**
       * Records the failure on the control before throwing, so a caller that catches the exception
       * can still read it through getResult.
       */
      private void fail(ImageRepositoryControl control, TransferServerStatus.StatusCode code,
         String message) throws Exception {
         control.setResult(new TransferServerStatus(code, message));
         logger.error(message);
         throw new Exception(message);
      }
   }
}
