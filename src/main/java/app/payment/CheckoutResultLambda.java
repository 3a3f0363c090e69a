/*
 * Turns a finished retrofit Response for card checkout into a redraw of the CardPaymentFragment
 * summary. create copies the response and fragment into a new instance and stores the scope there,
 * and invoke runs that instance directly. The body branches on isSuccessful, and both branches
 * reach updateSummary, except a successful response whose body is non-null.
 */
package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CheckoutResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Response result;
    public final CardPaymentFragment fragment;

    public CheckoutResultLambda(Response paymentResponse, CardPaymentFragment cardPaymentFragment, Continuation continuation) {
        super(2, continuation);
        this.result = paymentResponse;
        this.fragment = cardPaymentFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CheckoutResultLambda checkoutResultLambda = new CheckoutResultLambda(this.result, this.fragment, continuation);
        // The scope is stored only on the instance returned here.
        checkoutResultLambda.scope = obj;
        return checkoutResultLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CheckoutResultLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resume value, so in that case no UI call runs.
        kotlin.ResultKt.throwOnFailure(obj);
        Response result = this.result;
        // In retrofit2.Response, success means an HTTP status from 200 to 299.
        boolean successful = result.isSuccessful();
        if (successful) {
            // a present body cannot be cast to the expected type
            if (result.body() != null) {
                throw new ClassCastException();
            }
            CardPaymentFragment.updateSummary(fragment);
        } else {
            CardPaymentFragment.updateSummary(fragment);
        }
        return Unit.INSTANCE;
    }
}
