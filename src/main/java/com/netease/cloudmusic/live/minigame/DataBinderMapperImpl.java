/*
 * Routes data-binding lookups for the single tagged layout this module holds. getLayoutId turns a
 * root view's tag into the layout id through TAGS. getDataBinder builds a LiveMiniGameBinding only
 * when that id matches and the view carries the expected tag. Any other id, and the multi-view
 * form, get null, so the lookup can go on to the mappers from collectDependencies.
 */
package com.netease.cloudmusic.live.minigame;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the mini-game module's data-bound layout to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final HashMap<String, Integer> TAGS = new HashMap<String, Integer>();

  static {
    TAGS.put("layout/layout_live_mini_game_0", unnamed.R.layout.layout_live_mini_game);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == unnamed.R.layout.layout_live_mini_game) {
      if ("layout/layout_live_mini_game_0".equals(view.getTag())) {
        return new com.netease.cloudmusic.live.minigame.databinding.LiveMiniGameBinding(component, view);
      }
      // A view from the right layout id but with another tag counts as an error, not a miss: it
      // throws instead of returning null.
      throw new IllegalArgumentException("The tag for layout_live_mini_game is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both end in 0.
    Integer id = tag == null ? null : TAGS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
