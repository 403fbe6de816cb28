/*
 * Binds a chat bubble layout with six fixed view references and four bindable values: title,
 * subtitle, content and a click listener. Each value has an abstract setter that the concrete
 * subclass implements and a getter that returns the protected field. Because the setters are
 * abstract, they only work on an instance created by the data binding library, not on this class
 * alone. Each getter returns null until its field has been filled.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ChatBubbleBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView bubbleBackground;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonSimpleDraweeView leftIcon;

  @NonNull
  public final CommonSimpleDraweeView rightIcon;

  @NonNull
  public final ChatTextView messageText;

  @Bindable
  protected String title;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String content;

  /**
   * The super call hands the base class the root view and observed field count. Each final view
   * field is then filled from the argument of the same name, in declaration order.
   */
  protected ChatBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView bubbleBackground, ConstraintLayout container,
      LinearLayout contentLayout, CommonSimpleDraweeView leftIcon,
      CommonSimpleDraweeView rightIcon, ChatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleBackground = bubbleBackground;
    this.container = container;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.messageText = messageText;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  /**
   * The parameter is nullable, so callers may pass null rather than a listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return content;
  }
}
