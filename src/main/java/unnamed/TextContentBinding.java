/*
 * Binds a layout that has several top-level views instead of a single root. A String content goes
 * to the text view. On a full invalidate, the image view is passed to ImageViewBindings.bind with
 * true. Bit 0x1 marks new content and 0x2 marks the full invalidate that the constructor sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.feed.impl.databinding.LayoutGuideVideoFeedBinding;

public class TextContentBinding extends LayoutGuideVideoFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final AppCompatTextView textView;
    @NonNull
    private final AppCompatImageView imageView;

    public TextContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root; the 2 slots hold the image view at 0 and the text view at
        // 1.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private TextContentBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is passed as the binding's root view, while setRootTag below tags all of
        // them.
        super(bindingComponent, roots[0], 0);
        this.imageView = (AppCompatImageView) bindings[0];
        this.imageView.setTag(null);
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in both masks, so a full invalidate applies both the image call and the
                // text.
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
        if (FeedBR.content == variableId) {
            // A value that is not a String fails the cast; other ids return false.
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(FeedBR.content);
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
        String content = this.content;

        if ((dirtyFlags & 0x2L) != 0) {

                // Tied only to the invalidate bit, so content changes never repeat this call.
                ImageViewBindings.bind(this.imageView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Null content is passed through unchanged, for example on the first pass before
                // setContent is called.
                TextViewBindingAdapter.setText(this.textView, content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
