/*
 * Checks that the support screen opens from home's banner button 1, closes with its own button 1,
 * and that each row starts the expected activity or intent. clickRow opens a fresh screen for
 * every row and takes the intent it started, checking that the screen stays open. Share and
 * problem-report rows wrap their intent in a chooser, which chosen checks and unwraps before the
 * caller inspects the inner intent.
 */
package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Support (SyfDestek, opened from home's banner button 1 with no extras): jobs D1-D7. */
public class SyfDestekTest extends AppTest {

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Clicks a row of support and returns the intent it started. */
    private static Intent clickRow(int id) {
        SyfDestek screen = start(SyfDestek.class);
        screen.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue as it returns it.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertFalse(screen.isFinishing());
        return next;
    }

    /** The intent a chooser offers, after checking it is a chooser titled "Paylaş". */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(string(R.string.txtPaylas), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The inner intent the chooser would hand to the picked app.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensFromHomeBannerAndClosesWithIcon() throws Exception {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        home.findViewById(R.id.ivBannerSayfaButon1).performClick();
        Activity screen = follow(home);
        assertTrue(screen instanceof SyfDestek);
        // The banner title comes from the shared banner layout, so its text shows which page was
        // opened.
        assertEquals(string(R.string.txtDestek), text(screen, R.id.tvBannerSayfaBaslik));

        screen.findViewById(R.id.ivBannerSayfaButon1).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void adRowOpensTheAdPage() throws Exception {
        Intent next = clickRow(R.id.lytSyfDestekReklam);
        assertEquals(SyfReklam.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into SyfReklam to check that the page can open from it.
        assertTrue(start(SyfReklam.class, next) instanceof SyfReklam);
    }

    @Test
    public void paymentRowOpensThePaymentPageForPayment() {
        Intent next = clickRow(R.id.lytSyfDestekOdeme);
        assertEquals(SyfOdeme.class.getName(), next.getComponent().getClassName());
        assertEquals("odeme", next.getStringExtra("islem"));
        // The "islem" extra ends up in SyfOdeme's operationType once the page starts.
        assertEquals("odeme", start(SyfOdeme.class, next).operationType);
    }

    @Test
    public void reviewRowViewsTheStorePage() {
        Intent next = clickRow(R.id.lytSyfDestekYorum);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Compared as parsed Uris, so the resource string must be a full link.
        assertEquals(Uri.parse(string(R.string.storeApp)), next.getData());
    }

    @Test
    public void otherAppsRowViewsTheDesignerPage() {
        Intent next = clickRow(R.id.lytSyfDestekDgrUygulama);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse(string(R.string.designerApp)), next.getData());
    }

    @Test
    public void reportRowOffersAnEmailToTheDesigner() {
        Intent mail = chosen(clickRow(R.id.lytSyfDestekSorunBildir));
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The message/rfc822 type limits the chooser to mail clients.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{string(R.string.designerMail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(string(R.string.msjSorunBulundu), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Context app = RuntimeEnvironment.getApplication();
        // The body is the report text formatted with the app name, and the check below shows that
        // the name comes first.
        assertEquals(app.getString(R.string.msjSorunBulunduAck, string(R.string.app_name)),
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(string(R.string.app_name)));
    }

    @Test
    public void shareRowOffersTheAppsLinkAsText() {
        Intent text = chosen(clickRow(R.id.lytSyfDestekPaylas));
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals(string(R.string.txtPaylasKonu), text.getStringExtra(Intent.EXTRA_SUBJECT));
        // The message and the store link are joined by a blank line.
        assertEquals(string(R.string.txtPaylasMesaj) + "\n\n" + string(R.string.storeApp),
                text.getStringExtra(Intent.EXTRA_TEXT));
    }
}
