/*
 * Binds a layout that has only a root LinearLayout and holds four values: a model, a secondary
 * view model, a click listener and a click action. setVariable routes each known id to its setter,
 * which only stores the value. The setters raise no dirty bit, notify nothing and request no
 * rebind, and executeBindings reads none of the values, so setting a variable leaves the views as
 * they are. invalidateAll sets bit 0x10 and requests a rebind, and that rebind only clears the
 * flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework.AbsModel;

public class ModelViewBinding extends com.netease.cloudmusic.common.databinding.ModelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    /**
     * The click action is kept in this class, while the other three values go to fields of the
     * base binding.
     */
    @Nullable
    private ClickHandler item;

    public ModelViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped, the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ModelViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            // model and viewModel both take an AbsModel but go to different fields, mModel and
            // mSecondaryModel; any unknown id makes the method return false.
            if (BindingVariables2.model == variableId) {
                setModel((AbsModel) variable);
            }
            else if (BindingVariables2.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else if (BindingVariables2.viewModel == variableId) {
                setViewModel((AbsModel) variable);
            }
            else if (BindingVariables2.clickAction == variableId) {
                setClickAction((ClickHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit this class sets, and executeBindings clears it without
                // checking which bits were set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClick = ClickListener;
    }
    public void setViewModel(@Nullable AbsModel ViewModel) {
        this.mSecondaryModel = ViewModel;
    }
    public void setModel(@Nullable AbsModel Model) {
        this.mModel = Model;
    }
    public void setClickAction(@Nullable ClickHandler ClickAction) {
        this.item = ClickAction;
    }
}
