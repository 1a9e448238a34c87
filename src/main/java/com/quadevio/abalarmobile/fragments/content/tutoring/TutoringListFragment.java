/*
 * Shows the selected child's tutors as a list. initView sets up the toolbar and views, then
 * getData either asks ListServices for the tutor list or, while the "refreshTutoring" preference
 * is off, reuses the professors ListServices already holds. Both paths end in handleSuccess, which
 * keeps only professors with at least one session and hands them to a TutoringAdapter, or else
 * shows the empty-results panel. The child is chosen by the index childID, copied from
 * MenuActivity in loadData. Failures are logged with a running counter and passed to MenuActivity,
 * which can call retryAction to run getData again.
 */
package com.quadevio.abalarmobile.fragments.content.tutoring;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.datastructure.Professor;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.TutoringAdapter;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;

/**
 * Fragment that holds the tutoring list
 */

public class TutoringListFragment extends BaseFragment  {


    private RecyclerView rvTutoring;
    private TextView tvNoResults;
    private ScrollView noResults;
    private ImageView mNoTutoringIcon;
    private MenuListener mCallBack;
    private View mRootView;
    private TutoringAdapter tutoringAdapter;


    /**
     * Index into the user's children list, copied from MenuActivity in loadData; it is -1 until
     * then, and initView and getData both read the child at this index.
     */
    private int childID = -1;
    /**
     * Counts failed tutor-list requests; the value before incrementing goes to Utils.logError, so
     * the first failure is logged with 0.
     */
    private int contadorErrores = 0;
    private ShimmerFrameLayout shimmerLoading;
    /**
     * Shared service whose professors list is read by handleSuccess and by the add-tutoring button
     * once a request has completed.
     */
    private ListServices listServices=ListServices.getInstance(getContext());

    /**
     * Default constructor
     */
    public TutoringListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // view is the layout id field from BaseFragment; it must be set before the inflate below
        // reads it.
        this.view = R.layout.tutoringlist_layout;
        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        // Unlocks the navigation drawer so the user can open it from this screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mRootView = inflater.inflate(this.view, container, false);

        initView();
        // Needs both the drawer and the inflated root, so it runs only after inflation and
        // initView.
        Utils.setBackButtonHardware(drawer, mRootView, this, activity);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The child index is saved under "ChildPosition" only while the fragment is visible.
        if (isVisible())
            outState.putInt("ChildPosition", childID);
    }

    @Override
    public void onResume() {
        super.onResume();

        mCallBack.onSetNavigation("menu_tutoring");

        NewUserInfo singleton = NewUserInfo.getSingleton();
        // Takes the index straight from MenuActivity rather than the childID field, and sets the
        // toolbar title, child name and add icon again on each resume.
        NewChild miHijo = singleton.getNewChildren().get(((MenuActivity) activity).childID);

        mCallBack.onChangeToolbar(false, null, getString(R.string.tutoring), miHijo.getName(), R.drawable.ic_action_add, null);
    }


    @Override
    public void retryAction() {
        //Retry the last request if there was something wrong with the connection
        getData();
    }

    @Override
    public void changeLanguage() {
        // Setting the flag makes the following getData fetch from the server again instead of
        // reusing the list loaded in the old language.
        PreferenceUtils.saveRefreshOption(true, "refreshTutoring");
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Records the screen name with Firebase Analytics; this is skipped when no activity is
            // attached yet.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Tutoring list fragment", null);
        }
    }

    @Override
    protected void loadData(Bundle args) {
        super.loadData(args);
        // initView and getData use this value to pick the child, so it must be set before they
        // run.
        childID = ((MenuActivity) activity).childID;
    }

    /**
     * Initialize the view elements
     */
    private void initView() {
        shimmerLoading = mRootView.findViewById(R.id.tutoring_loading_skeleton);
        rvTutoring = mRootView.findViewById(R.id.fragment_tutoringlist_rv);
        tvNoResults = mRootView.findViewById(R.id.no_results_tv);
        noResults = mRootView.findViewById(R.id.no_results_sv);
        tvNoResults.setText(getString(R.string.no_tutoring_appointment));

        NewUserInfo singleton = NewUserInfo.getSingleton();
        NewChild miHijo = singleton.getNewChildren().get(childID);

        mCallBack.onChangeToolbar(false, null, getString(R.string.tutoring), miHijo.getName(), R.drawable.ic_action_add, null);

        // The check button belongs to the activity's toolbar; on this screen it opens the
        // new-tutoring form.
        Button rightButton = activity.findViewById(R.id.toolbar_check_button);
        rightButton.setContentDescription(getString(R.string.new_tutoring));
        rightButton.setOnClickListener(view -> {
            NewTutoringLayoutFragment newTutoringLayoutFragment = new NewTutoringLayoutFragment();
            // The new screen gets a separate list holding the same Professor objects, so adding or
            // removing items there leaves listServices.professors unchanged.
            ArrayList<Professor> maux = new ArrayList<>();
            maux.addAll(listServices.professors);
            newTutoringLayoutFragment.setProfessors(maux);
            // Replaces this fragment in the menu container with the form.
            replaceTransaction(newTutoringLayoutFragment, R.id.activity_menu_container);
        });

        getData();
    }

    /**
     * Get the tutoring information from the server
     */
    private void getData() {

        // With the refresh flag set the list is requested from the server; otherwise it is rebuilt
        // from the professors ListServices already has.
        if (PreferenceUtils.getRefreshOption("refreshTutoring")) {

            NewUserInfo singleton = NewUserInfo.getSingleton();
            NewChild miHijo = singleton.getNewChildren().get(childID);
            // Both the host's loader and the shimmer skeleton stay visible until the request ends.
            mCallBack.showLoad(View.VISIBLE);

            shimmerLoading.setVisibility(View.VISIBLE);
            // The empty-state icon is looked up on both paths because handleSuccess needs it
            // whenever no tutor has sessions.
            mNoTutoringIcon = mRootView.findViewById(R.id.no_results_iv);

            // Sends the language, the child's student and enrollment codes, and the session
            // credentials held in NewUserInfo.
            listServices.getTutorList(singleton.getLanguage(), miHijo.getStudentCode(), miHijo.getEnrollmentCode(), singleton.getSessionID(), singleton.getPassword(), singleton.getChallenge(), new IResponse() {
                @Override
                public void onSuccess(Object response) {
                    // mCallBack is null once the fragment is detached, and a late response is then
                    // dropped without touching any view.
                    if (mCallBack != null) {
                        mCallBack.showLoad(View.INVISIBLE);
                        shimmerLoading.setVisibility(View.GONE);
                        handleSuccess();
                        // Clearing the flag only after success means later calls reuse the loaded
                        // data until something such as changeLanguage sets the flag again.
                        PreferenceUtils.saveRefreshOption(false, "refreshTutoring");
                    }
                }

                @Override
                public void onFailed(Object error, String statusCode) {
                    if (mCallBack != null) {
                        mCallBack.showLoad(View.INVISIBLE);
                        shimmerLoading.setVisibility(View.GONE);
                        // MenuActivity decides how the error is shown and may call retryAction.
                        Utils.logError(error, contadorErrores, statusCode);
                        contadorErrores++;
                        handleError(error);
                    }
                }
            });
        } else {
            mCallBack.showLoad(View.INVISIBLE);
            shimmerLoading.setVisibility(View.GONE);
            mNoTutoringIcon = mRootView.findViewById(R.id.no_results_iv);
            handleSuccess();
        }
    }

    /**
     * Called when we get all information correctly. Fill the UI elements
     */
    private void handleSuccess() {

        // Only professors with a non-empty session list count as tutors: for example, three
        // professors with 2, 0 and 1 sessions give a list of two.
        ArrayList<Professor> professors = listServices.professors;
        ArrayList<Professor> tutors = new ArrayList<>();

        // A null professors list gives an empty tutor list, so the empty-results panel is shown.
        if (professors != null) {
            for (int i = 0; i < professors.size(); i++) {

                Professor professor = professors.get(i);
                if (professor.getSessions().size() > 0)
                    tutors.add(professor);

            }
        }


        // A new adapter and layout manager are built on every call, replacing whatever list was
        // shown before.
        tutoringAdapter = new TutoringAdapter(tutors, getContext(), mCallBack);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvTutoring.setLayoutManager(mLayoutManager);
        rvTutoring.setItemAnimator(new DefaultItemAnimator());
        rvTutoring.setAdapter(tutoringAdapter);
        // The empty panel is hidden first and shown again only when the tutor list is empty.
        noResults.setVisibility(View.INVISIBLE);
        if (tutors.isEmpty()) {
            noResults.setVisibility(View.VISIBLE);
            tvNoResults.setText(R.string.no_tutoring_appointment);
            mNoTutoringIcon.setImageResource(R.drawable.no_results);
            mCallBack.showLoad(View.INVISIBLE);
        }
    }

    /**
     * Called when we dont get all information correctly. Sends the error to MenuActivity
     *
     * @param error
     */
    private void handleError(Object error) {
        MenuActivity a = (MenuActivity) activity;
        // Passing this fragment lets MenuActivity call back into retryAction.
        a.handleError(error, this, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that response callbacks arriving after detach skip all UI work.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement MenuListener; any other host makes attachment fail with a
            // ClassCastException.
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

}
