/*
 * Stand-in for the school's web services, which can't be reached here: small helpers to read the
 * request bodies the app sends (keys matched without regard to case, '-' or '_', payload taken
 * from under its service-name wrapper or flat) and to read the data file.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Json {

    private Json() {
    }

    static String norm(String key) {
        return key.toLowerCase().replace("-", "").replace("_", "");
    }

    /** The member whose normalised name equals the normalised key, or null. */
    static JsonElement find(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement direct = o.get(key);
        if (direct != null) {
            return direct;
        }
        String n = norm(key);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (norm(e.getKey()).equals(n)) {
                return e.getValue();
            }
        }
        return null;
    }

    /**
     * The request payload: the object under the first wrapper name found, or the only object
     * member beside "language", or the body itself.
     */
    static JsonObject payload(JsonObject body, String... wrappers) {
        if (body == null) {
            return new JsonObject();
        }
        for (String w : wrappers) {
            JsonElement e = find(body, w);
            if (e != null && e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        }
        JsonObject only = null;
        int objects = 0;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonObject()) {
                only = e.getValue().getAsJsonObject();
                objects++;
            }
        }
        return objects == 1 ? only : body;
    }

    static boolean isNull(JsonElement e) {
        return e == null || e.isJsonNull();
    }

    static Long optLong(JsonObject o, String key) {
        JsonElement e = find(o, key);
        if (isNull(e)) {
            return null;
        }
        try {
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                String s = e.getAsString().trim();
                if (s.isEmpty() || s.equals("null")) {
                    return null;
                }
                return (long) Double.parseDouble(s);
            }
            return (long) e.getAsDouble();
        } catch (Exception ex) {
            return null;
        }
    }

    static long getLong(JsonObject o, String key, long def) {
        Long v = optLong(o, key);
        return v == null ? def : v;
    }

    static Double optDouble(JsonObject o, String key) {
        JsonElement e = find(o, key);
        if (isNull(e)) {
            return null;
        }
        try {
            return e.getAsDouble();
        } catch (Exception ex) {
            return null;
        }
    }

    static String optString(JsonObject o, String key) {
        JsonElement e = find(o, key);
        if (isNull(e)) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    static String getString(JsonObject o, String key, String def) {
        String v = optString(o, key);
        return v == null ? def : v;
    }

    static boolean getBool(JsonObject o, String key, boolean def) {
        JsonElement e = find(o, key);
        if (isNull(e)) {
            return def;
        }
        try {
            if (e.getAsJsonPrimitive().isString()) {
                String s = e.getAsString();
                return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("S");
            }
            return e.getAsBoolean();
        } catch (Exception ex) {
            return def;
        }
    }

    static JsonArray getArray(JsonObject o, String key) {
        JsonElement e = find(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The array under key, created in place when absent (for state the server keeps). */
    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        return objects(getArray(o, key));
    }

    /** Records of data[key] whose field equals value. */
    static List<JsonObject> where(JsonObject data, String key, String field, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : objects(data, key)) {
            Long v = optLong(r, field);
            if (v != null && v == value) {
                out.add(r);
            }
        }
        return out;
    }

    static JsonObject first(JsonObject data, String key, String field, long value) {
        List<JsonObject> l = where(data, key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Copies the listed members (when present) from one object to another. */
    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            JsonElement e = from.get(k);
            if (e != null) {
                to.add(k, e.deepCopy());
            }
        }
    }

    /** The page [first, first+size) of a list; size null or <= 0 means "to the end". */
    static <T> List<T> page(List<T> all, Long first, Long size) {
        int from = first == null ? 0 : (int) Math.max(0, Math.min(first, all.size()));
        int to = size == null || size <= 0 ? all.size() : (int) Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }
}
