package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import u3.c2_2;
import u3.g0_2;
import u3.q_2;
import u3.u1_2;

import app.collect.j1_2;
import app.collect.k0_2;
import app.collect.m0_2;

/**
 * Updates one sound row from player callbacks. The position is fixed when the listener is created.
 */
public final class SoundPlayerListener implements u1_2 {

    public final int position;
    public final SoundAdapter adapter;

    public SoundPlayerListener(
           SoundAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void M(int state) {
        // States 2 and 3 both hide the spinner and show the icon. Only state 3 also calls o(true).
        // States 2 and 4 both call m with the player's d() value.
        switch (state) {
            case 4:
                c2_2 exoPlayer = this.adapter.player;
                exoPlayer.m(exoPlayer.d());
                break;
            case 3:
                ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.GONE);
                ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.VISIBLE);
                this.adapter.player.o(true);
                break;
            case 2:
                ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.GONE);
                ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.VISIBLE);
                exoPlayer = this.adapter.player;
                exoPlayer.m(exoPlayer.d());
                break;
        }
    }


    @Override
    public void e(q_2 error) {
        ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.VISIBLE);
        ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.GONE);
        // Shows a short toast (duration 0) before the player is stopped.
        Context context = this.adapter.context;
        CharSequence text = "Failed to play sound !";
        byte duration = 0;
        Toast.makeText(context, text, duration).show();
        c2_2 exoPlayer = this.adapter.player;
        exoPlayer.l();
        // Stops the player; the library's stop call is inlined here
        g0_2 impl = exoPlayer.a_3;
        impl.D();
        impl.D();
        impl.D();
        boolean play = impl.a_30.b_4;
        impl.a_37.d(1, play);
        impl.z(null);

        k0_2 listHolder = m0_2.a;
        j1_2 emptyList = j1_2.a;
    }
}
