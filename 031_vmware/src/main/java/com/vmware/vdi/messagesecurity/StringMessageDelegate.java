/*
 * In-memory TextMessage that carries only a text body and a map of properties, with no link to a
 * JMS provider. The two-argument constructor stores a signature under the "_MS_SIGNATURE"
 * property, and getSignature reads it back. Typed property getters cast and unbox the stored
 * object directly, so a missing key throws NullPointerException and a value of another type throws
 * ClassCastException, with no conversion between types. Every JMS header setter ignores its
 * argument, every header getter returns null, zero or false, and acknowledge does nothing.
 */
package com.vmware.vdi.messagesecurity;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.TextMessage;

public class StringMessageDelegate implements TextMessage {    
    String text;
    /**
     * A raw map, so any key can hold any object, and typed getters find out the type only when
     * they cast.
     */
    Map properties = new HashMap();
    
   public StringMessageDelegate(String text) {
        this.text = text;
    }
    
   public StringMessageDelegate(String text,
                                String signature) {
       // The same key that getSignature reads, so getStringProperty("_MS_SIGNATURE") returns the
       // same value.
       properties.put("_MS_SIGNATURE",
                      signature);
       this.text = text;
   }
   
   public String getSignature() {
       return (String)properties.get("_MS_SIGNATURE");
   }
    
    public void acknowledge() throws JMSException {
    }
    
    public void clearBody() throws JMSException {
        // Leaves the properties, including any signature, untouched.
        this.text = null;
    }
    
    public void clearProperties() throws JMSException {
        // Replacing the map drops the signature too, so getSignature returns null afterwards.
        this.properties = new HashMap();
        
    }
    
    public boolean getBooleanProperty(String key) throws JMSException {
        // A missing key casts null to Boolean and unboxing throws NullPointerException; a stored
        // String such as "true" throws ClassCastException instead of being parsed.
        return ((Boolean)this.properties.get(key)).booleanValue();
    }
    
    public byte getByteProperty(String key) throws JMSException {
        return ((Byte)this.properties.get(key)).byteValue();        
    }
    
    public double getDoubleProperty(String key) throws JMSException {
        return ((Double)this.properties.get(key)).doubleValue();        
    }
    
    public float getFloatProperty(String key) throws JMSException {
        return ((Float)this.properties.get(key)).floatValue();        
    }
    
    public int getIntProperty(String key) throws JMSException {
        return ((Integer)this.properties.get(key)).intValue();        
    }
    
    /**
     * Header values are never stored; this getter and the other header getters return fixed
     * defaults whatever the setters were given.
     */
    public String getJMSCorrelationID() throws JMSException {
        return null;
    }
    
    public byte[] getJMSCorrelationIDAsBytes() throws JMSException {
        return null;
    }
    
    public int getJMSDeliveryMode() throws JMSException {
        return 0;
    }
    
    public Destination getJMSDestination() throws JMSException {
        return null;
    }
    
    public long getJMSExpiration() throws JMSException {
        return 0;
    }
    
    public String getJMSMessageID() throws JMSException {
        return null;
    }
    
    public int getJMSPriority() throws JMSException {
        return 0;
    }
    
    public boolean getJMSRedelivered() throws JMSException {
        return false;
    }
    
    public Destination getJMSReplyTo() throws JMSException {
        return null;
    }
    
    public long getJMSTimestamp() throws JMSException {
        return 0;
    }
    
    public String getJMSType() throws JMSException {
        return null;
    }
    
    public long getLongProperty(String key) throws JMSException {
        return ((Long)this.properties.get(key)).longValue();        
    }

    public Object getObjectProperty(String key) throws JMSException {
        return this.properties.get(key);        
    }

    public Enumeration getPropertyNames() throws JMSException {
        // Wraps the live key set rather than a copy, so it reflects the map as it is during
        // iteration.
        return Collections.enumeration(this.properties.keySet());
    }

    public short getShortProperty(String key) throws JMSException {
        return ((Short)this.properties.get(key)).shortValue();
    }

    public String getStringProperty(String key) throws JMSException {
        return (String)this.properties.get(key);
    }

    public boolean propertyExists(String key) throws JMSException {
        return this.properties.containsKey(key);
    }

    public void setBooleanProperty(String key, boolean value) throws JMSException {
        this.properties.put(key, new Boolean(value));
    }

    public void setByteProperty(String key, byte value) throws JMSException {
        this.properties.put(key, new Byte(value));
    }

    public void setDoubleProperty(String key, double value) throws JMSException {
        this.properties.put(key, new Double(value));
    }

    public void setFloatProperty(String key, float value) throws JMSException {
        this.properties.put(key, new Float(value));
    }

    public void setIntProperty(String key, int value) throws JMSException {
        this.properties.put(key, new Integer(value));
    }

    /**
     * Header setters discard their values, so a later header getter still returns its fixed
     * default.
     */
    public void setJMSCorrelationID(String value) throws JMSException {
    }

    public void setJMSCorrelationIDAsBytes(byte[] value) throws JMSException {
    }

    public void setJMSDeliveryMode(int value) throws JMSException {
    }

    public void setJMSDestination(Destination value) throws JMSException {
    }

    public void setJMSExpiration(long value) throws JMSException {
    }

    public void setJMSMessageID(String value) throws JMSException {
    }

    public void setJMSPriority(int value) throws JMSException {
    }

    public void setJMSRedelivered(boolean value) throws JMSException {
    }

    public void setJMSReplyTo(Destination value) throws JMSException {
    }

    public void setJMSTimestamp(long value) throws JMSException {
    }

    public void setJMSType(String value) throws JMSException {
    }

    public void setLongProperty(String key, long value) throws JMSException {
        this.properties.put(key, new Long(value));
    }

    public void setObjectProperty(String key, Object value) throws JMSException {
        // Any object is accepted, including null, and the typed getters later cast it as stored.
        this.properties.put(key, value);
    }

    public void setShortProperty(String key, short value) throws JMSException {
        this.properties.put(key, new Short(value));
    }

    public void setStringProperty(String key, String value) throws JMSException {
        this.properties.put(key, value);        
    }

    /**
     * May be null after clearBody or when the constructor was given null.
     */
    public String getText() throws JMSException {
        return this.text;
    }

    public void setText(String text) throws JMSException {
        this.text = text;
    }

}
