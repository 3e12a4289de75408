/*
 * Inflates the home layout, sets the title from AppConstants and wires three buttons. Start opens
 * SelectionActivity with an explicit intent; the other two pass AppConstants URLs to openUrl. No
 * state is kept, so clicks can come in any order and any number of times.
 */
package ixvavo.appshub.airtltvguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen that the splash opens. The start button opens the guide menu; the other two open
 * the privacy policy and the developer's other apps in the browser.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(AppConstants.appTitle);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SelectionActivity.class));
            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(AppConstants.privacyPolicyUrl);
            }
        });
        findViewById(R.id.btn_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(AppConstants.developerUrl);
            }
        });
    }

    /**
     * Sends an implicit ACTION_VIEW intent carrying the parsed URL, so the system chooses the app
     * that views it; ScreensTest checks exactly this action and data string.
     */
    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
