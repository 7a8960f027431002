/*
 * Lists employee test sessions from a live Realm result set, showing each session's date, alcohol
 * reading and sync state. onBindViewHolder hides rows older than the retention period, and, when a
 * search string is set, rows whose full name and formatted date both lack it. Hidden rows are
 * collapsed to zero size rather than removed, so getItemCount still counts them.
 * bindSalarieDepistage restores the holder's original layout params, which lets a collapsed
 * recycled view show again. A reading above the threshold passed as vh is shown as positive.
 */
package com.dalvovel.ui.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.data.database.model.Salarie;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HistoryDepistagesAdapter extends RecyclerView.Adapter<HistoryDepistagesAdapter.DepistagesHistoryHolder> {
    
        public AppCompatActivity activity;
        RealmResults<Salarie> salaries;
        OnDepistageClickListener onDepistageClickListener;
        /**
         * Threshold above which a reading is shown as positive; each holder gets a copy.
         */
        float valueHistorique;
        /**
         * A null search string turns off text filtering; only the retention check applies then.
         */
        String cSearch;
        View inflatedView;
        /**
         * Retention period in days, counted from each session's date.
         */
        int dureeConservation;
    
        public HistoryDepistagesAdapter(AppCompatActivity activity, RealmResults<Salarie> salaries, float vh, OnDepistageClickListener cb, String cSearch, int duree) {
            this.activity = activity;
            this.salaries = salaries;
            this.onDepistageClickListener = cb;
            this.valueHistorique = vh;
            this.cSearch=cSearch;
            this.dureeConservation=duree;
        }
       /**
        * Deletes the object from the Realm itself, not only from this list; Realm allows this only
        * inside an open write transaction.
        */
       public void removeItem(Salarie item) {
        int toDelete= salaries.indexOf(item);
        salaries.deleteFromRealm(toDelete);
    }
        
        @Override
        public DepistagesHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           inflatedView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_history_depistage, parent, false);
        
            return new DepistagesHistoryHolder(inflatedView, activity, valueHistorique, onDepistageClickListener);
        }
        
        @Override
        public void onBindViewHolder(DepistagesHistoryHolder holder, int position) {
            Boolean match=false;
            Salarie sa=salaries.get(position);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(sa.getSessionDate());
            // Both times are turned into whole seconds, so they can be compared with the retention
            // offset added below.
            long sessionDate = cal.getTimeInMillis() / 1000L;
            long actuelDate = Calendar.getInstance().getTimeInMillis() / 1000L;
            // end of the retention period, in seconds
            sessionDate=sessionDate+(dureeConservation*86400);
            
            // Same pattern as the row's own date text, so a search can match the date as the user
            // sees it.
            SimpleDateFormat simpleDFSalarie = new SimpleDateFormat("'LE' dd MMMM yyyy '\n\u00e0' HH':'mm");
            String nomDate=simpleDFSalarie.format(cal.getTime());
            // A row stays visible until now passes session time plus retention: with 30 days,
            // 2,592,000 s are added, so a 31-day-old session is hidden.
            if (actuelDate > sessionDate)
                match=false;
            else
                match=true;
            
            if(cSearch!=null){
                // Matching is a case-sensitive substring test on the full name or the formatted
                // date, and a match is still hidden once retention has expired.
                if  ((sa.getFullName() != null && sa.getFullName().contains(cSearch)) || nomDate.contains(cSearch)){
                    if(match)
                        holder.bindSalarieDepistage(salaries.get(position));
                    else {
                        // GONE together with 0x0 layout params collapses the row while its
                        // position stays in the list.
                        holder.itemView.setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    }
                } else {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                
            }
            else {
                if (match)
                    holder.bindSalarieDepistage(salaries.get(position));
                else {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                
                
            }
            
        }
        
        @Override
        public int getItemCount() {
            return salaries.size();
        }
        
        public interface OnDepistageClickListener {
            void OnClick(String id);
        }
          public static class DepistagesHistoryHolder extends RecyclerView.ViewHolder {
            private AppCompatActivity activity;
            private TextView dateHeureTV, tauxTV;
            private ImageView syncIV;
            float tauxMiniHistorique;
            private LinearLayout cellLL;
            private OnDepistageClickListener listener;
            /**
             * Captured from the inflated view at construction, so a row collapsed to 0x0 can get
             * its real size back.
             */
            private final ViewGroup.LayoutParams defaultLayoutParams;
        
            public DepistagesHistoryHolder(View itemView, AppCompatActivity activity, float th, OnDepistageClickListener listener) {
                super(itemView);
                this.defaultLayoutParams = itemView.getLayoutParams();
                this.activity = activity;
                this.listener = listener;
                this.tauxMiniHistorique = th;
                // bind views
                this.dateHeureTV = itemView.findViewById(R.id.dateHeureTV);
                this.tauxTV = itemView.findViewById(R.id.tauxTV);
                this.syncIV = itemView.findViewById(R.id.syncIV);
                this.cellLL = itemView.findViewById(R.id.cellLL);
            
                // set fonts
                Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                dateHeureTV.setTypeface(typeface);
                tauxTV.setTypeface(typeface);
            
            }
        
            public void bindSalarieDepistage(final com.dalvovel.data.database.model.Salarie salarie) {
                itemView.setVisibility(View.VISIBLE);
                // Reference comparison: params are put back only when the collapse path has
                // replaced them.
                if (itemView.getLayoutParams() != defaultLayoutParams) {
                    itemView.setLayoutParams(defaultLayoutParams);
                }
            
                cellLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.OnClick(salarie.getId());
                    }
                });
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(salarie.getSessionDate());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("'LE' dd MMMM yyyy '\n\u00e0' HH':'mm");
                dateHeureTV.setText(simpleDateFormat.format(cal.getTime()));
                if (salarie.getResultat() != null && salarie.getResultat().getValeur_alcool() != null) {
                    try {
                        // A comma decimal is turned into a point, so "0,25" parses as 0.25. Values
                        // above the threshold show the upper-cased positif string, others the raw
                        // text with MG/L, and an unparseable value shows 0 MG/L.
                        if (Float.valueOf(salarie.getResultat().getValeur_alcool().replace(",", ".")) > tauxMiniHistorique) {
                            tauxTV.setText(activity.getString(R.string.positif).toUpperCase());
                        } else {
                            tauxTV.setText(salarie.getResultat().getValeur_alcool() + " MG/L");
                        }
                    } catch (NumberFormatException e) {
                        tauxTV.setText("0 MG/L");
                    }
                } else {
                    tauxTV.setText("0 MG/L");
                }
                                // Saved sessions get a check icon and unsaved ones a cross.
                                if (salarie.isSaved()) {
                                        syncIV.setImageResource(R.drawable.ico_line_check);
                                    } else {
                                        syncIV.setImageResource(R.drawable.ico_line_cross);
                                    }
    
            }
        }
    
    }
