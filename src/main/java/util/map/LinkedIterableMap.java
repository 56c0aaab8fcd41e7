/*
 * Adds keyed lookup on top of BaseIterableMap, using a HashMap from each key to its Node so that
 * findEntry, contains and getEntry answer directly. putIfAbsent stores the Node from createEntry
 * under its key, and remove drops the key after the base removal.
 */
package util.map;

import java.util.HashMap;
import java.util.Map;

public class LinkedIterableMap extends BaseIterableMap {
    private final HashMap map = new HashMap<>();

    public boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override // util.map.BaseIterableMap
    protected Node findEntry(Object key) {
        return (Node) this.map.get(key);
    }

    @Override // util.map.BaseIterableMap
    public Object putIfAbsent(Object key, Object value) {
        Node entry = findEntry(key);
        // An existing key keeps its old value, and that value is returned. A new key is stored and
        // the method returns null.
        if (entry != null) {
            return entry.value;
        }
        HashMap hashMap = this.map;
        Node entry2 = createEntry(key, value);
        hashMap.put(key, entry2);
        return null;
    }

    @Override
    public Object remove(Object key) {
        Object remove = super.remove(key);
        this.map.remove(key);
        return remove;
    }

    public Map.Entry getEntry(Object key) {
        if (contains(key)) {
            return ((Node) this.map.get(key)).entry;
        }
        return null;
    }
}
