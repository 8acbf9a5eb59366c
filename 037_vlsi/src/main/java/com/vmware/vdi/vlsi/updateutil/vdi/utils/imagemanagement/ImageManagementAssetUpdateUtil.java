/*
 * Records property changes for image management assets as entries in a string-keyed map, each key
 * being a dotted prefix joined to a property name. ImageManagementAssetInfoUpdateUtil owns or
 * receives the map and hands out a base helper that writes into that same map under the extra
 * prefix "base.". It turns everything collected into a MapEntry array through
 * UpdateUtil.getUpdates. The spec and base helpers only write and offer no way to read the map
 * back.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementAsset;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageManagementAssetUpdateUtil {

	/*
	 * ImageManagementAssetSpec UpdateUtil
	 */
	public static class ImageManagementAssetSpecUpdateUtil {
	
		/**
		 * Prepended to every key; null becomes the empty string, so keys are then bare property
		 * names.
		 */
		private String prefix;
		/**
		 * Shared with the caller when one is passed in; a null argument yields a private map that
		 * this class never returns, so pass a map to see the recorded entries.
		 */
		private Map<String, Object> updates;
	
		public ImageManagementAssetSpecUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
	
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
	
				/*
				 * Single String property setter
				 */
				public void setStatus(String status) {
					
					// A second call overwrites the earlier value for the same key, and a null
					// status is stored as a null value rather than skipped.
					updates.put(prefix + "status", status);
				}
				
				/*
				 * Single String property setter
				 */
				public void setCloneType(String cloneType) {
					
					updates.put(prefix + "cloneType", cloneType);
				}
				
				/*
				 * Single String property setter
				 */
				public void setImageType(String imageType) {
					
					updates.put(prefix + "imageType", imageType);
				}
				
				/*
				 * List of Generic Object Map property setter
				 */
				public void setAdditionalDetails(List<MapEntry> list) {
					MapEntry[] mapEntryList = null;
		    		// For a null or empty list mapEntryList stays null, and that null is still put
		    		// under the key.
		    		if( list != null && list.size() != 0){
		    		
		    			// Elements are copied in iteration order, so a three-entry list fills
		    			// indices 0 to 2.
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
				
					// Shares its key with the list overload, so whichever setter runs last decides
					// the value.
					updates.put(prefix + "additionalDetails", mapEntry);
				}
				
	
	}
	
	/*
	 * ImageManagementAssetBase UpdateUtil
	 */
	public static class ImageManagementAssetBaseUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		public ImageManagementAssetBaseUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
	
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
	
				/*
				 * Single String property setter
				 */
				public void setStatus(String status) {
					
					updates.put(prefix + "status", status);
				}
				
				/*
				 * Single String property setter
				 */
				public void setCloneType(String cloneType) {
					
					updates.put(prefix + "cloneType", cloneType);
				}
				
				/*
				 * Single String property setter
				 */
				public void setImageType(String imageType) {
					
					updates.put(prefix + "imageType", imageType);
				}
				
				/*
				 * List of Generic Object Map property setter
				 */
				public void setAdditionalDetails(List<MapEntry> list) {
					MapEntry[] mapEntryList = null;
		    		if( list != null && list.size() != 0){
		    		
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
				
					updates.put(prefix + "additionalDetails", mapEntry);
				}
				
	
	}
	
	/*
	 * ImageManagementAssetInfo UpdateUtil
	 */
	public static class ImageManagementAssetInfoUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		public ImageManagementAssetInfoUpdateUtil() {
			this(null, null);
		}
	
		public ImageManagementAssetInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
	
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
		/**
		 * Includes entries written through the base helper, because both helpers write to one map.
		 */
		public MapEntry[] getUpdateMap() {
			return UpdateUtil.getUpdates(updates);
		}
	
		private ImageManagementAssetBaseUpdateUtil baseUpdateUtil = null;
	
		public ImageManagementAssetBaseUpdateUtil getBaseUpdateUtil() {
			if (baseUpdateUtil == null) {
				// Built once and then reused; with prefix "" its setStatus writes key
				// "base.status", and with prefix "a." it writes "a.base.status".
				baseUpdateUtil = new ImageManagementAssetBaseUpdateUtil(prefix + "base.", updates);
			}
			return baseUpdateUtil;
		}
	
				/*
				 * Complex ImageManagementAssetBase type property setter
				 */
				public void setBase(ImageManagementAsset.ImageManagementAssetBase imageManagementAssetBase) {
					
					// The whole object goes under "base", a different key from the dotted "base.*"
					// keys, so both forms can sit in the map together.
					updates.put(prefix + "base", imageManagementAssetBase);
				}
	
	}
}
