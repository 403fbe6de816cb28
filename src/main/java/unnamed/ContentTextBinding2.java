/*
 * Binds a string variable to one TextView inside a ConstraintLayout using AndroidX data binding.
 * setContent or setVariable stores the string, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll resets the flags to the full-rebind bit 0x2. executeBindings later takes and
 * clears the flags under the lock, then pushes the text and, on a full rebind only, the two-line
 * limit.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentTextBinding2 extends com.netease.cloudmusic.live.demo.databinding.ContentTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ContentTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two tagged views into slot 0 (the root layout) and
        // slot 1 (the text view); no views are looked up by id alone, so sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The data-binding tags are cleared once the views are captured; setRootTag then links the
        // root view to this binding, and invalidateAll schedules the first full pass.
        this.root.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            if (BindingIds.content == variableId) {
                setContent((java.lang.String) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.content);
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
            // Flags are copied and cleared under the lock, so a setter running during the bind
            // sets new bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = this.content;

        // Example: a full pass leaves flags at 0x2, and 0x2 & 0x3 is nonzero, so the text is set.
        // After setContent alone the flags are 0x1, so the text updates but the max-lines call
        // below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, content);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            ViewUtils.setMaxLines(this.contentText, 2);
        }
    }
    // dirty flags: 0x1 content, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
