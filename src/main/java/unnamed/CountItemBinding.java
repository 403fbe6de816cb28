/*
 * Data-binding glue for a count row: each setter stores its value, sets a dirty bit and requests a
 * rebind, and executeBindings later applies only the dirty parts to the views. The dirty mask is
 * read and cleared under the object's lock, so a setter that runs after the clear sets its bit
 * again for the next pass and is not lost.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.profile.databinding.PersonEventTitleBinding;

/**
 * Binding of layout_person_event_title: countText shows count, and clickListener goes on the
 * root. Dirty bits: 0x1 count, 0x2 clickListener, 0x4 full rebind.
 */
public class CountItemBinding extends PersonEventTitleBinding {

    @NonNull
    private final View rootView;
    private long mDirtyFlags = -1L;

    public CountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views, with the root at index 0, arrow at 1 and countText at 2,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.arrow.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 alone already selects both branches of
            // executeBindings.
            mDirtyFlags = 0x4L;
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
        if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            // An unknown id returns false, so the caller learns that the variable does not belong
            // to this layout.
            return false;
        }
        return true;
    }

    @Override
    public void setCount(@Nullable Integer count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = mCount;
        View.OnClickListener listener = mClickListener;
        // 0x5 means count or full rebind: flags of 0x2, after only a listener change, skip the
        // text. A null count shows empty text.
        if ((dirtyFlags & 0x5L) != 0) {
            this.countText.setText(count == null ? "" : String.valueOf(count));
        }
        // 0x6 means listener or full rebind; a null listener removes the root's click listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootView.setOnClickListener(listener);
        }
    }
}
