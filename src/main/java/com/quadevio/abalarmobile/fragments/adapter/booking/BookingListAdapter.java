/*
 * Shows classroom bookings in a RecyclerView, one row_booking row per ClassroomBook, with the
 * classroom description, a start–end time range and a computed duration. The list is stored as
 * given rather than copied, and getItemCount reads its size on each call. Tapping a row passes the
 * bound book to the BookListener.
 */
package com.quadevio.abalarmobile.fragments.adapter.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.fragments.interfaces.BookListener;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.MyViewHolder> {


    /**
     * Indexed directly by adapter position in onBindViewHolder, so it must not be null and its
     * size must match what getItemCount reports.
     */
    private List<ClassroomBook> bookList;
    private BookListener listener;

    public BookingListAdapter(List<ClassroomBook> bookList, BookListener listener) {
        this.bookList = bookList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BookingListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_booking, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingListAdapter.MyViewHolder holder, int position) {
        ClassroomBook book = bookList.get(position);

        holder.tvClasroomName.setText(book.getAulaDesc());

        String startBookTime = book.getHoraInicio();
        // Only 4-character times such as "9:30" are padded, to "09:30", so both ends line up; any
        // other length is shown unchanged.
        if (startBookTime.length() == 4) {
            startBookTime = "0" + startBookTime;
        }
        String endBookTime = book.getHoraFin();
        if (endBookTime.length() == 4) {
            endBookTime = "0" + endBookTime;
        }

        holder.tvBookTime.setText(startBookTime + " - " + endBookTime);

        // Parsing uses the unpadded strings split on ":". A value with no colon throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        int HI = Integer.parseInt((book.getHoraInicio()).split(":")[0]);
        int MI = Integer.parseInt((book.getHoraInicio()).split(":")[1]);
        int HF = Integer.parseInt((book.getHoraFin()).split(":")[0]);
        int MF = Integer.parseInt((book.getHoraFin()).split(":")[1]);
        String timeDifference = "";
        //Check total booking time formatted
        if (((HI >= 0 && HI < 24) && (MI >= 0 && MI < 60)) || (HI == 24 && MI == 0)) {
            if (((HF >= 0 && HF < 24) && (MF >= 0 && MF < 60)) || (HF == 24 && MF == 0)) {

                // Borrowing fixes a negative minute difference, e.g. 9:45 to 11:15 gives h=2,
                // m=-30, then m=30, h=1, shown as "1 hr 30 min". Equal times give an empty string,
                // and an end before the start leaves h negative, so no hours are shown.
                int h = (HF - HI);
                int m = (MF - MI);
                while (m < 0) {
                    m = m + 60;
                    h = h - 1;
                }
                if (h > 0) {
                    timeDifference += h + " hr";
                }
                if (m > 0) {
                    timeDifference += " " + m + " min";
                }
            }
        }
        holder.tvBookDuration.setText(timeDifference);


        // A null listener makes taps do nothing instead of throwing.
        holder.llBook.setOnClickListener(v -> {
            if ( listener != null) {
                listener.onBookClicked(book);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llBook;
        private TextView tvBookTime;
        private TextView tvBookDuration;
        private TextView tvClasroomName;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);

            llBook = itemView.findViewById(R.id.book_ll);
            tvBookTime = itemView.findViewById(R.id.book_time);
            tvBookDuration = itemView.findViewById(R.id.book_duration);
            tvClasroomName = itemView.findViewById(R.id.clasroom_name);
        }
    }
}
