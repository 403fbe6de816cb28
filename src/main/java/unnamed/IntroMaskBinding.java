/*
 * Binds a layout with several root views, an intro mask, a container, a title and a cover image.
 * setText stores the text, sets bit 1 and requests a rebind. executeBindings passes the text to
 * the cover's delayed animation source when bit 1 or bit 2 is set. It styles the title background
 * only on a full invalidation, bit 2. The constructor invalidates, so the first pass does both.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.widget.IntroMaskView;
import com.netease.cloudmusic.utils.BindingUtils;

public class IntroMaskBinding extends com.netease.bae.home.impl.databinding.IntroMaskCoverBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final TextView titleView;
    /**
     * Bit 1 means the text changed and bit 2 means a full invalidation; -1 marks all bits dirty
     * before the first pass.
     */
    private long dirtyFlags = -1L;

    public IntroMaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has several top-level views, so bindings are mapped over the roots array into
        // 4 slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, includedLayouts, viewIdMap));
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(HomeBR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        // 0x3 covers a text change and a full invalidation, so the cover refreshes in both cases.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setAnimSrcDelay(cover, text);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The title background depends on no variable, so it runs only on a full invalidation
            // (0x2).
            BindingUtils.setCommonBackground(this.titleView, ShapeDsl.solidColor(getColorFromResource(this.titleView, ColorResourceIds3.b_75)), 8.0F);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the text variable is accepted; any other id returns false.
        if (HomeBR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private IntroMaskBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding root. Slots 0, 1 and 3 are the mask, the container and
        // the cover, and slot 2 is the title. The 0 means no observed fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, roots[0], 0
                , (SimpleDraweeView) bindings[3]
                , (IntroMaskView) bindings[0]
                , (FrameLayout) bindings[1]);
        this.cover.setTag(null);
        this.introMask.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
