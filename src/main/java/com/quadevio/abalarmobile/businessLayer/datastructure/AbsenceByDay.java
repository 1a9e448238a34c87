/*
 * Pairs one day with the list of its absences.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The absences of one day, as the absences screen groups them.
 */
public class AbsenceByDay {

    private Date date;
    private List<Absence> absenceList;

    /**
     * Starts with an empty list, so getAbsenceList returns non-null for an object built this way.
     */
    public AbsenceByDay() {
        super();
        this.absenceList = new ArrayList<>();
    }

    /**
     * Keeps the given list object itself, so later changes to that list show up here.
     */
    public AbsenceByDay(Date date, List<Absence> absenceList) {
        super();
        this.date = date;
        this.absenceList = absenceList;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<Absence> getAbsenceList() {
        return absenceList;
    }

    public void setAbsenceList(ArrayList<Absence> absenceList) {
        this.absenceList = absenceList;
    }
}
