/*
 * Binds a home entry card. setEntry and setClickListener each store their variable, set a dirty
 * bit and request a rebind; executeBindings later recomputes only the view groups whose bits are
 * set. From the entry it chooses between a scrolling avatar strip and a single image, styles a
 * status label by the limited flag and fills the title. Clicks reach the content layout through a
 * reusable DelegatingClickListener that wraps the current listener. No observable fields are
 * tracked, so changes inside an entry object appear only after its setter runs again or
 * invalidateAll is called.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.home.impl.databinding.HomeEntryAvatarsBinding;
import com.netease.bae.home.impl.widget.HomeEntry;
import com.netease.cloudmusic.utils.ViewKtxKt;

import java.util.List;

public class HomeEntryBinding2 extends HomeEntryAvatarsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no expressions; iconContainer lands at index 5 of the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(HomeIds.iconContainer, 5);
    }
    /**
     * Created on the first non-null click listener and reused after that, so a rebind swaps the
     * delegate instead of allocating a new wrapper.
     */
    private HomeEntryBinding2.DelegatingClickListener delegatingClickListener;
    /**
     * Bits: 0x1 is the entry, 0x4 the click listener and 0x8 a full refresh. The all-ones start
     * keeps hasPendingBindings true until invalidateAll sets 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final TextView statusView;

    public HomeEntryBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array; index 4, the status label, is not passed to the parent
        // constructor, so it is held in statusView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeEntryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.netease.bae.home.impl.widget.CycleAvatarsScrollView) bindings[2]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarsScroll.setTag(null);
        this.avatarImage.setTag(null);
        this.contentLayout.setTag(null);
        this.statusView = (android.widget.TextView) bindings[4];
        this.statusView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x8, so this alone reapplies every group,
            // including the click wiring.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids change nothing and return false.
        boolean variableSet = true;
        if (HomeBR.entry == variableId) {
            setEntry((com.netease.bae.home.impl.widget.HomeEntry) variable);
        }
        else if (HomeBR.animator == variableId) {
            setAnimator((android.animation.AnimatorSet) variable);
        }
        else if (HomeBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks the entry-driven group (avatars, status label and title) for recomputation.
     */
    public void setEntry(@Nullable com.netease.bae.home.impl.widget.HomeEntry Entry) {
        this.homeEntry = Entry;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(HomeBR.entry);
        super.requestRebind();
    }
    /**
     * Bit 0x4 marks only the click wiring; the entry views are left as they are.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(HomeBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field. Snapshotting and clearing the bits under the lock
        // means setter calls during binding schedule another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeEntry entry = this.homeEntry;
        int size = 0;
        java.lang.String bg = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        Drawable statusBackground = null;
        java.lang.String txt = null;
        boolean isLimitValue1j = false;
        int statusTextColor = 0;
        List<String> list = null;
        java.lang.String userName = null;
        boolean isEmptyEntryText = false;
        int statusVisibility = 0;
        int avatarsVisibility = 0;
        int avatarImageVisibility = 0;
        DelegatingClickListener clickDelegate = null;

        // 0x9 means entry (0x1) or full refresh. A null entry leaves every value null or false,
        // which shows the single image, hides the status label and uses the non-limited style.
        if ((dirtyFlags & 0x9L) != 0) {
                if (entry != null) {
                    // read entry.bannerAvatars
                    list = entry.getBannerAvatars();
                    // read entry.isLimited
                    isLimitValue1j = entry.getLimited();
                    // read entry.text
                    txt = entry.getText();
                    // read entry.background
                    bg = entry.getBackground();
                    // read entry.defaultTitle
                    userName = entry.getDefaultTitle();
                }
            // The bits added here only record branch outcomes, in the local copy.
            if((dirtyFlags & 0x9L) != 0) {
                if(isLimitValue1j) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read entry.bannerAvatars == null ? 0 : entry.bannerAvatars.size()
                size = (list) == null ? (0) : (list.size());
                // Limited entries get the limit-open background and theme_100 text; all others get
                // the free-time-open background and color, both resolved with the status view's
                // context.
                statusBackground = isLimitValue1j
                        ? AppCompatResources.getDrawable(this.statusView.getContext(), HomeDrawables.background_limit_open)
                        : AppCompatResources.getDrawable(this.statusView.getContext(), HomeDrawables.background_free_time_open);
                statusTextColor = ViewDataBinding.getColorFromResource(this.statusView,
                        isLimitValue1j ? HomeColors.theme_100 : HomeColors.free_time_open);
                // read TextUtils.isEmpty(entry.text)
                isEmptyEntryText = TextUtils.isEmpty(txt);
        if((dirtyFlags & 0x9L) != 0) {
                if(isEmptyEntryText) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }

            // read size > 0
            boolean sizeGt0 = (size) > (0);
            // read TextUtils.isEmpty(entry.text) ? View.GONE : View.VISIBLE
            statusVisibility = (isEmptyEntryText) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        if((dirtyFlags & 0x9L) != 0) {
            if(sizeGt0) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
        }

            // read size > 0 ? View.GONE : View.VISIBLE
            avatarImageVisibility = (sizeGt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read size > 0 ? View.VISIBLE : View.GONE
            avatarsVisibility = (sizeGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0xc means click listener (0x4) or full refresh.
        long clickDirty = dirtyFlags & 0xcL;
        // When the listener is null, clickDelegate stays null, so the layout is given a null
        // listener below.
        if (clickDirty != 0 && clickListener != null) {
            DelegatingClickListener listener = this.delegatingClickListener;
            if (listener == null) {
                listener = new DelegatingClickListener();
                this.delegatingClickListener = listener;
            }
            // setDelegate returns the wrapper itself when the delegate is non-null.
            clickDelegate = listener.setDelegate(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                this.avatarsScroll.setVisibility(avatarsVisibility);
                this.avatarImage.setVisibility(avatarImageVisibility);
                // The image receives the entry's background URL even when the avatar strip is
                // showing and the image is GONE.
                BindingAdapters.setAnimSrcDelay(this.avatarImage, bg);
                this.statusView.setVisibility(statusVisibility);
                TextViewBindingAdapter.setText(this.statusView, txt);
                this.statusView.setTextColor(statusTextColor);
                ViewBindingAdapter.setBackground(this.statusView, statusBackground);
                TextViewBindingAdapter.setText(this.titleText, userName);
        }
        if (clickDirty != 0) {
                // Installs the wrapper through the debounced click helper; because the wrapper
                // instance stays the same, later listener swaps only change its delegate.
                ViewKtxKt.debounceClickListener(this.contentLayout, clickDelegate);
        }
    }
    public void setAnimator(@Nullable android.animation.AnimatorSet Animator) {
        this.animator = Animator;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields, a field change never triggers a rebind.
        return false;
    }

    /**
     * Forwards clicks to a replaceable delegate, so the listener object on the view can stay the
     * same across rebinds.
     */
    public static class DelegatingClickListener implements View.OnClickListener{
        private View.OnClickListener delegate;
        public DelegatingClickListener setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns null for a null delegate, so callers install no listener rather than a
            // wrapper with nothing to call.
            return delegate != null ? this : null;
        }
        @Override
        public void onClick(View arg0) {
                // Relies on being installed only after a non-null delegate was set.
                this.delegate.onClick(arg0);

        }
    }
}
