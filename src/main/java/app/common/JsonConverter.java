/*
 * Wraps one Gson instance so callers can use either argument order. Every method passes straight
 * to Gson, so all share its settings and its unchecked JsonSyntaxException on malformed input.
 */
package app.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * The app's shared Gson, with the argument orders its callers use: Gson's own (json first) and
 * the class-first form of the stored-data readers.
 */
public final class JsonConverter {

    public final Gson gson;

    public JsonConverter(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** Same as toJson; the database converters store objects with it. */
    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * A Type such as a TypeToken's is needed for generic targets like lists, which a Class cannot
     * describe.
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(JsonElement json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * The class-first overloads here and below do the same work as fromJson(json, Class) with the
     * arguments swapped.
     */
    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T parseObject(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T parseType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** Binds an already parsed tree. */
    public <T> T parseTree(JsonElement tree, Class<T> type) {
        return gson.fromJson(tree, type);
    }
}
