/*
 * Binds one chat session row from a SingleSessionViewMeta and a click listener. The bound values
 * are time text, unread count, intimacy label, row background, subtitle colour, an operating icon,
 * a match badge and two marker views. Two fields are observed: slot 0 is the view meta's
 * showRcmdMatchIcon ObservableBoolean, and slot 1 is the PeriodManager opened LiveData. Setters
 * and field callbacks OR bits into mDirtyFlags: 0x1 match icon, 0x2 period, 0x4 view meta, 0x8
 * listener, 0x10 full pass. executeBindings copies and clears these bits, then recomputes and
 * applies only the groups whose masks are hit. Higher bits are set only on the local copy, as
 * branch markers that later steps test.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appservice.period.PeriodManager;
import com.netease.bae.message.databinding.SingleSessionItemBinding;
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta;
import com.netease.bae.user.i.meta.BizContactExt;
import com.netease.bae.user.i.meta.ContactInfo;
import com.netease.bae.user.i.meta.VipInfo;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class SessionItemBinding extends SingleSessionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_icon, 8);
        sViewsWithIds.put(R.id.red_point_space, 9);
        sViewsWithIds.put(R.id.nicknameContainer, 10);
        sViewsWithIds.put(R.id.space, 11);
        sViewsWithIds.put(R.id.layoutTagPrivacyRoom, 12);
        sViewsWithIds.put(R.id.fromMatch, 13);
        sViewsWithIds.put(R.id.bestMatch, 14);
        sViewsWithIds.put(R.id.show_content, 15);
        sViewsWithIds.put(R.id.barrier, 16);
    }
    // views
    @NonNull
    private final View markerView;
    // listeners
    private DebouncedClickListener debouncedListener;

    private long mDirtyFlags = -1L;

    public SessionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SessionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observed local fields and the views in the slot order the superclass expects;
        // each cast must match the view type at that index.
        super(bindingComponent, root, 2
            , (Barrier) bindings[16]
            , (AppCompatTextView) bindings[14]
            , (AppCompatImageView) bindings[13]
            , (TextView) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[12])
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[10]
            , (CommonSimpleDraweeView) bindings[1]
            , (CommonSimpleDraweeView) bindings[7]
            , (Space) bindings[9]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[15]
            , (Space) bindings[11]
            , (TextView) bindings[5]
            , (AvatarImage) bindings[8]
            );
        this.timeView.setTag(null);
        // Links the stub to this binding so that, once inflated, its own binding can be run from
        // the end of executeBindings.
        this.extraStub.setContainingBinding(this);
        // Slot 2 is kept in this class as markerView and is driven by the online, onPos and isAi
        // logic below.
        this.markerView = (View) bindings[2];
        this.markerView.setTag(null);
        this.subtitleView.setTag(null);
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.countView.setTag(null);
        this.bottomLayout.setTag(null);
        this.moreView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used below (0x14, 0x15, 0x17, 0x18), so a full pass
                // recomputes and writes every view.
                mDirtyFlags = 0x10L;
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
        // Routes a variable id to its setter; an unknown id changes nothing and returns false.
        if (MessageBR.viewMeta == variableId) {
            setViewMeta((SingleSessionViewMeta) variable);
        }
        else if (MessageBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewMeta(@Nullable SingleSessionViewMeta ViewMeta) {
        this.viewMeta = ViewMeta;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBR.viewMeta);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewMetaShowRcmdMatchIcon((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewMetaShowRcmdMatchIconPeriodManagerOpened((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewMetaShowRcmdMatchIcon(ObservableBoolean ViewMetaShowRcmdMatchIcon, int fieldId) {
        // Only the _all field id marks the match-icon flag dirty.
        if (fieldId == MessageBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewMetaShowRcmdMatchIconPeriodManagerOpened(LiveData<Boolean> ViewMetaShowRcmdMatchIconPeriodManagerOpened, int fieldId) {
        // Only the _all field id marks the period state dirty.
        if (fieldId == MessageBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so changes made during the pass trigger a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleSessionViewMeta viewMeta = this.viewMeta;
        View.OnClickListener clickListener = this.clickListener;
        int sessionNameBackgroundColor = 0;
        String viewMetaUnreadCountStringValueOf = null;
        BizContactExt bizExtInfo = null;
        boolean bizExtInfoOnline = false;
        int operatingLayoutVisibility = 0;
        int moreStubTextColor = 0;
        String operatingLayoutImageUrl = null;
        boolean viewMetaIntimacyGreaterThanTwo = false;
        String integerToStringViewMetaIntimacy = null;
        String timeFormatterFormatRelativeDateViewMetaTime = null;
        int sessionDescriptionVisibility = 0;
        String bizExtInfoRcmdMatchIcon = null;
        int sessionAvatarVisibility = 0;
        ObservableBoolean viewMetaShowRcmdMatchIcon = null;
        int sessionRedPointVisibility = 0;
        boolean viewMetaShowRcmdMatchIconGet = false;

        // 0x17 covers every source except the click listener.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x14 means the view meta was replaced or a full pass is due. Only then are its
            // fields read; the views these locals feed are written only under the same mask.
            if ((dirtyFlags & 0x14L) != 0) {
                long viewMetaTime = 0;
                ContactInfo viewMetaExtend = null;
                boolean viewMetaTop = false;
                int viewMetaUnreadCount = 0;

                // A null view meta leaves time 0, top false and count 0. That hides moreView and
                // countView, and gives the white background.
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
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= viewMetaTop ? 0x40000L : 0x20000L;
                }
                boolean viewMetaTimeZero = viewMetaTime == 0;
                timeFormatterFormatRelativeDateViewMetaTime = TimeFormatter2.formatRelativeDate(viewMetaTime);
                // Pinned sessions get the color_98A4C0_10 background; all others get white_100.
                sessionNameBackgroundColor = ViewDataBinding.getColorFromResource(this.bottomLayout, viewMetaTop ? R.color.color_98A4C0_10 : R.color.white_100);
                viewMetaUnreadCountStringValueOf = String.valueOf(viewMetaUnreadCount);
                boolean viewMetaUnreadCountInt0 = viewMetaUnreadCount != 0;
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= viewMetaTimeZero ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= viewMetaUnreadCountInt0 ? 0x4000L : 0x2000L;
                }
                if (viewMetaExtend != null) {
                    // read viewMeta.extend.bizExtInfo
                    bizExtInfo = viewMetaExtend.getBizExtInfo();
                }
                // A time of 0 hides the relative-date text; any other time shows it.
                sessionRedPointVisibility = viewMetaTimeZero ? View.GONE : View.VISIBLE;
                // Example: unread 3 sets "3" and shows countView; unread 0 still sets "0" but
                // hides the view.
                sessionDescriptionVisibility = viewMetaUnreadCountInt0 ? View.VISIBLE : View.GONE;

                VipInfo bizExtInfoVipInfo = null;
                boolean bizExtInfoOnPos = false;
                if (bizExtInfo != null) {
                    // read viewMeta.extend.bizExtInfo.vipInfo
                    bizExtInfoVipInfo = bizExtInfo.getVipInfo();
                    // read viewMeta.extend.bizExtInfo.rcmdMatchIcon
                    bizExtInfoRcmdMatchIcon = bizExtInfo.getRcmdMatchIcon();
                    // read viewMeta.extend.bizExtInfo.online
                    bizExtInfoOnline = bizExtInfo.getOnline();
                    // read viewMeta.extend.bizExtInfo.onPos
                    bizExtInfoOnPos = bizExtInfo.isOnPos();
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= bizExtInfoOnline ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= bizExtInfoOnPos ? 0x40000000L : 0x20000000L;
                }
                boolean bizExtInfoVipInfoVip = false;
                if (bizExtInfoVipInfo != null) {
                    // read viewMeta.extend.bizExtInfo.vipInfo.isVip()
                    bizExtInfoVipInfoVip = bizExtInfoVipInfo.isVip();
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= bizExtInfoVipInfoVip ? 0x100000L : 0x80000L;
                }
                // onPos alone decides whether avatarView is shown and which image source it gets.
                operatingLayoutVisibility = bizExtInfoOnPos ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= bizExtInfoOnPos ? 0x1000000L : 0x800000L;
                }
                // A VIP contact tints the subtitle with theme_100; otherwise, including when vip
                // info is missing, it uses g1.
                moreStubTextColor = ViewDataBinding.getColorFromResource(this.subtitleView, bizExtInfoVipInfoVip ? R.color.theme_100 : R.color.g1);
                operatingLayoutImageUrl = bizExtInfoOnPos ? "https://cdn.example/images/volume.webp" : "";
            }

            // 0x15 adds the match-icon bit, so toggling the ObservableBoolean updates the badge
            // without re-reading the rest of the view meta.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewMeta != null) {
                    // read viewMeta.showRcmdMatchIcon
                    viewMetaShowRcmdMatchIcon = viewMeta.getShowRcmdMatchIcon();
                }
                // Re-points slot 0 at the current view meta's observable, so later toggles come
                // back through onFieldChange case 0.
                updateRegistration(0, viewMetaShowRcmdMatchIcon);
                if (viewMetaShowRcmdMatchIcon != null) {
                    // read viewMeta.showRcmdMatchIcon.get()
                    viewMetaShowRcmdMatchIconGet = viewMetaShowRcmdMatchIcon.get();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    dirtyFlags |= viewMetaShowRcmdMatchIconGet ? 0x40L : 0x20L;
                }
                sessionAvatarVisibility = viewMetaShowRcmdMatchIconGet ? View.VISIBLE : View.GONE;
            }

            // Intimacy is read on every pass through the outer block, including period-only
            // changes, because the timeView visibility below depends on it.
            long viewMetaIntimacy = 0;
            if (viewMeta != null) {
                // read viewMeta.intimacy
                viewMetaIntimacy = viewMeta.getIntimacy();
            }
            // Example: intimacy 3 gives true and sets 0x10000000, which lets PeriodManager be
            // consulted; intimacy 2 gives false.
            viewMetaIntimacyGreaterThanTwo = viewMetaIntimacy > 2L;
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= viewMetaIntimacyGreaterThanTwo ? 0x10000000L : 0x8000000L;
            }
            // The formatted intimacy text becomes timeView's text in the 0x14 write block.
            if ((dirtyFlags & 0x14L) != 0) {
                // read IntimacyConfig.INSTANCE.formatIntimacy(viewMeta.intimacy)
                integerToStringViewMetaIntimacy = IntimacyConfig.INSTANCE.formatIntimacy(viewMetaIntimacy);
            }
        }

        DebouncedClickListener clickListenerOnClick = null;
        // When the listener is null this stays null, and null is what gets passed to
        // debounceClickListener for both views.
        if ((dirtyFlags & 0x18L) != 0 && clickListener != null) {
            // A single wrapper is created lazily and reused across passes; setValue only swaps its
            // delegate.
            if (debouncedListener == null) {
                debouncedListener = new DebouncedClickListener();
            }
            // read clickListener::onClick
            clickListenerOnClick = debouncedListener.setValue(clickListener);
        }

        boolean markerViewShown = false;
        // 0x1000 was set only when the contact is online, so the result here is the negation of
        // onPos.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read !viewMeta.extend.bizExtInfo.onPos
            markerViewShown = !(bizExtInfo != null ? bizExtInfo.isOnPos() : false);
        }
        boolean periodClosed = false;
        // PeriodManager is read and registered in slot 1 only when intimacy exceeds 2; otherwise
        // slot 1 is left as it was.
        if ((dirtyFlags & 0x10000000L) != 0) {
            // read PeriodManager.getOpened()
            LiveData<Boolean> periodManagerOpened = PeriodManager.INSTANCE.getOpened();
            updateLiveDataRegistration(1, periodManagerOpened);
            // safeUnbox maps a null value to false, so an unset opened value counts as closed.
            periodClosed = !ViewDataBinding.safeUnbox(periodManagerOpened != null ? periodManagerOpened.getValue() : null);
        }

        // markerView shows for online users that are not onPos, or for AI sessions
        if ((dirtyFlags & 0x14L) != 0) {
            // An offline contact forces false, so markerViewShown ends up as online and not onPos.
            if (!bizExtInfoOnline) {
                markerViewShown = false;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= markerViewShown ? 0x4000000L : 0x2000000L;
            }
        } else {
            markerViewShown = false;
        }
        // markerRight shows when intimacy > 2, the period is closed and the match icon is hidden
        if ((dirtyFlags & 0x17L) != 0) {
            // Low intimacy cancels periodClosed, so the match icon is not read in that case.
            if (!viewMetaIntimacyGreaterThanTwo) {
                periodClosed = false;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= periodClosed ? 0x400000L : 0x200000L;
            }
        } else {
            periodClosed = false;
        }

        int markerViewVisibility = 0;
        boolean rcmdMatchIconHidden = false;
        // 0x400000 is set only when intimacy exceeds 2 and the period is closed; only then is the
        // match-icon flag consulted.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewMeta != null) {
                // read viewMeta.showRcmdMatchIcon
                viewMetaShowRcmdMatchIcon = viewMeta.getShowRcmdMatchIcon();
            }
            updateRegistration(0, viewMetaShowRcmdMatchIcon);
            if (viewMetaShowRcmdMatchIcon != null) {
                // read viewMeta.showRcmdMatchIcon.get()
                viewMetaShowRcmdMatchIconGet = viewMetaShowRcmdMatchIcon.get();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                dirtyFlags |= viewMetaShowRcmdMatchIconGet ? 0x40L : 0x20L;
            }
            rcmdMatchIconHidden = !viewMetaShowRcmdMatchIconGet;
        }

        boolean viewMetaIsAi = false;
        // isAi is read only when markerViewShown came out false (0x2000000), because a true value
        // already decides the visibility.
        if ((dirtyFlags & 0x2000000L) != 0 && viewMeta != null) {
            // read viewMeta.isAi
            viewMetaIsAi = viewMeta.isAi();
        }

        int markerRightVisibility = 0;
        if ((dirtyFlags & 0x17L) != 0) {
            // Example: intimacy 3, opened false and showRcmdMatchIcon false make timeView VISIBLE;
            // if opened is true, or the icon is shown, it is GONE.
            if (!periodClosed) {
                rcmdMatchIconHidden = false;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= rcmdMatchIconHidden ? 0x100L : 0x80L;
            }
            markerRightVisibility = rcmdMatchIconHidden ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // markerView visibility is markerViewShown or isAi. Example: an online, not-onPos
            // contact shows it without reading isAi; an offline AI session also shows it.
            if (markerViewShown) {
                viewMetaIsAi = true;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= viewMetaIsAi ? 0x400L : 0x200L;
            }
            markerViewVisibility = viewMetaIsAi ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x14L) != 0) {

                TextViewBindingAdapter.setText(this.timeView, integerToStringViewMetaIntimacy);
                this.markerView.setVisibility(markerViewVisibility);
                this.subtitleView.setTextColor(moreStubTextColor);
                this.avatarView.setVisibility(operatingLayoutVisibility);
                BindingAdapters.setSrc(this.avatarView, operatingLayoutImageUrl);
                BindingAdapters.setSrc(this.badgeView, bizExtInfoRcmdMatchIcon);
                TextViewBindingAdapter.setText(this.countView, viewMetaUnreadCountStringValueOf);
                this.countView.setVisibility(sessionDescriptionVisibility);
                BindingAdapters.setBackgroundColor(this.bottomLayout, sessionNameBackgroundColor);
                TextViewBindingAdapter.setText(this.moreView, timeFormatterFormatRelativeDateViewMetaTime);
                this.moreView.setVisibility(sessionRedPointVisibility);
        }
        // timeView visibility sits under 0x17, so period or match-icon changes reach it without a
        // view meta change.
        if ((dirtyFlags & 0x17L) != 0) {

                this.timeView.setVisibility(markerRightVisibility);
        }
        // 0x18 is the listener bit or a full pass; both clickable views get the same wrapper or
        // null.
        if ((dirtyFlags & 0x18L) != 0) {

                ViewKtxKt.debounceClickListener(this.avatarView, clickListenerOnClick);
                ViewKtxKt.debounceClickListener(this.bottomLayout, clickListenerOnClick);
        }
        // Badge visibility follows the match-icon flag, which is recomputed under 0x15.
        if ((dirtyFlags & 0x15L) != 0) {

                this.badgeView.setVisibility(sessionAvatarVisibility);
        }
        // Once the stub has been inflated, its binding is executed together with this one.
        if (extraStub.getBinding() != null) {
            executeBindingsOn(extraStub.getBinding());
        }
    }
    // Listener Stub Implementations
    public static class DebouncedClickListener implements android.view.View.OnClickListener{
        private View.OnClickListener delegate;
        public DebouncedClickListener setValue(View.OnClickListener value) {
            this.delegate = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The delegate is non-null whenever this instance was installed through setValue's
            // return value.
            this.delegate.onClick(arg0);
        }
    }
}
