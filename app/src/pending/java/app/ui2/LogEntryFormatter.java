/*
 * Function reference that turns a ClientLogEntry into one text line of local time, level, tag and
 * message. It is shared as a single INSTANCE.
 */
package app.ui2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.obsatix.vpn.data.ClientLogEntry;

import functions.Action1;
import jvminternal.FunctionReferenceImpl;
import jvminternal.Intrinsics;

public final class LogEntryFormatter extends FunctionReferenceImpl implements Action1 {
    public static final LogEntryFormatter INSTANCE = new LogEntryFormatter(1, LogScreen.class, "renderEntry",
            "renderEntry(Lcom/obsatix/vpn/data/ClientLogEntry;)Ljava/lang/String;", 1);

    @Override
    public final Object invoke(Object arg) {
        ClientLogEntry p0 = (ClientLogEntry) arg;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // timestamp is read as epoch milliseconds and printed in the default time zone as hours,
        // minutes, seconds and millis, for example 09:05:03.042. A new formatter is created on
        // each call.
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(p0.timestamp));
        Intrinsics.checkNotNullExpressionValue(time, "format(...)");
        // The output line looks like "09:05:03.042 level tag: message".
        return time + " " + p0.level + " " + p0.tag + ": " + p0.message;
    }

    public LogEntryFormatter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
