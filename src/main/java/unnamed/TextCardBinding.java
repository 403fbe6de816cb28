/*
 * Binds a rounded text card: content text, an action text with a click listener, and one more
 * TextView located only by id. setContent and setClick store the value, set bits 0x1 and 0x4
 * respectively, notify observers and schedule a rebind; invalidateAll sets bit 0x8.
 * executeBindings snapshots and clears the flags under the lock, then updates only the parts whose
 * bits are set: backgrounds on 0x8, the action listener on 0x4 or 0x8, the content text on 0x1 or
 * 0x8.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.TextCardLayoutBinding;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class TextCardBinding extends TextCardLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The text1 view has no binding expression, so it is found by id and placed in slot 3 of
        // the 4-slot array.
        sViewsWithIds.put(MessageIds.text1, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Reused forwarding wrapper, created on the first non-null click listener and re-wrapped on
     * later ones.
     */
    private TextClickListener clickListener;

    public TextCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.actionText.setTag(null);
        // Slot 0 holds the root ConstraintLayout, kept here because the superclass takes only the
        // three TextViews.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (MessageBR.content == variableId) {
            setContent((String) variable);
        }
        else if (MessageBR.title == variableId) {
            setTitle((String) variable);
        }
        else if (MessageBR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.content);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.click = click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBR.click);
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
        java.lang.String content = this.content;
        TextClickListener clickListenerV3 = null;
        android.view.View.OnClickListener clickV1 = click;
        // 0x9 joins the content bit with full invalidation; 0xc joins the click bit with full
        // invalidation. Example: setClick after the first bind leaves 0x4, so 0xc masks to 0x4 and
        // only the listener is reinstalled while text and backgrounds stay untouched.
        long followersPlusBecome0x9 = (dirtyFlags & 0x9);
        long clickV1p20x4 = (dirtyFlags & 0xc);

        // only re-assign if new values are not null

            if (clickV1p20x4 != 0 && clickV1 != null) {
                    // A null click skips this block, so clickListenerV3 stays null and the action
                    // text gets a null listener whenever bit 0x4 or 0x8 is set.
                    clickListenerV3 = this.clickListener;
                    if (clickListenerV3 == null) {
                            clickListenerV3 = new TextClickListener();
                            this.clickListener = clickListenerV3;
                    }
                    clickListenerV3 = clickListenerV3.wrap(clickV1);
            }
        if ((dirtyFlags & 0x8) != 0) {
                    // Backgrounds depend on no variable, so they are built only on full
                    // invalidation and persist through later partial rebinds.
                    BindingUtils.setCommonBackground(this.actionText, ShapeDsl.stroke(ViewDataBinding.getColorFromResource(this.actionText, MessageColors.white_20), 1.0f), 90.0f);
                    BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.rootLayout, MessageColors.white_12)), 12.0f);
        }
        if ((clickV1p20x4) != 0) {
                ViewKtxKt.debounceClickListener(this.actionText, clickListenerV3);
        }
        if (followersPlusBecome0x9 != 0) {
            // Runs on a content change or full invalidation; a null content gives the TextView
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, content);
        }
    }
    public static class TextClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;

        public TextClickListener wrap(android.view.View.OnClickListener value) {
            this.value = value;
            // A null delegate yields null so the view has no listener; otherwise this same
            // instance returns, so re-wrapping retargets the view already holding it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end
    */
}
