/*
 * Shows a single image full screen with its title and an optional ad image. onCreate reads a
 * drawable resource id and a title from the launching intent, loads that resource into the main
 * view with Picasso, then loads an ad image from a path kept in private shared preferences.
 */
package com.telravio.devtak.devtak;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.squareup.picasso.Picasso;

public class viewfullscreen extends AppCompatActivity {

    private ValueEventListener mDBListener;
    private FirebaseStorage mStorage;
    private DatabaseReference mDatabaseRef;

    ImageView imageview,adsimg;
    String Adsimage,tital;
    TextView tv_tital;
    int imageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewfullscreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        imageview = findViewById(R.id.image_view_id);
        adsimg = findViewById(R.id.full_img_ads_id);
        tv_tital = findViewById(R.id.txttitle);


        Bundle extras = new Bundle(getIntent().getExtras());
        // The id is passed to Picasso as a drawable resource; Bundle returns 0 when the URL key is
        // absent.
        imageId = extras.getInt("URL");
        tital = extras.getString("tital");

        // Shows the launcher icon until the resource loads, and fit() scales it to the view's
        // measured size.
        Picasso.with(this)
                .load(imageId)
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .into(imageview);
        tv_tital.setText(tital);

        SharedPreferences sharedPreferences = getSharedPreferences("sharedAds",MODE_PRIVATE);
        // Returns an empty string when no ad path has been stored.
        Adsimage = sharedPreferences.getString("adsimage","");
        // Picasso rejects an empty path, so skip loading until an ad image is stored
        if (!Adsimage.isEmpty()) {
            Picasso.with(this)
                    .load(Adsimage)
                    .into(adsimg);
        }

    }

}
