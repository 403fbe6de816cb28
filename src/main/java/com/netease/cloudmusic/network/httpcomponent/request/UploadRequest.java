/*
 * Sends a multipart form POST that carries the parent's form fields plus one file part from an
 * UploadEntity, and reports upload progress to a callback. buildRequestBody reshapes the parent
 * body into multipart parts and appends the file. prepareCall then passes the result through
 * wrapBody, which wraps it for progress tracking.
 */
package com.netease.cloudmusic.network.httpcomponent.request;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.netease.cloudmusic.network.model.UploadEntity;

import unnamed.NoOpResultCallback;
import unnamed.PostRequestBuilder;
import unnamed.ProgressRequestBody;
import unnamed.RequestFactory;

/**
 * Post Request with MultiPartBody
 */
public class UploadRequest extends PostRequestBuilder<UploadRequest> {

    protected UploadEntity model;

    public UploadRequest(String url) {
        super(url);
    }

    public UploadRequest(UploadEntity body) {
        // The entity's name is passed as the URL.
        super(body.name);
        model = body;
    }

    @Override
    public RequestBody wrapBody(RequestBody body) {
        ProgressRequestBody wrapper = new ProgressRequestBody(body);
        // Progress goes only to a NoOpResultCallback set before prepareCall, and each update is
        // posted to the main thread; the fraction is written/contentLength in float, so 512 of
        // 2048 gives 0.25.
        if(callback != null && callback instanceof NoOpResultCallback) {
            wrapper.setListener(new ProgressRequestBody.ProgressListener() {
                @Override public void onProgress(final long written, final long contentLength, final long remaining) {
                    RequestFactory.getDefaultInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            ((NoOpResultCallback) callback).onProgress(written, contentLength, 1.f * written / contentLength, remaining);
                        }
                    });
                }
            });
        }

        return wrapper;
    }

    @Override
    public RequestBody buildRequestBody() {
        // A preset body is sent as is, without the file part.
        if(mBody != null) return mBody;

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        RequestBody formBody = super.buildRequestBody();
        // Parent form fields become form-data parts, multipart parts are copied with nulls
        // skipped, and any other body becomes a single part.
        if (formBody instanceof FormBody) {
            FormBody form = (FormBody) formBody;
            for (int i = 0, size = form.size(); i < size; i++) {
                builder.addPart(MultipartBody.Part.createFormData(form.name(i), form.value(i)));
            }
        } else if (formBody instanceof MultipartBody) {
            List<MultipartBody.Part> parts = ((MultipartBody) formBody).parts();
            if (parts != null && !parts.isEmpty()) {
                for (MultipartBody.Part part : parts) {
                    if(part != null) {
                        builder.addPart(part);
                    }
                }
            }
        } else {
            builder.addPart(formBody);
        }

        // The file part always comes last; model must be set here, and the URL-only constructor
        // does not set it.
        builder.addFormDataPart(model.fieldName, model.fileName, model.toRequestBody());
        return builder.build();
    }
}
