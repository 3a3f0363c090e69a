package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Card-payment counterpart of PaymentResultLambda: it checks a finished response and refreshes the
 * card fragment's summary on either outcome.
 */
public final class CheckoutResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Response result;
    public final CardPaymentFragment repository;

    public CheckoutResultLambda(Response paymentResponse, CardPaymentFragment cardPaymentFragment, Continuation continuation) {
        super(2, continuation);
        this.result = paymentResponse;
        this.repository = cardPaymentFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CheckoutResultLambda checkoutResultLambda = new CheckoutResultLambda(this.result, this.repository, continuation);
        // The scope is stored only on the instance returned here; invoke always calls create
        // first, so invokeSuspend finds it set.
        checkoutResultLambda.scope = obj;
        return checkoutResultLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CheckoutResultLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Response result = this.result;
        boolean successful = result.isSuccessful();
        Unit unit = Unit.INSTANCE;
        CardPaymentFragment repository = this.repository;
        if (successful) {
            // a present body cannot be cast to the expected type
            if (result.body() != null) {
                throw new ClassCastException();
            }
            CardPaymentFragment.updateSummary(repository);
        } else {
            CardPaymentFragment.updateSummary(repository);
        }
        return unit;
    }
}
