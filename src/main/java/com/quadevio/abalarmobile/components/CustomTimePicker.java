/*
 * A time picker with an hour column and a minute column, each showing its previous, current and
 * next value in three labels. setUpTimePicker fills both columns from the given time and registers
 * four touch listeners. Holding a button starts a thread that posts one step to the UI thread at
 * once, then again after 500 ms and every 250 ms, until the button is released or any newer press
 * starts. Hours wrap within 8 to 22, and minutes move in 30-minute steps that carry into the hour
 * when they wrap. 22:30 is stepped over, and each hour or minute change reports the time to the
 * listener as HH:mm.
 */
package com.quadevio.abalarmobile.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.util.Typefaces;

import es.zentetec.edu.abalarmobil.databinding.TimePickerBaseLayoutBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Picker de la hora.
 */
public class CustomTimePicker extends LinearLayout {

    /**
     * Pause in ms after the first step of a hold; every later pause uses TIME_WAIT_HOLD.
     */
    private static final long TIME_WAIT_HOLD_FIRST = 500;
    private static final long TIME_WAIT_HOLD = 250;

    private final Context context;
    /**
     * Each flag is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL of one button.
     * mButtonHourUpPressed belongs to buttonDownHour, which steps the hour forward, and the minute
     * flags pair with the buttons in the same crossed way.
     */
    private boolean mButtonHourUpPressed = false;
    private boolean mButtonHourDownPressed = false;
    private boolean mButtonMinUpPressed = false;
    private boolean mButtonMinDownPressed = false;

    /**
     * The hour neighbours of mCurrentHour, wrapped so that the hour before 8 is 22 and the hour
     * after 22 is 8.
     */
    private int mUpHour;
    private int mDownHour;
    private int mCurrentHour;
    /**
     * Minute column values, 30 apart, wrapped using the calendar's minimum and maximum for MINUTE.
     */
    private int mUpMin;
    private int mDownMin;
    private int mCurrentMin;
    /**
     * Only getMinimum and getMaximum of MINUTE are read from it, which are 0 and 59 for a
     * Gregorian calendar.
     */
    Calendar mCalendar;
    private TimePickerBaseLayoutBinding binding;
    /**
     * Shared by all four buttons; each ACTION_DOWN resets it to the first delay, and each loop
     * lowers it after its first sleep.
     */
    private long mTimeWaitHold;

    /**
     * Raised on every press, so a repeat thread left from an earlier press stops stepping.
     */
    private volatile int mHoldGeneration;
    private OnTimeSetListener timeListener;

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initControl();
    }

    private void initControl() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added, so the layout root becomes a child of
        // this view.
        binding = TimePickerBaseLayoutBinding.inflate(inflater,this,false);
        addView(binding.getRoot());
    }

    public void setUpTimePicker(Activity activity, int hour, int min, OnTimeSetListener onTimeSetListener) {

        this.timeListener = onTimeSetListener;
        Typeface typeface = Typefaces.get(activity,"fonts/HelveticaNeueLight.ttf");
        // The current time only gives the calendar a value; later code reads nothing from it
        // except the MINUTE bounds.
        Date date = new Date(System.currentTimeMillis());
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        binding.dobleDopSeparator.setTypeface(typeface);

        binding.previousHour.setTypeface(typeface);
        binding.currentHour.setTypeface(typeface);
        binding.nextHour.setTypeface(typeface);
        binding.previousMin.setTypeface(typeface);
        binding.currentMin.setTypeface(typeface);
        binding.nextMin.setTypeface(typeface);

        mUpHour = hour - 1;
        mCurrentHour = hour;
        mDownHour = hour + 1;

        // Only the neighbours are wrapped, not hour itself. For example, hour 8 gives up 7, which
        // wraps to 22, and hour 22 gives down 23, which wraps to 8.
        if(mUpHour < 8){
            mUpHour = 22;
        }
        if(mDownHour > 22){
            mDownHour = 8;
        }

        binding.previousHour.setText(getHour(mUpHour));
        binding.currentHour.setText(getHour(mCurrentHour));
        binding.nextHour.setText(getHour(mDownHour));

        // buttonDownHour steps the hour forward through updateHour(true); buttonUpHour below steps
        // it back.
        binding.buttonDownHour.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    mButtonHourUpPressed = true;
                    mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                    // The counter is shared by all four buttons, so a press on any button ends
                    // every older repeat thread, whichever button started it.
                    final int press = ++mHoldGeneration;
                    new Thread(() -> {
                        while(mButtonHourUpPressed && press == mHoldGeneration){
                            // Update and redraw run together on the UI thread, so the labels never
                            // show a half-moved state. The minute labels are redrawn as well,
                            // because a step onto 22:30 moves the minutes.
                            activity.runOnUiThread(() -> {
                                updateHour(true);
                                binding.previousHour.setText(getHour(mUpHour));
                                binding.currentHour.setText(getHour(mCurrentHour));
                                binding.nextHour.setText(getHour(mDownHour));
                                binding.previousMin.setText(getMin(mUpMin));
                                binding.currentMin.setText(getMin(mCurrentMin));
                                binding.nextMin.setText(getMin(mDownMin));
                            });
                            try {
                                // The first step has already been posted before this sleep. An
                                // interrupt only shortens one wait, and the loop ends only through
                                // the flag or a newer press.
                                Thread.sleep(mTimeWaitHold);
                                mTimeWaitHold = TIME_WAIT_HOLD;
                            } catch(InterruptedException e) {
                                if (AbalarApplication.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    break;
                case android.view.MotionEvent.ACTION_CANCEL:
                case android.view.MotionEvent.ACTION_UP:
                    mButtonHourUpPressed = false;
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        });

        binding.buttonUpHour.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    mButtonHourDownPressed = true;
                    mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                    final int press = ++mHoldGeneration;
                    new Thread(() -> {
                        while(mButtonHourDownPressed && press == mHoldGeneration){
                            activity.runOnUiThread(() -> {
                                updateHour(false);
                                binding.previousHour.setText(getHour(mUpHour));
                                binding.currentHour.setText(getHour(mCurrentHour));
                                binding.nextHour.setText(getHour(mDownHour));
                                binding.previousMin.setText(getMin(mUpMin));
                                binding.currentMin.setText(getMin(mCurrentMin));
                                binding.nextMin.setText(getMin(mDownMin));
                            });
                            try {
                                Thread.sleep(mTimeWaitHold);
                                mTimeWaitHold = TIME_WAIT_HOLD;
                            } catch(InterruptedException e) {
                                if (AbalarApplication.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    break;
                case android.view.MotionEvent.ACTION_CANCEL:
                case android.view.MotionEvent.ACTION_UP:
                    mButtonHourDownPressed = false;
                    break;
            }
            return false;
        });

        // For example, min 0 gives up -30, which wraps to 59 + 1 - 30 = 30, and down 30. Min 30
        // gives up 0 and down 60, which wraps to 0.
        mUpMin = min - 30;
        mCurrentMin = min;
        mDownMin = min + 30;

        if(mUpMin < mCalendar.getMinimum(Calendar.MINUTE)){
            mUpMin = mCalendar.getMaximum(Calendar.MINUTE) + 1 - 30;
        }
        if(mDownMin > mCalendar.getMaximum(Calendar.MINUTE)){
            mDownMin = mCalendar.getMinimum(Calendar.MINUTE);
        }

        binding.previousMin.setText(getMin(mUpMin));
        binding.currentMin.setText(getMin(mCurrentMin));
        binding.nextMin.setText(getMin(mDownMin));

        // buttonDownMin steps the minutes forward through updateMin(true); buttonUpMin below steps
        // them back.
        binding.buttonDownMin.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    mButtonMinUpPressed = true;
                    mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                    final int press = ++mHoldGeneration;
                    new Thread(() -> {
                        while(mButtonMinUpPressed && press == mHoldGeneration){
                            // The hour labels are redrawn as well, because a minute wrap carries
                            // into the hour.
                            activity.runOnUiThread(() -> {
                                updateMin(true);
                                binding.previousHour.setText(getHour(mUpHour));
                                binding.currentHour.setText(getHour(mCurrentHour));
                                binding.nextHour.setText(getHour(mDownHour));
                                binding.previousMin.setText(getMin(mUpMin));
                                binding.currentMin.setText(getMin(mCurrentMin));
                                binding.nextMin.setText(getMin(mDownMin));
                            });
                            try {
                                Thread.sleep(mTimeWaitHold);
                                mTimeWaitHold = TIME_WAIT_HOLD;
                            } catch(InterruptedException e) {
                                if (AbalarApplication.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    break;
                case android.view.MotionEvent.ACTION_CANCEL:
                case android.view.MotionEvent.ACTION_UP:
                    mButtonMinUpPressed = false;
                    break;
            }
            return false;
        });

        binding.buttonUpMin.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    mButtonMinDownPressed = true;
                    mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                    final int press = ++mHoldGeneration;
                    new Thread(() -> {
                        while(mButtonMinDownPressed && press == mHoldGeneration){
                            activity.runOnUiThread(() -> {
                                updateMin(false);
                                binding.previousHour.setText(getHour(mUpHour));
                                binding.currentHour.setText(getHour(mCurrentHour));
                                binding.nextHour.setText(getHour(mDownHour));
                                binding.previousMin.setText(getMin(mUpMin));
                                binding.currentMin.setText(getMin(mCurrentMin));
                                binding.nextMin.setText(getMin(mDownMin));
                            });
                            try {
                                Thread.sleep(mTimeWaitHold);
                                mTimeWaitHold = TIME_WAIT_HOLD;
                            } catch(InterruptedException e) {
                                if (AbalarApplication.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    break;
                case android.view.MotionEvent.ACTION_CANCEL:
                case android.view.MotionEvent.ACTION_UP:
                    mButtonMinDownPressed = false;
                    break;
            }
            return false;
        });
    }

    /**
     * Actualiza las horas, si le llega un true incrementara una hora
     * y false decrementara una hora.
     */
    private void updateHour(boolean up) {
        // For example, with current 22 and down 8 the columns become 22, 8 and 9.
        if(up) {
            mUpHour = mCurrentHour;
            mCurrentHour = mDownHour;
            mDownHour = mCurrentHour + 1;
            if(mDownHour > 22){
                mDownHour = 8;
            }
        }else{
            // For example, with current 8 and up 22 the columns become 21, 22 and 8.
            mDownHour = mCurrentHour;
            mCurrentHour = mUpHour;
            mUpHour = mUpHour - 1;
            if(mUpHour < 8){
                mUpHour = 22;
            }
        }

        // This call comes before the 22:30 check below, so the listener may first receive 22:30
        // and then the time that follows the extra step.
        if(timeListener != null) {
            timeListener.onTimeSet(getSelectedTime());
        }

        // An hour step onto 22:30 (from 21:30 or 08:30) goes on by one minute step in the same
        // direction, as updateMin does, so 22:30 is never kept.
        if(mCurrentMin == 30 && mCurrentHour == 22){
            updateMin(up);
        }
    }

    /**
     * Actualiza los minutos, si le llega un true incrementara en 30 minutos el tiempo
     * y false decrementara en 30 minutos la hora.
     */
    private void updateMin(boolean up) {
        if(up) {
            mUpMin = mCurrentMin;
            // The old next value becomes current; with the 0/30 grid, 09:30 moves its minute to 0.
            mCurrentMin = mDownMin;
            mDownMin = mCurrentMin + 30;

            if (mDownMin > mCalendar.getMaximum(Calendar.MINUTE)) {
                mDownMin = mCalendar.getMinimum(Calendar.MINUTE);
            }

            // Wrapping onto the minute minimum carries one hour forward: 09:30 becomes 10:00. The
            // listener is then called inside updateHour and again below.
            if (mCurrentMin == mCalendar.getMinimum(Calendar.MINUTE)) {
                updateHour(true);
            }
        } else{
            mDownMin = mCurrentMin;
            mCurrentMin = mUpMin;
            mUpMin = mCurrentMin - 30;

            if (mUpMin < mCalendar.getMinimum(Calendar.MINUTE)) {
                mUpMin = mCalendar.getMaximum(Calendar.MINUTE) + 1 - 30;
            }

            // After a backward step, landing on 30 means the minutes wrapped below 0, so the hour
            // steps back: 10:00 becomes 09:30.
            if (mCurrentMin == mCalendar.getMaximum(Calendar.MINUTE) + 1 - 30) {
                updateHour(false);
            }
        }

        if(timeListener != null) {
            timeListener.onTimeSet(getSelectedTime());
        }

        // Starting at 22:00 and stepping forward reaches 22:30, and this extra step then carries
        // to 08:00. Stepping back from 08:00 carries to 22:30 inside updateHour, whose own check
        // moves on to 22:00. The extra step leaves the minute at 0, so the recursion stops there.
        if(mCurrentMin == 30 && mCurrentHour == 22){
            updateMin(up);
        }

    }

    /**
     *
     * Comprueba si la longitud de la hora es menor a dos caracteres,
     * si es así antepone un "0". Llega un int y devuelve un String
     */
    private String getHour(int hour) {
        // For example, 8 becomes "08", while 22 stays as it is.
        String ret = String.valueOf(hour);
        if(ret.length() < 2){
            ret = "0" + ret;
        }
        return ret;
    }

    /**
     * Comprueba si la longitud de los minutos es menor a dos caracteres,
     * si es así antepone un "0". Llega un int y devuelve un String.
     */
    private String getMin(int min) {
        String ret = String.valueOf(min);
        if(ret.length()<2){
            ret = "0" + ret;
        }
        return ret;
    }

    public interface OnTimeSetListener {
        void onTimeSet(String selectedTime);
    }

    /**
     * Joins the current hour and minute as HH:mm, for example "08:30"; every listener call
     * receives this string.
     */
    public String getSelectedTime() {
        return getHour(mCurrentHour)+":"+getMin(mCurrentMin);
    }

}
