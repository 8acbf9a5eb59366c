/*
 * Bundles everything a dashboard summary needs into one object. It holds lists for endpoint
 * counts, datastores, connection servers, domains, ESX hosts, security servers, SVI, transfer
 * servers, vCenter servers, SAML authenticators and RDS farms. It also holds a database bean, an
 * overall component status string, three status trees and federation health. It only stores
 * references: each setter replaces the field and each getter returns that same reference, so
 * changing a list after setting it, or through a getter, changes what every reader sees. Every
 * field stays null until its setter runs.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.ui.dashboard.FederationHealthTO;

import java.util.List;

public class DashboardSummaryWrapper {
   /**
    * All lists use raw types, so the compiler does not check their elements; a reader must cast
    * each element and gets ClassCastException at that point if the wrong type was added.
    */
   private List endpointCounts;
   /**
    * listOfDatastores and datastoreData are separate fields with separate accessors; setting one
    * leaves the other untouched.
    */
   private List listOfDatastores;
   private List connectionServerData;
   private DashboardDatabaseBean dbServerBean;
   private List datastoreData;
   private List domainData;
   private List esxData;
   private List securityServerData;
   private List sviData;
   private List transferData;
   private List vcServerData;
   private List samlData;
   private List rdsFarmsData;
   /**
    * A single string for the combined status; nothing here derives it from the per-component
    * lists.
    */
   private String componentStatus;
   /**
    * There are three independent trees, the general one plus one for RDS hosts and one for other
    * sources, and each is set and read on its own.
    */
   private List statusTree;
   private List rdsHostStatusTree;
   private List otherSourceStatusTree;
   private FederationHealthTO federationHealth;

   public List getEndpointCounts() {
      return this.endpointCounts;
   }

   public void setEndpointCounts(List endpointCounts) {
      this.endpointCounts = endpointCounts;
   }

   public List getListOfDatastores() {
      return this.listOfDatastores;
   }

   public void setListOfDatastores(List listOfDatastores) {
      this.listOfDatastores = listOfDatastores;
   }

   public List getConnectionServerData() {
      return this.connectionServerData;
   }

   public void setConnectionServerData(List connectionServerData) {
      this.connectionServerData = connectionServerData;
   }

   public DashboardDatabaseBean getDbServerBean() {
      return this.dbServerBean;
   }

   public void setDbServerBean(DashboardDatabaseBean dbServerBean) {
      this.dbServerBean = dbServerBean;
   }

   public List getDatastoreData() {
      return this.datastoreData;
   }

   public void setDatastoreData(List datastoreData) {
      this.datastoreData = datastoreData;
   }

   public List getDomainData() {
      return this.domainData;
   }

   public void setDomainData(List domainData) {
      this.domainData = domainData;
   }

   public List getEsxData() {
      return this.esxData;
   }

   public void setEsxData(List esxData) {
      this.esxData = esxData;
   }

   public List getSecurityServerData() {
      return this.securityServerData;
   }

   public void setSecurityServerData(List securityServerData) {
      this.securityServerData = securityServerData;
   }

   public List getSviData() {
      return this.sviData;
   }

   public void setSviData(List sviData) {
      this.sviData = sviData;
   }

   public List getTransferData() {
      return this.transferData;
   }

   public void setTransferData(List transferData) {
      this.transferData = transferData;
   }

   public List getVcServerData() {
      return this.vcServerData;
   }

   public void setVcServerData(List vcServerData) {
      this.vcServerData = vcServerData;
   }

   public List getSamlData() {
      return this.samlData;
   }

   public void setSamlData(List samlData) {
      this.samlData = samlData;
   }

   public String getComponentStatus() {
      return this.componentStatus;
   }

   public void setComponentStatus(String componentStatus) {
      this.componentStatus = componentStatus;
   }

   public List getRdsHostStatusTree() {
      return this.rdsHostStatusTree;
   }

   public void setRdsHostStatusTree(List rdsHostStatusTree) {
      this.rdsHostStatusTree = rdsHostStatusTree;
   }

   public List getOtherSourceStatusTree() {
      return this.otherSourceStatusTree;
   }

   public void setOtherSourceStatusTree(List otherSourceStatusTree) {
      this.otherSourceStatusTree = otherSourceStatusTree;
   }

   public List getStatusTree() {
      return this.statusTree;
   }

   public void setStatusTree(List statusTree) {
      this.statusTree = statusTree;
   }

   public List getRdsFarmsData() {
      return this.rdsFarmsData;
   }

   public void setRdsFarmsData(List rdsFarmsData) {
      this.rdsFarmsData = rdsFarmsData;
   }

   public FederationHealthTO getFederationHealth() {
      return this.federationHealth;
   }

   public void setFederationHealth(FederationHealthTO federationHealth) {
      this.federationHealth = federationHealth;
   }
}
