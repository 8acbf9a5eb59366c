/*
 * Mutable record of one installed application: its id, display name, executable path, publisher,
 * version, an extension map, icon ids and other file types. The collection fields start as the
 * immutable empty instances from Collections, so their getters return non-null values until a
 * setter stores null. Adding to those defaults fails with UnsupportedOperationException; callers
 * must replace them through the setters.
 */
package com.vmware.vdi.commonobjects;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This class maintains an internal record of installed applications.
 *
 */

public class InstalledApplication 
{

	private String appId = null;
	private String displayName = null;
	private String executablePath = null;
	/**
	 * The setter stores the given map reference, and getExtensions returns that same map.
	 */
	private Map<String, String> extensions = Collections.emptyMap();
	private List<String> iconIds = Collections.emptyList();
	private List<OtherFileType> otherFileTypes = Collections.emptyList();
	private String publisher = null;
	private String version = null;
	
	public String getAppId() 
	{
		return appId;
	}

	public String getDisplayName() 
	{
		return displayName;
	}

	public String getExecutablePath() 
	{
		return executablePath;
	}

	public Map<String, String> getExtensions() 
	{
		return extensions;
	}

	public List<String> getIconIds() 
	{
		return iconIds;
	}	

	public List<OtherFileType> getOtherFileTypes() 
	{
		return otherFileTypes;
	}
	
	public String getPublisher() 
	{
		return publisher;
	}

	public String getVersion() 
	{
		return version;
	}

	public void setAppId(String appId) 
	{
		this.appId = appId;
	}

	public void setDisplayName(String displayName) 
	{
		this.displayName = displayName;
	}

	public void setExecutablePath(String executablePath) 
	{
		this.executablePath = executablePath;
	}

	public void setExtensions(Map<String, String> extensions) 
	{
		this.extensions = extensions;
	}

	public void setIconIds(List<String> iconIds) 
	{
		this.iconIds = iconIds;
	}
	
	public void setOtherFileTypes(List<OtherFileType> otherFileTypes) 
	{
		this.otherFileTypes = otherFileTypes;
	}

	public void setPublisher(String publisher) 
	{
		this.publisher = publisher;
	}

	public void setVersion(String version) 
	{
		this.version = version;
	} 	

	@Override
	public String toString() 
	{
		// Shows only the executable path, which prints as "null" when unset.
		return "InstalledApplication[" + executablePath + "]";
	}

}
