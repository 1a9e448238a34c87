package com.quadevio.abalarmobile.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Bitmap and photo-file helpers for the child picture and the absence justification photo.
 */
public class ImageHelper {

    /**
     * Folder inside the app's files directory where camera photos are written before use. The
     * FileProvider paths must include it.
     */
    private static final String TEMP_DIR = "temp";

    /**
     * Creates an empty file, such as temp/child123.png, for the camera app to write into through
     * the FileProvider.
     */
    public static File createTemporaryFile(String part, String ext, Context context) throws IOException {
        File dir = new File(context.getFilesDir(), TEMP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return File.createTempFile(part, ext, dir);
    }

    /**
     * Scales the bitmap so that its shorter side equals size, rotates it by the given degrees and
     * keeps the centred square, so the result is size x size.
     */
    public static Bitmap cropTo(Bitmap source, int size, float rotateDegrees) {
        int width = source.getWidth();
        int height = source.getHeight();
        int side = Math.min(width, height);
        int x = (width - side) / 2;
        int y = (height - side) / 2;

        float scale = (float) size / side;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotateDegrees);

        return Bitmap.createBitmap(source, x, y, side, side, matrix, true);
    }

    /**
     * JPEG at quality 90, as Base64 text (Base64.DEFAULT, so with line breaks), for the image field
     * of a justification.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Finds the photo the camera app took after cameraStarted. A camera that returns the photo's
     * Uri in the result Intent gives that Uri; otherwise the newest image in the media store taken
     * after that time is used, with its orientation in degrees. When neither exists (the camera
     * only wrote to outputUri), first is null and the caller keeps its own Uri.
     */
    public static Pair<Uri, Integer> getLastPhotoTaken(FragmentActivity activity, Intent data, Date cameraStarted, Uri outputUri) {
        if (data != null && data.getData() != null && !data.getData().equals(outputUri)) {
            return new Pair<>(data.getData(), 0);
        }

        Uri photoUri = null;
        int orientation = 0;
        if (activity != null && cameraStarted != null) {
            String[] projection = {
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATE_TAKEN,
                    MediaStore.Images.ImageColumns.ORIENTATION};
            String selection = MediaStore.Images.ImageColumns.DATE_TAKEN + " > ?";
            String[] selectionArgs = {String.valueOf(cameraStarted.getTime())};
            String sortOrder = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";

            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, selection, selectionArgs, sortOrder);
                if (cursor != null && cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                    photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));
                }
            } catch (Exception e) {
                photoUri = null;
                orientation = 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return new Pair<>(photoUri, orientation);
    }

    /**
     * Copy of the bitmap with its corners rounded by the given radius in pixels.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // Keeps the bitmap only where the rounded rectangle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
