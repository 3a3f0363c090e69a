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
        this(editProfileActivity, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only the activity is carried into the copy that invoke runs.
        return new ProfileUpdatedCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileUpdatedCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EditProfileActivity editProfileActivity = this.activity;
        Toast.makeText(editProfileActivity, "Profile updated successfully!", Toast.LENGTH_SHORT).show();
        // -1 is Activity.RESULT_OK. It must be set before finish() so the caller receives it.
        editProfileActivity.setResult(-1);
        editProfileActivity.finish();
        // Returns the same t5.l_2.a value that invoke passes in.
        return kotlin.Unit.INSTANCE;
    }
}
