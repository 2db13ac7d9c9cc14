/*
 * Drives the home screen. onCreate binds the views, builds helpers and empty lists, and queues a
 * unique 15-minute background job. Each onStart wires the section buttons and calls startApp,
 * which either forwards a pending welmenix id to SyfWelmenix or reads lifetime totals from the
 * local database, asks WelmenixTotals for daily, weekly and monthly figures, and posts three
 * staggered tasks that fill the lists. loadPayZikirs fetches the shared list and reports through
 * serviceCallBack, while a 60-second LastSharedTimer and a Volley retry policy bound the wait.
 * onStop cancels that request and timer by tag, and the Back key asks for confirmation instead of
 * leaving at once.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.MobileAds;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.adapter.SharedSummaryAdapter;
import app.util.AppUtils;
import app.util.AlertHelper;
import app.util.FeedbackPlayer;
import app.util.SharedPrefs;
import app.callbacks.DataLoadListener;
import app.callbacks.ItemClickListener;
import app.model.DhikrItem;
import app.model.WelmenixGroup;
import app.model.Welmenix;
import app.welmenix.config.AppSettings;
import app.listeners.BackPressDialogListener;
import app.listeners.ClientIdWaitListener;
import app.listeners.EmptyAdListener;
import app.listeners.GroupOpenListener;
import app.listeners.HomeListRefreshTask;
import app.listeners.HomeRefreshListener;
import app.listeners.HomeUpdateTask;
import app.listeners.LoadWelmenixListTask;
import app.listeners.SignUpClickListener;
import app.listeners.ClientIdGiveUpListener;
import app.listeners.SettingsOpenListener;
import app.listeners.ShareOpenListener;
import app.listeners.SupportOpenListener;
import app.listeners.WelmenixGroupClickListener;
import app.listeners.SharedWelmenixClickListener;
import app.listeners.WelmenixListItemClickListener;
import app.listeners.WelmenixOpenListener;
import app.client.LastSharedRequest;
import app.client.ClientIdRequester;
import app.client.LastSharedErrorListener;
import app.client.LastSharedLoader;
import app.client.LastSharedResponseListener;
import app.client.LastSharedTimer;
import app.network.RequestManager;
import app.db.helper.DbOpenHelper;
import app.db.helper.WelmenixTotals;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.servisler.Gorevler;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home screen: totals and durations, group and welmenix lists, and the shared list. It also queues
 * the periodic "Gorev" job and runs ad setup.
 */
public class SyfAnasayfa extends AppCompatActivity {

    /**
     * Welmenix id 0, for which getTotalCount and getTotalDuration in startApp sum over every dhikr.
     */
    public static final int ALL_WELMENIX = 0;

    //Deklarasyonlar
    public final Context context = this;
    /**
     * Helper for night mode, relative dates and the number and duration animations; onStart and
     * startApp both use it.
     */
    public final AppUtils bilgi = new AppUtils();
    /**
     * Preference reader; loadPayZikirs reads the stored client id through it, and whether that
     * value is empty decides which of the two shared-list layouts is shown.
     */
    public final SharedPrefs ayarlar = new SharedPrefs();

    //Listeview tanımlamaları
    public ItemClickListener welmenixClickEvent = new WelmenixListItemClickListener(this);
    /**
     * The click handlers are built in field initializers, which run before onCreate, and each
     * receives this activity for later use.
     */
    public ItemClickListener grupClickEvent = new WelmenixGroupClickListener(this);

    //AlertDialog tanımlaması
    public AlertHelper uyariPenceresi;

    //Toplam sayı görünüm tanımlamaları
   public TextView toplamSayi, bugunSayi, dunSayi, sonSayi7, sonSayi30, toplamSure, bugunSure, dunSure, sonSure7, sonSure30;
   /**
    * Backing values for the ten text views above. onCreate zeroes them, and each startApp call
    * that does not forward to SyfWelmenix overwrites all ten from the database, so they hold the
    * figures from the latest onStart.
    */
   public int countToday, countYest, countLast7, countLast30, countTotal, durationToday, durationYest, durationLast7, durationLast30, durationTotal;

    //Welmenix toplam veri tanımlaması
    public WelmenixTotals verigoster;

    /**
     * Created in onCreate; onBackPressed plays button feedback through it before showing the exit
     * dialog.
     */
    public FeedbackPlayer oturum;

    //Welmenix listesi oluşturma tanımlamaları
    public RecyclerView listWelmenixGrp, listWelmenix, listPayWelmenix;
    /**
     * Created empty in onCreate and kept on the activity, which is the object the list tasks
     * posted by startApp receive.
     */
    public ArrayList<WelmenixGroup> listGruplar;
    public ArrayList<Welmenix> listZikirler;
    /**
     * Each list has its own "no record" view and count view; pzMsj carries every status text of
     * the shared list: checking, error, no record or the item count.
     */
    public TextView grupBsnKayitYok, grupTop, zkrBsnKayitYok, zkrTop, pzMsj;
    /**
     * Alternatives for the shared list: loadPayZikirs shows pzYokLayout when no client id is
     * stored and pzVarLayout otherwise, never both.
     */
    public LinearLayout pzYokLayout, pzVarLayout;

    //Paylaşımdaki Zikirler İçin
    public ClientIdRequester clidServerRequest;
    /**
     * Replaced by a new loader on each loadPayZikirs call that finds a client id; onStop and
     * serviceCallBack.onTimeout reach its timer and request manager through this field, so they
     * act only on the latest request.
     */
    public LastSharedLoader requestMaster;
    /**
     * Created once in onCreate and reused by serviceCallBack.onLoaded, which clears and refills it
     * for each non-empty response.
     */
    public ArrayList<DhikrItem> myPZelements;
    //Paydaşımdaki zikirler tıklama işlemleri için
    public ItemClickListener pzClickEvent = new SharedWelmenixClickListener(this);
    //Sunucu isteği olayları
    public DataLoadListener serviceMasterCallBack = new ClientIdCallback();
    /**
     * Callback for the client-id request: it shows a progress dialog when the request starts,
     * offers wait or give up on timeout, and on success closes the dialog and moves on to
     * loadPayZikirs.
     */
    public class ClientIdCallback implements DataLoadListener {
        /**
         * Public handle on the enclosing activity for code that holds only this callback object.
         */
        public final SyfAnasayfa home = SyfAnasayfa.this;
        // This flag is never reset. Once a response or error has arrived, onTimeout only stops
        // the client-id timer and never shows the timeout dialog again.
        public boolean yanitAlindi = false;
        @Override
        public void onTimeout() {
            if(!yanitAlindi){
                // The give-up and wait listeners are built with this callback object rather than
                // with the activity.
                uyariPenceresi.create(getString(R.string.uyrBilgi),
                        getString(R.string.uyrSunucuBaglantiZamanAsimi), getString(R.string.swBilgi))
                        .setCancelButton(getString(R.string.btnVazgec), new ClientIdGiveUpListener(this))
                        .setConfirmButton(getString(R.string.btnBekle), new ClientIdWaitListener(this))
                        .show();
            }else{ clidServerRequest.stopTimer(); }
        }

        @Override
        public void onLoaded(JSONArray body) {
            // Set before dismissing, so a later onTimeout only stops the timer.
            yanitAlindi = true;
            // Dismisses the current dialog before loadPayZikirs runs; that method reports its
            // progress through pzMsj, not through a dialog.
            uyariPenceresi.dismissCurrent();
            loadPayZikirs();
        }

        @Override
        public void onRequestStarted() {
            // The progress dialog stays until onLoaded dismisses it, or until onStop does so while
            // clidServerRequest is set.
            uyariPenceresi.createProgress(getString(R.string.msjBilgiKontrolEdiliyor))
                    .show();
        }

        @Override
        public void onError(String message) {
            yanitAlindi = true;
            // Shows the message in a separate alert; loadPayZikirs is not called on error, so the
            // shared list is not requested.
            uyariPenceresi.show(getString(R.string.uyrUyari), message, getString(R.string.swHata));
        }
    }
    //Paydaşımdaki zikirler ve message olayları
    public DataLoadListener serviceCallBack = new DataLoadListener() {
        // This flag lives on the one serviceCallBack object that every loadPayZikirs call reuses,
        // and nothing resets it. After the first response or error, every later onTimeout only
        // cancels the timer.
        public boolean yanitAlindi = false;
        @Override
        public void onTimeout() {
            if(!yanitAlindi){
                // Cancelling by the same tag that loadPayZikirs sets means Volley will not deliver
                // a late response over the timeout message.
                RequestManager requestManager = requestMaster.requestManager;
                if(requestManager != null){ requestManager.cancelRequests("ReqGetWelmenixPaySon"); }
                CountDownTimer timer = requestMaster.timer;
                if(timer != null){ timer.cancel(); }
                // Hides the list and replaces the "checking" text with the could-not-get-info
                // message.
                listPayWelmenix.setVisibility(View.GONE);
                pzMsj.setText(getString(R.string.msjBilgiAlinamadi));
            }else{
                // After a response has arrived, only the timer needs stopping; the list or message
                // already shown is kept.
                CountDownTimer timer = requestMaster.timer;
                if(timer != null){ timer.cancel(); }
            }
        }

        @Override
        public void onLoaded(JSONArray body) {
            yanitAlindi = true;
            try {
                // An empty array hides the list, shows "no record" and returns early. The list's
                // adapter and myPZelements are left as they were.
                if(body.length() > 0){
                    if(myPZelements.size() > 0){ myPZelements.clear(); }
                    int count = 0;
                    while (count < body.length()){
                        DhikrItem mz = new DhikrItem();
                        // Each object is looked up again by index for every field. A missing key
                        // or wrong type throws JSONException, which ends the loop, but the items
                        // already added stay in myPZelements.
                        mz.id = body.getJSONObject(count).getInt("zkrID");
                        mz.name = body.getJSONObject(count).getString("zkrAdi");
                        mz.description = body.getJSONObject(count).getString("zkrAck");
                        mz.time = body.getJSONObject(count).getString("zkrZmn");
                        //Ülke kimliği okunur ama saklanmaz
                        body.getJSONObject(count).getInt("ulkeID");
                        mz.icon = body.getJSONObject(count).getString("icon");
                        myPZelements.add(mz);
                        count++;
                    }
                }else{
                    listPayWelmenix.setVisibility(View.GONE);
                    pzMsj.setText(getString(R.string.msjKayitBulunamadi));
                    return;
                }
            } catch (JSONException e) {
                // The exception is swallowed, so control falls through to the size check below.
                // For example, if the third of five objects lacks "icon", two items are in the
                // list and the message reports 2.
                e.printStackTrace();
            }
            // Reached after a full parse or after a JSONException. Zero items here means the first
            // object already failed, because the list was cleared before the loop.
            if(myPZelements.size() > 0) {
                // A new adapter is built for every response, bound to the shared-list click
                // handler and to the refilled myPZelements.
                SharedSummaryAdapter spAdapter = new SharedSummaryAdapter(context, pzClickEvent, myPZelements);
                listPayWelmenix.setAdapter(spAdapter);
                listPayWelmenix.setVisibility(View.VISIBLE);
                // The item count is passed to the format string as a String.
                pzMsj.setText(getString(R.string.msjKayitListelenmekteSon,""+myPZelements.size()));
            }else{
                listPayWelmenix.setVisibility(View.GONE);
                pzMsj.setText(getString(R.string.msjBilgiAlinamadi));
            }
        }

        @Override
        public void onRequestStarted() {
            // Only the status text changes here; unlike ClientIdCallback, no dialog is shown.
            pzMsj.setText(getString(R.string.msjBilgiKontrolEdiliyor));
        }

        @Override
        public void onError(String message) {
            yanitAlindi = true;
            // The error text, such as the internet-off message sent by loadPayZikirs, replaces the
            // status, and the list is hidden.
            pzMsj.setText(message);
            listPayWelmenix.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_syf_anasayfa);

        //Banner
        TextView txtBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        txtBaslik.setVisibility(View.VISIBLE);
        txtBaslik.setText(getString(R.string.txtAnasayfa));
        TextView txtAciklama = findViewById(R.id.tvBannerSayfaAciklama);
        txtAciklama.setVisibility(View.VISIBLE);
        txtAciklama.setText(getString(R.string.app_name));

        ImageView bannerBtn1 = findViewById(R.id.ivBannerSayfaButon1);
        bannerBtn1.setImageResource(R.drawable.ic_rating);
        bannerBtn1.setVisibility(View.VISIBLE);
        // Each banner button listener receives the activity and the view it is attached to.
        bannerBtn1.setOnClickListener(new SupportOpenListener(this, bannerBtn1));

        ImageView bannerBtn4 = findViewById(R.id.ivBannerSayfaButon4);
        bannerBtn4.setImageResource(R.drawable.ic_settings);
        bannerBtn4.setVisibility(View.VISIBLE);
        bannerBtn4.setOnClickListener(new SettingsOpenListener(this, bannerBtn4));

        //SwipeFresh
        SwipeRefreshLayout swpf_anasayfa = findViewById(R.id.swpAnasayfa);

        swpf_anasayfa.setOnRefreshListener(new HomeRefreshListener(this, swpf_anasayfa));

        //RecyclerView Listesi
        listWelmenixGrp = findViewById(R.id.rvSyfAnaWelmenixGrp);
        listWelmenix = findViewById(R.id.rvSyfAnaWelmenix);
        listPayWelmenix = findViewById(R.id.rvSyfAnaPayZkr);

        //Toplam ve detaylı sayılar
        toplamSayi = findViewById(R.id.tvSyfAnaWelmenixToplam);
        bugunSayi = findViewById(R.id.tvSyfAnaWelmenixSayiBugun);
        dunSayi = findViewById(R.id.tvSyfAnaWelmenixSayiDun);
        sonSayi7 = findViewById(R.id.tvSyfAnaWelmenixSayiGun7);
        sonSayi30 = findViewById(R.id.tvSyfAnaWelmenixSayiGun30);
        toplamSure = findViewById(R.id.tvSyfAnaWelmenixToplamSure);
        bugunSure = findViewById(R.id.tvSyfAnaWelmenixSureBugun);
        dunSure = findViewById(R.id.tvSyfAnaWelmenixSureDun);
        sonSure7 = findViewById(R.id.tvSyfAnaWelmenixSureGun7);
        sonSure30 = findViewById(R.id.tvSyfAnaWelmenixSureGun30);

        //Welmenix Grupları Listesi
        grupBsnKayitYok = findViewById(R.id.tvSyfAnaWelmenixGrupKytYok);
        grupTop = findViewById(R.id.tvSyfAnaWelmenixGrupKytSay);

        //Welmenix Listesi
        zkrBsnKayitYok = findViewById(R.id.tvSyfAnaWelmenixKytYok);
        zkrTop = findViewById(R.id.tvSyfAnaWelmenixKytSay);

        //Paydaşımdaki Zikirler Listesi
        pzYokLayout = findViewById(R.id.lytSyfAnaPayZkrKytYok);
        pzVarLayout = findViewById(R.id.lytSyfAnaPayZkrKytVar);
        pzMsj = findViewById(R.id.tvSyfAnaPayZkrMsj);

        //Google AdMob tanımlamaları
        MobileAds.initialize(this, EmptyAdListener.INSTANCE);

        //Uygulama alerdialog
        uyariPenceresi = new AlertHelper(context);
        //Veritabanını çağır.
        verigoster = new WelmenixTotals(context);
        //Zikirleri tutmak için
        listZikirler = new ArrayList<Welmenix>();
        listGruplar = new ArrayList<WelmenixGroup>();
        myPZelements = new ArrayList<DhikrItem>();

        oturum = new FeedbackPlayer(context);
        //Listeleri tanımla
        listWelmenix.setLayoutManager(new LinearLayoutManager(context));
        listWelmenixGrp.setLayoutManager(new LinearLayoutManager(context));
        listPayWelmenix.setLayoutManager(new LinearLayoutManager(context));

        //Arkaplan iş parçacığını başlat
        PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(Gorevler.class, 15L, TimeUnit.MINUTES);
        workRequestBuilder.addTag("Gorev");
        PeriodicWorkRequest workRequest = workRequestBuilder.build();
        // KEEP leaves an already-queued "Gorev" job unchanged, so recreating the activity neither
        // resets its schedule nor adds a second job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("Gorev", ExistingPeriodicWorkPolicy.KEEP, workRequest);

        //Sayaç sıfırla
        countToday = 0; countYest = 0; countLast7 = 0; countLast30 = 0; countTotal = 0;
        durationToday = 0; durationYest = 0; durationLast7 = 0; durationLast30 = 0; durationTotal = 0;

    }

    @Override
    public void onStart() {
        super.onStart();

        //Yazı rengini ve stilini tanımla
        bilgi.setNightMode(this, bilgi.isNightMode(context));

        //Banner İçindeki Butonlar
        Button sayfaBtn1 = findViewById(R.id.btnSyfAnaGrupTumu);
        // New listeners are created on each onStart and replace the previous ones on the same
        // buttons.
        sayfaBtn1.setOnClickListener(new GroupOpenListener(this, sayfaBtn1));
        Button sayfaBtn2 = findViewById(R.id.btnSyfAnaWelmenixTumu);
        sayfaBtn2.setOnClickListener(new WelmenixOpenListener(this, sayfaBtn2));
        Button sayfaBtn3 = findViewById(R.id.btnSyfAnaPayZkrTumu);
        sayfaBtn3.setOnClickListener(new ShareOpenListener(this, sayfaBtn3));
        //Paydaşımdaki Welmenix yok ise
        Button pzBtn1 = findViewById(R.id.btnSyfAnaPayZkrKytYok);
        pzBtn1.setOnClickListener(new SignUpClickListener(this,pzBtn1));

        //Başlama işlemleri
        startApp();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the pending requests by the same tag used in onTimeout and stops the
        // 60-second timer, so neither outlives the visible screen. The client-id request's wait
        // dialog goes with it, as no answer will now close it.
        if(clidServerRequest != null){ clidServerRequest.cancelRequest(); uyariPenceresi.dismissCurrent(); }
        if(requestMaster != null){
            RequestManager requestManager = requestMaster.requestManager;
            if(requestManager != null){ requestManager.cancelRequests("ReqGetWelmenixPaySon"); }
            CountDownTimer timer = requestMaster.timer;
            if(timer != null){ timer.cancel(); }
        }

    }

    /**
     * Welmenix grupları ve zikirlerin listelerini
     * oluşturmak için dashboard değerlerini çağır
     */
    public final void startApp()
    {
        // A positive AppSettings.pendingWelmenixId is sent to SyfWelmenix as zkrID, and it is reset to 0 so the
        // next onStart loads the home screen. In this branch no totals or lists are loaded.
        if(AppSettings.pendingWelmenixId > 0){
            // The extras carry the mode string "detay" and the pending id under "zkrID".
            Intent i = new Intent(context, SyfWelmenix.class);
            i.putExtra("islem", "detay");
            i.putExtra("zkrID", AppSettings.pendingWelmenixId);
            startActivity(i);
            AppSettings.pendingWelmenixId = 0;
        }else{
            //Toplam welmenix sayısını veritabanından oku
            int toplamWelmenix = 0;
            // A new helper is opened for each query; the finally block closes the helper and the
            // database even if the query throws.
            SQLiteOpenHelper helper = new DbOpenHelper(verigoster.context);
            SQLiteDatabase database = null;
            try {
                database = helper.getWritableDatabase();
                Cursor cursor = database.rawQuery("SELECT SUM(zkrTop) AS toplam FROM tbzkr", null);
                // An aggregate SUM yields one row even when the table is empty, so this check
                // mainly guards moveToFirst.
                if(cursor.getCount() > 0 && cursor.moveToFirst()){
                    toplamWelmenix = cursor.getInt(cursor.getColumnIndex("toplam"));
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helper.close();
                if(database != null){ database.close(); }
            }
            // If the query throws, the total stays at its initial 0.
            countTotal = toplamWelmenix;

            //Toplam welmenix süresini veritabanından oku
            int toplamWelmenixSure = 0;
            SQLiteOpenHelper helperSure = new DbOpenHelper(verigoster.context);
            SQLiteDatabase databaseSure = null;
            try {
                databaseSure = helperSure.getWritableDatabase();
                Cursor cursor = databaseSure.rawQuery("SELECT SUM(zkrSure) AS toplam FROM tbzkr", null);
                if(cursor.getCount() > 0 && cursor.moveToFirst()){
                    toplamWelmenixSure = cursor.getInt(cursor.getColumnIndex("toplam"));
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helperSure.close();
                if(databaseSure != null){ databaseSure.close(); }
            }
            durationTotal = toplamWelmenixSure;

            // The lifetime totals are animated before the range queries run; countTotal is
            // animated again below with the same value.
            bilgi.animateText(countTotal, toplamSayi);
            bilgi.animateCounter(durationTotal, toplamSure);

            // getTotalCount results fill the count fields and getTotalDuration results the duration fields.
            // Yesterday passes the same date as both bounds; the other ranges pass an empty second
            // argument.
            countToday = verigoster.getTotalCount(ALL_WELMENIX, bilgi.getDateOffset(0),"");
            countYest = verigoster.getTotalCount(ALL_WELMENIX, bilgi.getDateOffset(-1),bilgi.getDateOffset(-1));
            countLast7 = verigoster.getTotalCount(ALL_WELMENIX, bilgi.getDateOffset(-7),"");
            countLast30 = verigoster.getTotalCount(ALL_WELMENIX, bilgi.getDateOffset(-30),"");

            // Same four ranges as the count calls above, read as durations instead of counts.
            durationToday = verigoster.getTotalDuration(ALL_WELMENIX, bilgi.getDateOffset(0),"");
            durationYest = verigoster.getTotalDuration(ALL_WELMENIX, bilgi.getDateOffset(-1),bilgi.getDateOffset(-1));
            durationLast7 = verigoster.getTotalDuration(ALL_WELMENIX, bilgi.getDateOffset(-7),"");
            durationLast30 = verigoster.getTotalDuration(ALL_WELMENIX, bilgi.getDateOffset(-30),"");

            bilgi.animateText(countTotal, toplamSayi);
            bilgi.animateText(countToday, bugunSayi);
            bilgi.animateText(countYest, dunSayi);
            bilgi.animateText(countLast7, sonSayi7);
            bilgi.animateText(countLast30, sonSayi30);

            // Durations go through animateCounter and counts through animateText, matching the two
            // kinds of views.
            bilgi.animateCounter(durationToday, bugunSure);
            bilgi.animateCounter(durationYest, dunSure);
            bilgi.animateCounter(durationLast7, sonSure7);
            bilgi.animateCounter(durationLast30, sonSure30);

            //Welmenix grubu listesini göster
            new Handler().postDelayed(new HomeListRefreshTask(this), 500);
            //Welmenix listesini göster
            new Handler().postDelayed(new LoadWelmenixListTask(this), 1000);
            //Paydaşımdaki Zikirler listesini göster
            new Handler().postDelayed(new HomeUpdateTask(this), 1500);

        }
    }

    /**
     * Paydaşımdaki Zikirleri göster
     */
    public final void loadPayZikirs()
    {
        // The preference key comes from a string resource, not from a literal.
        String _cliendID = ayarlar.getString(context, getString(R.string.shClientID));

        // TextUtils.isEmpty treats both null and "" as no client id, which shows the sign-up
        // layout.
        if(TextUtils.isEmpty(_cliendID)){

            pzYokLayout.setVisibility(View.VISIBLE);
            pzVarLayout.setVisibility(View.GONE);

        }else{

            pzYokLayout.setVisibility(View.GONE);
            pzVarLayout.setVisibility(View.VISIBLE);
            // The message view is made visible here so the status texts that serviceCallBack
            // writes can be seen.
            pzMsj.setVisibility(View.VISIBLE);
            // A new loader is built for each call, always with serviceCallBack, which is read back
            // below through requestMaster.callback.
            requestMaster = new LastSharedLoader(context, serviceCallBack);
            // Without a network, the error is reported through onError at once, and neither the
            // timer nor the request is started.
            if(!requestMaster.networkChecker.isNetworkAvailable(context)){
                DataLoadListener callback = requestMaster.callback;
                if(callback != null){
                    callback.onError(requestMaster.context.getString(R.string.uyrInternetKapali));
                }
            }else{
                DataLoadListener callback = requestMaster.callback;
                if(callback != null){ callback.onRequestStarted(); }
                //60 saniyelik zaman aşımı sayacı
                requestMaster.timer = new LastSharedTimer(requestMaster, 60000L, 1000L).start();
                // Stored on the loader so onStop and onTimeout can cancel its pending requests
                // by tag.
                RequestManager requestManager = requestMaster.requestManager = RequestManager.create(requestMaster.context);
                Request<?> istek = new LastSharedRequest(requestMaster, Request.Method.GET, requestMaster.url, null,
                        new LastSharedResponseListener(requestMaster), new LastSharedErrorListener(requestMaster));
                // One retry, with Volley growing the timeout by timeout × 1.0 each time: the first
                // attempt waits up to 60 s and the retry up to 60 + 60 = 120 s. This runs
                // independently of the 60-second LastSharedTimer started above.
                istek.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                // This tag must match the string used in onStop and serviceCallBack.onTimeout, or
                // those cancels miss the request.
                istek.setTag("ReqGetWelmenixPaySon");
                // Adding the request to the queue is what sends it.
                requestManager.add(istek);
            }

        }
    }

    @Override
    public void onBackPressed() {

        // The feedback plays before the confirmation dialog appears.
        oturum.playButtonFeedback();

        // super.onBackPressed is not called, so Back alone only opens this dialog; cancel
        // dismisses it with an animation, and confirm goes to BackPressDialogListener.
        uyariPenceresi.create(getString(R.string.uyrUyari)
                ,getString(R.string.msjUygulamaKapatilacak)
                ,getString(R.string.swUyari))
                .setCancelButtonBackgroundColor(getResources().getColor(R.color.colorAccent))
                .setCancelButton(getString(R.string.btnVazgec), SweetAlertDialog::dismissWithAnimation)
                .setConfirmButton(getString(R.string.btnEvet), new BackPressDialogListener(this))
                .show();
    }
}
