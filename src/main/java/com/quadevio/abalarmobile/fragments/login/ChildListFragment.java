/*
 * Shows the logged-in user's children after login, optionally refreshing them from a web service
 * first. It then either opens the menu activity directly or shows a list of children to pick from.
 * initViews binds the views, greets the responsible person and, if the refresh preference is set,
 * calls the children-list service; success goes to viewLoad and failure goes to handleError, which
 * shows the host's shared error panel. viewLoad reads the children from the NewUserInfo singleton:
 * an empty list shows a dialog that returns to login, otherwise setChildRecycler either launches
 * the menu or fills the RecyclerView. The fragment is registered as a push notifier between
 * onActivityCreated and onDestroyView, and the retry logic in onClick relies on the VolleyError
 * saved by handleError.
 */
package com.quadevio.abalarmobile.fragments.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.SettingsActivity;
import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.ChildListAdapter;
import com.quadevio.abalarmobile.fragments.common.InfoFragment;
import com.quadevio.abalarmobile.push.PushNotifier;
import com.quadevio.abalarmobile.push.newpush.AbalarPushMessage;
import com.quadevio.abalarmobile.push.newpush.FirebasePushManager;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Typefaces;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildListFragment extends BaseFragment implements View.OnClickListener, PushNotifier {

    /**
     * Host activity callbacks, set in onAttach and cleared in onDetach; initViews and the service
     * callbacks call it without a null check, so they assume the fragment is attached.
     */
    private ComunicateFragmentsListener mListener;
    private TextView mWecome;
    private TextView responsibleName;
    private TextView mText;
    //  add the view error
    private RelativeLayout rlError;
    /**
     * The error panel views and the RecyclerView are looked up in the host activity's layout, not
     * in this fragment's view, so the host layout must contain those IDs.
     */
    private TextView tvError;
    private TextView mTitleError;
    private Button btnRetry;
    private ImageButton btnBackError;

    /**
     * Last network failure stored by handleError; onClick reads its HTTP status to choose between
     * logging out and retrying. It is not cleared after a later success.
     */
    private VolleyError volleyError = null;
    /**
     * Failure counter passed to Utils.logError before it is incremented, so the first logged
     * failure carries 0; nothing resets it.
     */
    private int contadorErrores = 0;


    private RecyclerView rvChilds;
    private ChildListAdapter childListAdapter;
    /**
     * Filled in viewLoad before setChildRecycler runs, which reads its size.
     */
    private List<NewChild> newChildList;

    /**
     * Kept in a field so the dialog's own accept callback can dismiss it.
     */
    CustomAlertDialog customAlertDialog = null;

    public static ChildListFragment newInstance(String param1, String param2) {
        ChildListFragment fragment = new ChildListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The screen name is reported only when an activity is available, because
            // FirebaseAnalytics needs it as both context and screen owner.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "NewChild list fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_child_list, container, false);
    }

    /**
     * initViews needs getView() and the activity's views, so it runs here, after the view
     * hierarchy exists; the push registration is undone in onDestroyView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FirebasePushManager.getSingleton().addPushNotifier(this);

        initViews(savedInstanceState);
        changeLanguage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the callback interface, otherwise attaching fails at once
        // instead of failing later on a null listener.
        if (context instanceof ComunicateFragmentsListener) {
            mListener = (ComunicateFragmentsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ComunicateFragmentsListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Re-run in full by retryAction and by some pushes: each call looks the views up again, resets
     * listeners, resets and saves the attempt count, and may issue a new service request.
     */
    private void initViews(Bundle savedInstanceState) {
        // Hides the login spinner; the children request uses a separate indicator through
        // showLoad.
        mListener.showLoginLoading(View.GONE);

        Typeface type = Typefaces.get(getActivity(), "fonts/HelveticaNeueLight.ttf");

        mWecome = getView().findViewById(R.id.welcome_son);
        responsibleName = getView().findViewById(R.id.name_son);
        mText = getView().findViewById(R.id.sonText_son);
        rlError = getActivity().findViewById(R.id.fragment_error_main);
        tvError = getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = getActivity().findViewById(R.id.retry_button_error_layout);
        btnBackError = getActivity().findViewById(R.id.navigation_button_error_layout);
        mTitleError = getActivity().findViewById(R.id.textView_title_error_layout);
        rvChilds = getActivity().findViewById(R.id.fragment_child_list_rv);


        tvError.setTypeface(type);
        btnRetry.setTypeface(type);
        mTitleError.setTypeface(type);
        btnRetry.setOnClickListener(this);
        btnBackError.setOnClickListener(this);

        mWecome.setTypeface(type);
        responsibleName.setTypeface(type);
        mText.setTypeface(type);


        NewUserInfo userInfo = NewUserInfo.getSingleton();
        responsibleName.setText(userInfo.getUserName());
        // Saving right after the reset persists it, so the cleared attempt count is kept beyond
        // this screen.
        userInfo.resetAtttempts();
        userInfo.saveData();


        ImageButton mBtnInfo = getView().findViewById(R.id.info_button_son);
        mBtnInfo.setOnClickListener(v -> mListener.onChangeFragment(true, "info", new InfoFragment()));

        // When the "refreshChildren" option is off, viewLoad works only with the children already
        // stored in the singleton.
        Boolean refreshChildrenList = PreferenceUtils.getRefreshOption("refreshChildren");

        if (refreshChildrenList) {
            mListener.showLoad(View.VISIBLE);

            ListServices.getInstance(getContext()).getChildrenList(userInfo.getLanguage(), userInfo.getSessionID(), userInfo.getPassword(), userInfo.getChallenge(), new IResponse() {
                @Override
                public void onSuccess(Object serviceResponse) {
                    // The response can arrive after the fragment is detached, so the UI work is
                    // skipped then.
                    if (getActivity() != null && isAdded()) {
                        viewLoad();
                    }
                }

                @Override
                public void onFailed(Object error, String quienLlama) {
                    if (getActivity() != null && isAdded()) {

                        // Logs with the current count, then increments it, so consecutive failures
                        // are numbered 0, 1, 2 and so on.
                        Utils.logError(error, contadorErrores, quienLlama);
                        contadorErrores++;
                        handleError(error);

                    }
                }
            });
        } else {
            viewLoad();
        }
    }

    /**
     * Retrying repeats the whole setup, including the network request when refresh is enabled.
     */
    @Override
    public void retryAction() {
        initViews(null);
    }

    @Override
    public void changeLanguage() {
        mWecome.setText(getString(R.string.welcome));
        mText.setText(getString(R.string.son_text));
    }

    /**
     * A NoConnectionError gets the no-internet text and any other error the generic text; enabling
     * the back button here pairs with hideError disabling it.
     */
    private void showError(Object error) {
        if (getActivity() != null && isAdded()) {

            if (error instanceof NoConnectionError) {
                tvError.setText(getString(R.string.no_internet_error));
            } else {
                tvError.setText(getString(R.string.error));
            }
            rlError.setVisibility(View.VISIBLE);
            btnBackError.setEnabled(true);
        }
    }

    private void hideError() {
        rlError.setVisibility(View.GONE);
        btnBackError.setEnabled(false);

    }


    /**
     * Unregisters the push notifier so pushes no longer reach a fragment without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FirebasePushManager.getSingleton().removePushNotifier(this);
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks on disabled views, such as the error back button while the panel is
        // hidden.
        if (!view.isEnabled()) {
            return;
        }

        switch (view.getId()) {
            case R.id.retry_button_error_layout:
                // Only an HTTP 401 logs out, and in that case the panel stays visible; a missing
                // networkResponse, as in a connection failure, or any other status such as 503
                // hides the panel and retries.
                if (volleyError != null) {
                    if (volleyError.networkResponse == null) {
                        hideError();
                        retryAction();
                    } else {
                        if (volleyError.networkResponse.statusCode == 401) {
                            AppHelper.logout(getActivity());
                        } else {
                            hideError();
                            retryAction();
                        }
                    }
                } else {
                    hideError();
                    retryAction();
                }
                break;
            // The back button on the error panel hides it and then calls errorRecovery.
            case R.id.navigation_button_error_layout:
                hideError();
                errorRecovery();
                break;
        }
    }

    @Override
    public void onReceivePush(JSONObject pushObject) {
        try {
            // A push without an integer "tipo" throws JSONException, which is logged only in debug
            // builds.
            int type = pushObject.getInt("tipo");


            switch (type) {
                // Types 7 and 8 reload the whole screen through initViews; all other types are
                // ignored.
                case 7:
                case 8:
                    initViews(null);
                    break;

                default:
                    break;
            }
        } catch (JSONException err) {
            if (AbalarApplication.DEBUG) {
                err.printStackTrace();
                Log.d("ChildListLayoutHandler", "Push without type!!");
            }
        }
    }

    private void viewLoad() {
        if (getActivity() != null) {
            NewUserInfo userInfo = NewUserInfo.getSingleton();
            // A null list and an empty list are treated the same.
            if (userInfo.getNewChildren() == null || userInfo.getNewChildren().isEmpty()) {

                customAlertDialog = new CustomAlertDialog(getActivity(), getString(R.string.alert), getString(R.string.no_children), false, new CustomAlertDialog.AlertListener() {
                    @Override
                    public void onAccept() {
                        if (customAlertDialog != null) {
                            customAlertDialog.dismiss();
                        }
                        // Turns off remember-password and persists it before switching back to the
                        // login fragment.
                        NewUserInfo.getSingleton().setRememberPassword(false);
                        NewUserInfo.getSingleton().saveData();
                        mListener.onChangeFragment(false, "login_1", new LoginFragment());
                    }

                });
                customAlertDialog.show();
            } else {
                // The label shows the stored user name; the name is then replaced by the first
                // child's responsible name and saved, so the new value only appears on the next
                // initViews.
                responsibleName.setText(userInfo.getUserName());
                // A new list holding the same children, so later changes to the singleton's list
                // do not change what the adapter shows.
                newChildList = new ArrayList<>();
                newChildList.addAll(userInfo.getNewChildren());
                setChildRecycler();
                userInfo.setUserName(userInfo.getNewChildren().get(0).getResponsibleName());
                NewUserInfo.getSingleton().saveData();
            }
            // Hides the loading indicator in both branches once the result has been handled.
            mListener.showLoad(View.INVISIBLE);
        }

    }

    private void setChildRecycler() {
        // With exactly one child whose center flag equals "S", the list is skipped and the menu
        // opens; with one child lacking that flag, a warning dialog appears over the list; with
        // two or more children, only the list is shown.
        if (newChildList.size() == 1) {
            NewChild newChild = newChildList.get(0);
            if (newChild.getCentroAbalarMobil() != null && newChild.getCentroAbalarMobil().equals("S")) {
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("ChildPosition", 0);
                // A notification found in the activity's launch intent is forwarded to the menu as
                // JSON under "PENDING_NOTIFICATION".
                AbalarPushMessage pushMsg = Utils.processNotification(getActivity().getIntent(), ChildListFragment.class.getSimpleName());
                if (pushMsg != null) {
                    intent.putExtra("PENDING_NOTIFICATION", new Gson().toJson(pushMsg));
                }
                // CLEAR_TOP together with finish() takes this activity off the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            } else {
                showWarningDialog();
                mListener.showLoad(View.INVISIBLE);
                childListAdapter = new ChildListAdapter(newChildList, getActivity(), mListener);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                rvChilds.setLayoutManager(linearLayoutManager);
                rvChilds.setItemAnimator(new DefaultItemAnimator());
                rvChilds.setAdapter(childListAdapter);
            }
        } else {
            mListener.showLoad(View.INVISIBLE);
            childListAdapter = new ChildListAdapter(newChildList, getActivity(), mListener);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvChilds.setLayoutManager(linearLayoutManager);
            rvChilds.setItemAnimator(new DefaultItemAnimator());
            rvChilds.setAdapter(childListAdapter);
        }
    }

    private void showWarningDialog() {

        // The title is a literal string rather than a resource, so changeLanguage does not
        // translate it, and the accept callback does nothing.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(
                requireContext(),
                "Centro inactivo",
                requireContext().getString(R.string.center_not_active),
                false,
                () -> {
                    //Nothing to do
                }
        );

        customAlertDialog.show();
    }

    public void errorRecovery() {

    }

    /**
     * Hides the loading indicator first, then branches on the error type: a VolleyError is stored
     * for onClick and shown, while an OKFailResponse is handled by its error code.
     */
    private void handleError(Object error) {
        if (getActivity() != null && isAdded()) {
            if (mListener != null) {
                mListener.showLoad(View.INVISIBLE);
            }
            if (error instanceof VolleyError) {
                volleyError = (VolleyError) error;
                showError(error);
            }
            if (error instanceof OKFailResponse) {
                OKFailResponse okFail = (OKFailResponse) error;
                // Code 10002 goes to the host's expired-session screen.
                if (okFail.getError().getCode() == 10002) {
                    // Any host other than SettingsActivity is cast to LoginActivity.
                    if (getActivity() instanceof SettingsActivity) {
                        ((SettingsActivity) getActivity()).showErrorExpiredSession(error);
                    } else {
                        ((LoginActivity) getActivity()).showErrorExpiredSession(error);
                    }
                }
                // A code 500 reuses the generic error panel through a new VolleyError that has no
                // networkResponse, so pressing retry simply retries.
                if (okFail.getError().getCode() == 500) {

                    VolleyError vError = new VolleyError();
                    showError(vError);
                }
            }
        }

    }

    /**
     * Opens the menu for the chosen position with CLEAR_TOP; unlike the single-child path, it
     * neither finishes this activity nor forwards a pending notification.
     */
    private void launchIntent(Integer pickedChild) {
        Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra("ChildPosition", pickedChild);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
