/*
 * Stand-in for TakePhoto's implementation (devio TakePhoto, not served). There is no gallery or
 * camera app to hand over to, so this stands in for them: it holds the picture it was given
 * (setDevicePicture) and answers each pick through the activity's onActivityResult, as a gallery
 * or camera app would: the gallery with the picture's Uri (request PICK_FROM_GALLERY), the camera
 * by writing the picture to the Uri it was given (PICK_FROM_CAPTURE). With no picture given, the
 * pick is answered as cancelled. onCrop crops for real, in-process: the middle of the picture in
 * the asked aspect ratio, as JPEG (made small enough for the compression setting) to the output
 * Uri, answered as CROP_OWN (own crop) or CROP_WITH_OTHER_APP.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TakePhotoImpl implements TakePhoto {
    public static final int CROP_WITH_OTHER_APP = 1001;
    public static final int PICK_FROM_CAPTURE = 1003;
    public static final int PICK_FROM_GALLERY = 1006;
    public static final int CROP_OWN = 6709;

    private static volatile File devicePicture;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The picture the stand-in gallery and camera hand out; null: every pick is cancelled. */
    public static void setDevicePicture(File picture) {
        devicePicture = picture;
    }

    @Override
    public void onPickFromGallery() {
        File picture = devicePicture;
        if (picture == null) {
            answer(PICK_FROM_GALLERY, Activity.RESULT_CANCELED, null);
        } else {
            answer(PICK_FROM_GALLERY, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        File picture = devicePicture;
        if (picture == null) {
            answer(PICK_FROM_CAPTURE, Activity.RESULT_CANCELED, null);
            return;
        }
        try (InputStream in = new FileInputStream(picture);
             OutputStream out = activity.getContentResolver().openOutputStream(outPutUri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
            answer(PICK_FROM_CAPTURE, Activity.RESULT_CANCELED, null);
            return;
        }
        answer(PICK_FROM_CAPTURE, Activity.RESULT_OK, null);
    }

    @Override
    public void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException {
        ContentResolver resolver = activity.getContentResolver();
        Bitmap source;
        try (InputStream in = resolver.openInputStream(imageUri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new TException(e.getMessage());
        }
        if (source == null) {
            throw new TException("not a picture: " + imageUri);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (options.getAspectX() > 0 && options.getAspectY() > 0) {
            if ((long) width * options.getAspectY() > (long) height * options.getAspectX()) {
                cropWidth = height * options.getAspectX() / options.getAspectY();
            } else {
                cropHeight = width * options.getAspectY() / options.getAspectX();
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        try (OutputStream out = resolver.openOutputStream(outPutUri)) {
            out.write(toJpeg(cropped));
        } catch (IOException e) {
            throw new TException(e.getMessage());
        }
        answer(options.isWithOwnCrop() ? CROP_OWN : CROP_WITH_OTHER_APP, Activity.RESULT_OK, new Intent().setData(outPutUri));
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /** JPEG at quality 90, lowered in steps of 10 while it is over the compression's maximum size. */
    private byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        while (compressConfig != null && jpeg.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        }
        return jpeg.toByteArray();
    }

    /**
     * Hands the result to the activity's onActivityResult on the main thread, as the system does
     * when another app answers (the method is protected, so it is reached by reflection).
     */
    private void answer(final int requestCode, final int resultCode, final Intent data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
