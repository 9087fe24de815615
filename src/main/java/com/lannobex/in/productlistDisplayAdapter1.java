package com.lannobex.in;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter over the parallel id, name and second-name lists of rcpapage4's second product table.
 * The list's own item click deletes a row, so the row has no delete icon of its own.
 */
public class productlistDisplayAdapter1 extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> id;
    private ArrayList<String> firstName;
    private ArrayList<String> lastName;

    public productlistDisplayAdapter1(Context context, ArrayList<String> Id, ArrayList<String> fName, ArrayList<String> lName)
    {
        mContext = context;
        id = Id;
        firstName = fName;
        lastName = lName;
    }

    @Override
    public int getCount() {
        return id.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.productlistdisplayadapter1, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_id)).setText(id.get(position));
        ((TextView) convertView.findViewById(R.id.txt_fName)).setText("" + firstName.get(position));
        ((TextView) convertView.findViewById(R.id.txt_lName)).setText(lastName.get(position));
        return convertView;
    }
}
