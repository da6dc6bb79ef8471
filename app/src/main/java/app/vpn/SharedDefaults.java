/*
 * Holds one shared instance and declares no fields or methods.
 */
package app.vpn;

public final class SharedDefaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();
}
