/*
 * Maps this module's layout resource ids and root-view tags to the ViewDataBinding classes that
 * bind those layouts, for the Android Data Binding library. A static SparseIntArray turns each of
 * 25 layout ids into a local index from 1 to 25. getDataBinder switches on that index, checks the
 * root view's tag against the one "layout/<name>_0" string accepted for that layout, and
 * constructs the matching binding. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString turns binding-variable ids 0 to 25 into their names, each through a nested
 * holder class that is loaded only on first use. collectDependencies returns the mappers of the
 * other modules this one sits beside.
 */
package com.netease.bae.feed.impl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.feed.impl.databinding.FeedCommentInputBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FeedListBinding;
import unnamed.NotSupportTextBinding;
import unnamed.PlayIconBinding;
import unnamed.FeedErrorBinding;
import unnamed.FeedRecommendBinding;
import unnamed.FeedPostBinding;
import unnamed.FeedLikeBinding;
import unnamed.FeedsGoPublishBinding;
import unnamed.FeedItemBinding;
import unnamed.FeedPictureBinding;
import unnamed.FeedNoticeItemBindingImpl;
import unnamed.CoverImagesBinding;
import unnamed.FeedUserHeaderBinding;
import unnamed.FeedSwipeListBinding;
import unnamed.FeedPictureBinding2;
import unnamed.FeedsTabFragmentBinding;
import unnamed.FeedPictureBinding3;
import unnamed.VideoPreviewBinding;
import unnamed.FeedPublishBinding;
import unnamed.PictureGridBinding;
import unnamed.TextContentBinding;
import unnamed.FeedLayoutIds;
import unnamed.FragmentFeedNotificationBinding;
import unnamed.CommentItemBinding;
import unnamed.PersonalFeedsBinding;

/**
 * Every lookup here answers only for layouts listed in idToLayoutIndex; for anything else the
 * binder methods return null and getLayoutId returns 0, so another mapper can answer for that
 * layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices run from 1 to 25, one per layout, and must stay distinct and non-zero:
     * SparseIntArray.get yields 0 for an unknown key, and the binder methods treat 0 as "not this
     * module's layout", so a constant set to 0 would make its layout unreachable.
     */
    private static final int LAYOUT_BIZFEEDPUBLISHBORWSERACTIVITY = 1;
    private static final int LAYOUT_BIZFEEDUNSUPPORTITEM = 2;
    private static final int LAYOUT_BIZFEEDVIDEOPLUGIN = 3;
    private static final int LAYOUT_BIZFEEDSERROR = 4;
    private static final int LAYOUT_BIZFEEDSFOLLOWEMPTY = 5;
    private static final int LAYOUT_BIZFEEDSITEM = 6;
    private static final int LAYOUT_BIZFEEDSPERSONALEMPTY = 7;
    private static final int LAYOUT_BIZFEEDSSWIPERECYCLER = 8;
    private static final int LAYOUT_BIZFEEDSTABFRAMGNT = 9;
    private static final int LAYOUT_BIZFEEDSUSEREMPTY = 10;
    private static final int LAYOUT_BIZPERSONALFEEDSACTIVITY = 11;
    private static final int LAYOUT_FRAGMENTFEEDDETAIL = 12;
    private static final int LAYOUT_FRAGMENTFEEDNOTIFICATION = 13;
    private static final int LAYOUT_ITEMCOMMENT = 14;
    private static final int LAYOUT_LAYOUTDETAILFOURPHOTO = 15;
    private static final int LAYOUT_LAYOUTDETAILMULTIPHOTO = 16;
    private static final int LAYOUT_LAYOUTDETAILNINEPHOTO = 17;
    private static final int LAYOUT_LAYOUTDETAILSINGLEPHOTO = 18;
    private static final int LAYOUT_LAYOUTDETAILSIXPHOTO = 19;
    private static final int LAYOUT_LAYOUTFEEDBROWSER = 20;
    private static final int LAYOUT_LAYOUTFEEDHEADER = 21;
    private static final int LAYOUT_LAYOUTFEEDNOTICE = 22;
    private static final int LAYOUT_LAYOUTFEEDTOOLBAR = 23;
    private static final int LAYOUT_LAYOUTFEEDSBROWSERVIDEO = 24;
    private static final int LAYOUT_LAYOUTGUIDEVIDEOFEED = 25;
    /**
     * Keyed by the resource id from FeedLayoutIds, valued by one of the LAYOUT_ constants above;
     * the initial capacity of 25 matches the 25 puts in the static block, so the array need not
     * grow while it is filled.
     */
    private static final SparseIntArray idToLayoutIndex = new SparseIntArray(25);

    static {
        // Each put pairs a layout resource id with its local index. Adding a layout means adding a
        // constant, a put here, a case in getDataBinder and a tag entry in InnerLayoutIdLookup, or
        // the layout will not be found by one of the lookups.
        idToLayoutIndex.put(FeedLayoutIds.biz_feed_publish_borwser_activity, LAYOUT_BIZFEEDPUBLISHBORWSERACTIVITY);
        idToLayoutIndex.put(FeedLayoutIds.biz_feed_un_support_item, LAYOUT_BIZFEEDUNSUPPORTITEM);
        idToLayoutIndex.put(FeedLayoutIds.biz_feed_video_plugin, LAYOUT_BIZFEEDVIDEOPLUGIN);
        idToLayoutIndex.put(FeedLayoutIds.biz_feeds_error, LAYOUT_BIZFEEDSERROR);
        idToLayoutIndex.put(FeedLayoutIds.biz_feeds_follow_empty, LAYOUT_BIZFEEDSFOLLOWEMPTY);
        idToLayoutIndex.put(FeedLayoutIds.biz_feeds_item, LAYOUT_BIZFEEDSITEM);
        idToLayoutIndex.put(FeedLayoutIds.biz_feeds_personal_empty, LAYOUT_BIZFEEDSPERSONALEMPTY);
        idToLayoutIndex.put(FeedLayoutIds.biz_feeds_swipe_recycler, LAYOUT_BIZFEEDSSWIPERECYCLER);
        idToLayoutIndex.put(FeedLayoutIds.biz_feeds_tab_framgnt, LAYOUT_BIZFEEDSTABFRAMGNT);
        idToLayoutIndex.put(FeedLayoutIds.biz_feeds_user_empty, LAYOUT_BIZFEEDSUSEREMPTY);
        idToLayoutIndex.put(FeedLayoutIds.biz_personal_feeds_activity, LAYOUT_BIZPERSONALFEEDSACTIVITY);
        idToLayoutIndex.put(FeedLayoutIds.fragment_feed_detail, LAYOUT_FRAGMENTFEEDDETAIL);
        idToLayoutIndex.put(FeedLayoutIds.fragment_feed_notification, LAYOUT_FRAGMENTFEEDNOTIFICATION);
        idToLayoutIndex.put(FeedLayoutIds.item_comment, LAYOUT_ITEMCOMMENT);
        idToLayoutIndex.put(FeedLayoutIds.layout_detail_four_photo, LAYOUT_LAYOUTDETAILFOURPHOTO);
        idToLayoutIndex.put(FeedLayoutIds.layout_detail_multi_photo, LAYOUT_LAYOUTDETAILMULTIPHOTO);
        idToLayoutIndex.put(FeedLayoutIds.layout_detail_nine_photo, LAYOUT_LAYOUTDETAILNINEPHOTO);
        idToLayoutIndex.put(FeedLayoutIds.layout_detail_single_photo, LAYOUT_LAYOUTDETAILSINGLEPHOTO);
        idToLayoutIndex.put(FeedLayoutIds.layout_detail_six_photo, LAYOUT_LAYOUTDETAILSIXPHOTO);
        idToLayoutIndex.put(FeedLayoutIds.layout_feed_browser, LAYOUT_LAYOUTFEEDBROWSER);
        idToLayoutIndex.put(FeedLayoutIds.layout_feed_header, LAYOUT_LAYOUTFEEDHEADER);
        idToLayoutIndex.put(FeedLayoutIds.layout_feed_notice, LAYOUT_LAYOUTFEEDNOTICE);
        idToLayoutIndex.put(FeedLayoutIds.layout_feed_toolbar, LAYOUT_LAYOUTFEEDTOOLBAR);
        idToLayoutIndex.put(FeedLayoutIds.layout_feeds_browser_video, LAYOUT_LAYOUTFEEDSBROWSERVIDEO);
        idToLayoutIndex.put(FeedLayoutIds.layout_guide_video_feed, LAYOUT_LAYOUTGUIDEVIDEOFEED);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 25 equals the number of mappers added below, so the list is filled
        // without resizing.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
        // The library's own base-adapters mapper is listed first, before the app modules' mappers,
        // and all 25 are created through their public no-argument constructors.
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
        result.add(new com.netease.cloudmusic.core.publish.base.DataBinderMapperImpl());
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

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id not in the table yields 0, which the next check treats as unknown and sends
        // straight to the final return null.
        int localizedLayoutId = idToLayoutIndex.get(layoutId);
        // Only a positive index reaches the tag checks, so views of other modules' layouts are
        // never inspected here, even if their tags are null.
        if(localizedLayoutId > 0) {
            // The tag is read from the root view passed in; the binding's layout must have put the
            // "layout/<name>_0" tag there for any case below to succeed.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be matched to a binding, so this
                // throws instead of returning null and letting the caller try other mappers.
                throw new RuntimeException("view must have a tag");
            }
            // Worked example: layoutId equal to FeedLayoutIds.item_comment gives local index 14,
            // selects the LAYOUT_ITEMCOMMENT case, and with tag "layout/item_comment_0" returns a
            // new CommentItemBinding; with any other tag it throws IllegalArgumentException naming
            // item_comment and the tag received.
            switch(localizedLayoutId) {
                // Each case compares by calling equals on the literal, which cannot throw; the tag
                // was already checked for null above. Only the "_0" tag is accepted, so a root
                // carrying any other suffix for the same layout is rejected with
                // IllegalArgumentException.
                case  LAYOUT_BIZFEEDPUBLISHBORWSERACTIVITY: {
                    // A match constructs a new binding around the given view on every call;
                    // nothing is cached.
                    if ("layout/biz_feed_publish_borwser_activity_0".equals(tag)) {
                        return new FeedListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feed_publish_borwser_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDUNSUPPORTITEM: {
                    if ("layout/biz_feed_un_support_item_0".equals(tag)) {
                        return new NotSupportTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feed_un_support_item is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDVIDEOPLUGIN: {
                    if ("layout/biz_feed_video_plugin_0".equals(tag)) {
                        return new PlayIconBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feed_video_plugin is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDSERROR: {
                    if ("layout/biz_feeds_error_0".equals(tag)) {
                        return new FeedErrorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feeds_error is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDSFOLLOWEMPTY: {
                    if ("layout/biz_feeds_follow_empty_0".equals(tag)) {
                        return new FeedRecommendBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feeds_follow_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDSITEM: {
                    if ("layout/biz_feeds_item_0".equals(tag)) {
                        return new FeedPostBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feeds_item is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDSPERSONALEMPTY: {
                    if ("layout/biz_feeds_personal_empty_0".equals(tag)) {
                        return new FeedsGoPublishBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feeds_personal_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDSSWIPERECYCLER: {
                    if ("layout/biz_feeds_swipe_recycler_0".equals(tag)) {
                        return new FeedSwipeListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feeds_swipe_recycler is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDSTABFRAMGNT: {
                    if ("layout/biz_feeds_tab_framgnt_0".equals(tag)) {
                        return new FeedsTabFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feeds_tab_framgnt is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZFEEDSUSEREMPTY: {
                    if ("layout/biz_feeds_user_empty_0".equals(tag)) {
                        return new FeedPublishBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_feeds_user_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZPERSONALFEEDSACTIVITY: {
                    if ("layout/biz_personal_feeds_activity_0".equals(tag)) {
                        return new PersonalFeedsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_personal_feeds_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFEEDDETAIL: {
                    if ("layout/fragment_feed_detail_0".equals(tag)) {
                        return new FeedCommentInputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feed_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFEEDNOTIFICATION: {
                    if ("layout/fragment_feed_notification_0".equals(tag)) {
                        return new FragmentFeedNotificationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feed_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENT: {
                    if ("layout/item_comment_0".equals(tag)) {
                        return new CommentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILFOURPHOTO: {
                    if ("layout/layout_detail_four_photo_0".equals(tag)) {
                        return new FeedPictureBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_detail_four_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILMULTIPHOTO: {
                    if ("layout/layout_detail_multi_photo_0".equals(tag)) {
                        return new CoverImagesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_detail_multi_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILNINEPHOTO: {
                    if ("layout/layout_detail_nine_photo_0".equals(tag)) {
                        return new FeedPictureBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_detail_nine_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSINGLEPHOTO: {
                    if ("layout/layout_detail_single_photo_0".equals(tag)) {
                        return new FeedPictureBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_detail_single_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSIXPHOTO: {
                    if ("layout/layout_detail_six_photo_0".equals(tag)) {
                        return new PictureGridBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_detail_six_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFEEDBROWSER: {
                    if ("layout/layout_feed_browser_0".equals(tag)) {
                        return new FeedLikeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_browser is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFEEDHEADER: {
                    if ("layout/layout_feed_header_0".equals(tag)) {
                        return new FeedItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFEEDNOTICE: {
                    if ("layout/layout_feed_notice_0".equals(tag)) {
                        return new FeedNoticeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFEEDTOOLBAR: {
                    if ("layout/layout_feed_toolbar_0".equals(tag)) {
                        return new FeedUserHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFEEDSBROWSERVIDEO: {
                    if ("layout/layout_feeds_browser_video_0".equals(tag)) {
                        return new VideoPreviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feeds_browser_video is invalid. Received: " + tag);
                }
                // This layout's binding is constructed from an array of root views, so the single
                // view is wrapped in a one-element array; the multi-view overload below builds the
                // same binding from the full array.
                case  LAYOUT_LAYOUTGUIDEVIDEOFEED: {
                    if ("layout/layout_guide_video_feed_0".equals(tag)) {
                        return new TextContentBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_guide_video_feed is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the index is 0, that is, when the layout id is not in idToLayoutIndex;
        // every known index either returns a binding or throws inside the switch.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag returns 0 before the map is touched, so it never causes an exception.
            return 0;
        }
        // The first access here loads InnerLayoutIdLookup and runs its static block, so the map is
        // filled only once getLayoutId is first called with a non-null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unknown tags give a null Integer, which is turned into 0 here rather than unboxed, which
        // would throw NullPointerException; a match is unboxed to the resource id.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            // A null or empty array returns null before views[0] is read, so it can never throw
            // ArrayIndexOutOfBoundsException.
            return null;
        }
        // Same table as the single-view overload: an unknown layout id gives 0 and skips straight
        // to return null.
        int localizedLayoutId = idToLayoutIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the others in the array are passed unchecked
            // to the binding.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As in the single-view overload, a known layout whose first root view has no tag
                // fails instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_LAYOUTGUIDEVIDEOFEED: {
                    if ("layout/layout_guide_video_feed_0".equals(tag)) {
                        // The whole array is passed on, so the binding receives every root view,
                        // not only the tagged first one.
                        return new TextContentBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_guide_video_feed is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Nested holder class, so the 26 name strings are only created when convertBrIdToString is
     * first called; class loading under the Java rules runs the static block once.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 26 matches the ids 0 to 25 put below, one name per id, with no gaps.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(26);

        static {
            // Id 0 maps to "_all"; the other ids map to variable names in alphabetical order. The
            // spellings, "visility" included, are the keys that callers look up, so changing one
            // would break the match between id and name.
            sKeys.put(0, "_all");
            sKeys.put(1, "alpha");
            sKeys.put(2, "bottom");
            sKeys.put(3, "browserInfo");
            sKeys.put(4, "click");
            sKeys.put(5, "clickListener");
            sKeys.put(6, "clicker");
            sKeys.put(7, "closeSkeleton");
            sKeys.put(8, "commentCount");
            sKeys.put(9, "config");
            sKeys.put(10, "content");
            sKeys.put(11, "coverImage");
            sKeys.put(12, "data");
            sKeys.put(13, "isMe");
            sKeys.put(14, "item");
            sKeys.put(15, "last");
            sKeys.put(16, "likeCount");
            sKeys.put(17, "liked");
            sKeys.put(18, "mode");
            sKeys.put(19, "playMeta");
            sKeys.put(20, "selected");
            sKeys.put(21, "showingContent");
            sKeys.put(22, "uiMeta");
            sKeys.put(23, "viewmodel");
            sKeys.put(24, "visility");
            sKeys.put(25, "vm");
        }
    }

    /**
     * Holder for the tag-to-layout map used by getLayoutId, loaded on its first use; it holds the
     * same 25 layouts as idToLayoutIndex, keyed by the exact tag strings getDataBinder accepts.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The initial capacity of 25 is a size hint for 25 entries; a HashMap may still resize
         * while filling, which costs time but does not change the lookups.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

        static {
            // Each key repeats the tag checked in the matching getDataBinder case, so a tag string
            // changed in one place and not the other makes getLayoutId and getDataBinder disagree
            // about that layout.
            sKeys.put("layout/biz_feed_publish_borwser_activity_0", FeedLayoutIds.biz_feed_publish_borwser_activity);
            sKeys.put("layout/biz_feed_un_support_item_0", FeedLayoutIds.biz_feed_un_support_item);
            sKeys.put("layout/biz_feed_video_plugin_0", FeedLayoutIds.biz_feed_video_plugin);
            sKeys.put("layout/biz_feeds_error_0", FeedLayoutIds.biz_feeds_error);
            sKeys.put("layout/biz_feeds_follow_empty_0", FeedLayoutIds.biz_feeds_follow_empty);
            sKeys.put("layout/biz_feeds_item_0", FeedLayoutIds.biz_feeds_item);
            sKeys.put("layout/biz_feeds_personal_empty_0", FeedLayoutIds.biz_feeds_personal_empty);
            sKeys.put("layout/biz_feeds_swipe_recycler_0", FeedLayoutIds.biz_feeds_swipe_recycler);
            sKeys.put("layout/biz_feeds_tab_framgnt_0", FeedLayoutIds.biz_feeds_tab_framgnt);
            sKeys.put("layout/biz_feeds_user_empty_0", FeedLayoutIds.biz_feeds_user_empty);
            sKeys.put("layout/biz_personal_feeds_activity_0", FeedLayoutIds.biz_personal_feeds_activity);
            sKeys.put("layout/fragment_feed_detail_0", FeedLayoutIds.fragment_feed_detail);
            sKeys.put("layout/fragment_feed_notification_0", FeedLayoutIds.fragment_feed_notification);
            sKeys.put("layout/item_comment_0", FeedLayoutIds.item_comment);
            sKeys.put("layout/layout_detail_four_photo_0", FeedLayoutIds.layout_detail_four_photo);
            sKeys.put("layout/layout_detail_multi_photo_0", FeedLayoutIds.layout_detail_multi_photo);
            sKeys.put("layout/layout_detail_nine_photo_0", FeedLayoutIds.layout_detail_nine_photo);
            sKeys.put("layout/layout_detail_single_photo_0", FeedLayoutIds.layout_detail_single_photo);
            sKeys.put("layout/layout_detail_six_photo_0", FeedLayoutIds.layout_detail_six_photo);
            sKeys.put("layout/layout_feed_browser_0", FeedLayoutIds.layout_feed_browser);
            sKeys.put("layout/layout_feed_header_0", FeedLayoutIds.layout_feed_header);
            sKeys.put("layout/layout_feed_notice_0", FeedLayoutIds.layout_feed_notice);
            sKeys.put("layout/layout_feed_toolbar_0", FeedLayoutIds.layout_feed_toolbar);
            sKeys.put("layout/layout_feeds_browser_video_0", FeedLayoutIds.layout_feeds_browser_video);
            sKeys.put("layout/layout_guide_video_feed_0", FeedLayoutIds.layout_guide_video_feed);
        }
    }
}
