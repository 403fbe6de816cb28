/*
 * Binds the audio input guide layout, which may have more than one root view: clickListener goes
 * on guideLayout and imageUrl is loaded into audioGuideFinger. Each setter stores its value, marks
 * mDirtyFlags and asks for a rebind. The binding framework later runs executeBindings, which
 * clears the flags and writes both values to the views, and hasPendingBindings reports whether any
 * flag is still set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.widget.IntroMaskView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class LayoutAudioInputGuideBinding extends com.netease.bae.message.databinding.LayoutAudioInputGuideBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Starts with every bit set, so the binding counts as pending from the start; the constructor
     * then narrows it to 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public LayoutAudioInputGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two binding slots are mapped across all roots: slot 0 is the IntroMaskView and slot 1
        // the finger image. roots[0] is the root handed to the superclass.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private LayoutAudioInputGuideBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (IntroMaskView) bindings[0]
                , (CommonSimpleDraweeView) bindings[1]
        );
        this.guideLayout.setTag(null);
        this.audioGuideFinger.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        // Both variables share bit 0x1, and executeBindings does not test the bits, so it writes
        // both values whenever it runs. Only a rebind is requested; no property-change notice is
        // sent.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true only for the two variable ids this layout declares; any other id gives
        // false and changes nothing. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        this.guideLayout.setOnClickListener(mClickListener);
        com.netease.appcommon.ui.BindingAdapters.setSrc(this.audioGuideFinger, mImageUrl);
    }
}
