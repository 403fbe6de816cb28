package unnamed;

import org.jbox2d.collision.g;

public interface PhysicsContactView {
    /**
     * Each contact getter returns an ObjectStack of the same contact type.
     */
    ObjectStack<org.jbox2d.dynamics.contacts.a_2> getAddedContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.a_2> getRemovedContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.a_2> getPersistedContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.a_2> getTouchingContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.a_2> getNonTouchingContacts();

    ObjectStack<org.jbox2d.dynamics.contacts.a_2> getSleepingContacts();

    Vec2 getWorld();

    org.jbox2d.collision.a_2 getAABB();

    org.jbox2d.collision.c getManifold();

    g getShape();

    ObjectStack<org.jbox2d.dynamics.contacts.a_2> getFixtureContacts();

    void setFlags(int flags);
}
