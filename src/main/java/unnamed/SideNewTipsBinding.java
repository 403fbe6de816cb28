/*
 * Binds one TextView to a single String variable by formatting the variable into the
 * vchat_sideNewTips string resource. setText stores the value, sets bit 0x1, notifies and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings clears the flags and formats and
 * applies the text whenever either bit was pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.message.databinding.SingleTextBinding;

public class SideNewTipsBinding extends SingleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SideNewTipsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Takes an array of root views; only the first is handed to the superclass, and one
        // binding slot holds the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SideNewTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (TextView) bindings[0]
            );
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because 0x2 falls inside mask 0x3, the first pass formats and sets the label
                // even before setText has been called, with text still null.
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
        // Only the text variable id is accepted; any other id returns false.
        if (MessageBR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.text);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        String labelAndroidxAppcompatWidgetAppCompatTextViewGetResourcesGetStringVchatSideNewTipsText = null;

        // The format string is looked up through the label's own resources on each pass. Example:
        // if the resource held a single %s placeholder, setting text to "A" would place "A" at
        // that position.
        if ((dirtyFlags & 0x3L) != 0) {

                // read String.format(label.getResources().getString(R.string.vchat_sideNewTips), text)
                labelAndroidxAppcompatWidgetAppCompatTextViewGetResourcesGetStringVchatSideNewTipsText = String.format(label.getResources().getString(R.string.vchat_sideNewTips), text);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.label, labelAndroidxAppcompatWidgetAppCompatTextViewGetResourcesGetStringVchatSideNewTipsText);
        }
    }
}
