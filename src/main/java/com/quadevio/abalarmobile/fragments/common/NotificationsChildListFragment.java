/*
 * Shows the user's children in a list and, while it loads, asks the server for push and mail
 * notification settings through AbalarServices. Child data and notification states come from the
 * NewUserInfo singleton, which the adapter and the failure path both read and write. The host
 * activity must implement NewComunicateFragmentsListener. It drives the loading indicator, toolbar
 * and navigation, and is cleared on detach, so the response callbacks check it first. The push
 * request reports to this fragment, which refreshes the list on success and retries on failures
 * that are not an OKFailResponse; the mail request's result is only logged.
 */
package com.quadevio.abalarmobile.fragments.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.interfaces.NewComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.constants.Constants;
import com.quadevio.abalarmobile.fragments.adapter.NotificationsChildListAdapter;
import com.quadevio.abalarmobile.util.AbalarError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

/**
 * A simple {@link Fragment} subclass that shows a list of children.
 */
public class NotificationsChildListFragment extends Fragment implements IResponse {

    /**
     * Host activity, set in onAttach and nulled in onDetach; the response callbacks take a null
     * value to mean the fragment is gone.
     */
    private NewComunicateFragmentsListener mListener;
    /**
     * Counts push-request retries in onFailed; reset to 0 in onCreate.
     */
    private int mRetryNumber;
    /**
     * With the increment-then-compare in onFailed, a limit of 2 allows two retries: failures 1 and
     * 2 re-request, and failure 3 (count 3 > 2) gives up, so the push request runs at most three
     * times.
     */
    private static final int MAX_RETRY_NUMBER = 2;

    // View elements
    private TextView mSubtitle;
    private RecyclerView rvChildList;

    private NotificationsChildListAdapter adapter;

    private NewUserInfo info;

    /**
     * Takes no arguments; the fragment reads everything it needs from NewUserInfo.
     */
    public static NotificationsChildListFragment newInstance() {
        NotificationsChildListFragment fragment = new NotificationsChildListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mListener can be used here because onAttach runs before onCreate and either sets it or
        // throws.
        mListener.showLoad(View.VISIBLE);
        mRetryNumber = 0;

        if(getActivity() != null) FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "NewChild list notification fragment", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notifications_child_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // injectView must run before initView, which uses the RecyclerView and adapter that
        // injectView creates.
        mListener.onChangeToolbar(true, getActivity().getString(R.string.notifications), false);
        injectView();
        initView();
    }

    private void injectView() {
        mSubtitle = (TextView) getView().findViewById(R.id.NCL_subtitle_notifications_child_list_layout);

        info = NewUserInfo.getSingleton();

        rvChildList = (RecyclerView) getView().findViewById(R.id.fragment_notifications_rv);

        // The adapter is built over the singleton's children list, so row positions match indices
        // into getNewChildren(); updateListWithError depends on that.
        adapter = new NotificationsChildListAdapter(info.getNewChildren(), getActivity(), mListener);
    }

    private void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvChildList.setLayoutManager(layoutManager);
        rvChildList.setItemAnimator(new DefaultItemAnimator());
        rvChildList.setAdapter(adapter);

        mListener.showLoad(View.VISIBLE);

        // The push request reports to this fragment, so its onSuccess and onFailed handle the
        // loader, the list refresh and the retries.
        AbalarServices.getInstance(getContext())
                .getNotifications(Constants.COMMUNICATION_PUSH, info.getLanguage(), info.getSessionID(),
                        info.getPassword(), info.getChallenge(), this);

        // The mail request has its own callback that only logs, so it neither hides the loader,
        // refreshes the list nor counts towards retries.
        AbalarServices.getInstance(getContext())
                .getNotifications(Constants.COMMUNICATION_MAIL, info.getLanguage(), info.getSessionID(),
                        info.getPassword(), info.getChallenge(), new IResponse() {
                            @Override
                            public void onSuccess(Object response) {

                                Log.e("JJMS","Mail notif updated");

                            }

                            @Override
                            public void onFailed(Object response, String errorMessage) {

                                Log.e("JJMS","Mail notif failed");

                            }
                        });

        ((ImageButton)getActivity().findViewById(R.id.activity_settings_btn_back)).setOnClickListener(v -> getActivity().onBackPressed());

    }

    /**
     * Resets the subtitle text; needs the view to exist, since mSubtitle is only set in
     * injectView.
     */
    public void changeLanguage() {
        mSubtitle.setText(getActivity().getString(R.string.child_selection));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the listener,
        // because the lifecycle and response code call it.
        if (context instanceof NewComunicateFragmentsListener) {
            mListener = (NewComunicateFragmentsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NewComunicateFragmentsListenes");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Walks every adapter position. Rows currently bound get their 'activated' label shown, while
     * positions with no bound view holder (findViewHolderForAdapterPosition returns null) are
     * skipped on screen. Even so, the push and mail states for every child are set to all-on in
     * the singleton.
     */
    private void updateListWithError(){
        for(int i=0; i<rvChildList.getAdapter().getItemCount(); i++){
            RecyclerView.ViewHolder holder = rvChildList.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                TextView tvActive = holder.itemView.findViewById(R.id.row_notif_tv_active);
                tvActive.setVisibility(View.VISIBLE);
                tvActive.setText(getActivity().getString(R.string.activated));
            }

            // Looks up by the child's student code, so both maps are expected to hold an entry for
            // each child.
            NewNotificationState state = NewUserInfo.getSingleton().getNotificationsMap().get(NewUserInfo.getSingleton().getNewChildren().get(i).getStudentCode());
            state.setNotificationsActived(true);
            state.setMarcksNotificationActived(true);
            state.setAbsencesActived(true);
            state.setMisBehaviorsActived(true);
            state.setOtherNotificationsActived(true);
            state.setUpGoTransport(true);
            state.setDownGoTransport(true);
            state.setUpBackTransport(true);
            state.setDownBackTransport(true);

            NewNotificationState mailState = NewUserInfo.getSingleton().getmNotificationsMailMap().get(NewUserInfo.getSingleton().getNewChildren().get(i).getStudentCode());
            mailState.setNotificationsActived(true);
            mailState.setMarcksNotificationActived(true);
            mailState.setAbsencesActived(true);
            mailState.setMisBehaviorsActived(true);
            mailState.setOtherNotificationsActived(true);
            mailState.setUpGoTransport(true);
            mailState.setDownGoTransport(true);
            mailState.setUpBackTransport(true);
            mailState.setDownBackTransport(true);
        }
    }

    @Override
    public void onSuccess(Object response) {
        // A null listener means the fragment was detached before the response arrived, so the view
        // is left alone.
        if (null != mListener) {
            mListener.showLoad(View.GONE);
            rvChildList.setEnabled(true);
            // Rebinds all rows from the adapter's data once the push request has succeeded.
            rvChildList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Object response, String errorMessage) {
        if (null != mListener) {
            mListener.showLoad(View.GONE);
            // A server-side OKFailResponse is never retried. Error code 10002 opens ErrorFragment
            // in place of the settings container; any other code only hides the loader.
            if (response instanceof OKFailResponse) {
                Integer code = ((OKFailResponse) response).getError().getCode();
                if (code == 10002) {
                    String message = ((OKFailResponse) response).getError().getMessage();
                    AbalarError error = new AbalarError(code, message);
                    Bundle errorBundle = new Bundle();
                    // ErrorFragment receives the code under "CurrentView" and the AbalarError,
                    // serialized with Gson, under "Error".
                    errorBundle.putInt("CurrentView", error.getCode());
                    errorBundle.putString("Error", new Gson().toJson(error));
                    ErrorFragment errorFragment = new ErrorFragment();
                    errorFragment.setArguments(errorBundle);
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container_new_settings, errorFragment)
                            .addToBackStack(null)
                            .commit();
                }
            } else if (++mRetryNumber > MAX_RETRY_NUMBER) {
                // Once the retries are used up, show every child's
                // notifications as activated
                mListener.showLoad(View.GONE);
                rvChildList.setEnabled(true);
                updateListWithError();

            } else {
                // Retries only the push request, again with this fragment as callback, so the next
                // failure comes back here with the incremented count.
                NewUserInfo userInfo = NewUserInfo.getSingleton();
                AbalarServices.getInstance(getContext())
                        .getNotifications(Constants.COMMUNICATION_PUSH, userInfo.getLanguage(), userInfo.getSessionID(),
                                userInfo.getPassword(), userInfo.getChallenge(), this);
            }
        }
    }
}
