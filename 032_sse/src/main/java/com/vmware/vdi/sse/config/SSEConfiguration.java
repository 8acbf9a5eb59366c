/*
 * Supplies the DesktopTracker bean, wires the tracker into the event pipeline at startup, and
 * reads SSE settings. At startup the processor takes SSEEventManager as a subscriber and is
 * registered on the tracker both as callback and as event listener, and then refreshing starts.
 * Both getters rebuild the settings map from Utility.getSupportedFeatureMap() on every call
 * instead of caching it.
 */
package com.vmware.vdi.sse.config;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.sse.desktoptracker.event.DesktopTrackerEventProcessor;
import com.vmware.vdi.sse.event.SSEEventManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;

@Configuration
public class SSEConfiguration {

  private static final String SSE_CONFIG_ATTRIBUTE = "sseConfigNameValuePair";
  private static final String SSE_CONFIG_ENABLED_ATTRIBUTE = "enabled";
  private static final String SSE_CONFIG_No_OF_EVENTS_TO_BUFFER_ATTRIBUTE = "backPressureBufferSize";
  /**
   * Used when the setting is absent; CapacityController passes it to onBackpressureBuffer as the
   * number of events held for a slow client.
   */
  private static final int DEFAULT_NO_OF_EVENTS_TO_BUFFER_ON_BACKPRESSURE = 4000;
  private static final boolean DEFAULT_FEATURE_ENABLED = true;

  private static final String NAME_VALUE_SEPERATOR = ",";

  @Autowired
  private DesktopTracker desktopTracker;

  @Autowired
  private DesktopTrackerEventProcessor desktopTrackerEventProcessor;

  @Autowired
  private SSEEventManager sseEventManager;

  @Bean
  public DesktopTracker desktopTracker() {
    // The bean is the tracker's shared instance from getInstance(), not a new object, so Spring
    // and other callers of getInstance() share it.
    return DesktopTracker.getInstance();
  }

  /**
   * Order matters: the manager joins the processor before the processor joins the tracker, so the
   * first tracker callback already has a subscriber. The tracker then follows the directory.
   */
  @PostConstruct
  public void subscriber() {
    desktopTrackerEventProcessor.register(sseEventManager);
    desktopTracker.registerCallback(desktopTrackerEventProcessor);
    desktopTracker.addEventListener(desktopTrackerEventProcessor);
    sseEventManager.setTracker(desktopTracker);
    desktopTracker.startRefreshing();
  }

  public boolean isFeatureEnabled() {
    // True is passed as the default, so the feature is on unless the map carries an enabled entry
    // that turns it off.
    return Util.getBoolNVP(getSseConfigMap(), SSE_CONFIG_ENABLED_ATTRIBUTE, DEFAULT_FEATURE_ENABLED);
  }

  public int getBackPressureBufferSize() {
    return Util.getIntNVP(getSseConfigMap(), SSE_CONFIG_No_OF_EVENTS_TO_BUFFER_ATTRIBUTE, DEFAULT_NO_OF_EVENTS_TO_BUFFER_ON_BACKPRESSURE);
  }

  /**
   * Each empty case returns an immutable empty map, so both getters fall back to their defaults.
   * Otherwise the stored string is split on literal commas: for example "a,b" becomes the two
   * pairs "a" and "b" before Utility.getMapFromNVPs parses them.
   */
  private Map<String, String> getSseConfigMap() {
    final Map<String, String> featureMap = Utility.getSupportedFeatureMap();
    if (CollectionUtils.isEmpty(featureMap)) {
      return Collections.emptyMap();
    }
    final String sseConfigNameValuePair = featureMap.get(SSE_CONFIG_ATTRIBUTE);
    if (StringUtils.isBlank(sseConfigNameValuePair)) {
      return Collections.emptyMap();
    }
    // name-value pairs are comma seperated
    final String[] nameValuePairs = sseConfigNameValuePair.split(Pattern.quote(NAME_VALUE_SEPERATOR));
    // split drops trailing empty strings, so a value of only commas such as ",," yields zero
    // elements and lands here.
    if (nameValuePairs.length == 0) {
      return Collections.emptyMap();
    }
    return Utility.getMapFromNVPs(Arrays.asList(nameValuePairs));
  }
}
