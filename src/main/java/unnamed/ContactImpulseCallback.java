/*
 * Computes the contact manifold for a polygon fixture A against a circle fixture B through the
 * pool's shared collision helper, casting both shapes, so other shape pairs fail.
 */
package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.contacts.Contact;

public class ContactImpulseCallback extends Contact {
    public ContactImpulseCallback(PhysicsContactView contactView) {
        super(contactView);
    }

    @Override
    public void evaluate(Manifold manifold, Transform xfA, Transform xfB) {
        pool.getCollision().collidePolygonAndCircle(manifold, (PolygonShape) m_fixtureA.getShape(), xfA, (CircleShape) m_fixtureB.getShape(), xfB);
    }
}
