/*
 * Builds SweetAlertDialog popups against one stored context and keeps the latest in the dialog
 * field. Each of the three builders first cancels the dialog that is showing, then replaces the
 * field. create returns the configured dialog unshown, and show builds the same dialog and
 * displays it. createProgress returns an unshown progress dialog with a title taken from
 * resources. All three make the dialog non-cancelable and tint its cancel button with colorAccent.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public class AlertHelper {

    public Context context;
    public SweetAlertDialog dialog;



    public AlertHelper(Context context) {
        this.context = context;
    }

    /**
     * A dialog that was dismissed or never shown is left alone; only a showing one is cancelled.
     */
    public void dismissCurrent(){
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public SweetAlertDialog create(String title, String contentText, String dialogType){
       this.dismissCurrent();

        // dialogType picks the style: "onay" gives SUCCESS_TYPE, "hata" ERROR_TYPE, "bilgi" a
        // custom image, "uyari" WARNING_TYPE, and any other string NORMAL_TYPE. A null dialogType
        // throws NullPointerException from the string switch.
        switch (dialogType) {
            case "onay":
                dialog = new SweetAlertDialog(this.context, SweetAlertDialog.SUCCESS_TYPE);
                break;
            case "hata":
                dialog = new SweetAlertDialog(this.context, SweetAlertDialog.ERROR_TYPE);
                break;
            case "bilgi":
                dialog = new SweetAlertDialog(this.context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setCustomImage(R.mipmap.icon_128px_renkli_fikir);
                break;
            case "uyari":
                dialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                break;
            default:
                dialog =  new SweetAlertDialog(this.context, SweetAlertDialog.NORMAL_TYPE);
                break;
        }

        // Null or empty title and content are skipped, which leaves the library's defaults.
        // Content gets a trailing newline, so "Saved" becomes "Saved\n".
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title);
        }

        if (!TextUtils.isEmpty(contentText)) {
            dialog.setContentText(contentText + "\n");
        }

        // Not cancelable, so the back key and touches outside the dialog do not close it.
        dialog.setCancelable(false);
        dialog.setCancelButtonBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));

        return dialog;
    }

    public void show(String title, String contentText, String dialogType){
        this.dismissCurrent();

        switch (dialogType) {
            case "onay":
                dialog = new SweetAlertDialog(this.context, SweetAlertDialog.SUCCESS_TYPE);
                break;
            case "hata":
                dialog = new SweetAlertDialog(this.context, SweetAlertDialog.ERROR_TYPE);
                break;
            case "bilgi":
                dialog = new SweetAlertDialog(this.context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setCustomImage(R.mipmap.icon_128px_renkli_fikir);
                break;
            case "uyari":
                dialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                break;
            default:
                dialog =  new SweetAlertDialog(this.context, SweetAlertDialog.NORMAL_TYPE);
                break;
        }

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title);
        }

        if (!TextUtils.isEmpty(contentText)) {
            dialog.setContentText(contentText + "\n");
        }

        dialog.setCancelable(false);
        dialog.setCancelButtonBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));

        // The dialog was just built, so this shows it; the earlier dialog was already cancelled by
        // dismissCurrent.
        if (!dialog.isShowing()){
            dialog.show();
        }

    }

    public SweetAlertDialog createProgress(String contentText){
        this.dismissCurrent();

        dialog = new SweetAlertDialog(this.context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(this.context.getResources().getColor(R.color.colorAccent));
        // The title comes from resources, so callers pass only the content text.
        dialog.setTitleText(this.context.getResources().getString(R.string.msjLutfenBekleyiniz));

        if (!TextUtils.isEmpty(contentText)) {
            dialog.setContentText(contentText + "\n");
        }

        dialog.setCancelable(false);
        dialog.setCancelButtonBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));
        return dialog;
    }
}
