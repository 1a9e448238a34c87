/*
 * Builds and at once shows a calendar dialog from a data-bound layout, preselecting today's date
 * or a given date. Book reports the chosen day as epoch milliseconds and then closes the dialog;
 * close only closes it.
 */
package com.quadevio.abalarmobile.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.databinding.ClasroomBookingDialogBinding;

import java.util.Date;

public class CustomClasroomBookingDialog {

    private final AlertDialog mDialog;
    ClasroomBookingDialogBinding binding;

    public CustomClasroomBookingDialog(Activity activity, Date selectedDate, OnDateSetListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        binding = ClasroomBookingDialogBinding.inflate(inflater);
        builder.setCustomTitle(binding.getRoot());

        mDialog = builder.create();

        // The shown month and the selection both start at the current time from the Spain calendar
        // helper; a non-null selectedDate then overrides both.
        binding.newClasroomBookingCalendar.setCurrentDate(Utils.getCalendarSpain().getTime());
        binding.newClasroomBookingCalendar.setSelectedDate(Utils.getCalendarSpain().getTime());
        if (selectedDate != null){
            binding.newClasroomBookingCalendar.setSelectedDate(selectedDate);
            binding.newClasroomBookingCalendar.setCurrentDate(selectedDate);
        }


        binding.bookButton.setOnClickListener(view -> {
            // With no day selected, the press does nothing and the dialog stays open.
            if(binding.newClasroomBookingCalendar.getSelectedDate() != null){
                listener.onDateSet(binding.newClasroomBookingCalendar.getSelectedDate().getDate().getTime());
                mDialog.cancel();
            }
        });

        // Closing passes nothing to the listener.
        binding.closeButton.setOnClickListener(view -> mDialog.cancel());

        mDialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(long selectedDate);
    }

}
