/*
 * Binds an avatar view to the avatar URL of the profile held by the global Session instance, and
 * exposes three more views found by id. There are no variables: the URL is read from
 * Session.INSTANCE only when executeBindings sees bit 0x1, which invalidateAll sets and the
 * constructor triggers. Profile changes are not observed, so the avatar only refreshes after
 * invalidateAll is called again.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.i.Session;

public class UserProfileBinding extends com.netease.bae.home.impl.databinding.PrivacyAvatarsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // These ids map to slots 2 to 4; slot 0 is the root ConstraintLayout and slot 1 the tagged
        // avatar.
        sViewsWithIds.put(HomeIds.dymaicImg, 2);
        sViewsWithIds.put(HomeIds.matchAvatars, 3);
        sViewsWithIds.put(HomeIds.tvConnecting, 4);
    }

    public UserProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all: the root plus the four views passed to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.user.i.meta.Profile sessionInstance1 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSessionInstanceAvatarImgUrl = null;

        if ((dirtyFlags & 0x1L) != 0) {

                // Read at bind time, so this is whatever profile the session holds when the rebind
                // runs.
                sessionInstance1 = Session.INSTANCE.getProfile();


                // A null profile leaves the URL null, and setAvatarUrl still receives it.
                if (sessionInstance1 != null) {
                    androidxDatabindingViewDataBindingSafeUnboxSessionInstanceAvatarImgUrl = sessionInstance1.getAvatarImgUrl();
                }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, androidxDatabindingViewDataBindingSafeUnboxSessionInstanceAvatarImgUrl);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (customview.PrivacyCycleAvatarsScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
