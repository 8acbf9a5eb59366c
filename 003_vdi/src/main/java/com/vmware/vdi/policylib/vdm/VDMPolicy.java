/*
 * Typed accessors for session values over the base class's string map: three feature switches, a
 * host card acceleration level and one switch for each USB device class. It also holds the
 * defaults the global policy is created from. A getter's null means the value is inherited from a
 * wider scope, and a setter's null removes the value from this policy. The key strings must stay
 * identical in each accessor and in defaults, since values are stored and merged by key.
 */
package com.vmware.vdi.policylib.vdm;

import com.vmware.vdi.policylib.Policy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Session policy: USB redirection (by device class), multimedia redirection, copy and paste, host card acceleration.
 */
public class VDMPolicy extends Policy {

   /** Host (PCoIP) card acceleration: denied, or allowed at a priority. */
   public enum HostCardAcceleration {
      /**
       * Stored as the constant's name ("Medium" by default), so reordering is harmless, but
       * renaming a constant leaves stored values that Enum.valueOf rejects.
       */
      Deny,
      Lowest,
      Lower,
      Medium,
      Higher,
      Highest
   }

   /**
    * Each key, this one and the per-class USB ones below, is stored and inherited on its own; this
    * class sets no link between them.
    */
   public Boolean getAllowUSBAccess() {
      return getBoolean("AllowUSBAccess");
   }

   public void setAllowUSBAccess(Boolean value) {
      setBoolean("AllowUSBAccess", value);
   }

   public Boolean getAllowMMR() {
      return getBoolean("AllowMMR");
   }

   public void setAllowMMR(Boolean value) {
      setBoolean("AllowMMR", value);
   }

   public Boolean getAllowCopyPaste() {
      return getBoolean("AllowCopyPaste");
   }

   public void setAllowCopyPaste(Boolean value) {
      setBoolean("AllowCopyPaste", value);
   }

   /**
    * Returns null when unset; a stored string that is not an exact constant name makes
    * Enum.valueOf throw IllegalArgumentException.
    */
   public HostCardAcceleration getHostCardAcceleration() {
      return getEnum(HostCardAcceleration.class, "HostCardAcceleration");
   }

   public void setHostCardAcceleration(HostCardAcceleration value) {
      setEnum("HostCardAcceleration", value);
   }

   /**
    * From here on there is one Boolean for each USB device class. Each reads true only for the
    * text "true" in any case; any other stored text gives false.
    */
   public Boolean getUSBAudioDevices() {
      return getBoolean("USBAudioDevices");
   }

   public void setUSBAudioDevices(Boolean value) {
      setBoolean("USBAudioDevices", value);
   }

   public Boolean getUSBBluetoothAdapters() {
      return getBoolean("USBBluetoothAdapters");
   }

   public void setUSBBluetoothAdapters(Boolean value) {
      setBoolean("USBBluetoothAdapters", value);
   }

   public Boolean getUSBCommunications() {
      return getBoolean("USBCommunications");
   }

   public void setUSBCommunications(Boolean value) {
      setBoolean("USBCommunications", value);
   }

   public Boolean getUSBContentSecuritis() {
      return getBoolean("USBContentSecuritis");
   }

   public void setUSBContentSecuritis(Boolean value) {
      setBoolean("USBContentSecuritis", value);
   }

   public Boolean getUSBHID() {
      return getBoolean("USBHID");
   }

   public void setUSBHID(Boolean value) {
      setBoolean("USBHID", value);
   }

   public Boolean getUSBHIDBootable() {
      return getBoolean("USBHIDBootable");
   }

   public void setUSBHIDBootable(Boolean value) {
      setBoolean("USBHIDBootable", value);
   }

   public Boolean getUSBImaging() {
      return getBoolean("USBImaging");
   }

   public void setUSBImaging(Boolean value) {
      setBoolean("USBImaging", value);
   }

   public Boolean getUSBMassStorage() {
      return getBoolean("USBMassStorage");
   }

   public void setUSBMassStorage(Boolean value) {
      setBoolean("USBMassStorage", value);
   }

   public Boolean getUSBOther() {
      return getBoolean("USBOther");
   }

   public void setUSBOther(Boolean value) {
      setBoolean("USBOther", value);
   }

   public Boolean getUSBPDAs() {
      return getBoolean("USBPDAs");
   }

   public void setUSBPDAs(Boolean value) {
      setBoolean("USBPDAs", value);
   }

   public Boolean getUSBPhysical() {
      return getBoolean("USBPhysical");
   }

   public void setUSBPhysical(Boolean value) {
      setBoolean("USBPhysical", value);
   }

   public Boolean getUSBPrinters() {
      return getBoolean("USBPrinters");
   }

   public void setUSBPrinters(Boolean value) {
      setBoolean("USBPrinters", value);
   }

   public Boolean getUSBSmartCardReaders() {
      return getBoolean("USBSmartCardReaders");
   }

   public void setUSBSmartCardReaders(Boolean value) {
      setBoolean("USBSmartCardReaders", value);
   }

   public Boolean getUSBUnknown() {
      return getBoolean("USBUnknown");
   }

   public void setUSBUnknown(Boolean value) {
      setBoolean("USBUnknown", value);
   }

   public Boolean getUSBVenderSpecific() {
      return getBoolean("USBVenderSpecific");
   }

   public void setUSBVenderSpecific(Boolean value) {
      setBoolean("USBVenderSpecific", value);
   }

   public Boolean getUSBVideoDevices() {
      return getBoolean("USBVideoDevices");
   }

   public void setUSBVideoDevices(Boolean value) {
      setBoolean("USBVideoDevices", value);
   }

   public Boolean getUSBWirelessAdapters() {
      return getBoolean("USBWirelessAdapters");
   }

   public void setUSBWirelessAdapters(Boolean value) {
      setBoolean("USBWirelessAdapters", value);
   }

   /**
    * Every accessor key has an entry, 21 in all, so the global policy made from this map sets each
    * value. All switches default on and acceleration defaults to Medium.
    */
   protected Map<String, String> defaults() {
      // A LinkedHashMap keeps this order, which is the order the values are written to the global
      // policy's stored attribute.
      Map<String, String> d = new LinkedHashMap<String, String>();
      d.put("AllowUSBAccess", "true");
      d.put("AllowMMR", "true");
      d.put("AllowCopyPaste", "true");
      // Must be an exact constant name of HostCardAcceleration, since getEnum reads it back with
      // Enum.valueOf.
      d.put("HostCardAcceleration", "Medium");
      d.put("USBAudioDevices", "true");
      d.put("USBBluetoothAdapters", "true");
      d.put("USBCommunications", "true");
      d.put("USBContentSecuritis", "true");
      d.put("USBHID", "true");
      d.put("USBHIDBootable", "true");
      d.put("USBImaging", "true");
      d.put("USBMassStorage", "true");
      d.put("USBOther", "true");
      d.put("USBPDAs", "true");
      d.put("USBPhysical", "true");
      d.put("USBPrinters", "true");
      d.put("USBSmartCardReaders", "true");
      d.put("USBUnknown", "true");
      d.put("USBVenderSpecific", "true");
      d.put("USBVideoDevices", "true");
      d.put("USBWirelessAdapters", "true");
      return d;
   }
}
