/*
 * Immutable retry state made of an attempt number, a delay provider and a limit. next returns a
 * copy with the attempt raised by one, reset returns a copy at attempt zero, and getDelay asks the
 * provider for the delay of the current attempt.
 */
package retry.backoff;

public class RetryPolicy {

    private final DelayProvider delayProvider;

    private final RetryLimiter limit;

    private final int attempt;

    public RetryPolicy(DelayProvider delayProvider, RetryLimiter limit) {
        this(0, delayProvider, limit);
    }

    public long getDelay(){
        return delayProvider.getDelayMillis(attempt);
    }

    public RetryPolicy reset(){
        return new RetryPolicy(delayProvider, limit);
    }

    public RetryPolicy next(){
        return new RetryPolicy(attempt + 1, delayProvider, limit);
    }


    public RetryPolicy(int attempt, DelayProvider delayProvider, RetryLimiter limit) {
        this.attempt = attempt;
        this.delayProvider = delayProvider;
        this.limit = limit;
    }
}
