/*
 * Combines key-path handling with Lottie animation content in one type and adds no members.
 */
package unnamed;

public interface KeyPathContent extends KeyPathConsumer, com.airbnb.lottie.animation.content.Content {

}
