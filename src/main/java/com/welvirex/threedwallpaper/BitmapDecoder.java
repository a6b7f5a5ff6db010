/*
 * Decodes an image stream in two passes so the bitmap fits a texture-size limit. A bounds-only
 * pass reads the dimensions, and calculateInSampleSize picks a power-of-two subsampling factor
 * from them. The stream is then rewound and decoded for real. The static limits are shared by all
 * callers, and a 1024-pixel cap applies while they stay 0.
 */
package com.welvirex.threedwallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/** Helper functions for loading bitmap images. */
public final class BitmapDecoder {
    /**
     * Zero means unset; a positive value below 1024 replaces the matching requested size in
     * calculateInSampleSize, and larger values change nothing.
     */
    static int maxTextureWidth = 0;
    static int maxTextureHeight = 0;

    static int calculateInSampleSize(
        BitmapFactory.Options options, int reqWidth, int reqHeight) {
    	
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        int glMaxWidth = maxTextureWidth > 0 ? maxTextureWidth : 1024; 
        int glMaxHeight = maxTextureHeight > 0 ? maxTextureHeight : 1024;
        
        if (1024 > glMaxWidth) {
        	reqWidth = glMaxWidth;
        }
        if (1024 > glMaxHeight) {
        	reqHeight = glMaxHeight;
        }
        
        // Doubles the factor until both reduced dimensions fit; for example, 3000x2000 against
        // 1024 goes 1, 2, 4 and returns 4 (750x500).
        while ((height / inSampleSize) > reqHeight
                || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Decode and sample down a bitmap.
     */
    public static Bitmap decodeSampledBitmap(InputStream inputStream) {
    	
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(inputStream, null, options);

        // Calculate inSampleSize
        int iScaleMax = 1024;
        
        options.inSampleSize = calculateInSampleSize(options, iScaleMax, iScaleMax);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        
       	try {
			// The bounds pass has consumed the stream, so it must be rewound; a failed reset is
			// only logged and the second decode still runs.
			inputStream.reset();
		} catch (IOException ie) {
			Log.w("ImageUtils", "Attempt to reset image stream failed: " + ie);
		}
       	
       	return BitmapFactory.decodeStream(inputStream, null, options);
    }

}
