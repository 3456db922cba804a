/*
 * Gathers advertising data on a worker thread. The work depends on taskType. Type 0 asks Play
 * services for the advertising id and limit-ad-tracking flag and builds an AdvertisingInfo from
 * them. Any other type sends an AdInfoRequest built from the app's package name and version code,
 * then waits a bounded time for its answer. Failures from the Play services call or the package
 * lookup are thrown out of call.
 */
package app.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import common.ContextRef;
import playservices.NotAvailableException;
import playservices.RepairableException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class InfoFetchTask implements Callable {
   public final int taskType;
   public final ContextRef contextRef;

   public InfoFetchTask(ContextRef contextRef, int taskType) {
      this.taskType = taskType;
      this.contextRef = contextRef;
   }

   @Override
   public final Object call() throws PackageManager.NameNotFoundException, IOException, NotAvailableException, RepairableException {
      ContextRef contextRef = this.contextRef;
      switch (this.taskType) {
         case 0: {
            ProtoBuilder builder = AdvertisingInfo.newBuilder();
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo((Context)contextRef.context);
            String id = info.getId();
            // A UUID-shaped id is sent as its 16 raw bytes in URL-safe Base64.
            if (id != null && id.matches("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$")) {
               UUID uuid = UUID.fromString(id);
               byte[] bytes = new byte[16];
               ByteBuffer buffer = ByteBuffer.wrap(bytes);
               buffer.putLong(uuid.getMostSignificantBits());
               buffer.putLong(uuid.getLeastSignificantBits());
               // Flag value 11 combines URL_SAFE, NO_WRAP and NO_PADDING, so the 16 bytes become
               // 22 characters.
               id = Base64.encodeToString(bytes, 11);
            }

            // A null id leaves the builder untouched, so the built message has no id, no tracking
            // flag and no available mark. Each write to builder.message comes after ensureMutable.
            if (id != null) {
               builder.ensureMutable();
               AdvertisingInfo.setId((AdvertisingInfo)builder.message, id);
               boolean limitAdTracking = info.isLimitAdTrackingEnabled();
               builder.ensureMutable();
               AdvertisingInfo.setLimitAdTracking((AdvertisingInfo)builder.message, limitAdTracking);
               builder.ensureMutable();
               AdvertisingInfo.markIdAvailable((AdvertisingInfo)builder.message);
            }

            return (AdvertisingInfo)builder.build();
         }
         default: {
            Context context = (Context)contextRef.context;
            // A missing package throws NameNotFoundException out of call. The int versionCode is
            // sent as its decimal string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String packageName = context.getPackageName();
            String versionCode = Integer.toString(packageInfo.versionCode);
            AdInfoRequest request = new AdInfoRequest(context, packageName, versionCode);
            AdvertisingInfo result = null;

            // Waits up to five seconds for the request's answer before falling back.
            try {
               // poll returns null when nothing arrives within the wait.
               result = (AdvertisingInfo)((LinkedBlockingQueue)request.results).poll(5000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
            }

            // A timeout and an interrupt both leave result null, so both end in defaultInfo(). An
            // interrupt stays set on the thread for the caller to see.
            return result == null ? AdInfoRequest.defaultInfo() : result;
         }
      }
   }
}
