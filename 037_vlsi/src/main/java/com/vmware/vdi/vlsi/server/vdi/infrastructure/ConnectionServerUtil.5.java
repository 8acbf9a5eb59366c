package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.GSSAPIAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.GSSAPIData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer.SAMLData;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.ConnectionServerConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ConnectionServerUtil {

   /**
    * Maps named members of SAMLData to and from store attributes, applies typed updates, checks
    * query values and reports differences. Nested WorkspaceOne members are passed on to
    * WorkspaceOneDataUtil.
    */
   public class SAMLDataUtil
      implements
         ServerUtil<ConnectionServer.SAMLData>
   {
      private final String prefix;
      private final String cNameSamlSupport;
      private final String cNameSamlAuthenticator;
      private final String cNameSamlAuthenticators;
      private final String cNameWorkspaceOneData;
      private final WorkspaceOneDataUtil workspaceOneDataUtil;
      public SAMLDataUtil()
      {
         this( null );
      }
      /**
       * With a prefix such as "saml", member names become "saml.samlSupport" and so on. The nested
       * helper's prefix then becomes "saml.workspaceOneData.".
       */
      public SAMLDataUtil( String cNamePrefix)
      {
         if ( cNamePrefix == null )
         {
            prefix = "";
         }
         else
         {
            prefix = cNamePrefix + ".";
         }
         cNameSamlSupport = this.prefix + "samlSupport";
         cNameSamlAuthenticator = this.prefix + "samlAuthenticator";
         cNameSamlAuthenticators = this.prefix + "samlAuthenticators";
         cNameWorkspaceOneData = this.prefix + "workspaceOneData";
         workspaceOneDataUtil = new WorkspaceOneDataUtil( cNameWorkspaceOneData);
      }

      public String getPrefix()
      {
         return prefix;
      }
      public Set<SAMLAuthenticatorId> getSamlAuthenticators( ConnectionServer.SAMLData data ) {

    	  

    	  
    	  Set<SAMLAuthenticatorId> samlAuthenticatorIds = new HashSet<SAMLAuthenticatorId>();
    	  if(data.samlAuthenticators == null)
    	  {
    		  return samlAuthenticatorIds;
    	  }
    	  	 for (SAMLAuthenticatorId samlAuth : data.samlAuthenticators) {
    		  samlAuthenticatorIds.add(samlAuth); 
	     }
         	 
         return samlAuthenticatorIds;
      }
      public void setSamlSupport( ConnectionServer.SAMLData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument( cNameSamlSupport, "A null value is invalid." );
         }
         if ( value instanceof java.lang.String )
         {
            data.samlSupport = (java.lang.String) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameSamlSupport, java.lang.String.class, "Invalid argument type for this member.");
         }
      }
      /**
       * Kept for the single-authenticator modes ENABLED and REQUIRED, which validate still checks.
       */
      @Deprecated
      public void setSamlAuthenticator( ConnectionServer.SAMLData data, Object value )
      {
         if ( value == null )
         {
            data.samlAuthenticator = null;
         }
         else if ( value instanceof SAMLAuthenticatorId )
         {
            data.samlAuthenticator = (SAMLAuthenticatorId) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameSamlAuthenticator, SAMLAuthenticatorId.class, "Invalid argument type for this member.");
         }
      }
      public void setSamlAuthenticators( ConnectionServer.SAMLData data, Object value )
      {
         if ( value == null )
         {
            data.samlAuthenticators = null;
         }
         else if (value instanceof Set) {
        	 				// The cast is unchecked. A Set holding other element types is accepted
        	 				// here and only fails later when an element is read as
        	 				// SAMLAuthenticatorId.
        	 				setSamlAuthenticators(data, (Set<SAMLAuthenticatorId>) value);
            

         }
         else if ( value instanceof SAMLAuthenticatorId[])
         {
            data.samlAuthenticators = (SAMLAuthenticatorId[]) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameSamlAuthenticators, SAMLAuthenticatorId[].class, "Invalid argument type for this member.");
         }
      }
      public void setWorkspaceOneData( ConnectionServer.SAMLData data, Object value )
      {
         if ( value == null )
         {
            data.workspaceOneData = null;
         }
         else if ( value instanceof ConnectionServer.WorkspaceOneData)
         {
            data.workspaceOneData = (ConnectionServer.WorkspaceOneData) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameWorkspaceOneData, ConnectionServer.WorkspaceOneData.class, "Invalid argument type for this member.");
         }
      }
      public void setSamlAuthenticators( ConnectionServer.SAMLData data, Set<SAMLAuthenticatorId> samlAuthenticatorIdSet ) {
    	  
    	  // An empty set is stored as null, not as a zero-length array. Callers reading it back
    	  // see no array at all, and validate treats it as missing.
    	  if(samlAuthenticatorIdSet == null || samlAuthenticatorIdSet.isEmpty()) {
    		  data.samlAuthenticators = null;
    	  } else {
    		  // The array is sized from the set and filled in the set's iteration order, so
    		  // element order follows the set, not insertion by the caller.
    		  data.samlAuthenticators = new SAMLAuthenticatorId[samlAuthenticatorIdSet.size()];
    		  int index = 0;
    		  for(SAMLAuthenticatorId samlAuthenticatorId : samlAuthenticatorIdSet) {
    			  data.samlAuthenticators[index] = samlAuthenticatorId;
    			  index++;
    		  }
    	  }
      }
      public void setMember( ConnectionServer.SAMLData data, String name, Object value, boolean isSet)
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameSamlSupport ) )
         {
            setSamlSupport( data, value );
         }
         else if ( name.equals( cNameSamlAuthenticator ) )
         {
            setSamlAuthenticator( data, value );
         }
         else if ( name.equals( cNameSamlAuthenticators ) )
         {
            setSamlAuthenticators( data, value );
         }
         else if ( name.equals( cNameWorkspaceOneData ) )
         {
            setWorkspaceOneData( data, value );
         }
         else if ( name.startsWith( workspaceOneDataUtil.getPrefix() ) )
         {
            if ( data.workspaceOneData == null )
            {
               data.workspaceOneData = new ConnectionServer.WorkspaceOneData();
            }
            workspaceOneDataUtil.setMember( data.workspaceOneData, name, value, isSet);
         }
         else if ( isSet )
         {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name.");
         }
      }
      /**
       * All members are applied before validate runs, so a map may change samlSupport and the
       * authenticators together. A failed validate leaves data already changed.
       */
      public void update( ConnectionServer.SAMLData data, Map<String, Object> memberValueMap )
      {
         for ( Map.Entry<String, Object> entry : memberValueMap.entrySet() )
         {
            setMember( data, entry.getKey(), entry.getValue(), true );
         }
         validate( data );
      }

      @Override
      public Class< ConnectionServer.SAMLData> getDataObjectClass()
      {
         return ConnectionServer.SAMLData.class;
      }
      @Override
      public  ConnectionServer.SAMLData create()
      {
         return new ConnectionServer.SAMLData();
      }
      @Override
      public void read( ConnectionServer.SAMLData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject poj)
      {
         Set<Map.Entry<String, Object>> entrySet = defn.entrySet(poj);
         for (Map.Entry<String, Object> iter : entrySet)
         {
            setMember( data, iter.getKey(), iter.getValue(), false);
         }
      }
      @Override
      public void write( ConnectionServer.SAMLData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject poj)
      {
         // Each member is written only if the entity definition declares it, so one helper serves
         // definitions that lack some attributes.
         if(null != defn.getAttrDefn( cNameSamlSupport) )
         {
            defn.setInPartialObject( poj, cNameSamlSupport, data.samlSupport );
         }
         if(null != defn.getAttrDefn( cNameSamlAuthenticator) )
         {
            defn.setInPartialObject( poj, cNameSamlAuthenticator, data.samlAuthenticator );
         }
         if(null != defn.getAttrDefn( cNameSamlAuthenticators) )
         {
            // Written as a Set rather than the array; a null array becomes an empty set, so the
            // store never receives null for this member.
            defn.setInPartialObject( poj, cNameSamlAuthenticators, getSamlAuthenticators(data) );
         }
         // Nested data is written only when present, so a null workspaceOneData leaves its stored
         // attributes untouched rather than clearing them.
         if ( data.workspaceOneData != null )
         {
            workspaceOneDataUtil.write( data.workspaceOneData, defn, poj );
         }
      }
      @Override
      public Object checkForQuery( String name, Object value )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameSamlSupport ) )
         {
            try
            {
               // A cast of null succeeds, so a null query value passes through unchanged for these
               // scalar members.
               return (java.lang.String) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, java.lang.String.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals( cNameSamlAuthenticator ) )
         {
            try
            {
               return (SAMLAuthenticatorId) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, SAMLAuthenticatorId.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals( cNameSamlAuthenticators ) )
         {
        	 // Query values arrive as arrays and are turned into a Set to match how this member is
        	 // stored. A null value gives an empty set, which matches stored nulls written by
        	 // write.
        	 Set<SAMLAuthenticatorId> samlAuthenticatorIds = new HashSet<SAMLAuthenticatorId>();
        	 if(value == null)
        	 {
        		 return samlAuthenticatorIds;
        	 }
        	 try
        		 {
        		  SAMLAuthenticatorId[] samlAuthenticatorIdArray = (SAMLAuthenticatorId[]) value;
        		  for (SAMLAuthenticatorId samlAuth : samlAuthenticatorIdArray) {
        			  samlAuthenticatorIds.add(samlAuth); 
        		  }
        		  	 
        		  return samlAuthenticatorIds;
        		 }
             catch ( ClassCastException e )
             {
                throw FaultUtil.createInvalidType( name, SAMLAuthenticatorId[].class, "Invalid argument type for this member.");
             }
         }
         else if ( name.equals( cNameWorkspaceOneData ) )
         {
            // Only leaf members can be queried. The nested object as a whole is rejected, while
            // its prefixed members fall through to the helper below.
            throw FaultUtil.createInvalidArgument( name, "Cannot query on complex member." );
         }
         else if ( name.startsWith( workspaceOneDataUtil.getPrefix() ) )
         {
            return workspaceOneDataUtil.checkForQuery( name, value );
         }
         else
         {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
         }
      }


      @Override
      public Class< ? > getClass( String name )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameSamlSupport ) )
         {
            return java.lang.String.class;
         }
         else if ( name.equals( cNameSamlAuthenticator ) )
         {
            return SAMLAuthenticatorId.class;
         }
         else if ( name.equals( cNameSamlAuthenticators ) )
         {
            return SAMLAuthenticatorId[].class;
         }
         else if ( name.equals( cNameWorkspaceOneData ) )
         {
            return ConnectionServer.WorkspaceOneData.class;
         }
         else if ( name.startsWith( workspaceOneDataUtil.getPrefix() ) )
         {
            return workspaceOneDataUtil.getClass( name );
         }
         throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
      }
      public void validate( ConnectionServer.SAMLData data ) {
    	  // Runs first, so samlSupport must be one of ConnectionServerConstants.SamlSupportOptions
    	  // before the authenticator rules below are checked.
    	  if(!ConnectionServerConstants.SamlSupportOptions.contains(data.samlSupport))  {
    		  throw FaultUtil.createInvalidArgument(cNameSamlSupport, "Invalid value for member");
    	  }
    	  
    	  // ENABLED and REQUIRED need the single samlAuthenticator set; any other support value
    	  // lets it stay null.
    	  if (!((data.samlAuthenticator != null) || 
    			  (!"ENABLED".equals(data.samlSupport) && 
    					  !"REQUIRED".equals(data.samlSupport))))  {
    		  throw FaultUtil.createInvalidArgument(cNameSamlAuthenticator, "A null value is invalid.");
    	  }
          //handle the multi authenticator
    	  if (!((data.samlAuthenticators != null) || 
    			  (!"MULTI_ENABLED".equals(data.samlSupport) && 
                          !"MULTI_REQUIRED".equals(data.samlSupport))))   {
    		  throw FaultUtil.createInvalidArgument(cNameSamlAuthenticators, "A null value is invalid.");
    	  }
    	  //handle WorkspaceOne config
    	  if ((data.workspaceOneData != null)) {
    		    this.workspaceOneDataUtil.validate(data.workspaceOneData);
    		  }

      }

      /**
       * samlAuthenticators is not compared here, so changes to the multi-authenticator list
       * produce no ChangeDescription. Nested WorkspaceOne changes come from its own helper.
       */
      @Override
      public List<ChangeDescription> diff(SAMLData oldData, SAMLData newData)
      {
         List<ChangeDescription> out = new ArrayList<ChangeDescription>();
         // A null old or new object counts as all members null, so creating or deleting data
         // reports every non-null member as modified.
         String oldSamlSupport = 	(oldData == null) ?  null : oldData.samlSupport ;
         String newSamlSupport = 	(newData == null) ?  null : newData.samlSupport ;
         if( !DiffUtil.equals( oldSamlSupport, newSamlSupport ) )
         {
            out.add( new ChangeDescription( cNameSamlSupport, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldSamlSupport ),
                     DiffUtil.objectToString( newSamlSupport ) ) );
         }
         SAMLAuthenticatorId oldSamlAuthenticator = 	(oldData == null) ?  null : oldData.samlAuthenticator ;
         SAMLAuthenticatorId newSamlAuthenticator = 	(newData == null) ?  null : newData.samlAuthenticator ;
         if( !DiffUtil.equals( oldSamlAuthenticator, newSamlAuthenticator ) )
         {
            out.add( new ChangeDescription( cNameSamlAuthenticator, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldSamlAuthenticator ),
                     DiffUtil.objectToString( newSamlAuthenticator ) ) );
         }
         ConnectionServer.WorkspaceOneData oldWorkspaceOneData =   (oldData== null) ?  null : oldData.workspaceOneData;
         ConnectionServer.WorkspaceOneData newWorkspaceOneData =   (newData == null) ?  null : newData.workspaceOneData;
         out.addAll(workspaceOneDataUtil.diff(oldWorkspaceOneData, newWorkspaceOneData));
         return out;
      }
   }

   /**
    * Same pattern for GSSAPIData. allowReceivingNTLM can be loaded from the store but not changed
    * through update.
    */
   public class GSSAPIDataUtil
      implements
         ServerUtil<ConnectionServer.GSSAPIData>
   {
      private final String prefix;
      private final String cNameGssAPIEnabled;
      private final String cNameAllowReceivingNTLM;
      private final String cNameGssAPIAuthenticator;
      /**
       * Exposed for callers; nothing in this class applies it when the member is absent.
       */
      public static final boolean DEFAULT_ALLOW_RECEIVING_NTLM = false;
      public GSSAPIDataUtil()
      {
         this( null );
      }
      public GSSAPIDataUtil( String cNamePrefix)
      {
         if ( cNamePrefix == null )
         {
            prefix = "";
         }
         else
         {
            prefix = cNamePrefix + ".";
         }
         cNameGssAPIEnabled = this.prefix + "gssAPIEnabled";
         cNameAllowReceivingNTLM = this.prefix + "allowReceivingNTLM";
         cNameGssAPIAuthenticator = this.prefix + "gssAPIAuthenticator";
      }

      public String getPrefix()
      {
         return prefix;
      }
      /**
       * A null value is refused because the Boolean is mandatory. The authenticator setter instead
       * allows null.
       */
      public void setGssAPIEnabled( ConnectionServer.GSSAPIData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument( cNameGssAPIEnabled, "A null value is invalid." );
         }
         if ( value instanceof java.lang.Boolean )
         {
            data.gssAPIEnabled = (java.lang.Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameGssAPIEnabled, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      public void setAllowReceivingNTLM( ConnectionServer.GSSAPIData data, Object value )
      {
         if ( value == null )
         {
            throw FaultUtil.createInvalidArgument( cNameAllowReceivingNTLM, "A null value is invalid." );
         }
         if ( value instanceof java.lang.Boolean )
         {
            data.allowReceivingNTLM = (java.lang.Boolean) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameAllowReceivingNTLM, java.lang.Boolean.class, "Invalid argument type for this member.");
         }
      }
      public void setGssAPIAuthenticator( ConnectionServer.GSSAPIData data, Object value )
      {
         if ( value == null )
         {
            data.gssAPIAuthenticator = null;
         }
         else if ( value instanceof GSSAPIAuthenticatorId )
         {
            data.gssAPIAuthenticator = (GSSAPIAuthenticatorId) value;
         }
         else
         {
            throw FaultUtil.createInvalidType( cNameGssAPIAuthenticator, GSSAPIAuthenticatorId.class, "Invalid argument type for this member.");
         }
      }
      public void setMember( ConnectionServer.GSSAPIData data, String name, Object value, boolean isSet)
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameGssAPIEnabled ) )
         {
            setGssAPIEnabled( data, value );
         }
         else if ( name.equals( cNameAllowReceivingNTLM ) )
         {
            // Read-only: rejected on update, but still accepted when loading from the store.
            if (isSet)
            {
               throw FaultUtil.createInvalidArgument( name, "Cannot update read-only member." );
            }
            setAllowReceivingNTLM( data, value );
         }
         else if ( name.equals( cNameGssAPIAuthenticator ) )
         {
            setGssAPIAuthenticator( data, value );
         }
         else if (isSet)
         {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name.");
         }
      }
      public void update( ConnectionServer.GSSAPIData data, Map<String, Object> memberValueMap )
      {
         for ( Map.Entry<String, Object> entry : memberValueMap.entrySet() )
         {
            setMember( data, entry.getKey(), entry.getValue(), true );
         }
         validate( data );
      }

      @Override
      public Class< ConnectionServer.GSSAPIData> getDataObjectClass()
      {
         return ConnectionServer.GSSAPIData.class;
      }
      @Override
      public  ConnectionServer.GSSAPIData create()
      {
         return new ConnectionServer.GSSAPIData();
      }
      @Override
      public void read( ConnectionServer.GSSAPIData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject poj)
      {
         Set<Map.Entry<String, Object>> entrySet = defn.entrySet(poj);
         for (Map.Entry<String, Object> iter : entrySet)
         {
            setMember( data, iter.getKey(), iter.getValue(), false);
         }
      }
      @Override
      public void write( ConnectionServer.GSSAPIData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject poj)
      {
         if(null != defn.getAttrDefn( cNameGssAPIEnabled) )
         {
            defn.setInPartialObject( poj, cNameGssAPIEnabled, data.gssAPIEnabled );
         }
         if(null != defn.getAttrDefn( cNameAllowReceivingNTLM) )
         {
            defn.setInPartialObject( poj, cNameAllowReceivingNTLM, data.allowReceivingNTLM );
         }
         if(null != defn.getAttrDefn( cNameGssAPIAuthenticator) )
         {
            defn.setInPartialObject( poj, cNameGssAPIAuthenticator, data.gssAPIAuthenticator );
         }
      }
      @Override
      public Object checkForQuery( String name, Object value )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameGssAPIEnabled ) )
         {
            try
            {
               // Casting to primitive boolean unboxes, so a null value throws NullPointerException
               // here instead of the ClassCastException caught below.
               return (boolean) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals( cNameAllowReceivingNTLM ) )
         {
            try
            {
               return (boolean) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }
         else if ( name.equals( cNameGssAPIAuthenticator ) )
         {
            try
            {
               return (GSSAPIAuthenticatorId) value;
            }
            catch ( ClassCastException e )
            {
               throw FaultUtil.createInvalidType( name, GSSAPIAuthenticatorId.class, "Invalid argument type for this member.");
            }
         }
         else
         {
            throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
         }
      }


      @Override
      public Class< ? > getClass( String name )
      {
         if ( name == null )
         {
            throw FaultUtil.createInvalidArgument( "null", "Invalid member name." );
         }
         if ( name.equals( cNameGssAPIEnabled ) )
         {
            return java.lang.Boolean.class;
         }
         else if ( name.equals( cNameAllowReceivingNTLM ) )
         {
            return java.lang.Boolean.class;
         }
         else if ( name.equals( cNameGssAPIAuthenticator ) )
         {
            return GSSAPIAuthenticatorId.class;
         }
         throw FaultUtil.createInvalidArgument( name, "Invalid member name." );
      }
      /**
       * No cross-member rules exist for GSSAPI data, so update accepts any combination of
       * well-typed values.
       */
      public void validate( ConnectionServer.GSSAPIData data )
      {
         //empty
      }

      @Override
      public List<ChangeDescription> diff(GSSAPIData oldData, GSSAPIData newData)
      {
         List<ChangeDescription> out = new ArrayList<ChangeDescription>();
         Boolean oldGssAPIEnabled = 	(oldData == null) ?  null : oldData.gssAPIEnabled ;
         Boolean newGssAPIEnabled = 	(newData == null) ?  null : newData.gssAPIEnabled ;
         if( !DiffUtil.equals( oldGssAPIEnabled, newGssAPIEnabled ) )
         {
            out.add( new ChangeDescription( cNameGssAPIEnabled, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldGssAPIEnabled ),
                     DiffUtil.objectToString( newGssAPIEnabled ) ) );
         }
         Boolean oldAllowReceivingNTLM = 	(oldData == null) ?  null : oldData.allowReceivingNTLM ;
         Boolean newAllowReceivingNTLM = 	(newData == null) ?  null : newData.allowReceivingNTLM ;
         if( !DiffUtil.equals( oldAllowReceivingNTLM, newAllowReceivingNTLM ) )
         {
            out.add( new ChangeDescription( cNameAllowReceivingNTLM, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldAllowReceivingNTLM ),
                     DiffUtil.objectToString( newAllowReceivingNTLM ) ) );
         }
         GSSAPIAuthenticatorId oldGssAPIAuthenticator = 	(oldData == null) ?  null : oldData.gssAPIAuthenticator ;
         GSSAPIAuthenticatorId newGssAPIAuthenticator = 	(newData == null) ?  null : newData.gssAPIAuthenticator ;
         if( !DiffUtil.equals( oldGssAPIAuthenticator, newGssAPIAuthenticator ) )
         {
            out.add( new ChangeDescription( cNameGssAPIAuthenticator, ChangeType.MODIFY,
                     DiffUtil.objectToString( oldGssAPIAuthenticator ),
                     DiffUtil.objectToString( newGssAPIAuthenticator ) ) );
         }
         return out;
      }
   }

   /**
    * Holds the prefixed member names for the authentication sections; the SAML and GSSAPI parts
    * each have their own helper above.
    */
   public class AuthenticationDataUtil
      implements
         ServerUtil<ConnectionServer.AuthenticationData>
   {
      private final String prefix;
      private final String cNameSmartCardSupport;
      private final String cNameEnableSmartCardUserNameHint;
      private final String cNameLogoffWhenRemoveSmartCard;
      private final String cNameSmartCardSupportForAdmin;
      private final String cNameRsaSecureIdConfig;
      private final String cNameRadiusConfig;
      private final String cNameSamlConfig;
      private final String cNameUnauthenticatedAccessConfig;
      private final String cNameGssAPIConfig;
   }
}
