/*
 * Binds a list of menu models to RecyclerView rows and shows only each model's title. Each row is
 * inflated from the menu_custom_layout resource. The view holder finds the title view once per
 * row, and onBindViewHolder reuses that view whenever a recycled row is given a new position.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.modelclasses.MenuModel_nvN;

import java.util.List;

public class MenuRecyclerViewAdapter_nvN extends RecyclerView.Adapter<MenuRecyclerViewAdapter_nvN.MyViewHolder_nvN> {

    Context context;

    List<MenuModel_nvN> menuModelList;

    /**
     * Created once from the constructor's context so that every row inflation reuses it.
     */
    LayoutInflater inflater;

    public MenuRecyclerViewAdapter_nvN(Context ctx, List<MenuModel_nvN> menuModelList){
        this.context=ctx;
        this.menuModelList=menuModelList;
        inflater=LayoutInflater.from(ctx);
    }

    @NonNull
    @Override
    public MenuRecyclerViewAdapter_nvN.MyViewHolder_nvN onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's params are applied.
        View view=inflater.inflate(R.layout.menu_custom_layout,parent,false);

        return new MyViewHolder_nvN(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuRecyclerViewAdapter_nvN.MyViewHolder_nvN holder, int position) {

        holder.tvMenuTitle_nvN.setText(menuModelList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so changes made to it elsewhere show up only after the
        // adapter is notified.
        return menuModelList.size();
    }

    public class MyViewHolder_nvN extends RecyclerView.ViewHolder {

        TextView tvMenuTitle_nvN;

        public MyViewHolder_nvN(@NonNull View itemView) {
            super(itemView);

            tvMenuTitle_nvN=itemView.findViewById(R.id.tvMenuTitle);

        }
    }
}
