/*
 * Coroutine block run after a profile save succeeds: it shows a short confirmation toast, sets
 * RESULT_OK on the activity and closes it. create binds a new instance to the given continuation,
 * and invoke runs it with Unit.
 */
package app.handlers;

import android.widget.Toast;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class ProfileUpdatedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EditProfileActivity activity;

    public ProfileUpdatedCoroutine(EditProfileActivity editProfileActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
    }

    /** The block as ProfileSaveCoroutine.kt passes it to withContext. */
    public ProfileUpdatedCoroutine(EditProfileActivity editProfileActivity) {
        // No continuation is given here; create supplies one when the block is started.
        this(editProfileActivity, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only the activity carries over; the value argument is ignored.
        return new ProfileUpdatedCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProfileUpdatedCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown, so no toast, result or finish happens.
        kotlin.ResultKt.throwOnFailure(obj);
        Toast.makeText(this.activity, "Profile updated successfully!", Toast.LENGTH_SHORT).show();
        // RESULT_OK must be set before finish() so the caller receives it.
        this.activity.setResult(android.app.Activity.RESULT_OK);
        this.activity.finish();
        // Returns the same Unit.INSTANCE value that invoke passes in.
        return kotlin.Unit.INSTANCE;
    }
}
