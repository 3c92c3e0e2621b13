package retry.backoff;

/**
 * Maps a retry count to the wait in milliseconds before the next attempt.
 */
public interface DelayProvider {
    /**
     * @param retries number of retries made so far
     * @return defined duration milliseconds used to wait
     */
    long getDelayMillis(int retries);
}
