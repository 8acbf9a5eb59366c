package com.vmware.vdi.common.saml;

/**
 * An identity provider's SAML metadata lacks a part the connection server needs; the field says
 * which.
 */
public class MissingSamlMetadataException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   /** The parts of the metadata the connection server needs. */
   public enum MissingField {
      ENTITY_ID, ARTIFACT_RESOLUTION_SERVICE, ENCRYPTION_KEY, SIGNING_KEY
   }

   private final MissingField missingField;

   public MissingSamlMetadataException(MissingField missingField) {
      // The message names the field by its constant, e.g. "SAML metadata lacks SIGNING_KEY".
      super("SAML metadata lacks " + missingField);
      this.missingField = missingField;
   }

   public MissingField getMissingField() {
      return missingField;
   }
}
