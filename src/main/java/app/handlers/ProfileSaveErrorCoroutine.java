package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class ProfileSaveErrorCoroutine extends z5.i implements G5.p_2 {
    public final Exception error;
    public final EditProfileActivity activity;

    public ProfileSaveErrorCoroutine(EditProfileActivity editProfileActivity, Exception exc, x5.d_2 continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
        this.error = exc;
    }

    @Override
    public final x5.d_2 create(Object obj, x5.d_2 continuation) {
        // The copy keeps the same exception, so every run reports the original error.
        return new ProfileSaveErrorCoroutine(this.activity, this.error, continuation);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileSaveErrorCoroutine) create((O5.B_2) obj, (x5.d_2) obj2)).invokeSuspend(t5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y5.a_2 suspended = y5.a_2.COROUTINE_SUSPENDED;
        a.a_2.S(obj);
        // This toast is long, while the load-error toast is short.
        Toast.makeText(this.activity, "An unexpected error occurred while saving profile.", Toast.LENGTH_LONG).show();
        // error must be non-null here. A null message from it is logged as the text "null".
        return Integer.valueOf(Log.e("EditProfileActivity", "Error saving profile: " + this.error.getMessage()));
    }
}
