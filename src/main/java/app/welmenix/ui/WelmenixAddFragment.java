/*
 * Builds the new-welmenix form. onCreateView inflates the layout, finds the inputs, hooks up the
 * degree spinner and then hands off to initWhenReady. That method keeps reposting itself until
 * isReady is true. Only then does it wire the close and save buttons, create the service, sound
 * and alert helpers from ctx, fill the degree spinner and load the group list. The listeners
 * receive this fragment, and the form's state sits in its public fields.
 */
package app.welmenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import app.db.helper.RecordService;
import app.model.WelmenixGroup;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Form for a new welmenix; welmenixID stays 0 and welmenixDerece follows the spinner.
 */
public class WelmenixAddFragment extends Fragment {
    /**
     * Set from getActivity() in onCreateView, so the host activity must implement
     * AnalyticsListener or the cast throws.
     */
    public AnalyticsListener caller;
    /**
     * Never assigned in this class; it must be set before isReady turns true, since initWhenReady
     * builds every helper from it.
     */
    public Context ctx;
    public FeedbackPlayer sfxManager;
    public AlertHelper alertHelper;
    public RecordService welmenixProvider;
    public ArrayList<WelmenixGroup> grupBilgiler;
    public GroupSelectAdapter adapter;
    public RecyclerView rvGrupListesi;

    public EditText etWelmenixAdi, etWelmenixAciklama, etWelmenixNot, etWelmenixSayac, etWelmenixUyarmaAdedi;
    public Spinner spnWelmenixDerece;
    /**
     * welmenixID is reset to 0 in initWhenReady; welmenixDerece holds the chosen spinner position.
     */
    public int welmenixID, welmenixDerece;
    /**
     * Gate for initWhenReady; until it is true, setup keeps waiting in 200 ms steps.
     */
    public boolean isReady = false;
    public final AppUtils  buttonHelper = new AppUtils();
    public ItemClickListener adapCallBack = new AddGroupToggleListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welmenix_ekle, container, false);
        caller = (AnalyticsListener) getActivity();
        rvGrupListesi = view.findViewById(R.id.rvFrgZkrWelmenixEkleGrupList);
        etWelmenixAdi = view.findViewById(R.id.etFrgZkrWelmenixEkleAdi);
        etWelmenixAciklama = view.findViewById(R.id.etFrgZkrWelmenixEkleAck);
        etWelmenixNot = view.findViewById(R.id.etFrgZkrWelmenixEkleNot);
        etWelmenixSayac = view.findViewById(R.id.etFrgZkrWelmenixEkleSayi);
        etWelmenixUyarmaAdedi = view.findViewById(R.id.etFrgZkrWelmenixEkleUyrSayi);
        spnWelmenixDerece = view.findViewById(R.id.spnFrgZkrWelmenixEkleDerece);
        // The degree listener is attached before setup, so selections made while setup waits still
        // update welmenixDerece.
        spnWelmenixDerece.setOnItemSelectedListener(new AddDegreeSelectionListener(this));
        initWhenReady(view);
        return view;
    }
    /**
     * Polls on a new Handler every 200 ms until isReady holds; a form that never becomes ready
     * gets no button listeners and no data.
     */
    public final void initWhenReady(View view){
        if (!isReady) {
            new Handler().postDelayed(() -> initWhenReady(view), 200);
            return;
        }

        Button btnKapat = view.findViewById(R.id.btnFrgZkrGrpEkleKapat);
        btnKapat.setOnClickListener(new NavigateClickListener(this, btnKapat));

        Button btnKaydet = view.findViewById(R.id.btnFrgZkrGrpEkleKaydet);
        btnKaydet.setOnClickListener(new SaveWelmenixClickListener(this, btnKaydet));

        welmenixProvider = new RecordService(this.ctx);
        sfxManager = new FeedbackPlayer(this.ctx);
        alertHelper = new AlertHelper(this.ctx);
        grupBilgiler = new ArrayList<>();
        rvGrupListesi.setLayoutManager(new LinearLayoutManager(this.ctx));

        welmenixID=0;

        welmenixDerece=0;

        //Group List - BEGIN
        if(grupBilgiler.size()>0) {
            grupBilgiler.clear();
        }
        //Welmenix Dereceleri - BEGIN
        String[] degreeNames = this.ctx.getResources().getStringArray(R.array.arr_welmenix_dereceleri);
        ArrayList<String> degreeList = new ArrayList<>(Arrays.asList(degreeNames));
        ArrayAdapter<String> degreeAdapter = new ArrayAdapter<>(this.ctx, android.R.layout.simple_spinner_dropdown_item, degreeList);
        spnWelmenixDerece.setAdapter(degreeAdapter);
        // Degree 0 selects the first entry of arr_welmenix_dereceleri.
        spnWelmenixDerece.setSelection(welmenixDerece, true);
        //Welmenix Dereceleri - END

        grupBilgiler = welmenixProvider.getGroups(0,0);
        if(grupBilgiler.size()>0){
            adapter = new GroupSelectAdapter(this.ctx, adapCallBack, grupBilgiler);
            rvGrupListesi.setAdapter(adapter);
            rvGrupListesi.setVisibility(View.VISIBLE);
        }
        else{
            rvGrupListesi.setVisibility(View.GONE);
        }
        //Group List - END
    }
}
