/*
 * Binds a fixed layout of three avatar images, two text views and an inner layout with a gradient
 * background; it has no bindable variables. The constructor maps eight views, clears their binding
 * tags and calls invalidateAll, which sets the single dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock. When bit 0x1 is set, it draws a
 * 2.0f white stroke on each avatar and paints a two-colour gradient on the inner layout. Only
 * invalidateAll sets a bit, so this styling runs once after each invalidateAll.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.profile.databinding.NewFemaleWelcomeBinding;

public class AvatarGroupBindingImpl extends NewFemaleWelcomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ProfileViewIds.title, 5);
        sViewsWithIds.put(ProfileViewIds.subTitle, 6);
        sViewsWithIds.put(ProfileViewIds.avatarGroup, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AvatarGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array, which covers slots 0 through 7 that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AvatarGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[3]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.avatarOne.setTag(null);
        this.avatarTwo.setTag(null);
        this.avatarThree.setTag(null);
        this.floatingRoot.setTag(null);
        // Slot 1 is held only by this class, and executeBindings paints the gradient background on
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during
            // binding marks a new pass rather than being wiped out by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            AvatarBindingAdapters.setAvatarStroke(this.avatarOne, 2.0f, androidx.databinding.ViewDataBinding.getColorFromResource(this.avatarOne, AppColorIds.white));
            AvatarBindingAdapters.setAvatarStroke(this.avatarTwo, 2.0f, androidx.databinding.ViewDataBinding.getColorFromResource(this.avatarTwo, AppColorIds.white));
            AvatarBindingAdapters.setAvatarStroke(this.avatarThree, 2.0f, androidx.databinding.ViewDataBinding.getColorFromResource(this.avatarThree, AppColorIds.white));

            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.gradientColorsOriented(androidx.databinding.ViewDataBinding.getColorFromResource(this.rootLayout, AppColorIds.color_FFE1EE), androidx.databinding.ViewDataBinding.getColorFromResource(this.rootLayout, AppColorIds.white), 1), null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
