/*
 * Gson deserializer that turns an object of the form {"name": ..., "value": [...]} into a
 * ClientConfig. Boolean, string and number array items are kept in order, and objects, arrays and
 * nulls are skipped. Input that is not an object gives null.
 */
package com.vmware.vdi.installer.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClientConfigDeserializer implements JsonDeserializer<ClientConfig> {
  
    @Override
    public ClientConfig deserialize(JsonElement jsonElement, Type type,
               JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (!jsonElement.isJsonObject()) {
            return null;
        }
        JsonObject o = jsonElement.getAsJsonObject();
        // Both "value" and "name" must be present; a missing one yields null here and a
        // NullPointerException below.
        JsonArray values = o.getAsJsonArray("value");
        JsonPrimitive namePrimitive = o.getAsJsonPrimitive("name");
        String name = namePrimitive.getAsString();
        List<Object> l = new ArrayList<>();
        values.forEach((e) -> {
            if (e.isJsonPrimitive()) {
                JsonPrimitive jp = e.getAsJsonPrimitive();
                if (jp.isBoolean()) {
                    l.add(e.getAsBoolean());
                } else if(jp.isString()) {
                    l.add(e.getAsString());
                } else if(jp.isNumber()) {
                    // Numbers become long, so a fraction is cut off, for example 2.7 becomes 2.
                    l.add(e.getAsLong());
                }
            }
        });
        ClientConfig clientConfig = new ClientConfig(name, l);
        return clientConfig;
    }
  
}
