/*
 * Data binding for the feed like control, showing a liked or not-liked icon, text colour and label
 * from a FeedsBrowserInfo. Setting the info stores it, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock,
 * reads likeCount and liked, and derives the drawable, colour and label. It then applies all three
 * to likeText. A null info reads as count 0 and not liked, which gives the white icon, white
 * colour and the feeds_like string.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.feed.impl.meta.FeedsBrowserInfo;

public class FeedLikeBinding extends com.netease.bae.feed.impl.databinding.LayoutFeedBrowserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // liked_layout and hook have no binding tags, so they are located by id into slots 2 and
        // 3.
        sViewsWithIds.put(FeedIds.liked_layout, 2);
        sViewsWithIds.put(FeedIds.hook, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FeedLikeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root LinearLayout at 0, tagged likeText at 1, liked_layout at 2, hook at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedLikeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matters: the superclass takes the hook TextView, the liked_layout
        // FrameLayout and then likeText, matching slots 3, 2 and 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.likeText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x2 still passes every 0x3 check, so the
                // full derivation runs.
                mDirtyFlags = 0x2L;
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
        // Only FeedBR.browserInfo is accepted; any other id returns false.
        if (FeedBR.browserInfo == variableId) {
            setBrowserInfo((com.netease.bae.feed.impl.meta.FeedsBrowserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrowserInfo(@Nullable com.netease.bae.feed.impl.meta.FeedsBrowserInfo BrowserInfo) {
        this.browserInfo = BrowserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(FeedBR.browserInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null BrowserInfo produces: count 0, not liked, and no
        // formatted string.
        boolean BrowserInfoIsLikedFlag = false;
        java.lang.String BrowserInfoGetLikeCountString = null;
        java.lang.String likeLabel = null;
        boolean BrowserInfoGetLikeCountGt0 = false;
        long BrowserInfoGetLikeCountLong = 0;
        int likeTextColor = 0;
        android.graphics.drawable.Drawable likeDrawable = null;
        com.netease.bae.feed.impl.meta.FeedsBrowserInfo BrowserInfo = this.browserInfo;

        if ((dirtyFlags & 0x3L) != 0) {


                if (BrowserInfo != null) {
                    // read BrowserInfo.likeCount
                    BrowserInfoGetLikeCountLong = BrowserInfo.getLikeCount();
                    // read BrowserInfo.liked
                    BrowserInfoIsLikedFlag = BrowserInfo.getLiked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(BrowserInfoIsLikedFlag) {
                        // Bits 0x4, 0x8, 0x40 and 0x80 exist only in the local copy and are never
                        // tested later in this method.
                        dirtyFlags |= 0x8L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x40L;
                }
            }
                // read BrowserInfo.likeCount > 0
                BrowserInfoGetLikeCountGt0 = BrowserInfoGetLikeCountLong > 0L;
                // read BrowserInfo.liked ? @color/k1 : @color/white_100
                likeTextColor = getColorFromResource(this.likeText, BrowserInfoIsLikedFlag ? Colors.k1 : Colors.white_100);
                // read BrowserInfo.liked ? @drawable/feed_liked : @drawable/feed_like_white_24
                likeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.likeText.getContext(), BrowserInfoIsLikedFlag ? Drawables.feed_liked : Drawables.feed_like_white_24);
            // Bit 0x20 records that the count is positive and 0x10 that it is not; only 0x20 gates
            // the formatting below.
            if((dirtyFlags & 0x3L) != 0) {
                if(BrowserInfoGetLikeCountGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The count is formatted only when it is positive, so NumberFormatUtils.formatCount is
        // skipped whenever the label will come from the string resource.
        if ((dirtyFlags & 0x20L) != 0) {
                // read NumberFormatUtils.formatCount(BrowserInfo.likeCount)
                BrowserInfoGetLikeCountString = NumberFormatUtils.formatCount(BrowserInfoGetLikeCountLong);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read BrowserInfo.likeCount > 0 ? formatted count : @string/feeds_like
                likeLabel = BrowserInfoGetLikeCountGt0 ? BrowserInfoGetLikeCountString : this.likeText.getResources().getString(Strings.feeds_like);
        }
        // The drawable, text and colour are written together under the same mask, so likeText
        // never shows a partial update from one pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.likeText, likeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, likeLabel);
            this.likeText.setTextColor(likeTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
