/*
 * Robolectric tests that click each button, take the intent the activity queued, then start the
 * target screen with that same intent to check what it shows. Activities are built one by one,
 * with no task stack, so getNextStartedActivity is how navigation is observed.
 */
package ixvavo.appshub.airtltvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen, both menus, the guide and image screens, and Up, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A null intent lets Robolectric build a default one for the class.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the next intent from the activity's queue, or null if the click started nothing, so
     * repeated clicks on one menu each read their own.
     */
    private static Intent click(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenMenuPrivacyPolicyAndMoreApps() {
        MainActivity main = start(MainActivity.class, null);
        assertEquals(SelectionActivity.class.getName(), click(main, R.id.btn_start).getComponent().getClassName());
        Intent privacy = click(main, R.id.btn_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(AppConstants.privacyPolicyUrl, privacy.getDataString());
        Intent moreApps = click(main, R.id.btn_more_apps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(AppConstants.developerUrl, moreApps.getDataString());
    }

    @Test
    public void guideButtonsOpenTheirGuideText() {
        SelectionActivity menu = start(SelectionActivity.class, null);
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6};
        int[] guides = {R.string.guide_1, R.string.guide_2, R.string.guide_3, R.string.guide_4, R.string.guide_5, R.string.guide_6};
        // One menu serves all six clicks; n = 3 clicks button3, expects count 3, and expects
        // guide_3's text in a fresh GuideDataActivity.
        for (int n = 1; n <= 6; n++) {
            Intent intent = click(menu, buttons[n - 1]);
            assertEquals(n, intent.getIntExtra("count", 0));
            GuideDataActivity guide = start(GuideDataActivity.class, intent);
            assertEquals(menu.getString(guides[n - 1]), ((TextView) guide.findViewById(R.id.guide_text)).getText().toString());
        }
        // The seventh button opens the image menu, not a guide.
        assertEquals(ImageDataActivity.class.getName(), click(menu, R.id.button7).getComponent().getClassName());
    }

    @Test
    public void imageButtonsOpenTheirImage() {
        ImageDataActivity menu = start(ImageDataActivity.class, null);
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12};
        for (int n = 1; n <= 12; n++) {
            Intent intent = click(menu, buttons[n - 1]);
            assertEquals(ViewimageActivity.class.getName(), intent.getComponent().getClassName());
            ImageView image = start(ViewimageActivity.class, intent).findViewById(R.id.imageview);
            // The name comes from n padded to two digits: n = 7 gives airtel_07 and n = 12 gives
            // airtel_12. getIdentifier gives 0 for a name that does not exist.
            int expected = menu.getResources().getIdentifier(String.format("airtel_%02d", n), "drawable", menu.getPackageName());
            // Compares the resource the drawable was loaded from, not its pixels.
            assertEquals(expected, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void outOfRangeOrMissingExtraLeavesTheLayout() {
        // Each intent serves both screens: no extras, one past the top (7 guides, 13 images), and
        // 0.
        for (Intent intent : new Intent[] {new Intent(), new Intent().putExtra("count", 7).putExtra("imageselect", 13),
                new Intent().putExtra("count", 0).putExtra("imageselect", 0)}) {
            GuideDataActivity guide = start(GuideDataActivity.class, intent);
            // Empty text and no drawable show that nothing was set over the layout.
            assertEquals("", ((TextView) guide.findViewById(R.id.guide_text)).getText().toString());
            assertNull(((ImageView) start(ViewimageActivity.class, intent).findViewById(R.id.imageview)).getDrawable());
        }
    }

    @Test
    public void upReturnsToTheParentScreen() {
        // Both extras at 1 are valid on every screen, so each screen fills its content and turns
        // on its Up arrow.
        Intent first = new Intent().putExtra("count", 1).putExtra("imageselect", 1);
        Class<?>[][] pairs = {{SelectionActivity.class, MainActivity.class}, {GuideDataActivity.class, SelectionActivity.class},
                {ImageDataActivity.class, SelectionActivity.class}, {ViewimageActivity.class, ImageDataActivity.class}};
        for (Class<?>[] pair : pairs) {
            AppCompatActivity screen = start(pair[0].asSubclass(AppCompatActivity.class), first);
            // The arrow is handled (it is on) and goes to the manifest's parent; Robolectric's
            // navigateUpTo itself moves no task.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertEquals(pair[1].getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
