/*
 * An empty AppCompat activity, the screen the splash test expects next.
 */
package com.dorridex.hindilovestatus.activities;

import androidx.appcompat.app.AppCompatActivity;

public class Myactvity extends AppCompatActivity {
}
