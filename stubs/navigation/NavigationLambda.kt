// Stands in for a library lambda class of androidx.navigation (a Function1) that
// the default branch of app/payment/LambdaObserver.java wraps as an Observer: invoke, equals and
// hashCode only. Nothing in the app constructs that branch.
package navigation

open class NavigationLambda(private val block: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) = block(value)
}
