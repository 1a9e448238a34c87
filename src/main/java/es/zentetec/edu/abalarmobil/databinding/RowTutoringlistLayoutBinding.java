/*
 * Binds a row that holds a professor name, role, subject and a nested RecyclerView: inflate builds
 * the row layout and passes the root to bind, which resolves the four children by ID in field
 * order and either returns the binding or throws naming the first missing ID. The root must be a
 * LinearLayout, and the cast happens only after all four lookups succeed.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowTutoringlistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter or layout manager on the nested list; whoever fills the row
   * provides them.
   */
  @NonNull
  public final RecyclerView rowTutoringlistRv;

  @NonNull
  public final TextView rowTutoringlistTvProfessor;

  @NonNull
  public final TextView rowTutoringlistTvProfessorRole;

  @NonNull
  public final TextView rowTutoringlistTvSubject;

  private RowTutoringlistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rowTutoringlistRv, @NonNull TextView rowTutoringlistTvProfessor,
      @NonNull TextView rowTutoringlistTvProfessorRole, @NonNull TextView rowTutoringlistTvSubject) {
    this.rootView = rootView;
    this.rowTutoringlistRv = rowTutoringlistRv;
    this.rowTutoringlistTvProfessor = rowTutoringlistTvProfessor;
    this.rowTutoringlistTvProfessorRole = rowTutoringlistTvProfessorRole;
    this.rowTutoringlistTvSubject = rowTutoringlistTvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTutoringlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTutoringlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_tutoringlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTutoringlistLayoutBinding bind(@NonNull View rootView) {
    // Find each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.row_tutoringlist_rv;
      // findViewById also checks the root itself and searches the whole subtree, so the list may
      // sit at any depth inside the row.
      RecyclerView rowTutoringlistRv = rootView.findViewById(id);
      if (rowTutoringlistRv == null) {
        break missingId;
      }

      id = R.id.row_tutoringlist_tv_professor;
      TextView rowTutoringlistTvProfessor = rootView.findViewById(id);
      if (rowTutoringlistTvProfessor == null) {
        break missingId;
      }

      id = R.id.row_tutoringlist_tv_professor_role;
      TextView rowTutoringlistTvProfessorRole = rootView.findViewById(id);
      if (rowTutoringlistTvProfessorRole == null) {
        break missingId;
      }

      id = R.id.row_tutoringlist_tv_subject;
      TextView rowTutoringlistTvSubject = rootView.findViewById(id);
      if (rowTutoringlistTvSubject == null) {
        break missingId;
      }

      return new RowTutoringlistLayoutBinding((LinearLayout) rootView, rowTutoringlistRv,
          rowTutoringlistTvProfessor, rowTutoringlistTvProfessorRole, rowTutoringlistTvSubject);
    }
    // id is set just before each lookup, so it names the first failure: if the list and professor
    // text exist but the role text is missing, the message carries the resource name of
    // R.id.row_tutoringlist_tv_professor_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
