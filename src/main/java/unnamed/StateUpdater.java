package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Single method, so a lambda can implement it; restricted to the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface StateUpdater<S> {

  /**
   * Updates the state for this progress value and animated state.
   *
   * @param state An in-progress state
   * @param progress How far the transition is in this update
   * @param animated Whether the transition is animating
   */
  void update(@NonNull S state, float progress, boolean animated);
}
