package com.netease.cloudmusic.video.meta;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The byte ranges of a media file that are already in its cache file, each as (start, end) with
 * the end excluded. Ranges are kept sorted, and ranges that overlap or touch are merged.
 */
public class FilePart {

    private final List<Pair<Long, Long>> parts = new ArrayList<>();

    public FilePart() {
    }

    /**
     * Reads the form written by toJsonArray: one [start, end] array per range.
     */
    public FilePart(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONArray part = array.getJSONArray(i);
            add(part.getLong(0), part.getLong(1));
        }
    }

    public synchronized void add(long start, long end) {
        if (end <= start) {
            return;
        }
        List<Pair<Long, Long>> merged = new ArrayList<>();
        int i = 0;
        while (i < parts.size() && parts.get(i).second < start) {
            merged.add(parts.get(i++));
        }
        while (i < parts.size() && parts.get(i).first <= end) {
            start = Math.min(start, parts.get(i).first);
            end = Math.max(end, parts.get(i).second);
            i++;
        }
        merged.add(Pair.create(start, end));
        while (i < parts.size()) {
            merged.add(parts.get(i++));
        }
        parts.clear();
        parts.addAll(merged);
    }

    /**
     * True when the size bytes from start lie inside one cached range.
     */
    public synchronized boolean contains(long start, long size) {
        for (Pair<Long, Long> part : parts) {
            if (part.first <= start && start + size <= part.second) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when one range covers the whole file of the given length.
     */
    public synchronized boolean isComplete(long length) {
        return length > 0 && contains(0, length);
    }

    public synchronized List<Pair<Long, Long>> getPartList() {
        return parts;
    }

    public synchronized int getPartCount() {
        return parts.size();
    }

    @Override
    public synchronized FilePart clone() {
        FilePart copy = new FilePart();
        copy.parts.addAll(parts);
        return copy;
    }

    public synchronized JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Pair<Long, Long> part : parts) {
            JSONArray item = new JSONArray();
            item.put(part.first);
            item.put(part.second);
            array.put(item);
        }
        return array;
    }

    @Override
    public synchronized String toString() {
        return toJsonArray().toString();
    }
}
