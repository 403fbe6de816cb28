/*
 * Binds a layout with five clickable views, a title located by id and a content container: one
 * click listener is routed to all five views, and the container gets a white background with
 * radius 12. Setters record what changed as bits in dirtyFlags under the object's lock and then
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * those bits cover. Bit 1 marks a new click listener and bit 2, set by invalidateAll, drives the
 * background. One ClickForwarder is created lazily and reused, so each rebind swaps its target
 * instead of allocating a new one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.VChatFeedbackDialogBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class ItemActionBinding extends VChatFeedbackDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title is located by its id rather than by a binding tag, and it lands in slot 7 of
        // the 8-slot bindings array.
        sViewsWithIds.put(ViewIds3.title, 7);
    }

    public ItemActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        // Clears the layout tags that mapBindings used to find each bound view, first for the five
        // views and then for the two layouts below.
        this.iconLeft.setTag(null);
        this.titleView.setTag(null);
        this.iconCenter.setTag(null);
        this.iconRight.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Starts with only bit 2 set, so the first executeBindings applies the background and
        // gives the five views a null listener until setClickListener runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending click bit is dropped; the listener is still
            // reread because mask 0x3 includes bit 2.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable is accepted; any other id leaves state untouched and returns
        // false.
        if (BR.click == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Sets bit 1 alone, so the next pass rebinds the listeners but skips the background,
            // since 1 & 0x2 is 0.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits that schedule the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        ItemActionBinding.ClickForwarder androidViewViewOnClickListenerUiModelClickListenerUtils = null;

        if(((dirtyFlags & 0x3L) != 0)) {
                // With a null listener the forwarder stays null, and the five views have their
                // click listener cleared below.
                if(clickListener != null) {
                    androidViewViewOnClickListenerUiModelClickListenerUtils = (listenerWrapper == null) ? (listenerWrapper = new ItemActionBinding.ClickForwarder()) : listenerWrapper;
                    androidViewViewOnClickListenerUiModelClickListenerUtils = androidViewViewOnClickListenerUiModelClickListenerUtils.setListener(clickListener);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconLeft.setOnClickListener(androidViewViewOnClickListenerUiModelClickListenerUtils);
            this.titleView.setOnClickListener(androidViewViewOnClickListenerUiModelClickListenerUtils);
            this.iconCenter.setOnClickListener(androidViewViewOnClickListenerUiModelClickListenerUtils);
            this.iconRight.setOnClickListener(androidViewViewOnClickListenerUiModelClickListenerUtils);
            this.subtitleView.setOnClickListener(androidViewViewOnClickListenerUiModelClickListenerUtils);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingUtils.setCommonBackground(this.contentLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.contentLayout, ColorIds.white)), 12.0f);
        }
    }
    // Listener Stub Implementations
    public static class ClickForwarder implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;

        public ClickForwarder setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller install no listener at all
            // instead of a forwarder with no target.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private ClickForwarder listenerWrapper;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
