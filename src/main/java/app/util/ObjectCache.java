/*
 * Process-wide key-to-object handoff map. put stores an object, and get, lookup and remove all
 * take it out again, so each stored object can be read only once. Only getInstance is
 * synchronized; access to the map itself is not.
 */
package app.util;

import java.util.HashMap;

public class ObjectCache {
    private HashMap<String, Object> data;
    private static ObjectCache instance;

    private ObjectCache() {
        data = new HashMap<>();
    }

    public static synchronized ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache();
        }
        return instance;
    }

    public static ObjectCache get() {
        return getInstance();
    }

    public Object get(String key) {
        return remove(key);
    }

    public Object lookup(String key) {
        return remove(key);
    }

    public Object remove(String key) {
        return data.remove(key);
    }

    public void put(String key, Object object) {
        data.put(key, object);
    }
}
