/*
 * RecyclerView adapter over a fixed title array; taps go back to AnashidsActivity, which does the
 * playing.
 */
package com.player.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotor.anashid.offline.nayef_alsharhan.R;
import com.pelnotor.anashidnaifsharhan.AnashidsActivity;

/**
 * One row a title; a tap plays that track, then lets a due interstitial show. The last
 * constructor argument carries no behaviour.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    private final AnashidsActivity activity;
    private final String[] titles;

    public SongAdapter(AnashidsActivity activity, String[] titles, int unused) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(titles[position]);
        // A recycled row is bound again and its listener replaced, so a tap always uses the
        // position bound last.
        holder.itemView.setOnClickListener(v -> {
            // Play is requested before the interstitial check, so the tapped index is saved even
            // if an ad then shows.
            activity.playTrack(position);
            activity.showInterstitialIfDue();
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            title = (TextView) itemView;
        }
    }
}
