/*
 * RecyclerView adapter for Krishna_MainActivity's song list. Each row binds a name and a duration;
 * a duration of 0 is read lazily on a background thread. Row-body and favorite taps pass the
 * adapter position to activity.onItemClicked. A menu tap goes through the interstitial ad
 * callback, which schedules activity.pause() and opens Krishna_RTDtlsActivity with the item and
 * its position. updateData swaps the whole list, while updateProgressVal writes playback progress
 * onto one item and rebinds only that row.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.AdAdmob;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.R;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model.Krishna_IslamicSongsItem;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;
import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_BubbleTextGetter;

import java.util.ArrayList;

public class Krishna_RTItemAdapter extends RecyclerView.Adapter<Krishna_RTItemAdapter.ItemHolder> implements Krishna_BubbleTextGetter {

    private ArrayList<Krishna_IslamicSongsItem> dataList;
    private Krishna_MainActivity activity;
    private int count = 0;

    public Krishna_RTItemAdapter(Krishna_MainActivity activity, ArrayList<Krishna_IslamicSongsItem> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.krishnasound_list_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final Krishna_IslamicSongsItem item = dataList.get(position);
        // A duration of 0 means it has not been read yet. It is read off the UI thread and stored
        // on the item, so later binds show it directly. The tag tells a late read whether the
        // row still shows its item.
        holder.tvTime.setTag(item);
        if (item.getDurationInSec() == 0) {
            calculateRTDuration(item, holder.tvTime);
        } else {
            holder.tvTime.setText(Krishna_AppUtility.makeShortTimeString(activity.getApplicationContext(), item.getDurationInSec()));
        }

        holder.tvName.setText(item.mSongsName);

        holder.btnMenu.setOnClickListener(new View.OnClickListener() {
                       @Override
            public void onClick(View v) {
                transitionToActivity(Krishna_RTDtlsActivity.class, holder, item, position);
            }
        });
    }

    /**
     * Starts one thread per call. The metadata read runs on that thread, and the TextView is only
     * touched back on the UI thread, and only while it still shows this item.
     */
    private void calculateRTDuration(final Krishna_IslamicSongsItem item, final TextView tvTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result is stored on the shared item as well, so a later bind of this item
                // skips the read even if this row was recycled.
                item.mDuration = Krishna_AppUtility.readAudioDuration(activity, item.getFileName());
                activity.runOnUiThread(new UpdateTimeTask());
            }

            class UpdateTimeTask implements Runnable {
                public void run() {
                    // Reference check: if the row was recycled for another item, its tag differs
                    // and the stale duration is not shown here.
                    if (tvTime.getTag() != item) {
                        return;
                    }
                    tvTime.setText(Krishna_AppUtility.makeShortTimeString(activity.getApplicationContext(), item.getDurationInSec()));
                }
            }
        }).start();
    }


    private String readAudioDuration(Context context, String fileRawName) {
        // Builds an android.resource URI for the raw resource by name; METADATA_KEY_DURATION
        // yields milliseconds as a string, or null when absent.
        Uri uri = Uri.parse("android.resource://" + Krishna_AppUtility.getPackageName(context) + "/raw/" + fileRawName);
        uri.getPath();
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(context, uri);
        return metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView and updateProgressVal work before any
        // data is set.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        String val = null;
        try {
            // For a name of "Om" this returns "O"; an empty or null name, or an out-of-range
            // position, throws and is turned into "-".
            val = String.valueOf(dataList.get(pos).mSongsName.charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
            val = "-";
        }
        return val;
    }

    public void updateData(ArrayList<Krishna_IslamicSongsItem> dataList) {
        this.dataList = dataList;
        // The list is held by reference, so later changes by the caller appear only after another
        // notify call.
        notifyDataSetChanged();
    }

    private void transitionToActivity(Class clazz, ItemHolder holder, final Krishna_IslamicSongsItem item, final int pos) {
        startActivity(clazz, null, item, pos);
    }

    private void startActivity(final Class clazz, Pair<View, String>[] pairs, final Krishna_IslamicSongsItem
            item, final int pos) {
        AdAdmob.getInstance().displayAdmobInterstitial(activity, new AdAdmob.AdmobCallback() {
            @Override
            public void callbackCall() {
                // The 20 ms delayed pause runs through a Handler on the calling thread's looper,
                // so it fires after the details intent has been started.
                stopPlaying();
                Intent intent = new Intent(activity, clazz);
                // The receiving activity must read the extras back under the keys "item" and "po".
                intent.putExtra("item", item);
                intent.putExtra("po", pos);
                activity.startActivity(intent);
            }
        });
    }

    private void stopPlaying() {
        // Needs a thread with a Looper, since new Handler() binds to the current thread's looper.
        new Handler().postDelayed(new PauseTask(), 20);
    }

    class PauseTask implements Runnable {
        public void run() {
            activity.pause();
        }
    }

    public void updateProgressVal(int playingPosition, int progress) {
        try {
            // With playingPosition -1 the size check passes, get(-1) throws, and the catch just
            // logs it; positions past the end are skipped.
            if (getItemCount() > playingPosition) {
                dataList.get(playingPosition).progressValue = progress;
                // Rebinds only this row, so the other rows keep their current views.
                notifyItemChanged(playingPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout layoutBody;
        private ImageView btnPlay;
        private TextView tvName;
        private TextView tvTime;
        private ImageView btnMenu,btnfav;

        public ItemHolder(View itemView) {
            super(itemView);
            layoutBody = (RelativeLayout) itemView.findViewById(R.id.layoutBody);
            btnPlay = (ImageView) itemView.findViewById(R.id.btnPlay);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            btnMenu = (ImageView) itemView.findViewById(R.id.btnMenu);
            btnfav=(ImageView) itemView.findViewById(R.id.btnfav);

            layoutBody.setOnClickListener(this);
            // btnMenu is not registered here; it gets its own listener in onBindViewHolder, so
            // both views that reach onClick pass the id check.
            btnfav.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.btnMenu) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a removal is
                // pending, and it is passed on unchanged.
                activity.onItemClicked(getAdapterPosition());
            }
        }
    }


}// end of class Krishna_RTItemAdapter
