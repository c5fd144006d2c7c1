/*
 * Binds a list of saved location models to fav_row_item_design rows that show name, latitude,
 * longitude and location text. Tapping a row parses the stored coordinates and opens
 * SaveToFavouriteActivity_nvN with them as extras. The delete icon removes the entry from the
 * database helper and from the in-memory list, then redraws every row. The list given to the
 * constructor is kept as the same object, so removals made here also show in the caller's list,
 * and the row count always comes from it.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.Database.LocationDBHelper_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.FavoutitesActs.SaveToFavouriteActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Model.LocationModel_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

import java.util.List;

public class MyLocationAdapter_nvN extends RecyclerView.Adapter<MyLocationAdapter_nvN.MyViewHolder> {


    /**
     * Backing list for the rows; onBindViewHolder and getItemCount read it, and the delete handler
     * removes from it in place.
     */
    private List<LocationModel_nvN> modelList_nvN;
    Context context_nvN;
    LocationDBHelper_nvN dbHelper_nvN;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLatitude, tvLongitude, tvLocName, tvLoc;
        ImageView ivDelete;

        public MyViewHolder(View view) {
            super(view);
            tvLatitude = (TextView) view.findViewById(R.id.loc_latitude);
            tvLongitude = (TextView) view.findViewById(R.id.loc_longitude);
            tvLocName = (TextView) view.findViewById(R.id.loc_name);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            tvLoc = (TextView) view.findViewById(R.id.loc_loc);

        }
    }


    public MyLocationAdapter_nvN(List<LocationModel_nvN> modelList, Context context, LocationDBHelper_nvN dbHelper) {
        this.modelList_nvN = modelList;
        context_nvN = context;
        dbHelper_nvN = dbHelper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_row_item_design, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position is final and captured by both click handlers, so each handler uses the index
        // the row had when it was last bound.
        final LocationModel_nvN locationModel_nvN = modelList_nvN.get(position);
        holder.tvLocName.setText("Name : " + locationModel_nvN.getName());
        holder.tvLatitude.setText("Latitude : " + locationModel_nvN.getLatitude());
        holder.tvLongitude.setText("Longitude : " + locationModel_nvN.getLongitude());
        holder.tvLoc.setText("Location : " + locationModel_nvN.getLoc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Coordinates are stored as strings and converted so the "lat" and "lng" extras
                // carry doubles, e.g. "51.5" becomes 51.5; a non-numeric string makes
                // Double.parseDouble throw NumberFormatException.
                double lat = Double.parseDouble(locationModel_nvN.getLatitude());
                String loc = locationModel_nvN.getLoc();
                double lng = Double.parseDouble(locationModel_nvN.getLongitude());

                Intent intent = new Intent(context_nvN, SaveToFavouriteActivity_nvN.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("loc", loc);
                context_nvN.startActivity(intent);



            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id to delete comes from getItem, which asks the helper for the item at this
                // index rather than reading modelList_nvN.
                dbHelper_nvN.removeItemWithId(getItem(position).getId());
                modelList_nvN.remove(position);
                // notifyDataSetChanged rebinds every row, so the remaining rows get handlers that
                // capture their shifted positions.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the helper's item at the given index, not the element of modelList_nvN.
     */
    public LocationModel_nvN getItem(int position) {
        return dbHelper_nvN.getItemAt(position);
    }

    @Override
    public int getItemCount() {
        return modelList_nvN.size();
    }
}
