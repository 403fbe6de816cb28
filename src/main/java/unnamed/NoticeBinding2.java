/*
 * Data-binding implementation that lays out a notice banner from an ItemViewState: the left style
 * and icon drive picture and closeButton, the right style drives avatar, and the margins and right
 * icon go to bannerFrame. Only setNoticeData (bit 0x1) and invalidateAll (bit 0x2) dirty the
 * binding. There are no observed fields, so changes inside the state object show only after
 * setNoticeData is called again. executeBindings recomputes and writes everything whenever either
 * bit is set, using extra local bits to decide whether the enabled and clickable getters are
 * queried.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.live.demo.databinding.NoticeBinding;
import com.netease.cloudmusic.live.demo.notice.widget.NoticeView;

public class NoticeBinding2 extends NoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only liveNotice is located by id, at index 5; it is passed to the base class but gets no
        // bound values here.
        viewIdMap.put(ViewIds5.liveNotice, 5);
    }

    public NoticeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private NoticeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never reports a change and every refresh
        // comes through setNoticeData or invalidateAll.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            , (NoticeView) bindings[5]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            , (SimpleDraweeView) bindings[4]
            );
        this.avatar.setTag(null);
        this.bannerFrame.setTag(null);
        this.contentFrame.setTag(null);
        this.closeButton.setTag(null);
        this.picture.setTag(null);
        setRootTag(root);
        // Called after all views are assigned, so the first pass has every target in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough because executeBindings tests the combined mask 0x3.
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
        // Only noticeData is recognised; any other id returns false.
        if (LiveBR.noticeData == variableId) {
            setNoticeData((ItemViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoticeData(@Nullable ItemViewState NoticeData) {
        this.mNoticeData = NoticeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveBR.noticeData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewState noticeData = mNoticeData;
        String leftTitle = null;
        String rightTitle = null;
        Drawable leftIcon = null;
        Drawable rightIcon = null;
        int leftMargin = 0;
        int rightMargin = 0;
        int leftPosition = 0;
        int leftBadgeCount = 0;
        int leftSelectedIndex = 0;
        int leftScrollOffset = 0;
        int rightPosition = 0;
        int rightBadgeCount = 0;
        int rightSelectedIndex = 0;
        int rightScrollOffset = 0;
        boolean rightTitleEmpty = false;
        int leftIconVisibility = 0;
        int leftTitleVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            ItemViewState.Style leftStyle = null;
            ItemViewState.Style rightStyle = null;
            // A null state leaves both styles null, so every size, radius and spacing binds as 0,
            // both icons as null, and picture, closeButton and avatar are all hidden.
            if(noticeData != null) {
                    leftStyle = noticeData.getLeftStyle();
                    leftMargin = noticeData.getLeftMargin();
                    rightStyle = noticeData.getRightStyle();
                    rightIcon = noticeData.getRightIcon();
                    rightMargin = noticeData.getRightMargin();
                    leftIcon = noticeData.getLeftIcon();
            }
            // leftTitle takes the left image URL, leftPosition the corner radius, leftBadgeCount
            // the width, leftSelectedIndex the spacing and leftScrollOffset the image size, which
            // picture later uses as its height.
            if(leftStyle != null) {
                    leftTitle = leftStyle.getImageUrl();
                    leftPosition = leftStyle.getCornerRadius();
                    leftBadgeCount = leftStyle.getWidth();
                    leftSelectedIndex = leftStyle.getSpacing();
                    leftScrollOffset = leftStyle.getImageSize();
            }
            // On the right, rightTitle is the image URL, rightPosition the corner radius,
            // rightBadgeCount the width, rightScrollOffset the image size used as avatar height,
            // and rightSelectedIndex the spacing used as avatar start margin.
            if(rightStyle != null) {
                    rightBadgeCount = rightStyle.getWidth();
                    rightTitle = rightStyle.getImageUrl();
                    rightScrollOffset = rightStyle.getImageSize();
                    rightSelectedIndex = rightStyle.getSpacing();
                    rightPosition = rightStyle.getCornerRadius();
            }

            boolean hasLeftIcon = leftIcon != null;
            dirtyFlags |= hasLeftIcon ? 0x800L : 0x400L;
            boolean leftTitleEmpty = TextUtils.isEmpty(leftTitle);
            rightTitleEmpty = TextUtils.isEmpty(rightTitle);
            leftIconVisibility = hasLeftIcon ? View.VISIBLE : View.GONE;
            dirtyFlags |= leftTitleEmpty ? 0x20L : 0x10L;
            // Bit 0x100 records a non-empty right image URL; getEnabled is queried below only in
            // that case.
            dirtyFlags |= rightTitleEmpty ? 0x200L : 0x100L;
            leftTitleVisibility = leftTitleEmpty ? View.GONE : View.VISIBLE;
        }

        // the right item is hidden when it has no title, is disabled or is not clickable
        boolean rightDisabled = false;
        // Trace: with URL "a", enabled true and clickable false, 0x100 is set, rightDisabled is
        // false and 0x40 is set; getClickable returns false, so rightNotClickable is true and the
        // avatar is GONE. With an empty URL neither getter is called.
        if ((dirtyFlags & 0x100L) != 0) {
            rightDisabled = !(noticeData != null ? noticeData.getEnabled() : false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // An empty right URL forces rightDisabled to true without consulting getEnabled, since
            // 0x100 was not set.
            if (rightTitleEmpty) {
                rightDisabled = true;
            }
            // Bit 0x40 marks a right item that is present and enabled; only that case reads
            // getClickable on the next line.
            dirtyFlags |= rightDisabled ? 0x80L : 0x40L;
        } else {
            rightDisabled = false;
        }
        boolean rightNotClickable = (dirtyFlags & 0x40L) != 0
                ? !(noticeData != null ? noticeData.getClickable() : false) : false;
        int avatarVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar is VISIBLE only when rightDisabled and rightNotClickable are both false.
            boolean hideAvatar = rightDisabled ? true : rightNotClickable;
            dirtyFlags |= hideAvatar ? 0x8L : 0x4L;
            avatarVisibility = hideAvatar ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Every setter runs on each pass and passes zeros or nulls through when the state or a
            // style is missing.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setLayoutMarginStart(this.avatar, rightSelectedIndex);
            this.avatar.setVisibility(avatarVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.avatar, rightTitle);
            BindingAdapters.setDraweeRadius(this.avatar, rightPosition);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setLayoutWidth(this.avatar, rightBadgeCount);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setLayoutHeight(this.avatar, rightScrollOffset);
            // bannerFrame takes the right icon as its background, with the left and right margins
            // applied as start and end padding.
            ViewBindingAdapter.setBackground(this.bannerFrame, rightIcon);
            ViewBindingAdapter.setPaddingStart(this.bannerFrame, leftMargin);
            ViewBindingAdapter.setPaddingEnd(this.bannerFrame, rightMargin);
            // The left spacing, widened to float (2 becomes 2.0f), is the end margin of both
            // closeButton and picture.
            float leftSelectedPosition = leftSelectedIndex;
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setLayoutMarginEnd(this.closeButton, leftSelectedPosition);
            // closeButton shows the left icon and is GONE when there is none.
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, leftIcon);
            this.closeButton.setVisibility(leftIconVisibility);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setLayoutMarginEnd(this.picture, leftSelectedPosition);
            // picture is visible only with a non-empty left image URL, which setAnimSrcSize
            // receives together with the constant 80.
            this.picture.setVisibility(leftTitleVisibility);
            BindingAdapters.setDraweeRadius(this.picture, leftPosition);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setLayoutWidth(this.picture, leftBadgeCount);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setLayoutHeight(this.picture, leftScrollOffset);
            BindingAdapters.setAnimSrcSize(this.picture, leftTitle, 80);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mNoticeData
        flag 1 (0x2L): null
    flag mapping end*/
}
