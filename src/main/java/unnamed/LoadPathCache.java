/*
 * Caches LoadPath lookups for each triple of data, resource and transcode class, with reads and
 * writes locked on the map. put stores a null path as a shared empty placeholder. That lets a
 * cached "no path" be told apart from a missing entry, for which get returns null, by using
 * isEmptyLoadPath. get recycles one MultiClassKey through an atomic holder, so repeated lookups
 * need not build a new key, while put always stores a fresh key.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches load paths keyed by their data, resource and transcode classes.
 */
public class LoadPathCache {
  /**
   * Placeholder for triples known to have no load path: a single decode path with Object for every
   * class and a UnitTranscoder.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH =
          new LoadPath(Object.class, Object.class, Object.class,
                  Collections.singletonList(new DecodePath(Object.class,
                          Object.class,
                          Object.class,
                          Collections.emptyList(),
                          new UnitTranscoder<>(),
                          null)), null);

  private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
  private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

  @Nullable
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass,
      Class<TResource> resourceClass,
      Class<Transcode> transcodeClass) {
    LoadPath<Data, TResource, Transcode> result;
    // Takes the held key if one is free, otherwise allocates one, then overwrites its classes with
    // this triple.
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      @SuppressWarnings("unchecked")
      LoadPath<Data, TResource, Transcode> temp = (LoadPath<Data, TResource, Transcode>) cache.get(key);
      result = temp;
    }
    // The key goes back to the holder only after the map read, so no other lookup can change it
    // mid-read. When two gets overlap, one of them builds its own key.
    keyHolder.set(key);
    return result;
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      @Nullable LoadPath<?, ?, ?> loadPath) {
    synchronized (cache) {
      // A new key is built because the map keeps it; storing the recycled lookup key would let a
      // later get rewrite a key inside the map.
      cache.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass),
          loadPath != null ? loadPath : EMPTY_LOAD_PATH);
    }
  }

  private MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass,
      Class<?> transcodeClass) {
    // getAndSet(null) hands the key to one caller at a time, so two concurrent gets never share
    // one instance.
    MultiClassKey key = keyHolder.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.setClasses(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public boolean isEmptyLoadPath(@Nullable LoadPath<?, ?, ?> path) {
    // Tells whether a path is the placeholder that put stores in place of null.
    return EMPTY_LOAD_PATH.equals(path);
  }
}
