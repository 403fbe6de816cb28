/*
 * Binds a feature-announcement row to two variables, text and profile. Each setter stores its
 * value, sets its bit and requests a rebind. executeBindings writes the text into the label when
 * bit 0x1 or the full-rebind bit 0x4 is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.live.demo.databinding.FeatureAnnounceBinding;

/**
 * Binding of item_feature_announce: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. Each variable set marks its own dirty bit; 0x4 is a full rebind.
 * The text variable is shown in label.
 */
public class ItemFeatureAnnounceBinding extends FeatureAnnounceBinding {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public ItemFeatureAnnounceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the avatar and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemFeatureAnnounceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[1]
                , (TextView) bindings[2]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.avatar.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls within the 0x5 mask, so the first bind writes the label even before
            // setText, passing null.
            mDirtyFlags = 0x4L;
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
        // Accepts BR.text and BR.profile, and any other id returns false; a value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.text == variableId) {
            setText((CharSequence) variable);
        } else if (BR.profile == variableId) {
            setProfile((Profile) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setText(@Nullable CharSequence text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // No property notification is sent; the change reaches the view only through the rebind.
        requestRebind();
    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        this.profile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            // The flags are read and reset together under the lock, so a set during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setText alone gives 0x1, and 0x1 & 0x5 is not 0, so the label updates.
        // setProfile alone gives 0x2, and 0x2 & 0x5 is 0, so the label is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.label.setText(text);
        }
    }
}
