package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a promo page in the browser.
 */
public class PromoLauncher {
    public void launchUrl(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static class PromoLauncherBuilder {
        public PromoLauncher build() {
            return new PromoLauncher();
        }
    }
}
