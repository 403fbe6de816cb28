package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of one day of the sign-in reward row: the coin count, the day count and the reward
 * image. It has no variables.
 */
public abstract class DayRewardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView coinCount;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView dayCount;

    @NonNull
    public final CommonSimpleDraweeView rewardImage;

    protected DayRewardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView coinCount, ConstraintLayout contentLayout, TextView dayCount,
            CommonSimpleDraweeView rewardImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinCount = coinCount;
        this.contentLayout = contentLayout;
        this.dayCount = dayCount;
        this.rewardImage = rewardImage;
    }
}
