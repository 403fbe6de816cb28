/*
 * Binds one TurnGameUiMeta to a game panel: uiState picks which panels and icons show, the win and
 * out users fill two avatars, and the current user count fills a text. setUiMeta sets bit 0x1 and
 * invalidateAll sets bit 0x2 under the object's lock; executeBindings takes and clears them,
 * recomputes every uiMeta-driven value when either is set (mask 0x3) and draws the count text
 * background only on 0x2. No observable fields are registered, so a change inside the same uiMeta
 * object shows only after setUiMeta or invalidateAll is called again.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.TurnGameBinding;
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.GameWheelUser;
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGame;
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUiMeta;
import com.netease.cloudmusic.utils.BindingUtils;

public class TurnGameBindingImpl extends TurnGameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids have no expressions and only fill slots 10 to 12 for the base class.
        sViewsWithIds.put(LiveIds.turnGameIcon, 10);
        sViewsWithIds.put(LiveIds.bottomButton, 11);
        sViewsWithIds.put(ViewIds5.comingMask, 12);
    }
    // views
    @NonNull
    private final ImageView mIcon;
    @NonNull
    private final TextView mStatusText;
    @NonNull
    private final TextView mCountText;
    @NonNull
    private final AvatarImage mAvatarLeft;
    @NonNull
    private final AvatarImage mAvatarRight;

    public TurnGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TurnGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.badge.setTag(null);
        this.icon.setTag(null);
        this.panelLeft.setTag(null);
        // Views bound here but not exposed by the base class are kept in private fields taken from
        // slots 1, 2, 3, 7 and 9.
        this.mIcon = (android.widget.ImageView) bindings[1];
        this.mIcon.setTag(null);
        this.mStatusText = (android.widget.TextView) bindings[2];
        this.mStatusText.setTag(null);
        this.mCountText = (android.widget.TextView) bindings[3];
        this.mCountText.setTag(null);
        this.mAvatarLeft = (com.netease.appcommon.ui.avatar.AvatarImage) bindings[7];
        this.mAvatarLeft.setTag(null);
        this.mAvatarRight = (com.netease.appcommon.ui.avatar.AvatarImage) bindings[9];
        this.mAvatarRight.setTag(null);
        this.panelRight.setTag(null);
        this.panelBottom.setTag(null);
        // comingMask is assigned directly from slot 12 rather than through the base constructor,
        // and its tag is left unchanged.
        this.comingMask = (View) bindings[12];
        setRootTag(root);
        // Sets bit 0x2 so the first pass computes both the uiMeta values and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1, since 0x2 alone already satisfies mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones start value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // uiMeta is the only variable; other ids return false, and a value of another type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (LiveBR.uiMeta == variableId) {
            setUiMeta((com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUiMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiMeta(@Nullable com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUiMeta UiMeta) {
        // Stored before bit 0x1 is set, so a pass that sees the bit also sees the value; the
        // background, guarded by 0x2 alone, is not redrawn by this.
        this.mUiMeta = UiMeta;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveBR.uiMeta);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets bits set by a concurrent setUiMeta survive to
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TurnGameUiMeta uiMeta = this.mUiMeta;
        java.lang.String uiMetaRealCurrentUserCount = null;
        boolean uiMetaShowJoinCount = false;
        GameWheelUser uiMetaWinUser = null;
        GameWheelUser uiMetaOutUser = null;
        TurnGame uiMetaGame = null;
        int uiMetaCurrentUserCount = 0;
        int uiMetaUiState = 0;
        boolean uiStateInGame = false;
        boolean uiStatePresent = false;
        boolean uiStateNotInGame = false;
        boolean uiStateFinished = false;
        int countTextVisibility = 0;
        java.lang.String uiMetaWinUserAvatarImgUrl = null;
        java.lang.String uiMetaOutUserAvatarImgUrl = null;
        java.lang.String uiMetaGameStatusText = null;
        int panelRightVisibility = 0;
        int badgeVisibility = 0;
        Drawable mIconDrawable = null;
        int statusTextColor = 0;
        int panelBottomVisibility = 0;
        int uiMetaWhenComingRemain = 0;
        boolean uiMetaWhenComingRemainAtMostThree = false;
        boolean showCountdown = false;
        int iconVisibility = 0;

        // With a null uiMeta every read keeps its default: uiState 0 selects the join icon and
        // join color, the count text gets 0 but is GONE, both avatars get null URLs, and the
        // badge, icon and both panels are GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            if (uiMeta != null) {
                // read uiMeta.showJoinCount
                uiMetaShowJoinCount = uiMeta.showJoinCount();
                // read uiMeta.winUser
                uiMetaWinUser = uiMeta.getWinUser();
                // read uiMeta.outUser
                uiMetaOutUser = uiMeta.getOutUser();
                // read uiMeta.currentUserCount
                uiMetaCurrentUserCount = uiMeta.currentUserCount();
                // read uiMeta.uiState
                uiMetaUiState = uiMeta.getUiState();
                // read uiMeta.game
                uiMetaGame = uiMeta.getGame();
            }
            // The branch bits recorded in this block are local to this pass; of them only 0x800,
            // set when uiState is 2, is tested again.
            if((dirtyFlags & 0x3L) != 0) {
                if(uiMetaShowJoinCount) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read uiMeta.showJoinCount ? View.VISIBLE : View.GONE
            countTextVisibility = ((uiMetaShowJoinCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read String.valueOf(uiMeta.currentUserCount)
            uiMetaRealCurrentUserCount = java.lang.String.valueOf(uiMetaCurrentUserCount);
            // The state codes are compared as plain ints: 4 shows panelRight, 2 shows the badge
            // and allows the countdown icon, 0 selects the join icon and color, and 5 shows
            // panelBottom.
            uiStateInGame = (uiMetaUiState == 4);
            uiStatePresent = (uiMetaUiState == 2);
            uiStateNotInGame = (uiMetaUiState == 0);
            uiStateFinished = (uiMetaUiState == 5);
        if((dirtyFlags & 0x3L) != 0) {
            if(uiStateInGame) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(uiStatePresent) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(uiStateNotInGame) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(uiStateFinished) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

                // read uiMeta.winUser.avatarImgUrl
                uiMetaWinUserAvatarImgUrl = ((uiMetaWinUser != null) ? (uiMetaWinUser.getAvatarImgUrl()) : (null));
                // read uiMeta.outUser.avatarImgUrl
                uiMetaOutUserAvatarImgUrl = ((uiMetaOutUser != null) ? (uiMetaOutUser.getAvatarImgUrl()) : (null));
                // read uiMeta.game.statusText
                uiMetaGameStatusText = ((uiMetaGame != null) ? (uiMetaGame.getStatusText()) : (null));
                // read uiMeta.uiState == 4 ? View.VISIBLE : View.GONE
                panelRightVisibility = ((uiStateInGame) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read uiMeta.uiState == 2 ? View.VISIBLE : View.GONE
                badgeVisibility = ((uiStatePresent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read uiMeta.uiState == 0 ? @drawable/icon_turn_game_join : @drawable/icon_turn_game_silk
                mIconDrawable = ((uiStateNotInGame) ? (AppCompatResources.getDrawable(mIcon.getContext(), LiveDrawables.icon_turn_game_join)) : (AppCompatResources.getDrawable(mIcon.getContext(), LiveDrawables.icon_turn_game_silk)));
                // read uiMeta.uiState == 0 ? @color/color_turn_join : @color/color_turn_waitting
                statusTextColor = ((uiStateNotInGame) ? (ViewDataBinding.getColorFromResource(mStatusText, LiveColors.color_turn_join)) : (ViewDataBinding.getColorFromResource(mStatusText, LiveColors.color_turn_waitting)));
                // read uiMeta.uiState == 5 ? View.VISIBLE : View.GONE
                panelBottomVisibility = ((uiStateFinished) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // whenComingRemain is read only when uiState is 2 (bit 0x800); otherwise it stays 0.
        if ((dirtyFlags & 0x800L) != 0) {

                if (uiMeta != null) {
                    // read uiMeta.whenComingRemain
                    uiMetaWhenComingRemain = uiMeta.getWhenComingRemain();
                }
                // read uiMeta.whenComingRemain <= 3
                uiMetaWhenComingRemainAtMostThree = ((uiMetaWhenComingRemain) <= (3));
            if((dirtyFlags & 0x800L) != 0) {
                if(uiMetaWhenComingRemainAtMostThree) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // Bit 0x80000 means the remaining value is at most 3, and this test adds at least 1.
        // Example: 2 gives true, 0 gives false, and 5 never reaches here.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read uiMeta.whenComingRemain >= 1
                showCountdown = ((uiMetaWhenComingRemain) >= (1));
        }
        // Forces false whenever the state-2 gate or the at-most-3 test failed, so the result does
        // not depend on which branch ran.
        if ((dirtyFlags & 0x800L) == 0 || !uiMetaWhenComingRemainAtMostThree) {
                showCountdown = false;
        }
        // iconVisibility is VISIBLE only when uiState is 2 and whenComingRemain is 1, 2 or 3;
        // state 2 with a remaining value of 4 shows the badge but leaves the icon GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                // the countdown is only shown while uiState == 2
                if (!uiStatePresent) {
                    showCountdown = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showCountdown) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                iconVisibility = ((showCountdown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Every uiMeta-driven view is written together whenever bit 0x1 or 0x2 was set, even if
        // only some values changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.badge.setVisibility(badgeVisibility);
            this.icon.setVisibility(iconVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mIcon, mIconDrawable);
            TextViewBindingAdapter.setText(this.mStatusText, uiMetaGameStatusText);
            this.mStatusText.setTextColor(statusTextColor);
            // The count text always gets String.valueOf of the count and is visible only when
            // showJoinCount is true.
            TextViewBindingAdapter.setText(this.mCountText, uiMetaRealCurrentUserCount);
            this.mCountText.setVisibility(countTextVisibility);
            // The left avatar shows outUser and the right avatar winUser; a missing user passes a
            // null URL to setAvatar.
            com.netease.appcommon.ui.BindingAdapters.setAvatar(this.mAvatarLeft, uiMetaOutUserAvatarImgUrl);
            com.netease.appcommon.ui.BindingAdapters.setAvatar(this.mAvatarRight, uiMetaWinUserAvatarImgUrl);
            this.panelRight.setVisibility(panelRightVisibility);
            this.panelBottom.setVisibility(panelBottomVisibility);
        }
        // Only the invalidation bit 0x2 draws this background, so it is set on construction and on
        // invalidateAll but not on setUiMeta; it depends on no variable.
        if ((dirtyFlags & 0x2L) != 0) {

            // Fill from black_30 with a 0.5F white stroke; both colors are read through the count
            // text's resources.
            BindingUtils.setCommonBackground(this.mCountText, ShapeDsl.withStroke(ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(mCountText, LiveColors.black_30)), ShapeDsl.stroke(ViewDataBinding.getColorFromResource(mCountText, LiveColors.white), 0.5F)), 30.0F);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
