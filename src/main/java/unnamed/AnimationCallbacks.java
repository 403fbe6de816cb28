/*
 * Callback that reports an animatable's current frame index and its total frame count.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface AnimationCallbacks {
  public interface FrameCallback {
    void onAnimationProgress(Animatable drawable, int index, int totalFrames);
  }
}
