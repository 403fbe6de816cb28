/*
 * Binds an intro mask layout built from an array of root views, holding a cover image, the mask
 * view and a title text. Its only binding work is a rounded solid background on the title, applied
 * when bit 0x2 from invalidateAll is pending. setDescription, reached directly or through
 * setVariable, stores the text in introText without setting a dirty bit or requesting a rebind.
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
import com.netease.appcommon.widget.IntroMaskView;
import com.netease.bae.message.databinding.IntroMaskBinding2;
import com.netease.cloudmusic.utils.BindingUtils;

public class IntroMaskBindingImpl extends IntroMaskBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIdMap = null;

    private long mDirtyFlags = -1L;

    public IntroMaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings scans every root for 3 views.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a bit set during binding is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextView titleText = this.titleText;
            // The colour is resolved from a resource against the title's context and drawn with
            // corner radius 8.
            BindingUtils.setCommonBackground(titleText, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(titleText, MessageColorIds.b_75)), 8.F);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the description id is accepted; any other id returns false.
        if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private IntroMaskBindingImpl(DataBindingComponent bindingComponent, View[] root,
              Object[] bindings) {
        // Only root[0] becomes the binding's root view, while setRootTag below tags every root in
        // the array.
        super(bindingComponent, root[0], 0
            , (SimpleDraweeView) bindings[2]
            , (IntroMaskView) bindings[0]
            , (TextView) bindings[1]
            );
        this.coverImage.setTag(null);
        this.introMask.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only assigns the field; the title is not redrawn by this call.
     */
    public void setDescription(@Nullable java.lang.String Description) {
        this.introText = Description;
    }
}
