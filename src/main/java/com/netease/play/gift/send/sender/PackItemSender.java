/*
 * Builds the ordered chain of send segments for a pack item that is looked up by the request's
 * gift id, mirroring the gift sender but with the free before, after-success and after-fail
 * segments and the pack send segment. A missing pack item yields no chain. The gift wrapped in the
 * pack item decides whether the continuous-failure segment is included. The chain carries the pack
 * item as its payload, forwards property updates back into this sender's update and reports
 * selections to the dispatcher.
 */
package com.netease.play.gift.send.sender;

import android.os.Handler;

import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;
import com.netease.play.gift.meta.Property;
import com.netease.play.gift.meta.SelectedInfo;
import com.netease.play.gift.send.GiftSendPresenter;
import com.netease.play.gift.send.segment.ContinuousFailSegment;
import com.netease.play.gift.send.segment.FreeAfterFailSegment;
import com.netease.play.gift.send.segment.FreeAfterSuccessSegment;
import com.netease.play.gift.send.segment.FreeBeforeSegment;
import com.netease.play.gift.send.segment.LogSegment;
import com.netease.play.gift.send.segment.RealPackSendSegment;
import com.netease.play.gift.send.segment.RecentSegment;
import com.netease.play.gift.send.segment.Segment;
import com.netease.play.gift.send.segment.SegmentChain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.GiftRequestTask;
import unnamed.GiftComboState;
import unnamed.GiftSendResultHandler;

/**
 * Sends a gift from a pack item through a segment chain. The chain forwards property updates to
 * this sender's update, which this abstract class leaves to a subclass or the base task.
 */
public abstract class PackItemSender extends GiftRequestTask {

    public PackItemSender(GiftSendPresenter presenter, Map<String, Runnable> actionsByKey, Handler handler) {
        super(presenter, actionsByKey, handler);
    }

    @Override
    protected Segment.SegmentContext createSegment(GiftComboState curRequest, GiftSendResultHandler curResultHandler) {
        long giftId = curRequest.getGiftId();
        // The request's gift id is used as the key into the dispatcher's pack items, not its
        // gifts.
        final PackItem packItem = getDispatcher().getPackItem(giftId);
        // An unknown pack item means nothing can be sent, so the caller receives a null context.
        if (packItem == null) {
            return null;
        }

        Gift mCurGift = packItem.getData();
        // Continuity comes from the gift inside the pack item, so the same gift behaves alike
        // whether bought or taken from the pack.
        boolean continuous = mCurGift.isContinuous();

        List<Segment> segments = new ArrayList<>();

        segments.add(getDispatcher().getSegment(FreeBeforeSegment.class));
        segments.add(getDispatcher().getSegment(LogSegment.class));
        segments.add(getDispatcher().getSegment(RealPackSendSegment.class));
        // Only continuous gifts get the continuous-failure segment, placed right after the pack
        // send step.
        if (continuous) {
            segments.add(getDispatcher().getSegment(ContinuousFailSegment.class));
        }
        segments.add(getDispatcher().getSegment(RecentSegment.class));
        segments.add(getDispatcher().getSegment(FreeAfterSuccessSegment.class));
        segments.add(getDispatcher().getSegment(FreeAfterFailSegment.class));

        // The pack item, not the bare gift, is the chain's payload, so segments see pack data such
        // as the item itself.
        return new SegmentChain<PackItem>(segments, curRequest, actionsByKey, handler, packItem, curResultHandler) {
            @Override
            public void update(GiftComboState request, Property property, boolean success) {
                PackItemSender.this.update(request, property, success);
            }

            @Override
            public void setSelectedInfo(SelectedInfo info) {
                // The dispatcher receives the chain's current send info and whether it succeeded,
                // along with the selection.
                PackItemSender.this.getDispatcher().onSegmentSelected(getSendInfo(), info, isSuccess());
            }
        };
    }

}
