/*
 * Shows the reminders for one welmenix, or all reminders, with a form for adding a new one.
 * onCreateView finds the views and attaches the refresh and type listeners, then initViews retries
 * every 200 ms until ready is set. After that it creates the repository, the alert helper and the
 * list, reads the welmenix id from params and calls initForm. initForm fills the type spinner,
 * puts the current time in the time field and calls loadReminders, which queries tbzkrhtr joined
 * to tbzkr and shows either the list or the empty text.
 */
package app.welmenix.ui;

import android.content.Context;
import android.content.res.Resources;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.adapter.ReminderAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.ItemClickListener;
import app.common.CommonUtils;
import app.db.dao.ReminderDao;
import app.db.helper.RecordService;
import app.model.WelmenixDetail;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Lists reminders, filtered to one welmenix when params name one, and adds new ones. The save,
 * delete, refresh and time listeners read and write its public fields directly.
 */
public class WelmenixReminderFragment extends Fragment {
    public Context context;
    public AnalyticsListener navigator;
    public final AppUtils animator = new AppUtils();
    /**
     * Must be set before ready turns true, because initViews reads "islem" and "zkrID" from it.
     */
    public HashMap<String, String> params;

    /**
     * welmenixId 0 means all reminders are listed. typeIndex is the spinner position and is saved as
     * zkrHtrTur.
     */
    public int welmenixId, typeIndex;

    public AlertHelper alertHelper;
    public EditText timeInput;
    public FeedbackPlayer clickSound;
    public RecyclerView recyclerView;
    public RecordService repository;
    public ArrayList<WelmenixDetail> reminders;
    public TextView emptyText;
    public Spinner typeSpinner;

    public boolean ready = false;
    /**
     * Row actions go to ItemDeleteClickListener, with this fragment as the target.
     */
    public ItemClickListener actionListener = new ItemDeleteClickListener(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welmenix_hatirlatma, container, false);
        // Throws ClassCastException if the host activity does not implement AnalyticsListener.
        this.navigator = (AnalyticsListener) this.getActivity();
        this.typeSpinner = view.findViewById(R.id.spnFrgZkrHtrEkleTur);
        this.timeInput = view.findViewById(R.id.etFrgZkrHtrSaat);
        this.emptyText = view.findViewById(R.id.tvFrgZkrHtrKytYok);
        this.recyclerView = view.findViewById(R.id.rvFrgZkrHtrList);
        SwipeRefreshLayout layout = view.findViewById(R.id.swpFrgZkrHtr);
        layout.setOnRefreshListener(new ReminderRefreshListener(this, layout));
        this.typeSpinner.setOnItemSelectedListener(new ReminderTypeSelectionListener(this));
        this.initViews(view);
        return view;
    }

    public final void initForm() {
        Resources res = this.getResources();
        String[] types = res.getStringArray(R.array.arr_hattirlatma_tur);
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(types));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, arrayList);
        this.typeSpinner.setAdapter(adapter);
        // On the first build typeIndex is 0 from initViews, so the first type is selected. A later
        // refresh keeps the last chosen position.
        this.typeSpinner.setSelection(typeIndex, true);
        String timePattern = "HH:mm:ss", timeLocale = "en", timeLocaleCountry = "en_US";
        String saat = "";
        try {
            Calendar c = Calendar.getInstance();
            Locale locale = new Locale(timeLocale, timeLocaleCountry);
            SimpleDateFormat format = new SimpleDateFormat(timePattern, locale);
            // The field starts at the current clock time, such as 09:07:03, in the HH:mm:ss form
            // that TimePickerClickListener parses back.
            saat = format.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeInput.setText(saat);
        // With focus, cursor and key listener removed, the field cannot be typed into, and a tap
        // opens the time picker instead.
        this.timeInput.setFocusable(false);
        this.timeInput.setCursorVisible(false);
        this.timeInput.setKeyListener(null);
        this.timeInput.setOnClickListener(new TimePickerClickListener(this));
        this.loadReminders();
    }

    public final void loadReminders() {
        // reminders must not be null here, so this runs only after initViews has created the list.
        if (this.reminders.size() > 0) {
            this.reminders.clear();
        }
        RecordService repo = this.repository;
        int welmenixId = this.welmenixId;
        ReminderDao dao = new ReminderDao(repo.context);
        ArrayList<WelmenixDetail> list = new ArrayList<>();
        // Only filter by welmenix when one was passed in
        String query = CommonUtils.concat(welmenixId > 0
                ? CommonUtils.concat("SELECT zh.*,z.zkrAdi,z.zkrAck FROM tbzkrhtr AS zh LEFT JOIN tbzkr AS z ON z.id=zh.zkrNo",
                " WHERE zh.zkrNo=", welmenixId)
                : "SELECT zh.*,z.zkrAdi,z.zkrAck FROM tbzkrhtr AS zh LEFT JOIN tbzkr AS z ON z.id=zh.zkrNo",
                " ORDER BY zh.zkrHtrTur, zh.zkrHtrSaat");
        // The LEFT JOIN keeps reminders whose welmenix row is missing, with zkrAdi and zkrAck as
        // null. Rows are ordered by type, then by the stored time text.
        try {
            dao.open();
            // If open or the query throws, list stays the empty list created above and the empty
            // text is shown.
            list = dao.getReminders(dao.database, query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.close();
        }
        // The field is replaced rather than refilled, so the clear above only empties the old list
        // object.
        this.reminders = list;
        if (this.reminders.size() <= 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.emptyText.setVisibility(View.GONE);
            // A new adapter is built on every load instead of updating the previous one.
            ReminderAdapter adapter = new ReminderAdapter(this.context, this.actionListener, this.reminders);
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void initViews(View v) {
        // Retry until the fragment has been marked ready
        if (!this.ready) {
            // Each retry keeps the view from the first call, so the listeners bind to the views
            // inflated in onCreateView.
            new Handler().postDelayed(() -> this.initViews(v), 200L);
            return;
        }
        Button btnClose = v.findViewById(R.id.btnFrgZkrHtrKapat);
        btnClose.setOnClickListener(new CloseButtonListener(this, btnClose));
        Button btnSave = v.findViewById(R.id.btnFrgZkrHtrKaydet);
        btnSave.setOnClickListener(new SaveClickListener(this, btnSave));
        this.repository = new RecordService(this.context);
        this.clickSound = new FeedbackPlayer(this.context);
        // alertHelper must exist before the params check below, which may use it for the error
        // dialog.
        this.alertHelper = new AlertHelper(this.context);
        this.reminders = new ArrayList<>();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // These are reset before parsing, so if parsing throws, welmenixId stays 0 and every reminder
        // is listed.
        this.welmenixId = 0;
        this.typeIndex = 0;
        try {
            // A null params or a null "islem" throws. The catch prints it, and initForm still runs
            // with welmenixId 0.
            String action = this.params.get("islem"), idText = this.params.get("zkrID");
            // Any action other than "detay", or an id that is empty or not all digits, shows an
            // error dialog whose button goes to HomeConfirmListener. In that case initForm is not
            // called, so no list is loaded.
            if (!action.equals("detay") || TextUtils.isEmpty(idText) || !TextUtils.isDigitsOnly(idText)) {
                this.alertHelper.create(this.getString(R.string.uyrUyari), this.getString(R.string.msjBilgiAlinamadi) + "\n" + this.getString(R.string.uyrTekrarDeneyin), this.getString(R.string.swHata))
                        .setConfirmButton(this.getString(R.string.btnKapat), new HomeConfirmListener(this))
                        .show();
                return;
            }
            // isDigitsOnly accepts digit strings too long for an int. parseInt then throws and
            // welmenixId stays 0.
            this.welmenixId = Integer.parseInt(idText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a successful parse or after a caught exception, but never after the early
        // return above.
        this.initForm();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
