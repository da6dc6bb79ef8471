/*
 * Returns the shared SuggestionsResponseSerializer instance for this type's serialization.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class SuggestionsResponse$Companion {

   public final KSerializer serializer() {
      return SuggestionsResponseSerializer.INSTANCE;
   }
}
