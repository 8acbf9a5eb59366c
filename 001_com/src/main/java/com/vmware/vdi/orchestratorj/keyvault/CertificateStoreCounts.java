package com.vmware.vdi.orchestratorj.keyvault;

/**
 * How many certificates of a store matched a query: checked, valid, and outside their validity
 * period.
 */
public class CertificateStoreCounts {

	private final int certsChecked;
	private final int certsValid;
	private final int certsTimeInvalid;

	public CertificateStoreCounts(int certsChecked, int certsValid, int certsTimeInvalid) {
		this.certsChecked = certsChecked;
		this.certsValid = certsValid;
		this.certsTimeInvalid = certsTimeInvalid;
	}

	public int getCertsChecked() {
		return certsChecked;
	}

	public int getCertsValid() {
		return certsValid;
	}

	public int getCertsTimeInvalid() {
		return certsTimeInvalid;
	}

	@Override
	public String toString() {
		return "checked=" + certsChecked + ", valid=" + certsValid + ", timeInvalid=" + certsTimeInvalid;
	}
}
