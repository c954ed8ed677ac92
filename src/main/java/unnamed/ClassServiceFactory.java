/*
 * Declares one generic method that maps a class token to a ServiceCall of that type.
 */
package unnamed;

public interface ClassServiceFactory {
  public abstract <T> ServiceCall<T> create(Class<T> type);
}
