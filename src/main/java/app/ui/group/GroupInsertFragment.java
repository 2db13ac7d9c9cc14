/*
 * Screen for creating a new group. onCreateView binds the name and description inputs and the icon
 * grid. setupViews then waits for ready before it wires the back button to
 * GroupOpenRequestClickListener and the save button to GroupInsertClickListener. It also builds
 * the helpers and fills a four-column grid of round icons with the first one preselected. The
 * inline icon listener moves the selection and keeps selectedIcon in step with it.
 */
package app.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GroupIconAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.ItemClickListener;
import app.db.helper.RecordGroupService;
import app.model.WelmenixCounters;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.misc.RoundIconProvider;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

public class GroupInsertFragment extends Fragment {
    /**
     * setupViews creates every helper from this, so it must be set before ready becomes true.
     */
    public Context context;

    public RecordGroupService groupRepo;
    public FeedbackPlayer feedback;
    public AlertHelper alerts;
    public AnalyticsListener host;

    /**
     * Index of the marked icon cell. It starts at 0 to match the cell preselected in setupViews.
     */
    public int selectedIcon;
    public int groupId;
    public int iconOffset;
    public EditText nameInput;
    public EditText descInput;
    public RecyclerView iconRecycler;
    public GroupIconAdapter iconAdapter;
    public ArrayList<WelmenixCounters> iconItems;

    public final AppUtils animator = new AppUtils();
    /**
     * setupViews reposts itself every 200 ms while this is false.
     */
    public boolean ready = false;

    /**
     * Swaps the selection: it clears the cell at selectedIcon, marks the tapped cell, redraws,
     * then records the new index. Tapping cell 5 while 0 is selected leaves only 5 marked and
     * selectedIcon at 5. Tapping the selected cell clears it and marks it again.
     */
    public ItemClickListener iconClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            feedback.playMenuFeedback();
            animator.disableView(view, 300);
            WelmenixCounters item = iconItems.get(position);

            // The old cell is found by the previous index, so this must run before selectedIcon is
            // overwritten.
            iconItems.get(selectedIcon).selected = false;
            item.selected = true;
            iconAdapter.notifyDataSetChanged();
            selectedIcon = item.index;
        }
    };

    public GroupInsertFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welmenix_grup_ekle,
                container,
                false);
        // The hosting activity must implement AnalyticsListener, or this cast throws
        // ClassCastException.
        host = (AnalyticsListener) getActivity();

        iconRecycler = view.findViewById(R.id.rvFrgZkrGrpEkleIconList);
        nameInput = view.findViewById(R.id.etFrgZkrGrpGrupAdi);
        descInput = view.findViewById(R.id.etFrgZkrGrpGrupAck);

        setupViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setupViews(View view) {
        // retry until the fragment has been marked ready
        if (!ready) {
            new Handler().postDelayed(() -> setupViews(view), 200); return;
        }

        Button btnBack = view.findViewById(R.id.btnFrgZkrGrpEkleKapat);
        btnBack.setOnClickListener(new GroupOpenRequestClickListener(this, btnBack));

        Button btnInsert = view.findViewById(R.id.btnFrgZkrGrpEkleKaydet);
        btnInsert.setOnClickListener(new GroupInsertClickListener(this, btnInsert));

        groupRepo = new RecordGroupService(context);
        feedback = new FeedbackPlayer(context);
        alerts = new AlertHelper(context);
        // Icons are built once here and never reloaded, unlike the edit screen, which rebuilds
        // them on each load.
        iconItems = new ArrayList<>();

        RecyclerView.LayoutManager iconListLayout = new GridLayoutManager(context, 4);
        iconRecycler.setLayoutManager(iconListLayout);

        iconOffset = 0;
        selectedIcon = 0;

        ArrayList<Integer> icons = new RoundIconProvider().getIconIds();
        for (int i = 0; i < icons.size(); i++) {
            WelmenixCounters item = new WelmenixCounters();
            item.index = i;
            item.iconId = icons.get(i);
            // Cell 0 starts selected to agree with selectedIcon being set to 0 above.
            item.selected = i == 0;
            iconItems.add(item);
        }

        // The adapter shares iconItems, so the listener's flag changes show up after
        // notifyDataSetChanged.
        iconAdapter = new GroupIconAdapter(context, iconClickListener, iconItems);
        iconRecycler.setAdapter(iconAdapter);
    }
}
