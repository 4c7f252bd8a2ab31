/*
 * Robolectric tests that run the splash screen against a local HTTP server serving its settings
 * JSON. serve() must run before an activity is built, since it points the splash's static url1 at
 * the server. Each test then checks whether the splash shows the home ad in its WebView or starts
 * Myactvity and finishes, polling because the splash reacts with a delay.
 */
package com.dorridex.hindilovestatus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dorridex.hindilovestatus.R;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    // Serves body at a local URL and points the splash at it
    private void serve(final String body) throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so the php path in url1 gets the same 200 reply.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // url1 is static, hence the null target; the new value holds for every splash built
        // afterwards in this test.
        Field url1 = ActivitySplash.class.getDeclaredField("url1");
        url1.setAccessible(true);
        url1.set(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/allcontacts.php");
    }

    private static String settings(String allAdStatus) throws Exception {
        JSONObject c = new JSONObject();
        for (String key : ("full_home_ad_stat home_half_ad_stat banner_ad_stat Other_ad_stat full_inner_ad_stat"
                + " in_page_ad_stat exit_ad_stat banner_ad full_screen_inner inpage other_code notification exit_ad"
                + " home_half_ad").split(" ")) {
            c.put(key, "1");
        }
        // home_full_ad is HTML-escaped; the first test expects the WebView to receive it decoded,
        // as <b>Home ad</b>.
        c.put("all_ad_status", allAdStatus).put("home_full_ad", "&lt;b&gt;Home ad&lt;/b&gt;");
        JSONArray one = new JSONArray().put(c);
        return new JSONObject().put("contacts", one).put("contactscode", one).toString();
    }

    // Waits for the splash to start the next screen and finish, as its Timer does
    private static void assertOpensMyactvity(ActivitySplash splash) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 seconds, without idling the looper.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        // Robolectric removes the intent as it returns it, so a later call sees only newer starts.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Myactvity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static WebView webView(ActivitySplash splash) {
        return splash.findViewById(R.id.splashscrwebview);
    }

    @Test
    public void homeAdOnShowsAdUntilSkip() throws Exception {
        serve(settings("1"));
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Idling the main looper runs the UI work the splash posts once its settings arrive.
        for (int i = 0; i < 100 && shadowOf(webView(splash)).getLastLoadData() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("<b>Home ad</b>", shadowOf(webView(splash)).getLastLoadData().data);
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.skipwebsplash).performClick();
        assertOpensMyactvity(splash);
    }

    @Test
    public void homeAdOffOpensMainScreen() throws Exception {
        serve(settings("0"));
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertOpensMyactvity(splash);
        // Flushes pending main-thread work so that a late WebView load would be recorded before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(webView(splash)).getLastLoadData());
    }

    @Test
    public void noSettingsOpensMainScreen() throws Exception {
        // Three failure shapes: JSON without the arrays, a refused connection once the server
        // stops, and an empty all_ad_status.
        serve("{}");
        assertOpensMyactvity(Robolectric.buildActivity(ActivitySplash.class).setup().get());
        server.stop(0);
        assertOpensMyactvity(Robolectric.buildActivity(ActivitySplash.class).setup().get());
        // serve() binds a new port and replaces server, so @After stops this one.
        serve(settings(""));
        assertOpensMyactvity(Robolectric.buildActivity(ActivitySplash.class).setup().get());
    }

    @Test
    public void destroyedSplashOpensNothing() throws Exception {
        serve("{}");
        server.stop(0);
        // Takes the request and never answers: the splash waits for its settings until it closes
        ServerSocket silent = new ServerSocket();
        silent.bind(server.getAddress());
        // recreate() destroys the first instance and builds a second; get() returns the second.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().recreate().get();
        silent.close();
        assertOpensMyactvity(splash);
        // Back pressed once the Timer is set
        Robolectric.buildActivity(ActivitySplash.class).setup().pause().stop().destroy();
        // Gives any pending Timer on the destroyed instances 1.5 seconds to fire before checking
        // that nothing was started.
        Thread.sleep(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
