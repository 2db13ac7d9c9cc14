/*
 * Drives the welmenix edit form. onCreateView inflates the layout, finds the inputs, hooks up the
 * degree spinner and wires the close and save buttons; initWhenReady then waits for isReady before
 * creating helpers from ctx and reading actionData. A "duzenle" action with a numeric zkrID leads
 * to fillFields, which copies the stored record into the inputs, sets the spinner and marks the
 * welmenix's groups. Any other request, or a missing record, shows an error alert whose button
 * goes to GeneralScreenDialogListener. navigate forwards events to the host activity.
 */
package app.welmenix.ui;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.adapter.GroupSelectAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.ItemClickListener;
import app.db.dao.GroupDao;
import app.db.helper.RecordService;
import app.model.GroupDetail;
import app.model.WelmenixGroup;
import app.model.Welmenix;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Edit screen for one welmenix, chosen by the "zkrID" entry of actionData.
 */
public class WelmenixEditFragment extends Fragment {

    /**
     * Cast from getActivity(), so the activity must implement AnalyticsListener; navigate sends
     * its events through it.
     */
    public AnalyticsListener caller;
    /**
     * Not set in this class; initWhenReady needs it once isReady is true.
     */
    public Context ctx;
    public FeedbackPlayer sfxManager;
    public AlertHelper alertHelper;
    public RecordService welmenixProvider;
    public ArrayList<Welmenix> welmenixBilgiler;
    public ArrayList<WelmenixGroup> grupBilgiler;
    public GroupSelectAdapter grupAdapter;
    /**
     * Must hold "islem" and "zkrID" before isReady turns true. A null map makes the lookup throw,
     * and the catch only prints the error, so no alert appears.
     */
    public HashMap<String, String> actionData;
    public RecyclerView rvGrupListesi;
    public EditText etWelmenixAdi, etWelmenixAciklama, etWelmenixNot, etWelmenixSayac, etWelmenixUyarmaAdedi;
    public Spinner spnWelmenixDerece;
    /**
     * welmenixID comes from zkrID; welmenixDerece is the spinner position, seeded from the stored
     * degree.
     */
    public int welmenixID, welmenixDerece;
    public boolean isReady = false;
    public final AppUtils buttonHelper = new AppUtils();
    public ItemClickListener adapCallBack = new EditGroupToggleListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welmenix_duzenle, container, false);
        caller = (AnalyticsListener) getActivity();
        rvGrupListesi = view.findViewById(R.id.rvFrgZkrWelmenixDznGrupList);
        etWelmenixAdi = view.findViewById(R.id.etFrgZkrWelmenixDznAdi);
        etWelmenixAciklama = view.findViewById(R.id.etFrgZkrWelmenixDznAck);
        etWelmenixNot = view.findViewById(R.id.etFrgZkrWelmenixDznNot);
        etWelmenixSayac = view.findViewById(R.id.etFrgZkrWelmenixDznSayi);
        etWelmenixUyarmaAdedi = view.findViewById(R.id.etFrgZkrWelmenixDznUyrSayi);
        spnWelmenixDerece = view.findViewById(R.id.spnFrgZkrWelmenixDznDerece);
        spnWelmenixDerece.setOnItemSelectedListener(new EditDegreeSelectionListener(this));
        initWhenReady(view);
        // Buttons are wired at once, so close and save have listeners even while setup waits for
        // isReady.
        setupButtons(view);
        return view;
    }

    public final void setupButtons(View view) {
        Button btnKapat = view.findViewById(R.id.btnFrgZkrWelmenixDznKapat);
        btnKapat.setOnClickListener(new WelmenixEditCloseListener(this, btnKapat));

        Button btnKaydet = view.findViewById(R.id.btnFrgZkrWelmenixDznKaydet);
        btnKaydet.setOnClickListener(new UpdateWelmenixClickListener(this, btnKaydet));
    }

    /**
     * Reposts itself on a new Handler every 200 ms until isReady is true; only then does the rest
     * of setup run.
     */
    public final void initWhenReady(View view) {
        if (!isReady) {
            new Handler().postDelayed(() -> initWhenReady(view), 200);
            return;
        }

        // This replaces the listeners set in onCreateView, since setOnClickListener keeps only the last one.
        setupButtons(view);

        welmenixProvider = new RecordService(this.ctx);
        alertHelper = new AlertHelper(this.ctx);
        sfxManager = new FeedbackPlayer(this.ctx);
        welmenixBilgiler = new ArrayList<>();
        grupBilgiler = new ArrayList<>();
        rvGrupListesi.setLayoutManager(new LinearLayoutManager(this.ctx));

        // Both are reset before parsing, so a rejected request leaves welmenixID at 0.
        welmenixID=0;
        welmenixDerece=0;

        try {
            String action, idText;
            action = this.actionData.get("islem");
            idText = this.actionData.get("zkrID");
            // Only "duzenle" with a digits-only id passes; for example, "42" gives welmenixID 42.
            // A null action throws inside the try, and an id too long for an int makes parseInt
            // throw; both are printed with no alert shown.
            if(action.equals("duzenle") && !TextUtils.isEmpty(idText) && TextUtils.isDigitsOnly(idText)){
                welmenixID = Integer.parseInt(idText);
                fillFields();
                return;
            }
            // Reached for any other action, or for an empty or non-numeric id such as "abc".
            alertHelper.create(
                    getString(R.string.uyrUyari),
                    getString(R.string.msjBilgiAlinamadi) + "\n" + getString(R.string.uyrTekrarDeneyin),
                    getString(R.string.swHata)
            ).setConfirmButton(getString(R.string.btnKapat), new GeneralScreenDialogListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the welmenix for welmenixID into the form and marks the groups it belongs to. An empty
     * result shows the error alert instead.
     */
    public final void fillFields() {
        if(welmenixBilgiler.size()>0){
            welmenixBilgiler.clear();
        }
        if(grupBilgiler.size()>0){
            grupBilgiler.clear();
        }
        welmenixBilgiler = welmenixProvider.getRecords(welmenixID);
        if(welmenixBilgiler.size() > 0){
            Welmenix welmenix = welmenixBilgiler.get(0);
            etWelmenixAdi.setText(welmenix.name);
            etWelmenixAciklama.setText(welmenix.description);
            etWelmenixNot.setText(welmenix.note);
            // The count is always shown, for example 33 as "33", while a warning count of 0 or
            // less leaves its field empty.
            String tmp = ""+welmenix.count;
            etWelmenixSayac.setText(tmp);
            tmp = (welmenix.warningCount>0) ? ""+welmenix.warningCount : "";
            etWelmenixUyarmaAdedi.setText(tmp);
            welmenixDerece = welmenix.degree;

            //Welmenix Dereceleri - BEGIN
            String[] degreeNames = this.ctx.getResources().getStringArray(R.array.arr_welmenix_dereceleri);
            ArrayList<String> degreeList = new ArrayList<>(Arrays.asList(degreeNames));
            ArrayAdapter<String> degreeAdapter = new ArrayAdapter<>(this.ctx, android.R.layout.simple_spinner_dropdown_item, degreeList);
            spnWelmenixDerece.setAdapter(degreeAdapter);
            // The stored degree is used as the spinner position, so it must be a valid index into
            // arr_welmenix_dereceleri.
            spnWelmenixDerece.setSelection(welmenixDerece, true);
            //Welmenix Dereceleri - END

            //Group List - BEGIN
            grupBilgiler = welmenixProvider.getGroups(0,0);
            if(grupBilgiler.size()>0){
                int groupId;
                // Mark the groups this welmenix already belongs to
                ArrayList<GroupDetail> groupPairs = new GroupDao(welmenixProvider.context).queryEntries(0, welmenixID, 0);
                if(groupPairs.size()>0) {
                    // Every link is compared with every group, so the cost grows with links times
                    // groups; a group linked twice is simply flagged again.
                    for(int z=0;z<groupPairs.size();z++) {
                        // Each pair's start holds a group id; it is matched against WelmenixGroup.id,
                        // not a list position.
                        groupId = groupPairs.get(z).groupId;
                        for(int y=0;y<grupBilgiler.size();y++){
                            if(grupBilgiler.get(y).id == groupId){
                                grupBilgiler.get(y).selected = true;
                            }
                        }
                    }
                }
                // The adapter gets the flagged list and adapCallBack, and the list is shown; with
                // no groups at all the list is hidden and grupAdapter stays unset.
                grupAdapter = new GroupSelectAdapter(this.ctx, adapCallBack, grupBilgiler);
                rvGrupListesi.setAdapter(grupAdapter);
                rvGrupListesi.setVisibility(View.VISIBLE);
            }
            else{
                rvGrupListesi.setVisibility(View.GONE);
            }
            //Group List - END

            return;
        }
        else{
            // The same alert as in initWhenReady, shown here for an id that has no stored record.
            alertHelper.create(
                    getString(R.string.uyrUyari),
                    getString(R.string.msjBilgiAlinamadi) + "\n" + getString(R.string.uyrTekrarDeneyin),
                    getString(R.string.swHata)
            ).setConfirmButton(getString(R.string.btnKapat), new GeneralScreenDialogListener(this)).show();
        }
    }

    /**
     * Forwards an action and its data to the activity's onEvent; any exception, including one from
     * a null caller, is printed and dropped.
     */
    public final void navigate(String action, HashMap<String, String> data){
        try {
            caller.onEvent(action, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
