/*
 * Checks the View license held in the directory and reports its details.
 * WinAuthLicenseUtils.checkLicense runs against the context's directory connection. Any result
 * other than success, and any WinAuthException, becomes an AdminBackendServiceException with a
 * readable message. On success, the expiry date, the View Composer flag and the capacity type are
 * written to the output bag. createOperation and getName register the operation with the service
 * framework.
 */
package com.vmware.vdi.admin.be.service.operations.license;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.service.AdminBackendServiceException;
import com.vmware.vdi.admin.be.service.AdminBackendServiceOperation;
import com.vmware.vdi.common.winauth.WinAuthException;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult;
import com.vmware.vdi.common.winauth.license.LicenseCheckResultCode;
import com.vmware.vdi.common.winauth.license.WinAuthLicenseUtils;

import java.util.Date;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOpFactory;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation;

/**
 * Service operation exposed by the Admin Backend
 *
 * get the Core Admin license
 */
public class GetLicense extends AdminBackendServiceOperation implements AnnotatedServiceOpFactory {

    // Core implementation

	@Override
    public void doWork(
    	VDIContext vdiCtx,
    	PropertyBag input,
    	PropertyBag output)
    {
    	// The license is looked up at this fixed directory location; no input parameter changes
    	// it.
    	String licenseDN = "DC=vdi,DC=vmware,DC=int";
    	
		try {
			// A WinAuthException thrown here is caught at the end of the method and rethrown with
			// its cause attached.
			LicenseCheckResult license = WinAuthLicenseUtils.checkLicense(vdiCtx.getDirContext(), licenseDN);
			if(license.getResultCode() != LicenseCheckResultCode.LICENSECHECK_RESULT_SUCCESS) {
				String msg = "";
				LicenseCheckResultCode resultCode = license.getResultCode();
				if(resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_FAILURE) {
					msg = "Failure in checking your View license";
				} else if(resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_EXPIRED_SERIAL) { 
					msg = "Your View license has expired";
				} else if(resultCode == LicenseCheckResultCode.LICENSECHECK_RESULT_NONE_FOUND) { 
					msg = "No View license found";
				} else {
					// Result codes not matched above still produce an error, and the code's own
					// text is included so it can be identified.
					msg = "License check failed, unknown error (" + resultCode + "). "
						+ "Your license may be invalid.";
				}
				throw new AdminBackendServiceException(msg);
			}
			Date expiration = license.getExpirationDate();
			// A null expiration date is reported as the text "Non-expiring" instead of a date
			// string.
			String expiry = (expiration == null) ? "Non-expiring" : expiration.toString();
			
			output.set("Expiry Date", expiry);
			output.setBool("View Composer Enabled", license.getSVIEnabled());
			output.set("Capacity Type", license.getCapacityType().toString());
		} catch (WinAuthException e) {
			throw new AdminBackendServiceException("WinAuth license check failure", e);
		}
    } // doWork

    // Service registration

    @Override
    public AnnotatedServiceOperation createOperation()
    {
        // Each call gives a new, separate operation instance.
        return new GetLicense();
    }

    @Override
    public String getName()
    {
        // The registered operation name is the simple class name, "GetLicense".
        return GetLicense.class.getSimpleName();
    }

} // class GetLicense
