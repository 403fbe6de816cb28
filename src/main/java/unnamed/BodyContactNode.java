package unnamed;

/**
 * A node in the contact graph.
 */
public class BodyContactNode {
    /** 
     * body 
     */
    public org.jbox2d.dynamics.Body body;
    
    /** 
     * contact
     */
    public org.jbox2d.dynamics.contacts.Contact contact;
    
    /**
     * previous node
     */
    public BodyContactNode prev;
    
    /**
     * next node
     */
    public BodyContactNode next;
    
    /**
     * constructor
     */
    public BodyContactNode() {
        // All links start null, so a new node is attached to nothing.
        body = null;
        contact = null;
        prev = null;
        next = null;
    }
}
