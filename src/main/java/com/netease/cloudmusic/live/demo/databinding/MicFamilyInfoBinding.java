/*
 * Binding for a mic-area family info block: a title and an action area with four icons. Five
 * values are set through abstract setters: a visibility flag, a click listener, and view models
 * for the header, mic and family team. The getters return the stored fields, which stay null until
 * a subclass setter fills them.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MicFamilyInfoBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    /**
     * The boxed flag can be null, true or false. getVisible returns it as is, so callers must
     * treat null separately from false.
     */
    @Bindable
    protected Boolean mIsFamilyTeamVisible;

    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel mHeaderViewModel;

    @Bindable
    protected com.netease.cloudmusic.live.demo.mic.vm.MicViewModel mMicViewModel;

    @Bindable
    protected com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel mFamilyTeamViewModel;

    /**
     * Assigns each view reference once.
     */
    protected MicFamilyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AppCompatTextView titleText, ConstraintLayout actionLayout, ImageView iconOne,
            ImageView iconTwo, ImageView iconThree, ImageView iconFour
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionLayout = actionLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
    }

    /**
     * Paired with getVisible, which reads mIsFamilyTeamVisible.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setHeaderViewModel(
            @Nullable com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel headerViewModel);

    /**
     * Each view-model setter is implemented by a subclass, which decides how that model's state
     * reaches the views.
     */
    public abstract void setMicViewModel(@Nullable com.netease.cloudmusic.live.demo.mic.vm.MicViewModel micViewModel);

    public abstract void setFamilyTeamViewModel(
            @Nullable com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel familyTeamViewModel);

    @Nullable
    public Boolean getVisible() {
        return mIsFamilyTeamVisible;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel getHeaderViewModel() {
        return mHeaderViewModel;
    }

    @Nullable
    public com.netease.cloudmusic.live.demo.mic.vm.MicViewModel getMicViewModel() {
        return mMicViewModel;
    }

    @Nullable
    public com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel getFamilyTeamViewModel() {
        return mFamilyTeamViewModel;
    }
}
