/*
 * Declares access to JBox2D contacts grouped by state (added, removed, persisted, touching,
 * non-touching, sleeping) and per fixture, each held in an ObjectStack. It also declares getters
 * for a Vec2 world value, a bounding box, a manifold and a shape, plus a flags setter.
 */
package unnamed;

import org.jbox2d.collision.shapes.Shape;

public interface PhysicsContactView {
    ObjectStack<org.jbox2d.dynamics.contacts.Contact> getAddedContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.Contact> getRemovedContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.Contact> getPersistedContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.Contact> getTouchingContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.Contact> getNonTouchingContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.Contact> getSleepingContacts();

    Vec2 getWorld();

    org.jbox2d.collision.AABB getAABB();

    org.jbox2d.collision.Manifold getManifold();

    Shape getShape();

    ObjectStack<org.jbox2d.dynamics.contacts.Contact> getFixtureContacts();

    void setFlags(int flags);
}
