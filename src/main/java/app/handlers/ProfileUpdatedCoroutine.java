package app.handlers;

import android.widget.Toast;

import com.sistema.rumberoextremoapp.EditProfileActivity;

public final class ProfileUpdatedCoroutine extends z5.i implements G5.p_2 {
    public final EditProfileActivity activity;

    public ProfileUpdatedCoroutine(EditProfileActivity editProfileActivity, x5.d_2 continuation) {
        super(2, continuation);
        this.activity = editProfileActivity;
    }

    @Override
    public final x5.d_2 create(Object obj, x5.d_2 continuation) {
        // Only the activity is carried into the copy that invoke runs.
        return new ProfileUpdatedCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileUpdatedCoroutine) create((O5.B_2) obj, (x5.d_2) obj2)).invokeSuspend(t5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y5.a_2 suspended = y5.a_2.COROUTINE_SUSPENDED;
        a.a_2.S(obj);
        EditProfileActivity editProfileActivity = this.activity;
        Toast.makeText(editProfileActivity, "Profile updated successfully!", Toast.LENGTH_SHORT).show();
        // -1 is Activity.RESULT_OK. It must be set before finish() so the caller receives it.
        editProfileActivity.setResult(-1);
        editProfileActivity.finish();
        // Returns the same t5.l_2.a value that invoke passes in.
        return t5.l_2.a;
    }
}
