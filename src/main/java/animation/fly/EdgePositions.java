/*
 * Turns an Edge into a pixel point on that screen side, using the activity's display metrics, and
 * picks random sides. positionFor hands each of the four sides to its own method and first swaps
 * RANDOM for one of them. Every call makes a new Random, and nothing is kept between calls.
 */
package animation.fly;

import android.app.Activity;

import java.util.Random;

public class EdgePositions {
    public int[] bottomPosition(Activity activity) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Full screen height, so a "bottom" point sits at the bottom edge.
        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // nextInt(15) gives 0 to 14, so x lands at 90% to 104% of the width; on a 1000-px-wide
        // screen that is 900 to 1040, which can go past the right edge.
        int x = deviceWidth * (90 + new Random().nextInt(15)) / 100;
        int y = deviceHeight;
        return new int[]{x, y};
    }

    public Edge randomEdge() {
        Edge[] edges = new Edge[]{Edge.LEFT, Edge.TOP, Edge.BOTTOM, Edge.RIGHT};
        return edges[new Random().nextInt(edges.length)];
    }

    /**
     * Picks evenly among the three sides other than except; RANDOM takes the default branch, which
     * may return any of the four sides.
     */
    public Edge randomEdgeExcept(Edge except) {
        Edge[] edges;
        switch (except) {
            case TOP:
                edges = new Edge[]{Edge.LEFT, Edge.BOTTOM, Edge.RIGHT};
                break;
            case RIGHT:
                edges = new Edge[]{Edge.TOP, Edge.BOTTOM, Edge.LEFT};
                break;
            case LEFT:
                edges = new Edge[]{Edge.TOP, Edge.BOTTOM, Edge.RIGHT};
                break;
            case BOTTOM:
                edges = new Edge[]{Edge.TOP, Edge.LEFT, Edge.RIGHT};
                break;
            default:
                edges = new Edge[]{Edge.LEFT, Edge.TOP, Edge.BOTTOM, Edge.RIGHT};
        }
        int index = new Random().nextInt(edges.length);
        return edges[index];
    }

    public int[] leftPosition(Activity activity) {
        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int x = 0;
        // Random.nextInt needs a positive bound, so a zero height throws here; rightPosition has
        // the same rule.
        int y = new Random().nextInt(deviceHeight);
        return new int[]{x, y};
    }

    public int[] positionFor(Activity activity, Edge edge) {
        switch (edge) {
            case TOP:
                return topPosition(activity);
            case RIGHT:
                return rightPosition(activity);
            case LEFT:
                return leftPosition(activity);
            case BOTTOM:
                return bottomPosition(activity);
            default:
                // randomEdge never returns RANDOM, so this recursive call ends after one more
                // step.
                edge = randomEdge();
                return positionFor(activity, edge);
        }
    }

    public int[] rightPosition(Activity activity) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int x = deviceWidth;
        int y = new Random().nextInt(deviceHeight);
        return new int[]{x, y};
    }

    public int[] topPosition(Activity activity) {
        int deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int x = new Random().nextInt(deviceWidth);
        int y = 0;
        return new int[]{x, y};
    }
}
