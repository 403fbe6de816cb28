/*
 * Binds the recall reply guide's mask layout: a picture, a mask view and a hint text, whose text
 * and root visibility follow the title, subtitle and visible variables. Each setter stores its
 * value, marks the binding dirty and asks for a rebind, and executeBindings writes every value on
 * each pass, whatever bit was set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.widget.IntroMaskView;

public class RecallReplyGuideBinding extends com.netease.bae.message.databinding.IntroMaskBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * All bits are set at first, so hasPendingBindings is true before the first pass; setters set
     * bit 0x1 and invalidateAll sets 0x2, but executeBindings reads no bit.
     */
    private long mDirtyFlags = -1;

    public RecallReplyGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has several roots; mapBindings fills three slots from them: picture at 0,
        // mask at 1 and hint at 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, INCLUDES, SPARSE_INCLUDES));
    }

    private RecallReplyGuideBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (SimpleDraweeView) bindings[0]
                , (IntroMaskView) bindings[1]
                , (TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.maskView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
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
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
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
        // Subtitle wins over title: title "A" with subtitle null shows "A", subtitle "B" shows "B"
        // whatever the title, and both null leave the text empty.
        this.hintView.setText(subtitle != null ? subtitle : title);
        // A null visible leaves the visibility as it was; only the first root, the one passed to
        // the base binding, is shown or hidden.
        if (visible != null) {
            getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
