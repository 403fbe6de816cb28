/*
 * Gathers view-holder registration data into two public lists. addClassName appends fully
 * qualified names of per-module resource classes, and addWrappers appends the entries returned by
 * seven registries. Neither method clears its list, so calling either one twice appends
 * duplicates. Callers read vhWrappers and classNames directly after calling them.
 */
package com.netease.cloudmusic.common;

import java.util.ArrayList;

import unnamed.FeedViewHolderWrappers;
import unnamed.HolderRegistry;
import unnamed.MessageHolderRegistry;
import unnamed.PickerHolderRegistry;
import unnamed.ProfileViewHolderWrappers;
import unnamed.ProfileViewRegistry;
import unnamed.ViewTypeRegistry;

public class ViewHolderResourceConfig {
    /**
     * Raw ArrayList: it holds whatever the registries return, so readers must cast the elements.
     */
    public ArrayList vhWrappers = new ArrayList();
    public ArrayList classNames = new ArrayList();

    /**
     * Appends seven names as plain strings. No class is loaded or checked here.
     */
    public void addClassName() {
        classNames.add("com.netease.bae.user.page.fragment.TmpResourceUSERTmpViewHolderResource");
        classNames.add("com.netease.bae.profile.person.viewholder.TmpResourcePROFILETmpViewHolderResource");
        classNames.add("com.netease.cloudmusic.live.demo.room.onlineList.TmpResourceBIZ_PARTYTmpViewHolderResource");
        classNames.add("com.netease.bae.home.impl.TmpResourceBIZ_HOMETmpViewHolderResource");
        classNames.add("com.netease.bae.feed.impl.notification.TmpResourceBIZ_FEEDTmpViewHolderResource");
        classNames.add("com.netease.appcommon.picker.TmpResourceAPPCOMMONTmpViewHolderResource");
        classNames.add("com.netease.bae.message.impl.session2.unreply.TmpResourceBIZ_MESSAGETmpViewHolderResource");
    }

    public void addWrappers() {
        // The list keeps the registries' order, and within each one the order of its returned
        // collection.
        vhWrappers.addAll(ViewTypeRegistry.getRegistry());
        vhWrappers.addAll(ProfileViewRegistry.getItems());
        vhWrappers.addAll(HolderRegistry.getHolderMappings());
        vhWrappers.addAll(ProfileViewHolderWrappers.getWrappers());
        vhWrappers.addAll(FeedViewHolderWrappers.getWrappers());
        vhWrappers.addAll(PickerHolderRegistry.getItems());
        vhWrappers.addAll(MessageHolderRegistry.getMappings());
    }
}
