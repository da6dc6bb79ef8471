package app.vpn

/** The service's status as the dashboard's hero shows it (and the notification's title). */
enum class HeroVariant {
    DISCONNECTED,
    REGISTERING,
    CONNECTING,
    CONNECTED,
    ADAPTING,
    PAUSED,
    ERROR,
}
