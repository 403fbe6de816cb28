/*
 * Drives a message list screen from eight variables. Five Boolean flags each set a group of views
 * VISIBLE or GONE, two Strings feed an animated source and a title, and one click listener is
 * shared by two views. Setters record a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the object lock and touches only the views whose bits are set. Each
 * setter's argument is kept in the field it assigns, which is not always the field of the same
 * name.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.widget.VerticalSwipeRefreshLayout;
import com.netease.bae.message.databinding.SessionPageBinding;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

public class MessageListBinding extends SessionPageBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
            
    /**
     * Filled by the static block, it lets mapBindings locate three views by id into slots 13 to
     * 15.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    
    /**
     * One bit per field: 0x1 error, 0x2 loadingMore, 0x4 refreshing, 0x8 emptyText, 0x10 title,
     * 0x20 clickListener, 0x40 headerVisible, 0x80 empty, and 0x100 for a full rebind. Every mask
     * in executeBindings includes 0x100. The field starts at -1 until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
            
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final ConstraintLayout mainLayout;
    @NonNull
    private final TextView titleText;

    /**
     * mapBindings fills sixteen slots, from view tags and the viewIds table.
     */
    public MessageListBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }

    /**
     * Sets bit 0x20, which reapplies the listener to iconView and statusView.
     */
    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x8, and the string is passed to setAnimSrc on avatarView.
     */
    @Override
    public void setEmptyText(@Nullable final String emptyText) {
        this.emptyText = emptyText;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.emptyText);
        super.requestRebind();
    }

    /**
     * The argument is stored in headerVisible and sets bit 0x40, which shows or hides avatarView,
     * coverImage and footerView. It notifies BR.refreshing.
     */
    @Override
    public void setRefreshing(@Nullable final Boolean refreshing) {
        this.headerVisible = refreshing;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.refreshing);
        super.requestRebind();
    }

    /**
     * Example: setLoadingMore(true) then setError(null) leaves flags 0x81. 0x81 & 0x101 is
     * nonzero, so countView becomes VISIBLE. 0x81 & 0x180 is nonzero and null unboxes to false, so
     * appBar becomes GONE. Every other mask gives 0, and those views are left as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean error = this.error;
        Boolean loadingMore = this.loadingMore;
        Boolean refreshing = this.refreshing;
        String emptyText = this.emptyText;
        String title = this.title;
        View.OnClickListener clickListener = this.clickListener;
        Boolean headerVisible = this.headerVisible;
        Boolean empty = this.empty;
        int countVisibility;
        if ((dirtyFlags & 0x101L) != 0x0L) {
            // safeUnbox turns null into false, so a null flag hides its views. True gives VISIBLE,
            // false gives GONE.
            boolean unboxedError = ViewDataBinding.safeUnbox(error);
            if ((dirtyFlags & 0x101L) != 0x0L) {
                dirtyFlags |= unboxedError ? 65536L : 32768L;
            }
            countVisibility = unboxedError ? View.VISIBLE : View.GONE;
        }
        else {
            // The 0 here is never applied, since the apply step below checks the same mask.
            countVisibility = 0;
        }
        int subtitleVisibility;
        if ((dirtyFlags & 0x102L) != 0x0L) {
            boolean unboxedLoadingMore = ViewDataBinding.safeUnbox(loadingMore);
            if ((dirtyFlags & 0x102L) != 0x0L) {
                dirtyFlags |= unboxedLoadingMore ? 262144L : 131072L;
            }
            subtitleVisibility = unboxedLoadingMore ? View.VISIBLE : View.GONE;
        }
        else {
            subtitleVisibility = 0;
        }
        int loadMoreVisibility;
        if ((dirtyFlags & 0x104L) != 0x0L) {
            boolean unboxedRefreshing = ViewDataBinding.safeUnbox(refreshing);
            if ((dirtyFlags & 0x104L) != 0x0L) {
                dirtyFlags |= unboxedRefreshing ? 1024L : 512L;
            }
            loadMoreVisibility = unboxedRefreshing ? View.VISIBLE : View.GONE;
        }
        else {
            loadMoreVisibility = 0;
        }
        int avatarVisibility;
        if ((dirtyFlags & 0x140L) != 0x0L) {
            boolean unboxedHeaderVisible = ViewDataBinding.safeUnbox(headerVisible);
            if ((dirtyFlags & 0x140L) != 0x0L) {
                dirtyFlags |= unboxedHeaderVisible ? 4096L : 2048L;
            }
            avatarVisibility = unboxedHeaderVisible ? View.VISIBLE : View.GONE;
        }
        else {
            avatarVisibility = 0;
        }
        int appBarVisibility;
        if ((dirtyFlags & 0x180L) != 0x0L) {
            boolean unboxedEmpty = ViewDataBinding.safeUnbox(empty);
            if ((dirtyFlags & 0x180L) != 0x0L) {
                dirtyFlags |= unboxedEmpty ? 16384L : 8192L;
            }
            appBarVisibility = unboxedEmpty ? View.VISIBLE : View.GONE;
        }
        else {
            appBarVisibility = 0;
        }
        // Views are changed only for masks that matched above, so each visibility used here was
        // computed in this pass.
        if ((dirtyFlags & 0x180L) != 0x0L) {
            this.appBar.setVisibility(appBarVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0x0L) {
            this.subtitleView.setVisibility(subtitleVisibility);
            this.nameView.setVisibility(subtitleVisibility);
            this.messageList.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0x0L) {
            this.avatarView.setVisibility(avatarVisibility);
            this.coverImage.setVisibility(avatarVisibility);
            this.footerView.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0x0L) {
            BindingAdapters.setAnimSrc(this.avatarView, emptyText);
        }
        // Mask 0x100 alone: the text style is applied only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            ViewUtils.applyTextStyle(this.nameView, 2);
        }
        if ((dirtyFlags & 0x104L) != 0x0L) {
            // mainLayout follows the refreshing field, which setHeaderVisible writes.
            this.mainLayout.setVisibility(loadMoreVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x101L) != 0x0L) {
            this.countView.setVisibility(countVisibility);
        }
        // Both views get the same listener, and a null listener removes the click handler from
        // both.
        if ((dirtyFlags & 0x120L) != 0x0L) {
            this.iconView.setOnClickListener(clickListener);
            this.statusView.setOnClickListener(clickListener);
        }
    }

    /**
     * The argument is stored in loadingMore and sets bit 0x2, which drives subtitleView, nameView
     * and messageList. It notifies BR.empty.
     */
    @Override
    public void setEmpty(@Nullable final Boolean loadingMore) {
        this.loadingMore = loadingMore;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with 0x100. Because every mask includes 0x100, all views are
        // rebound from the current fields anyway.
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    /**
     * Sets bit 0x10, and the title goes to titleText through TextViewBindingAdapter.
     */
    @Override
    public void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * The argument is stored in error and sets bit 0x1, which drives countView. It notifies
     * BR.loadingMore.
     */
    @Override
    public void setLoadingMore(@Nullable final Boolean error) {
        this.error = error;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.loadingMore);
        super.requestRebind();
    }

    /**
     * The argument is stored in empty and sets bit 0x80, which drives appBar. It notifies
     * BR.error.
     */
    @Override
    public void setError(@Nullable final Boolean empty) {
        this.empty = empty;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.error);
        super.requestRebind();
    }

    /**
     * The argument is stored in refreshing and sets bit 0x4, which drives mainLayout. It notifies
     * BR.headerVisible.
     */
    @Override
    public void setHeaderVisible(@Nullable final Boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.headerVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (BR.loadingMore == variableId) {
            this.setLoadingMore((Boolean)variable);
        }
        else if (BR.empty == variableId) {
            this.setEmpty((Boolean)variable);
        }
        else if (BR.headerVisible == variableId) {
            this.setHeaderVisible((Boolean)variable);
        }
        else if (BR.emptyText == variableId) {
            this.setEmptyText((String)variable);
        }
        else if (BR.title == variableId) {
            this.setTitle((String)variable);
        }
        else if (BR.clickListener == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        }
        else if (BR.refreshing == variableId) {
            this.setRefreshing((Boolean)variable);
        }
        else {
            if (BR.error != variableId) {
                return false;
            }
            this.setError((Boolean)variable);
        }
        return true;
    }

    private MessageListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots 0, 2, 3 and 10 are held by this class, and the other twelve slots go to the
        // superclass constructor.
        super(bindingComponent, view, 0, (AppBarLayout)bindings[6], (TextView)bindings[9], (CoordinatorLayout)bindings[14], (SimpleDraweeView)bindings[12], (TextView)bindings[7], (CommonRecyclerView)bindings[8], (TextView)bindings[1], (ImageView)bindings[5], (TextView)bindings[4], (CommonRecyclerView)bindings[15], (VerticalSwipeRefreshLayout)bindings[13], (TextView)bindings[11]);
        this.appBar.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        this.avatarView.setTag((Object)null);
        this.nameView.setTag((Object)null);
        this.messageList.setTag((Object)null);
        this.contentLayout = (LinearLayout)bindings[0];
        this.contentLayout.setTag((Object)null);
        this.coverImage = (ImageView)bindings[10];
        this.coverImage.setTag((Object)null);
        this.mainLayout = (ConstraintLayout)bindings[2];
        this.mainLayout.setTag((Object)null);
        this.titleText = (TextView)bindings[3];
        this.titleText.setTag((Object)null);
        this.countView.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.statusView.setTag((Object)null);
        this.footerView.setTag((Object)null);
        // setRootTag links the root to this binding, and invalidateAll then schedules the first
        // full bind.
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        // swipe, container and recyclerView map to slots 13, 14 and 15, matching the casts to
        // VerticalSwipeRefreshLayout, CoordinatorLayout and CommonRecyclerView in the constructor.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds3.swipe, 13);
        viewIds.put(ViewIds3.container, 14);
        viewIds.put(ViewIds3.recyclerView, 15);
    }
}
