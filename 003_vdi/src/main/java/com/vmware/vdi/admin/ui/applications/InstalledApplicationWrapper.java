package com.vmware.vdi.admin.ui.applications;

import com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationDiscoveryData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application.FileTypeData;

import java.util.ArrayList;
import java.util.List;

public class InstalledApplicationWrapper {

  private String name;
  private String executablePath;
  private String generatedId;
  private String publisher;
  private String version;
  private List fileTypes;
  private List fileTypeDescriptions;
  
  public InstalledApplicationWrapper() {
  }
  
  /**
   * Reads the discovery data once; later changes to it are not seen, and a null execution data
   * throws.
   */
  public InstalledApplicationWrapper(final ApplicationDiscoveryData applicationDiscoveryData) {
    this.name = applicationDiscoveryData.getName();
    this.executablePath = applicationDiscoveryData.getExecutionData().getExecutablePath();
    this.publisher = applicationDiscoveryData.getExecutionData().getPublisher();
    this.version = applicationDiscoveryData.getExecutionData().getVersion();
    // When there is no file type array, both lists stay null and are not created empty.
    final FileTypeData[] fileTypeData = applicationDiscoveryData.getExecutionData().getFileTypes();
    if (fileTypeData != null) {
        // Both lists are filled in the same loop, so the description at each index belongs to the
        // file type at that index.
        fileTypes = new ArrayList(fileTypeData.length);
        fileTypeDescriptions = new ArrayList(fileTypeData.length);
        for (int i = 0; i < fileTypeData.length; i++) {
            fileTypes.add(fileTypeData[i].fileType);
            fileTypeDescriptions.add(fileTypeData[i].description);
        }
    }
  }
  
  /**
   * @return the name
   */
  public String getName() {
    return name;
  }
  /**
   * @param name the name to set
   */
  public void setName(String name) {
    this.name = name;
  }
  /**
   * @return the generatedId
   */
  public String getGeneratedId() {
    return generatedId;
  }
  /**
   * @param generatedId the generatedId to set
   */
  public void setGeneratedId(String generatedId) {
    this.generatedId = generatedId;
  }
  /**
   * @return the executeablePath
   */
  public String getExecutablePath() {
    return executablePath;
  }
  /**
   * @param executeablePath the executeablePath to set
   */
  public void setExecutablePath(String executeablePath) {
    this.executablePath = executeablePath;
  }
  /**
   * @return the publisher
   */
  public String getPublisher() {
    return publisher;
  }
  /**
   * @param publisher the publisher to set
   */
  public void setPublisher(String publisher) {
    this.publisher = publisher;
  }
  /**
   * @return the version
   */
  public String getVersion() {
    return version;
  }
  /**
   * @param version the version to set
   */
  public void setVersion(String version) {
    this.version = version;
  }
  /**
   * @return the fileTypes
   */
  public List getFileTypes() {
    return fileTypes;
  }
  /**
   * @param fileTypes the fileTypes to set
   */
  public void setFileTypes(List fileTypes) {
    this.fileTypes = fileTypes;
  }
  /**
   * @return the fileTypeDescriptions
   */
  public List getFileTypeDescriptions() {
    return fileTypeDescriptions;
  }
  /**
   * @param fileTypeDescriptions the fileTypeDescriptions to set
   */
  public void setFileTypeDescriptions(List fileTypeDescriptions) {
    this.fileTypeDescriptions = fileTypeDescriptions;
  }
}
