// Stands in for androidx.fragment.app.Fragment under its minified name f0.y_2, for the members the
// served fragment 1.3.6 does not make public: X = mOnPreAttachedListeners, a_3 = mState (both
// private), e() = getDefaultViewModelCreationExtras (lifecycle 2.5+).
package f0;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class y_2 extends Fragment {

    /** mOnPreAttachedListeners: the public registerForActivityResult queues by itself, so a listener runs at once. */
    public final ArrayList<v_2> X = new ArrayList<v_2>() {
        @Override
        public boolean add(v_2 listener) {
            listener.a();
            return true;
        }
    };

    /** Default creation extras: lifecycle 2.3.1 has none, so there are none to give. */
    public Object e() {
        return null;
    }

    /** mState, read as the property {@code a_3} (-1 initializing, 0 attached, 1 created, 5 started, 7 resumed). */
    public int getA_3() {
        Lifecycle.State state = getLifecycle().getCurrentState();
        switch (state) {
            case CREATED:
                return 1;
            case STARTED:
                return 5;
            case RESUMED:
                return 7;
            case INITIALIZED:
                return isAdded() ? 0 : -1;
            default:
                return -1;
        }
    }
}
