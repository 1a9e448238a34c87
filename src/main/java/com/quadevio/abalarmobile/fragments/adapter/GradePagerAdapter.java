package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.datastructure.Grade;
import com.quadevio.abalarmobile.fragments.content.GradeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One page per map entry; each page shows that entry's grades, regrouped by subject when the first
 * grade has type 22.
 */
public class GradePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fixed at construction, so later changes to the map do not change the page count. It stays 0
     * with the one-argument constructor.
     */
    private int NUM_ITEMS;
    private HashMap<Integer, ArrayList<Grade>> evaluationArrayListHashMap;
    Context context = AbalarApplication.getContext();

    public GradePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public GradePagerAdapter(FragmentManager fragmentManager, HashMap<Integer, ArrayList<Grade>> evaluationArrayListHashMap) {
        super(fragmentManager);
        this.evaluationArrayListHashMap = evaluationArrayListHashMap;
        NUM_ITEMS = evaluationArrayListHashMap.size();
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used as the map key, so keys must run from 0 to size-1. A missing key
        // gives null, which reorderList returns unchanged.
        return new GradeFragment(reorderList(evaluationArrayListHashMap.get(position)));
    }

    /**
     * Private method to reorder grades
     *
     * @param gradeList Grades list
     * @return List of Grades ordered
     */
    private ArrayList<Grade> reorderList(ArrayList<Grade> gradeList) {

        //If the list is not empty and if the first grade is of type 22
        if ((gradeList != null) && (gradeList.size() > 0)) {
            if (gradeList.get(0).getType() != 0) {
                // Only lists whose first grade has type 22 are regrouped; all other lists keep
                // their original order.
                if (gradeList.get(0).getType() == 22) {

                    //Create List of Lists Of Grades
                    List<ArrayList<Grade>> lists = new ArrayList<>();
                    //for each grade
                    for (Grade grade : gradeList) {
                        //mark the new grade as non-added to any list
                        boolean added = false;
                        //for each possible list of gradeArrayList
                        for (ArrayList<Grade> gradeArrayList : lists) {
                            //include Grade
                            if (gradeArrayList.get(0).getSubjectCode() == grade.getSubjectCode()) {
                                gradeArrayList.add(grade);
                                //mark the grade as added
                                added = true;
                            }
                        }
                        // A grade whose subject matches no existing group starts a new group.
                        // Groups keep first-seen subject order, and grades keep their order within
                        // a subject: subjects A, B, A become A, A, B.
                        if (!added) {
                            //If the Grade was not added, a new List is created and the grade is added
                            //for the next grades
                            ArrayList<Grade> newGrade = new ArrayList<>();
                            newGrade.add(grade);
                            lists.add(newGrade);
                        }
                    }

                    //clear the previous list
                    gradeList.clear();
                    //Add all grades grouped by subject code
                    for (ArrayList<Grade> gradeLists : lists) {
                        // The map's own list is rewritten in place, so the grouping persists for
                        // later getItem calls; running it again gives the same order.
                        gradeList.addAll(gradeLists);
                    }
                }
            }
        }
        return gradeList;
    }

}
