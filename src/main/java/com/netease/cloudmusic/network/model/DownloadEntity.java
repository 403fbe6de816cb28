/*
 * Describes one download as public fields filled through the Builder, and supplies the steps
 * around it. It checks the response type, drops the temp file on failure, moves the finished file
 * and chooses the converter that writes the body.
 */
package com.netease.cloudmusic.network.model;

import com.netease.cloudmusic.network.convert.DownloadConverter;

import java.io.File;

import unnamed.UnzipResponseConverter;

/** What to download, where the partial data goes and where the finished file is moved. */
public class DownloadEntity {
    public String url;
    public File tempFile;
    public String destFileDir;
    public String destFileName;
    public String md5;
    public long totalFileLength;
    public boolean deleteTempFileOnFail;
    public boolean needUnZip;
    public String mimeTypeName;

    public static Builder builder() { return new Builder(); }

    public String getMimeTypeName() { return mimeTypeName; }

    /** No content type is excluded unless a mime type was asked for. */
    public boolean accepts(String contentType) {
        // Prefix match: with mimeTypeName "audio", "audio/mpeg" passes, while "image/png" and a
        // missing content type both fail.
        return mimeTypeName == null || (contentType != null && contentType.startsWith(mimeTypeName));
    }

    public void deleteTempFile(DownloadResult result) {
        // The file is kept unless deleteTempFileOnFail was set, so by default a partial temp file
        // stays on disk.
        if (deleteTempFileOnFail && tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    /** Renames the finished temp file to destFileDir/destFileName; without a destination it stays. */
    public File moveToDestination(File file) {
        if (destFileDir == null || destFileName == null) return file;
        File target = new File(destFileDir, destFileName);
        // An older file at the target is removed first so the rename has a free path; if the
        // rename still fails, the caller gets the temp file back.
        if (target.exists()) target.delete();
        return file.renameTo(target) ? target : file;
    }

    public DownloadConverter createConverter() {
        return needUnZip ? new UnzipResponseConverter(this) : new DownloadConverter(this);
    }

    public static class Builder {
        private final DownloadEntity e = new DownloadEntity();
        public Builder setUrl(String url) { e.url = url; return this; }
        public Builder setTempFile(File tempFile) { e.tempFile = tempFile; return this; }
        public Builder setDestFileDir(String dir) { e.destFileDir = dir; return this; }
        public Builder setDestFileName(String name) { e.destFileName = name; return this; }
        public Builder setMd5(String md5) { e.md5 = md5; return this; }
        public Builder setDeleteTempFileOnFail(boolean delete) { e.deleteTempFileOnFail = delete; return this; }
        public Builder setNeedUnZip(boolean needUnZip) { e.needUnZip = needUnZip; return this; }
        /**
         * Returns the very entity the builder has been filling, so setters called after build
         * still change it; totalFileLength and mimeTypeName are set on the fields directly.
         */
        public DownloadEntity build() { return e; }
    }
}
