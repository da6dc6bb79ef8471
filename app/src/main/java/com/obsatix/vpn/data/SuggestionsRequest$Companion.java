/*
 * Returns the shared SuggestionsRequestSerializer instance for this type's serialization.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class SuggestionsRequest$Companion {

   public final KSerializer serializer() {
      return SuggestionsRequestSerializer.INSTANCE;
   }
}
