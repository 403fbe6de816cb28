/*
 * Binds a Profile, an online flag and a verified flag onto the name text and the icon. Each setter
 * stores its value in the base class field, ORs its own bit into mDirtyFlags under the object's
 * lock, and asks for a rebind. executeBindings later reads and clears all flags at once, then
 * updates only the views whose bits are set. The constructor ends with invalidateAll, so the first
 * pass sets both views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import biz.zalrefen.UserLevelView;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.live.demo.databinding.UserSignBinding;

/**
 * Binding of component_user_sign: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. Each variable set marks its own dirty bit; 0x8 is a full rebind.
 * The profile's nickname goes in nameText, and icon shows only for a verified room.
 */
public class UserProfileBinding2 extends UserSignBinding {

    @NonNull
    private final View rootView;

    /**
     * All bits start set, and the constructor's invalidateAll then replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public UserProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three child views, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private UserProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (UserLevelView) bindings[3]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.nameText.setTag(null);
        this.icon.setTag(null);
        this.levelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any earlier bits are dropped. The 0x8 bit
            // matches both masks in executeBindings (0x9 and 0xc), so both views are set anyway.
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
        // Only the profile id is accepted here. The online and verified values can be set only
        // through their own setters.
        if (BR.profile == variableId) {
            setProfile((Profile) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        this.mProfile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setOnline(@Nullable Boolean online) {
        this.mOnline = online;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setVerified(@Nullable Boolean verified) {
        this.mVerified = verified;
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
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a setter that runs meanwhile marks
            // its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 is the profile bit 0x1 or the full-rebind bit 0x8. For example, after
            // setProfile alone dirtyFlags is 0x1, so only the name changes. A null profile clears
            // the text.
            this.nameText.setText(mProfile != null ? mProfile.getNickName() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc is the verified bit 0x4 or the full-rebind bit 0x8. A null verified counts
            // as false and gives GONE, so the icon takes no space.
            this.icon.setVisibility(Boolean.TRUE.equals(mVerified) ? View.VISIBLE : View.GONE);
        }
    }
}
