/*
 * Keeps running counts of successful and failed request outcomes in two long fields, incremented
 * by recordSuccess and recordFailure. Two Counter objects supplied at construction are kept
 * alongside them.
 */
package app.response;

import metrics.Counter;

public class RequestOutcomeTracker {
    private long successCount = 0;
    private long failureCount = 0;

    private final Counter successCounter;
    private final Counter failureCounter;

    public RequestOutcomeTracker(Counter successCounter,
                                 Counter failureCounter) {
        this.successCounter = successCounter;
        this.failureCounter = failureCounter;
    }

    public void recordSuccess() {
        successCount++;
    }

    public void recordFailure() {
        failureCount++;
    }
}
