/*
 * Receives errors from a bound service as a numeric code and a message.
 */
package unnamed;

/** Client of a bound service, told of errors such as a disconnect. */
public interface ServiceClient {
    void handleError(int code, String message);
}
