/*
 * Wraps a single value as a Glide Resource that always reports size 1 and does nothing on recycle.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

public class SimpleResource<T> implements Resource<T> {
  protected final T value;

  public SimpleResource(@NonNull T value) {
    this.value = Preconditions.checkNotNull(value);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @Override
  public Class<T> getResourceClass() {
    // The class comes from the runtime value, so it may be a subclass of T rather than T itself.
    return (Class<T>) value.getClass();
  }

  @NonNull
  @Override
  public final T get() {
    return value;
  }

  @Override
  public final int getSize() {
    // Fixed at 1 whatever the value's real memory use.
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
