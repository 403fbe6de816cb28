/*
 * Binds a profile item: the avatar image shows the profile's avatar URL, while a second image
 * view, mboundView2, gets the summary string as its animated source and a debounced click
 * listener. The three variables come in through setVariable or their setters, each of which stores
 * the value, sets its own dirty bit and requests a rebind. executeBindings then updates only the
 * views whose bit, or the full bit 0x8, is set. Nothing inside the variables is observed, so a
 * change within the profile object needs another setProfile call to show.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.PrivacyProfile;

public class ProfileAvatarBinding extends com.netease.bae.message.databinding.ItemPrivacyProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.netease.cloudmusic.ui.CommonSimpleDraweeView mboundView2;
    private long mDirtyFlags = -1;

    public ProfileAvatarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three views are gathered by their binding tags, index 0 to 2, and cast in the private
        // constructor by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout) bindings[0]
            );
        this.avatar.setTag(null);
        this.mboundView2 = (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in all three masks of executeBindings, so every view is set on
                // the next pass.
                mDirtyFlags = 0x8L;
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
        // Unknown ids leave variableSet false, so the caller learns the variable is not part of
        // this layout.
        if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.profile == variableId) {
            setProfile((PrivacyProfile) variable);
        }
        else if (BindingIds.summary == variableId) {
            setSummary((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    public void setProfile(@Nullable PrivacyProfile profile) {
        this.profile = profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }
    @Override
    public void setSummary(@Nullable java.lang.String summary) {
        this.summary = summary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during the pass sets
        // new bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String profileAvatarUrlGet = null;
        PrivacyProfile profile = this.profile;
        java.lang.String summary = this.summary;
        // 0xa is the profile bit or the full bit; a null profile leaves the URL null, which still
        // reaches setAvatarUrl below.
        if ((dirtyFlags & 0xaL) != 0) {
                if (profile != null) {
                    // read profile.avatarUrl()
                    profileAvatarUrlGet = profile.getAvatarUrl();
                }
        }
        // 0x9 is the listener bit or the full bit; the listener goes to mboundView2, not to the
        // avatar.
        if ((dirtyFlags & 0x9L) != 0) {

                // read com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(mboundView2, clickListener)
                com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.mboundView2, clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // read avatar.setAvatarUrl(profileAvatarUrlGet)
                com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, profileAvatarUrlGet);
        }
        // Example: setSummary alone sets only 0x4, so this 0xc branch runs while the avatar and
        // listener steps are skipped.
        if ((dirtyFlags & 0xcL) != 0) {

                // read com.netease.appcommon.ui.BindingAdapters.setAnimSrc(mboundView2, summary)
                com.netease.appcommon.ui.BindingAdapters.setAnimSrc(this.mboundView2, summary);
        }
    }
}
