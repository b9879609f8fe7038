/*
 * Builds Gson instances with different field filters and date rules, and each call returns a new
 * Gson. JSONUtils uses createDefaultGson and createGsonWithDatePattern for its parsing. Every
 * builder except the map-adapter and tag-skipping variants writes null fields as explicit JSON
 * nulls and reads and writes Date fields with a fixed or caller-given pattern.
 */
package com.sollatro.lszs.teacher.ui.cc;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GsonUtils {

    /**
     * Excluding PROTECTED replaces Gson's default exclusion of static and transient fields, so
     * those fields are now serialized while protected ones are dropped.
     */
    public static Gson createDefaultGson() {
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create();
    }

    public static Gson createStrictGson() {
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }


    public static Gson createGsonWithDatePattern(String pattern) {
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat(pattern)
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create();
    }

    public static Gson createGsonWithFormat(String pattern, String spacePattern) {
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat(pattern)
                .excludeFieldsWithModifiers(Modifier.PROTECTED)
                .create();
    }

    /**
     * Deserializes a HashMap by copying the entries of the JSON object.
     */
    public static Gson createGsonWithMapAdapter() {
        return new GsonBuilder()
                .registerTypeAdapter(HashMap.class, new JsonDeserializer() {
                    @Override
                    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        return deserializeHashMap(json, typeOfT, context);
                    }

                    // Values stay JsonElement objects rather than being turned into strings or
                    // numbers; input that is not a JSON object makes getAsJsonObject throw
                    // IllegalStateException.
                    public HashMap deserializeHashMap(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        HashMap rsMap = new HashMap();

                        for (Map.Entry entry : json.getAsJsonObject().entrySet()) {
                            rsMap.put(entry.getKey(), entry.getValue());
                        }
                        return rsMap;
                    }
                })
                .create();
    }

    public static Gson createGsonSkippingTagFields() {
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy[]{new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Case-sensitive substring match: "tagId" and "hashtag" are skipped but
                        // "Tag" is not. This builder has no serializeNulls, so null fields are
                        // left out of the output.
                        return f.getName().indexOf("tag") >= 0;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }})
                .create();
    }
}
