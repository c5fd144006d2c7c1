/*
 * Backs a list of favourite cities: each WdrDBDataModel in the given list becomes a row showing
 * its name and a delete icon. Rows reuse recycled views through a ViewHolder stored in the view's
 * tag. Tapping delete removes that city's row from the WdrDBHelper table by its ID and then starts
 * FavouriteCitiesAct, which reloads the list. modelList itself is never changed here.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.DBwithAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.FavouriteCitiesAct;

import java.util.ArrayList;

public class FavCitiesCustomAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it refers to the row currently being built.
     */
    ViewHolder myholder;
    WdrDBHelper mydbHelper;
   private ArrayList<WdrDBDataModel> modelList;
    private Context context;

    public FavCitiesCustomAdapter(ArrayList<WdrDBDataModel> list, Context mycontext) {
        modelList = list;
        context = mycontext;
    }

    @Override
    public int getCount() {

        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, not the database ID; deletion reads the ID from the model instead.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        myholder =null;
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in the tag. Otherwise the cached holder is read back, which skips
        // findViewById.
        if (convertView==null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.fav_list_row_item, null);
            myholder=new ViewHolder();

            myholder.cityName=convertView.findViewById(R.id.tvCityName);

            myholder.ivDelete=convertView.findViewById(R.id.ivDelete);

            convertView.setTag(myholder);

        }else
        {
            myholder=(ViewHolder)convertView.getTag();
        }

        // Captured as final, so the listener deletes this row's model. Each getView replaces the
        // listener on a recycled view, so a tap never reaches a model from an earlier position.
        final WdrDBDataModel mydataModel  = modelList.get(position);

        myholder.cityName.setText(mydataModel.getName());

        myholder.ivDelete.setClickable(true);

        myholder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //###### DELETE ITEMS FROM DB

                mydbHelper = new WdrDBHelper(context);


                // The ID is the string read from the table's ID column, e.g. "3"; the helper is
                // closed right after the delete.
                mydbHelper.deleteData(String.valueOf(mydataModel.getID()));
                mydbHelper.close();

                // modelList still holds the deleted item, so this redraw shows the same rows; the
                // restarted activity is what shows the change.
                notifyDataSetChanged();
                //##### Reopen the favourites screen to reload the list
                context.startActivity(new Intent(context, FavouriteCitiesAct.class));

            }
        });


        return convertView ;
    }


    //### View Holder
    private static class ViewHolder {
        public TextView cityName ;
        public ImageView ivDelete;

    }

}
