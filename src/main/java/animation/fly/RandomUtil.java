/*
 * Returns a random int below max, raising any result under min to min.
 */
package animation.fly;

import java.util.Random;

public class RandomUtil {
    public static int randomInRange(int min, int max) {
        int result = new Random().nextInt(Integer.MAX_VALUE - 1) % max;
        if (result < min) {
            return min;
        } else {
            return result;
        }
    }
}
