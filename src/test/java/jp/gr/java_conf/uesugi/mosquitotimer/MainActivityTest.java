/*
 * Drives MainActivity under Robolectric the way a user would, by clicking buttons found by id or
 * by their text, sending key events and moving the main looper's clock, then checks the digits,
 * dialogs, toasts, notifications and the media player. Helpers build a fully resumed activity,
 * read the four digit images back as a string, and write the chosen sound index into the private
 * file MTsound.dat, which the activity reads when it launches or resumes. Time passes only when
 * pass is called, so each countdown is stepped explicitly.
 */
package jp.gr.java_conf.uesugi.mosquitotimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Every data source reports a 1000 ms length and no preparation delay, so any sound the
	 * activity loads can be prepared and played in these tests.
	 */
	@Before
	public void registerMedia() {
		// The host's part: Robolectric's MediaPlayer plays only media it has been told of.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * setup runs create, start and resume and makes the window visible, so each new instance reads
	 * the sound file as it stands at this call.
	 */
	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * MODE_PRIVATE replaces whatever the file held, so its content is exactly this string, which
	 * the activity takes as the index of a sound.
	 */
	private static void saveSound(String content) throws Exception {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("MTsound.dat", Context.MODE_PRIVATE)) {
			out.write(content.getBytes());
		}
	}

	/**
	 * Asks which drawable each digit image was built from and strips num from its entry name, so
	 * an image built from num7 gives 7; the four columns read as minutes then seconds, so 0109 is
	 * one minute nine seconds.
	 */
	private static String digits(MainActivity activity) {
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] {R.id.numV1, R.id.numV2, R.id.numV3, R.id.numV4}) {
			int resId = shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
			shown.append(activity.getResources().getResourceEntryName(resId).replace("num", ""));
		}
		return shown.toString();
	}

	/** Clicks the index-th button that shows this text, as a person would. */
	private static void press(MainActivity activity, String text, int index) {
		// Matching ignores case and accepts any text containing the search string; results come in
		// view-tree order, which here runs the columns left to right, so index 2 is the
		// tens-of-seconds column.
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(index).performClick();
	}

	/**
	 * Advances the main looper's clock by this much and runs every task falling due, which is how
	 * the countdown's delayed ticks fire; without it no time passes.
	 */
	private static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * pass(0) runs whatever the click posted without moving the clock.
	 */
	private static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pass(0);
	}

	private static void start(MainActivity activity) {
		activity.findViewById(R.id.btnStart).performClick();
	}

	private static void stop(MainActivity activity) {
		activity.findViewById(R.id.btnStop).performClick();
	}

	private static String soundLabel(MainActivity activity) {
		return ((Button) activity.findViewById(R.id.btnSound)).getText().toString();
	}

	/**
	 * xxhdpi is three pixels per dp, so the 640dp-high screen is 1920 px tall, which the linerUp
	 * check relies on.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void launchShowsTheTimerWithTheSavedSound() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertFalse(activity.getActionBar().isShowing());
		assertEquals("0000", digits(activity));
		assertEquals("13000hz", soundLabel(activity));
		assertEquals(367, activity.findViewById(R.id.linerNum).getLayoutParams().height);
		// The upper strip takes five percent of that height: 1920 * 5 / 100 = 96 px.
		assertEquals(1920 * 5 / 100, activity.findViewById(R.id.linerUp).getHeight());

		// Pausing then resuming makes the same activity reread the file, so a saved 10 relabels
		// the button to Piano without a new launch.
		controller.pause();
		saveSound("10");
		controller.resume();
		assertEquals("Piano", soundLabel(activity));

		saveSound("9");
		assertEquals("Chime", soundLabel(launch()));
		// An index past the eleven-entry list, or text that is not a number, both leave the label
		// shown when no file was saved.
		saveSound("11");
		assertEquals("13000hz", soundLabel(launch()));
		saveSound("x");
		assertEquals("13000hz", soundLabel(launch()));
	}

	@Test
	public void upAndDownStepEachDigitWithWrapAroundUnlessRunning() {
		MainActivity activity = launch();
		press(activity, "+", 0);
		assertEquals("1000", digits(activity));
		press(activity, "-", 0);
		press(activity, "-", 0);
		// The first column wraps both ways: 0 minus one gives 9, and the next plus turns 9 back
		// into 0.
		assertEquals("9000", digits(activity));
		press(activity, "+", 0);
		// The tens-of-seconds column runs 0 to 5, so stepping down from 0 wraps to 5, not 9.
		press(activity, "-", 2);
		assertEquals("0050", digits(activity));
		// Plus wraps column 2 from 5 to 0, column 1 goes to 1, and minus wraps column 3 from 0 to
		// 9, giving 0109.
		press(activity, "+", 2);
		press(activity, "+", 1);
		press(activity, "-", 3);
		assertEquals("0109", digits(activity));

		// Once running, both buttons are ignored and the digits stay as they were.
		start(activity);
		press(activity, "+", 0);
		press(activity, "-", 3);
		assertEquals("0109", digits(activity));
	}

	@Test
	public void presetsSetThreeAndFiveMinutes() {
		MainActivity activity = launch();
		press(activity, "3:00", 0);
		assertEquals("0300", digits(activity));
		press(activity, "5:00", 0);
		assertEquals("0500", digits(activity));
	}

	@Test
	public void startCountsDownAndRefusesZero() {
		MainActivity activity = launch();
		start(activity);
		// At 0000, start only shows the time_null toast; the next press still changes the digits,
		// so no countdown began.
		assertEquals(activity.getString(R.string.time_null), ShadowToast.getTextOfLatestToast());
		press(activity, "+", 3);
		assertEquals("0001", digits(activity));

		press(activity, "+", 2);
		press(activity, "+", 3);
		// Twelve seconds counted down for 5600 ms leaves 7.
		start(activity);
		pass(5600);
		assertEquals("0007", digits(activity));
	}

	@Test
	public void stopHaltsThenRestoresThenResets() {
		MainActivity activity = launch();
		press(activity, "+", 2);
		press(activity, "+", 3);
		start(activity);
		pass(2000);
		// A first stop while running freezes the display, a second restores the set time 0011, and
		// a third clears it.
		stop(activity);
		assertEquals("0010", digits(activity));
		pass(3000);
		assertEquals("0010", digits(activity));
		stop(activity);
		assertEquals("0011", digits(activity));
		stop(activity);
		assertEquals("0000", digits(activity));
	}

	@Test
	public void timeEndPlaysTheSoundAndNotifiesOnlyInTheBackground() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		NotificationManager notifications = activity.getSystemService(NotificationManager.class);
		press(activity, "+", 3);
		start(activity);
		// With one second set, 1100 ms reaches zero while the activity is in front: sound and
		// dialog, but no notification.
		pass(1100);
		assertEquals("0000", digits(activity));
		assertTrue(activity.mp.isPlaying());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.time_end), shadowOf(dialog).getTitle().toString());
		assertEquals(0, shadowOf(notifications).size());

		ok(dialog);
		assertFalse(activity.mp.isPlaying());
		// Confirming stops playback but leaves the player PREPARED, ready to sound at the next
		// end.
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(activity.mp).getState());

		press(activity, "+", 3);
		start(activity);
		// Paused and stopped, the activity still plays the sound at zero and posts one
		// notification whose tap intent reopens MainActivity.
		controller.pause().stop();
		pass(1100);
		assertTrue(activity.mp.isPlaying());
		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(activity.getString(R.string.time_end), shadowOf(posted.get(0)).getContentText().toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

		// Remembers the newest dialog so the check after destroy shows none appeared later; the
		// player has by then been released to END.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		press(activity, "+", 3);
		start(activity);
		controller.destroy();
		pass(1100);
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
	}

	@Test
	public void choosingASoundRelabelsLoadsAndSavesIt() throws Exception {
		MainActivity activity = launch();
		MediaPlayer before = activity.mp;
		activity.findViewById(R.id.btnSound).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.select_sound), shadowOf(dialog).getTitle().toString());
		// Eleven sounds are offered; entry 9 is Chime, the same index the file ends up storing.
		assertEquals(11, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(9);
		assertEquals("Chime", soundLabel(activity));
		assertNotSame(before, activity.mp);
		// The earlier player is released as soon as a new sound is picked; confirming then writes
		// the index to the file.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
		ok(dialog);
		try (BufferedReader saved = new BufferedReader(new InputStreamReader(activity.openFileInput("MTsound.dat")))) {
			assertEquals("9", saved.readLine());
		}
		MainActivity next = launch();
		assertEquals("Chime", soundLabel(next));

		press(next, "+", 3);
		start(next);
		// While a countdown runs, the sound button opens no dialog, so the latest is still the one
		// from the first activity.
		next.findViewById(R.id.btnSound).performClick();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backKeyDoesNotCloseTheTimer() {
		MainActivity activity = launch();
		// A full back press, down then up, leaves the activity unfinished.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}
}
