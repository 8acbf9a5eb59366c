package com.vmware.vdi.coreadmin.monitor;

import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Basic Domain information.
 */
public class DomainInfo {
  /**
   * Values are compared and serialized through the constant names, not the stored strings.
   */
  public enum DomainState {
    OK("OK"),
    WARN("WARN"),
    ERROR("ERROR"),
    UNKNOWN("UNKNOWN");

    private String value;

    private DomainState(String value) {
      this.value = value;
    }
  }

  public enum DomainTrust {
    PRIMARYDOMAIN("PRIMARYDOMAIN"),
    FROMBROKER("FROMBROKER"),
    TOBROKER("TOBROKER"),
    TWOWAY("TWOWAY"),
    /**
     * The stored string differs from the constant name; valueOf in DomainMonitor matches the name
     * TWOWAYFOREST, and toPropertyBag writes that name too.
     */
    TWOWAYFOREST("TWOWAY_FOREST"),
    MANUAL("MANUAL"),
    UNKNOWN("UNKNOWN");

    private String value;

    private DomainTrust(String value) {
      this.value = value;
    }
  }

  public enum Contactable {
    UNCONTACTABLE("UNCONTACTABLE"),
    FULLYACCESSIBLE("FULLYACCESSIBLE"),
    CANNOTBIND("CANNOTBIND"),
    UNKNOWN("UNKNOWN");

    private String value;

    private Contactable(String value) {
      this.value = value;
    }
  }

  private String domainName;
  private String dns;
  private boolean nt4;
  private DomainState state;
  private DomainTrust trustType;
  private Contactable contactable;

  /**
   * @return the domain name
   */
  public String getDomainName() {
    return domainName;
  }

  /**
   * @return the domain DNS name
   */
  public String getDns() {
    return dns;
  }

  /**
   * @return the state of the domain on this broker
   */
  public DomainState getState() {
    return state;
  }

  /**
   * @return the domain trust type of this broker with the domain
   */
  public DomainTrust getTrustType() {
    return trustType;
  }

  /**
   * @return whether or not this domain is contactable by the broker
   */
  public Contactable getContactable() {
    return contactable;
  }

  /**
   * @return whether or not this is an NT4 domain
   */
  public boolean isNT4() {
    return nt4;
  }

  /**
   * @return this domain information represented as a bag
   */
  public PropertyBag toPropertyBag() {
    // state, trustType and contactable must be non-null here or toString throws.
    PropertyBag props = new PropertyBag();
    props.add("domainName", domainName);
    props.add("dns", dns);
    props.add("state", state.toString());
    props.add("trusttype", trustType.toString());
    props.add("contactable", contactable.toString());
    props.addBool("isNT4", nt4);
    return props;
  }

  public DomainInfo(String domainName, String dns, DomainState state, DomainTrust trustType,
      Contactable contactable, boolean nt4) {
    this.domainName = domainName;
    this.dns = dns;
    this.state = state;
    this.trustType = trustType;
    this.contactable = contactable;
    this.nt4 = nt4;
  }
}
