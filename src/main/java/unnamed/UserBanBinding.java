/*
 * Binds the user banned dialog. A BannedViewModel supplies a data source whose mediator LiveData
 * holds a Resource, and that Resource's loading state switches the dialog between a progress bar
 * and its text and background views. Each setter stores a variable, sets a bit in dirtyTags and
 * requests a rebind; executeBindings snapshots and clears the bits and recomputes only the
 * affected groups. The mediator is observed in slot 0, so new values mark it dirty without a
 * setter call. The close listener is installed on the reason view through a reusable
 * DelegatingClickListener.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.user.ban.meta.UserBanInfo;
import com.netease.bae.user.databinding.UserBannedDialogBinding;
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource;
import com.netease.cloudmusic.utils.BindingUtils;

public class UserBanBinding extends UserBannedDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The bottomLine view has an id but no expressions and takes index 8.
        sViewsWithIds.put(UserIds.bottomLine, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserBanBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array; index 0 is the layout root, which is held here because
        // the parent constructor does not take it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserBanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which is used for the ban info LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tags the layout used for bound views before setRootTag ties the root
        // to this binding.
        this.dimBackground.setTag(null);
        this.reasonText.setTag(null);
        this.timeText.setTag(null);
        this.confirmText.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the bits under the lock the setters use, so a bit set from another thread is
            // seen.
            if (dirtyTags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested during binding includes 0x8, so this reapplies all groups,
            // including the fixed background and avatar.
            dirtyTags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBanInfo((MediatorLiveData<Resource<String, UserBanInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBanInfo(MediatorLiveData<Resource<String, UserBanInfo>> BanInfo, int fieldId) {
        // Only an _all change marks bit 0x1; returning true lets the base class schedule the
        // rebind.
        if (fieldId == UserBanBR._all) {
            synchronized(this) {
                    dirtyTags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; the UserBanBR.onClick id is routed to the close listener
        // setter.
        boolean variableSet = true;
        if (UserBanBR.banViewModel == variableId) {
            setBanViewModel((com.netease.bae.user.ban.vm.BannedViewModel) variable);
        }
        else if (UserBanBR.onClick == variableId) {
            setCloseClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanViewModel(@Nullable com.netease.bae.user.ban.vm.BannedViewModel BanViewModel) {
        this.banViewModel = BanViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the data source lookup and the loading-state group.
            dirtyTags |= 0x2L;
        }
        notifyPropertyChanged(UserBanBR.banViewModel);
        super.requestRebind();
    }
    @Override
    public void setCloseClickListener(@Nullable android.view.View.OnClickListener CloseClickListener) {
        this.closeClickListener = CloseClickListener;
        synchronized(this) {
            // Bit 0x4 reruns only the click wiring.
            dirtyTags |= 0x4L;
        }
        notifyPropertyChanged(UserBanBR.onClick);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyTags = 0;
        // Snapshotting and clearing the bits under the lock means updates that arrive mid-bind set
        // bits for a new pass.
        synchronized(this) {
            dirtyTags = this.dirtyTags;
            this.dirtyTags = 0;
        }
        com.netease.bae.user.ban.vm.BannedViewModel banViewModel = this.banViewModel;
        MediatorDataSource banViewModelOBanInfo = null;
        android.view.View.OnClickListener CloseClickListener = this.closeClickListener;
        LiveData banViewModelOBanInfoMediator = null;
        Resource banViewModelOBanInfoValue = null;
        boolean banViewModelOBanInfoValueIsLoading = false;
        int banViewModelOBanInfoValueIsLoadingViewVISIBLEViewINVISIBLE = 0;
        int banViewModelOBanInfoValueIsLoadingViewGONEViewVISIBLE = 0;
        DelegatingClickListener closeClickDelegate = null;

        // 0xb means LiveData change (0x1), view model (0x2) or full refresh (0x8). A null view
        // model or data source leaves the mediator null.
        if ((dirtyTags & 0xbL) != 0) {
                if (banViewModel != null) {
                    // read banViewModel.oBanInfo
                    banViewModelOBanInfo = banViewModel.getDataSource();
                }
                if (banViewModelOBanInfo != null) {
                    banViewModelOBanInfoMediator = banViewModelOBanInfo.getMediator();
                }

            // Registering on each pass moves the observer onto the current mediator; a null
            // mediator drops the previous registration, so a replaced view model stops marking
            // this binding dirty.
            updateLiveDataRegistration(0, banViewModelOBanInfoMediator);

            if (banViewModelOBanInfoMediator != null) {
                // read banViewModel.oBanInfo.value
                banViewModelOBanInfoValue = (Resource) banViewModelOBanInfoMediator.getValue();
            }

            // A null value reads as not loading, so the dialog shows its content and hides the
            // progress bar.
            if (banViewModelOBanInfoValue != null) {
                // read banViewModel.oBanInfo.value.isLoading
                banViewModelOBanInfoValueIsLoading = banViewModelOBanInfoValue.isLoading();
            }
            // These bits only record branch outcomes, in the local copy.
            if((dirtyTags & 0xbL) != 0) {
                if(banViewModelOBanInfoValueIsLoading) {
                        dirtyTags |= 0x20L;
                        dirtyTags |= 0x80L;
                }
                else {
                        dirtyTags |= 0x10L;
                        dirtyTags |= 0x40L;
                }
            }

                // read banViewModel.oBanInfo.value.isLoading ? View.INVISIBLE : View.VISIBLE
                banViewModelOBanInfoValueIsLoadingViewVISIBLEViewINVISIBLE = (banViewModelOBanInfoValueIsLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                // read banViewModel.oBanInfo.value.isLoading ? View.VISIBLE : View.GONE
                banViewModelOBanInfoValueIsLoadingViewGONEViewVISIBLE = (banViewModelOBanInfoValueIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0xc means close listener (0x4) or full refresh.
        long closeDirty = dirtyTags & 0xcL;
        if (closeDirty != 0 && CloseClickListener != null) {
            DelegatingClickListener listener = this.delegatingClickListener;
            if (listener == null) {
                listener = new DelegatingClickListener();
                this.delegatingClickListener = listener;
            }
            // A null listener leaves closeClickDelegate null, which clears the reason view's
            // listener below.
            closeClickDelegate = listener.setDelegate(CloseClickListener);
        }
        if ((dirtyTags & 0xbL) != 0) {
                // read banViewModel.oBanInfo.value.isLoading ? View.INVISIBLE : View.VISIBLE
                this.dimBackground.setVisibility(banViewModelOBanInfoValueIsLoadingViewVISIBLEViewINVISIBLE);
                this.timeText.setVisibility(banViewModelOBanInfoValueIsLoadingViewVISIBLEViewINVISIBLE);
                this.confirmText.setVisibility(banViewModelOBanInfoValueIsLoadingViewVISIBLEViewINVISIBLE);
                // read banViewModel.oBanInfo.value.isLoading ? View.VISIBLE : View.GONE
                this.progressBar.setVisibility(banViewModelOBanInfoValueIsLoadingViewGONEViewVISIBLE);
                // read banViewModel.oBanInfo.value.isLoading ? View.INVISIBLE : View.VISIBLE
                this.durationText.setVisibility(banViewModelOBanInfoValueIsLoadingViewVISIBLEViewINVISIBLE);
        }
        // Only a full refresh sets these, since they read no variable: the dim background in color
        // b_10 with 8.0F, a ripple on the reason view, and a fixed avatar image.
        if ((dirtyTags & 0x8L) != 0) {
                BindingUtils.setCommonBackground(this.dimBackground,
                        ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.dimBackground, UserColors.b_10)),
                        8.0F);
                BindingAdapters.setRippleBackground(this.reasonText, -1.0F);
                BindingAdapters.setSrc(this.avatarView, "https://cdn.example/obj/backgroundbannedheader.png");
        }
        if (closeDirty != 0) {
                // The close listener goes on the reason view; the wrapper instance stays fixed
                // across rebinds and only its delegate changes.
                this.reasonText.setOnClickListener(closeClickDelegate);
        }
    }
    /**
     * Wraps a replaceable close listener, so the installed listener object survives rebinds.
     */
    public static class DelegatingClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener delegate;
        public DelegatingClickListener setDelegate(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            // A null delegate yields null, so no empty wrapper gets installed.
            return delegate != null ? this : null;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.delegate.onClick(arg0);

        }
    }
    /**
     * Bits: 0x1 is ban info, 0x2 the view model, 0x4 the close listener and 0x8 a full refresh.
     * The field initializer runs before the constructor body, so -1 holds only until invalidateAll
     * sets 0x8.
     */
    private long dirtyTags = -1;
    /**
     * Created on the first non-null close listener and reused after that.
     */
    private UserBanBinding.DelegatingClickListener delegatingClickListener;
}
