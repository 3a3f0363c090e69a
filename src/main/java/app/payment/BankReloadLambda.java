/*
 * Runs MobilePaymentDetailsFragment.loadBanks as a coroutine body. create builds a fresh instance
 * bound to the same fragment and the given continuation, and invoke runs that instance's
 * invokeSuspend at once. The body finishes in one step without suspending.
 */
package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BankReloadLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MobilePaymentDetailsFragment fragment;

    public BankReloadLambda(MobilePaymentDetailsFragment mobilePaymentDetailsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mobilePaymentDetailsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BankReloadLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BankReloadLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows a failure carried in the resume value, so loadBanks runs only
        // after a normal resume.
        kotlin.ResultKt.throwOnFailure(obj);
        MobilePaymentDetailsFragment.loadBanks(this.fragment);
        return Unit.INSTANCE;
    }
}
