/*
 * Shows every group in a vertical list filtered by searchQuery. onCreateView attaches
 * GroupListRefreshListener and GroupSearchListener and calls setupViews, which waits for ready
 * before it wires the add button and creates the repository, feedback player, empty list and
 * search defaults. loadGroups replaces groups from the repository and calls applyFilter.
 * applyFilter rebuilds the adapter from groups and the current query, and the search listener also
 * calls it after its delay.
 */
package app.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.GroupAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.ItemClickListener;
import app.db.helper.RecordGroupService;
import app.model.WelmenixGroup;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Group list with debounced search and pull-to-refresh. Once setup has passed, every onResume call
 * reloads groups from the repository.
 */
public class GroupListFragment extends Fragment {
    public Context context;
    public RecyclerView groupRecycler;
    /**
     * Trimmed, upper-cased filter text. An empty string means no filtering.
     */
    public String searchQuery;
    /**
     * Debounce delay in milliseconds that GroupSearchListener gives to its CountDownTimer.
     * setupViews sets it to 600.
     */
    public int searchDelayMs;
    public FeedbackPlayer feedback;
    public AnalyticsListener host;
    public ArrayList<WelmenixGroup> groups;
    public RecordGroupService groupRepo;
    /**
     * The pending debounce timer. GroupSearchListener cancels it before it starts a new one.
     */
    public CountDownTimer searchTimer;
    public final AppUtils animator = new AppUtils();
    public boolean ready = false;
    public ItemClickListener itemClickListener = new GroupItemClick(this);

    public GroupListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welmenix_grup_genel, container, false);
        // The hosting activity must implement AnalyticsListener, or this cast throws
        // ClassCastException.
        host = (AnalyticsListener) getActivity();

        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swpFrgZkrGrpGenel);
        refreshLayout.setOnRefreshListener(new GroupListRefreshListener(this, refreshLayout));
        groupRecycler = view.findViewById(R.id.rvFrgZkrGrpGrupList);

        SearchView searchView = view.findViewById(R.id.svFrgZkrGrp);
        searchView.setOnQueryTextListener(new GroupSearchListener(this));
        setupViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before ready is set, groups and groupRepo are still null, so reloading is skipped.
        if (ready){ loadGroups(); }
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

        Button btnAdd = view.findViewById(R.id.btnFrgZkrGrpGenelEkle);
        btnAdd.setOnClickListener(new AddButtonClick(this, btnAdd));

        groupRepo = new RecordGroupService(context);
        feedback = new FeedbackPlayer(context);
        groups = new ArrayList<>();

        RecyclerView.LayoutManager groupLayout = new LinearLayoutManager(context);
        groupRecycler.setLayoutManager(groupLayout);

        searchQuery = "";
        searchDelayMs = 600;
    }

    public final void loadGroups() {
        if (groups.size() > 0) { groups.clear(); }
        // The argument 0 is used for the full list here, whereas the edit screen passes one
        // group's id.
        groups = groupRepo.getGroups(0);
        applyFilter();
    }

    /**
     * Without a query, filtered is the groups list itself, left in repository order. With a query,
     * matches on name or description are copied and sorted by NameComparator. For example, query
     * "SAB" keeps a group named "Sabah" because its upper-cased name is "SABAH".
     */
    public final void applyFilter() {
        ArrayList<WelmenixGroup> filtered = groups;
        if (groups.size() > 0 && !searchQuery.equals("")) {
            filtered = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).name.toUpperCase().contains(searchQuery) ||
                    groups.get(i).description.toUpperCase().contains(searchQuery) ) {
                    filtered.add(groups.get(i));
                }
            }

            // Sorting happens only on the filtered copy, so the unfiltered list keeps the
            // repository's order.
            if (filtered.size() > 0) { Collections.sort(filtered, NameComparator.instance); }
        }
        // A fresh GroupAdapter is set each time. When nothing matches, the list is only hidden,
        // and the previous adapter stays attached.
        if (filtered.size() > 0) {
            GroupAdapter adapter = new GroupAdapter(context, itemClickListener, filtered);
            groupRecycler.setAdapter(adapter);
            groupRecycler.setVisibility(View.VISIBLE);
        } else { groupRecycler.setVisibility(View.GONE); } // hide the list when no matches
    }
}
