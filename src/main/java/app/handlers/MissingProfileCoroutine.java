package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class MissingProfileCoroutine extends z5.i implements G5.p_2 {
    public final EditProfileActivity activity;
    public final String userId;

    public MissingProfileCoroutine(EditProfileActivity activity, String str, x5.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.userId = str;
    }

    @Override
    public final x5.d_2 create(Object obj, x5.d_2 continuation) {
        // The copy carries activity and userId; invoke runs that copy, never this instance.
        return new MissingProfileCoroutine(this.activity, this.userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MissingProfileCoroutine) create((O5.B_2) obj, (x5.d_2) obj2)).invokeSuspend(t5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y5.a_2 suspended = y5.a_2.COROUTINE_SUSPENDED;
        a.a_2.S(obj);
        // Shows a long toast first, then logs; the boxed int from Log.e is the result.
        Toast.makeText(this.activity, "User profile not found. Please fill in your details.", Toast.LENGTH_LONG).show();
        // A null userId is logged as the text "null", because string concatenation accepts null.
        return Integer.valueOf(Log.e("EditProfileActivity", "No user document found for UID: " + this.userId));
    }
}
