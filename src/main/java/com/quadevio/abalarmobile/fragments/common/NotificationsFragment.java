/*
 * Shows and edits one student's notification preferences, as two sets of eight flags: grades,
 * absences, behaviour, other and four transport switches, one set for push and one for mail.
 * onViewCreated picks the student by the list position given to newInstance. injectViews then
 * loads the two NewNotificationState objects from the NewUserInfo singleton, snapshots them and
 * finds the views, and initViews wires the switches so each toggle writes straight into those
 * shared state objects. On leaving, by the toolbar button, the hardware back key or retry,
 * handleBackClick compares the live state to the snapshot and either goes back at once or sends
 * the push and mail sets to the server in two calls. The screen closes after both calls succeed,
 * while a failure shows the error layout instead.
 */
package com.quadevio.abalarmobile.fragments.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.SettingsActivity;
import com.quadevio.abalarmobile.activities.interfaces.NewComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.constants.Constants;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

/**
 * The host must implement NewComunicateFragmentsListener, which onAttach checks. The fragment
 * reads and writes the NewUserInfo singleton and persists it with saveData after each successful
 * server call.
 */
public class NotificationsFragment extends BaseFragment {


    /**
     * Bundle key for the student's index into NewUserInfo.getNewChildren(). newInstance writes it
     * and onViewCreated reads it, and the index is also kept in posicion for handleBackClick.
     */
    private static final String ARG_NINO = "param1";
    public static final String NOTIFICATION_CHILD_ID = "notification_child_id";
    /**
     * These booleans, together with the upGo/downGo/upBack/downBack push and mail fields below,
     * are the snapshot taken by setInitialStates before any edit. handleBackClick compares all
     * sixteen with the live state to decide whether a save is needed.
     */
    private boolean mAbsebcesMailActivated;
    private boolean mAbsebcesPushActivated;
    private boolean mConductMailActivated;
    private boolean mConductPushActivated;
    private boolean mGradesMailActivated;
    private boolean mGradesPushActivated;
    private boolean mOtherMailActivated;
    private boolean mOtherPushActivated;
    private SwitchCompat mAbsencesMailSwitch;
    private SwitchCompat mAbsencesPushSwitch;
    private SwitchCompat mConductFaultsMailSwitch;
    private SwitchCompat mConductFaultsPushSwitch;
    private SwitchCompat mGradesMailSwitch;
    private SwitchCompat mGradesPushSwitch;
    private SwitchCompat mNotificationsMailSwitch;
    private SwitchCompat mNotificationsPushSwitch;
    private SwitchCompat mOtherMailSwitch;
    private SwitchCompat mOtherPushSwitch;
    private Activity activity;
    private NewComunicateFragmentsListener mListener;
    private int posicion;
    private TextView tvNotif;
    private View mRootView;
    /**
     * Push preferences of the shown student, taken from the singleton's notifications map. Switch
     * listeners change this object directly, and handleBackClick reads the same map entry back.
     */
    private com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState state;
    private NewUserInfo info;
    private NewChild student;
    /**
     * Mail counterpart of state, taken from the mail notifications map and edited the same way.
     */
    private NewNotificationState mailState;
    private SwitchCompat upGoPushSwitch;
    private SwitchCompat downGoPushSwitch;
    private SwitchCompat upBackPushSwitch;
    private SwitchCompat downBackPushSwitch;
    private SwitchCompat upGoMailSwitch;
    private SwitchCompat downGoMailSwitch;
    private SwitchCompat upBackMailSwitch;
    private SwitchCompat downBackMailSwitch;
    private LinearLayout notificationsPushBlock;
    private LinearLayout notificationsMailBlock;
    private boolean upGoPush;
    private boolean downGoPush;
    private boolean upBackPush;
    private boolean downBackPush;
    private boolean upGoMail;
    private boolean downGoMail;
    private boolean upBackMail;
    private boolean downBackMail;
    private boolean firstTimePush = true;
    private boolean firstTimeMail = true;
    private TextView tvError;
    private TextView tvActionBar;
    private Button btnRetry;
    private Toolbar activityActionBar;
    private RelativeLayout rlError;
    private ImageButton btnBackError;
    private ImageButton buttonBack;
    /**
     * Copy of the student's transport flag. When false, the transport rows are hidden and the
     * master switches leave the transport switches unchecked.
     */
    private boolean isTransportOn = false;
    /**
     * Set by initViews when an enabled channel already has a transport flag on, so the warning is
     * visible as soon as the screen opens.
     */
    private boolean shouldShowWarning = false;


    private TextView transportWarning;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; the student
     * position is passed through newInstance instead.
     */
    public NotificationsFragment() {

    }

    /**
     * Stores the index in the arguments bundle rather than a field, so it is still there when the
     * fragment is recreated.
     */
    public static NotificationsFragment newInstance(int posicion) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NINO, posicion);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Running failure count, passed to Utils.logError with each failure and then incremented.
     */
    private int contadorErrores = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen name is reported to Firebase Analytics only when an activity is already
        // available.
        if (getActivity() != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            firebaseAnalytics.setCurrentScreen(getActivity(), "Notifications fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container. The root is kept so initViews can give it
        // focus for the back-key listener.
        mRootView = inflater.inflate(R.layout.notifications_layout, container, false);


        return mRootView;
    }


    //suppress warning, assert to solve
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        int position;

        info = NewUserInfo.getSingleton();

        // getArguments() is taken as non-null, which is what the suppressed warning covers, so the
        // fragment must be created through newInstance.
        position = getArguments().getInt(ARG_NINO);
        posicion = position;
        student = info.getNewChildren().get(position);
        // mListener was set in onAttach, which runs before this. The title reads "Surname1
        // Surname2, Name".
        mListener.onChangeToolbar(true, student.getSurname1() + " " + student.getSurname2() + ", " + student.getName(), false);
        // injectViews must run first, because it loads state and mailState and finds the views
        // that initViews then fills and wires.
        injectViews();
        initViews();


    }

    private void injectViews() {


        // Both lookups use the student code as key, and the rest of the fragment expects each map
        // to hold an entry for this student.
        state = info.getNotificationsMap().get(student.getStudentCode());
        mailState = info.getmNotificationsMailMap().get(student.getStudentCode());

        // Without transport, all four transport flags of both channels are cleared before the
        // snapshot. These forced values therefore match the snapshot and do not, on their own,
        // cause a save on back.
        if (!student.getTransportOn()) {
            isTransportOn = false;

            state.setUpGoTransport(false);
            state.setDownGoTransport(false);
            state.setUpBackTransport(false);
            state.setDownBackTransport(false);
            mailState.setUpGoTransport(false);
            mailState.setDownGoTransport(false);
            mailState.setUpBackTransport(false);
            mailState.setDownBackTransport(false);

        } else {
            isTransportOn = true;
        }

        // The snapshot must come after the transport clearing above and before any listener
        // exists, so it records the values exactly as shown on open.
        setInitialStates();


        // Views are found through the activity rather than mRootView, which also lets the lookups
        // below reach the settings toolbar, its back button and the error layout.
        tvNotif = (TextView) getActivity().findViewById(R.id.fragment_notifications_tv_notif);
        transportWarning = (TextView) getActivity().findViewById(R.id.fragment_notifications_tv_transport_info);


        mGradesPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_grades);
        mAbsencesPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_absences);
        mConductFaultsPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_behaviour);
        mOtherPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_other);
        upGoPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_up_go);
        downGoPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_down_go);
        upBackPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_up_back);
        downBackPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_down_back);


        mNotificationsPushSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_push_notifications);
        notificationsPushBlock = (LinearLayout) getActivity().findViewById(R.id.fragment_notifications_ll_type_push_container);

        mGradesMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_grades);
        mConductFaultsMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_behaviour);
        mOtherMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_other);
        mAbsencesMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_faults);
        upBackMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_up_back);
        downGoMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_down_go);
        upGoMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_up_go);
        downBackMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_down_back);
        mNotificationsMailSwitch = (SwitchCompat) getActivity().findViewById(R.id.fragment_notifications_sw_correo_notifications);
        notificationsMailBlock = (LinearLayout) getActivity().findViewById(R.id.fragment_notifications_ll_type_mail_container);

        tvNotif.setText(getString(R.string.push_notif));

        LinearLayout pushTransportLayout = (LinearLayout) getActivity().findViewById(R.id.fragment_notification_ll_push_transport);
        LinearLayout mailTransportLayout = (LinearLayout) getActivity().findViewById(R.id.fragment_notification_ll_mail_transport);
        // Hiding both transport rows keeps the cleared transport switches out of the user's reach.
        if (!isTransportOn) {
            mailTransportLayout.setVisibility(View.GONE);
            pushTransportLayout.setVisibility(View.GONE);
        }

        activityActionBar = (Toolbar) getActivity().findViewById(R.id.activity_settings_toolbar);
        mListener.onChangeToolbar(true, student.getSurname1() + " " + student.getSurname2() + ", " + student.getName(), false);
        buttonBack = (ImageButton) getActivity().findViewById(R.id.activity_settings_btn_back);
        tvActionBar = (TextView) getActivity().findViewById(R.id.activity_settings_tv_title);

        rlError = (RelativeLayout) getActivity().findViewById(R.id.fragment_error_main);
        btnBackError = (ImageButton) getActivity().findViewById(R.id.navigation_button_error_layout);
        tvError = (TextView) getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = getActivity().findViewById(R.id.retry_button_error_layout);
        // The toolbar is made visible on entry because showError hides it.
        activityActionBar.setVisibility(View.VISIBLE);
    }

    /**
     * Derives each channel's master flag, attaches the listeners, then copies state into the
     * switches. The order matters because a child switch fires its listener whenever setChecked
     * changes it.
     */
    private void initViews() {


        // The master flag is true when any of the eight flags is on. For example, with only
        // downBack transport on it is true, and with all eight off it is false.
        if (!state.isMarcksNotificationActived() && !state.isAbsencesActived() && !state.isMisBehaviorsActived()
                && !state.isOtherNotificationsActived() && !state.isUpBackTransport() && !state.isUpGoTransport()
                && !state.isDownGoTransport() && !state.isDownBackTransport()) {
            state.setNotificationsActived(false);
        } else {
            state.setNotificationsActived(true);
        }

        if (!mailState.isMarcksNotificationActived() && !mailState.isAbsencesActived() && !mailState.isMisBehaviorsActived()
                && !mailState.isOtherNotificationsActived() && !mailState.isUpBackTransport() && !mailState.isUpGoTransport()
                && !mailState.isDownGoTransport() && !mailState.isDownBackTransport()) {
            mailState.setNotificationsActived(false);
        } else {
            mailState.setNotificationsActived(true);
        }


        // These are set before the master listeners are attached, so opening the screen does not
        // cascade into the category switches.
        mNotificationsPushSwitch.setChecked(state.isNotificationsActived());
        mNotificationsMailSwitch.setChecked(mailState.isNotificationsActived());

        mNotificationsPushSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (!firstTimePush) {
                state.setNotificationsActived(checked);
                state.setMarcksNotificationActived(checked);
                state.setAbsencesActived(checked);
                state.setMisBehaviorsActived(checked);
                state.setOtherNotificationsActived(checked);

                state.setUpGoTransport(checked);
                state.setDownGoTransport(checked);
                state.setUpBackTransport(checked);
                state.setDownBackTransport(checked);
                firstTimePush = false;
            }
            // Turning the master on shows the block and checks each category switch, and their
            // listeners copy true into state. Transport switches follow isTransportOn, so without
            // transport they stay unchecked.
            if (checked) {
                notificationsPushBlock.setVisibility(View.VISIBLE);
                mGradesPushSwitch.setChecked(true);
                mAbsencesPushSwitch.setChecked(true);
                mConductFaultsPushSwitch.setChecked(true);
                mOtherPushSwitch.setChecked(true);
                upGoPushSwitch.setChecked(isTransportOn);
                downGoPushSwitch.setChecked(isTransportOn);
                upBackPushSwitch.setChecked(isTransportOn);
                downBackPushSwitch.setChecked(isTransportOn);
            } else {
                // Turning the master off hides the block and unchecks every category. Each switch
                // that was on clears its own flag through its listener.
                notificationsPushBlock.setVisibility(View.GONE);
                mGradesPushSwitch.setChecked(false);
                mAbsencesPushSwitch.setChecked(false);
                mConductFaultsPushSwitch.setChecked(false);
                mOtherPushSwitch.setChecked(false);
                upGoPushSwitch.setChecked(false);
                downGoPushSwitch.setChecked(false);
                upBackPushSwitch.setChecked(false);
                downBackPushSwitch.setChecked(false);
            }
        });

        // Same cascade as the push master switch, applied to the mail switches and mailState.
        mNotificationsMailSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (!firstTimeMail) {
                mailState.setNotificationsActived(checked);
                mailState.setMarcksNotificationActived(checked);
                mailState.setAbsencesActived(checked);
                mailState.setMisBehaviorsActived(checked);
                mailState.setOtherNotificationsActived(checked);

                mailState.setUpGoTransport(checked);
                mailState.setDownGoTransport(checked);
                mailState.setUpBackTransport(checked);
                mailState.setDownBackTransport(checked);
                firstTimeMail = false;
            }
            if (checked) {
                notificationsMailBlock.setVisibility(View.VISIBLE);
                mGradesMailSwitch.setChecked(true);
                mAbsencesMailSwitch.setChecked(true);
                mConductFaultsMailSwitch.setChecked(true);
                mOtherMailSwitch.setChecked(true);
                upGoMailSwitch.setChecked(isTransportOn);
                downGoMailSwitch.setChecked(isTransportOn);
                upBackMailSwitch.setChecked(isTransportOn);
                downBackMailSwitch.setChecked(isTransportOn);
            } else {
                notificationsMailBlock.setVisibility(View.GONE);
                mGradesMailSwitch.setChecked(false);
                mAbsencesMailSwitch.setChecked(false);
                mConductFaultsMailSwitch.setChecked(false);
                mOtherMailSwitch.setChecked(false);
                upGoMailSwitch.setChecked(false);
                downGoMailSwitch.setChecked(false);
                upBackMailSwitch.setChecked(false);
                downBackMailSwitch.setChecked(false);
            }
        });

        // Back on the error screen only hides it and restores the toolbar, so the fragment stays
        // open with its edits.
        btnBackError.setOnClickListener(view -> {
            rlError.setVisibility(View.GONE);
            activityActionBar.setVisibility(View.VISIBLE);
        });

        // Retry hides the error and runs handleBackClick again, which resends both channels if
        // they still differ from the snapshot. fromError is already true, so a failure in that
        // round closes the screen.
        btnRetry.setOnClickListener(view -> {
            rlError.setVisibility(View.GONE);
            activityActionBar.setVisibility(View.VISIBLE);
            handleBackClick();
        });


        // The root view must hold focus for its key listener to receive the hardware back key.
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocus();
        mRootView.setOnKeyListener((v, keyCode, event) -> {
            // Back is consumed on both key down and key up, but handleBackClick runs only on
            // ACTION_UP, so one press makes one save attempt.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) handleBackClick();
                return true;
            }
            return false;
        });


        tvActionBar.setText(student.getSurname1() + " " + student.getSurname2() + ", " + student.getName());

        buttonBack.setOnClickListener(v -> handleBackClick());

        // Each push category switch copies its checked state into one flag of state. The transport
        // switches also refresh the warning through showWarning.
        mGradesPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> state.setMarcksNotificationActived(b));
        mAbsencesPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> state.setAbsencesActived(b));
        mConductFaultsPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> state.setMisBehaviorsActived(b));
        mOtherPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> state.setOtherNotificationsActived(b));
        upGoPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            state.setUpGoTransport(b);
            showWarning(b);
        });
        downGoPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            state.setDownGoTransport(b);
            showWarning(b);
        });
        upBackPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            state.setUpBackTransport(b);
            showWarning(b);
        });
        downBackPushSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            state.setDownBackTransport(b);
            showWarning(b);
        });

        // Mail switches mirror the push wiring above, writing into mailState.
        mGradesMailSwitch.setOnCheckedChangeListener((compoundButton, b) -> mailState.setMarcksNotificationActived(b));
        mAbsencesMailSwitch.setOnCheckedChangeListener((compoundButton, b) -> mailState.setAbsencesActived(b));
        mConductFaultsMailSwitch.setOnCheckedChangeListener((compoundButton, b) -> mailState.setMisBehaviorsActived(b));
        mOtherMailSwitch.setOnCheckedChangeListener((compoundButton, b) -> mailState.setOtherNotificationsActived(b));
        upGoMailSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            mailState.setUpGoTransport(b);
            showWarning(b);
        });
        downGoMailSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            mailState.setDownGoTransport(b);
            showWarning(b);
        });
        upBackMailSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            mailState.setUpBackTransport(b);
            showWarning(b);
        });
        downBackMailSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            mailState.setDownBackTransport(b);
            showWarning(b);
        });

        // These calls run after the listeners exist. Each change writes the same value back into
        // state and, for transport switches, calls showWarning, and the final warning visibility
        // is set by the shouldShowWarning block below.
        upGoPushSwitch.setChecked(state.isUpGoTransport());
        downGoPushSwitch.setChecked(state.isDownGoTransport());
        upBackPushSwitch.setChecked(state.isUpBackTransport());
        downBackPushSwitch.setChecked(state.isDownBackTransport());
        mGradesPushSwitch.setChecked(state.isMarcksNotificationActived());
        mOtherPushSwitch.setChecked(state.isOtherNotificationsActived());

        mConductFaultsPushSwitch.setChecked(state.isMisBehaviorsActived());
        mAbsencesPushSwitch.setChecked(state.isAbsencesActived());

        // A block is visible by default and is hidden only when its master flag is off.
        if (!state.isNotificationsActived()) {
            notificationsPushBlock.setVisibility(View.GONE);
        }

        // The warning is wanted on open if push is enabled, any push transport flag is on and the
        // student has transport.
        if (state.isNotificationsActived() && (state.isUpGoTransport() || state.isDownGoTransport() || state.isUpBackTransport() || state.isDownBackTransport())) {
            if (isTransportOn) {
                shouldShowWarning = true;
            }
        }

        upGoMailSwitch.setChecked(mailState.isUpGoTransport());
        downGoMailSwitch.setChecked(mailState.isDownGoTransport());
        upBackMailSwitch.setChecked(mailState.isUpBackTransport());
        downBackMailSwitch.setChecked(mailState.isDownBackTransport());
        mGradesMailSwitch.setChecked(mailState.isMarcksNotificationActived());
        mOtherMailSwitch.setChecked(mailState.isOtherNotificationsActived());

        mConductFaultsMailSwitch.setChecked(mailState.isMisBehaviorsActived());
        mAbsencesMailSwitch.setChecked(mailState.isAbsencesActived());

        if (!mailState.isNotificationsActived()) {
            notificationsMailBlock.setVisibility(View.GONE);
        }

        // Hides the loading indicator once the switches are filled.
        mListener.showLoad(View.INVISIBLE);

        if (mailState.isNotificationsActived() && (mailState.isUpGoTransport() || mailState.isDownGoTransport() || mailState.isUpBackTransport() || mailState.isDownBackTransport())) {
            if (isTransportOn) {
                shouldShowWarning = true;
            }
        }


        // This overrides whatever visibility the showWarning calls above left behind.
        if (shouldShowWarning) {
            transportWarning.setVisibility(View.VISIBLE);
        } else {
            transportWarning.setVisibility(View.GONE);
        }


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching throws. The context is also
        // kept as an Activity for runOnUiThread and onBackPressed.
        if (context instanceof NewComunicateFragmentsListener) {
            activity = (Activity) context;
            mListener = (NewComunicateFragmentsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NewComunicateFragmentsListenes");
        }
    }

    /**
     * No action is needed here; this screen has no language-dependent refresh of its own.
     */
    @Override
    public void changeLanguage() {

    }

    @Override
    public void onStop() {

        super.onStop();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Server callbacks that arrive after detach check mListener for null, so clearing it here
        // stops them from touching the host's loader.
        mListener = null;
        buttonBack.setOnClickListener(null);
    }

    /**
     * Runs on the UI thread. If every push and mail flag equals the snapshot it simply goes back.
     * Otherwise it shows the loader, starts a new round and sends both channels.
     */
    public void handleBackClick() {

        activity.runOnUiThread(() -> {

            NewUserInfo userInfo = NewUserInfo.getSingleton();
            // Re-reads the student and both states from the singleton by the saved position, which
            // gives the same map entries the switches have edited.
            NewChild student = userInfo.getNewChildren().get(posicion);


            NewNotificationState pushState = userInfo.getNotificationsMap().get(student.getStudentCode());
            NewNotificationState mailState = userInfo.getmNotificationsMailMap().get(student.getStudentCode());

            // For example, toggling grades push off and then on again leaves all sixteen values
            // equal, so nothing is sent.
            if (mGradesPushActivated == pushState.isMarcksNotificationActived() && mAbsebcesPushActivated == pushState.isAbsencesActived() && mConductPushActivated == pushState.isMisBehaviorsActived()
                    && mOtherPushActivated == pushState.isOtherNotificationsActived() && upGoPush == pushState.isUpGoTransport() && downGoPush == pushState.isDownGoTransport()
                    && upBackPush == pushState.isUpBackTransport() && downBackPush == pushState.isDownBackTransport()
                    && mGradesMailActivated == mailState.isMarcksNotificationActived() && mAbsebcesMailActivated == mailState.isAbsencesActived()
                    && mConductMailActivated == mailState.isMisBehaviorsActived() && mOtherMailActivated == mailState.isOtherNotificationsActived()
                    && upGoMail == mailState.isUpGoTransport() && downGoMail == mailState.isDownGoTransport()
                    && upBackMail == mailState.isUpBackTransport() && downBackMail == mailState.isDownBackTransport()) {

                getActivity().onBackPressed();
            } else {
                if (mListener != null) {
                    mListener.showLoad(View.VISIBLE);
                }
                // Resetting the round counters lets each round, including a retry, count its own
                // two successes and handle its own first failure.
                calledServices = 0;
                failedThisRound = false;
                callNotificationService(student, pushState, Constants.COMMUNICATION_PUSH);
                callNotificationService(student, mailState, Constants.COMMUNICATION_MAIL);
            }
        });

    }

    /**
     * Number of successful calls in the current round. Reaching 2 means push and mail were both
     * saved, and the screen then closes.
     */
    private int calledServices = 0;
    /**
     * Becomes true once a failure has been handled in this round, so a failure of the other
     * channel does not handle it again.
     */
    private boolean failedThisRound;

    /**
     * Sends the eight flags of one channel with the language, session ID, password and challenge,
     * and Communication selects push or mail. Both calls start without waiting for each other, so
     * their callbacks may arrive in either order.
     */
    private void callNotificationService(NewChild student, NewNotificationState state, Long Communication) {
        AbalarServices.getInstance(getContext()).setNotifications(info.getLanguage(), student.getStudentCode(), state.isMarcksNotificationActived(),
                state.isAbsencesActived(), state.isMisBehaviorsActived(), state.isOtherNotificationsActived(),
                state.isUpGoTransport(), state.isDownGoTransport(), state.isUpBackTransport(), state.isDownBackTransport(),
                info.getSessionID(), info.getPassword(), info.getChallenge(), Communication,

                new IResponse() {
                    @Override
                    public void onSuccess(Object o) {

                        // Each success hides the loader and persists the singleton, even if the
                        // other call of the round later fails.
                        calledServices++;
                        if (mListener != null) {
                            mListener.showLoad(View.INVISIBLE);
                        }

                        if (AbalarApplication.DEBUG){
                            Log.e("Connection Succes", "Success SetNotifications");
                        }

                        NewUserInfo.getSingleton().saveData();
                        // For example, if push succeeds the count becomes 1, and if mail then
                        // succeeds it becomes 2 and back is pressed. If mail fails instead, the
                        // count stays at 1 and the screen stays open.
                        if(calledServices == 2) {
                            activity.onBackPressed();
                        }
                    }

                    @Override
                    public void onFailed(Object o, String s) {
                        if (mListener != null) {
                            mListener.showLoad(View.INVISIBLE);
                        }

                        if (AbalarApplication.DEBUG){
                            Log.e("Connection NotSucces", "No success Setnotifications");
                        }

                        // Every failure is logged and counted, including the second one of a
                        // round, before the round check below.
                        Utils.logError(o,contadorErrores, s);
                        contadorErrores++;

                        if (failedThisRound) {
                            return;
                        }
                        failedThisRound = true;

                        // The first failure shows the error screen and sets fromError. Only the
                        // first failure of each round is handled; a failure in a later round,
                        // such as one from a retry, hides the error screen and leaves.
                        if (fromError) {
                            rlError.setVisibility(View.GONE);
                            activityActionBar.setVisibility(View.VISIBLE);
                            activity.onBackPressed();
                        } else {
                            showError(o);
                        }
                    }

                });

    }

    /**
     * Set only by showError and not cleared anywhere in this class.
     */
    private boolean fromError;

    /**
     * Replaces the toolbar with the error layout. The message text is set only for Volley errors;
     * for any other object tvError keeps its current text.
     */
    private void showError(Object o) {
        activityActionBar.setVisibility(View.GONE);
        fromError = true;
        rlError.setVisibility(View.VISIBLE);

        if (o instanceof OKFailResponse) {
            Integer errorVal = ((OKFailResponse)o).getError().getCode();
            // 10002: expired session
            if (errorVal.intValue() == 10002){
                // Expired-session handling is handed to the host, which must be a SettingsActivity
                // for this cast to hold.
                SettingsActivity parent = (SettingsActivity) getActivity();
                parent.showErrorExpiredSession(o);
            }
        }

        if (o instanceof VolleyError) {
            // NoConnectionError is a subclass of VolleyError, so it is tested inside this branch
            // to pick the no-internet text; every other Volley error gets the generic text.
            if (o instanceof NoConnectionError) {
                tvError.setText(getString(R.string.no_internet_error));
            } else {
                tvError.setText(getString(R.string.error));
            }

        }


    }


    /**
     * Copies all sixteen flags of state and mailState into the snapshot fields. It must run after
     * both are loaded and after the transport clearing in injectViews.
     */
    private void setInitialStates() {

        mGradesPushActivated = state.isMarcksNotificationActived();
        mAbsebcesPushActivated = state.isAbsencesActived();
        mConductPushActivated = state.isMisBehaviorsActived();
        mOtherPushActivated = state.isOtherNotificationsActived();
        upGoPush = state.isUpGoTransport();
        downGoPush = state.isDownGoTransport();
        upBackPush = state.isUpBackTransport();
        downBackPush = state.isDownBackTransport();
        mGradesMailActivated = mailState.isMarcksNotificationActived();
        mAbsebcesMailActivated = mailState.isAbsencesActived();
        mConductMailActivated = mailState.isMisBehaviorsActived();
        mOtherMailActivated = mailState.isOtherNotificationsActived();
        upGoMail = mailState.isUpGoTransport();
        downGoMail = mailState.isDownGoTransport();
        upBackMail = mailState.isUpBackTransport();
        downBackMail = mailState.isDownBackTransport();

    }

    /**
     * No action is needed here; retry on this screen goes through btnRetry and handleBackClick.
     */
    @Override
    public void retryAction() {

    }

    //helper method to show the transport message warning
    private void showWarning(boolean ischecked) {

        // Turning a transport switch on shows the warning when the student has transport. Turning
        // one off keeps the warning while any other transport flag in either channel is still on;
        // for example, push upGo off with mail downBack on keeps it. The warning is hidden only
        // when no transport flag remains.
        if (ischecked) {
            if (isTransportOn){
                transportWarning.setVisibility(View.VISIBLE);
            }
        } else if (state.isUpGoTransport() || state.isDownGoTransport() || state.isUpBackTransport() ||
                state.isDownBackTransport() || mailState.isUpGoTransport() || mailState.isDownGoTransport() || mailState.isUpBackTransport() ||
                mailState.isDownBackTransport()) {
            if (isTransportOn){
                transportWarning.setVisibility(View.VISIBLE);
            }
        } else {
            transportWarning.setVisibility(View.GONE);
        }

    }


}
