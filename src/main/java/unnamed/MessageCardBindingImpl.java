/*
 * Data-binding implementation for a layout with several root views: an avatar drawee and a text
 * label. mDirtyFlags uses 0x1 for a changed text value and 0x2 for a full refresh. setText stores
 * the value, raises 0x1 and requests a rebind. executeBindings feeds the text to the avatar
 * through setAnimSrc. The label's background depends on no variable, so it is applied only on a
 * full refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;

public class MessageCardBindingImpl extends com.netease.bae.message.databinding.DraweeTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public MessageCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings searches all the roots and fills two slots: index 0 is the label and index 1
        // is the avatar.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private MessageCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root serves as this binding's root view.
        super(bindingComponent, roots[0], 0
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[0]
            );
        this.avatar.setTag(null);
        this.label.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 matches both the avatar's 0x3 mask and the label's 0x2 mask, so the
                // first pass sets both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable IDs return false, so the caller knows they were not taken.
        if (MessageBR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.text);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        // Runs when the text changed (0x1) or on a full refresh (0x2). The text string is the
        // source handed to the avatar's animation adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAnimSrc(this.avatar, text);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // A solid shape in the white color resource, applied with the value 8.0F, uses no
            // variable, so it is needed only on a full refresh and not after setText.
            BindingUtils.setCommonBackground(this.label, ShapeDsl.solidColor(getColorFromResource(label, MessageColorIds.white)), 8.0F);
        }
    }
}
