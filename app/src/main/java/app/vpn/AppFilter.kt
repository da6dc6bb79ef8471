package app.vpn

/**
 * The TUN's app filter: the combined policy installs none on the platform (per-app routing is done
 * in userspace by the router), so there is only this one value.
 */
object AppFilter
