/*
 * Reads the integer "count" extra of the launching intent, shows the guide string for 1 to 6 in
 * the guide_text view, then turns on the Up arrow. Any other value returns early, so neither the
 * text nor the Up arrow is set and the layout stays as inflated.
 */
package ixvavo.appshub.airtltvguide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the text of one of six guides, chosen by the "count" extra.
 */
public class GuideDataActivity extends AppCompatActivity {

    int selectedGuideIndex;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_data);
        // Must follow setContentView, as findViewById for guide_text searches that layout.
        showSelectedGuide();
    }
    public void showSelectedGuide() {
        TextView guideText = findViewById(R.id.guide_text);
        Intent intent = getIntent();
        // A missing extra gives 0. Like any value outside 1 to 6, it returns and the layout stays
        // as it is.
        selectedGuideIndex = intent.getIntExtra("count", 0);
        int guideResource;
        switch (selectedGuideIndex) {
            case 1:
                guideResource = R.string.guide_1;
                break;
            case 2:
                guideResource = R.string.guide_2;
                break;
            case 3:
                guideResource = R.string.guide_3;
                break;
            case 4:
                guideResource = R.string.guide_4;
                break;
            case 5:
                guideResource = R.string.guide_5;
                break;
            case 6:
                guideResource = R.string.guide_6;
                break;
            default:
                return;
        }
        // A resource id, not text: count 4 picks R.string.guide_4, which setText loads from
        // resources.
        guideText.setText(guideResource);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
