/*
 * Holds the sixteen views of one session row and binds them to a SingleSessionViewMeta and a click
 * listener. Each variable has a getter that returns its field and an abstract setter for a
 * concrete subclass. Besides the visible texts and images, the views include a ConstraintLayout
 * barrier, two Space spacers and a view stub proxy. No inflate helper is declared here.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class SingleSessionItemBinding extends ViewDataBinding {
    /**
     * A Barrier has no content of its own. It marks an edge computed from the views it references,
     * and other views can constrain against that edge.
     */
    @NonNull
    public final Barrier contentBarrier;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView timeView;
    /**
     * Wraps a ViewStub whose layout is inflated only on demand. Until isInflated() is true, the
     * proxy's root and binding are null, so check that before touching them.
     */
    @NonNull
    public final ViewStubProxy extraStub;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CommonSimpleDraweeView avatarView;
    @NonNull
    public final CommonSimpleDraweeView badgeView;
    /**
     * A Space draws nothing and only takes up layout room, the same as bottomSpacer.
     */
    @NonNull
    public final Space topSpacer;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final Space bottomSpacer;
    @NonNull
    public final TextView moreView;
    @NonNull
    public final AvatarImage avatarImage;

    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected SingleSessionViewMeta viewMeta;

    /**
     * Sixteen views arrive in a fixed order with repeated types: five TextViews, two
     * ConstraintLayouts, two CommonSimpleDraweeViews and two Spaces. A misordered call therefore
     * still compiles but binds the wrong view.
     */
    protected SingleSessionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier contentBarrier, AppCompatTextView titleView, AppCompatImageView iconView,
            TextView timeView, ViewStubProxy extraStub, TextView subtitleView,
            ConstraintLayout rootLayout, CommonSimpleDraweeView avatarView,
            CommonSimpleDraweeView badgeView, Space topSpacer, TextView countView,
            ConstraintLayout bottomLayout, TextView statusView, Space bottomSpacer,
            TextView moreView, AvatarImage avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBarrier = contentBarrier;
        this.titleView = titleView;
        this.iconView = iconView;
        this.timeView = timeView;
        this.extraStub = extraStub;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.topSpacer = topSpacer;
        this.countView = countView;
        this.bottomLayout = bottomLayout;
        this.statusView = statusView;
        this.bottomSpacer = bottomSpacer;
        this.moreView = moreView;
        this.avatarImage = avatarImage;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
      return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Returns the stored meta, which is null until a subclass assigns it.
     */
    @Nullable
    public SingleSessionViewMeta getViewMeta() {
      return viewMeta;
    }

    public abstract void setViewMeta(@Nullable SingleSessionViewMeta viewMeta);
}
