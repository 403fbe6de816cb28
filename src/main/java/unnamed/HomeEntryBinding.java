/*
 * Binds a home entry tile to a HomeEntry model, an AnimatorSet and a click listener. setHomeEntry
 * and setClickListener each set a dirty bit and request a rebind; setAnimatorSet only stores its
 * value. executeBindings snapshots and clears the bits, then derives visibilities and texts from
 * the entry: the title, the marquee text, the background image and the avatar scroller. Bit 0x8 is
 * the full refresh set by invalidateAll. It is part of the entry mask (0x9) and the click mask
 * (0xc), and it alone also triggers the fake bold styling.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.home.impl.databinding.CycleAvatarsHomeEntryBinding;
import com.netease.bae.home.impl.widget.HomeEntry;
import com.netease.cloudmusic.utils.ViewKtxKt;

import com.netease.bae.home.impl.widget.CycleAvatarsScrollView;
import customview.TextMarqueView;

import java.util.List;

public class HomeEntryBinding extends CycleAvatarsHomeEntryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These two views carry ids but no expressions; they fill slots 6 and 7 of the eight-slot
    // bindings array.
    sViewsWithIds.put(HomeIds.backgroundColor, 6);
    sViewsWithIds.put(HomeIds.backgroundSpace, 7);
  }

  // views
  @NonNull
  private final FrameLayout root;

  /**
   * The marquee text view at slot 5, which shows the entry's text.
   */
  @NonNull
  private final TextMarqueView mboundView5;

  @Nullable
  private ClickListenerWrapper mClickWrapper;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 8L.
   */
  private long mDirtyFlags = -1L;

  public HomeEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HomeEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CycleAvatarsScrollView) bindings[3]
        , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
        , (android.view.View) bindings[6]
        , (android.widget.Space) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.avatarsScroll.setTag(null);
    this.avatarImage.setTag(null);
    this.contentLayout.setTag(null);
    this.root = (android.widget.FrameLayout) bindings[0];
    this.root.setTag(null);
    this.mboundView5 = (TextMarqueView) bindings[5];
    this.mboundView5.setTag(null);
    this.titleText.setTag(null);

    setRootTag(root);
    // Requests the first binding pass, which applies everything because bit 0x8 matches every
    // mask.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-refresh bit is set; the 0x9 and 0xc masks still match it, so all views are
      // reapplied.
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
      if (HomeBR.homeEntry == variableId) {
        setHomeEntry((com.netease.bae.home.impl.widget.HomeEntry) variable);
      }
      else if (HomeBR.animator == variableId) {
        // The animator id is routed to a setter that, unlike the others, sets no dirty bit.
        setAnimatorSet((android.animation.AnimatorSet) variable);
      }
      else if (HomeBR.clickListener == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setHomeEntry(@Nullable com.netease.bae.home.impl.widget.HomeEntry homeEntry) {
    this.homeEntry = homeEntry;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(HomeBR.homeEntry);
    super.requestRebind();
  }

  public void setAnimatorSet(@Nullable AnimatorSet animatorSet) {
    // Stores the value only: no bit is set, no change is notified and no rebind is requested.
    this.animator = animatorSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(HomeBR.clickListener);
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeEntry homeEntry = this.homeEntry;
    android.view.View.OnClickListener clickListener = this.clickListener;
    // Mask 0x9 is true after setHomeEntry (0x1) or invalidateAll (0x8).
    long homeEntryDirtyFlags = dirtyFlags & 0x9L;
    ClickListenerWrapper clickListenerWrapper = null;
    int avatarImageVisibility = View.VISIBLE;
    String text;
    String background;
    String defaultTitle;
    int avatarsScrollVisibility;
    int textVisibility;

    if (homeEntryDirtyFlags != 0) {
        List<String> bannerAvatars;
        // A null entry leaves every field null. That gives zero avatars, so the background image
        // shows, the scroller hides and, with empty text, the marquee is GONE.
        if (homeEntry != null) {
            bannerAvatars = homeEntry.getBannerAvatars();
            text = homeEntry.getText();
            background = homeEntry.getBackground();
            defaultTitle = homeEntry.getDefaultTitle();
        } else {
            defaultTitle = null;
            bannerAvatars = null;
            text = null;
            background = null;
        }
        // A null list counts as zero avatars; for example, three banner avatars make hasAvatars
        // true.
        int avatarCount = bannerAvatars != null ? bannerAvatars.size() : 0;
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the marquee.
        boolean textEmpty = TextUtils.isEmpty(text);
        if (homeEntryDirtyFlags != 0) {
            // These higher bits go only into the local copy, which later checks test with masks
            // that ignore them.
            if (textEmpty) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        boolean hasAvatars = avatarCount > 0;
        textVisibility = textEmpty ? View.GONE : View.VISIBLE;
        if ((dirtyFlags & 0x9L) != 0) {
            if (hasAvatars) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        // the avatar scroller replaces the background image when avatars are present
        avatarImageVisibility = hasAvatars ? View.GONE : View.VISIBLE;
        avatarsScrollVisibility = hasAvatars ? View.VISIBLE : View.GONE;
    } else {
        // These defaults are never applied: this branch runs only when mask 0x9 is clear, and the
        // view updates below need that same mask.
        defaultTitle = null;
        text = null;
        background = null;
        avatarsScrollVisibility = View.VISIBLE;
        textVisibility = View.VISIBLE;
    }
    long clickDirtyFlags = dirtyFlags & 0xcL;
    // The wrapper is created once and retargeted, so the content layout keeps one listener object.
    if (clickDirtyFlags != 0 && clickListener != null) {
        if(this.mClickWrapper == null) {
            this.mClickWrapper = new ClickListenerWrapper();
        }
        clickListenerWrapper = this.mClickWrapper.setTarget(clickListener);
    }
    // All entry-driven views are updated together, so the title, text, image and visibilities stay
    // consistent with one snapshot.
    if ((dirtyFlags & 0x9L) != 0) {
        this.avatarsScroll.setVisibility(avatarsScrollVisibility);
        this.avatarImage.setVisibility(avatarImageVisibility);
        com.netease.appcommon.ui.BindingAdapters.setAnimSrcDelay(this.avatarImage, background);
        TextViewBindingAdapter.setText(this.mboundView5, text);
        this.mboundView5.setVisibility(textVisibility);
        TextViewBindingAdapter.setText(this.titleText, defaultTitle);
    }
    if (clickDirtyFlags != 0) {
        // The debounced listener goes on the content layout, not the root; a null listener passes
        // a null wrapper.
        ViewKtxKt.debounceClickListener(this.contentLayout, clickListenerWrapper);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Fake bold is applied once per full invalidation, since no variable affects it.
        com.netease.appcommon.ui.BindingAdapters.setFakeBold(this.mboundView5, true);
    }
  }

  // Forwards clicks to the bound listener.
  public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        private View.OnClickListener value;

        public ClickListenerWrapper setTarget(View.OnClickListener value){
            this.value = value;
            // Returns null for a null target, so a cleared listener propagates as null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
