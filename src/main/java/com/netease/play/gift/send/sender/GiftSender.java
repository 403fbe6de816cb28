/*
 * Builds the ordered chain of send segments for a gift that is looked up by id, then hands that
 * chain back to the base request task to run. The gift is fetched from the dispatcher, and a
 * missing gift yields no chain at all. The continuous flag of the gift decides whether the
 * continuous-failure segment joins the chain. The anonymous chain routes property updates back
 * into this sender's update, which does nothing here. It routes selection info to the dispatcher
 * together with the chain's send info and success state.
 */
package com.netease.play.gift.send.sender;

import android.os.Handler;

import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.Property;
import com.netease.play.gift.meta.SelectedInfo;
import com.netease.play.gift.send.GiftSendPresenter;
import com.netease.play.gift.send.segment.AfterFailSegment;
import com.netease.play.gift.send.segment.AfterSuccessSegment;
import com.netease.play.gift.send.segment.BeforeSegment;
import com.netease.play.gift.send.segment.ContinuousFailSegment;
import com.netease.play.gift.send.segment.LogSegment;
import com.netease.play.gift.send.segment.RealSendSegment;
import com.netease.play.gift.send.segment.RecentSegment;
import com.netease.play.gift.send.segment.Segment;
import com.netease.play.gift.send.segment.SegmentChain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.GiftRequestTask;
import unnamed.GiftComboState;
import unnamed.GiftSendResultHandler;

public class GiftSender extends GiftRequestTask {

    public GiftSender(GiftSendPresenter presenter, Map<String, Runnable> actionsByKey, Handler handler) {
        super(presenter, actionsByKey, handler);
    }

    /**
     * Intentionally empty, so updates that the chain forwards back to this sender have no effect
     * in this class.
     */
    @Override
    public void update(GiftComboState request, Property property, boolean isSuccess) {

    }

    @Override
    protected Segment.SegmentContext createSegment(GiftComboState curRequest, GiftSendResultHandler curResultHandler) {
        long giftId = curRequest.getGiftId();
        final Gift gift = getDispatcher().getDataById(giftId);
        // The null check is folded in because this flag is computed before the early return below.
        boolean continuous = gift != null && gift.isContinuous();
        // Without a gift there is nothing to send, so no segment context is created and the caller
        // gets null.
        if (gift == null) {
            return null;
        }

        List<Segment> segments = new ArrayList<>();

        segments.add(getDispatcher().getSegment(BeforeSegment.class));
        segments.add(getDispatcher().getSegment(LogSegment.class));
        segments.add(getDispatcher().getSegment(RealSendSegment.class));
        // Only continuous gifts get the continuous-failure segment, placed right after the real
        // send so it sees that step's outcome.
        if (continuous) {
            segments.add(getDispatcher().getSegment(ContinuousFailSegment.class));
        }
        segments.add(getDispatcher().getSegment(RecentSegment.class));
        segments.add(getDispatcher().getSegment(AfterSuccessSegment.class));
        segments.add(getDispatcher().getSegment(AfterFailSegment.class));

        // The segment list order is the order the chain holds them, from the before step through
        // to the success and failure handlers.
        return new SegmentChain<Gift>(segments, curRequest, actionsByKey, handler, gift, curResultHandler) {
            @Override
            public void update(GiftComboState request, Property property, boolean success) {
                GiftSender.this.update(request, property, success);
            }

            @Override
            public void setSelectedInfo(SelectedInfo info) {
                GiftSender.this.getDispatcher().onSegmentSelected(getSendInfo(), info, isSuccess());
            }
        };
    }
}
