package shared

/** Where an accepted invite's cham1 token is kept (the invite view model stores it). */
fun interface InviteStore {
    fun save(token: String)
}
