/*
 * Gathers property changes for image management tags and tag queries into a string-keyed map whose
 * keys are a prefix plus a property name. ImageManagementTagInfoUpdateUtil creates or adopts the
 * map, lazily builds a base helper that writes to the same map with "base." added to the prefix,
 * and converts the result to a MapEntry array through UpdateUtil.getUpdates. The query spec helper
 * records filter values, including stream and virtual center ids, into whatever map it is given.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementStreamId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ImageManagementVersionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementTag;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageManagementTagUpdateUtil {

	/*
	 * ImageManagementTagBase UpdateUtil
	 */
	public static class ImageManagementTagBaseUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		public ImageManagementTagBaseUpdateUtil(String prefix, Map<String, Object> updates) {
			// A null prefix turns into "", leaving keys as bare property names.
			this.prefix = prefix == null ? "" : prefix;
	
			// Only a caller-supplied map lets the recorded values be read later; null yields a
			// private one.
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
	
				/*
				 * Single String property setter
				 */
				public void setName(String name) {
					
					updates.put(prefix + "name", name);
				}
				
				/*
				 * Single ImageManagementVersionId object property setter
				*/
				public void setImageManagementVersion(ImageManagementVersionId imageManagementVersion) {

					// Stores the version id object as is under "imageManagementVersion" after the
					// prefix.
					updates.put(prefix + "imageManagementVersion", imageManagementVersion);
				}
		
				/*
				 * List of Generic Object Map property setter
				 */
				public void setAdditionalDetails(List<MapEntry> list) {
					MapEntry[] mapEntryList = null;
		    		// Empty and null lists both end with null stored under the key, so the key is
		    		// still present.
		    		if( list != null && list.size() != 0){
		    		
		    			// One slot per list element, filled in iteration order with each element
		    			// cast to MapEntry.
		    			mapEntryList = new MapEntry[ list.size() ];
		    			int i= 0;
		    			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
		    				mapEntryList[i] = (com.vmware.vdi.vlsi.binding.vdi.util.MapEntry) iterator.next();
		    				i++;
						}
		    		}
					
					updates.put(prefix + "additionalDetails", mapEntryList);
				}
				
				/*
				 * Generic Object Map property setter
				 */
				public void setAdditionalDetails(MapEntry[] mapEntry) {
				
					// Same key as the list overload; calling both leaves the value from the later
					// call.
					updates.put(prefix + "additionalDetails", mapEntry);
				}
				
	
	}
	
	/*
	 * ImageManagementTagInfo UpdateUtil
	 */
	public static class ImageManagementTagInfoUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		public ImageManagementTagInfoUpdateUtil() {
			this(null, null);
		}
	
		public ImageManagementTagInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
	
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
		public MapEntry[] getUpdateMap() {
			// Entries from the base helper are included because it writes into this same map.
			return UpdateUtil.getUpdates(updates);
		}
	
		private ImageManagementTagBaseUpdateUtil baseUpdateUtil = null;
	
		public ImageManagementTagBaseUpdateUtil getBaseUpdateUtil() {
			if (baseUpdateUtil == null) {
				// Created on first call only; with prefix "t." its setName records key
				// "t.base.name".
				baseUpdateUtil = new ImageManagementTagBaseUpdateUtil(prefix + "base.", updates);
			}
			return baseUpdateUtil;
		}
	
				/*
				 * Complex ImageManagementTagBase type property setter
				 */
				public void setBase(ImageManagementTag.ImageManagementTagBase imageManagementTagBase) {
					
					// Recorded under "base" itself, a key distinct from the "base."-prefixed ones.
					updates.put(prefix + "base", imageManagementTagBase);
				}
	
	}
	
	/*
	 * ImageManagementTagQuerySpec UpdateUtil
	 */
	public static class ImageManagementTagQuerySpecUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		public ImageManagementTagQuerySpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
	
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
	
				/*
				 * Single Boolean property setter
				 */
				public void setFetchAvailableAssetsOnly(Boolean fetchAvailableAssetsOnly) {
					
					// A Boolean object, so null can be stored as well as true or false.
					updates.put(prefix + "fetchAvailableAssetsOnly", fetchAvailableAssetsOnly);
				}
				
				/*
				 * Single String property setter
				 */
				public void setProvisioningType(String provisioningType) {
					
					updates.put(prefix + "provisioningType", provisioningType);
				}
				
				/*
				 * Single String property setter
				 */
				public void setResourceType(String resourceType) {
					
					updates.put(prefix + "resourceType", resourceType);
				}
				
				/*
				 * Single ImageManagementStreamId object property setter
				*/
				public void setImageManagementStream(ImageManagementStreamId imageManagementStream) {

					// Stored unchanged; a null id is kept as a null value rather than skipped.
					updates.put(prefix + "imageManagementStream", imageManagementStream);
				}
		
				/*
				 * Single VirtualCenterId object property setter
				*/
				public void setVirtualCenter(VirtualCenterId virtualCenter) {

					updates.put(prefix + "virtualCenter", virtualCenter);
				}
		
	
	}
	
}
