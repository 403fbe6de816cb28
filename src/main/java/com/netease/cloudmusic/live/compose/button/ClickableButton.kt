package com.netease.cloudmusic.live.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Makes the element a button: taps run [onClick], and accessibility announces it as a button.
 */
fun Modifier.clickableButton(onClick: () -> Unit): Modifier =
    clickable(role = Role.Button, onClick = onClick)
