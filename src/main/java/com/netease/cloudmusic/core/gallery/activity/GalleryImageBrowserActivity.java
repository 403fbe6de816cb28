/*
 * Image browser screen for gallery picks, built on ImageBrowserActivity. Static factories turn
 * file paths into GiftItem lists with URI-string urls, wrap them in an ImagePickerConfig and put
 * it in the Intent under "extra_show_image". After the screen returns, getResultPaths and
 * isImageResult read the "res_data" and "res_type" extras and convert urls back to paths. Item
 * urls are served unchanged as image paths.
 */
package com.netease.cloudmusic.core.gallery.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.netease.cloudmusic.image.browser.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThirdStyleState;
import unnamed.GiftItem;
import unnamed.ImagePickerConfig;
import unnamed.MediaState;
import unnamed.UriFileKt;

/**
 * 媒体 Activity 组件
 */

public class GalleryImageBrowserActivity extends ImageBrowserActivity {

    @Override
    public void runWithPermission(Runnable task) {
    }

    @Override
    public String getImagePath(GiftItem item) {
        // Urls here are the URI strings built by the factories below, so no conversion is done.
        return item.getUrl();
    }

    @Override
    public String getGalleryName() {
        return "";
    }

    /**
     * 显示单张图片
     */
    public static Intent createSingleImageIntent(Context context, String imagePath, @StringRes int resId) {
        Intent intent = new Intent(context, GalleryImageBrowserActivity.class);
        intent.putExtra("extra_show_image", buildSingleImageParams(imagePath, resId));
        return intent;
    }

    /**
     * 显示多张图片
     */
    public static Intent createImageListIntent(Context context, List<String> imagePathList, List<String> checkedPathList, int pos, int maxCount) {
        Intent intent = new Intent(context, GalleryImageBrowserActivity.class);
        intent.putExtra("extra_show_image", buildImageParams(imagePathList, checkedPathList, pos, maxCount));
        return intent;
    }

    private static ArrayList<GiftItem> buildSingleItems(String imagePath) {
        ArrayList<GiftItem> items = new ArrayList<>();
        String uri = UriFileKt.pathToUriString(imagePath);
        items.add(new GiftItem(uri, "", false, false));
        return items;
    }

    /**
     * Marks an item checked when its path equals an entry of checkedPathList; for paths [a, b, c]
     * with checked [b] the flags are false, true, false. Duplicate paths yield duplicate items,
     * and an empty imagePathList gives an empty list.
     */
    private static ArrayList<GiftItem> buildItems(List<String> imagePathList, List<String> checkedPathList) {
        ArrayList<GiftItem> items = new ArrayList<>();
        for (String imagePath : imagePathList) {
            boolean checked = checkedPathList.contains(imagePath);
            String uri = UriFileKt.pathToUriString(imagePath);
            items.add(new GiftItem(uri, "", false, checked));
        }
        return items;
    }

    private static ImagePickerConfig buildSingleImageParams(String imagePath, @StringRes int resId) {
        ImagePickerConfig config = new ImagePickerConfig(3);
        MediaState strategy = new ThirdStyleState();
        strategy.setDirty(false);
        // A resId of 0 leaves the strategy's image state untouched, since 0 is never a valid
        // Android resource id.
        if (resId != 0)
            strategy.setImageState(resId);
        config.setStrategy(strategy);
        config.setItems(buildSingleItems(imagePath));
        return config;
    }

    /**
     * Unlike the single-image path, no strategy is set; pos and maxCount are passed through as
     * given.
     */
    private static ImagePickerConfig buildImageParams(List<String> imagePathList, List<String> checkedPathList, int pos, int maxCount) {
        ImagePickerConfig config = new ImagePickerConfig(3);
        config.setItems(buildItems(imagePathList, checkedPathList));
        config.setIndex(pos);
        config.setMaxCount(maxCount);
        return config;
    }

    public static ArrayList<String> getResultPaths(Intent data) {
        // Unchecked cast of the serialized extra; a missing extra leaves uriList null and the
        // method returns an empty list.
        ArrayList<GiftItem> uriList = (ArrayList<GiftItem>) data.getSerializableExtra("res_data");
        ArrayList<String> imagePathList = new ArrayList<>();
        if (uriList != null) {
            for (GiftItem uri : uriList) {
                String path = UriFileKt.uriStringToPath(uri.getUrl());
                imagePathList.add(path);
            }
        }
        return imagePathList;
    }

    public static boolean isImageResult(Intent data) {
        // A missing res_type falls back to 100, so only an explicit 200 counts as an image result.
        return data.getIntExtra("res_type", 100) == 200;
    }
}
