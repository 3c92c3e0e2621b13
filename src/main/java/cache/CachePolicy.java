package cache;

/**
 * How a request may use stored responses.
 */
public enum CachePolicy {
    NONE
}
