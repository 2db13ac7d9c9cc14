package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.callbacks.AnalyticsListener;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.SharedPrefs;
import app.util.misc.VibrationPermissionChecker;

/**
 * Screen for the general settings: sound, vibration and night mode switches, and a three-way
 * choice of welmenix button layout.
 */
public class SettingsFragment extends Fragment {
    public final AppUtils appUtils = new AppUtils();
    public final SharedPrefs sharedPrefs = new SharedPrefs();
    public final VibrationPermissionChecker vibrationChecker = new VibrationPermissionChecker();
    /**
     * loadSettings reschedules itself every 200 ms until this is true, with no retry limit.
     * context must be set by then, because loadSettings reads it immediately afterwards.
     */
    public boolean ready = false;
    public AnalyticsListener host;
    public FeedbackPlayer feedbackPlayer;
    public AlertHelper alertHelper;
    public ConstraintLayout notificationRow;
    public ConstraintLayout adsRow;
    public SwitchCompat soundSwitch;
    public SwitchCompat vibrationSwitch;
    public SwitchCompat nightModeSwitch;
    public RadioButton leftButton;
    public RadioButton rightButton;
    public RadioButton centerButton;
    public Context context;
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    public boolean nightModeEnabled;
    /**
     * Stored layout value: 1 shows left, 2 shows right, and 0 or any other value shows center.
     */
    public int buttonLayout;

    @Override
    public void onCreate(Bundle onSavedInstanceState) { super.onCreate(onSavedInstanceState); }

    /**
     * The hosting activity must implement AnalyticsListener, or the cast below throws
     * ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment için görünüm oluşturma
        View view = inflater.inflate(R.layout.fragment_ayar_genel, container, false);

        // Aktiviteyi atama
        host = ((AnalyticsListener) getActivity());

        // Fragment ayarlarını yapılandırma değişkenlerini atama
        soundSwitch = view.findViewById(R.id.swcFrgAyarGnlSes);
        vibrationSwitch = view.findViewById(R.id.swcFrgAyarGnlTitresim);
        nightModeSwitch = view.findViewById(R.id.swcFrgAyarGnlGeceModu);

        centerButton = view.findViewById(R.id.rbFrgAyarGnlBtnKnmOrta);
        rightButton = view.findViewById(R.id.rbFrgAyarGnlBtnKnmSag);
        leftButton = view.findViewById(R.id.rbFrgAyarGnlBtnKnmSol);

        // Bildirim ve reklam satırlarına dinleyicileri atama
        notificationRow = view.findViewById(R.id.lytFrgAyarGnlBildirim);
        notificationRow.setOnClickListener(new NotificationClickListener(this));

        adsRow = view.findViewById(R.id.lytFrgAyarGnlReklam);
        adsRow.setOnClickListener(new RemoveAdsClickListener(this));

        // Tekrar yükle nesnesini atıyoruz
        SwipeRefreshLayout swp = view.findViewById(R.id.swpFrgAyarGnl);
        // The refresh listener gets this fragment and the layout it belongs to.
        swp.setOnRefreshListener(new RefreshListener(this, swp));

        // Fragment başlatma metotları ile görünümü geri döndür
        loadSettings(view);
        // If ready is still false, this view is returned before any switch state or listener is
        // set. They are applied by a later retry.
        return view;
    }

    /**
     * Buton yeri konfigürasyon ayarları için buton konumu bilgisini seçilen değer cinsinden kaydeden metottur.
     */
    public final void saveButtonLayout(){
        // Seçilen deger ayardaki degerle aynı ise kaydetme işlemi yapılmadan geri döneriz.
        // Needs context, feedbackPlayer and alertHelper, so it must not run before loadSettings
        // has passed the ready check.
        int ayar = sharedPrefs.getInt(context, context.getString(R.string.shGenelAyarButonYerlesim));
        // Kayıt yoksa (-1) loadSettings gibi varsayılan 0 sayıyoruz; yoksa ilk açılışta ortadaki seçim "güncellendi" gösterir
        if(ayar <= -1) ayar = 0;
        // If the stored value already matches, nothing happens: no sound, no write and no alert.
        if(ayar == buttonLayout) return;

        // Geri bildirim sesini çalıyoruz
        feedbackPlayer.playButtonFeedback();

        // İlgili tercihi kalıcı depoda kaydediyoruz
        sharedPrefs.putInt(context, context.getString(R.string.shGenelAyarButonYerlesim), buttonLayout);

        // kaydetme işleminin başarı ile yapıldığını belirtiyoruz
        alertHelper.show(context.getString(R.string.uyrTebrikler), context.getString(R.string.uyrGuncellemeBasarili), context.getString(R.string.swOnay));
    }

    /**
     * Fragment için gerekli ayarları içeren değişkenleri uygun değerlerle başlatan metottur.
     * @param view Fragment görünümü
     */
    public final void loadSettings(final View view){
        // Değişkenlerin başlangıç değerleri atanmadan başlatma işlemine devam edilmeyecek
        if(!ready){
            // Başlatma işlemini gecikmeli olarak tekrar çağırıyoruz
            Handler handler = new Handler();
            // The retry keeps the same view and is posted to the Looper of the thread that created
            // the Handler.
            Runnable runnable = new Runnable() {
                public void run() {
                    loadSettings(view);
                }
            };
            handler.postDelayed(runnable, 200);
            return;
        }

        // fragment içerisindeki dinleyicileri atıyoruz
        attachListeners();

        // Kullanıcı ses efektleri yöneticisini başlatıyoruz
        feedbackPlayer = new FeedbackPlayer(context);

        // Kullanıcı uyarı yöneticisini başlatıyoruz
        alertHelper = new AlertHelper(context);

        // uygulama ilk açıldığında ilgili alana ait değerlerin üretilmesinde kullanılacak ön tanımlı değerleri atıyoruz
        buttonLayout = 0;
        soundEnabled = false;
        vibrationEnabled = false;
        // At this point feedbackPlayer and alertHelper exist, and the listeners attached above are
        // active. Any state change that showSettings makes reaches them, but CompoundButton only
        // notifies when the checked state actually changes.
        nightModeEnabled = false;

        // Every exception is printed and swallowed, so showSettings always runs, even when the
        // defaults were never overwritten.
        try{
            // ilgili ayar değerlerini okuma işlemini yapıyoruz
            buttonLayout = sharedPrefs.getInt(context, context.getString(R.string.shGenelAyarButonYerlesim));
            // If one read throws, the values read before it are kept and the rest keep their
            // defaults. A negative layout becomes 0 below; values above 2 are kept but shown as
            // center.
            soundEnabled = sharedPrefs.getBoolean2(context, context.getString(R.string.shGenelAyarSes));
            vibrationEnabled = sharedPrefs.getBoolean2(context, context.getString(R.string.shGenelAyarTitresim));
            nightModeEnabled = sharedPrefs.getBoolean2(context, context.getString(R.string.shGenelAyarGeceModu));

            // degerin -1 gelmesi durumunda varsayılan değer olan 0 olarak ayarlıyoruz
            if(buttonLayout <= -1) buttonLayout = 0;

        }catch(Exception e){ e.printStackTrace(); }

        // Okunan değerleri görünümlere uyguluyoruz
        showSettings();
    }

    /**
     * Okunan ayar değerlerini anahtar ve seçim düğmelerine uygulayan metottur.
     */
    public final void showSettings(){
        // Anahtarların durumlarını atıyoruz
        soundSwitch.setChecked(soundEnabled);
        vibrationSwitch.setChecked(vibrationEnabled);
        nightModeSwitch.setChecked(nightModeEnabled);

        // İlgili welmenix buton yerleşim ayarı ayarını yapıyoruz
        if(buttonLayout == 1) leftButton.setChecked(true);
        else if(buttonLayout == 2) rightButton.setChecked(true);
        else centerButton.setChecked(true);
    }

    /**
     * Anahtar ve seçim düğmelerine dinleyicileri atayan metottur.
     */
    public final void attachListeners(){
        // Anahtar dinleyicilerini atıyoruz
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));
        vibrationSwitch.setOnCheckedChangeListener(new VibrationToggleListener(this));
        nightModeSwitch.setOnCheckedChangeListener(new NightModeListener(this));

        // Welmenix buton yerleşim dinleyicileri
        centerButton.setOnCheckedChangeListener(new CenterLayoutCheckListener(this));
        rightButton.setOnCheckedChangeListener(new RightLayoutCheckListener(this));
        leftButton.setOnCheckedChangeListener(new LeftLayoutCheckListener(this));
    }
}
