/*
 * A countdown timer screen that shows minutes and seconds as four digit images (mm:ss). The digits
 * are set with up/down handlers or presets, counted down by a CountDownTimer, and a chosen sound
 * plays when the count ends. The sound is an index from 0 to 10, saved as text in the private file
 * MTsound.dat. onCreate and onResume read that file, soundSelect builds the player and button
 * label, and the dialog in onSelSound writes the file. The fields timerNum1–4, defTime and
 * timeStart are shared by the buttons, the tick handler and onFinish: timeStart blocks edits while
 * counting, and defTime keeps the started time so Stop can restore it.
 */
package jp.gr.java_conf.uesugi.mosquitotimer;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;

public class MainActivity extends Activity {
	/**
	 * Player for the chosen sound: soundSelect replaces it and releases the old one, onFinish
	 * plays it, and onDestroy releases it.
	 */
	MediaPlayer mp;
	/**
	 * The four digits are tens of minutes, minutes, tens of seconds (0–5) and seconds, so the
	 * largest settable time is 99:59, or 5999 seconds.
	 */
	int timerNum1 = 0;
	int timerNum2 = 0;
	int timerNum3 = 0;
	int timerNum4 = 0;
	/**
	 * True while a countdown runs; the digit, preset and sound handlers do nothing then, and Start
	 * is ignored.
	 */
	Boolean timeStart = false;
	/**
	 * Milliseconds of the last started run. It stays set after Stop cancels, so a second Stop can
	 * put the digits back; onFinish and that restore set it to 0.
	 */
	int defTime = 0;
	/**
	 * Sound index 0–10; it matches the dialog list position and the soundSelect and labelSelect
	 * cases.
	 */
	int sndNum;

	/**
	 * A zero-length placeholder, so Stop and onDestroy always have a timer to cancel; Start
	 * replaces it. Ticks come every 500 ms.
	 */
	MyCountDownTimer cdt = new MyCountDownTimer(0,500);

	/**
	 * Set by onPause and onStop and cleared by onResume; onFinish reads it to decide whether to
	 * post a notification.
	 */
	Boolean inBackground = false;

	private final String TAG = "Life cycle";

	/**
	 * Request code of the PendingIntent built in sendNotification.
	 */
	public static final int ACTIVITY_ID = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Hide the action bar.
		ActionBar actionBar = getActionBar();
		actionBar.hide();
		// The initialization result is not used; the ad request below is made without waiting for
		// it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Gets the ad view defined in layout/activity_main.xml.
		AdView adView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		StringBuffer strBuf = new StringBuffer();
		try {
			// Read the saved sound selection from MTsound.dat
			BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("MTsound.dat")));
			// Lines are joined with no separator. A missing file (for example on first run) is
			// caught below and matches none of the accepted strings, so sndNum becomes 0.
			while (reader.ready()) {
				strBuf.append(reader.readLine());
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String strCheck = strBuf.toString();

		// Only the exact strings "0" to "10" pass, so parseInt below cannot throw; anything else,
		// such as "11", falls back to 0.
		if (
			strCheck.equals("0") ||
			strCheck.equals("1") ||
			strCheck.equals("2") ||
			strCheck.equals("3") ||
			strCheck.equals("4") ||
			strCheck.equals("5") ||
			strCheck.equals("6") ||
			strCheck.equals("7") ||
			strCheck.equals("8") ||
			strCheck.equals("9") ||
			strCheck.equals("10")
		) {
			sndNum = Integer.parseInt(strCheck);
		} else {
			sndNum = 0;
		}

		// soundSelect sets the button label and also creates the MediaPlayer. onResume calls it
		// only when the saved sound differs from the loaded one, and labelSelect, which only sets
		// the label, else.
		soundSelect(sndNum);

		Button btnStart = (Button) findViewById(R.id.btnStart);
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start is ignored while a countdown runs, so two timers never overlap.
				if(timeStart == false){
					// Total time in milliseconds from the four digits (mm:ss)
					defTime = timerNum1 * 600;
					defTime += (timerNum2 * 60);
					defTime += (timerNum3 * 10);
					defTime += (timerNum4);
					// Example: digits 1,2,3,4 (12:34) give 600 + 120 + 30 + 4 = 754 seconds, so
					// 754000 ms.
					defTime *= 1000;
					// A zero total shows a toast and starts nothing.
					if(defTime > 0){
						timeStart = true;
						// A new timer is built on each start because a CountDownTimer's length is
						// fixed when it is constructed.
						cdt = new MyCountDownTimer(defTime,500);
						cdt.start();
					}else{
						Toast.makeText(getApplicationContext(),R.string.time_null,Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		Button btnStop = (Button) findViewById(R.id.btnStop);
		btnStop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The first Stop only cancels. The digits keep the remaining time shown by the
				// last tick, and defTime keeps the started total.
				if(timeStart == true){
					timeStart = false;
					cdt.cancel();
				}else{
					if(defTime > 0){
						// Restore the digits of the last started time
						defTime = defTime / 1000;
						timerNum1 = defTime / 600;
						ImageView numV1 = (ImageView) findViewById(R.id.numV1);
						numChange(numV1, timerNum1);
						defTime = defTime % 600;
						timerNum2 = defTime / 60;
						ImageView numV2 = (ImageView) findViewById(R.id.numV2);
						numChange(numV2, timerNum2);
						defTime = defTime % 60;
						timerNum3 = defTime / 10;
						ImageView numV3 = (ImageView) findViewById(R.id.numV3);
						numChange(numV3, timerNum3);
						defTime = defTime % 10;
						timerNum4 = defTime;
						ImageView numV4 = (ImageView) findViewById(R.id.numV4);
						numChange(numV4, timerNum4);
						defTime = 0;
					}else{
						// Reset the display
						timerNum1 = 0;
						ImageView numV1 = (ImageView) findViewById(R.id.numV1);
						numChange(numV1, timerNum1);
						timerNum2 = 0;
						ImageView numV2 = (ImageView) findViewById(R.id.numV2);
						numChange(numV2, timerNum2);
						timerNum3 = 0;
						ImageView numV3 = (ImageView) findViewById(R.id.numV3);
						numChange(numV3, timerNum3);
						timerNum4 = 0;
						ImageView numV4 = (ImageView) findViewById(R.id.numV4);
						numChange(numV4, timerNum4);
					}
				}
			}
		});
	}

	@Override
	public void onStop(){
		super.onStop();
		// onPause and onStop both set the flag, so a timer that ends while the screen is covered
		// or hidden posts a notification.
		inBackground = true;
		Log.d(TAG, "onStop");
	}
	@Override
	public void onPause(){
		super.onPause();
		inBackground = true;
		Log.d(TAG, "onPause");
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Cancelling before release keeps onFinish from running later against the released player.
		cdt.cancel();
		if(mp != null){
			mp.release();
		}
		Log.d(TAG, "onDestroy");
	}
	@Override
	public void onResume(){
		super.onResume();
		inBackground = false;
		Log.d(TAG, "onResume");
		// Scale the layout to the screen size -- START --
		Display disp = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		Point point = new Point();
		disp.getSize(point);
		// Screen size in pixels; every height below is a fraction of it and is set again on each
		// resume.
		final int disp_max_width = point.x;
		final int disp_max_height = point.y;
		// Screen aspect ratio
		double disp_hav = (double)disp_max_width / (double)disp_max_height;
		BigDecimal disp_wide = new BigDecimal(disp_hav);
		// The width/height ratio is rounded up to three decimals; for example, 1080x1920 gives
		// 0.5625, which becomes 0.563.
		disp_wide = disp_wide.setScale(3, BigDecimal.ROUND_UP);
		disp_hav = disp_wide.doubleValue();

		LinearLayout centerLinear = (LinearLayout) findViewById(R.id.centerLinear);
		ViewGroup.LayoutParams ctlp = centerLinear.getLayoutParams();
		int baseH = (int)((double)disp_max_height * 0.19);
		ctlp.height = baseH;

		RelativeLayout linearAll = (RelativeLayout) findViewById(R.id.linerAll);
		ViewGroup.LayoutParams allp = linearAll.getLayoutParams();
		allp.width = (int)((double)disp_max_width * 0.72);

		LinearLayout linerUp = (LinearLayout) findViewById(R.id.linerUp);
		linerUp.getLayoutParams().height = (int)((double)disp_max_height * 0.05);

		LinearLayout linerNum = (LinearLayout) findViewById(R.id.linerNum);
		// The digit row also scales with the ratio: at 1080x1920 it is 1920 × 0.34 × 0.563 ≈ 367
		// px.
		linerNum.getLayoutParams().height = (int)((double)disp_max_height * (0.34 * disp_hav));

		LinearLayout linerDown = (LinearLayout) findViewById(R.id.linerDown);
		linerDown.getLayoutParams().height = (int)((double)disp_max_height * 0.05);

		Button soundbtn = (Button) findViewById(R.id.btnSound);
		soundbtn.getLayoutParams().height = (int)((double)disp_max_height * 0.14);
		// Scale the layout to the screen size -- END --

		int loadedNum = sndNum;
		StringBuffer strBuf = new StringBuffer();
		try {
			// Read the saved sound selection from MTsound.dat
			BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("MTsound.dat")));
			while (reader.ready()) {
				strBuf.append(reader.readLine());
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String strCheck = strBuf.toString();

		if (
			strCheck.equals("0") ||
			strCheck.equals("1") ||
			strCheck.equals("2") ||
			strCheck.equals("3") ||
			strCheck.equals("4") ||
			strCheck.equals("5") ||
			strCheck.equals("6") ||
			strCheck.equals("7") ||
			strCheck.equals("8") ||
			strCheck.equals("9") ||
			strCheck.equals("10")
		) {
			sndNum = Integer.parseInt(strCheck);
		} else {
			sndNum = 0;
		}
		// A sound picked without OK is not saved, so the player goes back to the saved one with the
		// label. Else this only relabels the button and the player in mp is kept as it is.
		if(sndNum != loadedNum){
			soundSelect(sndNum);
		}else{
			labelSelect(sndNum);
		}
	}

	// Ignore the back key
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// The back key's down event is not passed to super, so the activity's own back handling
		// never sees it. All other events go through as usual.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Raises the tens-of-minutes digit, wrapping from 9 to 0, and redraws its image.
	 */
	public void onNumUp1(View v){
		if(timeStart == false){
			timerNum1++;
			if(timerNum1 > 9){
				timerNum1 = 0;
			}
			ImageView numV1 = (ImageView) findViewById(R.id.numV1);
			numChange(numV1, timerNum1);
		}
	}
	public void onNumUp2(View v){
		if(timeStart == false){
			timerNum2++;
			if(timerNum2 > 9){
				timerNum2 = 0;
			}
			ImageView numV2 = (ImageView) findViewById(R.id.numV2);
			numChange(numV2, timerNum2);
		}
	}
	/**
	 * Tens of seconds only go up to 5, so this digit wraps from 5 to 0.
	 */
	public void onNumUp3(View v){
		if(timeStart == false){
			timerNum3++;
			if(timerNum3 > 5){
				timerNum3 = 0;
			}
			ImageView numV3 = (ImageView) findViewById(R.id.numV3);
			numChange(numV3, timerNum3);
		}
	}
	public void onNumUp4(View v){
		if(timeStart == false){
			timerNum4++;
			if(timerNum4 > 9){
				timerNum4 = 0;
			}
			ImageView numV4 = (ImageView) findViewById(R.id.numV4);
			numChange(numV4, timerNum4);
		}
	}
	/**
	 * The down handlers mirror the up handlers and wrap from 0 to the top value.
	 */
	public void onNumDown1(View v){
		if(timeStart == false){
			timerNum1--;
			if(timerNum1 < 0){
				timerNum1 = 9;
			}
			ImageView numV1 = (ImageView) findViewById(R.id.numV1);
			numChange(numV1, timerNum1);
		}
	}
	public void onNumDown2(View v){
		if(timeStart == false){
			timerNum2--;
			if(timerNum2 < 0){
				timerNum2 = 9;
			}
			ImageView numV2 = (ImageView) findViewById(R.id.numV2);
			numChange(numV2, timerNum2);
		}
	}
	/**
	 * Wraps from 0 to 5, keeping tens of seconds within a valid minute.
	 */
	public void onNumDown3(View v){
		if(timeStart == false){
			timerNum3--;
			if(timerNum3 < 0){
				timerNum3 = 5;
			}
			ImageView numV3 = (ImageView) findViewById(R.id.numV3);
			numChange(numV3, timerNum3);
		}
	}
	public void onNumDown4(View v){
		if(timeStart == false){
			timerNum4--;
			if(timerNum4 < 0){
				timerNum4 = 9;
			}
			ImageView numV4 = (ImageView) findViewById(R.id.numV4);
			numChange(numV4, timerNum4);
		}
	}
	/**
	 * Opens the sound list with the current index checked; it does nothing while counting.
	 */
	public void onSelSound(View v){
		// Sound selection dialog
		if(timeStart == false) {
			// Eleven entries, indexes 0–10, in the same order as the soundSelect cases.
			final String[] snd_select = {"13000hz", "14000hz", "15000hz","16000hz", "17000hz", "18000hz", "20000hz", "Alerm", "Gong", "Chime", "Piano"};
			new AlertDialog.Builder(this).setTitle(R.string.select_sound).setIcon(R.drawable.ic_launcher)
					.setSingleChoiceItems(snd_select, sndNum, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int select) {
							// The list index is used directly as sndNum. So this list, the cases
							// in soundSelect and labelSelect, and the strings accepted when reading the
							// file must stay in the same order.
							sndNum = select;
							// Picking an item swaps the player at once but is not saved. If OK is
							// never pressed, the next onResume reloads the saved index.
							soundSelect(sndNum);
						}
					})
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// Save the selection to MTsound.dat
							try {
								// MODE_PRIVATE overwrites the file, so it holds only the index
								// digits, for example "7" for Alerm.
								BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput("MTsound.dat", MODE_PRIVATE)));
								writer.write(String.valueOf(sndNum));
								writer.close();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}).show();
		}
	}
	/**
	 * Releases any old player before creating the new one, so only one player is held. Indexes
	 * outside 0–10 get the index-0 label and sound.
	 */
	public void soundSelect(int selectSnd){
		Button soundbtn = (Button) findViewById(R.id.btnSound);
		if(mp != null){
			mp.release();
		}
		switch(selectSnd){
			case 0:
				soundbtn.setText("13000hz");
				mp = MediaPlayer.create(this, R.raw.m13khz);
				break;
			case 1:
				soundbtn.setText("14000hz");
				mp = MediaPlayer.create(this, R.raw.m14khz);
				break;
			case 2:
				soundbtn.setText("15000hz");
				mp = MediaPlayer.create(this, R.raw.m15khz);
				break;
			case 3:
				soundbtn.setText("16000hz");
				mp = MediaPlayer.create(this, R.raw.m16khz);
				break;
			case 4:
				soundbtn.setText("17000hz");
				mp = MediaPlayer.create(this, R.raw.m17khz);
				break;
			case 5:
				soundbtn.setText("18000hz");
				mp = MediaPlayer.create(this, R.raw.m18khz);
				break;
			case 6:
				soundbtn.setText("20000hz");
				mp = MediaPlayer.create(this, R.raw.m20khz);
				break;
			case 7:
				soundbtn.setText("Alerm");
				mp = MediaPlayer.create(this, R.raw.alerm);
				break;
			case 8:
				soundbtn.setText("Gong");
				mp = MediaPlayer.create(this, R.raw.gong);
				break;
			case 9:
				soundbtn.setText("Chime");
				mp = MediaPlayer.create(this, R.raw.chime);
				break;
			case 10:
				soundbtn.setText("Piano");
				mp = MediaPlayer.create(this, R.raw.piano);
				break;
			default:
				soundbtn.setText("13000hz");
				mp = MediaPlayer.create(this, R.raw.m13khz);
				break;
		}
	}
	/**
	 * Same labels as soundSelect but leaves mp untouched. It is used when the saved index equals
	 * the one already loaded.
	 */
	public void labelSelect(int selectSnd){
		Button soundbtn = (Button) findViewById(R.id.btnSound);
		switch(selectSnd){
			case 0:
				soundbtn.setText("13000hz");
				break;
			case 1:
				soundbtn.setText("14000hz");
				break;
			case 2:
				soundbtn.setText("15000hz");
				break;
			case 3:
				soundbtn.setText("16000hz");
				break;
			case 4:
				soundbtn.setText("17000hz");
				break;
			case 5:
				soundbtn.setText("18000hz");
				break;
			case 6:
				soundbtn.setText("20000hz");
				break;
			case 7:
				soundbtn.setText("Alerm");
				break;
			case 8:
				soundbtn.setText("Gong");
				break;
			case 9:
				soundbtn.setText("Chime");
				break;
			case 10:
				soundbtn.setText("Piano");
				break;
			default:
				soundbtn.setText("13000hz");
				break;
		}
	}
	/**
	 * Preset 03:00; like the digit handlers, it is ignored while counting.
	 */
	public void onPriSet1(View v){
		if(timeStart == false){
			timerNum1 = 0;
			timerNum2 = 3;
			timerNum3 = 0;
			timerNum4 = 0;
			ImageView numV1 = (ImageView) findViewById(R.id.numV1);
			numChange(numV1, timerNum1);
			ImageView numV2 = (ImageView) findViewById(R.id.numV2);
			numChange(numV2, timerNum2);
			ImageView numV3 = (ImageView) findViewById(R.id.numV3);
			numChange(numV3, timerNum3);
			ImageView numV4 = (ImageView) findViewById(R.id.numV4);
			numChange(numV4, timerNum4);
		}
	}
	/**
	 * Preset 05:00.
	 */
	public void onPriSet2(View v){
		if(timeStart == false){
			timerNum1 = 0;
			timerNum2 = 5;
			timerNum3 = 0;
			timerNum4 = 0;
			ImageView numV1 = (ImageView) findViewById(R.id.numV1);
			numChange(numV1, timerNum1);
			ImageView numV2 = (ImageView) findViewById(R.id.numV2);
			numChange(numV2, timerNum2);
			ImageView numV3 = (ImageView) findViewById(R.id.numV3);
			numChange(numV3, timerNum3);
			ImageView numV4 = (ImageView) findViewById(R.id.numV4);
			numChange(numV4, timerNum4);
		}
	}

	/**
	 * Looks up the drawable named "num" plus the value; for example, 7 gives "num7".
	 */
	public void numChange(ImageView num, int value){
		String numName = "num" + String.valueOf(value);
		int resID = getResources().getIdentifier(numName, "drawable", getPackageName());
		num.setImageResource(resID);
	}

	/**
	 * An inner class, so its callbacks read and write the activity's timer fields and views
	 * directly.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			timeStart = false;
			// Clearing defTime means a later Stop zeroes the digits instead of restoring the
			// finished time.
			defTime = 0;
			timerNum1 = 0;
			timerNum2 = 0;
			timerNum3 = 0;
			timerNum4 = 0;
			ImageView numV1 = (ImageView) findViewById(R.id.numV1);
			numChange(numV1, timerNum1);
			ImageView numV2 = (ImageView) findViewById(R.id.numV2);
			numChange(numV2, timerNum2);
			ImageView numV3 = (ImageView) findViewById(R.id.numV3);
			numChange(numV3, timerNum3);
			ImageView numV4 = (ImageView) findViewById(R.id.numV4);
			numChange(numV4, timerNum4);

			// Rewinds first, so the sound always plays from its start.
			mp.seekTo(0);
			mp.start();

			// Notify when the activity is in the background
			if(inBackground == true){
				sendNotification();
			}
			// Touching outside does not close the dialog. OK stops the player and prepares it
			// again, because a stopped MediaPlayer must be prepared before it can start again.
			new AlertDialog.Builder(MainActivity.this)
					.setTitle(R.string.time_end)
					.setIcon(R.drawable.alert)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Stop the sound and prepare it for the next play
							try {
								mp.stop();
								mp.prepare();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}).show().setCanceledOnTouchOutside(false);
			}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left are rounded down, then raised by one, so the display counts down
			// from the set time. For example, 59500 ms left gives 59, then 60, which shows 01:00.
			long millis = millisUntilFinished / 1000L;
			if(millis % 1 == 0){
				if(defTime > millisUntilFinished){
					millis++;
					int num1 = (int) (millis / 600);
					int num2 = (int) (millis % 600 / 60);
					int num3 = (int) (millis % 60 / 10);
					int num4 = (int) (millis % 10);
					// Only digits whose value changed get a new image. The fields are stored
					// afterwards, so a Stop in mid-run leaves the remaining time in them.
					if (timerNum1 != num1) {
						ImageView numV1 = (ImageView) findViewById(R.id.numV1);
						numChange(numV1, num1);
					}
					if (timerNum2 != num2) {
						ImageView numV2 = (ImageView) findViewById(R.id.numV2);
						numChange(numV2, num2);
					}
					if (timerNum3 != num3) {
						ImageView numV3 = (ImageView) findViewById(R.id.numV3);
						numChange(numV3, num3);
					}
					if (timerNum4 != num4) {
						ImageView numV4 = (ImageView) findViewById(R.id.numV4);
						numChange(numV4, num4);
					}
					timerNum1 = num1;
					timerNum2 = num2;
					timerNum3 = num3;
					timerNum4 = num4;
				}
		   }
		}
	}

	private void sendNotification(){
		Notification.Builder builder = new Notification.Builder(MainActivity.this);
		// Tapping the notification dismisses it.
		builder.setAutoCancel(true);
		builder.setContentTitle("MosquitoTimer");
		builder.setContentText(getString(R.string.time_end));
		builder.setSmallIcon(R.drawable.alert2);
		builder.setWhen(System.currentTimeMillis());
		// LED color, on time and off time in milliseconds
		builder.setLights(0xFF33,1000,500);
		builder.setTicker(getString(R.string.time_end));

		// Reopen this activity from the notification
		Intent i = new Intent(MainActivity.this,
				MainActivity.class);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code
		// before this one is made.
		PendingIntent intent = PendingIntent.getActivity(
				MainActivity.this, ACTIVITY_ID, i,
				PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(intent);
		Notification notification = builder.build();

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// A fixed id of 0, so a new end notice replaces an earlier one still showing.
		manager.notify(0, notification);
	}
}
