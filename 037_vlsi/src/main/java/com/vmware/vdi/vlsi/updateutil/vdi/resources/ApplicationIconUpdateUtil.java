package com.vmware.vdi.vlsi.updateutil.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon;
import com.vmware.vim.binding.vmodl.Binary;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
* Update utility for entity ApplicationIcon. This entity is used to store the application icons for the use in various clients.
*/

public class ApplicationIconUpdateUtil {
	/**
	* ApplicationIconBase Update utility for entity ApplicationIcon.
	*/
	public static class ApplicationIconBaseUpdateUtil {
		/**
		 * Prepended verbatim to every key this utility writes. For example, the prefix "base."
		 * makes setWidth store its value under "base.width".
		 */
		private String prefix;
		/**
		 * Shared with the caller and with any nested utility created from this one, so every
		 * setter writes into this single map.
		 */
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
		public ApplicationIconBaseUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			// A null prefix becomes the empty string, so keys are plain property names such as
			// "data" rather than starting with "null".
			this.prefix = prefix == null ? "" : prefix;
			// The map passed in is kept as is, not copied. Entries already in it remain, and later
			// puts are visible to whoever holds that map.
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Property data of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconBase}
		* Binary data for application icon.
		*/
		public void setData(Binary data) {
			// Each setter overwrites any earlier value stored under the same key. Calling a setter
			// again replaces the value rather than adding to it.
			updates.put(prefix + "data", data);
		}
	
		/**
		* Property width of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconBase}
		* Width of the icon image.
		*/
		public void setWidth(long width) {
			// The long is boxed to a Long, so this key can never hold null, unlike the String and
			// Binary setters.
			updates.put(prefix + "width", width);
		}
	
		/**
		* Property height of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconBase}
		* Height of the icon image.
		*/
		public void setHeight(long height) {
			updates.put(prefix + "height", height);
		}
	
		/**
		* Property iconHash of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconBase}
		* Hash key for fast application compare and group association.
		*/
		public void setIconHash(String iconHash) {
			updates.put(prefix + "iconHash", iconHash);
		}
	
		/**
		* Property iconSource of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconBase}
		* Source icon path.
		*/
		public void setIconSource(String iconSource) {
			updates.put(prefix + "iconSource", iconSource);
		}
	
		/**
		* Property applications of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconBase}
		* Application Ids associated with this icon.
		*/
		public void setApplications(Set<ApplicationId> applications) {
			ApplicationId[] applicationsTmp = null;
			// A null or empty set stores an explicit null under the key rather than an empty
			// array, and the key is still present afterwards.
			if (applications == null || applications.size() == 0) {
				applicationsTmp = null;
			} else {
				// The array is sized from size() and filled in the set's iteration order, so
				// element order depends on the Set implementation passed in.
				applicationsTmp = new ApplicationId[applications.size()];
				int applicationsIter = 0;
				for (Iterator<ApplicationId> iterApplications = applications.iterator(); iterApplications
				.hasNext(); applicationsIter++) {
					ApplicationId iterAppValue = iterApplications.next();
					applicationsTmp[applicationsIter] = iterAppValue;
				}
			}
			// Replaces any value stored earlier under this key, including one stored by the array
			// overload.
			updates.put(prefix + "applications", applicationsTmp);
		}
	
		/**
		* Property applications of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconBase}
		* Application Ids associated with this icon.
		*/
		public void setApplications(ApplicationId[] applications) {
			// Unlike the Set overload, the array is stored exactly as passed, so an empty array
			// stays empty instead of becoming null.
			updates.put(prefix + "applications", applications);
		}
	}
	
	/**
	* ApplicationIconSummaryBase Update utility for entity ApplicationIcon.
	*/
	public static class ApplicationIconSummaryBaseUpdateUtil {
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
		public ApplicationIconSummaryBaseUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Property width of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconSummaryBase}
		* Icon image width.
		*/
		public void setWidth(long width) {
			updates.put(prefix + "width", width);
		}
	
		/**
		* Property height of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconSummaryBase}
		* Icon image height.
		*/
		public void setHeight(long height) {
			updates.put(prefix + "height", height);
		}
	
		/**
		* Property iconHash of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconSummaryBase}
		* Hash key for icon.
		*/
		public void setIconHash(String iconHash) {
			updates.put(prefix + "iconHash", iconHash);
		}
	
		/**
		* Property iconSource of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconSummaryBase}
		* Source executable icon path.
		*/
		public void setIconSource(String iconSource) {
			updates.put(prefix + "iconSource", iconSource);
		}
	}
	
	/**
	* ApplicationIconSpec Update utility for entity ApplicationIcon.
	*/
	public static class ApplicationIconSpecUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
		/**
		 * Stays null until getExecutionDataUpdateUtil is first called, and is reused after that.
		 */
		private ApplicationIconBaseUpdateUtil executionDataUpdateUtil = null;
	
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
		public ApplicationIconSpecUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Get update utility for the nested entity executionData
		*/
		public ApplicationIconBaseUpdateUtil getExecutionDataUpdateUtil() {
			if(executionDataUpdateUtil == null) {
				// Shares this map and extends the prefix with "executionData.". With the prefix
				// "spec.", setWidth on the child writes "spec.executionData.width".
				executionDataUpdateUtil = new ApplicationIconBaseUpdateUtil(prefix + "executionData.", updates);
			}
			return executionDataUpdateUtil;
		}
	
		/**
		* Property executionData of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconSpec}
		* Execution data for application icon.
		*/
		public void setExecutionData(ApplicationIcon.ApplicationIconBase executionData) {
			// Stores the whole object under one key. Keys written through
			// getExecutionDataUpdateUtil stay in the map beside it, because neither path removes
			// the other's keys.
			updates.put(prefix + "executionData", executionData);
		}
	}
	
	/**
	* ApplicationIconInfo Update utility for entity ApplicationIcon.
	*/
	public static class ApplicationIconInfoUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
		private ApplicationIconBaseUpdateUtil baseUpdateUtil = null;
	
		/**
		* Default (empty) constructor
		*/
		public ApplicationIconInfoUpdateUtil() {
			// Starts with no prefix and a fresh empty map.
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
		public ApplicationIconInfoUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Get update utility for the nested entity base
		*/
		public ApplicationIconBaseUpdateUtil getBaseUpdateUtil() {
			if(baseUpdateUtil == null) {
				// With the no-argument constructor, setIconHash on the returned utility writes the
				// key "base.iconHash".
				baseUpdateUtil = new ApplicationIconBaseUpdateUtil(prefix + "base.", updates);
			}
			return baseUpdateUtil;
		}
	
		/**
		* Property base of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconInfo}
		* 
		*/
		public void setBase(ApplicationIcon.ApplicationIconBase base) {
			// Keys written through getBaseUpdateUtil, such as "base.width", are not removed when
			// this whole-object value is stored.
			updates.put(prefix + "base", base);
		}
	}
	
	/**
	* ApplicationIconSummaryView Update utility for entity ApplicationIcon.
	*/
	public static class ApplicationIconSummaryViewUpdateUtil {
		private String prefix;
		private Map<String, Object> updates;
		private ApplicationIconSummaryBaseUpdateUtil baseUpdateUtil = null;
	
		/**
		* Default (empty) constructor
		*/
		public ApplicationIconSummaryViewUpdateUtil() {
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
		public ApplicationIconSummaryViewUpdateUtil(String prefix, Map<String, Object> initialUpdates) {
			this.prefix = prefix == null ? "" : prefix;
			this.updates = (initialUpdates == null ? new HashMap<String, Object>() : initialUpdates);
		}
	
		/**
		* Get update utility for the nested entity base
		*/
		public ApplicationIconSummaryBaseUpdateUtil getBaseUpdateUtil() {
			if(baseUpdateUtil == null) {
				// The child is the summary-base utility, so only width, height, iconHash and
				// iconSource can be written under "base.".
				baseUpdateUtil = new ApplicationIconSummaryBaseUpdateUtil(prefix + "base.", updates);
			}
			return baseUpdateUtil;
		}
	
		/**
		* Property base of entity type {@link com.vmware.vdi.vlsi.binding.vdi.resources.ApplicationIcon.ApplicationIconSummaryView}
		* Summary data of icon.
		*/
		public void setBase(ApplicationIcon.ApplicationIconSummaryBase base) {
			// Coexists in the map with any "base."-prefixed keys written through
			// getBaseUpdateUtil.
			updates.put(prefix + "base", base);
		}
	}
}
