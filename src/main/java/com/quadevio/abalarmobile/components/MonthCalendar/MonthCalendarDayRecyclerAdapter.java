/*
 * Shows a scrollable run of calendar days, each row holding the day number and a nested list of
 * that day's bookings. The constructor trims the dates from Utils so the list starts on a Monday.
 * onBindViewHolder matches bookings to a row by formatted date, tints the row by month and marks
 * the current and selected days. Taps, getPositionFromDate and setBooks all change the selection
 * or the bookings, then ask for the affected rows to be rebound.
 */
package com.quadevio.abalarmobile.components.MonthCalendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.fragments.interfaces.BookListener;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MonthCalendarDayRecyclerAdapter extends RecyclerView.Adapter<MonthCalendarDayRecyclerAdapter.MyViewHolder>{
    /**
     * Row drawn as the current day. It starts at 1096 and loses one for each leading date the
     * constructor drops, so it keeps pointing at the date found at index 1096 of the untrimmed
     * list. With three dates dropped, it becomes 1093.
     */
    private int currentDatePosition = 1096;
    /**
     * -1 means no day is selected.
     */
    private int currentSelectedItem = -1;
    private Context mContext;
    private List<Date> calendarDates;
    private List<ClassroomBook> books;
    private MonthCalendarBooksRecyclerAdapter monthCalendarBooksAdapter;
    private BookListener bookListener;
    private MonthDateListener listener;
    /**
     * While false, tapping the already selected day keeps it selected instead of clearing it.
     */
    private Boolean canUnselectDate = false;

    public MonthCalendarDayRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        List<Date> tmpCalendarDates = Utils.getCustomCalendarDates();

        this.calendarDates = new ArrayList<>();

        Calendar tmpCal = Utils.getCalendarSpain();

        // Drops dates before the first Monday, so position 0 is
        // a Monday. If no Monday is found, the list stays empty.
        Boolean correctStart = false;
        for(int i = 0; i < tmpCalendarDates.size(); i++){
            tmpCal.setTime(tmpCalendarDates.get(i));
            if(tmpCal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || correctStart){
                this.calendarDates.add(tmpCalendarDates.get(i));
                correctStart = true;
            }
            else{
                currentDatePosition --;
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_month_day_booking, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Uses the holder's adapter position, and the click handler below reads it again, so a
        // later tap acts on the row the holder now shows.
        Date date = this.calendarDates.get(holder.getAdapterPosition());
        // Bookings are matched by exact text equality with this "dd/MM/yyyy" form of the date, so
        // getFecha must use the same pattern.
        SimpleDateFormat fullFormat = new SimpleDateFormat("dd/MM/yyyy");

        String fullDate = fullFormat.format(date);
        List<ClassroomBook> adapterBooks = new ArrayList<>();
        if(books != null) {
            for (int i = 0; i < books.size(); i++) {
                if (Objects.equals(books.get(i).getFecha(), fullDate)) {
                    adapterBooks.add(books.get(i));
                }
            }
        }
        // A fresh inner adapter is made on each bind. The field keeps only the most recently bound
        // one, so setBookListener reaches that one directly and the other rows only on their next
        // bind.
        monthCalendarBooksAdapter = new MonthCalendarBooksRecyclerAdapter(mContext, adapterBooks);
        if(bookListener != null)
            monthCalendarBooksAdapter.setListener(bookListener);
        holder.bookRv.setAdapter(monthCalendarBooksAdapter);
        holder.bookRv.setLayoutManager(new LinearLayoutManager(mContext));

        Calendar tmpCal = Utils.getCalendarSpain();
        tmpCal.setTime(date);

        // Check background
        Drawable whiteCircle = DrawableCompat.wrap(AppCompatResources.getDrawable(mContext, R.drawable.circle_background));
        // Months alternate backgrounds by parity of Calendar.MONTH, which counts from 0: January
        // is even and gets the white background. The day circle is tinted to match the row so it
        // does not show.
        if(tmpCal.get(Calendar.MONTH) % 2 == 0) {
            holder.monthDayBackground.setBackgroundResource(R.color.white_background);
            DrawableCompat.setTint(whiteCircle, mContext.getResources().getColor(R.color.white_background));
        }
        else {
            holder.monthDayBackground.setBackgroundResource(R.color.month_calendar_background_secondary);
            DrawableCompat.setTint(whiteCircle, mContext.getResources().getColor(R.color.month_calendar_background_secondary));
        }

        // Check current date
        if(holder.getAdapterPosition() == currentDatePosition)
            holder.monthDayNumber.setTextColor(mContext.getResources().getColor(R.color.blue_background));
        else
            holder.monthDayNumber.setTextColor(mContext.getResources().getColor(R.color.black_text));

        // Check selected date
        if(holder.getAdapterPosition() == currentSelectedItem){
            DrawableCompat.setTint(whiteCircle, mContext.getResources().getColor(R.color.blue_background));
            holder.monthDayNumber.setTextColor(mContext.getResources().getColor(R.color.white_background));
        }

        // Set day number
        holder.monthDayNumber.setBackground(whiteCircle);

        // Uses the "gl" locale unless the user's language is "es".
        Locale esLocale = new Locale("gl", "ES");
        if(NewUserInfo.getSingleton().getLanguage().equals("es"))
            esLocale = new Locale("es", "ES");
        SimpleDateFormat dayNumberFormat = new SimpleDateFormat("dd", esLocale);
        holder.monthDayNumber.setText(dayNumberFormat.format(date));

        // Rebinds the previously selected row, updates the selection, rebinds this row, then
        // reports the tapped date.
        holder.monthDayBackground.setOnClickListener(v -> {
            notifyItemChanged(currentSelectedItem);
            if(currentSelectedItem == holder.getAdapterPosition() && canUnselectDate)
                currentSelectedItem = -1;
            else
                currentSelectedItem = holder.getAdapterPosition();
            notifyItemChanged(holder.getAdapterPosition());
            if(listener != null)
                listener.onDateClicked(date);
        });
    }

    public Date getDate(int position){
        return calendarDates.get(position);
    }

    /**
     * Rebinds every date that had bookings before and every date that has them now. Days that lose
     * or gain bookings are redrawn, and the rest are left as they are.
     */
    public void setBooks(List<ClassroomBook> books){
        if(this.books != null){
            for(int i = 0; i < this.books.size(); i++){
                notifyDateChanged(this.books.get(i).getFecha());
            }
        }

        this.books = books;

        if(books != null) {
            for (int i = 0; i < books.size(); i++) {
                notifyDateChanged(books.get(i).getFecha());
            }
        }
    }

    /**
     * Scans every date and rebinds each one whose "dd/MM/yyyy" text equals the given string. Null
     * input does nothing.
     */
    private void notifyDateChanged(String newDate){
        if(newDate != null && calendarDates != null) {
            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");

            for (int i = 0; i < calendarDates.size(); i++) {
                if (Objects.equals(fmt.format(calendarDates.get(i)), newDate))
                    notifyItemChanged(i);
            }
        }
    }

    /**
     * Also selects the found date. If several dates match, the last index wins. If none match, the
     * previous selection stays and is returned. A null date clears the selection and returns 1095.
     */
    public int getPositionFromDate(Date date){
        notifyItemChanged(currentSelectedItem);
        if(date != null && calendarDates != null){
            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
            String dateString = fmt.format(date);

            for(int i = 0; i < calendarDates.size(); i++){
                if(Objects.equals(fmt.format(calendarDates.get(i)), dateString))
                    currentSelectedItem = i;
            }
            notifyItemChanged(currentSelectedItem);
            return  currentSelectedItem;
        }
        else{
            currentSelectedItem = -1;
            return 1095;
        }
    }

    public interface MonthDateListener{
        void onDateClicked(Date date);
    }

    public void setDateListener(MonthDateListener listener){
        this.listener = listener;
    }

    public void setBookListener(BookListener listener){
        this.bookListener = listener;
        if(monthCalendarBooksAdapter != null)
            monthCalendarBooksAdapter.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // The trimmed list's size, so the count excludes the dates dropped before the first
        // Monday.
        return this.calendarDates.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView monthDayNumber;
        private final ConstraintLayout monthDayBackground;
        private final RecyclerView bookRv;

        private MyViewHolder(View view) {
            super(view);
            monthDayNumber = view.findViewById(R.id.month_date_number_tv);
            monthDayBackground = view.findViewById(R.id.month_date_background);
            bookRv = view.findViewById(R.id.book_rv);
        }
    }
}
