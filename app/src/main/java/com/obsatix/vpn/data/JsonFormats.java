package com.obsatix.vpn.data;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * The Json { } configurations the data layer builds: unknown keys are always ignored; some
 * formats also write defaults or leave nulls out.
 */
public abstract class JsonFormats {
    public static Json create(boolean encodeDefaults, boolean explicitNulls) {
        return JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            builder.setEncodeDefaults(encodeDefaults);
            builder.setExplicitNulls(explicitNulls);
            return Unit.INSTANCE;
        });
    }
}
