package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of layout_gift_wall_nest, the gift wall of a user card: its title, the lit and total
 * gift counts, the wall level with its icon and credit, and the first three gifts. The root is the
 * clickable wall itself.
 */
public abstract class UserHeaderBinding extends ViewDataBinding {
    @NonNull
    public final CommonSimpleDraweeView levelIcon;
    @NonNull
    public final TextView levelCredit;
    @NonNull
    public final TextView giftCount;
    @NonNull
    public final CommonSimpleDraweeView giftFirst;
    @NonNull
    public final CommonSimpleDraweeView giftSecond;
    @NonNull
    public final CommonSimpleDraweeView giftThird;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView giftWallTitle;
    @NonNull
    public final TextView levelText;

    protected UserHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonSimpleDraweeView levelIcon, TextView levelCredit, TextView giftCount,
        CommonSimpleDraweeView giftFirst, CommonSimpleDraweeView giftSecond,
        CommonSimpleDraweeView giftThird, ConstraintLayout rootLayout, TextView giftWallTitle,
        TextView levelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelIcon = levelIcon;
        this.levelCredit = levelCredit;
        this.giftCount = giftCount;
        this.giftFirst = giftFirst;
        this.giftSecond = giftSecond;
        this.giftThird = giftThird;
        this.rootLayout = rootLayout;
        this.giftWallTitle = giftWallTitle;
        this.levelText = levelText;
    }
}
