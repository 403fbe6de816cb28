// Stand-in for material-dialogs as the app used it (a fork of com.afollestad.materialdialogs 0.8; the served builds need the pre-AndroidX support library): plain working dialogs.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
