// Stand-in for androidx.collection (ArrayMap): a SimpleArrayMap that is also a java.util.Map.
package androidx.collection;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * equals and hashCode are inherited from Object here, so two maps with equal entries are not
 * equal, unlike in the library.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public ArrayMap() {
    }

    @Override
    public boolean containsValue(Object value) {
        return values.contains(value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public Set<K> keySet() {
        // Returns a copy, not the library's live view, so removing from it leaves the map
        // unchanged.
        return new java.util.LinkedHashSet<>(keys);
    }

    @Override
    public java.util.Collection<V> values() {
        // Returns a copy, not the library's live view of the values.
        return new java.util.ArrayList<>(values);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    int index;
                    boolean removable;

                    @Override
                    public boolean hasNext() {
                        return index < keys.size();
                    }

                    @Override
                    public Map.Entry<K, V> next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        removable = true;
                        int i = index++;
                        return new AbstractMap.SimpleEntry<K, V>(keys.get(i), values.get(i)) {
                            @Override
                            public V setValue(V value) {
                                values.set(i, value);
                                return super.setValue(value);
                            }
                        };
                    }

                    @Override
                    public void remove() {
                        if (!removable) {
                            throw new IllegalStateException();
                        }
                        removable = false;
                        index--;
                        keys.remove(index);
                        values.remove(index);
                    }
                };
            }

            @Override
            public int size() {
                return keys.size();
            }
        };
    }
}
