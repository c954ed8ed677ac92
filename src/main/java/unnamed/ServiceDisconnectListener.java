/*
 * Runnable that reports a lost connection to its ServiceClient through handleError with code 2.
 */
package unnamed;

/**
 * Adapter listener for <code>{@link ServiceClient#handleError(int, String)}</code>.
 */
public final class ServiceDisconnectListener implements Runnable {
    public final ServiceClient listener;

    public ServiceDisconnectListener(ServiceClient listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.handleError(2, "Service disconnected");
    }
}
