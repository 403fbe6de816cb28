/*
 * Callbacks for a finished engine job and for a released resource.
 */
package unnamed;

public interface EngineJobListener {
    void onEngineJobComplete(Resource3<?> resource, ResourceKey key);

    void onResourceReleased(com.bumptech.glide.load.engine.GlideException resource);
}
