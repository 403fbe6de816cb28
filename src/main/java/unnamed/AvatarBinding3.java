/*
 * Binds one String variable, text, to a single avatar view by passing it to
 * BindingAdapters.setAnimSrc. Setters record a dirty bit and request a rebind. executeBindings
 * later takes and clears the bits under the object lock and applies only what they select. Bit 0x1
 * means text changed and bit 0x2 means a full rebind, which invalidateAll sets and the constructor
 * triggers once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.profile.databinding.ProfileTextItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class AvatarBinding3 extends ProfileTextItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
            
    @Nullable
    private static final SparseIntArray viewIds = null;
    
    /**
     * Starts at -1 (all bits), but the constructor's invalidateAll replaces it with 2 before any
     * rebind.
     */
    private long dirtyFlags = -1L;
            
    @NonNull
    private final CommonSimpleDraweeView avatarView;

    /**
     * The layout holds one bound view, so mapBindings fills a one-slot array.
     */
    public AvatarBinding3(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    @Override
    public void setText(@Nullable final String text) {
        this.mText = text;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingVariables.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String text;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        text = this.mText;
        // Mask 0x3 covers both a text change and a full rebind. After invalidateAll (flags 2), 2 &
        // 3 is nonzero, so text is applied even if setText was never called.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapters.setAnimSrc(this.avatarView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BindingVariables.text == variableId) {
            this.setText((String)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private AvatarBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0);
        this.avatarView = (CommonSimpleDraweeView)bindings[0];
        this.avatarView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
