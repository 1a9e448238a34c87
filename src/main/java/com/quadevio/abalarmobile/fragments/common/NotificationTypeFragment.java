/*
 * Shows, for one child picked by list position, whether push and mail notifications are on, and
 * opens the matching settings screen when a row is tapped. A channel is labelled activated when
 * any of its eight category or transport flags is set in the matching NewUserInfo map, keyed by
 * the child's student code. Navigation goes through the host's NewComunicateFragmentsListener,
 * passing the same position on to the next fragment.
 */
package com.quadevio.abalarmobile.fragments.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevio.abalarmobile.activities.interfaces.NewComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

public class NotificationTypeFragment extends BaseFragment{
    /**
     * Bundle key for the child's list position, written by newInstance and read in onViewCreated.
     */
    private static final String ARG_NINO = "param1";

    private ImageButton buttonBack;

    private NewUserInfo info;

    private LinearLayout llContainerPush;
    private LinearLayout llContainerMail;

    private NewChild ninio;
    private int posicion;

    private TextView tvPushActive;
    private TextView tvMailActive;

    private NewComunicateFragmentsListener mListener;

    public NotificationTypeFragment() {
    }

    public static NotificationTypeFragment newInstance(int param1) {
        NotificationTypeFragment fragment = new NotificationTypeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NINO, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mListener can be used here because onAttach, which sets it, runs before onCreate; the
        // loading indicator is hidden on entry.
        mListener.showLoad(View.GONE);
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "NewChild list notification fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notifications_type_row, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        info = NewUserInfo.getSingleton();
        // The position is kept in a field because the row listeners and setActiveState resolve the
        // child again from it.
        posicion = getArguments().getInt(ARG_NINO);
        ninio = info.getNewChildren().get(posicion);
        mListener.onChangeToolbar(true, ninio.getSurname1() + " " + ninio.getSurname2() + ", " + ninio.getName(), false);
        initView();
    }

    @Override
    public void retryAction() {

    }

    @Override
    public void changeLanguage() {

    }

    private void initView() {
        // Rows and labels come from this fragment's own view, while the back button is looked up
        // in the host activity.
        llContainerPush = getView().findViewById(R.id.row_notif_ll_container_push);
        llContainerMail = getView().findViewById(R.id.row_notif_ll_container_mail);
        buttonBack = getActivity().findViewById(R.id.activity_settings_btn_back);
        tvMailActive = getView().findViewById(R.id.row_notif_tv_active_mail);
        tvPushActive = getView().findViewById(R.id.row_notif_tv_active_push);
        // The back button is shared with the activity, so this screen sets it to a plain
        // onBackPressed.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Both rows push a new fragment under the same tag, NotificationsFragment for push and
        // MailNotificationsFragment for mail, each built for the same child position.
        llContainerPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onChangeFragment(true, "NotificationsChildList", NotificationsFragment.newInstance(posicion));
            }
        });
        llContainerMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onChangeFragment(true, "NotificationsChildList", MailNotificationsFragment.newInstance(posicion));
            }
        });
        setActiveState();
    }

    /**
     * Push state comes from getNotificationsMap and mail state from getmNotificationsMailMap, both
     * keyed by the child's student code, and each map is expected to hold an entry for the child.
     * A label reads deactivated in grey only when all eight flags are off; a single transport flag
     * on is enough for activated in green.
     */
    private void setActiveState() {
        Context context = getContext();
        NewNotificationState state = NewUserInfo.getSingleton().getNotificationsMap().get((NewUserInfo.getSingleton().getNewChildren().get(posicion)).getStudentCode());
        if (!state.isMarcksNotificationActived()
                && !state.isAbsencesActived()
                && !state.isMisBehaviorsActived()
                && !state.isOtherNotificationsActived()
                && !state.isUpGoTransport()
                && !state.isUpBackTransport()
                && !state.isDownGoTransport()
                && !state.isDownBackTransport()) {
            tvPushActive.setText(context.getString(R.string.deactivated));
            tvPushActive.setTextColor(context.getResources().getColor(R.color.grey_text));
        } else {
            tvPushActive.setText(context.getString(R.string.activated));
            tvPushActive.setTextColor(context.getResources().getColor(R.color.green_text));
        }
        NewNotificationState state2 = NewUserInfo.getSingleton().getmNotificationsMailMap().get((NewUserInfo.getSingleton().getNewChildren().get(posicion)).getStudentCode());
        if (!state2.isMarcksNotificationActived()
                && !state2.isAbsencesActived()
                && !state2.isMisBehaviorsActived()
                && !state2.isOtherNotificationsActived()
                && !state2.isUpGoTransport()
                && !state2.isUpBackTransport()
                && !state2.isDownGoTransport()
                && !state2.isDownBackTransport()) {
            tvMailActive.setText(context.getString(R.string.deactivated));
            tvMailActive.setTextColor(context.getResources().getColor(R.color.grey_text));
        } else {
            tvMailActive.setText(context.getString(R.string.activated));
            tvMailActive.setTextColor(context.getResources().getColor(R.color.green_text));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NewComunicateFragmentsListener; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof NewComunicateFragmentsListener) {
            mListener = (NewComunicateFragmentsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement NewComunicateFragmentsListenes");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the host.
        mListener = null;
    }
}
