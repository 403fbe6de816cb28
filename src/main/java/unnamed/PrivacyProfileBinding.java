/*
 * Keeps a privacy profile card in step with three variables (profile, click listener and subtitle)
 * by recording which ones changed in a dirty mask and acting on it in the next pass. Each setter
 * stores its value, sets its bit under the lock and requests a rebind. executeBindings takes and
 * clears the mask, then acts only on the listener bit or the full-rebind bit. No view here reads
 * the profile or the subtitle; only the listener reaches the views.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import biz.PrivacyProfileInPush;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.PushProfileCardBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of layout_privacy_invite_bubble: the root sits in slot 0 and each view in the next slot,
 * in the order of the base constructor. Each variable set marks its own dirty bit; 0x8 is a full
 * rebind. The click listener goes on the views that take clicks.
 */
public class PrivacyProfileBinding extends PushProfileCardBinding {

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x8, so
     * hasPendingBindings is true from creation.
     */
    private long mDirtyFlags = -1L;

    public PrivacyProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    /**
     * A layout whose views differ in type from these casts throws ClassCastException here.
     */
    private PrivacyProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonSimpleDraweeView) bindings[1]
                , (AvatarImage) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[0]);
        this.backgroundImage.setTag(null);
        this.avatar.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass puts the listener on the views even if none was
        // set, in which case that listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Only clickListener and subtitle are routed here; every other id returns false, so
        // privacyProfile is set only through setPrivacyProfile. A value of the wrong type throws
        // ClassCastException.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPrivacyProfile(@Nullable PrivacyProfileInPush privacyProfile) {
        this.mPrivacyProfile = privacyProfile;
        // The field is written before the lock; the lock covers only the mask, which
        // executeBindings reads and clears.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the mask under the lock means a setter that runs during the pass
        // sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is 0x2 | 0x8, the listener bit or the full rebind. After setSubtitle alone the mask
        // is 0x4, and 0x4 & 0xa is 0, so no view is touched. After invalidateAll, 0x8 & 0xa is
        // 0x8, so the listener, possibly null, goes onto the three views.
        if ((dirtyFlags & 0xaL) != 0) {
            this.backgroundImage.setOnClickListener(mClickListener);
            this.avatar.setOnClickListener(mClickListener);
            this.statusIcon.setOnClickListener(mClickListener);
        }
    }
}
