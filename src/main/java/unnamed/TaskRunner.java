package unnamed;

/**
 * Runs a task and returns its result.
 */
public interface TaskRunner {

    /**
     * Unit of work whose result runTask hands back to its caller.
     */
    interface Task<T> {
        T execute();
    }

    <T> T runTask(Task<T> task);
}
