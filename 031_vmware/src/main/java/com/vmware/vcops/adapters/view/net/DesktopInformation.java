package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The <code>DesktopInformation</code> class contains information related to the
 * desktop, as sent to the message server.
 * 
 */
public class DesktopInformation implements Serializable {
   private static final long serialVersionUID = 1L;

   /**
    * The computer name of the desktop.
    */
   private String computerName;

   /**
    * The fully qualified domain name of the desktop.
    */
   private String FQDN;

   /**
    * The total physical memory installed on the desktop.
    */
   private int totalMemory;

   /**
    * The list of network interfaces for the desktop.
    */
   private List<NetworkInterface> networkInterfaces;

   /**
    * Create an empty desktop information object.
    * 
    */
   public DesktopInformation() {
      // The interface list is created here and in the other constructor, so it is never null and
      // starts empty.
      computerName = "";
      FQDN = "";
      networkInterfaces = new ArrayList<NetworkInterface>();
   }

   /**
    * Creates a new desktop information object. Null values become empty
    * strings.
    * 
    */
   public DesktopInformation(String computerName, String FQDN) {
      // Null names become "" so getters never return null.
      this.computerName = (computerName != null) ? computerName : "";
      this.FQDN = (FQDN != null) ? FQDN : "";
      networkInterfaces = new ArrayList<NetworkInterface>();
   }

   /**
    * @return the computer name of the desktop.
    */
   public String getComputerName() {
      return computerName;
   }

   /**
    * Sets the computer name of the desktop. A null value is ignored.
    * 
    * @param computerName
    *           the computer name.
    */
   public void putComputerName(String computerName) {
      if (computerName != null) {
         this.computerName = computerName;
      }
   }

   /**
    * @return the fully qualified domain name (FQDN) of the desktop.
    */
   public String getFQDN() {
      return FQDN;
   }

   /**
    * Sets the fully qualified domain name of the desktop. A null value is
    * ignored.
    * 
    * @param FQDN
    *           the FQDN.
    */
   public void putFQDN(String FQDN) {
      if (FQDN != null) {
         this.FQDN = FQDN;
      }
   }

   /**
    * @return the total physical memory installed on the desktop.
    */
   public int getTotalMemory() {
      return totalMemory;
   }

   /**
    * Sets the total physical memory installed on the desktop.
    * 
    * @param totalMemory
    *           the total physical memory.
    */
   public void putTotalMemory(int totalMemory) {
      // No range check; zero or negative values are stored as given.
      this.totalMemory = totalMemory;
   }

   /**
    * Adds a network interface to the list of network interfaces of the desktop.
    * A null value is ignored.
    * 
    * @param networkInterface
    *           the network interface to be added.
    */
   public void addNetworkInterface(NetworkInterface networkInterface) {
      // Duplicates are not filtered; the same interface added twice appears twice.
      if (networkInterface != null) {
         networkInterfaces.add(networkInterface);
      }
   }

   /**
    * @return the list of network interfaces of the desktop.
    */
   public List<NetworkInterface> getNetworkInterfaces() {
      // Returns the live list, not a copy, so changes by the caller alter this object.
      return networkInterfaces;
   }
}
