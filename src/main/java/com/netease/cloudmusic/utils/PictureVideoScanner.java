/*
 * Runs three queries against the media store's external images or videos and turns the rows into
 * plain objects. contentUri, selection and selectionArgs are shared by all three queries, so the
 * count, the page and the album list agree on which rows exist. getTotalCountByBucketId only
 * counts rows. scan reads file paths for one window of rows. getBuckets walks every row once and
 * groups the rows by bucket id. A failing query is logged and gives 0, or the items gathered so
 * far, instead of throwing.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images (type 0) or videos (type 1) from the media store, newest first: the
 * albums they sit in, how many an album holds, and one page of an album. A null bucket id means
 * every album.
 */
public class PictureVideoScanner {

    /**
     * Built only by getBuckets, from the newest row of each bucket id.
     */
    public static class Bucket {
        public final String id;
        public final String name;
        /** The path of the album's newest item, shown as its cover. */
        public final String path;
        /**
         * Number of non-empty rows under this bucket id.
         */
        public final int count;

        public Bucket(String id, String name, String path, int count) {
            this.id = id;
            this.name = name;
            this.path = path;
            this.count = count;
        }
    }

    public static class MediaInfo {
        public final String path;

        public MediaInfo(String path) {
            this.path = path;
        }
    }

    private PictureVideoScanner() {
    }

    /**
     * Only 1 selects videos; 0 and any other value read images.
     */
    private static Uri contentUri(int type) {
        return type == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    private static String selection(String bucketId) {
        // Zero-byte entries are left out of every query, so a count and the pages read with scan
        // cover the same rows.
        String selection = MediaStore.MediaColumns.SIZE + ">0";
        // The bucket id goes in as a "?" argument rather than into the SQL text. A null id adds no
        // album filter.
        return bucketId == null ? selection : selection + " AND " + MediaStore.MediaColumns.BUCKET_ID + "=?";
    }

    private static String[] selectionArgs(String bucketId) {
        // The argument array must match the placeholders: none when there is no "?", one
        // otherwise.
        return bucketId == null ? null : new String[]{bucketId};
    }

    public static int getTotalCountByBucketId(Context context, int type, String bucketId) {
        // Only _ID is projected, because only the row count is used.
        try (Cursor cursor = context.getContentResolver().query(contentUri(type),
                new String[]{MediaStore.MediaColumns._ID}, selection(bucketId), selectionArgs(bucketId), null)) {
            // ContentResolver.query may return null, for example when no provider answers, and
            // that reads as an empty album.
            return cursor == null ? 0 : cursor.getCount();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Up to count items of the album, skipping the first offset ones.
     */
    public static List<MediaInfo> scan(Context context, int type, String bucketId, int offset, int count) {
        // Returned as it stands on failure, so a caller may get a partly filled page.
        List<MediaInfo> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(contentUri(type),
                new String[]{MediaStore.MediaColumns.DATA}, selection(bucketId), selectionArgs(bucketId),
                MediaStore.MediaColumns.DATE_MODIFIED + " desc")) {
            // moveToPosition fails when offset is negative or at or past the end. For example,
            // with 10 rows and offset 10 the list stays empty.
            if (cursor == null || !cursor.moveToPosition(offset)) {
                return list;
            }
            // A do-while is used because moveToPosition already placed the cursor on the first row
            // to read.
            do {
                String path = cursor.getString(0);
                // A row with an empty path is skipped and does not count toward count, so reading
                // goes on to later rows.
                if (!TextUtils.isEmpty(path)) {
                    list.add(new MediaInfo(path));
                }
            } while (list.size() < count && cursor.moveToNext());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The albums that hold items of the type, ordered by their newest item.
     */
    public static List<Bucket> getBuckets(Context context, int type) {
        // Rows arrive newest first, and insertion order is kept. So the first row seen for an id
        // is its newest item, and the albums come out ordered by that item. Each value holds the
        // display name and then the path.
        Map<String, String[]> covers = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(contentUri(type),
                new String[]{MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA},
                selection(null), null, MediaStore.MediaColumns.DATE_MODIFIED + " desc")) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                // Rows with no bucket id are dropped and belong to no album.
                if (id == null) {
                    continue;
                }
                // Only the first (newest) row of an album fixes its name and cover path.
                if (!covers.containsKey(id)) {
                    covers.put(id, new String[]{cursor.getString(1), cursor.getString(2)});
                }
                Integer count = counts.get(id);
                counts.put(id, count == null ? 1 : count + 1);
            }
        } catch (RuntimeException e) {
            // Albums collected before the failure are still returned.
            e.printStackTrace();
        }
        List<Bucket> buckets = new ArrayList<>();
        for (Map.Entry<String, String[]> entry : covers.entrySet()) {
            // counts has every key in covers, because both maps are written in the same pass, so
            // unboxing the count cannot meet null.
            buckets.add(new Bucket(entry.getKey(), entry.getValue()[0], entry.getValue()[1], counts.get(entry.getKey())));
        }
        return buckets;
    }
}
