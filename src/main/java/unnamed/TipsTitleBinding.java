/*
 * Binds a layout whose only work is drawing fixed rounded backgrounds. The two text views get
 * radius-24 shapes, one white with a colored stroke of width 1.0 and one filled with a color. The
 * tips container gets a white radius-12 shape. There are no variables: invalidateAll sets bit 1,
 * which is the only bit executeBindings checks, so the backgrounds are drawn on the first pass and
 * again after any invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.databinding.ConfirmSecondBindPhoneBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class TipsTitleBinding extends ConfirmSecondBindPhoneBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // The tipsTitle view is found by id and placed in slot 4 of the five-slot array; the other
        // views are tagged.
        VIEW_ID_MAP.put(ViewIds4.tipsTitle, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout tipsContainer;
    private long dirtyFlags = -1L;

    public TipsTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 1, since this binding has no setters.
        if ((dirtyFlags & 1) != 0L) {
            BindingUtils.setCommonBackground(this.titleText,
                ShapeDsl.solidColor(getColorFromResource(this.titleText, ResourceIds3.white_100))
                    .withCorner(ShapeDsl.cornerRadius(24.0f))
                    .withStroke(ShapeDsl.stroke(getColorFromResource(this.titleText, ResourceIds3.color_FF5F73), 1.0f)),
                null
            );
            BindingUtils.setCommonBackground(this.messageText,
                ShapeDsl.solidColor(getColorFromResource(this.messageText, ResourceIds3.color_FE5F73))
                    .withCorner(ShapeDsl.cornerRadius(24.0f)),
                null
            );
            BindingUtils.setCommonBackground(this.tipsContainer,
                ShapeDsl.solidColor(getColorFromResource(this.tipsContainer, ResourceIds3.white_100))
                    .withCorner(ShapeDsl.cornerRadius(12.0f)),
                null
            );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root ConstraintLayout, slot 1 the tips container, and slots 2 to 4 the three
     * text views passed to the superclass.
     */
    private TipsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (AppCompatTextView) bindings[3],
            (AppCompatTextView) bindings[2],
            (AppCompatTextView) bindings[4]);

        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipsContainer = (android.widget.LinearLayout) bindings[1];
        this.tipsContainer.setTag(null);

        super.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }
}
