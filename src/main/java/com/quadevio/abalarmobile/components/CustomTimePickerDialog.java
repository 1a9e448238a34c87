/*
 * Shows a modal hour-and-minute picker in which each field displays three neighbouring values
 * (previous, current, next), and Accept passes the current pair to an OnTimeSetListener. The
 * constructor builds the whole dialog and wires every control, so a caller only constructs it and
 * then calls show(). Holding one of the four arrow buttons starts a worker thread that posts a
 * step to the UI thread at once, again after 500 ms, then every 250 ms until the finger lifts.
 * Hour values wrap within 0..23 and minutes within 0..59, using the field limits of a Calendar.
 * The value triplets are written only inside those UI-thread posts, while the worker threads just
 * read the pressed flags and the shared delay.
 */
package com.quadevio.abalarmobile.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.util.Typefaces;

import es.zentetec.edu.abalarmobil.R;

import java.util.Calendar;
import java.util.Date;

public class CustomTimePickerDialog {

	/**
	 * Receives the chosen hour of day and minute when Accept is tapped; Cancel never calls it.
	 */
	public interface OnTimeSetListener {
		public void onTimeSet(int hourOfDay, int minute);
	}

	private final AlertDialog mDialog;

	/**
	 * Delay before the next repeat step; shared by all four arrow buttons and reset to the
	 * first-hold delay on every press.
	 */
	private long mTimeWaitHold;
	private static final long TIME_WAIT_HOLD_FIRST = 500;
	private static final long TIME_WAIT_HOLD = 250;
	
	/**
	 * Set true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL on the UI thread, and polled
	 * by the repeat thread; volatile makes the release visible so the loop stops.
	 */
	private volatile boolean mButtonHourUpPressed = false;
	private volatile boolean mButtonHourDownPressed = false;
	private volatile boolean mButtonMinUpPressed = false;
	private volatile boolean mButtonMinDownPressed = false;
	
	private final Calendar mCalendar;
	/**
	 * mUpHour, mCurrentHour and mDownHour always hold three consecutive hours, with wraparound at
	 * the ends of the day.
	 */
	private int mCurrentHour;
	private int mUpHour;
	private int mDownHour;

	private int mCurrentMin;
	private int mUpMin;
	private int mDownMin;

	public CustomTimePickerDialog(final Activity activity,
			final OnTimeSetListener listener, int hour, int minute) {

		final Typeface typeface = Typefaces.get(activity,
				"fonts/HelveticaNeueLight.ttf");

		AlertDialog.Builder adb = new AlertDialog.Builder(activity);
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The layout holds the entire picker, including its own Accept and Cancel buttons, so the
		// builder gets no buttons of its own.
		View view = inflater.inflate(R.layout.time_picker_dialog_layout, null);

		// The inflated view becomes the dialog's custom title, so the picker sits in the title
		// area rather than in a message body.
		adb.setCustomTitle(view);
		mDialog = adb.create();
		mCalendar = Calendar.getInstance();
		mCalendar.setTime(new Date(System.currentTimeMillis()));

		TextView mTextViewTitle = (TextView) view
				.findViewById(R.id.title_time_picker);
		mTextViewTitle.setTypeface(typeface);
		TextView mTextViewDoubleDot = (TextView) view
				.findViewById(R.id.doble_dop_separator);
		mTextViewDoubleDot.setTypeface(typeface);

		final TextView upHourText = (TextView) view
				.findViewById(R.id.previous_hour);
		upHourText.setTypeface(typeface);
		final TextView currentHourText = (TextView) view
				.findViewById(R.id.current_hour);
		currentHourText.setTypeface(typeface);
		final TextView downHourText = (TextView) view
				.findViewById(R.id.next_hour);
		downHourText.setTypeface(typeface);

		// Neighbours are seeded from the given hour and wrapped; for example hour 0 gives up = -1,
		// which is replaced by the maximum 23, and hour 23 gives down = 24, which becomes 0.
		mUpHour = hour - 1;
		mCurrentHour = hour;
		mDownHour = hour + 1;

		if (mUpHour < mCalendar.getMinimum(Calendar.HOUR_OF_DAY)) {
			mUpHour = mCalendar.getMaximum(Calendar.HOUR_OF_DAY);
		}

		if (mDownHour > mCalendar.getMaximum(Calendar.HOUR_OF_DAY)) {
			mDownHour = mCalendar.getMinimum(Calendar.HOUR_OF_DAY);
		}

		// Rendered with two digits, so the view shows 23 / 00 / 01 for hour 0.
		upHourText.setText(getHour(mUpHour));
		currentHourText.setText(getHour(mCurrentHour));
		downHourText.setText(getHour(mDownHour));

		final TextView upMinText = (TextView) view
				.findViewById(R.id.previous_min);
		upMinText.setTypeface(typeface);
		final TextView currentMinText = (TextView) view
				.findViewById(R.id.current_min);
		currentMinText.setTypeface(typeface);
		final TextView downMinText = (TextView) view.findViewById(R.id.next_min);
		downMinText.setTypeface(typeface);

		// Same wrapping for minutes over 0..59; minute 59 gives 58 / 59 / 00.
		mUpMin = minute - 1;
		mCurrentMin = minute;
		mDownMin = minute + 1;

		if (mUpMin < mCalendar.getMinimum(Calendar.MINUTE)) {
			mUpMin = mCalendar.getMaximum(Calendar.MINUTE);
		}

		if (mDownMin > mCalendar.getMaximum(Calendar.MINUTE)) {
			mDownMin = mCalendar.getMinimum(Calendar.MINUTE);
		}

		upMinText.setText(getMin(mUpMin));
		currentMinText.setText(getMin(mCurrentMin));
		downMinText.setText(getMin(mDownMin));

		ImageButton upHourButton = (ImageButton) view
				.findViewById(R.id.button_up_hour);
		// The four arrow listeners share one shape and differ only in the flag they set, the
		// update method and its direction.
		upHourButton.setOnTouchListener(new OnTouchListener() {
			// The thread started by the latest press of this button; an older thread sees it no
			// longer matches and ends its loop.
			private volatile Thread mThread;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mButtonHourUpPressed = true;
					// Restores the longer first delay, so a new hold always starts slowly even if
					// another button was just held at the fast rate.
					mTimeWaitHold = TIME_WAIT_HOLD_FIRST;

					// Keeps stepping the value while the button is held down
					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							// The identity check matters when a quick release and re-press happen
							// within one sleep: the flag is true again, but the earlier thread
							// exits instead of stepping in parallel with the new one.
							while (mButtonHourUpPressed && mThread == Thread.currentThread()) {
								// The step runs on the UI thread, because the views may only be
								// touched there and the triplet is only changed there, keeping
								// each update atomic relative to the Accept click.
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										updateHour(true);
										upHourText.setText(getHour(mUpHour));
										currentHourText.setText(getHour(mCurrentHour));
										downHourText.setText(getHour(mDownHour));
									}
								});

								// The first post happens before any sleep, so one tap steps
								// exactly once; a hold of about a second gives steps at 0, 500 and
								// 750 ms.
								try {
									Thread.sleep(mTimeWaitHold);
									mTimeWaitHold = TIME_WAIT_HOLD;
								} catch (InterruptedException e) {
									if (AbalarApplication.DEBUG) {
										e.printStackTrace();
									}
								}
							}
						}
					});
					mThread = t;
					t.start();
					break;
				}

				case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture (for example, the finger sliding off) ends the hold just as
				// a lift does.
				case MotionEvent.ACTION_UP: {
					mButtonHourUpPressed = false;
					break;
				}
				}
				// Returning false leaves the event unconsumed, so the ImageButton still runs its
				// normal touch handling, such as its pressed state.
				return false;
			}
		});

		ImageButton downHourButton = (ImageButton) view
				.findViewById(R.id.button_down_hour);

		// Mirror of the up-hour listener stepping with updateHour(false).
		downHourButton.setOnTouchListener(new OnTouchListener() {
			private volatile Thread mThread;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mButtonHourDownPressed = true;
					mTimeWaitHold = TIME_WAIT_HOLD_FIRST;

					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							while (mButtonHourDownPressed && mThread == Thread.currentThread()) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										updateHour(false);
										upHourText.setText(getHour(mUpHour));
										currentHourText.setText(getHour(mCurrentHour));
										downHourText.setText(getHour(mDownHour));
									}

								});

								try {
									Thread.sleep(mTimeWaitHold);
									mTimeWaitHold = TIME_WAIT_HOLD;
								} catch (InterruptedException e) {
									if (AbalarApplication.DEBUG) {
										e.printStackTrace();
									}
								}
							}
						}
					});
					mThread = t;
					t.start();
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					mButtonHourDownPressed = false;
					break;
				}
				}
				return false;
			}
		});

		ImageButton upMinButton = (ImageButton) view
				.findViewById(R.id.button_up_min);
		// Minute counterpart of the hour listeners, stepping with updateMin(true).
		upMinButton.setOnTouchListener(new OnTouchListener() {
			private volatile Thread mThread;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mButtonMinUpPressed = true;
					mTimeWaitHold = TIME_WAIT_HOLD_FIRST;

					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							while (mButtonMinUpPressed && mThread == Thread.currentThread()) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										updateMin(true);
										upMinText.setText(getMin(mUpMin));
										currentMinText.setText(getMin(mCurrentMin));
										downMinText.setText(getMin(mDownMin));
									}
								});

								try {
									Thread.sleep(mTimeWaitHold);
									mTimeWaitHold = TIME_WAIT_HOLD;
								} catch (InterruptedException e) {
									if (AbalarApplication.DEBUG) {
										e.printStackTrace();
									}
								}
							}
						}
					});
					mThread = t;
					t.start();
					break;
				}

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					mButtonMinUpPressed = false;
					break;
				}
				}
				return false;
			}
		});

		ImageButton downMinButton = (ImageButton) view
				.findViewById(R.id.button_down_min);

		// Mirror of the up-minute listener stepping with updateMin(false).
		downMinButton.setOnTouchListener(new OnTouchListener() {
			private volatile Thread mThread;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mButtonMinDownPressed = true;
					mTimeWaitHold = TIME_WAIT_HOLD_FIRST;

					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							while (mButtonMinDownPressed && mThread == Thread.currentThread()) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										updateMin(false);
										upMinText.setText(getMin(mUpMin));
										currentMinText.setText(getMin(mCurrentMin));
										downMinText.setText(getMin(mDownMin));
									}

								});

								try {
									Thread.sleep(mTimeWaitHold);
									mTimeWaitHold = TIME_WAIT_HOLD;
								} catch (InterruptedException e) {
									if (AbalarApplication.DEBUG) {
										e.printStackTrace();
									}
								}
							}
						}
					});
					mThread = t;
					t.start();
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					mButtonMinDownPressed = false;
					break;
				}
				}
				return false;
			}
		});

		Button mAcceptButton = (Button) view
				.findViewById(R.id.accept_button_time_picker);
		mAcceptButton.setTypeface(typeface);
		mAcceptButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reports the value in the centre row; this runs on the UI thread like every step,
				// so it reads a consistent hour and minute.
				listener.onTimeSet(mCurrentHour, mCurrentMin);
				mDialog.cancel();
			}
		});

		Button mCancelButton = (Button) view
				.findViewById(R.id.cancel_button_time_picker);
		mCancelButton.setTypeface(typeface);
		mCancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.cancel();
			}
		});
	}

	/**
	 * Must be called after construction; the dialog is fully wired by then.
	 */
	public void show() {
		mDialog.show();
	}

	/**
	 * Shifts the window of three hours by one and only computes the newly exposed neighbour. With
	 * up, the centre moves to the value shown above, which is one less: from 5 / 6 / 7 it becomes
	 * 4 / 5 / 6, and from 23 / 00 / 01 it becomes 22 / 23 / 00 after the wrap. With down, the
	 * centre moves to the next value and the new lower neighbour wraps from 24 to 0.
	 */
	private void updateHour(boolean up) {
		if (up) {
			mDownHour = mCurrentHour;
			mCurrentHour = mUpHour;
			mUpHour = mCurrentHour - 1;
			if (mUpHour < mCalendar.getMinimum(Calendar.HOUR_OF_DAY)) {
				mUpHour = mCalendar.getMaximum(Calendar.HOUR_OF_DAY);
			}
		} else {
			mUpHour = mCurrentHour;
			mCurrentHour = mDownHour;
			mDownHour = mCurrentHour + 1;
			if (mDownHour > mCalendar.getMaximum(Calendar.HOUR_OF_DAY)) {
				mDownHour = mCalendar.getMinimum(Calendar.HOUR_OF_DAY);
			}
		}
	}

	/**
	 * Same rotation for minutes with limits 0..59; stepping down from 58 / 59 / 00 gives 59 / 00 /
	 * 01.
	 */
	private void updateMin(boolean up) {
		if (up) {
			mDownMin = mCurrentMin;
			mCurrentMin = mUpMin;
			mUpMin = mCurrentMin - 1;
			if (mUpMin < mCalendar.getMinimum(Calendar.MINUTE)) {
				mUpMin = mCalendar.getMaximum(Calendar.MINUTE);
			}
		} else {
			mUpMin = mCurrentMin;
			mCurrentMin = mDownMin;
			mDownMin = mCurrentMin + 1;
			if (mDownMin > mCalendar.getMaximum(Calendar.MINUTE)) {
				mDownMin = mCalendar.getMinimum(Calendar.MINUTE);
			}
		}
	}

	/**
	 * Left-pads a single digit with a zero: 7 becomes "07" and 15 stays "15".
	 */
	private String getHour(int hour) {
		String value = String.valueOf(hour);

		if (value.length() < 2) {
			value = "0" + value;
		}

		return value;
	}

	/**
	 * Same two-digit padding for minutes: 5 becomes "05".
	 */
	private String getMin(int minute) {
		String value = String.valueOf(minute);

		if (value.length() < 2) {
			value = "0" + value;
		}

		return value;
	}
}
