/*
 * Shows a horizontal strip of dates from Utils.getCustomCalendarDates(), each row with the day of
 * month and a two-letter weekday in Galician or Spanish. A single selected index, where -1 means
 * none, is shared by the click handlers, setSelectedDatePosition and getPositionFromDate. Each
 * change calls notifyItemChanged on the old and new positions so only those rows rebind, and the
 * chosen date goes to OnDateSelectedListener. One fixed position is drawn as today.
 */
package com.quadevio.abalarmobile.fragments.adapter.booking;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SingleLineCalendarAdapter extends RecyclerView.Adapter<SingleLineCalendarAdapter.MyViewHolder> {

    /**
     * Fixed index that onBindViewHolder colours as today and that getPositionFromDate returns when
     * given no date. It is not derived from the date list.
     */
    private final int currentDatePosition = 1096;
    private int currentSelectedItem = -1;
    private List<Date> calendarDates;

    private Context mContext;

    private final OnDateSelectedListener listener;
    /**
     * When true, tapping the selected date clears the selection and reports null with -1. When
     * false, every tap selects the tapped date.
     */
    private boolean canUnselectDate;

    @FunctionalInterface
    public interface OnDateSelectedListener {
        void onDateSelected(Date date, int position);
    }

    public SingleLineCalendarAdapter(Context mContext, OnDateSelectedListener listener) {
        calendarDates = Utils.getCustomCalendarDates();
        this.mContext = mContext;
        this.listener = listener;
        this.canUnselectDate = true;
    }

    /**
     * allowUnselection is unboxed on assignment, so passing null throws NullPointerException.
     */
    public SingleLineCalendarAdapter(Context mContext, Boolean allowUnselection, OnDateSelectedListener listener) {
        calendarDates = Utils.getCustomCalendarDates();
        this.mContext = mContext;
        this.listener = listener;
        this.canUnselectDate = allowUnselection;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_custom_date, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The date is read at the holder's current adapter position rather than the position
        // parameter.
        Date date = calendarDates.get(holder.getAdapterPosition());

        // Set unselected number and date to default style
        Drawable dateNumber = DrawableCompat.wrap(AppCompatResources.getDrawable(mContext, R.drawable.circle_background));
        // The tint is reset on every bind because holders are recycled. Without the reset, a row
        // that was selected earlier would keep the blue circle.
        DrawableCompat.setTint(dateNumber, mContext.getResources().getColor(R.color.booking_base_background));

        // If date is the current day
        if (holder.getAdapterPosition() == currentDatePosition) {
            holder.tvDateNumber.setTextColor(mContext.getResources().getColor(R.color.blue_background));
        } else {
            holder.tvDateNumber.setTextColor(mContext.getResources().getColor(R.color.black_text));

        }
        // If date is currently selected
        if (holder.getAdapterPosition() == currentSelectedItem) {
            DrawableCompat.setTint(dateNumber, mContext.getResources().getColor(R.color.blue_background));
            holder.tvDateNumber.setTextColor(mContext.getResources().getColor(R.color.white_background));
        }
        // Set drawable as number background
        holder.tvDateNumber.setBackground(dateNumber);


        // Set current date and date label to current row
        Locale locl = new Locale("gl", "ES");
        if (NewUserInfo.getSingleton().getLanguage().equals("es")) {
            locl = new Locale("es", "ES");
        }
        String dayOfMonth = new SimpleDateFormat("dd", locl).format(date);
        String dateName = new SimpleDateFormat("EE", locl).format(date);
        // The weekday abbreviation is cut to its first two characters, so a format result shorter
        // than two characters would throw.
        dateName = dateName.substring(0, 2);
        holder.tvDateNumber.setText(dayOfMonth);
        holder.tvDateName.setText(dateName);

        //----------------Listeners

        if (canUnselectDate) {
            // Set click listener to row
            holder.llDate.setOnClickListener(v -> {
                //Remove previous selected item
                notifyItemChanged(currentSelectedItem);
                if (currentSelectedItem == holder.getAdapterPosition()) {
                    currentSelectedItem = -1;
                    listener.onDateSelected(null, currentSelectedItem);
                } else {
                    currentSelectedItem = holder.getAdapterPosition();
                    listener.onDateSelected(date, currentSelectedItem);
                }
                notifyItemChanged(holder.getAdapterPosition());
            });
        } else {
            holder.llDate.setOnClickListener(v -> {
                notifyItemChanged(currentSelectedItem);
                currentSelectedItem = holder.getAdapterPosition();
                listener.onDateSelected(date, currentSelectedItem);
                notifyItemChanged(holder.getAdapterPosition());
            });
        }
    }


    /**
     * Always redraws the old and new positions. The listener is called only for a position other
     * than -1 that is below the list size.
     */
    public void setSelectedDatePosition(int position) {
        notifyItemChanged(currentSelectedItem);
        currentSelectedItem = position;
        //Get new position date
        if (calendarDates != null && calendarDates.size() > position && position != -1) {
            Date date = calendarDates.get(position);
            listener.onDateSelected(date, currentSelectedItem);
        }
        notifyItemChanged(position);
    }

    public boolean isDateAlreadySelected(int position) {
        if (currentSelectedItem == position) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return calendarDates.size();
    }

    /**
     * Returns the current Spain calendar time only when the list is null or empty. An out-of-range
     * position on a non-empty list still throws.
     */
    public Date getDate(int position) {
        if (calendarDates != null && !calendarDates.isEmpty()) {
            return calendarDates.get(position);
        } else {
            return Utils.getCalendarSpain().getTime();
        }
    }

    /**
     * Compares dates as "dd/MM/yyyy" strings, so time of day is ignored. The loop does not break,
     * so the last match wins, and with no match the previous selection is kept and returned. A
     * null date clears the selection and returns the today position without calling the listener.
     */
    public int getPositionFromDate(Date newDate, Boolean updateListener) {
        if (updateListener) {
            notifyItemChanged(currentSelectedItem);
        }
        if (newDate != null && calendarDates != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String strDate = sdf.format(newDate);

            for (int i = 0; i < calendarDates.size(); i++) {
                if (Objects.equals(sdf.format(calendarDates.get(i)), strDate)) {
                    currentSelectedItem = i;
                }
            }
            if (updateListener) {
                listener.onDateSelected(newDate, currentSelectedItem);
                notifyItemChanged(currentSelectedItem);
            }
            return currentSelectedItem;
        } else {
            currentSelectedItem = -1;
            return currentDatePosition;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDateNumber;
        private final TextView tvDateName;
        private final LinearLayout llDate;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);

            llDate = itemView.findViewById(R.id.ll_date);
            tvDateName = itemView.findViewById(R.id.date_name_tv);
            tvDateNumber = itemView.findViewById(R.id.date_number_tv);
        }
    }
}
