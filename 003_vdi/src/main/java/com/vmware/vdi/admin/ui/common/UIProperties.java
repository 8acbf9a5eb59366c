package com.vmware.vdi.admin.ui.common;

import java.io.File;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.log4j.Logger;

/**
 * This class provides UI properties loaded from configuration file
 * "[catalina.home]conf\UI.properties"
 */
public final class UIProperties {

    private static final Logger LOGGER = Logger.getLogger(UIProperties.class);

    /**
     * Created eagerly when the class loads, so the file is read once at that time.
     */
    private static final UIProperties INSTANCE = new UIProperties();

    private PropertiesConfiguration configuration;

    /**
     * Default constructor.
     */
    private UIProperties() {
        try {

            String catalinaHome = System.getProperty("catalina.home");
            LOGGER.debug("catalina.home: " + catalinaHome);

            // With no catalina.home, the path is resolved relative to the working directory.
            String configFileName = "conf" + File.separator + "UI.properties";
            // If catalina home is set, then prefix the configuration file
            // name with it
            if (catalinaHome != null) {
                catalinaHome = catalinaHome + File.separator + configFileName;
                configFileName = catalinaHome;
            }

            this.configuration = new PropertiesConfiguration(configFileName);
            LOGGER.info("Base path of UI.properties: " + this.configuration.getBasePath());
            // Set the refresh duration for the config file to be 1 min.
            FileChangedReloadingStrategy reloadStrategy = new FileChangedReloadingStrategy();
            // The file is checked for changes at most once every 60000 ms, which is 1 minute, and
            // reloaded when it has changed.
            reloadStrategy.setRefreshDelay(60000);
            this.configuration.setReloadingStrategy(reloadStrategy);
        } catch (ConfigurationException ex) {
            LOGGER.error("Failed to load \"conf\\UI.properties\" properties file", ex);
            this.configuration = new PropertiesConfiguration();
        }
    }

    /**
     * Get the instance of the UIProperties.
     * 
     * @return UIProperties instance
     */
    public static UIProperties getInstance() {
        return INSTANCE;
    }

    /**
     * Get the loaded configuration value for given configuration key.
     * 
     * @param configPropName
     *            configuration key
     * @return loaded configuration value
     */
    public final String getProperty(String configPropName) {
        return configuration.getString(configPropName);
    }

    /**
     * Get the loaded configuration value for given configuration key. If value
     * for given configuration key does not exist, then return given default
     * value.
     * 
     * @param configPropName configuration key
     * @param defaultValue default configuration return value
     * @return loaded configuration value or default value
     */
    public final String getProperty(String configPropName, String defaultValue) {
        // The default is returned only when the key is absent.
        return  configuration.getString(configPropName, defaultValue);
    }
}
