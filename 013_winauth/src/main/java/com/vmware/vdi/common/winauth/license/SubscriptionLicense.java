/*
 * Parses a token of three dot-separated parts, of which only the first two are read: Base64 JSON
 * for the header (key id) and for the payload (customer, capacity class, epoch-second times, grace
 * days, user count, features, next push date, aud). The constructor decodes both with Gson and
 * copies the payload's fields from a temporary instance; validate then rejects tokens missing a
 * required field. Getters scale seconds to milliseconds and map the token's enums onto
 * LicenseCheckResult types. getLicenseHealth combines expiry plus grace with the push date into
 * RED, YELLOW or GREEN.
 */
package com.vmware.vdi.common.winauth.license;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.vmware.vdi.commonutils.Base64;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;

import org.apache.commons.lang3.time.DateUtils;

public class SubscriptionLicense {
   
   /**
    * Constant names must match the JSON strings exactly, since Gson binds enum values by name.
    */
   public enum Feature {
      desktop,
      application,
      instantclone,
      helpdesk,
      sessioncollaboration,
      agentautoupgrade
   }
   
   public enum Capacity{
      namedUser,
      concurrentUser;
   }
   
   /**
    * Every Feature constant has an entry, so getFeatures only drops values that did not parse into
    * a Feature.
    */
   private static final Map<Feature, LicenseCheckResult.FeatureFlag> featureFlags = new HashMap<Feature, LicenseCheckResult.FeatureFlag>();
   static {
      featureFlags.put(Feature.desktop, LicenseCheckResult.FeatureFlag.DESKTOP);
      featureFlags.put(Feature.application, LicenseCheckResult.FeatureFlag.APPLICATION);
      featureFlags.put(Feature.instantclone, LicenseCheckResult.FeatureFlag.INSTANT_CLONE);
      featureFlags.put(Feature.helpdesk, LicenseCheckResult.FeatureFlag.HELPDESK);
      featureFlags.put(Feature.sessioncollaboration, LicenseCheckResult.FeatureFlag.COLLABORATION);
      featureFlags.put(Feature.agentautoupgrade, LicenseCheckResult.FeatureFlag.AGENT_AUTO_UPGRADE);
   }
   
   private static final Map<Capacity, LicenseCheckResult.CapacityType> capacityTypes = new HashMap<>();
   static {
      capacityTypes.put(Capacity.namedUser,LicenseCheckResult.CapacityType.NAMED_USER);
      capacityTypes.put(Capacity.concurrentUser,LicenseCheckResult.CapacityType.CONCURRENT_USER);
   }
   
   @SerializedName("customerId")
   private final String customerId;


   @SerializedName("classification")
   private final Capacity classification;

   /**
    * Epoch seconds, like iat, subscriptionExpiry and nextPushDate; the getters multiply by
    * MILLIS_PER_SECOND.
    */
   @SerializedName("exp")
   private final Long expiry;

   @SerializedName("iat")
   private final Long issued;

   @SerializedName("subscriptionExpiry")
   private final Long subscriptionExpiry;

   @SerializedName("gracePeriodDays")
   private final Integer gracePeriodDays;

   @SerializedName("users")
   private final Integer users;

   @SerializedName("features")
   private final Set<Feature> features;

   @SerializedName("nextPushDate")
   private final Long nextPushDate;
   
   @SerializedName("aud")
   private final String clusterGuid;
   
   /**
    * Not part of the payload JSON; it is copied from the header's kid in the constructor.
    */
   private final String keyId;

   private static final int MILLIS_PER_SECOND = 1000;
   private static final int PUSH_WARNING_DAYS = 7;

   public SubscriptionLicense(String token) throws DataFormatException {
      // Pattern.quote is needed because split takes a regex, and a bare dot would match every
      // character.
      String[] parts = token.split(Pattern.quote("."));
      if(parts.length != 3)
         throw new DataFormatException("Subscription license data payload : incorrect format.");
      try {
         // Parsing into a second instance lets this object's final fields be assigned from its
         // values.
         String json = Base64.decode(parts[1], "UTF-8");
         SubscriptionLicense subscriptionLicense = new Gson().fromJson(json, SubscriptionLicense.class);

         json = Base64.decode(parts[0], "UTF-8");
         KeyHeader keyHeader = new Gson().fromJson(json, KeyHeader.class);
         this.keyId = keyHeader.getKeyId2();
         this.classification = subscriptionLicense.classification;
         this.expiry = subscriptionLicense.expiry;
         this.issued = subscriptionLicense.issued;
         this.subscriptionExpiry = subscriptionLicense.subscriptionExpiry;
         this.gracePeriodDays = subscriptionLicense.gracePeriodDays;
         this.users = subscriptionLicense.users;
         this.features = subscriptionLicense.features;
         this.nextPushDate = subscriptionLicense.nextPushDate;
         this.clusterGuid = subscriptionLicense.clusterGuid;
         this.customerId = subscriptionLicense.customerId;
      } catch (Exception e){
         throw new DataFormatException("Subscription license data payload : incorrect format.");
      }
      // Runs after every field is set, so a token that parses but lacks a required field still
      // fails; customerId, features and aud are not checked.
      validate();
   }

   public String getCustomerId() {
      return customerId;
   }
   
   public String getCluserGuid() {
      return clusterGuid;
   }
   
   /**
    * A missing feature list gives an empty set, and duplicates collapse.
    */
   public Set<LicenseCheckResult.FeatureFlag> getFeatures() {
      Set<LicenseCheckResult.FeatureFlag> fflags = new HashSet<>();
      if (features != null)
      {
      for(Feature f: features) {
         if(featureFlags.get(f) != null) {
            fflags.add(featureFlags.get(f));
         }
      }
      }
      return fflags;
   }

   public LicenseCheckResult.CapacityType getCapacityType() {
      return capacityTypes.get(classification);
   }

   public boolean isExpiredIgnoringGracePeriod(){
      Date sliceExpiry = new Date(getExpiry());
      return sliceExpiry.before(new Date());
   }


   /**
    * Converts to milliseconds; for example, an exp of 86400 gives 86400000.
    */
   public Long getExpiry(){
      return expiry * MILLIS_PER_SECOND;
   }

   public Integer getGracePeriodDays(){
      return gracePeriodDays;
   }

   public Integer getUsers() {
      return users;
   }

   public String getKeyId() {
      return keyId;
   }

   /**
    * Adds whole calendar days to the millisecond expiry; a grace of 0 leaves it unchanged.
    */
   public Date getExpiryWithGrace(){
      return DateUtils.addDays(new Date(getExpiry()), getGracePeriodDays());
   }

   public Long getPushDate(){
      return nextPushDate * MILLIS_PER_SECOND;
   }

   public Long getSubscriptionExpiry() {
      return subscriptionExpiry * MILLIS_PER_SECOND;
   }

   private void validate() throws DataFormatException {
      if(classification == null){
         throw new DataFormatException("Capacity type is missing in data");
      }
      if(expiry == null){
         throw new DataFormatException("Slice Expiry is missing in data");
      }
      if(subscriptionExpiry == null){
         throw new DataFormatException("Subscription Expiry is missing in data");
      }
      if(keyId == null){
         throw new DataFormatException("Key Id is missing in header data");
      }
      if(nextPushDate == null){
         throw new DataFormatException("next push date is missing in data");
      }
      if(issued == null) {
         throw new DataFormatException("issue date is missing in data");
      }
      if(gracePeriodDays == null) {
         throw new DataFormatException("grace period is missing in data");
      }
      if(users == null) {
         throw new DataFormatException("users is missing in data");
      }
   }

   private static class KeyHeader {

      @SerializedName("kid")
      private String keyId;

      public String getKeyId2(){
         return this.keyId;
      }
   }

   /**
    * True once the current time passes expiry plus grace; isExpiredIgnoringGracePeriod compares
    * exp alone.
    */
   public boolean isExpired(){
      return (getExpiryWithGrace() == null || getExpiryWithGrace().before(new Date()));
   }

   /**
    * Overdue only when the current time is later than the push date plus the given number of days.
    */
   private boolean isPushOverdue(int days){
      Date pushDateWithWarning = DateUtils.addDays(new Date(getPushDate()), days);
      return (new Date().after(pushDateWithWarning));
   }

   /**
    * Expiry wins: an expired license is RED even if pushes are current. Otherwise the result is
    * YELLOW once the current time is more than PUSH_WARNING_DAYS past the push date (for example,
    * 8 days late), and GREEN before that.
    */
   public LicenseCheckResult.LicenseHealth getLicenseHealth() {
      if(isExpired())
         return LicenseCheckResult.LicenseHealth.RED;
      else if(isPushOverdue(PUSH_WARNING_DAYS))
         return LicenseCheckResult.LicenseHealth.YELLOW;
      return LicenseCheckResult.LicenseHealth.GREEN;
   }

   public Long getIssued() { return issued * MILLIS_PER_SECOND; }

}
