/*
 * A Glide bitmap transformation that paints the source image through a shader onto a same-sized
 * ARGB_8888 bitmap, clipped to a rounded rectangle. Corners flagged through setSquareCorners are
 * painted back square afterwards, so any mix of rounded and square corners is possible.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    private float radius=0f;
    /** 不做圆角的角：左上、右上、左下、右下 */
    private boolean squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom;

    public RoundedCornersTransform(Context context,int dp){
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The radius is the dp value scaled by the system display density: 8 dp at density 3 gives
        // 24 pixels.
        this.radius = density * dp;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap){
        if(bitmap==null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A pooled bitmap of the same size is used when the pool returns one. The output keeps the
        // input's size whatever outWidth and outHeight request.
        Bitmap result = pool.get(width,height,Bitmap.Config.ARGB_8888);
        if(result==null){
            result = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f,0f,bitmap.getWidth(),bitmap.getHeight());
        canvas.drawRoundRect(rectF,radius,radius,paint);
        // Each square corner is refilled by a radius-by-radius rectangle drawn with the same
        // shader, covering the rounded cut at that corner.
        if (squareLeftTop) canvas.drawRect(0f, 0f, radius, radius, paint);
        if (squareRightTop) canvas.drawRect(width - radius, 0f, width, radius, paint);
        if (squareLeftBottom) canvas.drawRect(0f, height - radius, radius, height, paint);
        if (squareRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return  result;
    }

    public void setSquareCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.squareLeftTop = leftTop;
        this.squareRightTop = rightTop;
        this.squareLeftBottom = leftBottom;
        this.squareRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool,toTransform);

    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
