// Stand-in for the media engine SDK's AeJniCallback (com.netease.avsdk.jni): the engine's callbacks; it keeps the
// sticker-release listener.
package com.netease.avsdk.jni;

public final class AeJniCallback {
    /** Told when the engine lets go of a sticker; the stand-in holds no stickers. */
    public interface OnStickerRelease {
    }

    private static final AeJniCallback INSTANCE = new AeJniCallback();
    private OnStickerRelease onStickerRelease;

    public static AeJniCallback getInstance() {
        return INSTANCE;
    }

    public void setOnStickerRelease(OnStickerRelease onStickerRelease) {
        this.onStickerRelease = onStickerRelease;
    }
}
