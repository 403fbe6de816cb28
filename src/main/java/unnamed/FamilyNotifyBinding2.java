/*
 * Binds a family notice view to a FamilyNotify. Its show flag sets the visibility of the
 * container, and its unread flag sets the visibility of the plain View at slot 2, which also gets
 * a rounded solid background on a full pass. setNotify marks bit 0x1 and invalidateAll marks bit
 * 0x2. executeBindings takes and clears both, then tests mask 0x3 for the visibilities and 0x2 for
 * the background. Because 0x3 contains 0x2, a full pass also reapplies the visibilities.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify;
import com.netease.cloudmusic.utils.BindingUtils;

public class FamilyNotifyBinding2 extends com.netease.cloudmusic.live.demo.databinding.FamilyNoticeViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the iconRoomEntry id to slot 3, so that view reaches the superclass as the
        // ImageView.
        sViewsWithIds.put(ViewIds5.iconRoomEntry, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView2;

    public FamilyNotifyBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 4-slot array: slots 0 to 2 come from tagged views and slot 3 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FamilyNotifyBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Forces a first pass so the background and the initial visibilities are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-pass bit; because mask 0x3 includes it, a full pass with no
                // notify set hides both views.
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
        // Only the notify id is accepted; any other id returns false.
        if (BindingIds.notify == variableId) {
            setNotify((com.netease.cloudmusic.live.demo.family.meta.FamilyNotify) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotify(@Nullable FamilyNotify Notify) {
        this.mNotify = Notify;
        synchronized(this) {
            // Bit 0x1 triggers the visibility updates in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.notify);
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
            // Takes the bits and clears them under the lock, so a setNotify during the pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.cloudmusic.live.demo.family.meta.FamilyNotify notify = mNotify;
        boolean notifyGetShow = false;
        boolean notifyGetUnread = false;
        int uIFlateJavaLangBooleanNotifyGetUnreadViewGONEViewVISIBLE = 0;
        int uIFlateJavaLangBooleanNotifyGetShowMNotifyFamilyIconVISIBLEMNotifyFamilyIconGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null notify leaves both flags false, so the container and the slot-2 view are
                // both set to GONE.
                if (notify != null) {
                    // read notify.getShow()
                    notifyGetShow = notify.getShow();
                    // read notify.getUnread()
                    notifyGetUnread = notify.getUnread();
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if(notifyGetShow) {
                        // Records which branch was taken: 0x20 when show is true and 0x10 when it
                        // is false; unread sets 0x8 or 0x4 the same way.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(notifyGetUnread) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    // read notify.getUnread() ? View.VISIBLE : View.GONE
                    uIFlateJavaLangBooleanNotifyGetUnreadViewGONEViewVISIBLE = ((notifyGetUnread) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read notify.getShow() ? View.VISIBLE : View.GONE
                    uIFlateJavaLangBooleanNotifyGetShowMNotifyFamilyIconVISIBLEMNotifyFamilyIconGONE = ((notifyGetShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: show true and unread false make the container VISIBLE and the slot-2 view
            // GONE.
            this.mboundView2.setVisibility(uIFlateJavaLangBooleanNotifyGetUnreadViewGONEViewVISIBLE);
            this.container.setVisibility(uIFlateJavaLangBooleanNotifyGetShowMNotifyFamilyIconVISIBLEMNotifyFamilyIconGONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Only on a full pass: fills the slot-2 view with color a1 and corner value 4.0.
                BindingUtils.setCommonBackground(this.mboundView2, ShapeDsl.solidColor(getColorFromResource(this.mboundView2, ColorResources4.a1)), 4.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notify
        flag 1 (0x2L): null
    flag mapping end*/
}
