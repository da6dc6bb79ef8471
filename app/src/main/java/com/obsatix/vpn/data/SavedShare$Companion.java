/*
 * Returns the shared SavedShareSerializer instance for this type's serialization.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class SavedShare$Companion {

   public final KSerializer serializer() {
      return SavedShareSerializer.INSTANCE;
   }
}
