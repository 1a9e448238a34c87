/*
 * Fetches the record details of one enrollment and shows them as a horizontal strip of evaluation
 * titles above a ViewPager with one page per evaluation. The enrollment code comes from the
 * enrollmentData passed to the constructor or, in a recreated instance, from the code saved in the
 * state bundle. onAttach stores the activity as mCallBack, and loadData reads the child index.
 * Then onViewCreated locks the drawer, sets the toolbar and calls initView to start the request.
 * The response callbacks do nothing once onDetach has cleared mCallBack. Tapping a title moves the
 * pager, and swiping the pager updates the title indicator.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.SchoolingServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.EnrollmentData;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordDetail;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordDetailsResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordEvaluation;
import com.quadevio.abalarmobile.components.SpanningLinearLayoutManager;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.FragmentSchoolingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the grades of an enrollment, one page per evaluation.
 */

public class SchoolingFragment extends BaseFragment {

    /* Call backs */
    private MenuListener mCallBack;

    /**
     * Inflated in onCreateView and read by initView and the response handlers.
     */
    private FragmentSchoolingBinding binding;
    private ShimmerFrameLayout shimmerLoading;

    // Adapter
    private RecordGradeTitleAdapter gradeTitleAdapter;
    /**
     * Built again on each successful load.
     */
    private RecordGradePagerAdapter gradePagerAdapter;

    // The error number
    private int contadorErrores = 0;

    /**
     * Index into the user's children list, read from the host MenuActivity in loadData. It must be
     * set before onViewCreated uses it for the toolbar subtitle.
     */
    private int mChildPosition;

    private RecordDetailsResponse recordDetailsResponse;

    /**
     * A field, so it outlives one load. getRecordsMap puts a fresh list for each evaluation, which
     * replaces the entry for an equal key but leaves keys that no longer match.
     */
    private HashMap<RecordEvaluation, List<RecordDetail>> evaluationArrayListHashMap = new HashMap<>();

    /**
     * Null when the fragment is created through the no-argument constructor.
     */
    private EnrollmentData enrollmentData;

    /**
     * Enrollment code restored from the saved state when the fragment is recreated without enrollmentData.
     */
    private String codMatricula;

    /**
     * The framework needs a no-argument constructor to recreate the fragment; the enrollment code
     * then comes from the saved bundle.
     */
    public SchoolingFragment() {
    }

    public SchoolingFragment(EnrollmentData enrollmentData) {
        this.enrollmentData = enrollmentData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the returned root is attached by the fragment manager.
        binding = FragmentSchoolingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DrawerLayout drawer = activity
                .findViewById(R.id.activity_menu_drawer_layout);
        // The drawer stays locked closed while this screen is shown; nothing in this class unlocks
        // it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The subtitle is the name of the child at mChildPosition.
        mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, activity.getString(R.string.schooling),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null);

        initView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Casts the host to MenuActivity, which throws ClassCastException under any other host.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    private void initView () {
        // The skeleton stays visible until one of the response callbacks hides it.
        shimmerLoading = binding.shimmer.itemSkeletonGrade;
        shimmerLoading.setVisibility(View.VISIBLE);

        RecordBody recordBody = new RecordBody();
        recordBody.setLanguage(NewUserInfo.getSingleton().getLanguage());
        // Prefers the live enrollment data and falls back to the code restored in onCreate. If
        // both are absent, the request carries a null code.
        recordBody.setCodMatricula(enrollmentData != null ? String.valueOf(enrollmentData.getCodMatricula()) : codMatricula);

        SchoolingServices.getInstance(getContext()).getRecordDetails(recordBody,
                new IResponse() {
                    @Override
                    public void onSuccess(Object res) {
                        // mCallBack is null after onDetach, so a response that arrives late is
                        // dropped and never touches the views.
                        if (mCallBack != null) {
                            mCallBack.showLoad(View.INVISIBLE);
                            shimmerLoading.setVisibility(View.GONE);
                            recordDetailsResponse = (RecordDetailsResponse) res;
                            handleSuccess();
                        }
                    }

                    @Override
                    public void onFailed(Object o, String s) {
                        if (mCallBack != null) {
                            mCallBack.showLoad(View.INVISIBLE);
                            shimmerLoading.setVisibility(View.GONE);
                            // The counter is logged before it is incremented, so the first failure
                            // is logged with 0.
                            Utils.logError(o, contadorErrores, s);
                            contadorErrores++;
                            handleError(o);
                        }
                    }
                });
    }

    /*
     * Shows the evaluations when the response has data, or the no-results view otherwise.
     */
    private void handleSuccess() {

        // Requires a response that has at least one record detail and at least one evaluation;
        // anything else shows the no-results view.
        if (recordDetailsResponse != null && recordDetailsResponse.getDetalleExpediente().size()>0
                && recordDetailsResponse.getAvaliacions().size() > 0){
            // A title tap moves the pager to that page, then refreshes the title list so its
            // indicator redraws.
            gradeTitleAdapter = new RecordGradeTitleAdapter(recordDetailsResponse.getAvaliacions(), getContext(), binding.gradesVp,
                    position -> {
                        binding.gradesVp.setCurrentItem(position);
                        gradeTitleAdapter.notifyDataSetChanged();
                    });

            RecyclerView.LayoutManager layoutManager = new SpanningLinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false);
            binding.gradesRv.setLayoutManager(layoutManager);
            binding.gradesRv.setItemAnimator(new DefaultItemAnimator());
            binding.gradesRv.setAdapter(gradeTitleAdapter);

            // Runs after the title adapter exists, because the page listener calls into it.
            setEvaluationVp();
            binding.noResults.noResultsSv.setVisibility(View.GONE);
        } else {
            binding.noResults.noResultsSv.setVisibility(View.VISIBLE);
        }
    }

    private void setEvaluationVp(){
        // The pager receives the evaluation map together with the evaluations, the enrollment
        // detail and the promotion flag from the same response.
        gradePagerAdapter = new RecordGradePagerAdapter(getChildFragmentManager(), getRecordsMap(),
                recordDetailsResponse.getAvaliacions(), recordDetailsResponse.getDetalleMatricula(),
                recordDetailsResponse.getPromociona());
        binding.gradesVp.setAdapter(gradePagerAdapter);
        // Each call adds one more listener, and retryAction leads here again on success.
        binding.gradesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title indicator in step when the user swipes between pages.
                gradeTitleAdapter.setIndicatorVisibility(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fills and returns a hashmap with a list containing the qualification details for each evaluation.
     *
     * @return HashMap
     */
    private HashMap<RecordEvaluation,List<RecordDetail>> getRecordsMap(){


        // Every evaluation gets its own list holding every record detail, unfiltered; with 3
        // evaluations and 10 details, the map holds 3 lists of 10.
        for (RecordEvaluation recordEvaluation : recordDetailsResponse.getAvaliacions()) {
            evaluationArrayListHashMap.put(recordEvaluation, new ArrayList<>());
            for (RecordDetail recordDetail : recordDetailsResponse.getDetalleExpediente()){
                evaluationArrayListHashMap.get(recordEvaluation).add(recordDetail);
            }
        }

        return evaluationArrayListHashMap;
    }


    @Override
    public void changeLanguage() {
        // No implementation
    }

    /**
     * Reloads the record details.
     */
    @Override
    public void retryAction() {
        // Runs the whole request again and shows the skeleton until the response arrives.
        initView();
    }

    /**
     * Delegates the error to the menu activity.
     *
     * @param webError the resource we need to process to extract the error cause
     */
    public void handleError(Object webError) {
        // The error is handled by the host activity, which receives this fragment so that it can
        // call retryAction.
        MenuActivity menu = (MenuActivity) activity;
        menu.handleError(webError, this, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that pending web callbacks see the fragment as detached and skip their work.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception

        try {
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // mCallBack is set here, because onResume runs only between onAttach and onDetach.
        mCallBack.onSetNavigation("menu_schooling");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Restores the code only when the field is still empty; a code already held by this
        // instance wins.
        if (savedInstanceState != null && codMatricula == null) {
            codMatricula = savedInstanceState.getString("codMatricula");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the code actually in use, so that a recreated instance without enrollment data can
        // repeat the same request.
        outState.putString("codMatricula",
                enrollmentData != null ? String.valueOf(enrollmentData.getCodMatricula()) : codMatricula);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /* Basically, back arrow behaves like the device Back button */
        if(item.getItemId()== android.R.id.home){
            activity.onBackPressed();
            Utils.hideKeyboard(activity);
            return true;
        }
        // Other menu items are not consumed, so the host can handle them.
        return false;
    }
}
