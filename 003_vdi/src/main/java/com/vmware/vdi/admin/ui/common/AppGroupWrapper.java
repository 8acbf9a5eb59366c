/*
 * Serializable snapshot of a ThinApp application group for the UI. The constructor copies the
 * group's own fields, then looks up each member application through ApplicationManager. From those
 * lookups it builds a comma-separated list of display names and decides the group's presentation
 * type. The type is STREAM unless an application examined before any failure is FULL. Any
 * exception during the lookups is swallowed. applicationList then stays null or unset, and
 * presentationType keeps whatever it had reached.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplication.INSTALL_TYPE;
import com.vmware.vdi.adamwrapper.objects.ThinAppApplicationGroup;
import com.vmware.vdi.admin.be.ApplicationManager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class AppGroupWrapper implements Serializable {

   private String id;
   private String description;
   private boolean disabled;
   private String displayName;
   private List   appDNs;
   private List   userSids;
   private String applicationList;
   private String presentationType;

   public AppGroupWrapper( ThinAppApplicationGroup group ) {
      this.id = group.getId();
      this.appDNs = group.getAppDNs();
      this.description  = group.getDescription();
      this.disabled = group.isDisabled();
      this.displayName = group.getDisplayName();
      this.userSids = group.getUserSids();
      
      // Default presentation type to stream since this is the lower of the two presentation types. Search application group if any of the underlying applications is setup as full.
      presentationType = INSTALL_TYPE.STREAM.toString();

      try {
         ApplicationManager appManager = ApplicationManager.Factory.getInstance();
         VDIContext          context   = Util.getVDIContext( );

         // With no context or manager, the constructor stops here: applicationList stays null and
         // the presentation type stays STREAM.
         if( context == null || appManager == null )
            return;

         StringBuffer buffer = new StringBuffer();
         // A null appDNs list throws inside the try block and is swallowed by the catch, with the
         // same result as the early return.
         for( Iterator iterator = appDNs.iterator(); iterator.hasNext(); ) {
            String           id          = (String)iterator.next();
            ThinAppApplication         application = appManager.getApplicationByDN( context, id );         
            // Each name is followed by ", ". Apps named A and B build "A, B, ", which is cut back
            // to "A, B" at the last separator.
            buffer.append( application.getDisplayName() + ", " );
            
            // The comparison ignores case, and one FULL application is enough to mark the whole
            // group FULL.
            if(INSTALL_TYPE.FULL.toString().equalsIgnoreCase(application.getPresentationType())) {
               presentationType = INSTALL_TYPE.FULL.toString();
            }
         }
         if ( buffer.length() > 0 ) this.applicationList = buffer.toString().substring( 0, buffer.lastIndexOf( ", " ) );
      }
      catch ( Exception e ) {
         /* Do nothing */
      }      
   }

   public String getId() {
      return this.id;
   }
   public void setId( String id ) {
      this.id = id;
   }

   public String getDescription() {
      return this.description;
   }


   public boolean isDisabled() {
      return this.disabled;
   }

   public List getAppDNs() {
      return this.appDNs;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public void setDisplayName( String name ) {
      this.displayName = name;
   }

   public List getUserSids() {
      return this.userSids;
   }


   public String getApplicationList() {
	  return this.applicationList;
   }

   public void setApplicationList( String list ) {
	  this.applicationList = list;
   }
   
   public String getPresentationType() {
      return this.presentationType;
   }
   
   public void setPresentationType(String presentationType) {
   }   

}
