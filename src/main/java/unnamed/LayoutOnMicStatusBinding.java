/*
 * Wraps a layout made of a root and one text view, passing the text view to the base class and
 * keeping the root. setTextModel stores the model and marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings only clears the flags and writes nothing to the text view.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import com.netease.cloudmusic.live.demo.databinding.SingleTextBinding2;

/**
 * Binding of layout_on_mic_status: the root sits in slot 0 and each view in the next slot, in the
 * order of the base constructor. Each variable set marks its own dirty bit; 0x2 is a full rebind.
 */
public class LayoutOnMicStatusBinding extends SingleTextBinding2 {

    @NonNull
    private final View rootView;

    private long mDirtyFlags = -1L;

    public LayoutOnMicStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutOnMicStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.text.setTag(null);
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
        // Every id is refused, the text model's included, so the model can only be given through
        // setTextModel.
        return false;
    }

    @Override
    public void setTextModel(@Nullable LiveRoomViewModel textModel) {
        this.mTextModel = textModel;
        synchronized (this) {
            // OR keeps a pending full-rebind bit, so setting the model right after construction
            // still leaves 0x2 marked until the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
