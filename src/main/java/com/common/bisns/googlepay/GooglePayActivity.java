package com.common.bisns.googlepay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.entity.AppResponse;
import com.common.entity.googlepay.SubResult;
import com.common.entity.googlepay.SubscriptInfo;
import com.common.entity.googlepay.SubscriptResult;
import com.common.network.api.AppMDriveApiHelper;
import com.prilaria.pdf.filereader.databinding.ActivityGooglePayBinding;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import stubs.billing.PlayBilling;

/**
 * Subscription screen: lists the plans from the backend's subscriptions endpoint in the web view,
 * buys one through Play Billing and has the backend confirm the purchase. Only a confirmed
 * purchase changes the user's plan; the expiry and capacity checks elsewhere read that plan.
 */
public class GooglePayActivity extends AppCompatActivity {
    public static final String TAG = "GooglePayActivity";
    public static final String KEY_SID = "sid";
    public static final String KEY_HELP_URL = "help_url";
    public static final String KEY_TYPE = "type";
    /**
     * type extra: 0 opened to upgrade the plan, 1 opened to expand storage.
     */
    public static final int TYPE_UPGRADE = 0;
    public static final int TYPE_EXPANSION = 1;

    public static final Companion Companion = new Companion();

    public ActivityGooglePayBinding binding;
    public String sid;
    public String helpUrl;
    public int type;
    public boolean purchasing;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static final class Companion {
        /**
         * sid is the signed-in user's id (empty when nobody is signed in); helpUrl is the
         * subscription help page linked from the screen.
         */
        public void startActivity(Context context, String sid, String helpUrl, int type) {
            Intent intent = new Intent(context, GooglePayActivity.class);
            intent.putExtra(KEY_SID, sid);
            intent.putExtra(KEY_HELP_URL, helpUrl);
            intent.putExtra(KEY_TYPE, type);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGooglePayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sid = getIntent().getStringExtra(KEY_SID);
        helpUrl = getIntent().getStringExtra(KEY_HELP_URL);
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_UPGRADE);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        initWebView();
        loadPlans();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebView webView = binding.webview;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PayBridge(), "GooglePay");
        // Links (the help page) open inside this screen; back returns to the plans.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.pbLoadingHor.setProgress(newProgress);
                binding.pbLoadingHor.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public final void loadPlans() {
        binding.pbLoadingData.setVisibility(View.VISIBLE);
        disposables.add(AppMDriveApiHelper.instance().getSubscriptionInfo()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(this::onPlans, this::onPlansError));
    }

    private void onPlans(AppResponse<SubscriptResult> response) {
        binding.pbLoadingData.setVisibility(View.GONE);
        if (!response.isSuccess() || response.getData() == null) {
            showMessagePage("Plans are not available right now (" + response.code + ").");
            return;
        }
        List<SubscriptInfo> plans = response.getData().getList();
        binding.webview.loadDataWithBaseURL(null, plansPage(plans), "text/html", "utf-8", null);
    }

    private void onPlansError(Throwable e) {
        Logger.w(TAG, "subscriptions failed: " + e);
        binding.pbLoadingData.setVisibility(View.GONE);
        showMessagePage("Plans could not be loaded. Check the network and try again.");
    }

    private void showMessagePage(String message) {
        binding.webview.loadDataWithBaseURL(null, "<html><body><p>" + TextUtils.htmlEncode(message)
                + "</p></body></html>", "text/html", "utf-8", null);
    }

    /**
     * One block per plan: name, summary, rights and a subscribe button per price; the help link
     * goes last.
     */
    public final String plansPage(List<SubscriptInfo> plans) {
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>body{font-family:sans-serif;margin:16px}.plan{border:1px solid #ddd;border-radius:8px;"
                + "padding:12px;margin-bottom:12px}button{background:#367BFE;color:#fff;border:0;border-radius:16px;"
                + "padding:8px 16px;margin-top:8px}</style></head><body>");
        html.append("<h2>").append(type == TYPE_EXPANSION ? "Expand your storage" : "Upgrade your plan").append("</h2>");
        if (plans == null || plans.isEmpty()) {
            html.append("<p>No plans are offered right now.</p>");
        } else {
            for (SubscriptInfo plan : plans) {
                html.append("<div class=\"plan\"><h3>").append(encode(plan.getProductName())).append("</h3>");
                html.append("<p>").append(encode(plan.getProductSummary())).append("</p>");
                if (plan.getRightsDesc() != null) {
                    html.append("<ul>");
                    for (String right : plan.getRightsDesc()) {
                        html.append("<li>").append(encode(right)).append("</li>");
                    }
                    html.append("</ul>");
                }
                if (plan.getSubscriptions() != null) {
                    for (SubscriptInfo.SubscriptionsDTO price : plan.getSubscriptions()) {
                        html.append("<div>").append(encode(price.getPrice())).append(' ').append(encode(price.getCurrency()))
                                .append(" / ").append(encode(price.getDesc()));
                        if (price.getBest() != null && price.getBest() == 1) {
                            html.append(" <b>Best value</b>");
                        }
                        html.append("<br><button onclick=\"GooglePay.subscribe('")
                                .append(plan.getProductId() == null ? "" : plan.getProductId().replaceAll("[^A-Za-z0-9._-]", ""))
                                .append("')\">Subscribe</button></div>");
                    }
                }
                html.append("</div>");
            }
        }
        if (!TextUtils.isEmpty(helpUrl)) {
            html.append("<p><a href=\"").append(encode(helpUrl)).append("\">About subscriptions</a></p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String encode(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    /**
     * Buying needs a signed-in user, because the backend confirms the purchase for that account.
     */
    public final void subscribe(String productId) {
        if (purchasing) {
            return;
        }
        if (TextUtils.isEmpty(sid)) {
            ToastUtil.showToast(this, "Please sign in first");
            return;
        }
        purchasing = true;
        PlayBilling.purchase(this, productId, this::onPurchase);
    }

    /**
     * Only a paid purchase is sent for confirmation; anything else ends here.
     */
    public final void onPurchase(PlayBilling.Purchase purchase) {
        if (purchase.purchaseState != PlayBilling.PURCHASED) {
            purchasing = false;
            ToastUtil.showToast(this, purchase.purchaseState == PlayBilling.PENDING
                    ? "The payment is pending" : "The payment was not completed");
            return;
        }
        SubResult result = new SubResult();
        result.setOrderId(purchase.orderId);
        result.setPackageName(purchase.packageName);
        result.setProductId(purchase.productId);
        result.setPurchaseToken(purchase.purchaseToken);
        result.setPurchaseState(purchase.purchaseState);
        result.setPurchaseTime(purchase.purchaseTime);
        result.setQuantity(purchase.quantity);
        result.setAcknowledged(purchase.acknowledged);
        result.setAutoRenewing(purchase.autoRenewing);
        binding.pbLoadingData.setVisibility(View.VISIBLE);
        disposables.add(AppMDriveApiHelper.instance().confirmSubResult(result)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(response -> {
                    purchasing = false;
                    binding.pbLoadingData.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        ToastUtil.showToast(this, "Subscription activated");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(this, TextUtils.isEmpty(response.message)
                                ? "The purchase could not be confirmed" : response.message);
                    }
                }, e -> {
                    purchasing = false;
                    binding.pbLoadingData.setVisibility(View.GONE);
                    Logger.w(TAG, "purchase confirm failed: " + e);
                    ToastUtil.showToast(this, "The purchase could not be confirmed. Check the network.");
                }));
    }

    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Called from the plans page's script, on a background thread.
     */
    public class PayBridge {
        @JavascriptInterface
        public void subscribe(String productId) {
            runOnUiThread(() -> GooglePayActivity.this.subscribe(productId));
        }
    }
}
