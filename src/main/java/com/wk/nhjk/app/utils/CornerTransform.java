/*
 * Glide BitmapTransformation that center-crops the image to the requested size, then draws it
 * through a bitmap shader as a rounded rectangle with the given pixel radius. Corners switched off
 * in setNeedCorner are squared again by painting the same shader into a radius-by-radius square
 * over them. equals, hashCode and updateDiskCacheKey all cover the radius and the four corner
 * flags, so Glide keeps separate cache entries for different settings.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 图片变换：居中裁剪后只把选中的角绘制成圆角
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Fixed identifier mixed into hashCode and the disk cache key, so they differ from those of
     * other transformations with equal field values.
     */
    private static final String ID = "com.wk.nhjk.app.utils.CornerTransform";

    /**
     * 圆角半径（px）
     */
    private final float radius;
    /**
     * All four corners start rounded. These flags feed equals, hashCode and the cache key, so set
     * them through setNeedCorner before the transformation is handed to Glide.
     */
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 设置需要圆角的角，true 为圆角，false 为直角
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Makes sure the area cut away by the rounded corners stays transparent in the result.
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader samples the source at the same coordinates it is drawn to, so any shape drawn
        // with this paint shows the matching image pixels.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不需要圆角的角用直角矩形盖住
        if (!leftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            // Example: with width 200, radius 20 and rightTop false, the square from (180,0) to
            // (200,20) is filled with the image, giving a sharp top-right corner.
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from the result bitmap before the bitmap is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Builds a string such as ID + "20.0truetruefalsefalse" and hashes it, so objects that are
        // equal under equals get equal hashes.
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The float radius as 4 big-endian bytes (ByteBuffer's default order), followed on the
        // next line by one byte per corner flag.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
        messageDigest.update(new byte[]{(byte) (leftTop ? 1 : 0), (byte) (rightTop ? 1 : 0),
                (byte) (leftBottom ? 1 : 0), (byte) (rightBottom ? 1 : 0)});
    }
}
