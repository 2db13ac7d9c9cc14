/*
 * Shows one shared dhikr record fetched by id, then its comments, and lets the user vote on it.
 * onCreateView binds the views and calls initViews, which waits until ready is true, wires the
 * buttons, reads zkrID from params and calls setupList. setupList resets the paging state and
 * sends the detail request. On success, detailsCallback fills items and totalCount and calls
 * showFirstItem, which displays the first row and starts fetchComments. Each request has a
 * callback whose responded flag decides what a timeout does. onDestroyView cancels every tagged
 * request and timer this screen may have started.
 */
package app.share.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CommentAdapter;
import app.callbacks.AnalyticsListener;
import app.callbacks.DataLoadListener;
import app.client.CommentListErrorListener;
import app.client.CommentListFetcher;
import app.client.CommentListResponseListener;
import app.client.CommentListTimer;
import app.client.CommentListRequest;
import app.client.DislikeLoader;
import app.client.LikeLoader;
import app.client.PayWelmenixLoader;
import app.model.DhikrItem;
import app.model.WelmenixSummary;
import app.network.RequestManager;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared dhikr detail view screen.
 *
 * Loads details of a given shared dhikr using its id,
 * shows the first item's info, and also displays its comments.
 * Supports like/dislike/comment submission.
 */
public class ShareDetailFragment extends Fragment {

    /**
     * Read by initViews, setupList, showFirstItem, showCommentCount and fetchComments for dialogs,
     * strings, the layout manager and image loading, so it must be set before initViews passes its
     * ready check.
     */
    public Context context;
    public AlertHelper alertHelper;
    public FeedbackPlayer feedback;

    /**
     * Parsed from params "zkrID" in initViews. A value of zero or less stops setup. It is sent
     * both as the detail id and as zkrID in every comment page request.
     */
    public int welmenixId;
    /**
     * Taken from zkrYrmSay in the detail response. fetchComments requests comments only when it is
     * above zero, and showFirstItem copies it into shownCount.
     */
    public int totalCount;

    public ImageView iconView;
    public TextView nameText, ackText, noteText, likeText, dislikeText, viewText;
    public TextView messageText;
    public RecyclerView commentList;
    public AnalyticsListener host;

    /**
     * Must hold a "zkrID" entry with a decimal integer before initViews runs. A missing key gives
     * null, which parseInt rejects with NumberFormatException; that is caught and printed, so
     * setup stops without a dialog.
     */
    public HashMap<String, String> params;

    public static final int INITIAL_OFFSET = 0;
    public LinearLayoutManager layoutManager;
    public CommentAdapter adapter;
    public ArrayList<DhikrItem> items;
    public ArrayList<WelmenixSummary> comments;
    /**
     * initViews re-posts itself every 200 ms while this is false, so buttons, helpers and requests
     * are set up only once it turns true.
     */
    public boolean ready = false;
    /**
     * 1-based page number sent with the comment request; setupList resets it to 1 on every reload.
     */
    public int page = 1;
    public int loadedCount = 0;
    /**
     * Count shown by showCommentCount. It is copied from totalCount, so it is the server's total
     * and not the number of comments parsed.
     */
    public int shownCount = 0;
    public int pageStart = 0;
    public int pageEnd = 0;
    public boolean canLoadMore = false;
    public NestedScrollView scrollView;
    public ProgressBar progressBar;

    public final AppUtils helper = new AppUtils();

    public CommentListFetcher commentsTask;
    /**
     * Handles comment page results. The instance is created once with the fragment and reused for
     * every page and refresh.
     */
    public DataLoadListener commentsCallback = new DataLoadListener() {
        // Set by onLoaded and onError and never cleared here, so once any page has answered, a
        // later timeout only stops the timer and leaves the request running.
        public boolean responded = false;

        @Override
        public void onTimeout() {
            // With no answer yet, the tagged request is cancelled on the manager that
            // fetchComments stored on commentsTask; the timer is stopped in both branches.
            if (!responded) {
                if (commentsTask.requestManager != null) {
                    commentsTask.requestManager.cancelRequests("ReqGetWelmenixPayWelmenixYorum");
                }
                if (commentsTask.timer != null) {
                    commentsTask.timer.cancel();
                }
            } else {
                if (commentsTask.timer != null) {
                    commentsTask.timer.cancel();
                }
            }
        }

        @Override
        public void onRequestStarted() {
            // Only the message text changes; unlike the detail and vote callbacks, comment pages
            // open no progress dialog.
            messageText.setText(getString(R.string.msjBilgiGetiriliyor));
        }

        @Override
        public void onLoaded(JSONArray data) {
            responded = true;
            try {
                if (data.length() > 0) {
                    // A JSONException at row k leaves rows 0 to k-1 already in comments and skips
                    // the count update and PageLoader.
                    for (int i = 0; i < data.length(); i++) {
                        WelmenixSummary entity = new WelmenixSummary();
                        entity.id = data.getJSONObject(i).getInt("id");
                        // These values are read and discarded, but getInt throws JSONException
                        // when a key is missing or not numeric, so each row must carry welmenix_id,
                        // uye_id and durum or parsing stops at that row.
                        data.getJSONObject(i).getInt("welmenix_id");
                        data.getJSONObject(i).getInt("uye_id");
                        entity.comment = data.getJSONObject(i).getString("yorum");
                        data.getJSONObject(i).getInt("durum");
                        entity.time = data.getJSONObject(i).getString("zaman");
                        entity.memberName = data.getJSONObject(i).getString("uye_adi");
                        comments.add(entity);
                    }
                    // Reports shownCount rather than comments.size(): with totalCount 25 and a
                    // first page of 10 rows, the message still shows 25.
                    showCommentCount();
                    // PageLoader runs 500 ms later on this thread's looper rather than inline.
                    new Handler().postDelayed(new PageLoader(ShareDetailFragment.this), 500);
                    alertHelper.dismissCurrent();
                } else {
                    // An empty page hides the whole list, including comments added from earlier
                    // pages.
                    commentList.setVisibility(View.GONE);
                    messageText.setText(getString(R.string.msjBilgiAlinamadi));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(String reason) {
            // Setting responded means a later timeout only stops the timer instead of cancelling
            // the request.
            responded = true;
            messageText.setText(reason);
            commentList.setVisibility(View.GONE);
        }
    };

    public PayWelmenixLoader detailLoader;
    public Picasso imageLoader;
    /**
     * Typed as DetailCallback, so it also carries owner. Like commentsCallback, it is shared by
     * every reload, and its responded flag stays true after the first answer.
     */
    public DataLoadListener detailsCallback = new DetailCallback() {
        public boolean responded = false;

        @Override
        public void onTimeout() {
            // Before any answer, a dialog lets the user choose. The cancel button stops the loader
            // with cancel(); the confirm button only calls cancelTimeout, so the request can still
            // finish and reach onLoaded or onError.
            if (!responded) {
                alertHelper
                    .create(getString(R.string.uyrBilgi),
                        getString(R.string.uyrSunucuBaglantiZamanAsimi), getString(R.string.swBilgi))
                    .setCancelButton(getString(R.string.btnVazgec), dialog -> {
                        dialog.dismissWithAnimation();
                        detailLoader.cancel();
                    })
                    .setConfirmButton(getString(R.string.btnBekle), dialog -> {
                        dialog.dismissWithAnimation();
                        detailLoader.cancelTimeout();
                    })
                    .show();
            } else {
                detailLoader.cancelTimeout();
            }
        }

        @Override
        public void onRequestStarted() {
            // The progress dialog opened here is closed by dismissCurrent only after a non-empty
            // result parses.
            alertHelper
                    .createProgress(getString(R.string.msjBilgiKontrolEdiliyor))
                    .show();
        }

        @Override
        public void onLoaded(JSONArray data) {
            responded = true;
            try {
                if (data.length() > 0) {
                    // Every row is appended to items, but only items.get(0) is displayed.
                    for (int i = 0; i < data.length(); i++) {
                        DhikrItem entity = new DhikrItem();
                        // The id comes from the requested welmenixId, not from the response.
                        entity.id = welmenixId;
                        entity.name = data.getJSONObject(i).getString("zkrAdi");
                        entity.description = data.getJSONObject(i).getString("zkrAck");
                        entity.note = data.getJSONObject(i).getString("zkrNot");
                        entity.count = data.getJSONObject(i).getInt("zkrSayi");
                        entity.warning = data.getJSONObject(i).getInt("zkrUyr");
                        entity.degree = data.getJSONObject(i).getInt("zkrDrc");
                        entity.views = data.getJSONObject(i).getInt("zkrGor");
                        entity.likes = data.getJSONObject(i).getInt("zkrLike");
                        entity.dislikes = data.getJSONObject(i).getInt("zkrDisLike");
                        entity.icon = data.getJSONObject(i).getString("icon");
                        // Overwritten on each row, so the last row wins: two rows with 4 and 7
                        // leave totalCount at 7.
                        totalCount = data.getJSONObject(i).getInt("zkrYrmSay");
                        items.add(entity);
                    }
                    // showFirstItem starts the comment fetch, so comments are requested only after
                    // the details have loaded.
                    showFirstItem();
                    alertHelper.dismissCurrent();
                } else {
                    // An empty array shows a warning, and no comment fetch starts because
                    // showFirstItem is not called.
                    alertHelper.show(getString(R.string.uyrUyari),
                            getString(R.string.msjBilgiAlinamadi),
                            getString(R.string.swHata));
                }
            } catch (JSONException ex) {
                // A bad row leaves the earlier rows in items but skips showFirstItem and
                // dismissCurrent, so nothing is displayed and no comments are requested.
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(String reason) {
            responded = true;
            alertHelper.show(getString(R.string.uyrUyari), reason, getString(R.string.swHata));
        }
    };

    public LikeLoader likeTask;
    /**
     * Receives the like submission. onLoaded ignores the returned data and leaves likeText
     * unchanged, so the shown count stays as loaded until a refresh.
     */
    public DataLoadListener likeCallback = new LikeCallback() {
        public boolean responded = false;

        @Override
        public void onTimeout() {
            // The cancel button cancels the tagged request and stops the timer; the confirm button
            // stops only the timer, so the request may still answer later.
            if (!responded) {
                alertHelper
                        .create(getString(R.string.uyrBilgi),
                                getString(R.string.uyrSunucuBaglantiZamanAsimi), getString(R.string.swBilgi))
                        .setCancelButton(getString(R.string.btnVazgec), dialog -> {
                            dialog.dismissWithAnimation();
                            if (likeTask.requestManager != null) {
                                likeTask.requestManager.cancelRequests("ReqGetWelmenixPayWelmenixEkleLike");
                            }
                            if (likeTask.timer != null) {
                                likeTask.timer.cancel();
                            }
                        })
                        .setConfirmButton(getString(R.string.btnBekle), dialog -> {
                            dialog.dismissWithAnimation();
                            if (likeTask.timer != null) {
                                likeTask.timer.cancel();
                            }
                        })
                        .show();
            } else {
                // The local copy reads likeTask.timer once for both the null check and the cancel.
                CountDownTimer timer = likeTask.timer;
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        @Override
        public void onRequestStarted() {
            alertHelper
                    .createProgress(getString(R.string.msjBilgiGonderiliyor))
                    .show();
        }

        @Override
        public void onLoaded(JSONArray data) {
            responded = true;
            alertHelper.show(getString(R.string.uyrTebrikler),
                    getString(R.string.msjBildirimGonderildi),
                    getString(R.string.swOnay));
        }

        @Override
        public void onError(String reason) {
            responded = true;
            alertHelper.show(getString(R.string.uyrUyari), reason, getString(R.string.swHata));
        }
    };

    public DislikeLoader dislikeTask;
    /**
     * Mirrors likeCallback with its own task and request tag, so cancelling one vote does not
     * touch the other vote's request.
     */
    public DataLoadListener dislikeCallback = new DislikeCallback() {
        public boolean responded = false;

        @Override
        public void onTimeout() {
            // Same two-button choice as for likes, applied to dislikeTask and the EkleDislike tag.
            if (!responded) {
                alertHelper
                        .create(getString(R.string.uyrBilgi),
                                getString(R.string.uyrSunucuBaglantiZamanAsimi), getString(R.string.swBilgi))
                        .setCancelButton(getString(R.string.btnVazgec), dialog -> {
                            dialog.dismissWithAnimation();
                            if (dislikeTask.requestManager != null) {
                                dislikeTask.requestManager.cancelRequests("ReqGetWelmenixPayWelmenixEkleDislike");
                            }
                            if (dislikeTask.timer != null) {
                                dislikeTask.timer.cancel();
                            }
                        })
                        .setConfirmButton(getString(R.string.btnBekle), dialog -> {
                            dialog.dismissWithAnimation();
                            if (dislikeTask.timer != null) {
                                dislikeTask.timer.cancel();
                            }
                        })
                        .show();
            } else {
                CountDownTimer timer = dislikeTask.timer;
                if (timer != null) {
                    timer.cancel();
                }
            }
        }

        @Override
        public void onRequestStarted() {
            alertHelper
                    .createProgress(getString(R.string.msjBilgiGonderiliyor))
                    .show();
        }

        @Override
        public void onLoaded(JSONArray data) {
            responded = true;
            alertHelper.show(getString(R.string.uyrTebrikler),
                    getString(R.string.msjBildirimGonderildi),
                    getString(R.string.swOnay));
        }

        @Override
        public void onError(String reason) {
            responded = true;
            alertHelper.show(getString(R.string.uyrUyari), reason, getString(R.string.swHata));
        }
    };

    /**
     * Named types of detailsCallback, likeCallback and dislikeCallback, through which the dialog
     * listeners reach this fragment.
     */
    public abstract class DetailCallback implements DataLoadListener {
        /**
         * Captured at construction, so owner always refers to the enclosing fragment. The abstract
         * class leaves every DataLoadListener method to its anonymous subclass.
         */
        public final ShareDetailFragment owner = ShareDetailFragment.this;
    }

    public abstract class LikeCallback implements DataLoadListener {
        /**
         * Same pattern as DetailCallback, for likeCallback.
         */
        public final ShareDetailFragment owner = ShareDetailFragment.this;
    }

    public abstract class DislikeCallback implements DataLoadListener {
        /**
         * Same pattern as DetailCallback, for dislikeCallback.
         */
        public final ShareDetailFragment owner = ShareDetailFragment.this;
    }

    /**
     * Fragment init method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No state is restored from savedInstanceState; all setup happens in onCreateView and
        // initViews.
        super.onCreate(savedInstanceState);
    }

    /**
     * Override of fragment view creation method. Initializes the view, views of the fragment UI,
     * listeners etc.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welmenix_paylas_detay_genel, container, false);
        // The cast throws ClassCastException if the hosting activity does not implement
        // AnalyticsListener; trackEvent relies on host.
        host = (AnalyticsListener) getActivity();
        iconView = view.findViewById(R.id.ivFrgZkrPayDtyGenelIcon);
        nameText = view.findViewById(R.id.tvFrgZkrPayDtyGenelAdi);
        ackText = view.findViewById(R.id.tvFrgZkrPayDtyGenelAck);
        noteText = view.findViewById(R.id.tvFrgZkrPayDtyGenelNot);
        likeText = view.findViewById(R.id.tvFrgZkrPayDtyGenelLike);
        dislikeText = view.findViewById(R.id.tvFrgZkrPayDtyGenelDislike);
        viewText = view.findViewById(R.id.tvFrgZkrPayDtyGenelGorunum);
        messageText = view.findViewById(R.id.tvFrgZkrPayDtyGenelMsjYorum);
        commentList = view.findViewById(R.id.rvFrgZkrPayDtyGenelYorum);

        SwipeRefreshLayout swpView = view.findViewById(R.id.swpFrgZkrPayDtyGenel);
        swpView.setOnRefreshListener(new RefreshListener(this, swpView));
        scrollView = view.findViewById(R.id.nsvFrgZkrPayDtyGenel);
        progressBar = view.findViewById(R.id.pbRecylerViewList);
        // The list progress bar starts hidden.
        progressBar.setVisibility(View.GONE);
        // Called last because setupList, reached through initViews, uses the views bound above,
        // such as commentList and scrollView.
        initViews(view);
        return view;
    }

    /**
     * Cancels the running requests and CountDownTimer objects.
     */
    @Override
    public void onDestroyView() {
        // The null checks skip tasks that were never created. Each remaining network task is
        // cancelled by the same tag its request was given, and its timer is stopped.
        if (detailLoader != null) {
            detailLoader.cancel();
        }
        if (commentsTask != null) {
            if (commentsTask.requestManager != null) {
                commentsTask.requestManager.cancelRequests("ReqGetWelmenixPayWelmenixYorum");
            }
            if (commentsTask.timer != null) {
                commentsTask.timer.cancel();
            }
        }
        if (likeTask != null) {
            if (likeTask.requestManager != null) {
                likeTask.requestManager.cancelRequests("ReqGetWelmenixPayWelmenixEkleLike");
            }
            if (likeTask.timer != null) {
                likeTask.timer.cancel();
            }
        }
        if (dislikeTask != null) {
            if (dislikeTask.requestManager != null) {
                dislikeTask.requestManager.cancelRequests("ReqGetWelmenixPayWelmenixEkleDislike");
            }
            if (dislikeTask.timer != null) {
                dislikeTask.timer.cancel();
            }
        }
        // Cleared after shutdown so that the next showFirstItem builds a new Picasso instance.
        if (imageLoader != null) {
            imageLoader.shutdown();
            imageLoader = null;
        }
        super.onDestroyView();
    }

    /**
     * Initiates the views when the fragment is ready. If it's not ready yet,
     * re-runs itself with 200ms delay until it is.
     */
    public final void initViews(View view) {
        // The lambda captures view, so every retry checks ready again against the same root view.
        // There is no retry limit; it polls until ready is true.
        if (!ready) {
            new Handler().postDelayed(() -> initViews(view), 200);
            return;
        }
        ImageButton likeButton = view.findViewById(R.id.btnFrgZkrPayDtyGenelLike);
        likeButton.setOnClickListener(new WelmenixLikeClickListener(this, likeButton));
        ImageButton unlikeButton = view.findViewById(R.id.btnFrgZkrPayDtyGenelDislike);
        unlikeButton.setOnClickListener(new DislikeClickListener(this, unlikeButton));
        ImageButton shareButton = view.findViewById(R.id.btnFrgZkrPayDtyGenelPaylas);
        shareButton.setOnClickListener(new ShareTextClickListener(this, shareButton));
        ImageButton commentButton = view.findViewById(R.id.btnFrgZkrPayDtyGenelYorum);
        commentButton.setOnClickListener(new CommentClickListener(this, commentButton));
        Button saveButton = view.findViewById(R.id.btnFrgZkrPayDtyGenelKaydet);
        saveButton.setOnClickListener(new ShareSaveClickListener(this, saveButton));
        Button reportButton = view.findViewById(R.id.btnFrgZkrPayDtyGenelSikayet);
        reportButton.setOnClickListener(new ComplaintClickListener(this, reportButton));
        // alertHelper, items and comments are created only from this point, so no request may
        // start before initViews gets past its ready check; setupList below is the first to start
        // one.
        alertHelper = new AlertHelper(context);
        feedback = new FeedbackPlayer(context);
        items = new ArrayList<>();
        comments = new ArrayList<>();
        // Reset before parsing, so a failed parse leaves the id at 0.
        welmenixId = 0;
        totalCount = 0;
        try {
            welmenixId = Integer.parseInt(params.get("zkrID"));
            // An id of zero or less shows a warning whose OK button runs CloseListener.
            if (welmenixId > 0) {
                setupList();
            } else {
                alertHelper
                        .create(context.getString(R.string.uyrUyari),
                                context.getString(R.string.msjBilgiAlinamadi),
                                context.getString(R.string.swHata))
                        .setConfirmButton(context.getString(R.string.btnTamam), new CloseListener(this))
                        .show();
            }
        } catch (Exception ex) {
            // Catches the NumberFormatException from parsing as well as anything setupList throws
            // while sending.
            ex.printStackTrace();
        }
    }

    public final void setupList() {
        // Clears the data from any earlier load so that a refresh starts from empty lists and page
        // 1.
        if (items.size() > 0) {
            items.clear();
        }
        if (comments.size() > 0) {
            comments.clear();
        }
        page = 1;
        loadedCount = 0;
        pageStart = 0;
        pageEnd = 0;
        canLoadMore = false;
        // A new layout manager and an empty adapter on every call discard the comments shown
        // before.
        layoutManager = new LinearLayoutManager(context);
        commentList.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(context, null, new ArrayList<>());
        commentList.setAdapter(adapter);
        scrollView.setOnScrollChangeListener(new InfiniteScrollListener(this));
        // A new loader is made for each call, but the shared detailsCallback keeps its responded
        // flag from earlier loads.
        detailLoader = new PayWelmenixLoader(context, detailsCallback, welmenixId);
        detailLoader.send();
    }

    public void showFirstItem() {
        if (items.size() > 0) {
            DhikrItem item = items.get(0);
            nameText.setText(item.name);
            ackText.setText(item.description);
            noteText.setText(item.note);
            // "" + int turns the number into text; TextView.setText(int) would instead treat it as
            // a string resource id.
            likeText.setText("" + item.likes);
            dislikeText.setText("" + item.dislikes);
            viewText.setText("" + item.views);
            // One image loader serves every load and refresh of this view. requireNonNull throws if
            // the drawable cannot be resolved, and the same drawable serves as placeholder and fallback.
            if (imageLoader == null) imageLoader = new Picasso.Builder(context)
                    .listener((picasso, uri, exception) -> exception.printStackTrace())
                    .build();
            imageLoader
                    .load(item.icon)
                    .placeholder(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_dunya)))
                    .error(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_dunya)))
                    .into(iconView, null);
            // Copied here so that the comment callbacks report the server total.
            shownCount = totalCount;
            fetchComments();
        }
    }

    /**
     * Formats msjKayitBulundu with shownCount passed as a string argument.
     */
    public void showCommentCount() {
        messageText.setText(context.getString(R.string.msjKayitBulundu, "" + shownCount));
        commentList.setVisibility(View.VISIBLE);
    }

    public final void fetchComments() {
        // With a total of zero or less, no request is sent and a "no records" message is shown
        // instead.
        if (totalCount > 0) {
            // The page size of 10 is passed both to the fetcher and as limit in the request body
            // below; the two must match.
            commentsTask = new CommentListFetcher(context, commentsCallback, welmenixId, page, 10);
            // Without a connection only the error is reported; otherwise the page is requested
            // with a 60 second timeout.
            if (!commentsTask.networkChecker.isNetworkAvailable(context)) {
                if (commentsTask.callback != null) {
                    commentsTask.callback.onError(commentsTask.context.getString(R.string.uyrInternetKapali));
                }
            } else {
                if (commentsTask.callback != null) {
                    commentsTask.callback.onRequestStarted();
                }
                // The timer runs for 60000 ms and ticks every 1000 ms.
                commentsTask.timer = new CommentListTimer(commentsTask, 60000, 1000L).start();
                // The manager is stored on commentsTask so that onTimeout and onDestroyView
                // can cancel by tag.
                RequestManager requestManager = commentsTask.requestManager = RequestManager.create(commentsTask.context);
                JSONObject body = new JSONObject();
                try {
                    // For example, welmenixId 42 on page 2 gives the body
                    // {"zkrID":42,"page":2,"limit":10}.
                    body.put("zkrID", commentsTask.welmenixId);
                    body.put("page", commentsTask.page);
                    body.put("limit", 10);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                Request<?> request = new CommentListRequest(commentsTask, Request.Method.POST, commentsTask.url, body,
                        new CommentListResponseListener(commentsTask), new CommentListErrorListener(commentsTask));
                // Volley's DefaultRetryPolicy(60000, 1, 1.0F) sets a 60 s timeout, one retry and a
                // backoff multiplier of 1, so the retry also waits 60 s. The request can therefore
                // run about 120 s, while the timer ends at 60 s.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                // This tag must match the string used in commentsCallback.onTimeout and in
                // onDestroyView, or those cancellations miss this request.
                request.setTag("ReqGetWelmenixPayWelmenixYorum");
                requestManager.add(request);
            }
        } else {
            commentList.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(context.getString(R.string.msjKayitBulunamadi));
        }
    }

    /**
     * Forwards an event to the host activity. Any exception, including a NullPointerException if
     * host is unset, is printed and swallowed.
     */
    public final void trackEvent(String eventName, HashMap<String, String> data) {
        try {
            host.onEvent(eventName, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
