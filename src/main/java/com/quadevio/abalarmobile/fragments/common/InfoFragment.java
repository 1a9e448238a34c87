/*
 * Shows an information screen with a version line, a back button and three text links, each of
 * which opens a web page through an ACTION_VIEW intent. onCreate reports the screen name to
 * Firebase Analytics, and onCreateView inflates the layout and keeps its root in mRootView.
 * onActivityCreated then binds the views, because initViews reads them from that root and also
 * hides the host activity's settings toolbar. Each time the screen is set up, it also saves false
 * under the refreshChildren refresh option.
 */
package com.quadevio.abalarmobile.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

/**
 * This fragment shows the app version and links to the accessibility, contact and legal pages.
 */
public class InfoFragment extends Fragment {

    // Layout ids
    private View mRootView;
    private ImageButton ivBack;
    private TextView tvAccesibility;
    private TextView tvPrivacyPolicy;
    private TextView tvContact;
    private TextView tvVersion;

    /**
     * Looked up in the host activity rather than in this fragment's layout, and only so that it
     * can be hidden.
     */
    private Toolbar activityActionBar;

    public InfoFragment() {
        // required empty constructor
    }

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is null when the fragment is not attached, and in that case the analytics
        // call is skipped.
        if(getActivity()!=null){
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(),"Info fragment",null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_info, container, false);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set layout ids
        initViews();

    }

    /**
     * Initialize the layout ids for the info screen
     */
    private void initViews() {

        // Each time the views are set up, the refreshChildren flag is cleared through
        // PreferenceUtils.
        PreferenceUtils.saveRefreshOption(false, "refreshChildren");

        tvAccesibility = mRootView.findViewById(R.id.fragment_about_tv_accesibility);
        tvPrivacyPolicy = mRootView.findViewById(R.id.fragment_about_tv_policy);
        tvContact = mRootView.findViewById(R.id.fragment_about_tv_contact);


        tvVersion = mRootView.findViewById(R.id.fragment_about_tv_version);
        // The version line joins the current_version string and a fixed version literal with a
        // single space.
        tvVersion.setText(String.format("%s %s", getResources().getText(R.string.current_version), "1.19.0"));

        ivBack = mRootView.findViewById(R.id.fragment_info_iv_back);
        // The back arrow defers to the activity's own back handling rather than popping the
        // fragment itself.
        ivBack.setOnClickListener(view -> getActivity().onBackPressed());

        // Each link builds a new ACTION_VIEW intent on every tap and hands it to startActivity.
        tvAccesibility.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/mobile/accessibility"));
            startActivity(browserIntent);
        });

        tvContact.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/mobile/contact"));
            startActivity(browserIntent);
        });

        tvPrivacyPolicy.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/mobile/legal-notice"));
            startActivity(browserIntent);
        });

        // If the host has no such toolbar, findViewById returns null and setVisibility throws; the
        // catch swallows the exception and logs only in debug builds.
        try {
            activityActionBar = getActivity().findViewById(R.id.activity_settings_toolbar);
            activityActionBar.setVisibility(View.GONE);

        } catch (Exception e) {
            if (AbalarApplication.DEBUG)
                Log.e("InfoFragment", "can't hide actionBar");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Refreshes nothing; the texts are read from the layout and resources once, in initViews.
     */
    public void changeLanguage() {
    }

}
