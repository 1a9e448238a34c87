/*
 * Supplies one page per evaluation to a ViewPager. Each page is a new RecordGradeFragment built
 * from the evaluation at that position in evaluationList, that evaluation's subject list looked up
 * in the map, and the enrollment and promotion data shared by all pages. The page count is fixed
 * at construction from the map's size, so evaluationList must hold at least that many evaluations
 * in page order.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.EnrollmentDetails;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordDetail;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.RecordEvaluation;

import java.util.HashMap;
import java.util.List;

public class RecordGradePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set only by the five-argument constructor; with the one-argument constructor it stays 0, so
     * the adapter has no pages.
     */
    private int NUM_ITEMS;
    Context context = AbalarApplication.getContext();
    private HashMap<RecordEvaluation, List<RecordDetail>> evaluationArrayListHashMap;
    private List<RecordEvaluation> evaluationList;
    private EnrollmentDetails enrollmentDetails;
    private String promote;


    public RecordGradePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public RecordGradePagerAdapter(FragmentManager fragmentManager,
                                   HashMap<RecordEvaluation, List<RecordDetail>> evaluationArrayListHashMap,
                                   List<RecordEvaluation> evaluationList,
                                   EnrollmentDetails enrollmentDetails,
                                   String promote) {
        super(fragmentManager);
        this.evaluationArrayListHashMap = evaluationArrayListHashMap;
        this.evaluationList = evaluationList;
        this.enrollmentDetails = enrollmentDetails;
        this.promote = promote;
        // The count comes from the map, not from evaluationList; a list shorter than the map makes
        // getItem fail for the last positions.
        this.NUM_ITEMS = evaluationArrayListHashMap.size();
    }


    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;

    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {

        // HashMap.get matches keys by RecordEvaluation's equals and hashCode. A missing key yields
        // a null list, and that page then skips initView and shows an empty layout.
        return new RecordGradeFragment(evaluationArrayListHashMap.get(evaluationList.get(position)),
                evaluationList.get(position),
                enrollmentDetails,
                promote);


    }




}
