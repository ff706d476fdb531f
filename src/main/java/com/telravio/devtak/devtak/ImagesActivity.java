/*
 * Shows a two-column grid of built-in entries, filters it as the user types, opens a full-screen
 * screen for a tapped entry and loads an ad banner from Firebase Realtime Database. Each entry is
 * built from three parallel arrays (display name, search key, drawable id) in init, which must run
 * before onCreate attaches the search listener because init looks up the views. Typing sets
 * searchtext and rebuilds myList through searchfun; once searchtext is set, taps are resolved
 * against myList rather than mUploads. Separately, a database listener on the "ads" node refills
 * adsUploads and shows the first ad's image as the banner.
 */
package com.telravio.devtak.devtak;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagesActivity extends AppCompatActivity implements ImageAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private ImageAdapter mAdapter;

    /**
     * Null until the first text change; from then on onItemClick and onWhatEverClick look
     * positions up in myList.
     */
    String searchtext;
    /**
     * Full catalogue, recreated empty and refilled on each init call.
     */
    public static ArrayList<Upload> mUploads;

    /**
     * Matches for the current query; stays null until searchfun has filtered a non-empty query.
     */
    public static ArrayList<Upload> myList;
    /**
     * Ads from the database, cleared and refilled on every data change.
     */
    public static ArrayList<adupload> adsUploads;

    ImageView adsbanner;

    private FirebaseStorage adsStorage;
    private DatabaseReference adsDatabaseRef;
    private ValueEventListener adsDBListener;

    public SearchView search;

    /**
     * Entry i of name, en_name and images together form one Upload, so the three arrays must stay
     * in the same order and each must hold at least as many entries as the loop in init reads.
     */
    String[] name = {"खंडेराव", "भैरोबा (सिंगल)", "भैरोबा (डबल)", "तुळजाभवानी", "चौरंगदेवी ( कानबाई / रानबाई )",
            "दैत्यदेवी ( कुलदैवत )", "साखरचौथ (चतुर्थी)", "मुंजोबा", "विर ( वडील)", "आई / वडील (जो\u095cी)",
            "आई", "वडील", "एकविरादेवी", "महालक्ष्मी", "पेडकाईमाता", "रेणूकादेवी",
            "सप्तश्रृंगीदेवी", "बिजासनदेवी", "जोगेश्वरीदेवी", "विंध्यवासिनी", "धनाईपुनाईमाता",
            "वाघदेवी", "काळूबाईदेवी", "कालीकामाता", "म्हैशासुरमाता", "धनदाईदेवी", "अंबेजोगाईमाता",
            "नागझरीमाता", "मर्दडीमाता", "एल्लमा देवी", "दैत्यदेवी (१)", "सरस्वतीमाता", "बोलाईमाता", "घोडयावरचीदेवी",
            "बिजासनदेवी", "नागाईमाता(ऊभी)", "नागाईदेवी", "भटाईमाता", "खोडीयारमाता",
            "म्हाळसादेवी", "भगवतीमाता", "अन्नपूर्णामाता", "आशापुरीमाता", "मेसाईदेवी", "कमळलक्ष्मी",
            "मनुदेवी", "रेणुकादेवी (चांदवड)", "पाटणादेवी", "मोमाईमाता", "संतोषीमाता", "हिंगलाजमाता",
            "चामुंडामाता", "केद्राईमाता", "राशीनदेवी", "येरेदेवी", "मनुदेवी (गवंडगाव)", "ज्योतिबा",
            "विर (ढाल / तलवार)", "विर (धनुष्यबाण)", "उभीबाई", "लेकुरवाळी", "कृष्ण", "उभापुरुष",
            "हनुमानजी", "काळभैरव", "अर्धनटेश्वर", "उभासाधु", "बसलेला साधु", "म्हसोबा", "उभे आईं / वडील",
            "मोहिनीराज", "शंकरजी", "गणपती", "उभाविर / बाई", "नंदिमहादेव", "मंजरावरचीदेवी",
            "वडील / आई / आई", "भैरोबा (हातात नाग)", "खंडेराव (दोन देवी)", "वीर जो\u095cी", "पागोटीबाबा",
            "म्हाळोबा / विरोबा", "विष्णुदेव", "यमाई देवी", "ग\u095d कालिका (धार)"};

    /**
     * Search keys that searchfun matches, and several repeat, so one query can hit more than one
     * entry: "bhairo" matches all three "bhairoba" keys.
     */
    String[] en_name = {"khanderav", "bhairoba", "bhairoba", "tuljabhavani", "chaurangdevi", "kuldaivatdaityadevi", "sakharchauth",
            "munjoba", "virvadil", "aivadiljodi", "aai", "vadil", "ekviradevi", "mahalakshmi", "pedkaimata", "renukadevi",
            "saptarshrungi", "bijasanidevi", "jogeshswaridevi", "vidyavasinidevi", "dhanaipunai", "vaghdevi",
            "kalubaidevi", "kalikamata", "mhaishasurmata", "dhandaimata", "ambejogaimata", "nagzarimata", "mardadi",
            "yellammadevi", "daityadevi", "sarswatimata", "bolaimata", "ghodyavarchidevi", "bijasanidevi", "nagaimata", "nagaimata",
            "bhataimata", "khodiyarmata", "mhalsadevi", "bhagavatimata", "annpurnamata", "ashapurimata", "mesaidevi", "kamallakshmi",
            "manudevi", "renukadevi", "patanadevi", "momaimata", "santoshimata", "hinglajmata", "chamundadevi", "kendraimata",
            "rashindevi", "yeredevi", "manudevi", "jyotiba", "vir", "vir", "ubhibai", "lekurvali", "krushn", "ubhapurush",
            "hanuman", "kalbhairav", "ardhnateshwar", "ubhasadhu", "basalelasadhu", "mhasoba", "aivadil", "mohiniraj",
            "shankarji", "ganpati", "ubhavirbai", "nandimahadev", "manjaravarchidevi", "aivadil", "bhairoba", "khanderav",
            "virjodi", "pagotibaba", "mhasobaviroba", "vishnudev","yamaidevi","kalikamata"};

    /**
     * Drawable ids stored in each Upload's int image field and passed on to the full-screen
     * screen.
     */
    int[] images = {R.drawable.khanderav, R.drawable.bhairobasingle, R.drawable.bhairobadouble, R.drawable.tuljabhavani,
            R.drawable.chaurangdevi, R.drawable.daityadevi, R.drawable.sakharchauth, R.drawable.munjoba,
            R.drawable.vadil, R.drawable.aivadiljodi, R.drawable.ai, R.drawable.vadil, R.drawable.ekviradevi, R.drawable.mahalakshmi, R.drawable.pedkaimata, R.drawable.renukadevi,
            R.drawable.saptarshrungi, R.drawable.bijasanideviadavi, R.drawable.jogeshwaridevi, R.drawable.vindhyvasini, R.drawable.dhanaipunai,
            R.drawable.vaghdevi, R.drawable.kalubaidevi, R.drawable.kalikamata, R.drawable.mhaishasurmata,
            R.drawable.dhandaidevi, R.drawable.ambejogaimata, R.drawable.nagzarimata, R.drawable.mardadimata,
            R.drawable.yellama, R.drawable.daityadevione, R.drawable.sarswatimata, R.drawable.bolaimata,
            R.drawable.ghodyavarchidevi, R.drawable.bijasani, R.drawable.nagaimata, R.drawable.nagaidevi, R.drawable.bhataimata,
            R.drawable.khodiyarmata, R.drawable.mhalasadevi, R.drawable.bhagavatimata, R.drawable.annpurnamata, R.drawable.ashapuri,
            R.drawable.mesaidevi, R.drawable.kamallakshmi, R.drawable.manudevi, R.drawable.renukadevichandvad, R.drawable.patanadevi,
            R.drawable.momaimata, R.drawable.santoshimata, R.drawable.hinglajmata, R.drawable.chamundamata, R.drawable.kendraimata,
            R.drawable.rashindevi, R.drawable.yeredevi, R.drawable.manudevigavandgav, R.drawable.jyotiba,
            R.drawable.virdhal, R.drawable.virban, R.drawable.ubhibai, R.drawable.lekurvali, R.drawable.krushn, R.drawable.ubhapurush,
            R.drawable.hanuman, R.drawable.kalbhairav, R.drawable.ardhnateshwar, R.drawable.ubhasadhu, R.drawable.basalelasadhu,
            R.drawable.mhasoba, R.drawable.ubheaaivadil, R.drawable.mohiniraj, R.drawable.shankarji,
            R.drawable.ganpati, R.drawable.ubhavirbai, R.drawable.nandimahadev, R.drawable.manjaravarchidevi, R.drawable.vadilaaiaai, R.drawable.bhairobanag,
            R.drawable.khanderavdondevi, R.drawable.virjodi, R.drawable.pagotbaba, R.drawable.mhalobaviroba, R.drawable.vishnu, R.drawable.devione, R.drawable.devitwo};

    String ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        adsbanner = findViewById(R.id.img_ads);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();
        // findViewById returns null when the layout has no view with that id, and then no
        // filtering is set up.
        if (search != null) {
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    // Returning false leaves submit handling to the SearchView; filtering already
                    // runs on every change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Once this is set, clicks stop using mUploads, even if the text is later
                    // cleared.
                    searchtext = newText;
                    searchfun(searchtext);
                    // True marks the text change as handled.
                    return true;
                }
            });
        }
    }

    /**
     * For non-empty text, this keeps the entries whose search key contains the query, ignoring
     * case: "KHAN" keeps both "khanderav" entries. It then swaps in a new adapter over myList if
     * myList exists, or over the full list if not.
     */
    private void searchfun(String searchingtext) {
        if (searchingtext != "") {
            // A new list for each query keeps earlier matches from carrying over.
            myList = new ArrayList<>();
            for (Upload object : mUploads) {
                if (object.getEnglishName().toLowerCase().contains(searchingtext.toLowerCase())) {
                    myList.add(object);
                }
            }
        } else {
            mAdapter = new ImageAdapter(ImagesActivity.this, mUploads);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(ImagesActivity.this);
        }


        // myList is null only if no query has been filtered yet, and then the grid falls back to
        // the full catalogue.
        if (myList != null)
        {
            // Each new adapter needs the click listener set again, or taps would not reach
            // onItemClick.
            mAdapter = new ImageAdapter(ImagesActivity.this,myList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(ImagesActivity.this);
        }
        else {
            mAdapter = new ImageAdapter(ImagesActivity.this,mUploads);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(ImagesActivity.this);
        }
    }

    void init() {
        search = findViewById(R.id.search);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // relayout of itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUploads = new ArrayList<>();
        adsUploads = new ArrayList<>();
        mAdapter = new ImageAdapter(ImagesActivity.this, mUploads);
        // Replaces the linear manager set just above, so items are laid out in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        adsStorage = FirebaseStorage.getInstance();
        adsDatabaseRef = FirebaseDatabase.getInstance().getReference("ads");
        if (adsDatabaseRef != null) {
            // Firebase calls this once with the current data and again on every change, until
            // onDestroy removes it.
            adsDBListener = adsDatabaseRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Clearing first makes each snapshot replace the ads rather than append to
                    // them.
                    adsUploads.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        // Firebase maps the child's fields onto adupload through its no-argument
                        // constructor and setters.
                        adupload upload = postSnapshot.getValue(adupload.class);
                        adsUploads.add(upload);
                    }
                    // adsimageload reads index 0: with no ad there is no banner to load.
                    if (!adsUploads.isEmpty()) {
                        adsimageload();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On cancellation the error message is shown and the ad list is left as it
                    // was.
                    Toast.makeText(ImagesActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }



        // Reads indices 0 to 84 of all three arrays; any array shorter than 85 throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 85; i++) {
            Upload upload = new Upload(name[i],en_name[i], images[i]);
            mUploads.add(upload);
        }



    }

    /**
     * Only the first ad is shown, and callers must make sure the list is not empty. Picasso loads
     * the image asynchronously into the banner. The URL is saved in the "sharedAds" preferences
     * under "adsimage", and commit writes it synchronously.
     */
    public void adsimageload() {
        adupload upload0 = adsUploads.get(0);
        String imageUrl = upload0.getImageUrl();
        Picasso.with(ImagesActivity.this).load(imageUrl)
                .into(adsbanner);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("sharedAds", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("adsimage", imageUrl);
        editor.commit();

    }



    /**
     * The adapter shows myList after a search, so positions are looked up there once searchtext is
     * set. The drawable id goes out as the "URL" extra and the name as "tital".
     */
    @Override
    public void onItemClick(int position) {
        if(searchtext != null)
        {
            Upload clickedItem = myList.get(position);
            String tital = clickedItem.getName();
            int  imageId = clickedItem.getImageUrl();
            Intent returnIntent = new Intent(getApplicationContext(), viewfullscreen.class);
            returnIntent.putExtra("URL",imageId);
            returnIntent.putExtra("tital",tital);
            startActivity(returnIntent);
        }

        else
        {
            Upload clickedItem = mUploads.get(position);
            String tital = clickedItem.getName();
            int  imageId = clickedItem.getImageUrl();
            Intent returnIntent = new Intent(getApplicationContext(), viewfullscreen.class);
            returnIntent.putExtra("URL",imageId);
            returnIntent.putExtra("tital",tital);
            startActivity(returnIntent);
        }
    }

    @Override
    public void onWhatEverClick(int position) {
        if(searchtext != null) {
            Upload clickedItem = myList.get(position);

        } else {
            Upload clickedItem = mUploads.get(position);


        }
    }


    @Override
    public void onDeleteClick(int position) {
        if(searchtext != null) {

        }
        else {

        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener so the database stops calling back into a destroyed activity; the
        // null check mirrors the one in init.
        if (adsDatabaseRef != null) {
            adsDatabaseRef.removeEventListener(adsDBListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
