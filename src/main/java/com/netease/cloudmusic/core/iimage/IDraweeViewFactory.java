package com.netease.cloudmusic.core.iimage;

import com.netease.cloudmusic.INoProguard;

/**
 * The service that makes the app's SimpleDraweeView subclasses; ImageInitializer registers the one
 * the app hands in (none by default).
 */
public interface IDraweeViewFactory extends INoProguard {
}
