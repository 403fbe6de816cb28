/*
 * Binds a text variable into a single AppCompatTextView inside a FrameLayout root and gives that
 * text view a fixed colored background. setText sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings writes the text when either bit is set but repaints the background only for bit
 * 2, so text updates leave the background alone.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.cloudmusic.live.demo.databinding.LayoutPartyGameMicOnlineNumItemBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class TextBackgroundBinding2 extends LayoutPartyGameMicOnlineNumItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * No id map: both views, the root in slot 0 and the text in slot 1, are found through layout
     * tags.
     */
    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags;

    public TextBackgroundBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, viewIds));
    }

    @Override // com.netease.cloudmusic.live.demo.databinding.LayoutPartyGameMicOnlineNumItemBinding
    public void setText(@Nullable String value) {
        this.text = value;
        synchronized (this) {
            // Locked because executeBindings takes and clears the flags under this lock.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String value = this.text;
        // Example: setText("3") leaves flags 1, so 1 & 3 writes the text while 1 & 2 is zero and
        // the background is skipped.
        long changed = flags & 3;
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.textView, value);
        }
        // Only bit 2, set solely by invalidateAll, rebuilds the background.
        if ((flags & 2) != 0) {
            AppCompatTextView appCompatTextView = this.textView;
            // Uses the white_20 color with a corner from ShapeDsl.cornerRadius(60.0f).
            BindingUtils.setCommonBackground(appCompatTextView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(appCompatTextView, LiveColors.white_20)).withCorner(ShapeDsl.cornerRadius(60.0f)), null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 2 alone lies in mask 3, so the text is rewritten too.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the text id is accepted; other ids return false.
        if (BR.text != variableId) {
            return false;
        }
        setText((String) variable);
        return true;
    }

    private TextBackgroundBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 is the text view; the 0 means no observed fields.
        super(dataBindingComponent, view, 0, (AppCompatTextView) bindings[1]);
        // All bits are set first; invalidateAll then replaces them with 2 and schedules the first
        // pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
