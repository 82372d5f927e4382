/*
 * Robolectric tests that drive MainActivity through its spinner and shiny checkbox, then check
 * which QR drawable and icon bitmap it shows. Each test starts from a freshly set-up activity with
 * the main looper drained. choose selects an entry by its text, and assertShown checks the QR's
 * resource id plus the icon's size and top-left pixel.
 */
package com.obnelio.qrcodesforpokemonxyoras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// The placeholder colours of the icon and oak drawables.
	private static final int BLUE = 0xff1e5adc;
	private static final int BROWN = 0xff82501e;

	private MainActivity activity;
	private Spinner spinner;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		spinner = activity.findViewById(R.id.spinner);
		// Running the tasks queued on the main looper lets work posted during setup finish before
		// a test reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private void choose(String entry) {
		// The position is looked up by exact entry text, so callers must pass strings exactly as
		// the adapter holds them.
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(entry));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void clickShiny() {
		// No looper idle follows the click, so assertShown sees only what the click handler
		// changed synchronously.
		activity.findViewById(R.id.checkBox).performClick();
	}

	private void assertShown(int qr, int iconColour) {
		ImageView qrcode = activity.findViewById(R.id.imageView);
		// This compares the resource id the drawable was created from, not its pixels.
		assertEquals(qr, shadowOf(qrcode.getDrawable()).getCreatedFromResId());
		ImageView icon = activity.findViewById(R.id.imageView2);
		Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		assertEquals(128, bitmap.getWidth());
		assertEquals(128, bitmap.getHeight());
		// The top-left pixel is enough to tell the BLUE icon from the BROWN oak placeholder.
		assertEquals(iconColour, bitmap.getPixel(0, 0));
	}

	@Test
	public void spinnerListsThePlaceholderThenEveryCodeWithItsName() {
		// There are 749 entries: one placeholder and 748 codes. The 26 lettered Unown entries plus
		// 201em and 201qm shift later entries by 27, so 202 sits at 229 and 721 at 748.
		assertEquals(749, spinner.getCount());
		assertEquals("Choose pokemon here", spinner.getItemAtPosition(0));
		assertEquals("001 - Bulbasaur", spinner.getItemAtPosition(1));
		assertEquals("083 - Farfetch'd", spinner.getItemAtPosition(83));
		assertEquals("200 - Misdreavus", spinner.getItemAtPosition(200));
		assertEquals("201a - Unown", spinner.getItemAtPosition(201));
		assertEquals("201z - Unown", spinner.getItemAtPosition(226));
		assertEquals("201em - Unown", spinner.getItemAtPosition(227));
		assertEquals("201qm - Unown", spinner.getItemAtPosition(228));
		assertEquals("202 - Wobbuffet", spinner.getItemAtPosition(229));
		assertEquals("721 - Volcanion", spinner.getItemAtPosition(748));
	}

	@Test
	public void choosingAPokemonShowsItsQrAndIcon() {
		choose("025 - Pikachu");
		assertShown(R.drawable.qr025, BLUE);
	}

	@Test
	public void shinySwapsInTheShinyQrAndQr000ForUnownFormsButA() {
		choose("007 - Squirtle");
		clickShiny();
		assertShown(R.drawable.qr007s, BLUE);
		clickShiny();
		assertShown(R.drawable.qr007, BLUE);

		choose("201em - Unown");
		assertShown(R.drawable.qr201em, BLUE);
		// The shiny state persists across choose, so selecting 201a afterwards shows its shiny QR,
		// qr201as.
		clickShiny();
		assertShown(R.drawable.qr000, BLUE);
		choose("201a - Unown");
		assertShown(R.drawable.qr201as, BLUE);
	}

	@Test
	public void theFirstEntryShowsIntroAndOakAndIgnoresShiny() {
		assertShown(R.drawable.intro, BROWN);
		choose("721 - Volcanion");
		// Going back to the placeholder after a real choice must restore the intro image.
		choose("Choose pokemon here");
		assertShown(R.drawable.intro, BROWN);
		clickShiny();
		assertShown(R.drawable.intro, BROWN);
	}
}
