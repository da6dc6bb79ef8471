/*
 * Returns the shared ShareRequestSerializer instance for this type's serialization.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class ShareRequest$Companion {

   public final KSerializer serializer() {
      return ShareRequestSerializer.INSTANCE;
   }
}
