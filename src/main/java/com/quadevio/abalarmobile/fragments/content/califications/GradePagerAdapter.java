/*
 * Supplies one GradeFragment per entry of a map from page position to GradeListObservations, and
 * FragmentStatePagerAdapter creates each page on request. Before a page is built, reorderList
 * reorders its record list in place. When the first record has type 22, records are grouped by
 * subject code. Otherwise headerless records come first, and records sharing a header are gathered
 * behind the first of them, with display flags set on each. Because the reorder clears and refills
 * the same list, the data held in the map changes too.
 */
package com.quadevio.abalarmobile.fragments.content.califications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.datastructure.Grade;
import com.quadevio.abalarmobile.businessLayer.datastructure.GradeListObservations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class GradePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count, fixed from the map's size when the map constructor runs. Later changes to the
     * map do not update it.
     */
    private int NUM_ITEMS;
    /**
     * getItem looks pages up by position, so keys are read as 0 to size minus one. A missing key
     * gives a fragment with null data, which shows its no-results panel.
     */
    private HashMap<Integer, GradeListObservations> evaluationArrayListHashMap;
    Context context = AbalarApplication.getContext();
    public GradePagerAdapter(FragmentManager fragmentManager, HashMap<Integer, GradeListObservations> evaluationArrayListHashMap) {
        super(fragmentManager);
        this.evaluationArrayListHashMap = evaluationArrayListHashMap;
        this.NUM_ITEMS = evaluationArrayListHashMap.size();

    }

    /**
     * With this constructor the count stays at its default of zero, so no page is requested.
     */
    public GradePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        GradeFragment gradeFragment = new GradeFragment(reorderList(evaluationArrayListHashMap.get(position)));
        return gradeFragment;
    }

    //When the first record has type 22, the records are grouped by subject code
    private GradeListObservations reorderList(GradeListObservations grades) {


        // Null data or an empty record list is returned unchanged.
        if (grades != null && grades.getRecords().size() > 0) {
            if (grades.getRecords().get(0).getType() == 22) {
                // Each inner list holds the records of one subject code, in the order each code
                // first appears. For example, codes A, B, A, C become the groups [A, A], [B], [C],
                // flattened to A, A, B, C.
                List<ArrayList<Grade>> gradesArrays = new ArrayList<>();
                for (Grade grade : grades.getRecords()) {
                    boolean isAdded = false;
                    for (ArrayList<Grade> arrayList:gradesArrays) {
                        // Compares against the first record of each group, which fixes that
                        // group's code.
                        if (arrayList.get(0).getSubjectCode() == grade.getSubjectCode()) {
                            arrayList.add(grade);
                            isAdded= true;
                        }

                    }
                    if(!isAdded){
                        ArrayList<Grade> gradesArray = new ArrayList<>();

                        gradesArray.add(grade);
                        gradesArrays.add(gradesArray);
                    }

                }
                // The list is emptied and refilled in place, so the same GradeListObservations
                // object now holds the grouped order.
                grades.getRecords().clear();
                //la nueva lista tendra dentro el array del mismo codigo de asignatura
                for (ArrayList<Grade> gradeList: gradesArrays) {

                        grades.getRecords().addAll(gradeList);

                }

            }else{

                // Records without a header come first, in original order. Then come the header
                // groups: the first record of each header gets showHeader, followed by the other
                // records sharing that header.
                List<Grade> recordsToShow = new ArrayList<>();
                List<Grade> recordsWithKey =new ArrayList<>();
                for (Grade record: grades.getRecords()) {
                    if(record.getHeader() == null || record.getHeader().isEmpty()){

                        // contains skips a record already collected, by equals, so each collected
                        // record appears once in the result.
                        if (!recordsToShow.contains(record)) {
                            recordsToShow.add(record);
                        }	                    }else{
                        if (!recordsWithKey.contains(record)) {
                            recordsWithKey.add(record);
                            record.setShowHeader(true);
                            record.setHasAmbit(true);
                            // Scans the whole record list again for records with the same header,
                            // which makes this pass quadratic in the number of records.
                            for (Grade innerRecord: grades.getRecords()	                            ) {
                                if(innerRecord.getHeader()!=null && Objects.equals(record.getHeader(), innerRecord.getHeader())){
                                    // Every other record with the same header joins the group, so
                                    // the outer loop finds it already collected.
                                    if(innerRecord != record){

                                        recordsWithKey.add(innerRecord);
                                        innerRecord.setHasAmbit(true);
                                    }
                                }
                            }

                        }
                    }

                }
                // Example: records X (no header), Y (header H), Z (no header) and W (header H) end
                // up as X, Z, Y, W, with Y flagged to show the header.
                grades.getRecords().clear();
                grades.getRecords().addAll(recordsToShow);
                grades.getRecords().addAll(recordsWithKey);
            }

        }
        return grades;

    }


}
