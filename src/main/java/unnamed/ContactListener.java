/*
 * Declares physics contact callbacks for when two bodies start and stop touching, and for before
 * and after the solver handles a contact.
 */
package unnamed;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.dynamics.contacts.Contact;

public interface ContactListener {
    void beginContact(Contact contact);

    void endContact(Contact contact);

    void preSolve(Contact contact, PointPair oldManifold);

    void postSolve(Contact contact, ContactImpulse impulse);

}
