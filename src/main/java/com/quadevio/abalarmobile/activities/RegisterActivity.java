/*
 * Hosts the registration flow in one fragment container. onCreate reads the "FROM-SETTINGS" extra,
 * passes it to a RegisterPhoneFragment and shows that fragment; later fragments move the flow
 * forward through onChangeFragment and cover the screen with showLoad. fromSettings and
 * shouldKillApp together make back presses on the code step end the task when the flow was opened
 * from settings.
 */
package com.quadevio.abalarmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.fragments.common.ErrorFragment;
import com.quadevio.abalarmobile.fragments.register.RegisterPhoneFragment;
import com.quadevio.abalarmobile.util.AbalarError;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

public class RegisterActivity extends BaseActivity implements ComunicateFragmentsListener {

	// Constants
	public static final String TAG_REGISTER_INFO = "register_info";
	/**
	 * Also read in onBackPressed, not only passed to the first fragment.
	 */
	private boolean fromSettings = false;

	// Views
	@BindView(R.id.progressBar)
    ProgressBar progressBar;
	@BindView(R.id.transparency)
    ImageView transparency;

	/**
	 * Set by a back press on the code step when fromSettings is true. The next back press then
	 * calls finishAffinity.
	 */
	private boolean shouldKillApp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_register);

		ButterKnife.bind(this);

		boolean fromChangePass = false;

		Bundle data = getIntent().getExtras();
		if (data != null) {
			fromChangePass = data.getBoolean("CHANGE-PASS", false);
			fromSettings = data.getBoolean("FROM-SETTINGS", false);
		}

		RegisterPhoneFragment registerFragment = new RegisterPhoneFragment();

		// Put the boolean fromSettings to the new Fragment
		Bundle arguments = new Bundle();
		arguments.putBoolean("FROM-SETTINGS",fromSettings);

		registerFragment.setArguments(arguments);

		// Not added to the back stack. It is only placed when the back stack is empty, per the
		// else branch below.
		onChangeFragment(false, "", registerFragment);
	}

	@Override
	public void onChangeFragment(boolean addToBackStack, String tag, Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();

		if (null != fragment) {
			// Returning to the phone step resets the flow: one asynchronous pop is queued for each
			// back stack entry.
			if (fragment instanceof RegisterPhoneFragment) {
				if (manager.getBackStackEntryCount() > 0) {
					for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
						manager.popBackStack();
					}
				}
			}
			if (addToBackStack) {
				// commit throws IllegalStateException once the activity's state is saved. The
				// retry uses commitAllowingStateLoss so the transaction is still applied.
				try {
					manager.beginTransaction()
							.replace(R.id.activity_new_register_container, fragment, tag).addToBackStack(null)
							.commit();
				} catch (IllegalStateException e) {
					manager.beginTransaction().replace(R.id.activity_new_register_container, fragment, tag).addToBackStack(null)
							.commitAllowingStateLoss();
				}
			} else {
				// Without back stack, the replace happens only when no entries exist; otherwise
				// the fragment is not shown.
				if (manager.getBackStackEntryCount() == 0) {
					manager.beginTransaction().replace(R.id.activity_new_register_container, fragment, tag).commitAllowingStateLoss();
				}
			}
		}
	}

	@Override
	public void showLoad(int type) {
		// progressBar and transparency always get the same visibility. Values other than the three
		// View constants are ignored.
		switch (type) {
			case View.VISIBLE:
				progressBar.setVisibility(type);
				transparency.setVisibility(View.VISIBLE);
				break;
			case View.INVISIBLE:
				progressBar.setVisibility(type);
				transparency.setVisibility(View.INVISIBLE);
				break;
			case View.GONE:
				progressBar.setVisibility(type);
				transparency.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	public void showLoginLoading(int type) { }

	/**
	 * object must be an OKFailResponse or the cast throws. The error code goes in "CurrentView"
	 * and the whole error as JSON, and the back stack entry lets back return to the prior screen.
	 */
	public void showErrorExpiredSession(Object object){
		OKFailResponse okFailResponse = (OKFailResponse) object;
		String errorMsg = okFailResponse.getError().getMessage();
		Integer errorCode = okFailResponse.getError().getCode();
		// Set error dialog
		AbalarError error = new AbalarError(errorCode, errorMsg);

		Bundle args = new Bundle();
		args.putInt("CurrentView",error.getCode());
		args.putString("Error", new Gson().toJson(error));

		ErrorFragment f = new ErrorFragment();
		f.setArguments(args);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_new_register_container, f)
				.addToBackStack(null)
				.commit();
	}

    @Override
    public void onBackPressed() {

		// finishAffinity does not return early; super.onBackPressed still runs below.
		if (shouldKillApp == true) finishAffinity();

		// The code step is detected by its view id being present in the current hierarchy.
		if (findViewById(R.id.fragment_register_code)!=null){

			if (fromSettings == true)
				shouldKillApp = true;

		}

		super.onBackPressed();
    }
}
