/*
 * Shows menu items as images. Each row's ImageView takes its background from the pic id of the
 * matching ForRecyclerItemModel, and the row count equals the list size.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AdaptersAndInterfaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.ForRecyclerItemModel;

import java.util.ArrayList;

public class RecyclerMenuItemAdapter extends RecyclerView.Adapter {

    ArrayList<ForRecyclerItemModel> myWdr_list;
    Context myWdr_context;

    public RecyclerMenuItemAdapter(Context myWdr_context, ArrayList<ForRecyclerItemModel> myWdr_list) {

        this.myWdr_context = myWdr_context;
        this.myWdr_list = myWdr_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Because the parent passed in is null, the root's layout_ attributes from the XML are not
        // applied, and the layout manager's default params are used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_design, null, false);
        return new MyViewHolder(view);

    }

    /**
     * The cast to MyViewHolder holds because onCreateViewHolder only ever creates that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MyViewHolder) holder).ivitem.setBackgroundResource(myWdr_list.get(position).getPic_id());


    }

    @Override
    public int getItemCount() {

        return myWdr_list.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivitem;

        private MyViewHolder(View itemView) {

            super(itemView);

            ivitem = itemView.findViewById(R.id.imageMenuItem);

        }
    }
}
