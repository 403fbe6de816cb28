/*
 * Reports one download's outcome in public fields set through the Builder; only status decides
 * success.
 */
package com.netease.cloudmusic.network.model;

import java.io.File;

/** Outcome of a download: status 0 is success; 1 length, 2 md5, 3 type, 4 quit, 6 pause, 5 failed. */
public class DownloadResult {
    public static final int STATUS_FAILED = 5;
    public File file;
    public int status;
    public String md5;
    public long length;
    public int httpCode;

    public boolean isSuccess() { return status == 0; }

    /**
     * Same test as isSuccess, under a second name.
     */
    public boolean isSuccessful() { return isSuccess(); }

    /**
     * Overwrites any status already set, so a result that held 0 no longer counts as a success.
     */
    public void markFailed() { status = STATUS_FAILED; }

    public static class Builder {
        private final DownloadResult r = new DownloadResult();
        public Builder file(File file) { r.file = file; return this; }
        public Builder status(int status) { r.status = status; return this; }
        public Builder md5(String md5) { r.md5 = md5; return this; }
        public Builder length(long length) { r.length = length; return this; }
        public Builder httpCode(int httpCode) { r.httpCode = httpCode; return this; }
        /**
         * Hands back the builder's own instance rather than a copy.
         */
        public DownloadResult build() { return r; }
    }
}
