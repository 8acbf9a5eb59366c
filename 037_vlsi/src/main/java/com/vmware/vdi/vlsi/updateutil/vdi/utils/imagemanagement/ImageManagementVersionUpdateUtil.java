/*
 * Records property changes for image management versions in a string-keyed map, keying each value
 * by a prefix plus a property name. ImageManagementVersionInfoUpdateUtil owns or adopts the map,
 * lazily provides a base helper sharing that map under "base.", and exports the entries through
 * UpdateUtil.getUpdates.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementVersion;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageManagementVersionUpdateUtil {

	/*
	 * ImageManagementVersionBase UpdateUtil
	 */
	public static class ImageManagementVersionBaseUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		public ImageManagementVersionBaseUpdateUtil(String prefix, Map<String, Object> updates) {
			// Null becomes "", so keys are then just property names.
			this.prefix = prefix == null ? "" : prefix;
	
			// A null argument gives a new map that no method of this class returns.
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
	
				/*
				 * Single String property setter
				 */
				public void setName(String name) {
					
					updates.put(prefix + "name", name);
				}
				
				/*
				 * Single String property setter
				 */
				public void setDescription(String description) {
					
					updates.put(prefix + "description", description);
				}
				
				/*
				 * Single String property setter
				 */
				public void setStatus(String status) {
					
					updates.put(prefix + "status", status);
				}
				
				/*
				 * List of Generic Object Map property setter
				 */
				public void setAdditionalDetails(List<MapEntry> list) {
					MapEntry[] mapEntryList = null;
		    		// Null or empty input stores null under "additionalDetails" instead of
		    		// omitting the key.
		    		if( list != null && list.size() != 0){
		    		
		    			// Copies the list in iteration order into an array of the same length.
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
				
					// Shares the key with the list overload; the later call's value remains.
					updates.put(prefix + "additionalDetails", mapEntry);
				}
				
	
	}
	
	/*
	 * ImageManagementVersionInfo UpdateUtil
	 */
	public static class ImageManagementVersionInfoUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		public ImageManagementVersionInfoUpdateUtil() {
			this(null, null);
		}
	
		public ImageManagementVersionInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
	
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
		public MapEntry[] getUpdateMap() {
			// Includes values set through the base helper, since both write to one map.
			return UpdateUtil.getUpdates(updates);
		}
	
		private ImageManagementVersionBaseUpdateUtil baseUpdateUtil = null;
	
		public ImageManagementVersionBaseUpdateUtil getBaseUpdateUtil() {
			if (baseUpdateUtil == null) {
				// With the default constructor, getBaseUpdateUtil().setDescription("d") records
				// key "base.description".
				baseUpdateUtil = new ImageManagementVersionBaseUpdateUtil(prefix + "base.", updates);
			}
			return baseUpdateUtil;
		}
	
				/*
				 * Complex ImageManagementVersionBase type property setter
				 */
				public void setBase(ImageManagementVersion.ImageManagementVersionBase imageManagementVersionBase) {
					
					// The key "base" is separate from the "base."-prefixed keys, so both can be
					// present.
					updates.put(prefix + "base", imageManagementVersionBase);
				}
	
	}
}
