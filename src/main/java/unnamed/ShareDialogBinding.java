/*
 * Binds a share dialog laid out in a ConstraintLayout that holds a close image, a title, a divider
 * line and a recycler view, with one clickListener variable. setClickListener stores the listener
 * and raises bit 0x1, and invalidateAll raises 0x2, the full-rebind bit. executeBindings attaches
 * the listener to the image when either bit is set. On full rebind it also applies the fixed close
 * icon and the root's white rounded background.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.netease.appcommon.databinding.DialogShareBinding;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;

public class ShareDialogBinding extends DialogShareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no expressions, so mapBindings places them at fixed
        // indices 2, 3 and 4 of the five-slot array. Index 0 is the root and index 1 is the image.
        sViewsWithIds.put(CommonIds.shareTitle, 2);
        sViewsWithIds.put(CommonIds.line, 3);
        sViewsWithIds.put(CommonIds.recyclerView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShareDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped, covering the root, the image and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShareDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Only the two expression-bound views have their tags cleared here.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, which covers both the listener and the static
                // styling.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than clickListener returns false and stores nothing.
        if (CommonBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x1 marks only the listener, so a listener change skips the icon and background
            // work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CommonBR.clickListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // 0x3 is the listener bit or the full bit. A null listener is passed straight through,
        // which removes any listener on the image.
        if ((dirtyFlags & 0x3L) != 0) {
            this.image.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The drawable is resolved from the image's own context and goes to an RTL-aware
            // selector adapter.
            BindingAdapters.setImageSelectorRtl(this.image, AppCompatResources.getDrawable(image.getContext(), CommonDrawables.icon_close_24), null);
            // Radii are 16 for the first two values and 0 for the last two, on a white_100 solid
            // fill.
            BindingUtils.setCommonBackground(this.mboundView0, ShapeDsl.solidColor(getColorFromResource(mboundView0, CommonColors.white_100)), CornerRadius.of(16.0F, 16.0F, 0.0F, 0.0F));
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
