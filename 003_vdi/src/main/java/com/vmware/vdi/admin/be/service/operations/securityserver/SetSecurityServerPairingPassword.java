/*
 * Sets a pairing password and a validity period for one broker entry. The framework fills
 * broker_id, password and timeout from the input through their ParameterMapping annotations.
 * doWork converts the timeout from minutes to seconds and hands all three to
 * ConfigurationManager.updatePairingAttributes. A directory failure is rethrown as an
 * AdminBackendServiceException that keeps the original message and cause.
 */
package com.vmware.vdi.admin.be.service.operations.securityserver;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.service.AdminBackendServiceException;
import com.vmware.vdi.admin.be.service.AdminBackendServiceOperation;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOpFactory;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.annotation.ParameterMapping;

/**
 * Service operation exposed by the Admin Backend
 *
 * Set a password and validity time for a particular security server entitlement.
 */
public class SetSecurityServerPairingPassword extends AdminBackendServiceOperation implements AnnotatedServiceOpFactory {

    // inputs

    @ParameterMapping(
            value = "broker_id",
            Required = true)
    public String broker_id = null;

    /**
     * Required input, so the field has no useful default.
     */
    @ParameterMapping(
            value = "Password",
            Required = true)
    public String password = null;

    /**
     * Optional, in minutes; when Timeout is absent the value stays at 30.
     */
    @ParameterMapping("Timeout")
    public Integer timeout = 30;

    // Core implementation

    @Override
    public void doWork(
    	VDIContext vdiCtx,
    	PropertyBag input,
    	PropertyBag output)
    {
        ConfigurationManager cm = ConfigurationManager.Factory.getInstance();
        // The Integer is unboxed and multiplied, so the default of 30 minutes becomes 1800
        // seconds.
        int secondTimeout = timeout * 60; // convert minutes to seconds
        try {
			cm.updatePairingAttributes(vdiCtx, broker_id, password, secondTimeout);
		} catch (ADAMServerException e) {
			throw new AdminBackendServiceException("Failed to update pairing attributes due to a directory error: " + e.getMessage(), e);
		}
    } // doWork

    // Service registration

    @Override
    public AnnotatedServiceOperation createOperation()
    {
        // A new instance starts with fresh field defaults, so mapped inputs from one call do not
        // carry over into another.
        return new SetSecurityServerPairingPassword();
    }

    @Override
    public String getName()
    {
        // The registered name is the simple class name, "SetSecurityServerPairingPassword".
        return SetSecurityServerPairingPassword.class.getSimpleName();
    }
} // class SetSecurityServerPairingPassword
