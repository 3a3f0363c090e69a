/*
 * Coroutine block that reports a failure while saving a profile, with a long toast for the user
 * and an error log holding the exception's message. create copies the activity and exception into
 * a new instance tied to the given continuation, and invoke starts that instance's invokeSuspend
 * with Unit.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class ProfileSaveErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Exception error;
    public final EditProfileActivity activity;

    public ProfileSaveErrorCoroutine(EditProfileActivity editProfileActivity, Exception error, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
        this.error = error;
    }

    /** The block as the .kt caller passes it to withContext. */
    public ProfileSaveErrorCoroutine(EditProfileActivity editProfileActivity, Exception error) {
        this(editProfileActivity, error, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ProfileSaveErrorCoroutine(this.activity, this.error, continuation);
    }


    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProfileSaveErrorCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown first, so no toast or log follows it.
        kotlin.ResultKt.throwOnFailure(obj);
        Toast.makeText(this.activity, "An unexpected error occurred while saving profile.", Toast.LENGTH_LONG).show();
        // String concatenation turns a null message into the text null; the block returns Log.e's
        // int, boxed.
        return Integer.valueOf(Log.e("EditProfileActivity", "Error saving profile: " + this.error.getMessage()));
    }
}
