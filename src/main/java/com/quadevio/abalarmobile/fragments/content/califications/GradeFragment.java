/*
 * Shows one evaluation's grades, given as a GradeListObservations through the constructor, in a
 * fragment whose layout is inflated in onCreateView and then filled by initView. initView picks
 * one of two layouts from the same data. When getOcultarCalificacionsMaterias equals "S", only the
 * PL averages panel is filled, by setBachPlData. Otherwise the subject records, aptitudes,
 * observation, promotion text, modifiers and overall average are each shown or hidden depending on
 * whether their data is present. Every numeric average passes through setProgressBarColor, which
 * parses the text, sets a progress bar and picks a color band.
 */
package com.quadevio.abalarmobile.fragments.content.califications;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.datastructure.GradeListObservations;
import com.quadevio.abalarmobile.businessLayer.webServices.models.grades.GradesAverage;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

public class GradeFragment extends BaseFragment {

    /**
     * Root of the inflated layout. initView looks up every child view from it, so it must be set
     * before initView runs.
     */
    private View mRootView;
    public RecyclerView rvModifiers;
    public RecyclerView rvQualification;
    public RecyclerView rvAptitude;

    /**
     * Data for this page. It is null when the no-argument constructor is used, and initView then
     * shows the no-results panel.
     */
    private GradeListObservations gradeList;
    private ModifiersAdapter modifiersAdapter;
    private QualificationAdapter qualificationAdapter;
    private AptitudesAdapter aptitudeAdapter;
    private TextView tvNoResults;
    private TextView tvObservations;
    private TextView tvPromote;
    private TextView tvAverage;
    private TextView tvAverageTotal;
    private TextView tvExercise1;
    private TextView tvExercise2;
    private TextView tvHeaderExercise1;
    private TextView tvHeaderExercise2;
    private ScrollView noResults;
    private LinearLayout llObservations;
    private LinearLayout llEnrollment;
    private LinearLayout llAptitudes;
    private LinearLayout llPromote;
    private LinearLayout llModifiers;
    private LinearLayout llAverage;
    private LinearLayout llAveragepl;
    private RoundCornerProgressBar pbAverage;
    private RoundCornerProgressBar pgBarPlEx1;
    private RoundCornerProgressBar pgBarPlEx2;
    private RoundCornerProgressBar pgBarPlTotal;

    public GradeFragment(){

    }
    /**
     * Stores the list by reference. The pager adapter passes a list whose records it has already
     * reordered.
     */
    public GradeFragment(GradeListObservations gradeList) {
        this.gradeList = gradeList;
    }
    public void changeLanguage() {
    }


    @Override
    public void retryAction() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity returns null when the fragment is not attached, so the analytics screen name
        // is recorded only when an activity exists.
        if(getActivity() != null){
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Grade fragment", null);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        //UNBLOCK DRAWER
        this.view = R.layout.grade_fragment_layout;
        // Reads the inherited activity field, which must be non-null when the view is created. The
        // activity's layout must contain this drawer id, or the next line fails on a null drawer.
        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it.
        mRootView = inflater.inflate(this.view, container, false);
        initView();
        return mRootView;
    }

    /**
     * Looks up every view first, because the branches below may touch any of them. It then fills
     * sections and sets their visibility from gradeList.
     */
    private void initView(){
        noResults = mRootView.findViewById(R.id.no_results_sv);
        tvNoResults = mRootView.findViewById(R.id.no_results_tv);
        tvObservations = mRootView.findViewById(R.id.grade_fragment_tv_observations);
        llObservations = mRootView.findViewById(R.id.grade_fragment_ll_observations);
        llEnrollment = mRootView.findViewById(R.id.grade_fragment_ll_enrollment);
        llAptitudes = mRootView.findViewById(R.id.grade_fragment_ll_aptitudes);
        llPromote = mRootView.findViewById(R.id.grade_fragment_ll_promote);
        tvPromote = mRootView.findViewById(R.id.grade_fragment_tv_promote);
        llModifiers = mRootView.findViewById(R.id.grade_fragment_ll_modifiers);
        llAverage = mRootView.findViewById(R.id.grade_fragment_ll_average);
        tvAverage = mRootView.findViewById(R.id.grade_fragment_tv_average);

        //PL
        llAveragepl = mRootView.findViewById(R.id.grade_fragment_ll_average_pl);
        tvExercise1 = mRootView.findViewById(R.id.tv_average_pl_exercise1);
        tvHeaderExercise1 = mRootView.findViewById(R.id.tv_header_pl_exercise1);
        tvHeaderExercise2 = mRootView.findViewById(R.id.tv_header_pl_exercise2);
        tvExercise2 = mRootView.findViewById(R.id.tv_average_pl_exercise2);
        tvAverageTotal = mRootView.findViewById(R.id.tv_average_pl_total);

        rvModifiers = mRootView.findViewById(R.id.grade_fragment_rv_modifiers);
        rvQualification = mRootView.findViewById(R.id.grade_fragment_rv);
        rvAptitude = mRootView.findViewById(R.id.grade_fragment_rv_aptitude);

        pgBarPlEx1 = mRootView.findViewById(R.id.pb_pl_ex1);
        pgBarPlEx2 = mRootView.findViewById(R.id.pb_pl_ex2);
        pgBarPlTotal = mRootView.findViewById(R.id.pb_pl_total);
        pbAverage = mRootView.findViewById(R.id.pb_average);

        //ENROLLMENT IS NOT SHOWING FOR NOW
        llEnrollment.setVisibility(View.GONE);
        // The no-results text is set on every path, although the panel is visible only when there
        // is nothing to show.
        tvNoResults.setText(getString(R.string.grades_date_warning));

        // The subject list gets its adapter only when records exist. The branches below can still
        // show the no-results panel when that list is empty.
        if(gradeList!= null && gradeList.getRecords()!= null) {
            qualificationAdapter = new QualificationAdapter(gradeList.getRecords(), getContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvQualification.setLayoutManager(linearLayoutManager);
            rvQualification.setItemAnimator(new DefaultItemAnimator());
            rvQualification.setAdapter(qualificationAdapter);
        }
        // The aptitude list gets its layout manager on every path, but it gets an adapter only in
        // the results branch when aptitudes are present.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvAptitude.setLayoutManager(linearLayoutManager);
        rvAptitude.setItemAnimator(new DefaultItemAnimator());

        // A null gradeList enters this branch, so gradeList is never null in the PL branch below.
        // Any value other than exactly "S", including null, chooses the per-subject layout.
        if(gradeList == null || gradeList.getOcultarCalificacionsMaterias() == null || !gradeList.getOcultarCalificacionsMaterias().equals("S")){

            // Only the observation, aptitude and promotion sections are hidden here. The modifiers
            // and average sections keep whatever visibility the layout gives them.
            if(gradeList  == null || gradeList.getRecords().size() == 0){
                //NO RESULTS DATA
                noResults.setVisibility(View.VISIBLE);
                llObservations.setVisibility(View.GONE);
                llAptitudes.setVisibility(View.GONE);
                llPromote.setVisibility(View.GONE);
            }
            else{
                //RESULTS DATA
                noResults.setVisibility(View.GONE);
                // Aptitudes start visible and are hidden just below when getCapacidades is null or
                // empty.
                llAptitudes.setVisibility(View.VISIBLE);

                if(gradeList.getCapacidades() == null || gradeList.getCapacidades().isEmpty() ) {
                    //HIDE APTITUDES
                    llAptitudes.setVisibility(View.GONE);
                } else {
                    //SHOW APTITUDES
                    aptitudeAdapter = new AptitudesAdapter(gradeList.getCapacidades(), getContext());
                    rvAptitude.setAdapter(aptitudeAdapter);
                }

                // An empty observation string is treated the same as a missing one, and the
                // section is hidden.
                if(gradeList.getObservacion() == null || gradeList.getObservacion().equals("")){
                    //HIDE OBSERVATION
                    llObservations.setVisibility(View.GONE);
                }
                else{
                    //SHOW OBSERVATION
                    llObservations.setVisibility(View.VISIBLE);
                    tvObservations.setText(gradeList.getObservacion());
                }
                // As with the observation, an empty getPromociona string hides the promotion
                // section.
                if(gradeList.getPromociona() == null || gradeList.getPromociona().equals("")){
                    //HIDE PROMOTE
                    llPromote.setVisibility(View.GONE);
                }
                else{
                    //SHOW PROMOTE
                    llPromote.setVisibility(View.VISIBLE);
                    tvPromote.setText(gradeList.getPromociona());
                }
                // The modifiers list gets its own layout manager and adapter only when it has at
                // least one entry.
                if(gradeList.getModifiers()!= null && gradeList.getModifiers().size() > 0){
                    //SHOW MODIFIERS
                    llModifiers.setVisibility(View.VISIBLE);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    rvModifiers.setLayoutManager(mLayoutManager);
                    rvModifiers.setItemAnimator(new DefaultItemAnimator());
                    modifiersAdapter = new ModifiersAdapter(gradeList.getModifiers(), getContext());
                    rvModifiers.setAdapter(modifiersAdapter);
                }
                else{
                    //HIDE MODIFIERS
                    llModifiers.setVisibility(View.GONE);
                }
                // getAverage must return a non-null list here. Only the first entry's total is
                // shown and colored: a total of "8,25" is shown as is and colored in the 7 to 9
                // band.
                if(!gradeList.getAverage().isEmpty()){
                    //SHOW AVERAGE
                    llAverage.setVisibility(View.VISIBLE);
                    tvAverage.setText(gradeList.getAverage().get(0).getMediatotal());
                    setProgressBarColor(tvAverage, pbAverage, gradeList.getAverage().get(0).getMediatotal());

                } else {
                    //HIDE AVERAGE
                    llAverage.setVisibility(View.GONE);
                }
            }
        }
        else{
            //BACH PL
            if(gradeList.getAverage().isEmpty()){
                // With no averages, only the no-results panel is made visible. The PL panel keeps
                // the visibility its layout gives it.
                noResults.setVisibility(View.VISIBLE);
            } else {
                //RESULTS AVERAGES PL DATA
                noResults.setVisibility(View.GONE);
                llAveragepl.setVisibility(View.VISIBLE);
                // Needs at least one average entry, which the isEmpty check above guarantees.
                setBachPlData();

            }

            //HIDE APTITUDES, PROMOTES AND OBSERVATIONS
            llObservations.setVisibility(View.GONE);
            // These three sections are hidden in both PL cases, whether or not averages exist.
            llAptitudes.setVisibility(View.GONE);
            llPromote.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the two exercise rows and the total from the first average entry. The loop runs cases
     * 0, 1 and 2 once each, in that order, so it acts as three consecutive blocks.
     */
    private void setBachPlData() {
        // Obtain average results (only the first one is used)
        GradesAverage average = gradeList.getAverage().get(0);

        for(int i = 0; i < 3 ; i++){
            switch (i){
                case 0:
                    String header = getString(R.string.exercise1);
                    // When a validation value exists, it is appended to the header after a single
                    // space. A null value leaves the plain header string.
                    if(average.getEx1validado() != null) {
                        header = header + " " + average.getEx1validado();
                    }
                    tvHeaderExercise1.setText(header);
                    tvExercise1.setText(average.getEx1notamedia());
                    setProgressBarColor(tvExercise1, pgBarPlEx1, average.getEx1notamedia());
                    break;
                case 1:
                    String ex2 = getString(R.string.exercise2);
                    if(average.getEx2validado() != null) {
                        ex2 = ex2 + " " + average.getEx2validado();
                    }
                    tvHeaderExercise2.setText(ex2);
                    tvExercise2.setText(average.getEx2notamedia());
                    setProgressBarColor(tvExercise2, pgBarPlEx2, average.getEx2notamedia());
                    break;
                case 2:
                    // The total goes through the same coloring as the two exercises, using its own
                    // progress bar.
                    tvAverageTotal.setText(average.getMediatotal());
                    setProgressBarColor(tvAverageTotal, pgBarPlTotal, average.getMediatotal());
                    break;
            }
        }

    }

    /**
     * Parses the average text, sets it as the bar's progress, and colors both the text and the bar
     * by band: below 5 (from 0) fail, 5 to under 7, 7 to under 9, and 9 or more. A negative number
     * sets the progress but changes no color. Any exception, such as from null or non-numeric
     * text, colors the text as fail and hides the bar.
     */
    private void setProgressBarColor(TextView textView, RoundCornerProgressBar pbGage, String notaMedia) {

        Resources resources = AbalarApplication.getContext().getResources();
        try{
            // Float.parseFloat accepts only '.' as the decimal separator, so a comma is swapped
            // first: "6,5" becomes 6.5, which falls in the 5 to 7 band.
            String notaMediaTotal = notaMedia.replace(',', '.');
            float progress = Float.parseFloat(notaMediaTotal);
            pbGage.setProgress(progress);
            if(progress < 5 && progress >= 0){
                textView.setTextColor(resources.getColor(R.color.fail));
                pbGage.setProgressColor(resources.getColor(R.color.fail));
            }else if (progress >= 5 && progress < 7){
                textView.setTextColor(resources.getColor(R.color.grade_5_6));
                pbGage.setProgressColor(resources.getColor(R.color.grade_5_6));
            }else if (progress >= 7 && progress < 9){
                textView.setTextColor(resources.getColor(R.color.grade_7_8));
                pbGage.setProgressColor(resources.getColor(R.color.grade_7_8));
            }else if (progress >= 9){
                textView.setTextColor(resources.getColor(R.color.grade_9_10));
                pbGage.setProgressColor(resources.getColor(R.color.grade_9_10));
            }
        }catch (Exception e){
            textView.setTextColor(resources.getColor(R.color.fail));
            pbGage.setVisibility(View.GONE);
        }

    }
}
