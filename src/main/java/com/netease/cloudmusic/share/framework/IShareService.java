/*
 * Declares the sharing service. Platforms are registered as channels under a string type and
 * looked up by that same type, and content is shared to a type from an Activity. A share window is
 * obtained with an ImageRequestHandler callback, and string configuration is set up once with a
 * context and then read by key.
 */
package com.netease.cloudmusic.share.framework;

import android.app.Activity;
import android.content.Context;

import com.netease.cloudmusic.INoProguard;

import unnamed.BaseShareChannel;
import unnamed.ContextFeatureProvider;
import unnamed.ImageRequestHandler;
import unnamed.ImageTarget;
import unnamed.ShareContent2;
import unnamed.ShareItemFactory;
import unnamed.StringConfig;

@SuppressWarnings("unused")
public interface IShareService extends INoProguard {
    
    public void setShareListener(ImageRequestHandler listener);

    public ImageRequestHandler getShareListener();

    public void registerPlatform(String type, BaseShareChannel object);

    @SuppressWarnings("rawtypes")
    public ContextFeatureProvider getPlatformInfo(String type);

    public void share(Activity activity, String shareType, ShareContent2 content);

    public ImageTarget getShareWindow(Activity activity, ImageRequestHandler callback);

    public ShareItemFactory getItemFactory();

    public void initConfig(Context c, StringConfig config);
    public String getConfig(String key);
    
}
