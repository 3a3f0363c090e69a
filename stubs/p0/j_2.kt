// Stands in for androidx.navigation.NavBackStackEntry under its R8 name p0.j_2, as the library-copy
// branch (kind 1) of app/payment/ChatStoreLambda.kt passes it to p0.l_2.e(); no member is called.
package p0

class j_2
