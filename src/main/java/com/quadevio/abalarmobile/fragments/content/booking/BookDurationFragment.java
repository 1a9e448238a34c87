/*
 * Shows a screen for creating a new classroom booking, or editing or cancelling an existing one,
 * by choosing a date, a start time and an end time. The two factories put either a start time,
 * duration, serialized classroom and date, or a serialized booking, into the arguments with an
 * edit flag. initView reads these into the shared fields startTime, endTime, selectedDate,
 * classroom and book, which the picker callbacks later overwrite. The book button sends those
 * fields to BookingServices as newBook or editBook depending on the flag, and in edit mode a
 * cancel button calls cancelBook. Each response hides the progress bar and then either pops the
 * fragment or shows an error through showError.
 */
package com.quadevio.abalarmobile.fragments.content.booking;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.BookingServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKError;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.Classroom;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.FragmentBookDurationBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 */
public class BookDurationFragment extends BaseFragment {
    /**
     * Argument keys shared by both newInstance factories and initView; the value under PARAM_EDIT
     * decides which of the other keys initView reads.
     */
    private static final String PARAM_TIME = "Time";
    private static final String PARAM_DURATION = "Duration";
    private static final String PARAM_CLASSROOM = "Classroom";
    private static final String PARAM_DATE = "Date";
    private static final String PARAM_EDIT = "Edit";
    private static final String PARAM_BOOK = "Book";
    /**
     * binding is set in onCreateView and menuListener is the host activity cast in onAttach, so
     * both exist before initView runs.
     */
    FragmentBookDurationBinding binding;
    MenuListener menuListener;
    /**
     * Index into NewUserInfo's child list, used by every service call for the student code; it
     * stays -1 until loadData copies childID from MenuActivity.
     */
    private int mChildPosition = -1;
    /**
     * Defaults used only when there are no arguments; otherwise initView replaces them. Times are
     * kept as "HH:mm" strings, which is the form shown and sent to the service.
     */
    private String startTime = "00:00";
    private String endTime = "00:30";
    /**
     * Starts as the current time from Utils.getCalendarSpain; create mode overwrites it with the
     * passed milliseconds, and edit mode with the parsed booking date.
     */
    private Date selectedDate = Utils.getCalendarSpain().getTime();
    private Classroom classroom;
    private ClassroomBook book;
    /**
     * Set from PARAM_EDIT in initView; it switches the toolbar title, the button texts, the cancel
     * button and which service call the book button makes.
     */
    private boolean isEdit = false;

    public BookDurationFragment() {
        // Required empty public constructor
    }

    /**
     * Create-mode factory. The classroom goes in as a Gson JSON string and is rebuilt with Gson in
     * initView. The date is epoch milliseconds, and duration is added to the start time to derive
     * the end time.
     */
    public static BookDurationFragment newInstance(String timeStart, Integer
            duration, Classroom classroom, Long date) {
        BookDurationFragment fragment = new BookDurationFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TIME, timeStart);
        args.putInt(PARAM_DURATION, duration);
        args.putString(PARAM_CLASSROOM, new Gson().toJson(classroom));
        args.putLong(PARAM_DATE, date);
        args.putBoolean(PARAM_EDIT, false);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Edit-mode factory: only the booking JSON and the flag are stored, and initView derives the
     * classroom, times and date from the booking.
     */
    public static BookDurationFragment newInstance(ClassroomBook book) {
        BookDurationFragment fragment = new BookDurationFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_BOOK, new Gson().toJson(book));
        args.putBoolean(PARAM_EDIT, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentBookDurationBinding.inflate(inflater);

        // The drawer is looked up on the host activity and locked closed while this screen is
        // shown, so the host layout must contain that drawer id.
        DrawerLayout mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.activity_menu_drawer_layout);
        setHasOptionsMenu(true);

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Sets the create-mode title early; initView runs later from onViewCreated and switches it
        // to the edit title when the edit flag is set.
        menuListener.onChangeToolbar(false, R.drawable.ic_action_close, getString(R.string.book_room_title), null, null, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }


    /**
     * Called from onViewCreated and from changeLanguage, so it can run more than once. Each run
     * rereads the arguments, which resets times and date to their initial values and registers all
     * listeners again.
     */
    private void initView() {
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean(PARAM_EDIT);
            if (isEdit) {
                book = new Gson().fromJson(getArguments().getString(PARAM_BOOK), ClassroomBook.class);

                // The edit factory passes no classroom, so one is rebuilt from the booking. Only
                // the description, room code and centre code are copied, which are the fields this
                // fragment reads from it.
                classroom = new Classroom();
                classroom.setEspazoDesc(book.getAulaDesc());
                classroom.setCodAula(book.getCodAula());
                classroom.setCodCentro(book.getCodCentro());
                startTime = book.getHoraInicio();
                endTime = book.getHoraFin();
                // This pattern must match the one used when sending in the book button listener.
                // If parsing fails, selectedDate keeps its previous value.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    selectedDate = sdf.parse(book.getFecha());
                } catch (Exception ignore) {
                }

            } else {
                startTime = getArguments().getString(PARAM_TIME);
                // The code treats these values as minutes since midnight, so "09:00" with a
                // duration of 45 gives 585, which Utils turns back into the end time string.
                int mins = Utils.timeStringToMinutesInt(startTime);
                mins += getArguments().getInt(PARAM_DURATION);
                endTime = Utils.timeIntToMinutesString(mins);
                selectedDate = new Date(getArguments().getLong(PARAM_DATE));
                String json = getArguments().getString(PARAM_CLASSROOM);
                classroom = new Gson().fromJson(json, Classroom.class);
            }

            // Pads a single-digit hour so both times have five characters. For example, "9:45"
            // becomes "09:45" before it is shown or sent.
            if (startTime.length() == 4) {
                startTime = "0" + startTime;
            }
            if (endTime.length() == 4) {
                endTime = "0" + endTime;
            }

            // The classroom label and time range are set only inside this branch, so with no
            // arguments they stay as the layout defines them.
            binding.classroomNameTv.setText(classroom.getEspazoDesc());

            setTimeDurationText();
        }

        if (isEdit) {
            menuListener.onChangeToolbar(false, R.drawable.ic_action_close, getString(R.string.edit_book_title), null, null, null);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.bookButton.setText(R.string.save_changes);
        } else {
            menuListener.onChangeToolbar(false, R.drawable.ic_action_close, getString(R.string.book_room_title), null, null, null);
            binding.cancelButton.setVisibility(View.GONE);
            binding.bookButton.setText(R.string.booking_button);
        }

        // The displayed date uses the app locale. The date sent to the service is numeric dd/MM/yyyy.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMMM yyyy", Utils.getLocale());

        binding.dateTv.setText(sdf.format(selectedDate));
        binding.startTimeTv.setText(startTime);
        binding.endTimeTv.setText(endTime);

        // Each picker starts at the current value. Hour and minute are split with /60 and %60, so
        // 585 gives 9 and 45. The callbacks write back into the fields the book button reads, so a
        // request uses whatever was picked last.
        binding.startTimePicker.setUpTimePicker(requireActivity(),
                Utils.timeStringToMinutesInt(startTime) / 60,
                Utils.timeStringToMinutesInt(startTime) % 60,
                startTime -> {
                    this.startTime = startTime;
                    binding.startTimeTv.setText(startTime);
                    setTimeDurationText();
                });

        binding.endTimePicker.setUpTimePicker(requireActivity(),
                Utils.timeStringToMinutesInt(endTime) / 60,
                Utils.timeStringToMinutesInt(endTime) % 60,
                endTime -> {
                    this.endTime = endTime;
                    binding.endTimeTv.setText(endTime);
                    setTimeDurationText();
                });

        // The callback reuses the locale formatter above, so picked dates display like the initial
        // one; changing the date does not affect the duration text.
        binding.datePicker.setUpDatePicker(requireActivity(), selectedDate, date -> {
            this.selectedDate = date;
            binding.dateTv.setText(sdf.format(date));
        });


        // Each row toggles only its own picker, so the date and both time pickers can be open at
        // the same time.
        binding.dateLl.setOnClickListener(view -> {
            if (binding.datePicker.getVisibility() == View.VISIBLE) {
                binding.datePicker.setVisibility(View.GONE);
            } else {
                binding.datePicker.setVisibility(View.VISIBLE);
            }
        });

        binding.startTimeLl.setOnClickListener(view -> {
            if (binding.startTimePicker.getVisibility() == View.VISIBLE) {
                binding.startTimePicker.setVisibility(View.GONE);
            } else {
                binding.startTimePicker.setVisibility(View.VISIBLE);
            }

        });

        binding.endTimeLl.setOnClickListener(view -> {
            if (binding.endTimePicker.getVisibility() == View.VISIBLE) {
                binding.endTimePicker.setVisibility(View.GONE);
            } else {
                binding.endTimePicker.setVisibility(View.VISIBLE);
            }

        });

        if (isEdit) {
            // Wired only in edit mode, where book has been parsed; in create mode the button is
            // hidden.
            binding.cancelButton.setOnClickListener(view -> {
                if (menuListener != null) {
                    menuListener.showProgressBar(View.VISIBLE);
                }
                // Sends the booking code and the selected child's student code; on success the
                // fragment is popped, and on failure showError shows the reason.
                BookingServices.getInstance(getContext()).cancelBook(book.getCodReserva(),
                        NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getStudentCode(),
                        new IResponse() {
                            @Override
                            public void onSuccess(final Object response) {
                                // menuListener is null after onDetach, so a response that arrives
                                // late returns here without touching the UI or popping.
                                if (menuListener == null) {
                                    return;
                                }
                                menuListener.showProgressBar(View.GONE);
                                popCurrentFragment();
                            }

                            @Override
                            public void onFailed(final Object response, final String message_id) {
                                if (menuListener == null) {
                                    return;
                                }
                                menuListener.showProgressBar(View.GONE);
                                showError(response);
                            }
                        });

            });
        }

        binding.bookButton.setOnClickListener(view -> {
            if (menuListener != null) {
                menuListener.showProgressBar(View.VISIBLE);
            }

            // The date format sent to the service matches the one parsed in edit mode above.
            SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");
            // Both branches read the same child entry at mChildPosition, so the child chosen in
            // MenuActivity decides whose booking is created or changed.
            NewUserInfo userInfo = NewUserInfo.getSingleton();
            if (isEdit) {
                // Sends the room code from the rebuilt classroom, the booking code, the current
                // "HH:mm" times, the dd/MM/yyyy date and the student code.
                BookingServices.getInstance(getContext()).editBook(
                        classroom.getCodAula(),
                        book.getCodReserva(),
                        startTime,
                        endTime,
                        SDF.format(selectedDate),
                        userInfo.getNewChildren().get(mChildPosition).getStudentCode(),
                        new IResponse() {
                            @Override
                            public void onSuccess(final Object response) {
                                if (menuListener == null) {
                                    return;
                                }
                                menuListener.showProgressBar(View.GONE);

                                // The dialog is shown and the fragment popped straight away;
                                // popping does not wait for the accept button.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                alertDialog.setTitle(R.string.info);
                                alertDialog.setMessage(R.string.book_edit_success);

                                alertDialog.setPositiveButton(getString(R.string.accept),
                                        (dialog, which) -> dialog.dismiss());

                                alertDialog.show();

                                popCurrentFragment();

                            }

                            @Override
                            public void onFailed(final Object response, final String message_id) {
                                if (menuListener == null) {
                                    return;
                                }
                                menuListener.showProgressBar(View.GONE);
                                showError(response);
                            }
                        });
            } else {
                // Unlike editBook, this also sends the centre code, the messaging id from
                // PreferenceUtils and the child's Dni, and it has no booking code.
                BookingServices.getInstance(getContext()).newBook(classroom.getCodCentro(),
                        classroom.getCodAula(),
                        PreferenceUtils.getMessaggingId(),
                        userInfo.getNewChildren().get(mChildPosition).getDni(),
                        SDF.format(selectedDate),
                        startTime, endTime,
                        userInfo.getNewChildren().get(mChildPosition).getStudentCode(),
                        new IResponse() {

                            @Override
                            public void onSuccess(final Object response) {
                                if (menuListener == null) {
                                    return;
                                }
                                menuListener.showProgressBar(View.GONE);

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                alertDialog.setTitle(R.string.info);
                                alertDialog.setMessage(R.string.book_creation_success);

                                alertDialog.setPositiveButton(getString(R.string.accept),
                                        (dialog, which) -> dialog.dismiss());
                                alertDialog.show();
                                popCurrentFragment();


                            }

                            @Override
                            public void onFailed(final Object response, final String message_id) {
                                if (menuListener == null) {
                                    return;
                                }
                                menuListener.showProgressBar(View.GONE);
                                showError(response);
                            }
                        });
            }
        });
    }

    /**
     * Guards against a null time, which happens if PARAM_TIME is missing. Otherwise it shows a
     * range such as "09:00 - 09:45" and the duration text Utils builds from the two times.
     */
    private void setTimeDurationText() {
        if (startTime != null && endTime != null) {
            binding.timeScheduleTv.setText(startTime + " - " + endTime);
            binding.timeDurationTv.setText(Utils.getStringDurationFromStartAndEnd(startTime, endTime));
        }

    }

    @Override
    public void changeLanguage() {
        initView();
    }

    @Override
    public void retryAction() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that responses arriving after detach are dropped. This is why the callbacks
        // null-check it. onResume does not check.
        this.menuListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the host as the booking section, using the same "menu_booking"
        // key each time it resumes.
        menuListener.onSetNavigation("menu_booking");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            menuListener = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    protected void loadData(final Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Casts the host to MenuActivity, so this fragment only works inside that activity; the
        // child index read here is used by every request.
        this.mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, closing the screen like a back step; any other item
        // returns false so other handlers can take it.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                popCurrentFragment();
                return true;
        }
        return false;
    }

    /**
     * An OKFailResponse shows the server's error message in a dialog. Any other response,
     * including null since instanceof is false for it, is passed to MenuActivity.handleError
     * together with this fragment.
     */
    final void showError(final Object response) {
        if (response instanceof OKFailResponse) {
            OKError error = ((OKFailResponse) response).getError();
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(R.string.alert_error);
            dialog.setMessage(error.getMessage());
            dialog.setPositiveButton(getString(R.string.accept), (dialogInterface, i) -> dialogInterface.dismiss());
            dialog.show();
        } else {
            ((MenuActivity) activity).handleError(response, BookDurationFragment.this, true);
        }
    }
}
