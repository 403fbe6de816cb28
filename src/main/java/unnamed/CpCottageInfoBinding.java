/*
 * Binds a cottage info layout to three variables: seat indexes, cottage info and a click listener.
 * Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the lock, and updates only the views
 * whose masks match. Bit 0x8 stands for a full refresh. invalidateAll sets only that bit, and
 * every mask includes it, so one invalidation reapplies the avatar strokes, the level text
 * background, the cover image, the RTL drawables and the debounced root click.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.UserInfoAllBinding;
import com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class CpCottageInfoBinding extends UserInfoAllBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression, stored at slots 6 and 7 of the bindings
   * array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(LiveIds.cpCottageAvatarContainer, 6);
    sViewsWithIds.put(LiveIds.cpCottagePersonNum, 7);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  private ClickListenerWrapper mClickWrapper;

  /**
   * Starts with every bit set, so any check made before the first invalidateAll sees pending work;
   * the constructor then replaces it with 8L.
   */
  private long mDirtyFlags = -1L;

  public CpCottageInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the 8 views of the layout into an array indexed by slot, which the
    // private constructor casts to each view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CpCottageInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
        , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[3]
        , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tags the layout used to locate bound views, so they no longer hold binding
    // markers.
    this.avatarOne.setTag(null);
    this.avatarTwo.setTag(null);
    this.avatarThree.setTag(null);
    this.cover.setTag(null);
    this.levelText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Schedules the first full bind; until it runs, the views show only their layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8L;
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
      if (LiveBR.seatIndexes == variableId) {
        setSeatIndexes((int[]) variable);
      }
      else if (LiveBR.cottageInfo == variableId) {
        setCottageInfo((CpCottageInfoMeta) variable);
      }
      else if (LiveBR.clickListener == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setSeatIndexes(@Nullable int[] seatIndexes) {
    this.seatIndexes = seatIndexes;
    synchronized(this) {
      // Bit 0x1 marks seat indexes as changed; the rebind runs later, so several setter calls
      // collapse into one executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(LiveBR.seatIndexes);
    super.requestRebind();
  }

  @Override
  public void setCottageInfo(@Nullable CpCottageInfoMeta cottageInfo) {
    this.cottageInfo = cottageInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(LiveBR.cottageInfo);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(LiveBR.clickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setter that runs during binding sets a
    // fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int[] seatIndexes = this.seatIndexes;
    CpCottageInfoMeta cottageInfo = this.cottageInfo;
    android.view.View.OnClickListener clickListener = this.clickListener;
    // Each mask combines the variable's own bit with 0x8. For example, 0x9 matches after
    // setSeatIndexes (0x1) or after invalidateAll (0x8).
    long seatIndexesDirtyFlags = dirtyFlags & 0x9L;
    long cottageInfoDirtyFlags = dirtyFlags & 0xaL;
    // The icon is read only when cottage info changed; a null meta gives a null URL, which is then
    // passed to the cover.
    java.lang.String targetUserHighestCpRoomIcon = cottageInfoDirtyFlags != 0 && cottageInfo != null ? cottageInfo.getTargetUserHighestCpRoomIcon() : null;
    long clickDirtyFlags = dirtyFlags & 0xcL;
    ClickListenerWrapper clickListenerWrapper = null;

    // A single wrapper is kept and retargeted, so the root view's listener object stays the same
    // across rebinds.
    if (clickDirtyFlags != 0 && clickListener != null) {
        if(this.mClickWrapper == null) {
            this.mClickWrapper = new ClickListenerWrapper();
        }
        clickListenerWrapper = this.mClickWrapper.setTarget(clickListener);
    }
    // Runs only on a full invalidation: these strokes and the pink rounded level background depend
    // on no variable.
    if ((dirtyFlags & 0x8L) != 0) {
        AvatarBindingAdapters.setAvatarStroke(this.avatarOne, 1f, getColorFromResource(this.avatarOne, LiveColors.white_70));
        AvatarBindingAdapters.setAvatarStroke(this.avatarTwo, 1f, getColorFromResource(this.avatarTwo, LiveColors.white_70));
        AvatarBindingAdapters.setAvatarStroke(this.avatarThree, 1f, getColorFromResource(this.avatarThree, LiveColors.white_70));
        BindingUtils.setCommonBackground(this.levelText, ShapeDsl.cornerRadii(0f, 0f, 8f, 8f).withFill(ShapeDsl.solidColor(getColorFromResource(this.levelText, LiveColors.color_FEDDF0))).withStroke(ShapeDsl.strokeColor(getColorFromResource(this.levelText, LiveColors.color_FFE7F4))), null);
    }
    if (cottageInfoDirtyFlags != 0) {
        com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.cover, targetUserHighestCpRoomIcon);
    }
    if (seatIndexesDirtyFlags != 0) {
        TextViewBindingAdapters.applyRtlDrawables(this.levelText, seatIndexes);
    }
    if (clickDirtyFlags != 0) {
        // If the listener is null, clickListenerWrapper stays null and that null is passed to
        // debounceClickListener.
        ViewKtxKt.debounceClickListener(this.mboundView0, clickListenerWrapper);
    }
  }

  // Forwards clicks to the bound listener.
  public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns null when given null, so callers pass null on instead of a wrapper pointing at
         * nothing.
         */
        public ClickListenerWrapper setTarget(View.OnClickListener value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Delegates to whatever listener was set last.
            this.value.onClick(arg0);
        }
    }
}
