/*
 * A no-argument provider whose result is chosen by kind: the LearnedReason enum serializer, a
 * logged warning, a monotonic millisecond clock, a Unix-seconds clock, or an OkHttp client with
 * short timeouts. Each call builds a fresh value, and an unknown kind throws.
 */
package app.vpn;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfigProvider implements Function0 {

    public final int kind;

    public ConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                // builds the enum serializer for LearnedReason with its serial names
                String[] names = {"directRst", "directTimeout", "directFreeze", "dnsPoisoned", "sniReset", "manual"};
                // The names array is matched to values() by position, so it must list the
                // constants in the same order; the six null entries mean no per-constant
                // annotations.
                return kotlinx.serialization.internal.EnumsKt.createAnnotatedEnumSerializer("com.obsatix.vpn.vpn.LearnedReason", LearnedReason.values(), names, new java.lang.annotation.Annotation[][]{null, null, null, null, null, null}, null);
            }
            case 0:
                Log.w("ChameleonVpnService", "connection owner lookup repeatedly failed; unknown flows remain tunneled");
                return Unit.INSTANCE;
            case 2:
                // Monotonic milliseconds, e.g. 2,500,000,000 ns gives 2500; useful for elapsed
                // time only.
                return Long.valueOf(System.nanoTime() / 1000000);
            case 3:
                return Long.valueOf(System.nanoTime() / 1000000);
            case 4:
                return Long.valueOf(System.nanoTime() / 1000000);
            case 10:
                // Wall-clock Unix seconds, truncated: 1,700,000,000,999 ms gives 1,700,000,000.
                return Long.valueOf(System.currentTimeMillis() / 1000);
            case 13:
                return Long.valueOf(System.currentTimeMillis() / 1000);
            case 11: {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Connect, read, write and the whole call are each capped at 3 seconds, and
                // neither kind of redirect is followed, so a 3xx reply reaches the caller as is.
                builder.connectTimeout(3L, timeUnit);
                builder.readTimeout(3L, timeUnit);
                builder.writeTimeout(3L, timeUnit);
                builder.callTimeout(3L, timeUnit);
                builder.followRedirects(false);
                builder.followSslRedirects(false);
                return new OkHttpClient(builder);
            }
            default:
                throw new IllegalArgumentException("ConfigProvider kind " + this.kind);
        }
    }
}
