/*
 * Lists the bookings of one calendar day as tappable text rows showing the classroom description.
 * The constructor takes the day's list, getItemCount and onBindViewHolder read from that same
 * list, and each tapped row hands its booking to the listener set through setListener.
 */
package com.quadevio.abalarmobile.components.MonthCalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.fragments.interfaces.BookListener;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class MonthCalendarBooksRecyclerAdapter extends RecyclerView.Adapter<MonthCalendarBooksRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private List<ClassroomBook> books;
    private BookListener listener;

    public MonthCalendarBooksRecyclerAdapter(Context mContext, List<ClassroomBook> adapterBooks){
        this.mContext = mContext;
        // Keeps the given list itself. If the caller changes that list later, it must also notify
        // this adapter.
        this.books = adapterBooks;
    }

    public void setListener(BookListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.month_calendar_book_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ClassroomBook book = books.get(position);
        holder.bookTv.setText(book.getAulaDesc());
        // The listener is read when the tap happens, so one set after binding still receives
        // clicks. With no listener set, the tap does nothing.
        holder.bookTv.setOnClickListener(v -> {
            if(listener != null)
                listener.onBookClicked(book);
        });
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView bookTv;

        private MyViewHolder(View view) {
            super(view);
            bookTv = view.findViewById(R.id.book_tv);
        }
    }
}
