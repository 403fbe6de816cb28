// Stand-in for the Facebook SDK (sign-in, share, app events, app links): no Facebook service here, so sign-in and share come back cancelled or failed.
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent<ShareVideoContent, ShareVideoContent.Builder> {
    private final ShareVideo video;

    private ShareVideoContent(Builder builder) {
        super(builder);
        this.video = builder.video;
    }

    public ShareVideo getVideo() {
        return video;
    }

    public static final class Builder extends ShareContent.Builder<ShareVideoContent, Builder> {
        private ShareVideo video;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        @Override
        public ShareVideoContent build() {
            return new ShareVideoContent(this);
        }
    }
}
