package com.vmware.vdi.mfwj;

/**
 * A Java service hosted by the message framework. The framework creates the service once per
 * startService call, calls Init with the queue name, then asks for a new WorkItem for every
 * message delivered to the queue.
 */
public interface IService {

	/** Called once after the service is created; false refuses the start. */
	public boolean Init(String serviceName);

	/** The framework pauses delivery to the service. */
	public void Pause();

	/** The framework resumes delivery after a Pause. */
	public void Continue();

	/** Called once when the framework shuts the service down. */
	public boolean Exit();

	/** A new work item that handles one delivered message. */
	public WorkItem CreateWorkItem();
}
