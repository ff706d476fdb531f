/*
 * Stand-in for Firebase's DataSnapshot: the JSON value at one path of the stand-in database.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children of an object, in key order; none for any other value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                children.add(new DataSnapshot(object.opt(key)));
            }
        }
        return children;
    }

    /**
     * Builds an object through the type's no-arg constructor, then calls each setter that is not
     * marked @Exclude with the value under its property name: setImageUrl takes "imageUrl".
     */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return value == null || value == JSONObject.NULL ? null : type.cast(value);
        }
        JSONObject object = (JSONObject) value;
        try {
            T result = type.getConstructor().newInstance();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (name.length() > 3 && name.startsWith("set") && method.getParameterTypes().length == 1
                        && !method.isAnnotationPresent(Exclude.class)) {
                    Object field = object.opt(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                    if (field != null && field != JSONObject.NULL) {
                        method.invoke(result, field);
                    }
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't build " + type.getName() + " from " + value, e);
        }
    }
}
