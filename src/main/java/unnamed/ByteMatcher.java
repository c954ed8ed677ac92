/*
 * Reports a whole-range match only when compareBytes, started at state zero, returns zero.
 */
package unnamed;

public abstract class ByteMatcher {
  public final boolean matches(byte[] bytes, int offset, int limit) {
    return (compareBytes(0, bytes, offset, limit) == 0);
  }
  
  public abstract int compareBytes(int state, byte[] bytes, int offset, int limit);
}
