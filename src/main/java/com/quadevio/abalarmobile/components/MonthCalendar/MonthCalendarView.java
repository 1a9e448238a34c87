/*
 * Builds a scrollable month calendar: a fixed header grid of labels sits above a seven-column
 * RecyclerView of day cells, and MonthCalendarDayRecyclerAdapter supplies the cells' dates and
 * bookings. The sole constructor inflates the layout and wires both grids, so the adapter exists
 * before any setter runs. setBooks, scrollToDate and the listener setters hand their arguments
 * straight to that adapter. While the user scrolls, the month and year of the cell at the leading
 * edge are formatted and sent to the MenuListener as the toolbar title.
 */
package com.quadevio.abalarmobile.components.MonthCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.fragments.interfaces.BookListener;

import es.zentetec.edu.abalarmobil.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonthCalendarView extends LinearLayout {

    private Context context;

    private MenuListener menuListener;

    private LayoutInflater inflater;

    private RecyclerView dayNumberRecycler;
    private GridView dayTextGrid;
    private MonthCalendarDayRecyclerAdapter adapter;

    private MonthCalendarDayRecyclerAdapter.MonthDateListener listener;

    /**
     * Starts at -1, the value the find calls return when no cell is fully visible, so such an
     * event causes no update while the first real position always differs and sets the title.
     */
    private int lastScrolledPosition = -1;

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initControl();
    }

    private void initControl() {
        inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.month_calendar_base_layout, this);
        dayTextGrid = findViewById(R.id.month_day_text_grid);
        dayNumberRecycler = findViewById(R.id.month_day_number_recycler);
        // The header grid shows the calendar_date_text string array, one label per item.
        dayTextGrid.setAdapter(new ArrayAdapter<>(context, R.layout.day_text_item, R.id.month_date_name_tv,
                context.getResources().getStringArray(R.array.calendar_date_text)));

        // Seven columns per row; the header grid above supplies the labels for those columns.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);

        dayNumberRecycler.setLayoutManager(layoutManager);

        adapter = new MonthCalendarDayRecyclerAdapter(context);
        dayNumberRecycler.setAdapter(adapter);

        // Start near the middle of the calendar range
        dayNumberRecycler.scrollToPosition(1088);
        dayNumberRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down reads the last fully visible cell and any other scroll reads the
                // first, so the title follows the edge the user is moving towards.
                int position = dy > 0 ? layoutManager.findLastCompletelyVisibleItemPosition() :
                        layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position != lastScrolledPosition) {
                    Date date = adapter.getDate(position);
                    // Galician is the default, and only a user language of exactly "es" switches
                    // to Spanish; any other value keeps Galician.
                    Locale locale = new Locale("gl", "ES");
                    String language = NewUserInfo.getSingleton().getLanguage();
                   if(language.equals("es")){locale = new Locale("es", "ES");}
                    SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", locale);
                    String dateText = format.format(date);
                    // Upper-cases only the first character and leaves the rest in whatever case
                    // the locale gives; the text always contains at least the year, so it is never
                    // empty here.
                    dateText = dateText.substring(0, 1).toUpperCase() + dateText.substring(1);
                    if (menuListener!=null)
                        menuListener.onChangeToolbar(false, null, dateText, null, null, null, R.drawable.ic_booking_filter);
                    // Recorded only after the title is sent, so further events at the same
                    // position skip the formatting.
                    lastScrolledPosition = position;
                }
            }
        });
    }

    /**
     * The null check cannot fail after construction, because the only constructor creates the
     * adapter.
     */
    public void setBooks(List<ClassroomBook> books) {
        if (adapter != null) {
            adapter.setBooks(books);
        }
    }

    public void scrollToDate(Date date) {
        // After a scroll-to-position layout RecyclerView reports dx and dy of 0 to onScrolled, so
        // the title then follows the first fully visible cell.
        if (adapter != null)
            dayNumberRecycler.scrollToPosition(adapter.getPositionFromDate(date));
    }

    public void setDateListener(MonthCalendarDayRecyclerAdapter.MonthDateListener listener) {
        if (adapter != null)
            adapter.setDateListener(listener);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setBookListener(BookListener listener) {
        if (adapter != null)
            adapter.setBookListener(listener);
    }
}
