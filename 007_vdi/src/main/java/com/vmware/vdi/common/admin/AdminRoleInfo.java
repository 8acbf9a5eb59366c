/*
 * Builds a role record from a PropertyBag in the constructor and exposes it through final getters
 * and a bracketed, semicolon-separated toString.
 */
package com.vmware.vdi.common.admin;

import com.vmware.vdi.mfwj.PropertyBag;

public class AdminRoleInfo {

  private String commonName;
  private String displayName;
  private String description;
  private boolean enabled;

  public final String getCommonName() { return this.commonName; }
  
  public final String getDisplayName() { return this.displayName; }

  public final String getDescription() { return this.description; }

  public final boolean isEnabled() { return this.enabled; }

  AdminRoleInfo(PropertyBag adminRoleInfo) {
    this.commonName = adminRoleInfo.get("cn", "");
    // Each read passes the value read before it as the second argument to get: cn is given an
    // empty string, display-name the common name, and description the display name.
    this.displayName = adminRoleInfo.get("display-name", this.commonName);
    this.description = adminRoleInfo.get("description", this.displayName);
    // The second argument here is "enabled", and the flag is true only when the returned text
    // equals "enabled" exactly.
    this.enabled = "enabled".equals(adminRoleInfo.get("status", "enabled"));
  }

  @Override
  public final String toString() {
    StringBuilder value = new StringBuilder("AdminRoleInfo[");
    
    value.append(commonName).append(';').append(displayName).append(';').append(description);
    value.append(';').append(enabled ? "enabled" : "disabled").append(']');
    
    return value.toString();
  }
  
}
