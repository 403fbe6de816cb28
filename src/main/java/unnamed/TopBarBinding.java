/*
 * Binds a floating top bar from one push-view metadata object. setInfo stores it, sets bit 0x1 and
 * requests a rebind. executeBindings then sends its image URL to the avatar, its msg to the title
 * text and its title to the subtitle text. Bit 0x2, set by invalidateAll, also gives the inner
 * constraint layout a white solid background. So the background is applied on the first bind and
 * after invalidateAll, but not on plain setInfo calls.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.ItemAvatarInfoBinding;

public class TopBarBinding extends ItemAvatarInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The top bar icon is found by id into slot 5. No expression binds it.
        sViewsWithIds.put(ViewIds3.iconTopbar, 5);
    }
    @NonNull
    private final com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout mTopBar;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mBackgroundLayout;
    /**
     * Bits: 0x1 means info changed and 0x2 a full rebind. The field holds all ones until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public TopBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 is the inner layout, 2 to 4 are the avatar and the texts,
        // and 5 is the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.avatar.setTag(null);
        this.mTopBar = (com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout) bindings[0];
        this.mTopBar.setTag(null);
        this.mBackgroundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mBackgroundLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Returns false for any id other than info.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (MessageBindingIds.info == variableId) {
            setInfo((ReceivedPushViewMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable ReceivedPushViewMeta Info) {
        // The info is a plain field with no observer registered. Changes made inside it show only
        // after setInfo or invalidateAll runs again.
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBindingIds.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setInfo call that runs during this
        // pass schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceivedPushViewMeta Info = this.info;
        java.lang.String infoJavaLangStringImgUrl = null;
        java.lang.String infoJavaLangStringMsg = null;
        java.lang.String infoJavaLangStringTitle = null;

        // Mask 0x3 covers both an info change and a full rebind. Example: setInfo(null) sets 0x1,
        // all three strings stay null, and the avatar URL and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Info != null) {
                    // read info.imgUrl
                    infoJavaLangStringImgUrl = Info.getImgUrl();
                    // read info.msg
                    infoJavaLangStringMsg = Info.getMsg();
                    // read info.title
                    infoJavaLangStringTitle = Info.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, infoJavaLangStringImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, infoJavaLangStringMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, infoJavaLangStringTitle);
        }
        // Runs only when 0x2 is set, which is never the case after setInfo alone.
        if ((dirtyFlags & 0x2L) != 0) {
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.mBackgroundLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.mBackgroundLayout, ColorRes2.white)), 8f);
        }
    }
}
