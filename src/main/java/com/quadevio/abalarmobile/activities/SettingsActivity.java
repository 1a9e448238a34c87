/*
 * Hosts the settings screens in one container under a custom toolbar. onCreate binds views and
 * shows SettingsFragment. Fragments then drive the activity through the listener interfaces:
 * swapping screens with onChangeFragment, adjusting the toolbar with onChangeToolbar, switching
 * language, and covering the screen while loading. Leaving through the close button or back saves
 * PreferenceUtils.saveFromLanguage(true).
 */
package com.quadevio.abalarmobile.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.activities.interfaces.NewComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.fragments.common.ErrorFragment;
import com.quadevio.abalarmobile.fragments.common.InfoFragment;
import com.quadevio.abalarmobile.fragments.common.SettingsFragment;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

/**
 * Activity that manages the settings views
 */
public class SettingsActivity extends BaseFragmentActivity
		implements NewComunicateFragmentsListener,
		ComunicateFragmentsListener {

	@BindView(R.id.activity_settings_btn_close)
	ImageView btnClose;
	@BindView(R.id.activity_settings_btn_back)
	ImageView btnBack;
	@BindView(R.id.activity_settings_btn_info)
	ImageView btnInfo;
	@BindView(R.id.activity_settings_tv_title)
	TextView tvTitle;
	@BindView(R.id.activity_settings_pb)
	ProgressBar pbLoading;
	/**
	 * Shown and hidden together with pbLoading by showLoad to block the screen while loading.
	 */
	@BindView(R.id.activity_settings_iv_transparency)
	ImageView ivTransparency;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflate layout
		setContentView(R.layout.activity_new_settings);

		// Initialize butterknife
		ButterKnife.bind(this);

		// Init views
		initViews();

		// The first screen is not on the back stack, so back from it leaves the activity.
		onChangeFragment(false, "NewSettingsActivity", new SettingsFragment());
	}

	private void initViews() {
		// Info is pushed onto the back stack, so back or the back button returns to the previous
		// screen.
		btnInfo.setOnClickListener(v -> onChangeFragment(true, "NewSettingsActivity", InfoFragment.newInstance()));
		btnClose.setOnClickListener(v -> {
            // The flag is saved before finish so it is stored whenever the screen is closed this
            // way.
            PreferenceUtils.saveFromLanguage(true);
            finish();
		});
		// Goes through onBackPressed so the language flag is saved here too.
		btnBack.setOnClickListener(v -> onBackPressed());
	}

	@Override
	public void onBackPressed() {
		// The flag is saved after super on every back press, including ones that only pop a
		// fragment.
		super.onBackPressed();
		PreferenceUtils.saveFromLanguage(true);
	}

	/**
	 * Change the fragment
	 */
	@Override
	public void onChangeFragment(boolean addToBackStack, String tag, Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (addToBackStack) {
			// tag names the back stack entry only; the fragment itself is replaced without a tag.
			transaction.addToBackStack(tag);
		}

		// commit throws IllegalStateException if called after the activity state has been saved.
		transaction.replace(R.id.container_new_settings, fragment).commit();
	}

	/**
	 * Change the toolbar
	 * @param back Indicates if we must show the back button or the close button
	 * @param title Indicates the title shown. If the passed String is null or a single space, we keep the previous title
	 * @param info Indicates if we must show the info button
	 */
	@Override
	public void onChangeToolbar(boolean back, String title, boolean info) {
		if (back) {
			btnClose.setVisibility(View.GONE);
			btnBack.setVisibility(View.VISIBLE);
		} else {
			btnClose.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
		}

		// Example: "" is not a single space, so an empty string clears the title; null or " "
		// leave it unchanged.
		if (title != null && !title.equals(" ")) {
			tvTitle.setText(title);
		}

		// INVISIBLE rather than GONE keeps the button's space in the toolbar layout.
		if (!info) {
			btnInfo.setVisibility(View.INVISIBLE);
		} else {
			btnInfo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Change the language of the app
	 */
	@Override
	public void onChangeLanguage() {
		changeLanguage();
	}

	/**
	 * Show or hide the loading progress bar
	 */
	@Override
	public void showLoad(int type) {
		// pbLoading and ivTransparency always get the same visibility. Unknown values are ignored.
		switch (type) {
			case View.VISIBLE:
				pbLoading.setVisibility(type);
				ivTransparency.setVisibility(View.VISIBLE);
				break;
			case View.INVISIBLE:
				pbLoading.setVisibility(type);
				ivTransparency.setVisibility(View.INVISIBLE);
				break;
			case View.GONE:
				pbLoading.setVisibility(type);
				ivTransparency.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	public void showLoginLoading(int type) { }

	/**
	 * object must be an OKFailResponse or the cast throws. The error fragment goes on the back
	 * stack so back returns to the settings screen.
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
				.replace(R.id.container_new_settings, f)
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Callback that receives a language value and returns a Context to use for it.
	 */
	public interface LanguageListener {
		Context onLanguageChanged(String language);
	}

}
