/*
 * Binds a single chat-session row. setViewMeta and setLabel store values and set dirty bits, and
 * executeBindings turns the view meta into texts, colours and visibilities. Bit 0x1 tracks a
 * LiveData from PeriodManager.getOpened, 0x2 the view meta, 0x4 the label and 0x8 a full
 * invalidation. The binding pass registers that LiveData as local field 0, and its changes come
 * back through onFieldChange and onDataChanged, which set bit 0x1 for another pass. The dirty
 * flags are shared between all these paths, and each access is guarded by synchronized(this).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.bae.message.databinding.ItemSingleSessionBinding;
import com.netease.bae.user.i.meta.BizContactExt;
import com.netease.bae.user.i.meta.ContactInfo;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.bae.user.i.meta.VipInfo;

public class SingleSessionBinding extends ItemSingleSessionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps five ids to indices 7 to 11, so mapBindings places those views where the private
        // constructor reads them for the superclass.
        sViewsWithIds.put(ViewIds3.red_point_space, 7);
        sViewsWithIds.put(ViewIds3.nicknameContainer, 8);
        sViewsWithIds.put(ViewIds3.bestMatch, 9);
        sViewsWithIds.put(ViewIds3.show_content, 10);
        sViewsWithIds.put(ViewIds3.dear_layout, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout6;
    @NonNull
    private final android.view.View spacerView;
    private long dirtyFlags = -1L;
    public SingleSessionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 12 views, at indices 0 to 11, before delegating to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Only a BR._all notification from the observed LiveData marks bit 0x1 and returns true, which
     * data binding takes as a reason to rebind. Any other field id is ignored.
     */
    private boolean onDataChanged(androidx.lifecycle.LiveData<Boolean> instance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewMeta(@Nullable com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta viewMeta) {
        this.meta = viewMeta;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewMeta);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String label) {
        // The label is later used as the avatar's image URL, under mask 0xc.
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags atomically, so changes arriving during this pass set new
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta viewMeta = this.meta;
        java.lang.String labelValue = this.label;
        java.lang.String viewMetaExtendUserInfoNickname = null;
        java.lang.String wgUtilsDWgUtilsDViewMetaTime = null;
        java.lang.String javaLangStringValueOfViewMetaUnreadCount = null;
        java.lang.String javaLangStringValueOfDkhViewMetaIntimacy = null;
        int rootLayoutBackgroundColor = 0;
        int rightTextColor = 0;
        int timeVisibility = 0;
        int unreadCountVisibility = 0;
        int onlineVisibility = 0;
        int intimacyVisibility = 0;
        boolean viewMetaIntimacyGt2 = false;
        boolean periodNotOpened = false;

        // Mask 0xb covers a LiveData change, a view-meta change or a full invalidation. The
        // intimacy visibility depends on both the view meta and the LiveData, so any of the three
        // recomputes it.
        if ((dirtyFlags & 0xbL) != 0) {
            // Mask 0xa excludes bit 0x1, so a LiveData-only change skips every value that depends
            // on the view meta alone.
            if ((dirtyFlags & 0xaL) != 0) {
                long viewMetaTime = 0;
                ContactInfo viewMetaExtend = null;
                boolean viewMetaTop = false;
                int viewMetaUnreadCount = 0;
                // With a null viewMeta, time stays 0, top stays false and the unread count stays
                // 0. The row then hides the time and the unread badge and uses the white
                // background.
                if (viewMeta != null) {
                    // read viewMeta.time
                    viewMetaTime = viewMeta.getTime();
                    // read viewMeta.extend
                    viewMetaExtend = viewMeta.getExtend();
                    // read viewMeta.top
                    viewMetaTop = viewMeta.getTop();
                    // read viewMeta.unreadCount
                    viewMetaUnreadCount = viewMeta.getUnreadCount();
                }
                // Records the top-flag branch in the local flags: 0x200 when pinned, 0x100
                // otherwise.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (viewMetaTop) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewMeta.time == 0
                boolean viewMetaTimeEq0 = (viewMetaTime) == (0);
                // Formatting runs even when the time is 0. That text is then hidden by
                // timeVisibility.
                wgUtilsDWgUtilsDViewMetaTime = TimeFormatter2.formatRelativeDate(viewMetaTime);
                // Pinned (top) rows get the color_98A4C0_10 background and all other rows get
                // white_100, both resolved through the root layout.
                rootLayoutBackgroundColor = viewMetaTop
                        ? ViewDataBinding.getColorFromResource(rootLayout6, MessageColors.color_98A4C0_10)
                        : ViewDataBinding.getColorFromResource(rootLayout6, MessageColors.white_100);
                // read String.valueOf(viewMeta.unreadCount)
                javaLangStringValueOfViewMetaUnreadCount = String.valueOf(viewMetaUnreadCount);
                // read viewMeta.unreadCount != 0
                boolean viewMetaUnreadCountNotZero = (viewMetaUnreadCount) != (0);
                // Records the time-is-zero branch as 0x80 or 0x40, and then the unread branch as
                // 0x20 or 0x10.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (viewMetaTimeEq0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (viewMetaUnreadCountNotZero) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                UserBase viewMetaExtendUserInfo = null;
                BizContactExt viewMetaExtendBizExtInfo = null;
                // A null extend leaves both user info and business info null. The nickname is then
                // null, the contact counts as offline and not VIP, and the name is shown in g1.
                if (viewMetaExtend != null) {
                    // read viewMeta.extend.userInfo
                    viewMetaExtendUserInfo = viewMetaExtend.getUserInfo();
                    // read viewMeta.extend.bizExtInfo
                    viewMetaExtendBizExtInfo = viewMetaExtend.getBizExtInfo();
                }
                // The time hides when it is 0, and the
                // unread count shows only when it is non-zero.
                timeVisibility = viewMetaTimeEq0 ? View.GONE : View.VISIBLE;
                unreadCountVisibility = viewMetaUnreadCountNotZero ? View.VISIBLE : View.GONE;
                viewMetaExtendUserInfoNickname = viewMetaExtendUserInfo != null ? viewMetaExtendUserInfo.getNickname() : null;
                VipInfo viewMetaExtendBizExtInfoVipInfo = null;
                boolean viewMetaExtendBizExtInfoOnline = false;
                if (viewMetaExtendBizExtInfo != null) {
                    // read viewMeta.extend.bizExtInfo.vipInfo
                    viewMetaExtendBizExtInfoVipInfo = viewMetaExtendBizExtInfo.getVipInfo();
                    // read viewMeta.extend.bizExtInfo.online
                    viewMetaExtendBizExtInfoOnline = viewMetaExtendBizExtInfo.getOnline();
                }
                // Records the online branch in the local flags: 0x8000 when online, 0x4000
                // otherwise.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (viewMetaExtendBizExtInfoOnline) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                boolean viewMetaExtendBizExtInfoVipInfoIsVip = false;
                if (viewMetaExtendBizExtInfoVipInfo != null) {
                    // read viewMeta.extend.bizExtInfo.vipInfo.isVip
                    viewMetaExtendBizExtInfoVipInfoIsVip = viewMetaExtendBizExtInfoVipInfo.isVip();
                }
                // Records the VIP branch in the local flags: 0x2000 when VIP, 0x1000 otherwise.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (viewMetaExtendBizExtInfoVipInfoIsVip) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Being online drives spacerView's visibility, which is applied further down.
                onlineVisibility = viewMetaExtendBizExtInfoOnline ? View.VISIBLE : View.GONE;
                // VIP contacts show their nickname in theme_100 and all others in g1. The colour
                // is resolved through rightText.
                rightTextColor = ViewDataBinding.getColorFromResource(rightText,
                        viewMetaExtendBizExtInfoVipInfoIsVip ? MessageColors.theme_100 : MessageColors.g1);
            }
            // Intimacy is read outside the 0xa block because its threshold test must also run when
            // only the LiveData changed. For example, intimacy 3 gives true and intimacy 2 gives
            // false.
            long viewMetaIntimacy = 0;
            if (viewMeta != null) {
                // read viewMeta.intimacy
                viewMetaIntimacy = viewMeta.getIntimacy();
            }

            // read viewMeta.intimacy > 2
            viewMetaIntimacyGt2 = (viewMetaIntimacy) > (2);
            // Sets 0x20000 when intimacy is above 2. That bit gates the PeriodManager read below,
            // so the LiveData is consulted only when intimacy could be shown.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewMetaIntimacyGt2) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // The formatted intimacy text depends only on the view meta, so a LiveData-only change
            // leaves it untouched.
            if ((dirtyFlags & 0xaL) != 0) {
                javaLangStringValueOfDkhViewMetaIntimacy = IntimacyConfig.INSTANCE.formatIntimacy(viewMetaIntimacy);
            }
        }
        // Reads PeriodManager's LiveData and registers it as local field 0, so later value changes
        // reach onFieldChange. safeUnbox turns a null LiveData or a null value into false, which
        // makes periodNotOpened true.
        if ((dirtyFlags & 0x20000L) != 0) {

                LiveData<Boolean> periodManagerGetOpened = com.netease.appservice.period.PeriodManager.INSTANCE.getOpened();
                updateLiveDataRegistration(0, periodManagerGetOpened);
                periodNotOpened = !ViewDataBinding.safeUnbox(periodManagerGetOpened != null ? periodManagerGetOpened.getValue() : null);

        }
        if ((dirtyFlags & 0xbL) != 0) {

                // the intimacy text shows only when intimacy > 2 and the period is not opened
                if (!viewMetaIntimacyGt2) {
                    // Forces false for intimacy of 2 or less, whatever the LiveData holds. Worked
                    // cases: intimacy 5 with the period not opened is VISIBLE, intimacy 5 with it
                    // opened is GONE, and intimacy 1 is always GONE.
                    periodNotOpened = false;
                }

                // Records the result in the local flags: 0x800 when the intimacy text will show,
                // 0x400 otherwise.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (periodNotOpened) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                intimacyVisibility = periodNotOpened ? View.VISIBLE : View.GONE;

        }
        // Applies every value that depends only on the view meta. These were left unset when the
        // view-meta branch was skipped, so this block uses the same 0xa mask.
        if ((dirtyFlags & 0xaL) != 0) {

            // leftText's text is set here, but its visibility is set under the wider 0xb mask
            // below. A LiveData change can therefore show or hide the intimacy without rewriting
            // it.
            TextViewBindingAdapter.setText(this.leftText, javaLangStringValueOfDkhViewMetaIntimacy);
            com.netease.appcommon.ui.BindingAdapters.setBackgroundColor(this.rootLayout6, rootLayoutBackgroundColor);
            this.spacerView.setVisibility(onlineVisibility);
            TextViewBindingAdapter.setText(this.rightText, viewMetaExtendUserInfoNickname);
            this.rightText.setTextColor(rightTextColor);
            TextViewBindingAdapter.setText(this.firstText, javaLangStringValueOfViewMetaUnreadCount);
            this.firstText.setVisibility(unreadCountVisibility);
            TextViewBindingAdapter.setText(this.thirdText, wgUtilsDWgUtilsDViewMetaTime);
            this.thirdText.setVisibility(timeVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.leftText.setVisibility(intimacyVisibility);
        }
        // Mask 0xc covers a label change or a full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, labelValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x8, which every mask used in executeBindings (0xa,
                // 0xb and 0xc) includes, so the whole row rebinds.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewMeta == variableId) {
            setViewMeta((com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta) variable);
        }
        else if (BR.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the PeriodManager LiveData registered in executeBindings. Any other
        // index reports no change.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Passes 1 as the count of observable local fields, covering the LiveData, and gives the
     * superclass the views at indices 1 and 3 to 11. It keeps the root at index 0 and spacerView
     * at index 2 itself. Tags are cleared on the bound views, and invalidateAll comes last so the
     * first full pass sees every field set.
     */
    private SingleSessionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            );
        this.leftText.setTag(null);
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.spacerView = (android.view.View) bindings[2];
        this.spacerView.setTag(null);
        this.rightText.setTag(null);
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
