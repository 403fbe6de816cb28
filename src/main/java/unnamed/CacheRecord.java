/*
 * Serializable holder pairing a cache key with optional metadata; both fields are filled through
 * setters after construction, and getCacheMeta returns null until setCacheMeta is called.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.network.cache.CacheMeta;

import java.io.Serializable;

public class CacheRecord implements Serializable {

	private static final long serialVersionUID = -3591708823407533000L;
	private String key;    //缓存的key
	@Nullable
	private CacheMeta cacheMeta; //缓存附带的元数据

	@Nullable
	public CacheMeta getCacheMeta() {
		return cacheMeta;
	}

	public String getKey() {
		return key;
	}

	public void setCacheMeta(CacheMeta cacheMeta) {
		this.cacheMeta = cacheMeta;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
