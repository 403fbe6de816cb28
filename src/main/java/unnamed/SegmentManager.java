/*
 * Resolves gift segments for a combo: subclasses supply pack lookups and a handler per group,
 * dispatchObserver hands a combo state and its observer to the handler for the state's group and
 * does nothing when that handler is null, and getSegment builds and caches one Segment per class.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.netease.play.gift.meta.PackItem;
import com.netease.play.gift.meta.SelectedInfo;
import com.netease.play.gift.send.segment.Segment;

import java.util.HashMap;
import java.util.Map;

public abstract class SegmentManager<P, O extends Observer> {

    /**
     * get pack item by pack id
     */
    public abstract PackItem getPackItem(long packId);

    /**
     * get pack data by pack id
     */
    public abstract P getDataById(long packId);

    /**
     * get segment handler by group, may return null
     */
    protected abstract BaseSegment getSegmentHandler(int groupId);

    public void dispatchObserver(GiftComboState state, O observer) {
        BaseSegment handler = getSegmentHandler(state.getGroupId());
        if (handler != null) {
            handler.dispatch(state, observer);
        }
    }

    public void onSegmentSelected(GiftComboState stamp, SelectedInfo selectedInfo, boolean gimmeListVisible) {

    }

    private Map<Class, Segment> segmentCache;

    /**
     * Creates the cache on first use, then builds the class through its no-argument constructor;
     * if that fails, the trace is printed and null is returned without caching, so a later call
     * tries again.
     */
    public <T> T getSegment(Class<T> tClass) {
        if (segmentCache == null) {
            segmentCache = new HashMap<>();
        }
        Segment segment = segmentCache.get(tClass);
        if (segment == null) {
            try {
                segment = (Segment) tClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
            if (segment != null) {
                segmentCache.put(tClass, segment);
            }
        }
        return (T) segment;
    }
}
