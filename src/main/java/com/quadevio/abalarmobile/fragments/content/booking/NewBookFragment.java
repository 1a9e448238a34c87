/*
 * Shows one day's classroom bookings as a grid of time slots by classrooms for the child at
 * mChildPosition, with a one-line scrolling calendar to pick the day. initView starts two
 * independent requests: one for the school's bookable classrooms and one for the chosen day's
 * bookings. Each response rebuilds every cell from classList, timeList and dayBooks, so whichever
 * arrives last draws the full grid. Tapping a date fetches that day's bookings, and a stale
 * response is dropped. Tapping a cell opens BookDurationFragment, either to create a booking or to
 * open an existing one.
 */
package com.quadevio.abalarmobile.fragments.content.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClasroomResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.Classroom;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.booking.SingleLineCalendarAdapter;
import com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter.BookingTableAdapter;
import com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter.Cell;
import com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter.ColumnHeader;
import com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter.RowHeader;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.FragmentNewBookBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewBookFragment extends BaseFragment {
    /**
     * Set in onAttach and cleared in onDetach, so the asynchronous callbacks check it for null
     * before showing or hiding the progress bar.
     */
    MenuListener menuListener;

    private FragmentNewBookBinding binding;
    /**
     * Index into NewUserInfo's children list, read from MenuActivity in loadData; initView needs
     * it to be a valid position when it runs.
     */
    private int mChildPosition = -1;
    /**
     * Epoch milliseconds of the day whose bookings are shown; -1 means none chosen yet. Every
     * booking response compares against it to detect that the user has since picked another day.
     */
    private Long selectedDate = -1L;
    public static final String PARAM_DATE = "Date";
    /**
     * Direction of the last calendar scroll. After a drag, the weekday search walks back against
     * this direction.
     */
    private boolean wasFordward = true;

    /**
     * False from the moment a user drag begins until the next idle state, so the weekday snap runs
     * once per drag.
     */
    boolean hasFinishedScrolling = true;
    /**
     * Calendar position at the leading edge of the last scroll, the starting point of the weekday
     * search.
     */
    private int lastScrolledPosition = -1;
    /**
     * Kept so a repeated initView can remove the old listener before adding a new one.
     */
    private RecyclerView.OnScrollListener calendarScrollListener;


    /**
     * The date is stored under PARAM_DATE and is read in initView only while selectedDate is still
     * -1.
     */
    public static NewBookFragment newInstance(Long date) {
        NewBookFragment fragment = new NewBookFragment();
        Bundle args = new Bundle();
        args.putLong(PARAM_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    List<RowHeader> classList = new ArrayList<>();
    private List<ClassroomBook> dayBooks = new ArrayList<>(); // the day's bookings, which may arrive before the classrooms
    /**
     * Column time slots built from a start, end and step. It is final, so each initView run and
     * each cell tap index the same list.
     */
    final List<ColumnHeader> timeList = Utils.getItemsFromTime("08:00", "22:00", "00:30");


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentNewBookBinding.inflate(inflater);

        // The drawer is locked closed while this screen is shown, and the toolbar gets a close
        // icon whose home press is handled in onOptionsItemSelected.
        DrawerLayout drawer = this.getActivity().findViewById(R.id.activity_menu_drawer_layout);
        setHasOptionsMenu(true);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        menuListener.onChangeToolbar(false, R.drawable.ic_action_close, getString(R.string.new_booking), null, null, null);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    /**
     * Runs from onViewCreated and again from changeLanguage. It must therefore cope with being
     * repeated: it keeps an existing selectedDate and replaces the scroll listener rather than
     * stacking a second one.
     */
    private void initView() {
        if (menuListener != null)
            menuListener.showProgressBar(View.VISIBLE);

        // The table stays hidden until the classroom list arrives; only that success path makes it
        // visible again.
        binding.bookingTable.setVisibility(View.GONE);

        //Creamos el adapter de Booking
        BookingTableAdapter adapter = new BookingTableAdapter(new BookingTableAdapter.OnCellSelectedListener() {
            @Override
            public void onCellSelected(int row, int col) {
                String startTime = null;
                Integer duration = null;
                // The row picks a time slot and the column picks a classroom. An index outside
                // either list passes null for that value instead of throwing.
                if (timeList.size() > row) {
                    startTime = timeList.get(row).getTime();
                    duration = timeList.get(row).getDuration();
                }
                BookDurationFragment fragment;
                fragment = BookDurationFragment.newInstance(startTime, duration,
                        classList.size() > col ?
                                classList.get(col).getClassroom() : null, selectedDate);

                // A free cell goes through the menu listener, while a booked cell at 119 replaces
                // the menu container directly with the booking's detail.
                menuListener.onChangeFragment(true, fragment, BookDurationFragment.class.getSimpleName());
            }

            @Override
            public void onBookedCellSelected(Cell bookedCell) {
                BookDurationFragment fragment = BookDurationFragment.newInstance(bookedCell.getBook());
                replaceTransaction(fragment, R.id.activity_menu_container);
            }


        });
        binding.bookingTable.setAdapter(adapter);
        // Both requests below use this child's school code, so the grid always shows the centre of
        // the currently selected child.
        NewChild newChild = NewUserInfo.getSingleton().getNewChildren().get(this.mChildPosition);

        //Obtenemos todas las aulas reservables del centro del niño
        BookingServices.getInstance(this.getContext()).getAllClasrooms(newChild.getSchoolCode(), new IResponse() {
            @Override
            public void onSuccess(Object bodyResponse) {
                //hacemos visible la tabla
                binding.bookingTable.setVisibility(View.VISIBLE);
                //y quitamos el progressBar
                if (menuListener != null)
                    menuListener.showProgressBar(View.GONE);

                //Obtenemos las clases
                List<Classroom> classroomList = ((ClasroomResponse) bodyResponse).getAulasReservables();
                // One RowHeader per bookable classroom, in the order the service returned them; an
                // empty list leaves the grid with no classrooms.
                List<RowHeader> rowHeaderList = new ArrayList<>();
                for (int i = 0; i < classroomList.size(); i++) {
                    RowHeader header = new RowHeader(classroomList.get(i));
                    rowHeaderList.add(header);
                }
                //Guardamos las clases
                classList = rowHeaderList;

                //Creamos las celdas y las añadimos
                List<List<Cell>> cellList = Utils.getBookingCells(classList, timeList, dayBooks);
                // The cells use dayBooks, which holds whatever bookings were fetched before this
                // response, or is empty if none have arrived yet.
                adapter.setAllItems(timeList, classList, cellList);
            }

            @Override
            public void onFailed(Object bodyResponse, String login) {
                //quitamos el progressBar
                if (menuListener != null)
                    menuListener.showProgressBar(View.GONE);

                ((MenuActivity) activity).handleError(bodyResponse,NewBookFragment.this, true);

            }
        });

        //Calendario
        SingleLineCalendarAdapter adapterCalendar = new SingleLineCalendarAdapter(this.getContext(), false, (date, position) -> {
            // A null date is ignored, leaving the current day and grid unchanged.
            if (date != null) {
                //si ha pinchado en una fecha, mostramos el progressBar
                if (menuListener != null)
                    menuListener.showProgressBar(View.VISIBLE);

                selectedDate = date.getTime();
                // This tap's date is captured so its response can be matched against selectedDate
                // later.
                final long requestedDate = selectedDate;
                //obtenemos las reservas en esta fecha
                SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Utils.getLocale());
                BookingServices.getInstance(this.getContext()).getBookingCentre(newChild.getSchoolCode(), fmt.format(date), PreferenceUtils.getMessaggingId(), new IResponse() {
                    @Override
                    public void onSuccess(Object bodyResponse) {
                        // Drops a response that arrives after another date was tapped. For
                        // example, tapping day A and then day B makes selectedDate equal B. When
                        // A's reply lands it returns here without touching dayBooks or the grid,
                        // and the progress bar stays until B's reply hides it.
                        if (selectedDate != requestedDate)
                            return;
                        // dayBooks is updated as well, so a classroom list arriving after this
                        // still combines with these bookings.
                        List<ClassroomBook> listBooks = dayBooks = ((ClasroomBookResponse) bodyResponse).getReservas();
                        List<List<Cell>> cellList = Utils.getBookingCells(classList, timeList, listBooks);
                        //Cargamos los datos con las reservas en esa fecha
                        adapter.setAllItems(timeList, classList, cellList);
                        //quitamos progressBar
                        if (menuListener != null)
                            menuListener.showProgressBar(View.GONE);
                    }

                    @Override
                    public void onFailed(Object bodyResponse, String login) {
                        //quitamos progressBar
                        if (menuListener != null)
                            menuListener.showProgressBar(View.GONE);

                        ((MenuActivity) activity).handleError(bodyResponse,NewBookFragment.this, true);

                    }
                });


            }
        });
        // Horizontal scrolling all dates in a line
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.singleLineCalendar.setLayoutManager(layoutManager);
        binding.singleLineCalendar.setAdapter(adapterCalendar);
        // Sets a fixed starting position in the calendar. It is kept as is when there are no
        // arguments and is overridden below by the position of the initial date.
        binding.singleLineCalendar.scrollToPosition(1096);
        if (getArguments() != null) {
            Calendar calendar = Calendar.getInstance();
            // Only the first run takes the argument date. A rerun from changeLanguage keeps the
            // day the user had selected.
            if (selectedDate == -1L)
                selectedDate = getArguments().getLong(PARAM_DATE);

            calendar.setTimeInMillis(selectedDate);
            // This plays the same role as requestedDate: a tap made before this reply arrives
            // makes the reply stale.
            final long initialDate = selectedDate;
            //Cargamos las reservas de la fecha seleccionada
            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Utils.getLocale());
            if (menuListener != null) menuListener.showProgressBar(View.VISIBLE);
            BookingServices.getInstance(this.getContext()).getBookingCentre(newChild.getSchoolCode(),
                    fmt.format(calendar.getTime()),
                    PreferenceUtils.getMessaggingId(), new IResponse() {
                        @Override
                        public void onSuccess(Object bodyResponse) {
                            if (selectedDate != initialDate)
                                return;
                            List<ClassroomBook> listBooks = dayBooks =
                                    ((ClasroomBookResponse) bodyResponse).getReservas();
                            List<List<Cell>> cellList = Utils.getBookingCells(classList, timeList, listBooks);
                            adapter.setAllItems(timeList, classList, cellList);
                            if (menuListener != null)
                                menuListener.showProgressBar(View.GONE);
                        }

                        @Override
                        public void onFailed(Object bodyResponse, String login) {
                            //quitamos progressBar
                            if (menuListener != null)
                                menuListener.showProgressBar(View.GONE);

                            ((MenuActivity) activity).handleError(bodyResponse,NewBookFragment.this, true);

                        }
                    });
            //Seleccionamos la fecha en el calendario
            binding.singleLineCalendar.scrollToPosition(adapterCalendar.getPositionFromDate(calendar.getTime(), true));
        }


        // Draws an empty grid at once with the current classList. If initView is run again, this
        // clears the previous day's bookings from view until a response rebuilds the cells.
        List<List<Cell>> cellList = Utils.getBookingCells(classList, timeList, new ArrayList<ClassroomBook>());
        adapter.setAllItems(timeList, classList, cellList);


        // Without this removal, each changeLanguage call would add one more listener, and a single
        // drag would run the snap logic several times.
        if (calendarScrollListener != null)
            binding.singleLineCalendar.removeOnScrollListener(calendarScrollListener);
        calendarScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int scrollPosition;

                // A rightward scroll records the last fully visible day, and any other scroll
                // records the first. Either way, the position tracked is the edge the user was
                // moving toward.
                if (dx > 0) {
                    // Scrolling hacia la derecha
                    scrollPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    wasFordward = true;
                } else {
                    // Scrolling hacia la izquierda
                    scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    wasFordward = false;
                }
                if (scrollPosition != lastScrolledPosition) {
                    lastScrolledPosition = scrollPosition;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag enters DRAGGING, so scrollToPosition calls do not trigger the
                // snap below.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    hasFinishedScrolling = false;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!hasFinishedScrolling) {
                        hasFinishedScrolling = true;
                        if (lastScrolledPosition != -1 && selectedDate != null && selectedDate != -1L) {
                            Calendar calendar = Utils.getCalendarSpain();
                            calendar.setTimeInMillis(selectedDate);
                            Date date = calendar.getTime();
                            // The target is the weekday of the selected date, taken from the
                            // calendar that Utils.getCalendarSpain returns.
                            int day = calendar.get(Calendar.DAY_OF_WEEK);

                            // Buscamos el mismo día de la semana que la fecha seleccionada
                            int position = lastScrolledPosition;
                            calendar.setTime(adapterCalendar.getDate(position));
                            int dayScrolledTo = calendar.get(Calendar.DAY_OF_WEEK);
                            // Steps from the edge position back toward the visible area until the
                            // weekdays match. For example, with Monday selected and a rightward
                            // drag ending on a Thursday, the position moves back three days to a
                            // Monday. A leftward drag ending on a Friday moves forward three days.
                            while (dayScrolledTo != day && position >= 0 && position < adapterCalendar.getItemCount()) {
                                if (wasFordward)
                                    position--;
                                else
                                    position++;
                                calendar.setTime(adapterCalendar.getDate(position));
                                dayScrolledTo = calendar.get(Calendar.DAY_OF_WEEK);
                            }

                            // The selection only changes when the found day is a different
                            // position from the current date. setSelectedDatePosition is then
                            // expected to drive the date tap callback above.
                            if (position != adapterCalendar.getPositionFromDate(date, false)) {
                                adapterCalendar.setSelectedDatePosition(position);
                            }
                        }
                    }
                }
            }


        };
        binding.singleLineCalendar.addOnScrollListener(calendarScrollListener);
    }

    @Override
    public void changeLanguage() {
        // Rebuilding the whole view reloads the strings, the adapters and both requests for the
        // date already selected.
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        menuListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the booking entry as current in the activity's navigation each time the fragment
        // resumes.
        menuListener.onSetNavigation("menu_booking");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement MenuListener; any other activity fails here with a
            // ClassCastException.
            menuListener = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        // The child position comes from the activity's field.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public void retryAction() {
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home button, shown as the close icon, pops this fragment; the method
        // returns false in every case.
        if (item.getItemId() == android.R.id.home) {
            popCurrentFragment();
        }
        return false;
    }
}
