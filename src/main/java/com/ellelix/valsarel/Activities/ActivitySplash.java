/*
 * Shows a splash screen with a progress bar and starts loading data as soon as it is created.
 * startConnection hides the try-again view, builds a DataLoader that reports through
 * CallbackHolder code 16, and runs it with SplashRunnable code 0 on a new thread. The reconnect
 * button is wired to ScreenClickListener code 5. postDelayedTask posts SplashRunnable code 1 two
 * seconds later on the calling thread's looper.
 */
package com.ellelix.valsarel.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import actions.ScreenClickListener;
import listener.SplashRunnable;
import navdrawer.DataLoader;
import app.skins.CallbackHolder;

import com.valsarel.freeskins.robuxclothes.R;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {
    public ProgressBar progressBar;
    public static final int DEFAULT_VALUE = 0;

    public final void startConnection() {
        findViewById(R.id.tryAgain).setVisibility(View.GONE);
        final DataLoader dataLoader = new DataLoader(this);
        dataLoader.callback = new CallbackHolder(this, 16);

        // Loading runs off the main thread, so the splash stays responsive while the loader works.
        new Thread(new SplashRunnable(dataLoader, DEFAULT_VALUE)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The layout extends under a transparent status bar, with the window drawing its own
        // system bar background.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        progressBar = findViewById(R.id.progressBar);

        startConnection();

        findViewById(R.id.tryAgain).setVisibility(View.GONE);
        findViewById(R.id.reconnect).setOnClickListener(new ScreenClickListener(this, 5));

    }

    public static void postDelayedTask(ActivitySplash activitySplash) {
        new Handler().postDelayed(new SplashRunnable(activitySplash, 1), 2000);
    }
}
