/*
 * Stores endpoint records as directory entries under the context's endpoint base DN and rebuilds
 * them, through one shared instance. Six StateConverter fields translate the endpoint's enum
 * states into stored code strings and back. serialize and deserialize pass these converters to the
 * inherited addAttribute and getStateAttr. The public update methods each put one or more new
 * values into an attribute set and call the inherited replace on the entry named by its CN.
 * deleteEndpoint hands the CN to the inherited delete.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamEndpoint;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * Manager for AdamEndpoint entries, plugged into AdamEntityManager through the overridden hooks
 * below.
 */
public class AdamEndpointManager extends AdamEntityManager<AdamEndpoint> {
   /**
    * One converter for each enum-valued endpoint field. They are set in the instance initializer,
    * and the same converter is used for writing and for reading a field, so a change to its code
    * array changes both directions.
    */
   private StateConverter<AdamEndpoint.TrustState> trustStateConverter;
   private StateConverter<AdamEndpoint.AMTActivationState> amtActivationStateConverter;
   private StateConverter<AdamEndpoint.AMTManageabilityState> amtManageabilityStateConverter;
   private StateConverter<AdamEndpoint.AssetTableCollect> assetTableCollectConverter;
   private StateConverter<AdamEndpoint.StatisticsCollect> statisticsCollectConverter;
   private StateConverter<AdamEndpoint.MeasurementNow> measurementNowConverter;
   
   {
      // Each converter is built from an enum's values(), an array of code strings and one constant
      // of that enum. For trust, four codes "0" to "3" are given, with REGISTERED as the constant.
      trustStateConverter = new StateConverter<AdamEndpoint.TrustState>(
            AdamEndpoint.TrustState.values(),
            new String[] {"0", "1", "2", "3"},
            AdamEndpoint.TrustState.REGISTERED
      );
      
      // AMT activation state uses two codes, "0" and "1", with NOT_ACTIVATED as the constant.
      amtActivationStateConverter = new StateConverter<AdamEndpoint.AMTActivationState>(
            AdamEndpoint.AMTActivationState.values(),
            new String[] {"0", "1"},
            AdamEndpoint.AMTActivationState.NOT_ACTIVATED
      );
      
      // Manageability is the only converter here whose codes start below zero: "-1", "0" and "1",
      // with UNMANAGEABLE as the constant.
      amtManageabilityStateConverter = new StateConverter<AdamEndpoint.AMTManageabilityState>(
            AdamEndpoint.AMTManageabilityState.values(),
            new String[] {"-1", "0", "1"},
            AdamEndpoint.AMTManageabilityState.UNMANAGEABLE
      );
      
      // The asset-table, statistics and measurement-now converters all use codes "0" and "1", with
      // USE_FREQUENCY of their own enum as the constant.
      assetTableCollectConverter = new StateConverter<AdamEndpoint.AssetTableCollect>(
            AdamEndpoint.AssetTableCollect.values(),
            new String[] {"0", "1"},
            AdamEndpoint.AssetTableCollect.USE_FREQUENCY
      );
      
      statisticsCollectConverter = new StateConverter<AdamEndpoint.StatisticsCollect>(
            AdamEndpoint.StatisticsCollect.values(),
            new String[] {"0", "1"},
            AdamEndpoint.StatisticsCollect.USE_FREQUENCY
      );
      
      measurementNowConverter = new StateConverter<AdamEndpoint.MeasurementNow>(
            AdamEndpoint.MeasurementNow.values(),
            new String[] {"0", "1"},
            AdamEndpoint.MeasurementNow.USE_FREQUENCY
      );
   }
   
   
   /**
    * Created when the class is initialized. Constructing it runs the instance initializer above,
    * so all six converters exist before any caller gets the instance.
    */
   private static AdamEndpointManager instance = new AdamEndpointManager();
   
   public static AdamEndpointManager getInstance() {
      return instance;
   }
   
   /**
    * Gives callers the attribute name that holds the endpoint VM list. It is the same name that
    * serialize writes and deserialize reads with getListAttr.
    */
   public static String getVmAttributeString() {
      return "pae-EndpointVMs";
   }
   
   // non-global class - access through getInstance
   private AdamEndpointManager() {
   }

   @Override
   protected List<String> getObjectClass() {
      // Object class given to endpoint entries, "pae-Endpoint".
      return Utility.makeStringList("pae-Endpoint");
   }

   @Override
   protected String getRootDir(VDIContext vdiContext) {
      // Endpoints live under the endpoint base DN from the caller's context.
      return vdiContext.getEndpointBaseDN();
   }

   @Override
   protected String getEntityId(AdamEndpoint adamEndpoint) {
      // The entity id is the CN. It is the same key that the cn-taking methods below pass to
      // replace and delete.
      return adamEndpoint.getCn();
   }

   @Override
   protected AdamEndpoint deserialize(Attributes atts) throws ADAMServerException {
      String cn = getAttribute(atts, "CN");
      String endpointDn = getAttribute(atts, "DistinguishedName");
      String description = getAttribute(atts, "Description");
      String endpointName = getAttribute(atts, "pae-EndpointName");
      String endpointTag = getAttribute(atts, "pae-EndpointTag");
      String mngId = getAttribute(atts, "pae-EndpointManagementID");
      // Enum-valued attributes are read through their converter with getStateAttr, so the stored
      // code string is turned back into the enum constant.
      AdamEndpoint.AMTActivationState endpointActivated = getStateAttr(atts, amtActivationStateConverter, "pae-EndpointActivated");
      AdamEndpoint.AMTManageabilityState endpointManageable = getStateAttr(atts, amtManageabilityStateConverter, "pae-EndpointManageable");
      AdamEndpoint.TrustState endpointTrust = getStateAttr(atts, trustStateConverter, "pae-EndpointTrust");
      String endpointOwner = getAttribute(atts, "pae-EndpointOwnerSID");
      // Multi-valued attributes come back as raw Lists. The statistics selection below is read as
      // a Map through getNamePairAttr.
      List endpointVersions = getListAttr(atts, "pae-EndpointVersions");
      List endpointVms = getListAttr(atts, "pae-EndpointVMs");
      List endpointMeasurements = getListAttr(atts, "pae-EndpointMeasurements");
      String endpointMeasured = getAttribute(atts, "pae-EndpointMeasured");
      String endpointKeystore = getAttribute(atts, "pae-EndpointKeystore");
      String endpointAssetTable = getAttribute(atts, "pae-EndpointAssetTable");
      String endpointAssetTableCollected = getAttribute(atts, "pae-EndpointAssetTableCollected");
      String endpointStatistics = getAttribute(atts, "pae-EndpointStatistics");
      String endpointStatisticsCollected = getAttribute(atts, "pae-EndpointStatisticsCollected");
      String endpointPreferences = getAttribute(atts, "pae-EndpointPreferences");
      AdamEndpoint.AssetTableCollect endpointAssetTableCollect = getStateAttr(atts, assetTableCollectConverter, "pae-EndpointAssetTableCollect");
      AdamEndpoint.StatisticsCollect endpointStatisticsCollect = getStateAttr(atts, statisticsCollectConverter, "pae-EndpointStatisticsCollect");
      AdamEndpoint.MeasurementNow endpointMeasurementNow = getStateAttr(atts, measurementNowConverter, "pae-EndpointMeasurementNow");
      String endpointHeartbeatFrequency = getAttribute(atts, "pae-EndpointHeartbeatFrequency");
      String endpointStatisticsFrequency = getAttribute(atts, "pae-EndpointStatisticsFrequency");
      Map endpointStatisticsSelection = getNamePairAttr(atts, "pae-EndpointStatisticsSelection");
      String endpointMeasurementFrequency = getAttribute(atts, "pae-EndpointMeasurementFrequency");
      String endpointPowerUpToManage = getAttribute(atts, "pae-EndpointPowerUpToManage");
      String adminFolderDN = getAttribute(atts, "pae-AdminFolderDN");
      String version = getAttribute(atts, "pae-EndpointVersionString");
      String localAddress = getAttribute(atts, "pae-EndpointLocalAddress");
      // The last communication time is read as a Date, matching the Date value that serialize
      // writes from getLastSeen.
      Date lastSeen = getDateAttr(atts, "pae-EndpointCommTimestamp");
      String amtVersion = getAttribute(atts, "pae-EndpointAmtVersion");

      // The arguments must follow the AdamEndpoint constructor's parameter order, not the order
      // they were read in. For example, endpointManageable goes in after adminFolderDN, while the
      // trust state comes right after the activation state.
      return new AdamEndpoint(cn, endpointDn, description, endpointName, endpointTag, mngId, endpointActivated, endpointTrust, endpointOwner, 
            endpointVersions, endpointVms, endpointMeasurements, endpointMeasured, endpointKeystore, endpointAssetTable, endpointAssetTableCollected, 
            endpointStatistics, endpointStatisticsCollected, endpointPreferences, endpointAssetTableCollect, endpointStatisticsCollect,
            endpointMeasurementNow, endpointHeartbeatFrequency, endpointStatisticsFrequency,
            endpointStatisticsSelection, endpointMeasurementFrequency, endpointPowerUpToManage, adminFolderDN, endpointManageable,
            version, localAddress, lastSeen, amtVersion);
   }

   @Override
   protected Attributes serialize(AdamEndpoint postedEndpoint) {
      // A case-insensitive attribute set, so attribute IDs match regardless of letter case.
      BasicAttributes atts = new BasicAttributes(true);      

      // Unlike the package manager, this serialize writes CN and DistinguishedName as well, so
      // they are part of the attribute set that comes back.
      addAttribute(atts, "CN", postedEndpoint.getCn());
      addAttribute(atts, "DistinguishedName", postedEndpoint.getDn());
      addAttribute(atts, "Description", postedEndpoint.getDescription());
      addAttribute(atts, "pae-EndpointName", postedEndpoint.getEndpointName());
      addAttribute(atts, "pae-EndpointTag", postedEndpoint.getEndpointTag());
      addAttribute(atts, "pae-EndpointManagementID", postedEndpoint.getEndpointManagementId());
      // The converter overload of addAttribute stores the enum through its code array instead of
      // by enum name.
      addAttribute(atts, amtActivationStateConverter, "pae-EndpointActivated", postedEndpoint.getEndpointActivated());
      addAttribute(atts, amtManageabilityStateConverter, "pae-EndpointManageable", postedEndpoint.getEndpointManageable());
      addAttribute(atts, trustStateConverter, "pae-EndpointTrust", postedEndpoint.getEndpointTrust());
      addAttribute(atts, "pae-EndpointOwnerSID", postedEndpoint.getEndpointOwner());
      addAttribute(atts, "pae-EndpointVersions", postedEndpoint.getEndpointVersions());
      addAttribute(atts, "pae-EndpointVMs", postedEndpoint.getEndpointVMs());
      addAttribute(atts, "pae-EndpointMeasurements", postedEndpoint.getEndpointMeasurements());
      addAttribute(atts, "pae-EndpointMeasured", postedEndpoint.getEndpointMeasured());
      addAttribute(atts, "pae-EndpointKeystore", postedEndpoint.getEndpointKeystore());
      addAttribute(atts, "pae-EndpointAssetTable", postedEndpoint.getEndpointAssetTable());
      addAttribute(atts, "pae-EndpointAssetTableCollected", postedEndpoint.getEndpointAssetTableCollected());
      addAttribute(atts, "pae-EndpointStatistics", postedEndpoint.getEndpointStatistics());
      addAttribute(atts, "pae-EndpointStatisticsCollected", postedEndpoint.getEndpointStatisticsCollected());
      addAttribute(atts, "pae-EndpointPreferences", postedEndpoint.getEndpointPreferences());
      addAttribute(atts, assetTableCollectConverter, "pae-EndpointAssetTableCollect", postedEndpoint.getEndpointAssetTableCollect());
      addAttribute(atts, statisticsCollectConverter, "pae-EndpointStatisticsCollect", postedEndpoint.getEndpointStatisticsCollect());
      addAttribute(atts, measurementNowConverter, "pae-EndpointMeasurementNow", postedEndpoint.getEndpointMeasurementNow());
      addAttribute(atts, "pae-EndpointHeartbeatFrequency", postedEndpoint.getEndpointHeartbeatFrequency());
      addAttribute(atts, "pae-EndpointStatisticsFrequency", postedEndpoint.getEndpointStatisticsFrequency());
      // The Map from getEndpointStatisticsSelection goes to a separate addAttribute overload.
      // deserialize reads it back with getNamePairAttr.
      addAttribute(atts, "pae-EndpointStatisticsSelection", postedEndpoint.getEndpointStatisticsSelection());
      addAttribute(atts, "pae-EndpointMeasurementFrequency", postedEndpoint.getEndpointMeasurementFrequency());
      addAttribute(atts, "pae-EndpointPowerUpToManage", postedEndpoint.getEndpointPowerUpToManage());
      addAttribute(atts, "pae-AdminFolderDN", postedEndpoint.getAdminFolderDN());
      addAttribute(atts, "pae-EndpointVersionString", postedEndpoint.getVersion());
      addAttribute(atts, "pae-EndpointLocalAddress", postedEndpoint.getLocalAddress());
      addAttribute(atts, "pae-EndpointCommTimestamp", postedEndpoint.getLastSeen());
      addAttribute(atts, "pae-EndpointAmtVersion", postedEndpoint.getEndpointAMTVersion());

      return atts;
   }

   @Override
   protected String[] getEntityAttributes() {
      // Each attribute name that deserialize reads appears in this list, including
      // pae-EndpointManageable near the end.
      return (new String[] {
            "CN", "DistinguishedName", "Description", "pae-EndpointName",
            "pae-EndpointTag", "pae-EndpointManagementID", "pae-EndpointActivated",
            "pae-EndpointTrust", "pae-EndpointOwnerSID", "pae-EndpointVersions",
            "pae-EndpointVMs", "pae-EndpointMeasurements", "pae-EndpointMeasured",
            "pae-EndpointKeystore", "pae-EndpointAssetTable", "pae-EndpointAssetTableCollected",
            "pae-EndpointStatistics", "pae-EndpointStatisticsCollected", "pae-EndpointPreferences", 
            "pae-EndpointAssetTableCollect", "pae-EndpointStatisticsCollect", "pae-EndpointMeasurementNow", 
            "pae-EndpointHeartbeatFrequency", "pae-EndpointStatisticsFrequency", "pae-EndpointStatisticsSelection", 
            "pae-EndpointMeasurementFrequency", "pae-EndpointPowerUpToManage", "pae-AdminFolderDN",
            "pae-EndpointManageable", "pae-EndpointVersionString", "pae-EndpointLocalAddress", "pae-EndpointCommTimestamp",
            "pae-EndpointAmtVersion"
      });
   }
   
   public List<AdamEndpoint> getByPrincipal(VDIContext vdiContext, String principalSid) throws ADAMServerException {
      // Matches endpoints whose owner SID attribute equals the given principal SID, using the
      // search overload that takes one attribute name and one value.
      return search(vdiContext, "pae-EndpointOwnerSID", principalSid);
   }

   public void assignEndpoint(VDIContext vdiContext, String cn, String sid) throws ADAMServerException {
      // Assignment is a single-attribute replace of the owner SID on the entry named by cn.
      updateEndpoint(vdiContext, cn, "pae-EndpointOwnerSID", sid);
   }
   
   public void unassignEndpoint(VDIContext vdiContext, String cn) throws ADAMServerException {
      // Unassigning reuses assignEndpoint with a null SID, so it goes through the same
      // single-attribute replace path.
      assignEndpoint(vdiContext, cn, null);
   }
   
   public void setName(VDIContext vdiContext, String cn, String endpointName) throws ADAMServerException {
      updateEndpoint(vdiContext, cn, "pae-EndpointName", endpointName);
   }
   
   public void setDescription(VDIContext vdiContext, String cn, String description) throws ADAMServerException {
      updateEndpoint(vdiContext, cn, "Description", description);
   }
   
   public void setFolderDN(VDIContext vdiContext, String cn, String folderDN) throws ADAMServerException {
      updateEndpoint(vdiContext, cn, "pae-AdminFolderDN", folderDN);
   }
   
   public void setPreferences(VDIContext vdiContext, String cn, String preferences) throws ADAMServerException {
      updateEndpoint(vdiContext, cn, "pae-EndpointPreferences", preferences);
   }

   public void enableReRegistration(VDIContext vdiContext, String cn) throws ADAMServerException {
      BasicAttributes atts = new BasicAttributes(true);
      
      // The (String) cast makes the compiler pick the String overload of addAttribute for the null
      // keystore.
      addAttribute(atts, "pae-EndpointKeystore", (String) null);
      // Writes the constant's ordinal directly instead of going through trustStateConverter, so
      // the stored number depends on where REGISTERED sits in the enum declaration.
      addAttribute(atts, "pae-EndpointTrust", AdamEndpoint.TrustState.REGISTERED.ordinal());

      // The keystore and trust changes are sent together in one replace call on the same entry.
      replace(vdiContext, cn, atts);
   }
   
   /**
    * Puts name, owner, folder, tag and description into one set and sends them in a single replace
    * call, so all five are written together rather than through five separate updates.
    */
   public void updateEndpoint(VDIContext vdiContext, String cn, String name, String owner, String tag, String folderDN, String description) throws ADAMServerException {
      BasicAttributes atts = new BasicAttributes(true);
      
      addAttribute(atts, "pae-EndpointName", name);
      addAttribute(atts, "pae-EndpointOwnerSID", owner);
      addAttribute(atts, "pae-AdminFolderDN", folderDN);
      addAttribute(atts, "pae-EndpointTag", tag);
      addAttribute(atts, "Description", description);

      replace(vdiContext, cn, atts);
   }
   
   /**
    * Shared single-attribute path used by the setters above. The caller supplies the attribute
    * name, so a misspelled name reaches replace unchanged.
    */
   public void updateEndpoint(VDIContext vdiContext, String cn, String attribute, String value) throws ADAMServerException {
      BasicAttributes atts = new BasicAttributes(true);
      
      addAttribute(atts, attribute, value);

      replace(vdiContext, cn, atts);
   }
   
   public void deleteEndpoint(VDIContext vdiContext, String cn) throws ADAMServerException  {
      // Removes the endpoint entry named by cn through the inherited delete.
      delete(vdiContext, cn);
   }
}
