/*
 * Returns the shared RegisterDeviceRequestSerializer instance for encoding and decoding this type.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class RegisterDeviceRequest$Companion {

   public final KSerializer serializer() {
      return RegisterDeviceRequestSerializer.INSTANCE;
   }
}
