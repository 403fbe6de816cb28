/*
 * Binds a best-match card layout. It holds the card's views, takes a meta object and an image URL
 * as binding variables, and fills the views from them when a rebind runs. Each setter stores its
 * value, sets a bit in dirtyFlags under the object lock and requests a rebind. executeBindings
 * later takes and clears those bits and only touches views whose inputs changed. Bit 0x1 is
 * imageUrl, 0x2 is meta, and 0x4 is the full refresh set by invalidateAll, which also applies the
 * fixed backgrounds, colours and title text.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.main.bestmatch.BestMatchMeta;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;
import com.netease.heatup.R;
import com.netease.heatup.databinding.FragmentMaleBestMatchBinding;

public class BestMatchItemBinding extends FragmentMaleBestMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views with no binding tag are found by id and stored at slots 12 to 17 of the 18-slot
        // bindings array.
        viewIdMap.put(R.id.titleContainer, 12);
        viewIdMap.put(R.id.aroundAvatar, 13);
        viewIdMap.put(R.id.matchContainer, 14);
        viewIdMap.put(R.id.match, 15);
        viewIdMap.put(R.id.infoTags, 16);
        viewIdMap.put(R.id.chatNow, 17);
    }

    // views
    @NonNull
    private final ConstraintLayout mainLayout;
    @NonNull
    private final ConstraintLayout cardLayout;
    @NonNull
    private final TextView heightText;
    @NonNull
    private final TextView jobText;
    @NonNull
    private final SimpleDraweeView avatarImage;
    @NonNull
    private final TextView ageText;

    /**
     * Pending-change bits, guarded by synchronized(this). It starts with every bit set, and the
     * constructor then replaces it with 0x4 through invalidateAll.
     */
    private long dirtyFlags = -1;

    public BestMatchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns 18 slots, indexed by the layout
        // tags and by viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private BestMatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets the views it exposes by slot index; the 0 is the count of observable
        // fields, and none are tracked.
        super(bindingComponent, root, 0, (ImageView) bindings[13], (AvatarImage) bindings[6],
                (BaeNormalBtn) bindings[17], (ImageView) bindings[5], (FlexboxLayout) bindings[16],
                (TextView) bindings[15], (TextView) bindings[8], (ConstraintLayout) bindings[14],
                (TextView) bindings[7], (Guideline) bindings[3], (TextView) bindings[4],
                (ConstraintLayout) bindings[12]);
        // Tags on the bound views are cleared once mapping has read them.
        this.avatarView.setTag(null);
        this.closeIcon.setTag(null);
        this.leftTag.setTag(null);
        this.rightTag.setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.heightText = (TextView) bindings[10];
        this.heightText.setTag(null);
        this.jobText = (TextView) bindings[11];
        this.jobText.setTag(null);
        this.avatarImage = (SimpleDraweeView) bindings[2];
        this.avatarImage.setTag(null);
        this.ageText = (TextView) bindings[9];
        this.ageText.setTag(null);
        this.statusBarGuide.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules a full first bind; without it the fixed styling under bit 0x4 would never be
        // applied.
        invalidateAll();
    }

    @Override
    public void setMeta(@Nullable BestMatchMeta meta) {
        this.meta = meta;
        // The bit is set under the same lock executeBindings uses to read and clear bits, so a
        // change made during a pass is kept for the next one.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 14 is the property id for meta, the same id matched in setVariable.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        // Bit 0x1 only triggers the avatarImage load, not the meta-driven views.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits in one locked step; the pass then works on the local copy,
        // so setters called meanwhile mark a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = this.imageUrl;
        BestMatchMeta meta = this.meta;
        String metaGetJob = null;
        String metaGetAvatarImgUrl = null;
        boolean jobTextTextEmptyJavaLangStringNull = false;
        String heightTextAndroidStringProfilePersonalHeightJavaLangStringMetaHeight = null;
        int jobTextTextEmptyJavaLangStringNullViewGONEViewVISIBLE = 0;
        int heightTextMetaHeightLess0ViewGONEViewVISIBLE = 0;
        int metaHeight = 0;
        int metaAge = 0;
        boolean metaHeightLess0 = false;
        String metaHeightJavaLangString = null;
        String metaAgeJavaLangString = null;

        // Runs when meta changed (0x2) or on a full refresh (0x4). With null meta the defaults
        // stay: job null, height 0, age 0. The age text then shows "0" and the height and job
        // texts are hidden. Example: height 170 with an empty job gives a visible height text
        // built from "170" and a hidden job text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (meta != null) {
                // read meta.job
                metaGetJob = meta.getJob();
                // read meta.avatarImgUrl
                metaGetAvatarImgUrl = meta.getAvatarImgUrl();
                // read meta.height
                metaHeight = meta.getHeight();
                // read meta.age
                metaAge = meta.getAge();
            }


            // read TextUtils.isEmpty(meta.job)
            jobTextTextEmptyJavaLangStringNull = TextUtils.isEmpty(metaGetJob);
            // read String.valueOf(meta.height)
            metaHeightJavaLangString = String.valueOf(metaHeight);
            // read meta.height > 0
            metaHeightLess0 = (metaHeight) > (0);
            // read String.valueOf(meta.age)
            metaAgeJavaLangString = String.valueOf(metaAge);
            if((dirtyFlags & 0x6L) != 0) {
                if(jobTextTextEmptyJavaLangStringNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(metaHeightLess0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read TextUtils.isEmpty(meta.job) ? View.GONE : View.VISIBLE
            jobTextTextEmptyJavaLangStringNullViewGONEViewVISIBLE = ((jobTextTextEmptyJavaLangStringNull) ? (View.GONE) : (View.VISIBLE));
            // read meta.height > 0 ? View.VISIBLE : View.GONE
            heightTextMetaHeightLess0ViewGONEViewVISIBLE = ((metaHeightLess0) ? (View.VISIBLE) : (View.GONE));
            // The profile_personal_height resource is used as a format template with the height
            // string as its argument.
            heightTextAndroidStringProfilePersonalHeightJavaLangStringMetaHeight = String.format(this.heightText.getResources().getString(R.string.profile_personal_height), metaHeightJavaLangString);
        }
        // Pushes the meta values to the views; setAvatar gets a null URL when meta is null.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setAvatar(this.avatarView, metaGetAvatarImgUrl);
            TextViewBindingAdapter.setText(this.heightText, heightTextAndroidStringProfilePersonalHeightJavaLangStringMetaHeight);
            this.heightText.setVisibility(heightTextMetaHeightLess0ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.jobText, metaGetJob);
            this.jobText.setVisibility(jobTextTextEmptyJavaLangStringNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.ageText, metaAgeJavaLangString);
        }
        // Fixed styling: bit 0x4 is set only by invalidateAll, so this runs on the first pass and
        // after each full invalidate, never after a plain setter.
        if ((dirtyFlags & 0x4L) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.closeIcon, AppCompatResources.getDrawable(this.closeIcon.getContext(), R.drawable.icon_party_floating_close), null);
            final int colorFromResourceLeftTagFD26A45E10353 = ViewDataBinding.getColorFromResource(this.leftTag, R.color.FD26A4_30);
            BindingUtils.setCommonBackground(this.leftTag, ShapeDsl.solidColor(colorFromResourceLeftTagFD26A45E10353),
                    100.0F);
            final int colorFromResourceRightTagFA5742 = ViewDataBinding.getColorFromResource(this.rightTag, R.color.FA5742);
            final int colorFromResourceRightTagFD26A4 = ViewDataBinding.getColorFromResource(this.rightTag, R.color.FD26A4);
            BindingUtils.setCommonBackground(this.rightTag, ShapeDsl.gradientColors(colorFromResourceRightTagFA5742, colorFromResourceRightTagFD26A4), 100.0F);
            final int colorFromResourceCardLayoutWhite = ViewDataBinding.getColorFromResource(this.cardLayout, R.color.white);
            // Unlike the other backgrounds, the card gets four separate corner values, 0, 0, 10
            // and 10, instead of one radius.
            BindingUtils.setCommonBackground(this.cardLayout, ShapeDsl.solidColor(colorFromResourceCardLayoutWhite),
                    ShapeDsl.cornerRadii(0.0F, 0.0F, 10.0F, 10.0F));
            final int colorFromResourceHeightTextToneUI10 = ViewDataBinding.getColorFromResource(this.heightText, R.color.theme_10);
            BindingUtils.setCommonBackground(this.heightText, ShapeDsl.solidColor(colorFromResourceHeightTextToneUI10), 4.0F);
            final int colorFromResourceJobTextToneUI10 = ViewDataBinding.getColorFromResource(this.jobText, R.color.theme_10);
            BindingUtils.setCommonBackground(this.jobText, ShapeDsl.solidColor(colorFromResourceJobTextToneUI10), 4.0F);
            final int colorFromResourceAgeTextToneUI10 = ViewDataBinding.getColorFromResource(this.ageText, R.color.theme_10);
            BindingUtils.setCommonBackground(this.ageText, ShapeDsl.solidColor(colorFromResourceAgeTextToneUI10), 4.0F);
            // Offsets the guideline by the status bar height measured from the guideline view.
            BindingAdapters.setGuideBegin(this.statusBarGuide, StatusBarUtils.getStatusBarHeightByView(this.statusBarGuide));
            final int titleStartColor;
            final int titleEndColor;
            // The title string gets a trailing space before being passed to setRainbowText with
            // FA5742 and FD26A4 as start and end colours.
            final String titleViewAndroidStringMessageBestMatchJavaLangString=
                    this.titleView.getResources().getString(R.string.message_bestMatch) + " ";
            titleStartColor = getColorFromResource(this.titleView, R.color.FA5742);
            titleEndColor = getColorFromResource(this.titleView, R.color.FD26A4);
            BindingAdapters.setRainbowText(this.titleView, titleViewAndroidStringMessageBestMatchJavaLangString,
                    titleStartColor, titleEndColor);
        }
        // Runs on an imageUrl change (0x1) or a full refresh (0x4); a meta change alone does not
        // reload this image.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setSrc(this.avatarImage, imageUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit means a rebind is due; bits are cleared only at the start of
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. Nothing is lost,
            // because 0x4 alone passes both the 0x6 and 0x5 tests.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 16 and 14 go to the typed setters, and a value of the wrong type throws
        // ClassCastException. Any other id returns false so the caller knows this binding has no
        // such variable.
        if (16 == variableId) {
            setImageUrl((String) variable);
        }
        else if (14 == variableId) {
            setMeta((BestMatchMeta) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
