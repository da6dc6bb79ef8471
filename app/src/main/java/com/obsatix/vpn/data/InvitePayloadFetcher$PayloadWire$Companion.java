/*
 * Exposes PayloadWireSerializer.INSTANCE through a serializer() accessor method.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class InvitePayloadFetcher$PayloadWire$Companion
{
	public final KSerializer serializer()
	{
		return PayloadWireSerializer.INSTANCE;
	}
}
