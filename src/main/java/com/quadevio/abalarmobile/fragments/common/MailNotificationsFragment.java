/*
 * Edits the mail notification preferences of one child, picked by its position in the shared
 * NewUserInfo child list, and sends them to the server only when the user leaves the screen. On
 * view creation it reads the child's NewNotificationState from the mail map, snapshots its eight
 * flags into fields, binds views and wires switches that write straight into that shared state
 * object. The master switch drives the eight category and transport switches, whose own listeners
 * update the state. handleBackClick compares the state with the snapshot, then either goes back at
 * once or saves first, showing an error layout after a failure.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class MailNotificationsFragment extends BaseFragment {

    public static final String NOTIFICATION_CHILD_ID = "notification_child_id";
    /**
     * Bundle key under which newInstance stores the child's list position; onViewCreated reads it
     * back with getInt.
     */
    private static final String ARG_NINO = "param1";

    private View mRootView;

    private SwitchCompat mGradesSwitch;
    private SwitchCompat mAbsencesSwitch;
    private SwitchCompat mConductFaultsSwitch;
    private SwitchCompat mOtherSwitch;
    private SwitchCompat mNotificationsSwitch;

    private NewNotificationState state;

    private boolean firstTime = true;

    /**
     * Values of the four category flags as loaded when the view was created; handleBackClick
     * compares the current state against these to decide whether a request is needed.
     */
    private boolean mGradesActivated;
    private boolean mAbsebcesActivated;
    private boolean mConductActivated;
    private boolean mOtherActivated;

    /**
     * Snapshot of the four transport flags, taken after injectViews has cleared them for children
     * without transport, so that clearing alone never counts as a change.
     */
    private boolean upGo;
    private boolean downGo;
    private boolean upBack;
    private boolean downBack;

    private ImageButton buttonBack;

    private SwitchCompat upGoSwitch;
    private SwitchCompat downGoSwitch;
    private SwitchCompat upBackSwitch;
    private SwitchCompat downBackSwitch;

    private NewUserInfo info;

    private TextView tvNotif;

    private NewChild ninio;
    private int posicion;
    Toolbar activityActionBar;

    /**
     * Set by showError; once true, any later failed save leaves the screen instead of showing the
     * error layout again.
     */
    boolean fromError;

    RelativeLayout rlError;
    private ImageButton btnBackError;
    private Button btnRetry;
    private TextView tvError;
    Activity activity;

    private TextView transportWarning;

    /**
     * Number of failed save attempts on this screen, passed to Utils.logError before being
     * incremented, so the first failure is logged with 0.
     */
    int contadorErrores = 0;

    private LinearLayout notificationsBlock;
    private TextView tvActionBar;

    NewComunicateFragmentsListener mListener;

    /**
     * Copy of the child's transport flag; when false the master switch never turns the transport
     * switches on and the transport warning is never made visible.
     */
    private boolean isTransportOn = false;

    public MailNotificationsFragment() {
    }

    /**
     * Creates the fragment for the child at the given index in NewUserInfo's child list; the index
     * must still be valid when onViewCreated calls get with it.
     */
    public static MailNotificationsFragment newInstance(int param1) {
        MailNotificationsFragment fragment = new MailNotificationsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NINO, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen name for analytics only while attached to an activity.
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Notifications fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.notifications_layout, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        info = NewUserInfo.getSingleton();
        // posicion is kept in a field because handleBackClick later resolves the child and its
        // state again from the singleton by this index.
        posicion = getArguments().getInt(ARG_NINO);
        ninio = info.getNewChildren().get(posicion);
        mListener.onChangeToolbar(true, ninio.getSurname1() + " " + ninio.getSurname2() + ", " + ninio.getName(), false);
        injectViews();
        initViews();
    }

    /**
     * Views are looked up through the activity rather than mRootView, so the toolbar, back button
     * and error layout found here belong to the host activity and must exist there.
     */
    private void injectViews() {
        state = info.getmNotificationsMailMap().get(ninio.getStudentCode());
        isTransportOn = ninio.getTransportOn();
        // For a child without transport the four transport flags are cleared in the shared state
        // itself, before the snapshot below, so both the snapshot and later comparisons start from
        // false for them.
        if (!isTransportOn) {
            state.setUpGoTransport(false);
            state.setDownGoTransport(false);
            state.setUpBackTransport(false);
            state.setDownBackTransport(false);
        }
        // These snapshot values must be read after the clearing above and before any listener can
        // change the state.
        mGradesActivated = state.isMarcksNotificationActived();
        mAbsebcesActivated = state.isAbsencesActived();
        mConductActivated = state.isMisBehaviorsActived();
        mOtherActivated = state.isOtherNotificationsActived();
        upGo = state.isUpGoTransport();
        downGo = state.isDownGoTransport();
        upBack = state.isUpBackTransport();
        downBack = state.isDownBackTransport();
        mGradesSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_grades);
        mAbsencesSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_absences);
        mConductFaultsSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_behaviour);
        mOtherSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_other);
        notificationsBlock = getActivity().findViewById(R.id.fragment_notifications_ll_type_push_container);
        mNotificationsSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_push_notifications);
        upGoSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_up_go);
        downGoSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_down_go);
        upBackSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_up_back);
        downBackSwitch = getActivity().findViewById(R.id.fragment_notifications_sw_down_back);
        transportWarning = getActivity().findViewById(R.id.fragment_notifications_tv_transport_info);
        tvNotif = getActivity().findViewById(R.id.fragment_notifications_tv_notif);
        tvNotif.setText(getString(R.string.mail_notif));
        activityActionBar = (Toolbar) getActivity().findViewById(R.id.activity_settings_toolbar);
        mListener.onChangeToolbar(true, ninio.getSurname1() + " " + ninio.getSurname2() + ", " + ninio.getName(), false);
        buttonBack = (ImageButton) getActivity().findViewById(R.id.activity_settings_btn_back);
        tvActionBar = (TextView) getActivity().findViewById(R.id.activity_settings_tv_title);
        rlError = (RelativeLayout) getActivity().findViewById(R.id.fragment_error_main);
        btnBackError = (ImageButton) getActivity().findViewById(R.id.navigation_button_error_layout);
        tvError = (TextView) getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = (Button) getActivity().findViewById(R.id.retry_button_error_layout);
        activityActionBar.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // The master flag is derived rather than trusted from storage: it is on when at least one
        // of the eight flags is on, e.g. only absences on gives true.
        if (state.isMarcksNotificationActived()
                || state.isAbsencesActived()
                || state.isMisBehaviorsActived()
                || state.isOtherNotificationsActived()
                || state.isUpBackTransport()
                || state.isUpGoTransport()
                || state.isDownGoTransport()
                || state.isDownBackTransport()) {
            state.setNotificationsActived(true);
        } else {
            state.setNotificationsActived(false);
        }
        // The checked state is applied before the listener is attached, so this initial value does
        // not trigger the cascade onto the child switches.
        mNotificationsSwitch.setChecked(state.isNotificationsActived());
        mNotificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!firstTime) {
                state.setNotificationsActived(isChecked);
                state.setMarcksNotificationActived(isChecked);
                state.setAbsencesActived(isChecked);
                state.setMisBehaviorsActived(isChecked);
                state.setOtherNotificationsActived(isChecked);
                state.setUpGoTransport(isChecked);
                state.setDownGoTransport(isChecked);
                state.setUpBackTransport(isChecked);
                state.setDownBackTransport(isChecked);
                firstTime = false;
            }
            // Turning the master switch on checks all four category switches and checks the
            // transport ones only for a child with transport; turning it off unchecks all eight
            // and hides their block. Each switch whose value changes fires its own listener, which
            // writes the value into state.
            if (isChecked) {
                notificationsBlock.setVisibility(View.VISIBLE);
                mGradesSwitch.setChecked(true);
                mAbsencesSwitch.setChecked(true);
                mConductFaultsSwitch.setChecked(true);
                mOtherSwitch.setChecked(true);
                upGoSwitch.setChecked(isTransportOn);
                downGoSwitch.setChecked(isTransportOn);
                upBackSwitch.setChecked(isTransportOn);
                downBackSwitch.setChecked(isTransportOn);

            } else {
                notificationsBlock.setVisibility(View.INVISIBLE);
                mGradesSwitch.setChecked(false);
                mAbsencesSwitch.setChecked(false);
                mConductFaultsSwitch.setChecked(false);
                mOtherSwitch.setChecked(false);
                upGoSwitch.setChecked(false);
                downGoSwitch.setChecked(false);
                upBackSwitch.setChecked(false);
                downBackSwitch.setChecked(false);
            }
        });
        // Closing the error layout keeps the user on this screen with the edited, unsaved state.
        btnBackError.setOnClickListener(view -> {
            rlError.setVisibility(View.GONE);
            activityActionBar.setVisibility(View.VISIBLE);
        });
        // Retry hides the error layout and repeats the back action, which resends because the
        // state still differs from the snapshot.
        btnRetry.setOnClickListener(view -> {
            rlError.setVisibility(View.GONE);
            activityActionBar.setVisibility(View.VISIBLE);
            handleBackClick();
        });
        // The root view must be focusable and focused for its key listener to receive the hardware
        // back key.
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocus();
        mRootView.setOnKeyListener((v, keyCode, event) -> {
            // Both down and up events of the back key are consumed so the activity does not also
            // handle them, and the save runs once per press, on key up.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    handleBackClick();
                }
                return true;
            }
            return false;
        });
        tvActionBar.setText(ninio.getSurname1() + " " + ninio.getSurname2() + ", " + ninio.getName());
        buttonBack.setOnClickListener(view -> handleBackClick());
        // Each child switch writes its flag straight into the shared state; the transport switches
        // also refresh the warning, which reads the state after it has been updated.
        mGradesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> state.setMarcksNotificationActived(isChecked));
        mAbsencesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> state.setAbsencesActived(isChecked));
        mConductFaultsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> state.setMisBehaviorsActived(isChecked));
        mOtherSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> state.setOtherNotificationsActived(isChecked));
        upGoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            state.setUpGoTransport(isChecked);
            showWarning(isChecked);
        });
        downGoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            state.setDownGoTransport(isChecked);
            showWarning(isChecked);
        });
        upBackSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            state.setUpBackTransport(isChecked);
            showWarning(isChecked);
        });
        downBackSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            state.setDownBackTransport(isChecked);
            showWarning(isChecked);
        });
        // Listeners are attached before these initial values are applied, so any switch that turns
        // on here also passes through its listener and, for transport, showWarning.
        upGoSwitch.setChecked(state.isUpGoTransport());
        downGoSwitch.setChecked(state.isDownGoTransport());
        upBackSwitch.setChecked(state.isUpBackTransport());
        downBackSwitch.setChecked(state.isDownBackTransport());
        mGradesSwitch.setChecked(state.isMarcksNotificationActived());
        mOtherSwitch.setChecked(state.isOtherNotificationsActived());
        mConductFaultsSwitch.setChecked(state.isMisBehaviorsActived());
        mAbsencesSwitch.setChecked(state.isAbsencesActived());
        // The block is only hidden here, never shown, so when the master flag is on it keeps
        // whatever visibility the layout gives it.
        if (!state.isNotificationsActived()) {
            notificationsBlock.setVisibility(View.INVISIBLE);
        }
        mListener.showLoad(View.INVISIBLE);
        // The transport warning shows only when the master flag is on, at least one transport flag
        // is set and the child has transport; when the master flag is off or no transport flag is
        // set it is removed.
        if (state.isNotificationsActived() && (state.isUpGoTransport() || state.isDownGoTransport() || state.isUpBackTransport() || state.isDownBackTransport())) {
            if (isTransportOn) {
                transportWarning.setVisibility(View.VISIBLE);
            }
        } else {
            transportWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is also kept as an Activity, used for runOnUiThread and onBackPressed in
        // handleBackClick and its callbacks.
        if (context instanceof NewComunicateFragmentsListener) {
            mListener = (NewComunicateFragmentsListener) context;
            activity = (Activity) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement NewComunicateFragmentsListenes");
        }
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The back button belongs to the activity, so its listener is cleared here to stop it
        // calling handleBackClick on this detached fragment.
        mListener = null;
        buttonBack.setOnClickListener(null);
    }

    /**
     * Re-reads the child and its mail state from the singleton by posicion, on the UI thread, and
     * compares them with the snapshot taken when the view was created.
     */
    public void handleBackClick() {
        activity.runOnUiThread(() -> {
            NewUserInfo info = NewUserInfo.getSingleton();
            NewChild nin = info.getNewChildren().get(posicion);
            NewNotificationState state = info.getmNotificationsMailMap().get(nin.getStudentCode());
            // Settings are only sent to the server when they changed since the screen was opened
            if (mGradesActivated == state.isMarcksNotificationActived()
                    && mAbsebcesActivated == state.isAbsencesActived()
                    && mConductActivated == state.isMisBehaviorsActived()
                    && mOtherActivated == state.isOtherNotificationsActived()
                    && upGo == state.isUpGoTransport()
                    && downGo == state.isDownGoTransport()
                    && upBack == state.isUpBackTransport()
                    && downBack == state.isDownBackTransport()
            ) {
                getActivity().onBackPressed();
            } else {
                if (mListener != null) {
                    mListener.showLoad(View.VISIBLE);
                }
                // The request carries all eight flags from the shared state together with the
                // language, session ID, password and challenge, and passes
                // Constants.COMMUNICATION_MAIL as the communication type.
                AbalarServices.getInstance(getContext()).setNotifications(info.getLanguage(), nin.getStudentCode(), state.isMarcksNotificationActived(), state.isAbsencesActived(), state.isMisBehaviorsActived(), state.isOtherNotificationsActived(), state.isUpGoTransport(), state.isDownGoTransport(), state.isUpBackTransport(), state.isDownBackTransport(), info.getSessionID(), info.getPassword(), info.getChallenge(), Constants.COMMUNICATION_MAIL, new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        if (mListener != null) {
                            mListener.showLoad(View.INVISIBLE);
                        }
                        if (AbalarApplication.DEBUG) {
                            Log.e("Connection Succes", "Success SetNotifications");
                        }
                        // Local data is persisted only after the server accepted the change; on
                        // failure the edited state stays in memory only.
                        NewUserInfo.getSingleton().saveData();
                        activity.onBackPressed();
                    }

                    @Override
                    public void onFailed(Object response, String error) {
                        if (mListener != null) {
                            mListener.showLoad(View.INVISIBLE);
                        }
                        if (AbalarApplication.DEBUG) {
                            Log.e("Connection NotSucces", "No success Setnotifications");
                        }
                        Utils.logError(response, contadorErrores, error);
                        contadorErrores++;
                        // The first failure shows the error layout through showError; any later
                        // one hides it and leaves the screen without saving data locally.
                        if (fromError) {
                            rlError.setVisibility(View.GONE);
                            activityActionBar.setVisibility(View.VISIBLE);
                            activity.onBackPressed();
                        } else {
                            showError(response);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void retryAction() {

    }

    @Override
    public void changeLanguage() {

    }

    /**
     * Hides the toolbar, shows the error layout and marks fromError. A server error with code
     * 10002 is handed to showErrorExpiredSession, which needs the host to be a SettingsActivity.
     * For Volley errors, a NoConnectionError gets the no-internet text and others the generic one;
     * other response types leave the text unchanged.
     */
    final void showError(Object error) {
        activityActionBar.setVisibility(View.GONE);
        fromError = true;
        rlError.setVisibility(View.VISIBLE);
        if ((error instanceof OKFailResponse) && ((OKFailResponse) error).getError().getCode() == 10002) {
            ((SettingsActivity) getActivity()).showErrorExpiredSession(error);
        }
        if (error instanceof VolleyError) {
            if (error instanceof NoConnectionError) {
                tvError.setText(getString(R.string.no_internet_error));
            } else {
                tvError.setText(getString(R.string.error));
            }
        }
    }

    /**
     * Called after a transport flag changed: turning one on shows the warning for a child with
     * transport; turning one off removes it only when no transport flag remains set in state, e.g.
     * clearing upGo while downBack is still on keeps it shown.
     */
    private void showWarning(boolean isChecked) {
        if (isChecked) {
            if (isTransportOn) {
                transportWarning.setVisibility(View.VISIBLE);
            }
        } else {
            if (state.isUpGoTransport() || state.isDownGoTransport() || state.isUpBackTransport() || state.isDownBackTransport()) {
                if (isTransportOn) {
                    transportWarning.setVisibility(View.VISIBLE);
                }
            } else {
                transportWarning.setVisibility(View.GONE);
            }
        }
    }
}
