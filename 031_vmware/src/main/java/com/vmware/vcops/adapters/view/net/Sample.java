package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a system sample for a desktop host.
 */
public class Sample implements Serializable {

	// Serial version ID.
	private static final long serialVersionUID = 1L;

	// The sample time.
	private Date time = new Date();

	// The sample metrics.
	private Map<String, Metric> metrics = new HashMap<String, Metric>();

	/**
	 * Constructs an empty system sample.
	 */
	public Sample() {

	} // Sample()

	/**
	 * Constructs an empty system sample.
	 * @param time The sample time.
	 */
	public Sample(long time) {
	    // The time is taken as milliseconds since the epoch, as in Date(long).
	    this.time = new Date(time);
	} // Sample()

	/**
	 * Constructs an empty system sample.
	 * @param time The sample time.
	 */
	public Sample(Date time) {
	    // The caller's Date object is kept, not copied, so later changes to it change this
	    // sample's time.
	    if (time != null) {
	        this.time = time;
	    }
	} // Sample()

	/**
	 * Returns the sample time.
	 * @return The sample time.
	 */
	public Date getTime() {
	    // This returns the stored Date object itself, not a copy.
	    return time;
	} // getTime()

	/**
	 * Puts the sample time.
	 * @param time The sample time.
	 */
	public void putTime(Date time) {
	    if (time != null) {
	        this.time = time;
	    }
	} // putTime()

	/**
	 * Returns a metric.
	 * @param name The metric name.
	 * @return The metric.
	 */
	public Metric getMetric(String name) {
	    return metrics.get(name);
	} // getMetric()

	/**
	 * Puts a metric.
	 * @param metric The metric.
	 */
	public void putMetric(Metric metric) {
	    if (metric != null) {
	        // Metrics are keyed by name, so a metric with the same name replaces the earlier one.
	        // Renaming a metric after it is put does not move its entry.
	        metrics.put(metric.getName(), metric);
	    }
	} // putMetric()

	/**
	 * Removes a metric.
	 * @param name The metric name.
	 */
	public void removeMetric(String name) {
	    // An unknown name leaves the map unchanged.
	    metrics.remove(name);
	} // removeMetric()

	/**
	 * Returns all metrics. The returned collection is backed by the metric map.
	 * @return All metrics.
	 */
	public Collection<Metric> getMetrics() {
	    // Removing an element from the returned collection also removes it from the sample.
	    return metrics.values();
	} // getMetrics()

} // Sample{}
