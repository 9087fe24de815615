/*
 * Binds four parallel string lists to boxtable rows, one row per entry of the first list, each row
 * showing the four values found at its position. The fields hold the caller's lists themselves, so
 * later changes by the caller show up once the list redraws.
 */
package com.lannobex.in;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter over rcpapage3's competitor rows: company, brand and the value entered (or
 * "Pending..."). Tapping a row is handled by the list.
 */
public class productlistDisplayAdapter2 extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> id;
    private ArrayList<String> firstName;
    private ArrayList<String> lastName;
    private ArrayList<String> company;

    public productlistDisplayAdapter2(Context c, ArrayList<String> uid, ArrayList<String> fName,
            ArrayList<String> lName, ArrayList<String> comp) {
        mContext = c;
        id = uid;
        firstName = fName;
        lastName = lName;
        company = comp;
    }

    /**
     * Only id sets the count; getView reads the other three lists at the same index, so each must
     * be at least as long as id or it throws IndexOutOfBoundsException.
     */
    public int getCount() {
        return id.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int pos, View convertView, ViewGroup arg2) {
        // A recycled row keeps its views, and all four texts are overwritten below, so nothing
        // from the earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.boxtable, null);
        }
        ((TextView) convertView.findViewById(R.id.txt_id)).setText(id.get(pos));
        ((TextView) convertView.findViewById(R.id.txt_fName)).setText("" + firstName.get(pos));
        ((TextView) convertView.findViewById(R.id.txt_lName)).setText(lastName.get(pos));
        ((TextView) convertView.findViewById(R.id.TextVidxew04)).setText(company.get(pos));
        return convertView;
    }
}
