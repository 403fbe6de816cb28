/*
 * Holds the tip's two views, which the subclass constructor assigns once. There are no bindable
 * variables, so callers set the arrow and the text directly on these fields.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_room_task_guide: the room task tip, an arrow above its text.
 */
public abstract class LayoutRoomTaskGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView content;

  protected LayoutRoomTaskGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.content = content;
  }
}
