/*
 * Binds a list of MenuItem_nvN entries to menu rows, one row per entry. Each row shows the entry's
 * name as text and its pic_id drawable as the image background. The adapter holds the exact list
 * it was given, so the row count and content always follow that list.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

import java.util.ArrayList;

public class MenuItemRecycler_nvN extends RecyclerView.Adapter
{
    Context context;
    ArrayList<MenuItem_nvN> list_nvN;

    public MenuItemRecycler_nvN(Context context, ArrayList<MenuItem_nvN> list)
    {
        this.context = context;
        list_nvN = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // With a null parent, the root layout's own layout_ attributes are not applied to the row
        // as it is inflated.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_menu_item_design_nps,null,false);
        return new MyViewHolder_nvN(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position)
    {
        final MyViewHolder_nvN myHolder = (MyViewHolder_nvN) holder;

        // The position indexes list_nvN directly; getItemCount reports that list's size, so every
        // bound position is in range.
        myHolder.ivItem_nvN.setBackgroundResource(list_nvN.get(position).pic_id);
        myHolder.tvViews_nvN.setText(list_nvN.get(position).name);
    }

    @Override
    public int getItemCount()
    {
        return list_nvN.size();
    }

    /**
     * Looks up the two row views once when a row is inflated, so binding only sets their content.
     */
    private class MyViewHolder_nvN extends RecyclerView.ViewHolder
    {
        private TextView tvViews_nvN;
        private ImageView ivItem_nvN;

        private MyViewHolder_nvN(@NonNull View itemView)
        {
            super(itemView);

            tvViews_nvN = itemView.findViewById(R.id.tvMenuItem);
            ivItem_nvN = itemView.findViewById(R.id.imageMenuItem);
        }
    }
}
