/*
 * Binds the friend room list item: a ConstraintLayout, a cover image, a LoopViewPager and an
 * avatar, with title and clickListener as bindable inputs. It is built by inflating
 * friend_room_item through the inflate overloads and is fed its title through setTitle.
 */
package com.netease.cloudmusic.live.demo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.loop.LoopViewPager;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class FriendRoomItemBinding extends ViewDataBinding {

    /**
     * The public root field is the bound ConstraintLayout, unrelated to the root ViewGroup
     * argument of inflate, which is only the parent.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonSimpleDraweeView cover;
    @NonNull
    public final LoopViewPager pager;
    @NonNull
    public final CommonSimpleDraweeView avatar;
    @androidx.databinding.Bindable
    protected String title;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * The four views are assigned in order; cover and avatar share a type, so swapping them in a
     * call still compiles.
     */
    protected FriendRoomItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                    ConstraintLayout root, CommonSimpleDraweeView cover, LoopViewPager pager,
                                    CommonSimpleDraweeView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.cover = cover;
        this.pager = pager;
        this.avatar = avatar;
    }

    @NonNull
    public static FriendRoomItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload shows how root and attachToRoot
        // act.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static FriendRoomItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the view is added to the given parent; when false the parent
        // only builds layout params, and a null parent leaves the root's layout_ attributes
        // unapplied.
        return (FriendRoomItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.friend_room_item, root, attachToRoot, component);
    }


    public abstract void setTitle(@Nullable String title);

    /**
     * Returns null until setTitle has written the field.
     */
    @Nullable
    public String getTitle() {
        return title;
    }

}
