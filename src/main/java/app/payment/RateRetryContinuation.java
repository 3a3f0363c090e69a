package app.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RateRetryContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final P2pPaymentDetailsFragment fragment;

    public RateRetryContinuation(P2pPaymentDetailsFragment p2pPaymentDetailsFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = p2pPaymentDetailsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resumed call before re-entering fetchBcvRateWithRetry with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return P2pPaymentDetailsFragment.fetchBcvRateWithRetry(this.fragment, this);
    }
}
