/*
 * Inflates the group detail layout, binds its views, then polls every 200 ms until viewReady is
 * true before wiring buttons, helpers and lists. initialize parses grpID from params and calls
 * loadGroupDetail, which fills the header from the first group row. It then posts three loaders at
 * 500, 1000 and 1500 ms for the recent, most-used and full lists. The loaders and the click and
 * refresh listeners read and write this fragment's public fields directly, so those fields are
 * shared state that initialize must create first.
 */
package app.ui.group;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.WelmenixAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.ItemClickListener;
import app.db.helper.RecordGroupService;
import app.model.WelmenixGroup;
import app.model.Welmenix;
import app.util.AppUtils;
import app.util.AlertHelper;
import app.util.FeedbackPlayer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one group: header totals, recent zikirs and the full welmenix list with the paging fields
 * below. params must hold "islem" and "grpID" before the view is created.
 */
public class WelmenixGroupDetailFragment extends Fragment {
    public TextView nameText;
    public TextView descriptionText;
    public TextView emptyWelmenixText;
    public TextView emptyRecentText;
    public TextView emptyMostUsedText;
    public TextView readCountText;
    public TextView durationText;
    public TextView totalCountText;
    public ImageView groupIcon;
    public ImageView statusIcon;
    public RecyclerView welmenixList;
    public RecyclerView recentList;
    public RecyclerView mostUsedList;
    public WelmenixAdapter welmenixAdapter;
    public NestedScrollView scrollView;
    public LinearLayoutManager listLayoutManager;
    public ProgressBar progressBar;
    /**
     * Read by initialize, loadGroupDetail and the loaders, so it has to be set before viewReady
     * becomes true.
     */
    public Context context;
    public FeedbackPlayer sound;
    public AlertHelper dialogHelper;
    /**
     * Set from the host activity in onCreateView; a host that is not an AnalyticsListener throws
     * ClassCastException there.
     */
    public AnalyticsListener navigator;
    public RecordGroupService dbHelper;
    /**
     * A null map or a missing "islem" throws inside initialize's try, which only prints the
     * exception and shows no dialog.
     */
    public HashMap<String, String> params;
    public ArrayList<Welmenix> recentZikirs;
    public ArrayList<Welmenix> groupZikirs;
    public ArrayList<Welmenix> mostUsedZikirs;
    /**
     * Filled by getGroups for groupId, and only the row at index 0 is shown.
     */
    public ArrayList<WelmenixGroup> groups;
    public final AppUtils appUtils = new AppUtils();
    /**
     * This stays 0 until initialize accepts a grpID, and the loaders skip their queries while it
     * is zero or less.
     */
    public int groupId;
    /**
     * Gates both initialize's setup and pull-to-refresh.
     */
    public boolean viewReady = false;
    /**
     * Paging state. GroupWelmenixLoader resets all of these on every load.
     */
    public int currentPage = 1;
    public int pageOffset = 0;
    public int welmenixCount = 0;
    public int pageStart = 0;
    public int pageEnd = 0;
    public boolean canLoadMore = false;
    /**
     * The listeners are created along with the fragment, so adapters built later by the loaders
     * can share them.
     */
    public ItemClickListener recentClickListener = new RecentWelmenixClick(this);
    public ItemClickListener topClickListener = new TopWelmenixClick(this);
    public ItemClickListener welmenixClickListener = new DetailItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welmenix_grup_detay, container, false);
        // The cast runs before the views are bound, so a wrong host fails before any setup
        // happens.
        navigator = (AnalyticsListener) getActivity();
        welmenixList = view.findViewById(R.id.rvFrgZkrGrpDtyWelmenix);
        recentList = view.findViewById(R.id.rvFrgZkrGrpDtyWelmenixEnSon);
        mostUsedList = view.findViewById(R.id.rvFrgZkrGrpDtyWelmenixEnCok);
        emptyWelmenixText = view.findViewById(R.id.tvFrgZkrGrpDtyWelmenixKytYok);
        emptyMostUsedText = view.findViewById(R.id.tvFrgZkrGrpDtyWelmenixEnCokKytYok);
        emptyRecentText = view.findViewById(R.id.tvFrgZkrGrpDtyWelmenixEnSonKytYok);
        nameText = view.findViewById(R.id.tvFrgZkrGrpDtyAdi);
        descriptionText = view.findViewById(R.id.tvFrgZkrGrpDtyAck);
        readCountText = view.findViewById(R.id.tvFrgZkrGrpDtyTopOkunan);
        durationText = view.findViewById(R.id.tvFrgZkrGrpDtyTopSure);
        totalCountText = view.findViewById(R.id.tvFrgZkrGrpDtyTopSayi);
        groupIcon = view.findViewById(R.id.ivFrgZkrGrpDtyIcon);
        statusIcon = view.findViewById(R.id.ivFrgZkrGrpDtyDrm);
        SwipeRefreshLayout mSwipeRefreshLayout = view.findViewById(R.id.swpFrgZkrGrpDetay);
        mSwipeRefreshLayout.setOnRefreshListener(new GroupDetailRefreshListener(this, mSwipeRefreshLayout));
        scrollView = view.findViewById(R.id.nsvFrgZkrGrpDetay);
        progressBar = view.findViewById(R.id.pbRecylerViewList);
        progressBar.setVisibility(View.GONE);
        // initialize runs last because it uses the lists found above, and because it may defer
        // itself, the view can be returned before setup is done.
        initialize(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Grup icerigini veritabanindan cekip ekrana basar.
     */
    public final void loadGroupDetail() {
        // Everything is hidden first, so each delayed loader reveals only its own list or empty
        // text when it runs.
        emptyWelmenixText.setVisibility(View.GONE);
        emptyMostUsedText.setVisibility(View.GONE);
        emptyRecentText.setVisibility(View.GONE);
        welmenixList.setVisibility(View.GONE);
        recentList.setVisibility(View.GONE);
        mostUsedList.setVisibility(View.GONE);
        if (groups.size() > 0) {
            groups.clear();
        }
        groups = dbHelper.getGroups(groupId);
        // When there is no row for the id, the not-found dialog is shown and the method stops
        // before any loader is posted.
        if (groups.size() <= 0) {
            dialogHelper.create(getString(R.string.uyrUyari), getString(R.string.msjKayitBulunamadi), getString(R.string.swHata))
                    .setConfirmButton(getString(R.string.btnKapat), new GenelReturnClickListener(this)).show();
            return;
        }
        WelmenixGroup group = groups.get(0);
        nameText.setText(group.name);
        descriptionText.setText(group.description);
        appUtils.animateText(group.count, readCountText);
        appUtils.animateText(group.entryCount, totalCountText);
        appUtils.animateCounter(group.duration, durationText);
        groupIcon.setImageResource(appUtils.getRoundIconId(group.icon));
        // A status above zero tints the icon cyan, and zero or below tints it grey; for example,
        // status 1 gives colorCyanLight.
        if (group.status > 0)
            statusIcon.setColorFilter(context.getResources().getColor(R.color.colorCyanLight), PorterDuff.Mode.MULTIPLY);
        else
            statusIcon.setColorFilter(context.getResources().getColor(R.color.colorGrey600), PorterDuff.Mode.MULTIPLY);

        // The staggered delays make the loaders run one after another on this thread's looper. The
        // full list runs at 1500 ms and itself posts LoadMoreRunnable 500 ms later, so that
        // happens about 2 s after this call.
        new Handler().postDelayed(new RecentWelmenixLoader(this), 500);
        new Handler().postDelayed(new MostUsedWelmenixLoader(this), 1000);
        new Handler().postDelayed(new GroupWelmenixLoader(this), 1500);
    }

    /**
     * Sayfada kullanilacak degiskenler hazirlanir.
     */
    public final void initialize(View view) {
        // Until viewReady is true, the method reposts itself every 200 ms with the same view, and
        // it keeps polling for as long as the flag stays false.
        if (!viewReady) {
            new Handler().postDelayed(() -> initialize(view), 200);
            return;
        }

        ImageButton editButton = view.findViewById(R.id.btnFrgZkrGrpDtyDuzenle);
        editButton.setOnClickListener(new EditButtonClickListener(this, editButton));
        ImageButton deleteButton = view.findViewById(R.id.btnFrgZkrGrpDtySil);
        deleteButton.setOnClickListener(new DeleteClickListener(this, deleteButton));
        // Helpers and lists are created only here, so loadGroupDetail and the listeners that use
        // them must not run before this point.
        dbHelper = new RecordGroupService(context);
        sound = new FeedbackPlayer(context);
        dialogHelper = new AlertHelper(context);
        groups = new ArrayList<>();
        groupZikirs = new ArrayList<>();
        mostUsedZikirs = new ArrayList<>();
        recentZikirs = new ArrayList<>();
        mostUsedList.setLayoutManager(new LinearLayoutManager(context));
        recentList.setLayoutManager(new LinearLayoutManager(context));
        // groupId is reset to 0, so rejected params leave the loaders' id checks failing.
        groupId = 0;
        try {
            String action = params.get("islem");
            String groupIdText = params.get("grpID");
            // For example, "12" passes and loads group 12, while "", "-3" or "12a" fail the checks
            // and show the could-not-get-info dialog. A digit string too large for an int passes
            // the checks, but parseInt then throws and the exception is only printed.
            if (action.equals("detay") && !TextUtils.isEmpty(groupIdText) && TextUtils.isDigitsOnly(groupIdText)) {
                groupId = Integer.parseInt(groupIdText);
                loadGroupDetail();
            } else {
                dialogHelper.create(getString(R.string.uyrUyari), getString(R.string.msjBilgiAlinamadi) + "\n" + getString(R.string.uyrTekrarDeneyin), getString(R.string.swHata))
                        .setConfirmButton(getString(R.string.btnKapat), new GenelReturnClickListener(this)).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ana aktivite üzerindeki ilgili metoda istek gonderir.
     *
     * @param command komut
     * @param params  parametreler
     */
    public final void navigate(String command, HashMap<String, String> params) {
        // The command and params are passed unchanged; a null navigator or a failing handler is
        // printed and otherwise ignored.
        try {
            navigator.onEvent(command, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
