/*
 * Wraps Glide to load a URL or other model into an ImageView. Most load overloads fill in the
 * application context from BaseApplication, build RequestOptions with rounded corners plus
 * placeholder and error drawables, and end in the five-argument load. That method chooses GIF or
 * drawable decoding, turns off the crossfade and keeps only the transformed result in the disk
 * cache. setImageToView, loadAdImg and loadCornerImg build their own options and call Glide
 * directly.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wk.nhjk.app.BaseApplication;

/**
 * 图片加载工具类
 */

public final class ImageLoaderUtils {

  /**
   * Always throws, so the class is used through its static methods.
   */
  public ImageLoaderUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");

  }

  /**
   * 将图片加载到控件，可设置占位图、错误图和空地址图
   */
  public static void setImageToView(final ImageView w, String url, Drawable placeDrawable, Drawable errorDrawable, Drawable fallbackDrawable) {
    // Center-crops without rounding; Glide shows the fallback drawable when url is null and the
    // error drawable when loading fails. The application context ties the request to the app's
    // lifetime, not to the screen holding the view.
    RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(placeDrawable).error(errorDrawable).fallback(fallbackDrawable);
    Glide.with(BaseApplication.getContext())
            .load(url)
            .apply(requestOptions)
            .into(w);

  }

  public static void load(ImageView target, Object url) {
    Context context = BaseApplication.getContext();
    load(context, target, url);
  }

  public static void load(Context context, ImageView target, Object url) {
    load(context, target, url, null, null, false);
  }

  public static void load(Context context, ImageView target, Object url, Drawable placeholder, Drawable error) {
    load(context, target, url, placeholder, error, false);
  }

  public static void load(ImageView target, Object url, Drawable placeholder, Drawable error) {
    Context context = BaseApplication.getContext();
    load(context, target, url, placeholder, error, false);
  }

  public static void loadGif(Context context, ImageView target, Object url) {
    load(context, target, url, null, null, true);
  }

  public static void loadGif(ImageView target, Object url) {
    Context context = BaseApplication.getContext();
    load(context, target, url, null, null, true);
  }

  public static void load(Context context, ImageView target, Object url, Drawable placeholder, Drawable error, boolean isGif) {
    // bitmapTransform replaces the scale transform Glide would otherwise pick from the ImageView's
    // scaleType, so the image is rounded without being cropped first; the 20 dp radius is
    // converted to pixels with the given context.
    RequestOptions requestOptions =
        RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(context, 20)))
            .placeholder(placeholder)
            .error(error);
    load(context, target, url, requestOptions, isGif);
  }

  /**
   * 可定制 参数(图片为圆角显示)
   */
  public static void load(ImageView target, Object url, Drawable placeholder, Drawable error,int bannerRadius ) {
    Context context = BaseApplication.getContext();
    // bannerRadius is in dp and converted to pixels the same way as the fixed 20 dp in the
    // six-argument load, which this overload otherwise matches except for the radius and the
    // always-static decoding.
    RequestOptions requestOptions =
            RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(context, bannerRadius)))
                    .placeholder(placeholder)
                    .error(error);
    load(context, target, url, requestOptions, false);
  }

  /**
   * 广告图配置
   */
  public static void loadAdImg(ImageView target, Object url) {
    Context context = BaseApplication.getContext();
    // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped image
    // and stay visible at the view's edges; in the other order the crop could trim the rounding
    // away.
    RequestOptions requestOptions =
            new RequestOptions()
                    .transform(new CenterCrop(),new RoundedCorners(DisplayUtils.dp2px(context, 20)));

    // asBitmap decodes a single still image, so an animated source shows only its first frame.
    Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(requestOptions)
            .into(target);

  }

  /**
   * 加载图片，仅左上角和右上角为圆角
   */
  public static void loadCornerImg(Context context, ImageView target, Object url) {
    CornerTransform transform = new CornerTransform(context, DisplayUtils.dp2px( context, 10));
    //只是绘制左上角和右上角圆角
    transform.setNeedCorner(true, true, false, false);
    RequestOptions options = new RequestOptions().transform(transform);
    Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(target);
  }



  /**
   * DiskCacheStrategy.RESOURCE stores only the transformed result on disk, so the same url with
   * other options is decoded again.
   */
  public static void load(Context context, ImageView target, Object url, RequestOptions requestOptions, boolean isGif) {
    RequestManager manager = Glide.with(context);
    // The builder is typed RequestBuilder<?> because the two branches produce different resource
    // types; asGif fails, and shows the error drawable, for a model that isn't a GIF, while
    // asDrawable handles both still and animated images.
    RequestBuilder<?> builder = isGif ? manager.asGif() : manager.asDrawable();
    builder
    .load(url)
    .dontAnimate()

    .apply(requestOptions)
    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    .into(target);
  }
}
