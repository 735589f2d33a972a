// Stand-in for Google Play Billing, which is not rebuilt (no billing library, no Play Store here):
// a purchase attempt answers, on the main thread, a purchase that is not paid (state UNSPECIFIED,
// no order, no token), unless a test sets another answer with setAnswer.
package stubs.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class PlayBilling {
    /** Purchase states, as Play Billing numbers them. */
    public static final int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;

    private static volatile int answer = UNSPECIFIED_STATE;

    public interface Listener {
        void onPurchase(Purchase purchase);
    }

    public static final class Purchase {
        public final String orderId, packageName, productId, purchaseToken;
        public final int purchaseState, quantity;
        public final long purchaseTime;
        public final boolean acknowledged, autoRenewing;

        Purchase(String packageName, String productId, int state) {
            boolean paid = state == PURCHASED;
            this.orderId = paid ? "GPA.STANDIN-" + UUID.randomUUID() : null;
            this.packageName = packageName;
            this.productId = productId;
            this.purchaseToken = state == UNSPECIFIED_STATE ? null : "standin." + UUID.randomUUID();
            this.purchaseState = state;
            this.quantity = 1;
            this.purchaseTime = System.currentTimeMillis();
            this.acknowledged = false;
            this.autoRenewing = paid;
        }
    }

    private PlayBilling() {
    }

    /** For tests: the state the following purchases answer (UNSPECIFIED_STATE, PURCHASED or PENDING). */
    public static void setAnswer(int purchaseState) {
        answer = purchaseState;
    }

    public static void purchase(Activity activity, String productId, Listener listener) {
        Purchase purchase = new Purchase(activity.getPackageName(), productId, answer);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchase(purchase));
    }
}
