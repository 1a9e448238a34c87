/*
 * Shows the grades of one evaluation. RecordGradePagerAdapter builds it with the full subject
 * list, the evaluation, enrollment details and a promotion text. If a list was given, onCreateView
 * calls initView. initView keeps the subjects that have a grade for this evaluation, reorders them
 * so grouped subjects follow the ungrouped ones, and binds them to a RecyclerView through
 * RecordQualificationAdapter. The enrollment and promotion blocks appear only when their data is
 * present, and both are hidden behind a no-results notice when no subject matches. The data lives
 * only in fields set by the constructor, so an instance made with the empty constructor never
 * calls initView.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.EnrollmentDetails;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordDetail;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordEvaluation;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordGrade;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecordGradeFragment extends BaseFragment {
    //region CLASS VARIABLES

    private View mRootView;
    private RecordQualificationAdapter qualificationAdapter;
    private ScrollView noResults;
    private TextView tvNoResults;
    public RecyclerView rvQualification;
    /**
     * Every subject of the record; null when the empty constructor was used.
     */
    private List<RecordDetail> gradeList;
    private LinearLayout llObservations, llAptitudes, llEnrollment, llPromote;
    /**
     * Its codigo selects which grade of each subject is shown on this page.
     */
    private RecordEvaluation recordEvaluation;
    private EnrollmentDetails enrollmentDetails;
    /**
     * Shown only when non-null and non-empty.
     */
    private String promote;
    private TextView tvYear, tvInstitute, tvGrade, tvPromote;

    //endregion CLASS VARIABLES

    //region CONSTRUCTORS

    // Empty constructor is required for fragment subclasses
    public RecordGradeFragment() {
    }

    /**
     * The arguments are kept as fields, with nothing placed in the fragment's arguments Bundle.
     */
    public RecordGradeFragment(List<RecordDetail> gradeList,
                               RecordEvaluation recordEvaluation,
                               EnrollmentDetails enrollmentDetails,
                               String promote) {
        this.gradeList = gradeList;
        this.recordEvaluation = recordEvaluation;
        this.enrollmentDetails = enrollmentDetails;
        this.promote = promote;
    }

    //endregion CONSTRUCTORS

    //region FRAGMENT LIFECYCLE METHODS

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity can be null at this point, so the screen name is sent to Firebase Analytics
        // only when an activity is present.
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Grade fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // view is a BaseFragment field that holds the layout id; it is set before the inflate
        // below uses it.
        this.view = R.layout.grade_fragment_layout;
        //region LOCK DRAWER
        DrawerLayout drawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        //endregion
        mRootView = inflater.inflate(this.view, container, false);
        // Without a grade list no views are looked up, so the inflated layout keeps its default
        // state.
        if (gradeList != null) {
            initView();
        }

        return mRootView;
    }

    //endregion
    private void initView() {
        noResults = mRootView.findViewById(R.id.no_results_sv);
        tvNoResults = mRootView.findViewById(R.id.no_results_tv);
        tvNoResults.setText(getString(R.string.grades_date_warning));
        rvQualification = mRootView.findViewById(R.id.grade_fragment_rv);
        llObservations = mRootView.findViewById(R.id.grade_fragment_ll_observations);
        // The observations and aptitudes blocks are hidden here and are not shown again anywhere
        // in this class.
        llObservations.setVisibility(View.GONE);
        llAptitudes = mRootView.findViewById(R.id.grade_fragment_ll_aptitudes);
        llAptitudes.setVisibility(View.GONE);
        llEnrollment = mRootView.findViewById(R.id.grade_fragment_ll_enrollment);
        tvYear = mRootView.findViewById(R.id.grade_fragment_tv_year);
        tvInstitute = mRootView.findViewById(R.id.grade_fragment_tv_institute);
        tvGrade = mRootView.findViewById(R.id.grade_fragment_tv_grade);
        llPromote = mRootView.findViewById(R.id.grade_fragment_ll_promote);
        llPromote.setVisibility(View.GONE);
        tvPromote = mRootView.findViewById(R.id.grade_fragment_tv_promote);

        // Filtering happens before ordering, so reorderList only sees subjects that have a grade
        // for this evaluation.
        List<RecordDetail> gradeSelected = setCurrentGrade();


        List<RecordDetail> resultList = reorderList(gradeSelected);

        qualificationAdapter = new RecordQualificationAdapter(resultList, recordEvaluation, getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvQualification.setLayoutManager(mLayoutManager);
        rvQualification.setItemAnimator(new DefaultItemAnimator());
        rvQualification.setAdapter(qualificationAdapter);

        // All three fields (centro, academic year, curso) must be non-empty; if only curso is
        // empty, the whole enrollment block is hidden.
        if (enrollmentDetails != null && !enrollmentDetails.getCentro().isEmpty()
                && !enrollmentDetails.getAnoAcademico().isEmpty() && !enrollmentDetails.getCurso().isEmpty()) {
            tvInstitute.setText(enrollmentDetails.getCentro());
            tvYear.setText(enrollmentDetails.getAnoAcademico());
            tvGrade.setText(enrollmentDetails.getCurso());
        } else {
            llEnrollment.setVisibility(View.GONE);
        }
        if (promote != null && !promote.isEmpty()) {
            tvPromote.setText(promote);
            llPromote.setVisibility(View.VISIBLE);
        } else {
            llPromote.setVisibility(View.GONE);
        }
        // An empty result overrides the choices above: enrollment and promotion are hidden even
        // when their data was present.
        if (resultList.size() == 0) {
            noResults.setVisibility(View.VISIBLE);
            llEnrollment.setVisibility(View.GONE);
            llPromote.setVisibility(View.GONE);
        } else {
            noResults.setVisibility(View.GONE);
        }

    }

    /**
     * Compares getCodAvaliacion().toString() of each grade with the evaluation's codigo. On a
     * match it sets that grade as currentGrade on the subject and adds new RecordDetail(detail).
     * Subjects with no match are left out. For example, with codigo "2", a subject with grades for
     * codes 1, 2 and 3 yields one entry whose current grade is the code-2 one.
     */
    private List<RecordDetail> setCurrentGrade() {
        List<RecordDetail> gradesOfEvaluation = new ArrayList<>();
        // Only the list is new; setCurrentGrade still changes the same RecordDetail objects that
        // gradeList holds.
        List<RecordDetail> copyGradeList = new ArrayList<>(gradeList);
        for (RecordDetail detail : copyGradeList) {
            for (RecordGrade recordGrade : detail.getCalificacions()) {
                if (recordGrade.getCodAvaliacion().toString().equals(recordEvaluation.getCodigo())) {
                    detail.setCurrentGrade(recordGrade);
                    gradesOfEvaluation.add(new RecordDetail(detail));
                }

            }
        }


        return gradesOfEvaluation;
    }

    /**
     * Builds the display order: items without a header first, in input order, then each header
     * group, led by its first item. Example: [A(X), B(none), C(X), D(Y)] puts A and C into
     * ambitMembers when A is reached, B into noAmbit, skips C, then adds D. The result is [B, A,
     * C, D], with A and D flagged to show their header.
     */
    private List<RecordDetail> reorderList(List<RecordDetail> list) {
        List<RecordDetail> result = new ArrayList<>();
        // A null or empty input gives an empty list, which makes initView show the no-results
        // notice.
        if (list != null && list.size() > 0) {
            List<RecordDetail> noAmbit = new ArrayList<>();
            List<RecordDetail> ambit = new ArrayList<>();
            List<RecordDetail> ambitMembers = new ArrayList<>();

            for (RecordDetail item : list) {
                // Only a non-null, non-empty header counts; items without one go to noAmbit.
                if (item.getSingleAmbit() != null && item.getSingleAmbit().getEncabezado() != null && !item.getSingleAmbit().getEncabezado().isEmpty()) {
                    // The first item seen with a header is flagged to show it. Every other item
                    // with the same header is queued right behind it.
                    if (!ambitMembers.contains(item)) {
                        ambitMembers.add(item);
                        item.getSingleAmbit().setShowHeader(true);
                        item.getSingleAmbit().setHasAmbit(true);

                        // Group members are found by equal header text; the item itself is
                        // excluded because it was added just above.
                        for (RecordDetail item2 : list) {
                            if (item2.getSingleAmbit() != null && item2.getSingleAmbit().getEncabezado() != null
                                    && Objects.equals(item.getSingleAmbit().getEncabezado(), item2.getSingleAmbit().getEncabezado()) && item2 != item) {
                                ambitMembers.add(item2);
                                item2.getSingleAmbit().setHasAmbit(true);
                            }
                        }

                    } else {
                        // Items already taken into a group when the outer loop reaches them are
                        // listed with that group, so they are not added here again.
                        if (!ambit.contains(item) && !ambitMembers.contains(item)) {
                            ambit.add(item);
                        }
                    }
                } else {
                    noAmbit.add(item);
                }

            }
            // The order of these addAll calls sets the order of the rows on screen.
            result.addAll(ambit);
            result.addAll(noAmbit);
            result.addAll(ambitMembers);

        }
        return result;
    }

    //region INTERACE METHODS

    @Override
    public void retryAction() {

    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void changeLanguage() {

    }

    //endregion
}
