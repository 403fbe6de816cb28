/*
 * Binds a team-detail model and a click listener onto a header with two side icons, a name, a
 * count, an avatar, an arrow and a root layout. Setters set bits in mDirtyFlags and request a
 * rebind. executeBindings then refreshes the listener block (mask 0x5), the team text and avatar
 * (mask 0x6), or the fixed icons and background (mask 0x4). Four views share one cached
 * DebounceClickListener that passes clicks to the supplied listener. The root background is chosen
 * from HeatUpVariant.isHeatUp() only during a full rebind.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.netease.cloudmusic.utils.ViewKtxKt;

public class TeamDetailHeaderBinding extends com.netease.bae.message.databinding.TeamDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first bind that has a non-null listener and reused afterwards; later rebinds
     * only replace its target.
     */
    private DebounceClickListener debounceListener;
    private long mDirtyFlags = -1L;

    public TeamDetailHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 7 views by their binding tags. The private constructor passes them
        // to the base class in its field order, with index 0 as the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TeamDetailHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no watched fields. teamDetail is read as a plain object, so changes inside
        // it show only after setTeamDetail or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.teamAvatar.setTag(null);
        this.arrowIcon.setTag(null);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It is in all three masks used in executeBindings
                // (0x4, 0x5, 0x6), so every block runs.
                mDirtyFlags = 0x4L;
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
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.teamDetail == variableId) {
            setTeamDetail((com.netease.bae.message.impl.team.meta.TeamDetailMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x1 falls only in mask 0x5, so a new listener rewires the four click targets and
            // leaves text, images and background unchanged.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setTeamDetail(@Nullable com.netease.bae.message.impl.team.meta.TeamDetailMeta TeamDetail) {
        this.teamDetail = TeamDetail;
        synchronized(this) {
            // 0x2 falls only in mask 0x6, so a new team detail updates the name and avatar without
            // loading the drawables again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teamDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any bits set by a setter running
            // at the same time for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamDetailNationalFlag = null;
        DebounceClickListener clickListenerGetValueDebounceClickListenerSrc = null;
        DebounceClickListener clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.netease.bae.message.impl.team.meta.GroupInfo teamDetailGroupName = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableRoot1Iconteammembers = null;
        java.lang.String teamDetailGroupNameValue = null;
        com.netease.bae.message.impl.team.meta.TeamDetailMeta teamDetail = this.teamDetail;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableRoot2Iconteamnotice = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (clickListener != null) {
                    // reuse the cached wrapper, creating it on first use
                    clickListenerGetValueDebounceClickListenerSrc = debounceListener;
                    if (clickListenerGetValueDebounceClickListenerSrc == null) {
                        clickListenerGetValueDebounceClickListenerSrc = new DebounceClickListener();
                        debounceListener = clickListenerGetValueDebounceClickListenerSrc;
                    }
                    // setListener returns null for a null listener, so all four views then get
                    // null instead of a wrapper around nothing.
                    clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc = clickListenerGetValueDebounceClickListenerSrc.setListener(clickListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (teamDetail != null) {
                    // read teamDetail.getNationalFlag()
                    teamDetailNationalFlag = teamDetail.getNationalFlag();
                    // read teamDetail.groupName
                    teamDetailGroupName = teamDetail.getGroupName();
                }


                // A missing teamDetail or group name leaves the name text null, and a missing
                // teamDetail also leaves the avatar source null.
                if (teamDetailGroupName != null) {
                    // read teamDetail.groupName.value
                    teamDetailGroupNameValue = teamDetailGroupName.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // runtime flag for the background choice
            dirtyFlags |= HeatUpVariant.isHeatUp() ? 0x10L : 0x8L;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Only leftIcon, rightIcon, countText and arrowIcon get the listener; nameText and
            // teamAvatar get no click handling here.
            ViewKtxKt.debounceClickListener(this.leftIcon, clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc);
            ViewKtxKt.debounceClickListener(this.rightIcon, clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc);
            ViewKtxKt.debounceClickListener(this.countText, clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc);
            ViewKtxKt.debounceClickListener(this.arrowIcon, clickListenerGetValueDebounceClickListenerRawCreateDebounceClickListenerSrc);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ViewUtils.setAutoMirrored(this.leftIcon, true);

                    // Each drawable is loaded with its own view's context, so it resolves against
                    // that view's theme.
                    androidxAppcompatContentResResourcesGetDrawableRoot1Iconteammembers = AppCompatResources.getDrawable(rightIcon.getContext(), DrawableIds2.icon_team_members);


                    androidxAppcompatContentResResourcesGetDrawableRoot2Iconteamnotice = AppCompatResources.getDrawable(arrowIcon.getContext(), DrawableIds2.icon_team_notice);

                com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.rightIcon, androidxAppcompatContentResResourcesGetDrawableRoot1Iconteammembers, null);
                com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.arrowIcon, androidxAppcompatContentResResourcesGetDrawableRoot2Iconteamnotice, null);




                // isHeatUp() picks a transparent background when true and the b_95 colour
                // otherwise. It is not checked again until the next full rebind.
                if (HeatUpVariant.isHeatUp()) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(rootLayout, ColorRes2.transparent)));
                } else {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(rootLayout, ColorRes2.b_95)));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, teamDetailGroupNameValue);

            // The avatar view is given the national flag value, not a value from groupName.
            com.netease.appcommon.ui.BindingAdapters.setSrc(this.teamAvatar, teamDetailNationalFlag);
        }
    }

    public static class DebounceClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;

        public DebounceClickListener setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null target lets the result go straight to a view to clear its
            // listener.
            return (listener == null) ? null: this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): teamDetail
        flag 2 (0x4L): null
        flag 3 (0x8L): HeatUpVariant.isHeatUp() ? false
        flag 4 (0x10L): HeatUpVariant.isHeatUp() ? true
      flag mapping end*/
}
