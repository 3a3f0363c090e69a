// Stands in for androidx.fragment.app.Fragment under its minified name f0.y_2: the real lifecycle
// methods call the minified hooks C/D/O/F/A/B/H that subclasses override, and the minified
// members (S, W, q, m, n, o, s, v, w, V, f, g, e, d, J_3, H_3, a_3, X) map onto the public API.
package f0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;

public class y_2 extends Fragment {

    /** mCalled: the library's super-call flag; the real lifecycle methods here always call super. */
    public boolean H_3;

    /** mView: the view onCreateView returned, until onDestroyView. */
    public View J_3;

    /** mOnPreAttachedListeners: the public registerForActivityResult queues by itself, so a listener runs at once. */
    public final ArrayList<v_2> X = new ArrayList<v_2>() {
        @Override
        public boolean add(v_2 listener) {
            listener.a();
            return true;
        }
    };

    // --- lifecycle: real method -> minified hook ---

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C(savedInstanceState);
    }

    /** onCreate hook. */
    public void C(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        J_3 = D(inflater, container);
        return J_3;
    }

    /** onCreateView. */
    public View D(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        O(view);
    }

    /** onViewCreated hook. */
    public void O(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        F();
        J_3 = null;
    }

    /** onDestroyView hook. */
    public void F() {
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        A(activity);
    }

    /** onAttach(Activity) hook. */
    public void A(Activity activity) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        B(requireActivity());
    }

    /** onAttach(Context) hook; receives the host activity. */
    public void B(FragmentActivity host) {
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return H(savedInstanceState);
    }

    /** onGetLayoutInflater. */
    public LayoutInflater H(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return o();
    }

    /** getContext. */
    public Context o() {
        return super.getContext();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d();
    }

    /** getDefaultViewModelProviderFactory. */
    public ViewModelProvider.Factory d() {
        return super.getDefaultViewModelProviderFactory();
    }

    // --- plain members ---

    /** requireContext. */
    public Context S() {
        return requireContext();
    }

    /** startActivity. */
    public void W(Intent intent) {
        startActivity(intent);
    }

    /** getParentFragmentManager. */
    public FragmentManagerRef q() {
        return new FragmentManagerRef(getParentFragmentManager());
    }

    /** getChildFragmentManager. */
    public FragmentManager n() {
        return getChildFragmentManager();
    }

    /** getActivity. */
    public FragmentActivity m() {
        return getActivity();
    }

    /** getViewLifecycleOwner. */
    public LifecycleOwner s() {
        return getViewLifecycleOwner();
    }

    /** isAdded. */
    public boolean v() {
        return isAdded();
    }

    /** isHidden. */
    public boolean w() {
        return isHidden();
    }

    /** setArguments. */
    public void V(Bundle args) {
        setArguments(args);
    }

    /** mArguments, read and written as the property {@code f}. */
    public Bundle getF() {
        return getArguments();
    }

    public void setF(Bundle args) {
        setArguments(args);
    }

    /** getViewModelStore. */
    public ViewModelStore g() {
        return getViewModelStore();
    }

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
