// Stands in for androidx.fragment.app.Fragment, for the members the served fragment 1.3.6 does not
// make public: mOnPreAttachedListeners and mState (both private, mState read as getState()),
// and getDefaultViewModelCreationExtras (lifecycle 2.5+).
package fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class ExposedFragment extends Fragment {

    /** mOnPreAttachedListeners: the public registerForActivityResult queues by itself, so a listener runs at once. */
    public final ArrayList<OnPreAttachedListener> mOnPreAttachedListeners = new ArrayList<OnPreAttachedListener>() {
        @Override
        public boolean add(OnPreAttachedListener listener) {
            listener.onPreAttached();
            return true;
        }
    };

    /** Default creation extras: lifecycle 2.3.1 has none, so there are none to give. */
    public Object getDefaultViewModelCreationExtras() {
        return null;
    }

    /** mState, read as the property {@code state} (-1 initializing, 0 attached, 1 created, 5 started, 7 resumed). */
    public int getState() {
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
