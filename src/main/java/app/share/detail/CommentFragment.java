/*
 * Builds the comment form and, once the ready flag allows, wires its close and save buttons,
 * creates the dialog and feedback helpers, and reads the welmenix id from arguments. The send runs
 * through sender, whose callbacks arrive at dataListener, which shows a progress dialog, a result
 * dialog, or a timeout dialog whose buttons reach back through CommentCallback. onDestroyView
 * cancels any queued request by its tag and stops the sender's timer so no callback outlives the
 * view.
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
import app.client.CommentSender;
import app.network.RequestManager;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

/**
 * Form screen that sends a comment for the welmenix given by the zkrID argument; dataListener reports
 * the send's progress and outcome.
 */
public class CommentFragment extends Fragment {
    /**
     * Must be set before setupViews completes, since the alert, feedback and string lookups there
     * all go through it.
     */
    public Context context;
    public AlertHelper alertHelper;
    public FeedbackPlayer feedback;
    public HashMap<String, String> arguments;
    public AnalyticsListener listener;
    /**
     * Read only for its requestManager and timer, both of which may be null and are checked before
     * use.
     */
    public CommentSender sender;
    public EditText commentEditText;
    public int welmenixId;
    public final AppUtils helper = new AppUtils();
    /**
     * setupViews keeps re-posting itself every 200 ms until this is true, so the buttons stay
     * unwired until then.
     */
    public boolean ready = false;
    public DataLoadListener dataListener = new CommentCallback() {
        // Set once a success or an error arrives. After that, onTimeout only cancels the
        // sender's timer rather than showing the timeout dialog.
        public boolean loaded = false;

        @Override
        public void onTimeout() {
            if (!loaded) {
                // The give-up and wait buttons get this callback, which carries the fragment
                // through CommentCallback.
                CommentFragment.this.alertHelper.create(CommentFragment.this.getString(R.string.uyrBilgi),
                        CommentFragment.this.getString(R.string.uyrSunucuBaglantiZamanAsimi),
                        CommentFragment.this.getString(R.string.swBilgi))
                        .setCancelButton(CommentFragment.this.getString(R.string.btnVazgec), new CommentGiveUpListener(this))
                        .setConfirmButton(CommentFragment.this.getString(R.string.btnBekle), new CommentWaitListener(this))
                        .show();
            } else {
                // A late timeout after a result only stops the timer, so the user never sees a
                // timeout dialog on top of the result.
                CountDownTimer timer = CommentFragment.this.sender.timer;
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        @Override
        public void onLoaded(JSONArray array) {
            loaded = true;
            CommentFragment.this.alertHelper.show(CommentFragment.this.getString(R.string.uyrTebrikler),
                    CommentFragment.this.getString(R.string.msjBildirimGonderildi),
                    CommentFragment.this.getString(R.string.swOnay));
        }

        @Override
        public void onRequestStarted() {
            CommentFragment.this.alertHelper.createProgress(CommentFragment.this.getString(R.string.msjBilgiGonderiliyor)).show();
        }

        @Override
        public void onError(String s) {
            loaded = true;
            CommentFragment.this.alertHelper.show(CommentFragment.this.getString(R.string.uyrUyari), s,
                    CommentFragment.this.getString(R.string.swHata));
        }
    };

    /**
     * Named type of dataListener, through which the timeout dialog's buttons reach this fragment.
     */
    public abstract class CommentCallback implements DataLoadListener {
        public final CommentFragment fragment = CommentFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_welmenix_paylas_yorum_ekle, container, false);
        // The host activity must implement AnalyticsListener, or this cast throws
        // ClassCastException.
        this.listener = (AnalyticsListener) this.getActivity();
        this.commentEditText = view.findViewById(R.id.etFrgZkrPayYorumEkle);
        this.setupViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        CommentSender sender = this.sender;
        if (sender != null) {
            RequestManager requestManager = sender.requestManager;
            if (requestManager != null) {
                // Cancels only requests carrying this exact tag; the send must use the same tag to
                // be stopped here.
                requestManager.cancelRequests("ReqGetWelmenixPayWelmenixEkleYorum");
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
        Button closeButton = view.findViewById(R.id.btnFrgZkrPayYorumEkleKapat);
        closeButton.setOnClickListener(new CommentBackClickListener(this, closeButton));
        Button saveButton = view.findViewById(R.id.btnFrgZkrPayYorumEkleKaydet);
        saveButton.setOnClickListener(new SaveCommentClickListener(this, saveButton));
        // dataListener's dialogs go through alertHelper, so it must exist before a send starts; it
        // is only created once ready is true.
        this.alertHelper = new AlertHelper(this.context);
        this.feedback = new FeedbackPlayer(this.context);
        // Stays 0 when zkrID is missing or not a number, because the parse below then throws
        // before assigning.
        this.welmenixId = 0;
        try {
            // A missing key makes requireNonNull throw and text such as "abc" makes parseInt
            // throw; both end in the catch below.
            this.welmenixId = Integer.parseInt(Objects.requireNonNull(this.arguments.get("zkrID")));
            // Parsed values such as "0" or "-3" get the error dialog, whose OK button is handled
            // by CommentCloseDialogListener.
            if (this.welmenixId <= 0) {
                this.alertHelper.create(this.context.getString(R.string.uyrUyari),
                        this.context.getString(R.string.msjBilgiAlinamadi),
                        this.context.getString(R.string.swHata))
                        .setConfirmButton(this.context.getString(R.string.btnTamam), new CommentCloseDialogListener(this))
                        .show();
            }
        } catch (Exception exception) {
            // Exceptions from a missing or unparsable id are only printed; no dialog appears and
            // welmenixId remains 0.
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
