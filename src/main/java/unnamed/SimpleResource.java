package unnamed;

import androidx.annotation.NonNull;

/**
 * Holds one non-null value; the size is always 1 and recycling is a no-op.
 */
public class SimpleResource<T> implements Resource3<T> {
  protected final T value;

  public SimpleResource(@NonNull T value) {
    this.value = Preconditions.checkNotNull(value);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @Override
  public Class<T> getResourceClass() {
    // Runtime class of the value, which may be a subclass of T.
    return (Class<T>) value.getClass();
  }

  @NonNull
  @Override
  public final T get() {
    return value;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
