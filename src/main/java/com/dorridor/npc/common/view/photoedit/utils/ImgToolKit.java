/*
 * Static bitmap helpers with no shared state. loadBitmapInSampleSize reads an image's bounds, lets
 * calcInSampleSize choose a subsampling factor, decodes the image, and can turn the result through
 * RotateBitmap. getCameraPhotoRotateValue converts the EXIF orientation tag into such degrees,
 * getFileWidthHeight reports upright dimensions, and the getShowSuitable methods scale dimensions
 * to a display size.
 */
package com.dorridor.npc.common.view.photoedit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import drawables.BitmapHolderDrawable;

/**
 * 図形処理ツール
 */
public class ImgToolKit {

	/**
	 * 回転角度0
	 */
	public static final int ROTATE_ANGLE_0 = 0;
	/**
	 * 回転角度90
	 */
	public static final int ROTATE_ANGLE_90 = 90;
	/**
	 * 回転角度180
	 */
	public static final int ROTATE_ANGLE_180 = 180;
	/**
	 * 回転角度270
	 */
	public static final int ROTATE_ANGLE_270 = 270;

	/**
	 * 画像回転
	 * 
	 * @param bitmap
	 *            画像
	 * @param angle
	 *            回転角度
	 * @return 画像
	 */
	public static Bitmap RotateBitmap(Bitmap bitmap, float angle) {
		if (bitmap == null) {
			return null;
		}
		// createBitmap sizes the output to the rotated bounds, so a 100x50 bitmap turned 90
		// degrees comes back 50x100; the true flag smooths resampled pixels.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * BitmapサイズCalc
	 * 
	 * @param options
	 *            BitmapFactory.Options
	 * @param reqWidth
	 * @param reqHeight
	 * @return int
	 */
	public static int calcInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// Images within the request on both sides keep factor 1; otherwise the smaller rounded
			// ratio wins, so 4000x3000 against 1000x1000 gives 3, not 4.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	/** 画像BitmapからBitmapイスタンス取得
	 * @param drawable
	 *            　画像
	 * @return Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		try {
			// A null drawable or any other drawable type throws here, and the catch turns that
			// into null.
			return drawable instanceof BitmapHolderDrawable ? ((BitmapHolderDrawable) drawable)
					.getHeldBitmap()
					: ((BitmapDrawable) drawable).getBitmap();

		} catch (Exception e) {
		}
		return null;
	}

	/** カメラRotation取得
	 * @param path
	 *            　ファイルパス
	 * @return int
	 */
	public static int getCameraPhotoRotateValue(String path) {
		int orientation;
		try {
			File file = new File(path);
			ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
			orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (Exception e) {
			e.printStackTrace();
			// An unreadable file gives 0, the same as an unrotated photo.
			return 0;
		}

		int rotate;
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotate = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotate = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotate = 270;
			break;
		// Flipped, transposed and undefined tags all map to 0.
		default:
			rotate = 0;
			break;
		}
		return rotate;
	}

	/** ファイル幅&高さ取得
	 * @param fileName
	 * @return int[]
	 */
	public static int[] getFileWidthHeight(String fileName) {
		int[] wh;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, options);
			int w = options.outWidth;
			int h = options.outHeight;
			try {
				ExifInterface eif = new ExifInterface(fileName);

				int orientation = eif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
				// Quarter-turn tags mean the stored image lies sideways, so width and height swap;
				// an EXIF read failure keeps the stored order.
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90
						|| orientation == ExifInterface.ORIENTATION_ROTATE_270) {
					int temp = w;
					w = h;
					h = temp;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			wh = new int[2];
			wh[0] = w;
			wh[1] = h;
			return wh;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// Only OutOfMemoryError reaches this {0, 0} fallback.
		wh = new int[2];
		wh[0] = 0;
		wh[1] = 0;
		return wh;
	}

	/** 画像適切サイズ取得
	 * @param width
	 * @param height
	 * @param reWidth
	 * @return int[]
	 */
	public static int[] getShowSuitableFullWH(int width, int height, int reWidth) {
		int[] wh = new int[2];
		if (width > 0 && height > 0) {
			wh[0] = reWidth;
			// Truncating integer scaling: 800x600 at reWidth 400 gives 400x300; non-positive sizes
			// pass through unchanged.
			wh[1] = reWidth * height / width;
		} else {
			wh[0] = width;
			wh[1] = height;
		}

		return wh;
	}

	/** 画像適切サイズ取得
	 * @param _context
	 * @param path
	 * @param width
	 * @param height
	 * @return int[]
	 */
	public static int[] getShowSuitableWH(Context _context, String path,
			int width, int height) {
		// 5000 is the default cap for the longer side.
		int SHOW_WIDTH = 5000;
		return getShowSuitableWH(_context, path, width, height, SHOW_WIDTH);
	}

	/**
	 * 长图的判断
	 * 
	 * @param w
	 * @param h
	 * @return
	 */
	public static boolean isLongImage(int w, int h) {
		float f = 2.5f;
		// Long means height above 2.5 times width: an image 400 wide needs more than 1000 high.
		if (h > w * f) {
			return true;
		}
		return false;
	}

	/** 画像適切サイズ取得
	 * @param _context
	 * @param path
	 * @param width
	 * @param height
	 * @param SHOW_WIDTH
	 * @return int[]
	 */
	public static int[] getShowSuitableWH(Context _context, String path,
			int width, int height, int SHOW_WIDTH) {
		int[] wh = new int[2];
		// An empty path gives {0, 0}; a missing file returns the caller's sizes unchanged.
		if (TextUtils.isEmpty(path)) {
			return wh;
		}

		File f = new File(path);
		if (!f.exists()) {
			wh[0] = width;
			wh[1] = height;
			return wh;
		}
		if (width > 0 && height > 0) {

			// The longer side is capped at SHOW_WIDTH and the other keeps the ratio: 6000x4000
			// with cap 5000 gives 5000x3333; squares take the height branch.
			if (width > height) {
				if (width > SHOW_WIDTH) {
					wh[0] = SHOW_WIDTH;
					wh[1] = SHOW_WIDTH * height / width;
				} else {
					wh[0] = width;
					wh[1] = height;
				}
			} else {
				if (height > SHOW_WIDTH) {

					wh[1] = SHOW_WIDTH;
					wh[0] = SHOW_WIDTH * width / height;
				} else {
					wh[0] = width;
					wh[1] = height;
				}
			}

		} else if (f.length() > 3145728L) {
			// Unknown dimensions fall back to the screen size only for files over 3145728 bytes (3
			// MiB); smaller files return {0, 0}.
			wh[0] = DisplayUtils.getScreenWidth(_context);
			wh[1] = DisplayUtils.getScreenHeight(_context);
		}
		return wh;

	}

	/** 指定サイズ画像Bitmap取得
	 * @param path
	 * @param reqWidth
	 * @param reqHeight
	 * @return Bitmap
	 */
	public static Bitmap loadBitmapInSampleSize(String path, int reqWidth,
			int reqHeight) {
		// Rotation 0 skips the rotate step.
		return loadBitmapInSampleSize(path, reqWidth, reqHeight, 0);
	}

	/** 指定サイズ画像Bitmap取得
	 * @param path
	 * @param reqWidth
	 * @param reqHeight
	 * @param rotateDegrees
	 * @return Bitmap
	 */
	public static Bitmap loadBitmapInSampleSize(String path, int reqWidth,
			int reqHeight, int rotateDegrees) {
		try {
			final BitmapFactory.Options opt = new BitmapFactory.Options();
			// The first pass fills only the bounds calcInSampleSize reads; clearing the flag makes
			// the second decode load pixels.
			opt.inJustDecodeBounds = true;
			opt.inTempStorage = new byte[32 * 1024];
			BitmapFactory.decodeFile(path, opt);
			opt.inJustDecodeBounds = false;
			opt.inSampleSize = calcInSampleSize(opt, reqWidth, reqHeight);
			Bitmap src = BitmapFactory.decodeFile(path, opt);
			if (rotateDegrees != 0) {
				Bitmap rtbmp = RotateBitmap(src, rotateDegrees);
				// createBitmap may return the source itself, so the source is recycled only when a
				// new bitmap was made.
				if (src != rtbmp) {
					src.recycle();
				}
				return rtbmp;
			}
			return src;
		} catch (Throwable e) {
		}
		// Any Throwable, including OutOfMemoryError while decoding, yields null.
		return null;
	}

}
