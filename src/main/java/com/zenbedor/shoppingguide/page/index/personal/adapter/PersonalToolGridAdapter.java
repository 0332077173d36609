package com.zenbedor.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.personal.bean.PersonalToolsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 - 工具宫格：图标 + 标题
 */
public class PersonalToolGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<PersonalToolsBean.Item> data = new ArrayList<>();

    public PersonalToolGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PersonalToolsBean.Item> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PersonalToolsBean.Item getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_center_tool, parent, false);
        }
        PersonalToolsBean.Item item = data.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.img_personal_tool_icon);
        TextView title = (TextView) convertView.findViewById(R.id.tv_personal_tool_title);
        title.setText(item.getTitle());
        Glide.with(context).load(item.getIcon()).placeholder(R.drawable.placeholder_pic).into(icon);
        return convertView;
    }
}
