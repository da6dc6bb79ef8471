/*
 * Bundles the application Context, its PackageManager and a shared icon cache that the loaders
 * read directly.
 */
package com.obsatix.vpn.data;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageRepository {
   private static final EmptyDataHolder2 Companion;
   public final Context context;
   public final AppIconCache iconCache;
   public final PackageManager packageManager;

   static {
      EmptyDataHolder2 dataHolder = new EmptyDataHolder2();
      Companion = dataHolder;
   }

   public PackageRepository(Context context) {
      this.context = context.getApplicationContext();
      this.packageManager = this.context.getPackageManager();
      // With default LruCache sizing each entry counts as 1, so at most 64 icons stay cached.
      this.iconCache = new AppIconCache(64);
   }
}
