package com.quadevio.abalarmobile.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.util.Typefaces;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.DatePickerBaseLayoutBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Inline date picker: day, month and year columns, each showing the previous, current and next
 * value, stepped by press-and-hold buttons like CustomTimePicker. Every step tells the listener
 * the new date.
 */
public class CustomDatePicker extends LinearLayout {

    private static final long TIME_WAIT_HOLD_FIRST = 500;
    private static final long TIME_WAIT_HOLD = 250;

    private final Context context;
    private DatePickerBaseLayoutBinding binding;
    private Activity activity;
    /**
     * The date shown in the middle row. Steps use Calendar.add, so a day step past the end of a
     * month moves to the next month, and a month step from the 31st lands on the last day of a
     * shorter month.
     */
    private Calendar mCalendar;
    /**
     * One delay is shared by all six buttons, and each press resets it to the 500 ms first wait.
     */
    private long mTimeWaitHold;
    private OnDateSetListener dateListener;

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initControl();
    }

    private void initControl() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DatePickerBaseLayoutBinding.inflate(inflater, this, false);
        addView(binding.getRoot());
    }

    public void setUpDatePicker(Activity activity, Date date, OnDateSetListener onDateSetListener) {
        this.activity = activity;
        this.dateListener = onDateSetListener;

        mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);

        Typeface typeface = Typefaces.get(activity, "fonts/HelveticaNeueLight.ttf");
        binding.previousDay.setTypeface(typeface);
        binding.currentDay.setTypeface(typeface);
        binding.nextDay.setTypeface(typeface);
        binding.previousMonth.setTypeface(typeface);
        binding.currentMonth.setTypeface(typeface);
        binding.nextMonth.setTypeface(typeface);
        binding.previousYear.setTypeface(typeface);
        binding.currentYear.setTypeface(typeface);
        binding.nextYear.setTypeface(typeface);

        showDate();

        // As in CustomTimePicker, the down buttons move forward and the up buttons move back.
        setHoldListener(binding.buttonDownDay, Calendar.DAY_OF_MONTH, 1);
        setHoldListener(binding.buttonUpDay, Calendar.DAY_OF_MONTH, -1);
        setHoldListener(binding.buttonDownMonth, Calendar.MONTH, 1);
        setHoldListener(binding.buttonUpMonth, Calendar.MONTH, -1);
        setHoldListener(binding.buttonDownYear, Calendar.YEAR, 1);
        setHoldListener(binding.buttonUpYear, Calendar.YEAR, -1);
    }

    /**
     * While the button is held, the field steps once at once, then after 500 ms and every 250 ms,
     * until ACTION_UP. Returning false leaves the button's own touch handling running.
     */
    private void setHoldListener(ImageButton button, final int field, final int amount) {
        final boolean[] pressed = {false};
        final int[] presses = {0};
        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressed[0] = true;
                    final int press = ++presses[0];
                    mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                    new Thread(() -> {
                        while (pressed[0] && presses[0] == press) {
                            activity.runOnUiThread(() -> step(field, amount));
                            try {
                                Thread.sleep(mTimeWaitHold);
                                mTimeWaitHold = TIME_WAIT_HOLD;
                            } catch (InterruptedException e) {
                                if (AbalarApplication.DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pressed[0] = false;
                    break;
            }
            return false;
        });
    }

    private void step(int field, int amount) {
        mCalendar.add(field, amount);
        showDate();
        if (dateListener != null) {
            dateListener.onDateSet(getSelectedDate());
        }
    }

    /**
     * Redraws the three rows of every column from mCalendar. The neighbours are the values one
     * step of that column away.
     */
    private void showDate() {
        Calendar previous = (Calendar) mCalendar.clone();
        Calendar next = (Calendar) mCalendar.clone();

        previous.add(Calendar.DAY_OF_MONTH, -1);
        next.add(Calendar.DAY_OF_MONTH, 1);
        binding.previousDay.setText(getDay(previous.get(Calendar.DAY_OF_MONTH)));
        binding.currentDay.setText(getDay(mCalendar.get(Calendar.DAY_OF_MONTH)));
        binding.nextDay.setText(getDay(next.get(Calendar.DAY_OF_MONTH)));

        binding.previousMonth.setText(getMonth((mCalendar.get(Calendar.MONTH) + 11) % 12));
        binding.currentMonth.setText(getMonth(mCalendar.get(Calendar.MONTH)));
        binding.nextMonth.setText(getMonth((mCalendar.get(Calendar.MONTH) + 1) % 12));

        binding.previousYear.setText(String.valueOf(mCalendar.get(Calendar.YEAR) - 1));
        binding.currentYear.setText(String.valueOf(mCalendar.get(Calendar.YEAR)));
        binding.nextYear.setText(String.valueOf(mCalendar.get(Calendar.YEAR) + 1));
    }

    /**
     * Pads single digits, so 5 becomes "05".
     */
    private String getDay(int day) {
        String ret = String.valueOf(day);
        if (ret.length() < 2) {
            ret = "0" + ret;
        }
        return ret;
    }

    /**
     * Short name of a 0-based Calendar.MONTH value.
     */
    private String getMonth(int month) {
        switch (month) {
            case 0:
                return context.getString(R.string.january_short);
            case 1:
                return context.getString(R.string.february_short);
            case 2:
                return context.getString(R.string.march_short);
            case 3:
                return context.getString(R.string.april_short);
            case 4:
                return context.getString(R.string.may_short);
            case 5:
                return context.getString(R.string.june_short);
            case 6:
                return context.getString(R.string.july_short);
            case 7:
                return context.getString(R.string.august_short);
            case 8:
                return context.getString(R.string.september_short);
            case 9:
                return context.getString(R.string.october_short);
            case 10:
                return context.getString(R.string.november_short);
            default:
                return context.getString(R.string.december_short);
        }
    }

    private Date getSelectedDate() {
        return mCalendar.getTime();
    }

    public interface OnDateSetListener {
        void onDateSet(Date selectedDate);
    }
}
