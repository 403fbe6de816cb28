/*
 * Binds a warning dialog to a VChatViewModel and a click listener, observing the model's PornInfo
 * LiveData. When the info's hitId equals the session user id, the confirm button is shown and the
 * "for me" string is used; otherwise the button is hidden and the "for other" string is used. Bits
 * 0x1 (LiveData value), 0x2 (view model), 0x4 (listener) and 0x8 (full rebind) are set by setters
 * and LiveData callbacks, and executeBindings writes only the views whose bits are set. The
 * rounded root and title backgrounds depend on no variable and are applied only on a full rebind.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.PornTipsDialogBinding;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class PornWarningBinding extends PornTipsDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the two id-only views to slots 4 and 5, which the constructor casts to ImageView
        // and View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds3.iconWarning, 4);
        sViewsWithIds.put(ViewIds3.space, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PornWarningBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the bound views at 1 to 3, and the two id-mapped views at 4
        // and 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PornWarningBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here the PornInfo LiveData registered at
        // index 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.netease.appcommon.widget.BaeNormalBtn) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.confirmButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // The first pass then runs with bit 0x8, so every block, backgrounds included, is applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches masks 0xb, 0xc and 0x8 alike, so a full rebind recomputes the
                // warning text, reattaches the listener and sets the backgrounds.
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
        // Ids other than BR.viewModel and BR.clickListener leave variableSet false so the caller
        // can tell the value was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.netease.bae.message.impl.vchat.vm.VChatViewModel) variable);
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
    public void setViewModel(@Nullable com.netease.bae.message.impl.vchat.vm.VChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0xb but not 0xc, so a new view model re-reads PornInfo and
            // the text without touching the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 falls only inside mask 0xc (0x4 & 0xb is 0), so a new listener reattaches
            // the click handler without re-reading PornInfo.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...); any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onPornInfoChanged((androidx.lifecycle.MutableLiveData<com.netease.bae.message.impl.vchat.meta.PornInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onPornInfoChanged(androidx.lifecycle.MutableLiveData<com.netease.bae.message.impl.vchat.meta.PornInfo> PornInfo, int fieldId) {
        // Only a BR._all change marks bit 0x1; returning true lets the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // a later pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.message.impl.vchat.vm.VChatViewModel viewModel = this.viewModel;
        java.lang.String sessionUserId = null;
        int confirmBtnAndroidViewViewVISIBLEConfirmBtnAndroidViewViewGONE = 0;
        boolean viewModelPornInfoGetValueHitIdEqualsSessionInstanceGetUserId = false;
        com.netease.bae.message.impl.vchat.meta.PornInfo viewModelPornInfo = null;
        java.lang.String viewModelPornInfoGetValueHitId = null;
        java.lang.String warningMsgViewAndroidStringVchat_pornWarnForOtherWarningMsgViewAndroidStringVchat_pornWarnForMe = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        androidx.lifecycle.MutableLiveData<com.netease.bae.message.impl.vchat.meta.PornInfo> viewModelPornInfo1 = null;

        // 0xb covers bits 0x1, 0x2 and 0x8: a new LiveData value, a new view model or a full
        // rebind.
        if ((dirtyFlags & 0xbL) != 0) {


                // read com.netease.bae.user.i.Session.instance.getUserId()
                sessionUserId = com.netease.bae.user.i.Session.INSTANCE.getUserId();
                if (viewModel != null) {
                    // read com.netease.bae.message.impl.vchat.meta.PornInfo
                    viewModelPornInfo1 = viewModel.getPornInfo();
                }
                // Registers the current LiveData at index 0 on every pass; when the view model is
                // missing the argument is null and the earlier registration is dropped.
                updateLiveDataRegistration(0, viewModelPornInfo1);


                if (viewModelPornInfo1 != null) {
                    // read com.netease.bae.message.impl.vchat.meta.PornInfo.getValue()
                    viewModelPornInfo = viewModelPornInfo1.getValue();
                }


                // Each link in the chain is null-checked: a missing view model, LiveData, value or
                // hitId leaves the match flag false, giving a hidden button and the "for other"
                // text.
                if (viewModelPornInfo != null) {
                    // read com.netease.bae.message.impl.vchat.meta.PornInfo.getValue().hitId
                    viewModelPornInfoGetValueHitId = viewModelPornInfo.getHitId();
                }


                // equals is called on hitId, so a null session user id simply compares false; for
                // example, hitId "42" with user id "42" gives true, a visible button and the "for
                // me" text.
                if (viewModelPornInfoGetValueHitId != null) {
                    // read com.netease.bae.message.impl.vchat.meta.PornInfo.getValue().hitId.equals(com.netease.bae.user.i.Session.instance.getUserId())
                    viewModelPornInfoGetValueHitIdEqualsSessionInstanceGetUserId = viewModelPornInfoGetValueHitId.equals(sessionUserId);
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelPornInfoGetValueHitIdEqualsSessionInstanceGetUserId) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelPornInfoGetValueHitIdEqualsSessionInstanceGetUserId) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read com.netease.bae.message.impl.vchat.meta.PornInfo.getValue().hitId.equals(com.netease.bae.user.i.Session.instance.getUserId()) ? View.VISIBLE : View.GONE
            if (viewModelPornInfoGetValueHitIdEqualsSessionInstanceGetUserId)
                confirmBtnAndroidViewViewVISIBLEConfirmBtnAndroidViewViewGONE = android.view.View.VISIBLE;
            else
                confirmBtnAndroidViewViewVISIBLEConfirmBtnAndroidViewViewGONE = android.view.View.GONE;
            // read com.netease.bae.message.impl.vchat.meta.PornInfo.getValue().hitId.equals(com.netease.bae.user.i.Session.instance.getUserId()) ? @string/vchat_pornWarnForMe : @string/vchat_pornWarnForOther
            if (viewModelPornInfoGetValueHitIdEqualsSessionInstanceGetUserId)
                warningMsgViewAndroidStringVchat_pornWarnForOtherWarningMsgViewAndroidStringVchat_pornWarnForMe = messageView.getResources().getString(StringIds.vchat_pornWarnForMe);
            else
                warningMsgViewAndroidStringVchat_pornWarnForOtherWarningMsgViewAndroidStringVchat_pornWarnForMe = messageView.getResources().getString(StringIds.vchat_pornWarnForOther);
        }
        // Views are written only after all values are computed, under the same 0xb mask.
        if ((dirtyFlags & 0xbL) != 0) {
            this.confirmButton.setVisibility(confirmBtnAndroidViewViewVISIBLEConfirmBtnAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, warningMsgViewAndroidStringVchat_pornWarnForOtherWarningMsgViewAndroidStringVchat_pornWarnForMe);
        }
        // 0xc covers a new listener (0x4) or a full rebind (0x8); a view model change alone does
        // not reattach it.
        if ((dirtyFlags & 0xcL) != 0) {
            // The listener, possibly null, is handed to ViewKtxKt.debounceClickListener for the
            // confirm button.
            ViewKtxKt.debounceClickListener(this.confirmButton, clickListener);
        }
        // Runs only on a full rebind: the root gets a white background with radius 12 and the
        // title a color_f4f4f4 background with radius 6.
        if ((dirtyFlags & 0x8L) != 0) {
            // read Drawable(CornerRadius=12, SolidColor=@color/white)
            BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.rootLayout, ColorIds.white)), 12.0F);
            // read Drawable(CornerRadius=6, SolidColor=@color/color_f4f4f4)
            BindingUtils.setCommonBackground(this.titleView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.titleView, ColorIds.color_f4f4f4)), 6.0F);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): com.netease.bae.message.impl.vchat.meta.PornInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): com.netease.bae.message.impl.vchat.meta.PornInfo.getValue().hitId.equals(com.netease.bae.user.i.Session.instance.getUserId())?1:-1
        flag 5 (0x20L): com.netease.bae.message.impl.vchat.meta.PornInfo.getValue().hitId.equals(com.netease.bae.user.i.Session.instance.getUserId())?1:-1
        flag 6 (0x40L): com.netease.bae.message.impl.vchat.meta.PornInfo.getValue().hitId.equals(com.netease.bae.user.i.Session.instance.getUserId()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): com.netease.bae.message.impl.vchat.meta.PornInfo.getValue().hitId.equals(com.netease.bae.user.i.Session.instance.getUserId()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
