/*
 * Coroutine block that reports a failure while loading a profile: a short toast for the user and
 * an error log with the exception's message. create copies the activity and exception into a new
 * instance for the given continuation, and invoke runs that instance's invokeSuspend with Unit.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class ProfileLoadErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Exception error;
    public final EditProfileActivity activity;

    public ProfileLoadErrorCoroutine(EditProfileActivity editProfileActivity, Exception error, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
        this.error = error;
    }

    /** The block as the .kt caller passes it to withContext. */
    public ProfileLoadErrorCoroutine(EditProfileActivity editProfileActivity, Exception error) {
        this(editProfileActivity, error, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ProfileLoadErrorCoroutine(this.activity, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProfileLoadErrorCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure, before any UI work.
        kotlin.ResultKt.throwOnFailure(obj);
        Toast.makeText(this.activity, "An unexpected error occurred while loading profile.", Toast.LENGTH_SHORT).show();
        // A null message is written as the text null by string concatenation; the boxed int from
        // Log.e becomes the block's result.
        return Integer.valueOf(Log.e("EditProfileActivity", "Error loading profile: " + this.error.getMessage()));
    }
}
