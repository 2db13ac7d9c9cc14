/*
 * Shows a list of countries fetched from a server and marks one as selected. onCreateView finds
 * the views and calls bindArguments, which waits until viewReady, works out the preselected
 * country from arguments or shared preferences, and calls requestCountries. requestCountries
 * checks the network, opens a progress dialog through the callback, starts the loader's timeout
 * and queues a tagged GET request. The anonymous DataLoadListener parses the response into
 * WelmenixRecord objects and calls setupCountryList, which picks the selected entry, sorts the
 * list, shows the count and posts a page load. onDestroyView cancels the tagged request and the
 * timer.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CountryAdapter;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.SharedPrefs;
import app.callbacks.AnalyticsListener;
import app.callbacks.DataLoadListener;
import app.callbacks.ItemClickListener;
import app.model.WelmenixRecord;
import app.client.CountriesErrorListener;
import app.client.CountriesLoader;
import app.client.CountriesRequest;
import app.client.CountriesResponseListener;
import app.network.RequestManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.fragment.app.Fragment;

public class CountryListFragment extends Fragment {

    /**
     * Base value for the paging counters: setupCountryList sets page to DEFAULT_INDEX + 1, which
     * is 1, and the other counters to 0.
     */
    public static final int DEFAULT_INDEX = 0;

    public ProgressBar progressBar;
    public HashMap<String, String> arguments;
    public FeedbackPlayer feedback;
    public NestedScrollView scrollView;
    public Context context;
    public AlertHelper dialogs;
    public final AppUtils guard = new AppUtils();
    public final SharedPrefs preferences = new SharedPrefs();
    /**
     * totalCount becomes countries.size() in setupCountryList; both counters go back to 0 each
     * time the list is rebuilt.
     */
    public int loadedCount = 0, totalCount = 0;
    public boolean loading = false;
    public AnalyticsListener host;
    public int lastOffset = 0, lastTotal = 0;
    public TextView messageView;
    /**
     * Name of the country to mark as selected, compared without regard to case in onLoaded;
     * setupCountryList overwrites it with the name of the entry finally marked selected.
     */
    public String selectedCountry;
    public CountriesLoader request;
    public ArrayList<WelmenixRecord> countries;
    public RecyclerView countryList;
    public CountryAdapter adapter;
    public int page = 1;
    public LinearLayoutManager layoutManager;
    public boolean viewReady = false;
    public ItemClickListener itemListener = new CountryItemClickListener(this);
    public DataLoadListener requestCallback = new CountryRequestCallback(this) {
        // Set by onLoaded and onError. Once true, a timer event only stops the timer instead of
        // opening the wait dialog.
        public boolean loaded = false;

        @Override
        public void onTimeout() {
            // No response yet: the dialog lets the user cancel the load or keep waiting.
            if (!loaded) {
                dialogs.create(
                        getString(R.string.uyrBilgi),
                        getString(R.string.uyrSunucuBaglantiZamanAsimi),
                        getString(R.string.swBilgi))
                        .setCancelButton(getString(R.string.btnVazgec), new CountryLoadFailListener(this))
                        .setConfirmButton(getString(R.string.btnBekle), new CountryTimerDialogListener(this))
                        .show();
            } else {
                if (request.timer != null)
                    request.timer.cancel();
            }
        }

        @Override
        public void onLoaded(JSONArray response) {
            // Set before parsing, so a parse failure still counts as a finished load for
            // onTimeout.
            loaded = true;
            try {
                int t = response.length();
                // Cleared first so a refresh replaces the old entries instead of appending to
                // them.
                if (countries.size() > 0)
                    countries.clear();
                // An empty array hides the list, shows the no-data message and closes the progress
                // dialog; setupCountryList is skipped, so the current adapter stays in place.
                if (t <= 0) {
                    countryList.setVisibility(View.GONE);
                    messageView.setText(getString(R.string.msjBilgiAlinamadi));
                    dialogs.dismissCurrent();
                    return;
                }
                // Every key read here must be present in each element. A missing key makes getInt
                // or getString throw JSONException, which ends in onError with the generic error
                // text.
                for (int i = 0; i < response.length(); i++) {
                    WelmenixRecord country = new WelmenixRecord();
                    int id = response.getJSONObject(i).getInt("id");
                    country.id = id;
                    String lang = response.getJSONObject(i).getString("dil");
                    country.language = lang;
                    String langIso = response.getJSONObject(i).getString("dil_iso");
                    String name = response.getJSONObject(i).getString("ulke");
                    country.name = name;
                    String iso = response.getJSONObject(i).getString("ulke_iso");
                    String imgUrl = response.getJSONObject(i).getString("icon_url");
                    country.iconUrl = imgUrl;
                    String topWritten = response.getJSONObject(i).getString("varsayilan");
                    country.defaultFlag = topWritten;
                    String counted = response.getJSONObject(i).getString("topSayi");
                    country.count = counted;
                    // Case-insensitive match, so a selectedCountry of "abc" marks an entry named
                    // "ABC". A null selectedCountry matches nothing.
                    country.selected = name.equalsIgnoreCase(selectedCountry);
                    countries.add(country);
                }
                setupCountryList();
                dialogs.dismissCurrent();
            } catch (JSONException e) {
                e.printStackTrace();
                onError(getString(R.string.uyrHataOlustu));
            }
        }

        @Override
        public void onRequestStarted() {
            // This dialog is closed by dismissCurrent in onLoaded.
            dialogs.createProgress(getString(R.string.msjBilgiKontrolEdiliyor)).show();
            messageView.setText(getString(R.string.msjBilgiGetiriliyor));
        }

        @Override
        public void onError(String message) {
            // An error also counts as loaded, so later timer events stop showing the wait dialog.
            loaded = true;
            dialogs.show(getString(R.string.uyrUyari), message, getString(R.string.swHata));
            messageView.setText(message);
            countryList.setVisibility(View.GONE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_welmenix_paylas_genel, container, false);
        // The host activity must implement AnalyticsListener, or this cast throws
        // ClassCastException.
        host = (AnalyticsListener) getActivity();
        countryList = v.findViewById(R.id.rvFrgZPayGenel);
        messageView = v.findViewById(R.id.tvFrgZPayGenelMsj);
        SwipeRefreshLayout sr = v.findViewById(R.id.swpFrgZPayGenel);
        // The listener receives the layout itself, so it has direct access to that swipe layout.
        sr.setOnRefreshListener(new CountryRefreshListener(this, sr));
        scrollView = v.findViewById(R.id.nsvFrgZPayGenel);
        progressBar = v.findViewById(R.id.pbRecylerViewList);
        progressBar.setVisibility(View.GONE);

        // Runs on every view creation, so the list is fetched again each time the view is rebuilt.
        bindArguments(v);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void reset() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancels by the "ReqGetWelmenixPayUlkeler" tag. It must match the queued request's tag, or a
        // late response can still reach requestCallback.
        if (request != null) {
            if (request.requestManager != null)
                request.requestManager.cancelRequests("ReqGetWelmenixPayUlkeler");
            if (request.timer != null)
                request.timer.cancel();
        }
        super.onDestroyView();
    }

    public final void bindArguments(View v) {
        // Until viewReady is true, this re-posts itself every 200 ms. The helpers and the list are
        // created only once the check passes.
        if (viewReady) {
            reset();
            feedback = new FeedbackPlayer(context);
            dialogs = new AlertHelper(context);

            countries = new ArrayList<>();
            selectedCountry = "";
            try {
                // If arguments is null, get throws; the catch below leaves selectedCountry as "",
                // skips the preference fallback and still sends the request.
                selectedCountry = arguments.get("ulkeAdi");
                // A null or empty argument falls back to the country stored in shared preferences.
                if (TextUtils.isEmpty(selectedCountry))
                    selectedCountry = preferences.getString(context, getString(R.string.shLokalUlke));
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestCountries();
        } else
            new Handler().postDelayed(() -> bindArguments(v), 200);
    }

    public final void setupCountryList() {
        page = DEFAULT_INDEX + 1;
        loadedCount = DEFAULT_INDEX;
        totalCount = DEFAULT_INDEX;
        lastOffset = DEFAULT_INDEX;
        lastTotal = DEFAULT_INDEX;
        loading = false;

        layoutManager = new LinearLayoutManager(context);
        countryList.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, and countries is not passed to it here.
        adapter = new CountryAdapter(context, itemListener, new ArrayList<>());
        countryList.setAdapter(adapter);
        scrollView.setOnScrollChangeListener(new CountryScrollListener(this));

        boolean foundCountry = false;

        // First pass: check whether any entry already matched selectedCountry.
        if (countries.size() > 0) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).selected) {
                    foundCountry = true;
                }
            }

            // If nothing matched, each entry whose defaultFlag equals "1" (ignoring case) is
            // marked. More than one entry can end up selected.
            if (!foundCountry) {
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).defaultFlag.equalsIgnoreCase("1")) {
                        countries.get(i).selected = true;
                        foundCountry = true;
                    }
                }
            }
        }

        // The last selected entry in list order wins. If entries 2 and 5 are both selected,
        // selectedCountry becomes entry 5's name.
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).selected) {
                selectedCountry = countries.get(i).name;
            }
        }

        // The comparator is told whether any entry is selected before the list is sorted.
        CountryComparator countryComparator = new CountryComparator(foundCountry);
        Collections.sort(countries, countryComparator);
        totalCount = countries.size();
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(context.getString(R.string.msjKayitBulundu, "" + totalCount));
        // The page load runs 500 ms later, while the list becomes visible at once.
        new Handler().postDelayed(new CountryPageLoadRunnable(this), 500);
        countryList.setVisibility(View.VISIBLE);
    }

    public final void requestCountries() {
        // A new loader is built on each call and replaces the previous one, so onDestroyView only
        // reaches the latest request and timer.
        request = new CountriesLoader(context, requestCallback);
        // When offline, the error goes straight to the callback. No timer is started and nothing
        // is queued.
        if (!request.networkChecker.isNetworkAvailable(context)) {
            if (request.callback != null)
                request.callback.onError(request.context.getString(R.string.uyrInternetKapali));
        } else {
            if (request.callback != null)
                request.callback.onRequestStarted();
            request.startTimeout();
            // Kept on the loader so onDestroyView can cancel the request by tag.
            RequestManager manager = request.requestManager = RequestManager.create(request.context);
            Request<?> countriesRequest = new CountriesRequest(request, Request.Method.GET, request.url, null,
                    new CountriesResponseListener(request), new CountriesErrorListener(request));
            // 60 s timeout, one retry
            countriesRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            countriesRequest.setTag("ReqGetWelmenixPayUlkeler");
            manager.add(countriesRequest);
        }
    }
}
