/*
 * Empty class; PortRule exposes one instance of it as Companion.
 */
package app.bypass;


public final class PortRuleCompanion {
}
