/*
 * Holds an enum that pairs each way a user can be authenticated with whether certificate SSO is on
 * for it, each constant carrying a readable description.
 */
package com.vmware.vdi.certssoutil;

/**
 * Definitions shared by the certificate single sign-on code.
 */
public class CertSsoDefs {

    /**
     * How the user was authenticated, and whether certificate SSO is on for that way.
     */
    public enum CertSsoAuthSource {
        /**
         * Unknown has no on/off form. Every other way has an On constant, and every way except
         * UserPassword also has an Off one.
         */
        Unknown("unknown authentication source"),
        UserPasswordOn("user name and password (certificate SSO on)"),
        PodSimulatorOn("pod simulator (certificate SSO on)"),
        CertificateOn("certificate authentication (certificate SSO on)"),
        GssApiOn("GSSAPI authentication (certificate SSO on)"),
        SamlOn("SAML authentication (certificate SSO on)"),
        UnauthenticatedAccessOn("unauthenticated access (certificate SSO on)"),
        GssApiOff("GSSAPI authentication (certificate SSO off)"),
        CertificateOff("certificate authentication (certificate SSO off)"),
        PodSimulatorOff("pod simulator (certificate SSO off)"),
        SamlOff("SAML authentication (certificate SSO off)"),
        UnauthenticatedAccessOff("unauthenticated access (certificate SSO off)");

        private final String desc;

        CertSsoAuthSource(String desc) {
            this.desc = desc;
        }

        /**
         * Returns the text given with the constant, for example "pod simulator (certificate SSO
         * off)" for PodSimulatorOff.
         */
        public String getDesc() {
            return desc;
        }
    }
}
