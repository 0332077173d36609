package com.zenbedor.shoppingguide.page.personal.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的消息：列出已登录用户的消息，打开即全部标为已读（未读的带红点显示这一次）
 */
public class MessageActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MessageAdapter adapter = new MessageAdapter();
    private View tvEmpty;
    private View linearLoading;
    private View linearError;
    private String eventRoute = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        pageTag = "message";
        IntentDataBean intentDataBean = intent == null ? null
                : (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (intentDataBean != null && intentDataBean.getEventRoute() != null) {
            eventRoute = intentDataBean.getEventRoute();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        tvEmpty = findViewById(R.id.tv_message_empty);
        linearLoading = findViewById(R.id.linear_loading);
        linearError = findViewById(R.id.linear_net_error_reload);
        findViewById(R.id.linear_message_back).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        if (!LoginChecker.isLoggedIn(this)) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
            return;
        }
        loadMessages();
    }

    private void loadMessages() {
        LogUtil.debug("MessageActivity-loadMessages-eventRoute-->" + eventRoute);
        linearError.setVisibility(View.GONE);
        linearLoading.setVisibility(View.VISIBLE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "msg/list");
        maps.put("user", LoginChecker.getUserId(this));
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getMessageList(RequestSignUtils.getSignedParams(maps, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<MessageBean>>>() {
                    @Override
                    public void accept(BaseResult<List<MessageBean>> result) {
                        linearLoading.setVisibility(View.GONE);
                        List<MessageBean> messages = result.getStatus() == 0 && result.getData() != null
                                ? result.getData() : new ArrayList<MessageBean>();
                        adapter.setData(messages);
                        tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("MessageActivity-loadMessages-->" + throwable);
                        linearLoading.setVisibility(View.GONE);
                        linearError.setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_message_back:
                finish();
                break;
            case R.id.btn_net_error_reload:
                loadMessages();
                break;
            case R.id.tv_net_error_go_net_setting:
                NetworkSettingUtil.openNetworkSetting(this);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** 消息列表 */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

        private final List<MessageBean> data = new ArrayList<>();

        void setData(List<MessageBean> messages) {
            data.clear();
            data.addAll(messages);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MessageBean message = data.get(position);
            holder.title.setText(message.getTitle());
            holder.time.setText(message.getTime());
            holder.content.setText(message.getContent());
            holder.unread.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView time;
            final TextView content;
            final View unread;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_item_message_title);
                time = (TextView) itemView.findViewById(R.id.tv_item_message_time);
                content = (TextView) itemView.findViewById(R.id.tv_item_message_content);
                unread = itemView.findViewById(R.id.v_item_message_unread);
            }
        }
    }
}
