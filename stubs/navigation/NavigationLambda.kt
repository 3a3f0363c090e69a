// Stands in for the library lambda class r0.j_2 (an R8-named Function1 of androidx.navigation) that
// the default branch of app/payment/LambdaObserver.java wraps as an Observer: invoke, equals and
// hashCode only. Nothing in the app constructs that branch.
package r0

open class j_2(private val block: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) = block(value)
}
