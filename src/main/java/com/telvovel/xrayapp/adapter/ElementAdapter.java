/*
 * Binds a list of ElementEntity items to list rows. Each row is inflated from the given layout,
 * its name text and image views are cached in a ViewHolder stored as the row's tag, and the row is
 * then filled from the item at that position.
 */
package com.telvovel.xrayapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovel.xrayapp.R;
import com.telvovel.xrayapp.code.ElementEntity;

import java.util.ArrayList;

public class ElementAdapter extends ArrayAdapter<ElementEntity> {

    Context mContext;
    ArrayList<ElementEntity> mLstElements = new ArrayList<ElementEntity>();
    int mLayoutID;

    public ElementAdapter(Context context, int resource, ArrayList<ElementEntity> lstElements) {
        super(context, resource, lstElements);
        this.mContext = context;
        // The adapter keeps a reference to the same list passed to the superclass, so getView
        // reads items from the list the adapter was built with.
        this.mLstElements = lstElements;
        this.mLayoutID = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // With no recycled row, a new row is inflated and its views are looked up once. A recycled
        // row reuses the holder from its tag and skips findViewById.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(mLayoutID, null);

            holder = new ViewHolder();
            holder.txtName = (TextView) row.findViewById(R.id.txtName);
            holder.imgImage = (ImageView) row.findViewById(R.id.imgImage);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        ElementEntity myItem = mLstElements.get(position);

        holder.txtName.setText(String.valueOf(myItem.getName()));
        // getImage is used as a drawable resource id, and getDrawable throws if that id names no
        // drawable.
        holder.imgImage.setImageDrawable(mContext.getResources().getDrawable(myItem.getImage()));

        return row;
    }

    static class ViewHolder {
        TextView txtName;
        ImageView imgImage;
    }
}
