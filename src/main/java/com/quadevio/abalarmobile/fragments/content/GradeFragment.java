/*
 * Shows one list of grades handed in through the constructor. onCreateView unlocks the activity's
 * navigation drawer, inflates the grade layout and calls initView. initView binds the list to a
 * vertical RecyclerView through QualificationAdapter and shows the no-results panel when the list
 * is null or empty. The list is only read and never fetched here, so only the list-taking
 * constructor gives the fragment anything to show.
 */
package com.quadevio.abalarmobile.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.datastructure.Grade;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.QualificationAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;

public class GradeFragment extends BaseFragment {
    private View mRootView;
    public RecyclerView rvQualification;
    private QualificationAdapter qualificationAdapter;
    private ArrayList<Grade> gradeList;
    private TextView tvNoResults;
    private LinearLayout noResults;

    /**
     * The no-argument constructor leaves gradeList null, so initView always shows the no-results
     * panel.
     */
    public GradeFragment() {
    }

    /**
     * Keeps the caller's list reference as given, and initView hands that same reference to the
     * adapter.
     */
    public GradeFragment(ArrayList<Grade> gradeList) {
        this.gradeList = gradeList;
    }

    @Override
    public void retryAction() {

    }

    @Override
    public void changeLanguage() {

    }

    /**
     * Reports the screen to Firebase Analytics under a fixed name, and is skipped while no
     * activity is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Grade fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = R.layout.grade_fragment_layout;
        // The cast requires the host activity's layout to contain activity_menu_drawer_layout as a
        // DrawerLayout, and unlocking lets the drawer be swiped open on this screen.
        DrawerLayout drawerLay = (DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout);
        drawerLay.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        //Guardamos la vista raiz del fragmento para añadir las vistas a mRootView
        mRootView = inflater.inflate(view, container, false);
        //Configuramos el comportamiento de la vista
        initView();
        return mRootView;
    }

    /**
     * Needs mRootView already inflated, because every view lookup goes through it.
     */
    private void initView() {
        noResults = mRootView.findViewById(R.id.no_results_ll);
        tvNoResults = mRootView.findViewById(R.id.no_results_tv);
        tvNoResults.setText(getString(R.string.grades_date_warning));
        rvQualification = (RecyclerView) mRootView.findViewById(
                R.id.grade_fragment_rv);
        qualificationAdapter = new QualificationAdapter(gradeList, getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvQualification.setLayoutManager(mLayoutManager);
        rvQualification.setItemAnimator(new DefaultItemAnimator());
        rvQualification.setAdapter(qualificationAdapter);
        // The adapter is set even for a null or empty list, and only the panel's visibility
        // depends on it. For example, an empty list shows the panel with the grades date warning,
        // while a list of two grades hides it.
        if (gradeList == null || gradeList.size() == 0) {
            noResults.setVisibility(View.VISIBLE);
        } else {
            noResults.setVisibility(View.GONE);
        }
    }

}
