/*
 * Binds four variables to a card layout. rewardCount feeds iconImage, title feeds badgeImage, and
 * subtitle feeds giftImage. rewardCount and subtitle together decide whether rewardContainer
 * shows, and clickHandler is attached to the root, the container and the badge. Each setter stores
 * its value, sets one dirty bit (0x1 rewardCount, 0x2 title, 0x4 subtitle, 0x8 clickHandler) and
 * requests a rebind; invalidateAll sets 0x10. executeBindings takes and clears the bits under the
 * object lock, computes only the values whose bits are dirty, then writes to the views in groups
 * using the same masks. Each image view is GONE when its string is null or empty.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.databinding.PartyRewardItemBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;
import utils.ViewExtensionsKt;

public class TitleCardBinding extends PartyRewardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the text view in slot 5 is found by id. Slots 0 to 4 come from the layout's binding
        // tags, which the constructor then clears.
        sViewsWithIds.put(ViewIds5.text, 5);
    }

    private long mDirtyFlags = -1L;
    /**
     * A single wrapper reused across binds, created the first time a non-null click handler is
     * bound.
     */
    private TitleCardBinding.DebounceClickListener mDebounceListener;
    public TitleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rewardCount = this.rewardCount;
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        boolean rewardCountEmpty;
        int iconImageVisibility;
        // 0x11 covers rewardCount and invalidateAll. Example: a null or empty rewardCount gives
        // GONE, and "3" gives VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
                // read TextUtils.isEmpty(rewardCount)
                rewardCountEmpty = TextUtils.isEmpty(rewardCount);
            if((dirtyFlags & 0x11L) != 0) {
                if(rewardCountEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                iconImageVisibility = rewardCountEmpty ? View.GONE : View.VISIBLE;
        }
        else {
                iconImageVisibility = 0;
                rewardCountEmpty = false;
        }
        int badgeImageVisibility;
        // 0x12 covers title and invalidateAll, and the same empty test sets the badge visibility.
        if ((dirtyFlags & 0x12L) != 0) {
                // read TextUtils.isEmpty(title)
                boolean titleEmpty = TextUtils.isEmpty(title);
            if((dirtyFlags & 0x12L) != 0) {
                if(titleEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                badgeImageVisibility = titleEmpty ? View.GONE : View.VISIBLE;
        }
        else {
                badgeImageVisibility = 0;
        }
        boolean subtitleEmpty;
        int giftImageVisibility;
        // 0x15 joins rewardCount, subtitle and invalidateAll because the container depends on both
        // strings. The gift image needs only 0x14.
        if ((dirtyFlags & 0x15L) != 0) {
                // read TextUtils.isEmpty(subtitle)
                subtitleEmpty = TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0x15L) != 0) {
                if(subtitleEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(subtitleEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // When only rewardCount is dirty, the gift value defaults to VISIBLE. It is
                // applied only under 0x14, so the view does not change in that case.
                giftImageVisibility = (dirtyFlags & 0x14L) != 0 ? (subtitleEmpty ? View.GONE : View.VISIBLE) : View.VISIBLE;
        }
        else {
                subtitleEmpty = false;
                giftImageVisibility = 0;
        }
        TitleCardBinding.DebounceClickListener debounceClickListener;
        // With a null handler nothing is wrapped and null is bound. Otherwise the cached wrapper
        // is pointed at the new handler.
        if ((dirtyFlags & 0x18L) != 0 && clickHandler != null) {
                TitleCardBinding.DebounceClickListener listener = this.mDebounceListener;
            if(listener == null) {
                    listener = new TitleCardBinding.DebounceClickListener();
                    this.mDebounceListener = listener;
            }
                debounceClickListener = listener.setListener(clickHandler);
        }
        else {
                debounceClickListener = null;
        }
        // 0x1000 marks an empty subtitle. rewardCountEmpty is read again here because, when
        // rewardCount was not dirty, it still holds the default false from the else branch above.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read TextUtils.isEmpty(rewardCount)
                rewardCountEmpty = TextUtils.isEmpty(rewardCount);
            if((dirtyFlags & 0x11L) != 0) {
                if(!rewardCountEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        int rewardContainerVisibility;
        // Example: rewardCount "" with subtitle "x" forces rewardCountEmpty to false, giving
        // VISIBLE. With both empty it stays true, giving GONE.
        if ((dirtyFlags & 0x15L) != 0) {
                // the container is hidden only when both rewardCount and subtitle are empty
            if(!subtitleEmpty) {
                    rewardCountEmpty = false;
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(rewardCountEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                rewardContainerVisibility = !rewardCountEmpty ? View.VISIBLE : View.GONE;
        }
        else {
                rewardContainerVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // bindRtlImage receives the raw string, null or empty included, after the visibility
            // is set.
            this.iconImage.setVisibility(iconImageVisibility);
            ViewExtensionsKt.bindRtlImage(this.iconImage, rewardCount);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The root and the badge get the wrapper, while rewardContainer gets clickHandler
            // itself.
            ViewKtxKt.debounceClickListener(this.rootLayout, debounceClickListener);
            ViewKtxKt.debounceClickListener(this.rewardContainer, clickHandler);
            ViewKtxKt.debounceClickListener(this.badgeImage, debounceClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.rewardContainer.setVisibility(rewardContainerVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.giftImage.setVisibility(giftImageVisibility);
            ViewExtensionsKt.bindRtlImage(this.giftImage, subtitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // title serves both as the badge image source and as its visibility test.
            BindingAdapters.setDraweeSrc(this.badgeImage, title);
            this.badgeImage.setVisibility(badgeImageVisibility);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask (0x11, 0x12, 0x14, 0x15, 0x18), so a full invalidate
                // rebinds every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setRewardCount(@Nullable java.lang.String rewardCount) {
        this.rewardCount = rewardCount;
        synchronized(this) {
            // Bit 0x1 reaches the 0x11 and 0x15 groups: the icon and the container.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.rewardCount);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x8 reaches only the 0x18 listener group.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            // Bit 0x4 reaches the 0x14 and 0x15 groups: the gift image and the container.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x12 badge group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
          // Values are cast to String for the three text ids and to OnClickListener for
          // clickHandler. Unknown ids return false.
          if (BindingIds.rewardCount == variableId) {
                setRewardCount((java.lang.String) value);
        }
        else if (BindingIds.title == variableId) {
                setTitle((java.lang.String) value);
        }
        else if (BindingIds.subtitle == variableId) {
                setSubtitle((java.lang.String) value);
        }
        else if (BindingIds.clickHandler == variableId) {
                setClickHandler((android.view.View.OnClickListener) value);
        }
          else {
                variableSet = false;
            }
            return variableSet;
    }

    private TitleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
           ) {
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (CommonSimpleDraweeView) bindings[3]
            , (CommonSimpleDraweeView) bindings[1]
            , (ChatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used, then marks the root as owned by this binding and
        // queues the first full bind.
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.rewardContainer.setTag(null);
        this.giftImage.setTag(null);
        this.badgeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since 0 is passed to super, so nothing is handled
        // here.
        switch (localFieldId) {
            default:
            return false;
        }
    }

      public static class DebounceClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;

            public TitleCardBinding.DebounceClickListener setListener(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns null for a null delegate, so the caller binds no listener instead of the
            // wrapper.
            return this.delegate == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards each click to the delegate set last. The binding hands this object out only
            // while that delegate is non-null.
            this.delegate.onClick(view);

        }
    }
}
