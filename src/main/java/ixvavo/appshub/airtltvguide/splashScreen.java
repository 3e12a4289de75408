/*
 * Displays a full-screen splash for 4 seconds while an AdMob interstitial loads, then opens
 * MainActivity, tries to show the interstitial and finishes. A Handler holds the delayed goToMain
 * runnable: onCreate posts it, onStop removes it, and onRestart posts it again.
 */
package ixvavo.appshub.airtltvguide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class splashScreen extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    /**
     * Created when the activity is constructed on the main thread, so goToMain runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    private Runnable goToMain;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //make full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature and the fullscreen flag are set before setContentView, because
        // requestWindowFeature must be called before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splsh);
        // The ad load starts before the delay is posted, which gives it the full 4000 ms to
        // finish.
        loadInterstitialAd();
        goToMain = new Runnable() {
            @Override
            public void run() {
                goToMainActivity();

            }
        };
        // Suppose the ad loads after 4.5 s: goToMainActivity runs at 4 s, finds it not loaded, and
        // only logs.
        handler.postDelayed(goToMain,4000);


    }

    /** Leaving the splash (Back or Home) cancels the pending open; coming back waits 4 s again. */
    @Override
    protected void onStop() {
        handler.removeCallbacks(goToMain);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(goToMain,4000);
    }
    
    private void goToMainActivity() {
        Intent i=new Intent(splashScreen.this,MainActivity.class);
        startActivity(i);
        // The interstitial is shown after MainActivity is started. finish then removes the splash
        // from the back stack, so Back does not return to it.
        showInterstitialAd();

        finish();

    }

    /**
     * The listener only logs, so a failed load is never retried and the splash simply opens
     * MainActivity without an ad.
     */
    public void loadInterstitialAd() {
        // Instantiate an InterstitialAd
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.admobInterstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("TAG Admob","The interstitial wasn't loaded yet :"+i);
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG Admob","The interstitial loaded.");
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });

    }
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob","The interstitial wasn't loaded yet.");
        }
    }
}
