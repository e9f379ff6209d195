/*
 * Turns JSON text into beans using one shared Gson instance, either as a single object or as each
 * element of a top-level array.
 */
package com.common.util.json;

import com.common.util.lang.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON与对象转换工具类（Gson）：JSON的键即为bean的字段名
 */
public class JsonTools {

    private static final Gson GSON = new Gson();

    /**
     * String.class gets the text back unchanged, whatever it holds.
     */
    @SuppressWarnings("unchecked")
    public static <T> T jsonObj(String json, Class<T> cls) {
        if (cls == String.class) {
            return (T) json;
        }
        // Gson maps JSON keys onto bean fields that have the same names.
        return GSON.fromJson(json, cls);
    }

    /**
     * Blank text gives an empty list.
     */
    public static <T> List<T> jsonObjArray(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        if (StringUtils.isBlank(json)) {
            return list;
        }
        // Text that is not a JSON array makes getAsJsonArray throw. Each element is mapped on its
        // own, in order, so [{...},{...}] gives a list of two beans.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}
