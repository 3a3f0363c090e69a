// Stand-in for the Cloud Firestore SDK's EventManager.ListenOptions (internal, minified O0.i; not served here):
// a = include document metadata changes, b = include query metadata changes, c = wait for sync when online.
package O0

class i {
    @JvmField
    var a = false
    @JvmField
    var b = false
    @JvmField
    var c = false
}
