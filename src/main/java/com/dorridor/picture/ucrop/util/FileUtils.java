package com.dorridor.picture.ucrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

/**
 * File helpers of the photo-edit crop screen: paths of content or file Uris, and the mime type
 * checks that keep a gif or webp uncropped.
 */
public class FileUtils {

    /** The file path behind uri (a content Uri is resolved through the picker's file helper). */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return PictureFileUtils.getPath(context, uri);
    }

    /** The input as a path string, for the result's CropInputOriginal. */
    public static String getInputPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    /** The mime type of a content Uri from its resolver, or from the file's extension otherwise. */
    public static String getMimeTypeFromMediaContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return PictureMimeType.getImageMimeType(path);
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && PictureMimeType.isGif(mimeType);
    }

    public static boolean isWebp(String mimeType) {
        return mimeType != null && PictureMimeType.isWebp(mimeType);
    }

    /**
     * When gif and webp are not cropped, their output keeps the input's format: the output file
     * takes the matching extension. Otherwise outputUri stays.
     */
    public static Uri replaceOutputUri(Context context, boolean isForbidCropGifWebp, Uri inputUri, Uri outputUri) {
        if (!isForbidCropGifWebp) {
            return outputUri;
        }
        String mimeType = getMimeTypeFromMediaContentUri(context, inputUri);
        String suffix = isGif(mimeType) ? ".gif" : isWebp(mimeType) ? ".webp" : null;
        String outputPath = outputUri.getPath();
        if (suffix == null || TextUtils.isEmpty(outputPath)) {
            return outputUri;
        }
        int dot = outputPath.lastIndexOf('.');
        String base = dot > outputPath.lastIndexOf('/') ? outputPath.substring(0, dot) : outputPath;
        return Uri.fromFile(new File(base + suffix));
    }
}
