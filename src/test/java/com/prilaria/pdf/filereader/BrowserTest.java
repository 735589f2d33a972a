package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.common.bisns.main.explore.TemplateFragment;
import com.common.kernel.browser.AndroidNativeInterface;
import com.common.kernel.browser.BrowserActivity;
import com.common.utils.AppHelper;
import com.eagleee.sdk.hybird.method.JsToAndroidBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The in-app browser, its page bridges and the Explore tab's portal. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        StatsTest.deviceIds();
        backend = AppHost.start();
        StatsTest.freshProcessLifecycle();
        StatsTest.opened.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void browserLoadsThePageItIsGivenAndRefusesOutsideLinks() throws Exception {
        Intent intent = StatsTest.browserIntent("https://www.reader-app.example/privacy.html");
        assertEquals("/browser", intent.getData().getPath());
        BrowserActivity browser = (BrowserActivity) StatsTest.open(intent).get();
        assertEquals("https://www.reader-app.example/privacy.html", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals("Privacy", browser.titleView.getText().toString());

        // the same deep link from outside the app (no inner tag) closes at once
        Intent outside = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "office://com.prilaria.pdf.filereader/browser?url=https://evil.example/"))
                .setClassName(RuntimeEnvironment.getApplication(), BrowserActivity.class.getName());
        BrowserActivity refused = (BrowserActivity) StatsTest.open(outside).get();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void pageBridgeCallGetsItsAnswer() throws Exception {
        BrowserActivity browser = (BrowserActivity) StatsTest.open(
                StatsTest.browserIntent("https://www.video-portal.example/app.html")).get();
        ((JsToAndroidBridge) shadowOf(browser.webView).getJavascriptInterface("AndroidMethod")).callNative("getAppInfo", "{\"method\":\"onAppInfo\"}");
        assertTrue(PushPopTest.until(() -> String.valueOf(shadowOf(browser.webView).getLastLoadedUrl())
                .startsWith("javascript:onAppInfo("), 5));
        String answer = shadowOf(browser.webView).getLastLoadedUrl();
        assertTrue(answer, answer.contains("\"appVersionName\":\"" + AppHelper.getAppVersionName() + "\""));
    }

    @Test
    public void apiProxyReturnsTheBackendReplyToThePage() throws Exception {
        BrowserActivity browser = (BrowserActivity) StatsTest.open(
                StatsTest.browserIntent("https://www.video-portal.example/app.html")).get();
        backend.setConfig("default_tab", "CO");
        AndroidNativeInterface proxy = (AndroidNativeInterface) shadowOf(browser.webView).getJavascriptInterface("AndroidProxy");
        proxy.callAndroidApiRequest("{\"method\":\"GET\","
                + "\"path\":\"https://i.backend.example/office-sight/conf/app-start\",\"callback\":\"onConf\"}");
        assertTrue(PushPopTest.until(() -> String.valueOf(shadowOf(browser.webView).getLastLoadedUrl())
                .startsWith("javascript:onConf("), 20));
        String answer = shadowOf(browser.webView).getLastLoadedUrl();
        assertTrue(answer, answer.contains("\"code\":1000"));
        assertTrue(answer, answer.contains("\"default_tab\":\"CO\""));

        // a page that names its API by path: the request goes to the API placeholder with that path in its header
        proxy.callAndroidApiRequest("{\"method\":\"GET\",\"path\":\"/office-sight/conf/app-start\",\"callback\":\"onConf2\"}");
        assertTrue(PushPopTest.until(() -> String.valueOf(shadowOf(browser.webView).getLastLoadedUrl())
                .startsWith("javascript:onConf2("), 20));
        assertTrue(shadowOf(browser.webView).getLastLoadedUrl().contains("\"default_tab\":\"CO\""));
    }

    @Test
    public void exploreTabLoadsItsPortal() throws Exception {
        // the Explore tab's fragment, in a plain host: MainActivity's own start shows an AppLovin banner that the
        // unconfigured AppLovin SDK fails on under a JVM
        androidx.appcompat.app.AppCompatActivity host = (androidx.appcompat.app.AppCompatActivity) StatsTest.open(
                new Intent(RuntimeEnvironment.getApplication(), androidx.appcompat.app.AppCompatActivity.class)).get();
        TemplateFragment explore = new TemplateFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, explore).commitNow();
        assertTrue(PushPopTest.until(() -> explore.webView != null, 5));
        assertEquals("https://www.video-portal.example", shadowOf(explore.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(explore.webView).getJavascriptInterface("AndroidMethod"));
    }
}
