/*
 * Builds an ImagePainter that survives recomposition and pushes the latest request, transition
 * predicate and inspection-mode flag into it on every recomposition. ApplyPainter then chooses
 * what it draws: the request placeholder in inspection mode, otherwise the painter of its current
 * state.
 */
package com.netease.cloudmusic.live.compose.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalInspectionMode
import com.netease.cloudmusic.live.compose.image.ImagePainter.TransitionPredicate
import unnamed.ImageRequest4
import unnamed.IoDispatcher
import unnamed.toPainter

/**
 * 记住与 [request] 关联的 [ImagePainter]，每次重组时更新其请求、过渡判断与预览状态，并按当前状态设置其 painter。
 */
@Composable
fun rememberImagePainter(
    request: ImageRequest4,
    transitionPredicate: TransitionPredicate = TransitionPredicate.DEFAULT
) : ImagePainter {
    val coroutineScope = rememberCoroutineScope { IoDispatcher.main().immediate }
    // Keyed only on the scope, so the same painter instance is reused across recompositions;
    // request changes reach it through the assignments below rather than by rebuilding it.
    val imagePainter = remember(coroutineScope) {
        ImagePainter(coroutineScope, request)
    }.also { 
        it.request = request
        it.predicate = transitionPredicate
        it.remembered = LocalInspectionMode.current
    }
    imagePainter.ApplyPainter(request = request)
    return imagePainter
}

@Composable
private fun ImagePainter.ApplyPainter(request: ImageRequest4) {
    // Inspection mode: draw the placeholder only
    if (remembered) {
        painter = request.placeholder?.toPainter()
        return
    }
    val currentState = state
    // Remembered against the state object, so the painter is read again only when state becomes a
    // different instance.
    painter = remember(currentState) { currentState.painter }
}
