/*
 * Lets MobilePaymentDetailsFragment run updateSummary as a coroutine body. create returns a new
 * instance bound to the same fragment and the supplied continuation, and invoke runs that
 * instance's invokeSuspend right away.
 */
package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Finishes in one step without suspending and only redraws the fragment's summary; unlike the
 * BankReloadLambda it does not reload banks.
 */
public final class SummaryRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MobilePaymentDetailsFragment fragment;

    public SummaryRefreshLambda(MobilePaymentDetailsFragment mobilePaymentDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mobilePaymentDetailsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument obj is not kept; only the fragment carries over to the new instance.
        return new SummaryRefreshLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SummaryRefreshLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure in the resume value is rethrown here, before the summary is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        MobilePaymentDetailsFragment.updateSummary(this.fragment);
        return Unit.INSTANCE;
    }
}
