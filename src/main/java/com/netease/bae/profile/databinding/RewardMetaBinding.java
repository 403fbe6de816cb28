/*
 * Holds the views of a reward panel, namely a title, a subtitle, a tip text, two LinearLayout
 * columns and seven nested ProfileCardBinding instances, plus one bindable RewardMeta variable
 * whose abstract setter is left to a subclass.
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

public abstract class RewardMetaBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Each card is itself a binding for an included layout, so its inner views are reached through
     * that card binding's own fields rather than from this class.
     */
    @NonNull
    public final ProfileCardBinding firstCard;
    @NonNull
    public final ProfileCardBinding secondCard;
    @NonNull
    public final ProfileCardBinding thirdCard;
    @NonNull
    public final ProfileCardBinding fourthCard;
    @NonNull
    public final ProfileCardBinding fifthCard;
    @NonNull
    public final ProfileCardBinding sixthCard;
    @NonNull
    public final ProfileCardBinding seventhCard;
    @NonNull
    public final AppCompatTextView tipText;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    /**
     * Only a setter is declared for this variable; because the field is protected, only subclass
     * or package code can read it back.
     */
    @Bindable
    protected RewardMeta rewardMeta;

    /**
     * The seven card bindings are passed in order from first to seventh and stored unchanged;
     * swapping two of them would still compile, because they share one type, and would put the
     * wrong card in each slot.
     */
    protected RewardMetaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, ProfileCardBinding firstCard
        , ProfileCardBinding secondCard, ProfileCardBinding thirdCard, ProfileCardBinding fourthCard
        , ProfileCardBinding fifthCard, ProfileCardBinding sixthCard
        , ProfileCardBinding seventhCard, AppCompatTextView tipText, LinearLayout leftLayout
        , LinearLayout rightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.sixthCard = sixthCard;
        this.seventhCard = seventhCard;
        this.tipText = tipText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    public abstract void setRewardMeta(@Nullable RewardMeta rewardMeta);
}
