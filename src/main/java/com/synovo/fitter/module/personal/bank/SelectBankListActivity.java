/*
 * Lets the user pick one bank from a list passed in by the caller, and hands the chosen index back
 * as the activity result. The list arrives as a serializable "data" extra and is shown through
 * SelectBankAdapter. A tap returns at once, and since no presenter request is issued, the view
 * callbacks do nothing.
 */
package com.synovo.fitter.module.personal.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.List;

@CreatePresenter(PersonalPresenter.class)
public class SelectBankListActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter>
        implements MainView {

    @FieldView(R.id.list)
    private ListView mListView;

    private SelectBankAdapter mAdapter;
    private List<BankModel.BankBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mTvTitle.setText("选择银行");
        // The caller must put a serializable list of bank entries under "data". If it is absent
        // the cast yields null and the adapter shows an empty list.
        mList = (List<BankModel.BankBean>) getIntent().getSerializableExtra("data");
        mAdapter = new SelectBankAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row is ticked, then the activity closes at once. The result carries
                // only the row index i under "id", not the bank entry, so the caller must map it
                // back to its own list; for example, a tap on the third row returns 2.
                mAdapter.setSelectPos(i);
                Intent intent = new Intent();
                intent.putExtra("id", i);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    /**
     * Nothing is requested from the presenter here, so the loading and result callbacks of
     * MainView are left empty.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object data, int requestCode) {


    }

    @Override
    public void resultFailure(String message, String errorCode, int requestCode) {


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up navigation behaves like the back key, so the activity finishes without
        // setting RESULT_OK.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
