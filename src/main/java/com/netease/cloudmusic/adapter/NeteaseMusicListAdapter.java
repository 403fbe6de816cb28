package com.netease.cloudmusic.adapter;

import android.widget.BaseAdapter;

/**
 * Base type of the adapters behind the app's list views; CommonListView hands out the adapter it
 * shows as this type.
 */
public abstract class NeteaseMusicListAdapter extends BaseAdapter {
}
