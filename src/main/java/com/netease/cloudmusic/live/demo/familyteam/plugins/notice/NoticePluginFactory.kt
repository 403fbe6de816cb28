/*
 * Builds the notice message queue for a family-team fragment, with each notice laid out in the
 * binding's root by NoticeLayoutAttacher.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.notice

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.notice.NoticeMessageQueue

class NoticePluginFactory {

  fun createPlugin(fragment: Fragment, binding: FamilyTeamFragmentBinding): NoticeMessageQueue {
    return NoticeMessageQueue(fragment, NoticeLayoutAttacher(binding.familyTeamRoot))
  }

}
