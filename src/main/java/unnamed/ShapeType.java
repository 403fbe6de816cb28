package unnamed;

/** Supported shape types. */
public enum ShapeType {
  /**
   * The declaration order fixes each constant's ordinal, so reordering changes the ordinal values.
   */
  CIRCLE,
  EDGE,
  POLYGON,
  CHAIN
}
