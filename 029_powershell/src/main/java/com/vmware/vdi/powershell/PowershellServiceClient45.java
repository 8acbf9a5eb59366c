/*
 * Client-side wrappers that turn typed Java arguments into named-value PropertyBag requests and
 * send each one through the inherited SendMsg to the "PowershellService" handler, with the remote
 * operation name as the second argument. Each public method copies only its non-null arguments
 * into a fresh request bag: text through set, Boolean through setBool, Integer through setInt, and
 * Date through OrchStringConverter.formatDate. It returns false as soon as SendMsg yields a
 * non-zero status. Many methods then pass the reply to filterResponse, which removes result rows
 * in place when their fields disagree with the values just sent. Another group sends a two-message
 * sequence tied together by one random UUID: the first message carries the arguments and the
 * second, bare message closes the sequence.
 */
package com.vmware.vdi.powershell;

import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import net.calvero.workspace.windowsagent.orchestrator.MessageHandler;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;
import net.calvero.workspace.windowsagent.orchestrator.utils.OrchStringConverter;

//
// This is the ORCHESTRATOR CLIENT SIDE Class file
//

public class PowershellServiceClient45 extends MessageHandler
{

    /**
     * Prunes result rows from a reply in place. The rows are read as the child bags nested under
     * the reply's first item. Each row is checked against every key in _Filter that also appears
     * in _Params, and the row is removed through the iterator at the first key whose returned text
     * differs from the sent text. Keys missing from _Params impose no condition, so if no filter
     * key was sent nothing is removed. Example: _Filter {"Pool_id","Name"} with _Params
     * {Name=pool1} keeps a row with Name=pool1 and drops one with Name=pool2, whatever their
     * Pool_id.
     */
    private void filterResponse(PropertyBag _Response, String[] _Filter, PropertyBag _Params) 
    {
    	// _Response is dereferenced without a check, so a null reply bag throws
    	// NullPointerException here. Only the first item is looked at, and any further top-level
    	// items are never filtered.
    	PropertyItem topItem = _Response.getPropertyItem(0);  
    	// A reply with no first item, or whose first item has no nested bag, is left exactly as
    	// SendMsg produced it.
    	if (topItem == null || topItem.subbag == null) return;
        PropertyBag resultBag = topItem.subbag;
        // An explicit Iterator is used so that rows can be removed through Iterator.remove while
        // the walk is still in progress. That is the removal route the iteration contract allows
        // during traversal.
        Iterator<PropertyItem> it = resultBag.elements.iterator();
        while (it.hasNext())
        {
            PropertyItem item = it.next();
            // Null entries and entries without a nested bag are never examined, so they always
            // survive the filter.
            if (item != null && item.subbag != null)
            {
                PropertyBag childBag = item.subbag;
                boolean doRemove = false;
                // Keys are checked in _Filter order and the loop stops at the first mismatch. The
                // order therefore affects only how soon a row is rejected, not whether it is
                // rejected.
                for (int i = 0; i < _Filter.length; i++)
                {
                    // When find returns null, as it should for a key the calling method never set
                    // because that argument was null, this key imposes no condition on the row.
                    // This is how null arguments act as wildcards in every filtered query below.
                    PropertyItem paramItem = _Params.find(_Filter[i]);
                    if (paramItem != null)
                    {
                        // The sent value is read as the item's raw text, so parameters stored with
                        // setBool or setInt are compared in whatever text form those setters
                        // wrote.
                        String valueToCheckFor = paramItem.value;
                        // The second argument is the fallback used when the row has no such key. A
                        // row missing a filtered field therefore survives only if the sent value
                        // equals that fallback.
                        String valueBeingReturned = childBag.get(_Filter[i], "");    
                        // String.equals is exact and case-sensitive, with no trimming or partial
                        // matching. Name=Pool1 sent against Name=pool1 returned removes the row.
                        if (!valueBeingReturned.equals(valueToCheckFor))
                        {
                            doRemove = true;
                            break;
                        }
                    }
                }
                if (doRemove)
                {
                    // The removal changes the caller's bag directly, because resultBag is the very
                    // subbag held by the reply. After a true return, the caller sees only the
                    // surviving rows.
                    it.remove();
                }
            }
        }
    }



    /**
     * Queries the service for view VC entries, writing the reply into the caller's _Response.
     * Every non-null argument is both sent to the service and, after a successful send, enforced
     * by filterResponse as an exact text match on the same key. A row survives only if every
     * supplied argument equals its field. On a non-zero SendMsg status the method returns false
     * without filtering.
     */
    public boolean GetViewVC(String DisplayName, String Description, String Name, String ServerName, String Port, String Username, String ComposerUrl, String ComposerUsername, PropertyBag _Response)
    {

        // The filter names all eight argument keys, one for each set call below. A new argument
        // narrows the returned rows only if its key is added here as well.
        final String _Filter[] = new String[] {"DisplayName","Description","Name","ServerName","Port","Username","ComposerUrl","ComposerUsername"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        // Arguments are added only when non-null, so an omitted argument sends no key at all
        // rather than an empty value. filterResponse then treats that key as unconstrained.
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Description != null)
            _Params.set("Description", Description);
        if (Name != null)
            _Params.set("Name", Name);
        if (ServerName != null)
            _Params.set("ServerName", ServerName);
        if (Port != null)
            _Params.set("Port", Port);
        if (Username != null)
            _Params.set("Username", Username);
        if (ComposerUrl != null)
            _Params.set("ComposerUrl", ComposerUrl);
        if (ComposerUsername != null)
            _Params.set("ComposerUsername", ComposerUsername);


        // Any non-zero status, positive or negative, is treated as failure. The early return means
        // a failed reply is never passed to filterResponse.
        if (SendMsg("PowershellService", "GetViewVC", _Params, _Response) != 0)
            return false;

        // Filtering runs after the send, so it can only narrow the rows the service returned; it
        // never adds rows.
        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends an add request carrying a VC id, a domain and a pair of credentials. The reply goes
     * into a bag created inside the method, so the caller learns only whether SendMsg returned
     * zero.
     */
    public boolean AddComposerDomain(String Vc_id, String Domain, String Username, String Password)
    {

        // Only Vc_id is compared against returned rows; Domain, Username and Password are sent but
        // never compared.
        final String _Filter[] = new String[] {"Vc_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Domain != null)
            _Params.set("Domain", Domain);
        if (Username != null)
            _Params.set("Username", Username);
        if (Password != null)
            _Params.set("Password", Password);

        // There is no reply parameter, so a fresh local bag receives whatever SendMsg writes back.
        final PropertyBag _Response = new PropertyBag();

        // True requires a status of exactly 0; every other value yields false before any
        // filtering.
        if (SendMsg("PowershellService", "AddComposerDomain", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends an update for the entry identified by Composer_ad_id and Vc_id, with new credentials.
     * Null arguments are left out of the request, so a null Password sends no Password key. The
     * result is the send status alone, because the reply bag is local.
     */
    public boolean UpdateComposerDomain(String Composer_ad_id, String Vc_id, String Username, String Password)
    {

        // Both identifying keys narrow the reply, while the credential arguments are not compared.
        final String _Filter[] = new String[] {"Composer_ad_id","Vc_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Composer_ad_id != null)
            _Params.set("Composer_ad_id", Composer_ad_id);
        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Username != null)
            _Params.set("Username", Username);
        if (Password != null)
            _Params.set("Password", Password);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "UpdateComposerDomain", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends a removal keyed by Composer_ad_id and Vc_id. Either may be null, in which case that
     * key is neither sent nor used by the reply filter.
     */
    public boolean RemoveComposerDomain(String Composer_ad_id, String Vc_id)
    {

        final String _Filter[] = new String[] {"Composer_ad_id","Vc_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Composer_ad_id != null)
            _Params.set("Composer_ad_id", Composer_ad_id);
        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "RemoveComposerDomain", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads composer domain rows into the caller's _Response. After filtering it keeps only rows
     * whose Vc_id, Domain and Username equal the non-null arguments exactly. Passing all three as
     * null sends an empty request, and every row returned is kept.
     */
    public boolean GetComposerDomain(String Vc_id, String Domain, String Username, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Vc_id","Domain","Username"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Domain != null)
            _Params.set("Domain", Domain);
        if (Username != null)
            _Params.set("Username", Username);


        if (SendMsg("PowershellService", "GetComposerDomain", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Requests removal of a view VC by Vc_id and Name. Both values are also filter keys, and only
     * the boolean status reaches the caller.
     */
    public boolean RemoveViewVC(String Vc_id, String Name)
    {

        final String _Filter[] = new String[] {"Vc_id","Name"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Name != null)
            _Params.set("Name", Name);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "RemoveViewVC", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends a pool removal with two optional switches. The Boolean arguments are three-valued
     * here: null leaves the key out, so the service decides the behavior, while TRUE or FALSE is
     * sent explicitly through setBool.
     */
    public boolean RemovePool(String Pool_id, Boolean DeleteFromDisk, Boolean TerminateSession)
    {

        // The two switches are not in the filter; only Pool_id is compared against returned rows.
        final String _Filter[] = new String[] {"Pool_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        // The null check comes before setBool so that an absent switch is never sent at all,
        // rather than being sent as false.
        if (DeleteFromDisk != null)
            _Params.setBool("DeleteFromDisk", DeleteFromDisk);
        if (TerminateSession != null)
            _Params.setBool("TerminateSession", TerminateSession);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "RemovePool", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads pools into the caller's _Response and narrows them by every non-null argument. Enabled
     * is accepted as text, not Boolean, so a row survives only if its Enabled text equals the
     * passed text exactly, spelling and case included.
     */
    public boolean GetPool(String Pool_id, String DisplayName, String Description, String Enabled, String Protocol, String VcServerName, String PoolType, PropertyBag _Response)
    {

        // There are seven keys, one for each argument, so any non-null argument both reaches the
        // service and constrains which rows are kept.
        final String _Filter[] = new String[] {"Pool_id","DisplayName","Description","Enabled","Protocol","VcServerName","PoolType"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Description != null)
            _Params.set("Description", Description);
        if (Enabled != null)
            _Params.set("Enabled", Enabled);
        if (Protocol != null)
            _Params.set("Protocol", Protocol);
        if (VcServerName != null)
            _Params.set("VcServerName", VcServerName);
        if (PoolType != null)
            _Params.set("PoolType", PoolType);


        if (SendMsg("PowershellService", "GetPool", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends a license key as a single request with no filtering. A null Key sends an empty
     * parameter bag.
     */
    public boolean SetLicense(String Key)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Key != null)
            _Params.set("Key", Key);

        final PropertyBag _Response = new PropertyBag();

        // The local reply bag is never inspected, so a zero status is the only success signal this
        // method can give.
        if (SendMsg("PowershellService", "SetLicense", _Params, _Response) != 0)
            return false;

        return true;
    }

    /**
     * Sends an empty request and hands the caller's bag to SendMsg for the reply. No parameters
     * are sent, so there is nothing to filter on and the reply is left as returned.
     */
    public boolean GetLicense(PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();



        if (SendMsg("PowershellService", "GetLicense", _Params, _Response) != 0)
            return false;

        return true;
    }

    /**
     * Uses the same empty-request pattern as GetLicense, reading global settings into the caller's
     * bag without any client-side filtering.
     */
    public boolean GetGlobalSetting(PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();



        if (SendMsg("PowershellService", "GetGlobalSetting", _Params, _Response) != 0)
            return false;

        return true;
    }

    /**
     * Sends any subset of global settings, because each null argument is omitted. A call with only
     * SessionTimeout set carries just that one setting in the request. Text, Boolean and Integer
     * arguments go through set, setBool and setInt respectively. There is no filter, and the reply
     * is local.
     */
    public boolean UpdateGlobalSetting(String SessionTimeout, Boolean UseSslClient, Boolean ReauthenticateOnInterrupt, String MessageSecurityMode, Boolean DisableLocalSSO, Boolean DisplayPreLogin, String PreLoginMessage, Boolean DisplayLogoffWarning, Integer ForcedLogoffAfter, String ForcedLogoffMessage, Integer WidgetPolling)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (SessionTimeout != null)
            _Params.set("SessionTimeout", SessionTimeout);
        if (UseSslClient != null)
            _Params.setBool("UseSslClient", UseSslClient);
        if (ReauthenticateOnInterrupt != null)
            _Params.setBool("ReauthenticateOnInterrupt", ReauthenticateOnInterrupt);
        if (MessageSecurityMode != null)
            _Params.set("MessageSecurityMode", MessageSecurityMode);
        if (DisableLocalSSO != null)
            _Params.setBool("DisableLocalSSO", DisableLocalSSO);
        if (DisplayPreLogin != null)
            _Params.setBool("DisplayPreLogin", DisplayPreLogin);
        if (PreLoginMessage != null)
            _Params.set("PreLoginMessage", PreLoginMessage);
        if (DisplayLogoffWarning != null)
            _Params.setBool("DisplayLogoffWarning", DisplayLogoffWarning);
        // setInt stores ForcedLogoffAfter as a number rather than text. No unit or range check is
        // made on the client, so zero or negative values are sent as given.
        if (ForcedLogoffAfter != null)
            _Params.setInt("ForcedLogoffAfter", ForcedLogoffAfter);
        if (ForcedLogoffMessage != null)
            _Params.set("ForcedLogoffMessage", ForcedLogoffMessage);
        if (WidgetPolling != null)
            _Params.setInt("WidgetPolling", WidgetPolling);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "UpdateGlobalSetting", _Params, _Response) != 0)
            return false;

        return true;
    }

    /**
     * Requests an event report for a view name and an optional date range, with the reply written
     * into the caller's _Response. Each Date is first converted to text with
     * OrchStringConverter.formatDate and then stored with set. No client-side filter is applied.
     */
    public boolean GetEventReport(String ViewName, Date StartDate, Date EndDate, PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (ViewName != null)
            _Params.set("ViewName", ViewName);
        // Either bound may be omitted on its own. A call with only StartDate sends no EndDate key
        // and leaves the open end for the service to interpret.
        if (StartDate != null)
            _Params.set("StartDate", OrchStringConverter.formatDate(StartDate));
        if (EndDate != null)
            _Params.set("EndDate", OrchStringConverter.formatDate(EndDate));


        if (SendMsg("PowershellService", "GetEventReport", _Params, _Response) != 0)
            return false;

        return true;
    }

    /**
     * Sends an empty request and writes the unfiltered reply into the caller's bag.
     */
    public boolean GetEventReportList(PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();



        if (SendMsg("PowershellService", "GetEventReportList", _Params, _Response) != 0)
            return false;

        return true;
    }

    /**
     * Reads desktop VM rows into the caller's _Response. Seven arguments are sent but only six are
     * filter keys. PoolType reaches the service but is not compared on the client, so returned
     * rows are never pruned on it. IsInPool and IsLinkedClone are passed as text and compare as
     * exact strings.
     */
    public boolean GetDesktopVM(String Vc_id, String Name, String Pool_id, String IsInPool, String IsLinkedClone, String ComposerTask, String PoolType, PropertyBag _Response)
    {

        // PoolType is absent from this list, so a row whose PoolType differs from the argument
        // still survives filterResponse.
        final String _Filter[] = new String[] {"Vc_id","Name","Pool_id","IsInPool","IsLinkedClone","ComposerTask"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Name != null)
            _Params.set("Name", Name);
        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (IsInPool != null)
            _Params.set("IsInPool", IsInPool);
        if (IsLinkedClone != null)
            _Params.set("IsLinkedClone", IsLinkedClone);
        if (ComposerTask != null)
            _Params.set("ComposerTask", ComposerTask);
        if (PoolType != null)
            _Params.set("PoolType", PoolType);


        if (SendMsg("PowershellService", "GetDesktopVM", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads broker rows into the caller's bag. A non-null Broker_id is sent, and after the reply
     * only rows with that exact Broker_id are kept; null keeps them all.
     */
    public boolean GetConnectionBroker(String Broker_id, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Broker_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Broker_id != null)
            _Params.set("Broker_id", Broker_id);


        if (SendMsg("PowershellService", "GetConnectionBroker", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends any subset of connection broker settings for Broker_id, leaving every null argument
     * out of the request. Booleans go through setBool, PcoipBandwidthLimit through setInt, and the
     * remaining values as text, LDAP backup numbers included. Only Broker_id is a filter key. The
     * reply is local, so only the status reaches the caller.
     */
    public boolean UpdateConnectionBroker(String Broker_id, Boolean DirectConnect, Boolean DirectPCoIP, Boolean ClearNodeSecret, String ExternalUrl, String ExternalPCoIPUrl, String LdapBackupFolder, String LdapBackupFrequency, String LdapBackupMaxNumber, Boolean LogoffWhenRemoveSmartCard, Boolean DirectConnectForLocal, Boolean UseCompressionForLocal, Boolean UseDedupForLocal, Boolean UseSslForLocal, Boolean UseSslForLocalProvisioning, Boolean NameMapping, Boolean SecureIdEnabled, String SmartCardSetting, String Tags, Integer PcoipBandwidthLimit)
    {

        // Only the identifying key is compared; none of the many setting values take part in
        // filtering.
        final String _Filter[] = new String[] {"Broker_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Broker_id != null)
            _Params.set("Broker_id", Broker_id);
        if (DirectConnect != null)
            _Params.setBool("DirectConnect", DirectConnect);
        if (DirectPCoIP != null)
            _Params.setBool("DirectPCoIP", DirectPCoIP);
        if (ClearNodeSecret != null)
            _Params.setBool("ClearNodeSecret", ClearNodeSecret);
        if (ExternalUrl != null)
            _Params.set("ExternalUrl", ExternalUrl);
        if (ExternalPCoIPUrl != null)
            _Params.set("ExternalPCoIPUrl", ExternalPCoIPUrl);
        if (LdapBackupFolder != null)
            _Params.set("LdapBackupFolder", LdapBackupFolder);
        if (LdapBackupFrequency != null)
            _Params.set("LdapBackupFrequency", LdapBackupFrequency);
        if (LdapBackupMaxNumber != null)
            _Params.set("LdapBackupMaxNumber", LdapBackupMaxNumber);
        if (LogoffWhenRemoveSmartCard != null)
            _Params.setBool("LogoffWhenRemoveSmartCard", LogoffWhenRemoveSmartCard);
        if (DirectConnectForLocal != null)
            _Params.setBool("DirectConnectForLocal", DirectConnectForLocal);
        if (UseCompressionForLocal != null)
            _Params.setBool("UseCompressionForLocal", UseCompressionForLocal);
        if (UseDedupForLocal != null)
            _Params.setBool("UseDedupForLocal", UseDedupForLocal);
        if (UseSslForLocal != null)
            _Params.setBool("UseSslForLocal", UseSslForLocal);
        if (UseSslForLocalProvisioning != null)
            _Params.setBool("UseSslForLocalProvisioning", UseSslForLocalProvisioning);
        if (NameMapping != null)
            _Params.setBool("NameMapping", NameMapping);
        if (SecureIdEnabled != null)
            _Params.setBool("SecureIdEnabled", SecureIdEnabled);
        if (SmartCardSetting != null)
            _Params.set("SmartCardSetting", SmartCardSetting);
        if (Tags != null)
            _Params.set("Tags", Tags);
        // PcoipBandwidthLimit is the only Integer here and is sent with setInt, with no range
        // check on the client.
        if (PcoipBandwidthLimit != null)
            _Params.setInt("PcoipBandwidthLimit", PcoipBandwidthLimit);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "UpdateConnectionBroker", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads physical machine rows into _Response and keeps only those whose DisplayName,
     * Description, Hostname, Sid, State and OS equal each supplied argument. Example: with only
     * State="Available" set, a returned row with State="available" is removed, because the
     * comparison is case-sensitive.
     */
    public boolean GetDesktopPhysicalMachine(String DisplayName, String Description, String Hostname, String Sid, String State, String OS, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"DisplayName","Description","Hostname","Sid","State","OS"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Description != null)
            _Params.set("Description", Description);
        if (Hostname != null)
            _Params.set("Hostname", Hostname);
        if (Sid != null)
            _Params.set("Sid", Sid);
        if (State != null)
            _Params.set("State", State);
        if (OS != null)
            _Params.set("OS", OS);


        if (SendMsg("PowershellService", "GetDesktopPhysicalMachine", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Takes the same arguments and applies the same six-key filtering as
     * GetDesktopPhysicalMachine, but sends them under the GetTerminalServer operation name.
     */
    public boolean GetTerminalServer(String DisplayName, String Description, String Hostname, String Sid, String State, String OS, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"DisplayName","Description","Hostname","Sid","State","OS"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Description != null)
            _Params.set("Description", Description);
        if (Hostname != null)
            _Params.set("Hostname", Hostname);
        if (Sid != null)
            _Params.set("Sid", Sid);
        if (State != null)
            _Params.set("State", State);
        if (OS != null)
            _Params.set("OS", OS);


        if (SendMsg("PowershellService", "GetTerminalServer", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Creates a manual pool through a two-message sequence. The first message carries every
     * non-null argument, plus __CMDLET-END__ set to false and a fresh UUID as __CMDLET-ID__. The
     * second message carries only the same UUID with __CMDLET-END__ true. Both go to the same
     * operation name, so the receiver can pair them by UUID and tell which one closes the
     * sequence. No filter is applied.
     */
    public boolean AddManualPool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String PowerPolicy, String Vc_id, String Vc_name, String Id, String Vm_id_list, Boolean IsUserResetAllowed, String AutoLogoffTime, Boolean AllowMultipleSessions, String Persistence, String FolderId, String DefaultProtocol, Boolean AllowProtocolOverride, String FlashQuality, String FlashThrottling)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (PowerPolicy != null)
            _Params.set("PowerPolicy", PowerPolicy);
        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Vc_name != null)
            _Params.set("Vc_name", Vc_name);
        if (Id != null)
            _Params.set("Id", Id);
        if (Vm_id_list != null)
            _Params.set("Vm_id_list", Vm_id_list);
        if (IsUserResetAllowed != null)
            _Params.setBool("IsUserResetAllowed", IsUserResetAllowed);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (AllowMultipleSessions != null)
            _Params.setBool("AllowMultipleSessions", AllowMultipleSessions);
        if (Persistence != null)
            _Params.set("Persistence", Persistence);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);
        if (DefaultProtocol != null)
            _Params.set("DefaultProtocol", DefaultProtocol);
        if (AllowProtocolOverride != null)
            _Params.setBool("AllowProtocolOverride", AllowProtocolOverride);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing message is a separate bag holding only the two marker keys; reusing _Params
        // would resend every argument.
        final PropertyBag _SecondRequest = new PropertyBag();
        // The closing message gets its own reply bag, and only its send status is used.
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);

        // This reply bag for the first message is local, so the caller never sees its contents.
        final PropertyBag _Response = new PropertyBag();

        // If the first message fails, the method returns false at once and the closing message
        // with this UUID is never sent.
        if (SendMsg("PowershellService", "AddManualPool", _Params, _Response) != 0)
            return false;

        // This send runs only after the first one returned 0, so a true result means both statuses
        // were zero.
        if (SendMsg("PowershellService", "AddManualPool", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Updates a manual pool with the same two-message sequence as AddManualPool: the arguments
     * with end=false and a new UUID first, then a bare end=true message carrying that UUID. It has
     * no Vc, VM list or Persistence arguments, so those values are never part of the request. It
     * returns true only when both sends report zero.
     */
    public boolean UpdateManualPool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String PowerPolicy, Boolean IsUserResetAllowed, String AutoLogoffTime, Boolean AllowMultipleSessions, String FolderId, String DefaultProtocol, Boolean AllowProtocolOverride, String FlashQuality, String FlashThrottling)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (PowerPolicy != null)
            _Params.set("PowerPolicy", PowerPolicy);
        if (IsUserResetAllowed != null)
            _Params.setBool("IsUserResetAllowed", IsUserResetAllowed);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (AllowMultipleSessions != null)
            _Params.setBool("AllowMultipleSessions", AllowMultipleSessions);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);
        if (DefaultProtocol != null)
            _Params.set("DefaultProtocol", DefaultProtocol);
        if (AllowProtocolOverride != null)
            _Params.setBool("AllowProtocolOverride", AllowProtocolOverride);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing message holds only the end marker and the shared UUID, not the update
        // values.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);

        final PropertyBag _Response = new PropertyBag();

        // A failure here stops the method before the closing message goes out.
        if (SendMsg("PowershellService", "UpdateManualPool", _Params, _Response) != 0)
            return false;

        // This send uses the same operation name as the first, and the UUID is what links the two.
        if (SendMsg("PowershellService", "UpdateManualPool", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Creates a pool from Pm_id and Pm_id_list using the two-message sequence. Pm_id_list travels
     * as one text value, so its internal format is whatever the caller builds. Persistence and the
     * session options are passed as given; this method does no validation of them.
     */
    public boolean AddManualUnmanagedPool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String Pm_id, String Pm_id_list, Boolean IsUserResetAllowed, String AutoLogoffTime, Boolean AllowMultipleSessions, String Persistence, String FolderId, String DefaultProtocol, Boolean AllowProtocolOverride, String FlashQuality, String FlashThrottling)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (Pm_id != null)
            _Params.set("Pm_id", Pm_id);
        if (Pm_id_list != null)
            _Params.set("Pm_id_list", Pm_id_list);
        if (IsUserResetAllowed != null)
            _Params.setBool("IsUserResetAllowed", IsUserResetAllowed);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (AllowMultipleSessions != null)
            _Params.setBool("AllowMultipleSessions", AllowMultipleSessions);
        if (Persistence != null)
            _Params.set("Persistence", Persistence);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);
        if (DefaultProtocol != null)
            _Params.set("DefaultProtocol", DefaultProtocol);
        if (AllowProtocolOverride != null)
            _Params.setBool("AllowProtocolOverride", AllowProtocolOverride);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // This is a bag of its own for the closing message, carrying only the two markers set
        // below.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);

        final PropertyBag _Response = new PropertyBag();

        // The first message carries the pool settings; a non-zero status returns false and skips
        // the closing message.
        if (SendMsg("PowershellService", "AddManualUnmanagedPool", _Params, _Response) != 0)
            return false;

        // The closing message follows only a successful first send, and it shares that send's
        // UUID.
        if (SendMsg("PowershellService", "AddManualUnmanagedPool", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Updates a pool with the same two-message sequence. It has no Pm_id, Pm_id_list or
     * Persistence arguments, so the request can never carry those keys. It returns true only if
     * both sends report zero.
     */
    public boolean UpdateManualUnmanagedPool(String Pool_id, String Description, String DisplayName, Boolean Disabled, Boolean IsUserResetAllowed, String AutoLogoffTime, Boolean AllowMultipleSessions, String FolderId, String DefaultProtocol, Boolean AllowProtocolOverride, String FlashQuality, String FlashThrottling)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (IsUserResetAllowed != null)
            _Params.setBool("IsUserResetAllowed", IsUserResetAllowed);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (AllowMultipleSessions != null)
            _Params.setBool("AllowMultipleSessions", AllowMultipleSessions);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);
        if (DefaultProtocol != null)
            _Params.set("DefaultProtocol", DefaultProtocol);
        if (AllowProtocolOverride != null)
            _Params.setBool("AllowProtocolOverride", AllowProtocolOverride);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing request starts empty so that only the end marker and UUID are sent in it.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);

        final PropertyBag _Response = new PropertyBag();

        // The first send's reply is local and unfiltered; only its status matters.
        if (SendMsg("PowershellService", "UpdateManualUnmanagedPool", _Params, _Response) != 0)
            return false;

        // This send runs only after the first succeeds, and its own status then decides the
        // result.
        if (SendMsg("PowershellService", "UpdateManualUnmanagedPool", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Creates a terminal server pool through the two-message sequence. Unlike the other add calls
     * it takes no session-count, protocol or reset options, only identity, machine ids, logoff
     * time, Flash settings and FolderId.
     */
    public boolean AddTerminalServerPool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String Pm_id, String Pm_id_list, String AutoLogoffTime, String FlashQuality, String FlashThrottling, String FolderId)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (Pm_id != null)
            _Params.set("Pm_id", Pm_id);
        if (Pm_id_list != null)
            _Params.set("Pm_id_list", Pm_id_list);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing message carries no pool data, only the markers tying it to the first
        // message.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);

        final PropertyBag _Response = new PropertyBag();

        // The first message carries the pool settings and is checked before the closing one is
        // sent.
        if (SendMsg("PowershellService", "AddTerminalServerPool", _Params, _Response) != 0)
            return false;

        // Both messages use the "AddTerminalServerPool" name, so the two markers are all that set
        // them apart.
        if (SendMsg("PowershellService", "AddTerminalServerPool", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Sends a request keyed by Machine_id. That key is both sent and compared against returned
     * rows, and the caller gets only the status.
     */
    public boolean RemoveUserOwnership(String Machine_id)
    {

        final String _Filter[] = new String[] {"Machine_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Machine_id != null)
            _Params.set("Machine_id", Machine_id);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "RemoveUserOwnership", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends Machine_id and Sid. Only Machine_id is a filter key, so returned rows are never pruned
     * on Sid.
     */
    public boolean UpdateUserOwnership(String Machine_id, String Sid)
    {

        final String _Filter[] = new String[] {"Machine_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Machine_id != null)
            _Params.set("Machine_id", Machine_id);
        if (Sid != null)
            _Params.set("Sid", Sid);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "UpdateUserOwnership", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Updates a terminal server pool with the two-message sequence, using the same option set as
     * AddTerminalServerPool minus the machine id arguments. It returns true only when both sends
     * report zero.
     */
    public boolean UpdateTerminalServerPool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String AutoLogoffTime, String FlashQuality, String FlashThrottling, String FolderId)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing request is built separately so that it holds only the markers and no pool
        // values.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);

        final PropertyBag _Response = new PropertyBag();

        // The first message carries the changes; on failure the method returns and the closing
        // message is skipped.
        if (SendMsg("PowershellService", "UpdateTerminalServerPool", _Params, _Response) != 0)
            return false;

        // The closing message repeats the same operation name and differs only by its markers.
        if (SendMsg("PowershellService", "UpdateTerminalServerPool", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Adds a linked-clone pool in a single message, not the two-message sequence, carrying the
     * full pool specification. Sizes, refresh values and counts go through setInt without any
     * cross-check on the client. For example, MinimumCount 10 with MaximumCount 5 is sent exactly
     * as given. The reply is local and filtered on two keys.
     */
    public boolean AddAutomaticLinkedClonePool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String Vc_id, String Persistence, String VmFolderPath, String ResourcePoolPath, String ParentVmPath, String ParentSnapshotPath, String DatastoreSpecs, String Composer_ad_id, String OrganizationalUnit, String LogoffScript, String PostSyncScript, Boolean UseUserDataDisk, Boolean UseTempDisk, String DataDiskLetter, Integer DataDiskSize, Integer TempDiskSize, String RefreshPolicyType, Integer RefreshPolicyDays, Integer RefreshPolicyUsage, String CustomizationSpecName, Integer MinimumCount, Integer MaximumCount, Integer HeadroomCount, String DeletePolicy, String DsnSuffix, String NamePrefix, String PowerPolicy, Boolean IsProvisioningEnabled, Boolean SuspendProvisioningOnError, Boolean IsUserResetAllowed, String AutoLogoffTime, Boolean AllowMultipleSessions, String FolderId, String DefaultProtocol, Boolean AllowProtocolOverride, String FlashQuality, String FlashThrottling)
    {

        // Vc_id and Composer_ad_id are the only filter keys. Pool_id is not among them, unlike in
        // UpdateAutomaticLinkedClonePool.
        final String _Filter[] = new String[] {"Vc_id","Composer_ad_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Persistence != null)
            _Params.set("Persistence", Persistence);
        if (VmFolderPath != null)
            _Params.set("VmFolderPath", VmFolderPath);
        if (ResourcePoolPath != null)
            _Params.set("ResourcePoolPath", ResourcePoolPath);
        if (ParentVmPath != null)
            _Params.set("ParentVmPath", ParentVmPath);
        if (ParentSnapshotPath != null)
            _Params.set("ParentSnapshotPath", ParentSnapshotPath);
        if (DatastoreSpecs != null)
            _Params.set("DatastoreSpecs", DatastoreSpecs);
        if (Composer_ad_id != null)
            _Params.set("Composer_ad_id", Composer_ad_id);
        if (OrganizationalUnit != null)
            _Params.set("OrganizationalUnit", OrganizationalUnit);
        if (LogoffScript != null)
            _Params.set("LogoffScript", LogoffScript);
        if (PostSyncScript != null)
            _Params.set("PostSyncScript", PostSyncScript);
        if (UseUserDataDisk != null)
            _Params.setBool("UseUserDataDisk", UseUserDataDisk);
        if (UseTempDisk != null)
            _Params.setBool("UseTempDisk", UseTempDisk);
        if (DataDiskLetter != null)
            _Params.set("DataDiskLetter", DataDiskLetter);
        // DataDiskSize and TempDiskSize are sent as Integers and are independent of
        // UseUserDataDisk and UseTempDisk. A size is sent even if the matching switch is null or
        // false.
        if (DataDiskSize != null)
            _Params.setInt("DataDiskSize", DataDiskSize);
        if (TempDiskSize != null)
            _Params.setInt("TempDiskSize", TempDiskSize);
        if (RefreshPolicyType != null)
            _Params.set("RefreshPolicyType", RefreshPolicyType);
        if (RefreshPolicyDays != null)
            _Params.setInt("RefreshPolicyDays", RefreshPolicyDays);
        if (RefreshPolicyUsage != null)
            _Params.setInt("RefreshPolicyUsage", RefreshPolicyUsage);
        if (CustomizationSpecName != null)
            _Params.set("CustomizationSpecName", CustomizationSpecName);
        if (MinimumCount != null)
            _Params.setInt("MinimumCount", MinimumCount);
        if (MaximumCount != null)
            _Params.setInt("MaximumCount", MaximumCount);
        if (HeadroomCount != null)
            _Params.setInt("HeadroomCount", HeadroomCount);
        if (DeletePolicy != null)
            _Params.set("DeletePolicy", DeletePolicy);
        if (DsnSuffix != null)
            _Params.set("DsnSuffix", DsnSuffix);
        if (NamePrefix != null)
            _Params.set("NamePrefix", NamePrefix);
        if (PowerPolicy != null)
            _Params.set("PowerPolicy", PowerPolicy);
        if (IsProvisioningEnabled != null)
            _Params.setBool("IsProvisioningEnabled", IsProvisioningEnabled);
        if (SuspendProvisioningOnError != null)
            _Params.setBool("SuspendProvisioningOnError", SuspendProvisioningOnError);
        if (IsUserResetAllowed != null)
            _Params.setBool("IsUserResetAllowed", IsUserResetAllowed);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (AllowMultipleSessions != null)
            _Params.setBool("AllowMultipleSessions", AllowMultipleSessions);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);
        if (DefaultProtocol != null)
            _Params.set("DefaultProtocol", DefaultProtocol);
        if (AllowProtocolOverride != null)
            _Params.setBool("AllowProtocolOverride", AllowProtocolOverride);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);

        // The reply is local, so the filter below affects only this bag and the caller sees only
        // the status.
        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "AddAutomaticLinkedClonePool", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Updates a linked-clone pool in a single message. Unlike the add call it accepts
     * UsevSphereMode, has no Persistence argument, and places the data disk values later in its
     * parameter list. Null arguments are omitted, so only the values supplied appear in the
     * request.
     */
    public boolean UpdateAutomaticLinkedClonePool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String Vc_id, String VmFolderPath, String ResourcePoolPath, String ParentVmPath, String ParentSnapshotPath, String DatastoreSpecs, String Composer_ad_id, String OrganizationalUnit, String LogoffScript, String PostSyncScript, Boolean UsevSphereMode, String RefreshPolicyType, Integer RefreshPolicyDays, Integer RefreshPolicyUsage, String CustomizationSpecName, Integer MinimumCount, Integer MaximumCount, Integer HeadroomCount, String DeletePolicy, String DsnSuffix, String NamePrefix, String PowerPolicy, Boolean IsProvisioningEnabled, Boolean SuspendProvisioningOnError, Boolean IsUserResetAllowed, String DataDiskLetter, Integer DataDiskSize, Integer TempDiskSize, String AutoLogoffTime, Boolean AllowMultipleSessions, String FolderId, String DefaultProtocol, Boolean AllowProtocolOverride, String FlashQuality, String FlashThrottling)
    {

        // Pool_id, Vc_id and Composer_ad_id all narrow the reply rows here.
        final String _Filter[] = new String[] {"Pool_id","Vc_id","Composer_ad_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (VmFolderPath != null)
            _Params.set("VmFolderPath", VmFolderPath);
        if (ResourcePoolPath != null)
            _Params.set("ResourcePoolPath", ResourcePoolPath);
        if (ParentVmPath != null)
            _Params.set("ParentVmPath", ParentVmPath);
        if (ParentSnapshotPath != null)
            _Params.set("ParentSnapshotPath", ParentSnapshotPath);
        if (DatastoreSpecs != null)
            _Params.set("DatastoreSpecs", DatastoreSpecs);
        if (Composer_ad_id != null)
            _Params.set("Composer_ad_id", Composer_ad_id);
        if (OrganizationalUnit != null)
            _Params.set("OrganizationalUnit", OrganizationalUnit);
        if (LogoffScript != null)
            _Params.set("LogoffScript", LogoffScript);
        if (PostSyncScript != null)
            _Params.set("PostSyncScript", PostSyncScript);
        // UsevSphereMode exists only on this update call and is sent through setBool when
        // non-null.
        if (UsevSphereMode != null)
            _Params.setBool("UsevSphereMode", UsevSphereMode);
        if (RefreshPolicyType != null)
            _Params.set("RefreshPolicyType", RefreshPolicyType);
        if (RefreshPolicyDays != null)
            _Params.setInt("RefreshPolicyDays", RefreshPolicyDays);
        if (RefreshPolicyUsage != null)
            _Params.setInt("RefreshPolicyUsage", RefreshPolicyUsage);
        if (CustomizationSpecName != null)
            _Params.set("CustomizationSpecName", CustomizationSpecName);
        if (MinimumCount != null)
            _Params.setInt("MinimumCount", MinimumCount);
        if (MaximumCount != null)
            _Params.setInt("MaximumCount", MaximumCount);
        if (HeadroomCount != null)
            _Params.setInt("HeadroomCount", HeadroomCount);
        if (DeletePolicy != null)
            _Params.set("DeletePolicy", DeletePolicy);
        if (DsnSuffix != null)
            _Params.set("DsnSuffix", DsnSuffix);
        if (NamePrefix != null)
            _Params.set("NamePrefix", NamePrefix);
        if (PowerPolicy != null)
            _Params.set("PowerPolicy", PowerPolicy);
        if (IsProvisioningEnabled != null)
            _Params.setBool("IsProvisioningEnabled", IsProvisioningEnabled);
        if (SuspendProvisioningOnError != null)
            _Params.setBool("SuspendProvisioningOnError", SuspendProvisioningOnError);
        if (IsUserResetAllowed != null)
            _Params.setBool("IsUserResetAllowed", IsUserResetAllowed);
        if (DataDiskLetter != null)
            _Params.set("DataDiskLetter", DataDiskLetter);
        if (DataDiskSize != null)
            _Params.setInt("DataDiskSize", DataDiskSize);
        if (TempDiskSize != null)
            _Params.setInt("TempDiskSize", TempDiskSize);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (AllowMultipleSessions != null)
            _Params.setBool("AllowMultipleSessions", AllowMultipleSessions);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);
        if (DefaultProtocol != null)
            _Params.set("DefaultProtocol", DefaultProtocol);
        if (AllowProtocolOverride != null)
            _Params.setBool("AllowProtocolOverride", AllowProtocolOverride);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "UpdateAutomaticLinkedClonePool", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Adds a full-clone automatic pool in a single message, built from a template path and data
     * store paths given as text. Counts go through setInt, and switches such as StartClone go
     * through setBool. Only Vc_id filters the local reply.
     */
    public boolean AddAutomaticPool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String Vc_id, String Persistence, String VmFolderPath, String ResourcePoolPath, String TemplatePath, String DataStorePaths, String CustomizationSpecName, Integer MinimumCount, Integer MaximumCount, Integer HeadroomCount, String DeletePolicy, String DsnSuffix, String NamePrefix, String PowerPolicy, Boolean IsProvisioningEnabled, Boolean SuspendProvisioningOnError, Boolean StartClone, Boolean IsUserResetAllowed, String AutoLogoffTime, Boolean AllowMultipleSessions, String FolderId, String DefaultProtocol, Boolean AllowProtocolOverride, String FlashQuality, String FlashThrottling)
    {

        // Vc_id is the sole filter key; Pool_id is sent but not compared.
        final String _Filter[] = new String[] {"Vc_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Persistence != null)
            _Params.set("Persistence", Persistence);
        if (VmFolderPath != null)
            _Params.set("VmFolderPath", VmFolderPath);
        if (ResourcePoolPath != null)
            _Params.set("ResourcePoolPath", ResourcePoolPath);
        if (TemplatePath != null)
            _Params.set("TemplatePath", TemplatePath);
        if (DataStorePaths != null)
            _Params.set("DataStorePaths", DataStorePaths);
        if (CustomizationSpecName != null)
            _Params.set("CustomizationSpecName", CustomizationSpecName);
        if (MinimumCount != null)
            _Params.setInt("MinimumCount", MinimumCount);
        if (MaximumCount != null)
            _Params.setInt("MaximumCount", MaximumCount);
        if (HeadroomCount != null)
            _Params.setInt("HeadroomCount", HeadroomCount);
        if (DeletePolicy != null)
            _Params.set("DeletePolicy", DeletePolicy);
        if (DsnSuffix != null)
            _Params.set("DsnSuffix", DsnSuffix);
        if (NamePrefix != null)
            _Params.set("NamePrefix", NamePrefix);
        if (PowerPolicy != null)
            _Params.set("PowerPolicy", PowerPolicy);
        if (IsProvisioningEnabled != null)
            _Params.setBool("IsProvisioningEnabled", IsProvisioningEnabled);
        if (SuspendProvisioningOnError != null)
            _Params.setBool("SuspendProvisioningOnError", SuspendProvisioningOnError);
        // StartClone is a three-valued switch: null omits it, while TRUE or FALSE is sent
        // explicitly.
        if (StartClone != null)
            _Params.setBool("StartClone", StartClone);
        if (IsUserResetAllowed != null)
            _Params.setBool("IsUserResetAllowed", IsUserResetAllowed);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (AllowMultipleSessions != null)
            _Params.setBool("AllowMultipleSessions", AllowMultipleSessions);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);
        if (DefaultProtocol != null)
            _Params.set("DefaultProtocol", DefaultProtocol);
        if (AllowProtocolOverride != null)
            _Params.setBool("AllowProtocolOverride", AllowProtocolOverride);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "AddAutomaticPool", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Updates an automatic pool in a single message. It has no Vc_id, Persistence or VmFolderPath
     * arguments, so the request never carries those keys. Only Pool_id narrows the reply.
     */
    public boolean UpdateAutomaticPool(String Pool_id, String Description, String DisplayName, Boolean Disabled, String ResourcePoolPath, String TemplatePath, String DataStorePaths, String CustomizationSpecName, Integer MinimumCount, Integer MaximumCount, Integer HeadroomCount, String DeletePolicy, String DsnSuffix, String NamePrefix, String PowerPolicy, Boolean IsProvisioningEnabled, Boolean SuspendProvisioningOnError, Boolean StartClone, Boolean IsUserResetAllowed, String AutoLogoffTime, Boolean AllowMultipleSessions, String FolderId, String DefaultProtocol, Boolean AllowProtocolOverride, String FlashQuality, String FlashThrottling)
    {

        // Filtering on Pool_id keeps only rows for the pool named in the request, when one is
        // given.
        final String _Filter[] = new String[] {"Pool_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (Disabled != null)
            _Params.setBool("Disabled", Disabled);
        if (ResourcePoolPath != null)
            _Params.set("ResourcePoolPath", ResourcePoolPath);
        if (TemplatePath != null)
            _Params.set("TemplatePath", TemplatePath);
        if (DataStorePaths != null)
            _Params.set("DataStorePaths", DataStorePaths);
        if (CustomizationSpecName != null)
            _Params.set("CustomizationSpecName", CustomizationSpecName);
        if (MinimumCount != null)
            _Params.setInt("MinimumCount", MinimumCount);
        if (MaximumCount != null)
            _Params.setInt("MaximumCount", MaximumCount);
        if (HeadroomCount != null)
            _Params.setInt("HeadroomCount", HeadroomCount);
        if (DeletePolicy != null)
            _Params.set("DeletePolicy", DeletePolicy);
        if (DsnSuffix != null)
            _Params.set("DsnSuffix", DsnSuffix);
        if (NamePrefix != null)
            _Params.set("NamePrefix", NamePrefix);
        if (PowerPolicy != null)
            _Params.set("PowerPolicy", PowerPolicy);
        if (IsProvisioningEnabled != null)
            _Params.setBool("IsProvisioningEnabled", IsProvisioningEnabled);
        if (SuspendProvisioningOnError != null)
            _Params.setBool("SuspendProvisioningOnError", SuspendProvisioningOnError);
        if (StartClone != null)
            _Params.setBool("StartClone", StartClone);
        if (IsUserResetAllowed != null)
            _Params.setBool("IsUserResetAllowed", IsUserResetAllowed);
        if (AutoLogoffTime != null)
            _Params.set("AutoLogoffTime", AutoLogoffTime);
        if (AllowMultipleSessions != null)
            _Params.setBool("AllowMultipleSessions", AllowMultipleSessions);
        if (FolderId != null)
            _Params.set("FolderId", FolderId);
        if (DefaultProtocol != null)
            _Params.set("DefaultProtocol", DefaultProtocol);
        if (AllowProtocolOverride != null)
            _Params.setBool("AllowProtocolOverride", AllowProtocolOverride);
        if (FlashQuality != null)
            _Params.set("FlashQuality", FlashQuality);
        if (FlashThrottling != null)
            _Params.set("FlashThrottling", FlashThrottling);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "UpdateAutomaticPool", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Looks up users and groups into the caller's _Response. The two Boolean switches and the Name
     * and Domain values go only to the service. No filter runs, so rows come back exactly as the
     * service sent them.
     */
    public boolean GetUser(Boolean IncludeUser, Boolean IncludeGroup, String Name, String Domain, PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (IncludeUser != null)
            _Params.setBool("IncludeUser", IncludeUser);
        if (IncludeGroup != null)
            _Params.setBool("IncludeGroup", IncludeGroup);
        if (Name != null)
            _Params.set("Name", Name);
        if (Domain != null)
            _Params.set("Domain", Domain);


        if (SendMsg("PowershellService", "GetUser", _Params, _Response) != 0)
            return false;

        return true;
    }

    /**
     * Reads entitlement rows for a pool into the caller's bag. A non-null Pool_id is sent and then
     * used to keep only rows with that Pool_id.
     */
    public boolean GetPoolEntitlement(String Pool_id, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Pool_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);


        if (SendMsg("PowershellService", "GetPoolEntitlement", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads remote session rows and keeps only those matching every supplied argument. All eight
     * are text, including Duration and StartTime, so they match returned fields only by exact
     * text, never as ranges or times.
     */
    public boolean GetRemoteSession(String Username, String Pool_id, String Session_id, String Duration, String DnsName, String State, String Protocol, String StartTime, PropertyBag _Response)
    {

        // Every argument key is listed, so each non-null argument both reaches the service and
        // narrows the rows kept.
        final String _Filter[] = new String[] {"Username","Pool_id","Session_id","Duration","DnsName","State","Protocol","StartTime"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Username != null)
            _Params.set("Username", Username);
        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Session_id != null)
            _Params.set("Session_id", Session_id);
        if (Duration != null)
            _Params.set("Duration", Duration);
        if (DnsName != null)
            _Params.set("DnsName", DnsName);
        if (State != null)
            _Params.set("State", State);
        if (Protocol != null)
            _Params.set("Protocol", Protocol);
        if (StartTime != null)
            _Params.set("StartTime", StartTime);


        if (SendMsg("PowershellService", "GetRemoteSession", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads local session rows and filters them on all ten arguments by exact text equality. Null
     * arguments act as wildcards, so a call with only Machine_id set keeps every row whose
     * Machine_id matches.
     */
    public boolean GetLocalSession(String Pool_id, String PoolDisplayName, String Duration, String Hostname, String LocalHostname, String LocalUserDisplayName, String LocalState, String Machine_id, String Id, String VmDisplayName, PropertyBag _Response)
    {

        // There are ten keys, one for each argument, in the same order as the set calls below.
        final String _Filter[] = new String[] {"Pool_id","PoolDisplayName","Duration","Hostname","LocalHostname","LocalUserDisplayName","LocalState","Machine_id","Id","VmDisplayName"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (PoolDisplayName != null)
            _Params.set("PoolDisplayName", PoolDisplayName);
        if (Duration != null)
            _Params.set("Duration", Duration);
        if (Hostname != null)
            _Params.set("Hostname", Hostname);
        if (LocalHostname != null)
            _Params.set("LocalHostname", LocalHostname);
        if (LocalUserDisplayName != null)
            _Params.set("LocalUserDisplayName", LocalUserDisplayName);
        if (LocalState != null)
            _Params.set("LocalState", LocalState);
        if (Machine_id != null)
            _Params.set("Machine_id", Machine_id);
        if (Id != null)
            _Params.set("Id", Id);
        if (VmDisplayName != null)
            _Params.set("VmDisplayName", VmDisplayName);


        if (SendMsg("PowershellService", "GetLocalSession", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends a disconnect for one session id as a single message. Only the status reaches the
     * caller.
     */
    public boolean SendSessionDisconnect(String Session_id)
    {

        final String _Filter[] = new String[] {"Session_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Session_id != null)
            _Params.set("Session_id", Session_id);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "SendSessionDisconnect", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends a logoff with the same shape as SendSessionDisconnect, differing only in its operation
     * name.
     */
    public boolean SendSessionLogoff(String Session_id)
    {

        final String _Filter[] = new String[] {"Session_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Session_id != null)
            _Params.set("Session_id", Session_id);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "SendSessionLogoff", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends a rollback keyed by Machine_id and Id. Both values are also filter keys on the local
     * reply.
     */
    public boolean SendLocalSessionRollback(String Machine_id, String Id)
    {

        final String _Filter[] = new String[] {"Machine_id","Id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Machine_id != null)
            _Params.set("Machine_id", Machine_id);
        if (Id != null)
            _Params.set("Id", Id);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "SendLocalSessionRollback", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Requests a refresh through the two-message sequence. Schedule is converted to text with
     * OrchStringConverter.formatDate, and the two Boolean switches are sent only when non-null. It
     * returns true only when both messages report zero.
     */
    public boolean SendLinkedCloneRefresh(String Machine_id, Date Schedule, Boolean ForceLogoff, Boolean StopOnError)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Machine_id != null)
            _Params.set("Machine_id", Machine_id);
        // A null Schedule sends no Schedule key at all, leaving the timing to the service.
        if (Schedule != null)
            _Params.set("Schedule", OrchStringConverter.formatDate(Schedule));
        if (ForceLogoff != null)
            _Params.setBool("ForceLogoff", ForceLogoff);
        if (StopOnError != null)
            _Params.setBool("StopOnError", StopOnError);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing message is its own bag, so Schedule and the switches travel only in the
        // first message.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);

        final PropertyBag _Response = new PropertyBag();

        // The first message carries the refresh settings; failure returns before the closing
        // message.
        if (SendMsg("PowershellService", "SendLinkedCloneRefresh", _Params, _Response) != 0)
            return false;

        // The closing message reuses the operation name and the UUID from the first message.
        if (SendMsg("PowershellService", "SendLinkedCloneRefresh", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Requests a recompose through the two-message sequence. Unlike the other sequence calls, it
     * passes the caller's _Response to the first send, so the caller receives that first reply
     * unfiltered. The closing message's reply stays local, and true requires both statuses to be
     * zero.
     */
    public boolean SendLinkedCloneRecompose(String Machine_id, String ParentVmPath, String ParentSnapshotPath, Date Schedule, Boolean ForceLogoff, Boolean StopOnError, PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Machine_id != null)
            _Params.set("Machine_id", Machine_id);
        if (ParentVmPath != null)
            _Params.set("ParentVmPath", ParentVmPath);
        if (ParentSnapshotPath != null)
            _Params.set("ParentSnapshotPath", ParentSnapshotPath);
        // The schedule is formatted to text before sending; a null value omits the key.
        if (Schedule != null)
            _Params.set("Schedule", OrchStringConverter.formatDate(Schedule));
        if (ForceLogoff != null)
            _Params.setBool("ForceLogoff", ForceLogoff);
        if (StopOnError != null)
            _Params.setBool("StopOnError", StopOnError);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing message carries only the markers, not the parent VM paths or the schedule.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);


        // The caller's bag receives this first reply; on failure it is returned to the caller as
        // SendMsg left it.
        if (SendMsg("PowershellService", "SendLinkedCloneRecompose", _Params, _Response) != 0)
            return false;

        // The closing message goes out only after the first one succeeds.
        if (SendMsg("PowershellService", "SendLinkedCloneRecompose", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Requests a rebalance through the two-message sequence, with the same arguments and flow as
     * SendLinkedCloneRefresh but a different operation name. Both replies are local, and only the
     * combined status is returned.
     */
    public boolean SendLinkedCloneRebalance(String Machine_id, Date Schedule, Boolean ForceLogoff, Boolean StopOnError)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Machine_id != null)
            _Params.set("Machine_id", Machine_id);
        if (Schedule != null)
            _Params.set("Schedule", OrchStringConverter.formatDate(Schedule));
        if (ForceLogoff != null)
            _Params.setBool("ForceLogoff", ForceLogoff);
        if (StopOnError != null)
            _Params.setBool("StopOnError", StopOnError);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing request holds only the end marker and shared UUID.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);

        final PropertyBag _Response = new PropertyBag();

        // The first message carries the rebalance settings and must succeed before the closing one
        // is sent.
        if (SendMsg("PowershellService", "SendLinkedCloneRebalance", _Params, _Response) != 0)
            return false;

        if (SendMsg("PowershellService", "SendLinkedCloneRebalance", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Sends a reset keyed by Machine_id and Id as a single message. Both are filter keys, and only
     * the status is returned.
     */
    public boolean SendVMReset(String Machine_id, String Id)
    {

        final String _Filter[] = new String[] {"Machine_id","Id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Machine_id != null)
            _Params.set("Machine_id", Machine_id);
        if (Id != null)
            _Params.set("Id", Id);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "SendVMReset", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads checked-out desktop rows for a pool into the caller's bag, keeping only rows with the
     * given Pool_id when one is supplied.
     */
    public boolean GetCheckedOutDesktop(String Pool_id, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Pool_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);


        if (SendMsg("PowershellService", "GetCheckedOutDesktop", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends a checkout for a desktop with user details, writing the reply into the caller's
     * _Response. All four arguments, the password included, are both sent and compared by exact
     * text against the reply rows. A row missing any of them is kept only if the fallback matches.
     */
    public boolean SetCheckoutDesktop(String Desktop_id, String User_domain, String User_name, String User_password, PropertyBag _Response)
    {

        // Each of the four argument keys is a filter key, so a returned row must echo every
        // supplied value to survive.
        final String _Filter[] = new String[] {"Desktop_id","User_domain","User_name","User_password"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Desktop_id != null)
            _Params.set("Desktop_id", Desktop_id);
        if (User_domain != null)
            _Params.set("User_domain", User_domain);
        if (User_name != null)
            _Params.set("User_name", User_name);
        if (User_password != null)
            _Params.set("User_password", User_password);


        if (SendMsg("PowershellService", "SetCheckoutDesktop", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends the image repository settings in a single message. Local_repo goes through setBool and
     * is also a filter key, so it is compared in whatever text form setBool stored. The reply is
     * local, and the result is the status alone.
     */
    public boolean SetImageRepository(Boolean Local_repo, String Path, String User_domain, String User_name, String User_password)
    {

        final String _Filter[] = new String[] {"Local_repo","Path","User_domain","User_name","User_password"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Local_repo != null)
            _Params.setBool("Local_repo", Local_repo);
        if (Path != null)
            _Params.set("Path", Path);
        if (User_domain != null)
            _Params.set("User_domain", User_domain);
        if (User_name != null)
            _Params.set("User_name", User_name);
        if (User_password != null)
            _Params.set("User_password", User_password);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "SetImageRepository", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Adds a transfer server by Vc_id and Tsvm_path, with the reply written into the caller's bag.
     * After filtering, only rows whose Vc_id and Tsvm_path equal the supplied values remain.
     */
    public boolean AddTransferServer(String Vc_id, String Tsvm_path, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Vc_id","Tsvm_path"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (Tsvm_path != null)
            _Params.set("Tsvm_path", Tsvm_path);


        if (SendMsg("PowershellService", "AddTransferServer", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads transfer server rows, keeping only those whose Path equals the argument; a null Path
     * keeps every row.
     */
    public boolean GetTransferServer(String Path, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Path"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Path != null)
            _Params.set("Path", Path);


        if (SendMsg("PowershellService", "GetTransferServer", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends a removal keyed by Ts_id as a single message, with a local reply.
     */
    public boolean RemoveTransferServer(String Ts_id)
    {

        final String _Filter[] = new String[] {"Ts_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Ts_id != null)
            _Params.set("Ts_id", Ts_id);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "RemoveTransferServer", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sets maintenance mode for Ts_id. Maintenance goes through setBool and is also a filter key,
     * so it is compared as the text setBool stored.
     */
    public boolean SetTransferServerMaintMode(String Ts_id, Boolean Maintenance)
    {

        final String _Filter[] = new String[] {"Ts_id","Maintenance"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Ts_id != null)
            _Params.set("Ts_id", Ts_id);
        if (Maintenance != null)
            _Params.setBool("Maintenance", Maintenance);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "SetTransferServerMaintMode", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads state rows for a transfer server into the caller's bag, narrowed by Ts_id when given.
     */
    public boolean GetTransferServerState(String Ts_id, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Ts_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Ts_id != null)
            _Params.set("Ts_id", Ts_id);


        if (SendMsg("PowershellService", "GetTransferServerState", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Requests a new transfer package from a base VM and snapshot, with the reply written into the
     * caller's bag. All four arguments are filter keys, so the returned rows must echo each
     * supplied value exactly.
     */
    public boolean NewTransferPackage(String Vc_id, String BaseVm_path, String Snapshot_id, String Pool_id, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Vc_id","BaseVm_path","Snapshot_id","Pool_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (BaseVm_path != null)
            _Params.set("BaseVm_path", BaseVm_path);
        if (Snapshot_id != null)
            _Params.set("Snapshot_id", Snapshot_id);
        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);


        if (SendMsg("PowershellService", "NewTransferPackage", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads package status into the caller's bag, keeping only rows whose Package_id equals the
     * argument when one is given.
     */
    public boolean GetPackageStatus(String Package_id, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Package_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Package_id != null)
            _Params.set("Package_id", Package_id);


        if (SendMsg("PowershellService", "GetPackageStatus", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Adds a view VC in a single message. Port, the ramp factors and ComposerPort go through
     * setInt, and the SSL and composer switches go through setBool. Username and User are separate
     * keys, and only User is a filter key. The reply is local.
     */
    public boolean AddViewVC(String ServerName, String Name, Boolean UseSsl, Integer Port, String Username, String User, String Password, String Description, String DisplayName, Integer CreateRampFactor, Integer DeleteRampFactor, Boolean UseComposer, Boolean UseComposerSsl, Integer ComposerPort)
    {

        // Port is stored with setInt but filtered as text. Name, Port and User are the only keys
        // compared.
        final String _Filter[] = new String[] {"Name","Port","User"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (ServerName != null)
            _Params.set("ServerName", ServerName);
        if (Name != null)
            _Params.set("Name", Name);
        if (UseSsl != null)
            _Params.setBool("UseSsl", UseSsl);
        if (Port != null)
            _Params.setInt("Port", Port);
        if (Username != null)
            _Params.set("Username", Username);
        if (User != null)
            _Params.set("User", User);
        if (Password != null)
            _Params.set("Password", Password);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (CreateRampFactor != null)
            _Params.setInt("CreateRampFactor", CreateRampFactor);
        if (DeleteRampFactor != null)
            _Params.setInt("DeleteRampFactor", DeleteRampFactor);
        if (UseComposer != null)
            _Params.setBool("UseComposer", UseComposer);
        if (UseComposerSsl != null)
            _Params.setBool("UseComposerSsl", UseComposerSsl);
        if (ComposerPort != null)
            _Params.setInt("ComposerPort", ComposerPort);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "AddViewVC", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Updates a view VC identified by Vc_id with any subset of its settings, omitting each null
     * argument. It uses the same type mapping as AddViewVC and adds Vc_id to the filter keys. Only
     * the status is returned.
     */
    public boolean UpdateViewVC(String Vc_id, String ServerName, String Name, Integer Port, String User, Boolean UseSsl, String Username, String Password, String Description, String DisplayName, Integer CreateRampFactor, Integer DeleteRampFactor, Boolean UseComposer, Boolean UseComposerSsl, Integer ComposerPort)
    {

        // Vc_id joins the AddViewVC filter keys, so rows for other VCs are dropped from the local
        // reply.
        final String _Filter[] = new String[] {"Vc_id","Name","Port","User"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Vc_id != null)
            _Params.set("Vc_id", Vc_id);
        if (ServerName != null)
            _Params.set("ServerName", ServerName);
        if (Name != null)
            _Params.set("Name", Name);
        if (Port != null)
            _Params.setInt("Port", Port);
        if (User != null)
            _Params.set("User", User);
        if (UseSsl != null)
            _Params.setBool("UseSsl", UseSsl);
        if (Username != null)
            _Params.set("Username", Username);
        if (Password != null)
            _Params.set("Password", Password);
        if (Description != null)
            _Params.set("Description", Description);
        if (DisplayName != null)
            _Params.set("DisplayName", DisplayName);
        if (CreateRampFactor != null)
            _Params.setInt("CreateRampFactor", CreateRampFactor);
        if (DeleteRampFactor != null)
            _Params.setInt("DeleteRampFactor", DeleteRampFactor);
        if (UseComposer != null)
            _Params.setBool("UseComposer", UseComposer);
        if (UseComposerSsl != null)
            _Params.setBool("UseComposerSsl", UseComposerSsl);
        if (ComposerPort != null)
            _Params.setInt("ComposerPort", ComposerPort);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "UpdateViewVC", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Adds an entitlement of a Sid to a pool through the two-message sequence. The caller's
     * _Response receives the first message's reply unfiltered. The closing message's reply is
     * local.
     */
    public boolean AddPoolEntitlement(String Pool_id, String Sid, PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Sid != null)
            _Params.set("Sid", Sid);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // The closing message is built separately and carries only the markers and the UUID.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);


        // This first send writes into the caller's bag; failure returns false and the sequence is
        // not closed.
        if (SendMsg("PowershellService", "AddPoolEntitlement", _Params, _Response) != 0)
            return false;

        // The closing message follows only a zero status on the first one.
        if (SendMsg("PowershellService", "AddPoolEntitlement", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Removes an entitlement through the two-message sequence. ForceRemove is sent only when
     * non-null. The caller's _Response receives the first reply, and true requires both sends to
     * report zero.
     */
    public boolean RemovePoolEntitlement(String Pool_id, String Sid, Boolean ForceRemove, PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Pool_id != null)
            _Params.set("Pool_id", Pool_id);
        if (Sid != null)
            _Params.set("Sid", Sid);
        if (ForceRemove != null)
            _Params.setBool("ForceRemove", ForceRemove);

        //
        // This is a pipeline - we made a GUID to tag all this Messages with
        // identifying them as (a) being part of the same Pipeline and 
        // (b) whether they are the last one or not.
        //
        UUID guid = UUID.randomUUID();
        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _Params.setBool("__CMDLET-END__", false);
        //
        // Set this for every message in this pipeline
        //
        _Params.set("__CMDLET-ID__", "" + guid);

        // This bag for the closing message holds only the two marker keys.
        final PropertyBag _SecondRequest = new PropertyBag();
        final PropertyBag _SecondResponse = new PropertyBag();

        //
        // Each message in the PIPELINE has two attributes. That differentiate
        // *this* message from nonPIPELINE stuff
        //
        _SecondRequest.setBool("__CMDLET-END__", true);
        //
        // Set this for every message in this pipeline
        //
        _SecondRequest.set("__CMDLET-ID__", "" + guid);


        // The first reply goes to the caller's bag and is not filtered.
        if (SendMsg("PowershellService", "RemovePoolEntitlement", _Params, _Response) != 0)
            return false;

        // The closing message reuses the UUID set on _Params above.
        if (SendMsg("PowershellService", "RemovePoolEntitlement", _SecondRequest, _SecondResponse) != 0)
            return false;

        return true;
    }

    /**
     * Reads endpoint rows into the caller's _Response and filters them on all eight text arguments
     * by exact equality. Null arguments leave their field unconstrained, so passing only Status
     * keeps rows whose Status matches exactly.
     */
    public boolean GetCVPEndpoint(String Name, String ActiveVersion, String AssetTag, String IPAddress, String UserName, String Status, String AMTActivationState, String ManagementState, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Name","ActiveVersion","AssetTag","IPAddress","UserName","Status","AMTActivationState","ManagementState"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Name != null)
            _Params.set("Name", Name);
        if (ActiveVersion != null)
            _Params.set("ActiveVersion", ActiveVersion);
        if (AssetTag != null)
            _Params.set("AssetTag", AssetTag);
        if (IPAddress != null)
            _Params.set("IPAddress", IPAddress);
        if (UserName != null)
            _Params.set("UserName", UserName);
        if (Status != null)
            _Params.set("Status", Status);
        if (AMTActivationState != null)
            _Params.set("AMTActivationState", AMTActivationState);
        if (ManagementState != null)
            _Params.set("ManagementState", ManagementState);


        if (SendMsg("PowershellService", "GetCVPEndpoint", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Reads profile disk rows and keeps only those matching every supplied argument among Name,
     * Username, VmName, LastPool, DataStore and Status.
     */
    public boolean GetProfileDisk(String Name, String Username, String VmName, String LastPool, String DataStore, String Status, PropertyBag _Response)
    {

        final String _Filter[] = new String[] {"Name","Username","VmName","LastPool","DataStore","Status"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Name != null)
            _Params.set("Name", Name);
        if (Username != null)
            _Params.set("Username", Username);
        if (VmName != null)
            _Params.set("VmName", VmName);
        if (LastPool != null)
            _Params.set("LastPool", LastPool);
        if (DataStore != null)
            _Params.set("DataStore", DataStore);
        if (Status != null)
            _Params.set("Status", Status);


        if (SendMsg("PowershellService", "GetProfileDisk", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends Monitor and Monitor_id as a single request. Both are filter keys on a reply bag that
     * stays local, so the caller gets only the status.
     */
    public boolean GetMonitor(String Monitor, String Monitor_id)
    {

        final String _Filter[] = new String[] {"Monitor","Monitor_id"};

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();

        if (Monitor != null)
            _Params.set("Monitor", Monitor);
        if (Monitor_id != null)
            _Params.set("Monitor_id", Monitor_id);

        final PropertyBag _Response = new PropertyBag();

        if (SendMsg("PowershellService", "GetMonitor", _Params, _Response) != 0)
            return false;

        filterResponse(_Response, _Filter, _Params);

        return true;
    }

    /**
     * Sends an empty request under the operation name "definition" and writes the unfiltered reply
     * into the caller's bag.
     */
    public boolean definition(PropertyBag _Response)
    {

        //
        // Build the actual Message from the locally defined params
        //
        PropertyBag _Params = new PropertyBag();



        if (SendMsg("PowershellService", "definition", _Params, _Response) != 0)
            return false;

        return true;
    }
}
