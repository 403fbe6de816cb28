/*
 * Binds a Profile, a note, a cover URL, a description and a click listener onto the views of a
 * user profile item. Each setter stores its value, sets one bit in dirtyFlags under the object
 * lock and requests a rebind. executeBindings later snapshots and clears the bits, and updates
 * only the views whose masks match. Bit 0x20 marks a full refresh and is part of every mask that
 * updates views, so invalidateAll redraws everything, including the fixed backgrounds that no
 * setter touches.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.cloudmusic.live.demo.databinding.UserProfileLayoutBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;

/**
 * UserProfileItemBinding.
 */
public class UserProfileItemBinding extends UserProfileLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Maps the endIconContainer view id to slot 11, so mapBindings fills bindings[11], which the
    // private constructor casts to LinearLayout.
    viewIdMap.put(ViewIds.endIconContainer, 11);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x20.
   */
  private long dirtyFlags = -1L;

  /**
   *
   * @param bindingComponent bindingComponent.
   * @param view view.
   */
  public UserProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // Locates the 12 views whose indices the private constructor reads, then hands the array to
    // it.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includedLayouts, viewIdMap));
  }

  /**
   *
   * @param clickListener clickListener.
   */
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    // Setter bits are profile 0x1, note 0x2, coverUrl 0x4, description 0x8 and clickListener 0x10.
    // The lock matches the one in executeBindings, so a bit set during a pass survives for the
    // next one.
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.clickListener);
    super.requestRebind();
  }

  /**
   *
   * @param description description.
   */
  public void setDescription(@Nullable CharSequence description) {
    this.description = description;
    synchronized (this) {
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(BindingIds.description);
    super.requestRebind();
  }

  /**
   *
   * @param coverUrl coverUrl.
   */
  public void setCoverUrl(@Nullable String coverUrl) {
    this.coverUrl = coverUrl;
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(BindingIds.coverUrl);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copies and clears the flags in one locked step; a setter called after this keeps its bit for
    // the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Profile profile = this.profile;
    String note = this.note;
    String coverUrl = this.coverUrl;
    CharSequence description = this.description;
    View.OnClickListener clickListener = this.clickListener;

    boolean roomNewUser = false;
    String profileMedalImageUrl = null;
    String profileNickName = null;
    String profileFamilyTag = null;
    String profileAvatarImgUrl = null;
    int newUserBadgeVisibility = 0;
    int medalVisibility = 0;
    int familyTagVisibility = 0;
    int noteVisibility = 0;
    UserLevel profileUserLevel = null;
    int profileUserLevelLevel = 0;
    int levelValue = 0;

    // 0x21 is the profile bit plus the full-refresh bit. With a null profile, every derived value
    // keeps its default: the new-user badge, medal and family tag become GONE and the level ends
    // up 0.
    if ((dirtyFlags & 0x21L) != 0) {
      if (profile != null) {
        roomNewUser = profile.isRoomNewUser();
        profileMedalImageUrl = profile.getMedalImageUrl();
        profileNickName = profile.getNickName();
        profileFamilyTag = profile.getFamilyTag();
        profileAvatarImgUrl = profile.getAvatarImgUrl();
      }
      if ((dirtyFlags & 0x21L) != 0) {
        // When the profile is not a room new user, this sets 0x40, and that bit gates the
        // user-level read below.
        if (roomNewUser) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
      }

      newUserBadgeVisibility = roomNewUser ? View.VISIBLE : View.GONE;
      boolean medalEmpty = TextUtils.isEmpty(profileMedalImageUrl);
      boolean familyTagEmpty = TextUtils.isEmpty(profileFamilyTag);
      if ((dirtyFlags & 0x21L) != 0) {
        if (medalEmpty) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      }
      if ((dirtyFlags & 0x21L) != 0) {
        if (familyTagEmpty) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }

      // An empty or null medal URL or family tag hides its view with GONE; any non-empty string
      // shows it.
      medalVisibility = medalEmpty ? View.GONE : View.VISIBLE;
      familyTagVisibility = familyTagEmpty ? View.GONE : View.VISIBLE;
    }
    // 0x22 is the note bit plus full refresh; a null or empty note hides noteView.
    if ((dirtyFlags & 0x22L) != 0) {
      boolean noteEmpty = TextUtils.isEmpty(note);
      if ((dirtyFlags & 0x22L) != 0) {
        if (noteEmpty) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }

      noteVisibility = noteEmpty ? View.GONE : View.VISIBLE;
    }

    // the user level is only read when the profile is not a new room user
    if ((dirtyFlags & 0x40L) != 0) {
      // A null profile or a null user level leaves the level at 0.
      if (profile != null) {
        profileUserLevel = profile.getUserLevel();
      }
      if (profileUserLevel != null) {
        profileUserLevelLevel = profileUserLevel.getLevel();
      }
    }
    if ((dirtyFlags & 0x21L) != 0) {
      // Example: a profile whose isRoomNewUser() is false and whose level is 5 gives levelValue 5;
      // if isRoomNewUser() is true, the value is 0 and getUserLevel is never called.
      levelValue = roomNewUser ? 0 : profileUserLevelLevel;
    }

    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.noteView, note);
      this.noteView.setVisibility(noteVisibility);
    }
    // Only the full-refresh bit reaches this block, so the note and root backgrounds and the
    // mirroring of endIconView are applied just on invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {
      TextView noteView = this.noteView;
      BindingUtils.setCommonBackground(noteView,
          ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(noteView, ColorIds.white_20)),
          2.0f);
      ViewUtils.setAutoMirrored(this.endIconView, true);
      ConstraintLayout rootLayout = this.rootLayout;
      BindingUtils.setCommonBackground(rootLayout,
          ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(rootLayout, ColorIds.black_30)),
          8.0f);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, profileAvatarImgUrl);
      FamilyTagBindingsKt.bindFamilyTag(this.familyTagView, profileFamilyTag);
      this.familyTagView.setVisibility(familyTagVisibility);
      this.medalView.setVisibility(medalVisibility);
      com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixHeight(this.medalView, profileMedalImageUrl,
          DimensionUtils.dpToPx(12.0f));
      this.newUserBadge.setVisibility(newUserBadgeVisibility);
      TextViewBindingAdapter.setText(this.nickNameView, profileNickName);
      ProfileBindingAdapter.setUserLevel(this.levelView, levelValue);
    }
    // 0x30 covers the click listener bit; passing a null listener removes any listener from the
    // root layout.
    if ((dirtyFlags & 0x30L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.coverView, coverUrl);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionView, description);
    }
  }

  /**
   *
   * @param profile profile.
   */
  public void setProfile(@Nullable Profile profile) {
    this.profile = profile;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingIds.profile);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, yet no view update is lost, because 0x20 is in every mask that
      // updates views.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   *
   * @param note note.
   */
  public void setNote(@Nullable String note) {
    this.note = note;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(BindingIds.note);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches by BindingIds to the matching setter. An id not listed returns false and changes
    // nothing; a value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BindingIds.profile == variableId) {
      setProfile((Profile) variable);
    }
    else if (BindingIds.note == variableId) {
      setNote((String) variable);
    }
    else if (BindingIds.coverUrl == variableId) {
      setCoverUrl((String) variable);
    }
    else if (BindingIds.description == variableId) {
      setDescription((CharSequence) variable);
    }
    else if (BindingIds.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  private UserProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 0 is the root ConstraintLayout and index 11 the LinearLayout registered in viewIdMap;
    // the other indices come from the mapped layout.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[10]
        , (AvatarImage) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[11]
        , (FamilyTagView) bindings[6]
        , (CommonSimpleDraweeView) bindings[9]
        , (CommonSimpleDraweeView) bindings[7]
        , (ImageView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (UserLevelView) bindings[4]
        );
    // Clears the tags the views carried for mapping; setRootTag then links the root view to this
    // binding, and invalidateAll queues the first full pass.
    this.noteView.setTag(null);
    this.endIconView.setTag(null);
    this.avatar.setTag(null);
    this.rootLayout.setTag(null);
    this.familyTagView.setTag(null);
    this.coverView.setTag(null);
    this.medalView.setTag(null);
    this.newUserBadge.setTag(null);
    this.nickNameView.setTag(null);
    this.descriptionView.setTag(null);
    this.levelView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
