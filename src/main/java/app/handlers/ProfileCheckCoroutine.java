package app.handlers;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class ProfileCheckCoroutine extends z5.i implements G5.p_2 {
    public final EditProfileActivity activity;

    public ProfileCheckCoroutine(EditProfileActivity editProfileActivity, x5.d_2 continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
    }

    /**
     * Only the activity is carried into the copy; the first argument is ignored.
     */
    @Override
    public final x5.d_2 create(Object obj, x5.d_2 continuation) {
        return new ProfileCheckCoroutine(this.activity, continuation);
    }

    /**
     * Runs a fresh copy from create and always returns null, whatever invokeSuspend yields.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ProfileCheckCoroutine) create((O5.B_2) obj, (x5.d_2) obj2)).invokeSuspend(t5.l_2.a);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y5.a_2 suspended = y5.a_2.COROUTINE_SUSPENDED;
        a.a_2.S(obj);
        return null;
    }
}
