/*
 * Narrows ConsumableProcessor to one from DetectionConsumable to Boolean and adds no members.
 */
package unnamed;

public interface ItemFilter extends ConsumableProcessor<DetectionConsumable, Boolean> {
}
