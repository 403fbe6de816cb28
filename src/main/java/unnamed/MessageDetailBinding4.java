/*
 * Binds the message detail screen. A nullable Integer position controls the more button's
 * visibility and the begin offsets of the status-bar and title-bar guidelines. One click listener
 * serves the back, action and more buttons, and an included input panel binding is carried along.
 * Setters mark dirty bits under the object lock; executeBindings takes a snapshot of them,
 * recomputes only the affected groups, and always finishes by running the input panel's pending
 * bindings. Bit 0x2 is position, 0x4 the listener, 0x8 a full refresh and 0x1 a change reported by
 * the panel. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to that panel.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.InputPanelBinding;
import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;

public class MessageDetailBinding4 extends MessageDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_SPARSE;
    static {
        // Sized for 19 binding slots. The input layout is included under the root in slot 0, and
        // its binding is stored in slot 6.
        INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        INCLUDED_LAYOUTS.setIncludes(0, 
            new String[] {"layout_input"},
            new int[] {6},
            new int[] {LayoutIds.layout_input});
        VIEW_IDS_SPARSE = new android.util.SparseIntArray();
        // Views without expressions are located by id into slots 7 to 18 so the parent type can
        // hold references to them.
        VIEW_IDS_SPARSE.put(ViewIds.bottomGuideline, 7);
        VIEW_IDS_SPARSE.put(ViewIds.msg_detail_right_container, 8);
        VIEW_IDS_SPARSE.put(ViewIds.msg_detail_top_container, 9);
        VIEW_IDS_SPARSE.put(ViewIds.msg_detail_data_rv, 10);
        VIEW_IDS_SPARSE.put(ViewIds.floatingLayout, 11);
        VIEW_IDS_SPARSE.put(ViewIds.flyCanvas, 12);
        VIEW_IDS_SPARSE.put(ViewIds.animationContainer, 13);
        VIEW_IDS_SPARSE.put(ViewIds.animationCanvas, 14);
        VIEW_IDS_SPARSE.put(ViewIds.guideLayout, 15);
        VIEW_IDS_SPARSE.put(ViewIds.floatingScreen, 16);
        VIEW_IDS_SPARSE.put(ViewIds.privacyPendantContainer, 17);
        VIEW_IDS_SPARSE.put(ViewIds.cpPendantContainer, 18);
    }
    private ClickDebouncer clickHandler;
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Local field 0 is the included input panel, the one observed field declared by passing 1
        // to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onLayoutInputChanged((com.netease.bae.message.databinding.InputPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLayoutInputChanged(InputPanelBinding LayoutInput, int fieldId) {
        // Only a whole-object change (BR._all) dirties this binding; any other field id of the
        // panel returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is in none of the masks used by executeBindings; it only makes
                    // hasPendingBindings true, and the panel is rebound on every pass anyway.
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    public MessageDetailBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDED_LAYOUTS, VIEW_IDS_SPARSE));
    }
    private MessageDetailBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.netease.bae.message.databinding.InputPanelBinding) bindings[6]
            , (com.netease.bae.message.impl.ui.InputConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.cloudmusic.common.framework2.base.CommonRecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Links the included panel to this binding as its container.
        setContainedBinding(this.inputContainerRoot);
        this.messageDetailRoot.setTag(null);
        this.backButton.setTag(null);
        this.actionButton.setTag(null);
        this.moreButton.setTag(null);
        this.statusBarGuideline.setTag(null);
        this.titleBarGuideline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone reaches every group, because masks 0xa and 0xc and the 0x8 check
                // all include it.
                mDirtyFlags = 0x8L;
        }
        // The included panel is invalidated too, so a full refresh also redraws the input area.
        inputContainerRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included panel counts as pending here, because this binding runs it
        // from executeBindings.
        if (inputContainerRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            // The value is cast to Integer, so a non-Integer for BR.position fails with
            // ClassCastException; null is allowed.
            setPosition((Integer) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included panel uses the same lifecycle owner as this screen.
        inputContainerRoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickDebouncer wrappedClickListener = null;
        java.lang.Integer position = this.position;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int moreButtonVisibility;
        int statusBarGuideBegin;
        int titleBarGuideBegin;

        // Mask 0xa means position changed or a full refresh is due. For example, position 2 gives
        // a GONE more button, a status guideline at 0 and a title guideline at 44dp in pixels.
        // Position 1, or null, which unboxes to 0, gives a visible button, the status bar height,
        // and that height plus 44dp.
        if ((dirtyFlags & 0xaL) != 0) {
            // every position except 2 shows the status bar offset and the more button
            boolean positionNotTwo = ViewDataBinding.safeUnbox(position) != 2;
            if (positionNotTwo) {
                dirtyFlags |= 0x20L | 0x80L | 0x200L;
            }
            else {
                dirtyFlags |= 0x10L | 0x40L | 0x100L;
            }
            moreButtonVisibility = positionNotTwo ? View.VISIBLE : View.GONE;
            statusBarGuideBegin = positionNotTwo ? StatusBarUtils.getStatusBarHeightByView(statusBarGuideline) : 0;
            titleBarGuideBegin = positionNotTwo
                    ? StatusBarUtils.getStatusBarHeightByView(titleBarGuideline) + DimensionUtils.dpToPx(44.0F)
                    : DimensionUtils.dpToPx(44.0F);
        }
        else {
            // These defaults are never written to views, since the write below is guarded by the
            // same 0xa mask.
            titleBarGuideBegin = 0;
            moreButtonVisibility = 0;
            statusBarGuideBegin = 0;
        }
        // The wrapper exists only when the listener group is dirty and a listener is set. A null
        // listener leaves null, which clears the handlers of all three buttons.
        if ((dirtyFlags & 0xcL) != 0 && clickListener != null) {
            if (clickHandler == null) {
                clickHandler = new ClickDebouncer();
            }
            wrappedClickListener = clickHandler.wrap(clickListener);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.backButton.setOnClickListener(wrappedClickListener);
            this.actionButton.setOnClickListener(wrappedClickListener);
            this.moreButton.setOnClickListener(wrappedClickListener);
        }
        // Press effects and ripple backgrounds depend on no variable, so they run only on a full
        // refresh, including the first bind after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setPressEffect(this.backButton, true);
            IconBindingAdapters.setIconRippleBackground(this.backButton, 0);
            IconBindingAdapters.setIconRippleBackground(this.actionButton, 0);
            ViewUtils.setPressEffect(this.actionButton, true);
            IconBindingAdapters.setIconRippleBackground(this.moreButton, 0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.moreButton.setVisibility(moreButtonVisibility);
            BindingAdapters.setGuideBegin(this.statusBarGuideline, statusBarGuideBegin);
            BindingAdapters.setGuideBegin(this.titleBarGuideline, titleBarGuideBegin);
        }
        // Sits outside every mask, so the included panel's own pending bindings run on each pass
        // of this binding.
        executeBindingsOn(inputContainerRoot);
    }

    /**
     * Forwards clicks to the wrapped listener.
     */
    public static class ClickDebouncer implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

        public ClickDebouncer wrap(android.view.View.OnClickListener onClickListener) {
            this.delegate = onClickListener;
            // A null listener gives null, so the buttons get no handler instead of a wrapper with
            // nothing to call.
            return (onClickListener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Calls the listener from the latest wrap, so rewrapping redirects clicks on all three
            // buttons at once.
            delegate.onClick(view);
        }
    }
}
