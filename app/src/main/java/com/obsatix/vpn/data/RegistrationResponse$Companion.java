/*
 * Returns the shared RegistrationResponseSerializer instance for this type's serialization.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class RegistrationResponse$Companion {

   public final KSerializer serializer() {
      return RegistrationResponseSerializer.INSTANCE;
   }
}
