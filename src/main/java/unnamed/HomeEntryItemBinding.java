/*
 * Binds a home entry, a click listener and an animator onto a marquee entry view. Each setter
 * stores its value, sets a bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views that depend on what
 * changed. Bit 0x1 marks the entry, 0x4 the listener and 0x8 a full invalidation, which the
 * constructor triggers last so that the first pass sets every view.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.home.impl.databinding.HomeEntryMarqueeBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import com.netease.bae.home.impl.widget.CycleAvatarsScrollView;
import customview.TextMarqueView;

public class HomeEntryItemBinding extends HomeEntryMarqueeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression get fixed slots 6 to 9 in the array that
        // mapBindings fills, and the constructor reads them back from those slots.
        viewIds.put(HomeIds.backgroundSpace, 6);
        viewIds.put(HomeIds.backgroundColor, 7);
        viewIds.put(HomeIds.bubble, 8);
        viewIds.put(HomeIds.bottomArrow, 9);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private HomeEntryItemBinding.DelegatingClickListener delegatingListener;
    /**
     * Starts fully dirty until invalidateAll narrows it to 0x8 at the end of construction.
     */
    private long mDirtyFlags = -1L;

    public HomeEntryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs ten slots because the highest slot used is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private HomeEntryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CycleAvatarsScrollView) bindings[3]
                , (CommonSimpleDraweeView) bindings[2]
                , (View) bindings[7]
                , (Space) bindings[6]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[8]
                , (TextMarqueView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[4]
        );
        // Clears the binding tags that mapBindings used to find slots 0 to 5; the id-found views
        // in slots 6 to 9 keep their tags.
        this.avatarsScroll.setTag(null);
        this.avatarImage.setTag(null);
        this.marqueeView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Must run after every field above is assigned, because the rebind it requests reads those
        // views and fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces earlier bits. 0x8 alone is enough because every
            // mask tested in executeBindings (0x9, 0xc, 0x8) contains it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so the caller can tell this binding does not hold that
        // variable.
        boolean variableSet = true;
        if (HomeBR.homeEntry == variableId) {
            setHomeEntry((com.netease.bae.home.impl.widget.HomeEntry) variable);
        } else if (HomeBR.animator == variableId) {
            setAnimator((android.animation.AnimatorSet) variable);
        } else if (HomeBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeEntry(@Nullable com.netease.bae.home.impl.widget.HomeEntry HomeEntry) {
        this.homeEntry = HomeEntry;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass redoes the entry-dependent views and leaves
            // the click wiring alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(HomeBR.homeEntry);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no outside change can mark this binding dirty.
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(HomeBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter called during binding sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> homeEntryBannerAvatarsSize = null;
        int avatarsScrollAndroidVisibility = 0;
        int avatarImageAndroidVisibility = 0;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int homeEntryBannerAvatarsSizeInt0 = 0;
        boolean homeEntryBannerAvatarsSizeInt0JavaLangObjectNull = false;
        java.lang.String homeEntryDefaultTitle = null;
        com.netease.bae.home.impl.widget.HomeEntry homeEntry = this.homeEntry;
        java.lang.String homeEntryBackground = null;
        HomeEntryItemBinding.DelegatingClickListener clickListenerDelegate = null;

        // Mask 0x9 covers an entry change or a full invalidation. For example, an entry with three
        // banner avatars gives size 3, so avatarsScroll becomes VISIBLE (0) and avatarImage GONE
        // (8). A null entry or a null avatar list leaves the size at 0, which hides the scroll,
        // shows the image and passes a null background and title.
        if ((dirtyFlags & 0x9L) != 0) {

            if (homeEntry != null) {
                homeEntryBannerAvatarsSize = homeEntry.getBannerAvatars();
                // read homeEntry.background
                homeEntryBackground = homeEntry.getBackground();
                // read homeEntry.defaultTitle
                homeEntryDefaultTitle = homeEntry.getDefaultTitle();
            }

            if (homeEntryBannerAvatarsSize != null) {
                homeEntryBannerAvatarsSizeInt0 = homeEntryBannerAvatarsSize.size();
            }

            if ((dirtyFlags & 0x9L) != 0) {
                if (homeEntryBannerAvatarsSizeInt0 > 0) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // read homeEntry.bannerAvatars.size() > 0
            homeEntryBannerAvatarsSizeInt0JavaLangObjectNull = (homeEntryBannerAvatarsSizeInt0) > (0);
            // read homeEntry.bannerAvatars.size() > 0 ? View.VISIBLE : View.GONE
            avatarsScrollAndroidVisibility = ((homeEntryBannerAvatarsSizeInt0JavaLangObjectNull)
                    ? (0) :
                    (8));
            // read homeEntry.bannerAvatars.size() > 0 ? View.GONE : View.VISIBLE
            avatarImageAndroidVisibility = ((homeEntryBannerAvatarsSizeInt0JavaLangObjectNull)
                    ? (8) :
                    (0));
        }
        // Mask 0xc covers a listener change or a full invalidation. One DelegatingClickListener is
        // created lazily and reused, with only its target swapped. A null listener leaves
        // clickListenerDelegate null, and that null is what contentLayout receives.
        if ((dirtyFlags & 0xcL) != 0) {
            if (clickListener != null) {
                if (delegatingListener == null) {
                    delegatingListener = new HomeEntryItemBinding.DelegatingClickListener();
                }
                clickListenerDelegate = delegatingListener.setListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Exactly one of the avatar row and the single avatar image is shown.
            this.avatarsScroll.setVisibility(avatarsScrollAndroidVisibility);
            this.avatarImage.setVisibility(avatarImageAndroidVisibility);
            com.netease.appcommon.ui.BindingAdapters.setAnimSrcDelay(this.avatarImage, homeEntryBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, homeEntryDefaultTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Selected, which starts the marquee, is set only on full invalidation.
            com.netease.appcommon.ui.BindingAdapters.setSelected(this.marqueeView, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.contentLayout, clickListenerDelegate);
        }
    }

    @Override
    public void setAnimator(@Nullable AnimatorSet animator) {
        // Stores the animator without a dirty bit or a rebind request; executeBindings never reads
        // it.
        this.animator = animator;
    }

    /**
     * Forwards clicks to whichever listener was set last, so the binding can keep one instance on
     * contentLayout while the listener changes.
     */
    public static class DelegatingClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;

        public HomeEntryItemBinding.DelegatingClickListener setListener(android.view.View.OnClickListener clickListener) {
            this.listener = clickListener;
            // Returns null for a null target, so callers never receive a delegate whose onClick
            // has nothing to forward to.
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View callerView) {
            // Relies on setListener having received a non-null listener; the binding attaches only
            // instances that setListener returned.
            this.listener.onClick(callerView);
        }
    }
}
