package com.vmware.vdi.mfwj;

/**
 * Receives the fragments of a response sent with SendMsg(..., IResponseFragment, Object). The
 * framework calls it once per fragment, with the context the caller passed in.
 */
public interface IResponseFragment {

	/**
	 * @return true to go on receiving fragments; false to abandon the rest of the response.
	 */
	public boolean ResponseFragment(PropertyBag fragment, Object context);
}
