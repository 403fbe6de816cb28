/*
 * Mutable record of a contact between two jbox2d bodies; it starts in UNKNOWN state, not touching,
 * with no bodies or user data.
 */
package unnamed;

public class ContactRecord{
	
	public ContactRecord(){
		state = ContactState.UNKNOWN;
		userData = null;
		bodyA = bodyB = null;
		touching = false;
	}
	
	public ContactState state;
	
	public Object userData;
	
	public org.jbox2d.dynamics.Body bodyA, bodyB;
	
	public boolean touching;
}
