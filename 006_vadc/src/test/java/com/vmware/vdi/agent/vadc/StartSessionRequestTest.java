/*
 * Builds session-start requests from one set of attributes and checks the XML each renders: an
 * application launch carries its file paths, XML-escaped, under APPCUSTOMIZEDPARAMS in a single
 * APPLICATION element, and a desktop launch has no APPLICATION element but still carries client
 * values such as the mouse button count.
 */
package com.vmware.vdi.agent.vadc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StartSessionRequestTest {

    private static StartSessionRequest request(String sessionType) {
        StartSessionRequest r = new StartSessionRequest();
        r.setAttr("connectionid", "c1");
        r.setAttr("userdn", "cn=u");
        r.setAttr("username", "u");
        r.setAttr("sessiontype", sessionType);
        r.setAttr("application__APPEXECUTABLE", "/usr/bin/editor");
        return r;
    }

    @Test
    void applicationLaunchCarriesTheFilePathsInOneApplicationElement() {
        StartSessionRequest r = request("APPLICATION");
        // The ampersand in the first path must come out as &amp; in the XML.
        r.setAppFilePaths(Arrays.asList("/home/u/a&b.txt", "/tmp/c.txt"));
        String xml = r.getXmlString();
        assertTrue(xml.contains("<VALUE NAME=\"APPCUSTOMIZEDPARAMS\"><VALUE>/home/u/a&amp;b.txt</VALUE>"
                + "<VALUE>/tmp/c.txt</VALUE></VALUE>"), xml);
        assertFalse(xml.contains("fakeFilePath"), xml);
        // Equal first and last positions mean the tag occurs at most once, so the paths were not
        // emitted in a second element.
        assertEquals(xml.indexOf("<APPLICATION>"), xml.lastIndexOf("<APPLICATION>"), xml);
        assertEquals(xml.indexOf("<CLIENTINFO>"), xml.lastIndexOf("<CLIENTINFO>"), xml);
    }

    @Test
    void desktopLaunchHasNoApplication() {
        String xml = request("DESKTOP").getXmlString();
        assertFalse(xml.contains("<APPLICATION>"), xml);
        assertTrue(xml.contains("<VALUE NAME=\"Mouse.NumButtons\">2</VALUE>"), xml);
    }
}
