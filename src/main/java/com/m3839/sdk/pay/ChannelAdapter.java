/*
 * Shows the pay channels as a list of rows, each with an icon, a name and a check box, and tracks
 * which channel is chosen. The constructor copies the given items and takes the first one as
 * selectedItem. Tapping a row sets the selected flag on that item only, redraws the list, and
 * stores the item as selectedItem. Rows are reused through a ViewHolder kept in each row's tag.
 */
package com.m3839.sdk.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.m3839.sdk.common.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    public Context context;
    /**
     * The adapter keeps its own list, so adding or removing items in the caller's list later does
     * not change the rows.
     */
    public List<PayChannelItem> items = new ArrayList<>();

    /**
     * Stays null when the constructor gets an empty list; otherwise it holds the first item until
     * a row is tapped.
     */
    public PayChannelItem selectedItem;

    public ChannelAdapter(Context context, List<PayChannelItem> items) {
        this.context = context;
        this.items.addAll(items);
        if (this.items.size() > 0) {
            selectedItem = this.items.get(0);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled row already holds
        // its ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hykb_pay_item_channel, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon is found by its resource name at runtime, not by a compiled id.
        holder.icon.setImageResource(ResourcesUtils.getDrawableId(context, items.get(position).iconName));
        holder.name.setText(items.get(position).name);
        holder.check.setChecked(items.get(position).selected);
        // With the check box not clickable, a tap on it reaches the row's listener, so the check
        // state only changes through the selection loop below.
        holder.check.setClickable(false);

        // A new listener is set on each bind, so a recycled row always acts on the position it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        // For example, tapping position 2 of three items leaves the flags false,
                        // false, true.
                        items.get(i).selected = position == i;
                    }
                    notifyDataSetChanged();
                }
                selectedItem = items.get(position);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public ImageView icon;
        public TextView name;
        public CheckBox check;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_pay_channel_icon);
            name = (TextView) view.findViewById(R.id.tv_pay_channel_name);
            check = (CheckBox) view.findViewById(R.id.cb_pay_channel_choice);
        }
    }

}
