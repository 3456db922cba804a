/*
 * Shows one wallpaper preview and downloads the same image, acting as its own DownloadCallback.
 * The download button moves through states: idle; "Downloading" with a spinner once tapped;
 * unclickable once the task reports its start; then either back to idle with a toast, or hidden
 * behind the success view.
 */
package com.ellelix.valsarel.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsarel.freeskins.robuxclothes.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.navigation.DownloadTask;

/**
 * Shows the wallpaper ActivityWallpaperDetails handed over (EXTRA_PREVIEW) cropped to the screen,
 * and saves it under EXTRA_NAME with its download button: the button is blocked while the
 * download runs, a failure restores it with a message, completion shows the downloaded state.
 * EXTRA_POSITION is not needed here: the name already carries it.
 */
public class ActivityCropper extends AppCompatActivity implements download.DownloadCallback {

    public String previewUrl, fileName;

    public LinearLayout downloadButton;
    public TextView downloadText;
    public AVLoadingIndicatorView downloadLoading;
    public RelativeLayout downloadSuccessful;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);

        // One URL feeds both the preview and the download, so the saved file is the image shown.
        previewUrl = getIntent().getStringExtra("EXTRA_PREVIEW");
        // The task passes this to FileUtils.getFile, so a repeated name overwrites the earlier
        // file.
        fileName = getIntent().getStringExtra("EXTRA_NAME");

        downloadButton = findViewById(R.id.download);
        downloadText = findViewById(R.id.downloadText);
        downloadLoading = findViewById(R.id.downloadLoading);
        downloadSuccessful = findViewById(R.id.downloadSuccessful);

        // The application context ties the load to the app rather than to this activity; ALL
        // caches both the source and the resized image.
        Glide.with(getApplicationContext()).load(previewUrl).placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.cropPreview));

        downloadButton.setOnClickListener(view -> {
            downloadText.setText("Downloading");
            downloadLoading.setVisibility(View.VISIBLE);
            // The listener is set in the same main-thread step that creates the task, before any
            // posted message is handled.
            new DownloadTask(getApplicationContext(), previewUrl, fileName).listener = this;
        });
        findViewById(R.id.back).setOnClickListener(view -> finish());
    }

    @Override
    public final void onDownloadStarted() {
        // Blocks further taps from starting a second download while this one runs.
        downloadButton.setClickable(false);
    }

    @Override
    public final void onDownloadFailed() {
        downloadButton.setClickable(true);
        downloadText.setText(getString(R.string.download));
        downloadLoading.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Failed to download !", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDownloadCompleted() {
        downloadLoading.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        downloadSuccessful.setVisibility(View.VISIBLE);
    }
}
