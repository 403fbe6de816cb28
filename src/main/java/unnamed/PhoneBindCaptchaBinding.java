/*
 * Binds a phone login view model, four click listeners and a loading flag to a phone captcha
 * layout through Android data binding. Each setter and each observed LiveData change sets one bit
 * in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose inputs changed. During executeBindings, the view model's country,
 * login state, countdown and phone LiveData are registered as local fields 0 to 3, so
 * onFieldChange can map later changes back to bits 1, 2, 4 and 8. Bit 1024 marks a full refresh
 * and is part of every mask.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.appcommon.widget.InviteInputViewV2;
import com.netease.bae.user.databinding.PhoneLoginBinding;
import com.netease.bae.user.page.vm.PhoneLoginViewModel;
import com.netease.bae.user.page.widget.countrycode.CountryCalling;

public class PhoneBindCaptchaBinding extends PhoneLoginBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending work: 1 country, 2 login state, 4 countdown, 8 phone, 16 first listener, 32
     * view model, 64 fourth listener, 128 second listener, 256 loading, 512 third listener, 1024
     * everything. After construction, every access holds the lock on this.
     */
    private long dirtyFlags;
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    private final TextView titleView;
    
    @Override
    public void setFirstClickListener(@Nullable View.OnClickListener onClickListener) {
        this.firstClickListener = onClickListener;
        int i = DataBindingIds.firstClickListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(i);
        super.requestRebind();
    }
    
    @Override
    public void setSecondClickListener(@Nullable View.OnClickListener onClickListener) {
        this.secondClickListener = onClickListener;
        int i = DataBindingIds.secondClickListener;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(i);
        super.requestRebind();
    }
    
    @Override
    public void setThirdClickListener(@Nullable View.OnClickListener onClickListener) {
        this.thirdClickListener = onClickListener;
        int i = DataBindingIds.thirdClickListener;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(i);
        super.requestRebind();
    }
    
    @Override
    public void setFourthClickListener(@Nullable View.OnClickListener onClickListener) {
        this.fourthClickListener = onClickListener;
        int i = DataBindingIds.fourthClickListener;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(i);
        super.requestRebind();
    }
    
    @Override
    public void setUserViewModel(@Nullable PhoneLoginViewModel phoneLoginViewModel) {
        this.userViewModel = phoneLoginViewModel;
        int i = DataBindingIds.userViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(i);
        super.requestRebind();
    }
    
    @Override
    public void setLoading(@Nullable Boolean bool) {
        this.loading = bool;
        int i = DataBindingIds.loading;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(i);
        super.requestRebind();
    }
    
    static {
        includedLayouts = null;
        
        // sViewsWithIds assigns binding indices 14 to 18 to views found by id. The remaining
        // indices up to 18 are filled from the layout's binding tags during mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds4.region, 14);
        sViewsWithIds.put(ViewIds4.phoneEditContainer, 15);
        sViewsWithIds.put(ViewIds4.phoneContainer, 16);
        sViewsWithIds.put(ViewIds4.tvUnableTips, 17);
        sViewsWithIds.put(ViewIds4.disableCaptcha, 18);
    }
    
    /**
     * Returns true and marks bit 2 only for a whole-object change (_all); any other fieldId leaves
     * the flags untouched.
     */
    private boolean onCodeStateChanged(LiveData<LoginState> data, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }
    
    private boolean onCountryChanged(LiveData<CountryCalling> data, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
    
    private boolean onPhoneChanged(LiveData<String> data, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }
    
    private boolean onCountdownChanged(LiveData<Integer> data, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration in executeBindings:
        // 0 country, 1 login state, 2 countdown, 3 phone.
        switch (localFieldId) {
            case 0:
                return onCountryChanged((LiveData<CountryCalling>) object, fieldId);
            case 1:
                return onCodeStateChanged((LiveData<LoginState>) object, fieldId);
            case 2:
                return onCountdownChanged((LiveData<Integer>) object, fieldId);
            case 3:
                return onPhoneChanged((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches a generic variable id to its typed setter. It returns true only for the six
        // ids this layout declares. A value of the wrong type fails the cast with
        // ClassCastException.
        if (DataBindingIds.firstClickListener == variableId) {
            setFirstClickListener((View.OnClickListener) variable);
        } else if (DataBindingIds.userViewModel == variableId) {
            setUserViewModel((PhoneLoginViewModel) variable);
        } else if (DataBindingIds.fourthClickListener == variableId) {
            setFourthClickListener((View.OnClickListener) variable);
        } else if (DataBindingIds.secondClickListener == variableId) {
            setSecondClickListener((View.OnClickListener) variable);
        } else {
            if (DataBindingIds.loading == variableId) {
                setLoading((Boolean) variable);
                return true;
            }
            if (DataBindingIds.thirdClickListener != variableId) {
                return false;
            }
            setThirdClickListener((View.OnClickListener) variable);
        }
        return true;
    }
    
    public PhoneBindCaptchaBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 19 is the size of the bindings array, which holds indices 0 to 18.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 19, includedLayouts, sViewsWithIds));
    }
    
    private PhoneBindCaptchaBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observed local fields and matches the cases in onFieldChange. The
        // array slots are passed in the order the base constructor expects, so a slot index and
        // its view type must stay paired.
        super(dataBindingComponent, view, 4, (BaeNormalBtn) bindings[13], (Button) bindings[18], (EditText) bindings[4], (RelativeLayout) bindings[16], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[2], (TextView) bindings[14], (ConstraintLayout) bindings[7], (InviteInputViewV2) bindings[11], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[17]);
        this.dirtyFlags = -1L;
        // Clearing the tag removes the binding marker that mapBindings used to locate the view.
        this.loginButton.setTag(null);
        this.phoneInput.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootView = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[6];
        this.titleView = textView;
        textView.setTag(null);
        this.codeContainer.setTag(null);
        this.inviteContainer.setTag(null);
        this.inviteInput.setTag(null);
        this.hintText.setTag(null);
        this.agreementText.setTag(null);
        this.privacyText.setTag(null);
        this.forgotText.setTag(null);
        this.switchText.setTag(null);
        this.errorText.setTag(null);
        this.tipText.setTag(null);
        // invalidateAll replaces the -1 set above with 1024 and requests the first full bind.
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any setter, LiveData change or invalidateAll bit has not yet been
            // consumed by executeBindings.
            return this.dirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, but 1024 alone passes every mask below, so
            // all views are rebound.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long flags;
        String titleText;
        int forgotVisibility;
        boolean noCountry;
        String currentCountry;
        CountryCalling countryCalling;
        Integer countdown;
        boolean countdownFinished;
        int inviteColor;
        LoginState loginState;
        String phoneNumber;
        String fullPhoneNumber;
        boolean phoneEmpty;
        synchronized (this) {
            // Flags are read and cleared under the lock. A change that arrives while views are
            // being written therefore sets fresh bits and triggers another pass instead of being
            // lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener firstClickListener = this.firstClickListener;
        PhoneLoginViewModel viewModel = this.userViewModel;
        View.OnClickListener fourthClickListener = this.fourthClickListener;
        View.OnClickListener secondClickListener = this.secondClickListener;
        Boolean loading = this.loading;
        View.OnClickListener thirdClickListener = this.thirdClickListener;
        String resendText = null;
        // 1071 is 1024|32|8|4|2|1, meaning anything derived from the view model. Each mask below
        // combines 1024 and 32 with the bit of one LiveData; for example, 1065 adds country 1 and
        // phone 8.
        if ((1071 & flags) != 0) {
            if ((1056 & flags) != 0) {
                // login mode 0 shows the captcha tip and the forgot text
                boolean captchaMode = (viewModel != null ? viewModel.getLoginMode() : 0) == 0;
                if ((1056 & flags) != 0) {
                    long modeFlag;
                    // Bits from 2048 upward record which branch was taken. Within this method,
                    // only 32768 and 131072 are read back later.
                    if (captchaMode) {
                        flags |= 16384L;
                        modeFlag = 4194304L;
                    } else {
                        flags |= 8192L;
                        modeFlag = 2097152L;
                    }
                    flags |= modeFlag;
                }
                // A null view model counts as mode 0.
                forgotVisibility = captchaMode ? View.VISIBLE : View.GONE;
                titleText = this.titleView.getResources().getString(captchaMode ? StringResources6.account_enterCaptchaTip : StringResources6.account_phoneBindTip);
            } else {
                forgotVisibility = 0;
                titleText = null;
            }
            if ((1065 & flags) != 0) {
                // Registration points local fields 0 and 3 at the current view model's LiveData,
                // or drops them when the model is null, so a replaced model stops driving this
                // binding.
                LiveData<CountryCalling> countryData = viewModel != null ? viewModel.getCountryCalling() : null;
                LiveData<String> phoneData = viewModel != null ? viewModel.getPhoneNumber() : null;
                updateLiveDataRegistration(0, countryData);
                updateLiveDataRegistration(3, phoneData);
                countryCalling = countryData != null ? countryData.getValue() : null;
                phoneNumber = phoneData != null ? phoneData.getValue() : null;
                // Trace for a phone change alone (flags 8): mask 1065 passes, so both values are
                // read. Mask 1057 fails, so currentCountry stays null and privacyText and
                // switchText are not touched. Masks 1064 and 1065 then refresh phoneInput and
                // errorText.
                if ((1057 & flags) != 0) {
                    currentCountry = countryCalling != null ? countryCalling.getCurrentCountry() : null;
                    noCountry = countryCalling == null;
                    if ((1057 & flags) != 0) {
                        flags = noCountry ? flags | 65536L : flags | 32768L;
                    }
                } else {
                    currentCountry = null;
                    noCountry = false;
                }
                // A null CountryCalling gives code 0. With code 7 and phone "555", fullPhoneNumber
                // is "+7555".
                String countryCode = "+" + (countryCalling != null ? countryCalling.getCode() : 0);
                fullPhoneNumber = countryCode + phoneNumber;
                if ((1064 & flags) != 0) {
                    phoneEmpty = TextUtils.isEmpty(phoneNumber);
                    if ((1064 & flags) != 0) {
                        flags = phoneEmpty ? flags | 16777216L : flags | 8388608L;
                    }
                } else {
                    phoneEmpty = false;
                }
            } else {
                fullPhoneNumber = null;
                countryCalling = null;
                phoneNumber = null;
                currentCountry = null;
                phoneEmpty = false;
                noCountry = false;
            }
            if ((1058 & flags) != 0) {
                LiveData<LoginState> stateData = viewModel != null ? viewModel.getLoginStatus() : null;
                updateLiveDataRegistration(1, stateData);
                loginState = stateData != null ? stateData.getValue() : null;
                // Only CodeError selects colour k1 for inviteInput; any other state, including
                // null, selects g1.
                boolean codeError = loginState == LoginState.CodeError;
                if ((1058 & flags) != 0) {
                    flags = codeError ? flags | 4096L : flags | 2048L;
                }
                inviteColor = ViewDataBinding.getColorFromResource(this.inviteInput, codeError ? ResourceIds3.k1 : ResourceIds3.g1);
            } else {
                loginState = null;
                inviteColor = 0;
            }
            if ((1060 & flags) != 0) {
                LiveData<Integer> countdownData = viewModel != null ? viewModel.getNextStep() : null;
                updateLiveDataRegistration(2, countdownData);
                countdown = countdownData != null ? countdownData.getValue() : null;
                // safeUnbox turns a null countdown into 0, so a missing value counts as finished.
                countdownFinished = ViewDataBinding.safeUnbox(countdown) == 0;
                if ((1060 & flags) != 0) {
                    flags = countdownFinished ? flags | 262144L : flags | 131072L;
                }
            } else {
                countdown = null;
                countdownFinished = false;
            }
        } else {
            countdown = null;
            loginState = null;
            fullPhoneNumber = null;
            titleText = null;
            countryCalling = null;
            currentCountry = null;
            phoneNumber = null;
            inviteColor = 0;
            forgotVisibility = 0;
            phoneEmpty = false;
            noCountry = false;
            countdownFinished = false;
        }
        int hintVisibility;
        if ((1280 & flags) != 0) {
            // safeUnbox maps null to false, which hides hintText.
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if ((1280 & flags) != 0) {
                flags = isLoading ? flags | 1048576L : flags | 524288L;
            }
            hintVisibility = isLoading ? View.VISIBLE : View.GONE;
        } else {
            hintVisibility = 0;
        }
        // Bit 131072 is set only for a non-zero countdown, so 5 gives "5s"; at 0, tipText shows
        // the account_resend string instead.
        String countdownText = (131072 & flags) != 0 ? countdown + "s" : null;
        // show() is called only when bit 32768 recorded a non-null country; a missing country
        // leaves switchText with "".
        String show = ((32768 & flags) == 0 || countryCalling == null) ? null : countryCalling.show();
        String phoneText = (1064 & flags) != 0 ? (phoneEmpty ? "" : phoneNumber) : null;
        String countryText = (1057 & flags) != 0 ? (noCountry ? "" : show) : null;
        if ((1060 & flags) != 0) {
            resendText = countdownFinished ? this.tipText.getResources().getString(StringResources6.account_resend) : countdownText;
        }
        // Each view is written only when its mask intersects the flags, so changes to other inputs
        // leave it alone.
        if ((flags & 1152) != 0) {
            this.loginButton.setOnClickListener(secondClickListener);
        }
        if ((1064 & flags) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, phoneText);
        }
        if ((1056 & flags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.forgotText.setVisibility(forgotVisibility);
        }
        if ((flags & 1058) != 0) {
            // These adapters receive loginState, which may be null, and use it to set the code and
            // invite containers and the agreement text.
            PhoneLoginBindings.setPhoneVisible(this.codeContainer, loginState);
            PhoneLoginBindings.setSmsVisible(this.inviteContainer, loginState);
            this.inviteInput.setTextColor(inviteColor);
            PhoneLoginBindings.setPhoneLoginTitle(this.agreementText, loginState);
        }
        if ((flags & 1280) != 0) {
            this.hintText.setVisibility(hintVisibility);
        }
        if ((flags & 1040) != 0) {
            this.privacyText.setOnClickListener(firstClickListener);
            this.switchText.setOnClickListener(firstClickListener);
        }
        if ((1057 & flags) != 0) {
            TextViewBindingAdapter.setText(this.privacyText, currentCountry);
            TextViewBindingAdapter.setText(this.switchText, countryText);
        }
        // This runs only on a full refresh, because the style depends on no variable or LiveData.
        if ((1024 & flags) != 0) {
            ViewUtils.applyTextStyle(this.privacyText, 2);
        }
        if ((flags & 1536) != 0) {
            this.forgotText.setOnClickListener(thirdClickListener);
        }
        if ((flags & 1065) != 0) {
            TextViewBindingAdapter.setText(this.errorText, fullPhoneNumber);
        }
        if ((flags & 1088) != 0) {
            this.tipText.setOnClickListener(fourthClickListener);
        }
        if ((1060 & flags) != 0) {
            TextViewBindingAdapter.setText(this.tipText, resendText);
        }
    }
}
