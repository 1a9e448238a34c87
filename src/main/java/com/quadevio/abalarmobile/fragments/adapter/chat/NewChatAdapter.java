/*
 * Lists possible chat partners in one of two modes fixed at construction: named receivers from
 * ListReceiver, or teachers together with their subject. Whenever receiverList is non-null it
 * decides the mode for binding, tapping and counting; otherwise teacherList is used. Both modes
 * share the chat_new_row layout and differ only in which separators and whether the subject line
 * are visible. A tap shows a short toast naming the entry.
 */
package com.quadevio.abalarmobile.fragments.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.webServices.models.ListReceiver;
import com.quadevio.abalarmobile.businessLayer.webServices.models.Teacher;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatNewFragment;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class NewChatAdapter extends RecyclerView.Adapter<NewChatAdapter.MyViewHolder> {


    private List<Teacher> teacherList;
    private List<ListReceiver> receiverList;
    private Context mContext;
    private Integer mChildPosition;
    private ChatNewFragment myFragment;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView receiver, subject;
        private View topView;
        private View bottomView;
        private RelativeLayout container;


        private MyViewHolder(View view) {
            super(view);

            this.receiver = view.findViewById(R.id.row_newchat_teacher_tv_receiver);
            this.subject = view.findViewById(R.id.row_newchat_teacher_tv_subject);
            this.topView = view.findViewById(R.id.row_newchat_teacher_top_separator);
            this.bottomView = view.findViewById(R.id.row_newchat_teacher_bottom_line);
            this.container = view.findViewById(R.id.row_newchat_container);

        }

    }

    /**
     * Receiver mode leaves teacherList null, so receiverList must be non-null for counting and
     * binding to work.
     */
    public NewChatAdapter(List<ListReceiver> receiverList, Integer mChildPosition, ChatNewFragment myFragment) {
        this.receiverList = receiverList;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
    }

    /**
     * Teacher mode leaves receiverList null, which makes every branch below use the teacher list.
     */
    public NewChatAdapter(List<Teacher> teacherList, Context mContext, Integer mChildPosition, ChatNewFragment myFragment) {
        this.teacherList = teacherList;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_new_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Receiver rows show the top separator and hide the subject and the bottom line.
        if (receiverList != null) {
            ListReceiver receiver = receiverList.get(position);
            holder.bottomView.setVisibility(View.GONE);
            holder.topView.setVisibility(View.VISIBLE);
            holder.subject.setVisibility(View.GONE);
            holder.receiver.setText(receiver.getName());
        } else {
            Teacher teacher = teacherList.get(position);
            holder.topView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.subject.setVisibility(View.VISIBLE);
            holder.receiver.setText(teacher.getName());
            holder.subject.setText(teacher.getSubject());

            // The last teacher row drops its bottom line. With three teachers, position 2 equals 3
            // - 1, so only rows 0 and 1 keep the line.
            if (position == teacherList.size() - 1) {
                holder.bottomView.setVisibility(View.GONE);
            }
        }

        // When tapped, the name is read again from the list at the position captured at bind time
        // and shown in a short toast through the application context.
        holder.container.setOnClickListener(view -> {

            String name;

            if (receiverList != null) {
                name = receiverList.get(position).getName();
            } else {
                name = teacherList.get(position).getName();
            }

            Toast.makeText(AbalarApplication.getContext(), "Abrir nuevo chat con "+name, Toast.LENGTH_SHORT).show();

        });
    }

    @Override
    public int getItemCount() {
        // The count uses the same mode test as binding.
        if (receiverList != null) {
            return receiverList.size();
        }
        return teacherList.size();
    }


}
