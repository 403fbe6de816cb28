/*
 * Keeps a static registry that maps a data class to a list of LayoutEntry records (holder class
 * plus layout id). initRegistry fills it from ViewHolderWrapperRegistry pairs, and
 * TypeBindingAdapter reads it to pick holder classes and layouts.
 */
package com.netease.cloudmusic.common.nova.autobind;

import android.util.Log;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClassPairKey;
import unnamed.ViewHolderWrapperRegistry;

public class TypeBindingUtils {
    private static Map<Class<?>, List<LayoutEntry>> annotationRegistry = new HashMap<>();

    static @LayoutRes int findLayoutId(Class<? extends TypeBindingViewHolder> vhtClazz) {
        // A linear scan where the first match wins; a holder class registered under several data
        // classes returns the layout from whichever list HashMap iteration reaches first.
        for (List<LayoutEntry> value : annotationRegistry.values()) {
            for (LayoutEntry item : value) {
                if (item.viewHolderClass == vhtClazz) {
                    return item.layoutId;
                }
            }
        }
        Log.w("TypeBindingUtils", "fail to getLayoutId in " + vhtClazz + ". plz check your annotation");
        return 0;
    }

    public static void initRegistry() {
        ViewHolderWrapperRegistry INST = ViewHolderWrapperRegistry.INSTANCE;
        INST.loadWrappers();
        registerViewHolders(INST.getWrappers());
    }

    public static void register(Class<?> key, LayoutEntry entry) {
        List<LayoutEntry> clist = annotationRegistry.get(key);
        // A new list gets the entry at once, so the contains check below skips it; entries equal
        // to an existing one are never added twice.
        if (clist == null) {
            clist = new ArrayList<>();
            clist.add(entry);
            annotationRegistry.put(key, clist);
        }

        if (!clist.contains(entry)) {
            clist.add(entry);
        }
    }

    static void collectBindings(List<ClassPairKey> entryList) {
        for (ClassPairKey pair : entryList) {
            // Pairs whose second type is not a TypeBindingViewHolder, or whose size is 0, are
            // ignored; size is stored as the layout id.
            if (TypeBindingViewHolder.class.isAssignableFrom(pair.secondType)) {
                final int val = pair.size;
                if (val != 0) {
                    LayoutEntry entry = new LayoutEntry((Class) pair.secondType, val);
                    register(pair.firstType, entry);
                }
            }
        }
    }

    static List<LayoutEntry> getBindings(Class<?> clazz) {
        return annotationRegistry.get(clazz);
    }

    public static void registerViewHolders(List<ClassPairKey> entries) {
        collectBindings(entries);
    }
}
