// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which isn't served here: the
// documents are kept in memory by FirebaseFirestore in this folder.
package com.google.firebase.firestore;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Objects;

/** A document's fields as read at one moment; exists() is false for a document that isn't there. */
public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) FirebaseFirestore.copy(data);
    }

    /** The field converted to valueType (numbers between number types, maps to classes), or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(String field, Class<T> valueType) {
        return (T) convert(value(field), valueType, field);
    }

    /** The field if it is a string, else null when absent; any other type throws, as in the SDK. */
    public String getString(String field) {
        return typed(field, String.class);
    }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    /** The document as an object of valueType, or null if it doesn't exist (see get for conversions). */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : toObject(data, valueType);
    }

    private Object value(String field) {
        Object v = data == null ? null : FirebaseFirestore.valueAt(data, field);
        return v == FirebaseFirestore.MISSING ? null : FirebaseFirestore.copy(v);
    }

    private <T> T typed(String field, Class<T> type) {
        Object v = value(field);
        if (v != null && !type.isInstance(v)) throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        return type.cast(v);
    }

    private static Object convert(Object v, Class<?> type, String where) {
        Class<?> boxed = MethodType.methodType(type).wrap().returnType();
        if (v == null || boxed.isInstance(v)) return v;
        if (v instanceof Number) {
            Number n = (Number) v;
            // Narrows with intValue, so large longs wrap, whereas the SDK throws on values outside
            // the int range.
            if (boxed == Integer.class) return n.intValue();
            if (boxed == Long.class) return n.longValue();
            if (boxed == Double.class) return n.doubleValue();
            if (boxed == Float.class) return n.floatValue();
        }
        if (v instanceof Map) return toObject((Map<?, ?>) v, boxed);
        throw new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + v.getClass().getName() + " to " + type.getSimpleName() + " (found in field '" + where + "')");
    }

    /** Fills the fields named like the map's keys of a new instance (no-argument constructor). */
    private static <T> T toObject(Map<?, ?> map, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            // Sets fields directly, private ones included, and skips setters, whereas the SDK maps
            // only through public fields and setters.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !map.containsKey(f.getName())) continue;
                    Object v = convert(map.get(f.getName()), f.getType(), f.getName());
                    if (v == null && f.getType().isPrimitive()) continue;
                    f.setAccessible(true);
                    f.set(object, v);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor", e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && id.equals(((DocumentSnapshot) o).id)
                && Objects.equals(data, ((DocumentSnapshot) o).data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, data);
    }
}
