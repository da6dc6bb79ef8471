/*
 * Returns the shared ShareResponseSerializer instance for this type's serialization.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class ShareResponse$Companion {

   public final KSerializer serializer() {
      return ShareResponseSerializer.INSTANCE;
   }
}
