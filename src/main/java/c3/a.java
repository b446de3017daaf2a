/*
 * Two generic helpers: one returns small lists in a compact form, and the other fills a map
 * supplied by the caller from key-value pairs and returns that same map.
 */
package c3;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public class a {
    /**
     * A size of 0 returns the shared empty list, and a size of 1 returns a new singleton holding
     * element 0. Any larger list is returned as the same object, cast but not copied.
     */
    public static final <T> List<T> a(List<? extends T> list) {
        int size = list.size();
        if (size != 0) {
            return size != 1 ? (List<T>) list : Collections.<T>singletonList(list.get(0));
        }
        return (List<T>) EmptyList.INSTANCE;
    }

    public static final <K, V, M extends Map<? super K, ? super V>> M b(Iterable<? extends Pair<? extends K, ? extends V>> iterable, M map) {
        Iterator<? extends Pair<? extends K, ? extends V>> it = iterable.iterator();
        while (it.hasNext()) {
            Pair<? extends K, ? extends V> pair = it.next();
            // Pairs are put in iteration order, so when a key repeats, the value from its last
            // pair wins.
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
