/*
 * Data binding for a layout with several root views: a divider, an action button and a marquee
 * text view. Setting content or visible sets a dirty bit and requests a rebind. executeBindings
 * then puts the text into the marquee view and shows or hides the button, touching only the views
 * whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.message.databinding.TextMarqueeBinding;

public class MarqueeTextBindingImpl extends TextMarqueeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 is content, 0x2 is visible and 0x4 is a full invalidation. 0x8 and 0x10
     * record which branch the visible flag took. The field starts with all bits set until
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    public MarqueeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private MarqueeTextBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots 0, 2 and 1 go to the divider, the action button and the marquee view respectively.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[0]
            , (com.netease.appcommon.widget.BaeNormalBtn) bindings[2]
            , (com.netease.bae.message.impl.detail.holder.TextMarqueView) bindings[1]
            );
        this.divider.setTag(null);
        this.actionButton.setTag(null);
        this.marqueeView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for content or visible throws
        // ClassCastException at the cast.
        if (BR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable java.lang.String Content) {
        this.content = Content;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String content = this.content;
        java.lang.Boolean visible = this.visible;
        int visibleViewGONE = 0;

        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;

        // 0x6 covers a visible change or a full invalidation. A null visible unboxes to false, so
        // the button becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        // visible ? VISIBLE : GONE
            visibleViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.actionButton.setVisibility(visibleViewGONE);
        }
        // 0x5 covers a content change or a full invalidation. Example: after only
        // setVisible(false) the flags are 0x2, so the button is hidden and the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marqueeView, content);
        }
    }
}
