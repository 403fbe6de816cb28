/*
 * Text for the no-video-filter option, read from string resources once, on first access.
 */
package unnamed

import com.netease.bae.message.impl.session.meta.getResString

val videoFilterNo: String = getResString(StringResources3.vchat_videoFilterNo)
