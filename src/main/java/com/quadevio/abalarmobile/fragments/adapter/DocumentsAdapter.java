/*
 * Shows each certificate in a list as a row with its name. Tapping a row asks the menu listener to
 * swap in a document view built from that certificate. Because rows are recycled, the click
 * listener is replaced on every bind and captures the certificate at that position.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.webServices.models.documents.CertificationList;
import com.quadevio.abalarmobile.fragments.content.documents.DocumentViewFragment;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

import org.w3c.dom.DocumentFragment;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.MyViewHolder> {

    private Context mContext;
    private List<CertificationList> certificates;
    private MenuListener menuListener;
    private Integer mChildPosition;


    public DocumentsAdapter(List<CertificationList> certificates, Context mContext, Integer childPosition, MenuListener menuListener) {
        this.mContext = mContext;
        this.mChildPosition = childPosition;
        this.certificates = certificates;
        this.menuListener = menuListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.document_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Read by index at each bind, so the list must keep the order and size the adapter was
        // last notified of.
        CertificationList certificate = certificates.get(position);

        holder.tvDocName.setText(certificate.getNomeCertificado());
        holder.llContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment receives the certificate object itself, not its position,
                        // so it does not depend on this list afterwards.
                        menuListener.onChangeFragment(true,
                                    new DocumentViewFragment(certificate),
                                    DocumentFragment.class.getSimpleName());
                    }
                });
    }


    @Override
    public int getItemCount() {
        return certificates.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDocName;
        private LinearLayout llContainer;
        private ImageView ivDownload;

        /**
         * Looks up the name text and the tappable container once per inflated row.
         */
        private MyViewHolder(View view) {
            super(view);
            tvDocName = (TextView) view.findViewById(R.id.row_document_tv);
            llContainer = (LinearLayout) view.findViewById(R.id.row_document_ll_container);
            ivDownload = (ImageView) view.findViewById(R.id.row_document_iv_download);
        }
    }
}
