/*
 * Shows a splash screen while a background task fetches a JSON ad configuration, stores its status
 * flags and ad code strings in the Analytics application object, and then moves on to Myactvity.
 * If any of three key values is missing, it moves on after 1 second. If both the global and
 * home-full flags equal "1", it renders the home ad in a WebView and waits for the skip button or
 * 100 seconds. Otherwise it moves on after 1 second. One Timer carries every scheduled navigation,
 * and onDestroy and the skip button both cancel it.
 */
package com.dorridex.hindilovestatus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorridex.hindilovestatus.R;
import com.dorridex.hindilovestatus.firebase.Analytics;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {

    private String TAG = ActivitySplash.class.getSimpleName();

    /**
     * The first eight fields take flags from "contacts" entries and the rest take code strings
     * from "contactscode". Each stays null when the request or parsing fails, and the later null
     * check treats that as having no configuration.
     */
    String all_ad_status1 = null;
    String full_home_ad_stat1 = null;
    String home_half_ad_stat1 = null;
    String banner_ad_stat1 = null;
    String full_inner_ad_stat1 = null;
    String in_page_ad_stat1 = null;
    String exit_ad_stat1 = null;
    String Other_ad_stat1 = null;
    String home_full_ad1 = null;
    String banner_ad1 = null;
    String full_screen_inner1 = null;
    String inpage1 = null;
    String other_code1 = null;
    String notification1 = null;
    String exit_ad1 = null;
    String home_half_ad1 = null;


    /**
     * Shared by every navigation path. Once it is cancelled, java.util.Timer rejects any further
     * schedule call with IllegalStateException.
     */
    Timer t = new Timer();


    private ImageView mBellImageView;


    /**
     * Queried by GetContacts1, which expects a JSON object holding "contacts" and "contactscode"
     * arrays.
     */
    private static String url1 = "https://api.app-server.example/allcontacts.php?appid=YOUR_APP_ID&apikey=YOUR_API_KEY";

    Button skipwebsplash;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The skip button has no listener until the ad branch posts one, so tapping it earlier
        // does nothing.
        new GetContacts1().execute();

        skipwebsplash = findViewById(R.id.skipwebsplash);

    }

    @Override
    protected void onDestroy() {
        // Drops any pending navigation so Myactvity is not started after this screen is gone.
        t.cancel();
        super.onDestroy();
    }



    /**
     * Parsing, storing and scheduling all happen inside doInBackground.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetContacts1 extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url1);

            // A null response leaves every field null, which leads to the 1-second fallback.
            if (jsonStr != null) {
                try {
                    // A missing "contacts" or "contactscode" key throws JSONException before
                    // either loop runs.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray contacts = jsonObj.getJSONArray("contacts");
                    JSONArray contactscode = jsonObj.getJSONArray("contactscode");
                    // looping through All Contacts
                    for (int i = 0; i < contacts.length(); i++) {
                        // Each entry overwrites the same fields, so the last entry wins. For
                        // example, entries with all_ad_status "0" then "1" leave "1".
                        JSONObject c = contacts.getJSONObject(i);

                        all_ad_status1 = c.getString("all_ad_status");
                        full_home_ad_stat1 = c.getString("full_home_ad_stat");
                        home_half_ad_stat1 = c.getString("home_half_ad_stat");
                        banner_ad_stat1 = c.getString("banner_ad_stat");
                        Other_ad_stat1 = c.getString("Other_ad_stat");
                        full_inner_ad_stat1 = c.getString("full_inner_ad_stat");
                        in_page_ad_stat1 = c.getString("in_page_ad_stat");
                        exit_ad_stat1 = c.getString("exit_ad_stat");

                    }
                    // Same last-entry rule. An empty array leaves all eight code fields null, so
                    // home_full_ad1 == null sends flow to the fallback.
                    for (int i = 0; i < contactscode.length(); i++) {
                        JSONObject c = contactscode.getJSONObject(i);

                        home_full_ad1 = c.getString("home_full_ad");
                        banner_ad1 = c.getString("banner_ad");
                        full_screen_inner1 = c.getString("full_screen_inner");
                        inpage1 = c.getString("inpage");
                        other_code1 = c.getString("other_code");
                        notification1 = c.getString("notification");
                        exit_ad1 = c.getString("exit_ad");
                        home_half_ad1 = c.getString("home_half_ad");


                    }

                } catch (final JSONException e) {
                    // Fields assigned before the failing key keep their values. For example, a
                    // missing "exit_ad_stat" still leaves the first seven flags set, but no code
                    // strings.
                    Log.e(TAG, "Json parsing error: " + e.getMessage());

                }

            } else {
                Log.e(TAG, "Couldn't get json from server.");
            }



            // All sixteen values are copied, nulls included, so the application-wide holder always
            // reflects this fetch, even a failed one.
            Analytics analytics = ((Analytics)getApplicationContext());
            analytics.setall_ad_status(all_ad_status1);
            analytics.setfull_home_ad_stat(full_home_ad_stat1);
            analytics.sethome_half_ad_stat(home_half_ad_stat1);
            analytics.setbanner_ad_stat(banner_ad_stat1);
            analytics.setfull_inner_ad_stat(full_inner_ad_stat1);
            analytics.setin_page_ad_stat(in_page_ad_stat1);
            analytics.setexit_ad_stat(exit_ad_stat1);
            analytics.setOther_ad_stat(Other_ad_stat1);
            analytics.sethome_full_ad(home_full_ad1);
            analytics.setbanner_ad(banner_ad1);
            analytics.setfull_screen_inner(full_screen_inner1);
            analytics.setinpage(inpage1);
            analytics.setother_code(other_code1);
            analytics.setnotification(notification1);
            analytics.setexit_ad(exit_ad1);
            analytics.sethome_half_ad(home_half_ad1);

            // After onDestroy the timer is cancelled, so returning here also avoids scheduling on
            // it.
            if (isDestroyed()) return null;
            // Only these three are checked. Other values such as banner_ad1 may still be null on
            // the ad path.
            if (all_ad_status1 ==  null || full_home_ad_stat1 == null || home_full_ad1 ==  null) {

                t.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(ActivitySplash.this, Myactvity.class);
                                startActivity(intent);
                                finish();
                            }
                        },
                        1000
                );


            }else {

                // Only the exact string "1" enables the ad. For example, all_ad_status "1" with
                // full_home_ad_stat "0" takes the 1-second branch.
                if("1".equals(all_ad_status1) && "1".equals(full_home_ad_stat1)){

                    // Show the home ad, then continue on skip or after a long delay
                    final WebView mWebView = findViewById(R.id.splashscrwebview);
                    // Posting moves the WebView work onto the thread that owns the view.
                    mWebView.post(new Runnable() {
                        @SuppressLint("SetJavaScriptEnabled")
                        public void run() {
                            // Checked again because the activity can be destroyed between posting
                            // and running.
                            if (isDestroyed()) return;
                            // fromHtml decodes entities and drops real tags, and String.valueOf
                            // flattens the result to plain text. For example,
                            // "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>", which the WebView then
                            // renders as markup.
                            mWebView.loadData(String.valueOf(Html.fromHtml(home_full_ad1)), "text/html", "UTF-8");
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            mWebView.getSettings().setJavaScriptEnabled(true);

                            mWebView.setLayoutParams(params);
                            mWebView.requestLayout();

                            // Registered only on the ad path, so the button works solely while an
                            // ad is shown.
                            skipwebsplash.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancelling first stops the 100-second task from launching
                                    // Myactvity a second time.
                                    t.cancel();
                                    Intent intent = new Intent(ActivitySplash.this, Myactvity.class);
                                    startActivity(intent);
                                    finish();

                                }
                            });

                            // If skip is never tapped, this moves on after 100000 ms (100
                            // seconds).
                            t.schedule(
                                    new TimerTask() {
                                        @Override
                                        public void run() {

                                            Intent intent = new Intent(ActivitySplash.this, Myactvity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    },
                                    100000
                            );
                        }
                    });

                }else{
                    // Configuration loaded but the home ad is disabled, so it moves on after 1000
                    // ms.
                    t.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {

                                    Intent intent = new Intent(ActivitySplash.this, Myactvity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            },
                            1000
                    );
                }

            }

            // Results leave this task only through Analytics and the scheduled navigation.
            return null;
        }


    }
}
