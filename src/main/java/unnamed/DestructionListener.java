package unnamed;

import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.joints.Joint;

/**
 * Two abstract methods, so implementations need a class, not a lambda.
 */
public interface DestructionListener {
    /**
     * Called when a fixture is destroyed.
     */
    void onFixtureDestroyed(Fixture fixture);

    /**
     * Called when a joint is destroyed.
     */
    void onJointDestroyed(Joint joint);
}
