package retry.backoff;

/**
 * ExponentialDelay class used to calculate exponential of factor and retries.
 */
public class ExponentialDelay implements DelayProvider {
    // initial millisecond delay
    private final long initialDelay;
    private final int factor;

    /**
     *  Constructs a new ExponentialDelay instance.
     * @param initialDelay initial millisecond delay
     * @param factor the base of the exponential growth
     */
    public ExponentialDelay(long initialDelay, int factor) {
        this.initialDelay = initialDelay;
        this.factor = factor;
    }

    @Override
    public long getDelayMillis(int retries) {
        // The delay is initialDelay times factor to the power of retries; for example, 500 with
        // factor 2 at retry 3 gives 4000. Very large results become Long.MAX_VALUE through the
        // cast.
        return (long) (initialDelay * Math.pow(factor, retries));
    }
}
