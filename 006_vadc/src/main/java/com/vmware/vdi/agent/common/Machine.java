package com.vmware.vdi.agent.common;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The machine this agent runs as: its name and the settings it was created with (DN, pool DN,
 * identity, brokers, session limits). Kept on disk as JSON.
 */
public class Machine {
    /**
     * One Gson for all instances, printing indented JSON.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private String name;
    /**
     * The constructor copies the given map, so later changes to the caller's map do not show here.
     * A null map leaves it empty.
     */
    private Map<String, String> properties = new HashMap<String, String>();

    public Machine(String name, Map<String, String> properties) {
        this.name = name;
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    public String getName() {
        return name;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public String toGson() {
        return GSON.toJson(this);
    }

    public static Machine fromGson(String json) {
        // Gson sets fields straight from the JSON without running this constructor.
        return GSON.fromJson(json, Machine.class);
    }
}
