/*
 * Displays one stored record, chosen by the digits in the zkrID entry of params, with its totals
 * and its today, yesterday, 7-day and 30-day counts and durations, and can upload it to a server.
 * onCreateView looks up the views and hands over to bindButtons, which waits until isReady is true
 * before it creates the DAO, the dialogs and the lists and parses welmenixId. onResume then calls
 * refreshStats, which fills the screen and schedules three delayed loaders. When the client id
 * request answers, ClientIdCallback calls uploadWelmenix, whose PUT request reports to
 * ShareCallback. onStop cancels pending requests and timers.
 */
package app.welmenix.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.client.ClientIdRequester;
import app.client.PayWelmenixLoader;
import app.client.WelmenixAddErrorListener;
import app.client.WelmenixAddRequest;
import app.client.WelmenixAddResponseListener;
import app.client.WelmenixAdder;
import app.callbacks.AnalyticsListener;
import app.callbacks.DataLoadListener;
import app.common.CommonUtils;
import app.db.helper.RecordService;
import app.model.DhikrItem;
import app.model.IdHolder;
import app.model.Welmenix;
import app.network.RequestManager;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelmenixDetailFragment extends Fragment {
    /**
     * Read by refreshStats, bindButtons and every callback for strings, resources, dialogs and the
     * DAO, so it has to be non-null before isReady turns true.
     */
    public Context context;
    public RecordService welmenixDao;
    public AlertHelper dialogs;
    public FeedbackPlayer feedback;
    public final AppUtils appUtils = new AppUtils();
    public final SharedPrefs preferences = new SharedPrefs();
    /**
     * Records for welmenixId as returned by getRecords. Only index 0 is used, by refreshStats and
     * uploadWelmenix, and the list stays null until the ready branch of bindButtons runs.
     */
    public ArrayList<Welmenix> zikirs;
    /**
     * showSharedStats reads payType from index 0 to choose between the local and the server share
     * message.
     */
    public ArrayList<IdHolder> localZikirs;
    /**
     * sharedStatsCallback appends to this list without clearing it, and showSharedStats reads only
     * index 0.
     */
    public ArrayList<DhikrItem> sharedZikirs;
    public AnalyticsListener hostCallbacks;
    /**
     * bindButtons accepts the id only when "islem" equals "detay" and "zkrID" is a non-empty run
     * of digits.
     */
    public HashMap<String,String> params;
    public ClientIdRequester clientIdRequester;
    public WelmenixAdder shareTask;
    public PayWelmenixLoader sharedStatsLoader;
    /**
     * Stays 0 when no id was accepted. It is passed to every DAO query and to insertShare, and it
     * tags parsed shared items.
     */
    public int welmenixId;
    public TextView totalCount;
    public TextView totalDuration;
    public TextView name;
    public TextView description;
    public TextView note;
    public TextView date;
    public TextView textDegree;
    public TextView durationToday;
    public TextView durationYesterday;
    public TextView duration7Days;
    public TextView duration30Days;
    public TextView countToday;
    public TextView countYesterday;
    public TextView count7Days;
    public TextView count30Days;
    public TextView likeCount;
    public TextView dislikeCount;
    public TextView viewCount;
    public TextView groupEmptyLabel;
    public TextView historyEmptyLabel;
    public TextView historyCountLabel;
    public TextView shareMessage;
    public RecyclerView groupList;
    public RecyclerView historyList;
    public LinearLayout shareLayout;
    /**
     * Gate for bindButtons polling and for onResume; nothing in this class sets it to true.
     */
    public boolean isReady=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_welmenix_detay, container, false);

        // The object returned by getActivity() must implement AnalyticsListener, or this cast throws
        // ClassCastException.
        hostCallbacks = (AnalyticsListener) getActivity();

        totalCount = rootView.findViewById(R.id.tvFrgZkrDtyTopSayi);
        totalDuration = rootView.findViewById(R.id.tvFrgZkrDtyTopSure);
        name = rootView.findViewById(R.id.tvFrgZkrDtyAdi);
        description = rootView.findViewById(R.id.tvFrgZkrDtyAck);
        note = rootView.findViewById(R.id.tvFrgZkrDtyNot);
        date = rootView.findViewById(R.id.tvFrgZkrDtyTarih);
        textDegree = rootView.findViewById(R.id.tvFrgZkrDtyDerece);
        groupEmptyLabel = rootView.findViewById(R.id.tvFrgZkrDtyGrupKytYok);
        historyEmptyLabel = rootView.findViewById(R.id.tvFrgZkrDtyGecmisKytYok);
        historyCountLabel = rootView.findViewById(R.id.tvFrgZkrDtyGecmisKytSay);
        groupEmptyLabel.setVisibility(View.GONE);
        historyEmptyLabel.setVisibility(View.GONE);
        historyCountLabel.setVisibility(View.GONE);
        groupList = rootView.findViewById(R.id.rvFrgZkrDtyGrup);
        historyList = rootView.findViewById(R.id.rvFrgZkrDtyGecmis);
        groupList.setVisibility(View.GONE);
        historyList.setVisibility(View.GONE);
        durationToday = rootView.findViewById(R.id.tvFrgZkrDtySureBugun);
        durationYesterday = rootView.findViewById(R.id.tvFrgZkrDtySureDun);
        duration7Days = rootView.findViewById(R.id.tvFrgZkrDtySureGun7);
        duration30Days = rootView.findViewById(R.id.tvFrgZkrDtySureGun30);
        countToday = rootView.findViewById(R.id.tvFrgZkrDtySayiBugun);
        countYesterday = rootView.findViewById(R.id.tvFrgZkrDtySayiDun);
        count7Days = rootView.findViewById(R.id.tvFrgZkrDtySayiGun7);
        count30Days = rootView.findViewById(R.id.tvFrgZkrDtySayiGun30);

        shareLayout = rootView.findViewById(R.id.lytFrgZkrDtyPaylasim);
        shareMessage = rootView.findViewById(R.id.tvFrgZkrDtyPayMsj);
        likeCount = rootView.findViewById(R.id.tvListWelmenixPayZikirlerLike);
        dislikeCount = rootView.findViewById(R.id.tvListWelmenixPayZikirlerDislike);
        viewCount = rootView.findViewById(R.id.tvListWelmenixPayZikirlerGorunme);

        SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swpFrgZkrDty);
        swipeLayout.setOnRefreshListener(new RefreshListener(this, swipeLayout));

        // Returns at once while isReady is false; the real binding then runs later from a posted
        // Handler callback, after this view has already been returned.
        bindButtons(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stats are refreshed only after isReady is set, because refreshStats needs welmenixDao,
        // zikirs and context.
        if (isReady) {
            refreshStats();
        }
    }

    @Override
    public void onStop() {
        // Each of these fields may still be null if its request never ran, hence the null checks.
        if (clientIdRequester != null) {
            clientIdRequester.cancelRequest();
        }
        if (shareTask != null) {
            if (shareTask.requestManager != null) {
                // This tag has to match the one uploadWelmenix sets on its PUT request, or the
                // pending upload is not dropped when the fragment stops.
                shareTask.requestManager.cancelRequests("ReqGetWelmenixPaylas");
            }
            if (shareTask.timer != null) {
                shareTask.timer.cancel();
            }
        }
        if(sharedStatsLoader!=null){
            sharedStatsLoader.cancel();
        }
        // Cancelling before super.onStop stops Volley from delivering a late response to the views
        // of a stopped fragment.
        super.onStop();
    }

    /**
     * One instance is reused for every client id request, so its hasResponded flag carries over
     * from one request to the next.
     */
    public DataLoadListener clientIdCallback = new ClientIdCallback();

    /**
     * Also a single reused instance; uploadWelmenix passes it to each WelmenixAdder it creates.
     */
    public DataLoadListener shareCallback = new ShareCallback();

    /**
     * Callback of the client id request; fragment is read by the dialog buttons it opens.
     */
    public final class ClientIdCallback implements DataLoadListener {
        public final WelmenixDetailFragment fragment = WelmenixDetailFragment.this;
        // Once any answer or error has arrived, later onTimeout calls only stop the timer
        // instead of opening the cancel-or-wait dialog again.
        public boolean hasResponded=false;

        @Override
        public void onTimeout() {
            if (!hasResponded) {
                dialogs.create(context.getString(R.string.uyrBilgi),
                        context.getString(R.string.uyrSunucuBaglantiZamanAsimi),
                        context.getString(R.string.swBilgi))
                        .setCancelButton(context.getString(R.string.btnVazgec),
                                new DetailClientIdGiveUpListener(this))
                        .setConfirmButton(context.getString(R.string.btnBekle),
                                new DetailClientIdWaitListener(this))
                        .show();
            }else{
                clientIdRequester.stopTimer();
            }
        }

        @Override
        public void onLoaded(JSONArray response) {
            // Set before the dialog is dismissed, so a late onTimeout cannot reopen it. A
            // client id answer always chains into uploadWelmenix.
            hasResponded=true;
            dialogs.dismissCurrent();
            uploadWelmenix();
        }

        @Override
        public void onRequestStarted() {
            // onLoaded closes this progress dialog through dismissCurrent before it chains into
            // the upload.
            CommonUtils.showProgress(context,R.string.msjBilgiKontrolEdiliyor,dialogs);
        }

        @Override
        public void onError(String message) {
            // Marking the answer makes any later timeout stop the timer instead of asking again.
            hasResponded=true;
            dialogs.show(context.getString(R.string.uyrUyari), message, context.getString(R.string.swHata));
        }
    }

    /**
     * Callback of the share request; fragment is read by the dialog buttons it opens.
     */
    public final class ShareCallback implements DataLoadListener {
        public final WelmenixDetailFragment fragment = WelmenixDetailFragment.this;
        /**
         * Set by onLoaded and onError. Once true, onTimeout only cancels the share timeout, and
         * nothing in this class sets it back to false.
         */
        public boolean hasResponded=false;

        @Override
        public void onTimeout() {
            if (!hasResponded) {
                dialogs.create(context.getString(R.string.uyrBilgi),
                        context.getString(R.string.uyrSunucuBaglantiZamanAsimi),
                        context.getString(R.string.swBilgi))
                        .setCancelButton(context.getString(R.string.btnVazgec),
                                new ShareGiveUpListener(this))
                        .setConfirmButton(context.getString(R.string.btnBekle),
                                new ShareWaitListener(this))
                        .show();
            }else{
                shareTask.cancelTimeout();
            }
        }

        @Override
        public void onLoaded(JSONArray response) {
            hasResponded=true;
            try {
                // Only the first element is read. For example, [{"zkrID":42}] stores welmenixId
                // with 42 locally and shows the success dialog, [{"zkrID":0}] shows the failure
                // dialog, and [] shows the generic try-again error.
                if (response.length() > 0) {
                    int id = response.getJSONObject(0).getInt("zkrID");
                    if (id > 0) {
                        // Only a positive insertShare result counts as success. The timestamp
                        // stored with the pair comes from getDateTimeOffset(0,0).
                        if (welmenixDao.insertShare(welmenixId, id, 1,
                                appUtils.getDateTimeOffset(0,0)) > 0) {
                            dialogs.show(getString(R.string.uyrTebrikler),
                                    getString(R.string.uyrKayitBasarili),
                                    getString(R.string.swOnay));
                        } else {
                            dialogs.show(getString(R.string.uyrUyari),
                                    getString(R.string.uyrKayitBasarisiz),
                                    getString(R.string.swUyari));
                        }
                    } else {
                        dialogs.show(getString(R.string.uyrUyari),
                                getString(R.string.uyrKayitBasarisiz),
                                getString(R.string.swUyari));
                    }
                } else {
                    dialogs.show(context.getString(R.string.uyrUyari),
                            context.getString(R.string.uyrHataOlustu) + " " + context.getString(R.string.uyrTekrarDeneyin),
                            context.getString(R.string.swHata));
                }
            } catch (JSONException e) {
                // A missing zkrID key or a first element that is not an object lands here, and
                // this method then shows no result dialog.
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestStarted() {
            CommonUtils.showProgress(context,R.string.msjBilgiGonderiliyor,dialogs);
        }

        @Override
        public void onError(String message) {
            hasResponded=true;
            dialogs.show(context.getString(R.string.uyrUyari), message, context.getString(R.string.swHata));
        }
    }

    /**
     * Reports progress and errors as text in shareMessage rather than through dialogs.
     */
    public DataLoadListener sharedStatsCallback = new DataLoadListener() {
        public boolean hasResponded=false;

        @Override
        public void onTimeout() {
            // Before any answer, a timeout only restarts the timer and opens no dialog, so the
            // loader keeps waiting until it answers, fails or onStop cancels it.
            if (!hasResponded) {
                sharedStatsLoader.cancelTimeout();
                sharedStatsLoader.startTimeout();
            }else{
                sharedStatsLoader.cancelTimeout();
            }
        }

        @Override
        public void onLoaded(JSONArray response) {
            hasResponded=true;
            try {
                if (response.length() <= 0) {
                    shareMessage.setText(context.getString(R.string.msjBilgiAlinamadi));
                } else {
                    // Items are appended to whatever sharedZikirs already holds. A missing key or
                    // an unconvertible value throws JSONException, which leaves the earlier items
                    // appended and skips showSharedStats.
                    for (int i = 0; i < response.length(); i++) {
                        DhikrItem item = new DhikrItem();
                        // Each parsed item is tagged with this fragment's welmenixId, not with an id
                        // from the response.
                        item.id = welmenixId;
                        item.name = response.getJSONObject(i).getString("zkrAdi");
                        item.description = response.getJSONObject(i).getString("zkrAck");
                        item.note = response.getJSONObject(i).getString("zkrNot");
                        item.count = response.getJSONObject(i).getInt("zkrSayi");
                        item.warning = response.getJSONObject(i).getInt("zkrUyr");
                        item.degree = response.getJSONObject(i).getInt("zkrDrc");
                        item.views = response.getJSONObject(i).getInt("zkrGor");
                        item.likes = response.getJSONObject(i).getInt("zkrLike");
                        item.dislikes = response.getJSONObject(i).getInt("zkrDisLike");
                        item.icon = response.getJSONObject(i).getString("icon");
                        sharedZikirs.add(item);
                    }
                    // The enclosing fragment is passed explicitly because showSharedStats is
                    // static.
                    showSharedStats(WelmenixDetailFragment.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestStarted() {
            shareMessage.setText(context.getString(R.string.msjBilgiKontrolEdiliyor));
        }

        @Override
        public void onError(String message) {
            hasResponded=true;
            shareMessage.setText(message);
        }
    };

    /**
     * Precondition: zikirs holds at least one record, as refreshStats leaves it after a successful
     * load. Otherwise get(0) throws before any request is made.
     */
    public final void uploadWelmenix(){
        Welmenix itm=zikirs.get(0);
        shareTask = new WelmenixAdder(context,shareCallback,itm.name,itm.description,itm.note,itm.count,itm.warningCount,itm.degree);
        // Without a network, the error goes to shareTask.callback through notifyError, and no
        // timer or request is started.
        if (!shareTask.networkChecker.isNetworkAvailable(context)) {
            if (shareTask.callback != null) {
                CommonUtils.notifyError(shareTask.context, R.string.uyrInternetKapali, shareTask.callback);
            }
        } else {
            if (shareTask.callback != null) {
                shareTask.callback.onRequestStarted();
            }
            // The timeout starts before the request is queued. When it fires,
            // ShareCallback.onTimeout offers to give up or to wait.
            shareTask.startTimeout();
            // Kept on shareTask so that onStop can cancel the queued request by tag.
            RequestManager requestManager = shareTask.requestManager = RequestManager.create(shareTask.context);
            // A failing put is only printed, so the request still goes out with the keys added up
            // to that point.
            JSONObject body = new JSONObject();
            try {
                body.put("zkrAdi", shareTask.welmenixName);
                body.put("zkrAck", shareTask.description);
                body.put("zkrNot", shareTask.note);
                body.put("zkrSayi", shareTask.count);
                body.put("zkrUyr", shareTask.warningCount);
                body.put("zkrDrc", shareTask.degree);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The response and error listeners are built around shareTask, which holds
            // shareCallback.
            Request<?> request = new WelmenixAddRequest(shareTask, Request.Method.PUT, shareTask.url, body,
                    new WelmenixAddResponseListener(shareTask), new WelmenixAddErrorListener(shareTask));
            // 60 second timeout, one retry
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // Tagged so that onStop and the cancel button can drop it.
            request.setTag("ReqGetWelmenixPaylas");
            requestManager.add(request);
        }
    }

    /**
     * The first record for welmenixId drives the whole screen. If there are none, only the error
     * dialog is shown and none of the delayed loaders run.
     */
    public final void refreshStats() {
        // Clearing empties the old list object before the reference is replaced by the new
        // getRecords result.
        if (zikirs.size() > 0) {
            zikirs.clear();
        }
        zikirs = welmenixDao.getRecords(welmenixId);

        if (zikirs.size() > 0) {
            String[] degrees = context.getResources().getStringArray(R.array.arr_welmenix_dereceleri);
            Welmenix item=zikirs.get(0);


            appUtils.animateText(item.totalCount,totalCount);
            appUtils.animateCounter(item.totalDuration,totalDuration);
            name.setText(item.name);
            description.setText(item.description);
            note.setText(item.note);
            date.setText(item.date);
            // item.degree must be a valid index into arr_welmenix_dereceleri, or this throws
            // ArrayIndexOutOfBoundsException.
            textDegree.setText(degrees[item.degree]);
            // getTotalCount results go into the count views through animateText. getTotalDuration
            // results go into the duration views through animateCounter.
            int dayCount = welmenixDao.getTotalCount(welmenixId,
                    appUtils.getDateOffset(0), "");
            int weekCount = welmenixDao.getTotalCount(welmenixId,
                    appUtils.getDateOffset(-7), "");
            int monthCount = welmenixDao.getTotalCount(welmenixId,
                    appUtils.getDateOffset(-30), "");
            // Yesterday is the only single-day window, with getDateOffset(-1) as both bounds. The
            // today, 7-day and 30-day queries start at offsets 0, -7 and -30 and pass an empty end
            // date.
            int yesterdayCount = welmenixDao.getTotalCount(welmenixId,
                    appUtils.getDateOffset(-1),
                    appUtils.getDateOffset(-1));
            int dayDuration = welmenixDao.getTotalDuration(welmenixId,
                    appUtils.getDateOffset(0), "");
            int weekDuration = welmenixDao.getTotalDuration(welmenixId,
                    appUtils.getDateOffset(-7), "");
            int monthDuration = welmenixDao.getTotalDuration(welmenixId,
                    appUtils.getDateOffset(-30), "");
            int yesterdayDuration = welmenixDao.getTotalDuration(welmenixId,
                    appUtils.getDateOffset(-1),
                    appUtils.getDateOffset(-1));

            appUtils.animateText(dayCount,countToday);
            appUtils.animateText(yesterdayCount,countYesterday);
            appUtils.animateText(weekCount,count7Days);
            appUtils.animateText(monthCount,count30Days);
            appUtils.animateCounter(dayDuration,durationToday);
            appUtils.animateCounter(yesterdayDuration,durationYesterday);
            appUtils.animateCounter(weekDuration,duration7Days);
            appUtils.animateCounter(monthDuration,duration30Days);

            // Staggered at 500, 1000 and 1500 ms. Each Handler is created without a Looper
            // argument, so refreshStats must run on a thread that has one, as onResume does on the
            // main thread.
            new Handler().postDelayed(new SharedStatsLoader(this), 500);
            new Handler().postDelayed(new LoadListRunnable(this), 1000);
            new Handler().postDelayed(new LoadRecordsRunnable(this), 1500);
        } else {
            // With no record, the same close dialog as for a rejected id is shown, and the labels
            // keep their previous text.
            dialogs.create(getString(R.string.uyrUyari),
                    getString(R.string.msjBilgiAlinamadi) + "\n" + getString(R.string.uyrTekrarDeneyin),
                    getString(R.string.swHata))
                    .setConfirmButton(getString(R.string.btnKapat),
                            new GeneralConfirmListener(this))
                    .show();
        }
    }

    /**
     * Reschedules itself every 200 ms until isReady is true, and only then binds the buttons and
     * creates welmenixDao, dialogs and the three lists. This method never sets isReady itself, so
     * anything that reads those fields before that point sees null.
     */
    public final void bindButtons(final View rootView){
        // Retry until the fragment has been marked ready
        if(!isReady) {
            // Each retry posts a new lambda that holds rootView; nothing in this method ends the
            // polling except isReady becoming true.
            new Handler().postDelayed(() -> bindButtons(rootView), 200);
        } else {
        // Listeners are attached only in the ready branch, so before then these buttons have none
        // from this class.
        Button read = rootView.findViewById(R.id.btnFrgZkrDtyOku);
        read.setOnClickListener(new ReadButtonClickListener(this,read));

        ImageButton edit = rootView.findViewById(R.id.btnFrgZkrDtyDuzenle);
        edit.setOnClickListener(new EditClickListener(this,edit));

        ImageButton del = rootView.findViewById(R.id.btnFrgZkrDtySil);
        del.setOnClickListener(new DeleteClickListener(this,del));

        ImageButton share = rootView.findViewById(R.id.btnFrgZkrDtyPaylas);
        share.setOnClickListener(new ShareClickListener(this,share));

        ImageButton remind = rootView.findViewById(R.id.btnFrgZkrDtyHatirlatma);
        remind.setOnClickListener(new ReminderButtonClickListener(this,remind));

        ImageButton shareWeb = rootView.findViewById(R.id.btnFrgZkrDtyPaylasWeb);
        shareWeb.setOnClickListener(new ShareWebClickListener(this,shareWeb));

            welmenixDao = new RecordService(context);
            dialogs = new AlertHelper(context);
            feedback = new FeedbackPlayer(context);
            zikirs = new ArrayList<>();
            localZikirs = new ArrayList<>();
            sharedZikirs = new ArrayList<>();
            shareLayout.setVisibility(View.GONE);

            groupList.setLayoutManager(new LinearLayoutManager(context));
            historyList.setLayoutManager(new LinearLayoutManager(context));

            // Reset before parsing so that any rejected or failing input leaves welmenixId at 0.
            welmenixId = 0;

            try {
                // For example, islem "detay" with zkrID "15" sets welmenixId to 15. "detay" with
                // "" or "15a", or any other islem, shows the close dialog instead.
                String islem = params.get("islem");
                String id = params.get("zkrID");
                // If params or its "islem" entry is null, the exception lands in the catch below.
                // welmenixId then stays 0 and no dialog appears. isDigitsOnly rejects a minus sign,
                // but eleven digits such as "99999999999" still overflow parseInt, which is caught
                // the same way.
                if (islem.equals("detay") && !TextUtils.isEmpty(id) &&
                        TextUtils.isDigitsOnly(id)) {
                    welmenixId = Integer.parseInt(id);
                } else {
                    // The dialog has a single close button, and welmenixId stays 0.
                    dialogs.create(getString(R.string.uyrUyari),
                            getString(R.string.msjBilgiAlinamadi) + "\n" + getString(R.string.uyrTekrarDeneyin),
                            getString(R.string.swHata))
                            .setConfirmButton(getString(R.string.btnKapat),
                                    new GeneralConfirmListener(this))
                            .show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Forwards page and params to the host activity. Any exception, including one from a null
     * hostCallbacks, is printed and swallowed.
     */
    public final void navigate(String page, HashMap<String,String> params){
        try {
            hostCallbacks.onEvent(page, params);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reads index 0 of both sharedZikirs and localZikirs before it touches any label, so if either
     * list is empty the caught exception leaves every label unchanged. A positive payType picks
     * the local-share message; otherwise the server message is shown.
     */
    public static void showSharedStats(WelmenixDetailFragment inst) {
        try {
            DhikrItem itm=inst.sharedZikirs.get(0);
            if (inst.localZikirs.get(0).payType>0) {
                inst.shareMessage.setText(inst.context.getString(R.string.msjPaylasilanWelmenixLocal));
            } else {
                inst.shareMessage.setText(inst.context.getString(R.string.msjPaylasilanWelmenixSunucu));
            }
            // Appending "" turns the int into text. A bare int passed to setText would be taken as
            // a string resource id.
            inst.likeCount.setText(itm.likes + "");
            inst.dislikeCount.setText(itm.dislikes + "");
            inst.viewCount.setText(itm.views + "");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Adds nothing to the default; setup takes place in onCreateView and bindButtons.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
