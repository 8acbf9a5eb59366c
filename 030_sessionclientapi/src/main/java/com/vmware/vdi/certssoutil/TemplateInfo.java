package com.vmware.vdi.certssoutil;

/**
 * The certificate template a domain's enrollment uses: its name, the smallest key length and the
 * signature hash algorithm.
 */
public class TemplateInfo {
    public final String name;
    /**
     * sendCertgenReq refuses key lengths below this; CertSsoEnv defaults it to 2048.
     */
    public final int minKeyLen;
    public final String hashAlg;

    public TemplateInfo(String name, int minKeyLen, String hashAlg) {
        this.name = name;
        this.minKeyLen = minKeyLen;
        this.hashAlg = hashAlg;
    }

    @Override
    public String toString() {
        // For example, TemplateInfo[Name, 2048, SHA256].
        return "TemplateInfo[" + name + ", " + minKeyLen + ", " + hashAlg + "]";
    }
}
