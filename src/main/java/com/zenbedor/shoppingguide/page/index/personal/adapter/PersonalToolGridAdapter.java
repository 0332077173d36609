/*
 * ArrayAdapter for the personal center tool grid: each cell shows an item's title and loads its
 * icon with Glide, showing a placeholder picture until the icon arrives.
 */
package com.zenbedor.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.personal.bean.PersonalToolsBean;

/**
 * 个人中心 - 工具宫格：图标 + 标题
 */
public class PersonalToolGridAdapter extends ArrayAdapter<PersonalToolsBean.Item> {

    public PersonalToolGridAdapter(Context context) {
        super(context, R.layout.item_personal_center_tool);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given and inflates only otherwise; views are looked
        // up on each call because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_personal_center_tool, parent, false);
        }
        PersonalToolsBean.Item item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_personal_tool_title)).setText(item.getTitle());
        // Glide ties the load to the image view, so this request replaces any earlier one on a
        // recycled cell.
        Glide.with(getContext()).load(item.getIcon()).placeholder(R.drawable.placeholder_pic)
                .into((ImageView) convertView.findViewById(R.id.img_personal_tool_icon));
        return convertView;
    }
}
