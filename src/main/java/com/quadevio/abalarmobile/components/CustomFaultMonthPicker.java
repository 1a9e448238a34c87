/*
 * Lets the user step through the list returned by Utils.getFaultFilterDates, showing the entries
 * before, at and after a current index in three labels. setUpDatePicker must be called first: it
 * loads the list, starts on its last entry and registers touch listeners on the two buttons.
 * Holding a button starts a MonthUpdater loop that keeps stepping until the button is released.
 * Each step reaches the UI thread through a short-lived thread, and there updateMonth moves the
 * three indices and the labels are redrawn. The listener is told the new entry only when the index
 * actually moved.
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
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.databinding.MonthFaultPickerBaseLayoutBinding;

import java.util.List;

public class CustomFaultMonthPicker extends LinearLayout {

    /**
     * Pause in ms between the first and second step of a hold; every later pause uses
     * TIME_WAIT_HOLD.
     */
    private static final long TIME_WAIT_HOLD_FIRST = 500;
    private static final long TIME_WAIT_HOLD = 250;
    /**
     * Each flag is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL of one button, and
     * is read by the repeat thread; mButtonMonthUpPressed belongs to buttonDownMonth.
     */
    private volatile boolean mButtonMonthUpPressed = false;
    private volatile boolean mButtonMonthDownPressed = false;
    /**
     * Latest updater started for each direction; an older updater sees it has been replaced and
     * ends its loop.
     */
    private volatile MonthUpdater mUpUpdater;
    private volatile MonthUpdater mDownUpdater;

    private OnDateSetListener listener;
    private MonthFaultPickerBaseLayoutBinding binding;
    private List<String> faultFilterDates;
    private Context context;
    private long mTimeWaitHold;
    private Activity activity;

    /**
     * Indices into faultFilterDates for the previous, current and next labels, kept one apart;
     * mUpMonth may be -1 and mDownMonth may equal the list size, and either one leaves its label
     * blank.
     */
    private int mUpMonth;
    private int mCurrentMonth;
    private int mDownMonth;

    public CustomFaultMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initControl();
    }

    private void initControl() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added, so the layout root becomes a child of
        // this view.
        binding = MonthFaultPickerBaseLayoutBinding.inflate(inflater,this,false);
        addView(binding.getRoot());
    }

    public void setUpDatePicker(Activity activity, CustomFaultMonthPicker.OnDateSetListener onDateSetListener) {
        this.activity = activity;
        this.listener = onDateSetListener;

        // The list must not be empty: with no entries mCurrentMonth becomes -1 and the first get
        // below fails.
        faultFilterDates = Utils.getFaultFilterDates();

        Typeface typeface =
            Typefaces.get(activity,"fonts/HelveticaNeueLight.ttf");

        binding.previousMonth.setTypeface(typeface);
        binding.currentMonth.setTypeface(typeface);
        binding.nextMonth.setTypeface(typeface);

        // Starts on the last entry, so the next label begins blank; with 3 entries the indices are
        // 1, 2 and 3, and 3 equals the size.
        mCurrentMonth = faultFilterDates.size()-1;
        mUpMonth = mCurrentMonth - 1;
        mDownMonth = mCurrentMonth + 1 ;

        if(mUpMonth >= 0) {
            binding.previousMonth.setText(faultFilterDates.get(mUpMonth));
        } else{
            binding.previousMonth.setText("");
        }
        binding.currentMonth.setText(faultFilterDates.get(mCurrentMonth));
        if(mDownMonth < faultFilterDates.size()){
            binding.nextMonth.setText(faultFilterDates.get(mDownMonth));
        } else{
            binding.nextMonth.setText("");
        }

        // buttonDownMonth drives BUTTON_UP steps, which move toward later entries; buttonUpMonth
        // below moves toward earlier ones.
        binding.buttonDownMonth.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    mButtonMonthUpPressed = true;
                    // Reset on every press because both buttons share this field and a running
                    // hold has lowered it to 250.
                    mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                    mUpUpdater = new MonthUpdater(MonthUpdater.BUTTON_UP);
                    // The previous updater for this direction stops at its next test(), because
                    // mUpUpdater no longer refers to it.
                    new Thread(mUpUpdater).start();
                    break;
                case android.view.MotionEvent.ACTION_UP:
                case android.view.MotionEvent.ACTION_CANCEL:
                    mButtonMonthUpPressed = false;
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        });

        binding.buttonUpMonth.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    mButtonMonthDownPressed = true;
                    mTimeWaitHold = TIME_WAIT_HOLD_FIRST;
                    mDownUpdater = new MonthUpdater(MonthUpdater.BUTTON_DOWN);
                    new Thread(mDownUpdater).start();
                    break;
                case android.view.MotionEvent.ACTION_UP:
                case android.view.MotionEvent.ACTION_CANCEL:
                    mButtonMonthDownPressed = false;
                    break;
            }
            return false;
        });
    }

    public interface OnDateSetListener {
        void onDateSet(String selectedDate);
    }

    /**
     * One repeat loop for one press; mButton chooses which pressed flag and updater slot test()
     * checks, and which direction updateMonth takes.
     */
    protected class MonthUpdater implements Runnable {

        public static final int BUTTON_UP = 1;
        public static final int BUTTON_DOWN = 2;

        protected final int mButton;

        protected MonthUpdater(int button) {
            mButton = button;
        }

        /**
         * True while the press is held and no newer press in the same direction has replaced this
         * updater.
         */
        protected boolean test() {
            return mButton == BUTTON_UP ? (mButtonMonthUpPressed && mUpUpdater == this)
                    : (mButtonMonthDownPressed && mDownUpdater == this);
        }

        protected void updateAndEnsureDate() {
            if (activity != null) {
                // updateMonth and the label writes run together on the UI thread, so the indices
                // change only on that thread and the labels never show a half-moved state.
                activity.runOnUiThread(() -> {
                    boolean unchanged = updateMonth(mButton == BUTTON_UP);
                    if (mUpMonth >= 0) {
                        binding.previousMonth.setText(faultFilterDates.get(mUpMonth));
                    } else {
                        binding.previousMonth.setText("");
                    }
                    binding.currentMonth.setText(faultFilterDates.get(mCurrentMonth));
                    if (mDownMonth < faultFilterDates.size()) {
                        binding.nextMonth.setText(faultFilterDates.get(mDownMonth));
                    } else {
                        binding.nextMonth.setText("");
                    }
                    // At either end of the list updateMonth reports no change, so holding a button
                    // there redraws the labels but does not call the listener again.
                    if (!unchanged) {
                        listener.onDateSet(faultFilterDates.get(mCurrentMonth));
                    }
                });
            }
        }

        @Override
        public void run() {
            // The first repeat waits 500 ms and later ones 250 ms, until ACTION_UP or
            // ACTION_CANCEL clears the flag or a new press replaces this loop. An interrupt only
            // shortens one wait; the loop keeps going.
            while (test()) {
                // The step goes to a new thread that only posts it to the UI thread, so this loop
                // moves straight on to its sleep.
                new Thread(this::updateAndEnsureDate).start();
                try {
                    Thread.sleep(mTimeWaitHold);
                    // Only the pause after the first step uses the longer delay.
                    mTimeWaitHold = TIME_WAIT_HOLD;
                } catch (InterruptedException e) {
                    if (AbalarApplication.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * @param upDown en caso de que sea true los incrementos serán de forma descendente
     *               en caso de que sea false los incrementos serán de forma ascendente
     * @return en caso de que no se haya producido ningun cambio retornará true en caso contrario
     *         se retornará false
     */
    private boolean updateMonth(boolean upDown) {
        boolean ret = false;

        // true moves toward higher indices, and false moves toward lower ones.
        if(upDown) {
            // Incremento descendente
            if(mDownMonth != faultFilterDates.size()){
                // For example, with 3 entries and current 1 this gives up 1, current 2, next 3;
                // the following step finds mDownMonth == 3 == size and reports no change.
                mUpMonth = mCurrentMonth;
                mCurrentMonth = mDownMonth;
                mDownMonth = mCurrentMonth + 1 ;
            } else{
                ret = true;
            }
        }else{
            // Incremento ascendente
            if (mUpMonth != -1){
                mDownMonth = mCurrentMonth;
                mCurrentMonth = mUpMonth;
                // For example, with current 1 and up 0 this gives next 1, current 0, up -1; the
                // following step sees -1 and reports no change.
                mUpMonth = mUpMonth - 1;
            }else{
                ret = true;
            }
        }
        // updateAndEnsureDate uses a true result to skip the listener call.
        return ret;
    }
}
