/*
 * Keeps ad settings as strings on the Application subclass, so one instance lasts for the whole
 * app process. Each field has one setter that stores its argument unchanged, with no parsing or
 * checks, and the class reads none of the fields back itself. The field names match the keys of
 * the settings JSON built in the splash test.
 */
package com.dorridex.hindilovestatus.firebase;

import android.app.Application;

public class Analytics extends Application {

    /**
     * The splash test sends "1", "0" or an empty string for this key.
     */
    private String all_ad_status;
    private String full_home_ad_stat;
    private String home_half_ad_stat;
    private String banner_ad_stat;
    private String full_inner_ad_stat;
    private String in_page_ad_stat;
    private String exit_ad_stat;
    /**
     * The capital O matches the Other_ad_stat key, which is spelled that way in the JSON.
     */
    private String Other_ad_stat;
    /**
     * Holds markup; the test sends it HTML-escaped as the home ad body.
     */
    private String home_full_ad;
    private String banner_ad;
    private String full_screen_inner;
    private String inpage;
    private String other_code;
    private String notification;
    private String exit_ad;
    private String home_half_ad;

    public void setall_ad_status(String all_ad_status) {
        this.all_ad_status = all_ad_status;
    }

    public void setfull_home_ad_stat(String full_home_ad_stat) {
        this.full_home_ad_stat = full_home_ad_stat;
    }

    public void sethome_half_ad_stat(String home_half_ad_stat) {
        this.home_half_ad_stat = home_half_ad_stat;
    }

    public void setbanner_ad_stat(String banner_ad_stat) {
        this.banner_ad_stat = banner_ad_stat;
    }

    public void setfull_inner_ad_stat(String full_inner_ad_stat) {
        this.full_inner_ad_stat = full_inner_ad_stat;
    }

    public void setin_page_ad_stat(String in_page_ad_stat) {
        this.in_page_ad_stat = in_page_ad_stat;
    }

    public void setexit_ad_stat(String exit_ad_stat) {
        this.exit_ad_stat = exit_ad_stat;
    }

    public void setOther_ad_stat(String Other_ad_stat) {
        this.Other_ad_stat = Other_ad_stat;
    }

    public void sethome_full_ad(String home_full_ad) {
        this.home_full_ad = home_full_ad;
    }

    public void setbanner_ad(String banner_ad) {
        this.banner_ad = banner_ad;
    }

    public void setfull_screen_inner(String full_screen_inner) {
        this.full_screen_inner = full_screen_inner;
    }

    public void setinpage(String inpage) {
        this.inpage = inpage;
    }

    public void setother_code(String other_code) {
        this.other_code = other_code;
    }

    public void setnotification(String notification) {
        this.notification = notification;
    }

    public void setexit_ad(String exit_ad) {
        this.exit_ad = exit_ad;
    }

    public void sethome_half_ad(String home_half_ad) {
        this.home_half_ad = home_half_ad;
    }
}
