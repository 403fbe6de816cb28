/*
 * Advances one group of bodies, contacts and joints through a time step. allocate sizes the arrays
 * and resets the counts, then addBody, addContact and addJoint fill them. A body's index in bodies
 * is also its slot in positions and velocities. solve integrates velocities, runs the joint and
 * contact velocity iterations, then integrates positions with per-step limits and runs position
 * iterations. It then copies the results back to the bodies, reports impulses to the listener and
 * may put the island to sleep. solveTOI runs the same shared positions and velocities through a
 * separate contact solver, centred on two indexed bodies and without joints.
 */
package unnamed;

import org.jbox2d.common.MathUtils;
import org.jbox2d.common.Settings;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Profile;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.dynamics.contacts.ContactSolver;
import org.jbox2d.dynamics.contacts.ContactVelocityConstraint;
import org.jbox2d.dynamics.joints.Joint;

public class IslandSolver {
    public Body[] bodies;
    /**
     * Each count is the filled prefix of its array. The capacity fields record what allocate was
     * asked for, while the arrays themselves may be longer from earlier calls.
     */
    public int bodyCount;
    public int bodyCapacity;
    /**
     * Per-body pose indexed like bodies: interpolator holds the center and scale the angle.
     * Entries are reused across steps and allocate calls.
     */
    public MotionState3[] positions;
    public Contact[] contacts;
    public int contactCount;
    public int contactCapacity;
    public Joint[] joints;
    public int jointCount;
    public int jointCapacity;
    public ContactListener listener;
    /**
     * Per-body velocity indexed like bodies: config holds the linear velocity and scale the
     * angular velocity.
     */
    public StyleHolder[] velocities;
    /**
     * Contact solver for solve; solveTOI uses toiContactSolver and toiSolverDef, so neither
     * overwrites the other's setup.
     */
    private final ContactSolver solver = new ContactSolver();
    private final ElapsedTimer timer = new ElapsedTimer();
    /**
     * Carries the step and both pools to the joints in solve.
     */
    private final ResourceBundle solverData = new ResourceBundle();
    private final ContactSolver.ContactSolverDef solverDef = new ContactSolver.ContactSolverDef();
    private final ContactSolver toiContactSolver = new ContactSolver();
    private final ContactSolver.ContactSolverDef toiSolverDef = new ContactSolver.ContactSolverDef();
    /**
     * Scratch impulse buffer that is reused for every contact passed to the listener.
     */
    private final PointPair pointPair = new PointPair();

    /**
     * Requires allocate or reset first. addBody, addContact and addJoint do not check capacity, so
     * adding past an array's length throws ArrayIndexOutOfBoundsException.
     */
    public void addBody(Body bodyA) {
        // The body's m_islandIndex field receives its index in bodies. positions and velocities use the same
        // index for this body.
        bodyA.m_islandIndex = this.bodyCount;
        this.bodies[this.bodyCount++] = bodyA;
    }

    /**
     * Empties the island for reuse but keeps the arrays, pooled objects and listener from the last
     * allocate.
     */
    public void reset() {
        this.bodyCount = 0;
        this.contactCount = 0;
        this.jointCount = 0;
    }

    /**
     * Arrays only grow: each is replaced only when the requested capacity exceeds its current
     * length. bodies, joints and contacts are replaced without copying, since counts restart at 0.
     * velocities and positions copy their old entries and create objects only for the new tail.
     * Example: velocities of length 8 with bodyCapacity 12 keeps the 8 objects and adds 4.
     */
    public void allocate(int bodyCapacity, int contactCapacity, int jointCapacity, ContactListener listener) {
        this.bodyCapacity = bodyCapacity;
        this.contactCapacity = contactCapacity;
        this.jointCapacity = jointCapacity;
        this.bodyCount = 0;
        this.contactCount = 0;
        this.jointCount = 0;
        this.listener = listener;
        int index;
        if (this.bodies == null || bodyCapacity > this.bodies.length) {
            this.bodies = new Body[bodyCapacity];
        }

        if (this.joints == null || jointCapacity > this.joints.length) {
            this.joints = new Joint[jointCapacity];
        }

        if (this.contacts == null || contactCapacity > this.contacts.length) {
            this.contacts = new Contact[contactCapacity];
        }

        // grow the velocity and position pools, keeping the existing entries
        StyleHolder[] tempVec;
        if (this.velocities == null || bodyCapacity > this.velocities.length) {
            tempVec = this.velocities;
            this.velocities = new StyleHolder[bodyCapacity];
            if (tempVec != null) {
                System.arraycopy(tempVec, 0, this.velocities, 0, tempVec.length);
            } else {
                tempVec = new StyleHolder[0];
            }

            index = tempVec.length;

            while (index < this.velocities.length) {
                this.velocities[index] = new StyleHolder();
                ++index;
            }
        }

        MotionState3[] tempPositions;
        if (this.positions == null || this.bodyCapacity > this.positions.length) {
            tempPositions = this.positions;
            this.positions = new MotionState3[this.bodyCapacity];
            if (tempPositions != null) {
                System.arraycopy(tempPositions, 0, this.positions, 0, tempPositions.length);
            } else {
                tempPositions = new MotionState3[0];
            }

            index = tempPositions.length;

            while (index < this.positions.length) {
                this.positions[index] = new MotionState3();
                ++index;
            }
        }

    }

    /**
     * Runs only when a listener is set. Constraint i must belong to contact i, since the two
     * arrays are paired by index. Normal impulses go to start and tangent impulses to end, up to
     * pointCount entries. The same pointPair is refilled for each contact, so a listener that
     * keeps values must copy them.
     */
    public void updateContacts(ContactVelocityConstraint[] contacts) {
        if (this.listener != null) {
            for (int i = 0; i < this.contactCount; ++i) {
                Contact contact = this.contacts[i];
                ContactVelocityConstraint state = contacts[i];
                this.pointPair.type = state.pointCount;

                for (int j = 0; j < state.pointCount; ++j) {
                    this.pointPair.start[j] = state.points[j].normalImpulse;
                    this.pointPair.end[j] = state.points[j].tangentImpulse;
                }

                this.listener.preSolve(contact, this.pointPair);
            }
        }

    }

    public void solve(Profile profile, MotionState2 step, Vec2 gravity, boolean allowSleep) {
        // h is the step length. Velocities are updated first and positions then move with the new
        // velocities.
        float h = step.positionX;

        Vec2 v2Temp;
        for (int bodyIndex = 0; bodyIndex < this.bodyCount; ++bodyIndex) {
            Body b = this.bodies[bodyIndex];
            Vec2 c = b.m_sweep.c;
            float a = b.m_sweep.a;
            // v aliases the body's velocity vector, so the gravity and damping updates change the
            // body directly; w is a local copy kept only in the pool.
            Vec2 v = b.m_linearVelocity;
            float w = b.m_angularVelocity;
            // The sweep start is saved before any change, so c0 and a0 hold the pose at the start
            // of this step.
            b.m_sweep.c0.set(c);
            b.m_sweep.a0 = b.m_sweep.a;
            // Only dynamic bodies gain gravity, force, torque and damping; other bodies keep their
            // velocity. Example: h = 1/60, gravity.y = -10, gravityScale 1 and no force lower v.y
            // by about 0.1667.
            if (b.m_type == BodyType.DYNAMIC) {
                v.x += h * (b.m_gravityScale * gravity.x + b.m_invMass * b.m_force.x);
                v.y += h * (b.m_gravityScale * gravity.y + b.m_invMass * b.m_force.y);
                w += h * b.m_invI * b.m_torque;
                // The damping factor is 1 - h*d clamped to [0, 1]. With h = 1/60 and d = 0.5 it is
                // about 0.9917, and any h*d of 1 or more stops the body.
                float linearDamping = MathUtils.clamp(1.0F - h * b.m_linearDamping, 0.0F, 1.0F);
                v.x *= linearDamping;
                v.y *= linearDamping;
                w *= MathUtils.clamp(1.0F - h * b.m_angularDamping, 0.0F, 1.0F);
            }

            MotionState3 motionState = this.positions[bodyIndex];
            v2Temp = motionState.interpolator;
            v2Temp.x = c.x;
            v2Temp.y = c.y;
            motionState.scale = a;
            StyleHolder styleHolder = this.velocities[bodyIndex];
            v2Temp = styleHolder.config;
            v2Temp.x = v.x;
            v2Temp.y = v.y;
            styleHolder.scale = w;
        }

        this.timer.restart();
        // solverData and solverDef point at the same pools, so the joints and the contact solver
        // act on one shared state.
        this.solverData.header = step;
        this.solverData.effects = this.positions;
        this.solverData.keyframes = this.velocities;
        ContactSolver.ContactSolverDef solverDef = this.solverDef;
        solverDef.step = step;
        solverDef.contacts = this.contacts;
        solverDef.count = this.contactCount;
        solverDef.positions = this.positions;
        solverDef.velocities = this.velocities;
        this.solver.init(this.solverDef);
        this.solver.initializeVelocityConstraints();
        // Warm starting from stored impulses runs only when step.visible is set.
        if (step.visible) {
            this.solver.warmStart();
        }

        for (int substep = 0; substep < this.jointCount; ++substep) {
            this.joints[substep].initVelocityConstraints(this.solverData);
        }

        profile.solveInit = this.timer.elapsedSeconds();
        this.timer.restart();

        // step.colorIndex sets the velocity iteration count; in each iteration every joint is
        // solved before the contacts.
        for (int iteration = 0; iteration < step.colorIndex; ++iteration) {
            for (int substep = 0; substep < this.jointCount; ++substep) {
                this.joints[substep].solveVelocityConstraints(this.solverData);
            }

            this.solver.solveVelocityConstraints();
        }

        // Impulses are saved after the last iteration, for later warm starts.
        this.solver.storeImpulses();
        profile.solveVelocity = this.timer.elapsedSeconds();

        // integrate positions, limiting translation and rotation per step
        for (int bodyIndex = 0; bodyIndex < this.bodyCount; ++bodyIndex) {
            Vec2 position = this.positions[bodyIndex].interpolator;
            float angle = this.positions[bodyIndex].scale;
            Vec2 velocity = this.velocities[bodyIndex].config;
            float angularVelocity = this.velocities[bodyIndex].scale;
            float translationX = h * velocity.x;
            float translationY = h * velocity.y;
            float translationSquared = translationX * translationX + translationY * translationY;
            // Limits translation to 2 units per step by rescaling the velocity. Example: h = 1/60
            // and v = (180, 0) give a translation of 3, so the ratio is 2/3 and v becomes (120,
            // 0).
            if (translationSquared > 4.0F) {
                float ratio = 2.0F / MathUtils.sqrt(translationSquared);
                velocity.x *= ratio;
                velocity.y *= ratio;
            }

            float rotation = h * angularVelocity;
            // When rotation squared exceeds Settings.maxRotationSquared, w is scaled so that h*w
            // has magnitude 1.5707964. Example: w = 120 with h = 1/60 gives a rotation of 2; if
            // that exceeds the limit, w becomes about 94.25.
            if (rotation * rotation > Settings.maxRotationSquared) {
                angularVelocity *= 1.5707964F / MathUtils.abs(rotation);
            }

            position.x += h * velocity.x;
            position.y += h * velocity.y;
            angle += h * angularVelocity;
            // position and velocity are the pooled vectors and change in place, but the float
            // angle and angular velocity must be stored back explicitly.
            this.positions[bodyIndex].scale = angle;
            this.velocities[bodyIndex].scale = angularVelocity;
        }

        this.timer.restart();
        boolean positionSolved = false;

        // step.frameIndex bounds the position iterations. The loop exits early once contacts and
        // all joints report done, which sets positionSolved. Every joint's solvePositionConstraints runs in each pass,
        // because jointOkay is computed before the && so no joint is skipped.
        for (int iteration = 0; iteration < step.frameIndex; ++iteration) {
            boolean contactsOkay = this.solver.solvePositionConstraints();

            boolean jointsOkay = true;
            for (int jointIndex = 0; jointIndex < this.jointCount; ++jointIndex) {
                boolean jointOkay = this.joints[jointIndex].solvePositionConstraints(this.solverData);
                jointsOkay = jointsOkay && jointOkay;
            }

            if (contactsOkay && jointsOkay) {
                positionSolved = true;
                break;
            }
        }

        // Writes the pool state back to each body and rebuilds its transform, whether or not the
        // position iterations converged.
        for (int bodyIndex = 0; bodyIndex < this.bodyCount; ++bodyIndex) {
            Body b = this.bodies[bodyIndex];
            Vec2 c = b.m_sweep.c;
            c.x = this.positions[bodyIndex].interpolator.x;
            c.y = this.positions[bodyIndex].interpolator.y;
            b.m_sweep.a = this.positions[bodyIndex].scale;
            Vec2 v = b.m_linearVelocity;
            v.x = this.velocities[bodyIndex].config.x;
            v.y = this.velocities[bodyIndex].config.y;
            b.m_angularVelocity = this.velocities[bodyIndex].scale;
            b.synchronizeTransform();
        }

        profile.solvePosition = this.timer.elapsedSeconds();
        // The listener sees impulses only after the bodies hold their final poses.
        this.updateContacts(this.solver.m_velocityConstraints);
        // A non-static body qualifies only when bit 4 of b.m_flags is set and both squared speeds are
        // within tolerance. Each qualifying body has h added to b.m_sleepTime. Any other non-static body
        // resets its b.m_sleepTime and forces minSleepTime to 0, so one such body blocks the whole island.
        // Example: with h = 1/60, every body needs 30 consecutive qualifying steps to reach 0.5.
        if (allowSleep) {
            // Starts at Float.MAX_VALUE, so an island of only static bodies keeps that value and
            // is still put to sleep if the positions converged.
            float minSleepTime = Float.MAX_VALUE;

            for (int bodyIndex = 0; bodyIndex < this.bodyCount; ++bodyIndex) {
                Body b = this.bodies[bodyIndex];
                if (b.getType() != BodyType.STATIC) {
                    // squared angular and linear sleep tolerances
                    if ((b.m_flags & 4) != 0
                            && !(b.m_angularVelocity * b.m_angularVelocity > 0.0012184699F)
                            && !(Vec2.dot(b.m_linearVelocity, b.m_linearVelocity) > 0.0001F)) {
                        minSleepTime = MathUtils.min(minSleepTime, b.m_sleepTime += h);
                        continue;
                    }

                    b.m_sleepTime = 0.0F;
                    minSleepTime = 0.0F;
                }
            }

            // Also requires that position iterations converged before setAwake(false) is called on every
            // body.
            if (minSleepTime >= 0.5F && positionSolved) {
                for (int bodyIndex = 0; bodyIndex < this.bodyCount; ++bodyIndex) {
                    this.bodies[bodyIndex].setAwake(false);
                }
            }
        }

    }

    /**
     * Unlike solve, this does no force integration, no warm start and no joints; the pools are
     * simply refreshed from the bodies. toiIndexA and toiIndexB are indices into bodies and
     * positions.
     */
    public void solveTOI(MotionState2 step, int toiIndexA, int toiIndexB) {
        int index;
        MotionState3 motionState;
        float a;
        float angularVelocity;
        for (index = 0; index < this.bodyCount; ++index) {
            motionState = this.positions[index];
            motionState.interpolator.x = this.bodies[index].m_sweep.c.x;
            motionState.interpolator.y = this.bodies[index].m_sweep.c.y;
            motionState.scale = this.bodies[index].m_sweep.a;
            StyleHolder styleHolder = this.velocities[index];
            styleHolder.config.x = this.bodies[index].m_linearVelocity.x;
            styleHolder.config.y = this.bodies[index].m_linearVelocity.y;
            styleHolder.scale = this.bodies[index].m_angularVelocity;
        }

        this.toiSolverDef.contacts = this.contacts;
        this.toiSolverDef.count = this.contactCount;
        this.toiSolverDef.step = step;
        this.toiSolverDef.positions = this.positions;
        this.toiSolverDef.velocities = this.velocities;
        this.toiContactSolver.init(this.toiSolverDef);

        // The empty body is intended: the condition runs solveTOIPositionConstraints until it reports done, capped at
        // step.frameIndex tries.
        for (index = 0; index < step.frameIndex && !this.toiContactSolver.solveTOIPositionConstraints(toiIndexA, toiIndexB); ++index) {
            ;
        }

        // Only the two TOI bodies get their sweep start moved to the resolved pose; the other
        // bodies keep their c0 and a0.
        this.bodies[toiIndexA].m_sweep.c0.x = this.positions[toiIndexA].interpolator.x;
        this.bodies[toiIndexA].m_sweep.c0.y = this.positions[toiIndexA].interpolator.y;
        this.bodies[toiIndexA].m_sweep.a0 = this.positions[toiIndexA].scale;
        this.bodies[toiIndexB].m_sweep.c0.set(this.positions[toiIndexB].interpolator);
        this.bodies[toiIndexB].m_sweep.a0 = this.positions[toiIndexB].scale;
        // Velocity constraints are built after the position pass, so they use the resolved poses.
        this.toiContactSolver.initializeVelocityConstraints();

        for (index = 0; index < step.colorIndex; ++index) {
            this.toiContactSolver.solveVelocityConstraints();
        }

        float h = step.positionX;

        for (index = 0; index < this.bodyCount; ++index) {
            motionState = this.positions[index];
            Vec2 position = motionState.interpolator;
            a = motionState.scale;
            StyleHolder styleHolder = this.velocities[index];
            Vec2 v = styleHolder.config;
            angularVelocity = styleHolder.scale;
            // This applies the same limits as solve: at most 2 units of translation per step, and
            // rotation rescaled to 1.5707964 past Settings.maxRotationSquared.
            float translationX = h * v.x;
            float translationY = h * v.y;
            float translationSquared = translationX * translationX + translationY * translationY;
            if (translationSquared > 4.0F) {
                v.mulLocal(2.0F / MathUtils.sqrt(translationSquared));
            }

            float rotation = h * angularVelocity;
            if (rotation * rotation > Settings.maxRotationSquared) {
                angularVelocity *= 1.5707964F / MathUtils.abs(rotation);
            }

            // The new pose is computed once and written to both the pools and the body, so they
            // agree before synchronizeTransform.
            float newX = position.x + h * v.x;
            float newY = position.y + h * v.y;
            float aNew = a + h * angularVelocity;
            MotionState3 motionState2 = this.positions[index];
            Vec2 v2 = motionState2.interpolator;
            v2.x = newX;
            v2.y = newY;
            this.positions[index].scale = aNew;
            StyleHolder velocity2 = this.velocities[index];
            Vec2 config = velocity2.config;
            config.x = v.x;
            config.y = v.y;
            this.velocities[index].scale = angularVelocity;
            Body body = this.bodies[index];
            Vec2 c = body.m_sweep.c;
            c.x = newX;
            c.y = newY;
            body.m_sweep.a = aNew;
            Vec2 linearVelocity = body.m_linearVelocity;
            linearVelocity.x = v.x;
            linearVelocity.y = v.y;
            body.m_angularVelocity = angularVelocity;
            body.synchronizeTransform();
        }

        this.updateContacts(this.toiContactSolver.m_velocityConstraints);
    }

    /**
     * Like addBody, this has no capacity check.
     */
    public void addContact(Contact contact) {
        this.contacts[this.contactCount++] = contact;
    }

    public void addJoint(Joint joint) {
        this.joints[this.jointCount++] = joint;
    }
}
