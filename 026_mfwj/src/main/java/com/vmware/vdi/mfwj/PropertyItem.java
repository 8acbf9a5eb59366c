package com.vmware.vdi.mfwj;

import java.nio.ByteBuffer;

/**
 * A property item holds a named value that is either a string, an object bag or a binary buffer.
 * 
 */
public class PropertyItem {
    private static final String ANONYMOUS_NAME = "(anonymous)";
    private static final String BAG_NAME       = "(bag)";

    private final String        name;
    private String              text;
    private PropertyBag         bag;
    private ByteBuffer          binary;

    PropertyItem(PropertyItem item) {
        this.name = item.name == null ? null : new String(item.name);
        this.text = item.text == null ? null : new String(item.text);
        this.bag = item.bag == null ? null : new PropertyBag(item.bag);
        // The binary buffer is shared with the source item, not copied, so both items read the
        // same bytes and position.
        this.binary = item.binary == null ? null : item.binary;
    }

    PropertyItem(String name, String value) {
        this.name = name;
        this.setText(value);
    }

    PropertyItem(String name, PropertyBag value) {
        this.name = name;
        this.setBag(value);
    }

    /**
     * When isCopy is false and the buffer is direct, the caller's buffer is kept as is; otherwise
     * its remaining bytes are copied into a new direct buffer.
     */
    PropertyItem(String name, ByteBuffer value, boolean isCopy) {
        this.name = name;
        this.setBinary(value, isCopy);
    }

    /**
     * Sets the value to this property {@link String}.
     * 
     * @param newValue
     */
    public void setText(String newValue) {
        this.clear();
        this.text = newValue;
    }

    public void setBag(PropertyBag newValue) {
        this.clear();
        this.bag = newValue;
    }

    public void setBinary(ByteBuffer newValue, boolean isCopy) {
        this.clear();
        // A null newValue throws here after clear() has already dropped the old value.
        if (!isCopy && newValue.isDirect()) {
            this.binary = newValue;
        } else {
            this.binary = ByteBuffer.allocateDirect(newValue.remaining());
            this.binary.put(newValue);
            this.binary.flip();
            // After the copy the source position equals its old limit, so flip() resets it to
            // start at zero with that limit; a source that did not start at zero ends up with a
            // different window than before.
            newValue.flip();
        }
    }

    /**
     * Matching ignores case, and two null names count as a match.
     */
    public boolean isName(String name) {
        // Check names
        boolean isMatch = false;
        if (this.name != null) {
            isMatch = this.name.equalsIgnoreCase(name);
        } else if (name == null) {
            isMatch = true;
        }

        return isMatch;
    }

    /**
     * Checks if this property is a different sort of property inside another property. The {@link PropertyBag} is extremely useful in many
     * scenarios when several data elements needs to be sent as part of the same property.
     * 
     * @return true if this property holds a {@link PropertyBag}, false otherwise.
     */
    public boolean isBag() {
        return this.bag != null;
    }

    /**
     * 
     * Checks if this property is binary data.
     * 
     * @return true if this property is binary data, false otherwise.
     */
    public boolean isBinary() {
        return this.binary != null;
    }

    /**
     * This is also true when no value is set at all, so an item holding a null text counts as
     * text.
     */
    public boolean isText() {
        return (this.bag == null) && (this.binary == null);
    }

    public String getName() {
        return this.name;
    }

    public PropertyBag getBag() {
        return this.bag;
    }

    public ByteBuffer getBinary() {
        return this.binary;
    }

    public byte[] getBinaryByteArray() {
        byte[] array = null;
        if (this.binary != null) {
            // Only the bytes between position and limit are read; flip() then moves the window
            // back to the start so the buffer can be read again.
            array = new byte[this.binary.remaining()];
            this.binary.get(array);
            this.binary.flip();
        }
        return array;
    }

    /**
     * Returns the value held by this property.
     * 
     * @return string containing the value, null if property does not hold a value.
     */
    public String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PropertyItem)) {
            return false;
        }
        PropertyItem that = (PropertyItem) obj;

        // Check names
        if (!this.isName(that.name)) {
            return false;
        }

        if ((this.text == null) != (that.text == null)) {
            return false;
        }

        if ((this.bag == null) != (that.bag == null)) {
            return false;
        }

        if ((this.binary == null) != (that.binary == null)) {
            return false;
        }

        // Check values
        if (this.text != null) {
            return this.text.equals(that.text);
        } else if (this.bag != null) {
            return this.bag.equals(that.bag);
        } else if (this.binary != null) {
            return this.binary.equals(that.binary);
        }

        // Both items hold no value and their names match.
        return true;
    }

    @Override
    public int hashCode() {
        // The hash follows the case-insensitive name and the value, so a bag hashes only by its
        // name and the bag marker.
        int h = 0;
        if (this.name != null) {
            for (int i = 0; i < this.name.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.name.charAt(i)));
            }
        }
        if (this.text != null) {
            h = 31 * h + this.text.hashCode();
        } else if (this.bag != null) {
            h = 31 * h + BAG_NAME.hashCode();
        } else if (this.binary != null) {
            h = 31 * h + this.binary.hashCode();
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();

        b.append(this.name == null ? ANONYMOUS_NAME : this.name).append('=');

        if (this.isBag()) {
            b.append(BAG_NAME);
        } else if (this.isBinary()) {
            b.append(this.binary.toString());
        } else {
            b.append(this.text);
        }

        return b.toString();
    }

    /**
     * Every setter calls this first, so at most one of text, bag and binary is non-null.
     */
    private void clear() {
        this.text = null;
        this.bag = null;
        this.binary = null;
    }

}
