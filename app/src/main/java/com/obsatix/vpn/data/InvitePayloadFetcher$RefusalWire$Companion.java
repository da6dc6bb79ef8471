package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

/**
 * Exposes RefusalWireSerializer.INSTANCE through a serializer() accessor method.
 */
public final class InvitePayloadFetcher$RefusalWire$Companion
{
	public final KSerializer serializer()
	{
		return RefusalWireSerializer.INSTANCE;
	}
}
