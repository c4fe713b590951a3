/*
 * Displays the signed-in user's collected items in a RecyclerView and supports an edit mode for
 * selecting and deleting them. Loading and deletion go through a CollectContract presenter, which
 * reports back via showCollectRecycleView, deleteDataUpdateRView, RequestFailed and reqToken;
 * after a token request succeeds, reqTokenCallBack replays the list load or the last delete. In
 * edit mode, editorStatus, isSelectAll and the selected-count index must stay in step, and item
 * taps, select-all and delete each update them together. Outside edit mode a tap opens the item's
 * link in a details screen.
 */
package com.wellebex.collect;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.Config;
import com.wellebex.mine.R;
import com.wellebex.mine.R2;
import com.wellebex.modle.CollectItems;
import com.wellebex.tools.DialogUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends HsAbstractActivity implements CollectContract.CollectView, MyCollectRecyclerViewAdapter.OnItemClickListener {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.title_tv)
    TextView titleTV;
    @BindView(R2.id.left_back_iv)
    ImageView leftBackIV;
    @BindView(R2.id.left_select_tv)
    TextView leftSelectTV;
    @BindView(R2.id.right_cancel_tv)
    TextView rightCancelTV;
    @BindView(R2.id.right_edit_tv)
    TextView rightEditTV;
    @BindView(R2.id.deleteButton)
    Button deleteBtn;
    @BindView(R2.id.no_data_hint_tv)
    TextView noDataHintTv;

    private MyCollectRecyclerViewAdapter mAdapter;
    Unbinder unbinder;
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    /**
     * Number of currently selected items in edit mode; compared with the list size to decide when
     * all are selected.
     */
    private int index = 0;
    /**
     * Position string sent with the last delete request, kept so it can be resent after a token
     * refresh.
     */
    private String lastDeleteIds;
    CollectContract.CollectPresent mPresenter;
    /**
     * The activity's own copy of the last loaded list, handed to the adapter in
     * showCollectRecycleView.
     */
    List<CollectItems> mCollectData = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.collect_content_layout;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // mPresenter is assigned only in setPresenter, so start() below relies on the presenter
        // constructor having passed itself back through setPresenter.
        new CollectPresenter(this);
        mPresenter.start();
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_title_edit;
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.my_collection);
        leftBackIV.setImageResource(R.drawable.back_image);
        leftSelectTV.setVisibility(View.GONE);
        rightEditTV.setVisibility(View.VISIBLE);
        rightCancelTV.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects changes made elsewhere; the request is
        // skipped when there is no presenter or no logged-in user.
        reqCollectList();
        StatisticsUtils.umOnResume(this, "CollectActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "CollectActivity");
    }

    private void reqCollectList(){
        String openId = Config.getLoginUid();
        if(mPresenter!=null&&!TextUtils.isEmpty(openId)){
            mPresenter.RequestList(openId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(CollectContract.CollectPresent presenter) {
        if (presenter != null) {
            this.mPresenter = presenter;
        }
    }

    @Override
    public void onInitView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCollectRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showCollectRecycleView(List<CollectItems> data) {
        // Clearing then adding replaces the contents while keeping the same list object; an empty
        // result shows the no-data hint.
        mCollectData.clear();
        mCollectData.addAll(data);
        if (mAdapter != null) {
            mAdapter.notifyAdapter(mCollectData, false);
        }
        if(noDataHintTv!=null){
            if(mCollectData.size()<=0){
                noDataHintTv.setVisibility(View.VISIBLE);
            }else{
                noDataHintTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void deleteDataUpdateRView() {
        HSToast.showToast(this, "删除成功！", Toast.LENGTH_SHORT);
        // Selected items were already removed from the adapter list in onDeleteClicked, so this
        // only refreshes the view and, once nothing is left, hides the delete button and shows the
        // hint.
        if (mAdapter.getCollectData().size() == 0) {
            deleteBtn.setVisibility(View.GONE);
            if(noDataHintTv!=null){
                noDataHintTv.setVisibility(View.VISIBLE);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void RequestFailed(String message) {
        HSToast.showToast(this, message, Toast.LENGTH_SHORT);

    }

    @Override
    public void reqToken(ReqType type) {
        new HsReqTokenUtils(this, reqTokenCallBack, type).send();
    }

    @OnClick(R2.id.left_back_iv)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R2.id.right_edit_tv)
    public void onEditClicked() {
        // mCollectData starts as an empty list and is never set to null, so edit mode is entered
        // only when at least one item is loaded.
        if(mCollectData==null||mCollectData.size()!=0){
            editorStatus = true;
            changeMode();
        }
    }

    @OnClick(R2.id.right_cancel_tv)
    public void onCancelClicked() {
        editorStatus = false;
        changeMode();
    }

    @OnClick(R2.id.left_select_tv)
    public void onSelectedAllClicked() {
        if (mAdapter != null) {
            if (!isSelectAll) {
                // Select-all sets index to the full size and clear-all sets it to 0, keeping it
                // consistent with per-item taps.
                for (int i = 0, j = mAdapter.getCollectData().size(); i < j; i++) {
                    mAdapter.getCollectData().get(i).setSelect(true);
                }
                index =  mAdapter.getCollectData().size();
                leftSelectTV.setText(R.string.cancel_select_all);
                isSelectAll = true;
            } else {
                for (int i = 0, j = mAdapter.getCollectData().size(); i < j; i++) {
                    mAdapter.getCollectData().get(i).setSelect(false);
                }
                index = 0;
                leftSelectTV.setText(R.string.select_all);
                isSelectAll = false;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R2.id.deleteButton)
    public void onDeleteClicked() {
        if (mAdapter != null) {
            StringBuffer sb = new StringBuffer();
            // Walks from the end so removing an item never shifts the ones not yet visited. The
            // string holds 1-based positions, not item ids: with four items and the 2nd and 4th
            // selected it becomes "4,2," and then "4,2" once the trailing comma is cut.
            for (int i = mAdapter.getCollectData().size(); i > 0; i--) {
                CollectItems mBean = mAdapter.getCollectData().get(i - 1);
                if (mBean.isSelect()) {
                    mAdapter.getCollectData().remove(mBean);
                    index--;
                    sb.append(i + ",");
                }
            }
            String strSb = "";
            if (sb.length() > 0) {
                strSb = sb.deleteCharAt(sb.length() - 1).toString();
            }
            // With nothing selected a prompt is shown and edit mode stays on.
            if(TextUtils.isEmpty(strSb)){
                DialogUtils.showMessage(this,"请选择删除项!");
            }else {
                // Saved before the request so reqTokenCallBack can resend the same positions if a
                // token must be fetched first.
                lastDeleteIds = strSb;
                mPresenter.RequestDelete(strSb, Config.getLoginUid());
                index = 0;
                editorStatus = false;
                changeMode();
            }
        }

    }

    @Override
    public void onItemClickListener(int pos, List<CollectItems> mCollectData) {
        // In edit mode a tap toggles the item's selection and adjusts index; reaching the list
        // size flips the label to cancel-all, and any deselect clears isSelectAll.
        if (editorStatus) {
            CollectItems cdb = mCollectData.get(pos);
            boolean isSelect = cdb.isSelect();
            if (!isSelect) {
                index++;
                cdb.setSelect(true);
                if (index == mCollectData.size()) {
                    isSelectAll = true;
                    leftSelectTV.setText(R.string.cancel_select_all);
                }
            } else {
                cdb.setSelect(false);
                index--;
                isSelectAll = false;
                leftSelectTV.setText(R.string.select_all);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // The target activity is named by a string, so it is resolved at run time within this
            // package rather than at compile time.
            Intent intent = new Intent();
            intent.putExtra(DetailsActivity.FLAG, "zx");
            intent.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
            intent.putExtra(DetailsActivity.SHATR_TITLE, mCollectData.get(pos).getTitle());
            intent.putExtra(DetailsActivity.JUMPLINK, mCollectData.get(pos).getJumpLink());
            ComponentName cn = new ComponentName(getPackageName(), "com.wellebex.info.home.HomeDetailsActivity");
            intent.setComponent(cn);
            startActivity(intent);
        }
    }

    /**
     * Swaps the title bar between browse and edit controls and tells the adapter which mode to
     * draw.
     */
    void changeMode() {
        if (editorStatus) {
            titleTV.setText(R.string.edit);
            rightCancelTV.setVisibility(View.VISIBLE);
            rightEditTV.setVisibility(View.GONE);
            leftSelectTV.setVisibility(View.VISIBLE);
            leftBackIV.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
            mAdapter.setEditMode(true);
        } else {
            titleTV.setText(R.string.my_collection);
            rightCancelTV.setVisibility(View.GONE);
            rightEditTV.setVisibility(View.VISIBLE);
            leftSelectTV.setVisibility(View.GONE);
            leftBackIV.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
            mAdapter.setEditMode(false);
        }
    }

    /**
     * Replays whichever request needed a token; other request types are ignored.
     */
    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            if (type != null) {
                switch (type) {
                    case COLLECT_LIST:
                        reqCollectList();
                        break;
                    case DELETED_COLLECT:
                        mPresenter.RequestDelete(lastDeleteIds, Config.getLoginUid());
                        break;
                    default:
                        break;
                }
            }
        }
    };

}
