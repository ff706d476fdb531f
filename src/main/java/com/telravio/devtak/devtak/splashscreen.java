/*
 * Shows a splash screen with a styled title and a progress bar that counts up on a background
 * thread, then opens ImagesActivity and closes itself.
 */
package com.telravio.devtak.devtak;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

public class splashscreen extends AppCompatActivity {
    private ProgressBar mProgress;
    TextView appname,percentage;
    Typeface font_one,font_two;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appname = findViewById(R.id.appname);
        percentage = findViewById(R.id.percentage);
        //   marathi font assign
        font_one = Typeface.createFromAsset( getAssets(),"marathibold.ttf");
        font_two = Typeface.createFromAsset( getAssets(),"nepali.ttf");
        appname.setTypeface(font_one);
        appname.setText("nsokaps" + " Vkd");

        // Start lengthy operation in a background thread
        mProgress = findViewById(R.id.progress_bar);
        // The steps run in order, so the grid opens only after the count ends, and finish removes
        // the splash screen from the back stack.
        new Thread(new Runnable() {
            public void run() {
                doWork();
                startApp();
                finish();
            }
        }).start();
    }
    private void doWork() {
        // Counts 0, 3, 6 up to 99 in 34 steps of 100 ms, about 3.4 seconds, so the last value
        // shown is 99%, not 100%.
        for (int progress=0; progress<100; progress+=3) {
            try {
                Thread.sleep(100);
                mProgress.setProgress(progress);
                // The runnable can only capture an effectively final variable, so the changing
                // loop value is copied.
                final int shown = progress;
                // views may only be changed on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        percentage.setText(shown+"%");
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startApp() {
        Intent intent = new Intent(this, ImagesActivity.class);
        startActivity(intent);
    }
}
