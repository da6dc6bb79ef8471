/*
 * Pairs two string lists: lease entries to add and to remove.
 */
package uniffi.chameleon

data class DnsLeaseDiff (
    var `add`: List<String>, 
    var `remove`: List<String>
) {
    companion object
}
