/*
 * Maps a ChatupStatus to a name: ToChat gives "chat", and every other status gives "accost".
 */
package unnamed

import widget.ChatupIcon

fun ChatupIcon.ChatupStatus.typeToName() = if (this == ChatupIcon.ChatupStatus.ToChat)"chat" else "accost"
