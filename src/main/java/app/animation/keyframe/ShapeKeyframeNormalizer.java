package app.animation.keyframe;

import animation.KeyframeAnimation;
import animation.PositionedValueKeyframeAnimation;

import java.util.Arrays;
import java.util.List;

import model.PositionedValue;

import value.Keyframe;

public class ShapeKeyframeNormalizer extends BaseAnimatableValue<PositionedValue, PositionedValue> {
	public ShapeKeyframeNormalizer(List<Keyframe<PositionedValue>> keyFrames) {
		// The list is rewritten in place before the superclass gets it, so callers must pass a
		// mutable list, and their own list changes too.
		super(matchAllKeyframes(keyFrames));
	}

	/**
	 * Gives the start and end values of a keyframe the same positions when their position
	 * counts differ.
	 */
	private static Keyframe<PositionedValue> matchKeyframeVertices(Keyframe<PositionedValue> keyFrame) {
		PositionedValue startShape = keyFrame.startValue;
		PositionedValue endShape = keyFrame.endValue;
		// A keyframe missing a start or end value is kept unchanged.
		if (startShape == null || endShape == null) {
			return keyFrame;
		}

		float[] startPoints = startShape.getPositions();
		float[] endPoints = endShape.getPositions();
		// Only differing counts trigger merging; equal-length arrays with different values are
		// left as they are.
		if (startPoints.length != endPoints.length) {
			// For example, {0, 0.5} and {0.5, 1} merge to {0, 0.5, 1}, used for both ends.
			float[] newTimes = mergeUniqueFloats(startPoints, endPoints);

			startShape = startShape.withPositions(newTimes);
			endShape = endShape.withPositions(newTimes);
			return keyFrame.copyWith(startShape, endShape);
		}
		return keyFrame;
	}

	private static List<Keyframe<PositionedValue>> matchAllKeyframes(List<Keyframe<PositionedValue>> keyframes) {
		for (int i = 0; i < keyframes.size(); i++) {
			keyframes.set(i, matchKeyframeVertices(keyframes.get(i)));
		}
		return keyframes;
	}

	/**
	 * Merges the contents of the two arrays into a new array of sorted unique values.
	 */
	static float[] mergeUniqueFloats(float[] a, float[] b) {
		float[] merged = new float[a.length + b.length];
		System.arraycopy(a, 0, merged, 0, a.length);
		System.arraycopy(b, 0, merged, a.length, b.length);

		// Sort from least to greatest
		Arrays.sort(merged);

		int uniqueCount = 0;
		// NaN compares unequal to everything, so the first element is always kept.
		float last = Float.NaN;
		for (int i = 0; i < merged.length; i++) {
			float next = merged[i];
			// Since the array is sorted, all occurrences of each value are adjacent.
			if (next != last) {
				merged[uniqueCount++] = merged[i];
				last = merged[i];
			}
		}

		return Arrays.copyOfRange(merged, 0, uniqueCount);
	}

	@Override
	public KeyframeAnimation<PositionedValue, PositionedValue> createAnimation() {
		return new PositionedValueKeyframeAnimation(this.keyframes);
	}
}
