/*
 * Binds place models to RecyclerView rows that show a Glide-loaded image and a title, and opens
 * the map activity when a nearby-places row is tapped. The tap handler passes the model's
 * coordinates and title as intent extras, so the map screen gets the row's origin and its place
 * category. Rows of any other type ignore taps.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.MapBoxModule.MapBoxActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.modelclasses.PlaceModel_nvN;
import com.bumptech.glide.Glide;

import java.util.List;

public class PlacesRecyclerViewAdapter_nvN extends RecyclerView.Adapter<PlacesRecyclerViewAdapter_nvN.MyViewHolder> {

    Context context_nvN;

    List<PlaceModel_nvN> placeModelList_nvN;

    LayoutInflater inflater;

    public PlacesRecyclerViewAdapter_nvN(Context ctx, List<PlaceModel_nvN> placeModelList_nvN){
        this.context_nvN=ctx;
        this.placeModelList_nvN=placeModelList_nvN;
        inflater=LayoutInflater.from(ctx);
    }

    @NonNull
    @Override
    public PlacesRecyclerViewAdapter_nvN.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.places_custom_layout,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlacesRecyclerViewAdapter_nvN.MyViewHolder holder, int position) {

        PlaceModel_nvN model= placeModelList_nvN.get(position);

        // Glide loads the image link asynchronously, and if loading fails it shows the street-view
        // placeholder drawable instead.
        Glide.with(context_nvN)
                .load(model.getImageLink())
                .error(R.drawable.no_image_street_view)
                .into(holder.ivCustomPlace);

        holder.tvPlaceTitle.setText(model.getTitle());



        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled row opens the place now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The match is exact and case-sensitive, so only models whose type is exactly
                // "Nearby places" start the activity.
                if(model.getType().equals("Nearby places"))
                {
                    Intent intent_nvN =new Intent(context_nvN, MapBoxActivity_nvN.class);
                    // These extras mark the launch as a nearby-places search rather than a
                    // navigation run. The receiving activity reads them by these key names.
                    intent_nvN.putExtra("fromNavigation",false);
                    intent_nvN.putExtra("nearByPlaces",true);
                    intent_nvN.putExtra("originLat", model.getLat());
                    intent_nvN.putExtra("originLng", model.getLng());
                    intent_nvN.putExtra("placeType", model.getTitle());
                    context_nvN.startActivity(intent_nvN);

                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return placeModelList_nvN.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCustomPlace;
        TextView tvPlaceTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPlaceTitle = itemView.findViewById(R.id.tvPlaceTitle);
            ivCustomPlace = itemView.findViewById(R.id.ivCustomPlace);
        }
    }
}
