/*
 * Maps sixteen slots, the root and the fifteen profile views passed to the base constructor, and
 * binds one value. The click listener setter marks bit 0x1, notifies listeners and requests a
 * rebind. executeBindings takes and clears the flags and, when either bit is set, puts the same
 * listener on three views, so all of them report to one handler. The name and vip setters neither
 * mark bits nor request a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;
import com.netease.bae.profile.databinding.ProfileUserInfoBinding;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of layout_person_base_info: clickListener goes on the avatar and the follow and fans
 * counts; userName and vipFlag are only kept. Dirty bits: 0x1 clickListener, 0x2 full rebind.
 */
public class LayoutPersonBaseInfoBinding extends ProfileUserInfoBinding {

    @NonNull
    private final View rootView;
    /**
     * -1 keeps hasPendingBindings true until the first rebind.
     */
    private long mDirtyFlags = -1L;

    public LayoutPersonBaseInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
    }

    private LayoutPersonBaseInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (FamilyTagView) bindings[4]
            , (CommonSimpleDraweeView) bindings[5]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (CommonSimpleDraweeView) bindings[8]
            , (TextView) bindings[9]
            , (NobleLevelView) bindings[10]
            , (View) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (UserLevelView) bindings[15]
            );
        this.rootView = (View) bindings[0];
        // The loop clears the tag of each slot, the root in slot 0 included, in place of one call
        // per view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the click listener id is taken; the ids of the name and vip values return false and
        // have to go through their setters.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setUserName(@Nullable String userName) {
        // No dirty bit and no requestRebind, so a new name reaches no view and hasPendingBindings
        // is unchanged.
        this.mUserName = userName;
    }

    @Override
    public void setVipFlag(@Nullable Boolean vipFlag) {
        this.mVipFlag = vipFlag;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mClickListener;
        // 0x3 covers the listener bit and the full-rebind bit, so the first rebind after
        // construction also applies the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarView.setOnClickListener(listener);
            this.followText.setOnClickListener(listener);
            // A null listener removes the handlers from all three views.
            this.fansText.setOnClickListener(listener);
        }
    }
}
