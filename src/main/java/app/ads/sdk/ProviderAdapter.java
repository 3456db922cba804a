/*
 * Supplies a zzj by taking the wrapped delegate's result, casting it to UtilSource and returning
 * its getUtil value.
 */
package app.ads.sdk;

import com.google.android.gms.ads.internal.util.zzj;

public final class ProviderAdapter implements Supplier {
   public final ProviderHolder delegate;

   public ProviderAdapter(Provider delegate) {
      this.delegate = delegate;
   }

   @Override
   public final zzj getResult() {
      return ((UtilSource)this.delegate.getResult()).getUtil();
   }
}
