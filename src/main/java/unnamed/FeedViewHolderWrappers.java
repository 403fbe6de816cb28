/*
 * Maps each data class to the view holder that draws it and that holder's layout, in a list built
 * once when the class loads. FeedsPostResult has two entries, an image holder and a video holder,
 * and both use biz_feeds_item.
 */
package unnamed;

import com.netease.bae.feed.impl.adapter.viewholder.FeedsImageViewHolder;
import com.netease.bae.feed.impl.adapter.viewholder.FeedsNotSupportViewHolder;
import com.netease.bae.feed.impl.adapter.viewholder.FeedsPersonVideoViewHolder;
import com.netease.bae.feed.impl.comment.CommentViewHolder;
import com.netease.bae.feed.impl.detail.meta.CommentInfo;
import com.netease.bae.feed.meta.feed.FeedUnKnowMeta;
import com.netease.bae.feed.meta.feed.FeedsPostResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed module's holders with their layouts, read by ViewHolderResourceConfig.
 */
public class FeedViewHolderWrappers {

    private static List<ClassPairKey> wrappers = new ArrayList<>();
    static {
        wrappers.add(new ClassPairKey(FeedsPostResult.class, FeedsImageViewHolder.class, FeedLayoutIds.biz_feeds_item));
        wrappers.add(new ClassPairKey(FeedsPostResult.class, FeedsPersonVideoViewHolder.class, FeedLayoutIds.biz_feeds_item));
        wrappers.add(new ClassPairKey(FeedUnKnowMeta.class, FeedsNotSupportViewHolder.class, FeedLayoutIds.biz_feed_un_support_item));
        wrappers.add(new ClassPairKey(CommentInfo.class, CommentViewHolder.class, FeedLayoutIds.item_comment));
    }

    /**
     * Returns the shared list itself, not a copy. Any caller that adds or removes entries changes
     * it for every later caller.
     */
    public static List<ClassPairKey> getWrappers() {
        return wrappers;
    }
}
