/*
 * Many alias entry points lead into four core methods. Every optInt* name forwards to optFirstInt,
 * combineHash to the int hashStep, and appendAndBuild to appendToString. Each send*, request,
 * emit* or sendParam* name forwards to one of the two send overloads. Nothing is stored between
 * calls. A value-class hash chains hashStep calls, feeding each result in as the next acc. A
 * toString starts with startBuilder and ends with appendToString. Both send overloads end in
 * SocketClient.sendJson, so client must be a SocketClient.
 */
package app.solrilin;

import app.shared.SharedHelpers;
import app.socket.SocketClient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Small JSON and text helpers shared by the screens: int lookups over alternative keys, the
 * hash and toString steps of value classes, and sending a {"function": ...} request over the
 * socket client (SharedHelpers.functionCall, sent with SocketClient.sendJson).
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The first of key and alternatives present in obj, read as int; def when none is present. */
    public static int optFirstInt(JSONObject obj, String key, int def, String... alternatives) {
        // A null object gives def without looking at any key.
        if (obj == null) return def;
        // A key holding JSON null counts as missing, so the alternatives are tried. A present key
        // whose value optInt cannot read as an int returns def at once, without trying the
        // alternatives.
        if (obj.has(key) && !obj.isNull(key)) return obj.optInt(key, def);
        // Alternatives are tried in the given order and the first present, non-null one wins: with
        // key missing and two alternatives present, the first alternative's value is returned.
        for (String alt : alternatives) {
            if (obj.has(alt) && !obj.isNull(alt)) return obj.optInt(alt, def);
        }
        return def;
    }

    public static int optIntWithFallback(JSONObject obj, String key, int def, String... alternatives) {
        return optFirstInt(obj, key, def, alternatives);
    }

    public static int optIntWithFallbacks(JSONObject obj, String key, int def, String... alternatives) {
        return optFirstInt(obj, key, def, alternatives);
    }

    public static int optIntWithAliases(JSONObject obj, String key, int def, String... alternatives) {
        return optFirstInt(obj, key, def, alternatives);
    }

    public static int optIntAny(JSONObject obj, String key, int def, String... alternatives) {
        return optFirstInt(obj, key, def, alternatives);
    }

    /** One step of a value-class hash: (acc + value.hashCode()) * multiplier. */
    public static int hashStep(int value, int acc, int multiplier) {
        // Integer.hashCode(value) is value itself, so hashStep(5, 0, 31) gives 155, and then
        // hashStep(7, 155, 31) gives (155 + 7) * 31 = 5022; larger results wrap around in int
        // arithmetic.
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int hashStep(Object value, int acc, int multiplier) {
        // A null value adds 0, so it steps the same as an object whose hashCode is 0.
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineHash(int value, int acc, int multiplier) {
        return hashStep(value, acc, multiplier);
    }

    public static StringBuilder startBuilder(String first, String second) {
        // The builder comes back holding first then second, ready for appendToString to add the
        // rest.
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static String appendToString(Object value, String suffix, StringBuilder sb) {
        // StringBuilder.append writes "null" for a null value, and the builder keeps its content
        // after toString.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder sb) {
        return appendToString(value, suffix, sb);
    }

    /** prefix followed by value, e.g. concat(42, "weekly_fish_hint_") gives "weekly_fish_hint_42". */
    public static String concat(Object value, String prefix) {
        // A null value gives the prefix followed by "null".
        return prefix + value;
    }

    /** Sends {"function": function, ...fields}; fields map names to JSON elements. */
    public static void send(String function, Map<?, ?> fields, Object client) {
        ((SocketClient) client).sendJson(SharedHelpers.functionCall(function, fields == null ? Collections.emptyMap() : fields).toString());
    }

    /** Sends {"function": function, key: value}. */
    public static void send(String key, Object value, String function, Object client) {
        // A LinkedHashMap with the one entry is handed to the map overload, which puts it in the
        // request next to the function name.
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(key, value);
        send(function, fields, client);
    }

    public static void sendRequest(String function, Map<?, ?> fields, Object client) {
        send(function, fields, client);
    }

    public static void sendRequest(String key, Object value, String function, Object client) {
        send(key, value, function, client);
    }

    public static void request(String function, Map<?, ?> fields, Object client) {
        send(function, fields, client);
    }

    public static void sendEvent(String function, Map<?, ?> fields, Object client) {
        send(function, fields, client);
    }

    public static void emit(String function, Map<?, ?> fields, Object client) {
        send(function, fields, client);
    }

    public static void sendCommand(String function, Map<?, ?> fields, Object client) {
        send(function, fields, client);
    }

    public static void sendCommand(String key, Object value, String function, Object client) {
        send(key, value, function, client);
    }

    public static void sendWithSocket(String key, Object value, String function, Object client) {
        send(key, value, function, client);
    }

    public static void sendAction(String key, Object value, String function, Object client) {
        send(key, value, function, client);
    }

    public static void sendParam(String key, Object value, String function, Object client) {
        send(key, value, function, client);
    }

    public static void sendParams(String function, Map<?, ?> fields, Object client) {
        send(function, fields, client);
    }

    public static void emitField(String key, Object value, String function, Object client) {
        send(key, value, function, client);
    }
}
