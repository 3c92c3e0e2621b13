/*
 * Stores a retry count, set once at construction, as a retry limit.
 */
package retry.backoff;

public class MaxRetries implements RetryLimiter {

    private final int retries;

    public MaxRetries(int retries) {
        this.retries = retries;
    }
}
