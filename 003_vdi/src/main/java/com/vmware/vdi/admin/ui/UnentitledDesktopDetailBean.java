/*
 * Plain holder for one unentitled desktop's details, exposing each value both as a public field
 * and through a getter and setter pair.
 */
package com.vmware.vdi.admin.ui;

import java.util.List;

public class UnentitledDesktopDetailBean {
  public String vmName;
  public String poolName;
  public String userName;
  public String ipAddr;
  public List policy;
  /**
   * Set independently of the policy list; nothing here ties it to that list's size.
   */
  public int policyCount;

  public String getVmName() {
    return vmName;
  }

  public void setVmName(String vmName) {
    this.vmName = vmName;
  }

  public String getPoolName() {
    return poolName;
  }

  public void setPoolName(String poolName) {
    this.poolName = poolName;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getIpAddr() {
    return ipAddr;
  }

  public void setIpAddr(String ipAddr) {
    this.ipAddr = ipAddr;
  }

  public List getPolicy() {
    return policy;
  }

  public void setPolicy(List policy) {
    this.policy = policy;
  }

  public int getPolicyCount() {
    return policyCount;
  }

  public void setPolicyCount(int policyCount) {
    this.policyCount = policyCount;
  }
}
