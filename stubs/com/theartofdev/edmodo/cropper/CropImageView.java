// Stand-in for Android-Image-Cropper's CropImageView (not on Maven Central): shows the image and
// "crops" to the whole image. Only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.io.InputStream;

public class CropImageView extends ImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        public CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private Bitmap bitmap;
    private boolean showCropOverlay;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
    }

    /**
     * Ignores its argument; the library uses it to set the crop overlay's guidelines.
     */
    public void setGuidelines(Guidelines guidelines) {
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Decodes synchronously and clears the image on any failure; the library loads in the
     * background and reports errors to a listener.
     */
    public void setImageUriAsync(Uri uri) {
        Bitmap decoded = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            decoded = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        setImageBitmap(decoded);
    }

    public void clearImage() {
        setImageBitmap(null);
    }

    public Bitmap getCroppedImage() {
        return bitmap;
    }

    /**
     * Calls back at once; the library crops in the background first.
     */
    public void getCroppedImageAsync() {
        if (onCropImageCompleteListener != null) onCropImageCompleteListener.onCropImageComplete(this, new CropResult(bitmap));
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }
}
