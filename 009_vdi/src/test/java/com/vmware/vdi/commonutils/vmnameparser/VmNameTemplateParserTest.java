/*
 * Checks VmNameTemplateParser.parse on a template that mixes literal text with a number part, on
 * three inputs it must reject, and on the output printed by the parser's main.
 */
package com.vmware.vdi.commonutils.vmnameparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.vmware.vdi.commonutils.vmnameparser.ExpansionObject.ExpansionType;

class VmNameTemplateParserTest {

    @Test
    void parsesTextAndFixedWidthNumber() throws Exception {
        // The literal prefix becomes a String part whose single argument value is the text, and
        // {n:fixed=3} becomes a Number part whose fixed argument is "3".
        List<ExpansionObject> parts = new VmNameTemplateParser().parse("desk-{n:fixed=3}");
        assertEquals(2, parts.size());
        assertEquals(ExpansionType.String, parts.get(0).getExpansionType());
        assertEquals("desk-", parts.get(0).getArguments().values().iterator().next());
        assertEquals(ExpansionType.Number, parts.get(1).getExpansionType());
        assertEquals("3", parts.get(1).getArguments().get("fixed"));
    }

    @Test
    void refusesBadTemplates() {
        VmNameTemplateParser parser = new VmNameTemplateParser();
        assertThrows(VmNameTemplateException.class, () -> parser.parse(null));
        // An unclosed brace and a token other than n are both refused, as is a null template.
        assertThrows(VmNameTemplateException.class, () -> parser.parse("desk-{n"));
        assertThrows(VmNameTemplateException.class, () -> parser.parse("desk-{x}"));
    }

    @Test
    void mainReportsThatItsDigitOnlyTemplateIsRefused() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // main writes to System.out, so the stream is swapped for a buffer and put back in
        // finally, even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            VmNameTemplateParser.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("contains digits only.", out.toString().trim());
    }
}
