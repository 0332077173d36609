package com.zenbedor.shoppingguide.page.index.category.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.zenbedor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.zenbedor.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.zenbedor.shoppingguide.util.intent.SearchJumpUtils;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;
import com.zenbedor.shoppingguide.util.stat.event.core.StatEventBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：一个一级分类下的二级分类宫格（名称、图片），点击按名称搜索
 */
public class CategoryLevel2Fragment extends Fragment {

    private static final String KEY_PAGE_NAME = "page_name";

    private CategoryLevel1 level1;
    private String pageName;
    private final List<CategoryLevel2> level2Items = new ArrayList<>();

    public static CategoryLevel2Fragment newInstance(CategoryLevel1 level1, String pageName) {
        Bundle args = new Bundle();
        args.putSerializable(BundleKeys.KEY_BEAN, level1);
        args.putString(KEY_PAGE_NAME, pageName);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_level2, container, false);
        Bundle args = getArguments();
        if (args != null) {
            level1 = (CategoryLevel1) args.getSerializable(BundleKeys.KEY_BEAN);
            pageName = args.getString(KEY_PAGE_NAME);
        }
        level2Items.clear();
        if (level1 != null && level1.getChildren() != null) {
            level2Items.addAll(level1.getChildren());
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_category_level1_name);
        tvTitle.setText(level1 != null ? level1.getName() : "");

        GridView grid = (GridView) view.findViewById(R.id.grid_category_level2);
        grid.setAdapter(new Level2GridAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                toSearch(level2Items.get(position));
            }
        });
        return view;
    }

    private void toSearch(CategoryLevel2 item) {
        if (getActivity() == null) {
            return;
        }
        //  统计事件上报
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");
        builder.setEventName("二级分类");
        builder.setPageName(pageName);
        builder.setModuleName(level1 != null ? level1.getName() : "");
        builder.setClickType("normal");
        PageStatHelper.reportEvent(getActivity().getApplicationContext(),
                builder.getEventType(), builder.getEventName(), builder.getPageName(), builder.getClickType(),
                builder.getExtra());
        //  按二级分类名搜索
        String preUrl = PageStatHelper.buildPageStat(false, builder.getPageName(), builder.getEventName());
        SearchJumpUtils.toSearch(getActivity(), "intent_search_from_category", preUrl, item.getName());
    }

    private class Level2GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return level2Items.size();
        }

        @Override
        public CategoryLevel2 getItem(int position) {
            return level2Items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_category_level2, parent, false);
            }
            CategoryLevel2 item = getItem(position);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_category_level2_name);
            SuperDraweeView img = (SuperDraweeView) convertView.findViewById(R.id.img_category_level2);
            tvName.setText(item.getName());
            img.setImageUrl(item.getImage());
            return convertView;
        }
    }
}
