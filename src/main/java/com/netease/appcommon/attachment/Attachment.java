/*
 * Models an @-mention attachment: its type, resource name and id, the character range where it
 * appears in a text, and its display styling. The generate methods build the "@name" text.
 * parseRange searches a text for each attachment's name, fills in the range, drops attachments it
 * cannot find and appends a clone for each further match. toJsonArray and fromMap carry only type,
 * name and id, so range and styling never leave this object.
 */
package com.netease.appcommon.attachment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.common.framework.AbsModel;
import com.netease.cloudmusic.utils.ConvertUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RtlUtils;

public class Attachment extends AbsModel {
    private static final long serialVersionUID = -7723326688780310466L;
    private int type;
    private String resourceName;
    private String resourceId;
    /**
     * Transient, so Java serialization skips it, and makeClone does not copy it either; it reads
     * null after deserialization until set again.
     */
    private transient Serializable resource;
    private static final String AT_PATTERN = "@";

    /**
     * Copies only type, id and name. The clone starts with range -1/-1, empty color and url, no
     * bold, no underline and no resource, so parseRange sets each clone's range itself.
     */
    public Attachment makeClone() {
        Attachment attachment = new Attachment();
        attachment.setType(type);
        attachment.setResourceId(resourceId);
        attachment.setResourceName(resourceName);
        return attachment;
    }

    public static String addUnicodeForAt(List<Attachment> attachments, String content) {
        return content;
    }

    /**
     * A pair of -1 means no range was found. After parseRange, endIndex is exclusive: startIndex
     * plus the name length.
     */
    private int startIndex = -1;
    private int endIndex = -1;
    private String color = "";
    private boolean bold = false;
    private boolean underline = false;
    private String url = "";

    public static String generateAtString(@NonNull String name) {
        if (RtlUtils.isRtl()) {
            // wrap the mention in right-to-left isolate marks
            return "\u2067" + AT_PATTERN + name + " " + "\u2069";
        }
        return AT_PATTERN + name + " ";
    }

    public static String generateAtSendString(@NonNull String name) {
        if (RtlUtils.isRtl()) {
            return "\u2067" + AT_PATTERN + name + "\u2069";
        }
        return AT_PATTERN + name;
    }

    public static void parseRange(List<Attachment> list, String str) {
        if (list != null && !TextUtils.isEmpty(str)) {
            Iterator<Attachment> iterator = list.iterator();
            List<Attachment> cloned = null;
            while (iterator.hasNext()) {
                Attachment at = iterator.next();
                String sub = at.getResourceName();
                // an empty name would match at every position
                int startIndex = TextUtils.isEmpty(sub) ? -1 : str.indexOf(sub);
                if (startIndex >= 0) { // 记录第一个位置
                    int pos = startIndex;
                    at.setStartIndex(pos);
                    pos += sub.length();
                    at.setEndIndex(pos);
                    int newIndex;
                    while (true) {
                        // Searching from the end of the previous match stops matches from
                        // overlapping: name "aa" in "aaa" matches only at 0.
                        newIndex = str.indexOf(sub, pos);
                        if (newIndex < 0) {
                            break;
                        }
                        Attachment cloneAt = at.makeClone();
                        cloneAt.setStartIndex(newIndex);
                        pos = newIndex + sub.length();
                        cloneAt.setEndIndex(pos);
                        if (cloned == null) {
                            cloned = new ArrayList<>();
                        }
                        cloned.add(cloneAt);
                    }
                } else {
                    // Drops attachments with an empty name or a name absent from the text;
                    // removing through the iterator is the only removal a live iterator allows.
                    iterator.remove();
                }
            }
            // Clones are added only after the loop, because adding while the iterator is in use
            // would break iteration on standard lists; the added clones are not searched again.
            if (cloned != null) {
                list.addAll(cloned);
            }
        }
    }

    /**
     * Counts UTF-16 code units, so a character outside the basic plane counts as two.
     */
    public static int measureStringLength(String content) {
        return content.length();
    }

    /**
     * Writes only type, resourceName and resourceId, the same keys fromMap reads back. putOpt
     * leaves out a key whose value is null, and an object that throws JSONException is skipped
     * rather than added half-filled. A null list throws NullPointerException.
     */
    public static JSONArray toJsonArray(List<Attachment> list) {
        JSONArray json = new JSONArray();
        for (Attachment at : list) {
            JSONObject obj = new JSONObject();
            try {
                obj.putOpt("type", at.getType());
                obj.putOpt("resourceName", at.getResourceName());
                obj.putOpt("resourceId", at.getResourceId());
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            json.put(obj);
        }
        return json;
    }

    /**
     * Returns null for a null map; turning missing or odd values into an int or a String is left
     * to ConvertUtils.
     */
    public static Attachment fromMap(Map<String, Object> data) {
        if (data == null) {
            return null;
        }
        Attachment inst = new Attachment();
        inst.setType(ConvertUtils.obj2int(data.get("type")));
        inst.setResourceName(ConvertUtils.obj2String(data.get("resourceName")));
        inst.setResourceId(ConvertUtils.obj2String(data.get("resourceId")));
        return inst;
    }

    public boolean isKnown() {
        return type == 1;
    }

    /**
     * Requires type 1 plus a non-empty name and a non-empty id.
     */
    public boolean isValid() {
        return isKnown() && !TextUtils.isEmpty(resourceName) && !TextUtils.isEmpty(resourceId);
    }

    public Serializable getResource() {
        return resource;
    }

    public void setResource(Serializable resource) {
        this.resource = resource;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
