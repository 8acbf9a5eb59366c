/*
 * A plain mutable bean holding an ApplicationId, a name and an executable path. All three fields
 * start null after the no-argument constructor and are filled only through the setters, which
 * store references without any checks.
 */
package com.vmware.vdi.admin.ui.applications;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;

public class MissingApplicationInfoWrapper {

  private ApplicationId applicationId;
  private String name;
  private String executablePath;
  
  public MissingApplicationInfoWrapper() {
  }
  
  public ApplicationId getApplicationId() {
    return applicationId;
  }

  public void setApplicationId(final ApplicationId applicationId) {
    this.applicationId = applicationId;
  }

  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getExecutablePath() {
    return executablePath;
  }

  public void setExecutablePath(final String executablePath) {
    this.executablePath = executablePath;
  }

}
