/*
 * Wraps calls to the PowershellService in typed Java methods that each return true or false. Every
 * public method copies only its non-null arguments into a fresh request bag and hands it to the
 * inherited SendMsg, where any non-zero status becomes false. Several pool and vCenter calls first
 * enforce maximum string lengths and return early without sending anything. Query-style calls then
 * run filterResponse, which prunes returned entries that disagree with the filter values the
 * caller actually supplied. A group of pool, entitlement and linked-clone operations instead send
 * two messages under one random identifier, the second marking the end of that sequence.
 */
package com.vmware.vdi.powershell;

import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;
import net.calvero.workspace.windowsagent.orchestrator.sysmsg;
import net.calvero.workspace.windowsagent.orchestrator.utils.OrchStringConverter;

/**
 * Declares no fields of its own. Each public method is built from SendMsg, which comes from the
 * superclass, plus the private filterResponse helper. Calls therefore share no state defined in
 * this class, and every request bag and reply bag is created per call.
 */
public class PowershellServiceClient extends PowershellServiceClient45
{



	/**
	 * ****************************************************
	 * Remove any result entries from the response whose value
	 * for a filter property differs from the value passed in
	 * the request
	 * *****************************************************
	 */
	private void filterResponse(PropertyBag _Response, String[] _Filter, PropertyBag _Params)
	{
		// Index 0 is treated as the wrapper item whose nested bag holds the result entries. Only
		// that nested list is pruned; any other top-level items in the response keep their
		// contents.
		PropertyItem topItem = _Response.getPropertyItem(0); // This bag should contain the result entries
		// An empty response, or one whose first item carries no nested bag, has nothing to prune,
		// so the method returns and leaves the response exactly as SendMsg filled it.
		if((topItem == null)||(topItem.subbag == null)) return;
		PropertyBag resultBag = topItem.subbag;
		// Entries are dropped through this iterator's own remove call rather than through the
		// collection, which keeps the walk valid while the list shrinks underneath it.
		Iterator<PropertyItem> iterator = resultBag.elements.iterator();
		while (iterator.hasNext())
		{
			PropertyItem item = iterator.next();
			// An item without a nested bag has no fields to compare against the filter, so it is
			// kept unchanged rather than removed.
			if((item == null)||(item.subbag == null)) continue;
			PropertyBag childBag = item.subbag;

			// Now iterate over each required filter param
			boolean doRemove = false;
			// An entry survives only if it matches every filter key the request supplied. The
			// first mismatch sets doRemove and breaks out, so the remaining keys for that entry
			// are not checked.
			for(int i=0;i<_Filter.length;i++)
			{
				 // Check if the property was passed as part of the request
				PropertyItem paramItem = _Params.find(_Filter[i]);
				if(paramItem!=null)
				{ // it was so compare the returned value with the passed value
					String valueToCheckFor = paramItem.value;
					// The second argument to get is the fallback, so an entry lacking the property
					// compares as the empty string. Example: request Name=pool1 and an entry with
					// no Name field yields "" versus pool1, so that entry is removed.
					String valueBeingReturned = childBag.get(_Filter[i],"");
					// Comparison is exact, case-sensitive String.equals on the text forms. A
					// request Name of Pool1 does not match an entry whose Name is pool1, and no
					// wildcard or partial matching happens here.
					if(!valueBeingReturned.equals(valueToCheckFor))
					{
						doRemove = true;
						break;
					}
				}
			}
			if(doRemove)
			{
				iterator.remove();
			}
		}
	}



	/**
	 * Queries vCenter entries and narrows the result locally. All eight arguments are both sent
	 * and listed as filter keys, so each non-null argument must equal the matching field of every
	 * entry that is kept. The caller-owned _Response is filled by SendMsg and then pruned in
	 * place.
	 */
	@Override
	public boolean GetViewVC(
		String DisplayName,
		String Description,
		String Name,
		String ServerName,
		String Port,
		String Username,
		String ComposerUrl,
		String ComposerUsername,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"DisplayName","Description","Name","ServerName","Port","Username","ComposerUrl","ComposerUsername"
		};
		// Each argument becomes a request property only when non-null, so passing null leaves that
		// field unconstrained both in the request and in the later filter pass.
		PropertyBag _Params = new PropertyBag();
		if(DisplayName!=null)
		{
			_Params.set("DisplayName",DisplayName);
		}
		if(Description!=null)
		{
			_Params.set("Description",Description);
		}
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		if(ServerName!=null)
		{
			_Params.set("ServerName",ServerName);
		}
		if(Port!=null)
		{
			_Params.set("Port",Port);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(ComposerUrl!=null)
		{
			_Params.set("ComposerUrl",ComposerUrl);
		}
		if(ComposerUsername!=null)
		{
			_Params.set("ComposerUsername",ComposerUsername);
		}

		// Filtering runs only after a zero status. A failed call returns false at once and skips
		// filterResponse, so _Response keeps whatever SendMsg wrote into it.
		if(SendMsg("PowershellService","GetViewVC",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Sends Vc_id, Domain, Username and Password to the AddComposerDomain command. The caller
	 * learns only the status outcome, because the reply bag is created and consumed inside this
	 * method.
	 */
	@Override
	public boolean AddComposerDomain(
		String Vc_id,
		String Domain,
		String Username,
		String Password
	)
	{
		String[] _Filter = {
			"Vc_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(Domain!=null)
		{
			_Params.set("Domain",Domain);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(Password!=null)
		{
			_Params.set("Password",Password);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","AddComposerDomain",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Updates a composer domain record named by Composer_ad_id and Vc_id. Username and Password go
	 * into the request only when non-null, so a null leaves that part out of the message entirely.
	 * Returns false on any non-zero SendMsg status.
	 */
	@Override
	public boolean UpdateComposerDomain(
		String Composer_ad_id,
		String Vc_id,
		String Username,
		String Password
	)
	{
		String[] _Filter = {
			"Composer_ad_id","Vc_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Composer_ad_id!=null)
		{
			_Params.set("Composer_ad_id",Composer_ad_id);
		}
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(Password!=null)
		{
			_Params.set("Password",Password);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateComposerDomain",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Takes just the two identifiers. If both are null the request bag is sent empty, since
	 * nothing here checks that at least one was given.
	 */
	@Override
	public boolean RemoveComposerDomain(
		String Composer_ad_id,
		String Vc_id
	)
	{
		String[] _Filter = {
			"Composer_ad_id","Vc_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Composer_ad_id!=null)
		{
			_Params.set("Composer_ad_id",Composer_ad_id);
		}
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","RemoveComposerDomain",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Lookup with three optional criteria that are sent to the service and reapplied by
	 * filterResponse. Example: Domain=dom1 alone keeps every returned entry whose Domain reads
	 * exactly dom1, regardless of its Vc_id or Username.
	 */
	@Override
	public boolean GetComposerDomain(
		String Vc_id,
		String Domain,
		String Username,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"Vc_id","Domain","Username"
		};
		PropertyBag _Params = new PropertyBag();
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(Domain!=null)
		{
			_Params.set("Domain",Domain);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}

		if(SendMsg("PowershellService","GetComposerDomain",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Names the vCenter entry by Vc_id and Name. A null for either leaves that key out of the
	 * request and out of the filter check.
	 */
	@Override
	public boolean RemoveViewVC(
		String Vc_id,
		String Name
	)
	{
		String[] _Filter = {
			"Vc_id","Name"
		};
		PropertyBag _Params = new PropertyBag();
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","RemoveViewVC",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Removal goes out as a two-message sequence under the same method name. DeleteFromDisk and
	 * TerminateSession are written with setBool, and a null leaves the flag out rather than
	 * sending false. No filtering is done and neither reply reaches the caller.
	 */
	@Override
	public boolean RemovePool(
		String Pool_id,
		Boolean DeleteFromDisk,
		Boolean TerminateSession
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			_Params.set("Pool_id",Pool_id);
		}
		if(DeleteFromDisk!=null)
		{
			_Params.setBool("DeleteFromDisk",DeleteFromDisk);
		}
		if(TerminateSession!=null)
		{
			_Params.setBool("TerminateSession",TerminateSession);
		}
		// One random UUID is made per call. Its string form of 36 characters, hex groups joined by
		// hyphens, becomes __CMDLET-ID__ in both requests, so the pair shares one id while
		// separate calls get different ones.
		UUID guid = UUID.randomUUID();
		// The first request carries __CMDLET-END__ set to false together with every real
		// parameter, making it the opening message of the sequence.
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		// The closing request holds only the end flag set to true and the same id. It repeats none
		// of the parameters, and its reply lands in a separate bag that is judged by the status
		// code alone.
		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		// The closing message is sent only after the first returns 0. If the first fails, the
		// method returns false and no end marker is ever sent for that id.
		if(SendMsg("PowershellService","RemovePool",_Params,_Response)!=0)
		{
			return false;
		}

		// A failure here also yields false even though the first message already succeeded, so
		// false alone does not tell the caller which of the two steps failed.
		if(SendMsg("PowershellService","RemovePool",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Pool query with seven optional criteria. Each is sent as a string, Enabled included, and
	 * each is reapplied by filterResponse. Example: Enabled="true" keeps only entries whose
	 * Enabled field reads exactly true; "True" would not match it.
	 */
	@Override
	public boolean GetPool(
		String Pool_id,
		String DisplayName,
		String Description,
		String Enabled,
		String Protocol,
		String VcServerName,
		String PoolType,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"Pool_id","DisplayName","Description","Enabled","Protocol","VcServerName","PoolType"
		};
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			_Params.set("Pool_id",Pool_id);
		}
		if(DisplayName!=null)
		{
			_Params.set("DisplayName",DisplayName);
		}
		if(Description!=null)
		{
			_Params.set("Description",Description);
		}
		if(Enabled!=null)
		{
			_Params.set("Enabled",Enabled);
		}
		if(Protocol!=null)
		{
			_Params.set("Protocol",Protocol);
		}
		if(VcServerName!=null)
		{
			_Params.set("VcServerName",VcServerName);
		}
		if(PoolType!=null)
		{
			_Params.set("PoolType",PoolType);
		}

		if(SendMsg("PowershellService","GetPool",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Sends a single Key property. A null key still sends an empty request bag rather than
	 * returning early. The reply is neither filtered nor exposed, so only the status decides the
	 * result.
	 */
	@Override
	public boolean SetLicense(
		String Key
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Key!=null)
		{
			_Params.set("Key",Key);
		}
		// No filtering on save
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","SetLicense",_Params,_Response)!=0)	
		{
			return false;
		}
		return true;		
	}



	/**
	 * Timeout is written as an integer property through setInt, the other two as strings. The
	 * filter key is the lowercase broker_id, matching the request key used here rather than the
	 * Broker_id spelling used by the connection broker calls.
	 */
	public boolean SetSecurityServerPairingPassword(
		String broker_id,
		String Password,
		Integer Timeout
	)
	{
		String[] _Filter = {
			"broker_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(broker_id!=null)
		{
			_Params.set("broker_id",broker_id);
		}
		if(Password!=null)
		{
			_Params.set("Password",Password);
		}
		if(Timeout!=null)
		{
			_Params.setInt("Timeout",Timeout);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","SetSecurityServerPairingPassword",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Takes no criteria. An empty request bag is sent, and the caller's _Response receives the
	 * reply without any local filtering.
	 */
	@Override
	public boolean GetLicense(
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(SendMsg("PowershellService","GetLicense",_Params,_Response)!=0)	
		{
			return false;
		}
		// No filtering required
		return true;		
	}



	/**
	 * Same shape as GetLicense: empty request, reply left unfiltered in the caller's bag, and
	 * false on a non-zero status.
	 */
	@Override
	public boolean GetGlobalSetting(
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(SendMsg("PowershellService","GetGlobalSetting",_Params,_Response)!=0)	
		{
			return false;
		}
		// No filtering required
		return true;		
	}



	/**
	 * Partial update of global settings. Only non-null arguments are sent, so a call with every
	 * argument but one set to null sends a request holding that single property. Booleans go
	 * through setBool and the two counts through setInt, while the remaining values stay strings.
	 */
	public boolean UpdateGlobalSetting(
		String SessionTimeout,
		Boolean UseSslClient,
		Boolean ReauthenticateOnInterrupt,
		String MessageSecurityMode,
		Boolean DisplayPreLogin,
		String PreLoginMessage,
		Boolean DisplayLogoffWarning,
		Integer ForcedLogoffAfter,
		String ForcedLogoffMessage,
		Integer WidgetPolling
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(SessionTimeout!=null)
		{
			_Params.set("SessionTimeout",SessionTimeout);
		}
		if(UseSslClient!=null)
		{
			_Params.setBool("UseSslClient",UseSslClient);
		}
		if(ReauthenticateOnInterrupt!=null)
		{
			_Params.setBool("ReauthenticateOnInterrupt",ReauthenticateOnInterrupt);
		}
		if(MessageSecurityMode!=null)
		{
			_Params.set("MessageSecurityMode",MessageSecurityMode);
		}
		if(DisplayPreLogin!=null)
		{
			_Params.setBool("DisplayPreLogin",DisplayPreLogin);
		}
		if(PreLoginMessage!=null)
		{
			_Params.set("PreLoginMessage",PreLoginMessage);
		}
		if(DisplayLogoffWarning!=null)
		{
			_Params.setBool("DisplayLogoffWarning",DisplayLogoffWarning);
		}
		if(ForcedLogoffAfter!=null)
		{
			_Params.setInt("ForcedLogoffAfter",ForcedLogoffAfter);
		}
		if(ForcedLogoffMessage!=null)
		{
			_Params.set("ForcedLogoffMessage",ForcedLogoffMessage);
		}
		if(WidgetPolling!=null)
		{
			_Params.setInt("WidgetPolling",WidgetPolling);
		}
		// No filtering on save
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateGlobalSetting",_Params,_Response)!=0)	
		{
			return false;
		}
		return true;		
	}



	/**
	 * Dates are turned into text with OrchStringConverter.formatDate before being stored through
	 * set. A null StartDate or EndDate is omitted rather than defaulted, and the reply is left
	 * unfiltered.
	 */
	@Override
	public boolean GetEventReport(
		String ViewName,
		Date StartDate,
		Date EndDate,
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(ViewName!=null)
		{
			_Params.set("ViewName",ViewName);
		}
		if(StartDate!=null)
		{
			_Params.set("StartDate",OrchStringConverter.formatDate(StartDate));
		}
		if(EndDate!=null)
		{
			_Params.set("EndDate",OrchStringConverter.formatDate(EndDate));
		}
		if(SendMsg("PowershellService","GetEventReport",_Params,_Response)!=0)	
		{
			return false;
		}
		return true;		
	}



	/**
	 * Sends an empty request and leaves the reply, unfiltered, in the caller's bag.
	 */
	@Override
	public boolean GetEventReportList(
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(SendMsg("PowershellService","GetEventReportList",_Params,_Response)!=0)	
		{
			return false;
		}
		return true;		
	}



	/**
	 * Sends eight optional criteria but filters on only six. PoolType and getNetworkLabel reach
	 * the service yet are absent from _Filter, so the local pass never drops an entry because of
	 * them. Example: with PoolType and Name both set, only Name is rechecked against each returned
	 * entry.
	 */
	public boolean GetDesktopVM(
		String Vc_id,
		String Name,
		String Pool_id,
		String IsInPool,
		String IsLinkedClone,
		String ComposerTask,
		String PoolType,
		Boolean getNetworkLabel,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"Vc_id","Name","Pool_id","IsInPool","IsLinkedClone","ComposerTask"
		};
		PropertyBag _Params = new PropertyBag();
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		if(Pool_id!=null)
		{
			_Params.set("Pool_id",Pool_id);
		}
		if(IsInPool!=null)
		{
			_Params.set("IsInPool",IsInPool);
		}
		if(IsLinkedClone!=null)
		{
			_Params.set("IsLinkedClone",IsLinkedClone);
		}
		if(ComposerTask!=null)
		{
			_Params.set("ComposerTask",ComposerTask);
		}
		if(PoolType!=null)
		{
			_Params.set("PoolType",PoolType);
		}
		// getNetworkLabel is sent as a boolean request option through setBool. It is not among the
		// keys that returned entries are compared with.
		if(getNetworkLabel!=null)
		{
			_Params.setBool("getNetworkLabel",getNetworkLabel);
		}

		if(SendMsg("PowershellService","GetDesktopVM",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * With Broker_id null the request is empty and filterResponse keeps every entry. With it set,
	 * only entries whose Broker_id equals it exactly remain in _Response.
	 */
	@Override
	public boolean GetConnectionBroker(
		String Broker_id,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"Broker_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Broker_id!=null)
		{
			_Params.set("Broker_id",Broker_id);
		}

		if(SendMsg("PowershellService","GetConnectionBroker",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Partial update keyed by Broker_id, where each of the twenty arguments is optional and a null
	 * is left out of the request. Flags use setBool, PcoipBandwidthLimit uses setInt, and the LDAP
	 * backup settings are passed as strings. Only the status outcome reaches the caller.
	 */
	@Override
	public boolean UpdateConnectionBroker(
		String Broker_id,
		Boolean DirectConnect,
		Boolean DirectPCoIP,
		Boolean ClearNodeSecret,
		String ExternalUrl,
		String ExternalPCoIPUrl,
		String LdapBackupFolder,
		String LdapBackupFrequency,
		String LdapBackupMaxNumber,
		Boolean LogoffWhenRemoveSmartCard,
		Boolean DirectConnectForLocal,
		Boolean UseCompressionForLocal,
		Boolean UseDedupForLocal,
		Boolean UseSslForLocal,
		Boolean UseSslForLocalProvisioning,
		Boolean NameMapping,
		Boolean SecureIdEnabled,
		String SmartCardSetting,
		String Tags,
		Integer PcoipBandwidthLimit
	)
	{
		String[] _Filter = {
			"Broker_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Broker_id!=null)
		{
			_Params.set("Broker_id",Broker_id);
		}
		if(DirectConnect!=null)
		{
			_Params.setBool("DirectConnect",DirectConnect);
		}
		if(DirectPCoIP!=null)
		{
			_Params.setBool("DirectPCoIP",DirectPCoIP);
		}
		if(ClearNodeSecret!=null)
		{
			_Params.setBool("ClearNodeSecret",ClearNodeSecret);
		}
		if(ExternalUrl!=null)
		{
			_Params.set("ExternalUrl",ExternalUrl);
		}
		if(ExternalPCoIPUrl!=null)
		{
			_Params.set("ExternalPCoIPUrl",ExternalPCoIPUrl);
		}
		if(LdapBackupFolder!=null)
		{
			_Params.set("LdapBackupFolder",LdapBackupFolder);
		}
		if(LdapBackupFrequency!=null)
		{
			_Params.set("LdapBackupFrequency",LdapBackupFrequency);
		}
		if(LdapBackupMaxNumber!=null)
		{
			_Params.set("LdapBackupMaxNumber",LdapBackupMaxNumber);
		}
		if(LogoffWhenRemoveSmartCard!=null)
		{
			_Params.setBool("LogoffWhenRemoveSmartCard",LogoffWhenRemoveSmartCard);
		}
		if(DirectConnectForLocal!=null)
		{
			_Params.setBool("DirectConnectForLocal",DirectConnectForLocal);
		}
		if(UseCompressionForLocal!=null)
		{
			_Params.setBool("UseCompressionForLocal",UseCompressionForLocal);
		}
		if(UseDedupForLocal!=null)
		{
			_Params.setBool("UseDedupForLocal",UseDedupForLocal);
		}
		if(UseSslForLocal!=null)
		{
			_Params.setBool("UseSslForLocal",UseSslForLocal);
		}
		if(UseSslForLocalProvisioning!=null)
		{
			_Params.setBool("UseSslForLocalProvisioning",UseSslForLocalProvisioning);
		}
		if(NameMapping!=null)
		{
			_Params.setBool("NameMapping",NameMapping);
		}
		if(SecureIdEnabled!=null)
		{
			_Params.setBool("SecureIdEnabled",SecureIdEnabled);
		}
		if(SmartCardSetting!=null)
		{
			_Params.set("SmartCardSetting",SmartCardSetting);
		}
		if(Tags!=null)
		{
			_Params.set("Tags",Tags);
		}
		if(PcoipBandwidthLimit!=null)
		{
			_Params.setInt("PcoipBandwidthLimit",PcoipBandwidthLimit);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateConnectionBroker",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Six string criteria, all both sent and rechecked locally. An entry that lacks a requested
	 * field, such as Sid, compares as the empty string and is dropped.
	 */
	@Override
	public boolean GetDesktopPhysicalMachine(
		String DisplayName,
		String Description,
		String Hostname,
		String Sid,
		String State,
		String OS,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"DisplayName","Description","Hostname","Sid","State","OS"
		};
		PropertyBag _Params = new PropertyBag();
		if(DisplayName!=null)
		{
			_Params.set("DisplayName",DisplayName);
		}
		if(Description!=null)
		{
			_Params.set("Description",Description);
		}
		if(Hostname!=null)
		{
			_Params.set("Hostname",Hostname);
		}
		if(Sid!=null)
		{
			_Params.set("Sid",Sid);
		}
		if(State!=null)
		{
			_Params.set("State",State);
		}
		if(OS!=null)
		{
			_Params.set("OS",OS);
		}

		if(SendMsg("PowershellService","GetDesktopPhysicalMachine",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Same request and filter shape as GetDesktopPhysicalMachine with the same six keys; only the
	 * command name passed to SendMsg differs.
	 */
	@Override
	public boolean GetTerminalServer(
		String DisplayName,
		String Description,
		String Hostname,
		String Sid,
		String State,
		String OS,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"DisplayName","Description","Hostname","Sid","State","OS"
		};
		PropertyBag _Params = new PropertyBag();
		if(DisplayName!=null)
		{
			_Params.set("DisplayName",DisplayName);
		}
		if(Description!=null)
		{
			_Params.set("Description",Description);
		}
		if(Hostname!=null)
		{
			_Params.set("Hostname",Hostname);
		}
		if(Sid!=null)
		{
			_Params.set("Sid",Sid);
		}
		if(State!=null)
		{
			_Params.set("State",State);
		}
		if(OS!=null)
		{
			_Params.set("OS",OS);
		}

		if(SendMsg("PowershellService","GetTerminalServer",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Validates three string lengths first: Pool_id up to 64 characters, Description up to 1024,
	 * DisplayName up to 256. A longer value is logged through sysmsg.error and the method returns
	 * false with no message sent. Example: a 65-character Pool_id fails, while a 64-character one
	 * passes. The pool data then goes out as the first of two messages.
	 */
	@Override
	public boolean AddManualPool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String PowerPolicy,
		String Vc_id,
		String Vc_name,
		String Id,
		String Vm_id_list,
		Boolean IsUserResetAllowed,
		String AutoLogoffTime,
		Boolean AllowMultipleSessions,
		String Persistence,
		String FolderId,
		String DefaultProtocol,
		Boolean AllowProtocolOverride,
		String FlashQuality,
		String FlashThrottling
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			// length() counts UTF-16 code units, so a value containing characters outside the
			// Basic Multilingual Plane reaches the limit sooner than its visible character count
			// suggests.
			if(Pool_id.length()>64) 
			{
				sysmsg.error("AddManualPool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("AddManualPool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("AddManualPool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(PowerPolicy!=null)
		{
			_Params.set("PowerPolicy",PowerPolicy);
		}
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(Vc_name!=null)
		{
			_Params.set("Vc_name",Vc_name);
		}
		if(Id!=null)
		{
			_Params.set("Id",Id);
		}
		if(Vm_id_list!=null)
		{
			_Params.set("Vm_id_list",Vm_id_list);
		}
		if(IsUserResetAllowed!=null)
		{
			_Params.setBool("IsUserResetAllowed",IsUserResetAllowed);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(AllowMultipleSessions!=null)
		{
			_Params.setBool("AllowMultipleSessions",AllowMultipleSessions);
		}
		if(Persistence!=null)
		{
			_Params.set("Persistence",Persistence);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		if(DefaultProtocol!=null)
		{
			_Params.set("DefaultProtocol",DefaultProtocol);
		}
		if(AllowProtocolOverride!=null)
		{
			_Params.setBool("AllowProtocolOverride",AllowProtocolOverride);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		// Same two-message pattern as RemovePool: a fresh UUID shared by both requests, the end
		// flag false on the message carrying parameters and true on the bare closing one.
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		// Nothing has been sent before this point, so a length failure above leaves the service
		// untouched. From here on, a failure of the second message can follow a successful first
		// one.
		if(SendMsg("PowershellService","AddManualPool",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","AddManualPool",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Keeps AddManualPool's three length limits and two-message sequence but takes no vCenter, VM
	 * list or Persistence arguments. The checks run in argument order, so if both Pool_id and
	 * DisplayName are too long, only the Pool_id error is logged before returning.
	 */
	@Override
	public boolean UpdateManualPool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String PowerPolicy,
		Boolean IsUserResetAllowed,
		String AutoLogoffTime,
		Boolean AllowMultipleSessions,
		String FolderId,
		String DefaultProtocol,
		Boolean AllowProtocolOverride,
		String FlashQuality,
		String FlashThrottling
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("UpdateManualPool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("UpdateManualPool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("UpdateManualPool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(PowerPolicy!=null)
		{
			_Params.set("PowerPolicy",PowerPolicy);
		}
		if(IsUserResetAllowed!=null)
		{
			_Params.setBool("IsUserResetAllowed",IsUserResetAllowed);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(AllowMultipleSessions!=null)
		{
			_Params.setBool("AllowMultipleSessions",AllowMultipleSessions);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		if(DefaultProtocol!=null)
		{
			_Params.set("DefaultProtocol",DefaultProtocol);
		}
		if(AllowProtocolOverride!=null)
		{
			_Params.setBool("AllowProtocolOverride",AllowProtocolOverride);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateManualPool",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","UpdateManualPool",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Takes Pm_id and Pm_id_list where AddManualPool takes vCenter and VM arguments; limits,
	 * logging and the two-message sequence are otherwise the same. Both ids are passed through as
	 * plain strings, with no parsing of the list here.
	 */
	@Override
	public boolean AddManualUnmanagedPool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String Pm_id,
		String Pm_id_list,
		Boolean IsUserResetAllowed,
		String AutoLogoffTime,
		Boolean AllowMultipleSessions,
		String Persistence,
		String FolderId,
		String DefaultProtocol,
		Boolean AllowProtocolOverride,
		String FlashQuality,
		String FlashThrottling
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("AddManualUnmanagedPool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("AddManualUnmanagedPool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("AddManualUnmanagedPool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(Pm_id!=null)
		{
			_Params.set("Pm_id",Pm_id);
		}
		if(Pm_id_list!=null)
		{
			_Params.set("Pm_id_list",Pm_id_list);
		}
		if(IsUserResetAllowed!=null)
		{
			_Params.setBool("IsUserResetAllowed",IsUserResetAllowed);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(AllowMultipleSessions!=null)
		{
			_Params.setBool("AllowMultipleSessions",AllowMultipleSessions);
		}
		if(Persistence!=null)
		{
			_Params.set("Persistence",Persistence);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		if(DefaultProtocol!=null)
		{
			_Params.set("DefaultProtocol",DefaultProtocol);
		}
		if(AllowProtocolOverride!=null)
		{
			_Params.setBool("AllowProtocolOverride",AllowProtocolOverride);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","AddManualUnmanagedPool",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","AddManualUnmanagedPool",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Applies the usual three length limits and two-message sequence. The error text names this
	 * method, so log lines show which call rejected the input.
	 */
	@Override
	public boolean UpdateManualUnmanagedPool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		Boolean IsUserResetAllowed,
		String AutoLogoffTime,
		Boolean AllowMultipleSessions,
		String FolderId,
		String DefaultProtocol,
		Boolean AllowProtocolOverride,
		String FlashQuality,
		String FlashThrottling
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("UpdateManualUnmanagedPool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("UpdateManualUnmanagedPool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("UpdateManualUnmanagedPool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(IsUserResetAllowed!=null)
		{
			_Params.setBool("IsUserResetAllowed",IsUserResetAllowed);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(AllowMultipleSessions!=null)
		{
			_Params.setBool("AllowMultipleSessions",AllowMultipleSessions);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		if(DefaultProtocol!=null)
		{
			_Params.set("DefaultProtocol",DefaultProtocol);
		}
		if(AllowProtocolOverride!=null)
		{
			_Params.setBool("AllowProtocolOverride",AllowProtocolOverride);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateManualUnmanagedPool",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","UpdateManualUnmanagedPool",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Terminal-server pool creation with the same Pool_id, Description and DisplayName limits. It
	 * sends no user-reset, multiple-session or protocol options. Pm_id_list is forwarded
	 * untouched, and the closing message again carries only the end flag and the shared id.
	 */
	@Override
	public boolean AddTerminalServerPool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String Pm_id,
		String Pm_id_list,
		String AutoLogoffTime,
		String FlashQuality,
		String FlashThrottling,
		String FolderId
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("AddTerminalServerPool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("AddTerminalServerPool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("AddTerminalServerPool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(Pm_id!=null)
		{
			_Params.set("Pm_id",Pm_id);
		}
		if(Pm_id_list!=null)
		{
			_Params.set("Pm_id_list",Pm_id_list);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","AddTerminalServerPool",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","AddTerminalServerPool",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Sends only Machine_id. The filter list names it, but the reply bag never leaves the method,
	 * so the result is just whether SendMsg returned 0.
	 */
	@Override
	public boolean RemoveUserOwnership(
		String Machine_id
	)
	{
		String[] _Filter = {
			"Machine_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Machine_id!=null)
		{
			_Params.set("Machine_id",Machine_id);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","RemoveUserOwnership",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Sends Machine_id and Sid. Only Machine_id is listed in the filter; Sid goes to the service
	 * but plays no part in the local comparison.
	 */
	@Override
	public boolean UpdateUserOwnership(
		String Machine_id,
		String Sid
	)
	{
		String[] _Filter = {
			"Machine_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Machine_id!=null)
		{
			_Params.set("Machine_id",Machine_id);
		}
		if(Sid!=null)
		{
			_Params.set("Sid",Sid);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateUserOwnership",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Updates a terminal-server pool with the same three limits and two-message sequence as the
	 * other pool updates. Any argument left null is left out of the first message, and the closing
	 * message never carries parameters.
	 */
	@Override
	public boolean UpdateTerminalServerPool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String AutoLogoffTime,
		String FlashQuality,
		String FlashThrottling,
		String FolderId
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("UpdateTerminalServerPool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("UpdateTerminalServerPool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("UpdateTerminalServerPool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateTerminalServerPool",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","UpdateTerminalServerPool",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * MaxVMsPerNetworkLabel is sent through setInt and FailIfNoNetworkFound through setBool, the
	 * paths as strings. Only Vc_id is a filter key, and the outcome reported is the status alone.
	 */
	public boolean ExportNetworkLabelSpecForLinkedClone(
		String Vc_id,
		String ClusterPath,
		String ParentVmPath,
		String ParentSnapshotPath,
		Integer MaxVMsPerNetworkLabel,
		Boolean FailIfNoNetworkFound,
		String NetworkLabelConfigFile
	)
	{
		String[] _Filter = {
			"Vc_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(ClusterPath!=null)
		{
			_Params.set("ClusterPath",ClusterPath);
		}
		if(ParentVmPath!=null)
		{
			_Params.set("ParentVmPath",ParentVmPath);
		}
		if(ParentSnapshotPath!=null)
		{
			_Params.set("ParentSnapshotPath",ParentSnapshotPath);
		}
		if(MaxVMsPerNetworkLabel!=null)
		{
			_Params.setInt("MaxVMsPerNetworkLabel",MaxVMsPerNetworkLabel);
		}
		if(FailIfNoNetworkFound!=null)
		{
			_Params.setBool("FailIfNoNetworkFound",FailIfNoNetworkFound);
		}
		if(NetworkLabelConfigFile!=null)
		{
			_Params.set("NetworkLabelConfigFile",NetworkLabelConfigFile);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","ExportNetworkLabelSpecForLinkedClone",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Differs from the linked-clone export in taking TemplatePath instead of the parent VM and
	 * snapshot paths; encoding of the count and flag is the same.
	 */
	public boolean ExportNetworkLabelSpecForFullClone(
		String Vc_id,
		String ClusterPath,
		String TemplatePath,
		Integer MaxVMsPerNetworkLabel,
		Boolean FailIfNoNetworkFound,
		String NetworkLabelConfigFile
	)
	{
		String[] _Filter = {
			"Vc_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(ClusterPath!=null)
		{
			_Params.set("ClusterPath",ClusterPath);
		}
		if(TemplatePath!=null)
		{
			_Params.set("TemplatePath",TemplatePath);
		}
		if(MaxVMsPerNetworkLabel!=null)
		{
			_Params.setInt("MaxVMsPerNetworkLabel",MaxVMsPerNetworkLabel);
		}
		if(FailIfNoNetworkFound!=null)
		{
			_Params.setBool("FailIfNoNetworkFound",FailIfNoNetworkFound);
		}
		if(NetworkLabelConfigFile!=null)
		{
			_Params.set("NetworkLabelConfigFile",NetworkLabelConfigFile);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","ExportNetworkLabelSpecForFullClone",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Checks the same three string limits but then sends a single message with no cmdlet id or end
	 * flag, unlike the manual pool calls. SeSparseThreshold is the only argument written through
	 * setLong; counts and sizes use setInt. Filter keys are Vc_id and Composer_ad_id.
	 */
	public boolean AddAutomaticLinkedClonePool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String Vc_id,
		String Persistence,
		String VmFolderPath,
		String ResourcePoolPath,
		String ParentVmPath,
		String ParentSnapshotPath,
		String DatastoreSpecs,
		String Composer_ad_id,
		String OrganizationalUnit,
		String LogoffScript,
		String PostSyncScript,
		Boolean UseUserDataDisk,
		Boolean UseTempDisk,
		String DataDiskLetter,
		Integer DataDiskSize,
		Integer TempDiskSize,
		String RefreshPolicyType,
		Integer RefreshPolicyDays,
		Integer RefreshPolicyUsage,
		String CustomizationSpecName,
		Integer MinimumCount,
		Integer MaximumCount,
		Integer HeadroomCount,
		Integer MinProvisionedDesktops,
		String DeletePolicy,
		String DnsSuffix,
		String NamePrefix,
		String PowerPolicy,
		Boolean IsProvisioningEnabled,
		Boolean SuspendProvisioningOnError,
		Boolean IsUserResetAllowed,
		String AutoLogoffTime,
		Boolean AllowMultipleSessions,
		String FolderId,
		String DefaultProtocol,
		Boolean AllowProtocolOverride,
		String FlashQuality,
		String FlashThrottling,
		Boolean UseSeSparseDiskFormat,
		Long SeSparseThreshold,
		String NetworkLabelConfigFile
	)
	{
		String[] _Filter = {
			"Vc_id","Composer_ad_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("AddAutomaticLinkedClonePool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("AddAutomaticLinkedClonePool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("AddAutomaticLinkedClonePool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(Persistence!=null)
		{
			_Params.set("Persistence",Persistence);
		}
		if(VmFolderPath!=null)
		{
			_Params.set("VmFolderPath",VmFolderPath);
		}
		if(ResourcePoolPath!=null)
		{
			_Params.set("ResourcePoolPath",ResourcePoolPath);
		}
		if(ParentVmPath!=null)
		{
			_Params.set("ParentVmPath",ParentVmPath);
		}
		if(ParentSnapshotPath!=null)
		{
			_Params.set("ParentSnapshotPath",ParentSnapshotPath);
		}
		if(DatastoreSpecs!=null)
		{
			_Params.set("DatastoreSpecs",DatastoreSpecs);
		}
		if(Composer_ad_id!=null)
		{
			_Params.set("Composer_ad_id",Composer_ad_id);
		}
		if(OrganizationalUnit!=null)
		{
			_Params.set("OrganizationalUnit",OrganizationalUnit);
		}
		if(LogoffScript!=null)
		{
			_Params.set("LogoffScript",LogoffScript);
		}
		if(PostSyncScript!=null)
		{
			_Params.set("PostSyncScript",PostSyncScript);
		}
		if(UseUserDataDisk!=null)
		{
			_Params.setBool("UseUserDataDisk",UseUserDataDisk);
		}
		if(UseTempDisk!=null)
		{
			_Params.setBool("UseTempDisk",UseTempDisk);
		}
		if(DataDiskLetter!=null)
		{
			_Params.set("DataDiskLetter",DataDiskLetter);
		}
		if(DataDiskSize!=null)
		{
			_Params.setInt("DataDiskSize",DataDiskSize);
		}
		if(TempDiskSize!=null)
		{
			_Params.setInt("TempDiskSize",TempDiskSize);
		}
		if(RefreshPolicyType!=null)
		{
			_Params.set("RefreshPolicyType",RefreshPolicyType);
		}
		if(RefreshPolicyDays!=null)
		{
			_Params.setInt("RefreshPolicyDays",RefreshPolicyDays);
		}
		if(RefreshPolicyUsage!=null)
		{
			_Params.setInt("RefreshPolicyUsage",RefreshPolicyUsage);
		}
		if(CustomizationSpecName!=null)
		{
			_Params.set("CustomizationSpecName",CustomizationSpecName);
		}
		if(MinimumCount!=null)
		{
			_Params.setInt("MinimumCount",MinimumCount);
		}
		if(MaximumCount!=null)
		{
			_Params.setInt("MaximumCount",MaximumCount);
		}
		if(HeadroomCount!=null)
		{
			_Params.setInt("HeadroomCount",HeadroomCount);
		}
		if(MinProvisionedDesktops!=null)
		{
			_Params.setInt("MinProvisionedDesktops",MinProvisionedDesktops);
		}
		if(DeletePolicy!=null)
		{
			_Params.set("DeletePolicy",DeletePolicy);
		}
		if(DnsSuffix!=null)
		{
			_Params.set("DnsSuffix",DnsSuffix);
		}
		if(NamePrefix!=null)
		{
			_Params.set("NamePrefix",NamePrefix);
		}
		if(PowerPolicy!=null)
		{
			_Params.set("PowerPolicy",PowerPolicy);
		}
		if(IsProvisioningEnabled!=null)
		{
			_Params.setBool("IsProvisioningEnabled",IsProvisioningEnabled);
		}
		if(SuspendProvisioningOnError!=null)
		{
			_Params.setBool("SuspendProvisioningOnError",SuspendProvisioningOnError);
		}
		if(IsUserResetAllowed!=null)
		{
			_Params.setBool("IsUserResetAllowed",IsUserResetAllowed);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(AllowMultipleSessions!=null)
		{
			_Params.setBool("AllowMultipleSessions",AllowMultipleSessions);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		if(DefaultProtocol!=null)
		{
			_Params.set("DefaultProtocol",DefaultProtocol);
		}
		if(AllowProtocolOverride!=null)
		{
			_Params.setBool("AllowProtocolOverride",AllowProtocolOverride);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		if(UseSeSparseDiskFormat!=null)
		{
			_Params.setBool("UseSeSparseDiskFormat",UseSeSparseDiskFormat);
		}
		if(SeSparseThreshold!=null)
		{
			_Params.setLong("SeSparseThreshold",SeSparseThreshold);
		}
		if(NetworkLabelConfigFile!=null)
		{
			_Params.set("NetworkLabelConfigFile",NetworkLabelConfigFile);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","AddAutomaticLinkedClonePool",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Adds UsevSphereMode as a boolean option and drops Persistence, UseUserDataDisk and
	 * UseTempDisk compared with the add call. Pool_id joins Vc_id and Composer_ad_id as a filter
	 * key, and again a single message is sent.
	 */
	public boolean UpdateAutomaticLinkedClonePool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String Vc_id,
		String VmFolderPath,
		String ResourcePoolPath,
		String ParentVmPath,
		String ParentSnapshotPath,
		String DatastoreSpecs,
		String Composer_ad_id,
		String OrganizationalUnit,
		String LogoffScript,
		String PostSyncScript,
		Boolean UsevSphereMode,
		String RefreshPolicyType,
		Integer RefreshPolicyDays,
		Integer RefreshPolicyUsage,
		String CustomizationSpecName,
		Integer MinimumCount,
		Integer MaximumCount,
		Integer HeadroomCount,
		Integer MinProvisionedDesktops,
		String DeletePolicy,
		String DnsSuffix,
		String NamePrefix,
		String PowerPolicy,
		Boolean IsProvisioningEnabled,
		Boolean SuspendProvisioningOnError,
		Boolean IsUserResetAllowed,
		String DataDiskLetter,
		Integer DataDiskSize,
		Integer TempDiskSize,
		String AutoLogoffTime,
		Boolean AllowMultipleSessions,
		String FolderId,
		String DefaultProtocol,
		Boolean AllowProtocolOverride,
		String FlashQuality,
		String FlashThrottling,
		Long SeSparseThreshold,
		String NetworkLabelConfigFile
	)
	{
		String[] _Filter = {
			"Pool_id","Vc_id","Composer_ad_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("UpdateAutomaticLinkedClonePool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("UpdateAutomaticLinkedClonePool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("UpdateAutomaticLinkedClonePool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(VmFolderPath!=null)
		{
			_Params.set("VmFolderPath",VmFolderPath);
		}
		if(ResourcePoolPath!=null)
		{
			_Params.set("ResourcePoolPath",ResourcePoolPath);
		}
		if(ParentVmPath!=null)
		{
			_Params.set("ParentVmPath",ParentVmPath);
		}
		if(ParentSnapshotPath!=null)
		{
			_Params.set("ParentSnapshotPath",ParentSnapshotPath);
		}
		if(DatastoreSpecs!=null)
		{
			_Params.set("DatastoreSpecs",DatastoreSpecs);
		}
		if(Composer_ad_id!=null)
		{
			_Params.set("Composer_ad_id",Composer_ad_id);
		}
		if(OrganizationalUnit!=null)
		{
			_Params.set("OrganizationalUnit",OrganizationalUnit);
		}
		if(LogoffScript!=null)
		{
			_Params.set("LogoffScript",LogoffScript);
		}
		if(PostSyncScript!=null)
		{
			_Params.set("PostSyncScript",PostSyncScript);
		}
		if(UsevSphereMode!=null)
		{
			_Params.setBool("UsevSphereMode",UsevSphereMode);
		}
		if(RefreshPolicyType!=null)
		{
			_Params.set("RefreshPolicyType",RefreshPolicyType);
		}
		if(RefreshPolicyDays!=null)
		{
			_Params.setInt("RefreshPolicyDays",RefreshPolicyDays);
		}
		if(RefreshPolicyUsage!=null)
		{
			_Params.setInt("RefreshPolicyUsage",RefreshPolicyUsage);
		}
		if(CustomizationSpecName!=null)
		{
			_Params.set("CustomizationSpecName",CustomizationSpecName);
		}
		if(MinimumCount!=null)
		{
			_Params.setInt("MinimumCount",MinimumCount);
		}
		if(MaximumCount!=null)
		{
			_Params.setInt("MaximumCount",MaximumCount);
		}
		if(HeadroomCount!=null)
		{
			_Params.setInt("HeadroomCount",HeadroomCount);
		}
		if(MinProvisionedDesktops!=null)
		{
			_Params.setInt("MinProvisionedDesktops",MinProvisionedDesktops);
		}
		if(DeletePolicy!=null)
		{
			_Params.set("DeletePolicy",DeletePolicy);
		}
		if(DnsSuffix!=null)
		{
			_Params.set("DnsSuffix",DnsSuffix);
		}
		if(NamePrefix!=null)
		{
			_Params.set("NamePrefix",NamePrefix);
		}
		if(PowerPolicy!=null)
		{
			_Params.set("PowerPolicy",PowerPolicy);
		}
		if(IsProvisioningEnabled!=null)
		{
			_Params.setBool("IsProvisioningEnabled",IsProvisioningEnabled);
		}
		if(SuspendProvisioningOnError!=null)
		{
			_Params.setBool("SuspendProvisioningOnError",SuspendProvisioningOnError);
		}
		if(IsUserResetAllowed!=null)
		{
			_Params.setBool("IsUserResetAllowed",IsUserResetAllowed);
		}
		if(DataDiskLetter!=null)
		{
			_Params.set("DataDiskLetter",DataDiskLetter);
		}
		if(DataDiskSize!=null)
		{
			_Params.setInt("DataDiskSize",DataDiskSize);
		}
		if(TempDiskSize!=null)
		{
			_Params.setInt("TempDiskSize",TempDiskSize);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(AllowMultipleSessions!=null)
		{
			_Params.setBool("AllowMultipleSessions",AllowMultipleSessions);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		if(DefaultProtocol!=null)
		{
			_Params.set("DefaultProtocol",DefaultProtocol);
		}
		if(AllowProtocolOverride!=null)
		{
			_Params.setBool("AllowProtocolOverride",AllowProtocolOverride);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		if(SeSparseThreshold!=null)
		{
			_Params.setLong("SeSparseThreshold",SeSparseThreshold);
		}
		if(NetworkLabelConfigFile!=null)
		{
			_Params.set("NetworkLabelConfigFile",NetworkLabelConfigFile);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateAutomaticLinkedClonePool",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Full-clone pool creation through one message. TemplatePath and DataStorePaths are sent as
	 * strings and StartClone through setBool. Only Vc_id is a filter key, and length failures
	 * return false before the request is sent.
	 */
	public boolean AddAutomaticPool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String Vc_id,
		String Persistence,
		String VmFolderPath,
		String ResourcePoolPath,
		String TemplatePath,
		String DataStorePaths,
		String CustomizationSpecName,
		Integer MinimumCount,
		Integer MaximumCount,
		Integer HeadroomCount,
		String DeletePolicy,
		String DnsSuffix,
		String NamePrefix,
		String PowerPolicy,
		Boolean IsProvisioningEnabled,
		Boolean SuspendProvisioningOnError,
		Boolean StartClone,
		Boolean IsUserResetAllowed,
		String AutoLogoffTime,
		Boolean AllowMultipleSessions,
		String FolderId,
		String DefaultProtocol,
		Boolean AllowProtocolOverride,
		String FlashQuality,
		String FlashThrottling,
		String NetworkLabelConfigFile
	)
	{
		String[] _Filter = {
			"Vc_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("AddAutomaticPool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("AddAutomaticPool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("AddAutomaticPool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(Persistence!=null)
		{
			_Params.set("Persistence",Persistence);
		}
		if(VmFolderPath!=null)
		{
			_Params.set("VmFolderPath",VmFolderPath);
		}
		if(ResourcePoolPath!=null)
		{
			_Params.set("ResourcePoolPath",ResourcePoolPath);
		}
		if(TemplatePath!=null)
		{
			_Params.set("TemplatePath",TemplatePath);
		}
		if(DataStorePaths!=null)
		{
			_Params.set("DataStorePaths",DataStorePaths);
		}
		if(CustomizationSpecName!=null)
		{
			_Params.set("CustomizationSpecName",CustomizationSpecName);
		}
		if(MinimumCount!=null)
		{
			_Params.setInt("MinimumCount",MinimumCount);
		}
		if(MaximumCount!=null)
		{
			_Params.setInt("MaximumCount",MaximumCount);
		}
		if(HeadroomCount!=null)
		{
			_Params.setInt("HeadroomCount",HeadroomCount);
		}
		if(DeletePolicy!=null)
		{
			_Params.set("DeletePolicy",DeletePolicy);
		}
		if(DnsSuffix!=null)
		{
			_Params.set("DnsSuffix",DnsSuffix);
		}
		if(NamePrefix!=null)
		{
			_Params.set("NamePrefix",NamePrefix);
		}
		if(PowerPolicy!=null)
		{
			_Params.set("PowerPolicy",PowerPolicy);
		}
		if(IsProvisioningEnabled!=null)
		{
			_Params.setBool("IsProvisioningEnabled",IsProvisioningEnabled);
		}
		if(SuspendProvisioningOnError!=null)
		{
			_Params.setBool("SuspendProvisioningOnError",SuspendProvisioningOnError);
		}
		if(StartClone!=null)
		{
			_Params.setBool("StartClone",StartClone);
		}
		if(IsUserResetAllowed!=null)
		{
			_Params.setBool("IsUserResetAllowed",IsUserResetAllowed);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(AllowMultipleSessions!=null)
		{
			_Params.setBool("AllowMultipleSessions",AllowMultipleSessions);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		if(DefaultProtocol!=null)
		{
			_Params.set("DefaultProtocol",DefaultProtocol);
		}
		if(AllowProtocolOverride!=null)
		{
			_Params.setBool("AllowProtocolOverride",AllowProtocolOverride);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		if(NetworkLabelConfigFile!=null)
		{
			_Params.set("NetworkLabelConfigFile",NetworkLabelConfigFile);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","AddAutomaticPool",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Omits Vc_id, Persistence and VmFolderPath compared with AddAutomaticPool, so a call here
	 * sends no vCenter id or VM folder path. The only filter key is Pool_id, which is also the
	 * length-checked identifier.
	 */
	public boolean UpdateAutomaticPool(
		String Pool_id,
		String Description,
		String DisplayName,
		Boolean Disabled,
		String ResourcePoolPath,
		String TemplatePath,
		String DataStorePaths,
		String CustomizationSpecName,
		Integer MinimumCount,
		Integer MaximumCount,
		Integer HeadroomCount,
		String DeletePolicy,
		String DnsSuffix,
		String NamePrefix,
		String PowerPolicy,
		Boolean IsProvisioningEnabled,
		Boolean SuspendProvisioningOnError,
		Boolean StartClone,
		Boolean IsUserResetAllowed,
		String AutoLogoffTime,
		Boolean AllowMultipleSessions,
		String FolderId,
		String DefaultProtocol,
		Boolean AllowProtocolOverride,
		String FlashQuality,
		String FlashThrottling,
		String NetworkLabelConfigFile
	)
	{
		String[] _Filter = {
			"Pool_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("UpdateAutomaticPool param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("UpdateAutomaticPool param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("UpdateAutomaticPool param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(Disabled!=null)
		{
			_Params.setBool("Disabled",Disabled);
		}
		if(ResourcePoolPath!=null)
		{
			_Params.set("ResourcePoolPath",ResourcePoolPath);
		}
		if(TemplatePath!=null)
		{
			_Params.set("TemplatePath",TemplatePath);
		}
		if(DataStorePaths!=null)
		{
			_Params.set("DataStorePaths",DataStorePaths);
		}
		if(CustomizationSpecName!=null)
		{
			_Params.set("CustomizationSpecName",CustomizationSpecName);
		}
		if(MinimumCount!=null)
		{
			_Params.setInt("MinimumCount",MinimumCount);
		}
		if(MaximumCount!=null)
		{
			_Params.setInt("MaximumCount",MaximumCount);
		}
		if(HeadroomCount!=null)
		{
			_Params.setInt("HeadroomCount",HeadroomCount);
		}
		if(DeletePolicy!=null)
		{
			_Params.set("DeletePolicy",DeletePolicy);
		}
		if(DnsSuffix!=null)
		{
			_Params.set("DnsSuffix",DnsSuffix);
		}
		if(NamePrefix!=null)
		{
			_Params.set("NamePrefix",NamePrefix);
		}
		if(PowerPolicy!=null)
		{
			_Params.set("PowerPolicy",PowerPolicy);
		}
		if(IsProvisioningEnabled!=null)
		{
			_Params.setBool("IsProvisioningEnabled",IsProvisioningEnabled);
		}
		if(SuspendProvisioningOnError!=null)
		{
			_Params.setBool("SuspendProvisioningOnError",SuspendProvisioningOnError);
		}
		if(StartClone!=null)
		{
			_Params.setBool("StartClone",StartClone);
		}
		if(IsUserResetAllowed!=null)
		{
			_Params.setBool("IsUserResetAllowed",IsUserResetAllowed);
		}
		if(AutoLogoffTime!=null)
		{
			_Params.set("AutoLogoffTime",AutoLogoffTime);
		}
		if(AllowMultipleSessions!=null)
		{
			_Params.setBool("AllowMultipleSessions",AllowMultipleSessions);
		}
		if(FolderId!=null)
		{
			_Params.set("FolderId",FolderId);
		}
		if(DefaultProtocol!=null)
		{
			_Params.set("DefaultProtocol",DefaultProtocol);
		}
		if(AllowProtocolOverride!=null)
		{
			_Params.setBool("AllowProtocolOverride",AllowProtocolOverride);
		}
		if(FlashQuality!=null)
		{
			_Params.set("FlashQuality",FlashQuality);
		}
		if(FlashThrottling!=null)
		{
			_Params.set("FlashThrottling",FlashThrottling);
		}
		if(NetworkLabelConfigFile!=null)
		{
			_Params.set("NetworkLabelConfigFile",NetworkLabelConfigFile);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateAutomaticPool",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * IncludeUser and IncludeGroup go out as booleans, Name and Domain as strings. No filter list
	 * exists, so the caller receives every entry the service returns.
	 */
	@Override
	public boolean GetUser(
		Boolean IncludeUser,
		Boolean IncludeGroup,
		String Name,
		String Domain,
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(IncludeUser!=null)
		{
			_Params.setBool("IncludeUser",IncludeUser);
		}
		if(IncludeGroup!=null)
		{
			_Params.setBool("IncludeGroup",IncludeGroup);
		}
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		if(Domain!=null)
		{
			_Params.set("Domain",Domain);
		}
		if(SendMsg("PowershellService","GetUser",_Params,_Response)!=0)	
		{
			return false;
		}
		return true;		
	}



	/**
	 * A null Pool_id sends an empty request and keeps all returned entitlements. A set one keeps
	 * only entries whose Pool_id matches it exactly.
	 */
	@Override
	public boolean GetPoolEntitlement(
		String Pool_id,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"Pool_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			_Params.set("Pool_id",Pool_id);
		}

		if(SendMsg("PowershellService","GetPoolEntitlement",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Eight string criteria, each sent and rechecked locally by exact text. Duration and StartTime
	 * are compared as strings, so a value formatted differently from the service's output removes
	 * the entry even when it denotes the same time.
	 */
	@Override
	public boolean GetRemoteSession(
		String Username,
		String Pool_id,
		String Session_id,
		String Duration,
		String DnsName,
		String State,
		String Protocol,
		String StartTime,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"Username","Pool_id","Session_id","Duration","DnsName","State","Protocol","StartTime"
		};
		PropertyBag _Params = new PropertyBag();
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(Pool_id!=null)
		{
			_Params.set("Pool_id",Pool_id);
		}
		if(Session_id!=null)
		{
			_Params.set("Session_id",Session_id);
		}
		if(Duration!=null)
		{
			_Params.set("Duration",Duration);
		}
		if(DnsName!=null)
		{
			_Params.set("DnsName",DnsName);
		}
		if(State!=null)
		{
			_Params.set("State",State);
		}
		if(Protocol!=null)
		{
			_Params.set("Protocol",Protocol);
		}
		if(StartTime!=null)
		{
			_Params.set("StartTime",StartTime);
		}

		if(SendMsg("PowershellService","GetRemoteSession",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Sends only Session_id. The outcome is the SendMsg status, since the filtered reply stays
	 * inside the method.
	 */
	@Override
	public boolean SendSessionDisconnect(
		String Session_id
	)
	{
		String[] _Filter = {
			"Session_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Session_id!=null)
		{
			_Params.set("Session_id",Session_id);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","SendSessionDisconnect",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Same single-identifier request as SendSessionDisconnect, differing only in the command name.
	 */
	@Override
	public boolean SendSessionLogoff(
		String Session_id
	)
	{
		String[] _Filter = {
			"Session_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Session_id!=null)
		{
			_Params.set("Session_id",Session_id);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","SendSessionLogoff",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Schedule is converted with OrchStringConverter.formatDate before being stored. ForceLogoff
	 * and StopOnError are booleans. The operation uses the two-message sequence, with both replies
	 * kept local.
	 */
	@Override
	public boolean SendLinkedCloneRefresh(
		String Machine_id,
		Date Schedule,
		Boolean ForceLogoff,
		Boolean StopOnError
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Machine_id!=null)
		{
			_Params.set("Machine_id",Machine_id);
		}
		if(Schedule!=null)
		{
			_Params.set("Schedule",OrchStringConverter.formatDate(Schedule));
		}
		if(ForceLogoff!=null)
		{
			_Params.setBool("ForceLogoff",ForceLogoff);
		}
		if(StopOnError!=null)
		{
			_Params.setBool("StopOnError",StopOnError);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","SendLinkedCloneRefresh",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","SendLinkedCloneRefresh",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Unlike the other two-message calls, the first reply goes into the caller's _Response. The
	 * closing message's reply stays in a local bag, so _Response reflects only the opening
	 * message, and it is never filtered.
	 */
	@Override
	public boolean SendLinkedCloneRecompose(
		String Machine_id,
		String ParentVmPath,
		String ParentSnapshotPath,
		Date Schedule,
		Boolean ForceLogoff,
		Boolean StopOnError,
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Machine_id!=null)
		{
			_Params.set("Machine_id",Machine_id);
		}
		if(ParentVmPath!=null)
		{
			_Params.set("ParentVmPath",ParentVmPath);
		}
		if(ParentSnapshotPath!=null)
		{
			_Params.set("ParentSnapshotPath",ParentSnapshotPath);
		}
		if(Schedule!=null)
		{
			_Params.set("Schedule",OrchStringConverter.formatDate(Schedule));
		}
		if(ForceLogoff!=null)
		{
			_Params.setBool("ForceLogoff",ForceLogoff);
		}
		if(StopOnError!=null)
		{
			_Params.setBool("StopOnError",StopOnError);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		if(SendMsg("PowershellService","SendLinkedCloneRecompose",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","SendLinkedCloneRecompose",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Same argument handling and two-message sequence as SendLinkedCloneRefresh under its own
	 * command name; neither reply is returned.
	 */
	@Override
	public boolean SendLinkedCloneRebalance(
		String Machine_id,
		Date Schedule,
		Boolean ForceLogoff,
		Boolean StopOnError
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Machine_id!=null)
		{
			_Params.set("Machine_id",Machine_id);
		}
		if(Schedule!=null)
		{
			_Params.set("Schedule",OrchStringConverter.formatDate(Schedule));
		}
		if(ForceLogoff!=null)
		{
			_Params.setBool("ForceLogoff",ForceLogoff);
		}
		if(StopOnError!=null)
		{
			_Params.setBool("StopOnError",StopOnError);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","SendLinkedCloneRebalance",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","SendLinkedCloneRebalance",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Sends Machine_id and Id, both listed as filter keys, and reports only whether SendMsg
	 * returned 0.
	 */
	@Override
	public boolean SendVMReset(
		String Machine_id,
		String Id
	)
	{
		String[] _Filter = {
			"Machine_id","Id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Machine_id!=null)
		{
			_Params.set("Machine_id",Machine_id);
		}
		if(Id!=null)
		{
			_Params.set("Id",Id);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","SendVMReset",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Enforces the Description and DisplayName limits but has no Pool_id check. Port and
	 * ComposerPort are stored with setInt, so the filter comparison on Port uses whatever text
	 * form setInt left in the request item. Filter keys are Name, Port and User.
	 */
	public boolean AddViewVC(
		String ServerName,
		String Name,
		Boolean UseSsl,
		Integer Port,
		String Username,
		String User,
		String Password,
		String Description,
		String DisplayName,
		Integer CreateRampFactor,
		Integer DeleteRampFactor,
		Boolean UseComposer,
		Boolean UseComposerSsl,
		Integer ComposerPort,
		Boolean UseSpaceReclamation
	)
	{
		String[] _Filter = {
			"Name","Port","User"
		};
		PropertyBag _Params = new PropertyBag();
		if(ServerName!=null)
		{
			_Params.set("ServerName",ServerName);
		}
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		if(UseSsl!=null)
		{
			_Params.setBool("UseSsl",UseSsl);
		}
		if(Port!=null)
		{
			_Params.setInt("Port",Port);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(User!=null)
		{
			_Params.set("User",User);
		}
		if(Password!=null)
		{
			_Params.set("Password",Password);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("AddViewVC param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("AddViewVC param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(CreateRampFactor!=null)
		{
			_Params.setInt("CreateRampFactor",CreateRampFactor);
		}
		if(DeleteRampFactor!=null)
		{
			_Params.setInt("DeleteRampFactor",DeleteRampFactor);
		}
		if(UseComposer!=null)
		{
			_Params.setBool("UseComposer",UseComposer);
		}
		if(UseComposerSsl!=null)
		{
			_Params.setBool("UseComposerSsl",UseComposerSsl);
		}
		if(ComposerPort!=null)
		{
			_Params.setInt("ComposerPort",ComposerPort);
		}
		if(UseSpaceReclamation!=null)
		{
			_Params.setBool("UseSpaceReclamation",UseSpaceReclamation);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","AddViewVC",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Extends AddViewVC with four composer connection strings and adds ComposerUser to the filter
	 * keys. Length limits and single-message sending are unchanged.
	 */
	public boolean AddViewVCAcceptAnyCert(
		String ServerName,
		String Name,
		Boolean UseSsl,
		Integer Port,
		String Username,
		String User,
		String Password,
		String Description,
		String DisplayName,
		Integer CreateRampFactor,
		Integer DeleteRampFactor,
		Boolean UseComposer,
		Boolean UseComposerSsl,
		Integer ComposerPort,
		String ComposerServerName,
		String ComposerUsername,
		String ComposerUser,
		String ComposerPassword,
		Boolean UseSpaceReclamation
	)
	{
		String[] _Filter = {
			"Name","Port","User","ComposerUser"
		};
		PropertyBag _Params = new PropertyBag();
		if(ServerName!=null)
		{
			_Params.set("ServerName",ServerName);
		}
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		if(UseSsl!=null)
		{
			_Params.setBool("UseSsl",UseSsl);
		}
		if(Port!=null)
		{
			_Params.setInt("Port",Port);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(User!=null)
		{
			_Params.set("User",User);
		}
		if(Password!=null)
		{
			_Params.set("Password",Password);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("AddViewVCAcceptAnyCert param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("AddViewVCAcceptAnyCert param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(CreateRampFactor!=null)
		{
			_Params.setInt("CreateRampFactor",CreateRampFactor);
		}
		if(DeleteRampFactor!=null)
		{
			_Params.setInt("DeleteRampFactor",DeleteRampFactor);
		}
		if(UseComposer!=null)
		{
			_Params.setBool("UseComposer",UseComposer);
		}
		if(UseComposerSsl!=null)
		{
			_Params.setBool("UseComposerSsl",UseComposerSsl);
		}
		if(ComposerPort!=null)
		{
			_Params.setInt("ComposerPort",ComposerPort);
		}
		if(ComposerServerName!=null)
		{
			_Params.set("ComposerServerName",ComposerServerName);
		}
		if(ComposerUsername!=null)
		{
			_Params.set("ComposerUsername",ComposerUsername);
		}
		if(ComposerUser!=null)
		{
			_Params.set("ComposerUser",ComposerUser);
		}
		if(ComposerPassword!=null)
		{
			_Params.set("ComposerPassword",ComposerPassword);
		}
		if(UseSpaceReclamation!=null)
		{
			_Params.setBool("UseSpaceReclamation",UseSpaceReclamation);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","AddViewVCAcceptAnyCert",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Adds Vc_id, both as a request property and as a filter key, to the AddViewVCAcceptAnyCert
	 * arguments; the length checks stay the same.
	 */
	public boolean UpdateViewVCAcceptAnyCert(
		String Vc_id,
		String ServerName,
		String Name,
		Integer Port,
		String User,
		Boolean UseSsl,
		String Username,
		String Password,
		String Description,
		String DisplayName,
		Integer CreateRampFactor,
		Integer DeleteRampFactor,
		Boolean UseComposer,
		Boolean UseComposerSsl,
		Integer ComposerPort,
		String ComposerServerName,
		String ComposerUsername,
		String ComposerUser,
		String ComposerPassword,
		Boolean UseSpaceReclamation
	)
	{
		String[] _Filter = {
			"Vc_id","Name","Port","User","ComposerUser"
		};
		PropertyBag _Params = new PropertyBag();
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(ServerName!=null)
		{
			_Params.set("ServerName",ServerName);
		}
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		if(Port!=null)
		{
			_Params.setInt("Port",Port);
		}
		if(User!=null)
		{
			_Params.set("User",User);
		}
		if(UseSsl!=null)
		{
			_Params.setBool("UseSsl",UseSsl);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(Password!=null)
		{
			_Params.set("Password",Password);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("UpdateViewVCAcceptAnyCert param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("UpdateViewVCAcceptAnyCert param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(CreateRampFactor!=null)
		{
			_Params.setInt("CreateRampFactor",CreateRampFactor);
		}
		if(DeleteRampFactor!=null)
		{
			_Params.setInt("DeleteRampFactor",DeleteRampFactor);
		}
		if(UseComposer!=null)
		{
			_Params.setBool("UseComposer",UseComposer);
		}
		if(UseComposerSsl!=null)
		{
			_Params.setBool("UseComposerSsl",UseComposerSsl);
		}
		if(ComposerPort!=null)
		{
			_Params.setInt("ComposerPort",ComposerPort);
		}
		if(ComposerServerName!=null)
		{
			_Params.set("ComposerServerName",ComposerServerName);
		}
		if(ComposerUsername!=null)
		{
			_Params.set("ComposerUsername",ComposerUsername);
		}
		if(ComposerUser!=null)
		{
			_Params.set("ComposerUser",ComposerUser);
		}
		if(ComposerPassword!=null)
		{
			_Params.set("ComposerPassword",ComposerPassword);
		}
		if(UseSpaceReclamation!=null)
		{
			_Params.setBool("UseSpaceReclamation",UseSpaceReclamation);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateViewVCAcceptAnyCert",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Update variant without the composer connection strings. Vc_id, Name, Port and User are the
	 * filter keys, and Description and DisplayName remain limited to 1024 and 256 characters.
	 */
	public boolean UpdateViewVC(
		String Vc_id,
		String ServerName,
		String Name,
		Integer Port,
		String User,
		Boolean UseSsl,
		String Username,
		String Password,
		String Description,
		String DisplayName,
		Integer CreateRampFactor,
		Integer DeleteRampFactor,
		Boolean UseComposer,
		Boolean UseComposerSsl,
		Integer ComposerPort,
		Boolean UseSpaceReclamation
	)
	{
		String[] _Filter = {
			"Vc_id","Name","Port","User"
		};
		PropertyBag _Params = new PropertyBag();
		if(Vc_id!=null)
		{
			_Params.set("Vc_id",Vc_id);
		}
		if(ServerName!=null)
		{
			_Params.set("ServerName",ServerName);
		}
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		if(Port!=null)
		{
			_Params.setInt("Port",Port);
		}
		if(User!=null)
		{
			_Params.set("User",User);
		}
		if(UseSsl!=null)
		{
			_Params.setBool("UseSsl",UseSsl);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(Password!=null)
		{
			_Params.set("Password",Password);
		}
		if(Description!=null)
		{
			if(Description.length()>1024) 
			{
				sysmsg.error("UpdateViewVC param Description exceeded MaxStringLen");
				return false;
			}
			_Params.set("Description",Description);
		}
		if(DisplayName!=null)
		{
			if(DisplayName.length()>256) 
			{
				sysmsg.error("UpdateViewVC param DisplayName exceeded MaxStringLen");
				return false;
			}
			_Params.set("DisplayName",DisplayName);
		}
		if(CreateRampFactor!=null)
		{
			_Params.setInt("CreateRampFactor",CreateRampFactor);
		}
		if(DeleteRampFactor!=null)
		{
			_Params.setInt("DeleteRampFactor",DeleteRampFactor);
		}
		if(UseComposer!=null)
		{
			_Params.setBool("UseComposer",UseComposer);
		}
		if(UseComposerSsl!=null)
		{
			_Params.setBool("UseComposerSsl",UseComposerSsl);
		}
		if(ComposerPort!=null)
		{
			_Params.setInt("ComposerPort",ComposerPort);
		}
		if(UseSpaceReclamation!=null)
		{
			_Params.setBool("UseSpaceReclamation",UseSpaceReclamation);
		}
		PropertyBag _Response = new PropertyBag();
		if(SendMsg("PowershellService","UpdateViewVC",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Checks Pool_id against the 64-character limit, then runs the two-message sequence. The
	 * caller's _Response receives the opening message's reply, unfiltered, while the closing reply
	 * stays local.
	 */
	@Override
	public boolean AddPoolEntitlement(
		String Pool_id,
		String Sid,
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("AddPoolEntitlement param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Sid!=null)
		{
			_Params.set("Sid",Sid);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		if(SendMsg("PowershellService","AddPoolEntitlement",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","AddPoolEntitlement",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Same pattern as AddPoolEntitlement with ForceRemove added through setBool. A length failure
	 * returns false before anything is written to _Response.
	 */
	@Override
	public boolean RemovePoolEntitlement(
		String Pool_id,
		String Sid,
		Boolean ForceRemove,
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(Pool_id!=null)
		{
			if(Pool_id.length()>64) 
			{
				sysmsg.error("RemovePoolEntitlement param Pool_id exceeded MaxStringLen");
				return false;
			}
			_Params.set("Pool_id",Pool_id);
		}
		if(Sid!=null)
		{
			_Params.set("Sid",Sid);
		}
		if(ForceRemove!=null)
		{
			_Params.setBool("ForceRemove",ForceRemove);
		}
		UUID guid = UUID.randomUUID();
		_Params.setBool("__CMDLET-END__",false);
		_Params.set("__CMDLET-ID__",""+guid);

		PropertyBag _SecondRequest = new PropertyBag();
		PropertyBag _SecondResponse = new PropertyBag();
		_SecondRequest.setBool("__CMDLET-END__",true);
		_SecondRequest.set("__CMDLET-ID__",""+guid);


		if(SendMsg("PowershellService","RemovePoolEntitlement",_Params,_Response)!=0)
		{
			return false;
		}

		if(SendMsg("PowershellService","RemovePoolEntitlement",_SecondRequest,_SecondResponse)!=0)
		{
			return false;
		}

		return true;
	}



	/**
	 * Six string criteria, all sent and rechecked locally. Example: Status set and LastPool null
	 * keeps every entry whose Status matches, whatever its LastPool.
	 */
	@Override
	public boolean GetProfileDisk(
		String Name,
		String Username,
		String VmName,
		String LastPool,
		String DataStore,
		String Status,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"Name","Username","VmName","LastPool","DataStore","Status"
		};
		PropertyBag _Params = new PropertyBag();
		if(Name!=null)
		{
			_Params.set("Name",Name);
		}
		if(Username!=null)
		{
			_Params.set("Username",Username);
		}
		if(VmName!=null)
		{
			_Params.set("VmName",VmName);
		}
		if(LastPool!=null)
		{
			_Params.set("LastPool",LastPool);
		}
		if(DataStore!=null)
		{
			_Params.set("DataStore",DataStore);
		}
		if(Status!=null)
		{
			_Params.set("Status",Status);
		}

		if(SendMsg("PowershellService","GetProfileDisk",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Monitor and Monitor_id are both optional and both filter keys. With both null the request is
	 * empty and every returned entry is kept.
	 */
	public boolean GetMonitor(
		String Monitor,
		String Monitor_id,
		// The response
		PropertyBag _Response
	)
	{
		String[] _Filter = {
			"Monitor","Monitor_id"
		};
		PropertyBag _Params = new PropertyBag();
		if(Monitor!=null)
		{
			_Params.set("Monitor",Monitor);
		}
		if(Monitor_id!=null)
		{
			_Params.set("Monitor_id",Monitor_id);
		}

		if(SendMsg("PowershellService","GetMonitor",_Params,_Response)!=0)	
		{
			return false;
		}
		filterResponse(_Response,_Filter,_Params);
		return true;		
	}



	/**
	 * Sends an empty request under the name definition and leaves the reply in the caller's bag
	 * exactly as SendMsg filled it.
	 */
	@Override
	public boolean definition(
		// The response
		PropertyBag _Response
	)
	{
		PropertyBag _Params = new PropertyBag();
		if(SendMsg("PowershellService","definition",_Params,_Response)!=0)	
		{
			return false;
		}
		// No filtering required
		return true;		
	}




}
