// Stand-in for the absent framework: the settings, read from lorvemex.properties.
package com.lorvemex.core.utilities;

import com.lorvemex.core.config.ICorePropertyConfigs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Settings are the stand-in's defaults and the lorvemex.properties resources on the class path (the
 * defaults each part ships), overlaid by lorvemex.properties in the application home. The
 * application home is the system property lorvemex.home, or the working directory. Usable before
 * anything else starts.
 */
public class PropertyRegistry {
    /** The stand-in's own defaults; named apart so the build's one class folder keeps the plug-in's lorvemex.properties too. */
    public static final String STAND_IN_RESOURCE = "META-INF/lorvemex/stand-in.properties";
    private static final CoreConfigs CONFIGS = new CoreConfigs();

    public static ICorePropertyConfigs getCoreConfigs() { return CONFIGS; }

    public static String getApplicationHome() {
        return new File(System.getProperty("lorvemex.home", System.getProperty("user.dir"))).getAbsolutePath();
    }

    public static String getDatasourceName() { return CONFIGS.getProperty("Database.DatasourceName"); }

    public static String getDefaultScheduledJobRuntimeContext() { return CONFIGS.getProperty("ScheduledJob.DefaultRuntimeContext"); }

    public static boolean getDevelopmentMode() { return Boolean.parseBoolean(CONFIGS.getProperty("DevelopmentMode")); }

    public static String getProcessConnectionsDefinitionId() { return CONFIGS.getProperty("ProcessConnections.DefinitionId"); }

    public static String getServiceDeviceId() { return CONFIGS.getProperty("Service.DeviceId"); }

    public static String getServiceDeviceType() { return CONFIGS.getProperty("Service.DeviceType"); }

    private static class CoreConfigs implements ICorePropertyConfigs {
        private final Properties properties = new Properties();

        CoreConfigs() {
            try {
                for (String resource : new String[] { STAND_IN_RESOURCE, "lorvemex.properties" }) {
                    Enumeration<URL> defaults = PropertyRegistry.class.getClassLoader().getResources(resource);
                    while (defaults.hasMoreElements()) {
                        try (InputStream in = defaults.nextElement().openStream()) {
                            properties.load(in);
                        }
                    }
                }
                File home = new File(getApplicationHome(), "lorvemex.properties");
                if (home.isFile()) {
                    try (InputStream in = new FileInputStream(home)) {
                        properties.load(in);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Failed to read lorvemex.properties", e);
            }
        }

        public synchronized String getProperty(String name) { return properties.getProperty(name); }

        public synchronized void setProperty(String name, String value) { properties.setProperty(name, value); }

        public int getIntProperty(String name, int defaultValue) {
            String value = getProperty(name);
            return value == null || value.trim().isEmpty() ? defaultValue : Integer.parseInt(value.trim());
        }

        public long getLongProperty(String name, long defaultValue) {
            String value = getProperty(name);
            return value == null || value.trim().isEmpty() ? defaultValue : Long.parseLong(value.trim());
        }

        public String getDBJNDIInitialContextFactory() { return getProperty("Database.JNDIInitialContextFactory"); }

        public String getFileRepositoryServerUrl() { return getProperty("FileRepository.ServerUrl"); }

        public String getProcessSet() { return getProperty("ProcessSet"); }

        /** The value is stored as given: it is already in its encrypted form. */
        public void setPreEncryptedProperty(String name, String value) { setProperty(name, value); }
    }
}
