/*
 * Shows a student's classroom bookings in three switchable views: a horizontal day strip with a
 * booking list, an hourly schedule for the chosen day, and a month calendar. initView connects the
 * day-strip adapter, the month calendar, the toolbar filter and the mode buttons, then fetches
 * every booking for the child chosen in MenuActivity into allBooks. Picking a day filters allBooks
 * by its date string and feeds the result to both the list and the hourly view. The fields for
 * selected position, last scrolled position and view mode outlive each run of initView, so a retry
 * or language change restores the same day, toolbar month and mode. initView reads mChildPosition,
 * which loadData sets from the host; its initial -1 is not a valid list index.
 */
package com.quadevio.abalarmobile.fragments.content.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.BookingServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClasroomBookResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.components.CustomClasroomBookingDialog;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.booking.BookingListAdapter;
import com.quadevio.abalarmobile.fragments.adapter.booking.SingleLineCalendarAdapter;
import com.quadevio.abalarmobile.fragments.interfaces.BookListener;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.FragmentClasroomBookingBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ClasroomBookingFragment extends BaseFragment {

    /**
     * View modes set by the three mode buttons and replayed at the end of initView.
     */
    private static final int CALENDAR_LIST = 1;
    private static final int CALENDAR_DAY = 2;
    private static final int CALENDAR_MONTH = 3;
    /**
     * Edge position of the strip last used for the toolbar month title; -1 until the first scroll.
     */
    private int lastScrolledPosition = -1;
    /**
     * Direction of the latest horizontal scroll; it decides which way the weekday snap loop walks.
     */
    private boolean wasFordward = true;
    /**
     * Set false when a drag starts and true once the idle handler runs, so the snap happens once
     * per user drag and not for scrolls that never began with a drag.
     */
    boolean hasBeenUpdated = true;
    private FragmentClasroomBookingBinding binding;
    private MenuListener menuListener;
    private int mChildPosition = -1;
    /**
     * Starts at the same position the strip scrolls to on start-up, so the first selection is
     * inside the visible area.
     */
    private int selectedDatePosition = 1096;
    private Date selectedDate;
    /**
     * Kept so a repeated initView can remove the previous listener before adding a new one;
     * otherwise scroll handling would run once per earlier call.
     */
    private RecyclerView.OnScrollListener singleLineScrollListener;

    private int selectedCalendarMode = CALENDAR_LIST;
    private boolean isFirstTimeLinearCalendar = true;
    /**
     * Empty rather than null, so picking a day before the response arrives just yields no books.
     */
    private List<ClassroomBook> allBooks = Collections.emptyList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentClasroomBookingBinding.inflate(inflater);

        // requireNonNull throws if the fragment is not attached to an activity.
        DrawerLayout mDrawerLayout = Objects.requireNonNull(getActivity()).findViewById(R.id.activity_menu_drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        Utils.setBackButtonHardware(mDrawerLayout, binding.getRoot(), this, activity);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {
        // The progress bar stays up until the booking request answers; both callbacks hide it.
        if (this.menuListener != null) this.menuListener.showProgressBar(View.VISIBLE);
        // Tapping a booking in the list, hourly or month view opens its duration screen.
        BookListener bookListener = book -> replaceTransaction(BookDurationFragment.newInstance(book), R.id.activity_menu_container);
        // Selection callback: stores the position and date, then keeps only the bookings whose
        // getFecha equals the date formatted as zero-padded day/month/year, so the server string
        // must use that same pattern to match.
        SingleLineCalendarAdapter linearCalendarAdapter = new SingleLineCalendarAdapter(getContext(),false,((date, position) -> {
            selectedDatePosition = position;
            selectedDate = date;
            if (date != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String dateAsString = dateFormat.format(date);
                List<ClassroomBook> booksForDay = new ArrayList<>();
                for (int i = 0; i < allBooks.size(); i++) {
                    ClassroomBook b = allBooks.get(i);
                    // Objects.equals lets a booking with a null date be skipped without throwing.
                    if (Objects.equals(b.getFecha(), dateAsString)) {
                        booksForDay.add(b);
                    }
                }


                binding.hourScheduleView.updateItemList(booksForDay);
                binding.rvBooking.setAdapter(new BookingListAdapter(booksForDay, bookListener));
                binding.rvBooking.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                binding.hourScheduleView.updateItemList(new ArrayList<>());
                binding.rvBooking.setAdapter(new BookingListAdapter(new ArrayList<>(), bookListener));
            }
            // The month calendar follows the strip's selection, including a null date.
            binding.monthCalendar.scrollToDate(date);
        }));
        // Applies the remembered selection now; it is applied again in onSuccess once allBooks
        // holds the fetched bookings.
        linearCalendarAdapter.setSelectedDatePosition(selectedDatePosition);

        binding.monthCalendar.setDateListener(date -> {
            // A day tapped in the month calendar is turned into a strip position and scrolled to;
            // the strip selection is not changed here.
            int position = linearCalendarAdapter.getPositionFromDate(date,true);
            binding.singleLineCalendar.scrollToPosition(position);

        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.HORIZONTAL);
        binding.singleLineCalendar.setLayoutManager(llm);
        binding.singleLineCalendar.setAdapter(linearCalendarAdapter);
        binding.singleLineCalendar.scrollToPosition(1096);

        // The child whose bookings are shown is picked by the index taken from MenuActivity in
        // loadData.
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        BookingServices.getInstance(getContext()).getBookingPerson(PreferenceUtils.getMessaggingId(),child.getSchoolCode(),null,null,null,null,null, child.getStudentCode(),new IResponse() {
            @Override
            public void onSuccess(Object response) {
                if (ClasroomBookingFragment.this.menuListener != null) ClasroomBookingFragment.this.menuListener.showProgressBar(View.GONE);
                ClasroomBookResponse clasroomBookResponse = (ClasroomBookResponse)response;
                // allBooks is replaced as a whole; the month calendar gets the full list, not a
                // per-day subset.
                allBooks = clasroomBookResponse.getReservas();
                linearCalendarAdapter.setSelectedDatePosition(selectedDatePosition);
                binding.monthCalendar.setBooks(allBooks);
            }

            @Override
            public void onFailed(Object response, String error) {
                // The failure is handed to MenuActivity; the cast requires the host to be that
                // activity.
                if (ClasroomBookingFragment.this.menuListener != null) ClasroomBookingFragment.this.menuListener.showProgressBar(View.GONE);
                ((MenuActivity) activity).handleError(response, ClasroomBookingFragment.this, false);
            }
        });

        // Removing the old listener first keeps exactly one scroll listener on the strip across
        // repeated initView calls.
        if (singleLineScrollListener != null) binding.singleLineCalendar.removeOnScrollListener(singleLineScrollListener);
        binding.singleLineCalendar.addOnScrollListener(singleLineScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                
                int position;
            
                // Scrolling forward reads the last fully visible day, any other dx (including
                // zero) the first, so the title tracks the edge the user is moving toward.
                if (dx > 0) {
                    position = llm.findLastCompletelyVisibleItemPosition();
                    wasFordward = true;
                } else {
                    position = llm.findFirstCompletelyVisibleItemPosition();
                    wasFordward  = false;
                }
            
                // The toolbar title is rebuilt only when that edge position changes, not on every
                // scroll pixel.
                if (position != lastScrolledPosition) {
                    Date date = linearCalendarAdapter.getDate(position);
                    Locale loc = new Locale("gl", "ES");
                    // Galician month names by default, Spanish when the user language is "es".
                    if(NewUserInfo.getSingleton().getLanguage().equals("es")) loc = new Locale("es", "ES");
                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", loc);
                    String dateMonthFormatted  = sdf.format(date);
                    // Capitalises the first letter of the formatted month, for example "marzo"
                    // becomes "Marzo".
                    String dateMonthProcessFormatted = dateMonthFormatted.substring(0, 1).toUpperCase() + dateMonthFormatted.substring(1);
                    if (ClasroomBookingFragment.this.menuListener != null) {
                        ClasroomBookingFragment.this.menuListener.onChangeToolbar(false, null, dateMonthProcessFormatted, null, null, null,R.drawable.ic_booking_filter);
                    }
                    lastScrolledPosition = position;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    
                    hasBeenUpdated = false;
                }
                // Runs the snap once when a drag has come to rest, and only if a date was selected
                // earlier.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !hasBeenUpdated) {
                    hasBeenUpdated = true;
                    // Walks from the last edge day back toward the centre (backward after a
                    // forward scroll, forward otherwise) until the weekday matches the selected
                    // date; for example, Monday selected and Thursday at the edge after a forward
                    // scroll gives three steps back to a Monday.
                    if (lastScrolledPosition != -1 && selectedDate!= null) {
                        int currentPosition = lastScrolledPosition;
                        Calendar cal = Utils.getCalendarSpain();
                        cal.setTime(selectedDate);
                        int dayOfDate = cal.get(Calendar.DAY_OF_WEEK);
                        cal.setTime(linearCalendarAdapter.getDate(currentPosition));
                        int dayOfActualPosition = cal.get(Calendar.DAY_OF_WEEK);
                        // Move back to the same weekday as the selected date
                        while (dayOfActualPosition != dayOfDate && currentPosition >= 0 && currentPosition < linearCalendarAdapter.getItemCount()) {
                            if (wasFordward) {
                                currentPosition--;
                            } else currentPosition++;

                            cal.setTime(linearCalendarAdapter.getDate(currentPosition));
                            dayOfActualPosition = cal.get(Calendar.DAY_OF_WEEK);
                        }
                        // The selection is set only when it moves to a different position.
                        if (!linearCalendarAdapter.isDateAlreadySelected(currentPosition)) linearCalendarAdapter.setSelectedDatePosition(currentPosition);
                    }
                }
                
            }
        });
        
        // On a repeated initView the toolbar month is restored from the last edge position without
        // waiting for a scroll.
        if (lastScrolledPosition != -1 && menuListener != null) {
            Date date = linearCalendarAdapter.getDate(lastScrolledPosition);
            Locale loc = new Locale("gl", "ES");
            if(NewUserInfo.getSingleton().getLanguage().equals("es")) loc = new Locale("es", "ES");
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", loc);
            String dateMonthFormatted  = sdf.format(date);
            String dateMonthProcessFormatted = dateMonthFormatted.substring(0, 1).toUpperCase() + dateMonthFormatted.substring(1);
            menuListener.onChangeToolbar(false, null, dateMonthProcessFormatted, null, null, null,R.drawable.ic_booking_filter);
        }
        // The dialog is seeded with the current selectedDate, which is null until a day is picked;
        // the chosen id opens the new-booking screen.
        binding.newBookingButton.setOnClickListener(v->{
            new CustomClasroomBookingDialog(requireActivity(), selectedDate, id -> {
                replaceTransaction(NewBookFragment.newInstance(id), R.id.activity_menu_container);
            });
        });


        // The filter icon and absence indicator belong to the activity toolbar; the indicator is
        // cleared and the icon toggles the filter panel.
        RelativeLayout rlFilter = requireActivity().findViewById(R.id.toolbar_rl_filter);
        ImageView ivAbsence = requireActivity().findViewById(R.id.toolbar_iv_absence_indicator);
        ivAbsence.setImageDrawable(null);
        rlFilter.setOnClickListener(view -> {
            if (binding.bookingFiltersLayout.getVisibility() == View.GONE) {
                binding.bookingFiltersLayout.setVisibility(View.VISIBLE);
            } else binding.bookingFiltersLayout.setVisibility(View.GONE);
        });

        binding.monthCalendar.setMenuListener(menuListener);
        binding.monthCalendar.setBookListener(bookListener);
        binding.hourScheduleView.setBookListener(bookListener);
        // Tapping the filter panel itself hides it again.
        binding.bookingFiltersLayout.setOnClickListener(v -> {
            binding.bookingFiltersLayout.setVisibility(View.GONE);
        });

        binding.listModeButton.setOnClickListener(v -> {
            setListMode();
        });
        binding.dayModeButton.setOnClickListener(v -> {
            setDayMode();
        });
        binding.monthModeButton.setOnClickListener(v -> {
            setMonthMode();
        });
        
        // Reapplies the stored mode, so the first run shows the list and later runs keep the
        // user's choice.
        switch (selectedCalendarMode) {
            case CALENDAR_MONTH:
                setMonthMode();
                break;
            case CALENDAR_DAY:
                setDayMode();
                break;
            case CALENDAR_LIST:
                setListMode();
                break;
        }

    }

    /**
     * Each mode method sets the visibility of every view it touches, so switching needs no cleanup
     * of the previous mode; the binding check skips calls made before the view exists.
     */
    private void setListMode() {
        if (binding == null) return;
        binding.singleLineCalendar.setVisibility(View.VISIBLE);
        binding.calendarSeparator.setVisibility(View.VISIBLE);
        binding.bookingListLayout.setVisibility(View.VISIBLE);
        // The list, day and month modes all hide the filter panel.
        binding.bookingFiltersLayout.setVisibility(View.GONE);
        binding.monthCalendar.setVisibility(View.GONE);
        binding.hourScheduleView.setVisibility(View.GONE);

        selectedCalendarMode = CALENDAR_LIST;
    }

    private void setDayMode() {
        if (binding == null) return;
        binding.singleLineCalendar.setVisibility(View.VISIBLE);
        binding.calendarSeparator.setVisibility(View.VISIBLE);
        binding.hourScheduleView.setVisibility(View.VISIBLE);
        binding.bookingFiltersLayout.setVisibility(View.GONE);
        binding.monthCalendar.setVisibility(View.GONE);
        binding.bookingListLayout.setVisibility(View.GONE);
        selectedCalendarMode = CALENDAR_DAY;
    }

    private void setMonthMode() {
        if (binding == null) return;
        binding.monthCalendar.setVisibility(View.VISIBLE);
        binding.bookingFiltersLayout.setVisibility(View.GONE);
        binding.singleLineCalendar.setVisibility(View.GONE);
        binding.calendarSeparator.setVisibility(View.GONE);
        binding.hourScheduleView.setVisibility(View.GONE);
        binding.bookingListLayout.setVisibility(View.GONE);
        selectedCalendarMode = CALENDAR_MONTH;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Stores the child index that initView uses to pick whose bookings to fetch.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public void retryAction() {
        // Rebuilds the whole view and repeats the request; listeners and adapters are replaced,
        // not added to.
        initView();
    }

    @Override
    public void changeLanguage() {
        // Rerun so the toolbar month name is formatted again in the new language.
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so late callbacks skip progress and toolbar updates, which all check for null.
        menuListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        menuListener.onSetNavigation("menu_booking");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement MenuListener; otherwise attaching fails with a
            // ClassCastException.
            menuListener = (MenuListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }
}
