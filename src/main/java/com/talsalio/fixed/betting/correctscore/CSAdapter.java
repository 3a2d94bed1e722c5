/*
 * Shows a list of Score records as cards in a RecyclerView, each card holding a date, two
 * notification texts and ten rows of competition, match, time and tips. The constructor keeps the
 * context and the list. onCreateViewHolder inflates cardview_main, and MyViewHolder looks up every
 * text view and the update button once. onBindViewHolder then copies the Score at that position
 * into those views. For scores whose permission flag is true, the button's listener refreshes
 * Firebase Remote Config through RemoteConf and opens the "ClickCS" string as a browsable URI
 * through the stored context.
 */
package com.talsalio.fixed.betting.correctscore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

public class CSAdapter extends RecyclerView.Adapter<CSAdapter.MyViewHolder>{
    /**
     * The list is kept by reference, so changes the caller makes to it show up in getItemCount and
     * onBindViewHolder once the RecyclerView is told to redraw.
     */
    ArrayList<Score> scores;
    /**
     * Used both to inflate cards and to start the browser activity from a click.
     */
    public Context context;
    /**
     * Stays null until RemoteConf runs, which happens only from a button click, just before
     * getString reads it.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Gets the shared instance and applies the XML defaults, so getString has a value before any
     * fetch lands. It then starts an asynchronous fetch. The fetched values take effect only when
     * activateFetched runs in the completion listener, later on, after this method has returned.
     */
    public void RemoteConf(){
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled();
        long cacheExpiration = 0; // 0 hours in seconds
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed fetch is not retried; earlier activated values or the defaults
                        // stay in effect.
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activateFetched();

                        }
                    }
                });
    }

    public CSAdapter(Context context, ArrayList<Score> scores) {
        this.context = context;
        this.scores = scores;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView, which adds the view itself.
        LayoutInflater inflater= LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cardview_main,viewGroup,false);
        return new MyViewHolder(view);   }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Every text is set on each bind because a recycled holder still shows the previous Score.
        // A field skipped here would keep stale text. Position i indexes the list directly.
        holder.dateid.setText(scores.get(i).getDateid());
        holder.mupnotif.setText(scores.get(i).getUpnotif());
        holder.mdownnotif.setText(scores.get(i).getDownnotif());

        holder.mcompi1.setText(scores.get(i).getCompi1());
        holder.mmatch1.setText(scores.get(i).getMatch1());
        holder.mtime1.setText(scores.get(i).getTime1());
        holder.mtips1.setText(scores.get(i).getTips1());

        holder.mcompi2.setText(scores.get(i).getCompi2());
        holder.mmatch2.setText(scores.get(i).getMatch2());
        holder.mtime2.setText(scores.get(i).getTime2());
        holder.mtips2.setText(scores.get(i).getTips2());

        holder.mcompi3.setText(scores.get(i).getCompi3());
        holder.mmatch3.setText(scores.get(i).getMatch3());
        holder.mtime3.setText(scores.get(i).getTime3());
        holder.mtips3.setText(scores.get(i).getTips3());

        holder.mcompi4.setText(scores.get(i).getCompi4());
        holder.mmatch4.setText(scores.get(i).getMatch4());
        holder.mtime4.setText(scores.get(i).getTime4());
        holder.mtips4.setText(scores.get(i).getTips4());

        holder.mcompi5.setText(scores.get(i).getCompi5());
        holder.mmatch5.setText(scores.get(i).getMatch5());
        holder.mtime5.setText(scores.get(i).getTime5());
        holder.mtips5.setText(scores.get(i).getTips5());

        holder.mcompi6.setText(scores.get(i).getCompi6());
        holder.mmatch6.setText(scores.get(i).getMatch6());
        holder.mtime6.setText(scores.get(i).getTime6());
        holder.mtips6.setText(scores.get(i).getTips6());

        holder.mcompi7.setText(scores.get(i).getCompi7());
        holder.mmatch7.setText(scores.get(i).getMatch7());
        holder.mtime7.setText(scores.get(i).getTime7());
        holder.mtips7.setText(scores.get(i).getTips7());

        holder.mcompi8.setText(scores.get(i).getCompi8());
        holder.mmatch8.setText(scores.get(i).getMatch8());
        holder.mtime8.setText(scores.get(i).getTime8());
        holder.mtips8.setText(scores.get(i).getTips8());

        holder.mcompi9.setText(scores.get(i).getCompi9());
        holder.mmatch9.setText(scores.get(i).getMatch9());
        holder.mtime9.setText(scores.get(i).getTime9());
        holder.mtips9.setText(scores.get(i).getTips9());

        holder.mcompi10.setText(scores.get(i).getCompi10());
        holder.mmatch10.setText(scores.get(i).getMatch10());
        holder.mtime10.setText(scores.get(i).getTime10());
        holder.mtips10.setText(scores.get(i).getTips10());

         // The update button and its click handler are set up only for scores whose permission
         // flag is true. Other scores hide it, as a recycled card may still show it.
         if(scores.get(i).getPermission() == true){
            holder.btn.setVisibility(View.VISIBLE);
            // Installs a fresh listener on every bind. The listener does not use the position, so
            // every permitted card opens the same configured URI.
            holder.onClick(i);
        }else{
            holder.btn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the live list size; an empty list shows no cards.
        return scores.size();   }

    /**
     * Not static, so the click listener can reach the adapter's RemoteConf, the remote config
     * field and the context.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateid ;

        TextView mupnotif ;
        TextView mdownnotif ;

        TextView mcompi1 ;
        TextView mmatch1 ;
        TextView mtime1 ;
        TextView mtips1 ;

        TextView mcompi2 ;
        TextView mmatch2 ;
        TextView mtime2 ;
        TextView mtips2 ;

        TextView mcompi3 ;
        TextView mmatch3 ;
        TextView mtime3 ;
        TextView mtips3 ;

        TextView mcompi4 ;
        TextView mmatch4 ;
        TextView mtime4 ;
        TextView mtips4 ;

        TextView mcompi5 ;
        TextView mmatch5 ;
        TextView mtime5 ;
        TextView mtips5 ;

        TextView mcompi6 ;
        TextView mmatch6 ;
        TextView mtime6 ;
        TextView mtips6 ;

        TextView mcompi7 ;
        TextView mmatch7 ;
        TextView mtime7 ;
        TextView mtips7 ;

        TextView mcompi8 ;
        TextView mmatch8 ;
        TextView mtime8 ;
        TextView mtips8 ;

        TextView mcompi9 ;
        TextView mmatch9 ;
        TextView mtime9 ;
        TextView mtips9 ;

        TextView mcompi10 ;
        TextView mmatch10 ;
        TextView mtime10 ;
        TextView mtips10 ;
        Button btn;

        View miView;

        /**
         * Each view is looked up once, when the holder is created, so binding only sets text. An
         * id missing from cardview_main leaves that field null, and binding then throws a
         * NullPointerException on setText.
         */
        public MyViewHolder(View miView) {
            super(miView);

            this.miView = miView;

            dateid=this.miView.findViewById(R.id.dateid);

            mupnotif=this.miView.findViewById(R.id.upnotif);
            mdownnotif=this.miView.findViewById(R.id.downnotif);

            mcompi1=this.miView.findViewById(R.id.compi1);
            mmatch1=this.miView.findViewById(R.id.match1);
            mtime1=this.miView.findViewById(R.id.time1);
            mtips1=this.miView.findViewById(R.id.tips1);

            mcompi2=this.miView.findViewById(R.id.compi2);
            mmatch2=this.miView.findViewById(R.id.match2);
            mtime2=this.miView.findViewById(R.id.time2);
            mtips2=this.miView.findViewById(R.id.tips2);

            mcompi3=this.miView.findViewById(R.id.compi3);
            mmatch3=this.miView.findViewById(R.id.match3);
            mtime3=this.miView.findViewById(R.id.time3);
            mtips3=this.miView.findViewById(R.id.tips3);

            mcompi4=this.miView.findViewById(R.id.compi4);
            mmatch4=this.miView.findViewById(R.id.match4);
            mtime4=this.miView.findViewById(R.id.time4);
            mtips4=this.miView.findViewById(R.id.tips4);

            mcompi5=this.miView.findViewById(R.id.compi5);
            mmatch5=this.miView.findViewById(R.id.match5);
            mtime5=this.miView.findViewById(R.id.time5);
            mtips5=this.miView.findViewById(R.id.tips5);

            mcompi6=this.miView.findViewById(R.id.compi6);
            mmatch6=this.miView.findViewById(R.id.match6);
            mtime6=this.miView.findViewById(R.id.time6);
            mtips6=this.miView.findViewById(R.id.tips6);

            mcompi7=this.miView.findViewById(R.id.compi7);
            mmatch7=this.miView.findViewById(R.id.match7);
            mtime7=this.miView.findViewById(R.id.time7);
            mtips7=this.miView.findViewById(R.id.tips7);

            mcompi8=this.miView.findViewById(R.id.compi8);
            mmatch8=this.miView.findViewById(R.id.match8);
            mtime8=this.miView.findViewById(R.id.time8);
            mtips8=this.miView.findViewById(R.id.tips8);

            mcompi9=this.miView.findViewById(R.id.compi9);
            mmatch9=this.miView.findViewById(R.id.match9);
            mtime9=this.miView.findViewById(R.id.time9);
            mtips9=this.miView.findViewById(R.id.tips9);

            mcompi10=this.miView.findViewById(R.id.compi10);
            mmatch10=this.miView.findViewById(R.id.match10);
            mtime10=this.miView.findViewById(R.id.time10);
            mtips10=this.miView.findViewById(R.id.tips10);
            btn=miView.findViewById(R.id.updatebtn);
        }

        /**
         * setOnClickListener replaces any listener from an earlier bind, so a recycled card keeps
         * exactly one. The pos argument is not read.
         */
        public void onClick(int pos) {
            btn.setOnClickListener(
                    new Button.OnClickListener(){
                        public void onClick(View v) {
                            RemoteConf();
                            final Intent browserIntent = new Intent();
                            browserIntent.setAction(Intent.ACTION_VIEW);
                            // With ACTION_VIEW, this category limits the targets to apps that
                            // declare they can be opened from a link, such as a browser.
                            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Reads the value activated so far, or the XML default. The fetch just
                            // started by RemoteConf has not completed at this point.
                            String ClickCS = mFirebaseRemoteConfig.getString("ClickCS");
                            browserIntent.setData(Uri.parse(ClickCS));
                            // If no installed app can handle the URI, startActivity throws
                            // ActivityNotFoundException.
                            context.startActivity(browserIntent);
                        }
                    }
            );
        }
    }
}
