/*
 * Adapts a Kotlin Function1 to an androidx.lifecycle Observer, passing each changed value straight
 * to the function. Equality and hashing follow the wrapped function, so two wrappers of equal
 * functions compare equal. kind only decides whether the function is first cast to
 * NavigationLambda.
 */
package app.payment;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

public final class LambdaObserver implements Observer {
    // selects which of the merged observer variants this instance is
    public final int kind;
    /**
     * The callback that onChanged invokes; it is also the sole basis of equals and hashCode.
     */
    public final Function1 function;

    public LambdaObserver(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kinds 0 and 1 behave identically.
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            // Any kind other than 0 or 1 requires the function to be a navigation.NavigationLambda, otherwise the cast
            // throws ClassCastException.
            default:
                ((navigation.NavigationLambda) this.function).invoke(obj);
                return;
        }
    }

    public final Function1 getCallback() {
        switch (this.kind) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            default:
                return (navigation.NavigationLambda) this.function;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Compares this function with the other observer's getCallback, so kind is
                // ignored: a kind-0 and a kind-1 wrapper of the same function are equal. Any
                // object that is not a LambdaObserver gives false.
                return obj instanceof Observer && obj instanceof LambdaObserver ? this.function.equals(((LambdaObserver) obj).getCallback()) : false;
            case 1:
                return obj instanceof Observer && obj instanceof LambdaObserver ? this.function.equals(((LambdaObserver) obj).getCallback()) : false;
            default:
                return obj instanceof Observer && obj instanceof LambdaObserver ? ((navigation.NavigationLambda) this.function).equals(((LambdaObserver) obj).getCallback()) : false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Consistent with equals: wrappers of equal functions give equal hash codes.
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
                return ((navigation.NavigationLambda) this.function).hashCode();
        }
    }
}
