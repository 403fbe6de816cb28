/*
 * Binds a layout with no variables whose only work is giving the tips text a gradient background
 * on each full rebind. mapBindings puts the root ConstraintLayout at index 0, the tips text at 1
 * and the id-registered tips icon at 2. The private constructor passes the icon and the text to
 * the base class. invalidateAll sets bit 0x1, which is the only bit executeBindings tests.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.InviteBindPhoneBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class InviteBindPhoneBinding2 extends InviteBindPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings finds views listed here by id, placing the icon at index 2 of an array of 3.
        sViewsWithIds.put(ViewIdConstants.inviteBindPhoneTipsIcon, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public InviteBindPhoneBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
                );
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // The gradient runs between two color resources looked up through tipsText, with
            // orientation argument 1, three corner radii of 10 and one of 2.
            BindingUtils.setCommonBackground(this.tipsText,
                    ShapeDsl.gradientColorsOriented(
                            ViewDataBinding.getColorFromResource(tipsText, ColorRes3.color_FFEFB1),
                    ViewDataBinding.getColorFromResource(tipsText, ColorRes3.color_FFF3F3),
                    1), CornerRadius.of(10f, 10f, 10f, 2f));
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Always true, though this layout declares no variables and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  InviteBindPhoneBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[1]);
        // tipsText is the field the base class just set from bindings[1]. Both it and the root
        // have their tags cleared before the root is tagged with this binding.
        this.tipsText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
