/*
 * Shares the first loaded detail item as plain text through the system chooser: its name is the
 * subject, and its description and note, separated by a blank line, form the body. An empty
 * subject or body is left out of the extras, and a failed launch is only logged.
 */
package app.share.detail;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class ShareTextClickListener implements View.OnClickListener {
	public final ShareDetailFragment host;
	public final ImageButton button;

	public ShareTextClickListener(ShareDetailFragment host, ImageButton button) {
		this.host = host;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		host.helper.disableView(button, 300);
		host.feedback.playButtonFeedback();
		Context context = host.context;
		// Replaces the process VM policy with one that has no checks, dropping any set earlier,
		// before the share starts.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		// Nothing to share until the details have loaded.
		if (host.items.isEmpty()) return;
		String subject = host.items.get(0).name;
		String body = host.items.get(0).description + "\n\n" + host.items.get(0).note;
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			if (!TextUtils.isEmpty(subject)) {
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (!TextUtils.isEmpty(body)) {
				sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
			}
			context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.txtPaylas)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
