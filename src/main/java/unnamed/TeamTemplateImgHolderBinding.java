/*
 * Shows a spannable string in a text view beside an image view. setContent, or setVariable with
 * the content id, stores the text, marks the binding dirty under the instance lock and requests a
 * rebind. The next executeBindings clears the flags and sets the stored text, so the caller's
 * spans reach the view at that pass; the image view is only held.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class TeamTemplateImgHolderBinding extends com.netease.bae.message.databinding.SpannableTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private long mDirtyFlags = -1;

    public TeamTemplateImgHolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots filled from layout tags only: slot 0 is the root, 1 the text view and 2 the
        // image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }

    private TeamTemplateImgHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (CommonSimpleDraweeView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        this.textView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setContent(@Nullable SpannableStringBuilder content) {
        this.content = content;
        synchronized (this) {
            // The OR keeps a pending full invalidation (0x2) while adding the variable bit.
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
        // A content id is cast to SpannableStringBuilder; any other id returns false.
        if (BR.content == variableId) {
            setContent((SpannableStringBuilder) variable);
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
        // A null content is passed on as is, which leaves the text view with no text.
        this.textView.setText(content);
    }
}
