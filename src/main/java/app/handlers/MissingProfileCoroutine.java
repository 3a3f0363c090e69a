/*
 * Coroutine block that tells the user their profile was not found: it shows a long toast and logs
 * an error carrying the user ID. create copies the activity and ID into a fresh instance bound to
 * the given continuation, and invoke runs that copy's invokeSuspend with Unit.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class MissingProfileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EditProfileActivity activity;
    public final String userId;

    public MissingProfileCoroutine(EditProfileActivity activity, String userId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.userId = userId;
    }

    /** The block as ProfileLoadCoroutine.kt passes it to withContext. */
    public MissingProfileCoroutine(EditProfileActivity activity, String userId) {
        this(activity, userId, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new MissingProfileCoroutine(this.activity, this.userId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MissingProfileCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here, before any toast or log.
        kotlin.ResultKt.throwOnFailure(obj);
        Toast.makeText(this.activity, "User profile not found. Please fill in your details.", Toast.LENGTH_LONG).show();
        // The block's result is the boxed int from Log.e, not Unit.
        return Integer.valueOf(Log.e("EditProfileActivity", "No user document found for UID: " + this.userId));
    }
}
