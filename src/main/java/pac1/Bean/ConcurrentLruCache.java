package pac1.Bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A thread-safe map of at most {@code capacity} entries that drops the least recently used entry
 * when a put goes past the capacity (test-run metadata and SQL text caches).
 */
public class ConcurrentLruCache<K, V> {
  private final Map<K, V> map;

  public ConcurrentLruCache(final int capacity) {
    map = new LinkedHashMap<K, V>(16, 0.75f, true) {
      protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > capacity;
      }
    };
  }

  public synchronized V get(Object key) {
    return map.get(key);
  }

  public synchronized V put(K key, V value) {
    return map.put(key, value);
  }

  public synchronized int size() {
    return map.size();
  }
}
