/*
 * Wraps one session, with the desktop and desktop pool it belongs to, as string, date and boolean
 * properties for an admin UI listing. Most getters read straight from the session, so the session
 * must be non-null, while the desktop and pool may be null. The pool DN prefers the desktop's id
 * and falls back to the session's value. Source code, folder id and the VC/SVI test come from the
 * pool. The IP address is resolved by a DNS lookup each time it is read. Nothing is cached, so
 * each call reflects the wrapped objects' current values.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.admin.ui.SecuritySettingsBean;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class ActiveSessionWrapper {


	   private Session session = null;
	   private Desktop desktop = null;
	   private DesktopPool desktopPool = null;
	   private static Logger logger = Logger.getLogger(SecuritySettingsBean.class);

	   public ActiveSessionWrapper(Session session,
				Desktop desktop, DesktopPool desktopPool) {
			   this.session = session;
			   this.desktop = desktop;
			   this.desktopPool = desktopPool;
	   }	   

	   
	   /**
	    * Maps the session's connection-state enum to a localized label; any state other than
	    * DISCONNECTED or CONNECTED leaves the empty string.
	    */
	   public String getConnectionState(){
		   String connectionStr = "";
		   switch( session.getConnectionState() ){
		   case DISCONNECTED:
			   connectionStr = Util.getString("Disconnected");
			   break;
		   case CONNECTED:
			   connectionStr = Util.getString("Connected");
			   break;
		   }
		   return connectionStr;
	   }
	   public void setConnectionState(String connectionStr){
	   }
	   
	   public String getDesktopPoolDN(){
		   String desktopPoolDN;
		   // if desktop is unavailable fall back to session setting.
		   desktopPoolDN = (desktop == null) ? session.getDesktopPoolDN(): desktop.getId();
		   // A value that Util.isEmpty rejects is normalised to "", so the UI never receives null
		   // here.
		   return (!Util.isEmpty(desktopPoolDN)) ? desktopPoolDN : "";
	   }
	   public void setDesktopPoolDN(String desktopPoolDN){
	   }

	   public String getDuration(){
		   // The raw session duration is passed through Util.getLocalizedDuration, so the text
		   // depends on the UI locale.
		   return Util.getLocalizedDuration(session.getDuration());
	   }
	   public void setDuration(String duration){
	   }
	   
	   public List getGroupSidsList(){
		   return session.getGroupSidsList();
	   }

	   public String getGuestCN(){
		   return session.getGuestCN();
	   }

	   public String getId(){
		   return session.getId();
	   }
	   public void setId(String id){
	   }
	   
	   public String getProtocol(){
		   // The protocol value is used as a key into the localized string table rather than shown
		   // as is.
		   return Util.getString(session.getProtocol());
	   }
	   public void setProtocol(String protocol){
	   }

	   public Date getStartTime(){
		   return session.getStartTime();
	   }
	   public void setStartTime(Date startTime){
	   }
	   
	   public String getLastSessionDuration(){
		   return Util.getLocalizedDuration(session.getLastSessionDuration());
	   }
	   public void setLastSessionDuration(String lastSessionDuration){
	   }
	   
	   public String getUsername(){
		   return session.getUsername();
	   }
	   public void setUsername(String username){
	   }

	   public String getVmDNS(){
		   return session.getVmDNS();
	   }
	   public void setVmDNS(String vmDNS){
	   }
	   
	   public String getIpAddress(){
		   String ipAddr = null;
		   
		   String vmDNS = session.getVmDNS();
		   
		   if(vmDNS != null){
			   
			   try {
				   InetAddress inetAddr = InetAddress.getByName(vmDNS);
				   ipAddr = inetAddr.getHostAddress();
			   } catch (UnknownHostException e) {
				   logger.error("Unable to get ip address for host " + session.getVmDNS());
			   }		   
		   }
		   return ipAddr;
	   }
	   public void setIpAddress(String ipAddr){
	   }
	   
	   /**
	    * Maps the pool's desktop source to a short code: Unmanaged gives "pm", VC "vc", SVI "svi"
	    * and TerminalService "wts". With no pool, or any other source, the result is "".
	    */
	   public String getSource(){
		   String source = "";
		   if(desktopPool != null) {
			   switch (desktopPool.getDesktopSource()) {
			   case Unmanaged:
				   source = "pm";
				   break;
			   case VC:
				   source = "vc";
				   break;
			   case SVI:
				   source = "svi";
				   break;
			   case TerminalService:
				   source = "wts";
				   break;
			   }
		   }
		   return source;
	   }
	   
	   public Session getSession() {
		      return session;
	   }
	   public DesktopPool getPool() {
		      return desktopPool;
	   }

		/**
		 * Returns "" when there is no pool, and "--" when the pool's admin folder DN cannot be
		 * parsed (NamingException).
		 */
		public String getFolderId(){
			String folderId = "";
			try {
				if (desktopPool != null) {
					folderId = Util.getFolderIdFromDN(desktopPool.getAdminFolderDN());
				}
			} catch (NamingException e) {
				folderId = "--";
			}
			return folderId;
		}
		public void setFolderId(String folderId){
		}
		
		public String getConnectionID() {
			return session.getConnectionId();
		}
		public void setConnectionID(String connectionID) {
		}
		
		public String getSecurityServerName() {
			return session.getSecurityServerName();
		}
		public void setSecurityServerName(String securityServerName) {
		}

		public String getUserSid() {
			return session.getUserSid();
		}
		public void setUserSid(String userSid) {
		}

		// indicates whether the session connection is to a vc or svi desktop
		public boolean isVcOrSviPool(){
			DesktopPool.DesktopSource desktopSource;
			// The source is assigned inside the condition, so a null pool or a null source both
			// fall through to false.
			if(desktopPool!= null && (desktopSource = desktopPool.getDesktopSource()) != null) {
				if(desktopSource.equals(DesktopPool.DesktopSource.VC) || desktopSource.equals(DesktopPool.DesktopSource.SVI)) {
					return true;
				}
			}
			return false;
		}
		public void setVcOrSviPool(boolean vcOrSviPool){
		}
		
		public String getLocationId() {
			return session.getLocationId();
		}
		public void setLocationId(String locationId) {
		}
		
		/**
		 * Returns the user SID again, just as getDisplayName returns the username; both property
		 * names read the same session fields.
		 */
		public String getObjectSid() {
			return session.getUserSid();
		}
		public void setObjectSid(String objectSid) {
		}
		
		public String getDisplayName() {
			return session.getUsername();
		}
		public void setDisplayName(String displayName)
		{
		}
}
