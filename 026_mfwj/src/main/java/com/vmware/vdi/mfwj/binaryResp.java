package com.vmware.vdi.mfwj;

import com.vmware.vdi.mfwj.utils.HostUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/* This base class contains the safe way to process the response buffers received from native request and notification handlers. 
 * Buffer received by this class is owned by native code, if a construct inheriting from this class does MOVE operation (does not Duplicate buffer)
 * we have to release this buffer by explicitly calling the native code and this class also has protection in finalize method.
 */
public class binaryResp {

    static {
        // MessageHandler loads the native library; without it the in-process router fills
        // responses and no native handle is ever stored here.
        if (MessageHandler.nativeLoaded && HostUtils.isLinux())
        {
            MessageHandler.MfwInitDefaults();
        }
    }

    protected ByteBuffer bin    = null;
    /**
     * A handle is stored only by setBinary, and free() resets it to zero so native code gets it
     * only once.
     */
    private long         responseHandle = 0;  // zero value indicates no valid response handle 

    protected void setBinary(long handle, ByteBuffer buffer) {
        this.responseHandle = handle;//if binaryResp is not empty then response handle should be non-zero
        this.bin = buffer;
        if (this.bin != null) {
            // Byte order is set on the received buffer itself, so later multi-byte reads follow
            // the host's order.
            this.bin.order(ByteOrder.nativeOrder());
        }
    }

    /**
     * @return the length of the buffer.
     */
    public int size() {
        if (null == this.bin) {
            return 0;
        }
        return this.bin.remaining();
    }

    /**
     * @return true if the buffer is empty (length 0).
     */
    public boolean isEmpty() {
        if (this.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public ByteBuffer getByteBuffer() {
        return this.bin;
    }

    /**
     * This is only a helper method.
     * 
     * @return array of bytes contained in this buffer.
     */
    public byte[] getByteArray() {
        byte[] array = null;
        if (this.bin != null) {
            array = new byte[this.bin.remaining()];
            this.bin.get(array);
            // flip() after a full read sets position back to zero, so the bytes stay readable for
            // a later call.
            this.bin.flip();
        }

        return array;
    }


    /*
         This method calls getByteArray and then frees the buffer received.
     */
    public byte[] consumeByteArray() {
        try
        {
            return getByteArray();
        }
        finally
        {
            // The buffer is released even when the copy throws; the returned array is a separate
            // copy and stays valid.
            free();
        }
    }

    public void free() {
        if (this.responseHandle != 0) {
            freeResponseBuffer(this.responseHandle);
            this.responseHandle = 0;
        }

        // Only heap buffers are zeroed; a direct buffer has no backing array.
        if ((this.bin != null) && this.bin.hasArray()) {
            Arrays.fill(this.bin.array(), (byte) 0);
        }

        this.bin = null;
    }

    @Override
    protected void finalize() throws Throwable {
        try
        {
            // Ensure that response handles are not leaked if class response does not do this on its own. 
            if (this.responseHandle != 0) {
                sysmsg.trace("buffer freed by finalize");
                freeResponseBuffer(this.responseHandle);
            }
        }
        finally
        {
            super.finalize();
        }
    }

    protected static native void freeResponseBuffer(long aResponseHandle);
}
