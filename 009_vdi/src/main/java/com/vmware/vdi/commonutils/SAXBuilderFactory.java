/*
 * Builds JDOM SAXBuilder objects backed by the Xerces SAX parser, either plain or hardened with
 * DTD loading, external entities and entity expansion switched off; the no-argument form returns
 * the hardened one.
 */
package com.vmware.vdi.commonutils;

import org.jdom.input.SAXBuilder;

public class SAXBuilderFactory {
    private static final String SECURITY_MANAGER_PROPERTY = "http://apache.org/xml/properties/security-manager";
    private static final String DYNAMIC_VALIDATION_FEATURE = "http://apache.org/xml/features/validation/dynamic";
    private static final String LOAD_DTD_GRAMMAR_FEATURE = "http://apache.org/xml/features/nonvalidating/load-dtd-grammar";
    private static final String LOAD_EXTERNAL_DTD_FEATURE = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
    private static final String EXTERNAL_PARAMETER_ENTITIES_FEATURE = "http://xml.org/sax/features/external-parameter-entities";
    private static final String EXTERNAL_GENERAL_ENTITIES_FEATURE = "http://xml.org/sax/features/external-general-entities";
    private static final String VALIDATION_FEATURE = "http://xml.org/sax/features/validation";
    private static final String PARSER_CLASS_NAME = "org.apache.xerces.parsers.SAXParser";

    public static SAXBuilder create(boolean secure) {
       // The second argument turns JDOM validation off, and naming the Xerces parser class lets
       // the Xerces feature and property URIs below apply to it.
       SAXBuilder builder = new SAXBuilder(PARSER_CLASS_NAME, false);
       // With secure false the caller gets the parser's own defaults, including its entity and DTD
       // handling.
       if (!secure) {
          return builder;
       }

       // Entity references are kept as nodes instead of being replaced by their text.
       builder.setExpandEntities(false);
       builder.setFeature(VALIDATION_FEATURE, false); // don't use DTD for validation
       builder.setFeature(EXTERNAL_GENERAL_ENTITIES_FEATURE, false); // don't process XML External Entities (XXE)
       builder.setFeature(EXTERNAL_PARAMETER_ENTITIES_FEATURE, false); // don't process XML External Entities (XXE)
       builder.setFeature(LOAD_EXTERNAL_DTD_FEATURE, false); // don't use (non-validating) external DTD
       builder.setFeature(LOAD_DTD_GRAMMAR_FEATURE, false); // don't use DTD for grammar
       builder.setFeature(DYNAMIC_VALIDATION_FEATURE, false); // don't switch to validate based on DTD declaration
       // Elimination of Entity Expansions
       org.apache.xerces.util.SecurityManager securityManager = new org.apache.xerces.util.SecurityManager();
       securityManager.setEntityExpansionLimit(0);
       // The limit takes effect only once the security manager is set under this Xerces property
       // name.
       builder.setProperty(SECURITY_MANAGER_PROPERTY, securityManager);
       return builder;
    }

    public static SAXBuilder create() {
       // Callers that pass no flag always get the hardened builder.
       return create(true);
   }
}
