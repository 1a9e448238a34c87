/*
 * Hosts the login flow in one fragment container. On creation it shows either the child list, when
 * the LOGGED extra is true, or the login form, and hands either one the push notification parsed
 * from the intent. Fragments call back through ComunicateFragmentsListener to swap the container's
 * fragment and to show or hide the two loading overlays. Showing a login form clears the back
 * stack first, and Back on the child list closes the activity instead of returning to earlier
 * fragments.
 */
package com.quadevio.abalarmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.fragments.common.ErrorFragment;
import com.quadevio.abalarmobile.fragments.login.ChildListFragment;
import com.quadevio.abalarmobile.fragments.login.LoginFragment;
import com.quadevio.abalarmobile.push.newpush.AbalarPushMessage;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

public class LoginActivity extends BaseActivity implements ComunicateFragmentsListener {
    public static final String TAG_LOGIN_1 = "login_1";
    public static final String TAG_CHILD_LIST = "child_list";
    public static final String TAG_CHANGE_PASS = "change_pass";
    public static final String TAG_INFO = "info";

    public static final String EXTRA_FROM_SETTINGS = "FROM-SETTINGS";
    public static final String EXTRA_CHANGE_PASS = "CHANGE-PASS";
    public static final String LOGGED = "LOGGED";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.transparency)
    ImageView transparency;
    @BindView(R.id.activity_login_rl_loading)
    public RelativeLayout rlLoading;

    public static final String STORE_DATA = "STORE-DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on creation and again on every resume.
        PreferenceUtils.saveFromLanguage(false);

        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        // Both loading overlays start hidden.
        showLoad(View.GONE);
        rlLoading.setVisibility(View.GONE);
        boolean isLogged = false;
        if(getIntent().getExtras()!=null) {
            isLogged = getIntent().getExtras().getBoolean(LOGGED, false);
        }
        // Parsed before the fragment is chosen, so whichever fragment is shown receives it through
        // its arguments.
        AbalarPushMessage pushMessage = Utils.processNotification(getIntent(), LoginActivity.class.getSimpleName());

        if (isLogged) {
            ChildListFragment frag = new ChildListFragment();
            Utils.setNotificationArgs(frag, pushMessage);
            // Not added to the back stack, so it becomes the root of the container.
            onChangeFragment(false, TAG_LOGIN_1, frag);
        } else {
            LoginFragment loginFragment = new LoginFragment();
            Utils.setNotificationArgs(loginFragment, pushMessage);
            onChangeFragment(false, TAG_LOGIN_1, loginFragment);
        }
        PreferenceUtils.saveRefreshOption(true, "refreshChildren");
    }

    /**
     * A null fragment is ignored. With addToBackStack, the fragment replaces the current one and
     * Back returns to the previous one, and the commit goes through even after the state was
     * saved. Without it, the fragment is placed only while the back stack is empty; otherwise the
     * call does nothing.
     */
    @Override
    public void onChangeFragment(boolean addToBackStack, String tag, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment != null) {
            // popBackStack is asynchronous, so the count stays the same during the loop and one
            // pop is queued per entry. For example, 3 entries queue 3 pops, leaving the login form
            // with no history.
            if (fragment instanceof LoginFragment && fragmentManager.getBackStackEntryCount() > 0) {
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                    fragmentManager.popBackStack();
                }
            }

            if (addToBackStack) {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.activity_new_login_container, fragment, tag)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            } else {
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.activity_new_login_container, fragment, tag)
                            .commit();
                }
            }
        }
    }

    @Override
    public void showLoad(int state) {
        switch (state) {
            case View.GONE:
                progressBar.setVisibility(state);
                transparency.setVisibility(View.GONE);
                break;
            case View.INVISIBLE:
                progressBar.setVisibility(state);
                transparency.setVisibility(View.INVISIBLE);
                break;
            case View.VISIBLE:
                progressBar.setVisibility(state);
                transparency.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoginLoading(int state) {
        switch (state) {
            case View.INVISIBLE:
                rlLoading.setVisibility(View.INVISIBLE);
                break;
            case View.VISIBLE:
                rlLoading.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                rlLoading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Expects an OKFailResponse, otherwise the cast throws. Its error code and message become an
     * AbalarError, passed to ErrorFragment as "CurrentView" (the code) and "Error" (the JSON). The
     * fragment is added to the back stack so Back returns to the previous screen. Because commit
     * is used, this must run before the activity saves its state.
     */
    public void showErrorExpiredSession(Object object) {
        OKFailResponse response = (OKFailResponse) object;
        String msg = response.getError().getMessage();
        Integer num = response.getError().getCode();
        AbalarError error = new AbalarError(num, msg);

        Bundle args = new Bundle();
        args.putInt("CurrentView", error.getCode());
        args.putString("Error", new Gson().toJson(error));
        ErrorFragment errorFragment = new ErrorFragment();
                errorFragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_new_login_container, errorFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceUtils.saveFromLanguage(false);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_new_login_container);

        // Back on the child list ends the activity instead of popping the back stack.
        if(currentFragment instanceof ChildListFragment){
            finish();
        }else{
            super.onBackPressed();
        }
    }

}
