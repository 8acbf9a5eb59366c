/*
 * Maps TransferServer entities to and from pae-TransferServer entries kept under the context's
 * transfer server base DN, supplying the hooks the AdamEntityManager base class calls for its
 * generic operations. One StateConverter, built once in the private constructor of the single
 * shared instance, turns the state enum into the stored string on write and back on read. The same
 * converter also backs the two public conversion methods, so every path uses one mapping.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.TransferServer;
import com.vmware.vdi.adamwrapper.objects.TransferServer.TransferServerState;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * This class handles all operations on TransferServer entries stored in ADAM
 */
public class AdamTransferServerManager extends AdamEntityManager<TransferServer>
{

   private static AdamTransferServerManager instance = new AdamTransferServerManager();

   private AdamEntityManager.StateConverter<TransferServerState> stateConverter = null;

   private AdamTransferServerManager()
   {
      // Built from every TransferServerState constant with UNDEFINED passed as the second
      // argument; it exists before getInstance can return, because the static instance field runs
      // this constructor during class initialization.
      stateConverter = new AdamEntityManager.StateConverter<TransferServerState>(TransferServerState.values(),
         TransferServerState.UNDEFINED);
   }

   /**
    * Method to get AdamTransferServerManager
    * @return
    */
   public static AdamTransferServerManager getInstance()
   {
      return instance;
   }

   @Override
   protected List<String> getObjectClass()
   {
      return Utility.makeStringList("pae-TransferServer");
   }

   @Override
   protected String getEntityId(TransferServer entity)
   {
      return entity.getId();
   }

   @Override
   protected String getRootDir(VDIContext context)
   {
      return context.getTransferServerBaseDN();
   }

   @Override
   protected TransferServer deserialize(Attributes attrs)
      throws ADAMServerException
   {
      String id = getAttribute(attrs, "CN");
      // The lower-case d differs from the pae-DisplayName spelling used elsewhere; LDAP attribute
      // names match without regard to case, and serialize builds its BasicAttributes
      // case-insensitive.
      String displayName = getAttribute(attrs, "pae-displayName");
      String version = getAttribute(attrs, "pae-TransferServerVersion");
      TransferServerState state = getStateAttr(attrs, stateConverter, "pae-TransferServerState");
      String serverDN = getAttribute(attrs, "pae-ServerDN");
      String drsLevel = getAttribute(attrs, "pae-TransferServerOriginalDrs");

      TransferServer transferServer = new TransferServer(id, displayName, version, state, serverDN, drsLevel);

      return transferServer;
   }

   @Override
   protected Attributes serialize(TransferServer entity)
   {
      BasicAttributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "pae-displayName", entity.getDisplayName());
      addAttribute(attrs, "pae-TransferServerVersion", entity.getVersion());
      addAttribute(attrs, stateConverter, "pae-TransferServerState", entity.getState());
      // The value stored in pae-ServerDN comes from getServerVmDn and is read back by deserialize
      // into the constructor's serverDN argument.
      addAttribute(attrs, "pae-ServerDN", entity.getServerVmDn());
      addAttribute(attrs, "pae-TransferServerOriginalDrs", entity.getDrsLevel());
      return attrs;
   }

   /**
    * Converts the state enum to the corresponding string.
    * @param state - TransferServerState
    * @return The string representing the state
    */
   public String tsStateToString(TransferServerState state)
   {
      // Uses the same converter as serialize, so the returned string is exactly what gets written
      // to pae-TransferServerState for that state.
      return stateConverter.getString(state);
   }

   /**
    * Converts the state string to the corresponding state enum.
    * @param stateString
    * @return The TransferServerState corresponding to the passed in state string
    */
   public TransferServerState tsStateStringToState(String stateString)
   {
      return stateConverter.getState(stateString);
   }

}
