/*
 * Shows one of twelve airtel drawables in a zoomable TouchImageView, chosen by the int extra
 * "imageselect" from the starting intent. onCreate sets the layout, then calls showSelectedImage,
 * which maps 1 to 12 onto airtel_01 to airtel_12 and enables the up arrow.
 */
package ixvavo.appshub.airtltvguide;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ortiz.touchview.TouchImageView;

public class ViewimageActivity extends AppCompatActivity {

    /**
     * Holds the extra read in showSelectedImage, or 0 when the extra is absent.
     */
    int selectedImageIndex;
    @Override
    public void onCreate(final Bundle savedInstanceState) {        // Calling onCreate Method
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_data);      // activity_image_data.xml implemented
        // Must follow setContentView, because showSelectedImage looks up R.id.imageview in that
        // layout.
        showSelectedImage();
    }
    /**
     * Reads the extra, maps it to a drawable and only then enables the up arrow. For example,
     * imageselect=7 selects case 7 and shows airtel_07.
     */
    public void showSelectedImage() {
        TouchImageView imageView = findViewById(R.id.imageview);
        Intent intent = getIntent();
        // A missing extra gives 0. Like any value outside 1 to 12, it reaches default and returns.
        // The view keeps its layout content and the two action bar calls at the end are skipped.
        selectedImageIndex = intent.getIntExtra("imageselect", 0);
        int imageResource;
        switch (selectedImageIndex) {
            case 1:
                imageResource = R.drawable.airtel_01;
                break;
            case 2:
                imageResource = R.drawable.airtel_02;
                break;
            case 3:
                imageResource = R.drawable.airtel_03;
                break;
            case 4:
                imageResource = R.drawable.airtel_04;
                break;
            case 5:
                imageResource = R.drawable.airtel_05;
                break;
            case 6:
                imageResource = R.drawable.airtel_06;
                break;
            case 7:
                imageResource = R.drawable.airtel_07;
                break;
            case 8:
                imageResource = R.drawable.airtel_08;
                break;
            case 9:
                imageResource = R.drawable.airtel_09;
                break;
            case 10:
                imageResource = R.drawable.airtel_10;
                break;
            case 11:
                imageResource = R.drawable.airtel_11;
                break;
            case 12:
                imageResource = R.drawable.airtel_12;
                break;
            default:
                return;
        }
        // Reached only for values 1 to 12, so imageResource is always assigned here.
        imageView.setImageResource(imageResource);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
