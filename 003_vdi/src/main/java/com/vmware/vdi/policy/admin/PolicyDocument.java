package com.vmware.vdi.policy.admin;

import org.jdom.Document;
import org.jdom.output.XMLOutputter;

/**
 * A parsed policy (XML) document; its text form is the document written out again.
 */
public class PolicyDocument {
    private final Document document;

    /**
     * Package-private, so only this package (PolicyDocuments.parse) makes one.
     */
    PolicyDocument(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    @Override
    public String toString() {
        // Written with the outputter's default format, so layout may differ from the text that was
        // parsed.
        return new XMLOutputter().outputString(document);
    }
}
