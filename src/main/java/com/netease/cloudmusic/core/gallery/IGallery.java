/*
 * Contract for launching the chooser from a context with ActivityArgs and a request code.
 */
package com.netease.cloudmusic.core.gallery;

import com.netease.cloudmusic.INoProguard;

import unnamed.ActivityArgs;

public interface IGallery extends INoProguard {

    void launch(Object context, ActivityArgs args, int code);
}
