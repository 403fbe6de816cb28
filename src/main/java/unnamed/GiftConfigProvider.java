package unnamed;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.INoProguard;
import com.netease.heatup.gift.impl.meta.BoxGiftConfig;

/**
 * The gift-box configuration service: which gifts are boxes and their tiers, or null before it
 * is loaded.
 */
public interface GiftConfigProvider extends INoProguard {
    @Nullable
    BoxGiftConfig getConfig();
}
