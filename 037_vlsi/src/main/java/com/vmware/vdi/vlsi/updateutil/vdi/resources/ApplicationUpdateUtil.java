package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* Update utility for entity Application. An application is a software entity that is managed by the broker and shown to users.
*/

public class ApplicationUpdateUtil {
	/**
	* FileTypeData Update utility for entity Application.
	*/
	public static class FileTypeDataUpdateUtil {
		/**
		 * Prepended unchanged to each key. The prefix "executionData.fileTypes." turns setFileType
		 * into the key "executionData.fileTypes.fileType".
		 */
		private String prefix;
		private Map<String, Object> updates;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public FileTypeDataUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			// A non-null map is adopted without copying, so several utilities built on the same
			// map all add to one set of updates.
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Property fileType of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.FileTypeData}
		* File Type.
		*/
		public void setFileType(String fileType) {
			// A null argument is stored as a null value under the key. It does not remove the key
			// from the map.
			updates.put(prefix + "fileType", fileType);
		}
	
		/**
		* Property description of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.FileTypeData}
		* Description of file type.
		*/
		public void setDescription(String description) {
			updates.put(prefix + "description", description);
		}
	}
	
	/**
	* OtherFileTypeData Update utility for entity Application.
	*/
	public static class OtherFileTypeDataUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public OtherFileTypeDataUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			// A null prefix becomes the empty string, so this utility alone writes bare keys like
			// "type" and "name".
			this.prefix = prefix == null ? "" : prefix;
			// The caller's map is used directly, so its existing entries are kept and may be
			// overwritten by the setters below.
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Property type of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.OtherFileTypeData}
		* Other File type.
		*/
		public void setType(String type) {
			// A later call with the same key replaces the value stored here.
			updates.put(prefix + "type", type);
		}
	
		/**
		* Property name of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.OtherFileTypeData}
		* Name of other filetype.
		*/
		public void setName(String name) {
			updates.put(prefix + "name", name);
		}
	
		/**
		* Property description of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.OtherFileTypeData}
		* Other file type description.
		*/
		public void setDescription(String description) {
			updates.put(prefix + "description", description);
		}
	}
	
	/**
	* ApplicationSummaryData Update utility for entity Application.
	*/
	public static class ApplicationSummaryDataUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public ApplicationSummaryDataUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			// Without a prefix, setName writes the key "name". Under
			// ApplicationSummaryViewUpdateUtil with no prefix, it writes
			// "applicationSummaryData.name".
			this.prefix = prefix == null ? "" : prefix;
			// Sharing, not copying, the map is what lets a parent utility and this one build a
			// single update map together.
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Property name of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* Unique name for an application. Some components within the broker use name as a unique key to identify
		* applications.
		*/
		public void setName(String name) {
			updates.put(prefix + "name", name);
		}
	
		/**
		* Property displayName of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* Display name for application. The display name is the name that the user sees. This is an optional
		* field and defaults to name property, if not specified.
		*/
		public void setDisplayName(String displayName) {
			updates.put(prefix + "displayName", displayName);
		}
	
		/**
		* Property description of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* Description of application.
		*/
		public void setDescription(String description) {
			updates.put(prefix + "description", description);
		}
	
		/**
		* Property enabled of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* Defines if application is enabled by user.
		*/
		public void setEnabled(Boolean enabled) {
			// The Boolean wrapper allows null, which is stored as a null value. The primitive
			// boolean setters elsewhere cannot store null.
			updates.put(prefix + "enabled", enabled);
		}
	
		/**
		* Property version of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* Version of application sourced from inventory.
		*/
		public void setVersion(String version) {
			updates.put(prefix + "version", version);
		}
	
		/**
		* Property publisher of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* Publisher of application sourced from inventory.
		*/
		public void setPublisher(String publisher) {
			updates.put(prefix + "publisher", publisher);
		}
	
		/**
		* Property farm of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* FarmId to which application belongs. Will be NULL if not assigned to a farm yet.
		*/
		public void setFarm(FarmId farm) {
			// The key is put even when farm is null, so the map then holds "farm" with a null
			// value rather than lacking the key.
			updates.put(prefix + "farm", farm);
		}
	
		/**
		* Property desktop of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* Desktop to which application belongs. Will be NULL if not assigned to a desktop.
		*/
		public void setDesktop(DesktopId desktop) {
			updates.put(prefix + "desktop", desktop);
		}
	
		/**
		* Property globalApplicationEntitlement of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* GlobalApplicationEntitlement to which application belongs. Will be NULL if not assigned to GlobalApplicationEntitlement.
		*/
		public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId globalApplicationEntitlement) {
			updates.put(prefix + "globalApplicationEntitlement", globalApplicationEntitlement);
		}
	
		/**
		* Property appLaunchLimitEnabled of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryData}
		* Indicates whether the application launch limit is enabled.
		*/
		public void setAppLaunchLimitEnabled(Boolean appLaunchLimitEnabled) {
			updates.put(prefix + "appLaunchLimitEnabled", appLaunchLimitEnabled);
		}
	}
	
	/**
	* ApplicationSummaryView Update utility for entity Application.
	*/
	public static class ApplicationSummaryViewUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
		/**
		 * Created lazily and cached, so repeated getter calls write through the same child
		 * instance and the same map.
		 */
		private ApplicationSummaryDataUpdateUtil applicationSummaryDataUpdateUtil = null;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public ApplicationSummaryViewUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			// The map is kept by reference, and the nested utility below receives this same map
			// rather than a copy.
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Property id of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryView}
		* Unique identifier for application resource.
		*/
		public void setId(ApplicationId id) {
			updates.put(prefix + "id", id);
		}
	
		/**
		* Get update utility for the nested entity applicationSummaryData
		*/
		public ApplicationSummaryDataUpdateUtil getApplicationSummaryDataUpdateUtil() {
			if(applicationSummaryDataUpdateUtil == null) {
				// The child's prefix is this prefix plus "applicationSummaryData.", so prefix
				// "view." gives keys like "view.applicationSummaryData.farm".
				applicationSummaryDataUpdateUtil = new ApplicationSummaryDataUpdateUtil(prefix + "applicationSummaryData.", updates);
			}
			return applicationSummaryDataUpdateUtil;
		}
	
		/**
		* Property applicationSummaryData of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSummaryView}
		* 
		*/
		public void setApplicationSummaryData(Application.ApplicationSummaryData applicationSummaryData) {
			// Writes a single key for the whole object. Any "applicationSummaryData."-prefixed
			// keys already written stay in the map.
			updates.put(prefix + "applicationSummaryData", applicationSummaryData);
		}
	}
	
	/**
	* ApplicationExecutionData Update utility for entity Application.
	*/
	public static class ApplicationExecutionDataUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public ApplicationExecutionDataUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			// Used with a null map on its own, or given the parent's map by
			// ApplicationSpecUpdateUtil, ApplicationInfoUpdateUtil or
			// ApplicationDiscoveryDataUpdateUtil.
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Property executablePath of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Application executable path.
		*/
		public void setExecutablePath(String executablePath) {
			// With the parent prefix "executionData.", this writes "executionData.executablePath".
			updates.put(prefix + "executablePath", executablePath);
		}
	
		/**
		* Property version of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Version of application.
		*/
		public void setVersion(String version) {
			updates.put(prefix + "version", version);
		}
	
		/**
		* Property publisher of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Publisher of application.
		*/
		public void setPublisher(String publisher) {
			updates.put(prefix + "publisher", publisher);
		}
	
		/**
		* Property startFolder of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Start folder for application.
		*/
		public void setStartFolder(String startFolder) {
			updates.put(prefix + "startFolder", startFolder);
		}
	
		/**
		* Property args of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* List of arguments passed to application.
		*/
		public void setArgs(String args) {
			// args is a single String here, not a list or array, and is stored as given.
			updates.put(prefix + "args", args);
		}
	
		/**
		* Property fileTypes of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Set of file types applications is able to open.
		*/
		public void setFileTypes(Set<Application.FileTypeData> fileTypes) {
			Application.FileTypeData[] fileTypesTmp = null;
			// A null or empty set is stored as an explicit null, never as a zero-length array. The
			// key is put in both cases.
			if (fileTypes == null || fileTypes.size() == 0) {
				fileTypesTmp = null;
			} else {
				// The array length equals the set size, and the loop fills indexes 0 to size-1 in
				// iteration order. Sets hold no duplicates, so each element appears once.
				fileTypesTmp = new Application.FileTypeData[fileTypes.size()];
				int fileTypesIter = 0;
				for (Iterator<Application.FileTypeData> iterFileTypes = fileTypes.iterator(); iterFileTypes
				.hasNext(); fileTypesIter++) {
					Application.FileTypeData iterFileTypesValue = iterFileTypes.next();
					fileTypesTmp[fileTypesIter] = iterFileTypesValue;
				}
			}
			// Overwrites a value stored earlier by either setFileTypes overload.
			updates.put(prefix + "fileTypes", fileTypesTmp);
		}
	
		/**
		* Property fileTypes of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Set of file types applications is able to open.
		*/
		public void setFileTypes(Application.FileTypeData[] fileTypes) {
			// The array is stored as passed, with no empty-to-null conversion as in the Set
			// overload, so an empty array remains a zero-length array.
			updates.put(prefix + "fileTypes", fileTypes);
		}
	
		/**
		* Property autoUpdateFileTypes of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Updates fileTypes field when the value of executable has changed.
		*/
		public void setAutoUpdateFileTypes(boolean autoUpdateFileTypes) {
			// The primitive boolean is boxed, so this key always holds a non-null Boolean.
			updates.put(prefix + "autoUpdateFileTypes", autoUpdateFileTypes);
		}
	
		/**
		* Property otherFileTypes of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Set of other file types applications is able to open.
		*/
		public void setOtherFileTypes(Set<Application.OtherFileTypeData> otherFileTypes) {
			Application.OtherFileTypeData[] otherFileTypesTmp = null;
			// Same null and empty handling as setFileTypes: both store null under the key.
			if (otherFileTypes == null || otherFileTypes.size() == 0) {
				otherFileTypesTmp = null;
			} else {
				// Filled in the set's iteration order, so order varies with the Set
				// implementation.
				otherFileTypesTmp = new Application.OtherFileTypeData[otherFileTypes.size()];
				int otherFileTypesIter = 0;
				for (Iterator<Application.OtherFileTypeData> iterOtherFileTypes = otherFileTypes.iterator(); iterOtherFileTypes
				.hasNext(); otherFileTypesIter++) {
					Application.OtherFileTypeData iterOtherFileTypesValue = iterOtherFileTypes
					.next();
					otherFileTypesTmp[otherFileTypesIter] = iterOtherFileTypesValue;
				}
			}
			updates.put(prefix + "otherFileTypes", otherFileTypesTmp);
		}
	
		/**
		* Property otherFileTypes of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Set of other file types applications is able to open.
		*/
		public void setOtherFileTypes(Application.OtherFileTypeData[] otherFileTypes) {
			// Stored without conversion, so an empty array and null are kept distinct here.
			updates.put(prefix + "otherFileTypes", otherFileTypes);
		}
	
		/**
		* Property autoUpdateOtherFileTypes of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationExecutionData}
		* Updates otherFileTypes field when the value of executable has changed.
		*/
		public void setAutoUpdateOtherFileTypes(boolean autoUpdateOtherFileTypes) {
			updates.put(prefix + "autoUpdateOtherFileTypes", autoUpdateOtherFileTypes);
		}
	}
	
	/**
	* ApplicationDiscoveryData Update utility for entity Application.
	*/
	public static class ApplicationDiscoveryDataUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
		/**
		 * Stays null until getExecutionDataUpdateUtil is first called, and the same instance is
		 * returned after that.
		 */
		private ApplicationExecutionDataUpdateUtil executionDataUpdateUtil = null;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public ApplicationDiscoveryDataUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Get update utility for the nested entity executionData
		*/
		public ApplicationExecutionDataUpdateUtil getExecutionDataUpdateUtil() {
			if(executionDataUpdateUtil == null) {
				// Keys from the child take the form prefix plus "executionData." plus the property
				// name, for example "executionData.version" with no prefix.
				executionDataUpdateUtil = new ApplicationExecutionDataUpdateUtil(prefix + "executionData.", updates);
			}
			return executionDataUpdateUtil;
		}
	
		/**
		* Property executionData of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationDiscoveryData}
		* 
		*/
		public void setExecutionData(Application.ApplicationExecutionData executionData) {
			// Whole-object value under "executionData". It does not clear keys set through the
			// nested utility.
			updates.put(prefix + "executionData", executionData);
		}
	}
	
	/**
	* ApplicationRuntimeData Update utility for entity Application.
	*/
	public static class ApplicationRuntimeDataUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public ApplicationRuntimeDataUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	}
	
	/**
	* ApplicationData Update utility for entity Application.
	*/
	public static class ApplicationDataUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public ApplicationDataUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Property displayName of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Name of application that is displayed to the user.
		*/
		public void setDisplayName(String displayName) {
			// Keys here are relative to whatever prefix the parent passed, usually "data.", so
			// this writes "data.displayName".
			updates.put(prefix + "displayName", displayName);
		}
	
		/**
		* Property description of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Some description for the application.
		*/
		public void setDescription(String description) {
			updates.put(prefix + "description", description);
		}
	
		/**
		* Property enabled of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* True if application is allowed to be used by the user.
		*/
		public void setEnabled(Boolean enabled) {
			updates.put(prefix + "enabled", enabled);
		}
	
		/**
		* Property globalApplicationEntitlement of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* To which global application entitlement application belongs. This is an assigning reference to GlobalApplicationEntitlement.
		*/
		public void setGlobalApplicationEntitlement(GlobalApplicationEntitlementId globalApplicationEntitlement) {
			updates.put(prefix + "globalApplicationEntitlement", globalApplicationEntitlement);
		}
	
		/**
		* Property enableAntiAffinityRules of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Defines if the anti-affinity rules are enabled for this application. These rules determine the
		* desktops on which the application can be run.
		*/
		public void setEnableAntiAffinityRules(boolean enableAntiAffinityRules) {
			// The primitive boolean means this key always holds a non-null value once set.
			updates.put(prefix + "enableAntiAffinityRules", enableAntiAffinityRules);
		}
	
		/**
		* Property antiAffinityPatterns of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* The anti-affinity patterns, used when the enableAntiAffinityRules field is set to true.
		*/
		public void setAntiAffinityPatterns(Set<String> antiAffinityPatterns) {
			String[] antiAffinityPatternsTmp = null;
			// A null or empty pattern set stores null rather than an empty array.
			if (antiAffinityPatterns == null || antiAffinityPatterns.size() == 0) {
				antiAffinityPatternsTmp = null;
			} else {
				// Array order follows the set's iterator. Duplicates cannot occur because the
				// input is a Set.
				antiAffinityPatternsTmp = new String[antiAffinityPatterns.size()];
				int antiAffinityPatternsIter = 0;
				for (Iterator<String> iterAntiAffinityPatterns = antiAffinityPatterns.iterator(); iterAntiAffinityPatterns
				.hasNext(); antiAffinityPatternsIter++) {
					String iterAntiAffinityPatternsValue = iterAntiAffinityPatterns.next();
					antiAffinityPatternsTmp[antiAffinityPatternsIter] = iterAntiAffinityPatternsValue;
				}
			}
			// Replaces any value from the String[] overload of this setter.
			updates.put(prefix + "antiAffinityPatterns", antiAffinityPatternsTmp);
		}
	
		/**
		* Property antiAffinityPatterns of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* The anti-affinity patterns, used when the enableAntiAffinityRules field is set to true.
		*/
		public void setAntiAffinityPatterns(String[] antiAffinityPatterns) {
			// An empty array is stored as a zero-length array, not turned into null as in the Set
			// overload.
			updates.put(prefix + "antiAffinityPatterns", antiAffinityPatterns);
		}
	
		/**
		* Property antiAffinityCount of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* The anti-affinity count, used along with the anti-affinity patterns.
		*/
		public void setAntiAffinityCount(Integer antiAffinityCount) {
			// An Integer, so null is accepted and stored as a null value.
			updates.put(prefix + "antiAffinityCount", antiAffinityCount);
		}
	
		/**
		* Property enablePreLaunch of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Defines if a pre-launch is enabled for this application.
		*/
		public void setEnablePreLaunch(Boolean enablePreLaunch) {
			updates.put(prefix + "enablePreLaunch", enablePreLaunch);
		}
	
		/**
		* Property connectionServerRestrictions of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* An optional set of connection server restrictions for this application.
		*/
		public void setConnectionServerRestrictions(List<String> connectionServerRestrictions) {
			String[] connectionServerRestrictionsTmp = null;
			// A null or empty list stores null under the key, matching the Set-based setters.
			if (connectionServerRestrictions == null || connectionServerRestrictions.size() == 0) {
				connectionServerRestrictionsTmp = null;
			} else {
				// Unlike the Set-based setters, list order and any duplicate entries are kept in
				// the array.
				connectionServerRestrictionsTmp = new String[connectionServerRestrictions.size()];
				int connectionServerRestrictionsIter = 0;
				for (Iterator<String> iterConnectionServerRestrictions = connectionServerRestrictions
				.iterator(); iterConnectionServerRestrictions.hasNext(); connectionServerRestrictionsIter++) {
					String iterConnectionServerRestrictionsValue = iterConnectionServerRestrictions.next();
					connectionServerRestrictionsTmp[connectionServerRestrictionsIter] = iterConnectionServerRestrictionsValue;
				}
			}
			// The key is always put, with either null or the copied array.
			updates.put(prefix + "connectionServerRestrictions", connectionServerRestrictionsTmp);
		}
	
		/**
		* Property connectionServerRestrictions of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* An optional set of connection server restrictions for this application.
		*/
		public void setConnectionServerRestrictions(String[] connectionServerRestrictions) {
			// The array is kept by reference, so changes the caller makes to it later are visible
			// in the map.
			updates.put(prefix + "connectionServerRestrictions", connectionServerRestrictions);
		}
	
		/**
		* Property categoryFolderName of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Category folder name.
		*/
		public void setCategoryFolderName(String categoryFolderName) {
			updates.put(prefix + "categoryFolderName", categoryFolderName);
		}
	
		/**
		* Property clientRestrictions of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Indicates whether client restrictions apply to this application.
		*/
		public void setClientRestrictions(Boolean clientRestrictions) {
			updates.put(prefix + "clientRestrictions", clientRestrictions);
		}
	
		/**
		* Property shortcutLocations of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* The shortcutLocations for application association.
		*/
		public void setShortcutLocations(List<String> shortcutLocations) {
			String[] shortcutLocationsTmp = null;
			// A null or empty list becomes null, and a non-empty list keeps its order and
			// duplicates.
			if (shortcutLocations == null || shortcutLocations.size() == 0) {
				shortcutLocationsTmp = null;
			} else {
				shortcutLocationsTmp = new String[shortcutLocations.size()];
				int shortcutLocationsIter = 0;
				for (Iterator<String> iterShortcutLocations = shortcutLocations.iterator(); iterShortcutLocations
				.hasNext(); shortcutLocationsIter++) {
					String iterShortcutLocationsValue = iterShortcutLocations.next();
					shortcutLocationsTmp[shortcutLocationsIter] = iterShortcutLocationsValue;
				}
			}
			// Overwrites any earlier shortcutLocations value, whichever overload stored it.
			updates.put(prefix + "shortcutLocations", shortcutLocationsTmp);
		}
	
		/**
		* Property shortcutLocations of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* The shortcutLocations for application association.
		*/
		public void setShortcutLocations(String[] shortcutLocations) {
			// Stored as given, so an empty array is not normalised to null.
			updates.put(prefix + "shortcutLocations", shortcutLocations);
		}
	
		/**
		* Property multiSessionMode of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* It defines if the broker can launch multiple sessions of this application.
		*/
		public void setMultiSessionMode(String multiSessionMode) {
			// Taken as a free-form String and stored without any check.
			updates.put(prefix + "multiSessionMode", multiSessionMode);
		}
	
		/**
		* Property maxMultiSessions of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Max number of multi sessions of an application (when enforcing the max).
		*/
		public void setMaxMultiSessions(Integer maxMultiSessions) {
			updates.put(prefix + "maxMultiSessions", maxMultiSessions);
		}
	
		/**
		* Property cloudBrokered of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Whether the application is allowed to be brokered to cloud or not.
		*/
		public void setCloudBrokered(Boolean cloudBrokered) {
			updates.put(prefix + "cloudBrokered", cloudBrokered);
		}
	
		/**
		* Property appLaunchLimitEnabled of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Indicates whether the application launch limit is enabled.
		*/
		public void setAppLaunchLimitEnabled(Boolean appLaunchLimitEnabled) {
			updates.put(prefix + "appLaunchLimitEnabled", appLaunchLimitEnabled);
		}
	
		/**
		* Property allowUsersToChooseMachine of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationData}
		* Indicates whether users are allowed to choose the machine.
		*/
		public void setAllowUsersToChooseMachine(Boolean allowUsersToChooseMachine) {
			updates.put(prefix + "allowUsersToChooseMachine", allowUsersToChooseMachine);
		}
	}
	
	/**
	* ApplicationSpec Update utility for entity Application.
	*/
	public static class ApplicationSpecUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
		/**
		 * Both children are created lazily and share this map, under the prefixes "data." and
		 * "executionData." respectively.
		 */
		private ApplicationDataUpdateUtil dataUpdateUtil = null;
		private ApplicationExecutionDataUpdateUtil executionDataUpdateUtil = null;
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public ApplicationSpecUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			// The map is taken by reference. Passing the same map to several utilities combines
			// their updates.
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Get update utility for the nested entity data
		*/
		public ApplicationDataUpdateUtil getDataUpdateUtil() {
			if(dataUpdateUtil == null) {
				// With the prefix "spec.", setDisplayName on the child writes
				// "spec.data.displayName".
				dataUpdateUtil = new ApplicationDataUpdateUtil(prefix + "data.", updates);
			}
			return dataUpdateUtil;
		}
	
		/**
		* Property data of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSpec}
		* Basic app information provided by administrator.
		*/
		public void setData(Application.ApplicationData data) {
			// Stores the whole object as "data". Keys such as "data.enabled" written through the
			// child remain alongside it.
			updates.put(prefix + "data", data);
		}
	
		/**
		* Get update utility for the nested entity executionData
		*/
		public ApplicationExecutionDataUpdateUtil getExecutionDataUpdateUtil() {
			if(executionDataUpdateUtil == null) {
				// Shares the map, so execution-data updates land in the same map as the data
				// updates.
				executionDataUpdateUtil = new ApplicationExecutionDataUpdateUtil(prefix + "executionData.", updates);
			}
			return executionDataUpdateUtil;
		}
	
		/**
		* Property executionData of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationSpec}
		* Application-specific data so it can be properly launched for the user.
		*/
		public void setExecutionData(Application.ApplicationExecutionData executionData) {
			updates.put(prefix + "executionData", executionData);
		}
	}
	
	/**
	* ApplicationInfo Update utility for entity Application.
	*/
	public static class ApplicationInfoUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
		private ApplicationDataUpdateUtil dataUpdateUtil = null;
		private ApplicationExecutionDataUpdateUtil executionDataUpdateUtil = null;
	
		/**
		* Default (empty) constructor
		*/
		public ApplicationInfoUpdateUtil() {
			// Starts with no prefix and a new empty HashMap.
			this(null, null);
		}
	
		/**
		* This construct is made public to be able to build update maps
		* i.e. maps from property names as defined by WebSpec metadata
		* to the actual values to be set.
		* There is need to provide one such map for operations that require
		* combining several entities.
		* @param prefix optional prefix (use null for none)
		* @param initialUpdates optional initial update map (use null if
		* you don't want to include additional updates).
		*/
		public ApplicationInfoUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			// Other utilities handed this map, or built from it, all write into the one map that
			// getUpdateMap reads.
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Get a map of properties to their new values
		*/
		public MapEntry[] getUpdateMap() {
			// Receives the whole shared map, so keys written through getDataUpdateUtil and
			// getExecutionDataUpdateUtil are included.
			return UpdateUtil.getUpdates(updates);
		}
	
		/**
		* Get update utility for the nested entity data
		*/
		public ApplicationDataUpdateUtil getDataUpdateUtil() {
			if(dataUpdateUtil == null) {
				// The first call creates the child with the prefix "data.", and later calls return
				// that same instance.
				dataUpdateUtil = new ApplicationDataUpdateUtil(prefix + "data.", updates);
			}
			return dataUpdateUtil;
		}
	
		/**
		* Property data of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationInfo}
		* Basic app information provided by administrator.
		*/
		public void setData(Application.ApplicationData data) {
			updates.put(prefix + "data", data);
		}
	
		/**
		* Get update utility for the nested entity executionData
		*/
		public ApplicationExecutionDataUpdateUtil getExecutionDataUpdateUtil() {
			if(executionDataUpdateUtil == null) {
				// Keys from this child start with prefix plus "executionData.", so with no prefix
				// setArgs writes "executionData.args".
				executionDataUpdateUtil = new ApplicationExecutionDataUpdateUtil(prefix + "executionData.", updates);
			}
			return executionDataUpdateUtil;
		}
	
		/**
		* Property executionData of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationInfo}
		* Application-specific data so it can be properly launched for the user.
		*/
		public void setExecutionData(Application.ApplicationExecutionData executionData) {
			// Does not remove "executionData."-prefixed keys already stored through the child.
			// Both forms then reach getUpdateMap.
			updates.put(prefix + "executionData", executionData);
		}
	}
}
