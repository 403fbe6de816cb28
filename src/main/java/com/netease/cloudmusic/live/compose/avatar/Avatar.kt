package com.netease.cloudmusic.live.compose.avatar

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.viewinterop.AndroidView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A user's avatar, loaded from [avatarUrl] and drawn as a circle.
 */
@Composable
fun Avatar(avatarUrl: String?, modifier: Modifier = Modifier) {
    AvatarCircle(avatarUrl, modifier)
}

/**
 * An image loaded from [url], clipped to a circle.
 */
@Composable
fun AvatarCircle(url: String?, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            SimpleDraweeView(context).apply {
                hierarchy.roundingParams = RoundingParams.asCircle()
            }
        },
        update = { it.setImageURI(url) },
        modifier = modifier.clip(CircleShape)
    )
}
