/*
 * Presents a certificate validation result to the UI. Certificate details are read from the
 * X509Certificate held by the CertValidationInfo, while validity, thumbprint, key-usage and
 * subject-alternative-name text come from the info object itself. Most certificate getters return
 * "", 0 or an empty list when there is no certificate. Validation reasons are supplied separately
 * through setReasons and localized when read. The constructor dereferences info, so info must be
 * non-null.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.common.CertValidationInfo;

import java.math.BigInteger;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/***
 * Wraps info regarding certificate and returned by the Certificate validation.
 *
 */
public class CertValidationInfoWrapper {

   private ArrayList reasons;
   private X509Certificate certificate;
   private CertValidationInfo info;
   
   public CertValidationInfoWrapper( CertValidationInfo info )  {
      this.info = info;
      this.certificate = info.getCertificate();
   }
   
   /**
    * Each stored reason key K is looked up as the localized string "K.desc". setReasons must have
    * been called first; a null list throws when iterated.
    */
   public ArrayList getReasons() {
	  ArrayList retArr = new ArrayList(0);
      for(String reason: (ArrayList<String>) reasons) {
    	  retArr.add(Util.getString(reason+".desc"));
      }	  
      return retArr;    
   }
   public void setReasons( ArrayList reasons ) {
      this.reasons = reasons;
   }

   public String getIssuedTo( ) {
      String issuedTo = "";
      if(certificate != null) { 
         Principal principal = certificate.getSubjectDN();
         // Only the CN is extracted from the subject DN string by Util.getCnFromDn, not the full
         // name.
         String cn = Util.getCnFromDn( principal.getName() );
         issuedTo = cn;
      }
      return issuedTo; 
   }
   public void setIssuedTo( String issuedTo ) { }

   public String getIssuedBy( ) {
      String issnuedBy = ""; 
      if(certificate != null) { 
         Principal principal = certificate.getIssuerDN();
         String cn = Util.getCnFromDn( principal.getName() );
         issnuedBy = cn;
      }
      return issnuedBy;
   }
   public void setIssuedBy( String issuedBy ) { }

   public String getValidFrom( ) {
	
      String startDate = ""; 
      if(certificate != null) { 
          // Formats the certificate's notBefore date for the UI locale; getValidTo does the same
          // with notAfter.
          startDate = Util.getLocalizedDateString(certificate.getNotBefore(), 3, 3);
      }
      return startDate;
   }
   public void setValidFrom( String validFrom ) { }

   public String getValidTo( ) {
      String endDate = "";
      if(certificate != null) { 
         endDate = Util.getLocalizedDateString(certificate.getNotAfter(),3,3);
      }
      return endDate;
   }
   public void setValidTo( String validTo ) { }

   /**
    * LdapName indexes RDNs from the rightmost one, so counting down yields them in the DN's
    * written order. "CN=host, O=Org, C=US" becomes the list "CN=host", "O=Org", "C=US", each with
    * escapes removed. A DN that cannot be parsed throws InvalidNameException to the caller.
    * getIssuer works the same way on the issuer DN.
    */
   public ArrayList getSubject () throws InvalidNameException {
	  ArrayList subjFields = new ArrayList();
      if(certificate != null) { 
         Principal principal = certificate.getSubjectDN();  
         LdapName ln = new LdapName( principal.getName() );
         for(int i=ln.size()-1; i>=0; i--){
        	 subjFields.add( (String)Rdn.unescapeValue(ln.get(i)));	 
         }
      }
      return subjFields;
   }
   public void setSubject( ArrayList subject ) { }

   public ArrayList getIssuer () throws InvalidNameException {
	   ArrayList issuerFields = new ArrayList();
      if(certificate != null) { 
         Principal principal = certificate.getIssuerDN();
         LdapName ln = new LdapName( principal.getName() );
         for(int i=ln.size()-1; i>=0; i--){
        	 issuerFields.add( (String)Rdn.unescapeValue(ln.get(i)));	 
         }      }
      return issuerFields;
   }
   public void setIssuer( ArrayList issuer ) { }
   
   public String getSerialNum( ) {
	 String serialNum = "";
	 if(certificate != null) { 
        // BigInteger.toByteArray gives the two's-complement form, so a serial of 255 becomes the
        // bytes 00 FF before hex formatting.
        BigInteger bigInt = certificate.getSerialNumber();
        serialNum = Util.getTwoDigitHexNum(bigInt.toByteArray());
	 }
     return serialNum;     
   }
   public void setSerialNum( String serial ) { }

   public int getVersion( ) {
		int ver = 0;
		if(certificate != null) { 
            // The X.509 version is 1 to 3 when a certificate is present; 0 means no certificate.
            ver = certificate.getVersion();
		}
      return ver;
   }
   public void setVersion( int version ) { }

   public String getSigAlg( ) {
      // Reads the certificate directly with no fallback, so it needs a certificate to be present.
      return certificate.getSigAlgName();       
   }
   public void setSigAlg( String sigAlg ) { }
   
   public boolean isCertValid() {
      // The validity and thumbprint getters delegate to the info object and do not read the
      // certificate.
      return info.isCertValid();
   }
   public void setCertValid(boolean certValid ) { }

   public boolean isCanAcceptThumbprint() { return info.isCanAcceptThumbprint(); }
   public void setCanAcceptThumbprint( boolean canAcceptThumbprint ) { }
   
   public String getSHACertThumbprint (  ) { return info.getSHACertThumbprint(); }
   public void setSHACertThumbprint( String thumbprint ) { }
   
   public String getSHACertThumbprintAlgorithm() { return info.getSHACertThumbprintAlgorithm(); }
   public void setSHACertThumbprintAlgorithm ( String algorithm ) { }

   public String getCertThumbprint (  ) { return info.getCertThumbprint(); }
   public void setCertThumbprint ( String thumbprint ) { }

   public String getCertThumbprintAlgorithm (  ) { return info.getCertThumbprintAlgorithm(); }
   public void setCertThumbprintAlgorithm ( String algorithm ) { }

   public String getPublicKeyAlgo( ) {
	   String algName = "";
	   if(certificate != null) { 
		PublicKey pk = certificate.getPublicKey();
	    algName  = pk.getAlgorithm();
	   }
       return algName;
   }
   public void setPublicKeyAlgo( String publicKeyAlgo ) { }

   public String getPublicKeyVal( ) {
	   String pubKeyString = "";
	   if(certificate != null) { 
		PublicKey pk = certificate.getPublicKey();
        // The key's encoded bytes, not just its algorithm name, are rendered as two-digit hex.
        byte[] pkBytes = pk.getEncoded();		
    	pubKeyString = Util.getTwoDigitHexNum(pkBytes);
 	   }
      return pubKeyString;
   }
   public void setPublicKeyVal( String publicKeyVal ) { }

   public String getEnhancedKeyUsage( ) {
	   String keyUse = ""; 
	   if(certificate != null) { 
          // The key-usage text comes from the info object, but only when a certificate is present.
          keyUse = info.getKeyUsage();
	   }
      return keyUse;
   }
   public void setEnhancedKeyUsage( String keyUsage ) { }

   public String getSubjAltNames() throws CertificateParsingException {
	   String subjAltNames = "";
	   if(certificate != null) { 
          // getSubjectAlternativeNames returns null when the extension is absent, and the info
          // text is used only when it is present. A malformed extension throws
          // CertificateParsingException to the caller.
          Collection<List<?>> subjAltNamesList = certificate.getSubjectAlternativeNames();
		  if(subjAltNamesList != null) {
		      subjAltNames = info.getSubjAltNames();
		  }
	   }
	   return subjAltNames;
   }
   public void setSubjAltNames( String subjAltNames ) { }
   






}
