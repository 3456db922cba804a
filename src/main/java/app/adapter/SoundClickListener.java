package app.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FileUtils;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

import s5.a0_2;
import s5.b0_2;

import u3.c1_2;
import u3.c2_2;
import u3.g0_2;
import u3.q1_2;

/**
 * Handles a tap on a sound row. Playing and pausing share one selection that is kept in the
 * adapter.
 */
public final class SoundClickListener implements View.OnClickListener {

    public final int position;
    public final SoundAdapter adapter;

    public SoundClickListener(
            SoundAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The view lists are indexed by adapter position, the same index used for urls.
        FileUtils.applyClickFeedback(v);

        ArrayList titleViews = this.adapter.titleViews;
        ArrayList itemViews = this.adapter.itemViews;
        ArrayList iconViews = this.adapter.iconViews;
        ArrayList loadingViews = this.adapter.loadingViews;

        // -1 means no row has been selected yet, so there is nothing to reset.
        if (this.adapter.selectedIndex != -1) {
            this.adapter.updateItemState(
                    (RelativeLayout) itemViews.get(this.adapter.selectedIndex),
                    (ImageView) iconViews.get(this.adapter.selectedIndex),
                    (TextView) titleViews.get(this.adapter.selectedIndex),
                    false
            );
        }

        // Tapping the selected row again only flips between playing and paused and keeps the
        // selection. Tapping another row selects it and always starts playing.
        if (this.adapter.selectedIndex == position) {
            this.adapter.playing = !this.adapter.playing;
        } else {
            this.adapter.updateItemState(
                    (RelativeLayout) itemViews.get(this.position),
                    (ImageView) iconViews.get(this.position),
                    (TextView) titleViews.get(this.position),
                    true
            );
            this.adapter.selectedIndex = this.position;
            this.adapter.playing = true;
        }

        // Applies the final state to the tapped row, so it shows the pause icon only while
        // playing.
        this.adapter.updateItemState(
                (RelativeLayout) itemViews.get(position),
                (ImageView) iconViews.get(position),
                (TextView) titleViews.get(position),
                this.adapter.playing
        );

        if (this.adapter.playing) {
            c2_2 exoPlayer = this.adapter.player;
            // The URL is taken from the tapped position, not from the selected index.
            Uri parsedUri = Uri.parse((String) this.adapter.urls.get(this.position));
            u3.o_2 defaultItem = c1_2.b;

            p6.c_2 builder = new p6.c_2(1);
            builder.b = parsedUri;
            c1_2 mediaItem = builder.b();
            exoPlayer.n(Collections.singletonList(mediaItem));

            // Prepares the player; the library's prepare call is inlined here
            exoPlayer = this.adapter.player;
            exoPlayer.l();
            g0_2 impl = exoPlayer.a_3;
            impl.D();
            impl.D();
            boolean test = impl.a_30.b_4;
            u3.d_2 service = impl.a_37;
            int n = service.d(2, test);
            int action = !test ? 1 : (n == 1 ? 1 : 2);
            impl.A(n, action, test);
            q1_2 state = impl.a_30;
            if (state.a_5 == 1) {
                q1_2 cleared = state.e(null);
                q1_2 nextState = cleared.f(cleared.a.p() ? 4 : 2);
                impl.a++;
                b0_2 handle = impl.a_31.a_26;
                a0_2 msg = b0_2.b();
                msg.a = handle.a_3.obtainMessage(0);
                msg.a();
                impl.B(nextState, 1, 1, false, false, 5, -9223372036854775807L, -1);
            }

            this.adapter.player.o(true);
            ((AVLoadingIndicatorView) loadingViews.get(position)).setVisibility(View.VISIBLE);
            ((ImageView) iconViews.get(position)).setVisibility(View.GONE);
            exoPlayer = this.adapter.player;
            // A new listener bound to this position is added each time playback starts.
            SoundPlayerListener listener = new SoundPlayerListener(this.adapter, this.position);
            exoPlayer.l();
            s5.l_2 ec = exoPlayer.a_3.a_21;
            if (!ec.a) {
                s5.k_2 listenerHold = new s5.k_2(listener);
                ec.a_4.add(listenerHold);
            }

        } else {
            this.adapter.player.o(false);
            ((AVLoadingIndicatorView) loadingViews.get(position)).setVisibility(View.GONE);
            ((ImageView) iconViews.get(position)).setVisibility(View.VISIBLE);
        }
    }
}
