/*
 * Stores its own copies of a chain's vertices and exposes each segment as an edge, with the
 * neighbouring vertices or the optional ghost vertices carried as start and end offsets.
 * applyLayout computes the box around one segment after rotation and translation. Its mass data is
 * all zero.
 */
package unnamed;

/**
 * A chain shape is a free form sequence of line segments, given by a list of vertices.
 */
public class ChainShape extends LayoutElement {
	public final Vec2 prevVertex = new Vec2();
	public final Vec2 nextVertex = new Vec2();
	/**
	 * These flags say whether prevVertex and nextVertex carry meaning. setVertices resets both to
	 * false.
	 */
	public boolean hasPrevVertex = false, hasNextVertex = false;

	private final EdgeShape childEdge = new EdgeShape();
	public Vec2[] vertices = null;
	public int vertexCount;

	public ChainShape() {
		super(ShapeType.CHAIN);
		weight = 0.01f;
		vertexCount = 0;

	}

	@Override
	public LayoutElement clone() {
		ChainShape shape = new ChainShape();
		shape.setVertices(vertices, vertexCount);
		shape.prevVertex.setFrom(prevVertex);
		shape.nextVertex.setFrom(nextVertex);
		shape.hasPrevVertex = hasPrevVertex;
		shape.hasNextVertex = hasNextVertex;
		return shape;
	}

	@Override
	public void applyLayout(Bounds box, final XForm xf, int x) {
		Vec2 lower = box.lowerBound, upper = box.upperBound;
		Vec2 v1 = vertices[x];
		// Wraps to the first vertex after the last one: with vertexCount 4 and x 3, c is 0.
		final int c = x + 1 == vertexCount ? 0 : x + 1;

		Vec2 v2 = vertices[c];
		final Rot xfq = xf.rotation;
		final Vec2 xfp = xf.position;
		final float v1x = v1.x, v1cos = xfq.cos, v1sin = xfq.sin, v1y = v1.y;

		final float tlx = (v1cos * v1x) - (v1sin * v1y) + xfp.x, tly = (v1sin * v1x) + (v1cos * v1y) + xfp.y;

		final float v2x = v2.x, v2y = v2.y;

		final float brx = (v1cos * v2x) - (v1sin * v2y) + xfp.x, bry = (v1sin * v2x) + (v1cos * v2y) + xfp.y;

		// Takes the component-wise min and max of the two endpoints: (1,5) and (3,2) give lower
		// (1,2) and upper (3,5).
		lower.x = tlx < brx ? tlx : brx;
		lower.y = tly < bry ? tly : bry;
		upper.x = tlx > brx ? tlx : brx;
		upper.y = tly > bry ? tly : bry;
	}

	@Override
	public void applyAlpha(MassData alpha, float alf) {
		// The mass, centre and inertia are zero whatever alf is.
		alpha.mass = 0;
		alpha.center.setZero();
		alpha.inertia = 0;
	}

	/** The vertices may be copied - they are not retained. */
	public void setVertices(Vec2[] vertices, int number) {
		// number must not exceed vertices.length. The count and array are replaced before the
		// spacing check, so a throw below leaves an array of nulls.
		this.vertexCount = number;
		this.vertices = new Vec2[vertexCount];

		for (int i = 1; i < vertexCount; i++) {
			Vec2 v1 = vertices[i - 1];
			Vec2 v2 = vertices[i];
			// If the code crashes here, it means your vertices are too close together.
			if (org.jbox2d.common.MathUtils.distanceSquared(v1, v2) < 2.5e-05f) {
				throw new RuntimeException("Vertices of chain shape are too close together");
			}
		}
		for (int i = 0; i < vertexCount; i++) {
			// Each vertex is copied, so later changes to the caller's array do not reach this
			// shape.
			this.vertices[i] = new Vec2(vertices[i]);
		}
		hasPrevVertex = false;
		hasNextVertex = false;

	}

	/** Get a child edge. */
	public void getChildEdge(EdgeShape edge, int index) {
		edge.weight = weight;
		// index must lie from 0 to vertexCount - 2, so that index + 1 stays in range.
		Vec2 v1 = vertices[index + 0];
		Vec2 v2 = vertices[index + 1];
		edge.startPoint.x = v1.x;
		edge.startPoint.y = v1.y;
		edge.endPoint.x = v2.x;
		edge.endPoint.y = v2.y;

		// An interior edge takes the previous vertex as its start offset. Only the first edge
		// depends on hasPrevVertex.
		if (index > 0) {
			Vec2 v0 = vertices[index - 1];
			edge.startOffset.x = v0.x;
			edge.startOffset.y = v0.y;
			edge.pendingStart = true;
		} else {
			edge.startOffset.x = prevVertex.x;
			edge.startOffset.y = prevVertex.y;
			edge.pendingStart = hasPrevVertex;
		}

		// With vertexCount 4, indices 0 and 1 take vertices[index + 2], and index 2 falls back to
		// nextVertex.
		if (index < vertexCount - 2) {
			Vec2 v3 = vertices[index + 2];
			edge.endOffset.x = v3.x;
			edge.endOffset.y = v3.y;
			edge.pendingEnd = true;
		} else {
			edge.endOffset.x = nextVertex.x;
			edge.endOffset.y = nextVertex.y;
			edge.pendingEnd = hasNextVertex;
		}
	}

	@Override
	public int getType() {
		// Equals the number of segments: 4 vertices give 3.
		return vertexCount - 1;
	}
}
