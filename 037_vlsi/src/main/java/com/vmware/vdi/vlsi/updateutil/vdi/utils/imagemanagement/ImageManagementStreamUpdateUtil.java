/*
 * Collects property updates for image management streams and stream queries into a shared
 * string-keyed map, building each key from a prefix and a property name.
 * ImageManagementStreamInfoUpdateUtil is the entry point: it creates or adopts the map, lazily
 * provides a base helper bound to the same map under "base.", and exports the collected entries as
 * a MapEntry array via UpdateUtil.getUpdates. The query spec helper writes its filter fields the
 * same way but has no export of its own.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.utils.imagemanagement;

import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.utils.imagemanagement.ImageManagementStream;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageManagementStreamUpdateUtil {

	/*
	 * ImageManagementStreamBase UpdateUtil
	 */
	public static class ImageManagementStreamBaseUpdateUtil {
	
		/**
		 * An empty string when null is given, so keys then carry no leading path.
		 */
		private String prefix;
		/**
		 * With a null argument this is a fresh map that only this helper sees.
		 */
		private Map<String, Object> updates;
	
		public ImageManagementStreamBaseUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
	
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
	
				/*
				 * Single String property setter
				 */
				public void setName(String name) {
					
					// Puts the value as given, null included, replacing any earlier value for
					// "name" under the same prefix.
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
				public void setOperatingSystem(String operatingSystem) {
					
					updates.put(prefix + "operatingSystem", operatingSystem);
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
				public void setSource(String source) {
					
					updates.put(prefix + "source", source);
				}
				
				/*
				 * Single String property setter
				 */
				public void setPublisher(String publisher) {
					
					updates.put(prefix + "publisher", publisher);
				}
				
				/*
				 * List of Generic Object Map property setter
				 */
				public void setAdditionalDetails(List<MapEntry> list) {
					MapEntry[] mapEntryList = null;
		    		// A null and an empty list are treated alike: both store null under the key
		    		// instead of leaving it out.
		    		if( list != null && list.size() != 0){
		    		
		    			// The array length equals the list size, and each element is cast to
		    			// MapEntry while copying.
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
				
					// Stored directly under the same key the list overload uses, so the later call
					// wins.
					updates.put(prefix + "additionalDetails", mapEntry);
				}
				
	
	}
	
	/*
	 * ImageManagementStreamInfo UpdateUtil
	 */
	public static class ImageManagementStreamInfoUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		public ImageManagementStreamInfoUpdateUtil() {
			this(null, null);
		}
	
		public ImageManagementStreamInfoUpdateUtil(String prefix, Map<String, Object> updates) {
			this.prefix = prefix == null ? "" : prefix;
	
			this.updates = updates == null ? new HashMap<String, Object>() : updates;
		}
	
		public MapEntry[] getUpdateMap() {
			// Reads the map shared with the base helper, so base fields set earlier are part of
			// the result.
			return UpdateUtil.getUpdates(updates);
		}
	
		private ImageManagementStreamBaseUpdateUtil baseUpdateUtil = null;
	
		public ImageManagementStreamBaseUpdateUtil getBaseUpdateUtil() {
			if (baseUpdateUtil == null) {
				// Appends "base." to this helper's prefix; with the default constructor,
				// getBaseUpdateUtil().setName("n") records key "base.name".
				baseUpdateUtil = new ImageManagementStreamBaseUpdateUtil(prefix + "base.", updates);
			}
			return baseUpdateUtil;
		}
	
				/*
				 * Complex ImageManagementStreamBase type property setter
				 */
				public void setBase(ImageManagementStream.ImageManagementStreamBase imageManagementStreamBase) {
					
					// Uses the plain key "base", separate from the "base.name"-style keys written
					// by the base helper.
					updates.put(prefix + "base", imageManagementStreamBase);
				}
	
	}
	
	/*
	 * ImageManagementStreamQuerySpec UpdateUtil
	 */
	public static class ImageManagementStreamQuerySpecUpdateUtil {
	
		private String prefix;
		private Map<String, Object> updates;
	
		/**
		 * Without a non-null map the filters set here are kept in a map no method exposes.
		 */
		public ImageManagementStreamQuerySpecUpdateUtil(String prefix, Map<String, Object> updates) {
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
				 * Single VirtualCenterId object property setter
				*/
				public void setVirtualCenter(VirtualCenterId virtualCenter) {

					// The id object is stored unchanged under "virtualCenter" after the prefix.
					updates.put(prefix + "virtualCenter", virtualCenter);
				}
		
	
	}
	
}
