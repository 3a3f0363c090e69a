/*
 * Binds a CardPaymentFragment to a two-argument coroutine body. Each create makes a fresh copy for
 * one launch, and invoke runs that copy immediately.
 */
package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Completes in one step without suspending and only redraws the card payment summary.
 */
public final class CheckoutRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CardPaymentFragment fragment;

    public CheckoutRefreshLambda(CardPaymentFragment cardPaymentFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cardPaymentFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument obj is not kept; the copy carries only the fragment and the new
        // continuation.
        return new CheckoutRefreshLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The casts are unchecked: a first argument that is neither null nor a CoroutineScope
        // throws ClassCastException before the body runs.
        return ((CheckoutRefreshLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CardPaymentFragment.updateSummary(this.fragment);
        return Unit.INSTANCE;
    }
}
