/*
 * Holds the sign-in card's views as final fields, seven of them ProfileCardBinding fields for the
 * days, plus one bindable RewardMeta that setRewardMeta takes and getRewardMeta returns. The day
 * cards are bindings of their own, so callers reach each day's views through day1 to day7.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.i.meta.RewardMeta;

/**
 * Binding for layout_mine_reward: the seven-day sign-in card with its sign-in button, the text of
 * the days signed, one included card per day, the title and the highlight that marks the next day.
 */
public abstract class ProfileRewardBinding extends ViewDataBinding {
    @NonNull
    public final TextView signInButton;

    @NonNull
    public final TextView rewardText;

    /**
     * Seven separate fields rather than an array, so code that walks the days must name each one
     * from day1 to day7.
     */
    @NonNull
    public final ProfileCardBinding day1;

    @NonNull
    public final ProfileCardBinding day2;

    @NonNull
    public final ProfileCardBinding day3;

    @NonNull
    public final ProfileCardBinding day4;

    @NonNull
    public final ProfileCardBinding day5;

    @NonNull
    public final ProfileCardBinding day6;

    @NonNull
    public final ProfileCardBinding day7;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final LinearLayout highlightView;

    /**
     * Protected, so outside code changes it only through setRewardMeta.
     */
    @Bindable
    protected RewardMeta rewardMeta;

    /**
     * After the ViewDataBinding arguments, the twelve views are stored in parameter order. The
     * seven day bindings share a type, so a swapped pair would still compile and the days would
     * show out of order.
     */
    protected ProfileRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView signInButton, TextView rewardText, ProfileCardBinding day1, ProfileCardBinding day2,
            ProfileCardBinding day3, ProfileCardBinding day4, ProfileCardBinding day5,
            ProfileCardBinding day6, ProfileCardBinding day7, AppCompatTextView title,
            LinearLayout titleContainer, LinearLayout highlightView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signInButton = signInButton;
        this.rewardText = rewardText;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.title = title;
        this.titleContainer = titleContainer;
        this.highlightView = highlightView;
    }

    public abstract void setRewardMeta(@Nullable RewardMeta rewardMeta);

    @Nullable
    public RewardMeta getRewardMeta() {
        return rewardMeta;
    }
}
