/*
 * Data binding of the image picker's header, where one clickListener variable is set on three
 * views: back, the bucket title and the finish text. setClickListener stores the listener, sets
 * dirty bit 0x1, notifies observers and asks for a rebind; invalidateAll sets 0x2 instead.
 * executeBindings takes and clears the flags under the lock, then, if either bit was set, writes
 * the current listener to all three views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.ImagePickerNormalHeadBinding;

/**
 * Binds clickListener (0x1) to back, the bucket title and the finish text; 0x2 marks a full
 * invalidation.
 */
public class LayoutImagePickNormalHeadBinding extends ImagePickerNormalHeadBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // View ids map to binding slots 1 to 3; slot 0 is the root, so mapBindings is given a size
        // of 4.
        sViewsWithIds.put(ViewIds.back, 1);
        sViewsWithIds.put(ViewIds.tvImgPickTitle, 2);
        sViewsWithIds.put(ViewIds.tvFinish, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView backView;

    private long mDirtyFlags = -1L;

    public LayoutImagePickNormalHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutImagePickNormalHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become the superclass's tvImgPickTitle and tvFinish; the root and the back
        // view are kept in this class's own final fields.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the other three views were found by id.
        this.rootLayout.setTag(null);
        this.backView = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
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
        // Only clickListener is accepted; any other id returns false, and a value that is not a
        // listener throws ClassCastException at the cast.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a setter running meanwhile sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.clickListener;
        // 0x3 covers both bits. After construction the flags are 0x2, so the first pass sets the
        // listener field, null until a setter runs, on all three views; after setClickListener
        // they are 0x1 and the new listener replaces it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backView.setOnClickListener(listener);
            this.tvImgPickTitle.setOnClickListener(listener);
            this.tvFinish.setOnClickListener(listener);
        }
    }
}
