/*
 * Implements DataSource3 with an empty body and adds no members of its own.
 */
package unnamed

class NoOpHandler2: DataSource3  {
}
