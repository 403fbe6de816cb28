/*
 * Binds a match dialog card: the session user's avatar with a white stroke, a rounded action row,
 * a reject image, and one click handler shared by the action row and the image. setClickHandler
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings applies the click listeners
 * again on either bit, but it reads the session profile and restyles the views only on bit 0x2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.user.i.Session;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class PrivacyRoomCardBinding extends com.netease.bae.home.impl.databinding.LayoutMatchPrivacyRoomAlterDialogBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 4 to 11. Slots 0 to 3 (root, avatar, action row, image) are not mapped by
        // id and are the views whose tags the constructor clears, giving twelve slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(HomeIds.background, 4);
        sViewsWithIds.put(HomeIds.title, 5);
        sViewsWithIds.put(HomeIds.subTitle, 6);
        sViewsWithIds.put(HomeIds.avatarContainer, 7);
        sViewsWithIds.put(HomeIds.dynamicDraweeView, 8);
        sViewsWithIds.put(HomeIds.avatarsScrollView, 9);
        sViewsWithIds.put(HomeIds.iconAnswer, 10);
        sViewsWithIds.put(HomeIds.tvAnswer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private PrivacyRoomCardBinding.DebouncedClickListener clickWrapper;
    /**
     * Bit 0x1 marks a new click handler and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PrivacyRoomCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PrivacyRoomCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (customview.PrivacyCycleAvatarsScrollView) bindings[9]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.actionRow.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(HomeBR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String avatarImgUrl = null;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        PrivacyRoomCardBinding.DebouncedClickListener clickWrapperSetListener = null;

        // The avatar url is read from the session each time bit 0x2 is set. With no profile it
        // stays null, and setAvatarUrl receives null.
        if ((dirtyFlags & 0x2L) != 0) {

                // read Session.INSTANCE.profile.avatarImgUrl
                Profile profile = Session.INSTANCE.getProfile();
                if (profile != null) {
                    avatarImgUrl = profile.getAvatarImgUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the wrapper is not touched and clickWrapperSetListener stays
                // null.
                if (clickHandler != null) {

                        // read ((clickWrapper) == null) ? (clickWrapper = new DebouncedClickListener()) : (clickWrapper)
                        clickWrapperSetListener = ((clickWrapper == null) ? (clickWrapper = new PrivacyRoomCardBinding.DebouncedClickListener()) : (clickWrapper)).setListener(clickHandler);
                }
        }
        // Example: setClickHandler alone leaves the flags at 1, so only this block runs and the
        // avatar and styling from the last full bind stay as they were. invalidateAll leaves the
        // flags at 2, which passes both masks.
        if ((dirtyFlags & 0x3L) != 0) {
            // The action row gets the wrapper, while the image gets the handler itself; both are
            // null when no handler is set.
            ViewKtxKt.debounceClickListener(this.actionRow, clickWrapperSetListener);
            ViewKtxKt.debounceClickListener(this.image, clickHandler);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // This styling depends on no variable: a solid a3 background with 90f passed to
            // setCommonBackground, a 3f white avatar stroke, and the reject drawable for the
            // image.
            BindingUtils.setCommonBackground(this.actionRow, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.actionRow, ColorIds.a3)), 90f);
            BindingAdapters.setAvatarUrl(this.avatar, avatarImgUrl);
            AvatarBindingAdapters.setAvatarStroke(this.avatar, 3f, ViewDataBinding.getColorFromResource(this.avatar, ColorIds.white));
            BindingAdapters.setImageSelectorRtl(this.image, AppCompatResources.getDrawable(this.image.getContext(), DrawableIds.icon_privacy_room_match_reject), null);
        }
    }
    @Override
    public void invalidateAll() {
        {
            synchronized(this) {
                // Sets only bit 0x2, which still passes the 0x3 checks, so a full invalidation
                // runs every block again.
                mDirtyFlags = 2L;
            }
            requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        {
            boolean variableSet = true;
            // Any id other than the click handler returns false and leaves the binding unchanged.
            if (HomeBR.clickHandler == variableId) {
                setClickHandler((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards each click to the listener most recently passed to setListener.
     */
    public static class DebouncedClickListener implements android.view.View.OnClickListener {
        private View.OnClickListener listener;
        public DebouncedClickListener setListener(View.OnClickListener l) {
            this.listener = l;
            // Returning null for a null listener gives the caller null rather than a wrapper with
            // no listener inside.
            return l != null ? this : null;
        }
        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
