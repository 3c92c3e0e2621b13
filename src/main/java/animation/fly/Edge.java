/*
 * The screen side a flying image starts or ends on.
 */
package animation.fly;

public enum Edge {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM,
    RANDOM,
}
