/*
 * Holds typed references to the views of the feed publish layout, whose root is a
 * ConstraintLayout. bind looks up every child by id, fails on the first one that is absent, and
 * wraps the toolbar child in its own nested binding. inflate inflates the layout and then hands
 * the new root to bind. All fields are final and set once in the private constructor, so an
 * instance always refers to a single view tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

public final class FeedsPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText contentEditText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView feedVideoDelete;

  @NonNull
  public final AppCompatImageView iconVideoPlay;

  @NonNull
  public final RecyclerView picsRecyclerView;

  @NonNull
  public final ConstraintLayout singleVideoContainer;

  /**
   * A nested binding built from the toolbar child view, not a direct view reference.
   */
  @NonNull
  public final CancelPublishBinding toolbarBinding;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final SimpleDraweeView videoPreview;

  private FeedsPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText contentEditText, @NonNull TextView countText,
      @NonNull View dividerView, @NonNull AppCompatImageView feedVideoDelete,
      @NonNull AppCompatImageView iconVideoPlay, @NonNull RecyclerView picsRecyclerView,
      @NonNull ConstraintLayout singleVideoContainer, @NonNull CancelPublishBinding toolbarBinding,
      @NonNull View topDividerView, @NonNull SimpleDraweeView videoPreview) {
    this.rootView = rootView;
    this.contentEditText = contentEditText;
    this.countText = countText;
    this.dividerView = dividerView;
    this.feedVideoDelete = feedVideoDelete;
    this.iconVideoPlay = iconVideoPlay;
    this.picsRecyclerView = picsRecyclerView;
    this.singleVideoContainer = singleVideoContainer;
    this.toolbarBinding = toolbarBinding;
    this.topDividerView = topDividerView;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are resolved in a fixed order. id is updated before every lookup, so when a lookup
   * returns null, id still names the view that was missing.
   */
  @NonNull
  public static FeedsPublishBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block, skips the return and falls through to the error path below. The
    // only normal exit is the return of a complete binding.
    missingId: {
      id = ViewIds2.content_feeds_publish;
      AppCompatEditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = ViewIds2.count_feeds_publish;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds2.divider_feeds_publish;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds2.feedVideoDelete;
      AppCompatImageView feedVideoDelete = ViewBindings.findChildViewById(rootView, id);
      if (feedVideoDelete == null) {
        break missingId;
      }

      id = ViewIds2.iconVideoPlay;
      AppCompatImageView iconVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoPlay == null) {
        break missingId;
      }

      id = ViewIds2.pics_feeds_publish;
      RecyclerView picsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (picsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds2.singleVideoContainer;
      ConstraintLayout singleVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoContainer == null) {
        break missingId;
      }

      id = ViewIds2.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound only after it was found, so the nested bind call never receives
      // null.
      CancelPublishBinding toolbarBinding = CancelPublishBinding.bind(toolbar);

      id = ViewIds2.top_divider_feeds_publish;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      id = ViewIds2.videoPreview;
      SimpleDraweeView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
      // throws ClassCastException here.
      return new FeedsPublishBinding((ConstraintLayout) rootView, contentEditText, countText,
          dividerView, feedVideoDelete, iconVideoPlay, picsRecyclerView, singleVideoContainer,
          toolbarBinding, topDividerView, videoPreview);
    }
    // getResourceName gives the full package:type/entry name of the last attempted id, so the
    // message names the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false lets parent supply only layout params. Attaching is
    // then done separately with addView, and only when requested.
    View root = inflater.inflate(FeedLayoutIds.biz_feeds_publish_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root, rather than parent, keeps every lookup inside this
    // layout's own tree.
    return bind(root);
  }
}
