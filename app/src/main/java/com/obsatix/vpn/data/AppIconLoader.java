/*
 * Coroutine body that returns a package's application icon as a Bitmap, checking the repository's
 * shared iconCache first. invoke builds a fresh copy through create and runs invokeSuspend with
 * Unit, so each call gets its own state. On a cache miss it asks the PackageManager for the icon.
 * It then either reuses a BitmapDrawable's bitmap or renders any other drawable into a new bitmap.
 * It stores that bitmap in the cache and returns it; a failed lookup yields null.
 */
package com.obsatix.vpn.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

public final class AppIconLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object scope;
   public final PackageRepository repository;
   public final String packageName;

   public AppIconLoader(PackageRepository repository, String packageName, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
      this.packageName = packageName;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Object coroutineScope = scope;
      return ((AppIconLoader) this.create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
      AppIconLoader loader = new AppIconLoader(this.repository, this.packageName, continuation);
      loader.scope = scope;
      return loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the value it resumes with is a failure; on the first run that value is Unit.
      kotlin.ResultKt.throwOnFailure(result);
      PackageRepository repository = this.repository;
      LruCache cache = repository.iconCache;
      String packageName = this.packageName;
      Bitmap cached = (Bitmap) cache.get(packageName);
      if (cached != null) {
         return cached;
      }
      Object icon;
      // Any Throwable, such as one for an unknown package, is captured as a failure value instead
      // of propagating.
      try {
         icon = repository.packageManager.getApplicationIcon(packageName);
      } catch (Throwable e) {
         icon = kotlin.ResultKt.createFailure(e);
      }
      boolean failed = icon instanceof kotlin.Result.Failure;
      Integer height = null;
      Drawable drawable = (Drawable) (failed ? null : icon);
      if (drawable == null) {
         // Failures are not cached, so the next call for this package queries the PackageManager
         // again.
         return null;
      }
      BitmapDrawable bitmapDrawable;
      Bitmap bitmap;
      // A BitmapDrawable whose bitmap is non-null is used as is, without resizing or the 192 px
      // cap.
      if (drawable instanceof BitmapDrawable && (bitmapDrawable = (BitmapDrawable) drawable).getBitmap() != null) {
         bitmap = bitmapDrawable.getBitmap();
      } else {
         // Render at the intrinsic size (96 px when unknown), capped at 192 px per side.
         int intrinsicWidth = drawable.getIntrinsicWidth();
         Integer width = Integer.valueOf(intrinsicWidth);
         if (width.intValue() <= 0) {
            width = null;
         }
         int heightPx = 96;
         int widthPx;
         if (width != null) {
            widthPx = width;
         } else {
            widthPx = 96;
         }
         int intrinsicHeight = drawable.getIntrinsicHeight();
         Integer candidateHeight = Integer.valueOf(intrinsicHeight);
         if (candidateHeight.intValue() > 0) {
            height = candidateHeight;
         }
         if (height != null) {
            heightPx = height;
         }
         // Each side is capped separately, so the aspect ratio can change: intrinsic 300 x 150
         // gives 192 x 150, and 300 x 0 gives 192 x 96.
         bitmap = Bitmap.createBitmap(widthPx > 192 ? 192 : widthPx, heightPx > 192 ? 192 : heightPx, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         // Bounds cover the whole canvas, so the drawable is scaled to fill the bitmap.
         drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
         drawable.draw(canvas);
      }
      repository.iconCache.put(packageName, bitmap);
      return bitmap;
   }
}
