/*
 * Binds a layout of a button, two icons, a title and a message to a single click listener
 * variable. The root sits in slot 0 and the five views in slots 1 to 5. The constructor clears
 * their tags and calls invalidateAll so that a first bind runs. setClickListener, directly or
 * through setVariable, stores the listener and marks it dirty. executeBindings clears the mask and
 * sets that listener on the button and the right icon. The title, message and left icon get no
 * values from this binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.ui.button.CustomButton;

public class ButtonBindingImpl extends com.netease.bae.message.databinding.VChatBalanceTipsDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * 0x1 means the listener changed and 0x2 means everything; executeBindings does not look at
     * which bit is set and always applies the listener.
     */
    private long mDirtyFlags = -1;

    public ButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INCLUDES));
    }

    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomButton) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.leftIcon.setTag(null);
        this.title.setTag(null);
        this.rightIcon.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        // Any other id returns false and leaves the listener as it is.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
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
        // The same listener, or null, goes to both views on every bind, so one handler serves both
        // and can tell them apart by the View passed to onClick.
        this.button.setOnClickListener(mClickListener);
        this.rightIcon.setOnClickListener(mClickListener);
    }
}
