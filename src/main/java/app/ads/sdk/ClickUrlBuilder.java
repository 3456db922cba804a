/*
 * Adds click signal parameters to ad click URLs that contain a configured marker, returning the
 * result as an async.PendingValue. Each marked URL gets a random id parameter. With no recorded
 * input event it also gets a fixed event parameter and completes at once. With an event it first
 * asks the platform measurement API for its status and hands that result to SignalAppender on the
 * blocking executor. Any Throwable along the way is sent to UrlFallback or BuilderFallback on the
 * light executor.
 */
package app.ads.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.InputEvent;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public final class ClickUrlBuilder {
    public Snapshot primarySnapshot;
    public Snapshot secondarySnapshot;
    public final InputTracker inputTracker;

    /**
     * True only for a non-empty URL containing the marker flag's text; TextUtils.isEmpty also
     * catches null, so a null URL gives false before the flag is read.
     */
    public static boolean needsCacheBuster(String url) {
        return !TextUtils.isEmpty(url) && url.contains(
                ((CharSequence)
                        zzba.zzc().get(
                                Flags.clickUrlMarker)));
    }

    public final TaskExecutor executor;

    public final async.PendingValue buildClickUrl(
            String url, Random random) {
        // An empty or null URL is returned unchanged as an already completed value, without
        // reading the input tracker.
        if (TextUtils.isEmpty(url)) {
            return shared.Util.completed(url);
        }

        // The tracker's last event is read at call time; any Throwable from the parameter step is
        // recovered by UrlFallback, built from the original URL and 3.
        return shared.Util.recover(
                appendQueryParams(url, this.inputTracker
                        .lastEvent, random),
                Throwable.class,
                new UrlFallback(url, 3), this.executor);

    }

    public final Context context;

    // Appends the click signal parameters to the url when it carries the configured marker
    public final async.PendingValue appendQueryParams(
            String uri, InputEvent event, Random random) {
        final Uri.Builder builder = Uri.parse(uri).buildUpon();

        // This early exit runs before anything is appended, so an unmarked URL, or one where
        // adsUtil.zzQ() is true, comes back exactly as given.
        if (!uri.contains(
                ((CharSequence)
                        zzba.zzc().get(
                                Flags.clickUrlMarker))) || adsUtil.zzQ()) {
            return shared.Util.completed(uri);
        }


        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the id is never negative.
        final long randomId =
                random.nextInt(Integer.MAX_VALUE);

        builder.appendQueryParameter(
                ((String)
                        zzba.zzc().get(
                                Flags.clickRandomParam)),
                String.valueOf(randomId));

        // Without an input event no measurement query is made; the event parameter gets the fixed
        // text "11" and the result completes immediately.
        if (event == null) {
            builder.appendQueryParameter(
                    ((String)
                            zzba.zzc().get(
                                    Flags.clickEventParam)),
                    "11");
            return shared.Util.completed(builder.toString());
        }


        MeasurementHelper measurementHelper =
                this.measurementHelper;
        Context ctx = measurementHelper.context;

        Nulls.checkParameter(
                ctx, "context");

        int sdkInt = Build.VERSION.SDK_INT;
        sdkinfo.ServicesVersion servicesVersion = sdkinfo.ServicesVersion.INSTANCE;
        if (sdkInt >= Build.VERSION_CODES.R) {
            servicesVersion.extensionVersion();
        }
        // The extension version is read only on Android R (API 30) or later and is 0 below that,
        // so on API 29 the check against 5 fails and no measurement client is made.
        int extensionVersion = sdkInt >= Build.VERSION_CODES.R ? servicesVersion.extensionVersion() : 0;

        measurement.MeasurementFutures measurementFutures = null;
        platform.MeasurementClient measurementClient;
        if (extensionVersion >= 5) {
            measurementClient =
                    new platform.MeasurementClient(ctx);
        } else {
            measurementClient = null;
        }
        if (measurementClient != null) {
            measurementFutures =
                    new measurement.MeasurementFutures(measurementClient);
        }

        // The helper's shared futures field is overwritten on every call that reaches here, with
        // null when the measurement API is unavailable.
        measurementHelper.futures =
                measurementFutures;

        async.PendingValue status;

        // A missing futures object becomes a failed value, so it goes through the same recovery
        // path as a failed status query.
        if (measurementFutures == null) {
            status = new FailedValue(
                    new IllegalStateException("MeasurementManagerFutures is null"));
        } else {

            status =
                    measurementFutures
                            .statusAsync();
        }

        // By this point the builder already holds the random id, so BuilderFallback, given the
        // builder and 3, works from a URL that has the id but no event signal.
        return shared.Util.recover(
                shared.Util.chain(ChainedValue.from(status),
                        new SignalAppender(this, builder, uri, event),
                        this.blockingExecutor),
                Throwable.class,
                new BuilderFallback(this, 3, builder), this.executor);
    }

    /**
     * Runs the SignalAppender step after the status query, while the light executor runs the
     * recovery handlers.
     */
    public final TaskExecutor blockingExecutor;

    public final ScheduledExecutorService scheduler;

    public ClickUrlBuilder(Context context, zzj adsUtil, MeasurementHelper measurementHelper, InputTracker inputTracker,
                           LightExecutor lightExecutor, TaskExecutor taskExecutor, ScheduledExecutorService scheduledExecutorService) {
        this.context = context;
        this.adsUtil = adsUtil;
        this.measurementHelper=measurementHelper;
        this.inputTracker = inputTracker;
        this.executor = lightExecutor;
        this.blockingExecutor = taskExecutor;
        this.scheduler = scheduledExecutorService;
    };

    public final zzg adsUtil;
    public final MeasurementHelper measurementHelper;
}
