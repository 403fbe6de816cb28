/*
 * The constructor maps six slots, passes the five child views to the base, keeps the root and
 * clears every tag before the first invalidate. Profile is the only variable accepted; setting it
 * ORs 0x1 into the flags and requests a rebind. executeBindings resets the flags without reading
 * profile or writing any view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.live.demo.databinding.ProfileCardBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding of live_layout_level_enter: the root sits in slot 0 and each view in the next slot, in
 * the order of the base constructor. Each variable set marks its own dirty bit; 0x2 is a full
 * rebind.
 */
public class LiveLayoutLevelEnterBinding extends ProfileCardBinding {

    @NonNull
    private final View rootView;

    /**
     * A value of -1 means every bit is set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LiveLayoutLevelEnterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: the root plus five views, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private LiveLayoutLevelEnterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. Each cast must match the view type in the layout,
        // or construction throws a ClassCastException.
        super(bindingComponent, root, 0
                , (CommonSimpleDraweeView) bindings[1]
                , (FamilyTagView) bindings[2]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[4]
                , (UserLevelView) bindings[5]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.avatar.setTag(null);
        this.familyTag.setTag(null);
        this.frame.setTag(null);
        this.nameText.setTag(null);
        this.userLevel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This bit is distinct from setProfile's 0x1, so both can be pending at once; after
            // construction followed by setProfile, the flags are 0x2 | 0x1 = 0x3.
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
        if (BR.profile == variableId) {
            setProfile((Profile) variable);
        } else {
            // Any other id changes nothing; the false return tells the caller that the variable
            // does not belong to this binding.
            return false;
        }
        return true;
    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        // The field is assigned before the bit is set, so the pass requested below reads the new
        // profile.
        this.profile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Setting 0 drops 0x1 and 0x2 together, so one pass clears both a full rebind and a
            // profile change.
            mDirtyFlags = 0;
        }
    }
}
