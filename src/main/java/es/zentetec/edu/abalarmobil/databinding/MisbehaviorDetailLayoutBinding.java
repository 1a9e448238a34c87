/*
 * Gives typed access to the fourteen text views of the misbehavior detail layout, whose root is a
 * RelativeLayout. Callers get an instance from one of the inflate overloads, which inflate the
 * layout and pass the root to bind, or call bind directly on a view inflated elsewhere. bind looks
 * up all fourteen children in a fixed order and builds the binding only when every one exists, so
 * each public field is non-null for the life of the instance. All fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class MisbehaviorDetailLayoutBinding implements ViewBinding {
  /**
   * Its declared type must match the cast in bind, so changing the root element of the layout
   * means changing this field, getRoot and the constructor together.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points into the same tree as rootView; to work with another inflation, build a new binding
   * with bind, since these fields cannot be reassigned.
   */
  @NonNull
  public final TextView misbehaviorTvDate;

  @NonNull
  public final TextView misbehaviorTvDateTitle;

  @NonNull
  public final TextView misbehaviorTvDescription;

  @NonNull
  public final TextView misbehaviorTvDescriptionTitle;

  @NonNull
  public final TextView misbehaviorTvEntity;

  @NonNull
  public final TextView misbehaviorTvEntityTitle;

  @NonNull
  public final TextView misbehaviorTvMeasure;

  @NonNull
  public final TextView misbehaviorTvMeasureTitle;

  @NonNull
  public final TextView misbehaviorTvObservation;

  @NonNull
  public final TextView misbehaviorTvObservationTitle;

  @NonNull
  public final TextView misbehaviorTvReoffender;

  @NonNull
  public final TextView misbehaviorTvReoffenderTitle;

  @NonNull
  public final TextView misbehaviorTvType;

  @NonNull
  public final TextView misbehaviorTvTypeTitle;

  /**
   * Takes the views in the same order as the lookups in bind; every parameter after the root is a
   * TextView, so swapping two arguments would still compile and would put text into the wrong
   * view.
   */
  private MisbehaviorDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView misbehaviorTvDate, @NonNull TextView misbehaviorTvDateTitle,
      @NonNull TextView misbehaviorTvDescription, @NonNull TextView misbehaviorTvDescriptionTitle,
      @NonNull TextView misbehaviorTvEntity, @NonNull TextView misbehaviorTvEntityTitle,
      @NonNull TextView misbehaviorTvMeasure, @NonNull TextView misbehaviorTvMeasureTitle,
      @NonNull TextView misbehaviorTvObservation,
      @NonNull TextView misbehaviorTvObservationTitle,
      @NonNull TextView misbehaviorTvReoffender,
      @NonNull TextView misbehaviorTvReoffenderTitle, @NonNull TextView misbehaviorTvType,
      @NonNull TextView misbehaviorTvTypeTitle) {
    this.rootView = rootView;
    this.misbehaviorTvDate = misbehaviorTvDate;
    this.misbehaviorTvDateTitle = misbehaviorTvDateTitle;
    this.misbehaviorTvDescription = misbehaviorTvDescription;
    this.misbehaviorTvDescriptionTitle = misbehaviorTvDescriptionTitle;
    this.misbehaviorTvEntity = misbehaviorTvEntity;
    this.misbehaviorTvEntityTitle = misbehaviorTvEntityTitle;
    this.misbehaviorTvMeasure = misbehaviorTvMeasure;
    this.misbehaviorTvMeasureTitle = misbehaviorTvMeasureTitle;
    this.misbehaviorTvObservation = misbehaviorTvObservation;
    this.misbehaviorTvObservationTitle = misbehaviorTvObservationTitle;
    this.misbehaviorTvReoffender = misbehaviorTvReoffender;
    this.misbehaviorTvReoffenderTitle = misbehaviorTvReoffenderTitle;
    this.misbehaviorTvType = misbehaviorTvType;
    this.misbehaviorTvTypeTitle = misbehaviorTvTypeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisbehaviorDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisbehaviorDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to produce matching layout params; attachToParent is not forwarded, so
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.misbehavior_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown after the
    // root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static MisbehaviorDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, and the first null result breaks out
    // with id still holding that ID. Example: if misbehavior_tv_entity is absent, the four date
    // and description lookups succeed, id holds R.id.misbehavior_tv_entity, and the nine later
    // lookups never run.
    missingId: {
      id = R.id.misbehavior_tv_date;
      TextView misbehaviorTvDate = rootView.findViewById(id);
      if (misbehaviorTvDate == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_date_title;
      TextView misbehaviorTvDateTitle = rootView.findViewById(id);
      if (misbehaviorTvDateTitle == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_description;
      TextView misbehaviorTvDescription = rootView.findViewById(id);
      if (misbehaviorTvDescription == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_description_title;
      TextView misbehaviorTvDescriptionTitle = rootView.findViewById(id);
      if (misbehaviorTvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_entity;
      TextView misbehaviorTvEntity = rootView.findViewById(id);
      if (misbehaviorTvEntity == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_entity_title;
      TextView misbehaviorTvEntityTitle = rootView.findViewById(id);
      if (misbehaviorTvEntityTitle == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_measure;
      TextView misbehaviorTvMeasure = rootView.findViewById(id);
      if (misbehaviorTvMeasure == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_measure_title;
      TextView misbehaviorTvMeasureTitle = rootView.findViewById(id);
      if (misbehaviorTvMeasureTitle == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_observation;
      TextView misbehaviorTvObservation = rootView.findViewById(id);
      if (misbehaviorTvObservation == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_observation_title;
      TextView misbehaviorTvObservationTitle = rootView.findViewById(id);
      if (misbehaviorTvObservationTitle == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_reoffender;
      TextView misbehaviorTvReoffender = rootView.findViewById(id);
      if (misbehaviorTvReoffender == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_reoffender_title;
      TextView misbehaviorTvReoffenderTitle = rootView.findViewById(id);
      if (misbehaviorTvReoffenderTitle == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_type;
      TextView misbehaviorTvType = rootView.findViewById(id);
      if (misbehaviorTvType == null) {
        break missingId;
      }

      id = R.id.misbehavior_tv_type_title;
      TextView misbehaviorTvTypeTitle = rootView.findViewById(id);
      if (misbehaviorTvTypeTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast throws ClassCastException
      // if the given root is not a RelativeLayout.
      return new MisbehaviorDetailLayoutBinding((RelativeLayout) rootView, misbehaviorTvDate,
          misbehaviorTvDateTitle, misbehaviorTvDescription, misbehaviorTvDescriptionTitle,
          misbehaviorTvEntity, misbehaviorTvEntityTitle, misbehaviorTvMeasure,
          misbehaviorTvMeasureTitle, misbehaviorTvObservation, misbehaviorTvObservationTitle,
          misbehaviorTvReoffender, misbehaviorTvReoffenderTitle, misbehaviorTvType,
          misbehaviorTvTypeTitle);
    }
    // Reached only through a break, because the block above ends in a return; getResourceName
    // turns the failing numeric ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
