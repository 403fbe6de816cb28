/*
 * Data-binding class for a layout with a root LinearLayout, an avatar group of three image views,
 * an empty-state TextView and a button, where only the TextView is bound. setEmptyFlag stores the
 * flag, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the dirty bits under the object lock. If either bit was set, it
 * picks one of two string resources and writes it to emptyText. Every read and write of the dirty
 * bits is synchronized on this, so setters and the bind pass do not interleave on them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.home.impl.databinding.CityEmptyBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class FateTipsBinding extends CityEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the 7-entry bindings array. Slots 0 and 1, the root and emptyText,
     * are not listed, so mapBindings fills them from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResourceIds.avatar_group, 2);
        sViewsWithIds.put(ViewResourceIds.avatar_1, 3);
        sViewsWithIds.put(ViewResourceIds.avatar_2, 4);
        sViewsWithIds.put(ViewResourceIds.avatar_3, 5);
        sViewsWithIds.put(ViewResourceIds.open_btn, 6);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2, so
     * the first pass binds the text.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public FateTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void setEmptyFlag(@Nullable Boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(HomeBR.emptyFlag);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean emptyFlag = this.emptyFlag;
        java.lang.String emptyFlagEmptyTextAndroidStringFateLocationTipsForMaleEmptyTextAndroidStringFateLocationTipsForFemale = null;

        // 0x3 covers both bits, so either a new flag or invalidateAll recomputes the text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read emptyFlag
                boolean emptyFlagJavaLangBooleanFalseJavaLangBooleanTrue = ViewDataBinding.safeUnbox(emptyFlag);
            if((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns null into false, so a null or false flag shows
                // fate_locationTipsForMale and true shows fate_locationTipsForFemale.
                if(emptyFlagJavaLangBooleanFalseJavaLangBooleanTrue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read emptyFlag ? @string/fate_locationTipsForFemale : @string/fate_locationTipsForMale
                emptyFlagEmptyTextAndroidStringFateLocationTipsForMaleEmptyTextAndroidStringFateLocationTipsForFemale = ((emptyFlagJavaLangBooleanFalseJavaLangBooleanTrue) ? (emptyText.getResources().getString(AppStringResIds.fate_locationTipsForFemale)) : (emptyText.getResources().getString(AppStringResIds.fate_locationTipsForMale)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, emptyFlagEmptyTextAndroidStringFateLocationTipsForMaleEmptyTextAndroidStringFateLocationTipsForFemale);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the initial all-ones value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
      @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
          // Only the emptyFlag id is accepted, and its value is cast to Boolean. Any other id
          // returns false without storing anything.
          if (HomeBR.emptyFlag == variableId) {
                setEmptyFlag((Boolean) value);
            }
          else {
                variableSet = false;
            }
            return variableSet;
    }

    private FateTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
           ) {
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[3]
            , (CommonSimpleDraweeView) bindings[4]
            , (CommonSimpleDraweeView) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (BaeNormalBtn) bindings[6]
            );
        // Clears the binding tags used by mapBindings, marks the root as belonging to this
        // binding, and schedules the first bind.
        this.emptyText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so no change is handled here.
        switch (localFieldId) {
            default:
            return false;
        }
    }


}
