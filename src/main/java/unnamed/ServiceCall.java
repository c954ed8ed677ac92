package unnamed;

/** A call to a service of type T, as built by {@link ClassServiceFactory}. */
public interface ServiceCall<T> {
}
