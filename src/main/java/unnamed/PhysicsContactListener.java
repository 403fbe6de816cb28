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
	public void evaluate(Manifold manifold, XForm xf1, XForm xf2) {
		// The values from f.h() and g.h() are cast to ContactShapeA and ContactShapeB; any other
		// type throws ClassCastException.
		p.h().d(manifold, (ContactShapeA) f.h(), xf1, (ContactShapeB) g.h(), xf2);
	}

	@Override
	public void init(Fixture fixture1, int index1, Fixture fixture2, int index2) {
		// Passes straight to Contact.init with no extra state.
		super.init(fixture1, index1, fixture2, index2);
	}
}
