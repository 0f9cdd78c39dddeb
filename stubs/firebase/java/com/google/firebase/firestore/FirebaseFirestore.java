// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here: it keeps the
// documents in memory, seeded from a data file, answers with real play-services Tasks and delivers snapshot
// listeners' events on the main looper, like the SDK.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * The database: collections of documents, each a map of fields. Documents are kept in id order, the
 * order Firestore returns query results in when no orderBy is given. Integers are kept as Long and
 * floats as Double, as Firestore stores them.
 */
public class FirebaseFirestore {
    /** The data file read when nothing was seeded, relative to the working directory. */
    public static final String DATA_FILE = "stubs/firebase/data/firestore.json";
    static final Object MISSING = new Object();

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final Map<String, TreeMap<String, Map<String, Object>>> DATA = new HashMap<>();
    private static final List<Watch<?>> WATCHES = new ArrayList<>();
    private static boolean loaded;

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        synchronized (DATA) {
            if (!loaded) loadDefault();
        }
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /**
     * Replaces every stored document with those of the JSON object read from json:
     * {"collection": {"documentId": {"field": value}}}. Top-level keys starting with "_" are notes.
     * {"$timestamp": "2025-01-10T09:30:00Z"} stands for a timestamp (kept as java.util.Date), and
     * "${backend}" inside a string becomes the scheme and host of the backend stand-in, taken from
     * the system property flix.api.url (set it before the data is loaded). Active listeners see
     * the change.
     */
    public static void seed(InputStream json) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (DATA) {
            DATA.clear();
            for (Map.Entry<String, JsonElement> c : root.entrySet()) {
                if (c.getKey().startsWith("_")) continue;
                TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
                for (Map.Entry<String, JsonElement> d : c.getValue().getAsJsonObject().entrySet()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> fields = (Map<String, Object>) fromJson(d.getValue());
                    docs.put(d.getKey(), fields);
                }
                DATA.put(c.getKey(), docs);
            }
            loaded = true;
            changed();
        }
    }

    /** Drops every snapshot listener and reloads the data file, for a test to start from a known state. */
    public static void resetForTests() {
        synchronized (DATA) {
            for (Watch<?> w : WATCHES) w.active = false;
            WATCHES.clear();
            loadDefault();
        }
    }

    private static void loadDefault() {
        File file = new File(DATA_FILE);
        try (InputStream in = file.isFile() ? new FileInputStream(file)
                : FirebaseFirestore.class.getResourceAsStream("/firestore.json")) {
            if (in != null) {
                seed(in);
            } else {
                DATA.clear();
                loaded = true;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(fromJson(x));
            return list;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            // Kept as Date, whereas the SDK hands back com.google.firebase.Timestamp for timestamp
            // fields.
            if (o.size() == 1 && o.has("$timestamp")) return Date.from(Instant.parse(o.get("$timestamp").getAsString()));
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : o.entrySet()) map.put(x.getKey(), fromJson(x.getValue()));
            return map;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            String s = p.getAsString();
            return s.matches("-?\\d+") ? (Object) Long.valueOf(s) : (Object) Double.valueOf(s);
        }
        URI api = URI.create(System.getProperty("flix.api.url", "https://backend.example/api/"));
        return p.getAsString().replace("${backend}", api.getScheme() + "://" + api.getRawAuthority());
    }

    /** A deep copy with Firestore's number types, so no caller shares a map with the store. */
    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) v) l.add(copy(x));
            return l;
        }
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Date) return new Date(((Date) v).getTime());
        return v;
    }

    /** The value at a dot-separated field path, or MISSING. */
    static Object valueAt(Map<String, Object> fields, String path) {
        Object v = fields;
        for (String part : path.split("\\.")) {
            if (!(v instanceof Map) || !((Map<?, ?>) v).containsKey(part)) return MISSING;
            v = ((Map<?, ?>) v).get(part);
        }
        return v;
    }

    /** Firestore's equality: numbers compare by value whatever their type. */
    static boolean same(Object a, Object b) {
        // Compares as double, so distinct longs above 2^53 can match, whereas Firestore compares
        // two integers exactly.
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(a, b);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> read(String collection, String id) {
        synchronized (DATA) {
            Map<String, Object> doc = DATA.getOrDefault(collection, new TreeMap<>()).get(id);
            return doc == null ? null : (Map<String, Object>) copy(doc);
        }
    }

    /** The documents of collection whose fields equal every filter's value ({path, value} pairs). */
    static List<DocumentSnapshot> query(String collection, List<Object[]> filters) {
        List<DocumentSnapshot> out = new ArrayList<>();
        synchronized (DATA) {
            docs:
            for (Map.Entry<String, Map<String, Object>> d : DATA.getOrDefault(collection, new TreeMap<>()).entrySet()) {
                for (Object[] f : filters) {
                    Object v = valueAt(d.getValue(), (String) f[0]);
                    if (v == MISSING || !same(v, f[1])) continue docs;
                }
                out.add(new DocumentSnapshot(d.getKey(), read(collection, d.getKey())));
            }
        }
        return out;
    }

    /**
     * Writes fields into a document. update: the document must exist (else false) and keys are
     * dot-separated field paths; otherwise a set with merge: nested maps merge into the stored ones.
     */
    @SuppressWarnings("unchecked")
    static boolean write(String collection, String id, Map<String, Object> fields, boolean update) {
        synchronized (DATA) {
            TreeMap<String, Map<String, Object>> docs = DATA.computeIfAbsent(collection, c -> new TreeMap<>());
            Map<String, Object> doc = docs.get(id);
            if (doc == null && update) return false;
            if (doc == null) docs.put(id, doc = new LinkedHashMap<>());
            for (Map.Entry<String, Object> e : ((Map<String, Object>) copy(fields)).entrySet()) {
                if (update) {
                    // An empty segment, as in "a..b", becomes an empty key here, whereas the SDK
                    // rejects such paths with IllegalArgumentException.
                    String[] path = e.getKey().split("\\.");
                    Map<String, Object> at = doc;
                    for (int i = 0; i < path.length - 1; i++) {
                        if (!(at.get(path[i]) instanceof Map)) at.put(path[i], new LinkedHashMap<>());
                        at = (Map<String, Object>) at.get(path[i]);
                    }
                    at.put(path[path.length - 1], e.getValue());
                } else {
                    merge(doc, e.getKey(), e.getValue());
                }
            }
            changed();
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, String key, Object value) {
        if (value instanceof Map && into.get(key) instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet())
                merge((Map<String, Object>) into.get(key), e.getKey(), e.getValue());
        } else {
            into.put(key, value);
        }
    }

    static <T> ListenerRegistration listen(Supplier<T> snapshot, EventListener<T> listener) {
        Watch<T> w = new Watch<>(snapshot, listener);
        synchronized (DATA) {
            WATCHES.add(w);
            w.refresh(true);
        }
        return w;
    }

    private static void changed() {
        for (Watch<?> w : WATCHES) w.refresh(false);
    }

    /** One snapshot listener: it gets the first snapshot, then each one that differs from the last. */
    private static final class Watch<T> implements ListenerRegistration {
        final Supplier<T> snapshot;
        final EventListener<T> listener;
        T last;
        volatile boolean active = true;

        Watch(Supplier<T> snapshot, EventListener<T> listener) {
            this.snapshot = snapshot;
            this.listener = listener;
        }

        void refresh(boolean first) {
            T s = snapshot.get();
            if (!first && s.equals(last)) return;
            last = s;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) listener.onEvent(s, null);
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (DATA) {
                WATCHES.remove(this);
            }
        }
    }
}
