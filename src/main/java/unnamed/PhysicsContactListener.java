package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.contacts.Contact;

public class PhysicsContactListener extends Contact
{

	public PhysicsContactListener(PhysicsContactView contactView)
	{
		super(contactView);
	}

	@Override
	public void evaluate(Manifold manifold, org.jbox2d.common.Transform xf1, org.jbox2d.common.Transform xf2) {
		// The values from m_fixtureA.getShape() and m_fixtureB.getShape() are cast to ContactShapeA and ContactShapeB; any other
		// type throws ClassCastException.
		pool.getCollision().d(manifold, (ContactShapeA) m_fixtureA.getShape(), xf1, (ContactShapeB) m_fixtureB.getShape(), xf2);
	}

	@Override
	public void init(Fixture fixture1, int index1, Fixture fixture2, int index2) {
		// Passes straight to Contact.init with no extra state.
		super.init(fixture1, index1, fixture2, index2);
	}
}
