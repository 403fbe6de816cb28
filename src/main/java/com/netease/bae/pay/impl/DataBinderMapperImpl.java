/*
 * Maps this pay module's six data-binding layouts to their generated binding classes and resolves
 * binding ids back to names. Each layout resource id is first turned into a local number from 1 to
 * 6 through layoutIds. getDataBinder then checks the root view's tag string for that layout before
 * constructing the matching binding. getLayoutId runs the reverse direction, from tag to resource
 * id, and convertBrIdToString turns a numeric binding variable id into its name.
 * collectDependencies lists the mappers of other modules, so layouts outside this module can be
 * resolved through them.
 */
package com.netease.bae.pay.impl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ChannelItemBinding;
import unnamed.ChannelItemBinding2;
import unnamed.ClickableBinding;
import unnamed.CoinRechargeBinding;
import unnamed.OrderConfirmPayBinding;
import unnamed.PayChannelBindingImpl;
import unnamed.PayLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * mean an id that is not from this module.
     */
    private static final int LAYOUT_COINLAYOUT = 1;

    private static final int LAYOUT_FRAGMENTORDERCONFIRM = 2;

    private static final int LAYOUT_FRAGMENTRECHARGE = 3;

    private static final int LAYOUT_ORDERCONFIRMITEM = 4;

    private static final int LAYOUT_ORDERCONFIRMPAYITEM = 5;

    private static final int LAYOUT_ORDERCONFIRMPAYITEMNEW = 6;

    /**
     * Keyed by resource id and valued by the local numbers above; initial capacity 6 matches its
     * six entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        // Each resource id must be distinct, or a later put would overwrite an earlier one and one
        // layout would become unreachable.
        layoutIds.put(PayLayoutIds.coin_layout, LAYOUT_COINLAYOUT);
        layoutIds.put(PayLayoutIds.fragment_order_confirm, LAYOUT_FRAGMENTORDERCONFIRM);
        layoutIds.put(PayLayoutIds.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
        layoutIds.put(PayLayoutIds.order_confirm_item, LAYOUT_ORDERCONFIRMITEM);
        layoutIds.put(PayLayoutIds.order_confirm_pay_item, LAYOUT_ORDERCONFIRMPAYITEM);
        layoutIds.put(PayLayoutIds.order_confirm_pay_item_new, LAYOUT_ORDERCONFIRMPAYITEMNEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 24 matches the twenty-four mappers added below; the list is rebuilt on every
        // call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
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
     * Example: a layoutId equal to PayLayoutIds.fragment_recharge maps to 3, so a view tagged
     * layout/fragment_recharge_0 yields a CoinRechargeBinding. An id not in layoutIds gives 0 and
     * returns null. A known id with a null tag throws RuntimeException, and one with any other tag
     * throws IllegalArgumentException naming the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Converts the app-wide resource id into the local 1 to 6 number switched on below.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_COINLAYOUT: {
                    if("layout/coin_layout_0".equals(tag)) {
                        return new ClickableBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for coin_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORDERCONFIRM: {
                    if("layout/fragment_order_confirm_0".equals(tag)) {
                        return new OrderConfirmPayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_order_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECHARGE: {
                    if("layout/fragment_recharge_0".equals(tag)) {
                        return new CoinRechargeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERCONFIRMITEM: {
                    if("layout/order_confirm_item_0".equals(tag)) {
                        return new ChannelItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_confirm_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERCONFIRMPAYITEM: {
                    if("layout/order_confirm_pay_item_0".equals(tag)) {
                        return new ChannelItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_confirm_pay_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERCONFIRMPAYITEMNEW: {
                    if("layout/order_confirm_pay_item_new_0".equals(tag)) {
                        return new PayChannelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_confirm_pay_item_new is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check above: a tag string such as layout/coin_layout_0 returns
     * PayLayoutIds.coin_layout, and a null or unknown tag returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Handles layouts inflated as several root views and reads the tag from views[0] only. None of
     * the six local numbers has a case here. For a known id it still throws on a null tag but
     * otherwise returns null, as it does for a null or empty array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Looks up a binding variable id: for example, 8 returns data and 0 returns _all. An id above
     * 14 or below 0 is absent from the SparseArray and returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Nested holder class whose table is built on first access, when convertBrIdToString first
     * runs, not when the outer class loads. Its fifteen ids run consecutively from 0 to 14.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(15);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bottom");
            sKeys.put(2, "channel");
            sKeys.put(3, "click");
            sKeys.put(4, "clickListener");
            sKeys.put(5, "clicker");
            sKeys.put(6, "closeSkeleton");
            sKeys.put(7, "config");
            sKeys.put(8, "data");
            sKeys.put(9, "item");
            sKeys.put(10, "last");
            sKeys.put(11, "selected");
            sKeys.put(12, "uiMeta");
            sKeys.put(13, "viewmodel");
            sKeys.put(14, "visility");
        }
    }

    /**
     * Inverse of the tag strings checked in getDataBinder; a tag edited there must also be changed
     * here, or getLayoutId will return 0 for it. Like InnerBrLookup, it is filled on first use.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/coin_layout_0", PayLayoutIds.coin_layout);
            sKeys.put("layout/fragment_order_confirm_0", PayLayoutIds.fragment_order_confirm);
            sKeys.put("layout/fragment_recharge_0", PayLayoutIds.fragment_recharge);
            sKeys.put("layout/order_confirm_item_0", PayLayoutIds.order_confirm_item);
            sKeys.put("layout/order_confirm_pay_item_0", PayLayoutIds.order_confirm_pay_item);
            sKeys.put("layout/order_confirm_pay_item_new_0", PayLayoutIds.order_confirm_pay_item_new);
        }
    }
}
