/*
 * Binds a layout of ten views, taken from an array of roots, using two variables. One
 * OnClickListener is shared by the background image and three other images. A FamilyQuickReach
 * supplies the icon for the avatar and the text for the title. The setters record bits 0x1 and 0x2
 * in dirtyFlags and request a rebind; executeBindings copies and clears them and refreshes only
 * the affected views. Variable ids are matched as the literal numbers 36 and 45, the same numbers
 * the setters pass to notifyPropertyChanged.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.heatup.databinding.FamilyDispatchBubbleBinding;

public class FamilyQuickReachBinding2 extends FamilyDispatchBubbleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // state
    private long dirtyFlags = -1L;

    public FamilyQuickReachBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Ten slots are mapped. Their order in the bindings array differs from the argument order
        // given to super; for example, bindings[0] is the background ImageView and bindings[6] is
        // the avatars scroll view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }

    private FamilyQuickReachBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The local field count is 0, so nothing observable is registered, which is why
        // onFieldChange handles no ids.
        super(bindingComponent, roots[0], 0
            , (com.netease.bae.home.impl.widget.CycleAvatarsScrollView) bindings[6]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[7]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[8]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // initialize
        this.avatarsScroll.setTag(null);
        this.coverImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.descText.setTag(null);
        this.avatar.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.indicatorImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside all three masks 0x5, 0x6 and 0x4. The first bind therefore sets
                // the listeners, the avatar and title, and the mirroring.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 45 match the ids the setters below notify with; any other id returns false.
        if (36 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setQuickReach((com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener Listener) {
        this.clickListener = Listener;
        synchronized(this) {
            // 0x1 falls inside mask 0x5 only, so a new listener leaves the avatar and title alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setQuickReach(@Nullable com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach QuickReach) {
        this.quickReach = QuickReach;
        synchronized(this) {
            // 0x2 falls inside mask 0x6 only, so a new quickReach leaves the listeners and the
            // mirroring alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flags: 0x1L click listener, 0x2L quick reach, 0x4L full rebind
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener Listener = this.clickListener;
        com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach QuickReach = this.quickReach;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxKQuickReachIcon = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxKQuickReachTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null quickReach, icon and title stay null and are still passed to
                // setAvatarUrl and setText below.
                if (QuickReach != null) {
                    // read QuickReach.title
                    androidXDatabindingViewDataBindingSafeUnboxKQuickReachTitle = QuickReach.getTitle();
                    // read QuickReach.icon
                    androidXDatabindingViewDataBindingSafeUnboxKQuickReachIcon = QuickReach.getIcon();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same listener goes to four views. avatarsScroll, coverImage, avatar, descText,
            // indicatorImage and titleText get no listener from this binding.
            this.backgroundImage.setOnClickListener(Listener);
            this.firstImage.setOnClickListener(Listener);
            this.secondImage.setOnClickListener(Listener);
            this.thirdImage.setOnClickListener(Listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // For example, after setQuickReach alone dirtyFlags is 0x2. 0x2 & 0x6 is nonzero, so
            // the avatar and title update, while 0x2 & 0x5 and 0x2 & 0x4 are 0, so the listeners
            // and mirroring are skipped.
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, androidXDatabindingViewDataBindingSafeUnboxKQuickReachIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidXDatabindingViewDataBindingSafeUnboxKQuickReachTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This uses no variable, so it runs only on a full rebind.
            ViewUtils.setAutoMirrored(this.indicatorImage, true);
        }
    }
}
