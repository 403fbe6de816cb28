/*
 * Models one conversation in a contact list: its BasicInfo, last message, draft, cached text and
 * extend data, and from these its display text and sort position. The lastMsg, draftMsg and
 * cacheContent setters decode text into slots of contents, which getContent reads in the order
 * draft, message, cache. While copying is true, those setters leave contents alone and setting
 * extend skips onExtendSet. compareTo puts pinned sessions first, then sorts by order, then by
 * draft, then by display time, newest first.
 */
package com.netease.live.im.contact.list.meta

import android.util.SparseArray
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import unnamed.ServiceLocator

/**
 * Slot keys into contents; the reading priority is fixed by the code of getContent, not by these
 * numbers.
 */
private const val CONTENT_INDEX_CACHE = -1
private const val CONTENT_INDEX_MSG = 0
private const val CONTENT_INDEX_DRAFT = 1
private const val EMPTY_CONTENT = ""

open class ContactInfo<M : AbsMessage, E : ExtendInfo>(
  val sessionId: String,
  val type: SessionTypeEnum = SessionTypeEnum.P2P,
  val basic: BasicInfo,
  inputExtend: E? = null,
  /**
   * 拷贝模式下不更新contents，也不触发onExtendSet。
   */
  private var copying: Boolean = false,
  private val order: Int = 0
) : Comparable<ContactInfo<M, E>> {
  val id: String = sessionId

  val uniqueId: String = SessionUtils.buildUniqueId(sessionId, type)

  val contents = SparseArray<CharSequence?>()

  var raw: RecentContact? = null

  open var lastMsg: M? = null
    set(lastMessage) {
      val old = field
      field = lastMessage
      // Decodes only when the uuid differs, so assigning the same message again, as mergeFrom may,
      // keeps the old text, and two nulls write nothing. The flag passed to decode is whether
      // unreadCount is 0 at this moment, and later changes to unreadCount do not redecode the
      // text.
      if (!copying && old?.uuid != lastMessage?.uuid) {
        if (lastMessage != null) {
          contents.put(CONTENT_INDEX_MSG, ServiceLocator.getService(IContactList::class.java).decode(lastMessage, basic.unreadCount == 0))
        } else {
          contents.put(CONTENT_INDEX_MSG, EMPTY_CONTENT)
        }
      }
    }

  /**
   * 缓存的最后消息内容，草稿和lastMsg的内容都为空时用于展示。
   */
  var cacheContent: String? = null
    set(value) {
      field = value
      if (!copying) {
        // A null stores an empty string, which getContent treats as absent.
        if (value != null) {
          //缓存的内容
          contents.put(CONTENT_INDEX_CACHE, value)
        } else {
          contents.put(CONTENT_INDEX_CACHE, EMPTY_CONTENT)
        }
      }
    }

  //不会替换lastMsg
  var dummyMsg: M? = null

  open var draftMsg: M? = null
    set(draft) {
      field = draft
      if (!copying) {
        if (draft != null) {
          // Unlike lastMsg, a draft is decoded again on every assignment, even when the message is
          // the same.
          contents.put(CONTENT_INDEX_DRAFT, ServiceLocator.getService(IContactList::class.java).decode(draft, basic.unreadCount == 0))
        } else {
          contents.put(CONTENT_INDEX_DRAFT, EMPTY_CONTENT)
        }
      }
    }

  var extend: E? = null
    set(value) {
      field = value
      if (!copying) {
        onExtendSet(value)
      }
    }

  init {
    extend = inputExtend //由于init在后，对参数设置的复写没有触发onExtendSet，这儿做手动触发
  }

  /**
   * Called from the base init, so an override runs before a subclass's own property initializers.
   */
  open fun onExtendSet(extend: E?) {

  }

  override fun compareTo(other: ContactInfo<M, E>): Int {
    //草稿优先排序
    val aDraft = draftMsg
    val bDraft = other.draftMsg
    // When both sessions are pinned, the larger topTime comes first: topTime 200 negates to -200,
    // which is below -100, so it sorts ahead of 100.
    if (!basic.top || !other.basic.top) {//置顶会话一定排在非置顶前边
      if (basic.top && !other.basic.top) {//this置顶
        return -1
      } else if (!basic.top && other.basic.top) {
        return 1
      }
    } else {
      return (-basic.topTime).compareTo(-other.basic.topTime)
    }
    // A smaller order comes first; an equal order falls through to the draft checks.
    val orderCompare = this.order.compareTo(other.order)
    if (orderCompare != 0) {//优先使用order排序
      return orderCompare
    }
    // A session with a draft sorts before one without, and two drafts go newest first.
    if (aDraft == null && bDraft != null) {
      return 1
    } else if (aDraft != null && bDraft == null) {
      return -1
    } else if (aDraft != null) {
      return (-aDraft.time).compareTo(-bDraft!!.time)
    } else {
      return (-getDisplayTime()).compareTo(-other.getDisplayTime())
    }
  }

  fun getDisplayTime(): Long {
    var time: Long = 0
    // The draft time counts only when the draft decoded to non-empty text. In copying mode the
    // draft slot is never filled, so the lastMsg time is used, or basic.time when there is no
    // lastMsg.
    if (draftMsg == null || contents.get(CONTENT_INDEX_DRAFT).isNullOrEmpty()) {
      lastMsg?.let {
        time = it.time
      } ?: let {
        time = basic.time
      }
    } else {
      time = getDraftTime()
    }
    return time
  }

  fun getDraftTime(): Long {
    return draftMsg?.time ?: 0L
  }

  fun getLatestTime(): Long {
    // Takes the larger of the lastMsg time and basic.time, counting 0 when there is no lastMsg.
    var time = lastMsg?.time ?: 0L
    if (basic.time > time) {
      time = basic.time
    }
    return time
  }

  open fun getContent(): CharSequence {
    contents.get(CONTENT_INDEX_DRAFT).let {
      if (!it.isNullOrEmpty()) {
        return it
      }
    }
    contents.get(CONTENT_INDEX_MSG).let {
      if (!it.isNullOrEmpty()) {
        return it
      }
    }
    contents.get(CONTENT_INDEX_CACHE).let {
      if (!it.isNullOrEmpty()) {
        return it
      }
    }
    return EMPTY_CONTENT
  }

  /**
   * The same time for callers that read it as a property.
   */
  val displayTime: Long
    /**
     * JvmName keeps this getter from clashing with getDisplayTime() on the JVM.
     */
    @JvmName("displayTime") get() = getDisplayTime()

  /**
   * The same text for callers that read it as a property.
   */
  val content: CharSequence
    @JvmName("content") get() = getContent()

  /**
   * Only the non-null fields of diffInfo overwrite, and basic.time only moves forward. extend is
   * replaced when none is set or when diffInfo's updateTime is equal or newer. The assignments go
   * through the setters, so contents and onExtendSet react unless copying is true.
   */
  open fun mergeFrom(diffInfo: ContactInfo<M, E>) {
    if (diffInfo.lastMsg != null) {
      lastMsg = diffInfo.lastMsg
    }
    if (diffInfo.dummyMsg != null) {
      dummyMsg = diffInfo.dummyMsg
    }
    if (diffInfo.draftMsg != null) {
      draftMsg = diffInfo.draftMsg
    }
    if (diffInfo.basic.time > basic.time) {
      basic.time = diffInfo.basic.time
    }
    if (diffInfo.extend != null) {
      if (this.extend == null || this.extend!!.updateTime <= diffInfo.extend!!.updateTime) {
        this.extend = diffInfo.extend
      }
    }
  }

  /**
   * 拓展字段是否有更新的数据
   */
  fun isExtendUpdated(): Boolean {
    // Returns false when no extend is set or when its updateTime is 0 or less.
    return extend != null && extend!!.updateTime > 0
  }

}
