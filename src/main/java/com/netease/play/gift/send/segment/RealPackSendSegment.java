/*
 * Performs the pack send step by observing the view model's receive-result LiveData for this send
 * info and forwarding every emission to the chain's observer.
 */
package com.netease.play.gift.send.segment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.play.gift.IGiftService;
import com.netease.play.gift.send.GiftResult;

import unnamed.DataEventType;
import unnamed.GiftComboState;
import unnamed.GiftSendResultSource;
import unnamed.Resource;
import unnamed.ServiceFacade;

/**
 * send gift
 */
public class RealPackSendSegment implements Segment {
    /**
     * The view model is fetched once, when the segment is constructed.
     */
    private final GiftSendResultSource viewModel = ServiceFacade.getService(IGiftService.class).getGiftSendViewModel();

    @SuppressWarnings("unchecked")
    @Override
    public void run(SegmentContext context, StepCallback callback) {
        GiftComboState sendInfo = context.getSendInfo();
        final Observer observer = ((SegmentChain)context).getObserver();
        LiveData<Resource<GiftComboState, GiftResult>> changeSource = viewModel.observeReceiveResult(sendInfo);
        changeSource.observeForever(new Observer<Resource<GiftComboState, GiftResult>>() {
            @Override
            public void onChanged(Resource<GiftComboState, GiftResult> resource) {
                observer.onChanged(resource);
                // LOADING emissions are only forwarded. The first other status stores the data as
                // the chain result, calls onDone(true) even for failure statuses so that later
                // segments check isSuccess(), and removes this observer, which observeForever
                // would otherwise keep.
                if (resource.getStatus() != DataEventType.LOADING) {
                    ((SegmentChain)context).setResult(resource.getData());
                    callback.onDone(true);
                    changeSource.removeObserver(this);
                }
            }
        });
    }
}
