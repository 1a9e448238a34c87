/*
 * Shows one card per professor with the formatted full name, the subject list and a role badge.
 * Each card contains a nested RecyclerView of that professor's sessions, driven by a
 * SessionAdapter. The MenuListener given here is passed down to every nested adapter, so taps on
 * cancel or on a session go straight to it.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.Professor;
import com.quadevio.abalarmobile.businessLayer.datastructure.Subject;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

/**
 * Adaptador del componente RecyclerView de la lista de tutoria.
 */
public class TutoringAdapter extends RecyclerView.Adapter<TutoringAdapter.MyViewHolder> {
    private List<Professor> professorList;
    private Context mContext;
    /**
     * This adapter never calls the listener itself; it only passes it on to each SessionAdapter.
     */
    private MenuListener menuListener;

    public TutoringAdapter(List<Professor> professorList, Context context, MenuListener menuListener) {
        this.professorList = professorList;
        this.mContext = context;
        this.menuListener = menuListener;
    }

    /**
     * Clase que especifica los campos inicializados de cada fila del RecyclerView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvSubject, tvRole;
        private RecyclerView rvTutoring;

        /**
         * Constructor
         *
         * @param view Vista adaptada con la que trabaja el ViewHolder.
         */
        private MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.row_tutoringlist_tv_professor);
            tvSubject = (TextView) view.findViewById(R.id.row_tutoringlist_tv_subject);
            tvRole = (TextView) view.findViewById(R.id.row_tutoringlist_tv_professor_role);
            rvTutoring = (RecyclerView) view.findViewById(R.id.row_tutoringlist_rv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tutoringlist_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Professor professor = professorList.get(position);

        holder.tvName.setText("");
        String completeName = professor.getName() + " "
                + professor.getSurname1() + " "
                + professor.getSurname2();
        // The name parts are joined with spaces and then passed through Utils.formatString before
        // being shown.
        holder.tvName.setText(Utils.formatString(completeName));

        // The text is cleared before appending, because append adds to whatever a recycled holder
        // already shows. Each description ends with a newline, so two subjects give "X\nY\n".
        holder.tvSubject.setText("");
        for (Subject s : professor.getSubjects()) {
            holder.tvSubject.append(s.getDescription() + "\n");
        }

        // The tutor flag chooses both the label and the badge background color.
        if (professor.isTutor()) {
            holder.tvRole.setText(mContext.getString(R.string.tutor));
            holder.tvRole.setBackgroundColor(mContext.getResources().getColor(R.color.titor));
        } else {
            holder.tvRole.setText(mContext.getString(R.string.professor));
            holder.tvRole.setBackgroundColor(mContext.getResources().getColor(R.color.green_subject));
        }

        // A new SessionAdapter and LinearLayoutManager are created on every bind, so the nested
        // list always shows the sessions of the professor currently bound.
        SessionAdapter sessionAdapter = new SessionAdapter(professor.getSessions(), professor, mContext, menuListener);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);

        holder.rvTutoring.setLayoutManager(layoutManager);
        holder.rvTutoring.setItemAnimator(new DefaultItemAnimator());
        holder.rvTutoring.setAdapter(sessionAdapter);
    }

    @Override
    public int getItemCount() {
        return professorList.size();
    }
}
