/*
 * Coroutine block for an edit-profile activity whose body does nothing but rethrow a failed
 * result. create binds a new copy to the given continuation, and invoke runs that copy with Unit.
 */
package app.handlers;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class ProfileCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EditProfileActivity activity;

    public ProfileCheckCoroutine(EditProfileActivity editProfileActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ProfileCheckCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((ProfileCheckCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        // invoke drops the copy's result and always returns null.
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // On a successful result the block yields null.
        return null;
    }
}
