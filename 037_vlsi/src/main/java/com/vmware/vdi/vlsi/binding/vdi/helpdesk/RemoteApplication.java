package com.vmware.vdi.vlsi.binding.vdi.helpdesk;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.version.version11;
import com.vmware.vdi.vlsi.binding.vdi.version.version9;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * Represents the MO that describes the remote application on the client side.
 */
@versionClass(version9.class)
@fullyQualifiedVmodlName("vdi.helpdesk.RemoteApplication")
@managed
@wsdlName("RemoteApplication")
public interface RemoteApplication extends ManagedObject {

    /**
     * Returns user S4BPairingMode.
     *
     * @since vdi.version.version9
     * @param id The session id.
     * @param result The pairing mode string.
     */
    @versionClass(version9.class)
    @wsdlName("RemoteApplication_GetS4BPairingMode")
    public abstract void getS4BPairingMode(
        @name("id") @versionClass(version9.class) SessionId id,
        Future<String> result);

    /**
     * End application.
     *
     * @since vdi.version.version11
     * @param id The session id.
     * @param applicationId app session ID
     * @param result Completes when the call is done.
     */
    @versionClass(version11.class)
    @wsdlName("RemoteApplication_EndApplication")
    public abstract void endApplication(
        @name("id") @versionClass(version11.class) SessionId id,
        @name("applicationId") @versionClass(version11.class) String applicationId,
        Future<Void> result);
}
