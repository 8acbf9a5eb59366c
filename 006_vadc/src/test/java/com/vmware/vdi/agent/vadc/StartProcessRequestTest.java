/*
 * Builds a process-start request with a user, session, executable and two file paths, and checks
 * that its XML lists both paths in order as nested VALUE elements under APPCUSTOMIZEDPARAMS and
 * holds no "fakeFilePath" text.
 */
package com.vmware.vdi.agent.vadc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StartProcessRequestTest {

    @Test
    void startProcessCarriesTheFilePaths() {
        StartProcessRequest r = new StartProcessRequest();
        r.setAttr("userdn", "cn=u");
        r.setAttr("sessionid", "s1");
        r.setAttr("application__APPEXECUTABLE", "/usr/bin/editor");
        r.setFilePaths(Arrays.asList("/home/u/a.txt", "/tmp/c.txt"));
        String xml = r.getXmlString();
        assertTrue(xml.contains("<VALUE NAME=\"APPCUSTOMIZEDPARAMS\"><VALUE>/home/u/a.txt</VALUE>"
                + "<VALUE>/tmp/c.txt</VALUE></VALUE>"), xml);
        assertFalse(xml.contains("fakeFilePath"), xml);
    }
}
