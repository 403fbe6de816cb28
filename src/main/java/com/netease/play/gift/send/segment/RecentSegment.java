/*
 * Builds a SelectedInfo from the send info, using the gift id, description, combo count as batch
 * level, gift count and party users, and hands it to the chain's abstract setSelectedInfo.
 */
package com.netease.play.gift.send.segment;

import com.netease.play.gift.meta.SelectedInfo;

import unnamed.GiftComboState;

public class RecentSegment extends BaseSegment {
    @Override
    protected boolean doRun(Segment.SegmentContext context) {
        // The cast assumes every context passed here is a SegmentChain.
        SegmentChain segmentChain = (SegmentChain) context;
        GiftComboState sendInfo = context.getSendInfo();
        SelectedInfo selectedInfo = new SelectedInfo();
        selectedInfo.putId(sendInfo.getGiftId(), sendInfo.getDescription(), 1);
        selectedInfo.setBatchLevel(sendInfo.getComboCount());
        selectedInfo.setNum(sendInfo.getGiftCount());
        selectedInfo.setPlaygroundList(sendInfo.getPartyUsers());
        segmentChain.setSelectedInfo(selectedInfo);

        return true;
    }
}
