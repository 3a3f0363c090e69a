package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Completes in one step without suspending and only redraws the card payment summary; the field
 * named repository holds the fragment.
 */
public final class CheckoutRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CardPaymentFragment repository;

    public CheckoutRefreshLambda(CardPaymentFragment cardPaymentFragment, Continuation continuation) {
        super(2, continuation);
        this.repository = cardPaymentFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckoutRefreshLambda(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CheckoutRefreshLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CardPaymentFragment.updateSummary(this.repository);
        return Unit.INSTANCE;
    }
}
