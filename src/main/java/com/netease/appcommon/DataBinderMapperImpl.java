/*
 * Maps this module's layout resource IDs and view tags to the binding classes that wrap inflated
 * views, and maps bindable property IDs to names, for the androidx data binding framework. A
 * layout ID is first turned into a dense index from 1 to 45 by a static table. getDataBinder then
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding, throwing when the tag is missing or different. getLayoutId goes the other way, from a
 * tag string back to a layout ID, while convertBrIdToString turns a property ID into its name;
 * unknown inputs give null or 0, and collectDependencies lists 22 other mappers the framework can
 * ask instead.
 */
package com.netease.appcommon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.IconTextBinding;
import unnamed.SimpleImageBinding;
import unnamed.SimpleTextBinding;
import unnamed.CommonBackgroundBinding;
import unnamed.LoopBannerBinding;
import unnamed.TripleEmptyLayoutBinding;
import unnamed.HeaderSwipeRecyclerBinding;
import unnamed.ViewPagerContainerBinding;
import unnamed.PickerBucketItemBinding;
import unnamed.CloseableDialogBinding;
import unnamed.ToolbarLayoutBinding;
import unnamed.TitleBackPluginBinding;
import unnamed.ContainerBinding;
import unnamed.DividerLayoutBinding;
import unnamed.LineBinding;
import unnamed.LayoutIds;
import unnamed.DialogRealSimpleBinding;
import unnamed.DialogSimpleBinding;
import unnamed.ShareDialogBinding;
import unnamed.ButtonFrameBinding;
import unnamed.TextBinding2;
import unnamed.DialogBinding;
import unnamed.CommonDialogBinding;
import unnamed.ImageTextBinding;
import unnamed.EmptyStateBinding;
import unnamed.CoverImageBinding2;
import unnamed.PopupCardBinding;
import unnamed.LayoutBaeListLoadingBinding;
import unnamed.LayoutImagePickNormalHeadBinding;
import unnamed.ButtonBinding;
import unnamed.TabLayoutBinding;
import unnamed.DialogAppUpdateBinding;
import unnamed.RoundedBackgroundBinding;
import unnamed.ProgressBinding2;
import unnamed.ImageBinding;
import unnamed.LoadingProgressBinding2;
import unnamed.FragmentImagePickerBinding;
import unnamed.MediaInfoItemBinding;
import unnamed.ActionBarBinding;
import unnamed.LayoutRegionSelectBinding;
import unnamed.VerticalLineBinding;
import unnamed.ItemBindingImpl;
import unnamed.ItemViewBindingImpl;
import unnamed.ThreeImageBinding;
import unnamed.FrameTextViewBinding;
import unnamed.DialogImageSimpleBinding;

/**
 * Holds no instance state: every lookup reads one of three static tables, so any number of
 * instances give the same answers, and the tag map and name array are built only when their holder
 * class is first touched.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Turns a sparse resource ID from LayoutIds into a small index that the switch in getDataBinder
   * can use. SparseIntArray.get returns 0 for a key it does not hold, so 0 means the layout is not
   * handled here, and the stored indices start at 1 for that reason. The capacity of 45 equals the
   * number of entries put below.
   */
  private static final SparseIntArray layoutIdIndex = new SparseIntArray(45);
  static {
    // Indices run from 1 to 45 with no gaps, and each must match the case label in getDataBinder
    // that builds that layout's binding; renumbering one entry without its case sends the layout
    // to the wrong branch.
    layoutIdIndex.put(LayoutIds.activity_browser, 1);
    layoutIdIndex.put(LayoutIds.biz_entry_avatars_scrollview2, 2);
    layoutIdIndex.put(LayoutIds.browser_plugin, 3);
    layoutIdIndex.put(LayoutIds.common_biz_ui_list_popup_item, 4);
    layoutIdIndex.put(LayoutIds.component_alerts, 5);
    layoutIdIndex.put(LayoutIds.dialog_app_update, 6);
    layoutIdIndex.put(LayoutIds.dialog_edit, 7);
    layoutIdIndex.put(LayoutIds.dialog_image_simple, 8);
    layoutIdIndex.put(LayoutIds.dialog_multi, 9);
    layoutIdIndex.put(LayoutIds.dialog_multi_item, 10);
    layoutIdIndex.put(LayoutIds.dialog_real_simple, 11);
    layoutIdIndex.put(LayoutIds.dialog_simple, 12);
    layoutIdIndex.put(LayoutIds.dialog_simple_button, 13);
    layoutIdIndex.put(LayoutIds.dialog_simple_icon, 14);
    layoutIdIndex.put(LayoutIds.dialog_simple_icon_text, 15);
    layoutIdIndex.put(LayoutIds.empty_half_bottom, 16);
    layoutIdIndex.put(LayoutIds.empty_page, 17);
    layoutIdIndex.put(LayoutIds.fragment_image_picker, 18);
    layoutIdIndex.put(LayoutIds.item_bucket_info, 19);
    layoutIdIndex.put(LayoutIds.item_picker_camera, 20);
    layoutIdIndex.put(LayoutIds.item_picker_image, 21);
    layoutIdIndex.put(LayoutIds.item_share, 22);
    layoutIdIndex.put(LayoutIds.layout_activity_loop, 23);
    layoutIdIndex.put(LayoutIds.layout_bae_list_empty, 24);
    layoutIdIndex.put(LayoutIds.layout_bae_list_loading, 25);
    layoutIdIndex.put(LayoutIds.layout_cancel_item, 26);
    layoutIdIndex.put(LayoutIds.layout_common_empty, 27);
    layoutIdIndex.put(LayoutIds.layout_common_loading, 28);
    layoutIdIndex.put(LayoutIds.layout_common_swipe_recycler, 29);
    layoutIdIndex.put(LayoutIds.layout_dialog_share, 30);
    layoutIdIndex.put(LayoutIds.layout_enhance_button, 31);
    layoutIdIndex.put(LayoutIds.layout_fragment_video_preview, 32);
    layoutIdIndex.put(LayoutIds.layout_image_empty, 33);
    layoutIdIndex.put(LayoutIds.layout_image_pick_normal_head, 34);
    layoutIdIndex.put(LayoutIds.layout_image_picker_head, 35);
    layoutIdIndex.put(LayoutIds.layout_normal_button, 36);
    layoutIdIndex.put(LayoutIds.layout_normal_item, 37);
    layoutIdIndex.put(LayoutIds.layout_region_select, 38);
    layoutIdIndex.put(LayoutIds.layout_second_button, 39);
    layoutIdIndex.put(LayoutIds.layout_simple_loading, 40);
    layoutIdIndex.put(LayoutIds.layout_text_loading, 41);
    layoutIdIndex.put(LayoutIds.title_back_plugin, 42);
    layoutIdIndex.put(LayoutIds.toast_common, 43);
    layoutIdIndex.put(LayoutIds.toast_warning, 44);
    // The last index is 45, which is also the highest case label in the single-view getDataBinder,
    // so every index stored here has a branch.
    layoutIdIndex.put(LayoutIds.transparent_half_bottom, 45);
  }

  /**
   * Names the mappers of other modules that the framework can consult when a layout ID, tag or
   * property ID is not known here. Each call builds a new list with new mapper instances; its
   * initial capacity of 22 equals the number of add calls that follow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    // The base adapters mapper comes first; the order of the remaining entries follows the shown
    // adds and is not otherwise checked here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.common.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.commonui.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.aws.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.fcm.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.iaws.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.ifcm.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.ikv.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.overseas.ipayment.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.overseas.payment.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.globalShare.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.hybrid.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ihybrid.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ilanguage.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.iminigame.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.itimer.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.language.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.minigame.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.realman.DataBinderMapperImpl());
    result.add(new com.netease.live.im.DataBinderMapperImpl());
    result.add(new com.netease.live.image.opt.DataBinderMapperImpl());
    result.add(new com.netease.play.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. The layout ID is turned into an index; for
   * an unknown ID the method returns null so the framework can try another mapper. For a known ID
   * the root view's tag must be the string "layout/<name>_0" for that same layout, otherwise an
   * exception is thrown instead of a binding of the wrong shape being built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an ID missing from the table this yields 0, which the next check treats as not handled
    // here.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    // Only indices from 1 to 45 reach the switch, and each of them has a case that either returns
    // or throws, so the null at the end is reached only for layouts unknown to this mapper.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of other
      // modules' layouts never hit the missing-tag error in this method.
      final Object tag = view.getTag();
      // An untagged root view of a known layout cannot be matched to a binding, so this fails with
      // a RuntimeException rather than returning null, which would let the framework go on to
      // other mappers.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on the literal, so a tag that is not a String, or a
      // String with another suffix, falls through to the IllegalArgumentException. Example:
      // layoutId LayoutIds.dialog_simple gives index 12, the tag "layout/dialog_simple_0" matches,
      // and a DialogSimpleBinding is returned.
      switch(localizedLayoutId) {
        // The binding class built in each case is the one named in that case and need not match
        // the layout's name; when changing a case, keep the index, the tag literal and the class
        // together.
        case 1:  {
          if ("layout/activity_browser_0".equals(tag)) {
            return new ViewPagerContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        // This layout's binding takes an array of root views, so the single view is wrapped in a
        // one-element array; the same class is also built from the View[] overload.
        case 2:  {
          if ("layout/biz_entry_avatars_scrollview2_0".equals(tag)) {
            return new ThreeImageBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for biz_entry_avatars_scrollview2 is invalid. Received: " + tag);
        }
        case 3:  {
          if ("layout/browser_plugin_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_plugin is invalid. Received: " + tag);
        }
        case 4:  {
          if ("layout/common_biz_ui_list_popup_item_0".equals(tag)) {
            return new TextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for common_biz_ui_list_popup_item is invalid. Received: " + tag);
        }
        case 5:  {
          if ("layout/component_alerts_0".equals(tag)) {
            return new VerticalLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_alerts is invalid. Received: " + tag);
        }
        case 6:  {
          if ("layout/dialog_app_update_0".equals(tag)) {
            return new DialogAppUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
        }
        case 7:  {
          if ("layout/dialog_edit_0".equals(tag)) {
            return new ItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
        }
        case 8:  {
          if ("layout/dialog_image_simple_0".equals(tag)) {
            return new DialogImageSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_simple is invalid. Received: " + tag);
        }
        case 9:  {
          if ("layout/dialog_multi_0".equals(tag)) {
            return new CloseableDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multi is invalid. Received: " + tag);
        }
        case 10:  {
          if ("layout/dialog_multi_item_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multi_item is invalid. Received: " + tag);
        }
        case 11:  {
          if ("layout/dialog_real_simple_0".equals(tag)) {
            return new DialogRealSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_simple is invalid. Received: " + tag);
        }
        case 12:  {
          if ("layout/dialog_simple_0".equals(tag)) {
            return new DialogSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
        }
        case 13:  {
          if ("layout/dialog_simple_button_0".equals(tag)) {
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple_button is invalid. Received: " + tag);
        }
        case 14:  {
          if ("layout/dialog_simple_icon_0".equals(tag)) {
            return new CommonDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple_icon is invalid. Received: " + tag);
        }
        case 15:  {
          if ("layout/dialog_simple_icon_text_0".equals(tag)) {
            return new PopupCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple_icon_text is invalid. Received: " + tag);
        }
        case 16:  {
          if ("layout/empty_half_bottom_0".equals(tag)) {
            return new CommonBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_half_bottom is invalid. Received: " + tag);
        }
        case 17:  {
          if ("layout/empty_page_0".equals(tag)) {
            return new ToolbarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_page is invalid. Received: " + tag);
        }
        case 18:  {
          if ("layout/fragment_image_picker_0".equals(tag)) {
            return new FragmentImagePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_picker is invalid. Received: " + tag);
        }
        case 19:  {
          if ("layout/item_bucket_info_0".equals(tag)) {
            return new PickerBucketItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bucket_info is invalid. Received: " + tag);
        }
        case 20:  {
          if ("layout/item_picker_camera_0".equals(tag)) {
            return new ImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picker_camera is invalid. Received: " + tag);
        }
        case 21:  {
          if ("layout/item_picker_image_0".equals(tag)) {
            return new MediaInfoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picker_image is invalid. Received: " + tag);
        }
        case 22:  {
          if ("layout/item_share_0".equals(tag)) {
            return new IconTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
        }
        case 23:  {
          if ("layout/layout_activity_loop_0".equals(tag)) {
            return new LoopBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_loop is invalid. Received: " + tag);
        }
        case 24:  {
          if ("layout/layout_bae_list_empty_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bae_list_empty is invalid. Received: " + tag);
        }
        case 25:  {
          if ("layout/layout_bae_list_loading_0".equals(tag)) {
            return new LayoutBaeListLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bae_list_loading is invalid. Received: " + tag);
        }
        case 26:  {
          if ("layout/layout_cancel_item_0".equals(tag)) {
            return new FrameTextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cancel_item is invalid. Received: " + tag);
        }
        case 27:  {
          if ("layout/layout_common_empty_0".equals(tag)) {
            return new SimpleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_empty is invalid. Received: " + tag);
        }
        case 28:  {
          if ("layout/layout_common_loading_0".equals(tag)) {
            return new TripleEmptyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_loading is invalid. Received: " + tag);
        }
        case 29:  {
          if ("layout/layout_common_swipe_recycler_0".equals(tag)) {
            return new HeaderSwipeRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_swipe_recycler is invalid. Received: " + tag);
        }
        case 30:  {
          if ("layout/layout_dialog_share_0".equals(tag)) {
            return new ShareDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_share is invalid. Received: " + tag);
        }
        case 31:  {
          if ("layout/layout_enhance_button_0".equals(tag)) {
            return new ButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_enhance_button is invalid. Received: " + tag);
        }
        case 32:  {
          if ("layout/layout_fragment_video_preview_0".equals(tag)) {
            return new ActionBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_video_preview is invalid. Received: " + tag);
        }
        case 33:  {
          if ("layout/layout_image_empty_0".equals(tag)) {
            return new CoverImageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_empty is invalid. Received: " + tag);
        }
        case 34:  {
          if ("layout/layout_image_pick_normal_head_0".equals(tag)) {
            return new LayoutImagePickNormalHeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_pick_normal_head is invalid. Received: " + tag);
        }
        case 35:  {
          if ("layout/layout_image_picker_head_0".equals(tag)) {
            return new TabLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_picker_head is invalid. Received: " + tag);
        }
        case 36:  {
          if ("layout/layout_normal_button_0".equals(tag)) {
            return new DividerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_normal_button is invalid. Received: " + tag);
        }
        case 37:  {
          if ("layout/layout_normal_item_0".equals(tag)) {
            return new LineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_normal_item is invalid. Received: " + tag);
        }
        case 38:  {
          if ("layout/layout_region_select_0".equals(tag)) {
            return new LayoutRegionSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_region_select is invalid. Received: " + tag);
        }
        case 39:  {
          if ("layout/layout_second_button_0".equals(tag)) {
            return new ButtonFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_second_button is invalid. Received: " + tag);
        }
        case 40:  {
          if ("layout/layout_simple_loading_0".equals(tag)) {
            return new ProgressBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_simple_loading is invalid. Received: " + tag);
        }
        case 41:  {
          if ("layout/layout_text_loading_0".equals(tag)) {
            return new LoadingProgressBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_loading is invalid. Received: " + tag);
        }
        case 42:  {
          if ("layout/title_back_plugin_0".equals(tag)) {
            return new TitleBackPluginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for title_back_plugin is invalid. Received: " + tag);
        }
        case 43:  {
          if ("layout/toast_common_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_common is invalid. Received: " + tag);
        }
        case 44:  {
          if ("layout/toast_warning_0".equals(tag)) {
            return new SimpleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_warning is invalid. Received: " + tag);
        }
        case 45:  {
          if ("layout/transparent_half_bottom_0".equals(tag)) {
            return new RoundedBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transparent_half_bottom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in layoutIdIndex, for example the ID of a layout
    // owned by one of the dependency mappers.
    return null;
  }

  /**
   * Turns a view tag back into the layout resource ID it belongs to, the inverse of the tag checks
   * in getDataBinder. A null tag or a tag not in the map gives 0 rather than an exception.
   * Example: "layout/toast_common_0" returns LayoutIds.toast_common, while "layout/toast_common_1"
   * returns 0 because only the _0 tags are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first, before the holder class is touched, so a null tag neither reaches HashMap.get
    // nor triggers the map's construction.
    if (tag == null) {
      return 0;
    }
    // This first access to LayoutTagHolder runs its static block, so the 45 entries are built
    // lazily on the first non-null call rather than when this mapper class loads.
    Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
    // The Integer is unboxed only after the null check; unboxing a null result directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a binding whose layout has several root views, using the tag of the first view to check
   * which layout they came from. Only the layout at index 2 has a case here, so every other known
   * layout returns null from this method even though the single-view method handles it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                       int layoutId) {
    // A null or empty array returns null before views[0] is read, so an empty array never causes
    // an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same index table as the single-view method; an ID it does not hold yields 0 and ends in
    // null.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other views in the array are not
      // read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Because the tag check comes before this switch, a known layout whose first view has no tag
      // throws even when its index has no case here. Example: LayoutIds.dialog_simple gives index
      // 12 and a tagged view, no case matches, and the method returns null.
      switch(localizedLayoutId) {
        // Passes the whole array to the constructor, the same binding class that the single-view
        // method builds from a one-element array.
        case  2: {
          if("layout/biz_entry_avatars_scrollview2_0".equals(tag)) {
            return new ThreeImageBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for biz_entry_avatars_scrollview2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts other than index 2.
    return null;
  }

  /**
   * Gives the name of a bindable property from its numeric ID, reading the table in BrNameHolder.
   * SparseArray.get returns null for an ID that is not stored, so any value outside 0 to 13 gives
   * null. Example: localId 7 returns "data".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here runs BrNameHolder's static block, so the 14 names are built only when a
    // name is first requested.
    return BrNameHolder.brNames.get(localId);
  }

  /**
   * Holds the tag-to-layout map in a nested class so that the map is built by the JVM's class
   * initialization on first access from getLayoutId, not when DataBinderMapperImpl loads.
   */
  private static class LayoutTagHolder {
    /**
     * The capacity of 45 matches the number of entries put below, one for each layout in
     * layoutIdIndex.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(45);

    static {
      // Each key is the same literal that the matching case in getDataBinder compares against,
      // mapped to the resource ID stored in layoutIdIndex, so getLayoutId(tag) and getDataBinder
      // agree on which layout a tag names. A key added here without a case there makes getLayoutId
      // return an ID that getDataBinder then rejects.
      layoutTags.put("layout/activity_browser_0", LayoutIds.activity_browser);
      layoutTags.put("layout/biz_entry_avatars_scrollview2_0", LayoutIds.biz_entry_avatars_scrollview2);
      layoutTags.put("layout/browser_plugin_0", LayoutIds.browser_plugin);
      layoutTags.put("layout/common_biz_ui_list_popup_item_0", LayoutIds.common_biz_ui_list_popup_item);
      layoutTags.put("layout/component_alerts_0", LayoutIds.component_alerts);
      layoutTags.put("layout/dialog_app_update_0", LayoutIds.dialog_app_update);
      layoutTags.put("layout/dialog_edit_0", LayoutIds.dialog_edit);
      layoutTags.put("layout/dialog_image_simple_0", LayoutIds.dialog_image_simple);
      layoutTags.put("layout/dialog_multi_0", LayoutIds.dialog_multi);
      layoutTags.put("layout/dialog_multi_item_0", LayoutIds.dialog_multi_item);
      layoutTags.put("layout/dialog_real_simple_0", LayoutIds.dialog_real_simple);
      layoutTags.put("layout/dialog_simple_0", LayoutIds.dialog_simple);
      layoutTags.put("layout/dialog_simple_button_0", LayoutIds.dialog_simple_button);
      layoutTags.put("layout/dialog_simple_icon_0", LayoutIds.dialog_simple_icon);
      layoutTags.put("layout/dialog_simple_icon_text_0", LayoutIds.dialog_simple_icon_text);
      layoutTags.put("layout/empty_half_bottom_0", LayoutIds.empty_half_bottom);
      layoutTags.put("layout/empty_page_0", LayoutIds.empty_page);
      layoutTags.put("layout/fragment_image_picker_0", LayoutIds.fragment_image_picker);
      layoutTags.put("layout/item_bucket_info_0", LayoutIds.item_bucket_info);
      layoutTags.put("layout/item_picker_camera_0", LayoutIds.item_picker_camera);
      layoutTags.put("layout/item_picker_image_0", LayoutIds.item_picker_image);
      layoutTags.put("layout/item_share_0", LayoutIds.item_share);
      layoutTags.put("layout/layout_activity_loop_0", LayoutIds.layout_activity_loop);
      layoutTags.put("layout/layout_bae_list_empty_0", LayoutIds.layout_bae_list_empty);
      layoutTags.put("layout/layout_bae_list_loading_0", LayoutIds.layout_bae_list_loading);
      layoutTags.put("layout/layout_cancel_item_0", LayoutIds.layout_cancel_item);
      layoutTags.put("layout/layout_common_empty_0", LayoutIds.layout_common_empty);
      layoutTags.put("layout/layout_common_loading_0", LayoutIds.layout_common_loading);
      layoutTags.put("layout/layout_common_swipe_recycler_0", LayoutIds.layout_common_swipe_recycler);
      layoutTags.put("layout/layout_dialog_share_0", LayoutIds.layout_dialog_share);
      layoutTags.put("layout/layout_enhance_button_0", LayoutIds.layout_enhance_button);
      layoutTags.put("layout/layout_fragment_video_preview_0", LayoutIds.layout_fragment_video_preview);
      layoutTags.put("layout/layout_image_empty_0", LayoutIds.layout_image_empty);
      layoutTags.put("layout/layout_image_pick_normal_head_0", LayoutIds.layout_image_pick_normal_head);
      layoutTags.put("layout/layout_image_picker_head_0", LayoutIds.layout_image_picker_head);
      layoutTags.put("layout/layout_normal_button_0", LayoutIds.layout_normal_button);
      layoutTags.put("layout/layout_normal_item_0", LayoutIds.layout_normal_item);
      layoutTags.put("layout/layout_region_select_0", LayoutIds.layout_region_select);
      layoutTags.put("layout/layout_second_button_0", LayoutIds.layout_second_button);
      layoutTags.put("layout/layout_simple_loading_0", LayoutIds.layout_simple_loading);
      layoutTags.put("layout/layout_text_loading_0", LayoutIds.layout_text_loading);
      layoutTags.put("layout/title_back_plugin_0", LayoutIds.title_back_plugin);
      layoutTags.put("layout/toast_common_0", LayoutIds.toast_common);
      layoutTags.put("layout/toast_warning_0", LayoutIds.toast_warning);
      layoutTags.put("layout/transparent_half_bottom_0", LayoutIds.transparent_half_bottom);
    }
  }

  /**
   * Holds the property names in a nested class, built on first use by convertBrIdToString, in the
   * same lazy way as LayoutTagHolder.
   */
  private static class BrNameHolder {
    /**
     * IDs run from 0 to 13 with no gaps, which fills the capacity of 14 given here.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(14);

    static {
      // ID 0 is stored under the name "_all" alongside the named properties; IDs 1 to 13 follow in
      // alphabetical order of their names.
      brNames.put(0, "_all");
      brNames.put(1, "bottom");
      brNames.put(2, "click");
      brNames.put(3, "clickListener");
      brNames.put(4, "clicker");
      brNames.put(5, "closeSkeleton");
      brNames.put(6, "config");
      brNames.put(7, "data");
      brNames.put(8, "item");
      brNames.put(9, "last");
      brNames.put(10, "selected");
      brNames.put(11, "uiMeta");
      brNames.put(12, "viewmodel");
      brNames.put(13, "visility");
    }
  }

}
