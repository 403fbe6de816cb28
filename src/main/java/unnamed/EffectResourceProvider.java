package unnamed;

import android.content.Context;

import com.bytedance.labcv.core.effect.EffectManager;

/**
 * Tells the effects engine where its models and resources are; the engine asks it nothing yet.
 */
public class EffectResourceProvider implements EffectManager.ResourceProvider {

    public EffectResourceProvider(Context context) {
    }
}
