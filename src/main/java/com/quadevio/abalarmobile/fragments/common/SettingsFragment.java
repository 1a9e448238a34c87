/*
 * Builds the settings screen. It has entries that open notification settings, password change, an
 * external legal page and app info, a logout action, and a Spanish/Galician language selector.
 * Navigation goes through the host's NewComunicateFragmentsListener, which also controls the
 * loader and toolbar and is cleared on detach. Picking a language requests the children list in
 * that language, then, whether the call succeeds or fails, stores the language in NewUserInfo,
 * relabels the views through a localized Context and rebuilds the activity. The local error view
 * and toolbar belong to the activity's layout; handleError shows that view, and retryAction hides
 * it and repeats the language request.
 */
package com.quadevio.abalarmobile.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;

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
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.fragments.login.ChangePassFragment;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.LocaleHelper;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class SettingsFragment extends Fragment {

    // Listener
    private NewComunicateFragmentsListener mListener;

    /**
     * The activity's toolbar, shown during setup and hidden while the local error view is visible.
     */
    private Toolbar activityActionBar;

    // Local Error View
    private RelativeLayout rlError;
    private ImageButton btnBackError;
    private TextView tvError;
    private Button btnRetry;

    //VIEW ELEMENTS
    private TextView tvNotif;
    private TextView tvChangePass;
    private TextView tvABoutApp;
    private TextView tvCloseSession;
    private RelativeLayout rlNotif;
    private RelativeLayout rlChangePass;
    private RelativeLayout rlLegal;
    private RelativeLayout rlCloseSession;
    private RelativeLayout rlAboutApp;

    private RadioGroup radioGroup;
    private AppCompatRadioButton rbEs;
    private AppCompatRadioButton rbGl;

    /**
     * Notification status label, visible only when the user has exactly one child.
     */
    private TextView tvActivated;

    //Counters
    private int contadorErrores = 0;

    /**
     * Inflated root kept from onCreateView; injectViews finds the fragment's own widgets through
     * it.
     */
    private View mRootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null) FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Settings fragment", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_settings_fragment, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // injectViews must run before initViews, which attaches listeners to the widgets it finds.
        mListener.onChangeToolbar(false, getString(R.string.ajustes), false);

        injectViews();
        initViews();
    }

    private void injectViews() {
        tvNotif = (TextView) mRootView.findViewById(R.id.fragment_settings_tv_notif);
        tvChangePass = (TextView) mRootView.findViewById(R.id.fragment_settings_tv_change_pass);
        tvCloseSession = (TextView) mRootView.findViewById(R.id.fragment_settings_tv_close_session);
        tvABoutApp = (TextView) mRootView.findViewById(R.id.fragment_settings_tv_app);
        rlNotif = (RelativeLayout) mRootView.findViewById(R.id.fragment_settings_rl_notif);
        rlChangePass = (RelativeLayout) mRootView.findViewById(R.id.fragment_settings_rl_change_pass);
        rlLegal = (RelativeLayout) mRootView.findViewById(R.id.fragment_settings_rl_legal);
        rlCloseSession = (RelativeLayout) mRootView.findViewById(R.id.fragment_settings_rl_close_session);
        rlAboutApp = (RelativeLayout) mRootView.findViewById(R.id.fragment_settings_rl_app);

        radioGroup = (RadioGroup) mRootView.findViewById(R.id.fragment_settings_rg);
        rbEs = (AppCompatRadioButton) mRootView.findViewById(R.id.fragment_settings_rb_sp);
        rbGl = (AppCompatRadioButton) mRootView.findViewById(R.id.fragment_settings_rb_gl);

        // The toolbar and error-view widgets are looked up on the activity, not on mRootView, so
        // the activity's layout must contain them.
        activityActionBar = (Toolbar) getActivity().findViewById(R.id.activity_settings_toolbar);
        activityActionBar.setVisibility(View.VISIBLE);

        // Local Error View
        rlError = (RelativeLayout) getActivity().findViewById(R.id.fragment_error_main);
        btnBackError = (ImageButton) getActivity().findViewById(R.id.navigation_button_error_layout);
        tvError = (TextView) getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = (Button) getActivity().findViewById(R.id.retry_button_error_layout);

        // more
        tvActivated = (TextView) mRootView.findViewById(R.id.fragment_settings_tv_activated);
        // Hidden by default; setMessageOneChild shows it only for a single child.
        tvActivated.setVisibility(View.GONE);
    }

    private void initViews() {
        mListener.showLoad(View.GONE);

        NewUserInfo userInfo = NewUserInfo.getSingleton();
        // With exactly one child the per-child list is skipped and NotificationsFragment opens for
        // index 0; zero or several children open NotificationsChildListFragment.
        rlNotif.setOnClickListener((v) -> {
            List<NewChild> list = userInfo.getNewChildren();
            if (list.size() == 1) {
                Bundle args = new Bundle();
                args.putInt("notification_child_id", 0);
                mListener.onChangeFragment(true, "NewSettingsActivity", NotificationsFragment.newInstance(0));
            } else {
                //Go To List-Deatil Comunications Fragment.
                mListener.onChangeFragment(true, "NewSettingsActivity", NotificationsChildListFragment.newInstance());
            }
        });

        rlChangePass.setOnClickListener((v)-> mListener.onChangeFragment(true, "changepass", new ChangePassFragment()));

        rlLegal.setOnClickListener((v)-> {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/legal-notice"));
            startActivity(webIntent);
        });

        // AppHelper.logout(getActivity()) runs first, then the server logout is sent. Its success
        // is ignored and a failure is only logged, with counter 0.
        rlCloseSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.logout(getActivity());
                AbalarServices.getInstance(getContext()).logout(new IResponse() {
                    @Override
                    public void onSuccess(Object response) {

                    }

                    @Override
                    public void onFailed(Object response, String errorMessage) {

                        Utils.logError(response, 0, errorMessage);
                    }
                });
            }
        });

        rlAboutApp.setOnClickListener((v)-> mListener.onChangeFragment(true, "NewSettingsActivity", InfoFragment.newInstance()));

        // A Context with the stored language's locale, which refreshViews uses to relabel the
        // widgets.
        final Context context = LocaleHelper.setLocale(getContext(), NewUserInfo.getSingleton().getLanguage());

        // Any stored language other than "gl" checks the Spanish button. The button is checked
        // before the change listener is attached, so this initial selection does not trigger
        // updateChildren.
        if (LocaleHelper.getLanguage(getContext()).equals("gl")) {
            rbGl.setChecked(true);
        } else {
            rbEs.setChecked(true);
        }

        // Fires only on changes after setup; a checked id that matches neither button still
        // re-tints both.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.fragment_settings_rb_gl) {
                updateChildren("gl");
            } else if (checkedId == R.id.fragment_settings_rb_sp) {
                updateChildren("es");
            }

            // Both buttons are re-tinted because checking one unchecks the other.
            setRadioColor(rbEs);
            setRadioColor(rbGl);
        });

        // Initial tint, since the listener above has not fired for the preset selection.
        setRadioColor(rbEs);
        setRadioColor(rbGl);

        refreshViews(context);

        setMessageOneChild();
    }

    /**
     * For a single child, the label reads "activated" when any of absences, marks, misbehaviours
     * or other notifications is on in the push map. The transport flags, the general notifications
     * flag and the mail map are not consulted. With zero or several children the label stays
     * hidden.
     */
    private void setMessageOneChild(){
        List<NewChild> list = NewUserInfo.getSingleton().getNewChildren();
        if (list.size() == 1) {
            tvActivated.setVisibility(View.VISIBLE);
            // Expects the push map to hold an entry for the child's student code.
            NewNotificationState state = NewUserInfo.getSingleton().getNotificationsMap().get(NewUserInfo.getSingleton().getNewChildren().get(0).getStudentCode());
            if(state.isAbsencesActived() || state.isMarcksNotificationActived() || state.isMisBehaviorsActived() || state.isOtherNotificationsActived()){
                tvActivated.setTextColor(getResources().getColor(R.color.green_text));
                tvActivated.setText(getString(R.string.activated));
            } else{
                tvActivated.setTextColor(getResources().getColor(R.color.settings_gray));
                tvActivated.setText(getString(R.string.deactivated));
            }
        }
    }

    /**
     * Blue tint when checked, gray otherwise; it is called for both buttons so the pair stays
     * consistent.
     */
    private void setRadioColor(AppCompatRadioButton button){
        if(button.isChecked()){
            CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(getResources().getColor(R.color.warnings_blue)));
        } else{
            CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(getResources().getColor(R.color.settings_gray)));
        }
    }

    /**
     * Requests the children list with the chosen code ("gl" or "es") and the session credentials
     * from NewUserInfo. The loader stays visible until a callback hides it.
     */
    private void updateChildren(final String language) {
        mListener.showLoad(View.VISIBLE);

        NewUserInfo userInfo = NewUserInfo.getSingleton();
        ListServices.getInstance(getContext()).getChildrenList(language, userInfo.getSessionID(),
                userInfo.getPassword(), userInfo.getChallenge(), new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        // Does nothing when the fragment was detached before the response.
                        if (mListener != null) {
                            // Need to save the language and apply it to the current view
                            mListener.showLoad(View.INVISIBLE);

                            //Save language.
                            NewUserInfo.getSingleton().setLanguage(language);
                            // The language is stored and saved before the views are relabelled and
                            // the activity is rebuilt.
                            NewUserInfo.getSingleton().saveData();

                            // refreshViews relabels the widgets right away through a Context with
                            // the new locale. Then, on API 24 (Build.VERSION_CODES.N) and above,
                            // the whole activity is recreated, while older versions call
                            // SettingsActivity.changeLanguage(), which needs the host to be a
                            // SettingsActivity.
                            final Context context = LocaleHelper.setLocale(AbalarApplication.getContext(), language);
                            refreshViews(context);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                getActivity().recreate();
                            }else{
                                ((SettingsActivity) getActivity()).changeLanguage();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Object response, String errorMessage) {
                        if (mListener != null) {
                            // The language is saved and applied even when the service call fails
                            NewUserInfo.getSingleton().setLanguage(language);
                            NewUserInfo.getSingleton().saveData();
                            final Context context = LocaleHelper.setLocale(AbalarApplication.getContext(), language);
                            refreshViews(context);

                            mListener.showLoad(View.INVISIBLE);
                            // contadorErrores is passed before it is incremented, so the first
                            // failure logs 0, the second 1, and so on over the fragment's life.
                            Utils.logError(response, contadorErrores, errorMessage);
                            contadorErrores++;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                getActivity().recreate();
                            }else{
                                ((SettingsActivity) getActivity()).changeLanguage();
                            }

                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host lacks the listener, since every screen action goes through it.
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
     * Reads strings from the given Context's resources instead of the fragment's, so the labels
     * and the toolbar title switch to that locale even before the activity is rebuilt.
     */
    private void refreshViews(Context context) {
        Resources resources = context.getResources();
        rbEs.setText(resources.getString(R.string.castilian));
        rbGl.setText(resources.getString(R.string.galician));
        tvCloseSession.setText(resources.getString(R.string.close_session));
        tvChangePass.setText(resources.getString(R.string.change_password_settings));
        tvABoutApp.setText(resources.getString(R.string.about_app));
        tvNotif.setText(resources.getString(R.string.notifications));
        mListener.onChangeToolbar(false, context.getString(R.string.ajustes), false);
    }


    // RETRY BUTTON IN LOCAL ERROR VIEW
    public void retryAction() {
        // Restores the normal screen, then repeats the language request using whichever button is
        // checked; an unchecked Spanish button means Galician.
        rlError.setVisibility(View.GONE);
        activityActionBar.setVisibility(View.VISIBLE);
        if(rbEs.isChecked()){
            updateChildren("es");
        } else{
            updateChildren("gl");
        }
    }

    /**
     * Shows the error view for any response. Error code 10002 in an OKFailResponse is also handed
     * to SettingsActivity.showErrorExpiredSession.
     */
    private void handleError(Object response) {
        activityActionBar.setVisibility(View.GONE);

        rlError.setVisibility(View.VISIBLE);

        // Show the expired session error
        if (response instanceof OKFailResponse) {
            Integer code = ((OKFailResponse) response).getError().getCode();
            if (code == 10002) {
                ((SettingsActivity)getActivity()).showErrorExpiredSession(response);
            }
        }

        // Only Volley errors set the message: NoConnectionError gets the no-internet text and any
        // other VolleyError the generic one, while other responses leave tvError's text unchanged.
        if (response instanceof VolleyError) {
            if (response instanceof NoConnectionError) {
                tvError.setText(getString(R.string.no_internet_error));
            } else {
                tvError.setText(getString(R.string.error));
            }
        }
    }
}
