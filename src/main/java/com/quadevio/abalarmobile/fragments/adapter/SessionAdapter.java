/*
 * Lists one teacher's tutoring sessions, each row with date and time, state text and a colored
 * state marker. The delete icon asks the MenuListener to open TutoringCancelLayout for the
 * session's tutoring code. Tapping the rest of the row packs professor and session details into a
 * Bundle and opens TutoringDetailFragment. TutoringAdapter builds one of these adapters per
 * professor card, so every row here shares that single professor.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.Professor;
import com.quadevio.abalarmobile.businessLayer.datastructure.Session;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringCancelLayout;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringDetailFragment;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Adaptador del componente RecyclerView de la lista de las sesiones.
 */
public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.MyViewHolder> {
    /**
     * Atributos
     */
    private static final String CONFIRMED_STATE = "C";
    /**
     * These codes are compared with the session's state code. "E" picks the grade_5_6 color, "C"
     * picks grade_9_10, and any other code picks the fail color and hides delete.
     */
    private static final String PENDING_STATE = "E";
    private List<Session> sessionList;
    private Context mContext;
    private MenuListener listener;
    /**
     * Only the name, surnames and tutor flag are read from it, to go into the detail arguments.
     */
    private Professor professor;

    public SessionAdapter(List<Session> sessionList, Professor professor, Context mContext, MenuListener menuListener) {
        this.sessionList = sessionList;
        this.mContext = mContext;
        this.listener = menuListener;
        this.professor = professor;
    }

    /**
     * Clase que especifica los campos inicializados de cada fila del RecyclerView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View vState;
        private ImageView ivDelete;
        private TextView tvHour, tvState;
        private LinearLayout llContainer;

        /**
         * Constructor
         *
         * @param view Vista adaptada con la que trabaja el ViewHolder.
         */
        private MyViewHolder(View view) {
            super(view);
            tvHour = (TextView) view.findViewById(R.id.row_session_tv_hour);
            tvState = (TextView) view.findViewById(R.id.row_session_tv_state);
            ivDelete = (ImageView) view.findViewById(R.id.row_session_iv_delete);
            vState = view.findViewById(R.id.row_session_v_state);
            llContainer = (LinearLayout) view.findViewById(R.id.row_session_container);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_session_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Session session = sessionList.get(position);

        // The listener is set on every bind and captures this session, so a recycled holder's icon
        // always acts on the session currently shown.
        holder.ivDelete.setOnClickListener(view -> listener.onChangeFragment(true,
                new TutoringCancelLayout(session.getTutoringCode()),
                null));

        Resources resources = mContext.getResources();
        holder.tvState.setText(session.getState());
        // The icon is reset to VISIBLE first because holders are recycled. The state branches and
        // the time check below may hide it again.
        holder.ivDelete.setVisibility(View.VISIBLE);
        // getCodState must not be null, because equals is called on it directly.
        if (session.getCodState().equals(PENDING_STATE)) {
            holder.vState.setBackgroundColor(resources.getColor(R.color.grade_5_6));
        } else if (session.getCodState().equals(CONFIRMED_STATE)) {
            holder.vState.setBackgroundColor(resources.getColor(R.color.grade_9_10));
        } else {
            holder.vState.setBackgroundColor(resources.getColor(R.color.fail));
            holder.ivDelete.setVisibility(View.INVISIBLE);
        }
        // Spanish locale, with two-digit day and month, four-digit year and 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("es", "ES"));
        holder.tvHour.setText(sdf.format(session.getInit()));

        // Delete is hidden when the session starts at or before the current time from
        // Utils.getCalendarSpain, or when the session is not editable. It therefore stays visible
        // only for future, editable sessions with code "E" or "C".
        if (session.getInit().getTime() <= Utils.getCalendarSpain().getTime().getTime()
                || !session.getEditable()) {
            holder.ivDelete.setVisibility(View.INVISIBLE);
        }

        // These Bundle keys are what TutoringDetailFragment receives. SessionDate is passed as
        // epoch milliseconds, not as a formatted string.
        holder.llContainer.setOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putString("ProfessorName", professor.getName());
            args.putString("ProfessorSurname1", professor.getSurname1());
            args.putString("ProfessorSurname2", professor.getSurname2());
            args.putBoolean("ProfessorIsTutor", professor.isTutor());
            args.putString("SessionStateCode", session.getCodState());
            args.putString("SessionState", session.getState());
            args.putLong("SessionDate", session.getInit().getTime());
            args.putString("SessionReason", session.getCause());
            args.putString("SessionObservations", session.getObservations());

            TutoringDetailFragment tutoringDetailFragment = new TutoringDetailFragment();
            tutoringDetailFragment.setArguments(args);
            // The detail fragment's simple class name is used as its tag.
            listener.onChangeFragment(true, tutoringDetailFragment, TutoringDetailFragment.class.getSimpleName());
        });
    }

    @Override
    public int getItemCount() {
        return sessionList.size();
    }
}
