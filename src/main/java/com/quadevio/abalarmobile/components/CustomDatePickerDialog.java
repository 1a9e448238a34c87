/*
 * Builds a month, day and year picker inside an AlertDialog. Each column shows the selected value
 * between its previous and next neighbour, and -1 marks a neighbour that is out of range and is
 * shown blank. Pressing one of six arrow buttons starts a background thread that posts a step to
 * the UI thread at once, again after 500 ms, then every 250 ms, until the button is released or
 * any newer press begins. Each step shifts one column, clamps the day to the month's length and to
 * the optional bounds from setMinAndMaxDate, and writes the date into mCalendar, which the later
 * day checks read. Accept hands the year, zero-based month and day to the OnDateSetListener and
 * closes the dialog.
 */
package com.quadevio.abalarmobile.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.util.Typefaces;

import es.zentetec.edu.abalarmobil.R;

import java.util.Calendar;
import java.util.Date;

public class CustomDatePickerDialog
{
    /**
     * Sleep between repeat steps in milliseconds, shared by every button. Each press sets it to
     * TIME_WAIT_HOLD_FIRST, and the running thread lowers it to TIME_WAIT_HOLD after its first
     * wait.
     */
    private volatile long mTimeWaitHold;

    /**
     * Raised on every press, so a repeat thread left from an earlier press stops stepping.
     */
    private volatile int mHoldGeneration;

    /**
     * Delays in milliseconds for the repeat loop. The longer first delay means a tap shorter than
     * 500 ms produces a single step.
     */
    private static final long TIME_WAIT_HOLD = 250;
    private static final long TIME_WAIT_HOLD_FIRST = 500;

    /**
     * Modes for updateDay: step back one day, step forward one day, or rebuild the neighbours
     * around the day held in mCalendar.
     */
    private static final int MODE_UP_DAY = 0;
    private static final int MODE_DOWN_DAY = 1;
    private static final int MODE_RESET_DAY = 2;

    /**
     * Optional bounds, null until setMinAndMaxDate runs. While they are null, the update methods
     * check only the calendar's own limits.
     */
    private Calendar mMinDate;
    private Calendar mMaxDate;

    /**
     * Written by the touch listeners on the UI thread and read by the repeat threads; volatile, so
     * a thread sees the release at its next check after a sleep.
     */
    private volatile boolean mButtonMonthUpPressed = false;
    private volatile boolean mButtonMonthDownPressed = false;
    private volatile boolean mButtonDayUpPressed = false;
    private volatile boolean mButtonDayDownPressed = false;
    private volatile boolean mButtonYearUpPressed = false;
    private volatile boolean mButtonYearDownPressed = false;

    private final Activity mActivity;
    private final AlertDialog mDialog;

    /**
     * Holds the selected date, and the day bounds read its month and month length. After the
     * current year, month or day changes, it is set again through updateCalendar before the day
     * neighbours are rebuilt.
     */
    private final Calendar mCalendar;

    private final TextView mUpMonthText;
    private final TextView mCurrentMonthText;
    private final TextView mDownMonthText;

    /**
     * Each column keeps its previous (up), current and next (down) value. A -1 in an up or down
     * slot means that step is out of range: the label is blank and the step does nothing.
     */
    private int mUpMonth;
    private int mCurrentMonth;
    private int mDownMonth;

    private final TextView mUpDayText;
    private final TextView mCurrentDayText;
    private final TextView mDownDayText;

    private int mUpDay;
    private int mCurrentDay;
    private int mDownDay;

    private final TextView mUpYearText;
    private final TextView mCurrentYearText;
    private final TextView mDownYearText;

    private int mUpYear;
    private int mCurrentYear;
    private int mDownYear;

    /**
     * month is zero-based like Calendar.MONTH, since getMonth maps 0 to January. The argument
     * order here is month, day, year, unlike the listener's year, month, day.
     */
    public CustomDatePickerDialog(Activity activity, final OnDateSetListener listener, int month, int day, int year)
    {
        // The same typeface goes to the title, all nine labels and both buttons.
        Typeface typeface = Typefaces.get(activity, "fonts/HelveticaNeueLight.ttf");

        mActivity = activity;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout parameters are not applied. The whole
        // picker, including the accept and cancel buttons, becomes the dialog's custom title view.
        View view = inflater.inflate(R.layout.date_picker_dialog_layout, null);
        builder.setCustomTitle(view);

        mDialog = builder.create();

        mCalendar = Calendar.getInstance();
        // Starts at the current time and is moved to the given date later. Until then only its
        // fixed field minima and maxima are read.
        mCalendar.setTime(new Date(System.currentTimeMillis()));

        TextView titleDatePickerText = (TextView) view.findViewById(R.id.title_date_picker);
        titleDatePickerText.setTypeface(typeface);

        //Month
        mUpMonthText = (TextView) view.findViewById(R.id.previous_month);
        mUpMonthText.setTypeface(typeface);

        mCurrentMonthText = (TextView) view.findViewById(R.id.current_month);
        mCurrentMonthText.setTypeface(typeface);

        mDownMonthText = (TextView) view.findViewById(R.id.next_month);
        mDownMonthText.setTypeface(typeface);

        // Neighbours are plain ±1 and months do not wrap into another year, so January (0) never
        // has an up neighbour and December never has a down neighbour.
        mUpMonth = month - 1;
        mCurrentMonth = month;
        mDownMonth = month + 1;

        if (mUpMonth < 0)
        {
            mUpMonth = -1;
        }

        // getMaximum(MONTH) is the calendar's largest month value, 11 for the Gregorian calendar,
        // so month 11 gives mDownMonth 12 and the slot is cleared.
        if (mDownMonth > mCalendar.getMaximum(Calendar.MONTH))
        {
            mDownMonth = -1;
        }

        mUpMonthText.setText(getMonth(mUpMonth));
        mCurrentMonthText.setText(getMonth(mCurrentMonth));
        mDownMonthText.setText(getMonth(mDownMonth));

        //Day
        mUpDayText = (TextView) view.findViewById(R.id.previous_day);
        mUpDayText.setTypeface(typeface);

        mCurrentDayText = (TextView) view.findViewById(R.id.current_day);
        mCurrentDayText.setTypeface(typeface);

        mDownDayText = (TextView) view.findViewById(R.id.next_day);
        mDownDayText.setTypeface(typeface);

        mUpDay = day - 1;
        mCurrentDay = day;
        mDownDay = day + 1;

        // Day 1 gives mUpDay 0, which is cleared because days start at 1.
        if (mUpDay < 1)
        {
            mUpDay = -1;
        }

        // mCalendar is moved to the given date here, so the next-day limit follows the length of
        // the given month.
        mCalendar.set(year, month, day);

        // For 28 February in a non-leap year, mDownDay 29 exceeds the actual maximum of 28 and is
        // cleared.
        if (mDownDay > mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        {
            mDownDay = -1;
        }

        mUpDayText.setText(getDay(mUpDay));
        mCurrentDayText.setText(getDay(mCurrentDay));
        mDownDayText.setText(getDay(mDownDay));

        //Year
        mUpYearText = (TextView) view.findViewById(R.id.previous_year);
        mUpYearText.setTypeface(typeface);

        mCurrentYearText = (TextView) view.findViewById(R.id.current_year);
        mCurrentYearText.setTypeface(typeface);

        mDownYearText = (TextView) view.findViewById(R.id.next_year);
        mDownYearText.setTypeface(typeface);

        mUpYear = year - 1;
        mCurrentYear = year;
        mDownYear = year + 1;

        // No bounds exist yet, so the calendar's own year range applies; setMinAndMaxDate narrows
        // it later. With the Gregorian minimum year of 1, year 1 has no up neighbour.
        if (mUpYear < mCalendar.getMinimum(Calendar.YEAR))
        {
            mUpYear = -1;
        }

        if (mDownYear > mCalendar.getMaximum(Calendar.YEAR))
        {
            mDownYear = -1;
        }

        mUpYearText.setText(getYear(mUpYear));
        mCurrentYearText.setText(getYear(mCurrentYear));
        mDownYearText.setText(getYear(mDownYear));

        ImageButton buttonUpMonth = (ImageButton) view.findViewById(R.id.button_up_month);
        // All six buttons follow one pattern. A press sets the flag, restores the long first delay
        // and starts a repeat thread; release or cancel clears the flag, so the thread's loop ends
        // after its current sleep.
        buttonUpMonth.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        // The flag is set before the thread starts, so the thread's first test()
                        // already sees the button pressed and steps at once.
                        mButtonMonthUpPressed = true;
                        mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                        new Thread(new MonthUpdater(MonthUpdater.BUTTON_UP)).start();

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    {
                        mButtonMonthUpPressed = false;

                        break;
                    }
                }

                // Returning false leaves the event to the button's own touch handling, so its
                // pressed state still shows.
                return false;
            }
        });

        ImageButton buttonDownMonth = (ImageButton) view.findViewById(R.id.button_down_month);
        buttonDownMonth.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        mButtonMonthDownPressed = true;
                        mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                        new Thread(new MonthUpdater(MonthUpdater.BUTTON_DOWN)).start();

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    {
                        mButtonMonthDownPressed = false;

                        break;
                    }
                }

                return false;
            }
        });

        ImageButton buttonUpDay = (ImageButton) view.findViewById(R.id.button_up_day);
        buttonUpDay.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        mButtonDayUpPressed = true;
                        mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                        // DayUpdater inherits the up and down constants from MonthUpdater, so they
                        // are named through that class.
                        new Thread(new DayUpdater(MonthUpdater.BUTTON_UP)).start();

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    {
                        mButtonDayUpPressed = false;

                        break;
                    }
                }

                return false;
            }
        });

        ImageButton buttonDownDay = (ImageButton) view.findViewById(R.id.button_down_day);
        buttonDownDay.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        mButtonDayDownPressed = true;
                        mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                        new Thread(new DayUpdater(MonthUpdater.BUTTON_DOWN)).start();

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    {
                        mButtonDayDownPressed = false;

                        break;
                    }
                }

                return false;
            }
        });

        ImageButton buttonUpYear = (ImageButton) view.findViewById(R.id.button_up_year);
        buttonUpYear.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        mButtonYearUpPressed = true;
                        mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                        new Thread(new YearUpdater(MonthUpdater.BUTTON_UP)).start();

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    {
                        mButtonYearUpPressed = false;

                        break;
                    }
                }

                return false;
            }
        });

        ImageButton buttonDownYear = (ImageButton) view.findViewById(R.id.button_down_year);
        buttonDownYear.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        mButtonYearDownPressed = true;
                        mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                        new Thread(new YearUpdater(MonthUpdater.BUTTON_DOWN)).start();

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    {
                        mButtonYearDownPressed = false;

                        break;
                    }
                }

                return false;
            }
        });

        // The accept button reads the current slots at the moment of the click.
        Button buttonAccept = (Button) view.findViewById(R.id.accept_button_date_picker);
        buttonAccept.setTypeface(typeface);
        buttonAccept.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View view)
            {
				// Passes the current values exactly as the step methods left them, with the month
				// zero-based.
				listener.onDateSet(mCurrentYear, mCurrentMonth, mCurrentDay);
				// cancel() closes the dialog after the listener has run.
				mDialog.cancel();
			}
		});

        Button buttonCancel = (Button) view.findViewById(R.id.cancel_button_date_picker);
        buttonCancel.setTypeface(typeface);
        buttonCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes without calling the listener, so the chosen date is dropped.
                mDialog.cancel();
            }
        });
    }

    /**
     * setMinAndMaxDate writes the labels directly, so it can run before or after this call, as
     * long as it runs on the UI thread.
     */
    public void show()
    {
        mDialog.show();
    }

    /**
     * Both dates must be non-null, since Calendar.setTime reads them. The current month and year
     * are taken from mCalendar, which the constructor set to the given date, and clamped to the
     * bounds. The month is compared together with its year, and the year against the bounds' year
     * field.
     */
    public void setMinAndMaxDate(Date minDate, Date maxDate)
    {
        mMinDate = Calendar.getInstance();
        mMinDate.setTime(minDate);

        mMaxDate = Calendar.getInstance();
        mMaxDate.setTime(maxDate);

        // Month clamping works on year*12+month, so a bound in another year compares correctly.
        // For example, March 2020 is index 24242 and lies below a May 2020 minimum at 24244, so
        // the month becomes May.
        mCurrentMonth = mCalendar.get(Calendar.MONTH);
        int monthIndex = getMonthIndex(mCalendar);

        if (monthIndex < getMonthIndex(mMinDate))
        {
            mCurrentMonth = mMinDate.get(Calendar.MONTH);
            monthIndex = getMonthIndex(mMinDate);
        }

        if (monthIndex > getMonthIndex(mMaxDate))
        {
            mCurrentMonth = mMaxDate.get(Calendar.MONTH);
            monthIndex = getMonthIndex(mMaxDate);
        }

        mUpMonth = mCurrentMonth - 1;
        mDownMonth = mCurrentMonth + 1;

        // A neighbour is cleared when it falls outside the bounds or outside 0 to 11.
        if (monthIndex - 1 < getMonthIndex(mMinDate) || mUpMonth < 0)
        {
            mUpMonth = -1;
        }

        if (monthIndex + 1 > getMonthIndex(mMaxDate) || mDownMonth > 11)
        {
            mDownMonth = -1;
        }

        mUpMonthText.setText(getMonth(mUpMonth));
        mCurrentMonthText.setText(getMonth(mCurrentMonth));
        mDownMonthText.setText(getMonth(mDownMonth));

        // The year is clamped separately from the month, using the bounds' YEAR fields.
        mCurrentYear = mCalendar.get(Calendar.YEAR);

        if (mCurrentYear < mMinDate.get(Calendar.YEAR))
        {
            mCurrentYear = mMinDate.get(Calendar.YEAR);
        }

        if (mCurrentYear > mMaxDate.get(Calendar.YEAR))
        {
            mCurrentYear = mMaxDate.get(Calendar.YEAR);
        }

        mUpYear = mCurrentYear - 1;
        mDownYear = mCurrentYear + 1;

        if (mUpYear < mMinDate.get(Calendar.YEAR))
        {
            mUpYear = -1;
        }

        if (mDownYear > mMaxDate.get(Calendar.YEAR))
        {
            mDownYear = -1;
        }

        mUpYearText.setText(getYear(mUpYear));
        mCurrentYearText.setText(getYear(mCurrentYear));
        mDownYearText.setText(getYear(mDownYear));

        // Writes the clamped year and month into mCalendar with the current day, then reads the
        // day back. The checks below then use the calendar's normalised day and the length of the
        // month it now holds.
        mCalendar.set(mCurrentYear, mCurrentMonth, mCurrentDay);

        mCurrentDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        // Day bounds apply only when the current month equals the bound's MONTH field. For
        // example, with a minimum of 10 May and a current day of 3 May, the day becomes 10 and its
        // up neighbour 9 is cleared.
        if (mCurrentMonth == mMinDate.get(Calendar.MONTH) && mCurrentDay < mMinDate.get(Calendar.DAY_OF_MONTH))
        {
            mCurrentDay = mMinDate.get(Calendar.DAY_OF_MONTH);
        }

        if (mCurrentMonth == mMaxDate.get(Calendar.MONTH) && mCurrentDay > mMaxDate.get(Calendar.DAY_OF_MONTH))
        {
            mCurrentDay = mMaxDate.get(Calendar.DAY_OF_MONTH);
        }

        mUpDay = mCurrentDay - 1;
        mDownDay = mCurrentDay + 1;

        if ((mCurrentMonth == mMinDate.get(Calendar.MONTH) && (mUpDay < mMinDate.get(Calendar.DAY_OF_MONTH))) || mUpDay < 1)
        {
            mUpDay = -1;
        }

        // The down day is cleared at the bound's day in the bound's month, or past the month
        // length that mCalendar now holds.
        if ((mCurrentMonth == mMaxDate.get(Calendar.MONTH) && (mDownDay > mMaxDate.get(Calendar.DAY_OF_MONTH)) || mDownDay > mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        {
            mDownDay = -1;
        }

        mUpDayText.setText(getDay(mUpDay));
        mCurrentDayText.setText(getDay(mCurrentDay));
        mDownDayText.setText(getDay(mDownDay));

        // Stores the final clamped day, so later steps start from the same date the labels show.
        mCalendar.set(mCurrentYear, mCurrentMonth, mCurrentDay);
    }

    /**
     * Shifts the month column one place: up moves the previous month into the middle, down moves
     * the next one, and a -1 in the incoming slot makes the call do nothing. Only the new outer
     * neighbour is checked, as a month index in mCurrentYear against the bound and against 0 to
     * 11. mCalendar and the day are left as they are; the caller runs updateCalendar and resets
     * the day afterwards.
     */
    private void updateMonth(boolean up)
    {
        if (up)
        {
            if (mUpMonth != -1)
            {
                mDownMonth = mCurrentMonth;
                mCurrentMonth = mUpMonth;
                mUpMonth = mUpMonth - 1;

                // && binds tighter than ||, so a month below 0 clears the slot even when no
                // minimum is set.
                if (mMinDate != null && mCurrentYear * 12 + mUpMonth < getMonthIndex(mMinDate) || mUpMonth < 0)
                {
                    mUpMonth = -1;
                }
            }
        }
        else
        {
            if (mDownMonth != -1)
            {
                mUpMonth = mCurrentMonth;
                mCurrentMonth = mDownMonth;
                mDownMonth = mDownMonth + 1;

                if (mMaxDate != null && mCurrentYear * 12 + mDownMonth > getMonthIndex(mMaxDate) || mDownMonth > 11)
                {
                    mDownMonth = -1;
                }
            }
        }
    }

    /**
     * Up and down steps shift the day column like updateMonth and check only the new outer
     * neighbour; reset rebuilds both neighbours around the day stored in mCalendar. A day bound
     * counts only when its MONTH equals mCalendar's month; otherwise the month's actual first and
     * last days are the limits. mCalendar's day is not changed here, so callers follow a step with
     * updateCalendar.
     */
    private void updateDay(int mode)
    {
        if (mode == MODE_UP_DAY)
        {
            if (mUpDay != -1)
            {
                mDownDay = mCurrentDay;
                mCurrentDay = mUpDay;
                mUpDay = mUpDay - 1;

                // mCalendar still holds the month on display, since day steps never change the
                // month.
                if (mMinDate != null && mMinDate.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH))
                {
                    if (mUpDay < mMinDate.get(Calendar.DAY_OF_MONTH))
                    {
                        mUpDay = -1;
                    }
                }
                else
                {
                    if (mUpDay < mCalendar.getActualMinimum(Calendar.DAY_OF_MONTH))
                    {
                        mUpDay = -1;
                    }
                }
            }
        }
        else if (mode == MODE_DOWN_DAY)
        {
            if (mDownDay != -1)
            {
                mUpDay = mCurrentDay;
                mCurrentDay = mDownDay;
                mDownDay = mDownDay + 1;

                if (mMaxDate != null && mMaxDate.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH))
                {
                    if (mDownDay > mMaxDate.get(Calendar.DAY_OF_MONTH))
                    {
                        mDownDay = -1;
                    }
                }
                else
                {
                    // For example, stepping from 29 to 30 in April makes mDownDay 31, which
                    // exceeds April's 30 days, so it is cleared.
                    if (mDownDay > mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                    {
                        mDownDay = -1;
                    }
                }
            }
        }
        else if (mode == MODE_RESET_DAY)
        {
            // Reads the day that updateCalendar has already clamped, so a reset has to run after
            // that call.
            mCurrentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            mDownDay = mCurrentDay + 1;
            mUpDay = mCurrentDay - 1;

            if (mMinDate != null && mMinDate.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH))
            {
                if (mUpDay < mMinDate.get(Calendar.DAY_OF_MONTH))
                {
                    mUpDay = -1;
                }
            }
            else
            {
                if (mUpDay < mCalendar.getActualMinimum(Calendar.DAY_OF_MONTH))
                {
                    mUpDay = -1;
                }
            }

            if (mMaxDate != null && mMaxDate.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH))
            {
                if (mDownDay > mMaxDate.get(Calendar.DAY_OF_MONTH))
                {
                    mDownDay = -1;
                }
            }
            else
            {
                if (mDownDay > mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                {
                    mDownDay = -1;
                }
            }
        }
    }

    /**
     * Shifts the year column like updateMonth. When a bound is set, the new outer neighbour is
     * checked against its YEAR, and in every case against the calendar's actual year range. Month
     * and day are not adjusted here; YearUpdater does that.
     */
    private void updateYear(boolean up)
    {
        if (up)
        {
            if (mUpYear != -1)
            {
                mDownYear = mCurrentYear;
                mCurrentYear = mUpYear;
                mUpYear = mUpYear - 1;

                if (mMinDate != null && mUpYear < mMinDate.get(Calendar.YEAR) || mUpYear < mCalendar.getActualMinimum(Calendar.YEAR))
                {
                    mUpYear = -1;
                }
            }
        }
        else
        {
            if (mDownYear != -1)
            {
                mUpYear = mCurrentYear;
                mCurrentYear = mDownYear;
                mDownYear = mDownYear + 1;

                if (mMaxDate != null && mDownYear > mMaxDate.get(Calendar.YEAR) || mDownYear > mCalendar.getActualMaximum(Calendar.YEAR))
                {
                    mDownYear = -1;
                }
            }
        }
    }

    /**
     * Maps a zero-based month to its short name resource. -1, or any other value outside 0 to 11,
     * gives an empty label.
     */
    private String getMonth(int month)
    {
        switch (month)
        {
            case 0:
                return mActivity.getString(R.string.january_short);
            case 1:
                return mActivity.getString(R.string.february_short);
            case 2:
                return mActivity.getString(R.string.march_short);
            case 3:
                return mActivity.getString(R.string.april_short);
            case 4:
                return mActivity.getString(R.string.may_short);
            case 5:
                return mActivity.getString(R.string.june_short);
            case 6:
                return mActivity.getString(R.string.july_short);
            case 7:
                return mActivity.getString(R.string.august_short);
            case 8:
                return mActivity.getString(R.string.september_short);
            case 9:
                return mActivity.getString(R.string.october_short);
            case 10:
                return mActivity.getString(R.string.november_short);
            case 11:
                return mActivity.getString(R.string.december_short);
            default:
                return "";
        }
    }

    /**
     * Gives a two-digit day label, so 5 becomes 05 and 12 stays 12; -1 gives an empty label.
     */
    private String getDay(int day)
    {
        String result = "";

        if (day != -1)
        {
            result = String.valueOf(day);

            if (result.length() < 2)
            {
                result = "0" + result;
            }
        }

        return result;
    }

    /**
     * Gives a year label without padding; -1 gives an empty label.
     */
    private String getYear(int year)
    {
        String result = "";

        if (year != -1)
        {
            result = String.valueOf(year);
        }

        return result;
    }

    /**
     * Linear month count, so dates in different years compare as one integer. For example,
     * December 2019 is 2019*12+11 = 24239 and January 2020 is 24240.
     */
    private static int getMonthIndex(Calendar calendar)
    {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    /**
     * Clamps mCurrentDay into the current month and the bounds, then stores the full date in
     * mCalendar. Setting day 1 first makes the month-length queries refer to the new month. For
     * example, day 31 kept from January becomes 30 on switching to April, instead of the lenient
     * calendar rolling into May.
     */
    private void updateCalendar()
    {
        mCalendar.set(mCurrentYear, mCurrentMonth, 1);

        // As in updateDay, the day bound counts only when its MONTH field matches the month just
        // set.
        if (mMinDate != null && mMinDate.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH))
        {
            if (mCurrentDay < mMinDate.get(Calendar.DAY_OF_MONTH))
            {
                mCurrentDay = mMinDate.get(Calendar.DAY_OF_MONTH);
            }
        }
        else
        {
            if (mCurrentDay < mCalendar.getActualMinimum(Calendar.DAY_OF_MONTH))
            {
                mCurrentDay = mCalendar.getActualMinimum(Calendar.DAY_OF_MONTH);
            }
        }

        if (mMaxDate != null && mMaxDate.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH))
        {
            if (mCurrentDay > mMaxDate.get(Calendar.DAY_OF_MONTH))
            {
                mCurrentDay = mMaxDate.get(Calendar.DAY_OF_MONTH);
            }
        }
        else
        {
            if (mCurrentDay > mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            {
                mCurrentDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        }

        mCalendar.set(mCurrentYear, mCurrentMonth, mCurrentDay);
    }

    /**
     * Runs the repeat loop for a held month button and is the base class for the day and year
     * loops, which override only test() and updateAndEnsureDate(). Each instance runs on its own
     * thread, started by a touch listener, and makes its state changes on the UI thread through
     * runOnUiThread.
     */
    protected class MonthUpdater implements Runnable
    {
        public static final int BUTTON_UP = 1;
        public static final int BUTTON_DOWN = 2;

        /**
         * BUTTON_UP steps to the earlier value and BUTTON_DOWN to the later one.
         */
        protected final int mButton;

        /**
         * The press number taken at construction; the loop keeps running only while this is still
         * the latest press.
         */
        private final int mGeneration;

        protected MonthUpdater(int button)
        {
            mButton = button;
            // Built inside the touch listener on the UI thread, so each press raises the shared
            // counter before its thread starts.
            mGeneration = ++mHoldGeneration;
        }

        /**
         * Reads the pressed flag of the button this updater serves.
         */
        protected boolean test()
        {
            return mButton == BUTTON_UP ? mButtonMonthUpPressed : mButtonMonthDownPressed;
        }

        /**
         * The order matters: updateCalendar clamps the day to the new month and stores it, and the
         * day reset then reads that stored day to rebuild the day neighbours.
         */
        protected void updateAndEnsureDate()
        {
            updateMonth(mButton == BUTTON_UP);

            updateCalendar();

            updateDay(MODE_RESET_DAY);

            mUpMonthText.setText(getMonth(mUpMonth));
            mCurrentMonthText.setText(getMonth(mCurrentMonth));
            mDownMonthText.setText(getMonth(mDownMonth));

            mUpDayText.setText(getDay(mUpDay));
            mCurrentDayText.setText(getDay(mCurrentDay));
            mDownDayText.setText(getDay(mDownDay));
        }

        // Repeats the update on the UI thread while the button is held down
        @Override
        public void run()
        {
            // The loop ends once the touch listener clears the pressed flag or a newer press
            // starts its own thread. The flag is read again only after each sleep.
            while (test() && mGeneration == mHoldGeneration)
            {
                // A step changes views, which Android lets only the UI thread change, so this
                // thread only posts steps and sleeps.
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updateAndEnsureDate();
                    }
                });

                try
                {
                    // During the first 500 ms wait, a release ends the loop at the next check
                    // without another step.
                    Thread.sleep(mTimeWaitHold);

                    // mTimeWaitHold is shared, so only the latest press lowers it. An older thread
                    // waking here would otherwise cut a new press's first 500 ms wait to 250 ms.
                    if (mGeneration == mHoldGeneration)
                    {
                        mTimeWaitHold = TIME_WAIT_HOLD;
                    }
                }
                catch (InterruptedException e)
                {
                    // An interrupt only cuts the sleep short, and the loop goes on checking the
                    // flag.
                    if (AbalarApplication.DEBUG)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs the repeat loop for the day buttons. Its steps stay inside the month on display and
     * never cross into another month.
     */
    protected class DayUpdater extends MonthUpdater
    {
        protected DayUpdater(int button)
        {
            super(button);
        }

        @Override
        protected boolean test()
        {
            return mButton == BUTTON_UP ? mButtonDayUpPressed : mButtonDayDownPressed;
        }

        @Override
        protected void updateAndEnsureDate()
        {
            // updateCalendar after the step stores the new day in mCalendar and clamps it to the
            // bound's day when the month matches.
            updateDay(mButton == BUTTON_UP ? MODE_UP_DAY : MODE_DOWN_DAY);

            updateCalendar();

            mUpDayText.setText(getDay(mUpDay));
            mCurrentDayText.setText(getDay(mCurrentDay));
            mDownDayText.setText(getDay(mDownDay));
        }
    }

    /**
     * Runs the repeat loop for the year buttons. A year step can push the month and day out of
     * bounds, so both are rebuilt after it.
     */
    protected class YearUpdater extends MonthUpdater
    {
        protected YearUpdater(int button)
        {
            super(button);
        }

        @Override
        protected boolean test()
        {
            return mButton == BUTTON_UP ? mButtonYearUpPressed : mButtonYearDownPressed;
        }

        @Override
        protected void updateAndEnsureDate()
        {
            updateYear(mButton == BUTTON_UP);

            // Month limits depend on the year, so after a year step the month is clamped into the
            // range again and its neighbours are rebuilt for the new year.
            if (mMinDate != null && mCurrentYear * 12 + mCurrentMonth < getMonthIndex(mMinDate))
            {
                mCurrentMonth = mMinDate.get(Calendar.MONTH);
            }

            if (mMaxDate != null && mCurrentYear * 12 + mCurrentMonth > getMonthIndex(mMaxDate))
            {
                mCurrentMonth = mMaxDate.get(Calendar.MONTH);
            }

            mUpMonth = mCurrentMonth - 1;
            mDownMonth = mCurrentMonth + 1;

            if (mMinDate != null && mCurrentYear * 12 + mUpMonth < getMonthIndex(mMinDate) || mUpMonth < 0)
            {
                mUpMonth = -1;
            }

            if (mMaxDate != null && mCurrentYear * 12 + mDownMonth > getMonthIndex(mMaxDate) || mDownMonth > 11)
            {
                mDownMonth = -1;
            }

            mUpMonthText.setText(getMonth(mUpMonth));
            mCurrentMonthText.setText(getMonth(mCurrentMonth));
            mDownMonthText.setText(getMonth(mDownMonth));

            // Clamps the day to the month in the new year before the day neighbours are rebuilt;
            // 29 February stepped to a non-leap year becomes 28.
            updateCalendar();

            // For both buttons, the day reset runs after updateCalendar and before the day labels
            // are written; the two branches differ only in setting the year labels in between.
            if (mButton == MonthUpdater.BUTTON_DOWN)
            {
                updateDay(CustomDatePickerDialog.MODE_RESET_DAY);
            }

            mUpYearText.setText(getYear(mUpYear));
            mCurrentYearText.setText(getYear(mCurrentYear));
            mDownYearText.setText(getYear(mDownYear));

            if (mButton == MonthUpdater.BUTTON_UP)
            {
                updateDay(CustomDatePickerDialog.MODE_RESET_DAY);
            }

            mUpDayText.setText(getDay(mUpDay));
            mCurrentDayText.setText(getDay(mCurrentDay));
            mDownDayText.setText(getDay(mDownDay));
        }
    }

    /**
     * Receives the chosen date when Accept is pressed, with the month zero-based.
     */
    public interface OnDateSetListener
    {
        public void onDateSet(int selectedYear, int selectedMonth, int selectedDay);
    }
}
