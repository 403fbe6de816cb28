/*
 * Immutable description pairing a name with an animatable float amount; createLayer turns it into
 * an AmountContent that receives the drawable, the layer and this spec itself, so the content can
 * read name and amount back from it.
 */
package unnamed;

import androidx.annotation.Nullable;

public class AnimatableContentSpec implements LottieLayerFactory {

    private final String name;
    private final AnimatableProperty<Float, Float> amount;

    public AnimatableContentSpec(String name, AnimatableProperty<Float, Float> amount) {
        this.name = name;
        this.amount = amount;
    }

    @Nullable
    @Override
    public Content createLayer(com.airbnb.lottie.LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer) {
        return new AmountContent(lottieDrawable, layer, this);
    }

    public AnimatableProperty<Float, Float> getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }
}
