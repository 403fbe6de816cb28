package unnamed;

/**
 * Node of a doubly linked list that pairs a body with a joint.
 */
public class JointListNode {
  public org.jbox2d.dynamics.Body body = null;

  public org.jbox2d.dynamics.joints.Joint joint = null;

  /**
   * Both links start null, so a lone node has no neighbours.
   */
  public JointListNode prev = null;

  public JointListNode next = null;
}
