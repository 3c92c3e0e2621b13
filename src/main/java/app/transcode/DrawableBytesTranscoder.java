/*
 * Turns a drawable resource into bytes by choosing a delegate from its runtime type. A
 * BitmapDrawable's bitmap is wrapped as a BitmapResource tied to the pool and passed to the bitmap
 * transcoder. A BitmapProvidingDrawable goes to the drawable transcoder, and any other drawable
 * yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import bitmap.BitmapResource;

import drawable.BitmapProvidingDrawable;

import engine.Resource;

import load.Options;

import pool.BitmapPool;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]>  {
	private final BitmapPool bitmapPool;
	private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
	private final ResourceTranscoder<BitmapProvidingDrawable, byte[]> drawableTranscoder;

	public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
			ResourceTranscoder<BitmapProvidingDrawable, byte[]> drawableTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.drawableTranscoder = drawableTranscoder;
	}

	@Override
	public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
		Drawable drawable = toTranscode.get();
		if (drawable instanceof BitmapDrawable) {
			return bitmapTranscoder.transcode(
					BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
		} else if (drawable instanceof BitmapProvidingDrawable){
			return drawableTranscoder.transcode(castToGifResource(toTranscode), options);
		}

		return null;
	}

	/**
	 * The cast through the raw Resource type changes only the generic parameter. It is reached
	 * only after the instanceof check in transcode, so the wrapped drawable does match the new
	 * type.
	 */
	private static Resource<BitmapProvidingDrawable> castToGifResource(Resource<Drawable> toCast) {
		return (Resource<BitmapProvidingDrawable>) (Resource) toCast;
	}
}
