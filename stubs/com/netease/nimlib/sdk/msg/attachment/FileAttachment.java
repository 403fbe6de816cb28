// Stand-in for the IM SDK's FileAttachment (com.netease.nimlib.sdk.msg.attachment): a message's file, local path and
// upload url.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;
    protected String nosTokenSceneKey = "";

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        if (file != null) {
            path = file.getPath();
            size = file.length();
            int dot = file.getName().lastIndexOf('.');
            extension = dot >= 0 ? file.getName().substring(dot + 1) : "";
        }
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Where the file lies (or goes once downloaded) on this device. */
    public String getPathForSave() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The file's own name: the last part of its local path, or of its url when it has no path. */
    public String getFileName() {
        String from = path != null && !path.isEmpty() ? path : url;
        return from == null ? null : new File(from).getName();
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getNosTokenSceneKey() {
        return nosTokenSceneKey;
    }

    public void setNosTokenSceneKey(String nosTokenSceneKey) {
        this.nosTokenSceneKey = nosTokenSceneKey;
    }

    /** Subclasses add their own fields (size of an image, length of a recording). */
    protected void putExtra(JSONObject json) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("size", size);
            json.putOpt("md5", md5);
            json.putOpt("url", url);
            json.putOpt("name", displayName);
            json.putOpt("ext", extension);
            putExtra(json);
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
