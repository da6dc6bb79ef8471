/*
 * Raw-typed LruCache; AppIconLoader stores Bitmaps in it keyed by package name.
 */
package com.obsatix.vpn.data;

import android.util.LruCache;

public final class AppIconCache extends LruCache {
   public AppIconCache(int maxSize) {
      super(maxSize);
   }
}
