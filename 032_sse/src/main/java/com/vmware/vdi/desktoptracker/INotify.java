package com.vmware.vdi.desktoptracker;

/**
 * Callback for changes to the pools and machines the desktop tracker holds. A sync (a full read of
 * the directory) is bracketed by syncStarted and syncDone.
 */
public interface INotify {
   void updatePool(PoolInformation poolInformation);

   void deletePool(PoolInformation poolInformation);

   void updateMachine(MachineInformation machineInformation);

   void deleteMachine(MachineInformation machineInformation);

   /**
    * syncStarted comes before the updates and deletes of a full read, and syncDone comes after
    * them.
    */
   void syncStarted();

   void syncDone();
}
