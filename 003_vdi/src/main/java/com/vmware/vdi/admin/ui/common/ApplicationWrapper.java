/*
 * Serializable view model of a ThinApp application for the admin UI. The no-argument constructor
 * leaves every field at its default ("", 0, an empty list or a new StatusData) to be filled
 * through setters. The other constructor copies the application's fields and stores a JSON form of
 * the application in backingApp. It also pulls runtime statistics and the icon path, resolves the
 * repository so the MSI path becomes relative to it, and reads the MSI filename from the dynamic
 * settings. Failures in the stats and repository lookups are swallowed and leave those fields at
 * their defaults. setInvalid(true) is the only setter that also changes another field.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.MsiPackage;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationSource;
import com.vmware.vdi.admin.be.ApplicationManager;
import com.vmware.vdi.admin.be.ApplicationManager.ApplicationRuntimeStats;
import com.vmware.vdi.admin.ui.bean.ThinAppBean;

import flexjson.JSONSerializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplicationWrapper implements Serializable {
   
   
   /**
    * Per-entry-point row holding the entry point name, its highest active count and its current
    * active count; the owner argument is not stored.
    */
   public static class Entrypoint {
      public String entrypoint;
      public int highactive;
      public int active;
      
      public Entrypoint( ApplicationWrapper owner, String string, int optcount, int i ) {
         this.entrypoint = string;
         this.highactive = optcount;
         this.active = i;
      }
   }
   
   private String iconLocation = "";
   private String vendor = "";
   private String displayName = "";
   private String scanStatus = "";
   private String path =  "";
   private int fullCount = 0;
   private int streamCount = 0;
   private int numlicensed = 0;
   private int numinstalled = 0;
   private int highactive = 0;
   private int active = 0;
   private String id = "";
   private String msifile = "";
   private String description = "";
   private String notes = "";
   private String installation = "";
   private String presentationType = "";     // either full or stream.
   private String installationType = "";     // cloned from presentation type.
   private String repository = "";
   private String repositoryDisplayName = "";
   private String inventoryName = "";
   private StatusData status = new StatusData();
   private List entryPoints = new ArrayList();
   private boolean known = false;
   private boolean invalid = false;
   private String backingApp;
   
   public ApplicationWrapper( ){}
   
	/**
	 * The manager and context are fetched once and used by both lookup blocks below. path is set
	 * before the repository block because that block trims it.
	 */
	public ApplicationWrapper( ThinAppApplication application ) {
         
		ApplicationManager appManager = ApplicationManager.Factory.getInstance();
		VDIContext          context   = Util.getVDIContext( );
      
		HashMap              dynSettings = application.getDynamicSettings();
		this.id = application.getId();
		this.displayName = application.getDisplayName();
		this.notes = application.getNotes();
		this.inventoryName = application.getInventoryName();
		this.vendor = application.getVendorName();
		
		this.path = application.getSavedMSIPath(Util.getVDIContext());
		
		MsiPackage msi = application.getMsiPackage();
		this.description  = application.getDescription();
		this.installation = application.getInstallDir();
		this.presentationType = application.getPresentationType();
		// Copied once here; a later setPresentationType does not update installationType.
		this.installationType = this.presentationType;
		
		// Use flexjson serializer so that we can discard some unwanted fields.
		String[] exclusions = { "entitled" };
		// The listed properties are added to the serialized output explicitly, and "entitled" is
		// dropped from it.
		String[] inclusions = { "dynamicSettings", "msiDNs", "userSids", "serverDNs", "streamingServerDNs" };
		this.backingApp = new JSONSerializer().exclude(exclusions).include(inclusions).serialize(application);
		
		// A single try block covers both the stats and the icon. If the stats call throws, every
		// count stays 0, entryPoints stays empty and the icon lookup is skipped, leaving
		// iconLocation "". Null stats skip only the counts.
		try {
			ApplicationRuntimeStats stats = appManager.getApplicationRuntimeStats( context, this.id );
			if( stats != null ) {
				this.active = stats.getCurrentActive();
				this.numinstalled = stats.getInstalledCount();
				this.numlicensed = stats.getLicensed();
				this.highactive = stats.getHighestActive();
				this.entryPoints = stats.getEntryPointStats();
				this.fullCount = stats.getFullEntitlements();
				this.streamCount = stats.getStreamingEntitlements();
			}
			this.iconLocation = ThinAppBean.getIconPath(application.getIconFileName());
		}
		catch( Exception e ) {}
      
		// The repository path's length is stripped from the front of the saved MSI path. For
		// example, "\\srv\share\apps\a.msi" with the repository "\\srv\share" becomes
		// "\apps\a.msi". If substring throws, the catch leaves path unchanged while
		// repositoryDisplayName is already set.
		if ( msi != null ) {
         this.repository = msi.getPrimaryContainer();
         try
         {
        	 ThinAppApplicationSource resource = appManager.getRepositoryById( context, this.repository );
        	 if ( resource != null ) {
        		 this.repositoryDisplayName = resource.getPath();        		 
        		 this.path = this.path.substring(this.repositoryDisplayName.length());
        	 }
        }
        catch( Exception e ) { }		
		}

      
		// With no dynamic settings msifile stays "". If the map has no MSIFilename entry, msifile
		// becomes null.
		if ( dynSettings != null ) this.msifile = (String)dynSettings.get( "MSIFilename" );
	}
	
	/**
	 * getCn/getId, and getAppname/getDisplayName, are pairs of aliases over the same field, so
	 * setting one changes both.
	 */
	public String getCn() { return this.id; }
	public void setCn( String id ) {  this.id = id; }
	
	public String getId() { return this.id; }
	public void setId( String id ) {  this.id = id; }

	public String getVendor() { return vendor; }
	public void setVendor( String vendor ) { this.vendor = vendor; }
	
	public String getAppname() { return this.displayName; }
	public void setAppname( String name ) { this.displayName = name; }
	
	public String getDisplayName() { return this.displayName; }
	public void setDisplayName( String name ) { this.displayName = name; }
	
	public int getNumlicensed() { return this.numlicensed; }
	public void setNumlicensed( int numlicensed ) { this.numlicensed = numlicensed; }


	public int getNuminstalled() { return this.numinstalled; }
	public void setNuminstalled( int numinstalled ) { this.numinstalled = numinstalled; }
	
	public int getHighactive() { return this.highactive; }
	public void setHighactive( int highactive ) { this.highactive = highactive; }
	public int getActive() { return this.active; }
	public void setActive( int active ) {this.active = active; }
	
	public String getPath() { return this.path; }
	public void setPath( String path ) { this.path = path; }
	
	public String getMsifile() { return this.msifile; }
	public void setMsifile( String msifile ) { this.msifile = msifile; }
	
	public String getIconLocation() { return this.iconLocation; }
	public void setIconLocation( String loc ) { this.iconLocation = loc; }
	
	public String getDescription() { return this.description; }
	public void setDescription( String description ) { this.description = description; }

	public String getInstallation() { return this.installation; }
	public void setInstallation( String installation ) { this.installation = installation; }

	public String getPresentationType() { return this.presentationType; }
	public void setPresentationType(String type ) { this.presentationType = type; }

	public String getRepository() { return this.repository; }
	public void setRepository( String key ) { this.repository = key; }
	
	public String getRepositoryDisplayName() { return this.repositoryDisplayName; }
	public void setRepositoryDisplayName( String name ) { this.repositoryDisplayName = name; }

	public String getInventoryName() { return this.inventoryName; }
	public void setInventoryName(String name) { this.inventoryName = name; }

	public List getEntryPoints() { return this.entryPoints; }
	
	public boolean isKnown() { return known; }
	public void setKnown( boolean value ) { this.known = value; }
	
	public boolean isInvalid() { return invalid; }
	/**
	 * true replaces displayName with the localized invalid-application message; false leaves the
	 * name as it is.
	 */
	public void setInvalid( boolean value ) { 
		this.invalid = value; 
		if (value) {
			this.displayName = Util.getString("ErrorInvalidApplication");
		}
	}

	public String getBackingApp() { return backingApp; }
	public void setBackingApp(String backingApp) { this.backingApp = backingApp; }
	
	public void setEntryPoints( List list ) { this.entryPoints = list; }
	
	public String getNotes() {return this.notes; }
	public void setNotes( String notes ) { this.notes = notes; }
	
	public String getInstallationType() {return this.installationType; }
	public void setInstallationType( String type ) { this.installationType = type; }

	public StatusData getStatus() { return this.status; }
	public void setStatus( StatusData status ) { this.status = status; }

	public int getFullCount() {return this.fullCount; }
	public void setFullCount( int count ) { this.fullCount = count; }

	public int getStreamCount() {return this.streamCount; }
	public void setStreamCount( int count ) { this.streamCount = count; }
	
	public void setScanStatus( String status) { this.scanStatus = status; }
	public String getScanStatus() { return this.scanStatus; }
}
