/*
 * Data-binding class for a notice layout. A caption is written into the content TextView, and a
 * click listener is attached to the LinearLayoutCompat button container. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings swaps the flags to zero under the
 * lock, then applies each change whose bit is set, or all of them when the full-rebind bit 0x8
 * from invalidateAll is set. The caption uses bit 0x1 and the listener bit 0x4.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.live.demo.databinding.FamilyNoticeBinding;

public class NoticeBinding extends FamilyNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 8.
     */
    private  long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat buttonContainer;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the notice image is found by id, into slot 3; slots 0 to 2 hold the root layout,
        // the button container and the content text.
        sViewsWithIds.put(ViewIds5.imgNotice, 3);
    }

    /**
     * mapBindings collects up to four views under root into the array the private constructor
     * reads.
     */
    public NoticeBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding

                .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds

        .clickListener);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable final CharSequence caption) {
        this.caption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds

        .caption);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step lets a setter that runs during binding
        // mark a new change instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.CharSequence caption = this.caption;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0xc is the listener bit (0x4) plus the full-rebind bit (0x8). After setCaption alone the
        // flags are 0x1, and 0x1 & 0xc is 0, so the listener is left untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            this.buttonContainer.setOnClickListener(clickListener);
        }
        // 0x9 is the caption bit (0x1) plus the full-rebind bit (0x8), so the text is rewritten
        // only when the caption changed or everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.content, caption);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || (mDirtyFlags != 0L)

            ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * bindings[3] is the notice image and bindings[2] the content text passed to the superclass;
     * the root layout and button container are kept here as fields.
     */
    private NoticeBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.buttonContainer.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the caption, isBomb and clickListener ids; any other id returns false.
        if (BindingIds.caption == variableId) {
            setCaption((java.lang.CharSequence) variable);
        }
        else if (BindingIds.isBomb == variableId) {
            setIsBomb((java.lang.Boolean) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads it.
     */
    public void setIsBomb(@Nullable final Boolean isBomb) {
        this.isBomb = isBomb;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
