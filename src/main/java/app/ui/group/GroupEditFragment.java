/*
 * Edit screen for one existing group. onCreateView binds the inputs, icon grid and status switch.
 * setupViews then waits for the ready flag before it wires the back and update buttons, builds the
 * helpers and reads islem and grpID from params. With islem=duzenle and a numeric id, loadGroup
 * fills the fields and an icon grid whose selected cell matches the stored icon. A bad request or
 * a missing row shows a warning that DismissGeneralListener closes.
 */
package app.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GroupIconAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.ItemClickListener;
import app.db.helper.RecordGroupService;
import app.model.WelmenixCounters;
import app.model.WelmenixGroup;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.misc.RoundIconProvider;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupEditFragment extends Fragment {
    /**
     * setupViews builds the repository and helpers from this, so it must be set before ready
     * becomes true.
     */
    public Context context;

    public RecordGroupService groupRepo;
    public ArrayList<WelmenixGroup> groups;
    public FeedbackPlayer feedback;
    public AlertHelper alerts;
    public AnalyticsListener host;
    /**
     * setupViews reads islem and grpID from this map. If the map is null, get throws, and the
     * catch there only logs it.
     */
    public HashMap<String, String> params;

    /**
     * Stays 0 unless setupViews parses a valid grpID.
     */
    public int groupId;
    /**
     * Status from the stored group. A value of 1 turns the switch on, and any other value leaves
     * it off.
     */
    public int activeState;
    /**
     * Index into iconItems of the cell marked selected. IconClickListener clears that cell before
     * it marks the tapped one.
     */
    public int selectedIcon;
    public EditText nameInput;
    public EditText descInput;
    public SwitchCompat activeSwitch;
    public RecyclerView iconList;
    public GroupIconAdapter iconAdapter;
    public ArrayList<WelmenixCounters> iconItems;

    public final AppUtils animator = new AppUtils();
    /**
     * setupViews reposts itself every 200 ms while this is false.
     */
    public boolean ready = false;

    public ItemClickListener iconClickListener = new IconClickListener(this);

    public GroupEditFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_welmenix_grup_duzenle,
                container,
                false);

        // The hosting activity must implement AnalyticsListener, or this cast throws
        // ClassCastException.
        host = (AnalyticsListener) getActivity();
        nameInput = view.findViewById(R.id.etFrgZkrGrpDznAdi);
        descInput = view.findViewById(R.id.etFrgZkrGrpDznAck);
        iconList = view.findViewById(R.id.rvFrgZkrGrpDznIconList);
        activeSwitch = view.findViewById(R.id.swcFrgZkrGrpDznDurum);
        // The switch listener is attached before setupViews runs, so it is already in place when
        // loadGroup calls setChecked.
        activeSwitch.setOnCheckedChangeListener(new CheckedStateListener(this));
        setupViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setupViews(View view) {
        // retry until the fragment has been marked ready
        if (!ready) { new Handler().postDelayed(() -> setupViews(view), 200); return; }

        Button btnBack = view.findViewById(R.id.btnFrgZkrGrpDznKapat);
        btnBack.setOnClickListener(new GroupDetailClickListener(this, btnBack));

        Button btnUpdate = view.findViewById(R.id.btnFrgZkrGrpDznGnc);
        btnUpdate.setOnClickListener(new GroupUpdateClickListener(this, btnUpdate));

        // The helpers are created only once ready is true, because they need context.
        groupRepo = new RecordGroupService(context);
        feedback = new FeedbackPlayer(context);
        alerts = new AlertHelper(context);
        groups = new ArrayList<>();
        iconItems = new ArrayList<>();

        RecyclerView.LayoutManager iconListLayout = new GridLayoutManager(context, 4);
        iconList.setLayoutManager(iconListLayout);

        // These are reset before parsing, so a rejected request leaves groupId at 0.
        groupId = 0;
        activeState = 0;
        selectedIcon = 0;

        try {
            String op = params.get("islem");
            String gID = params.get("grpID");
            // For example, islem=duzenle with grpID "12" gives groupId 12 and a load, while grpID
            // "" or "-3" fails isDigitsOnly and shows the warning. A missing islem makes op null,
            // equals throws, and the catch only logs it, so no dialog appears.
            if (op.equals("duzenle") && !TextUtils.isEmpty(gID) && TextUtils.isDigitsOnly(gID)) {
                groupId = Integer.parseInt(gID);
                loadGroup();
            } else {
                alerts.create(
                            getString(R.string.uyrUyari),
                            getString(R.string.msjBilgiAlinamadi) + "\n" + getString(R.string.uyrTekrarDeneyin),
                            getString(R.string.swHata))
                        .setConfirmButton(getString(R.string.btnKapat), new DismissGeneralListener(this))
                        .show();
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    public final void loadGroup() {
        // getGroups returns a new list that replaces this one, and only its first row is used.
        if (groups.size() > 0) { groups.clear(); }
        groups = groupRepo.getGroups(groupId);
        if (groups.size() > 0) {
            WelmenixGroup inst = groups.get(0);
            activeState = inst.status;
            selectedIcon = inst.icon;

            nameInput.setText(inst.name);
            descInput.setText(inst.description);
            // Setting the switch here also triggers the CheckedStateListener attached in
            // onCreateView.
            activeSwitch.setChecked(activeState == 1);

            if (iconItems.size() > 0) { iconItems.clear(); }

            // Only the cell whose index equals the stored icon is marked. For example, a stored
            // icon of 2 selects the third cell.
            ArrayList<Integer> icons = new RoundIconProvider().getIconIds();
            for (int i = 0; i < icons.size(); i++) {
                WelmenixCounters item = new WelmenixCounters();
                item.index = i;
                item.iconId = icons.get(i);
                item.selected = i == selectedIcon;
                iconItems.add(item);
            }

            // A new adapter is built on every load, around the rebuilt iconItems.
            iconAdapter = new GroupIconAdapter(context, iconClickListener, iconItems);
            iconList.setAdapter(iconAdapter);
        } else {
            alerts.create(
                        getString(R.string.uyrUyari),
                        getString(R.string.msjKayitBulunamadi),
                        getString(R.string.swHata))
                    .setConfirmButton(getString(R.string.btnKapat), new DismissGeneralListener(this))
                    .show();
        }
    }

    /**
     * Forwards an event name and map to the activity's AnalyticsListener. Any exception is logged
     * and swallowed, so callers get no failure signal.
     */
    public final void openPage(String param, HashMap<String, String> params) {
        try { host.onEvent(param, params); }
        catch (Exception e) { e.printStackTrace(); }
    }
}
