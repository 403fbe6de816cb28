/*
 * Binds the home filter dialog layout. mapBindings gathers 34 views, and the superclass receives
 * slots 1 to 33. Four setters record clickListener, filterConfig, selectedFlag and keyword, and
 * each one sets its own dirty bit, notifies observers and requests a rebind. executeBindings then
 * takes a copy of the dirty word, clears it under the lock, and updates only the views whose own
 * bit or the full-pass bit 0x10 is set. Language buttons are picked by matching keyword against a
 * table of codes whose order pairs each code with a button id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.home.impl.databinding.FilterDialogBinding;
import com.netease.bae.home.impl.meta.FilterConfig;

/**
 * Binding for the home filter dialog. The click listener goes to the close and confirm buttons,
 * the config checks the gender, and the recommend-language group shows only when selectedFlag is
 * set, with the button of keyword checked.
 */
public class BizHomeFilterDialogBinding extends FilterDialogBinding {
    /**
     * There are no included layouts, so mapBindings receives null here and only the id table
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; every other view is found by its id.
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot index that the private constructor casts. Changing a slot
        // number here means changing the matching cast and its place in the super call.
        sViewsWithIds.put(R.id.home_filter_close, 1);
        sViewsWithIds.put(R.id.home_filter_confirm, 2);
        sViewsWithIds.put(R.id.home_filter_divider, 3);
        sViewsWithIds.put(R.id.home_filter_gender_group, 4);
        sViewsWithIds.put(R.id.home_filter_gender_all, 5);
        sViewsWithIds.put(R.id.home_filter_gender_male, 6);
        sViewsWithIds.put(R.id.home_filter_gender_title, 7);
        sViewsWithIds.put(R.id.home_filter_age_group, 8);
        sViewsWithIds.put(R.id.home_filter_age_all, 9);
        sViewsWithIds.put(R.id.home_filter_age_under20, 10);
        sViewsWithIds.put(R.id.home_filter_age_20s, 11);
        sViewsWithIds.put(R.id.home_filter_age_30s, 12);
        sViewsWithIds.put(R.id.home_filter_age_over30, 13);
        sViewsWithIds.put(R.id.home_filter_age_title, 14);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_group, 15);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_english, 16);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_chinese, 17);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_zhtw, 18);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_fil, 19);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_bahasa, 20);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_ms, 21);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_vi, 22);
        sViewsWithIds.put(R.id.home_filter_rcmd_language_title, 23);
        sViewsWithIds.put(R.id.home_filter_height_all, 24);
        sViewsWithIds.put(R.id.home_filter_height_one, 25);
        sViewsWithIds.put(R.id.home_filter_height_two, 26);
        sViewsWithIds.put(R.id.home_filter_height_three, 27);
        sViewsWithIds.put(R.id.home_filter_height_title, 28);
        sViewsWithIds.put(R.id.home_filter_reset, 29);
        sViewsWithIds.put(R.id.home_filter_tag_scroll, 30);
        sViewsWithIds.put(R.id.home_filter_online_switch, 31);
        sViewsWithIds.put(R.id.home_filter_online_title, 32);
        sViewsWithIds.put(R.id.home_filter_vip_container, 33);
    }

    /**
     * The language codes the recommend-language buttons stand for, as getLanguageCode of the dialog
     * reads them back.
     */
    private static final String[] LANGUAGE_CODES = {
            "en-US", "zh-CN", "zh-TW", "fil-PH", "in-ID", "ms-MY", "vi-VN", "th-TH"};
    /**
     * This is in the same order as LANGUAGE_CODES: entry i of one pairs with entry i of the other,
     * so en-US goes with the english button and th-TH with the th button. The loop indexes both
     * arrays up to LANGUAGE_CODES.length, so this array must be at least as long.
     */
    private static final int[] LANGUAGE_BUTTONS = {
            R.id.home_filter_rcmd_language_english, R.id.home_filter_rcmd_language_chinese,
            R.id.home_filter_rcmd_language_zhtw, R.id.home_filter_rcmd_language_fil,
            R.id.home_filter_rcmd_language_bahasa, R.id.home_filter_rcmd_language_ms,
            R.id.home_filter_rcmd_language_vi, R.id.home_filter_rcmd_language_th};

    /**
     * The root LinearLayout from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bits: 0x1 clickListener, 0x2 filterConfig, 0x4 selectedFlag, 0x8 keyword, 0x10 full pass.
     */
    private long mDirtyFlags = -1;

    public BizHomeFilterDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one more than the highest slot, 33, in sViewsWithIds, because slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private BizHomeFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (BaeNormalBtn) bindings[2]
            , (View) bindings[3]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (TextView) bindings[7]
            , (RadioGroup) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[13]
            , (TextView) bindings[14]
            , (RadioGroup) bindings[15]
            , (RadioButton) bindings[16]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[18]
            , (RadioButton) bindings[19]
            , (RadioButton) bindings[20]
            , (RadioButton) bindings[21]
            , (RadioButton) bindings[22]
            , (TextView) bindings[23]
            , (RadioButton) bindings[24]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[26]
            , (RadioButton) bindings[27]
            , (TextView) bindings[28]
            , (ImageView) bindings[29]
            , (HorizontalScrollView) bindings[30]
            , (SwitchCompat) bindings[31]
            , (TextView) bindings[32]
            , (ConstraintLayout) bindings[33]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-pass bit, so the first pass applies all four variables even
        // while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than or-ing replaces the initial -1 with just 0x10, and every check
            // in executeBindings includes 0x10 in its mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id goes to its typed setter, and an id of another layout returns false. A
        // value of the wrong type for a known id throws in the cast.
        boolean variableSet = true;
        if (HomeBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (HomeBR.filterConfig == variableId) {
            setFilterConfig((FilterConfig) variable);
        } else if (HomeBR.selectedFlag == variableId) {
            setSelectedFlag((Boolean) variable);
        } else if (HomeBR.keyword == variableId) {
            setKeyword((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding, as an Observable, that the
        // variable changed. requestRebind then schedules executeBindings instead of running it at
        // once.
        notifyPropertyChanged(HomeBR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setFilterConfig(@Nullable FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(HomeBR.filterConfig);
        super.requestRebind();
    }

    @Override
    public void setSelectedFlag(@Nullable Boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(HomeBR.selectedFlag);
        super.requestRebind();
    }

    @Override
    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(HomeBR.keyword);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the word in one locked block means a setter called during the
            // pass sets a new bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x11 is the clickListener bit or the full-pass bit. Both buttons get the same listener,
        // and a null listener removes it from both.
        if ((dirtyFlags & 0x11L) != 0) {
            this.backIcon.setOnClickListener(clickListener);
            this.confirmButton.setOnClickListener(clickListener);
        }
        // A config checks male for gender 1 and "all" otherwise; no config leaves the group as is.
        if ((dirtyFlags & 0x12L) != 0 && filterConfig != null) {
            // For example, gender 1 checks genderMale, while 0, 2 or any other value checks
            // genderAll.
            this.genderGroup.check(filterConfig.getGender() == 1 ? this.genderMale.getId() : this.genderAll.getId());
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides both views with
            // GONE, and they take no space.
            int visibility = safeUnbox(selectedFlag) ? View.VISIBLE : View.GONE;
            this.cityTitle.setVisibility(visibility);
            this.cityGroup.setVisibility(visibility);
        }
        // A null keyword leaves the current check in place, while a non-null one is compared with
        // every code.
        if ((dirtyFlags & 0x18L) != 0 && keyword != null) {
            for (int i = 0; i < LANGUAGE_CODES.length; i++) {
                // For example, keyword "zh-TW" matches index 2 and checks the third button id. A
                // keyword that matches no code, or differs only in case, checks nothing. The codes
                // are all different, so at most one check happens per pass.
                if (LANGUAGE_CODES[i].equals(keyword)) {
                    this.cityGroup.check(LANGUAGE_BUTTONS[i]);
                }
            }
        }
    }
}
