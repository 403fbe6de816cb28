/*
 * A data binding class for a five-view layout that shows a popup text and a gift icon from a
 * render-meta object. Bit 0x1 of mDirtyFlags marks a new renderMeta, and bit 0x2 marks a full
 * invalidate. Setters and invalidateAll set bits under the object's lock and request a rebind.
 * executeBindings later takes a snapshot of the bits, clears them, and pushes the text and icon
 * into their views. A null renderMeta binds null to both views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.BizPartyLayoutJoinMicGiftGuideBinding;

public class JoinMicGiftGuideBinding extends BizPartyLayoutJoinMicGiftGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views have ids but no bound values; they fill slots 3 and 4 of the bindings
        // array that the constructor casts.
        sViewsWithIds.put(ViewIds5.joinMicGiftGuideContentContainer, 3);
        sViewsWithIds.put(ViewIds5.joinMicGiftGuideContentContainerTriangle, 4);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public JoinMicGiftGuideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 5 views into an array whose slots match the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private JoinMicGiftGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields; this layout observes none.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
        // Clears the tags that mapBindings used to find the bound views.
        this.popupTextView.setTag(null);
        this.shakeIcon.setTag(null);
        this.joinMicGiftGuideContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: a full rebind covers any bits already pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this binding did not take the variable.
        if (BindingIds.renderMeta == variableId) {
            setRenderMeta((com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePluginRenderMeta) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setRenderMeta(@Nullable com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePluginRenderMeta RenderMeta) {
        this.renderMeta = RenderMeta;
        synchronized (this) {
            // OR keeps a pending full-invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.renderMeta);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change is never reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String renderMetaPopupText = null;
        com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePluginRenderMeta renderMeta = this.renderMeta;
        java.lang.String renderMetaGiftIcon = null;

        // 0x3 covers a new renderMeta or a full invalidate. For example, after setRenderMeta alone
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so both views rebind.
        if ((dirtyFlags & 0x3L) != 0) {



                if (renderMeta != null) {
                    // read renderMeta.giftIcon
                    renderMetaGiftIcon = renderMeta.getGiftIcon();
                    // read renderMeta.popupText
                    renderMetaPopupText = renderMeta.getPopupText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.popupTextView, renderMetaPopupText);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.shakeIcon, renderMetaGiftIcon);
        }
    }
    /* flag mapping
        flag 0 (0x1L): renderMeta
        flag 1 (0x2L): null
    flag mapping end*/
}
