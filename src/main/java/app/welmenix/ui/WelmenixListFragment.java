/*
 * Shows a searchable list of welmenix records. onCreateView wires the swipe, search and scroll
 * views, then initViews polls every 200 ms until ready is set, and only then creates the
 * repository, the empty list and the empty search query. refreshList reloads every record, filters
 * on upper-cased fields, sorts the matches with a collator, resets the paging counters and
 * installs an empty adapter. Filling that adapter is left to a PageLoadRunnable posted 500 ms
 * later and to the scroll listener, both of which are handed this fragment.
 */
package app.welmenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.adapter.WelmenixAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.ItemClickListener;
import app.db.helper.RecordService;
import app.model.Welmenix;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Lists welmenix records with an optional search filter. The list is reloaded from the repository on
 * every refresh, and paging starts after a short delay.
 */
public class WelmenixListFragment extends Fragment {

    /**
     * Used as the starting pageOffset; refreshList resets the offset to the same value, 0.
     */
    public static final int DEFAULT_INT = 0;

    public Context context;
    public AnalyticsListener navigator;
    public final AppUtils animator = new AppUtils();

    /**
     * Stays false until set from outside. While it is false, initViews keeps rescheduling itself
     * and onResume does not refresh the list.
     */
    public boolean ready = false;

    public RecyclerView recyclerView;
    public RecordService repository;
    public ProgressBar progressBar;
    public NestedScrollView scrollView;
    public CountDownTimer timer;
    /**
     * Created with the fragment, so row taps go to ItemClickHandler with a reference back to this
     * fragment.
     */
    public ItemClickListener actionListener = new ItemClickHandler(this);
    public WelmenixAdapter adapter;
    public LinearLayoutManager layoutManager;
    public FeedbackPlayer clickSound;

    public String searchQuery;
    public ArrayList<Welmenix> zikirs;
    /**
     * page, pageOffset, itemCount, pageStart, pageEnd and canLoadMore are paging state that
     * refreshList resets before each load.
     */
    public int page = 1;
    public int pageOffset = DEFAULT_INT;
    /**
     * Set to 600 in initViews; this class only assigns it and never reads it.
     */
    public int searchDelayMs;
    public int itemCount, pageStart, pageEnd;
    public boolean canLoadMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welmenix_genel, container, false);
        // The hosting activity must implement AnalyticsListener, or this cast throws
        // ClassCastException.
        navigator = (AnalyticsListener) getActivity();
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swpFrgZkrGenel);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this, swipeRefreshLayout));
        recyclerView = view.findViewById(R.id.rvFrgZkrGenelList);
        SearchView searchView = view.findViewById(R.id.svFrgZkr);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        scrollView = view.findViewById(R.id.nsvFrgZkrGenel);
        progressBar = view.findViewById(R.id.pbRecylerViewList);
        progressBar.setVisibility(View.GONE);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before ready, repository and zikirs are still null, so this check keeps refreshList from
        // running too early.
        if (ready) {
            refreshList();
        }
    }

    public final void refreshList() {
        // zikirs must already exist, which initViews ensures once ready. The old list is cleared
        // and then replaced by a fresh one.
        if (zikirs.size() > 0) {
            zikirs.clear();
        }
        zikirs = repository.getRecords(0);
        page = 1;
        pageOffset = 0;
        itemCount = 0;
        pageStart = 0;
        pageEnd = 0;
        canLoadMore = false;
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows are added later by the paging code, not here.
        adapter = new WelmenixAdapter(context, actionListener, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        scrollView.setOnScrollChangeListener(new ScrollLoadListener(this));
        ArrayList<Welmenix> loadZikirs = zikirs;
        if (loadZikirs.size() > 0) {
            // Each field is upper-cased before contains, so for searchQuery "ABC" a name "xabcy"
            // matches.
            if (!searchQuery.equals("")) {
                ArrayList<Welmenix> welmenixFilter = new ArrayList<>();
                for (int i = 0; i < loadZikirs.size(); i++) {
                    // name, description and note must all be non-null, or the filter throws.
                    if (loadZikirs.get(i).name.toUpperCase().contains(searchQuery) ||
                            loadZikirs.get(i).description.toUpperCase().contains(searchQuery) ||
                            loadZikirs.get(i).note.toUpperCase().contains(searchQuery)) {
                        welmenixFilter.add(loadZikirs.get(i));
                    }
                }
                if (welmenixFilter.size() > 0) {
                    // Only filtered results are sorted; without a query the repository order is
                    // kept.
                    Collections.sort(welmenixFilter, CollatorComparator.INSTANCE);
                }
                // The pages and row taps read zikirs, so it holds the matches.
                zikirs = loadZikirs = welmenixFilter;
            }
        }
        // An empty result hides the list and posts no page load.
        if (loadZikirs.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            itemCount = loadZikirs.size();
            // The page load runs 500 ms later on this thread's looper, after the adapter and
            // scroll listener above are in place.
            new Handler().postDelayed(new PageLoadRunnable(this), 500);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void initViews(View v) {
        // Retry until the fragment has been marked ready
        if (!ready) {
            // The lambda keeps the same view, so the buttons are bound on whichever retry first
            // sees ready as true.
            new Handler().postDelayed(() -> initViews(v), 200L);
            return;
        }
        Button addButton = v.findViewById(R.id.btnFrgZkrGenelEkle);
        addButton.setOnClickListener(new AddClickListener(this, addButton));
        // These are created only here, so anything that touches repository, clickSound, zikirs or
        // searchQuery must run after ready.
        repository = new RecordService(context);
        clickSound = new FeedbackPlayer(context);
        zikirs = new ArrayList<>();
        searchQuery = "";
        searchDelayMs = 600;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Exceptions from the navigator are printed and dropped.
     */
    public final void navigate(String screen, HashMap<String, String> params) {
        try {
            navigator.onEvent(screen, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
