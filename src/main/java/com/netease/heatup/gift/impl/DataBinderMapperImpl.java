/*
 * Resolves the gift module's data binding layouts: given a layout resource id and an inflated view
 * it returns the matching binding, and it also maps root tags back to layout ids and BR ids to
 * property names. getDataBinder turns the resource id into a local index through layoutIds, then
 * checks the view's tag against the single string expected for that layout before building the
 * binding. Unknown ids yield null or 0, which lets the library's merged mapper try the mappers
 * from collectDependencies. A new layout needs an entry in layoutIds, a switch case and an entry
 * in nameToLayoutId.
 */
package com.netease.heatup.gift.impl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BatchInfoBinding;
import unnamed.ClickBackgroundBinding;
import unnamed.GiftItemBinding;
import unnamed.GiftItemBinding2;
import unnamed.GiftItemBinding3;
import unnamed.GiftItemBinding4;
import unnamed.GiftPanelBindingImpl;
import unnamed.GiftSendPanelBinding;
import unnamed.GiftTargetBinding;
import unnamed.GiftTargetsBinding;
import unnamed.LayoutRes2;
import unnamed.MarqueeTipsBinding;
import unnamed.PackEmptyBindingImpl;
import unnamed.TextVisibilityBinding;
import unnamed.TipsGoButtonBinding;
import unnamed.TurntableGiftBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indices used in getDataBinder
  private static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // treats 0 as not one of these layouts; the capacity of 15 matches the 15 entries.
    layoutIds.put(LayoutRes2.biz_gift_layout_pack_onmic_gift, 1);
    layoutIds.put(LayoutRes2.fragment_gift_list, 2);
    layoutIds.put(LayoutRes2.fragment_gift_panel, 3);
    layoutIds.put(LayoutRes2.item_batch_text, 4);
    layoutIds.put(LayoutRes2.item_gift, 5);
    layoutIds.put(LayoutRes2.item_pack, 6);
    layoutIds.put(LayoutRes2.item_target, 7);
    layoutIds.put(LayoutRes2.item_turn, 8);
    layoutIds.put(LayoutRes2.layout_banner_panel, 9);
    layoutIds.put(LayoutRes2.layout_gift_desc, 10);
    layoutIds.put(LayoutRes2.layout_gift_panel, 11);
    layoutIds.put(LayoutRes2.layout_guide_popup, 12);
    layoutIds.put(LayoutRes2.layout_pack_custom_item, 13);
    layoutIds.put(LayoutRes2.layout_party_top, 14);
    layoutIds.put(LayoutRes2.layout_pets_tips, 15);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 26 matches the number of mappers added below; each mapper covers another
    // module's layouts, and the library's merged mapper consults them when this one returns null.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(26);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.appcommon.DataBinderMapperImpl());
    result.add(new com.netease.bae.user.i.DataBinderMapperImpl());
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
    result.add(new com.netease.cloudmusic.live.ilive.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.iminigame.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.itimer.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.language.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.minigame.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.realman.DataBinderMapperImpl());
    result.add(new com.netease.live.im.DataBinderMapperImpl());
    result.add(new com.netease.live.image.opt.DataBinderMapperImpl());
    result.add(new com.netease.play.gift.DataBinderMapperImpl());
    result.add(new com.netease.play.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: LayoutRes2.item_gift maps to 5, while an id from another module maps to 0 and falls
    // through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data binding tags each inflated layout root, so a missing tag means the view did not come
      // from a data binding layout; this is treated as an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: for index 5, a root tagged "layout/item_gift_0" becomes
      // a GiftItemBinding, and any other non-null tag throws IllegalArgumentException quoting the
      // value received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/biz_gift_layout_pack_onmic_gift_0".equals(tag)) {
            // The binding class for each index is fixed here, and its name need not match the
            // layout name: item_gift gives GiftItemBinding and item_pack gives GiftItemBinding4.
            return new GiftItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for biz_gift_layout_pack_onmic_gift is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_gift_list_0".equals(tag)) {
            return new PackEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_list is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_gift_panel_0".equals(tag)) {
            return new GiftSendPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_panel is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_batch_text_0".equals(tag)) {
            return new BatchInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_batch_text is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_gift_0".equals(tag)) {
            return new GiftItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_pack_0".equals(tag)) {
            return new GiftItemBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pack is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_target_0".equals(tag)) {
            return new GiftTargetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_target is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_turn_0".equals(tag)) {
            return new TurntableGiftBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_turn is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/layout_banner_panel_0".equals(tag)) {
            return new TextVisibilityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_panel is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/layout_gift_desc_0".equals(tag)) {
            return new TipsGoButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_gift_desc is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/layout_gift_panel_0".equals(tag)) {
            return new GiftPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_gift_panel is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/layout_guide_popup_0".equals(tag)) {
            return new ClickBackgroundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_guide_popup is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/layout_pack_custom_item_0".equals(tag)) {
            return new GiftItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pack_custom_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/layout_party_top_0".equals(tag)) {
            return new GiftTargetsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_party_top is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/layout_pets_tips_0".equals(tag)) {
            return new MarqueeTipsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pets_tips is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from layoutIds, because every case either returns or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is handled first and returns 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    // The reverse of the switch: "layout/item_gift_0" gives LayoutRes2.item_gift, and an unknown
    // tag gets null from the map, which is returned as 0.
    Integer tmpVal = LayoutIdLookup.nameToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a null tag throws; no case
    // builds a binding from several root views, so every path that does not throw ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 18 gives null.
    return BrIdLookup.idToBrName.get(localId);
  }

  /**
   * A nested holder class, so the JVM builds the map only when getLayoutId first touches it.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> nameToLayoutId = new HashMap<String, Integer>(15);

    static {
      // The keys are the exact tag strings tested in getDataBinder and the values the matching
      // resource ids; the capacity of 15 equals the entry count.
      nameToLayoutId.put("layout/biz_gift_layout_pack_onmic_gift_0", LayoutRes2.biz_gift_layout_pack_onmic_gift);
      nameToLayoutId.put("layout/fragment_gift_list_0", LayoutRes2.fragment_gift_list);
      nameToLayoutId.put("layout/fragment_gift_panel_0", LayoutRes2.fragment_gift_panel);
      nameToLayoutId.put("layout/item_batch_text_0", LayoutRes2.item_batch_text);
      nameToLayoutId.put("layout/item_gift_0", LayoutRes2.item_gift);
      nameToLayoutId.put("layout/item_pack_0", LayoutRes2.item_pack);
      nameToLayoutId.put("layout/item_target_0", LayoutRes2.item_target);
      nameToLayoutId.put("layout/item_turn_0", LayoutRes2.item_turn);
      nameToLayoutId.put("layout/layout_banner_panel_0", LayoutRes2.layout_banner_panel);
      nameToLayoutId.put("layout/layout_gift_desc_0", LayoutRes2.layout_gift_desc);
      nameToLayoutId.put("layout/layout_gift_panel_0", LayoutRes2.layout_gift_panel);
      nameToLayoutId.put("layout/layout_guide_popup_0", LayoutRes2.layout_guide_popup);
      nameToLayoutId.put("layout/layout_pack_custom_item_0", LayoutRes2.layout_pack_custom_item);
      nameToLayoutId.put("layout/layout_party_top_0", LayoutRes2.layout_party_top);
      nameToLayoutId.put("layout/layout_pets_tips_0", LayoutRes2.layout_pets_tips);
    }
  }

  private static class BrIdLookup {
    /**
     * The capacity of 19 matches keys 0 through 18; entry 0, "_all", is the id data binding uses
     * to signal that every property changed, and the remaining names are in alphabetical order.
     */
    static final SparseArray<String> idToBrName = new SparseArray<String>(19);

    static {
      idToBrName.put(0, "_all");
      idToBrName.put(1, "bottom");
      idToBrName.put(2, "click");
      idToBrName.put(3, "clickListener");
      idToBrName.put(4, "clicker");
      idToBrName.put(5, "closeSkeleton");
      idToBrName.put(6, "config");
      idToBrName.put(7, "data");
      idToBrName.put(8, "gift");
      idToBrName.put(9, "giftTarget");
      idToBrName.put(10, "image");
      idToBrName.put(11, "item");
      idToBrName.put(12, "last");
      idToBrName.put(13, "meta");
      idToBrName.put(14, "selected");
      idToBrName.put(15, "uiMeta");
      idToBrName.put(16, "viewmodel");
      idToBrName.put(17, "visility");
      idToBrName.put(18, "vm");
    }
  }
}
