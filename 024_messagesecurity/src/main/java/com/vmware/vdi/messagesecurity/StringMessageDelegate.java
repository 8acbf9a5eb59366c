/*
 * Holds a text body and a map of named properties behind the JMS TextMessage interface, so a body
 * and its signature can be handed to code that takes a message. Property setters box values into
 * the map and typed getters cast them back out. Header methods keep nothing. The two-argument
 * constructor stores the signature as an ordinary property, which getSignature reads back.
 */
package com.vmware.vdi.messagesecurity;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.TextMessage;

/**
 * JMS message implementation that takes a message content and properties and returns those values.
 * No guarantees as to the validity of that data passed in.  The JMS header methods do nothing
 * and return empty values.  In other words this is a minimal implementation of
 * a TextMessage that is mostly useless.
 */
public class
        StringMessageDelegate
    implements
        TextMessage
{
	String messageContent;
	/**
	 * Raw map from property name to boxed value; every getter and setter below works on this one
	 * map.
	 */
	Map properties = new HashMap();

	/**
	 * Constructor.
	 */
	public StringMessageDelegate(String messageContent)
	{
		this.messageContent = messageContent;
	}
	
	/**
	 * Constructor.
	 */
	public StringMessageDelegate(String messageContent, String signature)
	{
		// Because the signature is a normal property, getStringProperty, propertyExists and
		// getPropertyNames also see it, and clearProperties removes it.
		properties.put("_MS_SIGNATURE",signature);
		this.messageContent = messageContent;
	}
		
	public String getSignature() 
	{
		return (String)properties.get("_MS_SIGNATURE");
	}
	
	// Message
	
	public void clearBody()	throws JMSException
	{
		messageContent = null;
	}
	
	/**
	 * Empty the properties
	 */
	public void clearProperties() throws JMSException {
		// Swaps in a new empty map, so getSignature returns null afterwards.
		properties = new HashMap();
	}
	
	
	public boolean getBooleanProperty(String name) 
		throws JMSException 
	{
		// Typed getters only cast and unbox: a missing name gives a NullPointerException and a
		// value of another type, such as an Integer read here, gives a ClassCastException; no JMS
		// type conversion is done.
		return (Boolean)properties.get(name);
	}

	public byte getByteProperty(String name) 
			throws JMSException 
	{
		return (Byte)properties.get(name);
	}

	public double getDoubleProperty(String name) 
			throws JMSException 
	{
		return (Double)properties.get(name);
	}

	public float getFloatProperty(String name) 
			throws JMSException 
	{
		return (Float)properties.get(name);
	}

	public int getIntProperty(String name) 
			throws JMSException 
	{
		return (Integer)properties.get(name);
	}
	
	public long getLongProperty(String name) 
			throws JMSException 
	{
		return (Long)properties.get(name);
	}
	
	public Object getObjectProperty(String name) 
			throws JMSException 
	{
		return properties.get(name); 
	}
	
	public Enumeration getPropertyNames() 
			throws JMSException 
	{
		// The enumeration runs over the map's live key set, so adding a property while iterating
		// can fail.
		return Collections.enumeration(properties.keySet());
	}
	
	public short getShortProperty(String name) 
			throws JMSException 
	{
		return (Short)properties.get(name);
	}
	
	public String getStringProperty(String name) 
			throws JMSException 
	{
		return (String)properties.get(name); 
	}

	public boolean propertyExists(String name) 
			throws JMSException 
	{
		return properties.containsKey(name); 
	}

	public void setBooleanProperty(String name, boolean value) 
			throws JMSException 
	{
		// Each setter boxes the primitive so the matching typed getter can cast it back, e.g.
		// setIntProperty then getIntProperty.
		properties.put(name, new Boolean(value));
	}

	public void setByteProperty(String name, byte value) 
			throws JMSException 
	{
		properties.put(name, new Byte(value));		
	}
	
	public void setDoubleProperty(String name, double value) 
			throws JMSException 
	{
		properties.put(name, new Double(value));		
	}
	
	public void setFloatProperty(String name, float  value) 
			throws JMSException 
	{
		properties.put(name, new Float(value));		
	}
	
	public void setIntProperty(String name, int value) 
			throws JMSException 
	{
		properties.put(name, new Integer(value));		
	}

	public void setLongProperty(String name, long value) 
			throws JMSException 
	{
		properties.put(name, new Long(value));		
	}

	public void setObjectProperty(String name, Object value) 
			throws JMSException 
	{
		// Stores the value as given; reading it with a typed getter works only if its class
		// matches that getter's cast.
		properties.put(name, value);		
	}
	
	public void setShortProperty(String name, short value) 
			throws JMSException 
	{
		properties.put(name, new Short(value));		
	}
	
	public void setStringProperty(String name, String value) 
			throws JMSException 
	{
		properties.put(name, value);		
	}
	
	
	// Text
	
	public String getText() 
			throws JMSException 
	{
		return messageContent;
	}
	
	public void setText(String value) 
			throws JMSException 
	{
		// Replaces the body; a null value acts like clearBody.
		messageContent = value;
	}

	/**
	 * We don't implement any of this stuff.
	 */
	public void acknowledge() throws JMSException {}
	/**
	 * Header getters return null, 0 or false and header setters discard their argument, so header
	 * values never round-trip.
	 */
	public String getJMSCorrelationID() throws JMSException { return null; }
	public byte[] getJMSCorrelationIDAsBytes() throws JMSException { return null; }
	public int getJMSDeliveryMode() throws JMSException { return 0; }
	public Destination getJMSDestination() throws JMSException { return null; }
	public long getJMSExpiration() throws JMSException { return 0; }
	public String getJMSMessageID() throws JMSException { return null; }
	public int getJMSPriority() throws JMSException { return 0; }
	public boolean getJMSRedelivered() throws JMSException { return false; }
	public Destination getJMSReplyTo() throws JMSException { return null; }
	public long getJMSTimestamp() throws JMSException { return 0; }
	public String getJMSType() throws JMSException { return null; }
	public void setJMSCorrelationID(String correlationId) throws JMSException {}
	public void setJMSCorrelationIDAsBytes(byte[] correlationId) throws JMSException {}
	public void setJMSDeliveryMode(int deliveryMode) throws JMSException {}
	public void setJMSDestination(Destination destination) throws JMSException {}
	public void setJMSExpiration(long expiration) throws JMSException {}
	public void setJMSMessageID(String messageId) throws JMSException {}
	public void setJMSPriority(int priority) throws JMSException {}
	public void setJMSRedelivered(boolean redelivered) throws JMSException {}
	public void setJMSReplyTo(Destination replyTo) throws JMSException {}
	public void setJMSTimestamp(long timestamp) throws JMSException {}
	public void setJMSType(String type) throws JMSException {}
	public long getJMSDeliveryTime() throws JMSException { return 0; }
	public void setJMSDeliveryTime(long deliveryTime) throws JMSException {}

	// JMS 2.0: the body is the message content
	public <T> T getBody(Class<T> c) throws JMSException { return c.cast(messageContent); }
	/**
	 * True when the body is null or String can be assigned to the class, e.g. String, CharSequence
	 * or Object.
	 */
	public boolean isBodyAssignableTo(Class c) throws JMSException { return messageContent == null || c.isAssignableFrom(String.class); }

	
}
