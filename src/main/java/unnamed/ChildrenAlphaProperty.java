/*
 * Lets an animator drive one alpha value across a ViewGroup's children. set stores the value in a
 * view tag and applies it to each current child, and get reads the tag back, giving 1 when nothing
 * was stored yet.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** A {@link android.util.Property} for animating the alpha of all children of a ViewGroup. */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  private ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @NonNull
  @Override
  public Float get(@NonNull ViewGroup object) {
    Float value = (Float) object.getTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag);
    return value != null ? value : 1f;
  }

  @Override
  public void set(@NonNull ViewGroup object, @NonNull Float value) {
    object.setTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag, value);
    // Children added after a set keep their own alpha until the next set.
    int numChildren = object.getChildCount();
    for (int i = 0; i < numChildren; ++i) {
      object.getChildAt(i).setAlpha(value);
    }
  }
}
