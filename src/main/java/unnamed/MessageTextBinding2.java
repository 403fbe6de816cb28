/*
 * Binds two string variables to a row that has an avatar image and a text label inside a
 * LinearLayout root. setVariable routes MessageBR ids to setTitle and setSubtitle. Each setter
 * stores a string, raises a dirty bit, notifies property observers and requests a rebind.
 * executeBindings then reads both stored strings and writes only the views whose bits are set. Bit
 * 0x4 is the full-rebind bit set by invalidateAll, and it also applies the label's fixed rounded
 * background.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;

public class MessageTextBinding2 extends com.netease.bae.message.databinding.SimpleDraweeTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MessageTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root LinearLayout, 1 is the avatar and 2 is the label,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MessageTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            );
        this.label.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and selects every branch in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Any other id falls through to false, and the value is neither cast nor stored.
        if (MessageBR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (MessageBR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mSubtitle = Title;
        synchronized(this) {
            // setTitle raises 0x2, which executeBindings ties to the label text through mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mTitle = Subtitle;
        synchronized(this) {
            // setSubtitle raises 0x1, which executeBindings ties to the avatar image through mask
            // 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter called while binding runs
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        java.lang.String subtitle = this.mSubtitle;


        // 0x6 is the title bit 0x2 or the full bit 0x4. For example, calling only setTitle leaves
        // flags at 0x2, so the label is updated, while 0x2 & 0x5 is 0 and the avatar is left
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, subtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs on full rebind only, because the black_45 background with its 20 radius
            // depends on no variable.
            BindingUtils.setCommonBackground(this.label, ShapeDsl.solidColor(getColorFromResource(label, MessageColors.black_45)), CornerRadius.of(20.0F));
        }
        // 0x5 is the subtitle bit 0x1 or the full bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setAnimSrc(this.avatar, title);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
