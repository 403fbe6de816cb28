/*
 * Mutable set of physics body settings whose public fields are read and written directly; the
 * defaults describe a static, enabled, awake body with zero velocity, spin and drag, sleeping
 * allowed and scale 1.
 */
package unnamed;

import org.jbox2d.dynamics.BodyType;

public class DrawOptions {

    public Object userData = null;
  
    public Vec2 origin = new Vec2();
  
    public float originX = 0;

    public Vec2 velocity = new Vec2();

    public float spin = 0.0F;

    public float linearDrag = 0.0F;

    public float angularDrag = 0.0F;

    public boolean sleepAllowed = true;

    public boolean awake = true;

    public boolean rotationLocked = false;

    public boolean continuous = false;

    public BodyType type = BodyType.STATIC;

    public boolean enabled = true;

    public float scale = 1.0F;
  
}
