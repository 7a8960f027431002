/*
 * Shows a company's employees as grid cells, each with a name, a round photo and a delete icon,
 * followed by one extra "add" cell. The adapter holds the Entreprise and gives each holder the
 * activity, the company id and the click listener. onBindViewHolder maps any position past the end
 * of the employee list to a null employee, which bindConducteur draws as the add cell. Taps leave
 * the adapter only through OnConducteurClickListener.
 */
package com.dalvovel.ui.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.dalvovel.R;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.data.database.model.Entreprise;
import com.dalvovel.utils.SquareImageView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ConducteurAdapter extends RecyclerView.Adapter<ConducteurAdapter.ConducteurHolder> {

    public AppCompatActivity activity;
    Entreprise entreprise;
    OnConducteurClickListener onConducteurClickListener;

    /**
     * OnAddClick fires from the photo of the trailing add cell; OnDeleteClick receives the id of
     * the employee whose delete icon was tapped.
     */
    public interface  OnConducteurClickListener{
        void OnAddClick();
        void OnDeleteClick(String id);
    }

    public  static  class ConducteurHolder extends RecyclerView.ViewHolder{
        private String entrepriseId;
        private AppCompatActivity activity;
        private TextView prenomNomTV;
        private ImageView deletePpIV;
        private SquareImageView ppIV;
        private OnConducteurClickListener listener;
        RequestManager requestManager ;

        public ConducteurHolder(View itemView, AppCompatActivity activity, String entrepriseId, OnConducteurClickListener listener) {
            super(itemView);
            this.entrepriseId = entrepriseId;
            this.activity = activity;
            this.listener = listener;

            // One Glide request manager per holder, tied to the activity, so each rebind can clear
            // or replace the load started for the previous employee.
            requestManager = Glide.with(activity);

            // bind views
            this.prenomNomTV = itemView.findViewById(R.id.prenomNomTV);
            this.deletePpIV = itemView.findViewById(R.id.deletePpIV);
            this.ppIV = itemView.findViewById(R.id.ppIV);

            // set fonts
            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
            prenomNomTV.setTypeface(typeface);
        }

        /**
         * A null employee is the precondition for drawing the add cell instead of an employee.
         */
        public void bindConducteur(final com.dalvovel.data.database.model.Employe conducteur) {
            String prenomNom="";

            if (conducteur ==null) {
                // "add" cell shown after the last employee
                deletePpIV.setVisibility(View.INVISIBLE);
                prenomNomTV.setText("");
                // Clearing first stops a photo still loading for a previous employee in this
                // recycled view from later replacing the add icon.
                requestManager.clear(ppIV);
                ppIV.setImageResource(R.drawable.ico_ajouter);
                ppIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.OnAddClick();
                    }
                });

            } else {
                // Drops the add-cell listener that a recycled view may still carry, so tapping an
                // employee photo does nothing.
                ppIV.setOnClickListener(null);
                deletePpIV.setVisibility(View.VISIBLE);
                deletePpIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.OnDeleteClick(conducteur.getId());
                    }
                });
                // Nom and prenom go on two lines when both are non-empty, otherwise whichever one
                // is set, otherwise the text stays empty; e.g. nom "abc" and prenom null give
                // "abc".
                if(conducteur.getNom() != null && !conducteur.getNom().isEmpty()){
                    if(conducteur.getPrenom() != null && !conducteur.getPrenom().isEmpty()){
                        prenomNom = conducteur.getNom()+"\n"+conducteur.getPrenom();
                    } else {
                        prenomNom = conducteur.getNom();
                    }
                } else {
                    if(conducteur.getPrenom() != null && !conducteur.getPrenom().isEmpty()){
                        prenomNom = conducteur.getPrenom();
                    }
                }
                prenomNomTV.setText(prenomNom);
                // The photo URL is the fixed download path with the employee's photo_path
                // appended, and the image is cropped to a circle.
                requestManager
                        .load("https://photos.example:444/api/containerPhotos/photos/download/" + conducteur.getPhoto_path())
                        .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                        .into(ppIV);

            }
        }
    }

    public ConducteurAdapter(AppCompatActivity activity, final com.dalvovel.data.database.model.Entreprise entreprise, OnConducteurClickListener cb) {
        this.activity = activity;
        this.entreprise = entreprise;
        this.onConducteurClickListener = cb;
    }
    @Override
    public ConducteurAdapter.ConducteurHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conducteur, parent, false);
        return new ConducteurAdapter.ConducteurHolder(view, activity, entreprise.getId(), onConducteurClickListener);
    }

    @Override
    public void onBindViewHolder(ConducteurHolder holder, int position) {
        // With a null employee list nothing is bound, which matches getItemCount returning 0 in
        // that case.
        if (entreprise.getEmployes() != null) {
            if (position < entreprise.getEmployes().size()) {
                holder.bindConducteur(entreprise.getEmployes().get(position));
            } else {
                holder.bindConducteur(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the add cell: 3 employees give 4 items and position 3 is the add cell, while
        // an empty list gives one item, the add cell alone.
        return entreprise.getEmployes() == null ? 0 : entreprise.getEmployes().size() + 1;
    }
}
