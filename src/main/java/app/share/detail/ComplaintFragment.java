/*
 * Builds the complaint form and, after ready turns true, hooks up its close and submit buttons,
 * makes the alert and feedback helpers and parses the welmenix id from arguments. Progress and
 * results of the send come back through dataListener, which shows a progress dialog, a success or
 * error dialog, or a timeout dialog whose buttons use ComplaintCallback to reach the fragment.
 * onDestroyView stops both the tagged request and the sender's timer so nothing fires after the
 * view is torn down.
 */
package app.share.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.callbacks.AnalyticsListener;
import app.callbacks.DataLoadListener;
import app.client.ComplaintSender;
import app.network.RequestManager;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

/**
 * Form screen that sends a complaint for the welmenix given by the zkrID argument; dataListener
 * reports the send's progress and outcome.
 */
public class ComplaintFragment extends Fragment {
    /**
     * setupViews uses it for the alert helper, feedback player and strings, so it has to be
     * assigned before ready turns true.
     */
    public Context context;
    public AlertHelper alertHelper;
    public FeedbackPlayer feedback;
    public HashMap<String, String> arguments;
    public AnalyticsListener listener;
    /**
     * Only its requestManager and timer are touched here, each null-checked first.
     */
    public ComplaintSender sender;
    public EditText complaintEditText;
    public int welmenixId;
    public final AppUtils helper = new AppUtils();
    /**
     * Until this is true setupViews re-checks every 200 ms and leaves both buttons without
     * listeners.
     */
    public boolean ready = false;
    public DataLoadListener dataListener = new ComplaintCallback() {
        // Set once a success or an error arrives. After that, onTimeout only cancels the
        // sender's timer instead of offering the timeout dialog.
        public boolean loaded = false;

        @Override
        public void onTimeout() {
            // Without a result yet, the user chooses between giving up and waiting, each button
            // handled by a listener holding this callback.
            if (!loaded) {
                ComplaintFragment.this.alertHelper.create(ComplaintFragment.this.getString(R.string.uyrBilgi),
                        ComplaintFragment.this.getString(R.string.uyrSunucuBaglantiZamanAsimi),
                        ComplaintFragment.this.getString(R.string.swBilgi))
                        .setCancelButton(ComplaintFragment.this.getString(R.string.btnVazgec), new ComplaintGiveUpListener(this))
                        .setConfirmButton(ComplaintFragment.this.getString(R.string.btnBekle), new ComplaintWaitListener(this))
                        .show();
            } else {
                // After a success or error only the sender's timer is stopped, so no timeout
                // dialog covers the result dialog.
                CountDownTimer timer = ComplaintFragment.this.sender.timer;
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        @Override
        public void onLoaded(JSONArray array) {
            loaded = true;
            ComplaintFragment.this.alertHelper.show(ComplaintFragment.this.getString(R.string.uyrTebrikler),
                    ComplaintFragment.this.getString(R.string.msjBildirimGonderildi),
                    ComplaintFragment.this.getString(R.string.swOnay));
        }

        @Override
        public void onRequestStarted() {
            ComplaintFragment.this.alertHelper.createProgress(ComplaintFragment.this.getString(R.string.msjBilgiGonderiliyor)).show();
        }

        @Override
        public void onError(String s) {
            // Marking loaded here too means a failed send is treated like a finished one when a
            // timeout follows.
            loaded = true;
            ComplaintFragment.this.alertHelper.show(ComplaintFragment.this.getString(R.string.uyrUyari), s,
                    ComplaintFragment.this.getString(R.string.swHata));
        }
    };

    /**
     * Named type of dataListener, through which the timeout dialog's buttons reach this fragment.
     */
    public abstract class ComplaintCallback implements DataLoadListener {
        public final ComplaintFragment fragment = ComplaintFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_welmenix_paylas_sikayet_ekle, container, false);
        // Throws ClassCastException unless the hosting activity implements AnalyticsListener.
        this.listener = (AnalyticsListener) this.getActivity();
        this.complaintEditText = view.findViewById(R.id.etFrgZkrPaySkytEkle);
        this.setupViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        ComplaintSender sender = this.sender;
        if (sender != null) {
            RequestManager requestManager = sender.requestManager;
            if (requestManager != null) {
                // Only requests tagged with exactly this string are cancelled.
                requestManager.cancelRequests("ReqGetWelmenixPayWelmenixEkleSikayet");
            }
            CountDownTimer timer = sender.timer;
            if (timer != null) {
                timer.cancel();
            }
        }
        super.onDestroyView();
    }

    public final void setupViews(View view) {
        // Retry until the fragment is marked ready
        if (!this.ready) {
            new Handler().postDelayed(() -> this.setupViews(view), 200L);
            return;
        }
        Button closeButton = view.findViewById(R.id.btnFrgZkrPaySkytEkleKapat);
        closeButton.setOnClickListener(new ComplaintBackClickListener(this, closeButton));
        Button saveButton = view.findViewById(R.id.btnFrgZkrPaySkytEkleKaydet);
        saveButton.setOnClickListener(new ComplaintSubmitClickListener(this, saveButton));
        // Created only once ready is true, yet every dataListener dialog depends on it, so a send
        // must not start earlier.
        this.alertHelper = new AlertHelper(this.context);
        this.feedback = new FeedbackPlayer(this.context);
        // Reset first so an exception in the parse leaves the id at 0 rather than a stale value.
        this.welmenixId = 0;
        try {
            // requireNonNull throws on a missing key and parseInt on text like "12a"; both are
            // caught below.
            this.welmenixId = Integer.parseInt(Objects.requireNonNull(this.arguments.get("zkrID")));
            // An id such as "0" or "-7" parses fine but is rejected here with an error dialog
            // handled by ComplaintCloseDialogListener.
            if (this.welmenixId <= 0) {
                this.alertHelper.create(this.context.getString(R.string.uyrUyari),
                        this.context.getString(R.string.msjBilgiAlinamadi),
                        this.context.getString(R.string.swHata))
                        .setConfirmButton(this.context.getString(R.string.btnTamam), new ComplaintCloseDialogListener(this))
                        .show();
            }
        } catch (Exception exception) {
            // Here a bad id only logs a stack trace, without the error dialog.
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
