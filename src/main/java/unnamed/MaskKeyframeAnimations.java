/*
 * For each mask in a list, builds a path animation and an opacity animation from that mask's own
 * animatable values. It exposes the masks and both animation lists side by side.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines all keyframe animations associated with a single
 * mask.
 */
public class MaskKeyframeAnimations {

  private final List<Mask> masks;
  private final List<BaseKeyframeAnimation<ShapeData, Path>> maskPathAnimations;
  private final List<BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;

  /**
   * constructor.
   * @param masks masks info.
   */
  public MaskKeyframeAnimations(List<Mask> masks) {
    this.masks = masks;
    maskPathAnimations = new ArrayList<>(masks.size());
    opacityAnimations = new ArrayList<>(masks.size());

    // Both lists are filled in the masks' order, so index i in each animation list belongs to
    // masks.get(i).
    for (int i = 0; i < masks.size(); i++) {
      maskPathAnimations.add(masks.get(i).getMaskPath().createAnimation());
      opacityAnimations.add(masks.get(i).getOpacity().createAnimation());
    }
  }

  /**
   * getter.
   * @return animation list.
   */
  public List<BaseKeyframeAnimation<ShapeData, Path>> getMaskPathAnimations() {
    // Returns the list field itself, so changes a caller makes show up in this object.
    return maskPathAnimations;
  }

  /**
   * getter.
   * @return masks info.
   */
  public List<Mask> getMasks() {
    return masks;
  }

  /**
   * getter.
   * @return animation list.
   */
  public List<BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
    return opacityAnimations;
  }
}
