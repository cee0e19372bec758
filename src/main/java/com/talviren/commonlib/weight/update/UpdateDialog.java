/*
 * Builds its views in the constructor, so the setters can write straight into them; the caller
 * sets the URL, version and notes, then shows the dialog. A tap on update closes this dialog and
 * hands the download to okdownload, whose listener drives a NumProgressDialog on the host
 * Activity.
 */
package com.talviren.commonlib.weight.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.liulishuo.okdownload.DownloadTask;
import com.talviren.commonlib.R;
import com.talviren.commonlib.web.ApkDownLoadListener;
import com.talviren.commonlib.weight.dialog.NumProgressDialog;

import java.io.File;

/**
 * Offers a new version: its name and notes, an update button that downloads the APK (progress in
 * a NumProgressDialog, then install), and, only when canSkip, a button to leave it for later.
 * Without canSkip the dialog cannot be cancelled.
 */
public class UpdateDialog extends Dialog {

    /**
     * Kept as the fallback Activity for the download when no owner Activity is set.
     */
    private final Context host;
    private final boolean canSkip;
    private String downloadUrl;
    private String updateVersionName;
    private String updateMessage;

    public UpdateDialog(Context context, boolean canSkip) {
        super(context, R.style.BaseDialogTheme);
        this.host = context;
        this.canSkip = canSkip;
        setContentView(R.layout.c_dialog_update);
        setCancelable(canSkip);
        // Even a skippable dialog ignores outside taps; it closes by back or the later button.
        setCanceledOnTouchOutside(false);
        Button later = findViewById(R.id.udLater);
        later.setVisibility(canSkip ? View.VISIBLE : View.GONE);
        later.setOnClickListener(v -> dismiss());
        findViewById(R.id.udUpdate).setOnClickListener(v -> startDownload());
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateVersionName() {
        return updateVersionName;
    }

    public void setUpdateVersionName(String updateVersionName) {
        this.updateVersionName = updateVersionName;
        ((TextView) findViewById(R.id.udVersion)).setText(getContext().getString(R.string.update_version, updateVersionName));
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
        ((TextView) findViewById(R.id.udMessage)).setText(updateMessage);
    }

    private void startDownload() {
        Activity activity = getOwnerActivity();
        if (activity == null && host instanceof Activity) activity = (Activity) host;
        // Without an Activity or a URL the tap does nothing and the dialog stays open.
        if (activity == null || downloadUrl == null || downloadUrl.isEmpty()) return;
        dismiss();
        NumProgressDialog progress = new NumProgressDialog(activity, canSkip, R.style.BaseDialogTheme);
        progress.show();
        // Prefers the app's external files directory and falls back to internal storage when that
        // is unavailable.
        File dir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        // The fixed file name and setPassIfAlreadyCompleted(false) make each update download
        // afresh into the same update.apk instead of reusing a finished file; progress callbacks
        // come no more often than every 30 ms.
        DownloadTask task = new DownloadTask.Builder(downloadUrl, dir)
                .setFilename("update.apk")
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        task.enqueue(new ApkDownLoadListener(activity, progress));
    }
}
