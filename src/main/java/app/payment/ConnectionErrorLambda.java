/*
 * Reports a network exception on P2pPaymentDetailsFragment from inside a coroutine. Each create
 * builds a copy holding the same fragment and exception, and invoke runs that copy at once. The
 * body shows an error built from the exception's message and then clears processing.
 */
package app.payment;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConnectionErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final P2pPaymentDetailsFragment fragment;
    public final Exception exception;

    public ConnectionErrorLambda(P2pPaymentDetailsFragment p2pPaymentDetailsFragment, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.fragment = p2pPaymentDetailsFragment;
        this.exception = exception;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionErrorLambda(this.fragment, this.exception, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConnectionErrorLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // If getMessage returns null, string concatenation appends the text "null".
        String message = "Error de conexi\u00f3n: " + this.exception.getMessage();
        P2pPaymentDetailsFragment.showError(this.fragment, message);
        // Runs after showError, so the fragment leaves its busy state on this path.
        this.fragment.setProcessing(false);
        return Unit.INSTANCE;
    }
}
