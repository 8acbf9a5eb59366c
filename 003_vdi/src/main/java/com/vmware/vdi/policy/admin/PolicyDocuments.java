package com.vmware.vdi.policy.admin;

import java.io.IOException;
import java.io.StringReader;

import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads policy documents from their XML text.
 */
public final class PolicyDocuments {
    /**
     * Static methods only; never instantiated.
     */
    private PolicyDocuments() {
    }

    /**
     * @param xml the document's text
     * @return the parsed document
     * @throws PolicyParseException if the text is not well-formed XML
     */
    public static PolicyDocument parse(String xml) throws PolicyParseException {
        try {
            SAXBuilder builder = new SAXBuilder();
            // Every external entity or DTD resolves to empty text, so parsing never reads a file
            // or URL named in the document.
            builder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            return new PolicyDocument(builder.build(new StringReader(xml)));
        } catch (JDOMException e) {
            // Malformed text and read failures both become PolicyParseException, with distinct
            // messages and the cause kept.
            throw new PolicyParseException("Not a well-formed policy document", e);
        } catch (IOException e) {
            throw new PolicyParseException("Policy document could not be read", e);
        }
    }
}
