/*
 * Shows or hides two entry views and a divider from one FamilyNotify value, and gives the divider
 * a solid background colour. setFamilyNotify stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits
 * under the object lock. It recomputes visibilities when either bit is set and paints the
 * background only on bit 0x2. The constructor ends with invalidateAll, so the first rebind applies
 * both.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.FamilyTopRightBinding;
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify;
import com.netease.cloudmusic.utils.BindingUtils;

public class FamilyNotifyBinding extends FamilyTopRightBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
            
    @Nullable
    private static final SparseIntArray viewIds = null;
    
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;
            
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final View divider;

    /**
     * mapBindings fills four slots, which the private constructor below hands out.
     */
    public FamilyNotifyBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    @Override
    public void setFamilyNotify(@Nullable final FamilyNotify notify) {
        super.familyNotify = notify;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.notify);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        FamilyNotify notify;
        int showVisibility = View.VISIBLE;
        int unreadVisibility = View.VISIBLE;
        boolean show = false;
        boolean unread = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        notify = super.familyNotify;
        // A null notify leaves show and unread false, so all three views become GONE. Example:
        // show true and unread false gives both entries VISIBLE and the divider GONE.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (notify != null) {
                show = notify.getShow();
                unread = notify.getUnread();
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (show) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (unread) {
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 4L;
                }
            }
            if (show) {
                showVisibility = View.VISIBLE;
            }
            else {
                showVisibility = View.GONE;
            }
            if (unread) {
                unreadVisibility = View.VISIBLE;
            }
            else {
                unreadVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Both entries follow show; the divider follows unread.
            this.noticeEntry.setVisibility(showVisibility);
            this.divider.setVisibility(unreadVisibility);
            this.roomEntry.setVisibility(showVisibility);
        }
        // Bit 0x2 comes only from invalidateAll, so the background is set on the first rebind and
        // after later full invalidations, not on each setFamilyNotify.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            BindingUtils.setCommonBackground(this.divider, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.divider, (int)ColorResources4.alphaLevel1)), 4.0f);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 2. Since mask 0x3 includes bit 0x2, visibility is still
        // recomputed from the current notify.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only the notify id is accepted, and other ids return false. A value of another type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BindingIds.notify == variableId) {
            this.setFamilyNotify((FamilyNotify)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private FamilyNotifyBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 3 is the notice entry and slot 1 is the room entry. Slot 0 (the root) and slot 2 (the divider)
        // are held here.
        super(bindingComponent, view, 0, (AppCompatImageView)bindings[3], (ConstraintLayout)bindings[1]);
        super.noticeEntry.setTag((Object)null);
        this.containerLayout = (LinearLayout)bindings[0];
        this.containerLayout.setTag((Object)null);
        this.divider = (View)bindings[2];
        this.divider.setTag((Object)null);
        super.roomEntry.setTag((Object)null);
        // setRootTag links the root to this binding, and invalidateAll schedules the first full
        // bind.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
