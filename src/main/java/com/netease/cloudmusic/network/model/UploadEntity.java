/*
 * Holds one multipart upload as public fields set through the Builder, and turns its payload into
 * an OkHttp request body.
 */
package com.netease.cloudmusic.network.model;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A multipart upload: the URL (name) and the file part, taken from the file or else the bytes. */
public class UploadEntity {
    public String name;
    public byte[] bytes;
    public File file;
    public String fieldName;
    public String fileName;
    public String mediaType;

    public RequestBody toRequestBody() {
        // A null or unparseable mediaType leaves the part without a content type.
        MediaType type = mediaType == null ? null : MediaType.parse(mediaType);
        // The file wins when both are set; with neither, the body is zero bytes long rather than
        // an error.
        return file != null ? RequestBody.create(type, file) : RequestBody.create(type, bytes != null ? bytes : new byte[0]);
    }

    public static class Builder {
        private final UploadEntity e = new UploadEntity();
        public Builder setName(String name) { e.name = name; return this; }
        public Builder setBytes(byte[] bytes) { e.bytes = bytes; return this; }
        public Builder setFile(File file) { e.file = file; return this; }
        public Builder setFieldName(String fieldName) { e.fieldName = fieldName; return this; }
        public Builder setFileName(String fileName) { e.fileName = fileName; return this; }
        public Builder setMediaType(String mediaType) { e.mediaType = mediaType; return this; }
        /**
         * Returns the builder's own instance, so later setter calls still change it.
         */
        public UploadEntity build() { return e; }
    }
}
