package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Handles a finished payment response for the mobile payment screen; both outcomes end by
 * refreshing the fragment's summary.
 */
public final class PaymentResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Response result;
    public final MobilePaymentDetailsFragment repository;

    public PaymentResultLambda(Response paymentResponse, MobilePaymentDetailsFragment mobilePaymentDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.result = paymentResponse;
        this.repository = mobilePaymentDetailsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentResultLambda paymentResultLambda = new PaymentResultLambda(this.result, this.repository, continuation);
        // The scope is set only on the copy returned here; invoke always goes through create, so
        // invokeSuspend sees it set.
        paymentResultLambda.scope = obj;
        return paymentResultLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PaymentResultLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Response result = this.result;
        boolean successful = result.isSuccessful();
        Unit unit = Unit.INSTANCE;
        MobilePaymentDetailsFragment repository = this.repository;
        // result.isSuccessful() picks the branch; a success with a null body and any failure both reach the
        // same summary update.
        if (successful) {
            // a present body cannot be cast to the expected type
            if (result.body() != null) {
                throw new ClassCastException();
            }
            MobilePaymentDetailsFragment.updateSummary(repository);
        } else {
            MobilePaymentDetailsFragment.updateSummary(repository);
        }
        return unit;
    }
}
