/*
 * Holds the nine animatable parts of a layer transform as final references. createAnimation builds
 * a TransformKeyframeAnimation around this object, which reads the parts back through the getters.
 * The no-argument constructor leaves all nine null, so callers of any getter must allow for null.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import animation.TransformKeyframeAnimation;

import com.airbnb.lottie.d0_2;

import content.Content;

import layer.BaseLayer;

import model.ContentModel;

public class AnimatableTransform implements ContentModel {
	private final AnimatablePathValue path;
	private final AnimatableValue<PointF, PointF> position;
	private final AnimatableRotationValue rotation;
	private final AnimatableFloatValue opacity;
	private final AnimatableScaleValue scale;
	private final AnimatableFloatValue endOpacity;
	private final AnimatableFloatValue skewAngle;
	private final AnimatableFloatValue anchorPoint;
	private final AnimatableFloatValue startOpacity;

	public AnimatableTransform() {
		this(null, null, null, null, null, null, null, null, null);
	}

	/**
	 * The argument order is path, position, rotation, opacity, scale, end opacity, skew angle,
	 * anchor point, then start opacity. Five of these share the type AnimatableFloatValue, so
	 * passing them in another order still compiles but stores the values under the wrong
	 * properties.
	 */
	public AnimatableTransform(AnimatablePathValue path,
			AnimatableValue<PointF, PointF> position,
			AnimatableRotationValue rotation,
			AnimatableFloatValue opacity,
			AnimatableScaleValue scale,
			AnimatableFloatValue endOpacity,
			AnimatableFloatValue skewAngle,
			AnimatableFloatValue anchorPoint,
			 AnimatableFloatValue startOpacity ) {
		this.path = path;
		this.position = position;
		this.rotation = rotation;
		this.opacity = opacity;
		this.scale = scale;
		this.endOpacity = endOpacity;
		this.skewAngle = skewAngle;
		this.anchorPoint = anchorPoint;
		this.startOpacity = startOpacity;
	}

	/**
	 * Each call returns a new animation holding this transform; nothing is cached here.
	 */
	public TransformKeyframeAnimation createAnimation() {
		return new TransformKeyframeAnimation(this);
	}
	@Override
	public Content toContent(d0_2 drawable, com.airbnb.lottie.h_2 composition, BaseLayer layer) {
		return null;
	}

	public AnimatablePathValue getPath() {
		return path;
	}

	public AnimatableFloatValue getSkewAngle() {
		return skewAngle;
	}

	public AnimatableScaleValue getScale() {
		return scale;
	}

	public AnimatableValue<PointF, PointF> getPosition() {
		return position;
	}

	public AnimatableFloatValue getOpacity() {
		return opacity;
	}

	public AnimatableRotationValue getRotation() {
		return rotation;
	}

	public AnimatableFloatValue getAnchorPoint() {
		return anchorPoint;
	}

	public AnimatableFloatValue getStartOpacity() {
		return startOpacity;
	}

	public AnimatableFloatValue getEndOpacity() {
		return endOpacity;
	}
}
