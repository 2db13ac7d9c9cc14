/*
 * Shows the shared entries for one country, requested 20 per page. bindArguments waits for
 * viewReady, reads the country id, name, language, icon URL and count from arguments, and either
 * shows a warning dialog when one is missing or calls setupList. setupList resets paging, installs
 * an empty adapter and scroll listener, fills the header and loads the country icon through a
 * lazily built Picasso instance; requestZikirs then POSTs the country id, page and limit. The
 * anonymous callback appends parsed DhikrItem rows to items and posts a page load. onDestroyView
 * cancels the tagged request and timer and shuts down the image loader.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SharedWelmenixAdapter;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.callbacks.AnalyticsListener;
import app.callbacks.DataLoadListener;
import app.callbacks.ItemClickListener;
import app.model.DhikrItem;
import app.client.WelmenixListRequest;
import app.client.WelmenixListErrorListener;
import app.client.WelmenixListFetcher;
import app.client.WelmenixListResponseListener;
import app.network.RequestManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;

public class WelmenixListFragment extends Fragment {

    /**
     * Base value for the paging counters: setupList sets page to 1 and the other counters to 0.
     */
    public static final int DEFAULT_INDEX = 0;

    public HashMap<String, String> arguments;
    public FeedbackPlayer feedback;
    public Context context;
    public WelmenixListFetcher request;
    public Picasso imageLoader;
    public NestedScrollView scrollView;

    public final AppUtils guard = new AppUtils();
    public boolean viewReady = false;
    public int page = 1, loadedCount = 0, totalCount = 0,
            lastOffset = 0, lastTotal = 0;
    public boolean loading = false;
    /**
     * countText holds the total count as text from the arguments; setupList parses it into
     * totalCount.
     */
    public String countText, countryName, language, iconUrl;
    /**
     * Must be greater than 0, or bindArguments shows the warning dialog instead of loading.
     */
    public int countryId;
    public AnalyticsListener host;
    public AlertHelper dialogs;
    public ArrayList<DhikrItem> items;
    public RecyclerView recyclerView;
    public SharedWelmenixAdapter adapter;
    public TextView infoView, totalCountView, messageView;
    public ProgressBar progressBar;
    public ImageView iconView;
    public LinearLayoutManager layoutManager;
    public ItemClickListener itemListener = new ShareItemClickListener(this);
    public DataLoadListener requestCallback = new WelmenixRequestCallback(this) {
        // Set by onLoaded and onError. Once true, onTimeout only stops the timer.
        public boolean loaded = false;

        @Override
        public void onTimeout() {
            // No response yet: the user can cancel the load or wait longer.
            if (!loaded) {
                dialogs.create(
                        getString(R.string.uyrBilgi),
                        getString(R.string.uyrSunucuBaglantiZamanAsimi),
                        getString(R.string.swBilgi))
                        .setCancelButton(getString(R.string.btnVazgec), new WelmenixLoadFailListener(this))
                        .setConfirmButton(getString(R.string.btnBekle), new ResetTimerDialogListener(this))
                        .show();
            } else {
                if (request.timer != null)
                    request.timer.cancel();
            }
        }

        @Override
        public void onLoaded(JSONArray response) {
            // Set before parsing, so later timer events take the else branch of onTimeout even
            // if parsing throws.
            loaded = true;
            try {
                // An empty first page hides the list and shows the no-data message instead; an
                // empty later page keeps the rows already shown.
                if (response.length() <= 0) {
                    if (items.isEmpty()) recyclerView.setVisibility(View.GONE);
                    messageView.setText(getString(R.string.msjBilgiAlinamadi));
                    dialogs.dismissCurrent();
                    return;
                }
                // Every key read here must be present in each element. A missing key throws
                // JSONException and ends in onError with the generic error text.
                for (int i = 0; i < response.length(); i++) {
                    DhikrItem dhikr = new DhikrItem();
                    int id = response.getJSONObject(i).getInt("id");
                    int ulkeID = response.getJSONObject(i).getInt("ulke_id");
                    int uyeID = response.getJSONObject(i).getInt("uye_id");
                    dhikr.id = id;
                    // Every row gets the country icon URL from the arguments; no per-row icon is
                    // read.
                    dhikr.icon = iconUrl;
                    dhikr.name = response.getJSONObject(i).getString("welmenix_adi");
                    dhikr.description = response.getJSONObject(i).getString("welmenix_aciklama");
                    dhikr.views = response.getJSONObject(i).getInt("welmenix_sayi_gorunme");
                    dhikr.likes = response.getJSONObject(i).getInt("welmenix_sayi_like");
                    dhikr.dislikes = response.getJSONObject(i).getInt("welmenix_sayi_dislike");
                    dhikr.time = response.getJSONObject(i).getString("welmenix_zaman");
                    dhikr.memberName = response.getJSONObject(i).getString("uye_adi");
                    // Rows are appended, and items is cleared only in setupList. A first page of
                    // 20 followed by a page of 5 leaves 25 items.
                    items.add(dhikr);
                }
                messageView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The page load is posted 500 ms later, after the list has been made visible.
                new Handler().postDelayed(new PageLoadRunnable(WelmenixListFragment.this), 500);
                dialogs.dismissCurrent();
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure goes through the same onError path, which hides the list.
                onError(getString(R.string.uyrHataOlustu));
            }
        }

        @Override
        public void onRequestStarted() {
            // Closed by dismissCurrent in onLoaded.
            dialogs.createProgress(getString(R.string.msjBilgiKontrolEdiliyor)).show();
            messageView.setText(getString(R.string.msjBilgiGetiriliyor));
        }

        @Override
        public void onError(String message) {
            // An error also counts as loaded, so the wait dialog does not reappear.
            loaded = true;
            dialogs.show(getString(R.string.uyrUyari), message, getString(R.string.swHata));
            messageView.setText(message);
            recyclerView.setVisibility(View.GONE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_welmenix_paylas_detay, container, false);
        // The host activity must implement AnalyticsListener, or this cast throws
        // ClassCastException.
        host = (AnalyticsListener) getActivity();
        iconView = v.findViewById(R.id.ivFrgZPayDetayIcon);
        infoView = v.findViewById(R.id.tvFrgZPayDetayBilgi);
        totalCountView = v.findViewById(R.id.tvFrgZPayDetayTopSayi);
        messageView = v.findViewById(R.id.tvFrgZPayDetayMsj);
        recyclerView = v.findViewById(R.id.rvFrgZPayDetay);
        SwipeRefreshLayout sr = v.findViewById(R.id.swpFrgZPayDetay);
        sr.setOnRefreshListener(new RefreshListener(this, sr));
        scrollView = v.findViewById(R.id.nsvFrgZPayDetay);
        progressBar = v.findViewById(R.id.pbRecylerViewList);
        progressBar.setVisibility(View.GONE);

        // Runs on every view creation, so the data is loaded again whenever the view is rebuilt.
        bindArguments(v);

        return v;
    }

    public final void reset() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            // The tag must match the one set in requestZikirs, or a late response can still reach
            // requestCallback.
            if (request.requestManager != null)
                request.requestManager.cancelRequests("ReqGetWelmenixPayZikirler");
            if (request.timer != null)
                request.timer.cancel();
        }
        // The loader is shut down and nulled, so the next setupList after a new view builds a
        // fresh one.
        if (imageLoader != null) {
            imageLoader.shutdown();
            imageLoader = null;
        }
        super.onDestroyView();
    }

    public final void bindArguments(View v) {
        // Until viewReady is true, this re-posts itself every 200 ms.
        if (viewReady) {
            reset();
            dialogs = new AlertHelper(context);
            feedback = new FeedbackPlayer(context);
            items = new ArrayList<>();
            countryId = 0;
            countryName = "";
            language = "";
            iconUrl = "";
            countText = "0";
            try {
                // If "ulkeID" is absent, parseInt(null) throws NumberFormatException, which is
                // caught below. The remaining fields keep their defaults, and neither the dialog
                // nor the list appears. A null arguments map ends the same way.
                countryId = Integer.parseInt(arguments.get("ulkeID"));
                countryName = arguments.get("ulkeAdi");
                language = arguments.get("dil");
                iconUrl = arguments.get("icon");
                countText = arguments.get("sayi");
                // If any value is missing or the id is not positive, the warning dialog is shown
                // with RetryDialogListener on its button, and setupList is not called.
                if (countryId <= 0 || TextUtils.isEmpty(countryName)
                        || TextUtils.isEmpty(language) || TextUtils.isEmpty(iconUrl)
                        || TextUtils.isEmpty(countText))
                    dialogs.create(context.getString(R.string.uyrUyari),
                            context.getString(R.string.msjBilgiAlinamadi),
                            context.getString(R.string.swHata))
                            .setConfirmButton(context.getString(R.string.btnTamam), new RetryDialogListener(this)).show();
                else
                    setupList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            new Handler().postDelayed(() -> bindArguments(v), 200);
    }

    public final void setupList() {
        // Cleared so a refresh starts again from the first page instead of appending.
        if (items.size() > 0)
            items.clear();
        page = DEFAULT_INDEX + 1;
        loadedCount = DEFAULT_INDEX;
        lastOffset = DEFAULT_INDEX;
        lastTotal = DEFAULT_INDEX;
        loading = false;

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SharedWelmenixAdapter(context, itemListener, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        scrollView.setOnScrollChangeListener(new LoadMoreScrollListener(this));
        // A non-numeric countText throws NumberFormatException here; when called from
        // bindArguments, the catch there absorbs it.
        totalCount = Integer.parseInt(countText);
        // With language "X" and countryName "Y", the header reads "X ( Y )".
        String name = language + " ( " + countryName + " )";
        infoView.setText(name);
        totalCountView.setText(context.getString(R.string.msjKayitBulundu, countText));

        // Build an image loader for the application context and load the country icon
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // One image loader serves every refresh of this view.
        if (imageLoader == null) imageLoader = new Picasso.Builder(context).listener(ImageErrorLogger.instance)
                .build();
        // The placeholder and the error image use the same drawable. requireNonNull throws if the
        // resource cannot be loaded.
        RequestCreator iconRequest = imageLoader.load(iconUrl);
        Drawable placeholder = context.getDrawable(R.drawable.ic_dunya);
        Objects.requireNonNull(placeholder);
        iconRequest.placeholder(placeholder);
        Drawable errorDrawable = context.getDrawable(R.drawable.ic_dunya);
        Objects.requireNonNull(errorDrawable);
        iconRequest.error(errorDrawable);
        // No callback is passed, so load failures reach only the listener set on the builder.
        iconRequest.into(iconView, null);

        // The first page is requested only after the header and icon are set up.
        requestZikirs();
    }

    public final void requestZikirs() {
        // Each call builds a new fetcher from the current page and a limit of 20; setupList has
        // just set page to 1.
        request = new WelmenixListFetcher(context, requestCallback, countryId, page, 20);
        // When offline, the error goes straight to the callback. No timer is started and nothing
        // is queued.
        if (!request.networkChecker.isNetworkAvailable(context)) {
            if (request.callback != null)
                request.callback.onError(request.context.getString(R.string.uyrInternetKapali));
        } else {
            if (request.callback != null)
                request.callback.onRequestStarted();
            // The timer starts after the progress dialog opens and before the request is queued;
            // onDestroyView cancels it.
            request.startTimeout();
            // Kept on the fetcher so onDestroyView can cancel the pending request by tag.
            RequestManager requestManager = request.requestManager = RequestManager.create(request.context);
            // A JSONException from put is only printed, and the request is still sent with
            // whatever fields were added.
            JSONObject body = new JSONObject();
            try {
                body.put("ulkeID", request.countryId);
                body.put("sayfa", request.page);
                body.put("limit", request.limit);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request<?> welmenixRequest = new WelmenixListRequest(request, Request.Method.POST, request.url, body,
                    new WelmenixListResponseListener(request), new WelmenixListErrorListener(request));
            // 60 s timeout, one retry
            welmenixRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            // Must equal the tag cancelled in onDestroyView.
            welmenixRequest.setTag("ReqGetWelmenixPayZikirler");
            requestManager.add(welmenixRequest);
        }
    }
}
