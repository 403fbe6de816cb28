/*
 * Data binding for a phone-binding dialog layout with no bound variables. The constructor maps 18
 * views, passes 15 of them to the parent and keeps the root, content container and logo as its own
 * fields. invalidateAll sets the only dirty bit, 0x1. executeBindings then paints rounded ShapeDsl
 * backgrounds onto the buttons, input fields and content container, with colors resolved from
 * resources, and sets the logo's view state. Nothing else sets a bit, so the styling is applied
 * once per invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.databinding.InviteBindPhoneDialogBinding;

public class InviteBindPhoneBinding extends InviteBindPhoneDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views listed here are found by id and go to slots 8 to 17; slots 0 to 7 are filled
        // from binding tags.
        sViewsWithIds.put(ViewIds4.inviteBindPhoneTopContainer, 8);
        sViewsWithIds.put(ViewIds4.inviteBindPhoneTitle, 9);
        sViewsWithIds.put(ViewIds4.inviteBindPhoneSubTitle, 10);
        sViewsWithIds.put(ViewIds4.inviteBindPhoneCountryTitle, 11);
        sViewsWithIds.put(ViewIds4.inviteBindPhonePhoneNumTitle, 12);
        sViewsWithIds.put(ViewIds4.inviteBindPhoneCountryCode, 13);
        sViewsWithIds.put(ViewIds4.inviteBindPhonePhoneNum, 14);
        sViewsWithIds.put(ViewIds4.inviteBindPhoneCountDown, 15);
        sViewsWithIds.put(ViewIds4.inviteBindPhoneVerificationCodeTitle, 16);
        sViewsWithIds.put(ViewIds4.progress, 17);
    }

    public InviteBindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, slots 0 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private InviteBindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. Slots 0, 1 and 3 are
        // left out here and kept below as private fields.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.EditText) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        );
        // Once mapping is done, the binding tags on the tagged views are cleared.
        this.inviteBindPhoneCountryText.setTag(null);
        this.inviteBindPhoneGiveUp.setTag(null);
        this.phoneRow.setTag(null);
        this.inviteBindPhoneBind.setTag(null);
        this.codeInput.setTag(null);
        // The root, content container and logo are held only in this class's private fields, not
        // passed to the parent.
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.contentContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.logoImage = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.logoImage.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the first bind, which applies every background.
        invalidateAll();
    }

    /**
     * The all-ones start value is replaced by 0x1 in the constructor's invalidateAll call.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView logoImage;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x1, the only bit this class tests, guarantees the styling block runs on
            // the next bind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a later invalidateAll sets a fresh
        // bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every styling step sits under this one bit, so they always run together.
        if ((dirtyFlags & 0x1L) != 0) {

                androidx.appcompat.widget.AppCompatTextView javaLangObjectNullBindButton = this.inviteBindPhoneBind;
                // Bind button: a solid fill of color_FE5F73 with a 24 corner radius, passed to
                // setCommonBackground with a null final argument.
                int dialogBannerColor = ColorIds.color_FE5F73;
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(javaLangObjectNullBindButton,
                            ShapeDsl.solidColor(
                                ViewDataBinding.getColorFromResource(this.inviteBindPhoneBind, dialogBannerColor)
                            ).withCorner(ShapeDsl.cornerRadius(24.0f))
                , null);

                // Country code field: a solid color_EAEDF4 fill with a 10 corner radius.
                androidx.appcompat.widget.AppCompatTextView javaLangObjectNullCountryText = this.inviteBindPhoneCountryText;
                // This color is reused below for the phone row and the code input, so all three
                // fields share the same fill and 10 radius.
                int color_EAEDF4 = ColorIds.color_EAEDF4;
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(javaLangObjectNullCountryText,
                            ShapeDsl.solidColor(
                                ViewDataBinding.getColorFromResource(this.inviteBindPhoneCountryText, color_EAEDF4)
                            ).withCorner(ShapeDsl.cornerRadius(10.0f))
                , null);

                // Give-up button: the same color resource as the bind button, but drawn as a 1.0
                // stroke only, with a 24 corner radius, so it shows as an outline rather than a
                // filled button.
                androidx.appcompat.widget.AppCompatTextView javaLangObjectNullGiveUpButton = this.inviteBindPhoneGiveUp;
                int bottomSheetDialogConfirmBtnNeonColor = ColorIds.color_FE5F73;
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(javaLangObjectNullGiveUpButton,
                            ShapeDsl.stroke(ViewDataBinding.getColorFromResource(this.inviteBindPhoneGiveUp, bottomSheetDialogConfirmBtnNeonColor), 1.0f).withCorner(ShapeDsl.cornerRadius(24.0f))
                , null);

                android.widget.LinearLayout javaLangObjectNullPhoneRow = this.phoneRow;
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(javaLangObjectNullPhoneRow,
                            ShapeDsl.solidColor(
                                ViewDataBinding.getColorFromResource(this.phoneRow, color_EAEDF4)
                            ).withCorner(ShapeDsl.cornerRadius(10.0f))
                , null);

                android.widget.EditText javaLangObjectNullCodeInput = this.codeInput;
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(javaLangObjectNullCodeInput,
                            ShapeDsl.solidColor(
                                ViewDataBinding.getColorFromResource(this.codeInput, color_EAEDF4)
                            ).withCorner(ShapeDsl.cornerRadius(10.0f))
                , null);

                // Content container: a white_100 fill with a 12 corner radius.
                androidx.constraintlayout.widget.ConstraintLayout javaLangObjectNullContentContainer = this.contentContainer;
                int white_100 = ColorIds.white_100;
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(javaLangObjectNullContentContainer,
                            ShapeDsl.solidColor(
                                ViewDataBinding.getColorFromResource(this.contentContainer, white_100)
                            ).withCorner(ShapeDsl.cornerRadius(12.0f))
                , null);

                // The logo's state is set after the backgrounds, inside the same dirty-bit block.
                ViewUtils.setViewState(this.logoImage, true);
        }
    }
}
