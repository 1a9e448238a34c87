/*
 * Shows the details of the selected child's school. It fetches the school record through
 * AbalarServices, copies its fields into text views, and turns the phone, mail and web rows into
 * tap actions. Each initView call binds the views, sets the toolbar subtitle to the child's name
 * and sends a new request, so a retry or a language change queries the service again. The response
 * handlers receive no school object; handleSuccess reads the record the service keeps in its mSD
 * field. The host activity must be a MenuActivity implementing MenuListener, and its childID picks
 * the child by index.
 */
package com.quadevio.abalarmobile.fragments.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.datastructure.SchoolData;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

public class CenterInfoFragment extends BaseFragment {

    private TextView tvName;
    private TextView tvAddress;
    private TextView tvFax;
    private TextView tvType;
    private TextView tvWeb;
    private ImageView ivWeb;

    private LinearLayout llPhone;
    private LinearLayout llMail;
    private LinearLayout llWeb;

    /**
     * Count of failed requests. It is passed to Utils.logError before being incremented, so the
     * first failure is logged with 0, the second with 1.
     */
    private int contadorErrores = 0;

    /**
     * Values copied from the last successful response. The click handlers read them when tapped,
     * not when the listeners are attached.
     */
    private String mWeb;
    private String mEmail;
    private String mPhone;
    private String mName;
    private String mAddress;
    private String mFax;
    private String mType;

    /**
     * Index into NewUserInfo's child list, taken from MenuActivity.childID in loadData. Every
     * toolbar update and school request looks the child up by this index, so it must be inside
     * that list.
     */
    private int mChildPosition;
    /**
     * Set in onAttach and cleared in onDetach. The response handlers test it for null, so a reply
     * that arrives after detach touches no views.
     */
    private MenuListener mCallBack;
    private View mRootView;
    private AbalarServices abalarServices;

    public CenterInfoFragment() {
        abalarServices = AbalarServices.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //Enable open navigation drawer on fragment
        view = R.layout.new_center_detail_layout;
        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // mRootView must be assigned before initView, because every widget lookup there searches
        // under it.
        mRootView = inflater.inflate(view, container, false);
        initView();
        // Back handling is wired only after inflation and initView, since it needs the finished
        // root view and the drawer.
        Utils.setBackButtonHardware(drawer, mRootView, this, activity);

        return mRootView;
    }

    /**
     * Method oncreate  FirebaseAnalytics
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {

            // Obtain the FirebaseAnalytics instance
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

            // send event Change screen to Firebase.
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Center info fragment", null);
        }
    }

    /* Method to init view elements */
    @Override
    public void retryAction() {
        // Rebinding the views also sends a new school request, which is how a retry after a failed
        // load reloads the data.
        initView();
    }

    //get childPosition
    @Override
    protected void loadData(Bundle args) {
        super.loadData(args);
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public void changeLanguage() {
        // initView already sets the toolbar and queries the school again in the current language.
        // The toolbar call that follows repeats the same arguments.
        initView();
        mCallBack.onChangeToolbar(
                false,
                null,
                activity.getString(R.string.school_data),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(),
                null,
                null);
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
    }

    /**
     * Method to init view elements.
     */
    private void initView() {
        tvName = mRootView.findViewById(R.id.fragment_new_center_tv_name);
        tvAddress = mRootView.findViewById(R.id.fragment_new_center_tv_address);
        tvFax = mRootView.findViewById(R.id.fragment_new_center_tv_fax);
        tvType = mRootView.findViewById(R.id.fragment_new_center_tv_type);
        llPhone = mRootView.findViewById(R.id.fragment_new_center_ll_phone);
        llMail = mRootView.findViewById(R.id.fragment_new_center_ll_mail);
        llWeb = mRootView.findViewById(R.id.fragment_new_center_ll_web);
        ivWeb = mRootView.findViewById(R.id.fragment_new_center_iv_web);
        tvWeb = mRootView.findViewById(R.id.fragment_new_center_tv_web);

        // The subtitle is the child's name. get(mChildPosition) throws when the index lies outside
        // the child list.
        mCallBack.onChangeToolbar(
                false,
                null,
                activity.getString(R.string.school_data),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(),
                null,
                null);

        makeRequest();
    }

    private void makeRequest() {
        // The activity-level progress bar and the listener's loader are shown together, and both
        // callbacks hide them together.
        final ProgressBar pb = activity.findViewById(R.id.activity_progressbar);
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);

        NewChild newChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        // The request is keyed by the user's current language and the child's school code.
        abalarServices.getSchool(NewUserInfo.getSingleton().getLanguage(), newChild.getSchoolCode(), new IResponse() {
            @Override
            public void onSuccess(Object data) {
                // All UI work is skipped if the fragment was detached while the request was in
                // flight.
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    pb.setVisibility(View.GONE);

                    CenterInfoFragment.this.handleSuccess();
                }
            }

            @Override
            public void onFailed(Object data, String message) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    pb.setVisibility(View.GONE);

                    // The counter is logged before it is incremented. MenuActivity then decides
                    // how to present the failure.
                    Utils.logError(data, contadorErrores, message);
                    contadorErrores++;
                    CenterInfoFragment.this.handleError(data);
                }
            }
        });
    }

    private void handleSuccess() {
        // The service stores the parsed school in its mSD field instead of passing it as data, so
        // this must run only after getSchool succeeds.
        SchoolData mSD = abalarServices.mSD;
        mName = mSD.Name;
        mAddress = mSD.Address;
        mEmail = mSD.Mail;
        mFax = mSD.Fax;
        mPhone = mSD.Phone;
        mType = mSD.Description;
        mWeb = mSD.Web;

        /* Sets school data */
        tvName.setText(mName);
        tvType.setText(mType);
        tvAddress.setText(mAddress);
        tvFax.setText(Utils.getFaxString(mFax));
        // Enabled state and tint both follow whether mWeb is non-empty. A null or empty address
        // greys the icon and text with blue_disabled; otherwise both are tinted warnings_blue.
        if (mWeb != null && !"".equals(mWeb)) {
            llWeb.setEnabled(true);
            ivWeb.setEnabled(true);
            tvWeb.setEnabled(true);
            ivWeb.setColorFilter(getResources().getColor(R.color.warnings_blue), PorterDuff.Mode.SRC_IN);
            tvWeb.setTextColor(getResources().getColor(R.color.warnings_blue));
        } else {
            llWeb.setEnabled(false);
            ivWeb.setEnabled(false);
            tvWeb.setEnabled(false);
            ivWeb.setColorFilter(getResources().getColor(R.color.blue_disabled), PorterDuff.Mode.SRC_IN);
            tvWeb.setTextColor(getResources().getColor(R.color.blue_disabled));
        }

        if (mPhone == null || "".equals(mPhone)) { // If school doesn't contain telephone hide field
            // INVISIBLE keeps the row's space in the layout, and nothing in this method sets it
            // back to VISIBLE.
            llPhone.setVisibility(View.INVISIBLE);
        }
        // Listeners are attached again on each success. Because they read the m* fields when
        // tapped, a later response changes what they use.
        llPhone.setOnClickListener(view -> setPhoneListener());
        llMail.setOnClickListener(view -> setMailListener());
        llWeb.setOnClickListener(view -> setWebListener());
    }

    /**
     * Method to set phone field listener
     */
    private void setPhoneListener() {
        String title = activity.getResources().getString(R.string.phone);
        String msg = activity.getResources().getString(R.string.call_question);
        // The dial intent is sent only after the user accepts the confirmation dialog. ACTION_DIAL
        // opens the dialer with the number filled in; it does not place the call.
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), title, msg, true, new CustomAlertDialog.AlertListener() {
            @Override
            public void onAccept() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mPhone));
                try {
                    // If no app can handle the intent, the exception is swallowed and printed only
                    // in debug builds.
                    startActivity(intent);
                } catch (Exception e) {
                    if (AbalarApplication.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        });
        String callButtonText = activity.getResources().getString(R.string.call);
        dialog.setPositiveText(callButtonText);
        dialog.show();
    }

    /**
     * Method to set mail field listener
     */
    private void setMailListener() {
        // ACTION_SEND with the rfc822 type, wrapped in a chooser, offers mail apps with the school
        // address already set as the recipient.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mEmail});
        try {
            // A school without a mail address gives a null mEmail, which Uri.parse refuses; the
            // tap then does nothing.
            emailIntent.setDataAndType(Uri.parse(mEmail), "message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Email"));
        } catch (Exception e) {
            if (AbalarApplication.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to set webfield listener
     */
    private void setWebListener() {
        // ACTION_VIEW on the school URL lets the system choose a browser. A missing handler is
        // swallowed, as with the other actions.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWeb));
        try {
            startActivity(browserIntent);
        } catch (Exception e) {
            if (AbalarApplication.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the failed response data and this fragment to MenuActivity's shared error handling.
     */
    public void handleError(Object data) {
        ((MenuActivity) activity).handleError(data, this, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A context that does not implement MenuListener fails at attach time with a
            // ClassCastException.
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects the school data entry in the navigation menu each time the screen resumes.
        mCallBack.onSetNavigation("menu_school_data");
    }

}
