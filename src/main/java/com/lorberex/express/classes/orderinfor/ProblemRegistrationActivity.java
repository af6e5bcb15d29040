/*
 * Shows a problem-parcel registration screen for one waybill. On creation it fetches problem types
 * from the "question_service" node list and shows them as a three-column grid where one item is
 * selected at a time, keeping the chosen type's key in problem_str. The waybill id comes from the
 * launching intent's "waybill_id" extra. Submitting sends a "scan_wtj" scan request with the
 * waybill id, the selected key and the typed note, and closes the screen when the server reports
 * success. The item click handler and both network callbacks share the grid list, the adapter and
 * problem_str.
 */
package com.lorberex.express.classes.orderinfor;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.lorberex.express.R;
import com.lorberex.express.adapter.ProblemListAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.orderinfor.model.DataTreeModel;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;

import fj.edittextcount.lib.FJEditTextCount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//问题件登记
public class ProblemRegistrationActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.line_v)
    View line_v;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.text_edit)
    FJEditTextCount text_edit;

    /**
     * Handed to the adapter by reference and cleared and refilled in place, so the adapter shows
     * new contents once notifyDataSetChanged is called.
     */
    private List<DataTreeModel> dataList = new ArrayList<>();
    private ProblemListAdapter problemListAdapter;
    private String waybill_id;
    /**
     * Key of the selected problem type. It stays null until the type list loads with at least one
     * entry or the user taps an item, and it is sent as-is on submit.
     */
    private String problem_str;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_registration;
    }

    @Override
    protected void initView() {
        title_bar.setText("问题件登记");
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));

        //初始化RecyclerView
        initRecyclerViewView();

        // Read after initRecyclerViewView has already started the type request, which works
        // because waybill_id is only used at submit time; it stays null if the extra is missing.
        waybill_id = getIntent().getStringExtra("waybill_id");

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }

    /**
     * Only the back arrow is routed here, and it closes the screen without submitting.
     */
    @OnClick({R.id.left_bar})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }

    //初始化RecyclerView
    private void initRecyclerViewView() {
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        problemListAdapter = new ProblemListAdapter(dataList);
        problemListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler_view.setAdapter(problemListAdapter);
        int space = GeneralMethodUtil.dip2px(this, 12);
        recycler_view.addItemDecoration(new SpacesItemDecoration(space, space));
        // Tapping position i marks that item selected and every other item unselected, then
        // redraws the whole grid. For example, with four types and a tap on position 2, items 0, 1
        // and 3 become unselected, item 2 is selected, and problem_str takes item 2's key.
        problemListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter rvAdapter, View view, int i) {
                DataTreeModel dataTreeModel = dataList.get(i);
                // index starts at -1 and is incremented before the comparison, so inside the loop
                // it equals each item's position in the list.
                int index = -1;
                for (DataTreeModel dataTree : dataList) {
                    index++;
                    if (index == i) {
                        problem_str = dataTreeModel.getK();
                        dataTree.setSelected(true);
                    } else {
                        dataTree.setSelected(false);
                    }
                }
                problemListAdapter.notifyDataSetChanged();
            }
        });
        //网络请求数据
        requestProblemTypeData();
    }

    //网络请求数据
    private void requestProblemTypeData() {
        // Expects a response shaped as result plus data.list[0].c[], where each c entry has a key
        // k and a value v; only the first list entry is read.
        BaseApplication.okGoHttpUtil.nodeInfoListRequest("question_service", new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = (int) jsonObject.get("result");
                    if (result == InterfaceUrl.success) {
                        JSONObject dataJsonObject = new JSONObject(jsonObject.get("data").toString());
                        JSONArray listJSONArray = (JSONArray) dataJsonObject.get("list");
                        // If list is empty, the existing grid items are kept and only a redraw
                        // happens.
                        if(listJSONArray.length()>0){
                            JSONObject itemJsonObject = new JSONObject( listJSONArray.get(0).toString());
                            JSONArray cJSONArray = (JSONArray) itemJsonObject.get("c");
                            dataList.clear();
                            for(int i=0;i<cJSONArray.length();i++){
                                DataTreeModel typeModel = new DataTreeModel();
                                JSONObject objJsonObject = (JSONObject) cJSONArray.get(i);
                                typeModel.setK(String.valueOf(objJsonObject.get("k")));
                                // v is converted through a string, so both numeric and
                                // numeric-string values are accepted.
                                typeModel.setV(Integer.valueOf(String.valueOf(objJsonObject.get("v"))));
                                // The first type is preselected, so submitting without any tap
                                // still carries a key.
                                if(i==0) {
                                    typeModel.setSelected(true);
                                    problem_str=typeModel.getK();
                                }else typeModel.setSelected(false);
                                dataList.add(typeModel);
                            }
                        }
                        //刷新界面
                        problemListAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the grid as it was, which is empty on first load.
            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    //点击提交
    public void clickConfirm(View view) {
        //网络请求
        requestScanOrderData();
    }

    //网络请求
    private void requestScanOrderData() {
        // Both callbacks dismiss the loading dialog; a parse failure after dismissal only prints a
        // stack trace.
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.loading, true, false, false, false).show();
        // Sends the note text together with the waybill id and the selected key under action
        // "scan_wtj", with null as the first argument.
        BaseApplication.okGoHttpUtil.scanOrderRequest(null, "scan_wtj", waybill_id, problem_str, text_edit.getText(), new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String s) {
                NSLog.d("扫描数据=" + s);
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = (int) jsonObject.get("result");
                    if (result == InterfaceUrl.success) {
                        // finish() does not end this method, so the server message below is shown
                        // as a toast on both success and failure.
                        finish();
                    }
                    DialogUIUtils.showToastCenter((String) jsonObject.get("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadingDialog.dismiss();
            }
        });
    }
}
