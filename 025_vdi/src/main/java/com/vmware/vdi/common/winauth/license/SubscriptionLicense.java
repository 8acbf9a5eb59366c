package com.vmware.vdi.common.winauth.license;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult.CapacityType;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult.FeatureFlag;
import com.vmware.vdi.common.winauth.license.LicenseCheckResult.LicenseHealth;
import com.vmware.vdi.commonutils.Base64;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Model for the subscription license
 */
public class SubscriptionLicense {

	public enum Feature {
		// for json unmarshalling to work these names need to match the
		// values in the payload
		desktop, application, instantclone, helpdesk, sessioncollaboration
	}

	public enum Capacity {
		namedUser, concurrentUser
	}

	// Maps the payload values to the feature and capacity types of
	// LicenseCheckResult
	private static final Map<Feature, FeatureFlag> FEATURE_FLAGS = new HashMap<>();
	private static final Map<Capacity, CapacityType> CAPACITY_TYPES = new HashMap<>();
	static {
		FEATURE_FLAGS.put(Feature.desktop, FeatureFlag.DESKTOP);
		FEATURE_FLAGS.put(Feature.application, FeatureFlag.APPLICATION);
		FEATURE_FLAGS.put(Feature.instantclone, FeatureFlag.INSTANT_CLONE);
		FEATURE_FLAGS.put(Feature.helpdesk, FeatureFlag.HELPDESK);
		FEATURE_FLAGS.put(Feature.sessioncollaboration, FeatureFlag.COLLABORATION);

		CAPACITY_TYPES.put(Capacity.namedUser, CapacityType.NAMED_USER);
		CAPACITY_TYPES.put(Capacity.concurrentUser, CapacityType.CONCURRENT_USER);
	}

	// if the push date is more than PUSH_WARNING_DAYS older than today then
	// license health should return a warning(Yellow)
	private static final int PUSH_WARNING_DAYS = 7;

	private static final int MILLIS_PER_SECOND = 1000;

	private final String keyId;

	@SerializedName("customerId")
	private final String customerId;

	@SerializedName("classification")
	private final Capacity classification;

	/**
	 * slice expiry
	 */
	@SerializedName("exp")
	private final Long expiry;

	@SerializedName("iat")
	private final Long issued;

	/**
	 * Subscription expiry
	 */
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
	 * Construct a subscription model from a three-part token
	 */
	public SubscriptionLicense(String token) throws DataFormatException {
		// The token is split into exactly three dot-separated parts; only the middle part
		// (payload) and the first part (header) are read here, and any other count is rejected
		// before decoding.
		String[] parts = token.split(Pattern.quote("."));
		if (parts.length != 3) {
			throw new DataFormatException("Subscription license data payload : incorrect format.");
		}

		// Every failure inside this block, including a JSON mismatch or an unknown enum value, is
		// reported as the same DataFormatException, so callers cannot tell which part was
		// malformed.
		try {
			String payloadJson = Base64.decode(parts[1]);
			// create a copy of the model to work around 'final' members
			SubscriptionLicense license = new Gson().fromJson(payloadJson, SubscriptionLicense.class);

			String headerJson = Base64.decode(parts[0]);
			// The key id comes from the "kid" field of the header, not from the payload, and is
			// later matched against a data key's keyId.
			keyId = new Gson().fromJson(headerJson, KeyHeader.class).getKeyId2();

			this.classification = license.classification;
			this.expiry = license.expiry;
			this.issued = license.issued;
			this.subscriptionExpiry = license.subscriptionExpiry;
			this.gracePeriodDays = license.gracePeriodDays;
			this.users = license.users;
			this.features = license.features;
			this.nextPushDate = license.nextPushDate;
			this.clusterGuid = license.clusterGuid;
			this.customerId = license.customerId;

		} catch (Exception e) {
			throw new DataFormatException("Subscription license data payload : incorrect format.");
		}
		// Runs after all fields are copied, so a token that parses but lacks any required field
		// still fails construction.
		validate();
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCluserGuid() {
		return clusterGuid;
	}

	/**
	 * Get the matching {@link FeatureFlag}s
	 */
	public Set<FeatureFlag> getFeatures() {
		Set<FeatureFlag> flags = new HashSet<>();
		if (features != null) {
			for (Feature feature : this.features) {
				// Features with no mapping are dropped rather than added as null, so the returned
				// set never contains null.
				if (FEATURE_FLAGS.get(feature) != null) {
					flags.add(FEATURE_FLAGS.get(feature));
				}
			}
		}
		// Never null: a payload without features yields an empty set.
		return flags;
	}

	/**
	 * Get the matching {@link CapacityType}
	 */
	public CapacityType getCapacityType() {
		return CAPACITY_TYPES.get(this.classification);
	}

	public boolean isExpiredIgnoringGracePeriod() {
		// Compares slice expiry alone with the current time; for the grace-adjusted check use
		// isExpired.
		return new Date(getExpiry()).before(new Date());
	}

	private static class KeyHeader {
		@SerializedName("kid")
		private String keyId;

		public String getKeyId2() {
			return keyId;
		}
	}

	/**
	 * Creation time stamp (in ms since epoch)
	 */
	public Long getIssued() {
		// Payload timestamps are in seconds; for example an iat of 1,700,000,000 becomes
		// 1,700,000,000,000 ms.
		return issued * MILLIS_PER_SECOND;
	}

	/**
	 * Slice expiration time stamp (in ms since epoch)
	 */
	public Long getExpiry() {
		// Auto-unboxing expiry; validate() guarantees it is non-null once the constructor returns.
		return expiry * MILLIS_PER_SECOND;
	}

	/**
	 * Grace period in days
	 */
	public Integer getGracePeriodDays() {
		return gracePeriodDays;
	}

	/**
	 * Number of users
	 */
	public Integer getUsers() {
		return users;
	}

	/**
	 * Get key id
	 */
	public String getKeyId() {
		return keyId;
	}

	/**
	 * Slice expiration time stamp (in ms since epoch) + grace period
	 */
	public Date getExpiryWithGrace() {
		// Adds whole calendar days; for example an expiry of noon on day 10 with 5 grace days
		// gives noon on day 15.
		return DateUtils.addDays(new Date(getExpiry()), getGracePeriodDays());
	}

	/**
	 * Get the next push date for the payload (in ms)
	 */
	public Long getPushDate() {
		return nextPushDate * MILLIS_PER_SECOND;
	}

	/**
	 * Get the Subscription expiry for the license
	 */
	public Long getSubscriptionExpiry() {
		return subscriptionExpiry * MILLIS_PER_SECOND;
	}

	/**
	 * Check to see if all the required params are present
	 */
	private void validate() throws DataFormatException {
		// Every field checked here is unboxed or dereferenced by a getter, so a missing one would
		// otherwise surface later as a NullPointerException.
		if (classification == null) {
			throw new DataFormatException("Capacity type is missing in data");
		}
		if (expiry == null) {
			throw new DataFormatException("Slice Expiry is missing in data");
		}
		if (subscriptionExpiry == null) {
			throw new DataFormatException("Subscription Expiry is missing in data");
		}
		if (keyId == null) {
			throw new DataFormatException("Key Id is missing in header data");
		}
		if (nextPushDate == null) {
			throw new DataFormatException("next push date is missing in data");
		}
		if (issued == null) {
			throw new DataFormatException("issue date is missing in data");
		}
		if (gracePeriodDays == null) {
			throw new DataFormatException("grace period is missing in data");
		}
		if (users == null) {
			throw new DataFormatException("users is missing in data");
		}
	}

	/**
	 * isExpired is timebombed based on expiry + grace period
	 */
	public boolean isExpired() {
		// addDays never returns null for a non-null date, so in practice only the date comparison
		// decides the result.
		return this.getExpiryWithGrace() == null
				|| this.getExpiryWithGrace().before(new Date());
	}

	/**
	 * returns true when more than daysLimit days have passed since the push date
	 */
	private boolean isPushOverdueBy(int daysLimit) {
		// With daysLimit 7 and a push date at midnight on day 1, the result turns true only after
		// midnight on day 8.
		Date lastScheduledPush = DateUtils.addDays(new Date(this.getPushDate()), daysLimit);
		return new Date().after(lastScheduledPush);
	}

	/**
	 * depending on the overall state of the subscription key - return corresponding
	 * Health
	 */
	public LicenseHealth getLicenseHealth() {
		// Expiry is checked first, so an expired license reports RED even when its push is also
		// overdue.
		if (this.isExpired()) {
			return LicenseHealth.RED;
		}

		if (this.isPushOverdueBy(PUSH_WARNING_DAYS)) {
			return LicenseHealth.YELLOW;
		}

		return LicenseHealth.GREEN;
	}
}
