/*
 * Model holding a text string together with a nullable list of attachments.
 */
package com.netease.bae.message.impl.attachment

import com.netease.appcommon.attachment.Attachment
import com.netease.cloudmusic.common.framework.AbsModel

class AttachmentText(val text: String, val attachments: List<Attachment>?) : AbsModel()
