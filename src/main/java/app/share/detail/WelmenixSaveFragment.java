/*
 * Shows a form prefilled from string arguments and a selectable list of locally stored groups.
 * Once viewsReady is true, setupViews wires the buttons, builds the record service and helpers,
 * parses and checks the arguments, and calls populateFields only if they pass. populateFields
 * fills the text fields, binds the grade spinner to a resource array and selects the passed grade,
 * then loads groups from recordService. The grade spinner's SpinnerItemListener keeps grade in
 * step with what the user picks afterwards.
 */
package app.share.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.adapter.GroupSelectAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.ItemClickListener;
import app.common.CommonUtils;
import app.db.helper.RecordService;
import app.model.WelmenixGroup;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

/**
 * Form for saving a shared welmenix locally. It is prefilled from the argument keys
 * ShareSaveClickListener puts: zkrAdi, zkrAck, zkrNot, zkrID, sayi, uyari and derece.
 */
public class WelmenixSaveFragment extends Fragment {
    public String welmenixNote;
    public Context context;
    public AlertHelper alertHelper;
    public FeedbackPlayer feedback;
    /**
     * The zkrID, sayi, uyari and derece values must parse as integers, or setupViews stops before
     * filling the form.
     */
    public HashMap<String, String> arguments;
    public AnalyticsListener listener;
    public RecordService recordService;
    public EditText nameEditText;
    public EditText descriptionEditText;
    public EditText noteEditText;
    public EditText countEditText;
    public EditText warningCountEditText;
    public Spinner gradeSpinner;
    public RecyclerView recyclerView;
    public ArrayList<WelmenixGroup> groups;
    public GroupSelectAdapter adapter;
    public int welmenixId;
    public int count;
    public int warningCount;
    /**
     * Starts as the parsed derece; SpinnerItemListener overwrites it with the spinner position
     * from then on.
     */
    public int grade;
    public String welmenixName;
    public String welmenixDescription;
    public final AppUtils helper = new AppUtils();
    /**
     * setupViews re-posts itself every 200 ms while this is false, so the form stays empty until
     * it is set.
     */
    public boolean viewsReady = false;
    /**
     * Passed to GroupSelectAdapter as its item listener; it is a GroupClickListener bound to this
     * fragment.
     */
    public ItemClickListener itemListener = new GroupClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_welmenix_paylas_welmenix_kaydet, container, false);
        this.listener = (AnalyticsListener) this.getActivity();
        this.recyclerView = view.findViewById(R.id.rvFrgZkrPayWelmenixEkleGrupList);
        this.nameEditText = view.findViewById(R.id.etFrgZkrPayWelmenixEkleAdi);
        this.descriptionEditText = view.findViewById(R.id.etFrgZkrPayWelmenixEkleAck);
        this.noteEditText = view.findViewById(R.id.etFrgZkrPayWelmenixEkleNot);
        this.countEditText = view.findViewById(R.id.etFrgZkrPayWelmenixEkleSayi);
        this.warningCountEditText = view.findViewById(R.id.etFrgZkrPayWelmenixEkleUyrSayi);
        (this.gradeSpinner = view.findViewById(R.id.spnFrgZkrPayWelmenixEkleDerece))
                .setOnItemSelectedListener(new SpinnerItemListener(this));
        this.setupViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setupViews(View view) {
        // Retry until the fragment is marked ready
        if (!this.viewsReady) {
            new Handler().postDelayed(() -> this.setupViews(view), 200L);
            return;
        }
        Button closeButton = view.findViewById(R.id.btnFrgZkrPayWelmenixEkleKapat);
        closeButton.setOnClickListener(new SaveBackClickListener(this, closeButton));
        Button saveButton = view.findViewById(R.id.btnFrgZkrPayWelmenixEkleKaydet);
        saveButton.setOnClickListener(new SaveWelmenixClickListener(this, saveButton));
        // populateFields reads groups from this service, so it has to exist before that call
        // below.
        this.recordService = new RecordService(this.context);
        this.alertHelper = new AlertHelper(this.context);
        this.feedback = new FeedbackPlayer(this.context);
        // An empty list first, so populateFields' size check has something to test.
        this.groups = new ArrayList<>();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // Defaults are set before parsing so that a failure part-way leaves later fields at these
        // values instead of old ones.
        this.welmenixName = "";
        this.welmenixDescription = "";
        this.welmenixNote = "";
        this.welmenixId = 0;
        this.count = 0;
        this.warningCount = 0;
        this.grade = 0;
        try {
            // Map lookups give null for missing text keys; name and description are caught by the
            // empty check below, the note is not checked.
            this.welmenixName = this.arguments.get("zkrAdi");
            this.welmenixDescription = this.arguments.get("zkrAck");
            this.welmenixNote = this.arguments.get("zkrNot");
            // Parsing stops at the first bad value: with sayi "abc", welmenixId is already set,
            // count stays 0, and the catch skips both the dialog and populateFields.
            this.welmenixId = Integer.parseInt(Objects.requireNonNull(this.arguments.get("zkrID")));
            this.count = Integer.parseInt(Objects.requireNonNull(this.arguments.get("sayi")));
            this.warningCount = Integer.parseInt(Objects.requireNonNull(this.arguments.get("uyari")));
            this.grade = Integer.parseInt(Objects.requireNonNull(this.arguments.get("derece")));
            // warningCount, grade and the note are not checked here; for example sayi "0" with a
            // valid id and name still shows the error dialog.
            if (this.welmenixId <= 0 || this.count <= 0 || TextUtils.isEmpty(this.welmenixName) || TextUtils.isEmpty(this.welmenixDescription)) {
                this.alertHelper.create(this.context.getString(R.string.uyrUyari),
                        this.context.getString(R.string.msjBilgiAlinamadi),
                        this.context.getString(R.string.swHata))
                        .setConfirmButton(this.context.getString(R.string.btnTamam), new SaveCloseDialogListener(this))
                        .show();
                // Returning keeps the form blank, because populateFields is never reached.
                return;
            }
            this.populateFields();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final void populateFields() {
        this.nameEditText.setText(this.welmenixName);
        this.descriptionEditText.setText(this.welmenixDescription);
        this.noteEditText.setText(this.welmenixNote);
        // Numbers go to the fields as text, so count 33 appears as "33".
        this.countEditText.setText(CommonUtils.newBuilder("").append(this.count).toString());
        this.warningCountEditText.setText(CommonUtils.newBuilder("").append(this.warningCount).toString());
        if (this.groups.size() > 0) {
            this.groups.clear();
        }
        // Spinner entries come from the arr_welmenix_dereceleri array, one position per grade.
        String[] grades = this.context.getResources().getStringArray(R.array.arr_welmenix_dereceleri);
        ArrayList<String> gradeList = new ArrayList<>(Arrays.asList(grades));
        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, gradeList);
        this.gradeSpinner.setAdapter(gradeAdapter);
        // grade is used directly as the spinner position, so derece must be a valid index into
        // R.array.arr_welmenix_dereceleri.
        this.gradeSpinner.setSelection(this.grade, true);
        // groups is replaced by recordService.getGroups(0, 0); with no rows the list is hidden and
        // no adapter is attached.
        if ((this.groups = this.recordService.getGroups(0, 0)).size() > 0) {
            // A new adapter is made on every call, showing the freshly loaded groups.
            this.adapter = new GroupSelectAdapter(this.context, this.itemListener, this.groups);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
        }
    }
}
