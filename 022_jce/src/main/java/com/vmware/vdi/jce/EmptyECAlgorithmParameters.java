package com.vmware.vdi.jce;

import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * "EC" algorithm parameters that hold no parameters: any initialization is
 * taken and kept as nothing, the encoding is empty and no parameter spec can
 * be had from them.
 */
public final class EmptyECAlgorithmParameters extends AlgorithmParametersSpi {

    public EmptyECAlgorithmParameters() {
    }

    /**
     * The spec is dropped. Nothing set here can be read back later.
     */
    @Override
    protected void engineInit(AlgorithmParameterSpec paramSpec) {
    }

    @Override
    protected void engineInit(byte[] params) {
    }

    @Override
    protected void engineInit(byte[] params, String format) {
    }

    @Override
    protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> paramSpec)
            throws InvalidParameterSpecException {
        // Throws whatever spec class is asked for, even after initialization.
        throw new InvalidParameterSpecException("No EC parameters");
    }

    @Override
    protected byte[] engineGetEncoded() {
        // A new empty array on each call.
        return new byte[0];
    }

    @Override
    protected byte[] engineGetEncoded(String format) {
        return new byte[0];
    }

    @Override
    protected String engineToString() {
        return "EC parameters: none";
    }
}
