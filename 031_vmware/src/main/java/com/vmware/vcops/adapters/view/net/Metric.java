package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;

/**
 * Metric information (system state) can include the memory usage, the CPU 
 * utilization or other available system attributes that can be used to 
 * define the system configuration.
 */
public class Metric implements Serializable {

	// Serial version ID.
	private static final long serialVersionUID = 1L;

	/**
	 * Value type enumeration.
	 */
	public static enum ValueType {
	    /**
	     * The type records which one of the three value fields is current.
	     */
	    DOUBLE, LONG, STRING
	};

	// The metric name.
	private String name = "";

	// The value type.
	private ValueType valueType;

	// The double value.
	private double doubleValue;

	// The long value.
	private long longValue;

	// The string value.
	private String stringValue = "";

	/**
	 * Constructs an empty metric.
	 */
	public Metric() {
		
	} // Metric()

	/**
	 * Constructs a metric with a name.
	 * @param name The metric name.
	 */
	public Metric(String name) {
	    // A null name is ignored and the name stays "". Sample keys metrics by name, so all
	    // unnamed metrics share one key.
	    if (name != null) {
	        this.name = name;
	    }
	} // Metric()

	/**
	 * Constructs a metric by copying another metric.
	 * @param metric The metric.
	 */
	public Metric(Metric metric) {
	    // The string fields are shared, but strings are immutable, so the copy does not change
	    // with the source.
	    this.name = metric.name;
	    this.valueType = metric.valueType;
	    this.doubleValue = metric.doubleValue;
	    this.longValue = metric.longValue;
	    this.stringValue = metric.stringValue;
	} // Metric()

	/**
	 * Returns the metric name.
	 * @return The metric name.
	 */
	public String getName() {
	    return name;
	} // getName()

	/**
	 * Puts the metric name.
	 * @param name The metric name.
	 */
	public void putName(String name) {
	    if (name != null) {
	        this.name = name;
	    }
	} // putName()

	/**
	 * Returns the value type.
	 * @return The value type.
	 */
	public ValueType getValueType() {
	    // Null until a value is put or a type is set.
	    return valueType;
	} // getValueType()

	/**
	 * Puts the value type.
	 * @param valueType The value type.
	 */
	public void putValueType(ValueType valueType) {
	    // Setting the type alone leaves all values as they are. The put*Value methods set both the
	    // value and the type.
	    this.valueType = valueType;
	} // putValueType()

	/**
	 * Returns the double value.
	 * @return The double value.
	 */
	public double getDoubleValue() {
	    return doubleValue;
	} // getDoubleValue()

	/**
	 * Puts the double value (and sets the value type).
	 * @param doubleValue The double value.
	 */
	public void putDoubleValue(double doubleValue) {
	    // Earlier long and string values are kept; only the type tells which value is current.
	    this.doubleValue = doubleValue;
	    putValueType(ValueType.DOUBLE);
	} // putDoubleValue()

	/**
	 * Returns the long value.
	 * @return The long value.
	 */
	public long getLongValue() {
	    return longValue;
	} // getLongValue()

	/**
	 * Puts the long value.
	 * @param longValue The long value.
	 */
	public void putLongValue(long longValue) {
	    this.longValue = longValue;
	    putValueType(ValueType.LONG);
	} // putLongValue()

	/**
	 * Returns the string value.
	 * @return The string value.
	 */
	public String getStringValue() {
	    return stringValue;
	} // getStringValue()

	/**
	 * Puts the string value.
	 * @param stringValue The string value.
	 */
	public void putStringValue(String stringValue) {
	    // A null value is ignored, leaving both the string and the type unchanged.
	    if (stringValue != null) {
	        this.stringValue = stringValue;
	        putValueType(ValueType.STRING);
	    }
	} // putStringValue()

} // Metric{}
