package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Provides a pass through transcoder in the case that the decoded type equals the transcoded type.
 *
 * @param <Z> Specifies the type of both the decoded resource and the returned resource.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

    /**
     * One shared instance serves every Z. The unchecked cast holds because transcode returns its
     * input unchanged.
     */
    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Override
    @Nullable
    public Resource<Z> transcode(@NonNull Resource<Z> LocalImageResult, @NonNull com.bumptech.glide.load.Options options) {
        return LocalImageResult;
    }
}
