/*
 * Maps the one layout this module binds, item_large_image, to its generated binding, and
 * translates between layout tags and ids and between binding-variable ids and names. Lookups for
 * layouts it does not know return null or 0. collectDependencies lists the mappers of other
 * modules whose layouts are resolved alongside this one.
 */
package com.netease.live.image.opt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ItemLargeImageBindingImpl;
import unnamed.ImageOptLayouts;

public class DataBinderMapperImpl extends DataBinderMapper {

	private final static SparseIntArray layoutCodes = new SparseIntArray(1);

	static {
		// Local code 1 stands for item_large_image. SparseIntArray.get returns 0 for absent keys,
		// which is why callers test for a value above 0.
		layoutCodes.put(ImageOptLayouts.item_large_image, 1);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.netease.cloudmusic.common.DataBinderMapperImpl());
		result.add(new com.netease.cloudmusic.core.vhbinding.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		int localizedLayoutId = layoutCodes.get(layoutId);
		// An unknown layout falls through to null so another mapper can answer. A known layout
		// needs a view tag equal to the layout tag, or this method throws.
		if (localizedLayoutId > 0) {
			Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch (localizedLayoutId) {
				case 1: {
					if ("layout/item_large_image_0".equals(tag)) {
						return new ItemLargeImageBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for item_large_image is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal.intValue();
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// Returns null in every case, but a known layout whose first view has no tag throws first.
		if (views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutCodes.get(layoutId);
		if (localizedLayoutId > 0) {
			Object tag = views[0].getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public String convertBrIdToString(int localId) {
		return InnerBrLookup.sKeys.get(localId);
	}

	private static class InnerBrLookup {
		static final SparseArray<String> sKeys = new SparseArray<String>(5);

		static {
			// Index 0 holds _all, and 1 to 4 hold the variable names in alphabetical order; an
			// unknown id gives null.
			sKeys.put(0, "_all");
			sKeys.put(1, "click");
			sKeys.put(2, "data");
			sKeys.put(3, "item");
			sKeys.put(4, "viewmodel");
		}
	}

	private static class InnerLayoutIdLookup {
		static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

		static {
			sKeys.put("layout/item_large_image_0", ImageOptLayouts.item_large_image);
		}
	}

}
