/*
 * Returns the shared ShareWireSerializer instance for this type's serialization.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class ShareWire$Companion {

   public final KSerializer serializer() {
      return ShareWireSerializer.INSTANCE;
   }
}
