package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;

/**
 * The network interface.
 */
public class NetworkInterface implements Serializable {

	// Serial version ID.
	private static final long serialVersionUID = 1L;

	// The description.
	private String description = "";

	// MAC address.
	private String macAddress = "";

	// IP address.
	private String ipAddress = "";

	// Subnet mask.
	private String subnetMask = "";

	// Subnet.
	private String subnet = "";

	// Link speed.
	private int linkSpeed;

	/**
	 * Constructs an empty network interface.
	 */
	public NetworkInterface() {
		
	} // NetworkInterface()

	/**
	 * Constructs a network interface with a description.
	 * @param description The description.
	 */
	public NetworkInterface(String description) {
	    // A null description is ignored, so the field stays "".
	    if (description != null) {
	        this.description = description;
	    }
	} // NetworkInterface()

	/**
	 * Returns the description.
	 * @return The description.
	 */
	public String getDescription() {
	    // Never null: every string field starts as "" and every setter ignores null.
	    return description;
	} // getDescription()

	/**
	 * Puts the description.
	 * @param description The description.
	 */
	public void putDescription(String description) {
	    if (description != null) {
	        this.description = description;
	    }
	} // putDescription()

	/**
	 * Returns the MAC address.
	 * @return The MAC address.
	 */
	public String getMacAddress() {
	    return macAddress;
	} // getMacAddress()

	/**
	 * Puts the MAC address.
	 * @param macAddress The MAC address.
	 */
	public void putMacAddress(String macAddress) {
	    // Address strings are stored as given; no format is checked.
	    if (macAddress != null) {
	        this.macAddress = macAddress;
	    }
	} // putMacAddress()

	/**
	 * Returns the IP address.
	 * @return The IP address.
	 */
	public String getIpAddress() {
	    return ipAddress;
	} // getIpAddress()

	/**
	 * Puts the IP address.
	 * @param ipAddress The IP address.
	 */
	public void putIpAddress(String ipAddress) {
	    if (ipAddress != null) {
	        this.ipAddress = ipAddress;
	    }
	} // putIpAddress()

	/**
	 * Returns the subnet mask.
	 * @return The subnet mask.
	 */
	public String getSubnetMask() {
	    return subnetMask;
	} // getSubnetMask()

	/**
	 * Puts the subnet mask.
	 * @param subnetMask The subnet mask.
	 */
	public void putSubnetMask(String subnetMask) {
	    if (subnetMask != null) {
	        this.subnetMask = subnetMask;
	    }
	} // putSubnetMask()

	/**
	 * Returns the subnet.
	 * @return The subnet.
	 */
	public String getSubnet() {
	    return subnet;
	} // getSubnet()

	/**
	 * Puts the subnet.
	 * @param subnet The subnet.
	 */
	public void putSubnet(String subnet) {
	    if (subnet != null) {
	        this.subnet = subnet;
	    }
	} // putSubnet()

	/**
	 * Returns the link speed.
	 * @return The link speed.
	 */
	public int getLinkSpeed() {
	    return linkSpeed;
	} // getLinkSpeed()

	/**
	 * Puts the link speed.
	 * @param linkSpeed The link speed.
	 */
	public void putLinkSpeed(int linkSpeed) {
	    // Stored as given, with no range check, so zero or negative values are kept.
	    this.linkSpeed = linkSpeed;
	} // putLinkSpeed()

} // NetworkInterface{}
