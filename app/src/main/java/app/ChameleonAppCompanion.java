package app;

/**
 * Has no members; it serves only as the type of ChameleonApp.Companion.
 */
public final class ChameleonAppCompanion {}
