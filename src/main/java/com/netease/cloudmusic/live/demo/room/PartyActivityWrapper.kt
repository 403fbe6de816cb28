/*
 * The same room screen as PartyActivity under a separate class, which PartyActivity.start launches
 * when ProcessConfig.roomInViewer is false.
 */
package com.netease.cloudmusic.live.demo.room

import unnamed.ActivityMarker
import unnamed.FilterTagged
import unnamed.FloatingAnnotation

// 非新路由时通过startActivity启动房间所用的Activity
@FilterTagged(filterTag = ["match_order_tag"])
@FloatingAnnotation(filterTypes = ["msg", "top_bar_task", "push", "vchat_use_lead", "mask_user_match_task", "vchat_male_break",
        "rcmd_match_push", "face_match", "privacy_invite"])
@ActivityMarker
class PartyActivityWrapper : PartyActivity()
