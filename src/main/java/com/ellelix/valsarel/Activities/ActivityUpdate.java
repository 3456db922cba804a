/*
 * Shows an update prompt. The update button gets ActionClickListener code 2 with the URL from the
 * "update" extra, and the close button gets ScreenClickListener code 6.
 */
package com.ellelix.valsarel.Activities;

import android.os.Bundle;

import actions.ScreenClickListener;
import app.listener.ActionClickListener;

import com.valsarel.freeskins.robuxclothes.R;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityUpdate extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        // Null when the extra is missing; it is passed on to the listener unchanged.
        String url = getIntent().getStringExtra("update");

        findViewById(R.id.update).setOnClickListener(new ActionClickListener(this, 2, url));
        findViewById(R.id.close).setOnClickListener(new ScreenClickListener(this, 6));

    }

}
