/*
 * Handles a finished P2P validation call for P2pPaymentDetailsFragment. A successful response
 * shows the body's message as a toast, or a validation error when the body is null. A failed
 * response maps its HTTP status to a user message, shows it in an AlertDialog and logs the status
 * together with the error body text. Both branches end by clearing the fragment's processing flag.
 */
package app.payment;

import android.app.AlertDialog;
import android.util.Log;

import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function2;
import app.network.P2pValidationResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HttpErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final retrofit2.Response result;
    public final P2pPaymentDetailsFragment fragment;
    public final String it;

    public HttpErrorLambda(retrofit2.Response paymentResponse, P2pPaymentDetailsFragment p2pPaymentDetailsFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.result = paymentResponse;
        this.fragment = p2pPaymentDetailsFragment;
        this.it = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; the copy carries the response, fragment and string
        // forward.
        return new HttpErrorLambda(this.result, this.fragment, this.it, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HttpErrorLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        retrofit2.Response result = this.result;
        boolean successful = result.isSuccessful();
        P2pPaymentDetailsFragment p2pPaymentDetailsFragment = this.fragment;
        // On success a null body leads to the validation message; a present body is the server's
        // verdict, shown in its words.
        if (successful) {
            if (result.body() != null) {
                // The body is read again and cast to P2pValidationResponse, so a body of any other
                // type throws ClassCastException.
                p2pPaymentDetailsFragment.showToast(((P2pValidationResponse) result.body()).getMessage());
            } else {
                P2pPaymentDetailsFragment.showError(p2pPaymentDetailsFragment, "Error en la validaci\u00f3n");
            }
        } else {
            // raw() gives the underlying okhttp response, and its code is the HTTP status used
            // below.
            Response response = result.raw();
            ResponseBody responseBody = result.errorBody();
            // A null errorBody leaves errorBody null, and the log line then prints the text
            // "null".
            String errorBody = responseBody != null ? ResponseText.of(responseBody) : null;
            int code = response.code();
            String errorMessage;
            // Only the listed statuses get specific text, and 502 and 503 share one. Any other
            // code, e.g. 418, falls to default and embeds the number, so the message ends in
            // "(418)".
            switch (code) {
                case 400:
                    errorMessage = "Solicitud incorrecta. Verifique los datos.";
                    break;
                case 401:
                    errorMessage = "No autorizado. Sesi\u00f3n expirada.";
                    break;
                case 403:
                    errorMessage = "Acceso denegado.";
                    break;
                case 404:
                    errorMessage = "Endpoint no encontrado.";
                    break;
                case 422:
                    errorMessage = "Error de validaci\u00f3n en el servidor.";
                    break;
                case 500:
                    errorMessage = "Error interno del servidor. Intente m\u00e1s tarde.";
                    break;
                case 502:
                case 503:
                    errorMessage = "Servicio temporalmente no disponible.";
                    break;
                default:
                    errorMessage = "Error de conexi\u00f3n (" + code + ")";
                    break;
            }
            // requireContext throws IllegalStateException when the fragment has no context;
            // setProcessing below is then not reached. The null button listener means a tap only
            // dismisses the dialog.
            new AlertDialog.Builder(p2pPaymentDetailsFragment.requireContext()).setTitle("Error HTTP " + code).setMessage(errorMessage).setPositiveButton("Aceptar", null).show();
            Log.e("P2pPaymentDetails", "Error HTTP " + code + ": " + errorBody);
        }
        // Placed after both branches, so processing is cleared whether the call succeeded or
        // failed, unless a call above threw.
        p2pPaymentDetailsFragment.setProcessing(false);
        return Unit.INSTANCE;
    }
}
