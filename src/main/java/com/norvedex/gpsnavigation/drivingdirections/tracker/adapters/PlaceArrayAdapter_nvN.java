package com.norvedex.gpsnavigation.drivingdirections.tracker.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

public class PlaceArrayAdapter_nvN extends ArrayAdapter<PlaceArrayAdapter_nvN.PlaceAutocomplete> implements Filterable {

    private static final String TAG = "PlaceArrayAdapter";
    private ArrayList<PlaceAutocomplete> mResultList;

    /**
     * Constructor
     *
     * @param context Context
     * @param resource Layout resource
     */
    public PlaceArrayAdapter_nvN(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Returns the number of results held by the adapter.
     */
    @Override
    public int getCount() {
        // A null result list counts as empty, so no rows show before results exist.
        return mResultList == null ? 0 : mResultList.size();
    }

    /**
     * Returns an item from the current results.
     */
    @Override
    public PlaceAutocomplete getItem(int position) {
        // The position must be below getCount. While the list is null, getCount is 0, so no
        // position is valid.
        return mResultList.get(position);
    }

    /**
     * Returns the filter for the current set of autocomplete results.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // Only fill the results when a constraint is given and results exist.
                if (constraint != null && mResultList != null) {
                    // This does not narrow anything: the whole current list is returned, and the
                    // constraint is only checked for null.
                    results.values = mResultList;
                    results.count = mResultList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The count stays 0 when the constraint or the list was null, so that case takes
                // the invalidate branch.
                if (results != null && results.count > 0) {
                    // At least one result, update the data.
                    notifyDataSetChanged();
                } else {
                    // No results, invalidate the data set.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    // Holder for the place autocomplete details
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // ArrayAdapter's default row text comes from toString, so each row shows the place
            // description.
            return description.toString();
        }
    }

}
