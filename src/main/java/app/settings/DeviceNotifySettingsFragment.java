/*
 * Fragment that inflates its settings layout, takes the host activity as its AnalyticsListener,
 * and then waits for the public ready flag before calling onViewReady. The wait re-posts itself
 * until ready is set to true. If ready is already true, onViewReady runs before onCreateView
 * returns.
 */
package app.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.callbacks.AnalyticsListener;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public class DeviceNotifySettingsFragment extends Fragment {
    public AnalyticsListener mCallbacks;
    public boolean ready = false;

    public DeviceNotifySettingsFragment() {
    }

    public final void onViewReady() {

    }

    public final void bindListener() {
        // Whatever getActivity() returns must implement AnalyticsListener, or the cast throws
        // ClassCastException.
        mCallbacks = (AnalyticsListener) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Polls every 200 ms until the fragment is marked ready.
    public final void waitUntilReady(View view) {
        // new Handler() binds to the calling thread's Looper, so each retry runs on the thread
        // that called onCreateView.
        if (!ready)
            new Handler().postDelayed(() -> waitUntilReady(view), 200);
        else
            onViewReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ayar_cihaz_bildirim, container, false);
        bindListener();
        waitUntilReady(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
