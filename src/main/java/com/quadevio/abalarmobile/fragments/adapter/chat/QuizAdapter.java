/*
 * Displays a quiz's options as rows, and after a tap puts every row into either a selected or an
 * unselected look. A tap passes the option id to a private listener, which stores it in a field
 * shared by all rows. The tapped row's progress bar then shows for 1200 milliseconds. After that,
 * every row is rebound so each one compares its own id with the stored choice. The choice lives
 * only in this adapter instance.
 */
package com.quadevio.abalarmobile.fragments.adapter.chat;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.Quiz;
import com.quadevio.abalarmobile.businessLayer.webServices.models.QuizOption;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatScreenFragment;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.MyViewHolder> {

    /**
     * Options read from the quiz once, at construction; both the row count and the lookup for each
     * position come from this list.
     */
    private List<QuizOption> quizAnswers;

    private Context mContext;
    private Integer mChildPosition;
    private ChatScreenFragment myFragment;
    /**
     * Id of the tapped option, null until a row is tapped; every bind reads it, so all rows agree
     * on the current choice.
     */
    private String idSelected = null;
    private Quiz quiz;
    /**
     * The only callback wired to the rows; it just records the tapped id for the next rebind.
     */
    private QuizListener listener = new QuizListener() {
        @Override
        public void onAnswerSelected(String answerId) {
            idSelected = answerId;
        }
    };

    public QuizAdapter(Quiz quiz, Context mContext, Integer mChildPosition, ChatScreenFragment myFragment) {
        this.quiz = quiz;
        // The quiz must return a non-null option list, because getItemCount calls size on it.
        this.quizAnswers = quiz.getOptions();
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
    }

    @NonNull
    @Override
    public QuizAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_quiz, parent, false);
        return new QuizAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizAdapter.MyViewHolder holder, int position) {
        QuizOption option = quizAnswers.get(position);

        // The same text goes into all three text views so that whichever state layout is visible
        // shows the option.
        String optionText = option.getOptionText();
        holder.tvTextOption.setText(optionText);
        holder.tvOptionSelected.setText(optionText);
        holder.tvUnselected.setText(optionText);

        // The selected and unselected layouts are hidden first, because a recycled holder may
        // still show them from an earlier bind.
        holder.llSelected.setVisibility(View.INVISIBLE);
        holder.tvUnselected.setVisibility(View.INVISIBLE);

        holder.llOption.setOnClickListener(v -> {
            listener.onAnswerSelected(option.getIdOption());
            holder.progressBar.setVisibility(View.VISIBLE);
            // The delayed task runs on the Handler of the thread that handled the click;
            // notifyDataSetChanged then rebinds every row, which applies the two checks below.
            new Handler().postDelayed(() -> {
                holder.progressBar.setVisibility(View.GONE);
                notifyDataSetChanged();
            }, 1200);
        });

        // The row whose id matches the stored choice swaps its normal layout for the selected
        // layout.
        if(option.getIdOption() == idSelected) {
            holder.llOption.setVisibility(View.INVISIBLE);
            holder.llSelected.setVisibility(View.VISIBLE);
        }

        // Once any choice exists, every other row shows the unselected text; with options A, B and
        // C, tapping B leaves B selected and A and C unselected.
        if(idSelected != null) {
            if(option.getIdOption() != idSelected) {
                holder.llOption.setVisibility(View.INVISIBLE);
                holder.tvUnselected.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return quizAnswers.size();
    }

    /**
     * Caches the view lookups for one quiz row so a bind does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llOption;
        private TextView tvTextOption;
        private LinearLayout llSelected;
        private TextView tvOptionSelected;
        private TextView tvUnselected;
        private ProgressBar progressBar;

        private MyViewHolder(View view) {
            super(view);
            llOption = view.findViewById(R.id.row_quiz_ll_option);
            tvUnselected = view.findViewById(R.id.row_quiz_tv_option_unselected);
            llSelected = view.findViewById(R.id.row_quiz_ll_option_selected);
            tvTextOption = view.findViewById(R.id.row_quiz_tv_option);
            tvOptionSelected = view.findViewById(R.id.row_quiz_tv_option_selected);
            progressBar = view.findViewById(R.id.row_quiz_pb);
        }
    }

    /**
     * Callback through which a tapped row hands its option id to the adapter.
     */
    private interface QuizListener {
        void onAnswerSelected(String answerId);
    }
}
