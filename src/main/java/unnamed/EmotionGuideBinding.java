/*
 * Data-binding class for an emoticon guide overlay. It binds an EmotionGuide's text, bubble icon
 * and top icon into a TextView and two drawee views, and paints solid backgrounds on the mask
 * circle, a line and the text. mapBindings collects thirteen views, seven of them by id. Two dirty
 * bits drive executeBindings: setGuide raises 0x1, which rebinds only the guide fields, while
 * invalidateAll raises 0x2, which redraws the static backgrounds and also the guide fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.EmoticonGuideBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class EmotionGuideBinding extends EmoticonGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 6 to 12; slots 0 to 5 hold the tagged
        // views.
        sViewsWithIds.put(ViewIds5.maskView, 6);
        sViewsWithIds.put(ViewIds5.topIconContainer, 7);
        sViewsWithIds.put(ViewIds5.shape, 8);
        sViewsWithIds.put(ViewIds5.line, 9);
        sViewsWithIds.put(ViewIds5.verticalLine, 10);
        sViewsWithIds.put(ViewIds5.hand, 11);
        sViewsWithIds.put(ViewIds5.tipsContainer, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final android.view.View lineView;
    @NonNull
    private final android.widget.TextView textView;
    @NonNull
    private final CommonSimpleDraweeView bubbleIconView;

    public EmotionGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: six tagged views plus the seven found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EmotionGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[3]
            , (com.netease.appcommon.widget.IntroMaskView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[10]
            );
        this.maskCircleView.setTag(null);
        // The root, line, text and bubble views stay in private fields because the base
        // constructor receives only the other views.
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.lineView = (android.view.View) bindings[2];
        this.lineView.setTag(null);
        this.textView = (android.widget.TextView) bindings[4];
        this.textView.setTag(null);
        this.bubbleIconView = (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5];
        this.bubbleIconView.setTag(null);
        this.preview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, but executeBindings tests 0x3 for the guide fields, so the
                // first pass binds both the backgrounds and the guide.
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
        // Only the guide variable is recognized; any other id returns false so the caller knows it
        // was not applied.
        if (BindingVariableIds.guide == variableId) {
            setGuide((com.netease.cloudmusic.live.demo.sticker.plugins.EmotionGuide) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuide(@Nullable com.netease.cloudmusic.live.demo.sticker.plugins.EmotionGuide Guide) {
        // The field is assigned before the flag is raised, so the pass requested below reads the
        // new guide.
        this.guide = Guide;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.guide);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String guideTopIcon = null;
        // The guide is read once into a local, so a single pass works from one guide object.
        com.netease.cloudmusic.live.demo.sticker.plugins.EmotionGuide guide = this.guide;
        java.lang.String guideBubbleIcon = null;
        java.lang.String guideText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null guide leaves all three strings null, so the text and both icons are bound
                // to null.
                if (guide != null) {
                    // read guide.topIcon
                    guideTopIcon = guide.getTopIcon();
                    // read guide.bubbleIcon
                    guideBubbleIcon = guide.getBubbleIcon();
                    // read guide.text
                    guideText = guide.getText();
                }
        }
        // These backgrounds do not depend on the guide, so they are redrawn only on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each color is resolved from resources against its own view; the bubble icon gets no
            // fill drawable and only the trailing value 10.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.maskCircleView, ShapeDsl.solidColor(getColorFromResource(this.maskCircleView, ColorIds.white_20)), 31f);
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.lineView, ShapeDsl.solidColor(getColorFromResource(this.lineView, ColorIds.color_9A9A9A)), 2f);
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.textView, ShapeDsl.solidColor(getColorFromResource(this.textView, ColorIds.color_8F2D52)), 10f);
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.bubbleIconView, null, 10f);
        }
        // Runs for either bit, so a new guide and a full invalidation both rebind the text and
        // icons.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, guideText);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.bubbleIconView, guideBubbleIcon);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.preview, guideTopIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guide
        flag 1 (0x2L): null
    flag mapping end*/
}
