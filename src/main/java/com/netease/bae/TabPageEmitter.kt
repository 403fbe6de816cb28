/*
 * Switches the main view pager in response to numeric flow values. Values 2, 3 and 4 each select
 * page 2 without animation. Value 2 also posts 1 to the EventObserverProvider4 observer, and value
 * 4 also posts 0. Any other value is ignored.
 */
package com.netease.bae

import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.heatup.databinding.MainBinding
import unnamed.CoroutineContextHolder
import unnamed.EventObserverProvider4
import unnamed.FlowCollector
import unnamed.ServiceLocator

class TabPageEmitter(val binding: MainBinding, val scope: CoroutineContextHolder) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A non-numeric value throws ClassCastException, and a fraction is truncated, so 2.7 acts
        // like 2.
        when ((value as Number).toInt()) {
            2 -> {
                binding.viewPager.setCurrentItem(2, false)
                ServiceLocator.instance.getService(
                    IEventCenter::class.java
                )
                    .of(EventObserverProvider4::class.java).getEventObserver().post(1)
            }
            3 -> {
                binding.viewPager.setCurrentItem(2, false)
            }
            4 -> {
                binding.viewPager.setCurrentItem(2, false)
                ServiceLocator.instance.getService(
                    IEventCenter::class.java
                )
                    .of(EventObserverProvider4::class.java).getEventObserver().post(0)
            }
        }
    }
}
