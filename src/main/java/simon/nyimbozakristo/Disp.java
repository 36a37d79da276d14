package simon.nyimbozakristo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.Locale;

/**
 * Shows one song from the list in Home, chosen by the "song" extra. The activity is also the
 * TextToSpeech init listener, so the engine calls onInit once it is ready.
 */
public class Disp extends AppCompatActivity implements TextToSpeech.OnInitListener  {
    int sound=0;
    private Button btnTranslate;
    /**
     * Starts true because onCreate shows the English text first. The click listener must keep this
     * flag in step with the text on screen.
     */
    private boolean isEnglish = true; // Track the current language;
    ImageView imageView;
    TextView story;
    AlertDialog fontSizeDialog;
    ImageButton button;
    String info;

    String info1;
    int imageId;

//text streaming and possesing
    TextToSpeech talk;
    String filename;
    String imageName;
    String swahiliText, englishText;

    //Ads
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    /**
     * The index of each entry is the item number passed to the dialog's click listener: 0 small, 1
     * medium, 2 large.
     */
    CharSequence[] fontSizes = {" SMALL TEXT ",
            " MEDIUM TEXT ", " LARGE TEXT "};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disp);

        // Enable the action bar home button to navigate back
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        talk = new TextToSpeech(this,this);
        //get the string info from main activity
        Bundle extras = getIntent().getExtras();
        filename = extras.getString("song");

        story = this.findViewById(R.id.story);

        // Initialize the translate button
        btnTranslate = findViewById(R.id.btnTranslate);
        // Initialize TextFilesReader to read the text files
        TextFilesReader textFilesReader = new TextFilesReader(this);
        try {
            // Read the Swahili and English text from assets directory
            swahiliText = textFilesReader.readTxt(filename + ".txt");
            // Both asset names come from the song title. For example, "2.Twamsifu Mungu" reads
            // "2.Twamsifu Mungu.txt" into swahiliText and "2.Twamsifu Mungu - Copy.txt" into
            // englishText. If the first read throws, neither field is set and both stay null.
            englishText = textFilesReader.readTxt(filename + " - Copy.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // English is shown first, which matches the initial isEnglish = true.
        story.setText(englishText);
        info = story.getText().toString();


        //imageview
        imageName= filename.replace(" ","").toLowerCase();
        imageId = getID(imageName,this);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

        // mInterstitialAd stays null until this load succeeds and is set back to null if it fails.
        // The exit paths check it for null to decide between showing the ad and loading again.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
        // Set a click listener on the button
        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label always names the language the next tap switches to, not the one
                // on screen.
                if (isEnglish) {
                    story.setText(swahiliText); // Set Swahili story
                    btnTranslate.setText(R.string.translate_to_english); // Update button text
                } else {
                    story.setText(englishText); // Set English story
                    btnTranslate.setText(R.string.translate_to_swahili); // Update button text
                }
                // The flag flips after the text is updated, so it always describes the text now
                // shown.
                isEnglish = !isEnglish; // Toggle the language state
                info = story.getText().toString();
            }
        });

    }






    /**
     * Locale.setDefault changes the locale for the whole process, not just this screen. The
     * activity must be recreated for its resources to load in the new locale.
     */
    private void switchLanguage(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Recreate the activity to apply the new language
        recreate();
    }


    /**
     * Returns 0 when no drawable has that name.
     */
    public int getID(String resname, Context c) {
        return c.getResources().getIdentifier(resname, "drawable",c.getPackageName());
    }

    // begining text threading


    public void speak(){
        // QUEUE_FLUSH drops anything already queued, so only the latest request is spoken.
        talk.setSpeechRate(1.0f);
        talk.speak(info,TextToSpeech.QUEUE_FLUSH,null);
    }

    @Override
    public void onInit(int status) {
        // The engine accepts a language only after it has initialised, which is why this is set in
        // the callback rather than in onCreate.
        talk.setLanguage(Locale.US);
    }

    // end text streaming


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.zoom, menu);
        return true;
    }


    public void createAlertDialogWithRadioButtonGroup() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Font Size");

        // -1 means no size is preselected when the dialog opens.
        builder.setSingleChoiceItems(fontSizes, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {

                    case 0:

                        // A plain number passed to setTextSize is read as sp, so the text also
                        // follows the user's system font scale.
                        story.setTextSize(15);

                        Toast.makeText(Disp.this, "SMALL TEXT", Toast.LENGTH_LONG).show();

                        break;
                    case 1:

                        story.setTextSize(25);

                        Toast.makeText(Disp.this, "MEDIUM TEXT", Toast.LENGTH_LONG).show();

                        break;
                    case 2:

                        story.setTextSize(30);

                        Toast.makeText(Disp.this, "LARGE TEXT", Toast.LENGTH_LONG).show();

                        break;

                }

                // fontSizeDialog is assigned before show(), so it is set by the time a choice can be
                // clicked. A single tap both applies the size and closes the dialog.
                fontSizeDialog.dismiss();
            }

        });

        fontSizeDialog = builder.create();

        fontSizeDialog.show();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.zoom) {
            createAlertDialogWithRadioButtonGroup();
        } else if (item.getItemId() == R.id.share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The subject begins with the song title, which still has its list number prefix.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, filename + " Download Our app");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, info + " Hey download nyimbo za Kristo app from playstore\n https://play.google.com/store/apps/details?id=simon.nyimbozakristo");
            startActivity(Intent.createChooser(sharingIntent, ("Select app to share with")));
            return true;
        }

        else if (item.getItemId() == android.R.id.home) {
            // Handle Up button click and trigger the action associated with it
            // CLEAR_TOP returns to the Home below and finishes this screen.
            Intent intent = new Intent(this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // If no ad is ready, a new load starts. It is only stored, not shown.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
                InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;

                            }
                        });
            }
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onBackPressed (){
        // Releases the speech engine before the activity finishes.
        talk .shutdown();
        super.onBackPressed();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Up and a system destroy skip onBackPressed, so the speech engine is released here too.
        talk.shutdown();
        super.onDestroy();
    }

}
