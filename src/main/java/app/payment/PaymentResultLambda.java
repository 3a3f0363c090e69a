package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Handles a finished payment response for the mobile payment screen; both outcomes end by
 * refreshing the fragment's summary.
 */
public final class PaymentResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Response result;
    public final MobilePaymentDetailsFragment fragment;

    public PaymentResultLambda(Response paymentResponse, MobilePaymentDetailsFragment mobilePaymentDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.result = paymentResponse;
        this.fragment = mobilePaymentDetailsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentResultLambda paymentResultLambda = new PaymentResultLambda(this.result, this.fragment, continuation);
        // The scope is set only on the copy returned here.
        paymentResultLambda.scope = obj;
        return paymentResultLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PaymentResultLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Response result = this.result;
        boolean successful = result.isSuccessful();
        // result.isSuccessful() picks the branch; a success with a null body and any failure both reach the
        // same summary update.
        if (successful) {
            // a present body cannot be cast to the expected type
            if (result.body() != null) {
                throw new ClassCastException();
            }
            MobilePaymentDetailsFragment.updateSummary(fragment);
        } else {
            MobilePaymentDetailsFragment.updateSummary(fragment);
        }
        return Unit.INSTANCE;
    }
}
